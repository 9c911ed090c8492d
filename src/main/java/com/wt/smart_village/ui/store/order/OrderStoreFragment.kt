/*
 * Shows a store's order list under five status tabs, with keyword search, pull-to-refresh and
 * paged loading through a POST request. Every reload path (first display, tab change, search
 * action, clearing the search box, refresh, load more and the refresh broadcast) sets mPage and
 * then calls loadOrderListAction. That method's success callback hands the rows to setOrderList,
 * which replaces or appends the adapter data. Row buttons open the detail, scan or return screens
 * with the order id, dial the recipient after the CALL_PHONE permission check, or confirm and post
 * a cancellation. A successful cancellation sends a broadcast, and this fragment's own receiver
 * turns it into a first-page reload.
 */
package com.wt.smart_village.ui.store.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper

import com.androidkun.xtablayout.XTabLayout
import com.hjq.permissions.XXPermissions
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.FragmentTabStoreOrderBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProFragment
import com.wt.smart_village.ui.store.order.act.StoreOrderDetailsAct
import com.wt.smart_village.ui.store.order.act.StoreReturnAct
import com.wt.smart_village.ui.store.order.act.StoreScanAct
import com.wt.smart_village.ui.store.order.adapter.StoreOrderAdapter
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration

import org.json.JSONObject

class OrderStoreFragment : ProFragment() {

    /**
     * Assigned in getRootView; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var orderBinding: FragmentTabStoreOrderBinding
    /**
     * The same array is used for the permission check, the request and the settings screen opened
     * from onDenied.
     */
    private val permissionsGroups = arrayOf("android.permission.CALL_PHONE")
    /**
     * Tab positions, not labels, decide the status code sent; see onTabSelected.
     */
    private val TAB_ARR = arrayListOf("未分拣", "未取货", "配送中", "已配送", "已取消")
    var mAdapter: StoreOrderAdapter? = null
    private var mRecevier: RefreshOrderRecevier? = null

    /**
     * 1-based page number sent as "page". Page 1 replaces the list and later pages append to it.
     * onRequestError rolls it back after a failed load-more.
     */
    var mPage = 1
    /**
     * Keyword snapshot taken only when page 1 loads, so later pages of a search keep the same term
     * even if the box is edited meanwhile.
     */
    private var mKeywords = ""
    /**
     * Status code sent with each request; the starting value 1 matches the first tab.
     */
    var mOrderStatus = 1
    private var mSelectPosition = -1
    private var mSelectItem: JSONObject? = null

    override fun getRootView(inflater: LayoutInflater): View {
        orderBinding = FragmentTabStoreOrderBinding.inflate(inflater)
        return orderBinding.root
    }

    /**
     * Top padding is the status bar height plus 10dp. The receiver is registered here, so refresh
     * broadcasts are handled from then on.
     */
    override fun initView() {
        orderBinding.parentLayout.setPadding(
            0,
            getStatusBarHeight() + App.dp2px(10f), 0, 0
        )
        initTabLayout()
        initRefreshLayout()
        initRecyclerView()
        registerRefreshReciver()
    }

    override fun initListener() {
        orderBinding.editKeyword.addTextChangedListener(object : TextWatcher {
            // Reloads only when the trimmed text becomes empty, so clearing the box (or leaving
            // only spaces) brings back the unfiltered list. Non-empty input waits for the search
            // action. Page 1 makes loadOrderListAction re-read the now-empty keyword.
            override fun afterTextChanged(s: Editable) {
                if (getKeywords().isEmpty()) {
                    onHideSoftInput(orderBinding.editKeyword)
                    showLoading("")
                    mPage = 1
                    loadOrderListAction()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        orderBinding.editKeyword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Before the reload it scrolls to the top and clears the no-more-data state, since
                // the previous query may have reached its end. Returning true consumes the search
                // action; other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onHideSoftInput(orderBinding.editKeyword)
                    BGARVVerticalScrollHelper.newInstance(orderBinding.includeView.recyclerView)
                        .scrollToPosition(0)
                    orderBinding.includeView.refreshLayout.resetNoMoreData()
                    showLoading("")
                    mPage = 1
                    loadOrderListAction()
                    return true
                }
                return false
            }
        })
    }

    override fun initData() {
        showLoading("")
        mPage = 1
        loadOrderListAction()
    }

