/*
 * A screen for changing the account's phone number, where the user types a new 11-digit number and
 * a captcha code. Sending a code goes through CaptchaPresenter, and its success starts a
 * TimingThread that calls onLoading once per second to count the send button down from 60. A
 * captcha failure or the count reaching zero resets the button. Saving posts the number and code
 * as JSON, broadcasts a user-info refresh and closes the screen. The binding is lateinit, so every
 * other member needs getRootView to have run first.
 */
package com.wt.smart_village.ui.client.member.act

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.thread.TimingThread
import com.wt.smart_village.R
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActChangeMobileBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.impl.ICaptchaImpl
import com.wt.smart_village.presenter.CaptchaPresenter
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import org.json.JSONObject

/**
 * 更换手机号
 * */
class ChangeMobileAct : ProAct(), ICaptchaImpl, TimingThread.ITimingThreadListener {
    lateinit var changeMobileBinding: ActChangeMobileBinding

    /**
     * Created on the first send tap and reused after that; it gets this activity as its
     * ICaptchaImpl.
     */
    private var mCaptchaImpl: CaptchaPresenter? = null
    private var mTimingThread: TimingThread? = null
    /**
     * Seconds left on the send button; set back to 60 when a countdown starts, fails, ends, or the
     * activity is destroyed.
     */
    private var mEndTime = 60

    override fun getRootView(): View {
        changeMobileBinding = ActChangeMobileBinding.inflate(layoutInflater)
        return changeMobileBinding.root
    }

    override fun initView() {
        setTitle("")
        changeMobileBinding.imgClear.visibility = View.GONE
    }

