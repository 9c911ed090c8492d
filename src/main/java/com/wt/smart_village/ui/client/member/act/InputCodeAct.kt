/*
 * Runs the SMS-code step of three flows chosen by the "inputType" extra: forgot password (1), bind
 * phone and log in with WeChat (2), and change password (3). The masked number and a 60-second
 * resend countdown appear on entry, driven by a TimingThread that calls back into onLoading once
 * per second. Typing a sixth character posts the code for checking, and a successful check sends
 * the password flows to SettingPwdAct or runs the WeChat login. CaptchaPresenter handles resends
 * and reports back through loadCaptchaSuccess and loadCaptchaFail.
 */
package com.wt.smart_village.ui.client.member.act

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.thread.TimingThread
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActInputCodeBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.impl.ICaptchaImpl
import com.wt.smart_village.presenter.CaptchaPresenter
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.client.tab.ClientTabAct
import com.wt.smart_village.utils.wxhelper.WechatInfoSPHelper
import org.json.JSONObject

/**
 * 验证码界面
 */
class InputCodeAct : ProAct(), ICaptchaImpl, TimingThread.ITimingThreadListener {
    /**
     * Assigned in getRootView; every other member reaches the views through it, so nothing may
     * touch it before that call.
     */
    lateinit var inputCodeBinding: ActInputCodeBinding

    private var mCaptchaImpl: CaptchaPresenter? = null
    private var mTimingThread: TimingThread? = null
    /**
     * Seconds left before resend is allowed. It is reset to 60 on start, failure, expiry and
     * destroy, and decremented after each display in onLoading.
     */
    private var mEndTime = 60

    override fun getRootView(): View {
        inputCodeBinding = ActInputCodeBinding.inflate(layoutInflater)
        return inputCodeBinding.root
    }

    override fun initView() {
        setTitle("")
    }

