/*
 * An order-review screen: on opening it loads the order's details and a list of review categories.
 * The user can toggle categories in a three-column grid, set a star rating, type text and attach
 * up to nine photos. On submit the photos upload one at a time, each upload's success callback
 * starting the next, and the returned URLs are joined into mSelectImgIds before the review request
 * is sent. Adding a photo passes through a permission check, then PhotoDialog, then the picker
 * activity, whose result is merged back in onActivityResult. Category selection lives as an
 * "isSelect" flag inside each JSONObject held by TypeAdapter.
 */
package com.wt.smart_village.ui.client.order.act

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import com.hjq.permissions.XXPermissions
import com.valtavia.library.utils.log.HHLog
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActOrderCommentBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.BaseSDPath
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.bga.BGAPhotoPickerActivity
import com.wt.smart_village.utils.bga.BGASortableNinePhotoLayout
import com.wt.smart_village.utils.dialog.PhotoDialog
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.recyclerview.GridSpacingItemDecoration
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class OrderCommentAct : ProAct(), BGASortableNinePhotoLayout.Delegate, PhotoDialog.OnClick {

    lateinit var commentBinding: ActOrderCommentBinding

    /**
     * Created in initRecyclerView; getCommentTypeIds and setCommentTypeList dereference it with
     * !!, so both rely on initView having run first.
     */
    private var mTypeAdapter: TypeAdapter? = null
    /**
     * Checked before any photo source is offered; the same array is handed to the settings page
     * when permission is denied.
     */
    private val permissionsGroups = arrayOf(
        "android.permission.CAMERA",
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_MEDIA_IMAGES"
    )
    /**
     * Request codes that onActivityResult uses to tell a picker result from a preview result.
     */
    private val RC_CHOOSE_PHOTO = 1
    private val RC_PHOTO_PREVIEW = 2
    /**
     * Position of the next photo to upload. Reset to 0 on each submit and advanced by the upload
     * success callback.
     */
    private var mIndex = 0
    /**
     * Each upload appends its URL plus a comma, and uploadImgAction trims the last comma when all
     * are done, e.g. "a,b," becomes "a,b"; with no photos it stays "".
     */
    var mSelectImgIds = ""

    override fun getRootView(): View {
        commentBinding = ActOrderCommentBinding.inflate(layoutInflater)
        return commentBinding.root
    }

    override fun initView() {
        setTitle("发表评价")
        setToolBarColor(Color.parseColor("#F2F3F5"))
        initBGASortableNinePhotoLayout()
        initRecyclerView()
    }

    override fun initListener() {
        // Checks run in order (categories, rating, text); the first failure shows a toast and
        // stops, so each tap shows at most one message.
        commentBinding.btnSubmit.setOnClickListener {
            if (getCommentTypeIds().isEmpty()){
                showToast("请选择评价类型")
                return@setOnClickListener
            }
            if (getStartCount()==0){
                showToast("请选择服务评分")
                return@setOnClickListener
            }
            if (getRemark().isEmpty()){
                showToast("请输入评价内容")
                return@setOnClickListener
            }
            // Clearing both first means a repeated tap rebuilds the URL list from the first photo
            // instead of appending to an earlier attempt.
            mSelectImgIds = ""
            mIndex = 0
            uploadImgAction(0)
        }
    }

    override fun initData() {
        showLoading("")
        loadOrderDetailsAction()
        loadCommentTypeAction()
    }


    /**
     * Returns "" when there are no extras or no "orderId" entry, and that value is what gets sent
     * as order_id.
     */
    private fun getOrderId(): String {
        val bundle = intent.extras ?: return ""
        return bundle.getString("orderId", "")
    }

    /**
     * Walks the adapter items in display order, collects the "id" of each one flagged isSelect,
     * then drops the trailing comma; e.g. selected ids 3 and 7 give "3,7", and no selection gives
     * "".
     */
    private fun getCommentTypeIds(): String {
        var result = ""
        mTypeAdapter!!.data.forEach {
            if (it.optBoolean("isSelect", false)) {
                result += it.optString("id") + ","
            }
        }
        if (result.isNotEmpty()) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    /**
     * The float rating is truncated, so 4.5 becomes 4 and anything below 1 becomes 0, which the
     * submit check treats as no rating.
     */
    private fun getStartCount(): Int {
        return commentBinding.ratingBar.rating.toInt()
    }

    private fun getRemark(): String {
        // Trimmed, so text made only of whitespace fails the empty check.
        return commentBinding.editRemark.getText().toString().trim()
    }

    private fun setCommentTypeList(typeList: ArrayList<JSONObject>) {
        mTypeAdapter!!.setData(typeList)
    }

    /**
     * Tapping the plus tile either asks for permissions, with onGranted opening the dialog later,
     * or opens the photo dialog at once.
     */
    override fun onClickAddNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout,
        view: View?,
        position: Int,
        models: ArrayList<String?>?
    ) {
        if (!isHasPermissions(permissionsGroups)) {
            hasRequestPermissions(permissionsGroups)
        } else {
            showPhotoDialog()
        }
    }

    /**
     * Only removes the path from the layout; nothing is uploaded until submit, so nothing remote
     * needs undoing.
     */
    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String?>?
    ) {
        commentBinding.snplPhotos.removeItem(position)
    }

    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String?>?
    ) {
        // The layout's list is passed as both the preview set and the selected set; whatever
        // selection comes back replaces the layout's data in onActivityResult.
        startActivityForResult(
            BGAPhotoPickerPreviewActivity.IntentBuilder(context)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(commentBinding.snplPhotos.maxItemCount) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW
        )
    }

    /**
     * Nothing is done on reorder; uploadImgAction reads the layout's data list in whatever order
     * it holds at submit time.
     */
    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        models: ArrayList<String?>?
    ) {

    }

    /**
     * Reached after a permission request succeeds, continuing the flow that the plus tile started.
     */
    override fun onGranted(data: MutableList<String?>?, success: Boolean) {
        showPhotoDialog()
    }

    /**
     * Only btnConfirm is handled, and it opens the system permission page for the same
     * permissions; cancelling just closes the tip.
     */
    override fun onDenied(data: MutableList<String?>?, never: Boolean) {
        TipsDialog(context,object :TipsDialog.OnClick{
            override fun click(view: View) {
                when(view.id){
                    R.id.btnConfirm -> {
                        XXPermissions.startPermissionActivity(context,permissionsGroups);
                    }
                }
            }
        }).apply {
            show()
            setTextTitle("温馨提示")
            setTextTips("请在设置-应用-乡村服务-权限管理中开启拍照和相册权限，否则可能会影响功能体验")
            setBtnCancel("取消")
            setBtnConfirm("去设置")
        }
    }

    /**
     * Remaining free slots; e.g. with a maximum of 9 and 4 photos already shown, the picker allows
     * 5, so the total never goes past nine.
     */
    override fun onClick(view: View?) {
        val maxCount = commentBinding.snplPhotos.maxItemCount - commentBinding.snplPhotos.itemCount
        // btnFun2 is the "shoot" button: takePhotoAction(true) starts the camera at once. btnFun1
        // opens the album picker. Both save camera shots under BASE_ALBUM_IMG_PATH.
        if (view!!.id == R.id.btnFun2) {
            val takePhotoDir = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
            startActivityForResult(
                BGAPhotoPickerActivity.IntentBuilder(context) // 相机照片保存目录
                    .cameraFileDir(takePhotoDir) // 图片选择张数的最大值
                    .maxChooseCount(maxCount) // 当前已选中的图片路径集合
                    .selectedPhotos(null) // 滚动列表时是否暂停加载图片
                    .pauseOnScroll(false) // 是否立马发起拍照
                    .takePhotoAction(true)
                    .build(), RC_CHOOSE_PHOTO
            )
        } else if (view.id == R.id.btnFun1) {
            val takePhotoDir = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
            startActivityForResult(
                BGAPhotoPickerActivity.IntentBuilder(this) // 相机照片保存目录
                    .cameraFileDir(takePhotoDir) // 图片选择张数的最大值
                    .maxChooseCount(maxCount) // 当前已选中的图片路径集合
                    .selectedPhotos(null) // 滚动列表时是否暂停加载图片
                    .pauseOnScroll(false).build(), RC_CHOOSE_PHOTO
            )
        }
    }

    /**
     * Sets up a nine-slot grid that is editable and sortable and shows a plus tile; its tap,
     * delete and reorder events come back to this activity through the Delegate methods.
     */
    fun initBGASortableNinePhotoLayout() {
        commentBinding.snplPhotos.maxItemCount = 9
        commentBinding.snplPhotos.isEditable = true
        commentBinding.snplPhotos.isPlusEnable = true
        commentBinding.snplPhotos.isSortable = true
        commentBinding.snplPhotos.setDelegate(this)
    }

    /**
     * The category grid uses three columns, with a 10dp gap passed to the spacing decoration.
     */
    private fun initRecyclerView() {
        commentBinding.recyclerView.setHasFixedSize(true)
        commentBinding.recyclerView.setNestedScrollingEnabled(false)
        commentBinding.recyclerView.isFocusableInTouchMode = false
        val spanCount: Int = 3
        val horizontal: Int = App.dp2px(10f)
        val vertical: Int = App.dp2px(10f)
        commentBinding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount, horizontal, false
            )
        )
        commentBinding.recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        mTypeAdapter = TypeAdapter(commentBinding.recyclerView)
        commentBinding.recyclerView.adapter = mTypeAdapter
        commentBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Tapping a category title flips the isSelect flag stored in that item's JSONObject and
        // redraws only that cell; getCommentTypeIds reads the same flag, so no separate selection
        // list is kept.
        mTypeAdapter!!.setOnItemChildClickListener { parent, childView, position ->
            val item = mTypeAdapter!!.getItem(position)
            if (childView.id == R.id.textTitle) {
                item.put("isSelect", !item.optBoolean("isSelect", false))
                mTypeAdapter!!.notifyItemChanged(position)
            }
        }
    }

    /**
     * The dialog is built once and reused. Its two labels ("from album" and "shoot") are set after
     * each show.
     */
    fun showPhotoDialog() {
        if (mPhotoDialog == null) {
            mPhotoDialog = PhotoDialog(context, this)
            mPhotoDialog!!.setCanceledOnTouchOutside(true)
            mPhotoDialog!!.setCancelable(true)
        }
        mPhotoDialog!!.show()
        mPhotoDialog!!.setBtnFun1("从相册中选")
        mPhotoDialog!!.setBtnFun2("拍摄")
    }

    var mPhotoDialog: PhotoDialog? = null

    /**
     * Only the delivery person's nickname is shown; if "delivery_personnel" is missing, the name
     * view keeps its layout text.
     */
    private fun setOrderDetails(obj: JSONObject) {
        val deliveryPersonnel = obj.optJSONObject("delivery_personnel")
        if (deliveryPersonnel != null) {
            commentBinding.textUserName.text = deliveryPersonnel.optString("nickname")
        }
    }


    private fun loadOrderDetailsAction() {
        val params = JSONObject()
        params.put("order_id", getOrderId())
        // The success handler dereferences resObj with !!, so it relies on the callback always
        // passing a response object.
        onPostRequest2JsonAction(HttpUrls.ORDER_DETAILS_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                setOrderDetails(dataObj)
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {

            }
        })

    }


    private fun loadCommentTypeAction() {
        val params = JSONObject()
        // Sends an empty body. Each element of "data" becomes one adapter item; a missing array
        // produces an empty list, which clears the grid.
        onPostRequest2JsonAction(HttpUrls.COMMENT_TYPE_LIST_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataArr: JSONArray? = resObj!!.optJSONArray("data")
                val typeList = ArrayList<JSONObject>()
                dataArr?.let {
                    for (i in 0 until it.length()) {
                        val item = it.optJSONObject(i)
                        typeList.add(item)
                    }
                }
                setCommentTypeList(typeList)
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {
            }
        })
    }


    /**
     * Works as a chain: each call uploads the photo at index, and its success handler increments
     * mIndex and calls again. Once index reaches the photo count (at once if there are none), the
     * trailing comma is trimmed and the review is submitted. E.g. three photos: calls 0, 1 and 2
     * upload, and call 3 submits. If an upload reports an error, no further call is made and the
     * review is not sent.
     */
    private fun uploadImgAction(index: Int) {
        if (index >= commentBinding.snplPhotos.data.size) {
            if (mSelectImgIds.length > 0) {
                mSelectImgIds = mSelectImgIds.substring(0, mSelectImgIds.length - 1)
            }
            HHLog.w("传完了：$mSelectImgIds")
            submitCommentAction()
            return
        }
        val filePath = commentBinding.snplPhotos.data[index]
        showLoading("", false, true)
        val url = HttpUrls.UPLOAD_FILE_URL
        onRequestUploadFileAction(url, filePath, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                val imgUrl = dataObj.optString("url")
                mSelectImgIds += imgUrl + ","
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
     * Rating, text and categories are read again at this moment, not captured when the button was
     * tapped; imgarr is the comma-joined URL string.
     */
    private fun submitCommentAction() {
        val params = JSONObject()
        params.put("order_id", getOrderId())
        params.put("star", getStartCount())
        params.put("content", getRemark())
        params.put("imgarr", mSelectImgIds)
        params.put("comment_type", getCommentTypeIds())
        onPostRequest2JsonAction(HttpUrls.COMMENT_CREATE_URL, params, object : IRequestCallback {
            // Broadcasts ACTION_REFRESH_ORDER so any registered receiver can reload orders, then
            // closes the screen half a second later.
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                val refresh = Intent(Configs.Keys.ACTION_REFRESH_ORDER)
                sendBroadcast(refresh)
                // 延迟关闭页面
                Handler().postDelayed({ finish() }, 500)
            }
            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {

            }
        })
    }

    /**
     * A picker result is appended only when it is RESULT_OK. A preview result replaces the whole
     * list whatever its resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            commentBinding.snplPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            commentBinding.snplPhotos.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data))
        }
    }

    /**
     * Renders each category JSONObject by its "title". Selected items get red text on a pale red
     * background, and the rest get grey text. Only the title view is registered for child clicks,
     * which matches the id check in initRecyclerView's listener.
     */
    class TypeAdapter(recyclerView: RecyclerView) :
        BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_order_comment_type) {

        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.textTitle)
        }

        override fun fillData(
            helper: BGAViewHolderHelper, position: Int, model: JSONObject
        ) {
            val textTitle = helper.getTextView(R.id.textTitle)
            textTitle.text = model.optString("title")
            if (model.optBoolean("isSelect", false)) {
                textTitle.setBackgroundResource(R.drawable.base_radius_fill_f8f0f0_4)
                textTitle.setTextColor(Color.parseColor("#e41919"))
            } else {
                textTitle.setBackgroundResource(R.drawable.base_radius_fill_f3f5f9_4)
                textTitle.setTextColor(Color.parseColor("#666666"))
            }
        }
    }


}