    /**
     * Dials using mSelectItem, which was stored by the tap that started the permission request.
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        super.onGranted(permissions, all)
        callPhoneAction()
    }

    /**
     * The dialog's confirm button opens the system permission page for CALL_PHONE; any other
     * button only closes it. The back key can dismiss the dialog, but a touch outside it cannot.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        super.onDenied(permissions, never)
        val dialog = TipsDialog(getContext(), object : TipsDialog.OnClick {
            override fun click(view: View?) {
                if (view!!.id == R.id.btnConfirm) {
                    XXPermissions.startPermissionActivity(getContext()!!, permissionsGroups)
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

    private fun initTabLayout() {
        orderBinding.xTabLayout.tabMode = 0
        for (item in TAB_ARR) {
            orderBinding.xTabLayout.addTab(orderBinding.xTabLayout.newTab().setText(item))
        }
        orderBinding.xTabLayout.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                val index = tab!!.position
                // Positions 0–3 send statuses 1–4, e.g. index 2 sends 3. Position 4 sends 7
                // instead of 5. The no-more-data state is reset because the new status starts its
                // list over.
                if (index == 4) {
                    //已取消
                    mOrderStatus = 7
                } else {
                    mOrderStatus = (index + 1)
                }
                orderBinding.includeView.refreshLayout.resetNoMoreData()
                showLoading("")
                mPage = 1
                loadOrderListAction()
            }

            override fun onTabReselected(tab: XTabLayout.Tab?) {}

            override fun onTabUnselected(tab: XTabLayout.Tab?) {}

        })
    }

    private fun initRefreshLayout() {
        // Both colours have alpha 00, so they are fully transparent and whatever lies behind them
        // shows through.
        orderBinding.includeView.refreshLayout.setBackgroundColor(Color.parseColor("#00000000"))
        orderBinding.includeView.emptyLayout.emptyLayout.setBackgroundColor(Color.parseColor("#00000000"))

        orderBinding.includeView.refreshLayout.setEnableLoadMore(true)
        orderBinding.includeView.refreshLayout.setEnableRefresh(true)
        // A page-1 reload also re-reads the current keyword text.
        orderBinding.includeView.refreshLayout.setOnRefreshListener {
            mPage = 1
            loadOrderListAction()
        }
        // The page is raised before the request. If the request fails, onRequestError lowers it
        // again so the next attempt asks for the same page.
        orderBinding.includeView.refreshLayout.setOnLoadMoreListener {
            mPage += 1
            loadOrderListAction()
        }
    }

    private fun initRecyclerView() {
        // Stays hidden until setOrderList finds zero items.
        orderBinding.includeView.emptyLayout.emptyLayout.visibility = View.GONE
        val w = 10f
        // 10dp converted to pixels is used for all four spacing arguments of the decoration.
        val space = App.dp2px(w)
        val h = 10f
        val mTopAndBottomHeight = App.dp2px(h)
        orderBinding.includeView.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                space, space,
                mTopAndBottomHeight, mTopAndBottomHeight
            )
        )
        orderBinding.includeView.recyclerView.layoutManager = LinearLayoutManager(getContext())
        mAdapter = StoreOrderAdapter(orderBinding.includeView.recyclerView)
        orderBinding.includeView.recyclerView.adapter = mAdapter!!
        orderBinding.includeView.recyclerView.itemAnimator = DefaultItemAnimator()

        // Rows are the JSONObjects from the list response. optString returns an empty string when
        // "id" is missing, so navigation still happens with that value.
        mAdapter!!.setOnItemChildClickListener { parent, childView, position ->
            val itemObj = mAdapter!!.getItem(position)
            // The row is stored for every child click because callPhoneAction may run later,
            // after the permission result, rather than inside this handler.
            mSelectPosition = position
            mSelectItem = itemObj
            when (childView.id) {
                R.id.itemLayout -> {
                    val bundle = Bundle()
                    bundle.putString("orderId", itemObj.optString("id"))
                    onIntent(StoreOrderDetailsAct::class.java, bundle)
                }
                R.id.btnScan -> {
                    val bundle = Bundle()
                    bundle.putString(
                        "orderId",
                        itemObj.optString("id")
                    )
                    onIntent(StoreScanAct::class.java, bundle)
                }
                R.id.btnReturn -> {
                   val bundle = Bundle()
                   bundle.putString("orderId", itemObj.optString("id"))
                   onIntent(StoreReturnAct::class.java, bundle)
                }
                R.id.btnCall -> {
                    // When the permission is missing, this tap only requests it. Dialing then
                    // happens in onGranted, and onDenied shows the settings prompt.
                    if (!isHasPermissions(permissionsGroups)) {
                        hasRequestPermissions(permissionsGroups)
                    } else {
                        callPhoneAction()
                    }
                }
                // Nothing is posted until the user presses confirm in the dialog.
                R.id.btnCancel -> {
                    val orderId = itemObj.optString("id")
                    showCancelOrderDialog(orderId)
                }
            }
        }
    }

    private fun showCancelOrderDialog(orderId: String) {
        val dialog = TipsDialog(getContext(), object : TipsDialog.OnClick {
            override fun click(view: View?) {
                // Clicks on any other dialog view, such as its cancel button, do nothing here.
                if (view!!.id == R.id.btnConfirm) {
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
        // The row comes from mSelectItem, which is set by the last item-child click. onGranted
        // also calls this after the permission prompt started from that same tap.
        val itemObj = mSelectItem ?: return
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call. The
        // toast appears only when the row has no "address" object.
        val addressObj = itemObj.optJSONObject("address")
        if (addressObj != null) {
            val mobile = addressObj.optString("mobile", "")
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            showToast("收件人电话有误！")
        }
    }

    override fun processLogic(savedInstanceState: Bundle?) {

    }

    private fun getKeywords(): String {
        return orderBinding.editKeyword.text.toString().trim()
    }

    /**
     * Page 1 replaces the data and scrolls to the top; later pages append. Once the item count
     * reaches total, load-more stops. For example, with total 65 and limit 30, page 1 gives 30
     * rows, page 2 gives 60 and page 3 gives 65, which ends paging. The empty view replaces the
     * list whenever the adapter holds no rows.
     */
    private fun setOrderList(total: Int, orderList: ArrayList<JSONObject>) {
        if (mPage == 1) {
            mAdapter!!.data = orderList
            val helper = BGARVVerticalScrollHelper.newInstance(orderBinding.includeView.recyclerView)
            helper.scrollToPosition(0)
        } else {
            mAdapter!!.addMoreData(orderList)
        }
        if (mAdapter!!.itemCount >= total) {
            orderBinding.includeView.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        if (mAdapter!!.itemCount == 0) {
            orderBinding.includeView.emptyLayout.emptyLayout.visibility = View.VISIBLE
            orderBinding.includeView.recyclerView.visibility = View.GONE
        } else {
            orderBinding.includeView.emptyLayout.emptyLayout.visibility = View.GONE
            orderBinding.includeView.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * The body carries page, a fixed limit of 30 and the status. "keyword" is added only when it
     * is non-empty.
     */
    private fun loadOrderListAction() {
        val postObj = JSONObject()
        postObj.put("page", mPage)
        postObj.put("limit", 30)
        postObj.put("status", mOrderStatus)
        // Only a first-page load refreshes the keyword, which keeps paging consistent within one
        // search.
        if (mPage == 1) {
            mKeywords = getKeywords()
        }
        val keywords = mKeywords
        if (keywords.length > 0) {
            postObj.put("keyword", keywords)
        }
        onPostRequest2JsonAction(HttpUrls.ORDER_LIST_MERCHANT_URL, postObj, object : IRequestCallback{
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // The response is expected to hold data.total and a data.rows array. Each row is
                // copied into a list for the adapter.
                val dataObj = resObj!!.optJSONObject("data")
                val totalCount = dataObj.optInt("total")
                val orderArr = dataObj.optJSONArray("rows")
                val orderList = arrayListOf<JSONObject>()
                for (i in 0 until orderArr.length()) {
                    orderList.add(orderArr.optJSONObject(i))
                }
                setOrderList(totalCount, orderList)
            }

            // For example, a load-more from page 2 to page 3 that fails goes back to 2. A failed
            // page-1 load leaves mPage at 1.
            override fun onRequestError(resObj: JSONObject?) {
                if (mPage > 1) {
                    mPage -= 1
                }
            }

            // Stops both the refresh and the load-more animations, since this method cannot tell
            // which gesture started the request.
            override fun onRequestFinish() {
                orderBinding.includeView.refreshLayout.finishRefresh()
                orderBinding.includeView.refreshLayout.finishLoadMore()
            }

        })
    }

    /**
     * After a successful cancel, the server message is shown and ACTION_REFRESH_ORDER is
     * broadcast. The list reloads through the receiver instead of a direct call, and other
     * receivers registered for that action get the broadcast too.
     */
    private fun onCancelOrderAction(orderId: String) {
        showLoading("")
        val postObj = JSONObject()
        postObj.put("order_id", orderId)
        onPostRequest2JsonAction(HttpUrls.ORDER_CANCEL_MERCHANT_URL, postObj, object: IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                val intent = Intent(Configs.Keys.ACTION_REFRESH_ORDER)
                getContext()!!.sendBroadcast(intent)
            }

            override fun onRequestFinish() {

            }
            override fun onRequestError(resObj: JSONObject?) {

            }

        })
    }

    /**
     * Registers on the host context for the refresh action only; onDestroy unregisters it.
     */
    private fun registerRefreshReciver() {
        mRecevier = RefreshOrderRecevier(this)
        val filter = IntentFilter()
        filter.addAction(Configs.Keys.ACTION_REFRESH_ORDER)
        requireContext().registerReceiver(mRecevier, filter)
    }

    /**
     * Reloads page 1 with the current tab status and keyword text. No loading dialog is shown on
     * this path.
     */
    private fun onRecevierEvent(intent: Intent) {
        when (intent.action) {
            Configs.Keys.ACTION_REFRESH_ORDER -> {
                mPage = 1
                loadOrderListAction()
            }
        }
    }

    /**
     * mRecevier is non-null only once initView has registered it, so unregistering is skipped
     * otherwise.
     */
    override fun onDestroy() {
        if (mRecevier != null) {
            requireContext().unregisterReceiver(mRecevier)
        }
        super.onDestroy()
    }

    /**
     * Keeps a reference to the fragment and passes each received intent to onRecevierEvent.
     */
    class RefreshOrderRecevier(var fragment: OrderStoreFragment): BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            fragment.onRecevierEvent(intent)
        }
    }

}
