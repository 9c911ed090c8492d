/*
 * Lets the user pick a spot on an AMap map and hands its coordinates back to the caller. Once
 * location permission is granted, location fixes move the camera. Every finished camera move
 * stores the centre in mCurtLat/mCurtLon, bounces the marker pinned at screen centre and runs a
 * POI search around that point. Results fill the list, and tapping a row moves the camera there,
 * which starts another search. mQuery holds the latest query so late responses are dropped, and
 * mSelectItem keeps the tapped row highlighted when results reload.
 */
package com.wt.smart_village.ui.client.member.act

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener
import cn.bingoogolapple.baseadapter.BGARVVerticalScrollHelper
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.model.animation.TranslateAnimation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SuggestionCity
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.hjq.permissions.XXPermissions
import com.valtavia.library.utils.log.HHLog
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.ActAddressLocationBinding
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration
import org.json.JSONObject

/**
 * Implements OnPoiSearchListener so that every PoiSearch created in doSearchQuery reports back to
 * onPoiSearched on this instance.
 */
class AddressLocationAct : ProAct(), PoiSearch.OnPoiSearchListener {
    lateinit var locationBinding: ActAddressLocationBinding
    private var mAMap: AMap? = null

    //地图上的screenMarker
    var mScreenMarker: Marker? = null

    //当前选中的搜索结果
    private var mSelectItem: JSONObject? = null

