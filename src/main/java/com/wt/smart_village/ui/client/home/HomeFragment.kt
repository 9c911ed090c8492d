/*
 * Runs the client home tab, which has a banner carousel, a row of information brands, and an order
 * form. In the form the user picks an express station and a delivery address, enters package rows
 * by phone tail number or by pickup code, and then creates an order. The station, address, pickup
 * type, size standards and rows are kept in fields. Changes to them mostly end in
 * loadPackagePriceAction, which asks the server for a price only when a station, an address and at
 * least one filled row exist, and shows 0.0 otherwise. The station arrives by a broadcast handled
 * by ClientHomeRecevier, and the address arrives by activity result or by the default-address
 * request. The list and adapter made in initView are dereferenced with !! by the later handlers.
 */
package com.wt.smart_village.ui.client.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.library.utils.log.HHLog
import com.stx.xhb.androidx.transformers.Transformer
import com.wt.smart_village.R
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.FragmentTabClientHomeBinding
import com.wt.smart_village.databinding.ItemInfoBrandBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.model.BannerInfo
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.pro.ProFragment
import com.wt.smart_village.ui.client.home.act.ChooseAddressAct
import com.wt.smart_village.ui.client.home.act.ChooseExpressAct
import com.wt.smart_village.ui.client.home.act.InfoAct
import com.wt.smart_village.ui.client.home.act.InfoDetailsAct
import com.wt.smart_village.ui.client.home.adapter.ClientReceiveAdapter
import com.wt.smart_village.ui.client.order.act.OrderPayAct
import com.wt.smart_village.ui.client.tab.ClientTabAct
import com.wt.smart_village.utils.StringUtils
import com.wt.smart_village.utils.dialog.CustomKeyboardDialog
import org.json.JSONArray
import org.json.JSONObject

/**
 * 首页
 */
class HomeFragment : ProFragment() {

    /**
     * 首页
     */
    lateinit var homeBinding: FragmentTabClientHomeBinding

//----------------------数据

    /**
     * 选择的快递站点
     */
    private var mSelectStation: JSONObject? = null

    /**
     * 选择的收货地址
     */
    private var mSelectAddress: JSONObject? = null

    /**
     * 收货标准
     */
    private var mStandardInfo = ""

    /**
     * 添加类型 1 填写手机尾号  2  填写收件码
     */
    private var mAddReceiveType = 1

    /**
     * banner列表
     */
    private var mBannerList: ArrayList<BannerInfo>? = null

    /**
     * 包裹数据
     */
    private var mReceiveList: MutableList<JSONObject>? = null

    /**
     * 录入界面适配器
     */
    internal var mReceiveAdapter: ClientReceiveAdapter? = null

    /**
     * 通知接收者
     */
    private var mRecevier: ClientHomeRecevier? = null

//----------------------生命周期

    override fun getRootView(inflater: LayoutInflater): View {
        // The binding lives in a lateinit field, so reading homeBinding before this method has run
        // throws.
        homeBinding = FragmentTabClientHomeBinding.inflate(inflater)
        return homeBinding.root
    }

    override fun initView() {

        showLightMode()
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar in the light-mode layout.
        homeBinding.toolbarLayout.setPadding(0, getStatusBarHeight(), 0, 0)

        //初始化刷新组件
        initRefreshLayout()
        //初始化折叠布局
        initCollapsingToolbarLayout()
        //初始化banner
        initBanner()
        //初始化录入包裹
        initRecyclerView()
        //注册一些事件
        registerChooseReciver()
    }

