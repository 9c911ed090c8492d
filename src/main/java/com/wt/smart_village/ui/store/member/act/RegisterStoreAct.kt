/*
 * Runs the first step of a store sign-up: it collects a phone number, SMS code and a twice-typed
 * password, checks them locally, then posts the code to CAPTCHA_CHECK_MOBILE_URL and, on success,
 * opens RegisterStorePage2Act with the number and password. Sending a code goes through a lazily
 * made CaptchaPresenter, which answers through loadCaptchaSuccess or loadCaptchaFail. A reply with
 * code 1 starts a TimingThread countdown whose ticks arrive in onLoading and keep the send button
 * locked. mEndTime and mTimingThread are shared by onStartLoading, onLoading, loadCaptchaFail and
 * onDestroy, and each of them can set mEndTime back to 60. Every text field and the agreement box
 * re-run checkLoginBtnState to recolour the register button.
 */
package com.wt.smart_village.ui.store.member.act

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.thread.TimingThread
import com.wt.smart_village.R
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActRegisterStoreBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.impl.ICaptchaImpl
import com.wt.smart_village.presenter.CaptchaPresenter
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.WebViewAct
import com.wt.smart_village.ui.client.tab.ClientTabAct
import com.wt.smart_village.ui.login.LoginAct

import org.json.JSONObject

class RegisterStoreAct : ProAct(), ICaptchaImpl, TimingThread.ITimingThreadListener {

    /**
     * Assigned only in getRootView; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var registerBinding: ActRegisterStoreBinding

    /**
     * 获取手机号码
     */
    override fun getMobile(): String {
        // Fulfils ICaptchaImpl's getMobile and reads the phone field fresh on each call,
        // untrimmed, so it returns whatever is typed at that moment.
        return registerBinding.editPhone.text.toString()
    }

    /**
     * 获取验证码
     */
    private fun getCode(): String {
        return registerBinding.editCode.text.toString()
    }

    /**
     * 获取密码
     */
    private fun getPwd(): String {
        return registerBinding.editPwd.text.toString()
    }

    /**
     * 获取二次密码
     */
    private fun getPwdAgain(): String {
        return registerBinding.editPwdAgain.text.toString()
    }

    /**
     * Created on the first tap of btnSendCode that passes the phone checks, then reused for later
     * sends; null until then.
     */
    private var mCaptchaImpl: CaptchaPresenter? = null

    /**
     * The clear icon starts hidden until the phone watcher sees text; the send-code label is
     * underlined and the clickable agreement line is built here.
     */
    override fun initView() {
        setTitle("")
        setAgreementText()
        registerBinding.apply {
            imgClear.visibility = View.GONE
            btnSendCode.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            btnSendCode.paint.isAntiAlias = true
        }
    }

    override fun initListener() {
        registerBinding.apply {
            // setText("") fires the phone watcher, which hides this icon again and re-runs
            // checkLoginBtnState.
            imgClear.setOnClickListener {
                editPhone.setText("")
            }
            btnSendCode.setOnClickListener {
                // The same two phone checks reappear in btnRegister: empty is rejected, and so is
                // anything under 11 characters, while 12 or more characters pass.
                if (getMobile().isEmpty()) {
                    showToast("请输入手机号码")
                    return@setOnClickListener
                }
                if (getMobile().length < 11) {
                    showToast("手机号码有误")
                    return@setOnClickListener
                }
                // Lazy creation means a second tap reuses the same presenter instead of building a
                // new one.
                if (mCaptchaImpl == null) {
                    mCaptchaImpl = CaptchaPresenter(this@RegisterStoreAct)
                }
                // 发送验证码
                mCaptchaImpl!!.sendCaptchaAction("register")
            }
            editPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Runs after every edit, including clears and pastes, so the icon's visibility and
                // the button colour always follow the current text.
                override fun afterTextChanged(s: Editable?) {
                    if (getMobile().isNotEmpty()) {
                        imgClear.visibility = View.VISIBLE
                    } else {
                        imgClear.visibility = View.GONE
                    }
                    checkLoginBtnState()
                }
            })

            editCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    checkLoginBtnState()
                }
            })

            // 查看登入密码
            imgCheckState1.setOnClickListener {
                // An identity test against the shared PasswordTransformationMethod instance:
                // masked text switches to plain with the "show" icon, anything else switches back
                // to masked with the "hide" icon.
                if (editPwd.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    editPwd.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    imgCheckState1.setImageResource(R.mipmap.pic_pwd_show_icon)
                } else {
                    editPwd.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    imgCheckState1.setImageResource(R.mipmap.pic_pwd_hide_icon)
                }
                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                editPwd.setSelection(getPwd().length)
            }
            imgCheckState2.setOnClickListener {
                // Mirrors imgCheckState1 for the confirmation field; the two toggles keep separate
                // state.
                if (editPwdAgain.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    editPwdAgain.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    imgCheckState2.setImageResource(R.mipmap.pic_pwd_show_icon)
                } else {
                    editPwdAgain.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    imgCheckState2.setImageResource(R.mipmap.pic_pwd_hide_icon)
                }
                editPwdAgain.setSelection(getPwdAgain().length)
            }

            editPwd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    checkLoginBtnState()
                }
            })

            editPwdAgain.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    checkLoginBtnState()
                }
            })

            // 已读并同意
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                checkLoginBtnState()
            }

            // 下一步
            btnRegister.setOnClickListener {
                // Checks run in a fixed order and stop at the first failure with a single toast,
                // so a 10-digit number with an empty code reports only the phone error. The button
                // responds whatever colour checkLoginBtnState gave it, so these checks are what
                // gate the request.
                if (getMobile().isEmpty()) {
                    showToast("请输入手机号码")
                    return@setOnClickListener
                }
                if (getMobile().length < 11) {
                    showToast("手机号码有误")
                    return@setOnClickListener
                }

                if (getCode().isEmpty()) {
                    showToast("请输入验证码")
                    return@setOnClickListener
                }

                if (getPwd().isEmpty()) {
                    showToast("请输入登录密码")
                    return@setOnClickListener
                }

                // Only length is tested: "abcdefgh" (8) passes and "abc1234" (7) fails; which
                // characters are used is not checked.
                if (getPwd().length < 8) {
                    showToast("登录密码至少8位字母或数字")
                    return@setOnClickListener
                }

                if (getPwdAgain().isEmpty()) {
                    showToast("请确认登录密码")
                    return@setOnClickListener
                }

                // A plain string comparison, so two entries that differ only by a trailing space
                // fail here.
                if (getPwd() != getPwdAgain()) {
                    showToast("密码不一致，请重新输入！")
                    return@setOnClickListener
                }

                // The agreement box is checked last, so the SMS check request goes out only after
                // every field test above has passed.
                if (!checkBox.isChecked) {
                    showToast("请阅读并同意《用户协议》与《隐私政策》")
                    return@setOnClickListener
                } else {
                    // 检查短信验证码
                    checkCodeAction()
                }
            }

            // 立即登录
            textLogin.setOnClickListener {
                // LoginAct is handed to closeActivity before onIntent opens it, and this screen
                // then finishes.
                closeActivity(LoginAct::class.java)
                onIntent(LoginAct::class.java)
                finish()
            }
        }
    }

    override fun loadCaptchaSuccess(obj: JSONObject?) {
        // obj is force-unwrapped, so a null reply throws; only a "code" of 1 starts the countdown,
        // and any other value leaves the button as it was.
        if (obj!!.optInt("code") == 1) {
            onStartLoading()
        }
    }

    override fun loadCaptchaFail(obj: JSONObject?) {
        // Stops any running countdown, restores 60 seconds and re-enables the button in red as
        // "重新发送", the same end state onLoading reaches at zero.
        if (mTimingThread != null) {
            mTimingThread!!.stopThread()
        }
        mEndTime = 60
        registerBinding.btnSendCode.isEnabled = true
        registerBinding.btnSendCode.text = "重新发送"
        registerBinding.btnSendCode.setTextColor(Color.parseColor("#E41919"))
    }

    override fun getRootView(): View {
        registerBinding = ActRegisterStoreBinding.inflate(layoutInflater)
        return registerBinding.root
    }

    override fun initData() {
    }

    /**
     * Created once in onStartLoading and reused for every later countdown.
     */
    private var mTimingThread: TimingThread? = null
    /**
     * Seconds left on the countdown; onLoading shows it first and decrements it afterwards.
     */
    private var mEndTime = 60
    /**
     * Listener callback registered with the TimingThread in onStartLoading, whose delay is set to
     * 1000 ms. Example: mEndTime 9 shows "00:09秒后重新发送", and 15 shows "00:15秒后重新发送".
     */
    override fun onLoading() {
        var phoneNumber = "00:$mEndTime"
        if (mEndTime < 10) {
            phoneNumber = "00:" + "0$mEndTime"
        }
        registerBinding.btnSendCode.text = "$phoneNumber" + "秒后重新发送"
        registerBinding.btnSendCode.isEnabled = false
        // At 0 the button first shows "00:00…", then resets to red "重新发送" and the thread stops;
        // the decrement below leaves 59, which onStartLoading overwrites with 60 before the next
        // run.
        if (mEndTime <= 0) {
            mEndTime = 60
            mTimingThread!!.stopThread()
            registerBinding.btnSendCode.isEnabled = true
            registerBinding.btnSendCode.text = "重新发送"
            registerBinding.btnSendCode.setTextColor(Color.parseColor("#E41919"))
        }
        mEndTime -= 1
    }

    /**
     * Builds one SpannableString with three clickable ranges. The lead-in toggles the agreement
     * box, and the two bracketed titles open WebViewAct with "type" 2 or 3. The "与" between them
     * is in no span, so tapping it does nothing.
     */
    private fun setAgreementText() {
        //设置部分文字点击事件
        val ss = SpannableString("我已阅读并同意《用户协议》与《隐私政策》")
        val span1: ClickableSpan = object : ClickableSpan() {
            // Grey with no underline, so the lead-in looks like plain text while still being
            // clickable.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#666666")
                ds.isUnderlineText = false
            }

            // Flipping the checkbox fires its change listener, which re-runs checkLoginBtnState.
            override fun onClick(p0: View) {
                registerBinding.checkBox.isChecked = !registerBinding.checkBox.isChecked
            }
        }
        // The span offsets are tied to the literal above: 0–7 is the lead-in, 7–13 is "《用户协议》" and
        // 14–20 is "《隐私政策》". Editing the text means updating all three ranges.
        ss.setSpan(span1, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val span2: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#E41919")
                ds.isUnderlineText = false
            }

            override fun onClick(p0: View) {
                val mBundle = Bundle()
                mBundle.putInt("type", 2)
                onIntent(WebViewAct::class.java, mBundle)
            }
        }
        ss.setSpan(span2, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val span3: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#E41919")
                ds.isUnderlineText = false
            }

            override fun onClick(p0: View) {
                val mBundle = Bundle()
                mBundle.putInt("type", 3)
                onIntent(WebViewAct::class.java, mBundle)
            }
        }
        ss.setSpan(span3, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is what passes taps on the TextView to ClickableSpan.onClick; without
        // it the three spans would not respond.
        registerBinding.textAgreement.movementMethod = LinkMovementMethod.getInstance()
        //这行代码将点击后的span设置为透明色
        registerBinding.textAgreement.setLinkTextColor(Color.parseColor("#00000000"))
        //非常重要，去除点击后，文字底色
        registerBinding.textAgreement.highlightColor = Color.parseColor("#00000000")
        registerBinding.textAgreement.setText(ss)
    }

    private fun onStartLoading() {
        // The thread and its listener are set up only once; later calls reuse them and only reset
        // mEndTime and restart the thread.
        if (mTimingThread == null) {
            mTimingThread = TimingThread()
            mTimingThread!!.setThreadDelayMillis(1000)
            mTimingThread!!.setLoadListener(this)
        }
        mEndTime = 60
        mTimingThread!!.startThread()
        // Shows 60 straight away in grey, before the first tick arrives.
        registerBinding.btnSendCode.text = "00:60秒后重新发送"
        registerBinding.btnSendCode.setTextColor(Color.parseColor("#999999"))
        registerBinding.btnSendCode.isEnabled = false
    }

    /**
     * 检查登录按钮状态
     */
    private fun checkLoginBtnState() {
        // Only the colour changes: red when every field is filled, the phone is exactly 11
        // characters and the box is ticked, grey otherwise. Password length and match are not part
        // of this test, so a 7-character password still gives red, and a 12-digit number stays
        // grey even though it passes btnRegister's length check.
        if (getMobile().isNotEmpty() && getMobile().length == 11 && getCode().isNotEmpty()
            && getPwd().isNotEmpty() && getPwdAgain().isNotEmpty() && registerBinding.checkBox.isChecked
        ) {
            registerBinding.btnRegister.setBackgroundResource(R.drawable.base_radius_fill_e41919_8)
        } else {
            registerBinding.btnRegister.setBackgroundResource(R.drawable.base_radius_fill_c3c3c3_8)
        }
    }

    /**
     * 注册成功
     */
    private fun onRegisterSuccess(userObj: JSONObject) {
        // Stores the raw user JSON, the login flag, the id and the token in SPUtils, sets OkGo's
        // common "token" header, then clears the other screens and opens ClientTabAct.
        SPUtils.put(Configs.Keys.USER_INFO, userObj.toString())
        SPUtils.put(Configs.Keys.isLogin, true)
        SPUtils.put(Configs.Keys.UID, userObj.optString("id"))
        SPUtils.put(Configs.Keys.TOKEN, userObj.optString("token"))
        OkGo.getInstance().addCommonHeaders(HttpHeaders("token", token))
        // 关闭之前所有的页面
        closeAllactivity(RegisterStoreAct::class.java)
        // 跳转到主页面
        onIntent(ClientTabAct::class.java)
        finish()
    }


    /**
     * 校验短信验证码
     */
    private fun checkCodeAction() {
        // The body carries the same "register" event that btnSendCode passes to sendCaptchaAction,
        // along with the phone number and the typed code.
        val mJsonObject = JSONObject()
        mJsonObject.put("mobile", getMobile())
        mJsonObject.put("event", "register")
        mJsonObject.put("captcha", this@RegisterStoreAct.getCode())
        onPostRequest2JsonAction(HttpUrls.CAPTCHA_CHECK_MOBILE_URL, mJsonObject,
            object : IRequestCallback {
                // On success the phone and the typed password go to RegisterStorePage2Act in a
                // Bundle, and this screen stays open; the error and finish callbacks do nothing
                // here.
                override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                    // 跳转下一步
                    val mBundle = Bundle()
                    mBundle.putString("mobile", this@RegisterStoreAct.getMobile())
                    mBundle.putString("password", this@RegisterStoreAct.getPwd())
                    onIntent(RegisterStorePage2Act::class.java, mBundle)
                }

                override fun onRequestError(resObj: JSONObject?) {

                }

                override fun onRequestFinish() {

                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown only if one was ever created, and resets mEndTime along with it.
        if (mTimingThread != null) {
            mTimingThread!!.stopThread()
            mEndTime = 60
        }
    }
}
