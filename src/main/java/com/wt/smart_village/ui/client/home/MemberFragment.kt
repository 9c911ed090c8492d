/*
 * Renders the member tab: initData shows the cache size and app version, and for a logged-in user
 * fetches the profile, which setUserInfo stores and draws into the header. Most entries open
 * activities; those tied to the account first check isLogin and otherwise show the login dialog.
 * Customer-service calls go from a dialog through a CALL_PHONE permission check (onGranted or
 * onDenied) to callPhoneAction, which opens the dialer. A broadcast receiver registered in
 * initView and unregistered in onDestroy reloads the profile on ACTION_REFRESH_USERINFO. Logout
 * and account deletion both end in loginOut, which resets stored preferences, opens the login
 * screen and finishes the host activity.
 */
package com.wt.smart_village.ui.client.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View

import com.hjq.permissions.XXPermissions
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.valtavia.library.base.BaseActivity
import com.valtavia.library.base.IBaseView
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.library.utils.update.UpdateAppHelper
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.FragmentTabClientMemberBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.pro.ProFragment
import com.wt.smart_village.ui.WebViewAct
import com.wt.smart_village.ui.client.member.act.AddressListAct
import com.wt.smart_village.ui.client.member.act.ChangeMobileAct
import com.wt.smart_village.ui.client.member.act.CommentListAct
import com.wt.smart_village.ui.client.member.act.FeedbackAct
import com.wt.smart_village.ui.client.member.act.HelpListAct
import com.wt.smart_village.ui.client.member.act.UserInfoAct
import com.wt.smart_village.ui.client.tab.ClientTabAct
import com.wt.smart_village.ui.login.LoginAct
import com.wt.smart_village.utils.dialog.PhotoDialog
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.helper.DataCleanHelper

import org.json.JSONObject

/**
 * The host context is cast to ProAct, BaseActivity and ClientTabAct in listeners and loginOut, so
 * the fragment must be hosted by an activity of those types.
 */
class MemberFragment : ProFragment() {
    /**
     * Assigned in getRootView; every view access below depends on that having run first.
     */
    lateinit var memberBinding: FragmentTabClientMemberBinding
    override fun getRootView(inflater: LayoutInflater): View {
        memberBinding=FragmentTabClientMemberBinding.inflate(inflater)
        return memberBinding.root
    }

    override fun processLogic(savedInstanceState: Bundle?) {}

    override fun initView() {
        // The top padding is the status bar height plus a 10dp margin converted to pixels, so
        // content starts below the status bar; there is no bottom padding.
        val margin= App.dp2px(10f)
        memberBinding.parentLayout.setPadding(margin,getStatusBarHeight()+margin,margin,0)
        initRefreshLayout()
        registerRefreshReciver()
    }

    override fun initListener() {
        memberBinding.apply {
            // Profile, mobile change, address, customer service and comment entries need a login;
            // without one, the tap only shows the login dialog and returns.
            userInfoLayout.setOnClickListener {
                if (!isLogin()){
                    showLoginDialog()
                    return@setOnClickListener
                }
                onIntent(UserInfoAct::class.java)
            }
            changeMobileLayout.setOnClickListener {
                if (!isLogin()){
                    showLoginDialog()
                    return@setOnClickListener
                }
                onIntent(ChangeMobileAct::class.java)
            }
            addressLayout.setOnClickListener {
                if (!isLogin()){
                    showLoginDialog()
                    return@setOnClickListener
                }
                onIntent(AddressListAct::class.java)
            }
            kefuLayout.setOnClickListener {
                if (!isLogin()){
                    showLoginDialog()
                    return@setOnClickListener
                }
                showKefuDialog()
            }
            commentLayout.setOnClickListener {
                if (!isLogin()){
                    showLoginDialog()
                    return@setOnClickListener
                }
                onIntent(CommentListAct::class.java)
            }
            // Help, guide, about, agreement, privacy and cache entries work without a login.
            helpLayout.setOnClickListener { onIntent(HelpListAct::class.java) }
            guideLayout.setOnClickListener { (context as ClientTabAct).loadGuideVideoAction() }
            // The int under "type" separates the about (1), agreement (2) and privacy (3) entries,
            // all opened in WebViewAct.
            aboutLayout.setOnClickListener { onIntent(WebViewAct::class.java,Bundle().apply { putInt("type",1) }) }
            agreementLayout.setOnClickListener { onIntent(WebViewAct::class.java,Bundle().apply { putInt("type",2) }) }
            privacyLayout.setOnClickListener { onIntent(WebViewAct::class.java,Bundle().apply { putInt("type",3) }) }
            cacheLayout.setOnClickListener { showCleanCacheDialog() }
            versionLayout.setOnClickListener {
                val act = context as ProAct
                // The delegate is set before the update check starts, so the helper reports
                // progress and results through this fragment.
                UpdateAppHelper.getInstance().setDelegate(this@MemberFragment as IBaseView)
                UpdateAppHelper.getInstance().loadUpdateStatusAction(HttpUrls.VERSION_URL,act as BaseActivity)
            }
            loginoutLayout.setOnClickListener { showLoginOutDialog() }
            logOffLayout.setOnClickListener { showLogOutDialog() }
        }

    }