    /**
     * Each button that starts a flow for the user first checks the login state and shows the login
     * dialog instead of continuing.
     */
    override fun initListener() {
        /**
         * 去定位地址
         */
        homeBinding.locationLayout.setOnClickListener {
            (getContext() as ClientTabAct).showLocationPermissionsDialog()
        }


        /**
         * 选择快递站点
         */
        homeBinding.textStation.setOnClickListener {
            if (!isLogin()) {
                showLoginDialog()
                return@setOnClickListener
            }
            val bundle = Bundle()
            // The chosen station does not come back as an activity result; it arrives later as an
            // ACTION_CHOOSE_STATION broadcast with a chooseResult extra.
            bundle.putBoolean("isSingle", true)
            onIntent(ChooseExpressAct::class.java, bundle)
        }

        /**
         * 添加收货地址
         */
        homeBinding.addressLayout.setOnClickListener {
            if (!isLogin()) {
                showLoginDialog()
                return@setOnClickListener
            }
            // Request code 8888 is matched in onActivityResult, and only result code 7777 from
            // ChooseAddressAct is accepted there.
            onIntentForResult(ChooseAddressAct::class.java, null, 8888)
        }

        /**
         * 手机尾号
         */
        homeBinding.btnTypePhone.setOnClickListener {
            // Switching type goes through onCheckReceiveType, which clears every row, so codes
            // typed under the other type are dropped.
            mAddReceiveType = 1
            onCheckReceiveType()
        }

        /**
         * 快递码
         */
        homeBinding.btnTypeCode.setOnClickListener {
            mAddReceiveType = 2
            onCheckReceiveType()
        }


        /**
         * 提交订单
         */
        homeBinding.btnSubmitOrder.setOnClickListener {
            // The checks run in this order: login, station, address, and then at least one row
            // with a code.
            if (!isLogin()) {
                showLoginDialog()
                return@setOnClickListener
            }
            if (mSelectStation == null) {
                showToast("请选择快递品牌/快递站")
                return@setOnClickListener
            }
            if (mSelectAddress == null) {
                showToast("选择收件地址")
                return@setOnClickListener
            }
            // getSubmitPackageArr skips rows with an empty code, so a form that has only blank
            // rows counts as nothing entered.
            if (getSubmitPackageArr().length() == 0) {
                if (mAddReceiveType == 1) {
                    showToast("选择填写手机尾号")
                } else {
                    showToast("选择填写收件码")
                }
                return@setOnClickListener
            }

            showLoading("")
            // onCreateOrderAction dereferences the station and address with !!, and the checks
            // above are what keep both non-null.
            onCreateOrderAction()
        }

    }


    override fun initData() {

        // The size request is the one that builds the first package row: on success it calls
        // onCheckReceiveType. Until then the list stays empty.
        showLoading("")
        loadBannerListAction()
        loadInfoBrandAction()
        loadPackageSizeAction()
        // The default address is fetched only for a logged-in user. A guest sees an empty address
        // until choosing one.
        if (isLogin()) {
            loadDefaultAddressAction()
        }

        //初始化展示
        showStationView()
        showAddressView()
    }

    override fun processLogic(savedInstanceState: Bundle?) {
    }

//----------------------逻辑处理

