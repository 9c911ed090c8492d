/*
 * Shows a paged list of orders that can be filtered by tab and by keyword, and sends each row's
 * buttons to the detail, payment, comment, confirm-receipt or dialer screens. A tab change, a
 * search, pull-to-refresh, the refresh broadcast and a successful confirm all reset mPage to 1 and
 * call loadOrderListAction. Load-more increments mPage instead. The reply goes through
 * setOrderList, which replaces or appends adapter rows. Every row click saves the row in
 * mSelectItem, which callPhoneAction reads later, even after a permission request returns through
 * onGranted. The broadcast receiver registered in initView is unregistered in onDestroy.
 */
package com.wt.smart_village.ui.client.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper

import com.androidkun.xtablayout.XTabLayout
import com.hjq.permissions.XXPermissions
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.FragmentTabClientOrderBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProFragment
import com.wt.smart_village.ui.client.order.act.OrderCommentAct
import com.wt.smart_village.ui.client.order.act.OrderDetailsAct
import com.wt.smart_village.ui.client.order.act.OrderPayAct
import com.wt.smart_village.ui.client.order.adapter.OrderAdapter
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration

import org.json.JSONObject

class OrderFragment : ProFragment() {

    /**
     * Assigned in getRootView, so touching it before the view is inflated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderBinding: FragmentTabClientOrderBinding
    /**
     * Created in initRecyclerView and dereferenced with !! everywhere else, so list results must
     * not arrive before initView has run.
     */
    var mAdapter: OrderAdapter? = null
    /**
     * Tab position sent unchanged as the request's "status" field; 0, the first tab, is the
     * starting value.
     */
    var mOrderStatus = 0

    /**
     * Kept so that onDestroy unregisters the same instance that registerRefreshReciver registered.
     */
    private var mRecevier: RefreshOrderRecevier? = null
    /**
     * Used for the permission check, for the request and for the settings page opened after a
     * denial.
     */
    private val permissionsGroups = arrayOf("android.permission.CALL_PHONE")

    /**
     * Titles in display order; because a tab's position is sent as the status, reordering these
     * entries changes what the server is asked for.
     */
    private val TAB_ARR = arrayListOf(
        "全部", "分拣中", "待取货", "配送中", "已配送",
        "待评价", "已完成", "已取消"
    )

    /**
     * 1-based page for the next request: 1 replaces the list, higher values append, and a failed
     * request rolls it back.
     */
    var mPage = 1
    var mSelectPosition = -1
    /**
     * Holds the last clicked row, because the permission callback that dials later has no position
     * to look it up.
     */
    private var mSelectItem: JSONObject? = null
    /**
     * Keyword frozen when page 1 loads, so later pages keep the same filter: after searching
     * "abc", typing "abcd" without submitting and then scrolling, page 2 still asks for "abc".
     */
    private var mKeywords = ""

    override fun getRootView(inflater: LayoutInflater): View {
        orderBinding = FragmentTabClientOrderBinding.inflate(inflater)
        return orderBinding.root
    }

    override fun processLogic(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        // The top padding is the status bar height plus 10dp, so the content starts below the
        // status bar.
        orderBinding.parentLayout.setPadding(0, getStatusBarHeight() + App.dp2px(10f), 0, 0)
        // Tabs are added before the selection listener is attached, so adding them sends no
        // request; the first load comes from initData.
        initTabLayout()
        initRefreshLayout()
        initRecyclerView()
        registerRefreshReciver()
    }