    override fun initData() {
        // Guide-video status is requested whether or not the user is logged in.
        loadGuideVideoAction()
        memberBinding.textCache.text=getTotalCache()
        memberBinding.textVersionName.text="V${getVersionname()}"
        // When logged in, the header is filled later by setUserInfo once the profile request
        // succeeds; the logout and delete entries are shown right away.
        if (isLogin()){
            showLoading("")
            loadUserInfoAction()
            memberBinding.loginoutLayout.visibility=View.VISIBLE
            memberBinding.logOffLayout.visibility=View.VISIBLE
        }else{
            memberBinding.apply {
                imgAvatar.setImageResource(R.mipmap.pic_header_icon)
                // Placeholder texts read "Please log in to your account" and "Log in to experience
                // more services"; the login button replaces the profile info.
                textUserName.text="请登录您的账号"
                textMobile.text="登录后可体验更多服务"
                btnLogin.visibility=View.VISIBLE
                textUserInfo.visibility=View.GONE
                loginoutLayout.visibility=View.GONE
                logOffLayout.visibility=View.GONE
            }
        }

    }

    /**
     * Reached after the permission request made in showKefuDialog is granted, so the dial goes
     * ahead without another tap.
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        super.onGranted(permissions, all)
        callPhoneAction()
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        super.onDenied(permissions, never)
        // On denial, a dialog asks the user to enable the phone permission in system settings;
        // confirming opens the permission settings for permissionsGroups, and cancelling does
        // nothing.
        TipsDialog(context,object : TipsDialog.OnClick{
            override fun click(view: View?) {
                if (view!!.id==R.id.btnConfirm){
                    XXPermissions.startPermissionActivity(context!!, permissionsGroups)
                }
            }

        }).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            show()
            setTextTitle("温馨提示")
            setTextTips("请在设置-应用-乡村服务-权限管理中开启电话权限，否则可能会影响功能体验")
            setBtnCancel("取消")
            setBtnConfirm("去设置")
        }
    }

//刷新
    private fun initRefreshLayout(){
        // Only pull-to-refresh is used; it reloads the profile, and onRequestFinish in
        // loadUserInfoAction ends the refresh animation whether the request succeeds or fails.
        memberBinding.refreshLayout.apply {
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            setOnRefreshListener { loadUserInfoAction() }
            // Load more is disabled, and this listener only closes the footer if it ever fires.
            setOnLoadMoreListener { finishLoadMore() }
        }
    }

//客服电话
    private fun showKefuDialog(){
        PhotoDialog(context,object : PhotoDialog.OnClick{
            override fun onClick(view: View?) {
                when(view!!.id){
                    R.id.btnFun1 -> {
                        // The service number comes from the user info object, so with none there
                        // is nothing to dial and the invalid-number toast is shown.
                        if (getUserInfoObject()==null){
                            showToast("客服电话有误！")
                            return
                        }
                        // Without the permission a request is made and the result arrives in
                        // onGranted or onDenied; with it, the dial happens at once.
                        if(!isHasPermissions(permissionsGroups)){
                            //若 没有权限，提示获取
                            hasRequestPermissions(permissionsGroups)
                        }else{
                            //若 已有权限，直接执行
                            callPhoneAction()
                        }

                    }
                    R.id.btnFun2 -> {
                        onIntent(FeedbackAct::class.java)
                    }
                }
            }

        }).apply {
            show()
            setBtnFun1("拨打客服电话")
            setBtnFun2("意见反馈")
            setBtnCancel("取消")
        }
    }

    /**
     * The single CALL_PHONE permission is shared by the check, the request and the settings
     * shortcut in onDenied.
     */
    private val permissionsGroups=arrayOf("android.permission.CALL_PHONE") //权限
    private fun callPhoneAction(){
        // The non-null assertion relies on the caller having checked getUserInfoObject; a missing
        // key yields "" and so the error toast.
        val phoneNum=getUserInfoObject()!!.optString("customer_service_mobile","")
        if (phoneNum.length>0){
            // ACTION_DIAL only opens the dialer with the number filled in, e.g. "tel:12345", and
            // the user still has to place the call.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum")).apply {
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        }else{
            showToast("客服电话有误！")
        }

    }

//清除缓存
    private fun showCleanCacheDialog(){
        TipsDialog(context,object : TipsDialog.OnClick{
            override fun click(view: View?) {
                if (view!!.id==R.id.btnConfirm){
                    showLoading("",false,true)
                    DataCleanHelper.clearAllCache(context)
                    // The size label is recomputed one second after clearing, while the loading
                    // overlay, which shows no text, stays up for that second.
                    Handler().postDelayed({
                        hideLoading()
                        memberBinding.textCache.text=getTotalCache()
                    },1000)
                }
            }

        }).apply {
            show()
            setTextTips("是否清除当前所有缓存？")
            setBtnCancel("取消")
            setBtnConfirm("确认")
        }
    }

//退出登录
    private fun showLoginOutDialog(){
        TipsDialog(context,object : TipsDialog.OnClick{
            override fun click(view: View?) {
                if (view!!.id==R.id.btnConfirm){
                   loginOut()
                }
            }

        }).apply {
            show()
            setTextTips("确定要退出登录吗？")
            setBtnCancel("取消")
            setBtnConfirm("确认")
        }
    }

//注销
    private fun showLogOutDialog(){
        TipsDialog(context,object : TipsDialog.OnClick{
            override fun click(view: View?) {
                if (view!!.id==R.id.btnConfirm){
                    showLoading("")
                    onUnsubscribeAction()
                }
            }

        }).apply {
            show()
            setTextTitle("账号注销")
            setTextTips("注销后智慧农村所有该账号对应行为和内容都将清空，不可恢复，是否注销账号？")
            setBtnCancel("不注销")
            setBtnConfirm("注销")
        }
    }
    /**
     * The role is read before clearing (default 1) and written back, then the launch, agreement,
     * guide-video and login flags are restored, so only those keys survive logout.
     */
    private fun loginOut(){
        val role= SPUtils.getInt(Configs.Keys.USER_ROLE,1)
        SPUtils.clear()
        SPUtils.put(Configs.Keys.USER_ROLE,role)
        SPUtils.put(Configs.Keys.isFirstLaunch,false)
        SPUtils.put(Configs.Keys.isAgreement,true)
        SPUtils.put(Configs.Keys.isShowGuideVideo,true)
        SPUtils.put(Configs.Keys.isLogin,false)
        // The common token header is set to an empty value so later OkGo requests no longer carry
        // the old token.
        OkGo.getInstance().addCommonHeaders(HttpHeaders("token",""))
        onIntent(LoginAct::class.java)
        // The host activity is finished 500 ms after the login screen is launched, so the new
        // screen starts before the old one closes.
        Handler().postDelayed({(context as ProAct).finish()},500)
    }