    override fun initListener() {
        changeMobileBinding.imgClear.setOnClickListener {
            changeMobileBinding.editPhone.setText("")
        }

        changeMobileBinding.btnSendCode.setOnClickListener {
            if (getMobile().isEmpty()) {
                showToast("请输入手机号码")
                return@setOnClickListener
            }
            // This is only a lower bound, so a 12-digit entry passes, although checkLoginBtnState
            // turns the save button red only at exactly 11 digits.
            if (getMobile().length < 11) {
                showToast("手机号码有误")
                return@setOnClickListener
            }

            if (mCaptchaImpl == null) {
                mCaptchaImpl = CaptchaPresenter(this)
            }
            showLoading("")
            // The loading dialog is shown first; the presenter answers through loadCaptchaSuccess
            // or loadCaptchaFail.
            mCaptchaImpl!!.sendCaptchaAction("changemobile")
        }

        changeMobileBinding.editPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (getMobile().isNotEmpty()) {
                    changeMobileBinding.imgClear.visibility = View.VISIBLE
                } else {
                    changeMobileBinding.imgClear.visibility = View.GONE
                }
                // Both text watchers call this, so the save button's color follows every edit of
                // either field.
                checkLoginBtnState()
            }
        })

        changeMobileBinding.editCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkLoginBtnState()
            }
        })

        changeMobileBinding.btnSave.setOnClickListener {
            if (getMobile().isEmpty()) {
                showToast("请输入新手机号")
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

            // The button's color is only a hint: taps are handled whatever the color, and these
            // checks are what actually gate the request.
            onSubmitAciton()
        }
    }

    override fun initData() {
        // Reads the cached user JSON; if it is empty, the current-number label keeps its layout
        // text, and a missing "mobile" key prints an empty number.
        val userInfo = SPUtils.getString(Configs.Keys.USER_INFO)
        if (userInfo.isNotEmpty()) {
            val obj = JSONObject(userInfo)
            changeMobileBinding.textCurtMobile.text = "当前手机号：${obj.optString("mobile")}"
        }
    }

    override fun getMobile(): String {
        return changeMobileBinding.editPhone.text.toString()
    }

    override fun loadCaptchaSuccess(obj: JSONObject?) {
        onStartLoading()
    }

    override fun loadCaptchaFail(obj: JSONObject?) {
        if (mTimingThread != null) {
            mTimingThread!!.stopThread()
        }
        mEndTime = 60
        changeMobileBinding.btnSendCode.isEnabled = true
        changeMobileBinding.btnSendCode.text = "重新发送"
        changeMobileBinding.btnSendCode.setTextColor(Color.parseColor("#E41919"))
    }

    /**
     * One tick of the countdown. With mEndTime at 9 the button reads "00:09秒后重新发送". The first tick
     * after a start still shows 00:60, because the decrement comes after the display.
     */
    override fun onLoading() {
        var timeString = "00:$mEndTime"
        if (mEndTime < 10) {
            timeString = "00:0$mEndTime"
        }

        changeMobileBinding.btnSendCode.text = "${timeString}秒后重新发送"
        changeMobileBinding.btnSendCode.isEnabled = false
        // At zero the thread stops and the button is re-enabled with red "重新发送". The decrement
        // below then leaves 59, which onStartLoading sets back to 60 before the next countdown.
        if (mEndTime <= 0) {
            mEndTime = 60
            mTimingThread!!.stopThread()
            changeMobileBinding.btnSendCode.isEnabled = true
            changeMobileBinding.btnSendCode.text = "重新发送"
            changeMobileBinding.btnSendCode.setTextColor(Color.parseColor("#E41919"))
        }
        mEndTime -= 1
    }

    private fun onStartLoading() {
        // The thread is built once with a 1000 ms delay and this activity as its listener; later
        // sends only restart it.
        if (mTimingThread == null) {
            mTimingThread = TimingThread()
            mTimingThread!!.setThreadDelayMillis(1000)
            mTimingThread!!.setLoadListener(this)
        }
        mEndTime = 60
        mTimingThread!!.startThread()
        changeMobileBinding.btnSendCode.text = "00:60秒后重新发送"
        changeMobileBinding.btnSendCode.setTextColor(Color.parseColor("#999999"))
        changeMobileBinding.btnSendCode.isEnabled = false
    }

    private fun checkLoginBtnState() {
        // Red background only when the number has exactly 11 characters and a code is entered;
        // otherwise grey.
        if (getMobile().isNotEmpty() && getMobile().length == 11) {
            if (getCode().isNotEmpty()) {
                changeMobileBinding.btnSave.setBackgroundResource(R.drawable.base_radius_fill_e41919_8)
            } else {
                changeMobileBinding.btnSave.setBackgroundResource(R.drawable.base_radius_fill_c3c3c3_8)
            }
        } else {
            changeMobileBinding.btnSave.setBackgroundResource(R.drawable.base_radius_fill_c3c3c3_8)
        }
    }

    private fun getCode(): String {
        return changeMobileBinding.editCode.text.toString()
    }

    /**
     * 提交更换手机号
     * */
    private fun onSubmitAciton() {
        showLoading("")
        val jsonObject = JSONObject()
        jsonObject.put("mobile", getMobile())
        jsonObject.put("captcha", getCode())
        // Posts through ProAct's JSON helper; the error and finish callbacks below do nothing
        // here.
        super.onPostRequest2JsonAction(
            HttpUrls.USER_CHANGE_MOBILE_URL,
            jsonObject,
            object : IRequestCallback {
                override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                    val refreshIntent = Intent(Configs.Keys.ACTION_REFRESH_USERINFO)
                    sendBroadcast(refreshIntent)

                    // The Handler is bound to the calling thread's looper and closes the screen
                    // 500 ms after a successful change.
                    val handler = Handler()
                    handler.postDelayed({
                        finish()
                    }, 500)
                }

                override fun onRequestError(response: JSONObject?) {

                }

                override fun onRequestFinish() {

                }
            }
        )
    }

    /**
     * Stops the countdown so no more ticks reach a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mTimingThread != null) {
            mTimingThread!!.stopThread()
            mEndTime = 60
        }
    }
}
