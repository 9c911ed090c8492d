/*
 * Runs the pick-confirmation screen for one order: it loads the order detail by order id, shows
 * the customer address and pickup codes, then loads the size options and adds the package number
 * from the launch extras as the first row. Further rows arrive as ACTION_SCAN_RESULT broadcasts
 * from the scan screen. Each row keeps its own copy of the size list with one entry marked
 * isSelect. Each row also needs a photo, which is picked, uploaded and stored on the row chosen by
 * mSelectPosition. The load steps must run in order (order detail, then sizes, then rows), because
 * addPackageItem reads both mOrderInfo and mStandardInfo. Confirm checks the rows, posts tracking
 * numbers, image URLs and size ids, then broadcasts ACTION_REFRESH_ORDER and closes.
 */
package com.wt.smart_village.ui.store.order.act

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActStoreSortingBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.BaseSDPath
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.store.order.adapter.StorePackageSizeAdapter
import com.wt.smart_village.utils.bga.BGAPhotoPickerActivity
import com.wt.smart_village.utils.bga.BGAPhotoPickerPreviewActivity
import com.wt.smart_village.utils.dialog.SuccessDialog
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.recyclerview.GridSpacingItemDecoration
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * 确认拣货
 */
class StoreSortingAct : ProAct() {

    /**
     * Assigned in getRootView, so it may only be touched after that call has run.
     */
    lateinit var sortingBinding: ActStoreSortingBinding
    /**
     * Shows the package rows as JSONObjects built by addPackageItem; isUpdateImg and
     * getSortPackage read its data when confirming.
     */
    private var mPackageAdapter: PackageAdapter? = null
    /**
     * Kept in a field so onDestroy can unregister the same instance.
     */
    private var mRecevier: ReceivePackageRecevier? = null
    /**
     * Rows are added and removed here first, then handed to the adapter with setData after each
     * change.
     */
    private var mPackageList: ArrayList<JSONObject>? = null
    /**
     * Null until the order detail request succeeds; the phone button, the package-count check and
     * the default size all depend on it.
     */
    private var mOrderInfo: JSONObject? = null
    val permissionsGroups = arrayOf("android.permission.CALL_PHONE")
    /**
     * Needed before opening the camera or photo picker for a row.
     */
    private val permissionsGroups2 = arrayOf(
        "android.permission.CAMERA",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_MEDIA_IMAGES"
    )
    override fun getRootView(): View {
        sortingBinding = ActStoreSortingBinding.inflate(layoutInflater)
        return sortingBinding.root
    }

    /**
     * The recycler view and package list are created before the scan receiver is registered, so an
     * early broadcast finds them ready.
     */
    override fun initView() {
        setTitle("确认拣货")
        setToolBarColor(Color.parseColor("#F2F3F5"))
        initRefreshLayout()
        initRecyclerView()
        registerRefreshReciver()
    }

