/*
 * Runs the merchant screen for returning and recovering the packages of one order, identified by
 * the orderId extra of the launching intent. It loads the order details, shows the customer's
 * name, address and mobile and the packages not yet recovered, and offers dialing the customer,
 * scanning packages and submitting completion. A broadcast with ACTION_SCAN_RESULT carrying
 * packageNumber feeds each scanned number into local checks, then into the scan request, whose
 * success reloads the whole order. The adapter's rows are the shared state: the scan checks read
 * tracking_number and is_scan, while the completion check and each row's checkmark read status ==
 * 2. The receiver is registered in initView and unregistered in onDestroy.
 */
package com.wt.smart_village.ui.store.order.act

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.hjq.permissions.XXPermissions
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActStoreReturnBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration

import java.util.ArrayList

import org.json.JSONObject

class StoreReturnAct : ProAct(){
    /**
     * Checked on every tap of the call button; dialing only starts once this permission is held.
     */
    private val permissionsGroups = arrayOf( "android.permission.CALL_PHONE" )

    lateinit var returnBinding:ActStoreReturnBinding

    /**
     * Order detail from the last successful load; it stays null until then, and callPhoneAction
     * refuses to dial while it is null.
     */
    private var mOrderInfo:JSONObject? = null

    private lateinit var mPackageAdapter:PackageAdapter
    /**
     * Kept so onDestroy unregisters the same instance that registerRefreshReciver registered.
     */
    private var mRecevier: RefreshOrderRecevier? = null

    override fun getRootView(): View {
        returnBinding = ActStoreReturnBinding.inflate(layoutInflater)
        return returnBinding.root
    }

