/*
 * Shows a merchant's order details: it loads the order named by the orderId extra with a POST
 * request, fills the bound views and two lists, and reloads on pull-to-refresh or when a refresh
 * broadcast arrives. initView hides the scroll content and the action bar; they first appear when
 * setOrderDetails runs after a successful response. setOrderDetails stores the JSON in
 * mDetailsObj, which the copy, call and status code later read with non-null assertions. The
 * numeric status decides which buttons and sections show, and whether packages go to the
 * pickup-code grid or the package list. A successful cancel sends the same broadcast this activity
 * listens for, so the page reloads itself.
 */
package com.wt.smart_village.ui.store.order.act

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity

import com.hjq.permissions.XXPermissions
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActStoreOrderDetailsBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.BaseSDPath
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.store.order.adapter.StoreOrderPackageAdapter
import com.wt.smart_village.ui.store.order.adapter.StoreOrderReceiveCodeAdapter
import com.wt.smart_village.utils.StringUtils
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.recyclerview.GridSpacingItemDecoration
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration

import java.io.File

import org.json.JSONObject

/**
 * description: 商户端 - 订单详情页面
 */
class StoreOrderDetailsAct : ProAct() {

    /**
     * This is lateinit, so any access before getRootView has assigned it throws.
     */
    lateinit var detailsBinding: ActStoreOrderDetailsBinding

    /**
     * Created in the init methods; setOrderReceiveCodeList and setOrderPackageList replace their
     * contents after each load.
     */
    private var mReceiveCodeAdapter: StoreOrderReceiveCodeAdapter? = null
    private var mPackageAdapter: StoreOrderPackageAdapter? = null

    /**
     * Kept so that onDestroy unregisters the same instance that registerRefreshReciver registered.
     */
    private var mRecevier: RefreshOrderRecevier? = null

    /**
     * Null until the first successful details response, and replaced on every reload.
     */
    private var mDetailsObj: JSONObject? = null

    /**
     * The only runtime permission checked before dialing; it is also passed to the settings screen
     * after a denial.
     */
    private val permissionsGroups = arrayOf("android.permission.CALL_PHONE")

    override fun getRootView(): View {
        detailsBinding = ActStoreOrderDetailsBinding.inflate(layoutInflater)
        return detailsBinding.root
    }

    override fun initView() {
        setTitle("订单详情")

        initRefreshLayout()

        initReceiveCodeRecyclerView()
        initRecyclerView()

        registerRefreshReciver()

        // 必须，先隐藏
        detailsBinding.nestedScrollView.visibility = View.GONE
        // funLayout holds the action buttons, and setOrderStatus shows it again only for statuses
        // 1, 2 and 3.
        detailsBinding.funLayout.visibility = View.GONE
    }

    override fun initListener() {
        // 复制订单编号
        detailsBinding.imgCopy.setOnClickListener {
            copyOrderCode()
        }
        // 配送电话
        detailsBinding.textCall.setOnClickListener {
            // Without delivery_personnel there is no number to dial, so a toast is shown instead;
            // callPhoneAction relies on this check having passed.
            val deliveryObj = mDetailsObj!!.optJSONObject("delivery_personnel")
            if (deliveryObj == null) {
                showToast("等待配送人员接单...")
                return@setOnClickListener
            }

            // If the permission is missing it is requested and onGranted finishes the dial;
            // otherwise the dialer opens at once.
            if (!(isHasPermissions(permissionsGroups))) {
                hasRequestPermissions(permissionsGroups)
            } else {
                callPhoneAction()
            }
        }
        // 返回商户
        detailsBinding.btnReturn.setOnClickListener {
            // Both target screens receive the same orderId extra that opened this one.
            val builder = Bundle()
            builder.putString("orderId", getOrderId())
            onIntent(StoreReturnAct::class.java, builder)
        }
        // 开始取件
        detailsBinding.btnPicking.setOnClickListener {
            val builder = Bundle()
            builder.putString("orderId", getOrderId())
            onIntent(StoreScanAct::class.java, builder)
        }
        // 取消订单
        detailsBinding.btnCancel.setOnClickListener {
            showCancelOrderDialog()
        }
    }

