/*
 * Builds a courier order at the station: one express brand, one receiving address and a list of
 * packages, each with a tracking number, a size choice and an uploaded photo, then posts them to
 * the server. Startup loads the brand list, which auto-selects its first brand, and the package
 * size list, whose raw JSON becomes the template copied into every new package row. Package rows
 * come from the launching intent's packageNumber extra and from scan-result broadcasts. Tapping a
 * row's photo slot stores mSelectPosition, which the permission, picker, upload and preview
 * callbacks later use to find that row. After every change checkBtnStatus recolours the submit
 * button, and submit validates again before sending.
 */
package com.wt.smart_village.ui.store.order.act

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.XXPermissions
import com.valtavia.library.utils.image.ImageUtil
import com.wt.smart_village.R
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActStoreCreateOrderBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.BaseSDPath
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.store.order.adapter.StoreAddPackageAdapter
import com.wt.smart_village.utils.bga.BGAPhotoPickerActivity
import com.wt.smart_village.utils.bga.BGAPhotoPickerPreviewActivity
import com.wt.smart_village.utils.dialog.ListDialog
import com.wt.smart_village.utils.dialog.TipsDialog
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

// 驿站端创建订单
class StoreCreateOrderAct : ProAct() {

  lateinit var createOrderBinding: ActStoreCreateOrderBinding

  private var mPackageAdapter: StoreAddPackageAdapter? = null
  /**
   * Backing list of package rows; the same list is handed to the adapter by setData after each add
   * or remove.
   */
  private var mReceiveList: ArrayList<JSONObject>? = null

  private var mSelectAddress: JSONObject? = null
  private var mSelectBrand: JSONObject? = null

  private var mRecevier: ScanRecevier? = null

