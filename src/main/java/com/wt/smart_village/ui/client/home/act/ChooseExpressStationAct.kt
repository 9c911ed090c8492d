/*
 * Lets the user pick a pickup station for the courier brand passed in the launching intent's
 * "selectExpress" extra, and reports the choice by broadcast. On start, on pull-to-refresh, on the
 * search key and when the keyword box is cleared, it posts the brand id, an optional keyword and
 * the app's current coordinates to the station list endpoint. It turns the returned "data" array
 * into JSONObjects for StationAdapter and swaps in the empty view when nothing comes back. Tapping
 * a row's itemLayout builds a JSON result from brand and station fields, broadcasts it, then
 * closes ChooseExpressAct and this screen.
 */
package com.wt.smart_village.ui.client.home.act

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.valtavia.library.utils.image.ImageUtil
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActExpressStationListBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.StringUtils
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration
import org.json.JSONArray
import org.json.JSONObject

class ChooseExpressStationAct : ProAct() {

    /**
     * Assigned in getRootView, so every other use depends on that having run first.
     */
    lateinit var stationBinding: ActExpressStationListBinding
    var mAdapter: StationAdapter? = null

    override fun getRootView(): View {
        stationBinding = ActExpressStationListBinding.inflate(layoutInflater)
        return stationBinding!!.root
    }

    override fun initView() {
        setTitle("选择快递驿站")
        initRefreshLayout()
        initRecyclerView()
    }

