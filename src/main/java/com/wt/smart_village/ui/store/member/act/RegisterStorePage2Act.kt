/*
 * Collects and submits the second page of a store sign-up or store edit: store name, express brand
 * ids, town/village/group, map location, address, a business license photo and up to two door
 * photos. Picker screens, a region list dialog and upload callbacks fill the shared mSelect*
 * fields, mLicenseUrl and the photo grid, and after most of these changes checkLoginBtnState
 * recolours the submit button. The license image is uploaded as soon as it is picked, while door
 * photos are uploaded only on submit, one at a time, and the last upload triggers
 * onRegisterAction. In edit mode the existing store details are loaded first and fill the same
 * fields. A successful submit saves the returned user and store data and the token, then moves to
 * the success screen.
 */
package com.wt.smart_village.ui.store.member.act

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import com.hjq.permissions.XXPermissions
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.library.utils.log.HHLog
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActRegisterStorePage2Binding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.BaseSDPath
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.client.home.act.ChooseExpressAct
import com.wt.smart_village.ui.client.member.act.AddressLocationAct
import com.wt.smart_village.utils.bga.BGAPhotoPickerActivity
import com.wt.smart_village.utils.bga.BGASortableNinePhotoLayout
import com.wt.smart_village.utils.dialog.ListDialog
import com.wt.smart_village.utils.dialog.PhotoDialog
import com.wt.smart_village.utils.dialog.TipsDialog
import java.io.File
import org.json.JSONObject

/**
 * 类描述：注册入驻二页
 */
class RegisterStorePage2Act : ProAct(), BGASortableNinePhotoLayout.Delegate, PhotoDialog.OnClick {

    /**
     * Set in getRootView, and every other method reaches the views through it, so they depend on
     * getRootView having run first.
     */
    lateinit var registerBinding: ActRegisterStorePage2Binding

    /**
     * The license click sets this to true and the grid's add tile sets it to false, in both cases
     * before any permission request. onClick and onActivityResult read it later, including after
     * the detour through onGranted, to decide how many photos may be picked and where they go.
     */
    private var isLicense = false //当前操作的是否是营业执照，使用此字段进行区分是，选取照片还是营业执照
    /**
     * Position of the next door photo in the sequential upload. Submit resets it to 0, and each
     * finished photo advances it by one.
     */
    private var mIndex = 0

    /**
     * Created on first use by showPhotoDialog and reused after that.
     */
    var mPhotoDialog: PhotoDialog? = null

    /**
     * Each selection is a JSONObject holding at least "id" and "title". It comes either from the
     * region list or from setStoreInfo. Choosing a town clears the village and group, and choosing
     * a village clears the group.
     */
    var mSelectTown: JSONObject? = null
    var mSelectVillage: JSONObject? = null
    var mSelectGroup: JSONObject? = null

    /**
     * Checked together before the photo dialog opens. The dialog is shown only when all of them
     * are already held, or after onGranted.
     */
    private val permissionsGroups = arrayOf(
        "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES"
    )

    /**
     * Request codes that onActivityResult uses to tell apart the album or camera picker, the photo
     * preview, the brand chooser and the location chooser.
     */
    private val RC_CHOOSE_PHOTO = 1

    private val RC_PHOTO_PREVIEW = 2

    private val RC_CHOOSE_BRAND = 3

    private val RC_CHOOSE_ADDRESS = 4

    //选择的经纬度
    var mSelectLat = ""
    /**
     * Both values are filled from the location chooser's JSON or from the store details, and both
     * must be non-empty before submit is allowed.
     */
    var mSelectLon = ""

    //选中的快递品牌id
    var mSelectBrandIds = ""

    //营业执照url
    var mLicenseUrl = ""

    //上传的门头照片url，多个的话英文逗号分隔
    var mSelectImgUrls = ""

    /**
     * Store id read from the loaded details. onRegisterAction sends it as "id" only in edit mode.
     */
    private var mEditId = ""

