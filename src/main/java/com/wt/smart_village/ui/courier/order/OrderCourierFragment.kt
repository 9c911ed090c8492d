/*
 * Shows a courier's delivery orders: four status tabs with counts, a paged order list, and per-row
 * actions such as navigating, calling, taking, scanning and completing an order. The chosen tab,
 * town, village, group, brand and keyword live in fields. Every filter change sets mPage to 1 and
 * calls loadCourierOrderListAction, which builds the request body from those fields; setOrderList
 * then replaces the list on page 1 and appends to it on later pages. Taking or completing an order
 * does not reload anything directly. It sends ACTION_REFRESH_ORDER, and the receiver registered in
 * initView turns that into a reload of the counts and page 1. initData reads mOrderTabAdapter, so
 * initOrderTabRecyclerView must have run before it.
 */
package com.wt.smart_village.ui.courier.order

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper

import com.amap.api.maps.model.LatLng
import com.hjq.permissions.XXPermissions
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.FragmentTabCourierOrderBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.pro.ProFragment
import com.wt.smart_village.ui.courier.order.act.CourierOrderDetailsAct
import com.wt.smart_village.ui.courier.order.adapter.CourierOrderAdapter
import com.wt.smart_village.ui.courier.order.adapter.CourierOrderBrandAdapter
import com.wt.smart_village.ui.store.order.act.StoreScanAct
import com.wt.smart_village.utils.dialog.ListDialog
import com.wt.smart_village.utils.dialog.PhotoDialog
import com.wt.smart_village.utils.dialog.QrCodeDialog
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.map.MapUtil
import com.wt.smart_village.utils.recyclerview.GridSpacingItemDecoration
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration

import org.json.JSONObject

/**
 * 配送员-快递单
 */
class OrderCourierFragment : ProFragment() {

    /**
     * Created and registered in registerHomeReciver from initView; onDestroy unregisters it only
     * when it is non-null.
     */
    private var mRecevier: HomeRecevier? = null