    override fun initListener() {
        // Closes any open ChooseExpressAct and starts a fresh one so a different brand can be
        // picked.
        stationBinding.expressLayout.setOnClickListener {
            closeActivity(ChooseExpressAct::class.java)
            onIntent(ChooseExpressAct::class.java)
        }

        stationBinding.editKeyword.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Only an emptied field triggers a reload, which brings back the unfiltered list;
            // other text waits for the search key.
            override fun afterTextChanged(p0: Editable?) {
                if (getKeyword().length == 0) {
                    onHideSoftInput(stationBinding.editKeyword)
                    showLoading("")
                    loadExpressStationListAction()
                }
            }

        })

        stationBinding.editKeyword.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                // Scrolls to the top before reloading so filtered results are seen from the first
                // row.
                if (p1 == EditorInfo.IME_ACTION_SEARCH) {
                    onHideSoftInput(stationBinding.editKeyword)
                    BGARVVerticalScrollHelper.newInstance(stationBinding.recyclerView).scrollToPosition(0)
                    showLoading("")
                    loadExpressStationListAction()
                    return true
                }
                // Other editor actions are left to default handling.
                return false
            }

        })
    }

    override fun initData() {
        val expressInfo = getSelectExpressInfo()
        // The brand header is filled only when the extra holds a non-empty string.
        if (expressInfo != null) {
            ImageUtil.getInstance().loadImage(context, stationBinding.imgLogo, expressInfo.optString("logo"))
            stationBinding.textTitle.text = expressInfo.optString("title")
        }
        showLoading("")
        loadExpressStationListAction()
    }

    private fun initRefreshLayout() {
        stationBinding.refreshLayout.setEnableLoadMore(true)
        stationBinding.refreshLayout.setEnableRefresh(true)
        stationBinding.refreshLayout.setOnRefreshListener {
            loadExpressStationListAction()
        }
        // No paging request is made here; the spinner is simply stopped.
        stationBinding.refreshLayout.setOnLoadMoreListener {
            stationBinding.refreshLayout.finishLoadMore()
        }
    }

    private fun initRecyclerView() {
        // Stays hidden until the first response decides between list and empty view.
        stationBinding.emptyLayout.emptyLayout.visibility = View.GONE
        val sideHeight = App.dp2px(15f)
        val spaceHeight = App.dp2px(10f)
        stationBinding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(spaceHeight, spaceHeight, 0, sideHeight)
        )
        stationBinding.recyclerView.layoutManager = LinearLayoutManager(context)

        mAdapter = StationAdapter(stationBinding.recyclerView)
        stationBinding.recyclerView.adapter = mAdapter
        stationBinding.recyclerView.itemAnimator = DefaultItemAnimator()

        mAdapter!!.setOnItemChildClickListener { parent, childView, position ->
            val item = mAdapter!!.getItem(position)

            // The result always holds the three station fields; brand id and title are added only
            // when the intent carried the express extra.
            if (childView!!.id == R.id.itemLayout) {
                val obj = JSONObject()
                val express = getSelectExpressInfo()
                if (express != null) {
                    obj.put("brandId", express.optString("id"))
                    obj.put("brandTitle", express.optString("title"))
                }
                obj.put("stationId", item.optString("id"))
                obj.put("stationTitle", item.optString("title"))
                obj.put("stationAddress", item.optString("address"))
                val bundle = Bundle()
                bundle.putString("chooseResult", obj.toString())
                // The choice leaves as a broadcast under ACTION_CHOOSE_STATION with the JSON
                // string in "chooseResult", so the receiver must listen for that action;
                // ChooseExpressAct is closed too so neither picker stays open.
                val intent = Intent(Configs.Keys.ACTION_CHOOSE_STATION)
                intent.putExtras(bundle)
                sendBroadcast(intent)
                closeActivity(ChooseExpressAct::class.java)
                finish()
            }
        }
    }

    private fun setStationList(list : ArrayList<JSONObject>) {
        mAdapter!!.setData(list)

        // Exactly one of the empty view and the list is visible after each load.
        if (mAdapter!!.itemCount == 0) {
            stationBinding.emptyLayout.emptyLayout.visibility = View.VISIBLE
            stationBinding.recyclerView.visibility = View.GONE
        } else {
            stationBinding.emptyLayout.emptyLayout.visibility = View.GONE
            stationBinding.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun getKeyword() : String {
        // Trimmed, so a field holding only spaces counts as empty and no keyword is sent.
        return stationBinding.editKeyword.text.toString().trim()
    }

    private fun getSelectExpressInfo() : JSONObject? {
        // Null when there are no extras or "selectExpress" is missing or empty; otherwise the
        // string is parsed, and bad JSON throws JSONException.
        val bundle = intent.extras ?: return null
        val express = bundle.getString("selectExpress", "")
        return if (express.isNullOrEmpty()) null else JSONObject(express)
    }

    private fun loadExpressStationListAction() {
        val obj = JSONObject()
        // A blank keyword is left out of the request entirely rather than sent as an empty filter.
        if (getKeyword().isNotEmpty()) {
            obj.put("keyword", getKeyword())
        }
        obj.put("express_company_id", getSelectExpressInfo()!!.optString("id"))
        // Coordinates are read from the app-wide current location at request time, so each refresh
        // sends the latest position.
        obj.put("longitude", App.getInstance().currentLocation.longitude)
        obj.put("latitude", App.getInstance().currentLocation.latitude)
        onPostRequest2JsonAction(HttpUrls.EXPRESS_STATION_LIST_URL, obj, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val list = resObj!!.optJSONArray("data")
                val dataList = ArrayList<JSONObject>()
                // Each array element is copied into a list the adapter can take.
                for (index in 0 until list.length()) {
                    dataList.add(list.optJSONObject(index))
                }
                setStationList(dataList)
            }

            // On error the list already shown is left unchanged.
            override fun onRequestError(resObj: JSONObject?) {
            }

            // Runs after success or error, stopping the refresh spinner and marking load-more as
            // having no further data.
            override fun onRequestFinish() {
                stationBinding.refreshLayout.finishRefresh()
                stationBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
    }

    class StationAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_express_station) {
        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.itemLayout)
        }

        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            // Rows with no "logo_url" get the bundled station icon instead.
            val cover = model.optString("logo_url", "")
            val imgLogo = helper.getImageView(R.id.imgLogo)
            if (cover.isNotEmpty()) {
                ImageUtil.getInstance().loadImage(mContext, imgLogo, cover)
            } else {
                imgLogo.setImageResource(R.mipmap.pic_station_icon)
            }

            val textTitle = helper.getTextView(R.id.textTitle)
            textTitle.text = model.optString("title")

            val textDistance = helper.getTextView(R.id.textDistance)
            val distance =  model.optDouble("distance", 0.0)
            // Distances above 1000 are shown in km: 2345.0 becomes 2.345, goes through
            // StringFormatToTwo and gets "km"; 1000 or less, including a missing value read as
            // 0.0, stays in metres.
            if (distance > 1000) {
                val km = StringUtils.StringFormatToTwo((distance/1000).toString()) + "km"
                textDistance.text = km
            } else {
                textDistance.text = StringUtils.StringFormatToTwo(distance.toString()) + "m"
            }

            val textAddress = helper.getTextView(R.id.textAddress)
            textAddress.text = model.optString("address")
        }
    }
}
