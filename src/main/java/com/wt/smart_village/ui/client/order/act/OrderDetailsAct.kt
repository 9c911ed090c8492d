/*
 * Shows the details of one order, fetched from the server by the "orderId" extra, and offers the
 * actions allowed by the order's numeric status. initView prepares the refresh layout and package
 * list, registers a refresh receiver and hides the content. initData then starts the first load. A
 * successful load goes to setOrderDetails, which stores the response in mDetailsObj, rebuilds the
 * status section and feeds the packages to PackageAdapter. Most button handlers read mDetailsObj.
 * Confirming receipt broadcasts a refresh action, which this activity's own receiver catches to
 * reload the order.
 */
package com.wt.smart_village.ui.client.order.act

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity

import com.hjq.permissions.XXPermissions
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActOrderDetailsBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.BaseSDPath
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.message.act.ChatAct
import com.wt.smart_village.utils.StringUtils
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration

import java.io.File

import org.json.JSONObject

/**
 * Each load reuses the same views, so every visibility and colour is reset before the
 * status-specific branch runs.
 */
class OrderDetailsAct : ProAct() {

    /**
     * The "data" object of the last successful details response; it stays null until the first
     * load succeeds, and the handlers dereference it with !!.
     */
    private var mDetailsObj: JSONObject? = null

    /**
     * Created once in initRecyclerView; setOrderPackageList writes the order status into it before
     * each data swap.
     */
    private var mPackageAdapter: PackageAdapter? = null

    /**
     * Kept so onDestroy can unregister the same instance that registerRefreshReciver registered.
     */
    private var mRecevier: RefreshOrderRecevier? = null

    /**
     * Used both to check or request the phone permission and to open the permission settings page
     * after a denial.
     */
    private val permissionsGroups = arrayOf("android.permission.CALL_PHONE")

    /**
     * Assigned in getRootView; touching it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailsBinding: ActOrderDetailsBinding

    override fun getRootView(): View {
        detailsBinding = ActOrderDetailsBinding.inflate(layoutInflater)
        return detailsBinding.root
    }

    /**
     * The scroll content and the action bar start hidden. setOrderDetails shows the content once
     * data arrives, and setOrderStatus decides whether the action bar appears.
     */
    override fun initView() {
        setTitle("订单详情")
        initRefreshLayout()
        initRecyclerView()

        // Registering here means a refresh broadcast sent while this screen is alive triggers a
        // reload.
        registerRefreshReciver()

        detailsBinding.nestedScrollView.visibility = View.GONE
        detailsBinding.funLayout.visibility = View.GONE
    }

    override fun initListener() {
        detailsBinding.imgCopy.setOnClickListener {
            copyOrderCode()
        }
        // Chat sessions are keyed by the order number, so a chat is only opened once a delivery
        // person is attached to the order.
        detailsBinding.btnContact.setOnClickListener {

            //未接单时,无法进入会话
            if(mDetailsObj!!.optJSONObject("delivery_personnel")==null){
                showToast("等待配送人员接单...")
                return@setOnClickListener
            }

            val bundle = Bundle()
            bundle.putString("chatId", mDetailsObj!!.optString("order_sn"))
            onIntent(ChatAct::class.java, bundle)
        }
        detailsBinding.btnConfirm.setOnClickListener {
            showConfirmDialog()
        }

        // Dials customer service. Without the permission it asks first, and onGranted finishes the
        // call path; with it, it dials at once.
        detailsBinding.btnComplaint.setOnClickListener {
            if (getUserInfoObject() == null) {
                showToast("客服电话有误！")
                return@setOnClickListener
            }
            if (!isHasPermissions(permissionsGroups)) {
                hasRequestPermissions(permissionsGroups)
            } else {
                callPhoneAction()
            }

        }

        //支付差价
        detailsBinding.btnPay.setOnClickListener {
            val orderInfo = JSONObject()
            orderInfo.put("orderId", mDetailsObj!!.optString("id"))
            orderInfo.put("orderPrice", mDetailsObj!!.optString("unpaid_amount"))
            orderInfo.put("endTime", 15 * 60)
            orderInfo.put("orderSn", mDetailsObj!!.optString("order_sn"))

            val bundle = Bundle()
            bundle.putString("orderInfo",orderInfo.toString())
            onIntent(OrderPayAct::class.java, bundle)
        }

        // Both comment screens receive the id from this activity's own intent, not from the loaded
        // order object.
        detailsBinding.btnAddComment.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orderId",getOrderId())
            onIntent(OrderCommentAct::class.java, bundle)
        }

