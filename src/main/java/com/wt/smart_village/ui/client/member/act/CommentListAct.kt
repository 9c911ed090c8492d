/*
 * Shows a paged list of reviews fetched from the comment-list endpoint, lets the user delete one
 * after a confirmation dialog, and previews a review's photos full screen. The pull-to-refresh and
 * load-more gestures set mPage and call loadCommentListAction, whose success callback passes the
 * total and the rows to setCommentList, which replaces or appends adapter data and toggles the
 * empty view. A delete goes from a child click through showDeleteDialog to onCommentDeleteAction,
 * which removes the row by position once the server reports success. CommentAdapter binds each
 * JSON row, and its nested delegate opens the photo preview.
 */
package com.wt.smart_village.ui.client.member.act

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity

import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.IncludeRecyclerviewListBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.BaseSDPath
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.bga.BGASortableNinePhotoLayout
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration

import java.io.File
import java.util.ArrayList

import org.json.JSONObject

import per.wsj.library.AndRatingBar

class CommentListAct : ProAct() {
    /**
     * Set in getRootView, so every other method that touches the layout depends on getRootView
     * having run first.
     */
    lateinit var listBinding: IncludeRecyclerviewListBinding
    /**
     * One-based page number sent with each list request; setCommentList reads it to decide between
     * replacing and appending rows.
     */
    var mPage = 1
    var mAdapter: CommentAdapter? = null

    override fun getRootView(): View {
        listBinding = IncludeRecyclerviewListBinding.inflate(layoutInflater)
        return listBinding.root
    }

    override fun initView() {
        setTitle("我的评价")

        setToolBarColor(Color.parseColor("#F2F3F5"))

        initRefreshLayout()
        initRecyclerView()
    }

    override fun initData() {
        showLoading("")
        mPage = 1
        loadCommentListAction()
    }

    override fun initListener() {

    }

    private fun initRefreshLayout() {
        listBinding.refreshLayout.setEnableLoadMore(true)
        listBinding.refreshLayout.setEnableRefresh(true)
        // A refresh resets to page 1, so the response replaces the whole list instead of appending
        // to it.
        listBinding.refreshLayout.setOnRefreshListener { mPage = 1; loadCommentListAction() }
        // The page is advanced before the request is sent; onRequestError moves it back so the
        // next load-more asks for the same page again.
        listBinding.refreshLayout.setOnLoadMoreListener { mPage++; loadCommentListAction() }
    }

    private fun initRecyclerView() {
        // 隐藏空布局
        listBinding.emptyLayout.emptyLayout.visibility = View.GONE

        val dp5 = App.dp2px(10f)
        val dp10 = App.dp2px(10f)
        // Spacing decoration built from the two pixel values, applied around each row.
        val decoration = LinearSpacingItemDecoration(dp10,
                dp10,
                dp5,
                dp5)
        listBinding.recyclerView.addItemDecoration(decoration)
        listBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = CommentAdapter(listBinding.recyclerView)
        listBinding.recyclerView.adapter = mAdapter
        listBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Only the two delete controls act here; the row layout is registered as clickable in the
        // adapter, but its clicks match no branch.
        mAdapter!!.setOnItemChildClickListener(BGAOnItemChildClickListener { parent, view, position ->
            val jsonObject = mAdapter!!.getItem(position)
            when (view.id) {
                R.id.imgDelete,
                R.id.textDelete -> {
                    showDeleteDialog(position)
                }
            }
        })
    }

