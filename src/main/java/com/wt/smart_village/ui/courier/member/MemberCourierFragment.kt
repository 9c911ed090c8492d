/*
 * Shows the courier's member page: a profile card with balance and income figures, and a set of
 * settings rows for password, records, withdrawal, help, web pages, cache, version check, logout
 * and account cancellation. initView pads the layout below the status bar, sets up pull-to-refresh
 * and registers a broadcast receiver. initData then fills in the cache size and app version, and
 * starts the first info load when logged in. Every info load, whether from initData, a
 * pull-to-refresh or an ACTION_REFRESH_USERINFO broadcast, runs through loadCourierInfoAction into
 * setCourierInfo. Logout and account cancellation both end in loginOut, which resets preferences
 * and the token header.
 */
package com.wt.smart_village.ui.courier.member

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.library.utils.update.UpdateAppHelper
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.FragmentTabCourierMemberBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.pro.ProFragment
import com.wt.smart_village.ui.WebViewAct
import com.wt.smart_village.ui.client.member.act.HelpListAct
import com.wt.smart_village.ui.client.member.act.InputMobileAct
import com.wt.smart_village.ui.login.LoginAct
import com.wt.smart_village.ui.store.member.act.StoreBankCardEditAct
import com.wt.smart_village.ui.store.member.act.StoreBankInfoAct
import com.wt.smart_village.ui.store.member.act.StoreRecordAct
import com.wt.smart_village.utils.StringUtils
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.dialog.TipsDialog2
import com.wt.smart_village.utils.helper.DataCleanHelper
import com.wt.smart_village.utils.helper.UserInfoHelper
import org.json.JSONObject

class MemberCourierFragment : ProFragment() {

    /**
     * Set by registerRefreshReciver in initView. onDestroy unregisters it only when it is
     * non-null.
     */
    private var mRecevier: RefreshRecevier? = null
    /**
     * Assigned in getRootView, and every other method reads it, so they may only run after the
     * view has been inflated.
     */
    lateinit var memberBinding: FragmentTabCourierMemberBinding

    override fun getRootView(inflater: LayoutInflater): View {
        memberBinding = FragmentTabCourierMemberBinding.inflate(inflater)
        return memberBinding.root
    }

    override fun initView() {
        val space = App.dp2px(16f)
        val spaceTop = App.dp2px(10f)
        // Top padding is the status bar height plus 10dp, which puts the content below the status
        // bar; left and right get 16dp and the bottom gets none.
        memberBinding.parentLayout.setPadding(space, statusBarHeight + spaceTop, space, 0)
        initRefreshLayout()
        registerRefreshReciver()
    }

    override fun initListener() {

        memberBinding.textEditPwd.setOnClickListener {
            // Only the password row checks the login state here; the other rows open their screens
            // whether or not the user is logged in.
            if (!isLogin) {
                showLoginDialog()
            } else {
                val bundle = Bundle()
                bundle.putInt("inputType", 3)
                onIntent(InputMobileAct::class.java, bundle)
            }
        }

        memberBinding.textPriceDetail.setOnClickListener {
            val bundle = Bundle()
            // StoreRecordAct is opened with loadType 1 here and with 2 from btnRecord, so both
            // rows share one screen and differ only by this extra.
            bundle.putInt("loadType", 1)
            onIntent(StoreRecordAct::class.java, bundle)
        }

        memberBinding.btnRecord.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("loadType", 2)
            onIntent(StoreRecordAct::class.java, bundle)
        }

        memberBinding.btnApply.setOnClickListener {
            // Withdrawal is blocked when a stored user exists and its is_bank_card is 0, or is
            // missing, since optInt then defaults to 0. With no stored user this check is skipped
            // and only the balance check in showApplyWithdrawalDialog runs.
            val user = UserInfoHelper.getInstance().userInfo
            if (user != null) {
                val is_bank_card = user.optInt("is_bank_card", 0)
                if (is_bank_card == 0) {
                    showWithdrawalErrorDialog()
                    return@setOnClickListener
                }
            }
            showApplyWithdrawalDialog()
        }

