/*
 * Shows the store-registration success screen. Its one button passes RegisterStoreSuccessAct to
 * closeAllactivity, opens LoginAct, and then finishes this screen after a 500 ms delay.
 */
package com.wt.smart_village.ui.store.member.act

import android.os.Handler
import android.view.View

import com.wt.smart_village.databinding.ActRegisterStoreSuccessBinding
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.login.LoginAct

/**
 * 注册成功
 */
class RegisterStoreSuccessAct : ProAct() {

    lateinit var successBinding: ActRegisterStoreSuccessBinding

    override fun initView() {
        setTitle("")
    }

    override fun initListener() {
        successBinding.btnKnow.setOnClickListener {
            closeAllactivity(RegisterStoreSuccessAct::class.java)
            onIntent(LoginAct::class.java)
            // The no-argument Handler binds to the looper of the thread that runs the click, the
            // main thread, so finish runs there half a second after onIntent.
            Handler().postDelayed({
                finish()
            }, 500)
        }
    }

    override fun getRootView(): View {
        successBinding = ActRegisterStoreSuccessBinding.inflate(layoutInflater)
        return successBinding.root
    }

    override fun initData() {

    }
}
