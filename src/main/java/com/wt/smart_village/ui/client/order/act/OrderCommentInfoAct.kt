/*
 * Shows one order's comment, fetched from the server by the order id passed in the launching
 * intent, and lets the user delete it. initData starts loadCommentInfoAction, whose success fills
 * the screen through setCommentInfo and stores the JSON in mCommentInfo. Pull-to-refresh reruns
 * the same load. Delete goes through a confirm dialog to onCommentDeleteAction, which needs
 * mCommentInfo to be set, then broadcasts an order refresh and closes. Taps on thumbnails open a
 * full-screen preview.
 */
package com.wt.smart_village.ui.client.order.act

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity

import com.wt.smart_village.R
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActOrderCommentInfoBinding
import com.wt.smart_village.databinding.ItemOrderCommentInfoTypeBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.BaseSDPath
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.bga.BGASortableNinePhotoLayout
import com.wt.smart_village.utils.dialog.TipsDialog

import java.io.File

import org.json.JSONObject

/**
 * Also acts as the delegate of the read-only photo grid, so it gets the thumbnail tap callbacks.
 */
class OrderCommentInfoAct : ProAct(), BGASortableNinePhotoLayout.Delegate {

    lateinit var infoBinding: ActOrderCommentInfoBinding

    /**
     * Assigns infoBinding, so this must run before initView or any other member reads it, or the
     * lateinit access throws.
     */
    override fun getRootView(): View {
        infoBinding = ActOrderCommentInfoBinding.inflate(layoutInflater)
        return infoBinding.root
    }

    /**
     * Null until the first successful load; the delete click listener and onCommentDeleteAction
     * rely on it.
     */
    private var mCommentInfo: JSONObject? = null

    override fun initView() {
        setTitle("查看评价")
        setToolBarColor(Color.parseColor("#F2F3F5"))

        initRefreshLayout()
        initBGASortableNinePhotoLayout()

        // Hidden until setCommentInfo makes it visible, so an empty layout never shows while
        // loading or after a failed request.
        infoBinding.contentLayout.visibility = View.GONE
    }

    override fun initListener() {
        infoBinding.deleteLayout.setOnClickListener {
            // Guards a delete tap made before the details arrived, since the delete request needs
            // the comment id.
            if (mCommentInfo == null) {
                showToast("评论信息有误！")
                return@setOnClickListener
            }
            showDeleteDialog()
        }
    }

    override fun initData() {
        showLoading("")

        loadCommentInfoAction()
    }

    private fun initRefreshLayout() {
        // Load-more only finishes at once here, and each request later marks it as having no more
        // data, so pulling up loads nothing.
        infoBinding.refreshLayout.setEnableLoadMore(true)
        infoBinding.refreshLayout.setEnableAutoLoadMore(false)
        infoBinding.refreshLayout.setOnRefreshListener {
            loadCommentInfoAction()
        }
        infoBinding.refreshLayout.setOnLoadMoreListener {
            infoBinding.refreshLayout.finishLoadMore()
        }
    }

    fun initBGASortableNinePhotoLayout() {
        infoBinding.snplPhotos.setMaxItemCount(9)
        infoBinding.snplPhotos.setEditable(false)
        infoBinding.snplPhotos.setPlusEnable(false)
        infoBinding.snplPhotos.setSortable(false)
        infoBinding.snplPhotos.setDelegate(this)
    }

    private fun getOrderId(): String {
        // Returns an empty string when there are no extras or no "orderId" key, and that empty
        // value is still sent as order_id.
        val bundle = intent.extras ?: return ""
        return bundle.getString("orderId", "")
    }

    private fun showDeleteDialog() {
        val dialog = TipsDialog(getContext(), object : TipsDialog.OnClick {
            override fun click(view: View?) {
                // Only the confirm button starts the delete; any other click does nothing here.
                if (view!!.id == R.id.btnConfirm) {
                    onCommentDeleteAction()
                }
            }
        })
        dialog.show()
        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("确定要删除该评价吗？")
        dialog.setBtnConfirm("确定")
        dialog.setBtnCancel("取消")
    }