    override fun initListener() {
        orderBinding.editKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {


            }

            override fun afterTextChanged(p0: Editable?) {
                // Reacts only when the trimmed text becomes empty, so clearing the search box
                // reloads page 1 without a keyword; non-empty edits wait for the search key.
                if (getKeywords().isEmpty()) {
                    onHideSoftInput(orderBinding.editKeyword)
                    showLoading("")
                    mPage = 1
                    loadOrderListAction()
                }
            }

        })

        orderBinding.editKeyword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onHideSoftInput(orderBinding.editKeyword)

                // Jumps back to the top and re-enables load-more, which an earlier result set may
                // have turned off by reaching its end.
                BGARVVerticalScrollHelper.newInstance(orderBinding.includeView.recyclerView)
                    .scrollToPosition(0)
                orderBinding.includeView.refreshLayout.resetNoMoreData()
                showLoading("")
                mPage = 1
                loadOrderListAction()
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }
    }

    override fun initData() {
        showLoading("")
        mPage = 1
        loadOrderListAction()
    }

    /**
     * 权限申请成功回调
     */
    override fun onGranted(permissions: List<String>, all: Boolean) {
        super.onGranted(permissions, all)
        // Dials for the row saved in mSelectItem when the call button was tapped.
        callPhoneAction()
    }

    /**
     * 权限申请失败回调
     */
    override fun onDenied(permissions: List<String>, never: Boolean) {
        super.onDenied(permissions, never)
        // Shown on every denial, whatever the never flag says; only the confirm button opens the
        // permission settings page.
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                if (view!!.id == R.id.btnConfirm) {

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

    private fun initTabLayout() {
        orderBinding.xTabLayout.setTabMode(0)
        TAB_ARR.forEach { item ->
            orderBinding.xTabLayout.addTab(orderBinding.xTabLayout.newTab().setText(item))
        }

        orderBinding.xTabLayout.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                // The tapped tab's index becomes the status filter, and the list restarts at page
                // 1.
                mOrderStatus = tab!!.position
                showLoading("")
                mPage = 1
                loadOrderListAction()
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {

            }

            override fun onTabReselected(tab: XTabLayout.Tab?) {

            }

        })
    }

    private fun initRefreshLayout() {
        // Transparent backgrounds let the parent layout show through both the list and the empty
        // view.
        orderBinding.includeView.refreshLayout.setBackgroundColor(Color.parseColor("#00000000"))
        orderBinding.includeView.emptyLayout.emptyLayout.setBackgroundColor(
            Color.parseColor("#00000000")
        )

        orderBinding.includeView.refreshLayout.setEnableLoadMore(true)
        orderBinding.includeView.refreshLayout.setEnableRefresh(true)
        //添加刷新功能
        orderBinding.includeView.refreshLayout.setOnRefreshListener {
            // Keeps the current tab; because the page is 1, the keyword is read again from the
            // field.
            mPage = 1
            loadOrderListAction()
        }
        //加载更多
        orderBinding.includeView.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request; onRequestError decrements it, so if page 2 fails
            // mPage returns to 1 and the next load-more asks for page 2 again.
            mPage++
            loadOrderListAction()
        }
    }

    private fun initRecyclerView() {
        // Stays hidden until setOrderList finds the adapter empty.
        orderBinding.includeView.emptyLayout.emptyLayout.visibility = View.GONE
        val spacing = App.dp2px(10f)

        orderBinding.includeView.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                spacing,
                App.dp2px(10f),
                spacing,
                spacing
            )
        )

        orderBinding.includeView.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = OrderAdapter(orderBinding.includeView.recyclerView)
        orderBinding.includeView.recyclerView.adapter = mAdapter!!
        orderBinding.includeView.recyclerView.itemAnimator = DefaultItemAnimator()

        // Branches on the id of the tapped child view; an id not listed only updates the saved
        // selection.
        mAdapter!!.setOnItemChildClickListener { _, view, position ->
            val itemData = mAdapter!!.getItem(position)
            mSelectPosition = position
            mSelectItem = itemData

            when (view.id) {
                R.id.itemLayout -> {
                    //订单详情
                    val bundle = Bundle()
                    bundle.putString("orderId", itemData.optString("id"))
                    onIntent(OrderDetailsAct::class.java, bundle)
                }
                R.id.textCall -> {
                    // 拨打电话
                    val deliveyPersonnel = itemData.optJSONObject("delivery_personnel")
                    // A missing delivery_personnel means no one has taken the order yet, so this
                    // stops before any permission prompt.
                    if (deliveyPersonnel == null) {
                        showToast("等待配送人员接单...")
                        return@setOnItemChildClickListener
                    }

                    // Without the permission it asks for it and returns; onGranted then dials
                    // using the saved row.
                    if (!isHasPermissions(permissionsGroups)) {
                        hasRequestPermissions(permissionsGroups)
                        return@setOnItemChildClickListener
                    }

                    callPhoneAction()
                }

                R.id.btnPay -> {
                    //支付
                    val obj = JSONObject()
                    obj.put("orderId", itemData.optString("id"))
                    // The row's unpaid_amount, not a total, is what the payment screen receives as
                    // orderPrice.
                    obj.put("orderPrice", itemData.optString("unpaid_amount"))
                    // A fixed 900 (15 * 60), not read from the row.
                    obj.put("endTime", 15 * 60)
                    obj.put("orderSn", itemData.optString("order_sn"))

                    val bundle = Bundle()
                    // The payment data travels as one JSON string under "orderInfo".
                    bundle.putString("orderInfo", obj.toString())
                    onIntent(OrderPayAct::class.java, bundle)
                }

                R.id.btnConfirm -> {
                    // 确认收货
                    showConfirmDialog(itemData.optString("id"))
                }

                R.id.btnComment -> {
                    // 去评论
                    val bundle = Bundle()
                    bundle.putString("orderId", itemData.optString("id"))
                    onIntent(OrderCommentAct::class.java, bundle)
                }

            }
        }
    }

    private fun getKeywords(): String {
        // Trimmed, so a field holding only spaces counts as empty.
        return orderBinding.editKeyword.text.toString().trim()
    }

    /**
     * 显示确认收货弹窗
     */
    private fun showConfirmDialog(orderId: String) {
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                if (view!!.id == R.id.btnConfirm) {
                    // The loading state starts only after the user presses confirm; cancelling
                    // sends nothing.
                    showLoading("")
                    onConfirmOrderAction(orderId)
                }
            }
        })

        dialog.show()
        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("是否确认收货？")
        dialog.setBtnConfirm("确认")
        dialog.setBtnCancel("取消")
    }

    /**
     * Reads the row saved in mSelectItem, so it must only run after an item click has set it.
     */
    private fun callPhoneAction() {
        // Returns silently if no row has been clicked yet.
        val itemData = mSelectItem ?: return
        val deliveryPersonnel = itemData.optJSONObject("delivery_personnel")
        if (deliveryPersonnel != null) {
            // With no mobile the URI is just "tel:", so ACTION_DIAL opens the dialer with no
            // number filled in.
            val deliveryMobile = deliveryPersonnel.optString("mobile", "")
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$deliveryMobile"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } else {
            showToast("收件人电话有误！")
        }
    }

    private fun setOrderList(totalCount: Int, list: ArrayList<JSONObject>) {
        // Page 1 replaces the rows; any later page is appended.
        if (mPage == 1) {
            mAdapter!!.setData(list)
        } else {
            mAdapter!!.addMoreData(list)
        }

        // Compares against the server total after merging: with a total of 120 and a limit of 50,
        // pages give 50, 100 and then 120, and 120 >= 120 stops load-more. A total of 0 stops it
        // at once.
        if (mAdapter!!.itemCount >= totalCount) {
            //没有更多数据
            orderBinding.includeView.refreshLayout.finishLoadMoreWithNoMoreData()
        }

        // Shows exactly one of the empty view or the list, based on the merged count.
        if (mAdapter!!.itemCount == 0) {
            orderBinding.includeView.emptyLayout.emptyLayout.visibility = View.VISIBLE
            orderBinding.includeView.recyclerView.visibility = View.GONE
        } else {
            orderBinding.includeView.emptyLayout.emptyLayout.visibility = View.GONE
            orderBinding.includeView.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun loadOrderListAction() {
        val obj = JSONObject()
        obj.put("page", mPage)
        // Fixed page size of 50; the itemCount-versus-total check depends on pages being appended
        // in order.
        obj.put("limit", 50)
        obj.put("status", mOrderStatus)

        // The keyword is read again only on page 1, so paging never changes the filter halfway
        // through.
        if (mPage == 1) {
            mKeywords = getKeywords()
        }
        val keywords = mKeywords
        if (keywords.isNotEmpty()) {
            obj.put("keyword", keywords)
        }

        onPostRequest2JsonAction(HttpUrls.ORDER_LIST_URL, obj, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // The reply must carry a data object holding total and rows.
                val data = resObj!!.optJSONObject("data")
                val total = data.optInt("total")
                val rows = data.optJSONArray("rows")
                val list = ArrayList<JSONObject>()

                // Copies rows in server order into the list handed to setOrderList.
                for (i in 0 until rows.length()) {
                    val item = rows.optJSONObject(i)
                    list.add(item)
                }
                setOrderList(total, list)
            }

            override fun onRequestError(resObj: JSONObject?) {
                // Undoes the increment from load-more so the same page is requested next time;
                // page 1 is never lowered.
                if (mPage > 1) {
                    mPage--
                }
            }

            override fun onRequestFinish() {
                // Both are finished whichever gesture started the load, so neither spinner is left
                // running.
                orderBinding.includeView.refreshLayout.finishRefresh()
                orderBinding.includeView.refreshLayout.finishLoadMore()
            }

        })
    }

    private fun onConfirmOrderAction(orderId: String) {
        val obj = JSONObject()
        // The server expects the key "order_id" here, while the screens opened from this list take
        // "orderId".
        obj.put("order_id", orderId)

        onPostRequest2JsonAction(HttpUrls.ORDER_CONFIRM_URL, obj, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                // Reloads from page 1 so the confirmed order's new status appears.
                mPage = 1
                loadOrderListAction()
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {

            }

        })
    }

    private fun registerRefreshReciver() {
        mRecevier = RefreshOrderRecevier(this@OrderFragment)
        val intentFilter = IntentFilter()
        // Only this action reaches the receiver.
        intentFilter.addAction(Configs.Keys.ACTION_REFRESH_ORDER)
        requireContext().registerReceiver(mRecevier, intentFilter)
    }

    private fun onRecevierEvent(intent: Intent) {
        val action = intent.action
        // Any other action is ignored; this one reloads page 1 with the current tab and the text
        // now in the field.
        if (action == Configs.Keys.ACTION_REFRESH_ORDER) {
            //刷新订单列表
            mPage = 1
            loadOrderListAction()
        }
    }

    override fun onDestroy() {
        // Skipped when registration never happened, since the field is only set in
        // registerRefreshReciver.
        if (mRecevier != null) {
            requireContext().unregisterReceiver(mRecevier)
        }
        super.onDestroy()
    }

    /**
     * A nested class given the fragment explicitly; it can still call the private onRecevierEvent
     * because it is declared inside OrderFragment.
     */
    class RefreshOrderRecevier(var fragment: OrderFragment) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            fragment.onRecevierEvent(intent)
        }
    }
}
