/*
 * Runs the login screen: it loads a login fragment into one container, switches between password
 * and code login, opens the agreement and privacy pages, and sends the user to the right home
 * screen after login. For WeChat login, loginWxEvent registers an observer and starts
 * authorization. The helper reports a state code to WechatAuthObserver, which passes it on as a
 * message to LoginHandler. The handler unregisters the observer and calls wechatAuthSuccess or
 * wechatAuthError. On success the WeChat profile is posted to the server, and the reply either
 * leads to mobile binding or to onLoginSuccess, which stores the session.
 */
package com.wt.smart_village.ui.login

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.log.HHLog
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.IncludeEmptyBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.WebViewAct
import com.wt.smart_village.ui.client.member.act.InputMobileAct
import com.wt.smart_village.ui.client.tab.ClientTabAct
import com.wt.smart_village.ui.courier.tab.CourierTabAct
import com.wt.smart_village.ui.store.member.act.StoreExamineAct
import com.wt.smart_village.ui.store.tab.StoreTabAct
import com.wt.smart_village.utils.wxhelper.WechatHelper
import com.wt.smart_village.utils.wxhelper.WechatInfoSPHelper
import com.wt.smart_village.utils.wxhelper.observable.WechatObserver

import java.lang.ref.WeakReference

import org.json.JSONObject

class LoginAct : ProAct() {

    /**
     * Set only in getRootView, so it must not be read before the base class has built the root
     * view.
     */
    lateinit var containerBinding: IncludeEmptyBinding

    override fun getRootView(): View {
        containerBinding = IncludeEmptyBinding.inflate(layoutInflater)
        return containerBinding.root
    }

    override fun initView() {
        setTitle("")
    }

    override fun initData() {

        // All three role branches load LoginPwdFragment, so password login is the first screen
        // whatever the role.
        when (getUserRole()) {
            1 -> {
                replaceContainerFragement(R.id.container, LoginPwdFragment())
            }
            2 -> {
                replaceContainerFragement(R.id.container, LoginPwdFragment())
            }
            else -> {
                replaceContainerFragement(R.id.container, LoginPwdFragment())
            }
        }

    }

    override fun initListener() {
    }

    fun loginPwdEvent(){
        replaceContainerFragement(R.id.container, LoginPwdFragment())
    }

    fun loginCodeEvent(){
        replaceContainerFragement(R.id.container, LoginCodeFragment())
    }

    fun loginWxEvent(){  //登录微信
        // The observer is added before authorization starts so the result code is not missed;
        // wechatAuthError hides this loading view.
        showLoading("")
        WechatHelper.getInstance().addWechatObserver(mWechatAuthObserver)
        WechatHelper.getInstance().authorizeByWechat()
    }

    fun showAgreementEvent(){
        val bundle=Bundle()
        // WebViewAct gets type 2 here and type 3 in showPrivacyPolicyEvent.
        bundle.putInt("type",2)
        onIntent(WebViewAct::class.java,bundle)
    }

    fun showPrivacyPolicyEvent(){
        val bundle=Bundle()
        bundle.putInt("type",3)
        onIntent(WebViewAct::class.java,bundle)
    }


    fun onLoginSuccess(dataObj: JSONObject){

        val userinfo=dataObj.optJSONObject("userinfo")

        SPUtils.put(Configs.Keys.USER_INFO, userinfo.toString())
        SPUtils.put(Configs.Keys.isLogin, true)
        SPUtils.put(Configs.Keys.UID,userinfo.optString("id"))
        SPUtils.put(Configs.Keys.TOKEN,userinfo.optString("token"))
        // The common header is added only after the session values are saved, so every later OkGo
        // request sends the token returned by getToken().
        OkGo.getInstance().addCommonHeaders(HttpHeaders("token", getToken()))
        closeAllactivity(LoginAct::class.java)

        // Roles route to the client tabs (1), the store tabs (2) or the courier tabs (any other
        // value); the login screen finishes 500 ms after the next screen is started.
        when (getUserRole()) {
            1 -> {
                onIntent(ClientTabAct::class.java)
                Handler().postDelayed({finish()},500)
            }
            2 -> {
                if (userinfo.optInt("is_verify")==1){    //审核通过
                    onIntent(StoreTabAct::class.java)
                    Handler().postDelayed({finish()},500)
                }else{
                    // An unverified store keeps its stored user info and token, but isLogin is
                    // reset to false, and this screen is not finished, so the user can come back
                    // to it from the examine screen.
                    SPUtils.put(Configs.Keys.isLogin, false)
                    onIntent(StoreExamineAct::class.java)
                }
            }
            else -> {
                onIntent(CourierTabAct::class.java)
                Handler().postDelayed({finish()},500)
            }
        }
    }

