/*
 * Password login screen: it binds the layout, keeps the login button's background in step with the
 * phone, password and agreement checkbox, and posts the credentials to the login endpoint. The
 * text watchers and the checkbox listener all lead to checkLoginBtnState, which only restyles the
 * button. The click handler repeats the checks itself and shows a toast for the first one that
 * fails. The phone and pwd properties read the edit texts fresh on every access, so no copy of the
 * input is kept. Code, WeChat, agreement and success events are handed to the hosting LoginAct,
 * and userRole decides which extra layouts show and which registration screen opens.
 */
package com.wt.smart_village.ui.login

import android.graphics.Color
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
import android.view.LayoutInflater
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.FragmentLoginPwdBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProFragment
import com.wt.smart_village.ui.client.member.act.InputMobileAct
import com.wt.smart_village.ui.client.member.act.RegisterAct
import com.wt.smart_village.ui.store.member.act.RegisterStoreAct
import com.wt.smart_village.utils.wxhelper.WechatHelper
import org.json.JSONObject

class LoginPwdFragment: ProFragment() {
    
    /**
     * Set in getRootView; because it is lateinit, touching it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pwdBinding: FragmentLoginPwdBinding
    
    override fun getRootView(inflater: LayoutInflater): View {
        pwdBinding = FragmentLoginPwdBinding.inflate(inflater)
        return pwdBinding.root
    }
    
    override fun initView() {
        setAgreementText()
        // Starts hidden because the phone field begins empty; the phone watcher shows it again
        // once text is entered.
        pwdBinding.imgClear.visibility = View.GONE
    }
    
    override fun initListener() {
        pwdBinding.imgClear.setOnClickListener {
            // Clearing goes through the phone TextWatcher, which hides this icon and turns the
            // login button grey.
            pwdBinding.editPhone.setText("")
        }
        pwdBinding.imgCheckState.setOnClickListener {
            // Compared by identity with the shared singleton, so any other transformation,
            // including none, counts as shown and the tap switches to masked.
            if (pwdBinding.editPwd.transformationMethod == PasswordTransformationMethod.getInstance()) {
                pwdBinding.editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                pwdBinding.imgCheckState.setImageResource(R.mipmap.pic_pwd_show_icon)
            } else {
                pwdBinding.editPwd.transformationMethod = PasswordTransformationMethod.getInstance()
                pwdBinding.imgCheckState.setImageResource(R.mipmap.pic_pwd_hide_icon)
            }
            // Puts the caret back at the end of the password after the transformation is swapped.
            pwdBinding.editPwd.setSelection(pwd.length)
        }
        
        pwdBinding.editPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            
            }
            
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                
            }
            
            override fun afterTextChanged(p0: Editable?) {
                if (phone.isNotEmpty()) {
                    pwdBinding.imgClear.visibility = View.VISIBLE
                } else {
                    pwdBinding.imgClear.visibility = View.GONE
                }
                checkLoginBtnState()
            }
        })
        
        pwdBinding.editPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            
            }
            
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            
            }
            
            override fun afterTextChanged(p0: Editable?) {
                checkLoginBtnState()
            }
        })
        
        pwdBinding.textForgetPwd.setOnClickListener {
            val bundle = Bundle()
            // Only an 11-character number is prefilled on the next screen; other lengths are
            // dropped, while inputType 1 is always sent.
            if (phone.isNotEmpty() && phone.length == 11) {
                bundle.putString("mobile", phone)
            }
            bundle.putInt("inputType", 1)
            onIntent(InputMobileAct::class.java, bundle)
        }
        
        pwdBinding.checkBox.setOnCheckedChangeListener { _, _ ->
            checkLoginBtnState()
        }
    
        // This and the other LoginAct calls cast context, so hosting the fragment in any other
        // activity throws ClassCastException.
        pwdBinding.codeLayout.setOnClickListener {
            (context as LoginAct).loginCodeEvent()
        }
    
        pwdBinding.wxLayout.setOnClickListener {
            // The installed-app check comes first, so with WeChat missing the agreement toast
            // never appears.
            if (!WechatHelper.getInstance().isAvailable) {
                showToast("请下载并安装微信APP")
                return@setOnClickListener
            }
            if (!pwdBinding.checkBox.isChecked) {
                showToast("请阅读并同意《用户协议》与《隐私政策》")
                return@setOnClickListener
            }
            (context as LoginAct).loginWxEvent()
        }
        
        // The button is never disabled, only restyled, so each tap re-runs these checks in order
        // and stops at the first failing one.
        pwdBinding.btnLogin.setOnClickListener {
            if (phone.isEmpty()) {
                showToast("请输入手机号码")
                return@setOnClickListener
            }
            
            if (phone.length < 11) {
                showToast("手机号码有误")
                return@setOnClickListener
            }
            
            if (pwd.isEmpty()) {
                showToast("请输入密码")
                return@setOnClickListener
            }
            
            if (!pwdBinding.checkBox.isChecked) {
                showToast("请阅读并同意《用户协议》与《隐私政策》")
                return@setOnClickListener
            }
            
            onLoginAction()
        }
        
        pwdBinding.textRegister.setOnClickListener {
            // Roles other than 1 and 2 do nothing on tap; for role 3 initData also removes the
            // register layout.
            when (userRole) {
                1 -> {
                    onIntent(RegisterAct::class.java)
                }
                
                2 -> {
                    onIntent(RegisterStoreAct::class.java)
                }
            }
        }
    }
    
    override fun initData() {
        // INVISIBLE keeps the space of both layouts so the form does not shift, whereas role 3
        // also removes the register layout with GONE.
        when (userRole) {
            1 -> {
                pwdBinding.otherLayout.visibility = View.VISIBLE
                pwdBinding.otherLayout2.visibility = View.VISIBLE
            }
            else -> {
                pwdBinding.otherLayout.visibility = View.INVISIBLE
                pwdBinding.otherLayout2.visibility = View.INVISIBLE
                if (userRole == 3) {
                    pwdBinding.registerLayout.visibility = View.GONE
                }
            }
        }
    }
    
    private fun setAgreementText() {
        // The span offsets below depend on this exact text: 0 to 7 is 我已阅读并同意, 7 to 13 is 《用户协议》
        // including both brackets, 13 (与) has no span, and 14 to 20 is 《隐私政策》, ending at the
        // string's length of 20.
        val agreementText = "我已阅读并同意《用户协议》与《隐私政策》"
        val typeText = SpannableString(agreementText)
        typeText.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The color is set after super so it overrides the default link color that super
                // applies.
                ds.color = Color.parseColor("#666666")
                ds.isUnderlineText = false
            }
            
            override fun onClick(p0: View) {
                // Tapping the first seven characters toggles the checkbox, which fires the
                // checked-change listener and restyles the login button.
                pwdBinding.checkBox.isChecked = !pwdBinding.checkBox.isChecked
            }
        }, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        typeText.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#E41919")
                ds.isUnderlineText = false
            }
            
            override fun onClick(p0: View) {
                (context as LoginAct).showAgreementEvent()
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        typeText.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#E41919")
                ds.isUnderlineText = false
            }
            
            override fun onClick(p0: View) {
                (context as LoginAct).showPrivacyPolicyEvent()
            }
        }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // LinkMovementMethod is what lets the ClickableSpans receive taps; the transparent link
        // and highlight colors stop the tapped range from flashing a background.
        pwdBinding.textAgreement.movementMethod = LinkMovementMethod.getInstance()
        pwdBinding.textAgreement.setLinkTextColor(Color.parseColor("#00000000"))
        pwdBinding.textAgreement.highlightColor = Color.parseColor("#00000000")
        pwdBinding.textAgreement.text = typeText
    }
    
    private fun checkLoginBtnState() {
        // This is stricter than the click handler's length check: the button turns red only at
        // exactly 11 characters, with a password entered and the box checked.
        if (phone.isNotEmpty() &&
            phone.length == 11 &&
            pwd.isNotEmpty() &&
            pwdBinding.checkBox.isChecked
        ) {
            pwdBinding.btnLogin.setBackgroundResource(R.drawable.base_radius_fill_e41919_8)
        } else {
            pwdBinding.btnLogin.setBackgroundResource(R.drawable.base_radius_fill_c3c3c3_8)
        }
    }
    
    /**
     * Read from the view on every access rather than cached, so the value always matches the
     * current field text.
     */
    private val phone: String
        get() {
            return pwdBinding.editPhone.text.toString()
        }
    
