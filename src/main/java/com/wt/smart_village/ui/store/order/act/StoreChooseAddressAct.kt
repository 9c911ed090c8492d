/*
 * Shows a paged, filterable list of delivery addresses from the server, lets the user add, edit or
 * delete their own entries, and returns the tapped address to the caller. Filters are a town →
 * village → group cascade picked from region lists in a ListDialog, plus a keyword from the search
 * box. Every filter change, search, pull-to-refresh, deletion or successful edit sets mPage to 1
 * and calls loadAddressListAction. Its success path hands the rows to setAddressList, which
 * replaces the list on page 1 and appends on later pages. mPage, mKeywords and the three region
 * selections are shared by all these paths.
 */
package com.wt.smart_village.ui.store.order.act

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.valtavia.library.utils.SPUtils
import com.wt.smart_village.R
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActStoreChooseAddressBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.client.member.act.AddressEditAct
import com.wt.smart_village.utils.dialog.ListDialog
import com.wt.smart_village.utils.dialog.TipsDialog

import org.json.JSONObject

class StoreChooseAddressAct : ProAct() {

    lateinit var addressBinding: ActStoreChooseAddressBinding

    var mAdapter: AddressAdapter? = null
    /**
     * One-based page index sent with each list request. Fresh loads set it to 1 first, load-more
     * increments it, and a failed request rolls an increment back so the next attempt asks for the
     * same page again.
     */
    var mPage = 1
    /**
     * Keyword snapshot taken only when page 1 loads, so later pages keep the same search. For
     * example, searching "a" and then typing "ab" without searching again still sends "a" on
     * load-more.
     */
    private var mKeywords = ""

    /**
     * Region filters hold rows from the region dialog. Both null and a row whose id is 0 (the
     * prepended "全部" entry) mean no filter. Picking a town clears village and group, and picking a
     * village clears group.
     */
    var mSelectTown: JSONObject? = null
    var mSelectVillage: JSONObject? = null
    var mSelectGroup: JSONObject? = null

    override fun getRootView(): View {
        addressBinding = ActStoreChooseAddressBinding.inflate(layoutInflater)
        return addressBinding.root
    }

    override fun initView() {
        showLightMode()
        // The status-bar height becomes top padding so the title bar content sits below the status
        // bar.
        addressBinding.titleBarLayout.setPadding(0, getStatusBarHeight(), 0, 0)

        initRefreshLayout()
        initRecyclerView()

        // All three selections are still null here, so each label starts as "全部".
        showTownView()
        showVillageView()
        showGroupView()
    }

