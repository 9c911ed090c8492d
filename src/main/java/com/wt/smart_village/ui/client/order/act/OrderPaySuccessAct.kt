/*
 * Shows the payment-success page, which broadcasts an order refresh when it loads. The order
 * button opens OrderDetailsAct with the orderId passed from the pay screen and then closes this
 * page, while the home button only broadcasts a home action.
 */
package com.wt.smart_village.ui.client.order.act

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActPaySuccessBinding
import com.wt.smart_village.pro.ProAct

class OrderPaySuccessAct : ProAct() {
    lateinit var successBinding: ActPaySuccessBinding

    override fun getRootView(): View {
        successBinding = ActPaySuccessBinding.inflate(layoutInflater)
        return successBinding.root
    }

    override fun initView() {
        setTitle("")
    }

    override fun initListener() {
        successBinding.btnOrder.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            onIntent(OrderDetailsAct::class.java, bundle)
            Handler().postDelayed({ finish() }, 500)
        }

        //首页
        successBinding.btnHome.setOnClickListener {
            sendBroadcast(Intent(Configs.Keys.ACTION_HOME))
        }
    }

    override fun initData() {
        sendBroadcast(Intent(Configs.Keys.ACTION_REFRESH_ORDER))
    }

    private val orderId: String
        get() {
            // Missing extras or a missing key give an empty string, which is still passed on to
            // the details page.
            val bundle = intent.extras ?: return ""

            return bundle.getString("orderId", "")
        }
}
