/*
 * Shows the user's saved addresses in a paged, pull-to-refresh list and returns the tapped one to
 * the caller as JSON text. loadAddressListAction posts the current mPage and passes the parsed
 * rows to setAddressList. setAddressList replaces or appends to the adapter rows depending on
 * whether mPage is 1, and switches between the list and the empty view. mPage is the shared state:
 * refresh resets it to 1, load-more raises it, and a failed request rolls it back. After a
 * confirmed delete the list reloads from page 1, and after the add or edit screen it reloads only
 * when that screen returns result code 9999.
 */
package com.wt.smart_village.ui.client.home.act

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.ActChooseAddressBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.client.member.act.AddressEditAct
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration

import org.json.JSONObject

/**
 * 选择地址
 */
class ChooseAddressAct : ProAct() {

    /**
     * It is lateinit and is assigned only in getRootView, so any view access before that call
     * throws.
     */
    lateinit var addressBinding: ActChooseAddressBinding
    var mAdapter: AddressAdapter? = null
    /**
     * This 1-based page number is sent as the page parameter. When it is 1, the next response
     * replaces the list instead of appending to it.
     */
    var mPage = 1

    override fun getRootView(): View {
        addressBinding = ActChooseAddressBinding.inflate(layoutInflater)
        return addressBinding.root
    }

    override fun initView() {
        setTitle("选择地址")

        initRefreshLayout()
        initRecyclerView()
    }

    override fun initListener() {
        addressBinding.btnAdd.setOnClickListener {
            // The add button and the edit icon both use request code 8888, so onActivityResult
            // handles them the same way.
            onIntentForResult(AddressEditAct::class.java,null,8888)
        }
    }

    override fun initData() {
        showLoading("")
        mPage = 1
        loadAddressListAction()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request or result code leaves the current list unchanged.
        if (requestCode == 8888 && resultCode == 9999) {
            showLoading("")
            mPage = 1
            loadAddressListAction()
        }
    }

