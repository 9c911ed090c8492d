/*
 * Lists express companies fetched from the server and lets the user pick one or several, then
 * returns the choice or moves on. initData and the search inputs call loadExpressListAction, which
 * posts the optional keyword, flags items whose id is in the incoming selectIds extra, and passes
 * the list to setExpressList. Selection lives as an "isSelect" flag on each JSONObject in the
 * adapter data: click handlers write it and ExpressAdapter reads it when binding rows. Intent
 * extras choose the mode: single mode (the default) acts on a tap, while multi mode gathers
 * flagged items when the toolbar button is pressed.
 */
package com.wt.smart_village.ui.client.home.act

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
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
import com.wt.smart_village.databinding.ActExpressListBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration
import org.json.JSONObject

class ChooseExpressAct : ProAct() {

    lateinit var expressListBinding: ActExpressListBinding
    var mAdapter: ExpressAdapter? = null


    override fun getRootView(): View {
        expressListBinding = ActExpressListBinding.inflate(layoutInflater)
        return expressListBinding.root
    }

    override fun initView() {
        setTitle("选择快递品牌")
        initRefreshLayout()
        initRecyclerView()
    }

    override fun initListener() {
        toolbarRight.setOnClickListener {
            // Builds separator-terminated strings: with ids 3 and 5 flagged, selectIds becomes
            // "3,5," and is then trimmed to "3,5". Titles use the full-width comma, which is one
            // character, so the same one-character trim removes it.
            var selectIds: String = ""
            var selectTitles: String = ""
            for (item in mAdapter!!.data) {
                if (item.optBoolean("isSelect", false)) {
                    selectIds += item.optString("id") + ","
                    selectTitles += item.optString("title") + "，"
                }
            }
            // Both strings grow together, so an empty selectIds means no row is flagged; the
            // screen stays open.
            if (selectIds.isEmpty()) {
                showToast("请选择快递品牌")
                return@setOnClickListener
            }
            selectIds = selectIds.substring(0, selectIds.length - 1)
            if (selectTitles.isNotEmpty()) {
                selectTitles = selectTitles.substring(0, selectTitles.length - 1)
            }
            val bundle = Bundle()
            bundle.putString("selectIds", selectIds)
            bundle.putString("selectTitles", selectTitles)
            // The incoming intent is reused as the result, so its own extras go back with the two
            // new keys.
            intent.putExtras(bundle)
            setResult(7777, intent)
            finish()
        }

        expressListBinding.editKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Reloads only once the field is cleared, which restores the full list; non-empty text
            // waits for the keyboard search action.
            override fun afterTextChanged(p0: Editable?) {
                if (keyword.isEmpty()) {
                    onHideSoftInput(expressListBinding.editKeyword)
                    showLoading("")
                    loadExpressListAction()
                }
            }
        })

        expressListBinding.editKeyword.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onHideSoftInput(expressListBinding.editKeyword)
                // Scrolls to the top first so the new results show from their first row.
                BGARVVerticalScrollHelper.newInstance(expressListBinding.recyclerView)
                    .scrollToPosition(0)
                showLoading("")
                loadExpressListAction()
                // Returning true consumes the search action; other actions are left to default
                // handling.
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })
    }

    override fun initData() {
        // Only multi mode gets the confirm button, since in single mode a tap finishes the choice.
        if (!isSingle) {
            setRightText("确定", Color.parseColor("#E41919"))
        }
        showLoading("")
        loadExpressListAction()
    }

    private fun initRefreshLayout() {
        expressListBinding.refreshLayout.setEnableLoadMore(true)
        expressListBinding.refreshLayout.setEnableRefresh(true)
        expressListBinding.refreshLayout.setOnRefreshListener {
            loadExpressListAction()
        }
        // The whole list arrives in one response with no paging, so load-more is ended at once.
        expressListBinding.refreshLayout.setOnLoadMoreListener {
            expressListBinding.refreshLayout.finishLoadMore()
        }
    }

    private fun initRecyclerView() {
        // The empty view stays hidden until the first response has been applied.
        expressListBinding.emptyLayout!!.emptyLayout.visibility = View.GONE
        val spacing = App.dp2px(10.0f)
        val edgeSpacing = App.dp2px(10.0f)
        val decoration = LinearSpacingItemDecoration(edgeSpacing, edgeSpacing, spacing, spacing)
        expressListBinding.recyclerView!!.addItemDecoration(decoration)
        expressListBinding.recyclerView!!.layoutManager = LinearLayoutManager(context)
        mAdapter = ExpressAdapter(expressListBinding.recyclerView)
        expressListBinding.recyclerView!!.adapter = mAdapter
        expressListBinding.recyclerView!!.itemAnimator = DefaultItemAnimator()
        mAdapter!!.setOnItemChildClickListener { group, childView, position ->
            val item = mAdapter!!.getItem(position)
            // Single mode sets the flag on every row whose id equals the tapped id and clears it
            // on the rest, then handles the tap right away.
            if (isSingle) {
                for (objItem in mAdapter!!.data) {
                    objItem.put("isSelect", item.optInt("id") == objItem.optInt("id"))
                }
                mAdapter!!.notifyDataSetChanged()

                val bundle = Bundle()
                bundle.putString("selectExpress", item.toString())
                // With isReturn, the tapped item's JSON text goes back under result code 7777.
                // Otherwise closeActivity is called for ChooseExpressStationAct before that screen
                // is started with request code 8888.
                if (isReturn) {
                    intent.putExtras(bundle)
                    setResult(7777, intent)
                    finish()
                } else {
                    closeActivity(ChooseExpressStationAct::class.java)
                    onIntentForResult(ChooseExpressStationAct::class.java, bundle, 8888)
                }
                return@setOnItemChildClickListener
            }
            // Multi mode flips only the tapped row's flag and rebinds just that position.
            item.put("isSelect", !item.optBoolean("isSelect", false))
            mAdapter!!.notifyItemChanged(position)
        }
    }

    /**
     * Replaces the adapter data, then shows either the list or the empty layout depending on the
     * item count.
     */
    private fun setExpressList(list: ArrayList<JSONObject>) {
        mAdapter!!.data = list
        if (mAdapter!!.itemCount == 0) {
            expressListBinding.emptyLayout.emptyLayout.visibility = View.VISIBLE
            expressListBinding.recyclerView.visibility = View.GONE
        } else {
            expressListBinding.emptyLayout.emptyLayout.visibility = View.GONE
            expressListBinding.recyclerView.visibility = View.VISIBLE
        }
    }

    private val keyword: String
        get() {
            return expressListBinding.editKeyword.text.toString().trim()
        }

    /**
     * Defaults to single mode when the caller passes no extras or no "isSingle" key.
     */
    private val isSingle: Boolean
        get() {
            val bundle = intent.extras ?: return true
            return bundle.getBoolean("isSingle", true)
        }

    /**
     * Defaults to false, so single mode forwards to ChooseExpressStationAct unless the caller asks
     * for a direct return.
     */
    private val isReturn: Boolean
        get() {
            val bundle = intent.extras ?: return false
            return bundle.getBoolean("isReturn", false)
        }

    /**
     * Comma-separated ids used to preselect rows, in the same format the confirm button returns,
     * so an earlier result can be passed back in.
     */
    private val selectIds: String?
        get() {
            val bundle = intent.extras ?: return ""
            return bundle.getString("selectIds", "")
        }

    private fun loadExpressListAction() {
        val params = JSONObject()
        if (keyword.isNotEmpty()) {
            params.put("keyword", keyword)
        }
        onPostRequest2JsonAction(
            HttpUrls.EXPRESS_COMPANY_LIST_URL,
            params,
            object : IRequestCallback {
                override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                    // Each item's string id is checked against every token: "3,5" splits into "3"
                    // and "5", so the item with id "5" is flagged. Flags are only set here, never
                    // cleared, on the objects from this response.
                    val resArr = resObj!!.optJSONArray("data")
                    val list = ArrayList<JSONObject>()
                    for (i in 0 until resArr.length()) {
                        val item = resArr.optJSONObject(i)
                        if (selectIds!!.isNotEmpty()) {
                            for (id in selectIds!!.split(",")) {
                                if (item.optString("id") == id) {
                                    item.put("isSelect", true);
                                }
                            }
                        }
                        list.add(item)
                    }
                    setExpressList(list)
                }

                // Runs after each request, whatever its outcome, stopping the refresh spinner and
                // marking load-more as having no further data.
                override fun onRequestFinish() {
                    expressListBinding!!.refreshLayout.finishRefresh()
                    expressListBinding!!.refreshLayout.finishLoadMoreWithNoMoreData()
                }

                override fun onRequestError(resObj: JSONObject?) {

                }
            })
    }

    /**
     * Binds JSONObject rows to item_express, showing the logo, the title and the selection state.
     */
    class ExpressAdapter : BGARecyclerViewAdapter<JSONObject> {
        constructor(recyclerView: RecyclerView?) : super(
            recyclerView,
            R.layout.item_express
        )

        /**
         * Registers itemLayout for child clicks, so the activity's listener gets taps on the whole
         * row.
         */
        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.itemLayout)
        }

        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            val imgLogo = helper.getImageView(R.id.imgLogo)
            ImageUtil.getInstance()
                .loadImage(mContext, imgLogo, model.optString("logo"), R.mipmap.ic_default)
            helper.getTextView(R.id.textTitle).text = model.optString("title")

            val itemLayout = helper.getView(R.id.itemLayout) as LinearLayout
            // A selected row shows the check image and a tinted background. INVISIBLE rather than
            // GONE keeps the check's space, so rows don't shift when toggled.
            if (model.optBoolean("isSelect", false)) {
                helper.setVisibility(R.id.imgSelect, View.VISIBLE)
                itemLayout.setBackgroundResource(R.drawable.base_radius_fill_fff7f7_8)
            } else {
                helper.setVisibility(R.id.imgSelect, View.INVISIBLE)
                itemLayout.setBackgroundResource(R.drawable.base_radius_fill_white_8)
            }
        }
    }
}
