/*
 * Collects the phone number for the same three flows that InputCodeAct handles: forgot password
 * (1), WeChat binding (2) and change password (3). It can prefill the number from the "mobile"
 * extra. Every text change updates the clear icon and the send button's look. A click on send
 * validates the number and asks CaptchaPresenter to send a code for the flow's event. On success,
 * InputCodeAct opens with the same number and type.
 */
package com.wt.smart_village.ui.client.member.act

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.wt.smart_village.R
import com.wt.smart_village.databinding.ActInputMobileBinding
import com.wt.smart_village.impl.ICaptchaImpl
import com.wt.smart_village.presenter.CaptchaPresenter
import com.wt.smart_village.pro.ProAct
import org.json.JSONObject

/**
 * 输入手机号界面
 */
class InputMobileAct : ProAct(), ICaptchaImpl {
    lateinit var mobileBinding: ActInputMobileBinding

    private var mCaptchaImpl: CaptchaPresenter? = null

    override fun getRootView(): View {
        mobileBinding = ActInputMobileBinding.inflate(layoutInflater)
        return mobileBinding.root
    }

    override fun initView() {
        setTitle("")
        // Prefills from extras; the clear icon and button background are then set from that text.
        mobileBinding.editPhone.setText(showMobile)
        checkLoginBtnState()
        if (mobile.isNotEmpty()) {
            mobileBinding.imgClear.visibility = View.VISIBLE
        } else {
            mobileBinding.imgClear.visibility = View.GONE
        }
    }

    override fun initListener() {
        mobileBinding.imgClear.setOnClickListener {
            // Clearing goes through the text watcher, which hides the icon and switches the button
            // to the inactive drawable.
            mobileBinding.editPhone.setText("")
        }
        mobileBinding.editPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the clear icon whenever any text is present and refreshes the button look
                // on every edit.
                if (mobile.isNotEmpty()) {
                    mobileBinding.imgClear.visibility = View.VISIBLE
                } else {
                    mobileBinding.imgClear.visibility = View.GONE
                }
                checkLoginBtnState()
            }
        })
        mobileBinding.btnSend.setOnClickListener {
            // Only empty input and input shorter than 11 characters are rejected here; the button
            // stays clickable whatever its background shows.
            if (mobile.isEmpty()) {
                showToast("请输入手机号码")
                return@setOnClickListener
            }
            if (mobile.length < 11) {
                showToast("手机号码有误")
                return@setOnClickListener
            }
            showLoading("")
            sendCaptchaAction()
        }
    }

    override fun initData() {
        // The heading changes with the flow, while the tip text is the same for all three.
        when (getInputType()) {
            1 -> {//忘记密码
                mobileBinding.textInputType.text = "忘记密码"
                mobileBinding.textInputTips.text = "请输入您的手机号，我们将会发送短信验证码到该手机，以确保是您本人操作"
            }
            2 -> {//绑定手机号并登录
                mobileBinding.textInputType.text = "绑定手机号码"
                mobileBinding.textInputTips.text = "请输入您的手机号，我们将会发送短信验证码到该手机，以确保是您本人操作"
            }
            3 -> {//修改密码
                mobileBinding.textInputType.text = "修改密码"
                mobileBinding.textInputTips.text = "请输入您的手机号，我们将会发送短信验证码到该手机，以确保是您本人操作"
            }
        }
    }

    private fun checkLoginBtnState() {
        // Uses the active drawable only at exactly 11 characters, so 10 or 12 both show the
        // inactive one.
        if (mobile.isNotEmpty() && mobile.length == 11) {
            mobileBinding.btnSend.setBackgroundResource(R.drawable.base_radius_fill_e41919_8)
        } else {
            mobileBinding.btnSend.setBackgroundResource(R.drawable.base_radius_fill_c3c3c3_8)
        }
    }

    private val showMobile: String
        get() {
            return if (intent.extras == null) "" else intent.extras!!.getString("mobile", "")
        }

    private fun getInputType(): Int {
        // Defaults to 1 when no extras or no "inputType" were passed.
        return if (intent.extras == null) 1 else intent.extras!!.getInt("inputType", 1)
    }

    /**
     * 发送获取验证码
     */
    private fun sendCaptchaAction() {
        showLoading("")
        if (mCaptchaImpl == null) {
            mCaptchaImpl = CaptchaPresenter(this)
        }
        // Uses the same type-to-event mapping as InputCodeAct, which checks the code under that
        // event later.
        when (getInputType()) {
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

    override fun getMobile(): String {
        // Returns the raw, untrimmed field text; validation, button state and the next screen all
        // use this value.
        return mobileBinding.editPhone.text.toString()
    }

    override fun loadCaptchaSuccess(obj: JSONObject?) {
        // Hands over the number and type; InputCodeAct starts its countdown without sending again
        // and closes this screen on the password paths.
        onIntent(
            InputCodeAct::class.java,
            Bundle().apply {
                putString("mobile", mobile)
                putInt("inputType", getInputType())
            }
        )
    }

    override fun loadCaptchaFail(obj: JSONObject?) {}
}