    override fun getRootView(): View {
        registerBinding = ActRegisterStorePage2Binding.inflate(layoutInflater)
        return registerBinding.root
    }

    override fun initView() {
        setTitle("注册入驻")

        initBGASortableNinePhotoLayout()
    }

    override fun initListener() {
        // Each edit of the store name re-evaluates the submit button colour.
        registerBinding.editStoreTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkLoginBtnState()
            }
        })

        // Opens the brand chooser in multi-select mode and passes the current comma-style id
        // string so earlier choices can be preselected. The result comes back under
        // RC_CHOOSE_BRAND.
        registerBinding.textBrand.setOnClickListener {
            val params = Bundle()
            params.putBoolean("isSingle", false)
            if (mSelectBrandIds.isNotEmpty()) {
                params.putString("selectIds", mSelectBrandIds)
            }
            onIntentForResult(ChooseExpressAct::class.java, params, RC_CHOOSE_BRAND)
        }

        registerBinding.townLayout.setOnClickListener {
            // Empty ids make loadRegionListAction fetch the town list.
            loadRegionListAction("", "")
        }

        registerBinding.villageLayout.setOnClickListener {
            val town = mSelectTown
            if (town == null) {
                showToast("请先选择镇")
                return@setOnClickListener
            }
            // Passing the town id makes the request and the dialog work at village level.
            loadRegionListAction(town.optString("id"), "")
        }

        registerBinding.groupLayout.setOnClickListener {
            if (mSelectTown == null) {
                showToast("请先选择镇")
                return@setOnClickListener
            }

            val village = mSelectVillage
            if (village == null) {
                showToast("请先选择村")
                return@setOnClickListener
            }
            // Only the village id is passed, so the request sends village_id alone and
            // showRegionDialog treats the pick as a group.
            loadRegionListAction("", village.optString("id"))
        }

        registerBinding.addressLayout.setOnClickListener {
            // The chosen point comes back as a JSON string under RC_CHOOSE_ADDRESS.
            onIntentForResult(AddressLocationAct::class.java, Bundle(), RC_CHOOSE_ADDRESS)
        }

        registerBinding.editAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The address text is not one of checkLoginBtnState's conditions, so this watcher
                // only re-runs the check.
                checkLoginBtnState()
            }
        })

        registerBinding.imgLicense.setOnClickListener {

            // Must be set before the permission request, because onGranted opens the dialog
            // without knowing which target was clicked.
            isLicense = true

            if (!isHasPermissions(permissionsGroups)) {
                hasRequestPermissions(permissionsGroups)
            } else {
                showPhotoDialog()
            }
        }

        registerBinding.btnSubmit.setOnClickListener {

            // These checks follow the same order and conditions as checkLoginBtnState. Village,
            // group and address are not required.
            if (getStoreTitle().isEmpty()) {
                showToast("请输入门店名称")
                return@setOnClickListener
            }

            if (mSelectBrandIds.isEmpty()) {
                showToast("请选择快递品牌")
                return@setOnClickListener
            }

            if (mSelectTown == null) {
                showToast("请选择镇")
                return@setOnClickListener
            }

            if (mSelectLat.isEmpty() || mSelectLon.isEmpty()) {
                showToast("请选择定位")
                return@setOnClickListener
            }

            if (mLicenseUrl.isEmpty()) {
                showToast("请上传营业执照")
                return@setOnClickListener
            }

            if (registerBinding.snplPhotos.data.size == 0) {
                showToast("请上传门头照")
                return@setOnClickListener
            }

            // The URL accumulator and index are cleared so that a repeated submit does not append
            // to URLs left from an earlier attempt.
            mSelectImgUrls = ""
            mIndex = 0
            // Starts the upload chain. The chain ends in onRegisterAction once every photo has a
            // server URL.
            uploadImgAction(0)
        }

    }

    override fun initData() {
        // New registrations start with an empty form, and only edit mode fetches the current
        // store.
        if (isEdit()) {
            showLoading("")
            loadStoreInfoAction()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_CHOOSE_PHOTO) {
            if (resultCode == RESULT_OK) {

                // For the license only the first path is used and uploaded at once. Door photos
                // are only appended to the grid here and are uploaded at submit.
                val selectPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data)

                if (isLicense) {

                    if (selectPhotos.size > 0) {
                        uploadLicenseAction(selectPhotos[0])
                    }

                } else {
                    registerBinding.snplPhotos.addMoreData(selectPhotos)
                }

                checkLoginBtnState()

            }
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            // The preview screen returns the full kept list, and that list replaces the grid data
            // whatever the result code is.
            registerBinding.snplPhotos.data = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data)
        } else if (requestCode == RC_CHOOSE_BRAND) {
            // Only result code 7777 is handled. The extras carry the id string that is stored and
            // the titles that are shown.
            if (resultCode == 7777) {
                val bundle = data!!.extras
                if (bundle != null) {
                    mSelectBrandIds = bundle.getString("selectIds", "")
                    val titles = bundle.getString("selectTitles", "")
                    registerBinding.textBrand.text = titles
                    HHLog.e("选择的快递品牌ids>>>>>>>>>>${mSelectBrandIds}")
                }
                checkLoginBtnState()
            }
        } else if (requestCode == RC_CHOOSE_ADDRESS) {
            if (resultCode == 7777) {
                val bundle = data!!.extras
                if (bundle != null) {
                    val address = bundle.getString("address", "")
                    HHLog.e("选择的地址>>>>>>>>>>${address}")

                    if (address.isNotEmpty()) {
                        // The string is parsed as JSON. For example,
                        // {"latitude":"30.1","longitude":"120.2"} sets the two fields and shows
                        // "30.1,120.2".
                        val jsonObject = JSONObject(address)
                        mSelectLat = jsonObject.optString("latitude")
                        mSelectLon = jsonObject.optString("longitude")
                        registerBinding.textLocation.text = "${mSelectLat},${mSelectLon}"
                        checkLoginBtnState()
                    }

                }
            }
        }
    }

    /**
     * 名称：
     *
     * 描述：初始化BGANinePhotoLayout
     *
     */
    fun initBGASortableNinePhotoLayout() {
        // 设置拖拽排序控件的代理
        registerBinding.snplPhotos.setMaxItemCount(2)
        // With the limit of 2 set above, the grid shows delete marks, an add tile and drag
        // sorting. Taps come back through this class as its Delegate.
        registerBinding.snplPhotos.setEditable(true)
        registerBinding.snplPhotos.setPlusEnable(true)
        registerBinding.snplPhotos.setSortable(true)
        registerBinding.snplPhotos.setDelegate(this)
    }

    /**
     * 名称：
     *
     * 描述：获取门店名称
     *
     */
    private fun getStoreTitle(): String {
        return registerBinding.editStoreTitle.text.toString()
    }

    /**
     * 名称：
     *
     * 描述：获取地址
     *
     */
    private fun getAddress(): String {
        return registerBinding.editAddress.text.toString()
    }

    /**
     * 名称：
     *
     * 描述：改变提交按钮的状态
     *
     */
    private fun checkLoginBtnState() {
        // The conditions match the submit checks: red when all of them hold, grey otherwise. This
        // only changes the colour, and the click handler still validates on its own.
        if (getStoreTitle().isNotEmpty()
            && mSelectBrandIds.isNotEmpty()
            && mSelectTown != null && mSelectLon.isNotEmpty() && mSelectLat.isNotEmpty()
            && mLicenseUrl.isNotEmpty()
            && registerBinding.snplPhotos.data.size > 0
        ) {
            registerBinding.btnSubmit.setBackgroundResource(R.drawable.base_radius_fill_e41919_8)
        } else {
            registerBinding.btnSubmit.setBackgroundResource(R.drawable.base_radius_fill_c3c3c3_8)
        }
    }

    override fun onClickAddNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        models: java.util.ArrayList<String>?
    ) {
        // The next picker result is routed to the door-photo grid instead of the license.
        isLicense = false

        if (!isHasPermissions(permissionsGroups)) {
            hasRequestPermissions(permissionsGroups)
        } else {
            showPhotoDialog()
        }
    }

    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: java.util.ArrayList<String>?
    ) {
        // Removes the tapped photo from the grid's data, which is the list later uploaded.
        registerBinding.snplPhotos.removeItem(position)
    }

    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: java.util.ArrayList<String>?
    ) {
        // Opens a preview of all grid photos with all of them marked as selected. The returned
        // list replaces the grid in onActivityResult.
        startActivityForResult(
            BGAPhotoPickerPreviewActivity.IntentBuilder(context)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(registerBinding.snplPhotos.maxItemCount) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(
                    false
                ) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW
        )
    }

    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        models: java.util.ArrayList<String>?
    ) {

    }

    /**
     * isLicense was already set by whichever click asked for the permissions.
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        showPhotoDialog()
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // On denial, a tip dialog is shown, and its confirm button opens the app's permission
        // settings for the same permission group.
        val tipsDialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                if (view!!.id == R.id.btnConfirm) {
                    XXPermissions.startPermissionActivity(
                        context, permissionsGroups
                    )
                }
            }
        })
        tipsDialog.show()
        tipsDialog.setTextTitle("温馨提示")
        tipsDialog.setTextTips("请在设置-应用-乡村服务-权限管理中开启拍照和相册权限，否则可能会影响功能体验")
        tipsDialog.setBtnCancel("取消")
        tipsDialog.setBtnConfirm("去设置")
    }

    override fun onClick(view: View?) {
        // The license allows exactly one photo. Door photos are limited to the free slots, so with
        // a maximum of 2 and 1 photo already in the grid, only 1 more can be chosen.
        val selectPhotoCount = if (isLicense) {
            1
        } else {
            registerBinding.snplPhotos.maxItemCount - registerBinding.snplPhotos.itemCount
        }

        // btnFun2 is labelled "拍摄" in showPhotoDialog and opens the picker with the camera action.
        // btnFun1 ("从相册中选") opens the album picker.
        if (view!!.id == R.id.btnFun2) {
            // Folder the picker uses for photos taken with the camera.
            val takePhotoDir = File(BaseSDPath.BASE_ALBUM_IMG_PATH)

            val photoPickerIntent =
                BGAPhotoPickerActivity.IntentBuilder(context).cameraFileDir(takePhotoDir)
                    .maxChooseCount(selectPhotoCount)
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .takePhotoAction(true).build()

            // Both branches return through RC_CHOOSE_PHOTO, and the isLicense flag decides what
            // happens to the result.
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO)
        } else if (view.id == R.id.btnFun1) {
            val takePhotoDir = File(BaseSDPath.BASE_ALBUM_IMG_PATH)

            val photoPickerIntent =
                BGAPhotoPickerActivity.IntentBuilder(this).cameraFileDir(takePhotoDir)
                    .maxChooseCount(selectPhotoCount) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build()
            startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO)
        }
    }


    fun showPhotoDialog() {
        // Built once with this activity as its click handler. The button texts are applied after
        // each show.
        if (mPhotoDialog == null) {
            mPhotoDialog = PhotoDialog(context, this)
            mPhotoDialog!!.setCanceledOnTouchOutside(true)
            mPhotoDialog!!.setCancelable(true)
        }

        mPhotoDialog!!.show()
        mPhotoDialog!!.setBtnFun1("从相册中选")
        mPhotoDialog!!.setBtnFun2("拍摄")
    }


    private fun isEdit(): Boolean {
        // Returns false when the activity was started without extras.
        val params = intent.extras ?: return false
        return params.getBoolean("isEdit", false)
    }

    /**
     * 名称：注册成功的处理
     *
     * 描述：
     *
     * @param dataObj data对象
     */
    private fun onRegisterSuccess(dataObj: JSONObject) {
        // Saves the user info, the store details, the uid and the token, then puts the token into
        // the common OkGo headers so later requests carry it.
        val userObj = dataObj.optJSONObject("userinfo")

        SPUtils.put(Configs.Keys.getUSER_INFO(), userObj.toString())//商家个人基本信息
        SPUtils.put(Configs.Keys.getSTORE_INFO(), dataObj.optString("details"))//商家门店信息
        SPUtils.put(Configs.Keys.getUID(), userObj.optString("id"))//保存uid
        SPUtils.put(Configs.Keys.getTOKEN(), userObj.optString("token"))//保存token

        //重新设置okgo的请求参数
        OkGo.getInstance().addCommonHeaders(HttpHeaders("token", token))
        // Closes the earlier registration and review screens so that going back does not return to
        // them, then opens the success screen.
        closeActivity(RegisterStoreAct::class.java)
        closeActivity(StoreExamineAct::class.java)
        onIntent(RegisterStoreSuccessAct::class.java)
        finish()
    }

    private fun getMobile(): String {
        // Read only for a new registration. The activity must have been started with extras, or
        // the !! fails.
        return intent.extras!!.getString("mobile", "")
    }

    private fun getPassword(): String {
        return intent.extras!!.getString("password", "")
    }


    /**
     * Shows the selected town's title, or clears the text when no town is selected.
     */
    internal fun showTownView() {
        if (mSelectTown == null) {
            registerBinding.textTown.text = ""
        } else {
            registerBinding.textTown.text = mSelectTown!!.optString("title")
        }
    }

    internal fun showVillageView() {
        if (mSelectVillage == null) {
            registerBinding.textVillage.text = ""
        } else {
            registerBinding.textVillage.text = mSelectVillage!!.optString("title")
        }
    }

    internal fun showGroupView() {
        if (mSelectGroup == null) {
            registerBinding.textGroup.text = ""
        } else {
            registerBinding.textGroup.text = mSelectGroup!!.optString("title")
        }
    }

    /**
     * 名称：show地区列表的Dialog
     *
     * 描述：townId非空时选择村，villageId非空时选择组，都为空时选择镇
     */
    private fun showRegionDialog(
        townId: String, villageId: String, list: ArrayList<JSONObject>
    ) {
        // The village id wins over the town id, so a call with only a village id gets the group
        // title.
        var title = if (townId.isNotEmpty()) {
            "选择村"
        } else {
            "选择镇"
        }

        if (villageId.isNotEmpty()) {
            title = "选择组"
        }

        val listDialog = ListDialog(context, object : ListDialog.OnClick {
            override fun onConfirmClick(obj: JSONObject) {

                // Both ids empty means the pick was a town. A new town makes the old village and
                // group invalid, so both are cleared.
                if (townId.isEmpty() && villageId.isEmpty()) {
                    mSelectTown = obj
                    showTownView()

                    mSelectVillage = null
                    showVillageView()

                    mSelectGroup = null
                    showGroupView()

                    return
                }

                // A town id means the pick was a village, and any group chosen before it is
                // cleared.
                if (townId.isNotEmpty()) {
                    mSelectVillage = obj
                    showVillageView()

                    mSelectGroup = null
                    showGroupView()
                    return
                }

                // The only remaining case, a village id, means the pick was a group.
                mSelectGroup = obj
                showGroupView()
            }

        })

        // The dialog is shown before its title and list are set.
        listDialog.show()
        listDialog.setTipsTitle(title)
        listDialog.setDataList(list)
    }

    /**
     * 名称：给页面初始化设置门店相关信息
     *
     * 描述：
     *
     * @param dataObj data对象
     */
    private fun setStoreInfo(dataObj: JSONObject) {
        dataObj.optJSONObject("userInfo")
        // Without "details", the form stays empty and only the button check below runs.
        val detailsObj = dataObj.optJSONObject("details")
        if (detailsObj != null) {
            // Kept so that onRegisterAction can send it as "id" when editing.
            mEditId = detailsObj.optString("id")

            registerBinding.editStoreTitle.setText(detailsObj.optString("title"))

            mSelectBrandIds = detailsObj.optString("express_company_ids")
            registerBinding.textBrand.text = detailsObj.optString("express_company_text")

            // A zero or missing id counts as not set. The ids are stored as strings, in the same
            // shape the region list gives.
            if (detailsObj.optInt("town_id") != 0) {
                mSelectTown = JSONObject()
                mSelectTown!!.put("title", detailsObj.optString("town_text"))
                mSelectTown!!.put("id", detailsObj.optString("town_id"))
                showTownView()
            }

            if (detailsObj.optInt("village_id") != 0) {
                mSelectVillage = JSONObject()
                mSelectVillage!!.put("title", detailsObj.optString("village_text"))
                mSelectVillage!!.put("id", detailsObj.optString("village_id"))
                showVillageView()
            }

            if (detailsObj.optInt("group_id") != 0) {
                mSelectGroup = JSONObject()
                mSelectGroup!!.put("title", detailsObj.optString("group_text"))
                mSelectGroup!!.put("id", detailsObj.optString("group_id"))
                showGroupView()
            }

            mSelectLat = detailsObj.optString("latitude")
            mSelectLon = detailsObj.optString("longitude")
            // Shown as "lat,lon", the same format the location chooser produces.
            registerBinding.textLocation.text = "${mSelectLat},${mSelectLon}"

            registerBinding.editAddress.setText(detailsObj.optString("address"))

            // "aptitude" is kept as the value sent back on submit, while "aptitude_url" is only
            // used to display the image.
            mLicenseUrl = detailsObj.optString("aptitude")
            ImageUtil.getInstance()
                .loadImage(context, registerBinding.imgLicense, detailsObj.optString("aptitude_url"))

            // Each URL in "door_header_url" fills the grid. Entries starting with "http" are later
            // sent as they are by uploadImgAction instead of being uploaded again.
            val tmpList = ArrayList<String>()
            val jsonArray = detailsObj.optJSONArray("door_header_url")
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    tmpList.add(jsonArray.optString(i))
                }
            }
            registerBinding.snplPhotos.data = tmpList
        }

        // Runs even when details is missing, so the button colour always matches the loaded state.
        checkLoginBtnState()
    }

    /**
     * 名称：加载镇村组列表
     *
     * 描述：都不传时加载镇列表，传townId加载村列表，传villageId加载组列表
     */
    private fun loadRegionListAction(townId: String, villageId: String) {
        // Which id is present selects the level: neither gives towns, town_id gives villages and
        // village_id gives groups.
        val params = JSONObject()
        if (townId.isNotEmpty()) {
            params.put("town_id", townId)
        }
        if (villageId.isNotEmpty()) {
            params.put("village_id", villageId)
        }
        onPostRequest2JsonAction(HttpUrls.REGION_LIST_ALL_URL, params, object : IRequestCallback {

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                val jsonArray = dataObj.optJSONArray("list")
                val list: ArrayList<JSONObject> = ArrayList()
                for (i in 0 until jsonArray.length()) {
                    val obj = jsonArray.optJSONObject(i)
                    // Copies "name" into "title", the key that the list dialog's items and the
                    // show*View methods read.
                    obj.put("title", obj.optString("name"))
                    list.add(obj)
                }

                // The same ids are passed on so that the dialog knows which level was picked.
                showRegionDialog(townId, villageId, list)
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestFinish() {

            }
        })
    }

    /**
     * 名称：uploadLicenseAction
     *
     * 描述：上传营业执照照片
     */
    private fun uploadLicenseAction(url: String) {
        showLoading(
            "", false, true
        )
        // Uploads the local license file right after it is picked, before submit.
        onRequestUploadFileAction(HttpUrls.UPLOAD_FILE_URL, url, object : IRequestCallback {

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                // The returned "url" is what gets submitted as aptitude, while "fullurl" is only
                // displayed.
                mLicenseUrl = dataObj.optString("url")
                ImageUtil.getInstance().loadImage(
                    context, registerBinding.imgLicense, dataObj.optString("fullurl")
                )
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestFinish() {
            }
        })
    }

    /**
     * 名称：
     *
     * 描述：逐张上传门头照片
     *
     */
    private fun uploadImgAction(index: Int) {

        // End of the chain: the trailing comma is dropped before registering. For example,
        // "a.jpg,b.jpg," becomes "a.jpg,b.jpg".
        if (index >= registerBinding.snplPhotos.data.size) {
            if (mSelectImgUrls.isNotEmpty()) {
                mSelectImgUrls = mSelectImgUrls.substring(0, mSelectImgUrls.length - 1)
            }
            HHLog.w("传完了：${mSelectImgUrls}")
            onRegisterAction()
            return
        }

        val url = registerBinding.snplPhotos.data[index]

        // A photo that is already remote, such as one loaded in edit mode, is added to the list
        // without uploading.
        if (url.startsWith("http")) {
            mSelectImgUrls += "$url,"
            mIndex++
            uploadImgAction(mIndex)
            return
        }

        showLoading(
            "", false, true
        )

        // The next photo starts only after this upload succeeds, so uploads run one at a time and
        // the URLs keep the grid order. If an upload fails, the chain stops and no register
        // request is sent.
        onRequestUploadFileAction(HttpUrls.UPLOAD_FILE_URL, url, object : IRequestCallback {

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                mSelectImgUrls += "${dataObj.getString("url")},"

                mIndex++
                uploadImgAction(mIndex)
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {
            }
        })
    }


    /**
     * 名称：注册/编辑门店
     *
     * 描述：
     *
     */
    private fun onRegisterAction() {

        showLoading("")

        // Builds the request from the validated fields. door_header holds the comma-separated URLs
        // joined by uploadImgAction.
        val params = JSONObject()
        params.put("title", getStoreTitle())
        params.put("express_company_ids", mSelectBrandIds)
        params.put("aptitude", mLicenseUrl)
        params.put("door_header", mSelectImgUrls)
        params.put("longitude", mSelectLon)
        params.put("latitude", mSelectLat)
        // Submit validation guarantees that a town is selected, while village and group are added
        // only when chosen.
        params.put("town_id", mSelectTown!!.optString("id"))

        if (mSelectVillage != null) {
            params.put("village_id", mSelectVillage!!.optString("id"))
        }

        if (mSelectGroup != null) {
            params.put("group_id", mSelectGroup!!.optString("id"))
        }

        params.put("address", getAddress())

        // Editing sends the store id, and a new registration sends the mobile number and password
        // taken from the intent.
        if (isEdit()) {
            params.put("id", mEditId)
        } else {
            params.put("mobile", getMobile())
            params.put("password", getPassword())
        }

        // Sends the registration id held by App as the device identifier.
        params.put("device_unique", App.getInstance().mJPushRegistrationId)

        onPostRequest2JsonAction(HttpUrls.REGISTER_STORE_URL, params, object : IRequestCallback {

            // Saves the session and leaves the page through onRegisterSuccess.
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                hideLoading()
                showToast(msg)
                val dataObj = jsonObject!!.optJSONObject("data")
                onRegisterSuccess(dataObj)
            }

            override fun onRequestError(response: JSONObject?) {
                // Shows the server's "msg" text from the error response.
                val strMsg = response!!.optString("msg")
                showToast(strMsg)
            }

            override fun onRequestFinish() {

            }
        })
    }


    /**
     * 名称：获取门店信息接口（编辑门店才需要）
     *
     * 描述：
     */
    private fun loadStoreInfoAction() {

        // The request body is empty.
        val params = JSONObject()

        onPostRequest2JsonAction(HttpUrls.STORE_INFO_URL, params, object : IRequestCallback {

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                // Fills the form and selections from the returned data.
                setStoreInfo(dataObj)
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestFinish() {

            }
        })
    }

}
