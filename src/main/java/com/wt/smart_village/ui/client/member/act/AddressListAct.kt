/*
 * Shows a paged list of the user's delivery addresses loaded from the server, with
 * pull-to-refresh, load-more, add, edit and delete. The shared state is mPage. Refresh, initData,
 * returning from the editor and a successful delete reset it to 1, load-more increments it, and a
 * failed load rolls it back. Each load posts page and limit to the list URL, then hands the
 * response's total and rows to setAddressList, which replaces or appends adapter data depending on
 * mPage. AddressAdapter renders each JSONObject row and routes taps on its edit and delete icons
 * to the activity's child-click listener.
 */
package com.wt.smart_village.ui.client.member.act

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.ActAddressListBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.RoundBackGroundColorSpan
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration

import java.util.ArrayList

import org.json.JSONObject

class AddressListAct : ProAct() {
    /**
     * Current 1-based page. setAddressList reads it to choose between replacing and appending, so
     * it must be set before loadAddressListAction is called.
     */
    var mPage = 1
    var mAdapter: AddressAdapter? = null
    /**
     * Assigned in getRootView, so every other method touching the binding depends on that having
     * run first.
     */
    lateinit var listBinding: ActAddressListBinding
    override fun getRootView(): View {
        listBinding = ActAddressListBinding.inflate(layoutInflater)
        return listBinding.root
    }

    override fun initView() {
        setTitle("收货地址管理")
        this.setToolBarColor(Color.parseColor("#F2F3F5"))
        initRefreshLayout()
        initRecyclerView()
    }

    override fun initListener() {
        // Opening the editor with no bundle means adding. It shares request code 8888 with
        // editing, so onActivityResult reloads after either.
        listBinding.btnAdd.setOnClickListener { v: View? ->
            onIntentForResult(
                AddressEditAct::class.java, null, 8888
            )
        }
    }

    override fun initData() {
        showLoading("")
        mPage = 1
        loadAddressListAction()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the list after the edit screen reports a saved address
        if (requestCode == 8888 && resultCode == 9999) {
            showLoading("")
            mPage = 1
            loadAddressListAction()
        }
    }