    override fun initView() {
        setTitle("退还回收")
        setToolBarColor(Color.parseColor("#F2F3F5"))
        initRefreshLayout()
        initRecyclerView()
        registerRefreshReciver()
    }
    override fun initListener() {
        returnBinding.textCall.setOnClickListener {
            // Without the permission, tapping only requests it; dialing then continues from
            // onGranted.
            if(!isHasPermissions(permissionsGroups)){
                hasRequestPermissions(permissionsGroups)
            }else{
                callPhoneAction()
            }
        }
        returnBinding.btnScan.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("isSortScan",true)
            onIntent(StoreScanAct::class.java,bundle)
        }
        returnBinding.btnReturn.setOnClickListener {
            onReturnComplete()
        }
    }

    override fun initData() {
        showLoading("")
        loadOrderInfoAction()
    }
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        super.onGranted(permissions, all)
        callPhoneAction()
    }
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        super.onDenied(permissions, never)
        // On denial, the dialog's confirm button opens the system permission settings for the same
        // phone permission; cancel just closes it.
        TipsDialog(context, object :TipsDialog.OnClick{
            override fun click(view: View?) {
                if(view!!.id == R.id.btnConfirm){
                    XXPermissions.startPermissionActivity(context, permissionsGroups)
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


    private fun initRefreshLayout(){
        returnBinding.refreshLayout.apply {
            // Load-more is enabled but its listener only ends the spinner, because one order
            // detail load brings every package; pull-to-refresh reloads the order.
            setEnableLoadMore(true)
            setEnableAutoLoadMore(false)
            setOnRefreshListener { loadOrderInfoAction() }
            setOnLoadMoreListener { finishLoadMore() }
        }
    }
    private fun initRecyclerView(){
        returnBinding.recyclerView.setHasFixedSize(true)
        returnBinding.recyclerView.isNestedScrollingEnabled = false
        returnBinding.recyclerView.isFocusableInTouchMode = false
        val space = App.dp2px(10f)
        App.dp2px(10f)
        returnBinding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(0, 0, space, space))
        returnBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mPackageAdapter = PackageAdapter(returnBinding.recyclerView)
        returnBinding.recyclerView.adapter = mPackageAdapter
        returnBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        mPackageAdapter.setOnItemChildClickListener { parent, view, position ->
            mPackageAdapter.getItem(position)

        }
    }
    /**
     * Returns an empty string when the intent has no extras or no orderId, and that empty id is
     * still sent in every request.
     */
    private fun getOrderId():String{
        val extras = intent.extras?:return ""
        return extras.getString("orderId","")
    }

    // 拨打电话
    private fun callPhoneAction(){
        mOrderInfo ?: kotlin.run {
            showToast("客户信息有误！")
            return
        }
        // With no address object it returns silently; ACTION_DIAL only opens the dialer with the
        // number filled in and places no call.
        val address = mOrderInfo?.optJSONObject("address") ?: return
        val mobile = address.optString("mobile")
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${mobile}"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    // 扫描退还包裹
    private fun onReturnPackageByNumber(packageNumber:String){
        // Two passes over the rows: first the number must belong to the order, then no row with
        // that number may already have is_scan 1. Example: rows A (is_scan 0) and B (is_scan 1);
        // scanning C shows the not-in-order dialog, B shows the already-scanned dialog, A goes to
        // the server.
        var isNumberError = true
        for(item in mPackageAdapter.data){
            if(item.optString("tracking_number") == packageNumber){
                isNumberError = false
                break
            }
        }
        if(isNumberError){
            showReturnErrorDialog("扫描包裹不属于您的订单，请重新扫描")
            return
        }

        var isNumberRepeat = false
        for(item in mPackageAdapter.data){
            if(item.optString("tracking_number") == packageNumber){
                if(item.optInt("is_scan") == 1){
                    isNumberRepeat = true
                    break
                }
            }
        }
        if(isNumberRepeat){
            showReturnErrorDialog("包裹已扫描，请扫描其它退还包裹")
            return
        }

        showLoading("'")
        onScanReturnPackageAction(packageNumber)
    }
    // 完成退还回收
    private fun onReturnComplete(){
        // Completion needs at least one row with status 2, the same field that shows a row's
        // checkmark, not the is_scan field used by the scan check.
        var isScanPackage = false
        for(item in mPackageAdapter.data){
            if(item.optInt("status") == 2){
                isScanPackage = true
                break
            }
        }
        if(!isScanPackage){
            showToast("请扫描需要退还的包裹")
            return
        }
        showLoading("")
        onSubmitReturnAction()
    }
    private fun showReturnErrorDialog(tips:String){
        // Confirming re-clicks the scan button, which opens the scan screen again with isSortScan
        // set.
        TipsDialog(context, object :TipsDialog.OnClick{
            override fun click(view: View?) {
                if(view!!.id == R.id.btnConfirm){
                    returnBinding.btnScan.callOnClick()
                }
            }
        }).apply {
            show()
            setTextTitle("温馨提示")
            setTextTips(tips)
            setBtnConfirm("继续扫描")
            setBtnCancel("取消")
        }
    }

    private fun setOrderInfo(data:JSONObject){
        mOrderInfo = data
        val address = mOrderInfo?.optJSONObject("address")
        address?.let {
            returnBinding.textUserName.text = address.optString("name")
            returnBinding.textAddress.text = address.optString("address")
            returnBinding.textMobile.text = address.optString("mobile")
        }

        // Rows with is_recovery 1 are left out; the pickup_basis of each kept row is joined with
        // "、". Example: bases 12 and 34 give "12、34、", trimmed to "12、34".
        val packageList = data.optJSONArray("package_list")
        packageList?.let {
            var codeStr = ""
            val packageDataList = ArrayList<JSONObject>()
            val packageCount = packageList.length()
            for(x in 0 until packageCount){
                val packageObj = packageList.optJSONObject(x)
                val isRecovery = packageObj.optInt("is_recovery")
                if(isRecovery != 1){
                    packageDataList.add(packageObj)
                    val basis = packageObj.optString("pickup_basis")
                    if(basis.isNotEmpty()){
                        codeStr = "$codeStr$basis、"
                    }
                }
            }

            // When every package is filtered out, the adapter data is not replaced, so rows from
            // an earlier load stay on screen.
            if(packageDataList.size > 0){
                mPackageAdapter.data = packageDataList
            }
            if(codeStr.isNotEmpty()){
                returnBinding.codeLayout.visibility = View.VISIBLE
                codeStr = codeStr.substring(0,codeStr.length - 1)
                // pickup_method 1 labels the codes as phone tail numbers; any other value labels
                // them as pickup codes.
                val deliver = data.optInt("pickup_method")
                if(deliver == 1){
                    returnBinding.textCodeTitle.text = "手机尾号"
                }else{
                    returnBinding.textCodeTitle.text = "取件码"
                }
                returnBinding.textCode.text = codeStr
            }else{
                // Hidden when no kept row has a pickup_basis, including when every package is
                // already recovered.
                returnBinding.codeLayout.visibility = View.GONE
            }
        }
    }

    private fun loadOrderInfoAction(){
        val param = JSONObject()
        param.put("order_id",getOrderId())
        // Used for the first load, pull-to-refresh and after each accepted scan; finishing also
        // marks load-more as having no more data.
        onPostRequest2JsonAction(HttpUrls.ORDER_DETAILS_MERCHANT_URL,param,object :IRequestCallback{
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                setOrderInfo(dataObj)
            }

            override fun onRequestFinish() {
                returnBinding.refreshLayout.finishRefresh()
                returnBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

        })
    }

    private fun onScanReturnPackageAction(packageNumber:String){
        showLoading("")
        val param = JSONObject()
        param.put("order_id",getOrderId())
        param.put("tracking_number",packageNumber)
        // On success the whole order is reloaded, not the single row patched, so status and
        // is_scan always come from the server.
        onPostRequest2JsonAction(HttpUrls.ORDER_RETURN_SCAN_MERCHANT_URL,param,object :IRequestCallback{
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                loadOrderInfoAction()
            }

            override fun onRequestError(resObj: JSONObject?) {}
            override fun onRequestFinish() {}
        })
    }
    private fun onSubmitReturnAction(){
        val param = JSONObject()
        param.put("order_id",getOrderId())
        onPostRequest2JsonAction(HttpUrls.ORDER_RETURN_COMPLETE_MERCHANT_URL,param,object :IRequestCallback{
            // On success it shows the server message, broadcasts ACTION_REFRESH_ORDER for any
            // listening screen, then closes this screen after 1000 ms.
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                val intent = Intent(Configs.Keys.ACTION_REFRESH_ORDER)
                sendBroadcast(intent)
                Handler().postDelayed({
                    finish()
                },1000)
            }

            override fun onRequestError(resObj: JSONObject?) {}
            override fun onRequestFinish() {}

        })
    }

    /**
     * Each row shows the tracking number and shows the check image only when status is 2, with an
     * absent status read as 0; clicks on itemLayout reach the listener set in initRecyclerView.
     */
    class PackageAdapter(recyclerView: RecyclerView):BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_store_return_package){
        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.itemLayout)
        }

        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            helper.setText(R.id.textPackageNumber,model.optString("tracking_number"))
            val imgSelect = helper.getImageView(R.id.imgSelect)
            val selectIndex = model.optInt("status",0)
            if(selectIndex == 2){
                imgSelect.visibility = View.VISIBLE
            }else{
                imgSelect.visibility = View.GONE
            }
        }
    }

    /**
     * Holds the activity and forwards every received intent to it; the filter admits only
     * ACTION_SCAN_RESULT.
     */
    class RefreshOrderRecevier(var act:StoreReturnAct):BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            act.onRecevierEvent(intent)
        }
    }
    private fun registerRefreshReciver(){
        mRecevier = RefreshOrderRecevier(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction(Configs.Keys.ACTION_SCAN_RESULT)
        // Registered as not exported, so broadcasts from other apps are not delivered to it.
        ContextCompat.registerReceiver(this, mRecevier, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
    private fun onRecevierEvent(intent: Intent){
        if(intent.action == Configs.Keys.ACTION_SCAN_RESULT){
            // The broadcast must carry extras; a missing packageNumber becomes an empty string,
            // which then goes through the same membership check.
            val packageNumber = intent.extras!!.getString("packageNumber","")
            onReturnPackageByNumber(packageNumber)
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so the receiver does not keep delivering to a
        // destroyed activity.
        mRecevier?.let {
            unregisterReceiver(it)
        }
        super.onDestroy()
    }
}
