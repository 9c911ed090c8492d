/*
 * Asks the server to send a verification code to the delegate's mobile number and reports the
 * outcome back to the delegate. The delegate's context is cast to ProAct once, at construction.
 * That activity sends the JSON POST and shows the server message as a toast. It then passes the
 * response object to the delegate's success or failure method.
 */
package com.wt.smart_village.presenter

import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.impl.ICaptchaImpl
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.pro.ProPresenter

import org.json.JSONObject

class CaptchaPresenter(delegate: ICaptchaImpl) : ProPresenter() {
    private var delegate: ICaptchaImpl? = delegate
    private var mAct: ProAct? = delegate.context as ProAct

    fun sendCaptchaAction(event: String) {
        val obj = JSONObject()
        obj.put("mobile", delegate!!.mobile)
        obj.put("event", event)
        mAct!!.onPostRequest2JsonAction(
            HttpUrls.CAPTCHA_SEND_MOBILE_URL,
            obj,
            object : IRequestCallback {
                override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                    mAct!!.showToast(msg)
                    if (delegate != null) {
                        delegate!!.loadCaptchaSuccess(jsonObject)
                    }
                }

                // When ProAct calls this, resObj is either the parsed body or an empty JSONObject.
                // With an empty object, optString gives an empty toast text.
                override fun onRequestError(resObj: JSONObject?) {
                    mAct!!.showToast(resObj!!.optString("msg"))
                    if (delegate != null) {
                        delegate!!.loadCaptchaFail(resObj)
                    }
                }

                override fun onRequestFinish() {}
            })
    }
}
