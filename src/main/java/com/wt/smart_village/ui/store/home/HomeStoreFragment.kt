/*
 * Shows a merchant's orders in four status tabs, with three order counts above the list, and lets
 * each row be cancelled, scanned, returned, opened or dialled. initView sets up the collapsing
 * toolbar, tabs, refresh layout and list and registers a receiver; initData then loads the counts
 * and the first page. Tab changes, pull-to-refresh and the refresh broadcast all reset mPage to 1
 * before calling loadStoreOrderListAction, while load-more advances mPage first; the request reads
 * mPage and mOrderStatus when it is sent. setOrderList replaces or appends rows depending on mPage
 * and switches between the list and the empty view. A successful cancel sends a broadcast that
 * this fragment's own receiver turns into a reload.
 */
package com.wt.smart_village.ui.store.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper

import com.androidkun.xtablayout.XTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.hjq.permissions.XXPermissions
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.FragmentTabStoreHomeBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.pro.ProFragment
import com.wt.smart_village.ui.store.order.act.StoreOrderDetailsAct
import com.wt.smart_village.ui.store.order.act.StoreReturnAct
import com.wt.smart_village.ui.store.order.act.StoreScanAct
import com.wt.smart_village.ui.store.order.adapter.StoreOrderAdapter
import com.wt.smart_village.ui.store.tab.StoreTabAct
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration

import org.json.JSONObject

/**
 * The host context is cast with `as` to StoreTabAct for the order shortcut and to ProAct for the
 * receiver, so any other host makes those calls throw ClassCastException.
 */
class HomeStoreFragment : ProFragment() {


    lateinit var homeBinding: FragmentTabStoreHomeBinding

    /**
     * Created in initRecyclerView and dereferenced with !! everywhere else, so list loads must
     * only complete after initView has run.
     */
    private var mOrderAdapter: StoreOrderAdapter? = null
    /**
     * Null until registerHomeReciver runs; onDestroy unregisters only when it has been set.
     */
    private var mRecevier: HomeRecevier? = null

    /**
     * The single permission checked before dialling, also handed to the system settings screen
     * when it is denied.
     */
    private val permissionsGroups = arrayOf("android.permission.CALL_PHONE")

    // 订单状态
    private val TAB_ARR =
        arrayListOf("未分拣", "待取货", "配送中", "已配送")

    // 分页
    private var mPage = 1
    /**
     * Status sent to the server, set to tab position + 1, so the first tab "未分拣" sends 1 and the
     * last tab "已配送" sends 4.
     */
    var mOrderStatus = 1
    private var mSelectPosition = -1
    /**
     * Stays null until the first item click, in which case callPhoneAction returns without
     * dialling.
     */
    private var mSelectItem: JSONObject? = null

    /**
     * Assigns homeBinding, which every other member reads, so this must run before initView and
     * any request callback.
     */
    override fun getRootView(inflater: LayoutInflater): View {
        homeBinding = FragmentTabStoreHomeBinding.inflate(inflater)
        return homeBinding.root
    }

    override fun processLogic(savedInstanceState: Bundle?) {}

    override fun initView() {
        showLightMode()
        // Top padding is the status bar height plus 10dp, so the toolbar content sits below the
        // status bar; the bottom gets 10dp.
        homeBinding.toolbarLayout.setPadding(
            0,
            getStatusBarHeight() + App.dp2px(10f), 0, App.dp2px(10f)
        )
        initCollapsingToolbarLayout()
        initTabLayout()
        initRefreshLayout()
        initRecyclerView()
        // 注册广播
        registerHomeReciver()
    }

    override fun initListener() {
        // Switches the host's pager to index 3 instead of opening a new screen.
        homeBinding.textOrder.setOnClickListener {
            (context as StoreTabAct).setCurrentItemIndex(3)
        }
    }

    override fun initData() {
        // Counts and the first page are requested independently; neither waits for the other.
        showLoading("")
        loadStoreOrderCountAction()
        mPage = 1
        loadStoreOrderListAction()
    }