    override fun initListener() {
        // Asks for the dial permission only when it is missing; a denial opens a dialog that can
        // send the user to the system permission settings.
        sortingBinding.textCall.setOnClickListener {
            if (!isHasPermissions(permissionsGroups)) {
                XXPermissions.with(this).permission(permissionsGroups).request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        callPhoneAction()
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        TipsDialog(getContext()) {
                            // The dialog callback gets the clicked view; only the confirm button
                            // opens settings, and cancel just closes the dialog.
                            if(it!!.id == R.id.btnConfirm){
                                XXPermissions.startPermissionActivity(getContext(), permissionsGroups)
                            }
                        }.apply {
                            setCancelable(true)
                            setCanceledOnTouchOutside(false)
                            show()
                            setTextTitle("温馨提示")
                            setTextTips("请在设置-应用-乡村服务-权限管理中开启电话权限，否则可能会影响功能体验")
                            setBtnCancel("取消")
                            setBtnConfirm("去设置")
                        }
                    }

                })
            } else {
                callPhoneAction()
            }
        }

        // Scanned numbers come back through the ACTION_SCAN_RESULT broadcast handled by
        // onRecevierEvent, not through an activity result.
        sortingBinding.btnScan.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("isSortScan", true)
            onIntent(StoreScanAct::class.java, bundle)
        }

        // The checks run in order: at least one row, a photo on every row, then no fewer rows than
        // the order's package_list.
        sortingBinding.btnConfirm.setOnClickListener {
            val packageArr = getSortPackage()
            val packageLength = packageArr.length()
            if (packageLength == 0) {
                showToast("请扫码添加包裹信息")
                return@setOnClickListener
            }

            if (!isUpdateImg()) {
                showToast("请上传包裹照片")
                return@setOnClickListener
            }

            mOrderInfo?.let {
                val packageList = it.optJSONArray("package_list")
                // Example: package_list has 3 entries and 2 rows exist, so the toast reads
                // 还有1个包裹未拣货 and nothing is submitted; more rows than entries still passes.
                if (packageLength < packageList.length()) {
                    showToast("还有${packageList.length() - packageLength}个包裹未拣货")
                    return@setOnClickListener
                }
            }

            showLoading("")
            onSubmitSortingAction()
        }
    }

    override fun initData() {
        // Later reloads come from pull-to-refresh, which calls the same loader.
        showLoading("")
        loadOrderInfoAction()
    }


    /**
     * 权限申请结果
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // This is the base-class grant callback; here it opens the camera for the row stored in
        // mSelectPosition by the photo button click.
        super.onGranted(permissions, all)
        takePhotoAction()
    }

    /**
     * A denial offers a dialog that opens the settings page for the camera and storage set.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        super.onDenied(permissions, never)
        TipsDialog(getContext()){
            if(it!!.id == R.id.btnConfirm){
                XXPermissions.startPermissionActivity(getContext(), permissionsGroups2)
            }
        }.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            show()
            setTextTitle("温馨提示")
            setTextTips("请在设置-应用-乡村服务-权限管理中开启相机和存储权限，否则可能会影响功能体验")
            setBtnCancel("取消")
            setBtnConfirm("去设置")
        }
    }


    /**
     * 状态结果回调
     * resultCode == RESULT_OK : 回调成功
     *  resultCode == RESULT_CANCELED : 取消回调或无权限回调
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker allows one photo, so only the first selected path is uploaded, and it goes to
        // the row at mSelectPosition.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            val selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data)
            if (selectedPhotos?.isNotEmpty() == true) {
                val imgPath = selectedPhotos.get(0) //已选择的图片
                uploadImgAction(imgPath)
            }

        } else if (requestCode == RC_PHOTO_PREVIEW) {
            val selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data)
            if (selectedPhotos == null || selectedPhotos.size == 0) {
                val jsonObject = mPackageAdapter!!.getItem(mSelectPosition)
                jsonObject.put("package_image", "")
                jsonObject.put("imgPath", "")
                mPackageAdapter!!.notifyItemChanged(mSelectPosition)
            }
        }
    }

    /***
     * 初始化刷新控件
     */
    private fun initRefreshLayout() {
        // Load-more only closes its own indicator; after each order load,
        // finishLoadMoreWithNoMoreData marks that there is nothing more to load.
        sortingBinding.refreshLayout.setEnableLoadMore(true)
        sortingBinding.refreshLayout.setEnableAutoLoadMore(false)
        sortingBinding.refreshLayout.setOnRefreshListener {
            loadOrderInfoAction() // 刷新
        }
        sortingBinding.refreshLayout.setOnLoadMoreListener {
            sortingBinding.refreshLayout.finishLoadMore()
        }
    }

    private fun initRecyclerView() {
        // Created here so mPackageList!! in addPackageItem and the click handler never meets null
        // once initView has run.
        mPackageList = ArrayList()
        sortingBinding.recyclerView.setHasFixedSize(true)
        sortingBinding.recyclerView.setNestedScrollingEnabled(false)
        sortingBinding.recyclerView.setFocusableInTouchMode(false)
        val spacingX = App.dp2px(10f)
        val spacingY = App.dp2px(10f)
        sortingBinding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                0, 0, spacingX, spacingY
            )
        )
        sortingBinding.recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        mPackageAdapter = PackageAdapter(sortingBinding.recyclerView)
        sortingBinding.recyclerView.setAdapter(mPackageAdapter)
        sortingBinding.recyclerView.setItemAnimator(DefaultItemAnimator()) //设置默认动画，使rv数据显示时平滑
        // The clicked position is saved before branching, so later picker and upload callbacks
        // update this same row.
        mPackageAdapter!!.setOnItemChildClickListener { group, childView, position ->
            val jsonObject = mPackageAdapter!!.getItem(position)
            mSelectPosition = position
            when (childView.id) {
                R.id.imgDelete -> {
                    // Removing a row shifts the index of every later row down by one.
                    mPackageList!!.removeAt(position)
                    mPackageAdapter!!.setData(mPackageList)
                }

                R.id.textPhoto -> {
                    val packageImage = jsonObject.optString("package_image", "")
                    // A row that already has an uploaded URL opens a preview of its local file;
                    // otherwise it asks for permissions or opens the camera.
                    if (packageImage.isNotEmpty()) {
                        //回显图片
                        val localPath = jsonObject.optString("imgPath", "")
                        previewPhotoAction(localPath)
                    } else {
                        if (!isHasPermissions(permissionsGroups2)) {
                            hasRequestPermissions(permissionsGroups2)
                        } else {
                            takePhotoAction()
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示拣货成功对话框
     */
    private fun showSortSuccessDialog() {
        val successDialog = SuccessDialog(getContext())
        successDialog.show()
        successDialog.setImageTips(R.mipmap.pic_choose_green_icon)
        successDialog.setTextTips("拣货成功", Color.parseColor("#FFFFFF"))

        // Other screens listening for ACTION_REFRESH_ORDER can reload the order list before this
        // one closes.
        val intent = Intent(Configs.Keys.ACTION_REFRESH_ORDER)
        getContext()!!.sendBroadcast(intent)
        // Keeps the success dialog visible for 1000 ms, then dismisses it and finishes the screen.
        Handler().postDelayed({
            successDialog.dismiss()
            finish()
        }, 1000)
    }

    /**
     * 获取包裹号
     */
    private fun getPackageNumber(): String {
        // Requires launch extras to exist; a missing packageNumber key gives an empty string.
        val bundle = intent.extras!!
        return bundle.getString("packageNumber", "")
    }

    /**
     * 获取订单id
     */
    private fun getOrderId(): String {
        // Missing extras or a missing orderId key both give an empty string, so the request is
        // still sent.
        val bundle = intent.extras
        if (bundle == null) {
            return ""
        }
        return bundle.getString("orderId", "")
    }

    /**
     * 打电话动作
     */
    fun callPhoneAction() {
        if (mOrderInfo == null) {
            showToast("客户信息有误！")
            return
        }

        // ACTION_DIAL opens the dialer with the number filled in. An order without an address
        // object does nothing.
        val address = mOrderInfo!!.optJSONObject("address")
        address?.let {
            val mobile = it.optString("mobile")
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    private fun takePhotoAction() {
        // The row's current image is passed as pre-selected; the result returns to
        // onActivityResult with RC_CHOOSE_PHOTO.
        val item = mPackageAdapter!!.getItem(mSelectPosition)
        val packageImage = item.optString("package_image", "")
        val mActivity = getContext()

        //文件保存路径
        val takePhotoDir = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
        // Camera captures are saved under BaseSDPath.BASE_ALBUM_IMG_PATH.
        val photoPickerIntent = BGAPhotoPickerActivity.IntentBuilder(mActivity)
            .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
            .maxChooseCount(1) //选择照片最大数
            .selectedPhotos(arrayListOf(packageImage)) // 当前已选中的图片路径集合, 可以不传
            .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
            .takePhotoAction(true) //是否调用匹配的相机应用拍照
            .build()

        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO)
    }

    private fun previewPhotoAction(localPath: String) {
        // The same one-path list is used as both preview and selection; on return,
        // RC_PHOTO_PREVIEW reports what is still selected.
        val arrayListOf = arrayListOf(localPath)
        val photoPickerPreviewIntent = BGAPhotoPickerPreviewActivity.IntentBuilder(getContext())
            .previewPhotos(arrayListOf) // 当前预览的图片路径集合
            .selectedPhotos(arrayListOf) // 当前已选中的图片路径集合
            .maxChooseCount(1) // 图片选择张数的最大值
            .currentPosition(0) // 当前预览图片的索引
            .isFromTakePhoto(false) // 是否是拍完照后跳转过来
            .build()
        startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW)
    }

    /**
     * 设置订单信息
     */
    private fun setOrderInfo(result: JSONObject) {
        // Stored before the size request starts, because addPackageItem later reads it for the
        // default size.
        mOrderInfo = result
        val address = result.optJSONObject("address")
        address?.let {
            sortingBinding.textUserName.setText(it.optString("name"))
            sortingBinding.textAddress.setText(address.optString("address"))
            sortingBinding.textMobile.setText(address.optString("mobile"))
        }

        // Joins the pickup_basis values with 、 and trims the last one; for example A1 and B2
        // become A1、B2、 and then A1、B2. An empty list leaves the text empty.
        val packageList = result.optJSONArray("package_list")
        packageList?.let {
            val length = packageList.length()
            var pickCode = ""
            for (i in 0 until length) {
                val info = packageList.optJSONObject(i)
                //提货码（分箱的时候用到）
                val pickupBasis = info.optString("pickup_basis")
                pickCode = pickCode + pickupBasis + "、"
            }
            if (pickCode.isNotEmpty()) {
                //删除最后一个逗号
                pickCode = pickCode.substring(0, pickCode.length - 1)
            }
            sortingBinding.textCode.setText(pickCode)
        }

        // Chained after the order detail so that sizes, and then the first row, are built with
        // mOrderInfo already set.
        loadPackageSizeAction()
    }

    //添加包裹信息
    private fun addPackageItem(code: String) {
        //判断是否已添加包裹
        val addCode = mPackageList!!.any {
            it.optString("code") == code
        }
        if (addCode) {
            showToast("包裹已添加！")
            return
        }

        //配送尺寸，只有单包裹时，配送尺寸才是已选中状态，其他为初始状态
        var defaultPackageSize = -1
        mOrderInfo?.also {
            val packageList = it.optJSONArray("package_list")
            if (packageList.length() == 1) {
                defaultPackageSize = packageList.optJSONObject(0).optInt("delivery_size")
            }
        }
        // Parsing the size JSON text again for every row gives each row its own objects, so
        // choosing a size in one row never changes another. mStandardInfo must already hold the
        // array text set by loadPackageSizeAction.
        val jsonArray = JSONArray(mStandardInfo)
        val length = jsonArray.length()
        for (i in 0 until length) {
            val item = jsonArray.optJSONObject(i)
            // Example: with several packages, the entry with is_default 1 is selected; with one
            // package whose delivery_size is 2, only id 2 is selected, and if no id matches,
            // nothing is selected.
            if (defaultPackageSize == -1) {
                val isDefault = item.optInt("is_default") == 1
                item.put("isSelect", isDefault)
            } else if (item.optInt("id") == defaultPackageSize) {
                item.put("isSelect", true)
            } else {
                item.put("isSelect", false)
            }
        }
        val jsonObject = JSONObject()
        jsonObject.put("code", code)
        jsonObject.put("addType", 1)
        jsonObject.put("standardArr", jsonArray)
        mPackageList!!.add(jsonObject)
        mPackageAdapter!!.setData(mPackageList)
    }

    /**
     * True only if every row has a non-empty package_image; with no rows it returns true, which is
     * why confirm checks the row count first.
     */
    private fun isUpdateImg(): Boolean {
        mPackageAdapter!!.data.forEach {
            val packageImage = it.optString("package_image", "")
            if (packageImage.isEmpty()) {
                return false
            }
        }
        return true
    }

    //获取拣货的包裹
    private fun getSortPackage(): JSONArray {
        // Builds one entry per row with tracking_number and the uploaded image URL, plus
        // delivery_size set to the id of the first selected size as a string; a row with no
        // selection has no delivery_size key.
        val packageArr = JSONArray()
        mPackageAdapter!!.data.forEach {
            val item = it.optJSONArray("standardArr")
            var selectJo: JSONObject? = null
            if (item != null && item.length() > 0) {
                val length = item.length()
                for (i in 0 until length) {
                    val jsonObject = item.optJSONObject(i)
                    if (jsonObject.optBoolean("isSelect", false)) {
                        selectJo = jsonObject
                        break
                    }
                }
            }
            val jsonObject2 = JSONObject()
            jsonObject2.put("tracking_number", it.optString("code"))
            jsonObject2.put("package_image", it.optString("package_image"))
            selectJo?.also {
                jsonObject2.put("delivery_size", it.optString("id"))
            }
            packageArr.put(jsonObject2)
        }
        return packageArr
    }


    /**
     * 获取派件详情
     */
    private fun loadOrderInfoAction() {
        val jsonItem = JSONObject()
        jsonItem.put("order_id", getOrderId())
        // On success the data object goes to setOrderInfo, which starts the size load; success or
        // failure, the finish callback stops the refresh indicator.
        onPostRequest2JsonAction(HttpUrls.ORDER_DETAILS_MERCHANT_URL, jsonItem, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val result = resObj!!.optJSONObject("data")
                setOrderInfo(result)
            }

            override fun onRequestError(resObj: JSONObject?) {}

            override fun onRequestFinish() {
                sortingBinding.refreshLayout.finishRefresh()
                sortingBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
    }

    /**
     * mStandardInfo holds the raw JSON text of the size list; mSelectPosition is the row the photo
     * flow works on, and stays -1 until a row child is clicked.
     */
    private var mStandardInfo = ""
    private var mSelectPosition = -1
    /**
     * 获取尺寸
     */
    private fun loadPackageSizeAction() {
        val jsonItem = JSONObject()
        onPostRequest2JsonAction(HttpUrls.PACKAGE_SIZE_URL, jsonItem, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // Clearing the adapter and adding the launch package number makes it the first row
                // after each load.
                mStandardInfo = resObj!!.optString("data")
                //添加扫码的包裹
                mPackageAdapter!!.clear()
                addPackageItem(getPackageNumber())
            }

            override fun onRequestError(resObj: JSONObject?) {}
            override fun onRequestFinish() {}
        })
    }

    /**
     * 上传图片
     */
    private fun uploadImgAction(imgPath: String) {
        // On success the remote URL is kept for submission and the local path for preview;
        // refreshing the row switches its button to 查看照片.
        showLoading("", false, true)
        onRequestUploadFileAction(HttpUrls.UPLOAD_FILE_URL, imgPath, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val result = resObj!!.optJSONObject("data")
                val filePath = result.optString("url")
                val item = mPackageAdapter!!.getItem(mSelectPosition)
                item.put("package_image", filePath)
                item.put("imgPath", imgPath)
                mPackageAdapter!!.notifyItemChanged(mSelectPosition)
            }

            override fun onRequestError(resObj: JSONObject?) {}
            override fun onRequestFinish() {}
        })
    }

    private fun onSubmitSortingAction() {
        // Example body: order_id plus package as an array of objects such as tracking_number,
        // package_image URL and delivery_size "2".
        val jsonItem = JSONObject()
        jsonItem.put("order_id", getOrderId())
        jsonItem.put("package", getSortPackage())
        onPostRequest2JsonAction(HttpUrls.ORDER_SORTING_MERCHANT_URL, jsonItem, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showSortSuccessDialog()
            }

            override fun onRequestError(resObj: JSONObject?) {}
            override fun onRequestFinish() {}
        })
    }

    /**
     * Listens only for ACTION_SCAN_RESULT; the same receiver is unregistered in onDestroy.
     */
    private fun registerRefreshReciver() {
        mRecevier = ReceivePackageRecevier(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction(Configs.Keys.ACTION_SCAN_RESULT)
        registerReceiver(mRecevier, intentFilter)
    }

    private fun onRecevierEvent(intent: Intent) {
        // Each scanned number becomes a new row, subject to the duplicate check in addPackageItem.
        if (intent.action == Configs.Keys.ACTION_SCAN_RESULT) {
            val bundle = intent.extras!!
            val packageNumber = bundle.getString("packageNumber", "")
            addPackageItem(packageNumber)
        }
    }

    /**
     * Request codes that tell the picker result apart from the preview result in onActivityResult.
     */
    private val RC_CHOOSE_PHOTO = 1
    private val RC_PHOTO_PREVIEW = 2
    /**
     * Each row holds a nested three-column grid of size options built from the row's standardArr.
     */
    class PackageAdapter(recyclerView: RecyclerView?) :
        BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_store_sorting_package) {
        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            // itemLayout is also registered, but the activity's listener only acts on imgDelete
            // and textPhoto.
            helper.setItemChildClickListener(R.id.itemLayout)
            helper.setItemChildClickListener(R.id.imgDelete)
            helper.setItemChildClickListener(R.id.textPhoto)
        }

        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            // The row label counts from 1, so position 0 shows 包裹1.
            helper.setText(R.id.textPackageIndex, "包裹" + (position + 1))
            helper.setText(R.id.textCode, model.optString("code"))
            //设置包裹规格
            val recyclerView = helper.getView(R.id.rvStandard) as RecyclerView
            recyclerView.setHasFixedSize(true)
            recyclerView.setNestedScrollingEnabled(false)
            recyclerView.setFocusableInTouchMode(false)
            // Row views are reused, so the spacing decoration is added only on the first bind;
            // otherwise it would stack up with every bind.
            if (recyclerView!!.getItemDecorationCount() == 0) {
                val spacingX: Int = App.dp2px(5f)
                val gridSpacingItemDecoration = GridSpacingItemDecoration(3, spacingX, false)
                recyclerView!!.addItemDecoration(gridSpacingItemDecoration)
            }
            recyclerView!!.setLayoutManager(GridLayoutManager(mContext, 3))
            val packageSizeAdapter = StorePackageSizeAdapter(recyclerView)
            recyclerView.setAdapter(packageSizeAdapter)
            recyclerView.setItemAnimator(DefaultItemAnimator()) //设置默认动画，使rv数据显示时平滑
            // Makes the choice single: the tapped size gets isSelect true and all others false.
            // These are the same objects stored in the row's standardArr, so getSortPackage sees
            // the choice without rebinding the row.
            packageSizeAdapter.setOnItemChildClickListener { group, childView, childPosition ->
                when (childView.id) {
                    R.id.textPackageSize -> {
                        for (i in 0 until packageSizeAdapter.itemCount) {
                            val item = packageSizeAdapter.getItem(i)
                            if (childPosition == i) {
                                item.put("isSelect", true)
                            } else {
                                item.put("isSelect", false)
                            }
                        }
                        packageSizeAdapter.notifyDataSetChanged()
                    }
                }
            }

            // The list holds the stored JSONObjects themselves rather than copies, which is what
            // lets the size click handler update the row data in place.
            val list = ArrayList<JSONObject>()
            val standardArr = model.optJSONArray("standardArr")
            if (standardArr != null && standardArr.length() > 0) {
                val length = standardArr.length()
                for (i in 0 until length) {
                    val item = standardArr.optJSONObject(i)
                    list.add(item)
                }
            }
            packageSizeAdapter.setData(list)

            val textPhoto = helper.getTextView(R.id.textPhoto)
            val packageImage = model.optString("package_image", "")
            // The label and background show whether an uploaded URL is present on the row.
            if (packageImage.isNotEmpty()) {
                textPhoto.setText("查看照片")
                textPhoto.setBackgroundResource(R.drawable.base_radius_fill_90d8ab_4)
            } else {
                textPhoto.setText("拍摄照片")
                textPhoto.setBackgroundResource(R.drawable.base_radius_fill_b8b8b9_4)
            }

        }
    }

    /**
     * Keeps a reference to the activity and passes every received intent to onRecevierEvent.
     */
    class ReceivePackageRecevier(var act: StoreSortingAct) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            act.onRecevierEvent(intent)
        }
    }

    override fun onDestroy() {
        // Unregisters only if registration happened, and does so before the base class tears down.
        mRecevier?.also {
            unregisterReceiver(it)
        }
        super.onDestroy()
    }
}
