/*
 * Lets the user enter a new password twice and sends it with the mobile number from the intent to
 * the reset endpoint. Each field has an eye icon that switches it between masked and plain text,
 * and the text watchers turn the complete button red only when both fields have text. The complete
 * handler runs its own checks before showing the loading state and posting. After the request
 * succeeds, an inputType of 1 (also the default) forwards mobile and password to
 * SettingPwdSuccessAct, and every case closes this screen.
 */
package com.wt.smart_village.ui.client.member.act

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.wt.smart_village.R
import com.wt.smart_village.databinding.ActSettingPwdBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import org.json.JSONObject

class SettingPwdAct : ProAct() {
    lateinit var settingBinding: ActSettingPwdBinding

    override fun getRootView(): View {
        settingBinding = ActSettingPwdBinding.inflate(layoutInflater)
        return settingBinding.root
    }

    override fun initView() {
        setTitle("")
    }

    override fun initData() {
    }

    override fun initListener() {
        settingBinding.imgCheckState1.setOnClickListener {
            // Compares against the shared PasswordTransformationMethod instance: masked fields are
            // unmasked with the "show" icon, and anything else is masked again.
            if (settingBinding.editPwd.transformationMethod == PasswordTransformationMethod.getInstance()){
                settingBinding.editPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                settingBinding.imgCheckState1.setImageResource(R.mipmap.pic_pwd_show_icon)

            }else{
                settingBinding.editPwd.transformationMethod =PasswordTransformationMethod.getInstance()
                settingBinding.imgCheckState1.setImageResource(R.mipmap.pic_pwd_hide_icon)


            }
            // Moves the cursor back to the end of the text after the display mode changes.
            settingBinding.editPwd.setSelection(getPwd().length)


        }

        // Works like the first toggle, but for the confirmation field.
        settingBinding.imgCheckState2.setOnClickListener {
            if (settingBinding.editPwdAgain.transformationMethod == PasswordTransformationMethod.getInstance()){
                settingBinding.editPwdAgain.transformationMethod = HideReturnsTransformationMethod.getInstance()
                settingBinding.imgCheckState2.setImageResource(R.mipmap.pic_pwd_show_icon)

            }else{
                settingBinding.editPwdAgain.transformationMethod =PasswordTransformationMethod.getInstance()
                settingBinding.imgCheckState2.setImageResource(R.mipmap.pic_pwd_hide_icon)

            }
            settingBinding.editPwdAgain.setSelection(getPwdAgain().length)
        }

        settingBinding.editPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                checkLoginBtnState()
            }

        })

        settingBinding.editPwdAgain.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                checkLoginBtnState()
            }

        })

        // Checks run in order and the first failure shows its toast and stops; for example
        // "abc1234" fails the length rule, and "abc12345" with "abc12346" fails the match rule.
        settingBinding.btnComplete.setOnClickListener {
            if (getPwd().isEmpty()) {
                showToast("请输入新密码")
                return@setOnClickListener
            }
            if (getPwd().length < 8) {
                showToast("密码至少8位字母或数字")
                return@setOnClickListener
            }
            if (getPwdAgain().isEmpty()) {
                showToast("请再次输入密码")
                return@setOnClickListener
            }
            if (getPwd() != getPwdAgain()) {
                showToast("密码不一致，请重新输入！")
                return@setOnClickListener

            }
            showLoading("")
            resetPasswordAction()

        }

    }

    /**
     * Only changes the button colour; the click handler still runs the full checks.
     */
    private fun checkLoginBtnState(){
        if (getPwd().isNotEmpty() && getPwdAgain().isNotEmpty()){
            settingBinding.btnComplete.setBackgroundResource(R.drawable.base_radius_fill_e41919_8)
        }else{
            settingBinding.btnComplete.setBackgroundResource(R.drawable.base_radius_fill_c3c3c3_8)
        }
    }

    private fun getPwd(): String {
        return settingBinding.editPwd.text.toString()
    }

    private fun getPwdAgain(): String {
        return settingBinding.editPwdAgain.text.toString()
    }

    /**
     * Returns an empty string when the intent has no extras or no "mobile" entry.
     */
    private fun getMobile(): String {
        val bundle = intent.extras ?: return ""
        return bundle.getString("mobile", "")
    }

    /**
     * Defaults to 1 both when there are no extras and when the key is absent, so the success
     * screen is shown by default.
     */
    private fun getInputType() : Int{
        val bundle = intent.extras ?: return 1
        return bundle.getInt("inputType", 1)
    }


    /**
     * 重置密码成功逻辑
     */
    private fun onResetPwdSuccess(){
        // Only inputType 1 opens the success screen, passing the mobile and the new password;
        // other values just close this screen.
        if (getInputType() == 1){
            val bundle = Bundle()
            bundle.putString("mobile", getMobile())
            bundle.putString("pwd", getPwd())
            onIntent(SettingPwdSuccessAct::class.java, bundle)

        }
        finish()
    }

    /**
     * 重置密码
     */
    private fun resetPasswordAction(){
        // The body always uses type "mobile", so the reset depends on the mobile extra passed in
        // by the caller.
        var params = JSONObject()
        params.put("type", "mobile")
        params.put("mobile", getMobile())
        params.put("newpassword", getPwd())
        onPostRequest2JsonAction(HttpUrls.PWD_RESET_URL, params, object : IRequestCallback{
            // Success handling runs here without reading the response code; the error and finish
            // callbacks do nothing.
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                showToast(msg)
                onResetPwdSuccess()
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestFinish() {
            }

        })
    }

}
