/*
 * Runs a camera barcode/QR scanner and routes the decoded package number according to boolean
 * flags read from the launching intent's extras. Camera permission is checked in initData, and
 * startCamera runs either at once or from onGranted; a denial shows a dialog that can open the
 * system permission page. onScanQRCodeSuccess stops recognition, then takes the first matching
 * mode: sorting broadcast, store order lookup, courier scan, courier order lookup, or the sorting
 * screen as fallback. The two lookup modes post the number to the server and open a details or
 * create screen, or restart recognition on error. Most exits schedule finish() 500 ms after
 * starting the next screen or broadcast.
 */
package com.wt.smart_village.ui.store.order.act

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.hjq.permissions.XXPermissions
import com.valtavia.library.R
import com.valtavia.library.utils.log.HHLog
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActStoreScanBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.courier.order.act.CourierOrderDetailsAct
import com.wt.smart_village.utils.dialog.TipsDialog
import org.json.JSONObject

/**
 * Implementing QRCodeView.Delegate lets the zXingView in the layout report decode results and
 * camera errors back to this activity once setDelegate(this) is called in initListener.
 */
class StoreScanAct : ProAct(), QRCodeView.Delegate {

    /**
     * Assigned only in getRootView; because it is lateinit, any earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scanBinding: ActStoreScanBinding

    /**
     * Only the camera permission is requested; the same array is wrapped in another array when the
     * settings page is opened.
     */
    private val permissionsGroups = arrayOf(Manifest.permission.CAMERA)
    /**
     * Starts false and is flipped on each tap of flashlightLayout, so it decides whether that tap
     * opens or closes the light.
     */
    private var isOpenFlashlight = false

    /**
     * 获得上个页面传来的ID值
     */
    private val orderId: String
        get() {
            // Re-read from the extras on every access; missing extras or a missing key both yield
            // "", which the callers treat as "no order" through isNotEmpty().
            val bundle = intent.extras ?: return ""
            return bundle.getString("orderId", "")
        }

    /**
     * 扫码分拣
     */
    private val isSortScan: Boolean
        get() {
            // Like the other mode flags, this is false when the extras are absent, so a plain
            // launch falls through to the sorting screen.
            val bundle = intent.extras ?: return false
            return bundle.getBoolean("isSortScan", false)
        }

    /**
     * 是否创建订单
     */
    private val isCreateOrder: Boolean
        get() {
            val bundle = intent.extras ?: return false
            return bundle.getBoolean("isCreateOrder", false)
        }

    /**
     * 是否是寄件员扫码
     */
    private val isCourierScan: Boolean
        get() {
            val bundle = intent.extras ?: return false
            return bundle.getBoolean("isCourierScan", false)
        }

    /**
     * 是否是寄件员创建订单
     */
    private val isCourierOrderScan: Boolean
        get() {
            val bundle = intent.extras ?: return false
            return bundle.getBoolean("isCourierOrderScan", false)
        }



    override fun getRootView(): View {
        scanBinding = ActStoreScanBinding.inflate(layoutInflater)
        return scanBinding.root
    }

    override fun initView() {
        setTitle("扫一扫")
        // 设置标题文字颜色
        setTitleTextColor(Color.parseColor("#FFFFFF"))
        // 设置返回键图标
        setBackBtnDrawable(R.mipmap.pic_back_white)
        setToolBarColor(Color.parseColor("#333333"))
        showDarkMode()
    }