    /**
     * 加载配送员订单统计
     */
    private fun loadCourierOrderCountAction() {
        // The body is empty. The counts object comes back under "data" and is written into the tab
        // cells by setOrderCounts.
        val m = JSONObject()
        onPostRequest2JsonAction(HttpUrls.ORDER_STATISTICS_COURIER_URL, m, object : IRequestCallback {

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val obj = resObj!!.optJSONObject("data")
                setOrderCounts(obj)
            }

            override fun onRequestFinish() {}
            override fun onRequestError(resObj: JSONObject?) {}
        })
    }

    /**
     * 设置各状态订单统计
     */
    private fun setOrderCounts(data: JSONObject) {
        // Maps four server fields onto tab positions 0 to 3, in the order initData built them from
        // TAB_ARR: open_orders is 待接单 and complete is 已配送. Each value replaces the initial int 0
        // with a string from optString, which is empty when the key is absent. Only the changed
        // cell is notified.
        val count1 = data.optString("open_orders")
        mOrderTabAdapter.getItem(0).put("count", count1)
        mOrderTabAdapter.notifyItemChanged(0)

        val count2 = data.optString("no_pick_up")
        mOrderTabAdapter.getItem(1).put("count", count2)
        mOrderTabAdapter.notifyItemChanged(1)

        val count3 = data.optString("no_delivery")
        mOrderTabAdapter.getItem(2).put("count", count3)
        mOrderTabAdapter.notifyItemChanged(2)

        val count4 = data.optString("complete")
        mOrderTabAdapter.getItem(3).put("count", count4)
        mOrderTabAdapter.notifyItemChanged(3)
    }

    /**
     * 1-based page number. A value of 1 makes setOrderList replace the list and scroll to the top;
     * any larger value appends. The load-more listener increments it before loading, and a failed
     * request steps it back.
     */
    var mPage = 1
    /**
     * Snapshot of the search text. It is refreshed only when page 1 is loaded, so later pages keep
     * using the keyword the first page was fetched with, even if the box has been edited since.
     */
    private var mKeywords = ""

    /**
     * 加载待抢单列表
     */
    fun loadCourierOrderListAction() {
        // The count badge's visibility is decided from the current filters before the request goes
        // out.
        isShowCountView() // 显示/隐藏统计布局

        val m = JSONObject()
        m?.put("page", mPage)
        // Page size 20. setOrderList compares the adapter's row count with the server total to
        // decide when loading more stops.
        m?.put("limit", 20)

        // 订单状态
        val selectOrderTab = mSelectOrderTab!!
        // initData sets mSelectOrderTab to the first tab before the first load, so the forced
        // non-null holds. The status sent is the tab id string: "0", "2", "3" or "4".
        m?.put("status", selectOrderTab.optString("id"))

        // 选中镇
        val selectTown = mSelectTown
        // Town, village, group and brand all follow one rule: the id is sent only when something
        // is selected and its id is not 0. Id 0 is the "全部" entry that showRegionDialog and
        // loadExpressListAction put first. Example: picking 全部 as town stores an object with id 0,
        // so town_id is left out and every town is listed.
        if (selectTown != null) {
            val townId = selectTown.optInt("id")
            if (townId != 0) {
                m.put("town_id", selectTown.optString("id"))
            }
        }
        // 选中村
        val selectVillage = mSelectVillage
        if (selectVillage != null) {
            val villageId = selectVillage.optInt("id")
            if (villageId != 0) {
                m.put("village_id", selectVillage.optString("id"))
            }
        }
        // 选中组
        val selectGroup = mSelectGroup
        if (selectGroup != null) {
            val groupId = selectGroup.optInt("id")
            if (groupId != 0) {
                m.put("group_id", selectGroup.optString("id"))
            }
        }
        // 选中快递品牌
        val selectBrand = mSelectBrand
        if (selectBrand != null) {
            val brandId = selectBrand.optInt("id")
            if (brandId != 0) {
                m.put("express_company_id", selectBrand.optString("id"))
            }
        }
        // 输入关键字
        if (mPage == 1) {
            mKeywords = getKeywords()
        }
        val keywords = mKeywords
        if (keywords.isNotEmpty()) {
            m.put("keyword", keywords)
        }

        // The response carries data.total, the count over all pages, and data.rows for this page
        // only.
        onPostRequest2JsonAction(HttpUrls.ORDER_LIST_COURIER_URL, m, object : IRequestCallback {

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val data = resObj!!.optJSONObject("data")

                // 总数
                val totalCount = data.optInt("total")
                val rows = data.optJSONArray("rows")
                val datas = ArrayList<JSONObject>()
                for (i in 0 until rows.length()) {
                    datas.add(rows.optJSONObject(i))
                }
                setOrderList(totalCount, datas)
            }

            // Runs on success and on failure. The same call serves both pull-to-refresh and
            // load-more, so both indicators are closed.
            override fun onRequestFinish() {
                homeBinding.refreshLayout.finishRefresh()
                homeBinding.refreshLayout.finishLoadMore()
            }

            override fun onRequestError(resObj: JSONObject?) {
                // Undoes the increment from the load-more listener, so the next pull asks for the
                // same page again. Page 1 is never lowered.
                if (mPage > 1) {
                    mPage--
                }
            }
        })
    }

    private fun setOrderList(totalCount: Int, rows: ArrayList<JSONObject>) {
        // The badge is capped: a total of 150 shows "99+", and 42 shows "42".
        if (totalCount > 99) {
            homeBinding.textCount.text = "99+"
        } else {
            homeBinding.textCount.text = totalCount.toString()
        }
        // Page 1 means a new query, so the view scrolls to the top and the old rows are replaced.
        if (mPage == 1) {
            BGARVVerticalScrollHelper.newInstance(homeBinding.recyclerView)
                    .scrollToPosition(0) // 滚动到顶部
            mOrderAdapter.setData(rows)
        } else {
            mOrderAdapter.addMoreData(rows)
        }

        // Loading more stops once the adapter holds the server total. Example: total 45 is reached
        // after pages of 20, 20 and 5 rows.
        if (mOrderAdapter.itemCount >= totalCount) {
            homeBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // With zero rows the empty layout takes the list's place; otherwise the list is shown.
        if (mOrderAdapter.itemCount == 0) {
            homeBinding.emptyLayout.emptyLayout.visibility = View.VISIBLE
            homeBinding.recyclerView.visibility = View.GONE
        } else {
            homeBinding.emptyLayout.emptyLayout.visibility = View.GONE
            homeBinding.recyclerView.visibility = View.VISIBLE
        }
        // 显示配送员抢单/接单
        isShowBatch()
    }


    /**
     * 配送员接单操作
     * @param orderId : 订单ID：为空时全部接单
     */
    private fun onTakeOrderAction(orderId: String) {
        showLoading("")
        val o = JSONObject()
        // An empty orderId means taking every order: is_batch=1 is sent instead of order_id.
        // showTakeOrderAllDialog passes "" for this.
        if (orderId.isNotEmpty()) {
            o.put("order_id", orderId)
        } else {
            o.put("is_batch", 1)    //  一键接单
        }
        onPostRequest2JsonAction(HttpUrls.ORDER_TAKE_COURIER_URL, o, object : IRequestCallback {

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                // 发送广播 刷新订单列表
                val intent = Intent(Configs.Keys.ACTION_REFRESH_ORDER)
                // This fragment's own receiver listens for this action, so the counts and page 1
                // reload after a successful take, as they do in any other registered receiver.
                context!!.sendBroadcast(intent)
            }

            override fun onRequestFinish() {}
            override fun onRequestError(resObj: JSONObject?) {}
        })
    }


    /**
     * 配送员完成订单操作
     * @param type : 2  配送完成操作
     */
    private fun onTakeOutCompleteAction(type: Int) {
        // 配送完成操作
        val item = mOrderAdapter.getItem(mSelectPosition)
        showLoading("")
        val o = JSONObject()
        // The row comes from mSelectPosition, which the list click listener set before the confirm
        // dialog opened. type is 2 when called from showConfirmDialog.
        o.put("order_id", item.optString("id"))
        o.put("type", type)
        onPostRequest2JsonAction(HttpUrls.ORDER_COMPLETE_COURIER_URL, o, object : IRequestCallback {

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                // 发送广播 刷新订单列表
                val intent = Intent(Configs.Keys.ACTION_REFRESH_ORDER)
                context!!.sendBroadcast(intent)
            }

            override fun onRequestFinish() {}

            override fun onRequestError(resObj: JSONObject?) {}
        })
    }


    /**
     * 加载区域列表
     * @param townId : 镇ID
     * @param villageId : 村ID
     */
    private fun loadRegionListAction(townId: String, villageId: String) {
        // Which level is listed depends on the ids given: none gives towns, a townId gives that
        // town's villages, and a villageId gives that village's groups. The click listeners pass
        // at most one non-empty id.
        val o = JSONObject()
        if (townId.isNotEmpty()) {
            o.put("town_id", townId)
        }
        if (villageId.isNotEmpty()) {
            o.put("village_id", villageId)
        }
        onPostRequest2JsonAction(HttpUrls.REGION_COURIER_LIST_URL, o, object : IRequestCallback {

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val data = resObj!!.optJSONArray("data")
                val datas = ArrayList<JSONObject>()
                for (i in 0 until data.length()) {
                    val item = data.optJSONObject(i)
                    // "name" is copied into "title", the key that showTownView, showVillageView
                    // and showGroupView read to label the selection.
                    item.put("title", item.optString("name"))
                    datas.add(item)
                }
                // 显示区域列表弹窗
                showRegionDialog(townId, villageId, datas)
            }

            override fun onRequestFinish() {}
            override fun onRequestError(resObj: JSONObject?) {}
        })
    }

    /**
     * 加载快递品牌列表
     * @param isShow : true=显示弹窗
     */
    private fun loadExpressListAction(isShow: Boolean) {
        // The list is cleared and seeded with a "全部" entry (id 0) before the request returns. From
        // the first call on it holds at least that entry, so the brand click reloads the list
        // until real brands have arrived.
        if (mExpressList == null) {
            mExpressList = ArrayList()
        }
        mExpressList!!.clear()
        val element1 = JSONObject().apply {
            put("id", 0)
            put("title", "全部")
        }
        mExpressList!!.add(0, element1)

        val m = JSONObject()
        onPostRequest2JsonAction(HttpUrls.EXPRESS_COMPANY_LIST_URL, m, object : IRequestCallback {

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // Brands are appended after the 全部 entry as received. Their own "id" is sent as
                // express_company_id, and their "title" becomes the label.
                val rows = resObj!!.optJSONArray("data")
                for (i in 0 until rows.length()) {
                    val item = rows.optJSONObject(i)
                    mExpressList!!.add(item)
                }

                // The brand dialog opens only when isShow is true, once the list has been filled.
                if (isShow) {
                    // 显示快递品牌列表弹窗
                    showExpressBrandDialog()
                }
            }

            override fun onRequestFinish() {}

            override fun onRequestError(resObj: JSONObject?) {}
        })
    }


    /**
     * 显示快递品牌弹窗
     */
    private fun showExpressBrandDialog() {
        // The dialog is built once and reused. Its data list is handed over only at creation;
        // later opens just show the same instance again.
        if (mExpressDialog == null) {
            mExpressDialog = ListDialog(context, object : ListDialog.OnClick {

                // Choosing a brand stores it, labels it and reloads page 1. In that reload
                // isShowCountView shows the badge when the brand id is not 0.
                override fun onConfirmClick(obj: JSONObject) {
                    mSelectBrand = obj
                    homeBinding.textBrand.text = mSelectBrand!!.optString("title")
                    mPage = 1
                    loadCourierOrderListAction()
                }
            })
            mExpressDialog!!.show()
            mExpressDialog!!.setTipsTitle("快递品牌")
            mExpressDialog!!.setDataList(mExpressList!!)
        } else {
            mExpressDialog!!.show()
        }
    }


    /**
     * 完成确认二维码弹窗
     */
    private fun showCompleteQrCodeDialog(item: JSONObject) {
        // 接口请求返回的
        val url = item.optString("payment_code")
        // The image URL is the row's payment_code field, handed to the dialog as it is.
        val dialog = QrCodeDialog(context)
        dialog.show()
        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("超出订单预约数量的包裹需单独收费")
        dialog.setQrCodeImgUrl(url)
    }

    /**
     * 显示区域列表弹窗
     * @param townId : 镇ID
     * @param villageId : 村ID
     */
    private fun showRegionDialog(townId: String, villageId: String, datas: ArrayList<JSONObject>) {
        // A 全部 entry with id 0 is put first so the level can be cleared.
        // loadCourierOrderListAction skips id 0.
        val element1 = JSONObject().apply {
            put("id", 0)
            put("title", "全部")
        }
        datas.add(0, element1)
        // A townId gives 选择村, a villageId gives 选择组, and neither gives 选择镇. The click handler
        // below uses the same tests to decide which level the pick belongs to.
        var title = if (townId.isNotEmpty()) {
            "选择村"
        } else {
            "选择镇"
        }
        if (villageId.isNotEmpty()) {
            title = "选择组"
        }
        val listDialog = ListDialog(context, object : ListDialog.OnClick {

            override fun onConfirmClick(obj: JSONObject) {
                // Choosing a town clears the village and group, since they belonged to the old
                // town. Choosing a village clears the group. The last branch, with only villageId
                // set, is the group pick. Each branch reloads page 1.
                if (townId.isEmpty() && villageId.isEmpty()) {
                    // 点击的镇
                    mSelectTown = obj
                    showTownView()
                    mSelectVillage = null
                    showVillageView()
                    mSelectGroup = null
                    showGroupView()
                    mPage = 1
                    loadCourierOrderListAction()
                } else if (townId.isNotEmpty()) {
                    // 点击的村
                    mSelectVillage = obj
                    showVillageView()
                    mSelectGroup = null
                    showGroupView()
                    mPage = 1
                    loadCourierOrderListAction()
                } else {
                    // 点击的组
                    mSelectGroup = obj
                    showGroupView()
                    mPage = 1
                    loadCourierOrderListAction()
                }
            }
        })
        listDialog.show()
        listDialog.setTipsTitle(title)
        listDialog.setDataList(datas)
    }

    /**
     * 显示配送员抢单/接单
     */
    private fun isShowBatch() {
        // The batch button is hidden first and shown again only on tab id 0 with at least one row
        // loaded. The scroll listener calls this too, once scrolling stops.
        homeBinding.apply {
            btnBatch.visibility = View.GONE // 一键接单

            val selectOrderTab = mSelectOrderTab
            if (selectOrderTab != null) {
                val id = selectOrderTab.optInt("id")
                if (id == 0) { // 待接单
                    val totalCount = mOrderAdapter.itemCount
                    if (totalCount > 0) {
                        btnBatch.visibility = View.VISIBLE // 一键接单
                    }
                }
            }
        }
    }


    /**
     * 一键接单提示弹窗
     */
    private fun showTakeOrderAllDialog() {
        // Only the confirm button acts, calling onTakeOrderAction with an empty id, which means
        // take every order. Cancel does nothing.
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {

            override fun click(v: View?) {
                when (v!!.id) {
                    R.id.btnConfirm -> {
                        // 配送员一键接单接口
                        onTakeOrderAction("")
                    }
                }
            }
        })
        dialog.show()
        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("确定要接取全部订单吗？")
        dialog.setBtnConfirm("确定")
        dialog.setBtnCancel("取消")
    }

    /**
     * 配送员接单提示弹窗
     * @param orderId : 订单ID
     */
    private fun showTakeOrderDialog(orderId: String) {
        // On confirm the single order id is sent. Other buttons do nothing.
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {

            override fun click(v: View?) {
                when (v!!.id) {
                    R.id.btnConfirm -> {
                        // 配送员接单操作
                        onTakeOrderAction(orderId)
                    }
                }
            }
        })
        dialog.show()
        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("确定要接取该订单吗？")
        dialog.setBtnConfirm("确定")
        dialog.setBtnCancel("取消")
    }


    /**
     * 触发配送弹窗 【快递帮投】
     */
    private fun showConfirmDialog() {
        // On confirm the row at mSelectPosition is completed with type 2.
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {

            override fun click(v: View?) {
                when (v!!.id) {
                    R.id.btnConfirm -> {
                        showLoading("")
                        // 配送完成操作
                        onTakeOutCompleteAction(2)
                    }
                }
            }
        })
        dialog.show()
        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("所有包裹确定已经送达了吗？")
        dialog.setBtnConfirm("确定")
        dialog.setBtnCancel("取消")
    }


    /**
     * 显示导航弹窗
     */
    private fun showNavigationDailog(item: JSONObject) {
        // One button navigates to the row's merchant_info coordinates and the other to its address
        // coordinates. If the object is absent nothing happens; a missing latitude or longitude
        // becomes 0.0.
        val dialog = PhotoDialog(context, object : PhotoDialog.OnClick {

            override fun onClick(v: View?) {
                when (v!!.id) {
                    R.id.btnFun1 -> {   // 导航至快递站
                        val info = item.optJSONObject("merchant_info")
                        if (info != null) {
                            val latitude = info.optDouble("latitude", 0.0)
                            val longitude = info.optDouble("longitude", 0.0)
                            val latLng = LatLng(latitude, longitude)
                            gotoNavigation(latLng)
                        }
                    }

                    R.id.btnFun2 -> {   // 导航至收货地址
                        val addr = item.optJSONObject("address")
                        if (addr != null) {
                            val latitude = addr.optDouble("latitude", 0.0)
                            val longitude = addr.optDouble("longitude", 0.0)
                            val latLng = LatLng(latitude, longitude)
                            gotoNavigation(latLng)
                        }
                    }
                }
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()

        dialog.setBtnFun1("导航至快递站")
        dialog.setBtnFun2("导航至收货地址")
        dialog.setBtnCancel("取消")
    }

    /**
     * 跳转导航
     */
    internal fun gotoNavigation(latlng: LatLng) {
        // Only the destination is filled in from the LatLng. If the AMap app is not installed, a
        // toast is shown and no navigation starts.
        val end_Lng = latlng.longitude
        val end_lat = latlng.latitude

        if (!MapUtil.isGdMapInstalled()) {
            showToast("未安装高德地图APP")
            return
        }

        MapUtil.openGaoDeNavi(context, 0.0, 0.0,
                "", end_lat, end_Lng, "")
    }

    /**
     * 拨打电话操作
     */
    private fun callPhoneAction() {
        // Returns without doing anything when no row has been tapped. The number comes from
        // address.mobile, or is empty when absent. ACTION_DIAL opens the dialer with the number
        // filled in and does not place the call.
        val address = (mSelectItem ?: return).optJSONObject("address")
        if (address != null) {
            val mobile = address.optString("mobile", "")
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$mobile"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } else {
            showToast("收件人电话有误！")
        }
    }

    /**
     * Assigned in getRootView. Every view access in this class goes through it, so it has to be
     * set before initView and the listeners run.
     */
    lateinit var homeBinding: FragmentTabCourierOrderBinding

    override fun getRootView(inflater: LayoutInflater): View {
        homeBinding = FragmentTabCourierOrderBinding.inflate(inflater)
        return homeBinding.root
    }

    override fun initView() {
        showLightMode()
        // Top padding equal to the status bar height keeps the title bar below the status bar.
        homeBinding.titleBarLayout.setPadding(0, getStatusBarHeight(), 0, 0)

        // 顶部状态标签
        initOrderTabRecyclerView()

        initRefreshLayout()
        initRecyclerView()

        // Paired with the unregister in onDestroy.
        registerHomeReciver()

        isShowCountView()
    }


    override fun initListener() {
        // 输入监听
        homeBinding.editKeyword.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Clearing the box counts as a search: once the trimmed text is empty, page 1 reloads
            // without a keyword. Text made only of spaces does this too. Non-empty edits trigger
            // nothing; searching happens on the keyboard's search action.
            override fun afterTextChanged(s: Editable?) {
                if (getKeywords().isEmpty()) { // 输入框为空时，触发搜索操作
                    onHideSoftInput(homeBinding.editKeyword)
                    showLoading("")
                    mPage = 1
                    loadCourierOrderListAction()
                }
            }
        })
        homeBinding.editKeyword.setOnEditorActionListener(object : TextView.OnEditorActionListener {

            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Resetting no-more-data re-enables load-more, which an earlier query may have
                // turned off when it reached its total.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onHideSoftInput(homeBinding.editKeyword)
                    BGARVVerticalScrollHelper.newInstance(homeBinding.recyclerView)
                            .scrollToPosition(0) // 滚动到顶部
                    homeBinding.refreshLayout.resetNoMoreData()
                    showLoading("")
                    mPage = 1
                    loadCourierOrderListAction()
                    return true
                }
                return false
            }
        })
        // 选择镇弹窗
        homeBinding.townLayout.setOnClickListener {
            // No ids means the dialog lists towns.
            loadRegionListAction("", "")
        }
        // 选择村弹窗
        homeBinding.villageLayout.setOnClickListener {
            // A village list needs a real town, that is, one with an id other than 0. 全部 counts as
            // none.
            if (mSelectTown == null || mSelectTown!!.optInt("id") == 0) {
                showToast("请先选择镇")
                return@setOnClickListener
            }
            val townId = mSelectTown!!.optString("id")
            loadRegionListAction(townId, "")
        }
        // 选择组弹窗
        homeBinding.groupLayout.setOnClickListener {
            // Only villageId is passed, which loadRegionListAction treats as a request for groups.
            if (mSelectVillage == null || mSelectVillage!!.optInt("id") == 0) {
                showToast("请先选择村")
                return@setOnClickListener
            }
            val villageId = mSelectVillage!!.optString("id")
            loadRegionListAction("", villageId)
        }
        // 选择快递品牌弹窗
        homeBinding.brandLayout.setOnClickListener {
            // The list is reloaded when it was never built or holds only the seeded 全部 entry (size
            // 1); otherwise the cached dialog is shown.
            if (mExpressList == null || mExpressList!!.size <= 1) {
                loadExpressListAction(true)
            } else {
                showExpressBrandDialog()
            }
        }
        // 滚动监听
        homeBinding.recyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {

            // The batch button is hidden while the list moves and re-evaluated once it is idle.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isShowBatch()
                } else {
                    homeBinding.btnBatch.visibility = View.GONE
                }
            }
        })
        // 一键接单弹窗
        homeBinding.btnBatch.setOnClickListener {
            // 一键接单提示弹窗
            showTakeOrderAllDialog()
        }
    }

    override fun processLogic(savedInstanceState: Bundle?) {
    }

    /**
     * Each TAB_ARR entry is split on the comma into id and title; "2,待取订单" becomes id "2" and
     * title 待取订单. The first tab is selected and becomes mSelectOrderTab. Then the counts and page
     * 1 are loaded.
     */
    override fun initData() {
        // 初始化订单状态Tab
        val datas = ArrayList<JSONObject>()
        for (i in 0 until TAB_ARR.size) {
            val tab = TAB_ARR[i]
            val data = JSONObject().apply {
                put("id", tab.split(",")[0])
                put("title", tab.split(",")[1])
                put("count", 0)
            }
            if (i == 0) {
                data.put("isSelect", true)
                mSelectOrderTab = data
            } else {
                data.put("isSelect", false)
            }
            datas.add(data)
        }
        mOrderTabAdapter.setData(datas)

        showLoading("")
        // 订单各类型数量统计
        loadCourierOrderCountAction()
        // 获取待抢单列表
        mPage = 1
        loadCourierOrderListAction()
    }

    /**
     * A 4-column grid with 10dp spacing, one cell for each status tab.
     */
    private fun initOrderTabRecyclerView() {
        val space = App.dp2px(10f)

        val mOrderTabDecoration = GridSpacingItemDecoration(4, space, false)
        homeBinding.rvTab.addItemDecoration(mOrderTabDecoration)
        homeBinding.rvTab.layoutManager = GridLayoutManager(context, 4)
        mOrderTabAdapter = CourierOrderBrandAdapter(homeBinding.rvTab)

        homeBinding.rvTab.adapter = mOrderTabAdapter
        homeBinding.rvTab.itemAnimator = DefaultItemAnimator()

        // Tapping the tab already selected returns without a reload. Otherwise it is marked, the
        // others are cleared, every cell is redrawn, and page 1 loads with its status. A click on
        // another child view skips the selection update but still reaches the reload.
        mOrderTabAdapter.setOnItemChildClickListener { _, childView, position ->
            val item = mOrderTabAdapter.getItem(position)
            when (childView.id) {
                R.id.itemLayout -> {
                    // 已选中状态，则不操作
                    if (item.optBoolean("isSelect", false)) {
                        return@setOnItemChildClickListener
                    }
                    // 设置选中状态
                    item.put("isSelect", true)
                    // 清除其他选择
                    for (i in 0 until mOrderTabAdapter.itemCount) {
                        val item = mOrderTabAdapter.getItem(i)
                        if (i != position) {
                            item.put("isSelect", false)
                        }
                    }
                }
            }
            mOrderTabAdapter.notifyDataSetChanged()
            // 哪个状态下的订单
            mSelectOrderTab = item
            showLoading("")
            mPage = 1
            loadCourierOrderListAction()
        }
    }

    /**
     * Refresh reloads the counts and page 1. Load-more increments mPage before the request, and
     * onRequestError rolls it back.
     */
    private fun initRefreshLayout() {
        homeBinding.refreshLayout.setEnableLoadMore(true)
        homeBinding.refreshLayout.setEnableRefresh(true)
        homeBinding.refreshLayout.setOnRefreshListener {
            loadCourierOrderCountAction() // 刷新所有数量
            mPage = 1
            loadCourierOrderListAction()
        }
        homeBinding.refreshLayout.setOnLoadMoreListener {
            mPage++
            loadCourierOrderListAction()
        }
    }

    private lateinit var mOrderAdapter: CourierOrderAdapter

    /**
     * 10dp spacing to the left, right and below each order card.
     */
    private fun initRecyclerView() {
        val left = App.dp2px(10f)
        val right = App.dp2px(10f)
        val bottom = App.dp2px(10f)

        homeBinding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(left, right, 0, bottom))
        homeBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mOrderAdapter = CourierOrderAdapter(homeBinding.recyclerView)

        homeBinding.recyclerView.adapter = mOrderAdapter
        homeBinding.recyclerView.itemAnimator = DefaultItemAnimator()

        mOrderAdapter.setOnItemChildClickListener { _, childView, position ->
            val item = mOrderAdapter.getItem(position)
            // Stored before branching, because later steps read the row back: the phone call from
            // mSelectItem, completion by this index.
            mSelectPosition = position
            mSelectItem = item
            // Each child id is a button on the order card.
            when (childView.id) {
                R.id.btnNavigation -> {     // 导航弹窗
                    showNavigationDailog(item)
                }
                R.id.btnCall -> {           // 拨打电话界面
                    // Without CALL_PHONE the permission is requested, and the result arrives in
                    // onGranted or onDenied. With it, the dialer opens at once.
                    if (!isHasPermissions(permissionsGroups)) {
                        hasRequestPermissions(permissionsGroups)
                    } else {
                        callPhoneAction()
                    }
                }
                R.id.btnReceive -> {        // 接单弹窗
                    val orderId = item.optString("id")
                    showTakeOrderDialog(orderId)
                }
                // Opens the scan screen for this order, with isCourierScan set to true.
                R.id.btnScan -> {           // 扫一扫投递
                    val bundle = Bundle().apply {
                        putString("orderId", item.optString("id"))
                        putBoolean("isCourierScan", true)
                    }
                    onIntent(StoreScanAct::class.java, bundle)
                }
                R.id.btnDelivery -> {       // 触发配送弹窗 【快递帮投】
                    showConfirmDialog()
                }
                R.id.btnCompleteScan -> {   // 完成确认二维码弹窗
                    showCompleteQrCodeDialog(item)
                }
                R.id.itemLayout -> {        // 订单详情界面
                    // Rows whose status is 0 do not open the details screen.
                    if (item.optInt("status") == 0) {
                        return@setOnItemChildClickListener
                    }
                    val bundle = Bundle().apply {
                        putString("orderId", item.optString("id"))
                    }
                    onIntent(CourierOrderDetailsAct::class.java, bundle)
                }
            }
        }
    }

    /**
     * Runs after the permission request from the call button, so mSelectItem still holds the row
     * that was tapped.
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        super.onGranted(permissions, all)
        // 拨打电话操作
        callPhoneAction()
    }

    /**
     * The dialog's confirm button opens the app's permission settings for the same CALL_PHONE
     * group through XXPermissions.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        super.onDenied(permissions, never)
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(v: View?) {
                when (v!!.id) {
                    R.id.btnConfirm -> {
                        XXPermissions.startPermissionActivity(context!!, permissionsGroups)
                    }
                }
            }
        })
        // The dialog can be dismissed with back but not by touching outside it.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        dialog.setTextTitle("温馨提示")
        dialog.setTextTips("请在设置-应用-乡村服务-权限管理中开启电话权限，否则可能会影响功能体验")
        dialog.setBtnCancel("取消")
        dialog.setBtnConfirm("去设置")
    }

    /**
     * For town, village and group, null and an object with id 0 both mean "all" to the list
     * request.
     */
    var mSelectTown: JSONObject? = null             // 选中的镇
    var mSelectVillage: JSONObject? = null          // 选中的村
    var mSelectGroup: JSONObject? = null            // 选中的组
    private lateinit var mOrderTabAdapter: CourierOrderBrandAdapter
    /**
     * Set to the first tab in initData and replaced on tab clicks, so it is non-null once initData
     * has run.
     */
    var mSelectOrderTab: JSONObject? = null  // 选择订单的状态

    /**
     * Null until the first brand click, then always starts with the 全部 entry.
     */
    private var mExpressList: ArrayList<JSONObject>? = null
    private var mSelectBrand: JSONObject? = null     // 选中的快递公司品牌
    private var mExpressDialog: ListDialog? = null

    /**
     * "id,title" pairs. The ids are the status values sent, and their order matches the positions
     * setOrderCounts fills.
     */
    private val TAB_ARR = arrayListOf(
            "0,待接单", "2,待取订单", "3,配送中", "4,已配送"
    )

    private val permissionsGroups = arrayOf(Manifest.permission.CALL_PHONE)
    /**
     * Stays -1 until a row is tapped.
     */
    private var mSelectPosition = -1       // 点击的列表项下标
    private var mSelectItem: JSONObject? = null


    /** ---------------------- 输入框搜索关键字 ------------------------------------ */

    /**
     * 获取关键字
     */
    private fun getKeywords(): String {
        // Trimmed, so text made only of spaces counts as empty.
        return homeBinding.editKeyword.text.toString().trim()
    }


    /**
     * 显示选中镇
     */
    internal fun showTownView() {
        // null shows 全部; otherwise the stored title, which for the 全部 entry is also 全部.
        homeBinding.apply {
            if (mSelectTown == null) {
                textTown.text = "全部"
            } else {
                textTown.text = mSelectTown!!.optString("title")
            }
        }
    }

    /**
     * 显示选中村
     */
    internal fun showVillageView() {
        homeBinding.apply {
            if (mSelectVillage == null) {
                textVillage.text = "全部"
            } else {
                textVillage.text = mSelectVillage!!.optString("title")
            }
        }
    }


    /**
     * 显示选中组
     */
    internal fun showGroupView() {
        homeBinding.apply {
            if (mSelectGroup == null) {
                textGroup.text = "全部"
            } else {
                textGroup.text = mSelectGroup!!.optString("title")
            }
        }

    }

    /**
     * 显示待抢单数量统计
     */
    private fun isShowCountView() {
        // The badge is visible with a real town, a non-empty keyword or a real brand, and hidden
        // otherwise. A village or group selection alone does not show it.
        homeBinding.apply {
            if (mSelectTown != null) {
                val townId = mSelectTown!!.optInt("id")
                if (townId != 0) {
                    textCount.visibility = View.VISIBLE
                    return
                }
            }
            if (getKeywords().isNotEmpty()) {
                textCount.visibility = View.VISIBLE
                return
            }
            if (mSelectBrand == null) {
                textCount.visibility = View.GONE
                return
            }
            val mid = mSelectBrand!!.optInt("id")
            if (mid == 0) {
                textCount.visibility = View.GONE
            } else {
                textCount.visibility = View.VISIBLE
            }
        }
    }


    /**
     * 注册广播事件
     */
    private fun registerHomeReciver() {
        // Registered on the host activity, cast to ProAct, for two actions; onReceiveEvent handles
        // both.
        mRecevier = HomeRecevier(this)
        val filter = IntentFilter()
        filter.addAction(Configs.Keys.ACTION_REFRESH_ORDER)     // 刷新订单列表
        filter.addAction(Configs.Keys.ACTION_UNREAD_COUNT)      // 用户未读消息
        (context as ProAct).registerReceiver(mRecevier, filter)
    }

    /**
     * Keeps a reference to the fragment and hands every intent to onReceiveEvent.
     */
    class HomeRecevier(fragment: OrderCourierFragment) : BroadcastReceiver() {
        var mFragment = fragment

        override fun onReceive(context: Context, intent: Intent) {
            mFragment.onReceiveEvent(intent)
        }
    }

    /**
     * 广播事件通知
     */
    private fun onReceiveEvent(intent: Intent) {
        // A refresh reloads the counts and page 1; an unread-count broadcast reloads only the
        // counts.
        val action = intent.action
        if (action == Configs.Keys.ACTION_REFRESH_ORDER) {
            // 刷新全部-订单列表
            // 订单各类型数量统计
            loadCourierOrderCountAction()
            // 获取待抢单列表
            mPage = 1
            loadCourierOrderListAction()
        } else if (action == Configs.Keys.ACTION_UNREAD_COUNT) {
            // 订单各类型数量统计
            loadCourierOrderCountAction()
        }
    }

    /**
     * Unregisters from the same activity the receiver was registered on.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mRecevier != null) {
            (context as ProAct).unregisterReceiver(mRecevier)
        }
    }
}