        memberBinding.balanceLayout.setOnClickListener {

        }

        memberBinding.helpLayout.setOnClickListener { onIntent(HelpListAct::class.java) }

        memberBinding.aboutLayout.setOnClickListener {
            // aboutLayout, agreementLayout and privacyLayout all open WebViewAct and are told
            // apart only by the type extra, 1, 2 or 3.
            val bundle = Bundle()
            bundle.putInt("type", 1)
            onIntent(WebViewAct::class.java, bundle)
        }

        memberBinding.agreementLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 2)
            onIntent(WebViewAct::class.java, bundle)
        }

        memberBinding.privacyLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 3)
            onIntent(WebViewAct::class.java, bundle)
        }

        memberBinding.cacheLayout.setOnClickListener { showCleanCacheDialog() }

        memberBinding.versionLayout.setOnClickListener {
            // 检测新版本数据
            val act = context as ProAct
            // The fragment is set as the update helper's delegate before the version request
            // starts. The hosting context is cast to ProAct, so this fragment must live inside a
            // ProAct.
            UpdateAppHelper.getInstance().setDelegate(this)
            UpdateAppHelper.getInstance().loadUpdateStatusAction(HttpUrls.VERSION_URL, act)
        }

        memberBinding.loginoutLayout.setOnClickListener { showLoginOutDialog() }

        memberBinding.logOffLayout.setOnClickListener { showLogOutDialog() }
    }

    override fun initData() {
        // The cache size is read synchronously each time initData runs; totalCache yields an empty
        // string if the lookup throws.
        memberBinding.textCache.text = totalCache
        memberBinding.textVersionName.text = "V${getVersionname()}"
        if (isLogin) {
            // The loading indicator is shown only for this first load; pull-to-refresh and
            // broadcast reloads show only the refresh header.
            showLoading("")
            loadCourierInfoAction()
        }
    }

    /**
     * 初始化下拉刷新
     */
    private fun initRefreshLayout() {
        // Only pull-to-refresh is used. If the load-more listener below ever fires, it just closes
        // the footer at once.
        memberBinding.refreshLayout.setEnableLoadMore(false) //禁用加载更多
        memberBinding.refreshLayout.setEnableAutoLoadMore(false) //禁用自动加载更多

        memberBinding.refreshLayout.setOnRefreshListener { loadCourierInfoAction() }

        memberBinding.refreshLayout.setOnLoadMoreListener { //上拉加载回调事件
            memberBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * 提现申请
     */
    private fun showApplyWithdrawalDialog() {
        // The amount is parsed from the displayed balance text, which setCourierInfo fills from
        // the money field. For example, "0.00" parses to 0.0, so the toast is shown instead of
        // opening StoreBankInfoAct.
        val amount = memberBinding.textBalance.text.toString()
        if (amount.toDouble() <= 0) {
            showToast("账户余额为：$amount，不能申请提现")
            return
        }
        onIntent(StoreBankInfoAct::class.java)
    }

    //提现错误
    private fun showWithdrawalErrorDialog() {
        // The click callback reacts only to the confirm button, which opens the bank-card editor;
        // any other view passed in does nothing.
        val dialog = TipsDialog2(context, object : TipsDialog2.OnClick {
            override fun click(view: View?) {
                if (view!!.id == R.id.btnConfirm) {
                    //去绑卡 - StoreBankCardEditAct
                    onIntent(StoreBankCardEditAct::class.java)
                }
            }
        })
        dialog.show()
        dialog.setTextTitle("提示")
        dialog.setTextTips("您还没有绑银行卡，无法提现。\n绑定银行卡后可提现哦！")
        dialog.setBtnCancel("关闭")
        dialog.setBtnConfirm("去绑卡")
    }

    /**
     * 清空缓存
     */
    private fun showCleanCacheDialog() {
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                if (view!!.id == R.id.btnConfirm) {
                    showLoading("", false, true)
                    DataCleanHelper.clearAllCache(context)
                    // The cache total is read again one second after clearAllCache returns. The
                    // loading indicator closes at that point, and the label shows the new size
                    // from the totalCache getter.
                    Handler().postDelayed(Runnable {
                        // 1、关闭Loading
                        hideLoading()
                        // 2、重新获取缓存
                        val totalCache = totalCache
                        memberBinding.textCache.text = totalCache
                    }, 1000)
                }
            }
        })
        dialog.show()
        dialog.setTextTips("是否清除当前所有缓存？")
        dialog.setBtnCancel("取消")
        dialog.setBtnConfirm("确认")
    }

    /**
     * 退出登录
     */
    private fun showLoginOutDialog() {
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                if (view!!.id == R.id.btnConfirm) {
                    loginOut()
                }
            }
        })
        dialog.show()
        dialog.setTextTips("确定要退出登录吗？")
        dialog.setBtnCancel("取消")
        dialog.setBtnConfirm("确认")
    }

    /**
     * 注销账号
     */
    private fun showLogOutDialog() {
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                if (view!!.id == R.id.btnConfirm) {
                    // Loading is shown before the cancellation request. On success the server
                    // message is shown as a toast and loginOut runs 300 ms later.
                    showLoading("")
                    onUnsubscribeAction()
                }
            }
        })
        dialog.show()
        dialog.setTextTitle("账号注销")
        dialog.setTextTips("注销后智慧农村所有该账号对应行为和内容都将清空，不可恢复，是否注销账号？")
        dialog.setBtnCancel("不注销")
        dialog.setBtnConfirm("注销")
    }

    private fun loginOut() {
        // The user role is read before SPUtils.clear() and written back afterwards, so it survives
        // logout while every other preference is wiped. For example, a stored role 2 is still 2
        // afterwards, and a missing role becomes 1.
        val level = SPUtils.getInt(Configs.Keys.USER_ROLE, 1)
        SPUtils.clear()
        SPUtils.put(Configs.Keys.USER_ROLE, level)
        // These three flags are written again after the clear: not first launch, agreement
        // accepted, and logged out.
        SPUtils.put(Configs.Keys.isFirstLaunch, false)
        SPUtils.put(Configs.Keys.isAgreement, true)
        SPUtils.put(Configs.Keys.isLogin, false)
        // The common token header is replaced with an empty value, so later OkGo requests no
        // longer carry the old token.
        OkGo.getInstance().addCommonHeaders(HttpHeaders("token", ""))
        onIntent(LoginAct::class.java)
        // LoginAct is started first, and the host activity is finished 500 ms later; the context
        // is again cast to ProAct.
        Handler().postDelayed(Runnable { (context as ProAct).finish() }, 500)
    }

    /**
     * 获取缓存
     */
    private val totalCache: String
        get() {
            try {
                // Any exception from the size lookup is printed and replaced by an empty string,
                // so the cache label is left blank.
                return DataCleanHelper.getTotalCacheSize(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }

    /**
     * 获取版本号
     */
    private fun getVersionname(): String {
        // Reads versionName from the app's own package info. On failure the fallback text is
        // returned, and initData prefixes it with V just like a real version.
        try {
            // 获取packagemanager的实例
            val packageManager: PackageManager = requireContext().packageManager
            // 获取当前应用的包信息
            val packInfo =
                packageManager.getPackageInfo(requireContext().packageName, 0)
            return packInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            return "无法获取到版本号"
        }
    }

    fun setCourierInfo(dataObj: JSONObject) {
        // userinfo is nested inside the data object. Its JSON text is stored under USER_INFO
        // before any view is updated.
        val info = dataObj.optJSONObject("userinfo")
        SPUtils.put(Configs.Keys.USER_INFO, info.toString())
        val avatar = info.optString("avatar")
        // An empty avatar URL falls back to the bundled header icon instead of being passed to
        // ImageUtil.
        if (avatar.isNotEmpty()) {
            ImageUtil.getInstance().loadImage(context, memberBinding.imgAvatar, avatar)
        } else {
            memberBinding.imgAvatar.setImageResource(R.mipmap.pic_header_icon)
        }
        memberBinding.textUserName.text = info.optString("nickname")
        memberBinding.textMobile.text = info.optString("mobile")
        // A missing money or income field defaults to "0.0" and is passed through
        // StringFormatToTwo before display. textBalance is later parsed back by
        // showApplyWithdrawalDialog.
        memberBinding.textBalance.text = StringUtils.StringFormatToTwo(info.optString("money", "0.0"))
        memberBinding.textTodayPrice.text = StringUtils.StringFormatToTwo(info.optString("current_day_income", "0.0"))
        memberBinding.textMonthPrice.text = StringUtils.StringFormatToTwo(info.optString("current_month_income", "0.0"))
    }

    /**
     * 获取个人信息
     */
    private fun loadCourierInfoAction() {
        val jsonObject = JSONObject()
        // The request body is an empty JSON object.
        onPostRequest2JsonAction(HttpUrls.USER_INFO_URL, jsonObject, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?,) {
                // The data object taken from the response goes straight to setCourierInfo, which
                // also saves it to preferences.
                val dataObj = resObj!!.optJSONObject("data")
                setCourierInfo(dataObj)
            }

            override fun onRequestFinish() {
                // finishRefresh runs on every completed request, ending any pull-to-refresh
                // spinner. It also runs for loads that were not started by a pull.
                memberBinding.refreshLayout.finishRefresh()
            }

            override fun onRequestError(resObj: JSONObject?,) {

            }
        })
    }

    /**
     * 申请注销
     */
    private fun onUnsubscribeAction() {
        val jsonObject = JSONObject()
        onPostRequest2JsonAction(HttpUrls.USER_UNSUBSCRIBE_URL, jsonObject,
            object : IRequestCallback {
                override fun onRequestSuccess(msg: String?, resObj: JSONObject?,) {
                    showToast(msg)
                    Handler().postDelayed( Runnable {
                        loginOut()
                    },300)
                }

                override fun onRequestError(resObj: JSONObject?,) {

                }

                override fun onRequestFinish() {

                }
            })
    }

    // 注册刷新用户信息的广播
    private fun registerRefreshReciver() {
        mRecevier = RefreshRecevier(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction(Configs.Keys.ACTION_REFRESH_USERINFO)
        // Registered on the host activity rather than the fragment, so onDestroy unregisters it
        // from that same activity.
        requireActivity().registerReceiver(mRecevier, intentFilter)
    }

    // 刷新数据
    private fun onRecevierEvent(intent: Intent) {
        // Only ACTION_REFRESH_USERINFO triggers a reload, which matches the single action added to
        // the filter.
        if (intent.action.equals(Configs.Keys.ACTION_REFRESH_USERINFO)) {
            loadCourierInfoAction()
        }
    }

    // 页面结束 - 注销广播
    override fun onDestroy() {
        if (null != mRecevier) {
            requireActivity().unregisterReceiver(mRecevier)
        }
        super.onDestroy()
    }

    override fun processLogic(savedInstanceState: Bundle?) {
    }

    // 接收刷新用户信息的广播
    class RefreshRecevier(
        var fragment: MemberCourierFragment,
    ) : BroadcastReceiver() {
        /**
         * Passes every received intent to the fragment given at construction; the receiver keeps a
         * reference to that fragment.
         */
        override fun onReceive(context: Context, intent: Intent) {
            fragment.onRecevierEvent(intent)
        }
    }
}
