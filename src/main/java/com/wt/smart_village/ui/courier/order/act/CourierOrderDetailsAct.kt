/*
 * Shows one courier delivery order fetched from the server and walks the courier through picking
 * up and delivering its packages. initData starts loadOrderDetailsAction, whose success hands the
 * JSON to setOrderDetails; that stores it in mDetailsObj, fills the views and the package adapter,
 * and calls setOrderStatus to choose which action buttons appear. Scan, pickup-complete and
 * delivery requests do not patch the screen themselves: on success they broadcast
 * ACTION_REFRESH_ORDER, and the receiver registered in initView routes it back to
 * loadOrderDetailsAction, so every change shows through a full reload. Scanned tracking numbers
 * enter either through the ACTION_SCAN_RESULT broadcast or once, from the launch extras, after the
 * first load. Handlers that read mDetailsObj with !! depend on a load having already succeeded.
 */
package com.wt.smart_village.ui.courier.order.act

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

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity

import com.amap.api.maps.model.LatLng
import com.hjq.permissions.XXPermissions
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActCourierOrderDetailsBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.BaseSDPath
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.courier.order.adapter.CourierOrderPackageAdapter
import com.wt.smart_village.ui.store.order.act.StoreScanAct
import com.wt.smart_village.utils.StringUtils
import com.wt.smart_village.utils.dialog.PhotoDialog
import com.wt.smart_village.utils.dialog.QrCodeDialog
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.map.MapUtil
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration

import java.io.File
import java.util.ArrayList

import org.json.JSONObject

/**骑手订单详情*/
class CourierOrderDetailsAct : ProAct(){
    /**
     * The single permission checked before calling, requested when missing, and passed to the
     * settings screen in onDenied.
     */
    private val permissionsGroups = arrayOf("android.permission.CALL_PHONE")
    /**
     * Assigned in getRootView, and every other method reads it through this property.
     */
    lateinit var detailsBinding: ActCourierOrderDetailsBinding
    /**
     * Latest order details from the server; null until the first successful load and replaced on
     * each reload.
     */
    private var mDetailsObj:JSONObject? = null
    /**
     * Created in initRecyclerView; its data list is what the scan and pickup-complete checks
     * iterate over.
     */
    private var mPackageAdapter: CourierOrderPackageAdapter? = null

    override fun getRootView(): View {
        detailsBinding = ActCourierOrderDetailsBinding.inflate(layoutInflater)
        return detailsBinding.root
    }

    /**初始化控件*/
    override fun initView() {
        setTitle("订单详情")
        initRefreshLayout()
        initRecyclerView()
        registerRefreshReciver()
        // Both stay hidden until details arrive; setOrderDetails shows the scroll view and
        // setOrderStatus decides whether funLayout appears.
        detailsBinding.nestedScrollView.visibility = View.GONE
        detailsBinding.funLayout.visibility = View.GONE
    }

    /**初始化控件事件*/
    override fun initListener() {
        detailsBinding.imgCopy.setOnClickListener {
            copyOrderCode()
        }
        detailsBinding.btnCall.setOnClickListener {
            // Without the permission only a request is made; the call itself then happens from
            // onGranted.
            if (!isHasPermissions(permissionsGroups)) hasRequestPermissions(permissionsGroups) else callPhoneAction()
        }
        detailsBinding.btnNavigation.setOnClickListener {
            showNavigationDailog()
        }
        detailsBinding.btnDeliver.setOnClickListener {//点击送达
            showConfirmDialog()
        }
        detailsBinding.btnCompleteScan.setOnClickListener {//点击扫码完成
            showCompleteQrCodeDialog()
        }
        detailsBinding.btnPickUpComplete.setOnClickListener {//点击取货完成
            onTakeOutComplete()
        }
        detailsBinding.btnPickUpScan.setOnClickListener {//点击扫码取货
            // This screen accepts scan results only through the ACTION_SCAN_RESULT broadcast
            // handled in onRecevierEvent or the packageNumber launch extra.
            onIntent(StoreScanAct::class.java, Bundle().apply {
                putBoolean("isCourierScan" , true)
            })
        }
    }

