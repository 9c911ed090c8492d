/*
 * Runs the store owner's member tab: it inflates the binding, wires each row to a screen or
 * dialog, and fills the balance and income fields from the store info request. Data flows from
 * loadStoreInfoAction into setStoreInfo, which writes the texts and saves the JSON through
 * SPUtils. The balance text written there is parsed again later by the withdrawal check. A
 * broadcast receiver, registered in initView and removed in onDestroy, reloads store info or the
 * unread badge on demand, as pull-to-refresh does for store info. Logout and account cancellation
 * both end in loginOut, which resets preferences and returns to LoginAct.
 */
package com.wt.smart_village.ui.store.member

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.valtavia.library.base.BaseActivity
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.update.UpdateAppHelper
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.FragmentTabStoreMemberBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.pro.ProFragment
import com.wt.smart_village.ui.WebViewAct
import com.wt.smart_village.ui.client.member.act.HelpListAct
import com.wt.smart_village.ui.client.member.act.InputMobileAct
import com.wt.smart_village.ui.login.LoginAct
import com.wt.smart_village.ui.message.act.MsgAct
import com.wt.smart_village.ui.store.member.act.StoreBankCardEditAct
import com.wt.smart_village.ui.store.member.act.StoreBankInfoAct
import com.wt.smart_village.ui.store.member.act.StoreRecordAct
import com.wt.smart_village.utils.StringUtils
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.dialog.TipsDialog2
import com.wt.smart_village.utils.helper.DataCleanHelper
import com.wt.smart_village.utils.helper.UserInfoHelper

import org.json.JSONObject

class MemberStoreFragment : ProFragment() {

    /**
     * Assigned only in getRootView, so every other member that touches it must run after the view
     * is inflated.
     */
    lateinit var memberBinding: FragmentTabStoreMemberBinding

    override fun getRootView(inflater: LayoutInflater): View {
        memberBinding = FragmentTabStoreMemberBinding.inflate(inflater)
        return memberBinding.root
    }

    override fun processLogic(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        val padding = App.dp2px(16f)
        val margin = App.dp2px(10f)
        // The top padding adds the status bar height to the margin so content clears it: if
        // statusBarHeight is 60 and dp2px(10f) gives 30, the top padding is 90. The bottom padding
        // is 0.
        memberBinding.parentLayout.setPadding(
            padding,
            statusBarHeight + margin,
            padding, 0
        )
        initRefreshLayout()

        // Registered once per view setup; onDestroy unregisters the same mRecevier instance.
        registerRefreshReciver()

        // INVISIBLE keeps the badge layout's space reserved while hiding it.
        memberBinding.msgLayout.visibility = View.INVISIBLE
    }