    /**
     * Reached after hasRequestPermissions is granted, so the dial uses the row saved at the click
     * that asked for the permission.
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        super.onGranted(permissions, all)
        callPhoneAction()
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        super.onDenied(permissions, never)
        // Only the confirm button acts here: it opens the system permission page for CALL_PHONE;
        // any other button does nothing in this callback.
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View) {
                if (view.id == R.id.btnConfirm) {
                    XXPermissions.startPermissionActivity(requireContext(), permissionsGroups)
                }
            }
        })
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("请在设置-应用-乡村服务-权限管理中开启电话权限，否则可能会影响功能体验")
        dialog.setBtnCancel("取消")
        dialog.setBtnConfirm("去设置")

    }

    private fun initCollapsingToolbarLayout() {
        // 清除渐变色
        homeBinding.collapsingToolbar.setScrimAnimationDuration(0)
        // Three cases by offset: 0 means fully expanded (no scrim, white title); an absolute
        // offset at or above the total scroll range means fully collapsed (solid scrim, black
        // title); anything between keeps no scrim but a black title. With a range of 300, an
        // offset of -150 takes the middle branch.
        homeBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == 0) {
                // 完全展开的状态
                homeBinding.collapsingToolbar.setContentScrim(null)
                setToolBarOpenStatus()
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                // 完全折叠的状态
                homeBinding.collapsingToolbar.setContentScrimColor(Color.parseColor("#F2F3F5"))
                setToolBarCloseStatus()
            } else {
                homeBinding.collapsingToolbar.setContentScrim(null)
                setToolBarCloseStatus()
            }
        })
    }

    private fun initTabLayout() {
        homeBinding.xTabLayout.setTabMode(0)
        for (s in TAB_ARR) {
            val tab = homeBinding.xTabLayout.newTab()
            tab.setText(s)
            homeBinding.xTabLayout.addTab(tab)
        }
        homeBinding.xTabLayout.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: XTabLayout.Tab?) {}

            override fun onTabSelected(tab: XTabLayout.Tab) {
                mOrderStatus = tab.position + 1
                // The previous tab may have reached its last page, so the no-more-data state is
                // cleared before loading the new status.
                homeBinding.refreshLayout.resetNoMoreData()
                showLoading("")
                mPage = 1
                loadStoreOrderListAction()
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {}
        })
    }

    private fun initRefreshLayout() {
        homeBinding.refreshLayout.setEnableLoadMore(true)
        homeBinding.refreshLayout.setEnableRefresh(true)
        // A pull refresh reloads both the counts and page 1 of the current status.
        homeBinding.refreshLayout.setOnRefreshListener {
            // 刷新
            loadStoreOrderCountAction()
            mPage = 1
            loadStoreOrderListAction()
        }
        homeBinding.refreshLayout.setOnLoadMoreListener {
            // 加载更多
            mPage++
            loadStoreOrderListAction()
        }
    }

    private fun initRecyclerView() {
        // 空布局
        homeBinding.nestedScrollView.visibility = View.GONE
        val dp10 = App.dp2px(10f)
        val decoration: LinearSpacingItemDecoration = LinearSpacingItemDecoration(dp10, dp10, dp10, dp10)
        homeBinding.recyclerView.addItemDecoration(decoration)
        homeBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mOrderAdapter = StoreOrderAdapter(homeBinding.recyclerView)
        homeBinding.recyclerView.adapter = mOrderAdapter!!
        homeBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Every handled child click stores the row first; the button id then decides the action,
        // and scan, return and details each receive only the order's "id".
        mOrderAdapter!!.setOnItemChildClickListener { parentView, targetView, position ->
            val order = mOrderAdapter!!.getItem(position)
            // The order is kept so that callPhoneAction can find it again after the
            // permission callback.
            mSelectPosition = position
            mSelectItem = order
            when (targetView.id) {
                R.id.btnCancel -> {
                    val orderId = order.optString("id")
                    showCancelOrderDialog(orderId)
                }
                R.id.btnScan -> {
                    val bundle = Bundle()
                    bundle.putString("orderId", order.optString("id"))
                    onIntent(StoreScanAct::class.java, bundle)
                }
                R.id.btnReturn -> {
                    val bundle = Bundle()
                    bundle.putString("orderId", order.optString("id"))
                    onIntent(StoreReturnAct::class.java, bundle)
                }
                R.id.itemLayout -> {
                    val bundle = Bundle()
                    bundle.putString("orderId", order.optString("id"))
                    onIntent(StoreOrderDetailsAct::class.java, bundle)
                }
                R.id.btnCall -> {
                    // Either asks for the permission, with the answer arriving in onGranted or
                    // onDenied, or dials at once when it is already held.
                    if (!isHasPermissions(permissionsGroups)) {
                        hasRequestPermissions(permissionsGroups)
                    } else {
                        callPhoneAction()
                    }
                }
            }
        }
    }

    private fun setToolBarOpenStatus() {
        homeBinding.textTitle.setTextColor(Color.parseColor("#FFFFFF"))
    }

    private fun setToolBarCloseStatus() {
        homeBinding.textTitle.setTextColor(Color.parseColor("#000000"))
    }

    private fun showCancelOrderDialog(orderId: String) {
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View) {
                if (view.id == R.id.btnConfirm) {
                    onCancelOrderAction(orderId)
                }
            }
        })
        dialog.show()
        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("确定要取消该订单吗？")
        dialog.setBtnConfirm("确定")
        dialog.setBtnCancel("取消")
    }

    private fun callPhoneAction() {
        // This reads the row saved at the last item click, even if the list has reloaded since.
        val order = mSelectItem ?: return
        // A row without an "address" object gets a toast; an address without "mobile" still dials,
        // with an empty number after "tel:".
        val address = order.optJSONObject("address")
        if (address != null) {
            val mobile = address.optString("mobile", "")
            val intent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:$mobile")
            )
            // NEW_TASK lets the dial intent start even if the context is not tied to an activity
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            showToast("收件人电话有误！")
        }
    }

    /**
     * Each count is shown as text and falls back to "0" when its key is missing.
     */
    private fun setOrderCounts(obj: JSONObject) {
        val waitCount = obj.optString("unsorted", "0")
        homeBinding.textDFJCount.setText(waitCount)
        val dfhCount = obj.optString("open_orders", "0")
        homeBinding.textDJDCount.setText(dfhCount)
        val psz = obj.optString("pending_items", "0")
        homeBinding.textDQJCount.setText(psz)
    }

