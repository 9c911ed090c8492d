/*
 * Shows a paged list of account records in two tabs, fetched as JSON from one of two URLs.
 * mLoadType picks the tab and URL, and mPage picks the page. Every load goes through
 * loadRecordListAction, whose success path hands the rows to setRecordList, which replaces or
 * appends adapter data. Tab selection, pull-to-refresh and load-more each reset or advance mPage
 * before calling it, and the error path undoes a load-more step. The second tab is added only for
 * user roles 2 and 3.
 */
package com.wt.smart_village.ui.store.member.act

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper
import com.androidkun.xtablayout.XTabLayout
import com.wt.smart_village.databinding.ActStoreRecordBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.store.member.adapter.StoreRecordAdapter
import java.util.ArrayList
import org.json.JSONObject

/**
 * 明细
 */
class StoreRecordAct : ProAct() {

    var mAdapter: StoreRecordAdapter ?= null
    var mPage = 1
    /**
     * A value of 1 selects the first tab and the revenue URL, and any other value selects the
     * withdrawal URL; tab selection sets it to the tab position plus one.
     */
    var mLoadType = 1
    lateinit var recordBinding : ActStoreRecordBinding
    override fun getRootView(): View {
        recordBinding = ActStoreRecordBinding.inflate(layoutInflater)
        return recordBinding.root
    }

    override fun initView() {
        setTitle("明细")
        setToolBarColor(Color.parseColor("#F2F3F5"))
        initTabLayout()
        initRefreshLayout()
        initRecyclerView()
    }

    override fun initListener() {
    }

    /**
     * With loadType 1 the first page loads directly; otherwise selecting the tab at index 1 fires
     * the listener from initTabLayout, which sets mLoadType to 2 and performs the load itself.
     */
    override fun initData() {
        mLoadType = getLoadType()
        if (mLoadType == 1) {
            showLoading("")
            mPage = 1
            loadRecordListAction()
        }else {
            val tab = recordBinding.xTabLayout.getTabAt(1)
            tab!!.select()
        }
    }

    private fun initTabLayout () {
        recordBinding.xTabLayout.setTabMode(XTabLayout.MODE_FIXED)
        recordBinding.xTabLayout.addTab(recordBinding.xTabLayout.newTab().setText("收入明细"))
        // Only roles 2 and 3 get a second tab, so only they can reach mLoadType 2 by tapping a
        // tab.
        val userRole = getUserRole()
        when (userRole) {
            2 -> {
                recordBinding.xTabLayout.addTab(recordBinding.xTabLayout.newTab().setText("提现记录"))
            }
            3 -> {
                recordBinding.xTabLayout.addTab(recordBinding.xTabLayout.newTab().setText("提现记录"))
            }
        }
        recordBinding.xTabLayout.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                mLoadType = tab!!.position+1
                // The previous tab may have reached its end and closed load-more, so that state is
                // cleared before the new list loads.
                recordBinding. refreshLayout.resetNoMoreData()
                showLoading("")
                mPage = 1
                loadRecordListAction()
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {
            }

            override fun onTabReselected(tab: XTabLayout.Tab?) {
            }

        })
    }

    private fun initRefreshLayout () {
        recordBinding.refreshLayout.setBackgroundColor(Color.parseColor("#00000000"))
        recordBinding.emptyLayout.emptyLayout.setBackgroundColor(Color.parseColor("#00000000"))
        recordBinding.refreshLayout.setEnableLoadMore(true)
        recordBinding.refreshLayout.setEnableRefresh(true)
        recordBinding. refreshLayout.setOnRefreshListener {
            mPage = 1
            loadRecordListAction()
        }
        recordBinding. refreshLayout.setOnLoadMoreListener {
            // The page advances before the request, and onRequestError undoes it if the request
            // fails.
            mPage ++
            loadRecordListAction()
        }
    }

    private fun initRecyclerView () {
        recordBinding.emptyLayout.emptyLayout.visibility = View.GONE
        recordBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = StoreRecordAdapter(recordBinding.recyclerView)
        recordBinding.recyclerView.adapter = mAdapter
        recordBinding. recyclerView.itemAnimator = DefaultItemAnimator()
        mAdapter!!.setOnItemChildClickListener { _, view, pos ->
            val item = mAdapter!!.getItem(pos)
            when(view.id) {

            }
        }
    }

    /**
     * Falls back to 1 when the intent has no extras or no loadType key.
     */
    private fun getLoadType () : Int {
        intent.extras?.let {
            return it.getInt("loadType",1)
        }
        return 1
    }

    private fun setRecordList (totalCount: Int, list: ArrayList<JSONObject>) {
        // Page 1 replaces the list and scrolls to the top, and later pages append. For example,
        // with limit 30 and total 45, page 1 shows 30 rows, page 2 adds 15, itemCount reaches 45
        // and load-more is closed.
        if (mPage == 1) {
            mAdapter!!.setData(list)
            BGARVVerticalScrollHelper.newInstance(recordBinding.recyclerView).scrollToPosition(0)
        }else {
            mAdapter!!.addMoreData(list)
        }
        if (mAdapter!!.itemCount >= totalCount) {
            recordBinding. refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // The empty view and the list swap based on the combined item count, not on the size of
        // this page.
        if (mAdapter!!.itemCount == 0) {
            recordBinding.emptyLayout.emptyLayout.visibility = View.VISIBLE
            recordBinding. recyclerView.visibility = View.GONE
        }else {
            recordBinding.emptyLayout.emptyLayout.visibility = View.GONE
            recordBinding. recyclerView.visibility = View.VISIBLE
        }
    }

    private fun loadRecordListAction () {
        val url = if (mLoadType==1) HttpUrls.USER_REVENUE_LIST_URL else HttpUrls.USER_WITHDRAWAL_LIST_URL
        val params = JSONObject()
        params.put("page", mPage)
        params.put("limit", 30)
        onPostRequest2JsonAction(url,params, object : IRequestCallback{
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val data = resObj!!.optJSONObject("data")
                val totalCount = data.optInt("total")
                val rows = data.optJSONArray("rows")
                val tempList = ArrayList<JSONObject>()
                for (index in 0 until rows.length()) {
                    val item = rows.optJSONObject(index)
                    // Each row records which tab it came from, so StoreRecordAdapter can choose
                    // label visibility and price colour per row.
                    item.put("loadType",mLoadType)
                    tempList.add(item)
                }
                setRecordList(totalCount, tempList)
            }

            override fun onRequestError(resObj: JSONObject?) {
                // Rolling back makes the next load-more request the failed page again instead of
                // skipping it; page 1 is never lowered.
                if (mPage > 1) mPage--
            }

            override fun onRequestFinish() {
                // Runs after success or error, so both the refresh and load-more indicators stop,
                // whichever one started the request.
                recordBinding.refreshLayout.finishRefresh()
                recordBinding.refreshLayout.finishLoadMore()
            }

        })
    }
}
