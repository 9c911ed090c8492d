/*
 * Shows a list of entries for the classify id passed as "brandId" in the launching intent, with
 * "brandTitle" as the screen title. On start and on pull-to-refresh it posts that id to
 * INFO_LIST_URL, reads "total" and "rows" from the response's "data" object and fills InfoAdapter.
 * A total of zero swaps in the empty view. Tapping a row's itemLayout opens InfoDetailsAct with
 * the row's id under "infoId".
 */
package com.wt.smart_village.ui.client.home.act

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.valtavia.library.utils.image.ImageUtil
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.IncludeRecyclerviewListBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration
import org.json.JSONArray
import org.json.JSONObject

class InfoAct : ProAct() {

    lateinit var listBinding: IncludeRecyclerviewListBinding
    var mAdapter: InfoAdapter? = null

    override fun getRootView(): View {
        listBinding = IncludeRecyclerviewListBinding.inflate(layoutInflater)
        return listBinding.root
    }

    override fun initView() {
        // Title comes from the intent extras, falling back to a fixed default when absent.
        setTitle(brandTitle)
        setToolBarColor(Color.parseColor("#F2F3F5"))
        initRefreshLayout()
        initRecyclerView()
    }

    override fun initListener() {
    }

    override fun initData() {
        showLoading("")
        loadInfoListAction()
    }

    private fun initRefreshLayout() {
        listBinding.refreshLayout.setEnableLoadMore(true)
        listBinding.refreshLayout.setEnableRefresh(true)
        listBinding.refreshLayout.setOnRefreshListener {
            loadInfoListAction()
        }

        listBinding.refreshLayout.setOnLoadMoreListener {
            // No paging request is made; the spinner is simply stopped.
            listBinding.refreshLayout.finishLoadMore()
        }
    }

    private fun initRecyclerView() {
        // Hidden until the first response decides between list and empty view.
        listBinding.emptyLayout.emptyLayout.visibility = View.GONE
        val topHeight = App.dp2px(10f)
        val spaceHeight = App.dp2px(10f)
        listBinding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(spaceHeight, spaceHeight, topHeight, topHeight)
        )
        listBinding.recyclerView.layoutManager = LinearLayoutManager(context)

        mAdapter = InfoAdapter(listBinding.recyclerView)
        listBinding.recyclerView.adapter = mAdapter
        listBinding.recyclerView.itemAnimator = DefaultItemAnimator()

        mAdapter!!.setOnItemChildClickListener { _, childView, position ->
            val item = mAdapter!!.getItem(position)

            if (childView!!.id == R.id.itemLayout) {
                val bundle = Bundle()
                bundle.putString("infoId", item.optString("id"))
                onIntent(InfoDetailsAct::class.java, bundle)
            }
        }
    }

    /**
     * Empty string when there are no extras or no "brandId", and that empty value is then sent as
     * classify_id.
     */
    private val brandId : String get() {
        val bundle = intent.extras
        if (bundle == null) {
            return ""
        }
        return bundle.getString("brandId", "")
    }

    private val brandTitle : String get() {
        val bundle = intent.extras
        if (bundle == null) {
            return "其它"
        }
        return bundle.getString("brandTitle", "其它")
    }

    private fun setInfoList(count: Int, list: ArrayList<JSONObject>) {
        mAdapter!!.setData(list)
        // Visibility follows the server's total, not the row count, so a non-zero total with no
        // rows still shows the list.
        if (count == 0) {
            listBinding.emptyLayout.emptyLayout.visibility = View.VISIBLE
            listBinding.recyclerView.visibility = View.GONE
        } else {
            listBinding.emptyLayout.emptyLayout.visibility = View.GONE
            listBinding.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun loadInfoListAction() {
        val obj = JSONObject()
        obj.put("classify_id", this.brandId)
        onPostRequest2JsonAction(HttpUrls.INFO_LIST_URL, obj, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val infoObj = resObj!!.optJSONObject("data")
                // optInt yields 0 when "total" is absent, which leads to the empty view.
                val count = infoObj.optInt("total")
                val list : JSONArray = infoObj.optJSONArray("rows")
                val dataList = ArrayList<JSONObject>()
                for (index in 0 until list.length()) {
                    dataList.add(list.optJSONObject(index))
                }
                setInfoList(count, dataList)
            }

            // On error the list already shown is left unchanged.
            override fun onRequestError(resObj: JSONObject?) {
            }

            // Runs after success or error, stopping the refresh spinner and marking load-more as
            // having no further data.
            override fun onRequestFinish() {
                listBinding.refreshLayout.finishRefresh()
                listBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
    }

    class InfoAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_info) {
        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.itemLayout)
        }

        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            val imgCover = helper.getImageView(R.id.imgCover)
            // The default picture is passed straight to ImageUtil along with the "logo" URL, with
            // no empty-URL check here.
            ImageUtil.getInstance().loadImage(mContext, imgCover, model.optString("logo"), R.mipmap.pic_default)

            helper.setText(R.id.textTitle, model.optString("title"))
            helper.setText(R.id.textContent, model.optString("content"))
        }
    }

}
