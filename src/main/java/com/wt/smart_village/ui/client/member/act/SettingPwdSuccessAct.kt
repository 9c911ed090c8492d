/*
 * Shows the screen that follows a successful password setup, whose one button hands the mobile and
 * pwd extras it was started with on to LoginAct. getMobile and getPwd return an empty string when
 * the intent has no extras or lacks the key.
 */
package com.wt.smart_village.ui.client.member.act

import android.os.Bundle
import android.view.View

import com.wt.smart_village.databinding.ActSettingPwdSuccessBinding
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.login.LoginAct

class SettingPwdSuccessAct : ProAct() {
    lateinit var successBinding: ActSettingPwdSuccessBinding
    override fun getRootView(): View {
        successBinding = ActSettingPwdSuccessBinding.inflate(layoutInflater)
        return successBinding.root
    }

    override fun initView() {
        setTitle("")
    }

    override fun initListener() {
        successBinding.btnLoginPwd.setOnClickListener {
            // closeActivity is given LoginAct before onIntent starts a new one with the
            // credentials bundle, and finish then removes this screen.
            closeActivity(LoginAct::class.java)
            val bundle = Bundle()
            bundle.putString("mobile", getMobile())
            bundle.putString("pwd", getPwd())
            onIntent(LoginAct::class.java, bundle)
            finish()
        }
    }

    override fun initData() {

    }

    private fun getMobile(): String {
        val bundle = intent.extras ?: return ""
        return bundle.getString("mobile", "")
    }

    private fun getPwd(): String {
        val bundle = intent.extras ?: return ""
        return bundle.getString("pwd", "")
    }
}