    /**
     * The position is captured now and used later to pick both the id to delete and the row to
     * remove.
     */
    private fun showDeleteDialog(position: Int) {
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                // Only the confirm button starts the delete; any other click in the dialog does
                // nothing here.
                if (view!!.id == R.id.btnConfirm) {
                    onCommentDeleteAction(position)
                }
            }
        })
        dialog.show()
        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("确定要删除该评价吗？")
        dialog.setBtnCancel("取消")
        dialog.setBtnConfirm("确定")
    }

    /**
     * totalCount is the server's count across all pages, compared with the rows loaded so far to
     * stop further paging.
     */
    private fun setCommentList(totalCount: Int, list: ArrayList<JSONObject>) {
        // Page 1 replaces the adapter contents, which clears rows left over from before a refresh;
        // later pages append.
        if (mPage == 1) {
            mAdapter!!.data = list
        } else {
            mAdapter!!.addMoreData(list)
        }
        // With a limit of 20 and a total of 45, pages 1 and 2 give 40 rows and load-more stays on,
        // while page 3 adds 5 to reach 45 and ends it. A total of 0 with no rows also ends it.
        if (mAdapter!!.itemCount >= totalCount) {
            listBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // The empty view and the list are shown exclusively, one visible and the other gone.
        if (mAdapter!!.itemCount == 0) {
            listBinding.emptyLayout.emptyLayout.visibility = View.VISIBLE
            listBinding.recyclerView.visibility = View.GONE
        } else {
            listBinding.emptyLayout.emptyLayout.visibility = View.GONE
            listBinding.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun loadCommentListAction() {
        val reqObj = JSONObject()
        reqObj.put("page", mPage)
        // Page size of 20 rows, the unit behind the total-versus-itemCount check in
        // setCommentList.
        reqObj.put("limit", 20)
        onPostRequest2JsonAction(HttpUrls.COMMENT_LIST_URL, reqObj, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                val total = dataObj.optInt("total")
                val jsonArray = dataObj.optJSONArray("rows")
                val list = ArrayList<JSONObject>()
                var i = 0
                val count = jsonArray.length()
                // Copies the "rows" array into a list of JSONObject so the adapter can hold it.
                while (i < count) {
                    val jsonObject = jsonArray.optJSONObject(i)
                    list.add(jsonObject)
                    i++
                }
                setCommentList(total, list)
            }

            override fun onRequestError(resObj: JSONObject?) {
                // Rolls back the increment made by load-more; page 1 is never lowered, so a failed
                // refresh still asks for page 1.
                if (mPage > 1) mPage--
            }

            override fun onRequestFinish() {
                // Runs after either success or error, so both refresh and load-more spinners are
                // stopped whatever the outcome.
                listBinding.refreshLayout.finishRefresh()
                listBinding.refreshLayout.finishLoadMore()
            }
        })
    }

    private fun onCommentDeleteAction(position: Int) {
        val jsonObject = mAdapter!!.getItem(position)
        showLoading("")
        val reqObj = JSONObject()
        // The server deletes by the row's "id" field, sent as a string.
        reqObj.put("id", jsonObject.optString("id"))
        onPostRequest2JsonAction(HttpUrls.COMMENT_DELETE_URL, reqObj, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                // The local row is removed only after the server confirms, then the empty view is
                // re-evaluated the same way setCommentList does it.
                mAdapter!!.removeItem(position)
                if (mAdapter!!.itemCount == 0) {
                    listBinding.emptyLayout.emptyLayout.visibility = View.VISIBLE
                    listBinding.recyclerView.visibility = View.GONE
                } else {
                    listBinding.emptyLayout.emptyLayout.visibility = View.GONE
                    listBinding.recyclerView.visibility = View.VISIBLE
                }
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {

            }
        })
    }

    class CommentAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>
    (recyclerView, R.layout.item_comment) {

        /**
         * Registers click handling for the row and both delete controls; the activity's
         * child-click listener receives these by view id.
         */
        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.itemLayout)
            helper.setItemChildClickListener(R.id.imgDelete)
            helper.setItemChildClickListener(R.id.textDelete)
        }

        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            // 配送员
            val deliveryObj = model.optJSONObject("delivery")
            // Rows without a "delivery" object get blank name and mobile, so a recycled view never
            // keeps a previous row's text.
            if (deliveryObj != null) {
                helper.setText(R.id.textUserName, deliveryObj.optString("nickname"))
                helper.setText(R.id.textMobile, deliveryObj.optString("mobile"))
            } else {
                helper.setText(R.id.textUserName, "")
                helper.setText(R.id.textMobile, "")
            }

            helper.setText(R.id.textCreateTime, model.optString("createtime_text"))
            // 评论星级
            val ratingBar = helper.getView(R.id.ratingBar) as AndRatingBar
            // The star value is read as a double and shown on a bar made read-only by the next
            // line.
            ratingBar.setRating(model.optDouble("star").toFloat())
            ratingBar.setIsIndicator(true)
            // 评论内容
            helper.setText(R.id.textRemark, model.optString("content"))

            // 评论图片
            val snplPhotos = helper.getView(R.id.snplPhotos) as BGASortableNinePhotoLayout
            val imageArray = model.optJSONArray("imgarr")
            // Rows with images show a read-only grid: not editable, no add button, not sortable,
            // at most 9 items; rows without images hide the grid.
            if (imageArray.length() > 0) {
                snplPhotos.visibility = View.VISIBLE
                // 设置照片的相关操作
                snplPhotos.setMaxItemCount(9)
                snplPhotos.isEditable = false
                // 是否允许点击➕号图标添加图片
                snplPhotos.isPlusEnable = false
                snplPhotos.setSortable(false)
                // A new delegate is bound for each row, so a click previews this row's grid rather
                // than one bound earlier.
                snplPhotos.setDelegate(onItemClick(mContext, snplPhotos))
                val imgList = ArrayList<String>()
                var i = 0
                val count = imageArray.length()
                while (i < count) {
                    imgList.add(imageArray.optString(i))
                    i++
                }
                snplPhotos.data = imgList
            } else {
                snplPhotos.visibility = View.GONE
            }
        }


        /**
         * Click delegate for a row's photo grid; only item clicks are handled, and exchange, add
         * and delete callbacks are left empty because the grid is not editable.
         */
        private class onItemClick(context: Context, snplPhotos: BGASortableNinePhotoLayout) : BGASortableNinePhotoLayout.Delegate {
            private var mContext: Context = context
            private var mSnplPhotos: BGASortableNinePhotoLayout = snplPhotos

            override fun onClickNinePhotoItem(ninePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {
                // The preview is given this album directory as the place to save images.
                val takePhotoDir = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
                // 查看大图
                val builder = BGAPhotoPreviewActivity.IntentBuilder(mContext)
                        .saveImgDir(takePhotoDir)
                // A single photo opens alone; with several, the whole list opens starting at the
                // tapped position.
                if (mSnplPhotos.itemCount == 1) {
                    // 预览单张图片
                    builder.previewPhoto(mSnplPhotos.data[0])
                } else if (mSnplPhotos.itemCount > 1) {
                    // 预览多张图片
                    builder.previewPhotos(mSnplPhotos.data)
                            .currentPosition(position)
                }
                mContext.startActivity(builder.build())
            }

            override fun onNinePhotoItemExchanged(ninePhotoLayout: BGASortableNinePhotoLayout?, fromPosition: Int, toPosition: Int, models: ArrayList<String>?) {

            }

            override fun onClickAddNinePhotoItem(ninePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<String>?) {

            }

            override fun onClickDeleteNinePhotoItem(ninePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: String?, models: ArrayList<String>?) {

            }
        }
    }
}
