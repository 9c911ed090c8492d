/*
 * Runs phone-number registration: the user enters a mobile number, asks for an SMS code through
 * CaptchaPresenter, ticks the agreement box and submits mobile, code and push registration id to
 * the register endpoint. The send-code button becomes a 60-second countdown driven by a one-second
 * TimingThread that calls back into onLoading, and failure or expiry turns it back into a red
 * resend button. Text watchers and the checkbox only recolour the register button, and the click
 * handler repeats every check before sending. On success the returned user info and token are
 * stored in SPUtils and added as a common OkGo header, then the client tab screen opens.
 */
package com.wt.smart_village.ui.client.member.act

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.thread.TimingThread
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActRegisterBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.impl.ICaptchaImpl
import com.wt.smart_village.presenter.CaptchaPresenter
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.WebViewAct
import com.wt.smart_village.ui.client.tab.ClientTabAct
import com.wt.smart_village.ui.login.LoginAct
import org.json.JSONObject

class RegisterAct : ProAct(), ICaptchaImpl, TimingThread.ITimingThreadListener {

    /**
     * Created lazily on the first send-code tap that passes the phone checks, then reused for
     * later sends.
     */
    private var mCaptchaImpl: CaptchaPresenter? = null
    lateinit var registerBinding : ActRegisterBinding
    /**
     * Seconds left in the countdown; onStartLoading sets it to 60 and onLoading decrements it on
     * each tick.
     */
    private var mEndTime = 60
    /**
     * Built once in onStartLoading and stopped on expiry, on captcha failure and in onDestroy.
     */
    private var mTimingThread: TimingThread? = null

    override fun getRootView(): View {
        registerBinding = ActRegisterBinding.inflate(layoutInflater)
        return registerBinding.root
    }

    override fun initView() {
        setTitle("")
        setAgreementText()
        registerBinding.imgClear.visibility = View.GONE

    }

    override fun initData() {
    }