  private val permissionsGroups = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_MEDIA_IMAGES
  )
  private val RC_CHOOSE_PHOTO = 1
  /**
   * Evaluates to 2, so picker and preview results can be told apart in onActivityResult.
   */
  private val RC_PHOTO_PREVIEW = RC_CHOOSE_PHOTO + 1
  private val RC_CHOOSE_BRAND = 3

  private var mExpressList: ArrayList<JSONObject>? = null
  private var mExpressDialog: ListDialog? = null
  /**
   * Raw JSON array text of package sizes from the size request; addPackageItem parses it again for
   * every row so each row owns separate size objects.
   */
  private var mStandardInfo: String = ""
  /**
   * Row whose photo is being taken, uploaded or previewed; stays -1 until a row child is clicked.
   */
  private var mSelectPosition: Int = -1

  override fun getRootView(): View {
    createOrderBinding =
      ActStoreCreateOrderBinding.inflate(layoutInflater)
    return createOrderBinding.root
  }

  override fun initView() {
    showLightMode()
    createOrderBinding.parentLayout.setPadding(0, getStatusBarHeight(), 0, 0)
    initRecyclerView()
    registerScanReciver()
    showBrandView()
    showAddressView()
  }

  override fun initListener() {
    createOrderBinding.imgBack.setOnClickListener {
      finish()
    }
    //选择快递品牌
    createOrderBinding.brandLayout.setOnClickListener {
      if (!isLogin()) {
        showLoginDialog()
        return@setOnClickListener
      }
      // Lazy load on first tap. loadExpressListAction sets the list non-null before its request
      // returns, so after initData this branch opens the dialog directly.
      if (mExpressList == null) {
        loadExpressListAction(true)
      } else {
        showChooseExpressDialog()
      }
    }
    //选择收件地址
    createOrderBinding.addressLayout.setOnClickListener {
      if (!isLogin()) {
        showLoginDialog()
        return@setOnClickListener
      }
      // Request code 8888 is matched in onActivityResult together with result code 7777.
      onIntentForResult(StoreChooseAddressAct::class.java, null, 8888)
    }
    //录入单号
    createOrderBinding.editLayout.setOnClickListener {
      // Started without a request code; this class adds rows only from the intent's packageNumber
      // and from ACTION_SCAN_RESULT broadcasts.
      val bundle = Bundle()
      bundle.putBoolean("isSortScan", true)
      onIntent(InputNumberAct::class.java, bundle)
    }
    //扫描
    createOrderBinding.scanLayout.setOnClickListener {
      val bundle = Bundle()
      bundle.putBoolean("isSortScan", true)
      onIntent(StoreScanAct::class.java, bundle)
    }
    //提交
    createOrderBinding.btnCreateOrder.setOnClickListener {
      if (mSelectBrand == null) {
        showToast("请选择快递品牌")
        return@setOnClickListener
      }
      if (mSelectAddress == null) {
        showToast("请选择收件地址")
        return@setOnClickListener
      }
      // With no rows isUpdateImg returns true, so an empty list passes here and is caught by the
      // next check instead.
      if (!isUpdateImg()) {
        showToast("请上传包裹照片")
        return@setOnClickListener
      }
      // Rows lacking a code or an image are dropped by getSubmitPackageArr, so this checks what
      // would actually be sent, not the row count.
      if (getSubmitPackageArr().length() == 0) {
        showToast("请添加包裹")
        return@setOnClickListener
      }
      showLoading("")
      onSubmitOrderAction()
    }
  }

  override fun initData() {
    showLoading("")
    // false keeps the brand dialog closed during startup; only a tap passes true.
    loadExpressListAction(false)
    loadPackageSizeAction()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 收件地址
    if (requestCode == 8888){
      when(resultCode){
        7777->{
          // Asserts the result intent exists whenever result code 7777 comes back.
          val extras = data!!.extras
          if (extras != null) {
            val selectAddressStr = extras.getString("selectAddress", "")
            if (!selectAddressStr.isNullOrEmpty()) {
              mSelectAddress = JSONObject(selectAddressStr)
              showAddressView()
            }
          }
        }
      }
    }
    //快递品牌
    if (requestCode == RC_CHOOSE_BRAND){
      when(resultCode){
        7777->{
          val extras = data!!.extras
          if (extras != null) {
            val selectAddressStr = extras.getString("selectExpress", "")
            if (!selectAddressStr.isNullOrEmpty()) {
              mSelectBrand = JSONObject(selectAddressStr)
            }
            // Runs even when the extra is empty, then just redraws the current brand.
            showBrandView()
          }
        }
      }
    }
    //相册图片选择
    if (requestCode == RC_CHOOSE_PHOTO) {
      if (resultCode == RESULT_OK) {
        // maxChooseCount(1) in takePhotoAction means only the first photo matters.
        val selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data)
        if (!selectedPhotos.isNullOrEmpty()) {
          val pickPhoto = selectedPhotos[0]
          uploadImgAction(pickPhoto)
        }
      }
    }
    //图片预览
    if (requestCode == RC_PHOTO_PREVIEW) {
      // Checked for any result code. An empty selection means the photo was deselected in preview,
      // so both the server URL and the local path are cleared for mSelectPosition's row.
      val selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data)
      if (selectedPhotos == null || selectedPhotos.size == 0) {
        val jo = mPackageAdapter!!.getItem(mSelectPosition)
        jo.put("package_image", "")
        jo.put("imgPath", "")
        mPackageAdapter!!.notifyItemChanged(mSelectPosition)
        checkBtnStatus()
      }
    }
  }

  override fun onGranted(permissions: MutableList<String>, all: Boolean) {
    super.onGranted(permissions, all)
    // Resumes the photo step for the row saved in mSelectPosition when the permission request
    // started.
    takePhotoAction()
  }

  override fun onDenied(permissions: MutableList<String>, never: Boolean) {
    super.onDenied(permissions, never)
    // Offers to open the app's permission settings page for the same permission group.
    val tipsDialog = TipsDialog(context, object : TipsDialog.OnClick {
      override fun click(view: View?) {
        if (view!!.id == R.id.btnConfirm) {
          XXPermissions.startPermissionActivity(context, permissionsGroups)
        }
      }

    })
    tipsDialog.setCancelable(true)
    tipsDialog.setCanceledOnTouchOutside(false)
    tipsDialog.show()
    tipsDialog.setTextTitle("温馨提示")
    tipsDialog.setTextTips("请在设置-应用-乡村服务-权限管理中开启相机和存储权限，否则可能会影响功能体验")
    tipsDialog.setBtnCancel("取消")
    tipsDialog.setBtnConfirm("去设置")
  }

  private fun initRecyclerView() {
    mReceiveList = arrayListOf()
    createOrderBinding.recyclerView.setHasFixedSize(true)
    createOrderBinding.recyclerView.isNestedScrollingEnabled = false
    createOrderBinding.recyclerView.isFocusableInTouchMode = false
    createOrderBinding.recyclerView.layoutManager = LinearLayoutManager(context)
    mPackageAdapter = StoreAddPackageAdapter(createOrderBinding.recyclerView)
    createOrderBinding.recyclerView.adapter = mPackageAdapter!!
    createOrderBinding.recyclerView.itemAnimator = DefaultItemAnimator()
    mPackageAdapter!!.setOnItemChildClickListener { _, view, position ->
      val jo = mPackageAdapter!!.getItem(position)
      // Saved before handling the click because the photo flow finishes in later activity results
      // that have no row index of their own.
      mSelectPosition = position
      when (view.id) {
        R.id.imgClear -> {
          // Removes the row from the backing list and rebinds the whole list, which also shifts
          // the later rows' positions.
          mReceiveList!!.removeAt(position)
          mPackageAdapter!!.setData(mReceiveList)
          checkBtnStatus()
        }

        R.id.textPhoto -> {
          val package_image = jo.optString("package_image", "")
          // A row that already has an uploaded image opens preview, otherwise the camera and
          // picker flow starts, after a permission request if needed.
          if (package_image.isNotEmpty()) {
            val imgPath = jo.optString("imgPath", "")
            previewPhotoAction(imgPath)
          } else {
            if (!isHasPermissions(permissionsGroups)) {
              hasRequestPermissions(permissionsGroups)
            } else {
              takePhotoAction()
            }
          }
        }
      }
    }
  }

  private fun addPackageItem(tracking_number: String) {
    // Expects mStandardInfo to have been filled by loadPackageSizeAction. Example:
    // [{"id":1,"is_default":0},{"id":2,"is_default":1}] gives isSelect false then true, so
    // getSubmitPackageArr later sends delivery_size "2".
    val jsonArray = JSONArray(mStandardInfo)
    val length = jsonArray.length()
    for (i in 0 until length) {
      val jo = jsonArray.optJSONObject(i)
      jo.put("isSelect", jo.optInt("is_default") == 1)
    }
    val pkgItem = JSONObject()
    pkgItem.put("addType", 1)
    pkgItem.put("code", tracking_number)
    pkgItem.put("standardArr", jsonArray)
    pkgItem.put("package_image", "")
    mReceiveList!!.add(pkgItem)
    mPackageAdapter!!.setData(mReceiveList)
    // Posted so the scroll runs after the new row has been laid out.
    createOrderBinding.nestedScrollView.post {
      createOrderBinding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
    }
    checkBtnStatus()
  }

  private fun showBrandView() {
    if (mSelectBrand == null) {
      createOrderBinding.vPoint1.visibility = View.VISIBLE
      createOrderBinding.imgBrand.visibility = View.GONE
      createOrderBinding.textBrandTitle.text = "请选择快递品牌"
    } else {
      createOrderBinding.vPoint1.visibility = View.GONE
      createOrderBinding.imgBrand.visibility = View.VISIBLE
      ImageUtil.getInstance()
        .loadImage(context, createOrderBinding.imgBrand, mSelectBrand!!.optString("logo"))
      createOrderBinding.textBrandTitle.text = mSelectBrand!!.optString("title")
    }
    checkBtnStatus()
  }

  private fun showAddressView() {
    if (mSelectAddress == null) {
      createOrderBinding.vPoint.visibility = View.VISIBLE
      createOrderBinding.imgReceive.visibility = View.GONE
      createOrderBinding.textAddress.text = "选择收件地址"
      createOrderBinding.textUserInfo.visibility = View.GONE
    } else {
      createOrderBinding.vPoint.visibility = View.GONE
      createOrderBinding.imgReceive.visibility = View.VISIBLE
      createOrderBinding.textAddress.text = mSelectAddress!!.optString("address")
      createOrderBinding.textUserInfo.visibility = View.VISIBLE
      createOrderBinding.textUserInfo.text =
        "${mSelectAddress!!.optString("name")}\t${mSelectAddress!!.optString("mobile")}"
    }
    checkBtnStatus()
  }

  private fun checkBtnStatus() {
    // Grey whenever the address, the brand or every package is missing; red only when each row
    // also has an uploaded image.
    if (mSelectAddress == null || mSelectBrand == null || mPackageAdapter!!.itemCount == 0) {
      createOrderBinding.btnCreateOrder.setBackgroundResource(R.drawable.base_radius_fill_c3c3c3_8)
    } else {
      if (isUpdateImg()) {
        createOrderBinding.btnCreateOrder.setBackgroundResource(R.drawable.base_radius_fill_e41919_8)
      } else {
        createOrderBinding.btnCreateOrder.setBackgroundResource(R.drawable.base_radius_fill_c3c3c3_8)
      }
    }
  }

  private fun takePhotoAction() {
    val jo = mPackageAdapter!!.getItem(mSelectPosition)
    val package_image = jo.optString("package_image", "")
    // Photos taken with the camera are written into this directory; the row's current
    // package_image is passed as the preselected photo.
    val imgFile = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
    startActivityForResult(
      BGAPhotoPickerActivity.IntentBuilder(context).cameraFileDir(imgFile)
        .maxChooseCount(1).selectedPhotos(arrayListOf(package_image)).pauseOnScroll(false)
        .takePhotoAction(true).build(), RC_CHOOSE_PHOTO
    )
  }

  private fun previewPhotoAction(imgUrl: String) {
    val data: ArrayList<String> = arrayListOf(imgUrl)
    startActivityForResult(
      BGAPhotoPickerPreviewActivity.IntentBuilder(context).previewPhotos(data)
        .selectedPhotos(data).maxChooseCount(1).currentPosition(0).isFromTakePhoto(false).build(),
      RC_PHOTO_PREVIEW
    )
  }

  private fun showChooseExpressDialog() {
    // The dialog is created and filled once; later taps only show it again.
    if (mExpressDialog == null) {
      mExpressDialog = ListDialog(context, object : ListDialog.OnClick {
        override fun onConfirmClick(view: JSONObject) {
          //点击某个列表项
          val selectId = view.optInt("id")
          mSelectBrand = null
          for (item in mExpressList!!) {
            if (item.optInt("id") == selectId) {
              mSelectBrand = item
              break
            }
          }
          showBrandView()
        }
      })
      mExpressDialog!!.show()
      mExpressDialog!!.setTipsTitle("选择快递品牌")
      mExpressDialog!!.setDataList(mExpressList!!)
    } else {
      mExpressDialog!!.show()
    }
  }

  /**
   * Returns false as soon as one row has an empty package_image; return@forEach only skips to the
   * next row, and an empty list gives true.
   */
  private fun isUpdateImg(): Boolean {
    var checked = true
    mPackageAdapter!!.data.forEach {
      val package_image = it.optString("package_image", "")
      if (package_image.isNotEmpty()) {
        return@forEach
      } else {
        checked = false
      }
    }
    return checked
  }

  /**
   * Builds the package payload: each row needs both a code and an uploaded image, and
   * delivery_size is left out when no size is marked isSelect.
   */
  private fun getSubmitPackageArr(): JSONArray {
    val packageArr = JSONArray()
    mPackageAdapter!!.data.forEach {
      val code = it.optString("code", "")
      if (code.isEmpty()) {
        return@forEach
      }
      val packageImg = it.optString("package_image", "")
      if (packageImg.isEmpty()) {
        return@forEach
      }
      val standardArr = it.optJSONArray("standardArr")
      var mSelectStandards: JSONObject? = null
      val size = standardArr.length()
      for (i in 0 until size) {
        val jo = standardArr.optJSONObject(i)
        val isSelect = jo.optBoolean("isSelect", false)
        if (isSelect) {
          mSelectStandards = jo
          break
        }
      }
      val item = JSONObject()
      if (mSelectStandards != null) {
        item.put("delivery_size", mSelectStandards.optString("id"))
      }
      item.put("tracking_number", code)
      item.put("package_image", packageImg)
      packageArr.put(item)
    }
    return packageArr
  }

  private fun getPackageNumber(): String {
    // Requires the launching intent to carry an extras bundle; a missing packageNumber yields an
    // empty string.
    return intent.extras!!.getString("packageNumber", "")
  }

  private fun loadExpressListAction(isShow: Boolean) {
    // The list object is reused and emptied before each request, so it is non-null even while the
    // request is pending.
    if (mExpressList == null) {
      mExpressList = arrayListOf()
    }
    mExpressList!!.clear()
    val paramObj = JSONObject()
    onPostRequest2JsonAction(
      HttpUrls.EXPRESS_COMPANY_LIST_BUY_STORE_URL,
      paramObj,
      object : IRequestCallback {
        override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
          val brand_list =
            resObj!!.optJSONObject("data").optJSONArray("brand_list")
          val length = brand_list.length()
          for (i in 0 until length) {
            val item = brand_list.optJSONObject(i)
            // The first brand in the response becomes the selection, replacing any brand chosen
            // earlier.
            if (i == 0) {
              mSelectBrand = item
              showBrandView()
            }
            mExpressList!!.add(item)
            if (isShow) {
              //显示选择快递品牌弹框
              showChooseExpressDialog()
            }
          }
        }

        override fun onRequestError(resObj: JSONObject?) {

        }

        override fun onRequestFinish() {

        }

      })
  }

  private fun loadPackageSizeAction() {
    val paramObj = JSONObject()
    onPostRequest2JsonAction(HttpUrls.PACKAGE_SIZE_URL, paramObj, object : IRequestCallback {
      override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
        //包裹规格
        mStandardInfo = resObj!!.optString("data")
        mReceiveList!!.clear()
        // The intent's number is added only after the sizes arrive, because addPackageItem reads
        // mStandardInfo.
        val packageNumber = getPackageNumber()
        if (packageNumber.isNotEmpty()) {
          addPackageItem(packageNumber)
        }
      }

      override fun onRequestError(resObj: JSONObject?) {

      }

      override fun onRequestFinish() {

      }

    })
  }

  private fun uploadImgAction(imgPath: String) {
    showLoading("", false, true)
    onRequestUploadFileAction(HttpUrls.UPLOAD_FILE_URL, imgPath, object : IRequestCallback {
      override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
        // The server URL goes into package_image for submission and the local path into imgPath
        // for preview.
        val filePath = resObj!!.optJSONObject("data").optString("url")
        val jo = mPackageAdapter!!.getItem(mSelectPosition)
        jo.put("package_image", filePath)
        jo.put("imgPath", imgPath)
        mPackageAdapter!!.notifyItemChanged(mSelectPosition)
        checkBtnStatus()
      }

      override fun onRequestError(resObj: JSONObject?) {

      }

      override fun onRequestFinish() {

      }

    })
  }

  private fun onSubmitOrderAction() {
    val paramObj = JSONObject()
    // Both ids are sent as strings read with optString.
    paramObj.put("express_company_id", mSelectBrand!!.optString("id"))
    paramObj.put("address_id", mSelectAddress!!.optString("id"))
    paramObj.put("package", getSubmitPackageArr())
    onPostRequest2JsonAction(
      HttpUrls.ORDER_CREATE_MERCHANT_URL, paramObj,
      object : IRequestCallback {
        override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
          showToast(msg)
          // Tells any receiver of ACTION_REFRESH_ORDER that a new order exists, then closes this
          // screen 1000 ms later.
          sendBroadcast(Intent(Configs.Keys.ACTION_REFRESH_ORDER))
          Handler().postDelayed({
            finish()
          }, 1000)
        }

        override fun onRequestError(resObj: JSONObject?) {

        }

        override fun onRequestFinish() {

        }

      })
  }

  /**
   * Holds a reference to the activity and forwards each broadcast to onRecevierEvent.
   */
  class ScanRecevier(var act: StoreCreateOrderAct) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
      act.onRecevierEvent(intent)
    }

  }

  private fun registerScanReciver() {
    mRecevier = ScanRecevier(this)
    val filter = IntentFilter()
    filter.addAction(Configs.Keys.ACTION_SCAN_RESULT)
    // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; unregistered in
    // onDestroy.
    ContextCompat.registerReceiver(this, mRecevier, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
  }

  private fun onRecevierEvent(intent: Intent) {
    if (intent.action == Configs.Keys.ACTION_SCAN_RESULT) {
      // An empty number still adds a row; that row has an empty code and is left out by
      // getSubmitPackageArr.
      val packageNumber = intent.extras!!.getString("packageNumber", "")
      addPackageItem(packageNumber)
    }
  }

  override fun onDestroy() {
    // Unregistered before super.onDestroy so the receiver stops calling into this activity.
    if (mRecevier != null) {
      unregisterReceiver(mRecevier)
    }
    super.onDestroy()
  }

}
