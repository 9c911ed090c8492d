/*
 * Runs the phone-number-plus-SMS-code login screen, and hands password login, WeChat login, the
 * agreement pages and the login result to its host LoginAct. Each text change and checkbox toggle
 * re-runs checkLoginBtnState, which only recolours the login button; the actual checks run again
 * in the click handlers. Sending a code goes through a lazily built CaptchaPresenter, whose
 * success callback starts a TimingThread countdown. The countdown shares mEndTime with onLoading,
 * loadCaptchaFail and onDestroy. Login posts the number, code and push registration id, then
 * passes the response's "data" object to LoginAct.
 */
package com.wt.smart_village.ui.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import com.valtavia.library.utils.thread.TimingThread
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.FragmentLoginCodeBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.impl.ICaptchaImpl
import com.wt.smart_village.presenter.CaptchaPresenter
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProFragment
import com.wt.smart_village.ui.client.member.act.RegisterAct
import com.wt.smart_village.utils.wxhelper.WechatHelper
import org.json.JSONObject

/**
 * Every `context as LoginAct` cast below throws if this fragment is attached to any other
 * activity, so it must only be hosted by LoginAct.
 */
class LoginCodeFragment : ProFragment(), ICaptchaImpl, TimingThread.ITimingThreadListener {
    lateinit var codeBinding:FragmentLoginCodeBinding
    /**
     * Created on the first send-code tap and reused after that, so repeated taps share one
     * presenter.
     */
    private var mCaptchaImpl: CaptchaPresenter? = null

    override fun getRootView(inflater: LayoutInflater): View {
        codeBinding = FragmentLoginCodeBinding.inflate(inflater)
        return codeBinding.root
    }