    override fun initListener() {
        inputCodeBinding.codeInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // code is trimmed, so surrounding spaces don't count; any edit that leaves exactly
                // six characters sends another check, including one that replaces a digit.
                if (code.length == 6) { //验证码输入完成
                    onHideSoftInput(inputCodeBinding.codeInputView)
                    showLoading("")
                    checkCodeAction()
                }
            }
        })
        inputCodeBinding.textSendCode.setOnClickListener {
            sendCaptchaAction()
        }
    }

    override fun initData() {
        val mobile = this.mobile
        // InputMobileAct opens this screen only after a code was sent, so no send happens here and
        // only the countdown starts. With an empty number, nothing is masked and the resend button
        // stays enabled.
        if (mobile.isNotEmpty()) {
            val lastFourMobile = mobile.substring(mobile.length - 4, mobile.length)
            // Example: "13800001234" gives "****1234".
            inputCodeBinding.textMobile.text = "****$lastFourMobile"
            onStartLoading()
        }
    }

    override fun getMobile(): String {
        // Returns the number passed in the starting Intent, or "" when there are no extras.
        return if (intent.extras == null) "" else intent.extras!!.getString("mobile", "")
    }

    private val inputType: Int
        get() {
            // Defaults to 1 (forgot password) when absent; values other than 1, 2 and 3 match no
            // branch in the when blocks below.
            return if (intent.extras == null) 1 else intent.extras!!.getInt("inputType", 1)
        }

    /**
     * 获取验证码成功
     */
    override fun loadCaptchaSuccess(obj: JSONObject?) {
        // A successful resend restarts the countdown from 60.
        onStartLoading()
    }

    /**
     * 获取验证码失败
     */
    override fun loadCaptchaFail(obj: JSONObject?) {
        // A failed resend cancels any running countdown and makes the resend button usable again
        // right away.
        if (mTimingThread != null) {
            mTimingThread!!.stopThread()
        }
        mEndTime = 60
        inputCodeBinding.textSendCode.isEnabled = true
        inputCodeBinding.textSendCode.text = "重新发送"
        inputCodeBinding.textSendCode.setTextColor(Color.parseColor("#2A64F5"))
    }

    private val code: String
        get() {
            return inputCodeBinding.codeInputView.text.toString().trim()
        }

    /**
     * 启动读秒
     */
    private fun onStartLoading() {
        // Created once and then reused; this activity is its listener, so every tick lands in
        // onLoading.
        if (mTimingThread == null) {
            mTimingThread = TimingThread()
            mTimingThread!!.setThreadDelayMillis(1000)
            mTimingThread!!.setLoadListener(this)
        }
        mEndTime = 60
        mTimingThread!!.startThread()
        inputCodeBinding.textSendCode.text = "00:60秒后重新发送"
        inputCodeBinding.textSendCode.setTextColor(Color.parseColor("#999999"))
        inputCodeBinding.textSendCode.isEnabled = false
    }

    override fun onLoading() {
        // Zero-pads single digits: 12 shows "00:12", 9 shows "00:09".
        var strTime = "00:$mEndTime"
        if (mEndTime < 10) {
            strTime = "00:0$mEndTime"
        }
        inputCodeBinding.textSendCode.text = "${strTime}秒后重新发送"
        inputCodeBinding.textSendCode.isEnabled = false
        inputCodeBinding.textSendCode.setTextColor(Color.parseColor("#999999"))
        // At 0 the label reads "00:00" for one tick, then the timer stops and resend is enabled.
        // The decrement below leaves 59, which onStartLoading resets to 60.
        if (mEndTime <= 0) {
            mEndTime = 60
            mTimingThread!!.stopThread()
            inputCodeBinding.textSendCode.isEnabled = true
            inputCodeBinding.textSendCode.text = "重新发送"
            inputCodeBinding.textSendCode.setTextColor(Color.parseColor("#2A64F5"))
        }
        mEndTime--
    }

    /**
     * 校验通过，按类型做后续处理
     */
    private fun checkCaptchaSuccess() {
        when (inputType) {
            1 -> {//忘记密码
                // Types 1 and 3 take the same path: InputMobileAct is closed, SettingPwdAct gets
                // the number and type, and this screen finishes, leaving the new screen in place
                // of both.
                closeActivity(InputMobileAct::class.java)
                onIntent(SettingPwdAct::class.java, Bundle().apply {
                    putString("mobile", mobile)
                    putInt("inputType", inputType)
                })
                finish()
            }
            3 -> {//修改密码
                closeActivity(InputMobileAct::class.java)
                onIntent(SettingPwdAct::class.java, Bundle().apply {
                    putString("mobile", mobile)
                    putInt("inputType", inputType)
                })
                finish()
            }
            2 -> {//绑定手机号并登录
                loginWXAction()
            }
        }
    }


    /**
     * 发送获取验证码
     */
    private fun sendCaptchaAction() {
        showLoading("")
        if (mCaptchaImpl == null) {
            mCaptchaImpl = CaptchaPresenter(this)
        }
        // The event names must match those used by checkCodeAction for the same type, so that the
        // code being checked belongs to the same event.
        when (inputType) {
            1 -> {//忘记密码
                mCaptchaImpl!!.sendCaptchaAction("resetpwd")
            }
            2 -> {//绑定手机号并登录
                mCaptchaImpl!!.sendCaptchaAction("bindwechat")
            }
            3 -> {//修改密码
                mCaptchaImpl!!.sendCaptchaAction("changepwd")
            }
        }
    }

    /**
     * 发送数据对数据校验
     */
    private fun checkCodeAction() {
        val obj = JSONObject()
        obj.put("mobile", mobile)
        obj.put(
            "event", when (inputType) {
                1 -> {//忘记密码
                    "resetpwd"
                }
                2 -> {//绑定手机号并登录
                    "bindwechat"
                }
                3 -> {//修改密码
                    "changepwd"
                }
                else -> ""
            }
        )
        obj.put("captcha", code)
        // Only success moves on; the error and finish callbacks do nothing here.
        onPostRequest2JsonAction(HttpUrls.CAPTCHA_CHECK_MOBILE_URL, obj, object : IRequestCallback {
            override fun onRequestError(resObj: JSONObject?) {}
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                showToast(msg)
                checkCaptchaSuccess()
            }

            override fun onRequestFinish() {}
        })
    }

    /**
     * 绑定手机号并微信登录
     */
    private fun loginWXAction() {
        showLoading("")
        val obj = JSONObject()
        // The WeChat profile is read from values WechatInfoSPHelper already holds and is sent with
        // the verified number and the push registration id.
        obj.put("openid", WechatInfoSPHelper.getWechatOpenid())
        obj.put("unionid", WechatInfoSPHelper.getWechatUnionid())
        obj.put("nickName", WechatInfoSPHelper.getWechatUserNickname())
        obj.put("avatarUrl", WechatInfoSPHelper.getWechatHeadimgurl())
        obj.put("gender", WechatInfoSPHelper.getWechatSex())
        obj.put("mobile", mobile)
        obj.put("device_unique", App.getInstance().mJPushRegistrationId)
        onPostRequest2JsonAction(HttpUrls.LOGIN_WEICHAT_URL, obj, object : IRequestCallback {
            override fun onRequestError(response: JSONObject?) {

            }

            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                hideLoading()
                showToast(msg)
                // The response must contain data.userinfo; its id and token are kept in SPUtils
                // with the login flag and the whole user object.
                val dataObj = jsonObject!!.optJSONObject("data")!!
                val userInfo = dataObj.optJSONObject("userinfo")
                SPUtils.put(Configs.Keys.USER_INFO, userInfo.toString())
                SPUtils.put(Configs.Keys.isLogin, true)
                SPUtils.put(Configs.Keys.UID, userInfo.optString("id"))
                SPUtils.put(Configs.Keys.TOKEN, userInfo.optString("token"))
                // Registers the token as an OkGo common header, so later requests carry it.
                OkGo.getInstance().addCommonHeaders(HttpHeaders("token", token))
                closeAllactivity(InputCodeAct::class.java)
                onIntent(ClientTabAct::class.java)
                finish()
            }

            override fun onRequestFinish() {}
        })
    }

    /**
     * Stops the countdown so that ticks no longer reach the views of a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mTimingThread != null) {
            mTimingThread!!.stopThread()
            mEndTime = 60
        }
    }
}
