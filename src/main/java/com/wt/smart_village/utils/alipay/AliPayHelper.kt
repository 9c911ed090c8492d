/*
 * Runs an Alipay payment on a background thread and reports the outcome on the main thread.
 * onAliPayAction sends the SDK's result map to the handler built in init, tagged with
 * PAY_MESSAGE_CODE. The handler wraps the map in AliPayResult and calls either the success or the
 * failure method of the callback, depending on resultStatus.
 */
package com.wt.smart_village.utils.alipay

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.valtavia.library.utils.log.HHLog
import com.wt.smart_village.pro.ProAct

class AliPayHelper(activity: ProAct, callBack: IAliPayCallback) {
    var handler: Handler
    var PAY_MESSAGE_CODE = 10000
    var mCurtActivity: ProAct
    var ICallback: IAliPayCallback

    init {
        mCurtActivity = activity
        ICallback = callBack
        // The handler is bound to the main looper, so the callbacks run on the UI thread even
        // though payV2 runs on a worker thread.
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                HHLog.e("支付宝支付结果：$msg")
                // Messages with any other what value are only logged.
                if (msg.what == PAY_MESSAGE_CODE) {
                    val result = AliPayResult(msg.obj as Map<String?, String?>)
                    val resultStatus = result.resultStatus

                    //resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (ICallback != null) {
                            ICallback.aliPaySuccess()
                        }
                    } else {
                        if (ICallback != null) {
                            ICallback.aliPayFail(result)
                        }
                    }
                }
            }
        }
    }

    fun onAliPayAction(orderInfo: String) {
        val payRunnable = Runnable {
            val payTask = PayTask(mCurtActivity)
            // payV2 blocks until the payment flow ends, which is why it runs on a separate thread.
            val result = payTask.payV2(orderInfo, true)
            val payResult = Message()
            payResult.what = PAY_MESSAGE_CODE
            payResult.obj = result
            handler.sendMessage(payResult)
        }
        //        在子线程中发起支付，结果通过 handler 回到主线程
        val thread = Thread(payRunnable)
        thread.start()
    }
}