    override fun initListener() {
        // 设置扫码结果回调
        scanBinding.zXingView.setDelegate(this)

        scanBinding.run {
            // 手动输入单号
            btnNumber.setOnClickListener {
                // Forwards the current mode flags to InputNumberAct so a typed number can be
                // routed the same way; orderId is copied only when it is non-empty.
                val bundle = Bundle()
                if (orderId.isNotEmpty()) bundle.putString("orderId", orderId)
                bundle.putBoolean("isSortScan", isSortScan)
                bundle.putBoolean("isCreateOrder", isCreateOrder)
                bundle.putBoolean("isCourierScan", isCourierScan)
                bundle.putBoolean("isCourierOrderScan", isCourierOrderScan)
                onIntent(InputNumberAct::class.java, bundle)
                Handler().postDelayed({ finish() }, 500)
            }
            // 手电
            flashlightLayout.setOnClickListener {
                // The value is flipped before it is tested, so the first tap (false to true) opens
                // the light and relabels the button "关闭".
                isOpenFlashlight = !isOpenFlashlight
                if (isOpenFlashlight) {
                    // 打开闪光灯
                    zXingView.openFlashlight()
                    textFlashlight.text = "关闭"
                } else {
                    // 关闭闪光灯
                    zXingView.closeFlashlight()
                    textFlashlight.text = "手电"
                }
            }
        }
    }

    override fun initData() {
        // The camera starts only once the permission is held; otherwise the request is made and
        // onGranted starts it.
        if (isHasPermissions(permissionsGroups)) {
            startCamera()
        } else {
            hasRequestPermissions(permissionsGroups)
        }
    }

    /**
     * 允许了权限
     */
    override fun onGranted(permissions: List<String>, all: Boolean) {
        super.onGranted(permissions, all)
        startCamera()
    }

    /**
     * 被拒绝权限
     */
    override fun onDenied(permissions: List<String>, never: Boolean) {
        super.onDenied(permissions, never)
        // Only a click whose view is btnConfirm opens the system permission page for the camera.
        val dialog = TipsDialog(getContext(), object : TipsDialog.OnClick {
            override fun click(view: View?) {
                if (view!!.id == com.wt.smart_village.R.id.btnConfirm) {
                    XXPermissions.startPermissionActivity(getContext(), arrayOf(permissionsGroups))
                }
            }
        })
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("请在设置-应用-乡村服务-权限管理中开启摄像头权限，否则可能会影响功能体验")
        dialog.setBtnCancel("取消")
        dialog.setBtnConfirm("去设置")
    }

    /**
     * 扫描结果
     */
    override fun onScanQRCodeSuccess(result: String?) {
        // 停止扫描
        scanBinding.zXingView.stopSpot()
        HHLog.e("扫描结果，result：" + result)
        // This bundle serves the sorting, courier-scan and fallback branches; packageNumber is
        // stored as null when result is null.
        val bundle = Bundle()
        if (orderId.isNotEmpty()) bundle.putString("orderId", orderId)
        bundle.putString("packageNumber", result)
        // The checks run in a fixed order and the first true flag wins: with isSortScan and
        // isCreateOrder both true, only the broadcast is sent.
        if (isSortScan) {
            val intent = Intent(Configs.Keys.ACTION_SCAN_RESULT)
            intent.putExtras(bundle)
            sendBroadcast(intent)
            Handler().postDelayed({ finish() }, 500)
            return
        }
        // Recognition stays stopped while the request runs; onRequestError restarts it.
        if (isCreateOrder) {
            // 查询单号是否已存在
            onStoreIdentifyScanResultAction(result!!)
            return
        }
        if (isCourierScan) {
            // With an orderId, the scan opens that order's courier details together with the
            // package number; without one, it broadcasts the result the way the sorting mode does.
            if (orderId.isNotEmpty()) {
                onIntent(CourierOrderDetailsAct::class.java, bundle)
                Handler().postDelayed({ finish() }, 500)
                return
            } else {
                val intent = Intent(Configs.Keys.ACTION_SCAN_RESULT)
                intent.putExtras(bundle)
                sendBroadcast(intent)
                Handler().postDelayed({ finish() }, 500)
            }
            return
        }
        if (isCourierOrderScan) { // 如果是寄件员创建订单
            onCourierIdentifyScanResultAction(result!!)
            return
        }
        // 跳转分拣页面
        onIntent(StoreSortingAct::class.java, bundle)
        Handler().postDelayed({ finish() }, 500)
    }