    /**
     * Any exception while measuring the cache yields an empty label rather than an error.
     */
    private fun getTotalCache():String{
        var str=""
        try {
            str=DataCleanHelper.getTotalCacheSize(context)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return str
    }

    /**
     * Falls back to the text "Unable to get version number" if the package info lookup throws.
     */
    private fun getVersionname():String{
        var str="无法获取到版本号"
        try {
            val manager: PackageManager = requireContext().packageManager
            val info: PackageInfo = manager.getPackageInfo(requireContext().packageName, 0)
            str = info.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            return "无法获取到版本号"
        }
        return str
    }

    /**
     * Stores the profile JSON as a string under USER_INFO, then swaps the login button for the
     * profile text. An empty or missing avatar uses the default icon, and is_guide 0 (also when
     * the key is absent) hides the guide entry while any other value shows it.
     */
    fun setUserInfo(infoObj: JSONObject){
        SPUtils.put(Configs.Keys.USER_INFO,infoObj.toString())
        memberBinding.apply {
            btnLogin.visibility=View.GONE
            textUserInfo.visibility=View.VISIBLE
            val avatar=infoObj.optString("avatar")
            if (avatar!=null&&avatar.isNotEmpty()){
                ImageUtil.getInstance().loadImage(context,imgAvatar
                    ,avatar)
            }else{
                imgAvatar.setImageResource(R.mipmap.pic_header_icon)
            }
            textUserName.text= infoObj.optString("nickname")
            textMobile.text= infoObj.optString("mobile")
            if (infoObj.optInt("is_guide")==0){
                guideLayout.visibility=View.GONE
            }else{
                guideLayout.visibility=View.VISIBLE
            }
        }
    }

//获取用户信息
    private fun loadUserInfoAction(){
        // Posts an empty JSON body and passes data.userinfo to setUserInfo; errors are ignored
        // apart from ending the refresh in onRequestFinish.
        onPostRequest2JsonAction(HttpUrls.USER_INFO_URL,JSONObject(),object:IRequestCallback{
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val data=resObj!!.optJSONObject("data")
                val userInfo=data!!.optJSONObject("userinfo")
                setUserInfo(userInfo)
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestFinish() {
                memberBinding.refreshLayout.finishRefresh()
            }

        })
    }


//账号注销
    private fun onUnsubscribeAction(){
        onPostRequest2JsonAction(HttpUrls.USER_UNSUBSCRIBE_URL,JSONObject(),object :IRequestCallback{
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                // The server message is shown as a toast first, and loginOut runs 300 ms later so
                // the toast appears before the screen changes.
                Handler().postDelayed({loginOut()},300)
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestFinish() {
            }

        })
    }

//获取乡村引导视频状态
    fun loadGuideVideoAction(){
        // Sends uid and token as form parameters. The response's is_guide sets the guide entry
        // with the same rule as setUserInfo, so whichever of the two responses arrives last
        // decides its visibility.
        val params = HttpParams()
        params.put("uid",getUid())
        params.put("token",getToken())
        onPostRequestAction(HttpUrls.GUIDE_VIDEO_URL,params,object :IRequestCallback{
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                val data=jsonObject!!.optJSONObject("data")
                if (data.optInt("is_guide")==0){
                    memberBinding.guideLayout.visibility=View.GONE
                }else{
                    memberBinding.guideLayout.visibility=View.VISIBLE
                }
            }

            override fun onRequestError(response: JSONObject?) {
            }

            override fun onRequestFinish() {
            }

        })
    }

//更新广播
    private var mRecevier:RefreshRecevier?=null
    /**
     * Holds the fragment and forwards every received intent to onRecevierEvent.
     */
    class RefreshRecevier(var fragment: MemberFragment):BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            fragment.onRecevierEvent(intent)
        }
    }
    private fun registerRefreshReciver(){
        mRecevier = RefreshRecevier(this)
        val infilter= IntentFilter()
        infilter.addAction(Configs.Keys.ACTION_REFRESH_USERINFO)  //刷新用户信息
        // Registered on the activity rather than the fragment, so onDestroy must unregister it
        // from that same activity.
        requireActivity().registerReceiver(mRecevier,infilter)
    }

    private fun onRecevierEvent(intent: Intent){
        // Only the refresh-user-info action triggers a reload; any other action is ignored.
        if (intent.action==Configs.Keys.ACTION_REFRESH_USERINFO){//刷新用户头像、名字
            loadUserInfoAction()
        }
    }

    override fun onDestroy() {
        // The receiver is unregistered before super.onDestroy, while requireActivity still returns
        // the host.
        if (mRecevier!=null) requireActivity().unregisterReceiver(mRecevier)
        super.onDestroy()
    }
}