    private fun wechatAuthError() {
        hideLoading()
        showToast("授权失败")
    }

    private fun wechatAuthSuccess() {
        HHLog.e("unionid :" + WechatInfoSPHelper.getWechatUnionid())
        HHLog.e("wx_openid :" + WechatInfoSPHelper.getWechatOpenid())
        HHLog.e("nickname :" + WechatInfoSPHelper.getWechatUserNickname())
        HHLog.e("wx_headimg :" + WechatInfoSPHelper.getWechatHeadimgurl())
        HHLog.e("sex :" + WechatInfoSPHelper.getWechatSex())
        HHLog.e("mobile :" + WechatInfoSPHelper.getWechatUserNickname())
        loginWXAction()

    }

    /**
     * The request body uses the profile that WechatInfoSPHelper holds after authorization, plus
     * the JPush registration id as device_unique.
     */
    private fun loginWXAction() {
        showLoading("")
        val params = JSONObject()
        params.put("openid", WechatInfoSPHelper.getWechatOpenid())
        params.put("unionid", WechatInfoSPHelper.getWechatUnionid())
        params.put("nickName", WechatInfoSPHelper.getWechatUserNickname())
        params.put("avatarUrl", WechatInfoSPHelper.getWechatHeadimgurl())
        params.put("gender", WechatInfoSPHelper.getWechatSex())
        params.put("device_unique", App.getInstance().mJPushRegistrationId)
        onPostRequest2JsonAction(HttpUrls.LOGIN_WEICHAT_URL, params, object : IRequestCallback {
            override fun onRequestFinish() {

            }

            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                showToast(msg)
                val dataObj=jsonObject!!.optJSONObject("data")
                val type=jsonObject.optInt("code")
                if (dataObj.optInt("status")==400) { //跳转至绑定手机号
                    val bundle=Bundle()
                    // inputType 2 tells InputMobileAct that it was opened from the WeChat login
                    // flow.
                    bundle.putInt("inputType",2)
                    onIntent(InputMobileAct::class.java,bundle)
                }else{
                    onLoginSuccess(dataObj)
                }
            }

            override fun onRequestError(response: JSONObject?) {

            }
        })
    }


    /**
     * Holds the activity only weakly, so pending messages do not keep a destroyed screen alive; if
     * the activity is gone, the message is dropped.
     */
    class LoginHandler(activity: LoginAct) : Handler() {
        private  val mActivityRef: WeakReference<LoginAct> = WeakReference(activity)



        override fun handleMessage(msg: Message) {
            val activity = mActivityRef.get() ?: return
            // 166 and 167 are the state codes the observer forwards; any other code is ignored,
            // and the observer stays registered.
            when (msg.what) {
                // authorization succeeded
                166 -> {
                    // Unregistering before handling means one authorization produces at most one
                    // success or error call.
                    WechatHelper.getInstance().removeWechatObserver(activity.mWechatAuthObserver)
                    activity.wechatAuthSuccess()
                }
                // authorization failed
                167 -> {
                    WechatHelper.getInstance().removeWechatObserver(activity.mWechatAuthObserver)
                    activity.wechatAuthError()
                }
            }
        }
    }



    /**
     * Posts the state code as the message's what value, so the result is handled on the handler's
     * thread instead of the caller's.
     */
    private class WechatAuthObserver(val mAct: LoginAct) : WechatObserver() {
        override fun handleStateChange(data: Int) {
            // mHandler is read only when a state change arrives, so it does not matter that it is
            // declared after this observer.
            mAct.mHandler.sendEmptyMessage(data)
        }
    }

    private val mWechatAuthObserver = WechatAuthObserver(this)

    override fun onDestroy() {
        super.onDestroy()
        // The observer may already have been removed by LoginHandler; removing it here also covers
        // a screen that closes before authorization answers.
        WechatHelper.getInstance().removeWechatObserver(mWechatAuthObserver)
    }

    /**
     * Handler() binds to the looper of the thread that constructs the activity.
     */
    private val mHandler = LoginHandler(this)

}