    override fun initData() {
        // Only the first load shows the loading indicator; pull-to-refresh and broadcast reloads
        // call loadOrderDetailsAction directly.
        showLoading("")
        // 加载订单详情数据
        loadOrderDetailsAction()
    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        super.onGranted(permissions, all)
        // Reached after the request from the call button succeeds; it dials the delivery number
        // that handler already checked.
        callPhoneAction()
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        super.onDenied(permissions, never)
        TipsDialog(context,object : TipsDialog.OnClick {
            override fun click(v: View?) {
                // Only the confirm button id opens the permission settings page; other clicks do
                // nothing here.
                if (v!!.id == R.id.btnConfirm) {
                    // 跳转权限设置页面
                    XXPermissions.startPermissionActivity(
                        context,
                        permissionsGroups
                    )
                }
            }
        }).apply {
            setCancelable(true)
            // The dialog can be cancelled, but a touch outside it does not close it.
            setCanceledOnTouchOutside(false)
            show()
            setTextTitle("温馨提示")
            setTextTips("请在设置-应用-乡村服务-权限管理中开启电话权限，否则可能会影响功能体验")
            setBtnCancel("取消")
            setBtnConfirm("去设置")
        }
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefreshLayout() {
        // Load-more is enabled with auto-load off; its listener just finishes, and each details
        // response ends it with no more data, so no paging ever happens.
        detailsBinding.refreshLayout.setEnableLoadMore(true)
        detailsBinding.refreshLayout.setEnableAutoLoadMore(false)

        detailsBinding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh re-requests the whole order, and onRequestFinish ends the refresh
            // state.
            loadOrderDetailsAction()
        }

        detailsBinding.refreshLayout.setOnLoadMoreListener {
            detailsBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * 初始化取件码recyclerview
     */
    private fun initReceiveCodeRecyclerView() {
        detailsBinding.rvCode.setHasFixedSize(true)
        // Nested scrolling is turned off so the grid moves with its parent instead of scrolling by
        // itself.
        detailsBinding.rvCode.isNestedScrollingEnabled = false
        detailsBinding.rvCode.isFocusableInTouchMode = false

        val itemDecSize10 = App.dp2px(10f)
        // Two spans, matching the GridLayoutManager below, with 10dp spacing converted to pixels.
        val itemDec = GridSpacingItemDecoration(2, itemDecSize10, false)
        detailsBinding.rvCode.addItemDecoration(itemDec)
        detailsBinding.rvCode.layoutManager = GridLayoutManager(context, 2)

        mReceiveCodeAdapter = StoreOrderReceiveCodeAdapter(detailsBinding.rvCode)
        detailsBinding.rvCode.adapter = mReceiveCodeAdapter
        detailsBinding.rvCode.itemAnimator = DefaultItemAnimator()

        mReceiveCodeAdapter!!.setOnItemChildClickListener { _, _, position ->
            val itemObj = mReceiveCodeAdapter!!.getItem(position)
        }
    }

    /**
     * 初始化recyclerview
     */
    private fun initRecyclerView() {
        detailsBinding.recyclerView.setHasFixedSize(true)
        detailsBinding.recyclerView.isNestedScrollingEnabled = false
        detailsBinding.recyclerView.isFocusableInTouchMode = false

        val itemDecSize10 = App.dp2px(10f)
        val itemDecBottom = App.dp2px(10f)
        // Both spacing values are 10dp converted to pixels by App.dp2px.
        val itemDec = LinearSpacingItemDecoration(
            0, 0,
            itemDecSize10, itemDecBottom
        )
        detailsBinding.recyclerView.addItemDecoration(itemDec)
        detailsBinding.recyclerView.layoutManager = LinearLayoutManager(context)

        mPackageAdapter = StoreOrderPackageAdapter(detailsBinding.recyclerView)
        detailsBinding.recyclerView.adapter = mPackageAdapter
        detailsBinding.recyclerView.itemAnimator = DefaultItemAnimator()

        mPackageAdapter!!.setOnItemChildClickListener { _, view, position ->
            val itemObj = mPackageAdapter!!.getItem(position)
            // Only textPreImg clicks are handled; they open a full-screen preview of that row's
            // package_image.
            when (view.id) {
                R.id.textPreImg -> {
                    val saveImgDir = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
                    val builder = BGAPhotoPreviewActivity.IntentBuilder(context)
                        .saveImgDir(null)
                    builder.previewPhoto(itemObj.optString("package_image"))
                    startActivity(builder.build())
                }
            }
        }
    }

    /**
     * # -------------------------------- 业务 -----------------------------------
     */

    /**
     * 获取订单编号
     */
    private fun getOrderId(): String {
        // Returns "" when there are no extras or no orderId key, so requests then send an empty
        // order_id.
        val args = intent.extras ?: return ""
        return args.getString("orderId","")
    }

    /**
     * 复制订单编号
     */
    private fun copyOrderCode() {
        // Copies the order_sn of the last loaded details; the clip has no label.
        val copyString = mDetailsObj!!.optString("order_sn")
        val mClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(null, copyString)
        mClipboardManager.setPrimaryClip(clipData)

        showToast("订单编号已复制到粘贴板")
    }

    /**
     * 呼叫电话
     */
    private fun callPhoneAction() {
        val deliveryObj = mDetailsObj!!.optJSONObject("delivery_personnel")
        val mobile = deliveryObj!!.optString("mobile")
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call,
        // which is why the delivery person's mobile goes into a tel: URI.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${mobile}"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * 取消订单对话框
     */
    private fun showCancelOrderDialog() {
        TipsDialog(context,object : TipsDialog.OnClick {
            override fun click(v: View?) {
                // Only the confirm button sends the cancel request.
                if (v!!.id == R.id.btnConfirm) {
                    onCancelOrderAction()
                }
            }
        }).apply {
            show()
            setTextTitle("温馨提示")
            setTextTips("确定要取消该订单吗？")
            setBtnConfirm("确定")
            setBtnCancel("取消")
        }
    }

    /**
     * icon状态效果
     */
    private fun setOrderStatus() {
        // Every status-dependent view is reset to hidden first, so a reload after a status change
        // leaves no stale buttons; the when branch then shows the ones for the current status.
        detailsBinding.vBackground.setBackgroundResource(R.mipmap.pic_order_details_select)
        detailsBinding.textStatus.text = mDetailsObj!!.optString("status_text")
        detailsBinding.textStatus.setTextColor(Color.parseColor("#E41919"))
        detailsBinding.textStatusTips.text = mDetailsObj!!.optString("status_prompt")
        detailsBinding.textStatusTips.setTextColor(Color.parseColor("#151515"))

        detailsBinding.sendedLayout.visibility = View.GONE
        detailsBinding.completeLayout.visibility = View.GONE

        detailsBinding.funLayout.visibility = View.GONE
        detailsBinding.btnCancel.visibility = View.GONE
        detailsBinding.btnPicking.visibility = View.GONE
        detailsBinding.btnReturn.visibility = View.GONE
        // For example, status 2 shows funLayout with only btnCancel, while status 7 or any value
        // not listed leaves all of these hidden.
        when(mDetailsObj!!.optInt("status")) {
            1 -> {
                detailsBinding.funLayout.visibility = View.VISIBLE

                detailsBinding.btnCancel.visibility = View.VISIBLE
                detailsBinding.btnPicking.visibility = View.VISIBLE

            }
            2 -> {
                detailsBinding.funLayout.visibility = View.VISIBLE

                detailsBinding.btnCancel.visibility = View.VISIBLE

            }
            3 -> {
                detailsBinding.funLayout.visibility = View.VISIBLE

                detailsBinding.btnReturn.visibility = View.VISIBLE

            }
            4 -> { detailsBinding.sendedLayout.visibility = View.VISIBLE }
            // Status 4 shows sendedLayout alone, while 5 and 6 show both sendedLayout and
            // completeLayout.
            5,6 -> {
                detailsBinding.sendedLayout.visibility = View.VISIBLE
                detailsBinding.completeLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置数据
     */
    private fun setOrderDetails(details: JSONObject) {
        // Content becomes visible here for the first time; until then it stays GONE from initView.
        detailsBinding.nestedScrollView.visibility = View.VISIBLE

        // Stored before setOrderStatus, which reads everything from mDetailsObj.
        mDetailsObj = details
        setOrderStatus()

        // 驿站标题
        detailsBinding.textStationTitle.text = details.optString("title")

        // 地址
        val addrObj = details.optJSONObject("address")
        if (addrObj != null) {
            val town = addrObj.optString("town_text","")
            var village = addrObj.optString("village_text","")
            if (village.isEmpty()) {
                village = ""
            }
            val group = addrObj.optString("group_text","")
            // Non-empty parts are joined with "+" and empty ones are skipped: village "V", group
            // "G" and address "D" give "V+G+D", while only address "D" gives "D".
            if (group.isNotEmpty()) {
                village = if (village.isNotEmpty()) {
                    "${village}+${group}"
                } else {
                    group
                }
            }
            val address = addrObj.optString("address","")
            if (address.isNotEmpty()) {
                village = if (village.isNotEmpty()) {
                    "${village}+${address}"
                } else {
                    address
                }
            }
            detailsBinding.textAddress.text = village
            // Name and mobile are separated by a tab.
            detailsBinding.textUserInfo.text = addrObj.optString("name") + "\t" + addrObj.optString("mobile")
        }

        // 配送信息、取件码
        val orderStatus = mDetailsObj!!.optInt("status")
        // Status 1 shows only the pickup-code grid; the delivery sections and the package list are
        // hidden.
        if (orderStatus == 1) {
            detailsBinding.recceiveCodeLayout.visibility = View.VISIBLE
            detailsBinding.recyclerView.visibility = View.GONE
            detailsBinding.deliveryTitleLayoout.visibility = View.GONE
            detailsBinding.deliveryInfoLayoout.visibility = View.GONE
            detailsBinding.waitDeliveryLayoout.visibility = View.GONE

            // 取件方式：1手机尾号取件 2取件码取件
            val waybillMode = details.optInt("pickup_method")
            // Any other pickup_method value leaves the code title as the layout set it.
            when(waybillMode) {
                1 -> detailsBinding.textCodeTitle.text = "手机尾号"
                2 -> detailsBinding.textCodeTitle.text = "取件码"
            }

            val pkgListArray = details.optJSONArray("package_list")
            val dataList = ArrayList<JSONObject>()
            for (index in 0 until pkgListArray.length()) {
                dataList.add(pkgListArray.optJSONObject(index))
            }
            // The package objects go to the code grid unchanged.
            setOrderReceiveCodeList(dataList)

        } else {
            detailsBinding.recceiveCodeLayout.visibility = View.GONE
            detailsBinding.recyclerView.visibility = View.VISIBLE
            detailsBinding.deliveryTitleLayoout.visibility = View.VISIBLE

            // Both delivery sub-layouts are hidden first, and exactly one is shown depending on
            // whether delivery_personnel exists.
            detailsBinding.deliveryInfoLayoout.visibility = View.GONE
            detailsBinding.waitDeliveryLayoout.visibility = View.GONE
            // 配送信息
            val deliveryObj = details.optJSONObject("delivery_personnel")
            if (deliveryObj != null) {
                detailsBinding.deliveryInfoLayoout.visibility = View.VISIBLE

                // 配送人员信息
                detailsBinding.textDeliveryUserName.text = deliveryObj.optString("nickname")
                detailsBinding.textMobile.text = deliveryObj.optString("mobile")
            } else {
                detailsBinding.waitDeliveryLayoout.visibility = View.VISIBLE
                detailsBinding.textDeliveryUserName.text = "等待配送人员接单..."
                detailsBinding.textMobile.text = ""
            }

            // 包裹信息
            val pkgListArray = details.optJSONArray("package_list")
            var isAddition = false
            val dataList = ArrayList<JSONObject>()
            for (index in 0 until pkgListArray.length()) {
                val itemObj = pkgListArray.optJSONObject(index)
                // Each package object is changed in place with the order status and pickup_method
                // so its row can read them; the same objects live inside mDetailsObj, which
                // therefore carries these keys too.
                itemObj.put("status",orderStatus)
                itemObj.put("pickup_method",details.optInt("pickup_method"))
                // One package with is_addition 1 is enough to show textTips; a missing key counts
                // as 0.
                if (itemObj.optInt("is_addition",0) == 1) {
                    isAddition = true
                }
                dataList.add(itemObj)
            }
            setOrderPackageList(dataList)

            if (isAddition) {
                detailsBinding.textTips.visibility = View.VISIBLE
            } else {
                detailsBinding.textTips.visibility = View.GONE
            }
        }

        // 配送费
        val achievementPrice = StringUtils.StringFormatToTwo(details.optString("running_errand_price"))
        detailsBinding.textPrice.text = "￥${achievementPrice}"
        // 实付
        val payPrice = StringUtils.StringFormatToTwo(details.optString("pay_price"))
        detailsBinding.textPayPrice.text = "￥${payPrice}"
        // 分成
        val sitePrice = StringUtils.StringFormatToTwo(details.optString("site_division"))
        detailsBinding.textCommissionPrice.text = "￥${sitePrice}"

        // 订单编号
        detailsBinding.textOrderSn.text = details.optString("order_sn")
        // 创建时间
        detailsBinding.textCreateTime.text = details.optString("createtime_text")
        // 配送时间
        detailsBinding.textSendTime.text = details.optString("deliverytime_text")
        // 完成时间
        detailsBinding.textCompleteTime.text = details.optString("receivingtime_text")

        // 取消时间
        detailsBinding.cancelLayout.visibility = View.GONE
        // The cancel row is reset to GONE on every load and shown only for status 7, so a reload
        // clears a stale value.
        if (orderStatus == 7) {
            detailsBinding.cancelLayout.visibility = View.VISIBLE
            detailsBinding.textCancelTime.text = details.optString("cancellationtime_text")
        }

        // 备注
        val remarkString = details.optString("remarks","").ifEmpty { "无" }
        // Missing or empty remarks are replaced by the placeholder text through ifEmpty.
        detailsBinding.textRemark.text = remarkString
    }

    /**
     * 设置取件码列表
     */
    private fun setOrderReceiveCodeList(list: ArrayList<JSONObject>) {
        // Replaces the grid's contents with the given list.
        mReceiveCodeAdapter!!.setData(list)
    }

    /**
     * 设置包裹信息列表
     */
    private fun setOrderPackageList(list: ArrayList<JSONObject>) {
        // Replaces the package list's contents with the given list.
        mPackageAdapter!!.setData(list)
    }

    /**
     * 获取订单详情数据
     */
    private fun loadOrderDetailsAction() {
        // Shared by the first load, pull-to-refresh and the refresh broadcast.
        val paramsObj = JSONObject()
        paramsObj.put("order_id",getOrderId())
        onPostRequest2JsonAction(HttpUrls.ORDER_DETAILS_MERCHANT_URL
            ,paramsObj,object : IRequestCallback {
                override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                    val dataObj = resObj!!.optJSONObject("data")
                    // The whole "data" object goes to setOrderDetails, which rebuilds every
                    // section from it.
                    setOrderDetails(dataObj)
                }
                override fun onRequestFinish() {
                    // Runs after success or error; finishing load-more with no more data keeps the
                    // footer from paging.
                    detailsBinding.refreshLayout.finishRefresh()
                    detailsBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                // On error the last shown details stay as they are; before any success the content
                // stays hidden.
                override fun onRequestError(resObj: JSONObject?) { }
            }
        )
    }

    /**
     * 执行取消订单功能
     */
    private fun onCancelOrderAction() {
        showLoading("")
        val paramsObj = JSONObject()
        paramsObj.put("order_id",getOrderId())
        // The same order_id as the details request identifies the order to cancel.
        onPostRequest2JsonAction(HttpUrls.ORDER_CANCEL_MERCHANT_URL
            ,paramsObj,object : IRequestCallback {
                override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                    showToast(msg)
                    // 发送刷新广播事件
                    val intent = Intent(Configs.Keys.ACTION_REFRESH_ORDER)
                    sendBroadcast(intent)
                }
                override fun onRequestFinish() { }
                override fun onRequestError(resObj: JSONObject?) { }
            }
        )
    }

    /**
     * # ---------------------------------- 广播 ---------------------------------
     */

    /**
     * 注册广播事件
     */
    private fun registerRefreshReciver() {
        // Registered from initView and unregistered in onDestroy; the receiver keeps a reference
        // to this activity.
        mRecevier = RefreshOrderRecevier(this)
        val actionFilter = IntentFilter().apply {
            addAction(Configs.Keys.ACTION_REFRESH_ORDER)
        }
        registerReceiver(mRecevier,actionFilter)
    }

    /**
     * 接收广播事件
     */
    private fun onRecevierEvent(intent: Intent) {
        // The filter only lists this action; the check repeats it before reloading.
        if (intent.action == Configs.Keys.ACTION_REFRESH_ORDER) {
            // 重新加载数据
            loadOrderDetailsAction()
        }
    }

    override fun onDestroy() {
        // The null check covers a destroy that happens before registration.
        val receiver = mRecevier
        if (receiver != null) {
            unregisterReceiver(receiver)
        }
        super.onDestroy()
    }

    // 刷新订单信息广播事件
    class RefreshOrderRecevier(var act: StoreOrderDetailsAct) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            act.onRecevierEvent(intent)
        }
    }
}