    override fun initData() {

    }
    override fun initView() {
        setAgreementText()
        // The clear icon starts hidden and is shown again only by the phone watcher once the field
        // has text.
        codeBinding.imgClear.visibility = View.GONE
    }
    override fun processLogic(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        // 清空手机号
        codeBinding.imgClear.setOnClickListener {
            codeBinding.editPhone.setText("")
        }
        // 获取验证码
        codeBinding.btnSendCode.setOnClickListener {
            if (TextUtils.isEmpty(getMobile())){
                showToast("请输入手机号码")
                return@setOnClickListener
            }
            // A number shorter than 11 characters is rejected here, but a longer one passes this
            // check.
            if (getMobile().length < 11){
                showToast("手机号码有误")
                return@setOnClickListener
            }
            if (mCaptchaImpl == null){
                mCaptchaImpl = CaptchaPresenter(this)
            }
            // The loading indicator shown here is not hidden in loadCaptchaSuccess or
            // loadCaptchaFail in this class.
            showLoading("")
            // The presenter is given this fragment, and the result comes back through
            // loadCaptchaSuccess or loadCaptchaFail.
            mCaptchaImpl!!.sendCaptchaAction("mobilelogin")
        }
        // 手机号输入监听事件
        codeBinding.editPhone.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including the programmatic clear from imgClear, so the
                // icon hides itself once the field is emptied.
                if (getMobile().isNotEmpty()){
                    codeBinding.imgClear.visibility = View.VISIBLE
                }else{
                    codeBinding.imgClear.visibility = View.GONE
                }
                checkLoginBtnState()
            }
        })
        // 验证码输入监听事件
        codeBinding.editCode.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkLoginBtnState()
            }
        })
        // 选中相关协议事件
        codeBinding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            checkLoginBtnState()
        }
        // 密码登录
        codeBinding.pwdLayout.setOnClickListener {
            (context as LoginAct).loginPwdEvent()
        }
        // 微信登录
        codeBinding.wxLayout.setOnClickListener {
            if (!WechatHelper.getInstance().isAvailable){
                showToast("请下载并安装微信APP")
                return@setOnClickListener
            }
            if (!codeBinding.checkBox.isChecked){
                showToast("请阅读并同意《用户协议》与《隐私政策》")
                return@setOnClickListener
            }
            (context as LoginAct).loginWxEvent()
        }

        // 登录
        codeBinding.btnLogin.setOnClickListener {
            if (TextUtils.isEmpty(getMobile())){
                showToast("请输入手机号码")
                return@setOnClickListener
            }
            // The button colour needs exactly 11 characters, while this check only rejects fewer,
            // so a longer number still reaches onLoginAction.
            if (getMobile().length < 11){
                showToast("手机号码有误")
                return@setOnClickListener
            }
            // 验证码登录
            if (TextUtils.isEmpty(getCode())){
                showToast("请输入验证码")
                return@setOnClickListener
            }
            if (!codeBinding.checkBox.isChecked){
                showToast("请阅读并同意《用户协议》与《隐私政策》")
                return@setOnClickListener
            }
            onLoginAction()
        }
        // 注册账号
        codeBinding.textRegister.setOnClickListener {
            onIntent(RegisterAct::class.java)
        }
    }

    /**
     * Because this is an override, code outside this class that holds the interface reads the raw
     * field text through it, with no trimming.
     */
    override fun getMobile(): String {
        return codeBinding.editPhone.text.toString()
    }

    override fun loadCaptchaSuccess(`object`: JSONObject?) {
        // 开启计时器
        onStartLoading()
    }

    /**
     * Undoes the countdown state: it stops any running timer, resets mEndTime and makes the button
     * tappable again as a red resend button.
     */
    override fun loadCaptchaFail(obj: JSONObject?) {
        if (mTimingThread != null){
            mTimingThread!!.stopThread()
        }
        mEndTime = 60
        codeBinding.btnSendCode.isEnabled = true
        codeBinding.btnSendCode.text = "重新发送"
        codeBinding.btnSendCode.setTextColor(Color.parseColor("#E41919"))
    }

    /**
     * Runs as the TimingThread listener callback. It formats mEndTime as seconds with a leading
     * zero, for example 5 gives "00:05" and 42 gives "00:42".
     */
    override fun onLoading() {
        var text = "00:$mEndTime"
        if (mEndTime < 10){
            text = "00:0$mEndTime"
        }
        codeBinding.btnSendCode.text = text + "秒后重新发送"
        codeBinding.btnSendCode.isEnabled = false

        // At zero it restores the resend state. The decrement below still runs afterwards, so
        // mEndTime leaves this call at 59.
        if (mEndTime <= 0){
            mEndTime = 60
            mTimingThread!!.stopThread()

            codeBinding.btnSendCode.isEnabled = true
            codeBinding.btnSendCode.text = "重新发送"
            codeBinding.btnSendCode.setTextColor(Color.parseColor("#E41919"))

        }
        mEndTime --
    }
    // 设置协议文字
    private fun setAgreementText(){
        // The span offsets below are character positions in this literal: 0–7 covers the first seven
        // characters, 7–13 covers 《用户协议》 and 14–20 covers 《隐私政策》. Any change to the text must move
        // these offsets with it.
        val sp = SpannableString("我已阅读并同意《用户协议》与《隐私政策》")

        // Tapping the plain lead-in text toggles the checkbox, so the whole sentence acts as its
        // label.
        sp.setSpan(object : ClickableSpan(){
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#666666")
                ds.isUnderlineText = false
            }
            override fun onClick(widget: View) {
                codeBinding.checkBox.isChecked = !codeBinding.checkBox.isChecked
            }
        },0,7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(object : ClickableSpan(){
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#E41919")
                ds.isUnderlineText = false
            }
            override fun onClick(widget: View) {
                (context as LoginAct).showAgreementEvent()
            }
        },7,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(object : ClickableSpan(){
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#E41919")
                ds.isUnderlineText = false
            }
            override fun onClick(widget: View) {
                (context as LoginAct).showPrivacyPolicyEvent()
            }
        },14,20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // ClickableSpan clicks are only delivered when the TextView uses LinkMovementMethod. The
        // transparent link and highlight colours stop the tap from tinting the text, so the span
        // colours above stay visible.
        codeBinding.textAgreement.movementMethod = LinkMovementMethod.getInstance();
        codeBinding.textAgreement.setLinkTextColor(Color.parseColor("#00000000"))
        codeBinding.textAgreement.highlightColor = Color.parseColor("#00000000")
        codeBinding.textAgreement.text = sp
    }
    // 计时器
    private var mTimingThread: TimingThread? = null
    /**
     * Seconds remaining in the resend countdown. It is reset to 60 whenever the timer starts,
     * fails or is torn down.
     */
    private var mEndTime = 60
    private fun onStartLoading(){
        // The thread is built once with a 1000 ms delay and this fragment as its listener. Later
        // sends only reset the count and restart it.
        if (mTimingThread == null){
            mTimingThread = TimingThread()
            mTimingThread!!.setThreadDelayMillis(1000)
            mTimingThread!!.setLoadListener(this)
        }
        mEndTime = 60
        mTimingThread!!.startThread()

        // Sets the first label directly so the button changes at once, before the first onLoading
        // call.
        codeBinding.btnSendCode.text = "00:60秒后重新发送"
        codeBinding.btnSendCode.setTextColor(Color.parseColor("#999999"))
        codeBinding.btnSendCode.isEnabled = false
    }
    // 检测按钮状态
    private fun checkLoginBtnState(){
        // This only swaps the red and grey backgrounds. The button stays clickable either way, and
        // btnLogin's handler performs the real validation.
        if (getMobile().isNotEmpty() && getMobile().length == 11 && getCode().isNotEmpty()
            && codeBinding.checkBox.isChecked){
            codeBinding.btnLogin.setBackgroundResource(R.drawable.base_radius_fill_e41919_8)
        }else{
            codeBinding.btnLogin.setBackgroundResource(R.drawable.base_radius_fill_c3c3c3_8)
        }
    }

    private fun getCode(): String{
        return codeBinding.editCode.text.toString()
    }

    // 登录接口动作
    private fun onLoginAction(){
        showLoading("")
        val params = JSONObject()
        params.put("mobile", getMobile())
        params.put("captcha", getCode())

        // Sends the App's JPush registration id as device_unique alongside the mobile number and
        // code.
        params.put("device_unique",App.getInstance().mJPushRegistrationId)

        onPostRequest2JsonAction(HttpUrls.LOGIN_CODE_URL,params,object : IRequestCallback{
            override fun onRequestError(response: JSONObject?) {

            }

            // jsonObject is force-unwrapped, so a success with a null body throws. optJSONObject
            // yields null when "data" is missing or not an object, and that null is passed
            // straight on to LoginAct.
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                showToast(msg)
                val dataObj = jsonObject!!.optJSONObject("data")
                (context as LoginAct).onLoginSuccess(dataObj)
            }

            override fun onRequestFinish() {

            }

        })
    }

    /**
     * Stopping the timer here keeps it from calling onLoading after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mTimingThread != null){
            mTimingThread!!.stopThread()
            mEndTime = 60
        }
    }

}