    private fun setOrderList(totalCount: Int, list: ArrayList<JSONObject>) {
        // Page 1 replaces the adapter data and scrolls to the top; later pages are appended.
        if (mPage == 1) {
            // 滑到最顶部
            BGARVVerticalScrollHelper.newInstance(homeBinding.recyclerView).scrollToPosition(0)
            mOrderAdapter!!.setData(list)
        } else {
            mOrderAdapter!!.addMoreData(list)
        }
        // With total 45 and 20 per page, pages 1 and 2 leave 40 rows, so loading stays on; page 3
        // adds 5, reaching 45, so load-more is closed.
        if (mOrderAdapter!!.itemCount >= totalCount) {
            homeBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // Checks the adapter after the update, so an empty first page shows the empty view and
        // hides the list.
        if (mOrderAdapter!!.itemCount == 0) {
            homeBinding.nestedScrollView.visibility = View.VISIBLE
            homeBinding.recyclerView.visibility = View.GONE
        } else {
            homeBinding.nestedScrollView.visibility = View.GONE
            homeBinding.recyclerView.visibility = View.VISIBLE
        }
    }

    // 加载商户订单统计
    private fun loadStoreOrderCountAction() {
        val params = JSONObject()
        onPostRequest2JsonAction(HttpUrls.ORDER_STATISTICS_MERCHANT_URL, params, object : IRequestCallback {
            override fun onRequestError(resObj: JSONObject?) {}

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                setOrderCounts(dataObj)
            }

            override fun onRequestFinish() {}
        })
    }

    private fun loadStoreOrderListAction() {
        val params = JSONObject()
        // Paging uses a fixed page size of 20 and an empty keyword; status comes from the selected
        // tab.
        params.put("page", mPage)
        params.put("limit", 20)
        params.put("status", mOrderStatus)
        params.put("keyword", "")
        onPostRequest2JsonAction(HttpUrls.ORDER_LIST_MERCHANT_URL, params, object : IRequestCallback {
            override fun onRequestError(resObj: JSONObject?) {
                // Page 1 is never stepped back, so mPage stays at least 1.
                if (mPage > 1) {
                    mPage--
                }
            }

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                val totalCount = dataObj.optInt("total")
                val array = dataObj.optJSONArray("rows")
                val list = ArrayList<JSONObject>()
                // Copies the "rows" array into a list of JSON objects in server order.
                for (i in 0 until array.length()) {
                    list.add(array.optJSONObject(i))
                }
                setOrderList(totalCount, list)
            }

            // Both spinners are stopped whichever one started the request, on success or error.
            override fun onRequestFinish() {
                homeBinding.refreshLayout.finishRefresh()
                homeBinding.refreshLayout.finishLoadMore()
            }
        })
    }

    // 商户取消订单
    private fun onCancelOrderAction(orderId: String) {
        // No list change happens here directly; on success the broadcast below triggers the
        // reload.
        showLoading("")
        val params = JSONObject()
        params.put("order_id", orderId)
        onPostRequest2JsonAction(HttpUrls.ORDER_CANCEL_MERCHANT_URL, params, object : IRequestCallback {
            override fun onRequestError(resObj: JSONObject?) {}

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                // Any receiver registered for this action also reloads, including this fragment's
                // HomeRecevier.
                val intent = Intent(Configs.Keys.ACTION_REFRESH_ORDER)
                requireContext().sendBroadcast(intent)
            }

            override fun onRequestFinish() {}
        })
    }


    /**
     * Registered on the host activity, so onDestroy must unregister through the same context.
     */
    private fun registerHomeReciver() {
        mRecevier = HomeRecevier(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction(Configs.Keys.ACTION_REFRESH_ORDER)
        (context as ProAct).registerReceiver(mRecevier, intentFilter)
    }

    /**
     * Ignores any other action and reloads the counts and page 1 when the order-refresh action
     * arrives.
     */
    private fun onReceiveEvent(intent: Intent) {
        if (intent.action == Configs.Keys.ACTION_REFRESH_ORDER) {
            loadStoreOrderCountAction()
            mPage = 1
            loadStoreOrderListAction()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when the receiver was never registered, which avoids unregistering one that is
        // unknown to the host.
        if (mRecevier != null) {
            (context as ProAct).unregisterReceiver(mRecevier)
        }
    }

    /**
     * Keeps a reference to the fragment and forwards every broadcast it receives to
     * onReceiveEvent.
     */
    class HomeRecevier(fragment: HomeStoreFragment) : BroadcastReceiver() {
        var mFragment = fragment
        override fun onReceive(context: Context, intent: Intent) {
            mFragment.onReceiveEvent(intent)
        }
    }

}