    private fun setCommentInfo(obj: JSONObject) {
        infoBinding.contentLayout.visibility = View.VISIBLE
        mCommentInfo = obj

        val delivery = obj.optJSONObject("delivery")
        // If "delivery" is missing, the name view keeps its current text.
        if (delivery != null) {
            infoBinding.textUserName.text = delivery.optString("nickname")
        }

        infoBinding.textCreateTime.text = obj.optString("createtime_text")
        // A missing star value falls back to 0.0, so the bar shows no stars; setIsIndicator stops
        // the user from changing it.
        infoBinding.ratingBar.rating = obj.optDouble("star", 0.0).toFloat()
        infoBinding.ratingBar.setIsIndicator(true)

        val typeArray = obj.optJSONArray("comment_type_text")
        val typeTextList = ArrayList<String>()
        if (typeArray != null) {
            for (i in 0 until typeArray.length()) {
                typeTextList.add(typeArray.optString(i))
            }
        }

        setCommentTypeList(typeTextList)

        infoBinding.textRemark.text = obj.optString("content")

        val images = ArrayList<String>()
        val imgarr = obj.optJSONArray("imgarr")
        if (imgarr != null) {
            for (i in 0 until imgarr.length()) {
                images.add(imgarr.optString(i))
            }
        }
        // For example, an "imgarr" of three URLs shows the grid with three thumbnails, while a
        // missing or empty array hides the grid.
        if (images.size > 0) {
            infoBinding.snplPhotos.visibility = View.VISIBLE
            infoBinding.snplPhotos.data = images
        } else {
            infoBinding.snplPhotos.visibility = View.GONE
        }
    }

    private fun setCommentTypeList(list: ArrayList<String>) {
        // Clears old tags first so a refresh does not add the same tags a second time.
        infoBinding.flexBox.removeAllViews()
        for (i in list.indices) {
            val title = list[i]
            val typeBinding = ItemOrderCommentInfoTypeBinding.bind(
                LayoutInflater.from(mContext).inflate(R.layout.item_order_comment_info_type, null)
            )
            typeBinding.textTitle.text = title
            infoBinding.flexBox.addView(typeBinding.root)
        }
    }

    private fun loadCommentInfoAction() {
        val obj = JSONObject()
        obj.put("order_id", getOrderId())

        // On success the response's "data" object becomes the shown comment; errors are ignored
        // and leave the current screen as it is.
        onPostRequest2JsonAction(HttpUrls.COMMENT_DETAILS_URL, obj, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                setCommentInfo(dataObj)
            }

            override fun onRequestFinish() {
                // Runs after success or error and stops the pull-to-refresh animation.
                infoBinding.refreshLayout.finishRefresh()
                infoBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }

            override fun onRequestError(resObj: JSONObject?) {
            }
        })
    }

    private fun onCommentDeleteAction() {
        showLoading("")

        val obj = JSONObject()
        // Sends the comment's own id, not the order id.
        obj.put("id", mCommentInfo!!.optString("id"))

        onPostRequest2JsonAction(HttpUrls.COMMENT_DELETE_URL, obj, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                // Broadcasts the order-refresh action for any receiver listening for it, then
                // closes the screen 500 ms later.
                val intent = Intent(Configs.Keys.ACTION_REFRESH_ORDER)
                sendBroadcast(intent)
                Handler().postDelayed(Runnable {
                    finish()
                }, 500)
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestFinish() {
            }
        })
    }

    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
        val saveImgDir = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
        val photoPickerPreviewBuilder = BGAPhotoPreviewActivity.IntentBuilder(mContext)
            .saveImgDir(saveImgDir) // 保存图片的目录，如果传 null，则没有保存图片功能
        // A single image opens the one-photo preview. With more than one image, the preview opens
        // at the tapped index, so tapping the third of five opens it at position 2.
        if (infoBinding.snplPhotos.itemCount == 1) {
            // 预览单张图片
            photoPickerPreviewBuilder.previewPhoto(infoBinding.snplPhotos.data[0])
        } else if (infoBinding.snplPhotos.itemCount > 1) {
            // 预览多张图片
            photoPickerPreviewBuilder.previewPhotos(infoBinding.snplPhotos.data)
                .currentPosition(position) // 当前预览图片的位置
        }
        // With no images, the builder is started without any photos set.
        mContext.startActivity(photoPickerPreviewBuilder.build())
    }

    /**
     * Left empty because the grid is set non-editable, without a plus button and non-sortable.
     */
    override fun onClickAddNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        models: ArrayList<String>?
    ) {
    }

    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
    }

    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        models: ArrayList<String>?
    ) {
    }

}