    //当前页面的搜索Query
    private var mQuery: PoiSearch.Query? = null
    /**
     * Camera centre after the last finished move. Both start at 0.0, which doSearchQuery treats as
     * "no bound", and confirming before any move returns 0,0.
     */
    private var mCurtLat = 0.0
    private var mCurtLon = 0.0
    private var mItemAdapter: ItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // locationBinding is assigned only in getRootView, so this line needs super.onCreate to
        // have inflated the layout already.
        locationBinding.mapView.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        locationBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        locationBinding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        locationBinding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        locationBinding.mapView.onDestroy()
    }

    override fun getRootView(): View {
        locationBinding = ActAddressLocationBinding.inflate(layoutInflater)
        return locationBinding.root
    }

    override fun initView() {
        locationBinding.titleBarLayout.setPadding(0, getStatusBarHeight(), 0, 0)
        val layoutParams = locationBinding.contentLayout.layoutParams
        // The list area takes half the phone height, leaving the rest for the map.
        layoutParams.height = App.getPhoneHeight() / 2
        locationBinding.contentLayout.layoutParams = layoutParams
        initRecyclerView()
        // mAMap is read with !! in initListener and initAMap, so initView must run before them.
        this.mAMap = locationBinding.mapView.map
    }

    override fun initListener() {
        locationBinding.backLayout.setOnClickListener { finish() }
        locationBinding.btnConfirm.setOnClickListener {
            val jsonValue = JSONObject()
            jsonValue.put("longitude", mCurtLon)
            jsonValue.put("latitude", mCurtLat)
            val bundle = Bundle()
            bundle.putString("address", jsonValue.toString())
            val intent = intent
            intent.putExtras(bundle)
            // The caller gets result code 7777 and an "address" extra holding JSON, e.g.
            // {"longitude":120.1,"latitude":30.2}.
            setResult(7777, intent)
            finish()
        }
        //set edit input callback
        locationBinding.editKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Reacts only when the trimmed text becomes empty, e.g. after the last character
                // or only spaces remain. Typing a keyword does not search until the IME search
                // action.
                if (keyword.isEmpty()) {
                    onHideSoftInput(locationBinding.editKeyword)
                    mSelectItem = null
                    doSearchQuery(mCurtLat, mCurtLon)
                }
            }
        })
        locationBinding.editKeyword.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onHideSoftInput(locationBinding.editKeyword)
                    mSelectItem = null
                    // Passing 0.0, 0.0 skips setBound, so the typed keyword is searched with no
                    // radius around the map centre.
                    doSearchQuery(0.0, 0.0)
                    return true
                }
                return false
            }
        })
        // The marker is added only after the map loads, because addMarkerInScreenCenter needs a
        // working projection to find the centre pixel.
        mAMap!!.setOnMapLoadedListener(object : AMap.OnMapLoadedListener {
            override fun onMapLoaded() {
                addMarkerInScreenCenter()
            }
        })
        mAMap!!.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {}
            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                // Also fires after camera moves from movePoint (row taps and location fixes), so
                // each of those ends in a fresh search around the new centre.
                mCurtLat = cameraPosition!!.target.latitude
                mCurtLon = cameraPosition.target.longitude
                HHLog.e("移动的位置：" + mCurtLat + ">>>>>" + mCurtLon)
                //开始marker跳动的动画
                startScreenMarkerAnimation()
                doSearchQuery(mCurtLat, mCurtLon)
            }
        })
    }

    override fun initData() {
        // Without permission, initAMap waits for onGranted. If the user denies, onDenied shows the
        // settings prompt instead.
        if (isHasPermissions(permissionsGroups)) {
            initAMap()
        } else {
            hasRequestPermissions(permissionsGroups)
        }
    }

    private fun initRecyclerView() {
        locationBinding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                App.dp2px(10f),
                App.dp2px(10f),
                0,
                App.dp2px(10f)
            )
        )
        locationBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mItemAdapter = ItemAdapter(locationBinding.recyclerView)
        locationBinding.recyclerView.adapter = mItemAdapter
        locationBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        mItemAdapter!!.setOnItemChildClickListener(object : BGAOnItemChildClickListener {
            override fun onItemChildClick(
                parent: ViewGroup?,
                itemView: View?,
                position: Int
            ) {
                // Stores the tapped row, then rewrites isSelect on every row so only it is
                // flagged. Tapping position 2 of 5 sets true on item 2 and false on items 0, 1, 3
                // and 4.
                mSelectItem = mItemAdapter!!.getItem(position)
                val itemCount: Int = mItemAdapter!!.itemCount
                for (i in 0 until itemCount) {
                    val jsonValue = mItemAdapter!!.getItem(i)
                    if (i == position) {
                        jsonValue.put("isSelect", true)
                    } else {
                        jsonValue.put("isSelect", false)
                    }
                }
                mItemAdapter!!.notifyDataSetChanged()

                //移动地图到该位置
                val latitude = mSelectItem!!.optDouble("latitude")
                val longitude = mSelectItem!!.optDouble("longitude")
                // Once this animation ends, the camera listener searches around this point, and
                // formatSearchResult marks the row again by matching its coordinates.
                movePoint(latitude, longitude)
            }
        })
    }

    /**
     * Coarse and fine location, checked in initData and passed to the system settings page when
     * the user is sent there.
     */
    private val permissionsGroups = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    override fun onGranted(permissions: List<String>, all: Boolean) {
        super.onGranted(permissions, all)
        // Map setup is put off until permission is granted, since it turns on the my-location
        // layer.
        initAMap()
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        super.onDenied(permissions, never)
        // Only the confirm button opens the app's permission settings. Any other click does
        // nothing here.
        val tipsDialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                if (view!!.id == R.id.btnConfirm) {
                    // 跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(context, permissionsGroups)
                }
            }
        })
        // The texts are set after show(), on the dialog that is already visible.
        tipsDialog.show()
        tipsDialog.setTextTitle("温馨提示")
        tipsDialog.setTextTips("请在设置-应用-乡村服务-权限管理中开启位置权限，否则可能会影响功能体验")
        tipsDialog.setBtnCancel("取消")
        tipsDialog.setBtnConfirm("去设置")
    }

    /**
     * 地图设置
     */
    private fun initAMap() {
        // Guards against a missing map. Every later call in this block still uses !!.
        if (mAMap != null) {
            mAMap!!.getUiSettings().setZoomControlsEnabled(false)
            mAMap!!.getUiSettings().setMyLocationButtonEnabled(false) //设置默认定位按钮是否显示
            mAMap!!.getUiSettings().setMyLocationButtonEnabled(false)
            mAMap!!.setMyLocationEnabled(true)
            val myLocationStyle = MyLocationStyle()
            myLocationStyle.interval(10000) //设置连续定位的间隔，单位毫秒
            myLocationStyle.myLocationType(0)
            myLocationStyle.showMyLocation(true) //设置是否显示定位小蓝点，用于满足只想使用定位，不想使用定位小蓝点的场景
            mAMap!!.setMyLocationStyle(myLocationStyle)
            // Each location fix pans the camera to the user, which through the camera listener
            // also refreshes the nearby list.
            mAMap!!.setOnMyLocationChangeListener { location ->
                HHLog.e(
                    "当前位置定位成功," + location.latitude + ">>>"
                            + location.longitude
                )
                movePoint(location.latitude, location.longitude)
            }
        }
    }

    private val keyword: String
        /**
         * Trimmed, so input that is only whitespace counts as an empty keyword.
         */
        private get() = locationBinding.editKeyword.text.toString().trim()

    /**
     * 以给定的经纬度为中心移动地图
     */
    private fun movePoint(latitude: Double, longitude: Double) {
        HHLog.e("蓝点位置：" + latitude + ">>>>" + longitude)
        val cu = CameraUpdateFactory
            .newCameraPosition(CameraPosition(LatLng(latitude, longitude), 16f, 0f, 30f))
        // Animates over 1000 ms with no completion callback. The follow-up search comes from
        // onCameraChangeFinish.
        mAMap!!.animateCamera(cu, 1000, null)
    }

    /**
     * 在屏幕中心添加一个Marker
     */
    private fun addMarkerInScreenCenter() {
        val latLng = mAMap!!.cameraPosition.target
        // The camera target is turned into pixels because setPositionByPixels below pins the
        // marker to the screen, not to a map coordinate.
        val screenPosition = mAMap!!.projection.toScreenLocation(latLng)
        mScreenMarker = mAMap!!.addMarker(
            MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.pic_marker_here_icon))
        )
        //设置Marker在屏幕上,不跟随地图移动
        mScreenMarker!!.setPositionByPixels(screenPosition.x, screenPosition.y)
    }

    /**
     * 定义Marker跳动的动画
     */
    private fun startScreenMarkerAnimation() {
        // The marker exists only after onMapLoaded, so camera moves before that skip the bounce.
        if (mScreenMarker == null) return
        val mLatLng = mScreenMarker!!.position
        val point = mAMap!!.projection.toScreenLocation(mLatLng)
        // The jump target is 125 dp above the marker on screen, turned back into a LatLng for
        // TranslateAnimation.
        point.y -= App.dp2px(125f)
        val target = mAMap!!.projection.fromScreenLocation(point)
        //使用TranslateAnimation,填写一个需要移动的目标点
        val animation: Animation = TranslateAnimation(target)
        // Gives the fraction of the way to the target. Traced: input 0 gives 0, 0.25 gives 0.375,
        // 0.5 gives 0.5, 0.75 gives about 0.067 and 1 gives 0. The marker rises halfway (about 62
        // dp) and falls back to where it started.
        animation.setInterpolator { input -> // 模拟重加速度的interpolator
            if (input <= 0.5) {
                return@setInterpolator (0.5f - 2 * (0.5 - input) * (0.5 - input)).toFloat()
            } else {
                return@setInterpolator (0.5f - Math.sqrt(((input - 0.5f) * (1.5f - input)).toDouble())).toFloat()
            }
        }
        // 整个移动所需要的时间
        animation.setDuration(600)
        //设置动画
        mScreenMarker!!.setAnimation(animation)
        //开始动画
        mScreenMarker!!.startAnimation()
    }

    /**
     * 搜索
     */
    private fun doSearchQuery(latitude: Double, longitude: Double) {
        // An empty keyword together with a non-zero point makes this a plain nearby search of the
        // area.
        val keyword = keyword
        // The loading view is hidden in onPoiSearched, on both success and failure codes.
        showLoading("")
        //第二个参数表示poi搜索类型，若不输入则搜索全部POI类型
        //第三个参数表示检索区域，若不输入或省无效，检索时将按周边检索处理
        mQuery = PoiSearch.Query(keyword, "", "") // 第一个参数表示查询关键字，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        // Only the first page of up to 30 items is ever fetched. No later pages are asked for.
        mQuery!!.setPageSize(30) // 设置每页最多返回多少条poiitem
        mQuery!!.setPageNum(1) // 设置查询页码
        // Each call builds a new PoiSearch and replaces mQuery, so only the newest query's
        // response passes the check in onPoiSearched.
        val poiSearch = PoiSearch(this, mQuery!!) // 初始化poisearch对象
        poiSearch.setOnPoiSearchListener(this) // 设置回调数据的监听器
        // 按照给定的经纬度和距离范围查询潜在周边
        if (latitude != 0.0 && longitude != 0.0) {
            val point = LatLonPoint(latitude, longitude) // 设置中心点
            //第三个参数表示搜索半径，单位：米
            poiSearch.setBound(PoiSearch.SearchBound(point, 5000, true))
        }
        poiSearch.searchPOIAsyn() // 异步搜索
    }

    override fun onPoiSearched(result: PoiResult, rCode: Int) {
        hideLoading()
        HHLog.e(">>>>>>周边搜索结果：$rCode")
        // Treats 1000 as success. Any other code leaves the list showing its previous contents.
        if (rCode == 1000) { // 解析result获取POI信息
            // Drops responses from searches that a newer doSearchQuery call has replaced.
            if (result.query != null && result.query == mQuery) { // 是否是同一条
                setSearchResult(result) // 设置数据
            }
        }
    }

    /**
     * Only logs the city name, and item!! assumes the callback never passes null.
     */
    override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {
        //此回调用来查询具体点击的POI周边信息
        HHLog.e(">>>>>>周边搜索结果onPoiItemSearched：" + item!!.getCityName())
    }

    /**
     * 设置数据
     */
    private fun setSearchResult(result: PoiResult) {
        // 返回的结构集合
        val poiItems: ArrayList<PoiItem>? = result.pois
        //返回的建议信息
        val suggestionCities: List<SuggestionCity>? = result.getSearchSuggestionCitys()
        // POIs take priority. Suggested cities are only logged, so in that case the list keeps its
        // old rows.
        if (poiItems != null && poiItems.size > 0) { // 搜索到附近的POI信息
            formatSearchResult(poiItems)
        } else if (suggestionCities != null && suggestionCities.size > 0) {
            val size = suggestionCities.size
            for (i in 0 until size) {
                val city = suggestionCities[i]
                HHLog.e(
                    "推荐城市：城市名称:" + city.getCityName() + "，城市区号:"
                            + city.getCityCode()
                )
            }
        }
    }

    /**
     * Flattens each PoiItem into the JSON keys that ItemAdapter and the row-click handler read:
     * title, distance, address, latitude, longitude and sometimes isSelect.
     */
    private fun formatSearchResult(poiItems: ArrayList<PoiItem>) {
        val items: MutableList<JSONObject> = ArrayList()
        val size = poiItems.size
        for (i in 0 until size) {
            val searchResultItem = poiItems[i]
            HHLog.e(
                ("搜索结果：" + searchResultItem.title
                        + "," + searchResultItem.distance)
            )
            val jsonValue = JSONObject()
            jsonValue.put("title", searchResultItem.title)
            jsonValue.put("distance", searchResultItem.distance)
            // Province, city and district names are joined with no separator between them.
            jsonValue.put(
                "address", (searchResultItem.provinceName
                        + searchResultItem.cityName + searchResultItem.adName)
            )
            val latitude = searchResultItem.latLonPoint.latitude
            val longitude = searchResultItem.latLonPoint.longitude
            jsonValue.put("latitude", latitude)
            jsonValue.put("longitude", longitude)

            //判断是否是已经选中的position
            if (mSelectItem != null) {
                val dLat = mSelectItem!!.optDouble("latitude")
                val dLon = mSelectItem!!.optDouble("longitude")
                // Exact double equality, so the highlight returns only when a result has exactly
                // the stored coordinates. Rows that do not match get no isSelect key.
                if (dLat == latitude) {
                    if (dLon == longitude) {
                        jsonValue.put("isSelect", true)
                    }
                }
            }
            items.add(jsonValue)
        }
        // setData replaces the whole list, and the scroll back to the top shows the new results
        // from their first row.
        mItemAdapter!!.setData(items)
        val helper = BGARVVerticalScrollHelper.newInstance(locationBinding.recyclerView)
        helper.scrollToPosition(0)
    }

    /**
     * Rows are JSONObjects built in formatSearchResult. Only taps on itemLayout reach the
     * activity's child-click listener.
     */
    class ItemAdapter(recyclerView: RecyclerView?) :
        BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_location_search) {
        override fun setItemChildListener(
            helper: BGAViewHolderHelper,
            viewType: Int
        ) {
            helper.setItemChildClickListener(R.id.itemLayout)
        }

        override fun fillData(
            helper: BGAViewHolderHelper,
            position: Int,
            model: JSONObject
        ) {
            helper.getTextView(R.id.textTitle).setText(model.optString("title"))
            // A distance of 120 shows as "120m", a tab, "|", a tab and then the joined address.
            helper.getTextView(R.id.textAddress)
                .setText(model.optString("distance") + "m" + "\t|\t" + model.optString("address"))
            val itemLayout = helper.getView(R.id.itemLayout) as LinearLayout
            // Rows with no isSelect key count as unselected. The check mark uses INVISIBLE rather
            // than GONE, so the row layout keeps its space.
            if (model.optBoolean("isSelect", false)) {
                helper.setVisibility(R.id.imgSelect, View.VISIBLE)
                itemLayout.setBackgroundResource(R.drawable.base_radius_fill_fff7f7_8)
            } else {
                helper.setVisibility(R.id.imgSelect, View.INVISIBLE)
                itemLayout.setBackgroundResource(R.drawable.base_radius_fill_f8f9fb_8)
            }
        }
    }
}