    override fun initListener() {
        registerBinding.imgClear.setOnClickListener {
            registerBinding.editPhone.setText("")
        }
        // These phone checks match the register button's checks, so a code is only requested for a
        // non-empty number of at least 11 characters.
        registerBinding.btnSendCode.setOnClickListener {
            if (getMobile().isEmpty()){
                showToast("请输入手机号码")
                return@setOnClickListener
            }
            if (getMobile().length < 11){
                showToast("手机号码有误")
                return@setOnClickListener
            }

            if (mCaptchaImpl == null) {
                mCaptchaImpl = CaptchaPresenter(this)
            }
            mCaptchaImpl!!.sendCaptchaAction("register")
        }
        registerBinding.editPhone.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // The clear icon shows only while the phone field has text.
            override fun afterTextChanged(p0: Editable?) {
                if (getMobile().isNotEmpty()){
                    registerBinding.imgClear.visibility = View.VISIBLE
                }else{
                    registerBinding.imgClear.visibility = View.GONE
                }
                checkLoginBtnState()
            }

        })

        registerBinding.editCode.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                checkLoginBtnState()
            }

        })

        registerBinding.checkBox.setOnCheckedChangeListener { compoundButton, b -> checkLoginBtnState() }

        // The button stays clickable whatever its colour, so these checks run in order and the
        // first failing one shows its toast and stops the request.
        registerBinding.btnRegister.setOnClickListener {
            if (getMobile().isEmpty()){
                showToast("请输入手机号码")
                return@setOnClickListener
            }
            if (getMobile().length < 11){
                showToast("手机号码有误")
                return@setOnClickListener
            }
            if (getCode().isEmpty()){
                showToast("请输入验证码")
                return@setOnClickListener
            }

            if (!registerBinding.checkBox.isChecked){
                showToast("请阅读并同意《用户协议》与《隐私政策》")
                return@setOnClickListener
            }


            onRegisterAction()


        }
        // The LoginAct class is passed to closeActivity before a new LoginAct is started, and then
        // this screen finishes.
        registerBinding.textLogin.setOnClickListener {
            closeActivity(LoginAct::class.java)
            onIntent(LoginAct::class.java)
            finish()
        }

    }


    /**
     * Overrides an interface member and returns the raw field text, untrimmed.
     */
    override fun getMobile(): String {
        return registerBinding.editPhone.text.toString()
    }


    override fun loadCaptchaSuccess(obj: JSONObject?) {
        // A code of 1 from the server starts the countdown; any other code leaves the button as it
        // is.
        if (obj!!.optInt("code") == 1) {
            onStartLoading()

        }

    }


    /**
     * Stops the countdown and resets it to 60 so the user can request a new code straight away.
     */
    override fun loadCaptchaFail(obj: JSONObject?) {
        mTimingThread?.stopThread()
        mEndTime = 60
        registerBinding.btnSendCode.isEnabled = true
        registerBinding.btnSendCode.text = "重新发送"
        registerBinding.btnSendCode.setTextColor(Color.parseColor("#E41919"))

    }

    /**
     * Called once per tick of the one-second timer; for example mEndTime 7 shows "00:07" and 42
     * shows "00:42".
     */
    override fun onLoading() {
        var time = "00:$mEndTime"
        if (mEndTime < 10) {
            time = "00:0$mEndTime"
        }

        registerBinding.btnSendCode.text = "${time}秒后重新发送"
        registerBinding.btnSendCode.isEnabled = false
        // When the count reaches zero, the timer stops and the button becomes an enabled red
        // resend button again.
        if (mEndTime <= 0) {
            mEndTime = 60
            mTimingThread!!.stopThread()
            registerBinding.btnSendCode.isEnabled = true
            registerBinding.btnSendCode.text = "重新发送"
            registerBinding.btnSendCode.setTextColor(Color.parseColor("#E41919"))

        }
        mEndTime--
    }

    /**
     * 服务协议
     */
    private fun setAgreementText() {
        // The string is 13 characters long: indices 0 to 7 hold the lead-in text and 7 to 13 hold
        // the bracketed agreement title.
        val result = "我已阅读并同意《用户协议》"
        val spannableString =  SpannableString(result)

        // Tapping the grey lead-in text toggles the checkbox, so it works like part of the
        // checkbox label.
        spannableString.setSpan(object :ClickableSpan(){
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#666666")
                ds.isUnderlineText = false
            }
            override fun onClick(p0: View) {
                registerBinding.checkBox.isChecked = !registerBinding.checkBox.isChecked
            }

        },0,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // Tapping the red agreement title opens WebViewAct with type 2.
        spannableString.setSpan(object :ClickableSpan(){
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#E41919")
                ds.isUnderlineText = false
            }
            override fun onClick(p0: View) {
                val bundle = Bundle()
                bundle.putInt("type", 2)
                onIntent(WebViewAct::class.java, bundle)

            }

        },7,13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is needed for ClickableSpan taps to fire; the transparent link and
        // highlight colours leave the spans' own colours visible and hide the press highlight.
        registerBinding.textAgreement.movementMethod = LinkMovementMethod.getInstance()
        registerBinding.textAgreement.setLinkTextColor(Color.parseColor("#00000000"))
        registerBinding.textAgreement.highlightColor = Color.parseColor("#00000000")
        registerBinding.textAgreement.text = spannableString
    }

    private fun onStartLoading() {
        if (mTimingThread == null) {
            mTimingThread = TimingThread()
            mTimingThread?.setThreadDelayMillis(1000)
            mTimingThread?.setLoadListener(this)

        }
        // Resets the count on every send, so a new request restarts the countdown at 60 even if
        // the thread object already exists.
        mEndTime = 60
        mTimingThread?.startThread()
        registerBinding.btnSendCode.text = "00:60秒后重新发送"
        registerBinding.btnSendCode.setTextColor(Color.parseColor("#999999"))
        registerBinding.btnSendCode.isEnabled = false

    }

    /**
     * Red only when the number is exactly 11 characters, the code is non-empty and the box is
     * checked; otherwise grey.
     */
    private fun checkLoginBtnState() {
        if (getMobile().isNotEmpty() && getMobile().length == 11 && getCode().isNotEmpty() && registerBinding.checkBox.isChecked) {
            registerBinding.btnRegister.setBackgroundResource(R.drawable.base_radius_fill_e41919_8)
        } else {
            registerBinding.btnRegister.setBackgroundResource(R.drawable.base_radius_fill_c3c3c3_8)
        }
    }


    private fun getCode(): String {
        return registerBinding.editCode.text.toString()
    }

    /**
     * Persists the user JSON, the login flag, the id and the token, then registers the token as a
     * common OkGo header; getToken() is called only after the token has been stored.
     */
    private fun onRegisterSuccess(userObj : JSONObject){
        SPUtils.put(Configs.Keys.USER_INFO, userObj.toString())
        SPUtils.put(Configs.Keys.isLogin, true)
        SPUtils.put(Configs.Keys.UID, userObj.optString("id"))
        SPUtils.put(Configs.Keys.TOKEN, userObj.optString("token"))
        OkGo.getInstance().addCommonHeaders(HttpHeaders("token", getToken()))
        // closeAllactivity is passed this class before the client tab screen is started and this
        // one finishes.
        closeAllactivity(RegisterAct::class.java)
        onIntent(ClientTabAct::class.java)
        finish()
    }

    /**
     * 注册
     */
    private fun onRegisterAction(){
        showLoading("")
        var params = JSONObject()
        params.put("mobile", getMobile())
        params.put("code", getCode())
        // The push registration id is read through a safe call, so a missing App instance puts
        // null into the params.
        params.put("device_unique", App.getInstance()?.mJPushRegistrationId)

        onPostRequest2JsonAction(HttpUrls.REGISTER_USER_URL, params, object : IRequestCallback{
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                showToast(msg)
                val code = jsonObject!!.optInt("code")
                // hideLoading and the login steps run only when the response code is 1; other
                // codes only show the message.
                if (code == 1){
                    hideLoading()
                    val userObj = jsonObject.optJSONObject("data").optJSONObject("userinfo")
                    onRegisterSuccess(userObj)

                }
            }

            override fun onRequestError(response: JSONObject?) {
                val msg = response!!.optString("msg")
                showToast(msg)
            }

            override fun onRequestFinish() {
            }

        })
    }

    /**
     * Stops the timer so no further ticks reach this screen's views after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mTimingThread != null) {
            mTimingThread?.stopThread()
            mEndTime = 60
        }
    }

}