    private fun initRefreshLayout() {
        addressBinding.refreshLayout.setEnableLoadMore(true)
        addressBinding.refreshLayout.setEnableRefresh(true)
        addressBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            loadAddressListAction()
        }
        addressBinding.refreshLayout.setOnLoadMoreListener {
            // The page is raised before loading so the request asks for the next page, and
            // onRequestError lowers it again if the request fails.
            mPage++
            loadAddressListAction()
        }
    }

    private fun initRecyclerView() {
        // It stays hidden until setAddressList finds that the adapter holds no rows.
        addressBinding.emptyLayout.emptyLayout.visibility = View.GONE

        val dp10 = App.dp2px(10F)

        addressBinding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                dp10, dp10, dp10, dp10
            )
        )

        addressBinding.recyclerView.layoutManager = LinearLayoutManager(getContext())

        mAdapter = AddressAdapter(addressBinding.recyclerView)
        addressBinding.recyclerView.adapter = mAdapter!!
        addressBinding.recyclerView.itemAnimator = DefaultItemAnimator()

        // A single listener serves the three child views registered in
        // AddressAdapter.setItemChildListener and dispatches on the clicked view's id.
        mAdapter!!.setOnItemChildClickListener { parent, childView, position ->
            val itemData = mAdapter!!.getItem(position)
            when (childView.id) {
                R.id.itemLayout -> {
                    val bundle = Bundle()
                    // The whole row goes back as its JSON text under selectAddress with result
                    // code 7777, carried on the intent this activity was started with.
                    bundle.putString("selectAddress", itemData.toString())
                    var intent = intent
                    intent.putExtras(bundle)
                    setResult(7777, intent)
                    finish()
                }
                R.id.imgEdit -> {
                    val bundle = Bundle()
                    bundle.putString("addressInfo", itemData.toString())
                    onIntentForResult(AddressEditAct::class.java, bundle, 8888)
                }
                R.id.imgDel -> {
                    // Deletion runs only when the dialog's confirm button is pressed, and other
                    // buttons do nothing here.
                    showDeleteDialog(position)
                }
            }
        }
    }

    private fun showDeleteDialog(position: Int) {
        val dialog = TipsDialog(getContext(), object : TipsDialog.OnClick {
            override fun click(view: View?) {
                when (view!!.id) {
                    R.id.btnConfirm -> {
                        delAddressAction(position)
                    }
                }
            }
        })
        dialog.show()
        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("是否确认删除地址？")
        dialog.setBtnCancel("取消")
        dialog.setBtnConfirm("确认")
    }

    /**
     * With the 20-row limit and a total of 45, pages 1 and 2 leave 20 and then 40 rows. Page 3
     * brings the count to 45, which meets the total and ends load-more.
     */
    private fun setAddressList(totalCount: Int, list: ArrayList<JSONObject>) {
        if (mPage == 1) {
            mAdapter!!.setData(list)
        } else {
            mAdapter!!.addMoreData(list)
        }
        if (mAdapter!!.itemCount >= totalCount) {
            addressBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // This check runs after every load, so a refresh that returns no rows shows the empty
        // view.
        if (mAdapter!!.itemCount == 0) {
            addressBinding.emptyLayout.emptyLayout.visibility = View.VISIBLE
            addressBinding.recyclerView.visibility = View.GONE
        } else {
            addressBinding.emptyLayout.emptyLayout.visibility = View.GONE
            addressBinding.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * 获取地址列表
     */
    private fun loadAddressListAction() {
        val params = JSONObject()
        params.put("page", mPage)
        params.put("limit", 20)
        // The response must hold data.total and data.lists, and each element of lists becomes one
        // adapter row.
        onPostRequest2JsonAction(HttpUrls.ADDRESS_LIST_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val objects = resObj!!.optJSONObject("data")
                val totalCount = objects.optInt("total")
                val listObj = objects.optJSONArray("lists")
                val arrayList = ArrayList<JSONObject>()
                for (i in 0 until listObj.length()) {
                    arrayList.add(listObj.optJSONObject(i))
                }
                setAddressList(totalCount, arrayList)
            }

            override fun onRequestError(resObj: JSONObject?) {
                // This undoes the load-more increment so the next attempt asks for the same page,
                // and page 1 is never lowered below 1.
                if (mPage > 1) mPage--
            }

            // It runs on both success and error, so the spinner stops whichever of refresh or
            // load-more started the request.
            override fun onRequestFinish() {
                addressBinding.refreshLayout.finishRefresh()
                addressBinding.refreshLayout.finishLoadMore()
            }
        })
    }

    /**
     * 删除地址
     */
    private fun delAddressAction(position: Int) {
        showLoading("")
        // The row is looked up by position when confirm is pressed, and its id is posted with
        // delete set to 1.
        val itemData = mAdapter!!.getItem(position)
        val params = JSONObject()
        params.put("id", itemData.optString("id"))
        params.put("delete", 1)
        onPostRequest2JsonAction(HttpUrls.ADDRESS_UPDATE_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // Removing the row locally updates the screen at once, before the reload below
                // returns.
                mAdapter!!.removeItem(position)
                // Reload from page 1 so later pages line up with the server's offsets.
                mPage = 1
                loadAddressListAction()
                if (mAdapter!!.itemCount == 0) {
                    addressBinding.emptyLayout.emptyLayout.visibility = View.VISIBLE
                    addressBinding.recyclerView.visibility = View.GONE
                } else {
                    addressBinding.emptyLayout.emptyLayout.visibility = View.GONE
                    addressBinding.recyclerView.visibility = View.VISIBLE
                }
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestFinish() {
            }

        })
    }


    /**
     * Each JSONObject row is bound to item_address_choose, with the row, the edit icon and the
     * delete icon as click targets.
     */
    class AddressAdapter(recyclerView: RecyclerView) :
        BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_address_choose) {

        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.itemLayout)
            helper.setItemChildClickListener(R.id.imgEdit)
            helper.setItemChildClickListener(R.id.imgDel)
        }

        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            val textAddress = helper.getTextView(R.id.textAddress)
            // Town, village, group and street text are joined with no separators, and optString
            // turns any missing key into an empty string.
            val addressInfo =
                "${model.optString("town_text")}${model.optString("village_text")}${
                    model.optString(
                        "group_text"
                    )
                }${model.optString("address")}"
            // A missing is_default falls back to 2, so only an explicit 1 gets the tag.
            if (model.optInt("is_default", 2) == 1) {
                addTagToTextView(textAddress, addressInfo, "默认")
            } else {
                textAddress.text = addressInfo
            }
            helper.getTextView(R.id.textUserName)
                .text = model.optString("name") + "\t" + model.optString("mobile")
        }

        /**
         * 在TextView后面增加标签
         */
        private fun addTagToTextView(tv: TextView, text: String, tag: String) {
            var text = text
            if (TextUtils.isEmpty(text)) {
                text = ""
            }
            // The tag characters are added to the end of the text and later covered by an image of
            // a styled label. For example, 10 characters of text plus the 2-character tag give a
            // span over indices 10 to 12.
            val targetText = text + tag
            // The label is built as an off-screen TextView inside a LinearLayout so that its left
            // margin spaces it away from the address text.
            val mLinearLayout = LinearLayout(mContext)
            val tagText = TextView(mContext)
            tagText.text = tag
            tagText.background =
                mContext.resources.getDrawable(R.drawable.base_radius_fill_4fd095_4)
            tagText.textSize = 11f
            tagText.setTextColor(Color.parseColor("#FFFFFF"))
            tagText.includeFontPadding = false
            tagText.setPadding(App.dp2px(5F), 0, App.dp2px(5F), 0)
            tagText.height = App.dp2px(17F)
            tagText.gravity = Gravity.CENTER_VERTICAL
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = App.dp2px(10F)
            layoutParams.bottomMargin = App.dp2px(6F)
            mLinearLayout.addView(tagText, layoutParams)
            mLinearLayout.isDrawingCacheEnabled = true
            // Unspecified measure specs let the label take its natural size. It is then laid out
            // by hand because it is never attached to a window, and the width adds the 10dp left
            // margin.
            mLinearLayout.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            mLinearLayout.layout(
                0,
                0,
                tagText.measuredWidth + App.dp2px(10F),
                tagText.measuredHeight
            )
            // The bitmap is created from the drawing cache before that cache is destroyed.
            val mBitmap = Bitmap.createBitmap(mLinearLayout.drawingCache)
            mLinearLayout.destroyDrawingCache()
            val mImageSpan = ImageSpan(mContext, mBitmap)

            val spannableString = SpannableStringBuilder(targetText)
            // The exclusive-inclusive flag means text inserted at the span's end would join the
            // span, but text inserted at its start would not.
            spannableString.setSpan(
                mImageSpan,
                text.length, targetText.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            tv.text = spannableString
        }
    }

}
