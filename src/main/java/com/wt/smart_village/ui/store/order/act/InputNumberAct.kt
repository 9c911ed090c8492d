/*
 * Lets the user type a package barcode by hand and routes it according to boolean flags in the
 * launching intent's extras. The confirm button reads the trimmed text, then checks the flags in a
 * fixed order: sort scan, create order, courier scan, courier order scan, and finally a default
 * that opens the sorting screen. Some branches broadcast the number under the scan-result action.
 * Others open a screen directly. Two branches post it to an identify endpoint, and the reply picks
 * the next screen. Most paths close this screen half a second after acting.
 */
package com.wt.smart_village.ui.store.order.act

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActInputNumberBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.courier.order.act.CourierOrderDetailsAct
import org.json.JSONObject

class InputNumberAct : ProAct() {

    /**
     * Set inside getRootView; the listener reads it, so getRootView must have run first.
     */
    lateinit var numberBinding: ActInputNumberBinding

    override fun getRootView() = ActInputNumberBinding
        .inflate(layoutInflater)
        .also {
            numberBinding = it
        }.root

    override fun initView() {
        setTitle("")
        setToolBarColor(Color.parseColor("#F2F3F5"))
        showLightMode()
    }

    override fun initData() = Unit

    override fun initListener() {
        numberBinding.btnConfirm.setOnClickListener {
            val editNumber = getEditNumber()
            // Blank or whitespace-only input stops here with a toast and leaves the screen open.
            if (editNumber.isEmpty()) {
                showToast("请输入条码")
                return@setOnClickListener
            }

            val params = Bundle()
            params.putString("packageNumber", editNumber)

            // The orderId key is added only when the launcher supplied a non-empty one, so
            // receivers otherwise see no such key.
            if (getOrderId().isNotEmpty()) {
                params.putString("orderId", getOrderId())
            }

            // The first flag that is true wins: with both isSortScan and isCourierScan set, only
            // the sort-scan broadcast happens.
            if (isSortScan()) {
                val intent = Intent(Configs.Keys.ACTION_SCAN_RESULT)
                intent.putExtras(params)
                sendBroadcast(intent)

                // The Handler is created on the click's thread, so finish runs there 500 ms later.
                Handler().postDelayed({
                    finish()
                }, 500)

                return@setOnClickListener
            }
            if (isCreateOrder()) {
                onStoreIdentifyScanResultAction(editNumber)
                return@setOnClickListener
            }

            if (isCourierScan()) {

                // With an orderId present, a courier scan opens the courier details screen with
                // number and orderId instead of broadcasting.
                if (getOrderId().isNotEmpty()) {
                    onIntent(CourierOrderDetailsAct::class.java, params)
                    Handler().postDelayed({
                        finish()
                    }, 500)
                    return@setOnClickListener
                }

                val intent = Intent(Configs.Keys.ACTION_SCAN_RESULT)
                intent.putExtras(params)
                sendBroadcast(intent)

                Handler().postDelayed({
                    finish()
                }, 500)

                return@setOnClickListener
            }

            if (isCourierOrderScan()) {
                onCourierIdentifyScanResultAction(editNumber)
                return@setOnClickListener
            }

            // With no flag set, the number goes to the store sorting screen.
            onIntent(StoreSortingAct::class.java, params)
            Handler().postDelayed({
                finish()
            }, 500)
        }
    }

    private fun getEditNumber(): String {
        return numberBinding.editNumber.text.toString().trim()
    }

    private fun getOrderId(): String {
        // Yields an empty string when there are no extras or no key, so callers test isNotEmpty
        // rather than null.
        return intent.extras?.getString("orderId", "")?:""
    }

    private fun isSortScan(): Boolean {
        // A missing extras bundle or key reads as false, so the four flag getters default to the
        // fallback route.
        return intent.extras?.getBoolean("isSortScan", false) ?: false
    }

    private fun isCreateOrder(): Boolean {
        return intent.extras?.getBoolean("isCreateOrder", false) ?: false
    }

    private fun isCourierScan(): Boolean {
        return intent.extras?.getBoolean("isCourierScan", false) ?: false
    }

    private fun isCourierOrderScan(): Boolean {
        return intent.extras?.getBoolean("isCourierOrderScan", false) ?: false
    }

    private fun onStoreIdentifyScanResultAction(result: String) {
        val params = JSONObject()
        params.put("tracking_number", result)
        // is_exist equal to 1 marks a known order and opens its store details by id; any other
        // value opens order creation with the scanned number and any orderId passed in.
        onPostRequest2JsonAction(HttpUrls.STORE_SCAN_RESULT_IDENTIFY_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val data = resObj!!.optJSONObject("data")
                val isExist = data.optInt("is_exist")
                if (isExist == 1) {
                    val orderInfo = data.optJSONObject("orderInfo")
                    val orderId = orderInfo.optString("id")
                    val intentParams = Bundle()
                    intentParams.putString("orderId", orderId)
                    onIntent(StoreOrderDetailsAct::class.java, intentParams)
                } else {
                    val intentParams = Bundle()
                    if (getOrderId().isNotEmpty()) {
                        intentParams.putString("orderId", getOrderId())
                    }
                    intentParams.putString("packageNumber", result)
                    onIntent(StoreCreateOrderAct::class.java, intentParams)
                }
                Handler().postDelayed({
                    finish()
                }, 500)
            }
            // Errors are ignored here, so a failed request leaves this screen open for another
            // try.
            override fun onRequestError(resObj: JSONObject?) = Unit
            override fun onRequestFinish() = Unit
        })
    }

    private fun onCourierIdentifyScanResultAction(result: String) {
        val params = JSONObject()
        params.put("tracking_number", result)
        onPostRequest2JsonAction(HttpUrls.COURIER_SCAN_RESULT_IDENTIFY_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val data = resObj!!.optJSONObject("data")
                val isExist = data.optInt("is_exist")
                // Only a known order leads anywhere; any other is_exist value opens no screen.
                if (isExist == 1) {
                    val orderInfo = data.optJSONObject("orderInfo")
                    val orderId = orderInfo.optString("id")

                    val intentParams = Bundle()
                    intentParams.putString("orderId", orderId)
                    // status 2 also passes the scanned number on to the details screen
                    if (orderInfo.optInt("status") == 2) {
                        intentParams.putString("packageNumber", result)
                    }
                    onIntent(CourierOrderDetailsAct::class.java, intentParams)
                }
                // The close is scheduled whether or not a details screen was opened.
                Handler().postDelayed({
                    finish()
                }, 500)
            }
            override fun onRequestError(resObj: JSONObject?) = Unit
            override fun onRequestFinish() = Unit
        })
    }
}