    /**初始化数据*/
    override fun initData() {
        showLoading("")
        loadOrderDetailsAction()
        // The launch-time tracking number is held here and consumed by setOrderDetails once the
        // order is in the pickup state.
        mScanPackageNumber = getPackageNumber()
    }

    /**
     * CALL_PHONE is the only permission requested here, so any grant proceeds straight to the
     * call, whatever the value of all.
     */
    override fun onGranted(permissions: List<String>, all: Boolean) {
        super.onGranted(permissions, all)
        callPhoneAction()
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        super.onDenied(permissions, never)
        // Explains the denial and, on confirm, opens the system permission page for the same
        // permission group.
        val dialog = TipsDialog(context, click = object : TipsDialog.OnClick {
            override fun click(view: View?) {
                when (view!!.id) {
                    R.id.btnConfirm->{XXPermissions.startPermissionActivity(context!!, permissionsGroups)}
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

    private fun initRefreshLayout(){
        // Load-more is switched on only so the footer can be closed: its listener finishes at
        // once, and each details request marks it as having no more data.
        detailsBinding.refreshLayout.setEnableLoadMore(true)
        detailsBinding.refreshLayout.setEnableAutoLoadMore(false)
        detailsBinding.refreshLayout.setOnRefreshListener { loadOrderDetailsAction() }
        detailsBinding.refreshLayout.setOnLoadMoreListener { detailsBinding.refreshLayout.finishLoadMore()}
    }

    private fun initRecyclerView(){
        detailsBinding.recyclerView.setHasFixedSize(true)
        // Nested scrolling is off so the package list scrolls as part of the surrounding
        // nestedScrollView instead of by itself.
        detailsBinding.recyclerView.isNestedScrollingEnabled = false
        detailsBinding.recyclerView.isFocusableInTouchMode = false
        val itemTopBottomPadding = App.dp2px(10f)
        val itemLeftRightPadding = App.dp2px(10f)
        detailsBinding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                0,
                0,
                itemTopBottomPadding,
                itemTopBottomPadding
            )
        )
        detailsBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mPackageAdapter = CourierOrderPackageAdapter(detailsBinding.recyclerView)
        detailsBinding.recyclerView.adapter = mPackageAdapter!!
        detailsBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Only the textPreImg child is handled; it opens a full-screen preview of that row's
        // package_image URL with no save directory.
        mPackageAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val item = mPackageAdapter!!.getItem(position)
            when(view.id){
                R.id.textPreImg->{
                    val savePath = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
                    val photoIntent =  BGAPhotoPreviewActivity.IntentBuilder(context).saveImgDir(null)
                    photoIntent.previewPhoto(item.optString("package_image"))
                    startActivity(photoIntent.build())
                }
            }
        }
    }

    private fun getOrderId():String{
        // Falls back to an empty string when there are no extras; the result is sent as order_id
        // in every request.
        return intent?.extras?.getString("orderId", "") ?: ""
    }
    /**
     * One-shot: cleared after it has been applied to a pickup-state order, and kept for the next
     * reload otherwise.
     */
    private var mScanPackageNumber = ""
    private fun getPackageNumber():String{
        // Unlike getOrderId, this expects the launch intent to carry an extras bundle.
        return intent.extras!!.getString("packageNumber", "")
    }

    /**复制订单编号*/
    private fun copyOrderCode(){
        // The order_sn field of the loaded details is what is copied, as plain text with no label.
        val orderId = mDetailsObj!!.optString("order_sn")
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText(null, orderId))
        showToast("订单编号已复制到粘贴板")
    }

    /**显示导航对话框*/
    private fun showNavigationDailog(){
        // The two-option dialog picks the destination: btnFun1 uses merchant_info coordinates,
        // btnFun2 uses the delivery address. A missing object does nothing, and a missing latitude
        // or longitude becomes 0.0.
        val dialog = PhotoDialog(context, click = object: PhotoDialog.OnClick {
            override fun onClick(view: View?) {
                when(view!!.id){
                    R.id.btnFun1->{
                        val obj = mDetailsObj!!.optJSONObject("merchant_info")
                        if(obj != null){
                            val latitude = obj.optDouble("latitude", 0.0)
                            val longitude = obj.optDouble("longitude", 0.0)
                            gotoNavigation(LatLng(latitude, longitude))
                        }
                    }
                    R.id.btnFun2->{
                        val obj = mDetailsObj!!.optJSONObject("address")
                        if(obj != null){
                            val latitude = obj.optDouble("latitude", 0.0)
                            val longitude = obj.optDouble("longitude", 0.0)
                            gotoNavigation(LatLng(latitude, longitude))
                        }
                    }
                }
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        dialog.setBtnFun1("导航至快递站")
        dialog.setBtnFun2("导航至收货地址")
        dialog.setBtnCancel("取消")
    }

    private fun showTakeOutErrorDialog(tips:String){
        // Confirming simulates a click on the scan button, so the courier goes straight back to
        // the scanner after a rejected number.
        val dialogTips = TipsDialog(context, click = object : TipsDialog.OnClick {
            override fun click(view: View?) {
                when (view!!.id) {
                    R.id.btnConfirm->{ detailsBinding.btnPickUpScan.callOnClick() }//继续扫描
                }
            }
        })
        dialogTips.show()
        dialogTips.setTextTitle("温馨提示")
        dialogTips.setTextTips(tips)
        dialogTips.setBtnConfirm("继续扫描")
        dialogTips.setBtnCancel("取消")
    }

    /**显示取货不完成提示对话框*/
    private fun showTakeOutCompleteTipsDialog(){
        // Has only an acknowledge button, whose handler does nothing beyond the dialog's own
        // dismissal.
        val dialog = TipsDialog(context, click = object : TipsDialog.OnClick {
            override fun click(view: View?) {
                when (view!!.id) {
                    R.id.btnKnow->{ }
                }
            }
        })
        dialog.show()
        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("当前订单包裹未全部取出，无法完成取货")
        dialog.setBtnKnow("我知道了")
    }

    /**显示收款二维码对话框*/
    private fun showCompleteQrCodeDialog(){
        // payment_code is shown as a QR image; the button that opens it appears only in status 3
        // with unpaid_amount above zero.
        val qrCodeImgUrl = mDetailsObj!!.optString("payment_code")
        val dialog = QrCodeDialog(context)
        dialog.show()
        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("超出订单预约数量的包裹需单独收费")
        dialog.setQrCodeImgUrl(qrCodeImgUrl)
    }

    /**显示确认送达对话框*/
    private fun showConfirmDialog(){
        val dialog = TipsDialog(context, click = object : TipsDialog.OnClick {
            override fun click(view: View?) {
                when (view!!.id) {
                    R.id.btnConfirm->{
                        showLoading("")
                        // Type 2 reports delivery; the same request with type 1 reports pickup
                        // completion.
                        onTakeOutCompleteAction(2)
                    }
                }
            }
        })
        dialog.show()
        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("所有包裹确定已经送达了吗？")
        dialog.setBtnConfirm("确定")
        dialog.setBtnCancel("取消")
    }

    /**设置订单详情*/
    private fun setOrderDetails(details: JSONObject){
        // Made visible on the first successful load and left visible afterwards.
        detailsBinding.nestedScrollView.visibility = View.VISIBLE
        mDetailsObj = details
        setOrderStatus()
        detailsBinding.textStationTitle.text = details.optString("title")
        val addressObj = details.optJSONObject("address")
        if(addressObj != null){
            val townText =addressObj.optString("town_text","")
            // Joins the non-empty parts with "+": village "A", group "B", address "C" gives
            // "A+B+C"; with an empty village the result is "B+C", and with only an address it is
            // "C".
            var userAddress =addressObj.optString("village_text","")
            if (userAddress.length <= 0)userAddress = ""
            val groupText = addressObj.optString("group_text","")
            if (groupText.length > 0) {
                userAddress = if (userAddress.length > 0) userAddress + "+" + groupText else groupText
            }
            val address = addressObj.optString("address","")
            if (address.length > 0) {
                userAddress = if (userAddress.length > 0) userAddress + "+" + address else address
            }
            detailsBinding.textAddress.text = userAddress
            // Recipient name and mobile, separated by a tab.
            val phone = addressObj.optString("name") + "\t" + addressObj.optString("mobile")
            detailsBinding.textUserInfo.text = phone
        }
        var tips = false
        val packageArray = details.optJSONArray("package_list")
        val array: java.util.ArrayList<JSONObject> = java.util.ArrayList()
        // Copies the order-level pickup_method into each package object so adapter rows can read
        // it from their own item; any row with is_addition equal to 1 makes textTips visible.
        for (i in 0 until packageArray.length()) {
            val item = packageArray.optJSONObject(i)
            item.put("pickup_method", details.optString("pickup_method"))
            if(item.optInt("is_addition", 0) == 1) tips = true
            array.add(item)
        }
        setOrderPackageList(array)
        if(tips){ detailsBinding.textTips.visibility = View.VISIBLE }else{ detailsBinding.textTips.visibility = View.GONE }

        // Both amounts pass through StringUtils.StringFormatToTwo and get a ￥ prefix.
        detailsBinding.textPrice.text = "￥${StringUtils.StringFormatToTwo(details.optString("running_errand_price"))}"
        detailsBinding.textPayPrice.text = "￥${StringUtils.StringFormatToTwo(details.optString("pay_price"))}"
        detailsBinding.textOrderSn.text = details.optString("order_sn")
        detailsBinding.textCreateTime.text = details.optString("createtime_text")
        detailsBinding.textSendTime.text = details.optString("deliverytime_text")
        detailsBinding.textCompleteTime.text = details.optString("receivingtime_text")
        val remark = details.optString("remarks", "")
        // An empty or missing remark is shown as "无".
        detailsBinding.textRemark.text = if(remark.isEmpty()) "无" else remark

        val orderStatus = mDetailsObj!!.optInt("status")
        // A number from the launch extras is checked only when the order is in status 2, after the
        // adapter holds the package list it is matched against.
        if(mScanPackageNumber.isNotEmpty() && orderStatus == 2){
            onTakeOutPackageByNumber(mScanPackageNumber)
            mScanPackageNumber = ""
        }
    }

    /**设置订单状态*/
    private fun setOrderStatus(){
        // Every button and section is first hidden, then only those for the current status are
        // shown again, so a reload after a status change leaves no buttons from the previous
        // state.
        detailsBinding.vBackground.setBackgroundResource(R.mipmap.pic_order_details_select)
        detailsBinding.textStatus.text = mDetailsObj!!.optString("status_text")
        detailsBinding.textStatus.setTextColor(Color.parseColor("#E41919"))
        detailsBinding.textStatusTips.text = mDetailsObj!!.optString("status_prompt")
        detailsBinding.textStatusTips.setTextColor(Color.parseColor("#151515"))
        detailsBinding.sendedLayout.visibility = View.GONE
        detailsBinding.completeLayout.visibility = View.GONE
        detailsBinding.funLayout.visibility = View.GONE
        detailsBinding.btnCall.visibility = View.GONE
        detailsBinding.btnNavigation.visibility = View.GONE
        detailsBinding.btnDeliver.visibility = View.GONE
        detailsBinding.btnCompleteScan.visibility = View.GONE
        detailsBinding.btnPickUpComplete.visibility = View.GONE
        detailsBinding.btnPickUpScan.visibility = View.GONE
        // Status 0 and 1 show no actions, 2 shows the pickup buttons, 3 shows the delivery
        // buttons, and any other value shows the delivered section.
        when(mDetailsObj!!.optInt("status")){
            0 -> { }
            1 -> { }
            2 -> {//取货按钮
                detailsBinding.funLayout.visibility = View.VISIBLE
                detailsBinding.btnPickUpComplete.visibility = View.VISIBLE
                detailsBinding.btnPickUpScan.visibility = View.VISIBLE
            }
            3 -> {//配送按钮
                detailsBinding.funLayout.visibility = View.VISIBLE
                detailsBinding.btnCall.visibility = View.VISIBLE
                detailsBinding.btnNavigation.visibility = View.VISIBLE
                val needPay = mDetailsObj!!.optDouble("unpaid_amount", 0.0)//未支付金额
                // For example, unpaid_amount 5.0 shows the collect-payment QR button instead of
                // the deliver button; 0 or a missing field shows deliver.
                if(needPay > 0.0){
                    detailsBinding.btnCompleteScan.visibility = View.VISIBLE
                }else{
                    detailsBinding.btnDeliver.visibility = View.VISIBLE
                }
            }
            else -> {
                detailsBinding.sendedLayout.visibility = View.VISIBLE
                val comTime = mDetailsObj!!.optString("receivingtime_text")
                // The completion section appears only when the server sent a receiving time.
                if(comTime.isNotEmpty()){ detailsBinding.completeLayout.visibility = View.VISIBLE }
            }
        }
    }

    /**扫码取货*/
    private fun onTakeOutPackageByNumber(number:String){
        var isExist = false
        // First pass: the number must match the tracking_number of some package in this order,
        // otherwise the courier is told to scan again.
        mPackageAdapter!!.data.forEachIndexed { _, jsonObject ->
            if(jsonObject.optString("tracking_number") == number){ isExist = true }
        }
        if(!isExist){
            showTakeOutErrorDialog("扫描包裹不属于您的订单，请重新扫描")
            return
        }
        var isScaned = false
        // Second pass: a matching package already marked is_scan 1 is rejected as a duplicate
        // scan; only a known, unscanned number reaches the server.
        mPackageAdapter!!.data.forEachIndexed { _, jsonObject ->
            if(jsonObject.optString("tracking_number") == number && jsonObject.optInt("is_scan") == 1){ isScaned = true }
        }
        if(isScaned){
            showTakeOutErrorDialog("包裹已扫描，请扫描其它待取包裹")
            return
        }else {
            showLoading("'")
            onScanTakeOutPackageAction(number)
        }
    }

    /**点击取货完成*/
    private fun onTakeOutComplete(){
        var isAllScan = true
        // Any package with is_scan 0 blocks completion; an empty package list counts as fully
        // scanned and sends type 1.
        mPackageAdapter!!.data.forEachIndexed { _, jsonObject -> if(jsonObject.optInt("is_scan") == 0) { isAllScan = false } }
        if(!isAllScan){
            showTakeOutCompleteTipsDialog()
            return
        }else {
            showLoading("")
            onTakeOutCompleteAction(1)
        }
    }

    /**拨打电话*/
    private fun callPhoneAction(){
        // Without an address object the courier gets a toast; an empty mobile still opens the
        // dialer with a bare "tel:" URI.
        val addObj = mDetailsObj!!.optJSONObject("address")
        if(addObj != null){
            val phone = addObj.optString("mobile", "")
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(callIntent)
        }else{
            showToast("收件人电话有误！")
        }
    }

    /**打开高德地图导航*/
    private fun gotoNavigation(latlng: LatLng){
        val lng = latlng.longitude
        val lat = latlng.latitude
        // Stops with a toast when the map app is missing; otherwise it passes 0.0 start
        // coordinates and empty names along with the destination.
        if(!MapUtil.isGdMapInstalled()){
            showToast("未安装高德地图APP")
            return
        }else {
            MapUtil.openGaoDeNavi(context, 0.0, 0.0, "", lat, lng, "")
        }
    }

    /**设置订单列表*/
    private fun setOrderPackageList(array: ArrayList<JSONObject>){
        // Replaces the whole package list; the scan and completion checks read the adapter's data,
        // not mDetailsObj.
        mPackageAdapter!!.setData(array)
    }

    /**请求订单详情*/
    private fun loadOrderDetailsAction(){
        val params = JSONObject()
        params.put("order_id", getOrderId())
        // On success the data object goes to setOrderDetails; errors leave the screen as it was,
        // and completion always closes the refresh and load-more indicators.
        onPostRequest2JsonAction(HttpUrls.ORDER_DETAILS_COURIER_URL, params, object: IRequestCallback{
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val details = resObj!!.optJSONObject("data")
                setOrderDetails(details)
            }
            override fun onRequestError(resObj: JSONObject?) { }
            override fun onRequestFinish() {
                detailsBinding.refreshLayout.finishRefresh()
                detailsBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
    }

    /**请求扫描取货包裹*/
    private fun onScanTakeOutPackageAction(packageNumber:String){
        showLoading("")
        val params = JSONObject()
        params.put("order_id", getOrderId())
        params.put("tracking_number", packageNumber)
        // The local is_scan flags change only through the refresh broadcast sent on success, which
        // reloads the details from the server.
        onPostRequest2JsonAction(HttpUrls.ORDER_TAKE_OUT_COURIER_URL, params, object : IRequestCallback {
            override fun onRequestError(resObj: JSONObject?) { }
            override fun onRequestFinish() { }
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val intent = Intent(Configs.Keys.ACTION_REFRESH_ORDER)
                sendBroadcast(intent)
            }
        })
    }

    /**请求取货完成*/
    private fun onTakeOutCompleteAction(type:Int){
        showLoading("")
        val params = JSONObject()
        params.put("order_id", getOrderId())
        params.put("type", type)//类型：1=取货完成，2=确认送达
        onPostRequest2JsonAction(HttpUrls.ORDER_COMPLETE_COURIER_URL, params, object : IRequestCallback {
            override fun onRequestError(resObj: JSONObject?) { }
            override fun onRequestFinish() { }
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                val intent = Intent(Configs.Keys.ACTION_REFRESH_ORDER)
                sendBroadcast(intent)
            }
        })
    }

    /**请求取消订单*/
    private fun onCancelOrderAction(){
        showLoading("")
        val params = JSONObject()
        params.put("order_id", getOrderId())

        onPostRequest2JsonAction(HttpUrls.ORDER_CANCEL_MERCHANT_URL, params, object : IRequestCallback {
            override fun onRequestError(resObj: JSONObject?) { }
            override fun onRequestFinish() { }
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                val intent = Intent(Configs.Keys.ACTION_REFRESH_ORDER)
                sendBroadcast(intent)
            }
        })
    }

    /**注册刷新广播*/
    private var mRecevier:RefreshOrderRecevier? = null
    /**
     * One receiver listens for both order refreshes and scan results; the reference is kept so
     * onDestroy can unregister it.
     */
    private fun registerRefreshReciver(){
        mRecevier = RefreshOrderRecevier(this)
        val filter = IntentFilter()
        filter.addAction(Configs.Keys.ACTION_REFRESH_ORDER)
        filter.addAction(Configs.Keys.ACTION_SCAN_RESULT)
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver.
        ContextCompat.registerReceiver(this, mRecevier, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun onRecevierEvent(intent: Intent){
        when(intent.action){
            Configs.Keys.ACTION_REFRESH_ORDER->{ loadOrderDetailsAction() }
            Configs.Keys.ACTION_SCAN_RESULT->{
                // A scan broadcast is expected to carry extras; the number goes through the same
                // membership and duplicate checks as a launch-time number.
                val packageNumber = intent.extras!!.getString("packageNumber", "")
                onTakeOutPackageByNumber(packageNumber)
            }
        }
    }

    override fun onDestroy() {
        // Unregisters only if registration happened, before the base class finishes destroying the
        // activity.
        mRecevier?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    /**
     * Holds the activity and forwards every received intent to its private onRecevierEvent, which
     * this nested class can call.
     */
    class RefreshOrderRecevier(var act:CourierOrderDetailsAct):BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            act.onRecevierEvent(intent)
        }
    }

}