    private val pwd: String
        get() {
            return pwdBinding.editPwd.text.toString()
        }
    
    private fun onLoginAction() {
        showLoading("")
        val params = HttpParams()
        params.put("account", phone)
        params.put("password", pwd)
        // device_unique is the push registration id held by App, sent as it stands.
        params.put("device_unique", App.getInstance().mJPushRegistrationId)
        onPostRequestAction(HttpUrls.LOGIN_PWD_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                // The !! operators make a success response without a data object throw instead of
                // reaching onLoginSuccess.
                val dataObject = jsonObject!!.optJSONObject("data")!!
                val userInfoObject = dataObject.optJSONObject("userinfo")
                //如果不是商家，直接提示
                if (userRole == 2) {
                    // With userRole 2 the server message is shown only when userinfo.is_verify is
                    // 1, and every other role always sees it. onLoginSuccess runs in both cases
                    // with the whole data object.
                    if (userInfoObject.optInt("is_verify") == 1) {
                        showToast(msg)
                    }
                } else {
                    showToast(msg)
                }
                (context as LoginAct).onLoginSuccess(dataObject)
            }
            
            override fun onRequestError(response: JSONObject?) {
                // Shows the server's msg field from the error body; a null response throws on the
                // !! before any toast.
                val msg = response!!.optString("msg")
                showToast(msg)
            }
            
            override fun onRequestFinish() {
            }
        })
    }
    
    override fun processLogic(savedInstanceState: Bundle?) {
    
    }
}
