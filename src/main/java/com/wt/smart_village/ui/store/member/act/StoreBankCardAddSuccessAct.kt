/*
 * Shows the bank-card-added screen. Its button passes StoreBankInfoAct to closeActivity, opens
 * StoreBankInfoAct again, and then finishes this screen.
 */
package com.wt.smart_village.ui.store.member.act

import android.os.Handler
import android.view.View

import com.wt.smart_village.databinding.ActStoreBankCardSuccessBinding
import com.wt.smart_village.pro.ProAct

/**
 * 添加银行卡成功
 */

class StoreBankCardAddSuccessAct : ProAct() {

    lateinit var successBinding: ActStoreBankCardSuccessBinding

    override fun initView() {
        setTitle("")
    }

    override fun initListener() {
        successBinding.btnWithdrawal.setOnClickListener {
            closeActivity(StoreBankInfoAct::class.java)
            onIntent(StoreBankInfoAct::class.java)
            // finish is posted 500 ms later on the looper of the thread handling the click, so it
            // comes half a second after onIntent.
            Handler().postDelayed({
                finish()
            }, 500)
        }
    }

    override fun getRootView(): View {
        successBinding = ActStoreBankCardSuccessBinding.inflate(layoutInflater)
        return successBinding.root
    }

    override fun initData() {

    }
}