    override fun onScanQRCodeOpenCameraError() {
        showToast("相机打开出错！")
        // The toast is shown first and the activity closes half a second later.
        Handler().postDelayed({ finish() }, 500)
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {}

    /**
     * 开启相机
     */
    private fun startCamera() {
        // Any exception while starting the camera or recognition shows a toast and closes the
        // activity at once.
        try {
            scanBinding.zXingView.startCamera()
            // 开始识别并显示扫描框
            scanBinding.zXingView.startSpotAndShowRect()
        } catch (e: Exception) {
            showToast("相机打开失败！")
            finish()
        }
    }

    /**
     * Posts {"tracking_number": result}. When is_exist is 1, StoreOrderDetailsAct opens with the
     * server's orderInfo.id. Otherwise StoreCreateOrderAct opens with the scanned number, plus the
     * incoming orderId if there is one.
     */
    private fun onStoreIdentifyScanResultAction(result: String) {
        val dataParam = JSONObject()
        dataParam.put("tracking_number", result)
        onPostRequest2JsonAction(HttpUrls.STORE_SCAN_RESULT_IDENTIFY_URL, dataParam, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObject = resObj!!.optJSONObject("data")
                val isExist = dataObject.optInt("is_exist")
                if (isExist == 1) { // 订单号存在
                    val orderInfo = dataObject.optJSONObject("orderInfo")
                    val bundle = Bundle()
                    bundle.putString("orderId", orderInfo.optString("id"))
                    onIntent(StoreOrderDetailsAct::class.java, bundle)
                } else { // 不存在
                    val bundle = Bundle()
                    if (orderId.isNotEmpty()) bundle.putString("orderId", orderId)
                    bundle.putString("packageNumber", result)
                    onIntent(StoreCreateOrderAct::class.java, bundle)
                }
                // The activity closes after either branch, so returning does not bring back the
                // scanner.
                Handler().postDelayed({ finish() }, 500)
            }

            // Restarting recognition lets the user scan again after a failed lookup.
            override fun onRequestError(resObj: JSONObject?) {
                // 重新开始识别
                scanBinding.zXingView.startSpotAndShowRect()
            }

            override fun onRequestFinish() {}

        })
    }

    /**
     * Unlike the store lookup, a number that does not exist opens no screen, but the activity
     * still finishes after 500 ms.
     */
    private fun onCourierIdentifyScanResultAction(result: String) {
        val dataParam = JSONObject()
        dataParam.put("tracking_number", result)
        onPostRequest2JsonAction(HttpUrls.COURIER_SCAN_RESULT_IDENTIFY_URL, dataParam, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObject = resObj!!.optJSONObject("data")
                val isExist = dataObject.optInt("is_exist")
                if (isExist == 1) { // 订单号存在
                    val orderInfo = dataObject.optJSONObject("orderInfo")
                    // This local orderId shadows the property of the same name, so the server's id
                    // is used rather than the one passed in.
                    val orderId = orderInfo.optString("id")
                    val bundle = Bundle()
                    bundle.putString("orderId", orderId)
                    val status = orderInfo.optInt("status")
                    // For example, an order with status 2 gets both its id and the scanned number
                    // in the details screen; any other status gets only the id.
                    if (status == 2) bundle.putString("packageNumber", result)
                    onIntent(CourierOrderDetailsAct::class.java, bundle)
                }
                Handler().postDelayed({ finish() }, 500)
            }

            override fun onRequestError(resObj: JSONObject?) {
                // 重新开始识别
                scanBinding.zXingView.startSpotAndShowRect()
            }

            override fun onRequestFinish() {}

        })
    }

    override fun onStop() {
        // Stops the preview and hides the scan frame before the activity leaves the foreground.
        scanBinding.zXingView.stopCamera() // 关闭摄像头预览，并且隐藏扫描框
        super.onStop()
    }

    override fun onDestroy() {
        // Releases the scanner view before the activity itself is destroyed.
        scanBinding.zXingView.onDestroy() // 销毁二维码扫描控件
        super.onDestroy()
    }
}
