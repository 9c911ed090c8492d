/*
 * Shows the help centre's questions and answers as a vertical list, fetched from the server 20
 * rows per request, with pull-to-refresh and load-more. The page counter mPage is shared by all
 * paths. Initial load and refresh reset it to 1, load-more increments it before requesting, and a
 * failed load of a later page steps it back. Page 1 replaces the adapter data and later pages
 * append to it. Once the adapter holds at least the server's total, load-more is closed, and an
 * empty result swaps the list for the empty layout.
 */
package com.wt.smart_village.ui.client.member.act

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.IncludeRecyclerviewListBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration
import org.json.JSONObject

/**
 * 帮助中心列表
 */
class HelpListAct : ProAct() {
    var mAdapter: HelpAdapter? = null
    /**
     * 1-based page number sent as "page". setHelpList uses it to choose between replacing and
     * appending.
     */
    var mPage = 1
    lateinit var listBinding: IncludeRecyclerviewListBinding

    override fun getRootView(): View {
        listBinding = IncludeRecyclerviewListBinding.inflate(layoutInflater)
        return listBinding.root
    }

    override fun initView() {
        setTitle("帮助中心")
        setToolBarColor(Color.parseColor("#F2F3F5"))
        initRefreshLayout()
        initRecyclerView()
    }

    override fun initListener() {

    }

    override fun initData() {
        showLoading("")
        // Reset so that the response replaces the list instead of appending to it.
        mPage = 1
        loadHelpListAction()
    }

    //初始化下拉刷新
    private fun initRefreshLayout() {
        listBinding.refreshLayout.setEnableLoadMore(true)
        listBinding.refreshLayout.setEnableRefresh(true)
        listBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            loadHelpListAction()
        }
        listBinding.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request. onRequestError undoes the step so a retry asks for
            // the same page.
            mPage++
            loadHelpListAction()
        }
    }

    private fun initRecyclerView() {
        // Kept hidden until the first response decides whether the list is empty.
        listBinding.emptyLayout.emptyLayout.visibility = View.GONE
        val spacing = App.dp2px(10f)
        val headSpacing = App.dp2px(10f)
        listBinding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                spacing,
                spacing,
                headSpacing,
                headSpacing
            )
        )
        listBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = HelpAdapter(listBinding.recyclerView)
        listBinding.recyclerView.adapter = mAdapter
        listBinding.recyclerView.itemAnimator = DefaultItemAnimator()

        mAdapter!!.setOnItemChildClickListener { _, itemView, position ->
            val item = mAdapter!!.getItem(position)
        }
    }

    //设置分页列表
    private fun setHelpList(totalCount: Int, listData: ArrayList<JSONObject>) {
        // Page 1 replaces the data; any later page is appended to what is already shown.
        if (mPage == 1) {
            mAdapter!!.data = listData
        } else {
            mAdapter!!.addMoreData(listData)
        }
        // For example, with a total of 45 and a limit of 20, the count goes 20, then 40, then 45,
        // and only the third page closes load-more. A total of 0 with no rows closes it at once.
        if (mAdapter!!.itemCount >= totalCount) {
            listBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // The list and the empty layout are made mutually exclusive based on the combined item
        // count, not on this page alone.
        if (mAdapter!!.itemCount==0){
            listBinding.emptyLayout.emptyLayout.visibility = View.VISIBLE
            listBinding.recyclerView.visibility = View.GONE
        }else{
            listBinding.emptyLayout.emptyLayout.visibility = View.GONE
            listBinding.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * 获取帮助中心列表
     */
    private fun loadHelpListAction() {
        val params = JSONObject()
        params.put("page", mPage)
        // The page size here, together with "total", drives the no-more-data check in setHelpList.
        params.put("limit", 20)
        onPostRequest2JsonAction(HttpUrls.HELP_LIST_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObject = resObj!!.optJSONObject("data")
                // optInt gives 0 when "total" is absent, so any page marks the list as having no
                // more data.
                val totalCount = dataObject.optInt("total")
                val jsonArray = dataObject.optJSONArray("rows")
                val jsonList = ArrayList<JSONObject>()
                for (i in 0 until jsonArray.length()) {
                    jsonList.add(jsonArray.optJSONObject(i))
                }
                setHelpList(totalCount, jsonList)
            }

            // Either gesture may have started this request, so both indicators are closed whatever
            // the outcome.
            override fun onRequestFinish() {
                listBinding.refreshLayout.finishRefresh()
                listBinding.refreshLayout.finishLoadMore()
            }

            override fun onRequestError(resObj: JSONObject?) {
                // Only later pages are stepped back. A failed page-1 load leaves mPage at 1.
                if (mPage > 1) {
                    mPage--
                }
            }
        })
    }

    /**
     * Binds each row's "problem" and "answer" strings. The itemLayout view is registered for child
     * clicks.
     */
    class HelpAdapter(recyclerView: RecyclerView) :
        BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_help) {
        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.itemLayout)
        }

        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            helper.setText(R.id.textQuestion, model.optString("problem"))
            helper.setText(R.id.textAnswer, model.optString("answer"))
        }

    }
}