    private fun initRefreshLayout() {
        listBinding!!.refreshLayout.setEnableLoadMore(true)
        listBinding!!.refreshLayout.setEnableRefresh(true)
        listBinding!!.refreshLayout.setOnRefreshListener {
            // Restarting at page 1 makes setAddressList replace the whole list instead of
            // appending to it.
            mPage = 1
            loadAddressListAction()
        }
        listBinding!!.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request. onRequestError undoes this, so a failed
            // load-more asks for the same page next time.
            mPage++
            loadAddressListAction()
        }
    }

    private fun initRecyclerView() {
        // The empty view starts hidden. setAddressList decides after the first response whether to
        // show it.
        listBinding!!.emptyLayout.emptyLayout.visibility= View.GONE
        val space = App.dp2px(10f)
        val spaceFooter = App.dp2px(10f)
        listBinding!!.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                spaceFooter, spaceFooter, space, space
            )
        )
        listBinding!!.recyclerView.setLayoutManager(LinearLayoutManager(context))
        mAdapter = AddressAdapter(listBinding!!.recyclerView)
        listBinding!!.recyclerView.setAdapter(mAdapter)
        listBinding!!.recyclerView.setItemAnimator(DefaultItemAnimator())
        mAdapter!!.setOnItemChildClickListener { parent: ViewGroup?, childView: View, position: Int ->
            val item = mAdapter!!.getItem(position)
            when (childView.id) {
                R.id.imgEdit -> {
                    val bundle = Bundle()
                    // The editor receives the whole row serialized as JSON text under
                    // "addressInfo", not just its id.
                    bundle.putString("addressInfo", item.toString())
                    onIntentForResult(AddressEditAct::class.java, bundle, 8888)
                }

                // Only the position is passed on. The row itself is looked up again in
                // delAddressAction once the user confirms.
                R.id.imgDel -> showDeleteDialog(position)
            }
        }
    }

    private fun showDeleteDialog(position: Int) {
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                // Only the confirm button starts deletion. Any other click reported by the dialog
                // does nothing here.
                when (view!!.id) {
                    R.id.btnConfirm -> delAddressAction(position)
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
     * Load-more is closed once the adapter holds at least total rows. For example, with total 45
     * and limit 20, the pages bring the count to 20, 40 and then 45, and the third response meets
     * 45 >= 45 and ends load-more.
     */
    private fun setAddressList(total: Int, listData: ArrayList<JSONObject>) {
        if (mPage == 1) {
            mAdapter!!.setData(listData)
        } else {
            mAdapter!!.addMoreData(listData)
        }
        if (mAdapter!!.itemCount >= total) {
            listBinding!!.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        if (mAdapter!!.itemCount == 0) {
            listBinding!!.emptyLayout.emptyLayout.visibility= View.VISIBLE
            listBinding!!.recyclerView.visibility= View.GONE
        } else {
            listBinding!!.emptyLayout.emptyLayout.visibility= View.GONE
            listBinding!!.recyclerView.visibility= View.VISIBLE
        }
    }

    private fun loadAddressListAction() {
        val params = JSONObject()
        params.put("page", mPage)
        params.put("limit", 20)
        onPostRequest2JsonAction(HttpUrls.ADDRESS_LIST_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(statusMsg: String?, resObj: JSONObject?) {
                // Expects a response shaped as data with an integer total and a lists array of
                // address objects.
                val data = resObj!!.optJSONObject("data")
                val total = data!!.optInt("total")
                val arraySort = data.optJSONArray("lists")
                val listData = ArrayList<JSONObject>()
                // Each array element is copied into a fresh ArrayList, the type setData and
                // addMoreData are given here.
                for (i in 0 until arraySort!!.length()) {
                    listData.add(arraySort.optJSONObject(i))
                }
                setAddressList(total, listData)
            }

            override fun onRequestError(resObj: JSONObject?) {
                // Never drops below 1, so a failed first page leaves mPage at 1 while a failed
                // page 3 goes back to 2.
                if (mPage > 1) mPage--
            }
            // Stops both indicators because the callback does not know whether a refresh or a
            // load-more started this request.
            override fun onRequestFinish() {
                listBinding!!.refreshLayout.finishRefresh()
                listBinding!!.refreshLayout.finishLoadMore()
            }
        })
    }

    private fun delAddressAction(position: Int) {
        showLoading("")
        val item = mAdapter!!.getItem(position)
        val params = JSONObject()
        // Deletion is sent to the update endpoint as the row's id plus delete set to 1.
        params.put("id", item!!.optString("id"))
        params.put("delete", 1)
        onPostRequest2JsonAction(HttpUrls.ADDRESS_UPDATE_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(statusMsg: String?, resObj: JSONObject?) {
                // Removes the row at the position captured when the dialog opened, then reloads from
                // page 1 so later pages line up with the server's offsets.
                mAdapter!!.removeItem(position)
                mPage = 1
                loadAddressListAction()
                // The visibility here reflects the adapter right after removeItem, before the
                // page-1 reload has answered.
                if (mAdapter!!.itemCount == 0) {
                    listBinding!!.emptyLayout.emptyLayout.visibility= View.VISIBLE
                    listBinding!!.recyclerView.visibility= View.GONE
                } else {
                    listBinding!!.emptyLayout.emptyLayout.visibility= View.GONE
                    listBinding!!.recyclerView.visibility= View.VISIBLE
                }
            }

            override fun onRequestError(resObj: JSONObject?) {}
            override fun onRequestFinish() {}
        })
    }

    class AddressAdapter(recyclerView: RecyclerView) :
        BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_address_manage) {
        /**
         * All three views report through the activity's single child-click listener, which
         * switches on the clicked view's id.
         */
        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.itemLayout)
            helper.setItemChildClickListener(R.id.imgEdit)
            helper.setItemChildClickListener(R.id.imgDel)
        }

        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            val textAddress: TextView = helper.getTextView(R.id.textAddress)
            // Town, village, group and street are joined with no separators. Any missing key adds
            // an empty string.
            val address = (model.optString("town_text") + model.optString("village_text") + model.optString(
                "group_text"
            ) + model.optString("address"))
            // A missing is_default reads as 2, so only an explicit 1 marks the default address.
            if (model.optInt("is_default", 2) == 1) {
                // The prefix is two characters long, which is why both spans cover indices 0 to 2
                // and leave the address text unstyled.
                val tips = "默认$address"
                val ssb = SpannableString(tips)
                ssb.setSpan(ForegroundColorSpan(Color.WHITE), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ssb.setSpan(
                    RoundBackGroundColorSpan(
                        Color.parseColor("#1BBA92"),
                        Color.parseColor("#FFFFFF")
                    ), 0, 2, Spannable.SPAN_COMPOSING
                )
                textAddress.setText(ssb)
            } else {
                textAddress.setText(address)
            }
            // Name and mobile share one line, separated by a tab.
            helper.getTextView(R.id.textUserName)
                .setText(model.optString("name") + "\t" + model.optString("mobile"))
        }
    }
}