    override fun initListener() {
        addressBinding.imgBack.setOnClickListener {
            finish()
        }

        addressBinding.editKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // A reload happens only when the trimmed text becomes empty, which drops the keyword
            // filter when the box is cleared. Non-empty text waits for the search key.
            override fun afterTextChanged(s: Editable?) {
                if (getKeywords().isEmpty()) {
                    onHideSoftInput(addressBinding.editKeyword)
                    showLoading("")
                    mPage = 1
                    loadAddressListAction()
                }
            }
        })

        // The search key scrolls to the top and resets the no-more-data state, since an earlier
        // query may have reached the end. Returning true consumes the action; other actions return
        // false and fall through.
        addressBinding.editKeyword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onHideSoftInput(addressBinding.editKeyword)
                BGARVVerticalScrollHelper.newInstance(addressBinding.recyclerView)
                    .scrollToPosition(0)
                addressBinding.refreshLayout.resetNoMoreData()
                showLoading("")
                mPage = 1
                loadAddressListAction()
                true
            } else false
        }

        // Both ids empty fetches towns, a town id fetches its villages, and a village id alone
        // fetches its groups. The village and group pickers need a parent selection with a
        // non-zero id.
        addressBinding.townLayout.setOnClickListener {
            loadRegionListAction("", "")
        }
        addressBinding.villageLayout.setOnClickListener {
            if (mSelectTown == null || mSelectTown!!.optInt("id") == 0) {
                showToast("请先选择镇")
            } else {
                val townId = mSelectTown!!.optString("id")
                loadRegionListAction(townId, "")
            }
        }
        addressBinding.groupLayout.setOnClickListener {
            if (mSelectVillage == null || mSelectVillage!!.optInt("id") == 0) {
                showToast("请先选择村")
            } else {
                val villageId = mSelectVillage!!.optString("id")
                loadRegionListAction("", villageId)
            }
        }

        addressBinding.btnAdd.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("isShowDefault", false)
            // Request code 8888 is shared with the edit icon, and onActivityResult reloads when
            // AddressEditAct answers with 9999.
            onIntentForResult(AddressEditAct::class.java, bundle, 8888)
        }
    }

    override fun initData() {
        showLoading("")
        mPage = 1
        loadAddressListAction()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the 8888/9999 pair reloads from page 1. Cancelled or other results leave the list
        // as it is.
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
        // The page is bumped before the request, and onRequestError undoes the bump.
        addressBinding.refreshLayout.setOnLoadMoreListener {
            mPage++
            loadAddressListAction()
        }
    }

    private fun initRecyclerView() {
        // The empty view stays hidden until setAddressList knows whether any rows exist.
        addressBinding.emptyLayout.emptyLayout.visibility = View.GONE
        addressBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = AddressAdapter(addressBinding.recyclerView)
        addressBinding.recyclerView.adapter = mAdapter
        addressBinding.recyclerView.itemAnimator = DefaultItemAnimator()

        // Tapping a row returns its JSON text under "selectAddress" with result code 7777, reusing
        // the launching intent as result data. The edit icon opens the editor with the same JSON
        // under "addressInfo" and request code 8888.
        mAdapter!!.setOnItemChildClickListener { parent, childView, position ->
            val model = mAdapter!!.getItem(position)
            when (childView.id) {
                R.id.itemLayout -> {
                    val bundle = Bundle()
                    bundle.putString("selectAddress", model.toString())
                    val intent = intent
                    intent.putExtras(bundle)
                    setResult(7777, intent)
                    finish()
                }

                R.id.imgEdit -> {
                    val bundle = Bundle()
                    bundle.putString("addressInfo", model.toString())
                    bundle.putBoolean("isShowDefault", false)
                    onIntentForResult(AddressEditAct::class.java, bundle, 8888)
                }

                R.id.imgDel -> {
                    showDeleteDialog(position)
                }
            }
        }
    }

    /**
     * The row position is captured when the dialog opens, and deletion runs only for the confirm
     * button.
     */
    private fun showDeleteDialog(position: Int) {
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View) {
                if (view.id == R.id.btnConfirm) {
                    delAddressAction(position)
                }
            }
        })
        dialog.show()
        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("是否确认删除地址？")
        dialog.setBtnCancel("取消")
        dialog.setBtnConfirm("确认")
    }

    fun showTownView() {
        // A null selection and the "全部" row both display as "全部", so the two look the same to the
        // user.
        if (mSelectTown == null) {
            addressBinding.textTown.text = "全部"
        } else {
            addressBinding.textTown.text = mSelectTown!!.optString("title")
        }
    }

    fun showVillageView() {
        if (mSelectVillage == null) {
            addressBinding.textVillage.text = "全部"
        } else {
            addressBinding.textVillage.text = mSelectVillage!!.optString("title")
        }
    }

    fun showGroupView() {
        if (mSelectGroup == null) {
            addressBinding.textGroup.text = "全部"
        } else {
            addressBinding.textGroup.text = mSelectGroup!!.optString("title")
        }
    }

    /**
     * The target level follows which id was passed, mirroring loadRegionListAction. Both ids empty
     * means town, a town id means village, and a village id means group. Confirming a level clears
     * the deeper levels and reloads page 1.
     */
    private fun showRegionDialog(
        townId: String, villageId: String, list: ArrayList<JSONObject>
    ) {
        var title = if (townId.isNotEmpty()) {
            "选择村"
        } else {
            "选择镇"
        }
        if (villageId.isNotEmpty()) {
            title = "选择组"
        }
        val dialog = ListDialog(context, object : ListDialog.OnClick {
            override fun onConfirmClick(obj: JSONObject) {
                if (townId.isEmpty() && villageId.isEmpty()) {
                    mSelectTown = obj
                    showTownView()
                    mSelectVillage = null
                    showVillageView()
                    mSelectGroup = null
                    showGroupView()
                    mPage = 1
                    loadAddressListAction()
                } else if (townId.isNotEmpty()) {
                    mSelectVillage = obj
                    showVillageView()
                    mSelectGroup = null
                    showGroupView()
                    mPage = 1
                    loadAddressListAction()
                } else {
                    mSelectGroup = obj
                    showGroupView()
                    mPage = 1
                    loadAddressListAction()
                }
            }
        }
        )
        dialog.show()
        dialog.setTipsTitle(title)
        dialog.setDataList(list)
    }


    /**
     * The text is trimmed, so whitespace-only input counts as empty in both the watcher and the
     * keyword snapshot.
     */
    private fun getKeywords(): String {
        return addressBinding.editKeyword.text.toString().trim()
    }

    /**
     * Page 1 replaces the adapter data and scrolls to the top; later pages append. Load-more is
     * closed once itemCount reaches the server total. For example, with total 45 and limit 30,
     * page 1 shows 30, page 2 appends 15 to make 45, and no more data is signalled.
     */
    private fun setAddressList(totalCount: Int, list: ArrayList<JSONObject>) {
        if (mPage == 1) {
            mAdapter!!.setData(list)
            BGARVVerticalScrollHelper.newInstance(addressBinding.recyclerView)
                .scrollToPosition(0)
        } else {
            mAdapter!!.addMoreData(list)
        }

        if (mAdapter!!.itemCount >= totalCount) {
            addressBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }

        // Either the empty layout or the list is visible, never both.
        if (mAdapter!!.itemCount == 0) {
            addressBinding.emptyLayout.emptyLayout.visibility = View.VISIBLE
            addressBinding.recyclerView.visibility = View.GONE
        } else {
            addressBinding.emptyLayout.emptyLayout.visibility = View.GONE
            addressBinding.recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * The request body holds page, a fixed limit of 30, region ids only when the selection's id is
     * non-zero, and the keyword only when non-empty. Ids are sent as strings through optString.
     */
    fun loadAddressListAction() {
        val params = JSONObject()
        params.put("page", mPage)
        params.put("limit", 30)

        if (mSelectTown != null) {
            if (mSelectTown!!.optInt("id") != 0)
                params.put("town_id", mSelectTown!!.optString("id"))
        }
        if (mSelectVillage != null) {
            if (mSelectVillage!!.optInt("id") != 0)
                params.put("village_id", mSelectVillage!!.optString("id"))
        }
        if (mSelectGroup != null) {
            if (mSelectGroup!!.optInt("id") != 0)
                params.put("group_id", mSelectGroup!!.optString("id"))
        }

        // The keyword is re-read only on page 1. Load-more reuses the stored snapshot so all pages
        // come from the same query.
        if (mPage == 1) {
            mKeywords = getKeywords()
        }
        val str = mKeywords
        if (str.isNotEmpty()) {
            params.put("keyword", str)
        }

        onPostRequest2JsonAction(HttpUrls.ADDRESS_LIST_STORE_URL, params, object : IRequestCallback {
            override fun onRequestError(resObj: JSONObject?) {
                // Only a load-more increment is rolled back; page 1 stays at 1.
                if (mPage > 1) mPage--
            }

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // The response is read as data.total and data.rows, and each row becomes a list
                // entry for the adapter.
                val dataObj = resObj!!.optJSONObject("data")
                val totalCount = dataObj.optInt("total")
                val dataArr = dataObj.optJSONArray("rows")
                val list = ArrayList<JSONObject>()
                for (i in 0 until dataArr.length()) {
                    list.add(dataArr.optJSONObject(i))
                }
                setAddressList(totalCount, list)
            }

            // Both indicators are finished whatever the outcome, since either a refresh or a
            // load-more may have started this request.
            override fun onRequestFinish() {
                addressBinding.refreshLayout.finishRefresh()
                addressBinding.refreshLayout.finishLoadMore()
            }

        })

    }

    /**
     * Fetches the child regions of the given parent and opens the picker dialog with them. Errors
     * are ignored, so no dialog appears when the request fails.
     */
    private fun loadRegionListAction(townId: String, villageId: String) {
        val params = JSONObject()
        if (townId.isNotEmpty()) {
            params.put("town_id", townId)
        }
        if (villageId.isNotEmpty()) {
            params.put("village_id", villageId)
        }
        onPostRequest2JsonAction(HttpUrls.REGION_LIST_ALL_URL, params, object : IRequestCallback {
            override fun onRequestFinish() {

            }

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                val dataArr = dataObj.optJSONArray("list")

                val list = ArrayList<JSONObject>()
                // A synthetic "全部" row with id 0 is prepended so the user can clear a level. Each
                // server row gets a title copied from name, because the dialog and the labels read
                // title. The server objects are modified in place.
                val all = JSONObject()
                all.put("id", 0)
                all.put("title", "全部")
                list.add(all)
                for (i in 0 until dataArr.length()) {
                    val itemObj = dataArr.optJSONObject(i)
                    itemObj.put("title", itemObj.optString("name"))
                    list.add(itemObj)
                }

                showRegionDialog(townId, villageId, list)
            }

            override fun onRequestError(resObj: JSONObject?) {
            }
        })
    }

    /**
     * Deletion posts the row id with delete set to 1 to the update endpoint. The position is the
     * one captured when the dialog opened.
     */
    private fun delAddressAction(position: Int) {
        showLoading("")
        val item = mAdapter!!.getItem(position)
        val params = JSONObject()
        params.put("id", item.optString("id"))
        params.put("delete", 1)
        onPostRequest2JsonAction(HttpUrls.ADDRESS_UPDATE_URL, params, object : IRequestCallback {
            override fun onRequestFinish() {
            }

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // The row is removed locally, then the list reloads from page 1 so later pages
                // line up. The empty layout is toggled the same way as in setAddressList.
                mAdapter!!.removeItem(position)
                if (mAdapter!!.itemCount == 0) {
                    addressBinding.emptyLayout.emptyLayout.visibility = View.VISIBLE
                    addressBinding.recyclerView.visibility = View.GONE
                } else {
                    addressBinding.emptyLayout.emptyLayout.visibility = View.GONE
                    addressBinding.recyclerView.visibility = View.VISIBLE
                }
                mPage = 1
                loadAddressListAction()
            }

            override fun onRequestError(resObj: JSONObject?) {
            }
        })

    }

    /**
     * Binds address rows to item_address_choose_store. The row, edit and delete views are
     * registered as child-click targets and routed to the listener set in initRecyclerView.
     */
    class AddressAdapter(recyclerView: RecyclerView) :
        BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_address_choose_store) {

        override fun setItemChildListener(helper: BGAViewHolderHelper?, viewType: Int) {
            helper!!.setItemChildClickListener(R.id.itemLayout)
            helper.setItemChildClickListener(R.id.imgEdit)
            helper.setItemChildClickListener(R.id.imgDel)
        }

        override fun fillData(
            helper: BGAViewHolderHelper?, position: Int, model: JSONObject
        ) {
            // The address goes on one line, and the name and mobile are joined by a tab on
            // another.
            helper!!.getTextView(R.id.textAddress).text = model.optString("address")

            helper.getTextView(R.id.textUserName).text = model.optString("name") + "\t" + model.optString("mobile")


            // Only the owner of an address may edit or delete it
            if (model.optString("user_id") == getUid()) {
                helper.setVisibility(R.id.imgDel, View.VISIBLE)
                helper.setVisibility(R.id.imgEdit, View.VISIBLE)
            } else {
                helper.setVisibility(R.id.imgDel, View.GONE)
                helper.setVisibility(R.id.imgEdit, View.GONE)
            }
        }

        /**
         * Reads the stored user id via SPUtils under Configs.Keys.UID. fillData compares it with
         * each row's user_id.
         */
        fun getUid(): String {
            return SPUtils.getString(Configs.Keys.UID)
        }
    }


}