        detailsBinding.btnComment.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orderId",getOrderId())
            onIntent(OrderCommentInfoAct::class.java, bundle)
        }
    }

    /**
     * The first load shows a loading indicator; later loads come from pull-to-refresh or the
     * broadcast and do not.
     */
    override fun initData() {
        showLoading("")
        loadOrderDetailsAction()
    }

    /**
     * The only requested permission is the phone one, so a grant continues straight into dialing.
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        super.onGranted(permissions, all)
        callPhoneAction()
    }

    /**
     * On denial, the dialog's confirm button opens the system permission page for the same group.
     * Its texts are set after show().
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        super.onDenied(permissions, never)

        val dialog = TipsDialog(getContext(), object : TipsDialog.OnClick {
            override fun click(view: View) {
                if (view.id == R.id.btnConfirm) {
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

    /**
     * Load-more is enabled but only finishes immediately; after each details request,
     * finishLoadMoreWithNoMoreData marks the list as complete.
     */
    private fun initRefreshLayout() {
        detailsBinding.refreshLayout.setEnableLoadMore(true)
        detailsBinding.refreshLayout.setEnableAutoLoadMore(false)
        detailsBinding.refreshLayout.setOnRefreshListener { refreshLayout ->
            loadOrderDetailsAction()
        }
        detailsBinding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            detailsBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Nested scrolling is off, so the list does not scroll on its own. The decoration adds 10 dp
     * above and below each item.
     */
    private fun initRecyclerView() {
        detailsBinding.recyclerView.setHasFixedSize(true)
        detailsBinding.recyclerView.isNestedScrollingEnabled = false
        detailsBinding.recyclerView.isFocusableInTouchMode = false
        val spacingVertical = App.dp2px(10f)
        App.dp2px(10f)
        detailsBinding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(0, 0, spacingVertical, spacingVertical))
        detailsBinding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        mPackageAdapter = PackageAdapter(detailsBinding.recyclerView)
        detailsBinding.recyclerView.adapter = mPackageAdapter!!
        detailsBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        // The only registered child view is the preview button, which opens the package's
        // package_image URL in the photo preview screen. saveImgDir(null) is passed to the preview
        // builder.
        mPackageAdapter!!.setOnItemChildClickListener { group, childView, position ->
            val model = mPackageAdapter!!.getItem(position)
            when (childView.id) {
                R.id.textPreImg -> {
                    File(BaseSDPath.BASE_ALBUM_IMG_PATH)
                    val previewBuild = BGAPhotoPreviewActivity.IntentBuilder(getContext())
                            .saveImgDir(null)
                    previewBuild.previewPhoto(model.optString("package_image"))
                    startActivity(previewBuild.build())
                }
            }
        }
    }

    /**
     * Returns "" when the intent has no extras or no "orderId"; requests are then sent with an
     * empty id.
     */
    private fun getOrderId(): String {
        val intent = getIntent()
        val extras = intent.extras ?: return ""
        return extras.getString("orderId", "")
    }

    /**
     * Only the confirm button reacts: it shows loading and posts the confirm request. Any other
     * button just lets the dialog handle itself.
     */
    private fun showConfirmDialog() {

        val dialog = TipsDialog(getContext(), object : TipsDialog.OnClick {
            override fun click(view: View?) {
                if (view!!.id == R.id.btnConfirm) {
                    showLoading("")
                    onConfirmOrderAction()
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
     * Copies the loaded order_sn as plain text with a null clip label.
     */
    private fun copyOrderCode() {
        val orderSn = mDetailsObj!!.optString("order_sn")
        val myClipboard = getContext()!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val myClip = ClipData.newPlainText(null, orderSn)
        myClipboard.setPrimaryClip(myClip)
        showToast("订单编号已复制到粘贴板")
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. An
     * empty customer_service_mobile shows the same error toast as a missing user.
     */
    private fun callPhoneAction() {
        val userInfo = getUserInfoObject()!!
        val phone = userInfo.optString("customer_service_mobile", "")
        if (phone.isNotEmpty()) {
            val service = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            service.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(service)
        } else {
            showToast("客服电话有误！")
        }
    }

    /**
     * mDetailsObj must be assigned before setOrderStatus and setOrderPackageList, because both
     * read it instead of taking a parameter.
     */
    private fun setOrderDetails(details: JSONObject) {
        detailsBinding.nestedScrollView.visibility = View.VISIBLE
        mDetailsObj = details

        //订单状态
        setOrderStatus()

        //自提站
        detailsBinding.textStationTitle.setText(details.optString("title"))
        // The address line joins village, group and street with "+", skipping empty parts.
        // Example: village "A", group "", address "B" gives "A+B"; all empty gives "".
        val address = details.optJSONObject("address")
        address?.let {
            address.optString("town_text", "") //乡镇
            val villageText0 = address.optString("village_text", "") //村
            var villageText = if (villageText0.isNotEmpty()) villageText0 else ""
            val groupText = address.optString("group_text", "") //小组
            if (groupText.isNotEmpty()) {
                if (villageText.isNotEmpty()) {
                    villageText += ("+$groupText")
                } else {
                    villageText = groupText
                }

            }

            val address1 = address.optString("address", "")
            if (address1.isNotEmpty()) {
                if (villageText.isNotEmpty()) {
                    villageText += ("+$address1")
                } else {
                    villageText = address1
                }

            }
            detailsBinding.textAddress.text = villageText
            // Contact name and mobile are separated by a tab.
            detailsBinding.textUserInfo.text = "${address.optString("name")}\t${address.optString("mobile")}"
        }

        //包裹
        val packageList = details.optJSONArray("package_list")
        val pkgs = ArrayList<JSONObject>()
        var isExistAdd = false
        for (i in 0 until packageList.length()) {
            val pkg = packageList.optJSONObject(i)
            pkg.put("pickup_method", details.optString("pickup_method"))
            if (pkg.optInt("is_addition", 0) == 1) {
                isExistAdd = true
            }
            pkgs.add(pkg)
        }
        // Called after the loop so the adapter receives fully tagged rows along with the current
        // status.
        setOrderPackageList(pkgs)
        if (isExistAdd) {
            detailsBinding.textTips.visibility = View.VISIBLE
        } else {
            detailsBinding.textTips.visibility = View.GONE
        }

        // Both price views show the same pay_price, formatted by StringFormatToTwo.
        detailsBinding.textPrice.text = "￥" + StringUtils.StringFormatToTwo(details.optString("pay_price"))
        detailsBinding.textPayPrice.text = "￥" + StringUtils.StringFormatToTwo(details.optString("pay_price"))
        detailsBinding.textOrderSn.text = details.optString("order_sn")
        detailsBinding.textCreateTime.text = details.optString("createtime_text")
        detailsBinding.textSendTime.text = details.optString("deliverytime_text")
        detailsBinding.textCompleteTime.text = details.optString("receivingtime_text")
        detailsBinding.textCancelTime.text = details.optString("cancellationtime_text")

        // An absent or empty remark is shown as the placeholder "无".
        var remarkText = details.optString("remarks", "")
        if (remarkText.isEmpty()) {
            remarkText = "无"
        }
        detailsBinding.textRemark.text = remarkText
    }

    /**
     * Starts from a neutral default: red title, delivery header visible, every timeline and button
     * hidden. A refresh that changes the status therefore leaves nothing from the previous state
     * showing.
     */
    private fun setOrderStatus() {
        detailsBinding.vBackground.setBackgroundResource(R.mipmap.pic_order_details_select)
        detailsBinding.textStatus.visibility = View.VISIBLE
        detailsBinding.textStatusTips.visibility = View.VISIBLE
        detailsBinding.textStatusTips1.visibility = View.GONE
        detailsBinding.textStatus.text = mDetailsObj!!.optString("status_text")
        detailsBinding.textStatus.setTextColor(Color.parseColor("#E41919"))
        detailsBinding.textStatusTips.text = mDetailsObj!!.optString("status_prompt")
        detailsBinding.textStatusTips.setTextColor(Color.parseColor("#151515"))
        detailsBinding.textStatusTips1.text = mDetailsObj!!.optString("status_prompt")


        detailsBinding.deliveryTitleLayoout.visibility = View.VISIBLE
        detailsBinding.deliveryInfoLayoout.visibility = View.GONE
        detailsBinding.waitDeliveryLayoout.visibility = View.GONE

        // When a delivery person exists, their name and mobile are shown. Otherwise the waiting
        // view appears and the name view gets a waiting text.
        val deliveryObj = mDetailsObj!!.optJSONObject("delivery_personnel")
        if (deliveryObj != null) {
            detailsBinding.deliveryInfoLayoout.visibility = View.VISIBLE
            detailsBinding.textDeliveryUserName.text = deliveryObj.optString("nickname")
            detailsBinding.textMobile.text = deliveryObj.optString("mobile")
        } else {
            detailsBinding.waitDeliveryLayoout.visibility = View.VISIBLE
            detailsBinding.textDeliveryUserName.text = "等待配送人员接单..."
            detailsBinding.textMobile.text = ""
        }

        detailsBinding.sendedLayout.visibility = View.GONE
        detailsBinding.completeLayout.visibility = View.GONE
        detailsBinding.cancelLayout.visibility = View.GONE

        detailsBinding.funLayout.visibility = View.GONE
        detailsBinding.btnContact.visibility = View.GONE
        detailsBinding.btnComplaint.visibility = View.GONE
        detailsBinding.btnAddComment.visibility = View.GONE
        detailsBinding.btnComment.visibility = View.GONE
        detailsBinding.btnConfirm.visibility = View.GONE
        detailsBinding.btnPay.visibility = View.GONE


        // optInt yields 0 when "status" is missing, which falls into the else branch. Status 1
        // swaps to the alternate tip view and hides all delivery views. Statuses 2 to 4 show the
        // action bar with chat; 4 also shows the sent section and confirm. Status 5 adds complaint
        // and add-comment with the sent and complete sections. Status 6 uses grey colours and a
        // view-comment button. Any other value, 7 included, shows the cancel section.
        val status = mDetailsObj!!.optInt("status")
        when (status) {
            1 -> {
                detailsBinding.vBackground.setBackgroundResource(R.mipmap.pic_order_details_status1)
                detailsBinding.textStatus.visibility = View.INVISIBLE

                detailsBinding.textStatusTips.visibility = View.GONE
                detailsBinding.textStatusTips1.visibility = View.VISIBLE

                detailsBinding.deliveryTitleLayoout.visibility = View.GONE
                detailsBinding.deliveryInfoLayoout.visibility = View.GONE
                detailsBinding.waitDeliveryLayoout.visibility = View.GONE
            }
            2, 3, 4 -> {
                detailsBinding.funLayout.visibility = View.VISIBLE
                detailsBinding.btnContact.visibility = View.VISIBLE
                if (status == 4) {
                    detailsBinding.sendedLayout.visibility = View.VISIBLE
                    detailsBinding.btnConfirm.visibility = View.VISIBLE
                }

                detailsBinding.textStatus.visibility = View.INVISIBLE
                detailsBinding.textStatusTips.visibility = View.GONE
                detailsBinding.textStatusTips1.visibility = View.VISIBLE
                when (status) {
                    2 -> {
                        detailsBinding.vBackground.setBackgroundResource(R.mipmap.pic_order_details_status2)
                    }
                    3 -> {
                        detailsBinding.vBackground.setBackgroundResource(R.mipmap.pic_order_details_status3)

                        //显示差价
                        val price = mDetailsObj!!.optDouble("unpaid_amount", 0.00)
                        if(price>0){
                            detailsBinding.btnPay.text = "支付差价\n￥${price}"
                            detailsBinding.btnPay.visibility = View.VISIBLE
                        }

                    }
                    4 -> {
                        detailsBinding.vBackground.setBackgroundResource(R.mipmap.pic_order_details_status4)
                    }
                }
            }
            5 -> {
                detailsBinding.funLayout.visibility = View.VISIBLE
                detailsBinding.btnContact.visibility = View.VISIBLE
                detailsBinding.btnComplaint.visibility = View.VISIBLE
                detailsBinding.btnAddComment.visibility = View.VISIBLE
                detailsBinding.sendedLayout.visibility = View.VISIBLE
                detailsBinding.completeLayout.visibility = View.VISIBLE
            }
            6 -> {
                detailsBinding.vBackground.setBackgroundResource(R.mipmap.pic_order_details_normal)
                detailsBinding.textStatus.setTextColor(Color.parseColor("#383838"))
                detailsBinding.textStatusTips.setTextColor(Color.parseColor("#6C6C6C"))
                detailsBinding.sendedLayout.visibility = View.VISIBLE
                detailsBinding.completeLayout.visibility = View.VISIBLE
                detailsBinding.funLayout.visibility = View.VISIBLE
                detailsBinding.btnComment.visibility = View.VISIBLE
            }
            else -> {
                detailsBinding.deliveryTitleLayoout.visibility = View.GONE
                detailsBinding.deliveryInfoLayoout.visibility = View.GONE
                detailsBinding.waitDeliveryLayoout.visibility = View.GONE
                detailsBinding.cancelLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The status must be set before setData, because fillData reads mOrderStatus while binding
     * rows.
     */
    private fun setOrderPackageList(rows: ArrayList<JSONObject>) {
        mPackageAdapter!!.mOrderStatus = mDetailsObj!!.optInt("status")
        mPackageAdapter!!.setData(rows)
    }

    /**
     * 获取订单信息
     */
    private fun loadOrderDetailsAction() {
        val params = JSONObject()
        params.put("order_id", getOrderId())
        onPostRequest2JsonAction(HttpUrls.ORDER_DETAILS_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val data = resObj!!.optJSONObject("data")
                setOrderDetails(data)
            }

            override fun onRequestError(resObj: JSONObject?) {}

            override fun onRequestFinish() {
                detailsBinding.refreshLayout.finishRefresh()
                detailsBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
    }

    /**
     * 确认收货
     */
    private fun onConfirmOrderAction() {
        val params = JSONObject()
        params.put("order_id", getOrderId())
        onPostRequest2JsonAction(HttpUrls.ORDER_CONFIRM_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)

                val intent = Intent(Configs.Keys.ACTION_REFRESH_ORDER)
                sendBroadcast(intent)
            }

            override fun onRequestError(resObj: JSONObject?) {}

            override fun onRequestFinish() {}
        })
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    class PackageAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_order_details_package) {

        /**
         * Defaults to 1 until setOrderPackageList overwrites it.
         */
        var mOrderStatus = 1
        /**
         * Only the preview text is clickable as a child, matching the single case in the
         * activity's listener.
         */
        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.textPreImg)
        }

        /**
         * Status 1 shows pickup_basis, labelled as phone tail when pickup_method is 1 and as
         * pickup code otherwise. Status 7 prefers tracking_number and falls back to the pickup
         * label when it is empty or the literal "null" that optString returns for JSON null. All
         * other statuses show tracking_number.
         */
        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            val textCodeTitle = helper.getTextView(R.id.textCodeTitle)
            val textCode = helper.getTextView(R.id.textCode)

            if (mOrderStatus == 1) {
                textCode.text = model.optString("pickup_basis")
                if (model.optInt("pickup_method") == 1) {
                    textCodeTitle.text = "手机尾号"
                } else {
                    textCodeTitle.text = "取件码"
                }

            } else if (mOrderStatus==7){
                val trackingNumber = model.optString("tracking_number")
                if (trackingNumber != "null" && trackingNumber.isNotEmpty()) {
                    textCodeTitle.text = "快递单号"
                    textCode.text = trackingNumber
                } else {
                    if (model.optInt("pickup_method") == 1) {
                        textCodeTitle.text = "手机尾号"
                    } else {
                        textCodeTitle.text = "取件码"
                    }
                    textCode.text = model.optString("pickup_basis")
                }
            } else {
                textCodeTitle.text = "快递单号"
                textCode.text = model.optString("tracking_number")
            }

            val packageSizeTitle = helper.getTextView(R.id.textPackageSizeTitle)
            val packageSize = helper.getTextView(R.id.textPackageSize)
            packageSize.text = model.optString("delivery_size_text")

            // Both branches set every colour, so recycled holders do not keep the red addition
            // styling from a previous row.
            if (model.optInt("is_addition", 0) == 1) {
                textCodeTitle.setTextColor(Color.parseColor("#E41919"))
                textCode.setTextColor(Color.parseColor("#E41919"))
                packageSizeTitle.setTextColor(Color.parseColor("#E41919"))
                packageSize.setTextColor(Color.parseColor("#E41919"))
            } else {
                textCodeTitle.setTextColor(Color.parseColor("#666666"))
                textCode.setTextColor(Color.parseColor("#000000"))
                packageSizeTitle.setTextColor(Color.parseColor("#666666"))
                packageSize.setTextColor(Color.parseColor("#000000"))

            }
            // The recovery tip follows is_recovery; a missing key reads as 0 and hides it.
            if (model.optInt("is_recovery") == 1) {
                helper.setVisibility(R.id.textRecoveryTips, View.VISIBLE)
            } else {
                helper.setVisibility(R.id.textRecoveryTips, View.GONE)
            }

            //显示或隐藏预览按钮
            val imgUrl = model.optString("package_image", "")
            if (imgUrl.isNotEmpty()) {
                helper.setVisibility(R.id.textPreImg, View.VISIBLE)
            } else {
                helper.setVisibility(R.id.textPreImg, View.GONE)
            }

            //实际体积
            val isChange = model.optInt("is_update_money")
            val textOriginalSize = helper.getTextView(R.id.textOriginalSize)
            if (isChange == 1) {
                packageSize.setTextColor(Color.parseColor("#E41919"))
                textOriginalSize.visibility = View.VISIBLE
                textOriginalSize.text = "*原单中为" + model.optString("original_standard_text")
            } else {
                textOriginalSize.visibility = View.GONE
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////// 刷新订单广播

    private fun registerRefreshReciver() {
        mRecevier = RefreshOrderRecevier(this)
        val filter = IntentFilter()
        filter.addAction(Configs.Keys.ACTION_REFRESH_ORDER)
        registerReceiver(mRecevier, filter)
    }

    /**
     * Only the refresh action triggers a reload; any other action is ignored.
     */
    private fun onRecevierEvent(intent: Intent) {
        if (intent.action == Configs.Keys.ACTION_REFRESH_ORDER) {
            loadOrderDetailsAction()
        }
    }

    /**
     * Forwards every broadcast to the owning activity, which filters by action.
     */
    class RefreshOrderRecevier(var act: OrderDetailsAct) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            act.onRecevierEvent(intent)
        }

    }

    /**
     * mRecevier is null only if initView never ran, so unregistering is guarded; it runs before
     * super.onDestroy.
     */
    override fun onDestroy() {
        mRecevier?.let {
            unregisterReceiver(it)
        }
        super.onDestroy()
    }
}