    /**
     * 处理界面回调
     */
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        HHLog.e(">>>>>>>>>>${requestCode}>>>>>>>${resultCode}")
        // The selectAddress extra holds the address as a JSON string. A missing or empty string
        // keeps the current address.
        if (requestCode == 8888 && resultCode == 7777) {
            val bundle = data!!.getExtras()
            if (bundle != null) {
                val selectAddress = bundle.getString("selectAddress", "")
                if (null != selectAddress && selectAddress.length > 0) {
                    mSelectAddress = JSONObject(selectAddress)
                    showAddressView()
                }
            }
        }
    }

    /**
     * 初始化刷新组件
     */
    private fun initRefreshLayout() {
        // Pull to refresh reloads only banners and brands. The sizes, address, station and entered
        // rows stay as they are.
        homeBinding.refreshLayout.setEnableLoadMore(false)
        homeBinding.refreshLayout.setEnableAutoLoadMore(false)
        homeBinding.refreshLayout.setOnRefreshListener {
            loadBannerListAction()
            loadInfoBrandAction()
        }
        homeBinding.refreshLayout.setOnLoadMoreListener {
        }
    }

    /**
     * 初始化折叠布局
     */
    private fun initCollapsingToolbarLayout() {
        homeBinding.collapsingToolbar.setScrimAnimationDuration(500L)
        // Offset 0 means fully expanded. An offset whose absolute value reaches the total scroll
        // range means fully collapsed, for example -300 with a range of 300, and only then is the
        // dark scrim color set. Any value in between clears the scrim but still uses the closed
        // toolbar status.
        homeBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            if (0 == verticalOffset) {
                //展开状态
                homeBinding.collapsingToolbar.setContentScrim(null)
                setToolBarOpenStatus()
            } else if (Math.abs(verticalOffset) >= appBar.getTotalScrollRange()) {
                //折叠状态
                homeBinding.collapsingToolbar.setContentScrimColor(Color.parseColor("#14134a"))
                setToolBarCloseStatus()
            } else {
                //中间状态

                homeBinding.collapsingToolbar.setContentScrim(null)
                setToolBarCloseStatus()
            }
        })
    }


    fun setToolBarOpenStatus() {
    }

    fun setToolBarCloseStatus() {
    }

    /**
     * 初始化banner
     */
    private fun initBanner() {
        // The list is created once here, and setBannerList later refills it in place.
        mBannerList = ArrayList()
        homeBinding.xBanner.setPageTransformer(Transformer.Default) //页面切换效果
        homeBinding.xBanner.setPageChangeDuration(1000) //页面切换间隔时间
        homeBinding.xBanner.setAutoPlayTime(3000)  //轮播间隔时间
        homeBinding.xBanner.setSlideScrollMode(1)
        homeBinding.xBanner.setAllowUserScrollable(true) //广告是否可被手动滑动
        homeBinding.xBanner.setAutoPlayAble(true)        //是否可自动轮播
        homeBinding.xBanner.setHandLoop(true)           //是否可手动轮播
        homeBinding.xBanner.setPointsIsVisible(true) //是否显示指示器
        homeBinding.xBanner.setShowIndicatorOnlyOne(true)//指示器只有一个也显示
        // Both callbacks cast the model to BannerInfo, so the data passed to setBannerData must
        // hold BannerInfo items.
        homeBinding.xBanner.loadImage { banner, model, view, position ->
            val bannerInfo = model as BannerInfo
            val imageView = view as ImageView

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            ImageUtil.getInstance().loadImage(getContext(), imageView, bannerInfo.image)
        }

        homeBinding.xBanner.setOnItemClickListener { banner, model, view, position ->
            val bannerInfo = model as BannerInfo
            // With link_type 1 the link is opened as a URI with ACTION_VIEW, but only when some
            // activity resolves the intent. With 2 the link is passed as the info id to
            // InfoDetailsAct. Other values do nothing on click.
            when (bannerInfo.link_type) {
                1 -> {
                    val mContext = getContext() as ProAct
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(bannerInfo.link)
                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                        intent.resolveActivity(mContext.getPackageManager())
                        mContext.startActivity(intent)
                    }
                }
                2 -> {
                    val bundle = Bundle()
                    bundle.putString("infoId",bannerInfo.link)
                    onIntent(InfoDetailsAct::class.java,bundle)
                }
            }
        }
    }

    /**
     * 初始化录入界面
     */
    private fun initRecyclerView() {
        // The list starts empty; the first row is added only when onCheckReceiveType runs after
        // the sizes load.
        mReceiveList = ArrayList()
        homeBinding.recyclerView.setHasFixedSize(true)
        homeBinding.recyclerView.setNestedScrollingEnabled(false)
        homeBinding.recyclerView.setFocusableInTouchMode(false)
        homeBinding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                getContext()
            )
        )
        mReceiveAdapter = ClientReceiveAdapter(homeBinding.recyclerView)
        homeBinding.recyclerView.setAdapter(mReceiveAdapter!!)
        homeBinding.recyclerView.setItemAnimator(DefaultItemAnimator())

        // The btnAdd view acts by position: in row 0 it adds a new row, and in any other row it
        // removes that row. So the first row can never be removed.
        mReceiveAdapter!!.setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.btnAdd) {
                if (i == 0) {
                    //增加
                    addPackageItem()
                } else {
                    // After a removal the adapter is given the list again and the count and price
                    // are recomputed, so the total follows the rows that remain.
                    mReceiveList!!.removeAt(i)
                    mReceiveAdapter!!.setData(mReceiveList!!)
                    refreshPackageCount()
                }
            } else if (view.id == R.id.textCode) {
                // The dialog result is written into this row object. notifyItemChanged(i) then
                // redraws only that row before the count and price refresh.
                val item = mReceiveList!!.get(i)
                val keyboardDialog =
                    CustomKeyboardDialog(getContext(), object : CustomKeyboardDialog.OnClick {
                        override fun onSubmitAciton(keys: String) {
                            item.put("code", keys)
                            mReceiveAdapter!!.notifyItemChanged(i)
                            refreshPackageCount()
                        }
                    })
                // setDefaultInfo runs after show and passes the current input type (1 or 2) and
                // the row's existing code, so the dialog opens with what the row already holds.
                keyboardDialog.show()
                val defaultInfo = JSONObject()
                defaultInfo.put("inputType", mAddReceiveType)
                defaultInfo.put("default", item.optString("code"))
                keyboardDialog.setDefaultInfo(defaultInfo)
            }

        }

        // Clearing a code refreshes both the count and the price, while picking a size only
        // reloads the price, since the count depends only on codes.
        mReceiveAdapter!!.setIItemClickListener(object : ClientReceiveAdapter.IItemListener {
            override fun onClearEditCode(position: Int) {
                refreshPackageCount()
            }

            override fun onCheckPackageStandard(pPosition: Int, position: Int) {
                loadPackagePriceAction()
            }

        })
    }

    /**
     * 选择收货类型
     */
    private fun onCheckReceiveType() {
        // Both buttons are first reset to the neutral style, and then only the selected type is
        // highlighted in red, so exactly one button looks active.
        homeBinding.btnTypePhone.setBackgroundResource(R.drawable.base_radius_fill_f3f5f9_4)
        homeBinding.btnTypePhone.setTextColor(Color.parseColor("#363636"))
        homeBinding.btnTypeCode.setBackgroundResource(R.drawable.base_radius_fill_f3f5f9_4)
        homeBinding.btnTypeCode.setTextColor(Color.parseColor("#363636"))
        if (1 == mAddReceiveType) {
            homeBinding.btnTypePhone.setBackgroundResource(R.drawable.base_radius_fill_fff7f7_4)
            homeBinding.btnTypePhone.setTextColor(Color.parseColor("#e41919"))
        } else {
            homeBinding.btnTypeCode.setBackgroundResource(R.drawable.base_radius_fill_fff7f7_4)
            homeBinding.btnTypeCode.setTextColor(Color.parseColor("#e41919"))
        }

        // After a type switch the list always holds exactly one fresh row. That row is tagged with
        // the new addType and has its own default size.
        mReceiveList!!.clear()
        addPackageItem()
        refreshPackageCount()
    }

    /**
     * 刷新包裹总数
     */
    internal fun refreshPackageCount() {
        // The label counts only rows with a code. For example, three rows with one blank give
        // "共2件包裹".
        homeBinding.textPackageCount.text = "共" + getPackageCount() + "件包裹"
        loadPackagePriceAction()
    }

    /**
     * 添加包裹录入项
     */
    private fun addPackageItem() {
        // Each call parses mStandardInfo again, so every row gets its own standard objects and a
        // size picked in one row does not change another. Before sizes are loaded the row gets an
        // empty standard list. Each standard starts with isSelect true only where is_default is 1.
        val standArr = if (mStandardInfo.isEmpty()) JSONArray() else JSONArray(mStandardInfo)
        val jsonLength = standArr.length()
        for (i in 0 until jsonLength) {
            val jsonItem = standArr.optJSONObject(i)
            jsonItem.put("isSelect", 1 == jsonItem.optInt("is_default"))
        }
        val packageInfo = JSONObject()
        packageInfo.put("addType", mAddReceiveType)
        packageInfo.put("standardArr", standArr)
        mReceiveList!!.add(packageInfo)
        mReceiveAdapter!!.setData(mReceiveList!!)

        // Once a second row exists, the app bar collapses with animation to give the form room.
        if (mReceiveList!!.size > 1) {
            homeBinding.appBarLayout.setExpanded(false, true)
        }
        // Posting the scroll delays it until the new row has been laid out, so FOCUS_DOWN reaches
        // the real bottom.
        homeBinding.nestedScrollView.post {
            homeBinding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    /**
     * 获取备注
     */
    private fun getEditRemark(): String {
        // Surrounding whitespace is trimmed, so a remark of only spaces is sent as an empty
        // string.
        return homeBinding.editRemark.text.toString().trim()
    }

    /**
     * 获得包裹个数
     */
    private fun getPackageCount(): Int {
        // This reads the adapter's data, not mReceiveList, and counts the entries whose code is
        // non-empty.
        var result = 0
        for (item in mReceiveAdapter!!.data) {
            val inputCode = item.optString("code", "")
            if (inputCode.length > 0) {
                result++
            }
        }
        return result
    }

    /**
     * 获取包裹标准
     */
    private fun getSubmitPackageArr(): JSONArray {
        // Each row that has a code becomes one object. It holds delivery_size, taken from the
        // first standard marked isSelect and left out if none is marked, plus either mobile or
        // receiving_code. That key depends on the current mAddReceiveType, not on the row's
        // addType. For example, type 2, code A12 and a selected standard with id 3 give
        // {"delivery_size":"3","receiving_code":"A12"}.
        val packageArr = JSONArray()
        for (item in mReceiveAdapter!!.data) {
            val inputCode = item.optString("code", "")
            if (inputCode.length == 0) {
                continue
            }
            val standArr = item.optJSONArray("standardArr")
            var selectStandard: JSONObject? = null
            // Rows built by addPackageItem always carry a standardArr, which may be empty before
            // the sizes load.
            val standLength = standArr.length()
            for (i in 0 until standLength) {
                val standItem = standArr.optJSONObject(i)
                if (standItem.optBoolean("isSelect", false)) {
                    selectStandard = standItem
                    break
                }
            }
            val packageInfo = JSONObject()
            if (null != selectStandard) {
                packageInfo.put("delivery_size", selectStandard.optString("id"))
            }
            if (mAddReceiveType == 1) {
                packageInfo.put("mobile", inputCode)
            } else {
                packageInfo.put("receiving_code", inputCode)
            }
            packageArr.put(packageInfo)
        }
        return packageArr
    }

    /**
     * 处理banner
     */
    private fun setBannerList(pList: ArrayList<BannerInfo>?) {
        // A null list changes nothing, and an empty list hides the carousel. Autoplay is switched
        // on only when there are at least two banners.
        if (null == pList) return
        if (pList.isEmpty()) {
            homeBinding.xBanner.visibility = View.GONE
        } else {
            homeBinding.xBanner.setAutoPlayAble(pList.size > 1)
            homeBinding.xBanner.visibility = View.VISIBLE
            // The items are copied into the long-lived mBannerList, not stored as the caller's
            // list.
            mBannerList!!.clear()
            mBannerList!!.addAll(pList)
            homeBinding.xBanner.setBannerData(mBannerList!!)
        }
    }

    private fun setInfoBrandList(pInfoBrandArr: JSONArray) {
        if (null == pInfoBrandArr) return
        // An empty response keeps the previously shown brand views, because removeAllViews is
        // reached only with data.
        if (pInfoBrandArr.length() <= 0) return
        homeBinding.infoBrandLayout.removeAllViews()
        val infoLength = pInfoBrandArr.length()
        for (m in 0 until infoLength) {
            val brandInfo = pInfoBrandArr.optJSONObject(m)
            val brandView = layoutInflater.inflate(R.layout.item_info_brand, null)
            // Here -1 means match parent, and a weight of 1 on each view shares the row width
            // equally among all brands.
            val brandParams = LinearLayout.LayoutParams(-1, -1)
            brandParams.weight = 1F
            brandView.layoutParams = brandParams
            val brandBinding = ItemInfoBrandBinding.bind(brandView)
            ImageUtil.getInstance().loadImage(getContext(), brandBinding.imgView, brandInfo.optString("icon"))
            brandBinding.textTitle.text = brandInfo.optString("title")
            homeBinding.infoBrandLayout.addView(brandView)
            // Each listener captures the brandInfo of its own loop pass, so it opens InfoAct with
            // that brand's id and title.
            brandView.setOnClickListener{
                val bundle = Bundle()
                bundle.putString("brandId", brandInfo.optString("id"))
                bundle.putString("brandTitle", brandInfo.optString("title"))
                onIntent(InfoAct::class.java, bundle)
            }
        }
    }

    /**
     * 显示站点信息
     */
    private fun showStationView() {
        // The price reload runs before the null check, so clearing the station also resets the
        // total to 0.0.
        loadPackagePriceAction()
        if (mSelectStation == null) {
            homeBinding.textStation.text = ""
            return
        }
        //品牌id
        val brandId = mSelectStation!!.optString("brandId")
        //品牌标题
        val brandTitle = mSelectStation!!.optString("brandTitle")
        //快递站id
        val stationId = mSelectStation!!.optString("stationId")
        //快递站标题
        val stationTitle = mSelectStation!!.optString("stationTitle")
        //快递站地址
        val stationAddress = mSelectStation!!.optString("stationAddress")

        // With an address the text gets full-width brackets; for example, title A and address B
        // give "A（B）". With no address the text is the title alone.
        var info: String = stationTitle;
        if (stationAddress.length > 0) {
            info = "$stationTitle（$stationAddress）"
        }
        homeBinding.textStation.text = info
    }

    /**
     * 显示地址信息
     */
    private fun showAddressView() {
        // As with the station, the price is recomputed first, so clearing the address drops the
        // total to 0.0.
        loadPackagePriceAction()
        if (mSelectAddress == null) {
            homeBinding.textAddress.text = ""
            homeBinding.textUserName.visibility = View.GONE
            return
        }


        homeBinding.textAddress.text = mSelectAddress!!.optString("address")

        homeBinding.textUserName.visibility = View.VISIBLE
        // The name and mobile are joined by a tab on one line.
        homeBinding.textUserName.text =
            mSelectAddress!!.optString("name") + "\t" + mSelectAddress!!.optString("mobile")
    }

    /**
     * 设置订单的价格
     */
    private fun setPackagePrice(totalPrice: String) {
        homeBinding.textTotalPrice.text = StringUtils.StringFormatToTwo(totalPrice)
    }

    private fun startOrderPayAction(dataObj: JSONObject) {
        // The server's order_id, pay_price, waitpaytime and order_sn are renamed to the keys sent
        // to OrderPayAct inside the single orderInfo JSON string.
        val orderInfo = JSONObject()
        orderInfo.put("orderId", dataObj.optString("order_id"))
        orderInfo.put("orderPrice", dataObj.optString("pay_price"))
        orderInfo.put("endTime", dataObj.optString("waitpaytime"))
        orderInfo.put("orderSn", dataObj.optString("order_sn"))
        val bundle = Bundle()
        bundle.putString("orderInfo", orderInfo.toString())
        onIntent(OrderPayAct::class.java, bundle)
    }

//----------------------事件

    /**
     * 去注册接收者
     */
    private fun registerChooseReciver() {
        //选择快递站的通知接收者
        mRecevier = ClientHomeRecevier(this)
        // One receiver handles the station choice, location updates and successful payment. It is
        // registered on the hosting activity and is not exported, so it receives only this app's
        // broadcasts, and onDestroy unregisters it from the same activity.
        val filter = IntentFilter()
        filter.addAction(Configs.Keys.ACTION_CHOOSE_STATION)
        filter.addAction(Configs.Keys.ACTION_LOCATION)
        filter.addAction(Configs.Keys.ACTION_PAY_SUCCESS)
        ContextCompat.registerReceiver(
            getContext() as ProAct,
            mRecevier,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * 接收到广播
     */
    private fun onReceiveEvent(intent: Intent) {
        val action = intent.action
        if (action == Configs.Keys.ACTION_LOCATION) {
            //刷新定位
            val currentStreet = intent.extras!!.getString("curtStreet")!!
            var curtResult = currentStreet;
            // An empty street falls back to the "定位" prompt, so the location label is never blank.
            if (currentStreet.length == 0) {
                curtResult = "定位"
            }
            homeBinding.textCurtStreet.text = curtResult
        } else if (action == Configs.Keys.ACTION_CHOOSE_STATION) {
            val selectStation = intent.extras!!.getString("chooseResult")
            // The chooseResult JSON replaces any earlier station, and showStationView redraws the
            // text and reloads the price.
            mSelectStation = JSONObject(selectStation)
            showStationView()
        } else if (action == Configs.Keys.ACTION_PAY_SUCCESS) {
            //支付成功刷新一些数据
            mSelectStation = null
            showStationView()
            mSelectAddress = null
            showAddressView()
            onCheckReceiveType()
            loadDefaultAddressAction()
            homeBinding.editRemark.setText("")
        }
    }

    /**
     * 首页
     */
    class ClientHomeRecevier(fragment: HomeFragment) : BroadcastReceiver() {

        /**
         * The receiver keeps a direct reference to the fragment and passes every intent on to
         * onReceiveEvent.
         */
        var mFragment: HomeFragment = fragment

        override fun onReceive(context: Context, intent: Intent) {
            mFragment.onReceiveEvent(intent)
        }

    }

//----------------------数据

    /**
     * 获取banner
     */
    private fun loadBannerListAction() {
        val jsonObject = JSONObject()
        onPostRequest2JsonAction(HttpUrls.BANNER_URL, jsonObject, object : IRequestCallback {

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // Each item is mapped field by field with opt calls, so a missing field becomes 0
                // or an empty string and does not throw.
                val dataArr = resObj!!.optJSONArray("data")
                val bannerList = ArrayList<BannerInfo>()
                val dataLength = dataArr.length()
                for (k in 0 until dataLength) {
                    val bannerItem = dataArr.optJSONObject(k)
                    val bannerInfo = BannerInfo()
                    bannerInfo.id = bannerItem.optInt("id")
                    bannerInfo.title = bannerItem.optString("title")
                    bannerInfo.image = bannerItem.optString("image")
                    bannerInfo.link_type = bannerItem.optInt("link_type")
                    bannerInfo.link = bannerItem.optString("link")
                    bannerList.add(bannerInfo)
                }
                setBannerList(bannerList)
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {
                // finishRefresh is called on every finish, including the first load from initData.
                // Whichever of the two requests ends first closes the refresh indicator.
                homeBinding.refreshLayout.finishRefresh()
            }
        })
    }

    /**
     * 获取资讯品牌
     */
    private fun loadInfoBrandAction() {
        val jsonObject = JSONObject()
        onPostRequest2JsonAction(HttpUrls.INFO_BRAND_URL, jsonObject, object : IRequestCallback {

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataArr = resObj!!.optJSONArray("data")
                setInfoBrandList(dataArr)
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {
                homeBinding.refreshLayout.finishRefresh()
            }
        })
    }

    /**
     * 获取用户的默认地址
     */
    private fun loadDefaultAddressAction() {
        val jsonObject = JSONObject()
        onPostRequest2JsonAction(
            HttpUrls.ADDRESS_DEFAULT_URL,
            jsonObject,
            object : IRequestCallback {

                override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                    // When address_info is absent the current selection is kept, so a user with no
                    // default address keeps whatever was chosen.
                    val dataObj = resObj!!.optJSONObject("data")
                    val addresInfo = dataObj.optJSONObject("address_info")
                    if (addresInfo != null) {
                        mSelectAddress = addresInfo
                        showAddressView()
                    }
                }

                override fun onRequestError(resObj: JSONObject?) {
                }

                override fun onRequestFinish() {
                }
            })
    }

    /**
     * 获取包裹的尺寸
     */
    private fun loadPackageSizeAction() {
        val jsonObject = JSONObject()
        onPostRequest2JsonAction(HttpUrls.PACKAGE_SIZE_URL, jsonObject, object : IRequestCallback {

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // The whole data value is kept as a string and parsed again for each new row. The
                // type is then reset to 1 and the rows are rebuilt, so any rows entered earlier
                // are replaced.
                val packageStandard = resObj!!.optString("data")
                mStandardInfo = packageStandard
                mAddReceiveType = 1
                onCheckReceiveType()
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {
            }
        })
    }

    /**
     * 获取费用
     */
    private fun loadPackagePriceAction() {

        // Without a station, an address and at least one coded row, no request is sent and the
        // total shows 0.0.
        if (mSelectStation == null || mSelectAddress == null || getSubmitPackageArr().length() == 0) {
            setPackagePrice("0.0")
            return
        }

        val jsonObject = JSONObject()
        jsonObject.put("merchant_id", mSelectStation!!.optString("stationId"))
        jsonObject.put("address_id", mSelectAddress!!.optString("id"))
        // pickup_method carries the input type: 1 for phone tail number, 2 for pickup code.
        jsonObject.put("pickup_method", mAddReceiveType)
        jsonObject.put("package", getSubmitPackageArr())
        onPostRequest2JsonAction(HttpUrls.ORDER_PRICE_URL, jsonObject, object : IRequestCallback {

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                // unpaid_amount from the response becomes the displayed total.
                val unpaidAmount = dataObj.optString("unpaid_amount")
                setPackagePrice(unpaidAmount)
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {
            }
        })
    }

    /**
     * 创建订单
     */
    private fun onCreateOrderAction() {
        val jsonObject = JSONObject()
        jsonObject.put("merchant_id", mSelectStation!!.optString("stationId"))
        jsonObject.put("address_id", mSelectAddress!!.optString("id"))
        jsonObject.put("pickup_method", mAddReceiveType)
        jsonObject.put("package", getSubmitPackageArr())
        jsonObject.put("remarks", getEditRemark())
        // The order request repeats the price request body and adds the trimmed remark and the
        // station's brandId as express_company_id.
        jsonObject.put("express_company_id", mSelectStation!!.optString("brandId"))
        onPostRequest2JsonAction(
            HttpUrls.ORDER_CREATE_URL,
            jsonObject,
            object : IRequestCallback {

                override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                    //去支付
                    val dataObj = resObj!!.optJSONObject("data")
                    // Success only opens the payment screen. The form is reset later, when the
                    // ACTION_PAY_SUCCESS broadcast arrives.
                    startOrderPayAction(dataObj)
                }

                override fun onRequestError(resObj: JSONObject?) {

                }

                override fun onRequestFinish() {
                }
            })
    }


    override fun onDestroy() {
        super.onDestroy()
        if (null != mRecevier) (getContext() as ProAct).unregisterReceiver(mRecevier)
    }
}