    override fun initListener() {
        memberBinding.msgLayout.setOnClickListener {
            onIntent(MsgAct::class.java)
        }

        memberBinding.textEditPwd.setOnClickListener {
            // Changing the password needs a session; logged-out users get the login dialog and
            // nothing is launched.
            if (!isLogin) {
                showLoginDialog()
                return@setOnClickListener
            }
            val bundle = Bundle()
            // inputType 3 tells InputMobileAct which flow to run; the detail and record buttons
            // below share StoreRecordAct and differ only by loadType 1 or 2.
            bundle.putInt("inputType", 3)
            onIntent(InputMobileAct::class.java, bundle)
        }

        // 收支明细
        memberBinding.textPriceDetail.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("loadType", 1)
            onIntent(StoreRecordAct::class.java, bundle)
        }
        // 打款记录
        memberBinding.btnRecord.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("loadType", 2)
            onIntent(StoreRecordAct::class.java, bundle)
        }


        memberBinding.btnApply.setOnClickListener {
            val userInfo = UserInfoHelper.getInstance().userInfo
            // Only an explicit or missing is_bank_card of 0 blocks withdrawal. A null userInfo
            // skips this check and goes straight to the balance check.
            if(userInfo != null && userInfo.optInt("is_bank_card", 0) == 0){
                showWithdrawalErrorDialog()
                return@setOnClickListener
            }
            showApplyWithdrawalDialog()
        }

        memberBinding.balanceLayout.setOnClickListener {

        }

        // 帮助
        memberBinding.helpLayout.setOnClickListener {
            onIntent(HelpListAct::class.java)
        }
        // 关于我们
        memberBinding.aboutLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 1)
            onIntent(WebViewAct::class.java, bundle)
        }
        // 用户协议
        memberBinding.agreementLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 2)
            onIntent(WebViewAct::class.java, bundle)
        }
        // 隐私策略
        memberBinding.privacyLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 3)
            onIntent(WebViewAct::class.java, bundle)
        }
        // 清理缓存
        memberBinding.cacheLayout.setOnClickListener {
            showCleanCacheDialog()
        }
        // 检查更新
        memberBinding.versionLayout.setOnClickListener {
            val act = context as ProAct
            // The delegate is set before the request so the helper has a receiver for its result;
            // context must be a ProAct for both casts to succeed.
            UpdateAppHelper.getInstance().setDelegate(this)
            UpdateAppHelper.getInstance().loadUpdateStatusAction(HttpUrls.VERSION_URL, act as BaseActivity)
        }
        // 退出登录
        memberBinding.loginoutLayout.setOnClickListener {
            showLoginOutDialog()
        }
        // 账号注销
        memberBinding.logOffLayout.setOnClickListener {
            showLogOutDialog()
        }
    }

    override fun initData() {
        memberBinding.textCache.text = getTotalCache()
        memberBinding.textVersionName.text = "V" + getVersionname()

        // Logged-out users see only the cache size and version; no store or badge request is sent.
        if (isLogin) {
            showLoading("")
            loadStoreInfoAction()
            loadMessageUnreadCountAction()
        }
    }

    private fun initRefreshLayout() {
        memberBinding.refreshLayout.setEnableLoadMore(false)
        memberBinding.refreshLayout.setEnableAutoLoadMore(false)

        memberBinding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads store info only, not the unread count; its onRequestFinish
            // ends the refresh animation.
            loadStoreInfoAction()
        }
        memberBinding.refreshLayout.setOnLoadMoreListener {
            memberBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * 余额大于0时进入提现页面，否则提示不能提现
     */
    private fun showApplyWithdrawalDialog() {
        // Reads back the text setStoreInfo wrote, so the check reflects the last successful load.
        // For example, "0.00" gives 0 and shows the toast, while "12.50" opens StoreBankInfoAct.
        val balance = memberBinding.textBalance.text.toString()
        if (balance.toDouble() <= 0) {
            showToast("账户余额为：$balance，不能申请提现")
            return
        }
        onIntent(StoreBankInfoAct::class.java)
    }

    /**
     * 显示未绑定银行卡弹窗
     */
    private fun showWithdrawalErrorDialog(){
        val dialog = TipsDialog2(context, object : TipsDialog2.OnClick {
            override fun click(view: View) {
                // Only the confirm button leads to the bank card editor; any other click just
                // leaves the dialog to its own handling.
                if(view.id == R.id.btnConfirm){
                    onIntent(StoreBankCardEditAct::class.java)
                }
            }

        })
        dialog.show()
        // Texts are set after show(), matching the order used by every dialog in this class.
        dialog.setTextTitle("提示")
        dialog.setTextTips("您还没有绑银行卡，无法提现。\n绑定银行卡后可提现哦！")
        dialog.setBtnCancel("关闭")
        dialog.setBtnConfirm("去绑卡")
    }

    private fun showCleanCacheDialog() {
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View) {
                if (view.id == R.id.btnConfirm) {
                    showLoading("", false, true)
                    DataCleanHelper.clearAllCache(context)
                    // The cache size is re-read one second after clearing, with the loading view
                    // shown meanwhile, before textCache is updated.
                    Handler().postDelayed({
                        hideLoading()
                        val totalCache = getTotalCache()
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

    private fun showLoginOutDialog() {
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View) {
                if (view.id == R.id.btnConfirm) {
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
     * 账号注销
     */
    private fun showLogOutDialog() {
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View) {
                if (view.id == R.id.btnConfirm) {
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
        // The role is read before clear() so it survives logout; if none was stored it becomes 1.
        val role = SPUtils.getInt(Configs.Keys.USER_ROLE, 1)
        SPUtils.clear()
        SPUtils.put(Configs.Keys.USER_ROLE, role)
        // These flags are rewritten right after the clear so the app does not treat the next start
        // as a first launch or ask for the agreement again, and records the user as logged out.
        SPUtils.put(Configs.Keys.isFirstLaunch, false)
        SPUtils.put(Configs.Keys.isAgreement, true)
        SPUtils.put(Configs.Keys.isLogin, false)
        // Overwrites the shared token header so later OkGo requests no longer send the old token.
        OkGo.getInstance().addCommonHeaders(
            HttpHeaders("token", "")
        )

        onIntent(LoginAct::class.java)
        // LoginAct is started first, and the host activity is finished 500 ms later; the cast
        // requires the host to be a ProAct.
        Handler().postDelayed({
            val act = context as ProAct
            act.finish()
        }, 500)
    }

    private fun getTotalCache(): String {
        // Any failure while measuring is printed and shown as an empty cache label rather than
        // crashing the tab.
        return try {
            DataCleanHelper.getTotalCacheSize(context)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun getVersionname(): String {
        return try {
            // 获取packagemanager的实例
            val packageManager = requireContext().packageManager
            // 按应用包名获取包信息，0表示不附加额外标志
            val packInfo = packageManager.getPackageInfo(requireContext().packageName, 0)
            // initData prefixes this with "V"; on failure the fallback text gets the same prefix.
            packInfo.versionName
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            "无法获取到版本号"
        }
    }

    private fun showMessageUnreadNum(unreadCount: Int) {
        // A count of 3 shows the badge "3"; 0 or a negative value hides it.
        if (unreadCount > 0) {
            memberBinding.msgLayout.showTextBadge(unreadCount.toString())
        } else {
            memberBinding.msgLayout.hiddenBadge()
        }
    }

    fun setStoreInfo(dataObj: JSONObject) {
        val userInfo = dataObj.optJSONObject("userInfo")
        // Both objects are stored as JSON strings under USER_INFO and STORE_INFO, replacing the
        // previous values on each successful load.
        SPUtils.put(Configs.Keys.USER_INFO, userInfo.toString())

        val details = dataObj.optJSONObject("details")
        SPUtils.put(Configs.Keys.STORE_INFO, details.toString())

        memberBinding.textStoreTitle.text = details.optString("title")
        // money, current_day_income and current_month_income default to "0.0" when absent, and
        // each goes through StringFormatToTwo before display.
        memberBinding.textBalance.text = StringUtils.StringFormatToTwo(userInfo.optString("money", "0.0"))
        memberBinding.textTodayPrice.text =
            StringUtils.StringFormatToTwo(userInfo.optString("current_day_income", "0.0"))
        memberBinding.textMonthPrice.text =
            StringUtils.StringFormatToTwo(userInfo.optString("current_month_income", "0.0"))
    }

    private fun loadStoreInfoAction() {
        val json = JSONObject()
        onPostRequest2JsonAction(HttpUrls.STORE_INFO_URL, json, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // On success the response's data object is handed to setStoreInfo; the callback
                // assumes resObj is present.
                val dataObj = resObj!!.optJSONObject("data")
                setStoreInfo(dataObj)
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {
                // Runs after both success and error, so the pull-to-refresh indicator always
                // stops.
                memberBinding.refreshLayout.finishRefresh()
            }
        })
    }

    private fun loadMessageUnreadCountAction() {
        val json = JSONObject()
        onPostRequest2JsonAction(HttpUrls.MESSAGE_UNREAD_COUNT_URL, json, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                val unreadCount = dataObj.optInt("unread_count", 0)
                val messageUnreadCount = dataObj.optInt("message_count", 0)
                val impChatMessageCount = dataObj.optInt("chat_unread_count", 0)
                // Only unread_count drives the badge; a missing field gives 0 and hides it.
                showMessageUnreadNum(unreadCount)
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {

            }
        })
    }

    /**
     * 账号注销
     */
    private fun onUnsubscribeAction() {
        val json = JSONObject()
        onPostRequest2JsonAction(HttpUrls.USER_UNSUBSCRIBE_URL, json, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                // The server message is toasted first, and 300 ms later loginOut clears the local
                // session and opens the login screen.
                Handler().postDelayed({
                    loginOut()
                }, 300)
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {

            }
        })
    }

    private var mRecevier: RefreshRecevier? = null

    /**
     * 广播接收
     */
    class RefreshRecevier(var fragment: MemberStoreFragment) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            fragment.onRecevierEvent(intent)
        }
    }

    /**
     * 注册用户信息及未读消息数刷新广播
     */
    private fun registerRefreshReciver() {
        mRecevier = RefreshRecevier(this)
        val intentFilter = IntentFilter()
        // Both actions share one receiver; onRecevierEvent routes each to its own request.
        intentFilter.addAction(Configs.Keys.ACTION_REFRESH_USERINFO)
        intentFilter.addAction(Configs.Keys.ACTION_UNREAD_COUNT)
        requireActivity().registerReceiver(mRecevier, intentFilter)
    }

    private fun onRecevierEvent(intent: Intent) {
        val action = intent.action
        // A refresh-userinfo broadcast reloads store info; an unread-count broadcast reloads only
        // the badge. Any other action is ignored.
        if (action == Configs.Keys.ACTION_REFRESH_USERINFO) {
            loadStoreInfoAction()
        } else if (action == Configs.Keys.ACTION_UNREAD_COUNT) {
            loadMessageUnreadCountAction()
        }
    }

    override fun onDestroy() {
        // Unregisters from the same activity used in registerRefreshReciver, and does so before
        // super.onDestroy.
        mRecevier?.let { requireActivity().unregisterReceiver(it) }
        super.onDestroy()
    }

}
