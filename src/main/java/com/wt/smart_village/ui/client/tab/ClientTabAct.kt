package com.wt.smart_village.ui.client.tab

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps.MapView
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.hjq.permissions.XXPermissions
import com.lzy.okgo.model.HttpParams
import com.valtavia.library.base.BaseActivity
import com.valtavia.library.utils.SPUtils
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActTabClientBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.client.home.HomeFragment
import com.wt.smart_village.ui.client.home.MemberFragment
import com.wt.smart_village.ui.client.home.MessageFragment
import com.wt.smart_village.ui.client.order.OrderFragment
import com.wt.smart_village.ui.courier.tab.CourierTabAct
import com.wt.smart_village.ui.store.tab.StoreTabAct
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.socket.ISocketCallback
import com.wt.smart_village.utils.socket.WebSocketHelper
import com.wt.smart_village.utils.video.GuideVideoPlayerHelper
import com.zhangke.websocket.response.ErrorResponse

import java.nio.ByteBuffer

import org.json.JSONObject

/**
 * Client home: tabs 首页/订单/消息/我的, the guide video overlay, the device location and the
 * push socket.
 */
class ClientTabAct : ProAct() {

    lateinit var tabBinding: ActTabClientBinding
    private var mTabAdapter: ClientTabAdapter? = null
    private val mFragments: Array<Fragment> = arrayOf(HomeFragment(), OrderFragment(), MessageFragment(false), MemberFragment())
    private var mCurrentIndex = -1
    private var mVideoHelper: GuideVideoPlayerHelper? = null
    private var mSocket: WebSocketHelper? = null

    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Configs.Keys.ACTION_HOME -> {
                    // Back to the home tab: the screens opened above this one close.
                    closeAllactivity(this@ClientTabAct)
                    setCurrentItemIndex(0)
                }
                Configs.Keys.ACTION_UNREAD_COUNT -> loadUnreadCountAction()
            }
        }
    }

    override fun getRootView(): View {
        tabBinding = ActTabClientBinding.inflate(layoutInflater)
        return tabBinding.root
    }

    override fun initView() {
        setBackExit(true)
        tabBinding.videoLayout.visibility = View.GONE
        mTabAdapter = initTabBar(
            tabBinding.tabBar, arrayOf(
                tabItem("首页", R.mipmap.pic_tab_home_normal, R.mipmap.pic_tab_home_select),
                tabItem("订单", R.mipmap.pic_tab_order_normal, R.mipmap.pic_tab_order_select),
                tabItem("消息", R.mipmap.pic_tab_message_normal, R.mipmap.pic_tab_message_select),
                tabItem("我的", R.mipmap.pic_tab_member_normal, R.mipmap.pic_tab_member_select)
            )
        ) { setCurrentItemIndex(it) }
        setCurrentItemIndex(0)
        val filter = IntentFilter()
        filter.addAction(Configs.Keys.ACTION_HOME)
        filter.addAction(Configs.Keys.ACTION_UNREAD_COUNT)
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun initListener() {
        tabBinding.imgClose.setOnClickListener {
            mVideoHelper?.onStopVideo()
            tabBinding.videoLayout.visibility = View.GONE
        }
    }

    override fun initData() {
        if (isLogin) {
            mSocket = openSocket(this)
            loadUnreadCountAction()
        }
        // The guide video plays by itself once; isShowGuideVideo records that it was shown.
        if (!(SPUtils.get(Configs.Keys.isShowGuideVideo, false) as Boolean)) {
            loadGuideVideoAction()
        }
        // Posted so that HomeFragment has registered for ACTION_LOCATION.
        if (isHasPermissions(locationPermissions)) {
            tabBinding.root.post { startLocation() }
        }
    }

    fun setCurrentItemIndex(index: Int) {
        mCurrentIndex = showTab(this, mTabAdapter!!, mFragments, mCurrentIndex, index)
    }

    /**
     * Asks for the location permission (explaining why first), then locates the device.
     */
    fun showLocationPermissionsDialog() {
        if (isHasPermissions(locationPermissions)) {
            startLocation()
            return
        }
        TipsDialog(context) { v ->
            if (v.id == R.id.btnConfirm) hasRequestPermissions(locationPermissions)
        }.apply {
            show()
            setTextTitle("温馨提示")
            setTextTips("需要获取您的位置信息，用于显示您所在的位置和附近的快递站点")
            setBtnCancel("取消")
            setBtnConfirm("去开启")
        }
    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        startLocation()
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        TipsDialog(context) { v ->
            if (v.id == R.id.btnConfirm) XXPermissions.startPermissionActivity(context, locationPermissions)
        }.apply {
            show()
            setTextTitle("温馨提示")
            setTextTips("请在设置-应用-乡村服务-权限管理中开启位置权限，否则可能会影响功能体验")
            setBtnCancel("取消")
            setBtnConfirm("去设置")
        }
    }

    /**
     * One fix from the map's my-location: it becomes App's current location, and the nearest
     * place name is broadcast to HomeFragment as "curtStreet".
     */
    private fun startLocation() {
        val mapView = MapView(this)
        val aMap = mapView.map
        aMap.setMyLocationStyle(MyLocationStyle().myLocationType(1))
        aMap.setOnMyLocationChangeListener { location ->
            aMap.setMyLocationEnabled(false)
            mapView.onDestroy()
            App.getInstance().setCurrentLocation(location.latitude, location.longitude)
            val search = PoiSearch(this, PoiSearch.Query("", "", ""))
            search.setBound(PoiSearch.SearchBound(LatLonPoint(location.latitude, location.longitude), 1000, true))
            search.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                    val pois = result?.pois
                    val street = if (rCode == 1000 && !pois.isNullOrEmpty()) pois[0].title else ""
                    sendBroadcast(Intent(Configs.Keys.ACTION_LOCATION).putExtra("curtStreet", street))
                }

                override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {}
            })
            search.searchPOIAsyn()
        }
        aMap.setMyLocationEnabled(true)
    }

    /**
     * Plays the village guide video (GUIDE_VIDEO_URL: data.is_guide, data.video) over the tabs.
     */
    fun loadGuideVideoAction() {
        val params = HttpParams()
        params.put("uid", uid)
        params.put("token", token)
        onPostRequestAction(HttpUrls.GUIDE_VIDEO_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val data = resObj?.optJSONObject("data") ?: return
                val videoUrl = data.optString("video")
                if (data.optInt("is_guide") == 0 || videoUrl.isEmpty()) return
                if (mVideoHelper == null) {
                    mVideoHelper = GuideVideoPlayerHelper(context, tabBinding.videoView)
                }
                tabBinding.videoLayout.visibility = View.VISIBLE
                mVideoHelper!!.onStartVideo(videoUrl)
                SPUtils.put(Configs.Keys.isShowGuideVideo, true)
            }

            override fun onRequestError(resObj: JSONObject?) {}

            override fun onRequestFinish() {}
        })
    }

    private fun loadUnreadCountAction() {
        loadUnreadCount(this, mTabAdapter!!, 2)
    }

    override fun onPause() {
        super.onPause()
        mVideoHelper?.onPauseVideo()
    }

    override fun onDestroy() {
        mVideoHelper?.onStopVideo()
        closeSocket(this, mSocket)
        unregisterReceiver(mReceiver)
        super.onDestroy()
    }

    companion object {

        /** One tab of the bar in the form ClientTabAdapter draws; icon 0 leaves it blank. */
        fun tabItem(title: String, normalImage: Int, selectImage: Int): JSONObject {
            val item = JSONObject()
            item.put("tabTitle", title)
            item.put("normalImage", normalImage)
            item.put("selectImage", selectImage)
            item.put("tabImagePath", normalImage)
            item.put("isSelect", false)
            item.put("isShowPoint", false)
            item.put("num", 0)
            return item
        }

        /** A one-row tab bar; a click on a tab gives its position to onTab. */
        fun initTabBar(tabBar: RecyclerView, tabs: Array<JSONObject>, onTab: (Int) -> Unit): ClientTabAdapter {
            tabBar.layoutManager = GridLayoutManager(tabBar.context, tabs.size)
            val adapter = ClientTabAdapter(tabBar)
            adapter.setOnItemChildClickListener { _, childView, position ->
                if (childView.id == R.id.itemTab) onTab(position)
            }
            tabBar.adapter = adapter
            adapter.setData(tabs.toMutableList())
            return adapter
        }

        /**
         * Shows fragments[to] (added on first use) in contentLayout, hides fragments[from], and
         * marks tab [to] selected. Returns the new current index. Both must be non-null.
         */
        fun showTab(act: ProAct, adapter: ClientTabAdapter, fragments: Array<out Fragment?>, from: Int, to: Int): Int {
            if (from == to) return to
            val transaction = act.supportFragmentManager.beginTransaction()
            if (from >= 0) transaction.hide(fragments[from]!!)
            val fragment = fragments[to]!!
            if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.contentLayout, fragment)
            transaction.commitNowAllowingStateLoss()
            for (i in 0 until adapter.itemCount) {
                val item = adapter.getItem(i)
                item.put("isSelect", i == to)
                item.put("tabImagePath", item.optInt(if (i == to) "selectImage" else "normalImage"))
            }
            adapter.notifyDataSetChanged()
            return to
        }

        /**
         * Unread chat and system messages, shown as the badge of the 消息 tab at index.
         */
        fun loadUnreadCount(act: ProAct, adapter: ClientTabAdapter, index: Int) {
            if (!act.isLogin) return
            act.onPostRequest2JsonAction(HttpUrls.MESSAGE_UNREAD_COUNT_URL, JSONObject(), object : IRequestCallback {
                override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                    val count = resObj?.optJSONObject("data")?.optInt("unread_count") ?: 0
                    adapter.getItem(index).put("num", count)
                    adapter.notifyItemChanged(index)
                }

                override fun onRequestError(resObj: JSONObject?) {}

                override fun onRequestFinish() {}
            })
        }

        /**
         * Opens the push socket (or joins the open one). It sends {"type":"bind","token"} so the
         * server knows the user; every other text frame it pushes means new messages, so
         * ACTION_UNREAD_COUNT is broadcast (message list, chat, badges and courier statistics
         * reload on it).
         */
        fun openSocket(act: ProAct): WebSocketHelper {
            val bind = JSONObject().put("type", "bind").put("token", act.token).toString()
            var helper: WebSocketHelper? = null
            helper = WebSocketHelper(object : ISocketCallback {
                override fun onConnected() {
                    helper?.sendMsg(bind)
                }

                override fun onConnectFailed(e: Throwable?) {}

                override fun onDisconnect() {}

                override fun onSendDataError(errorResponse: ErrorResponse?) {}

                override fun <T> onMessage(message: String?) {
                    // The answer to the bind frame is no news.
                    val type = runCatching { JSONObject(message!!).optString("type") }.getOrNull()
                    if (type != "bind") act.sendBroadcast(Configs.Keys.ACTION_UNREAD_COUNT)
                }

                override fun <T> onMessage(bytes: ByteBuffer?) {}
            })
            helper.initWebSocket()
            // A connection left open by an earlier home screen is bound to this user at once.
            helper.sendMsg(bind)
            return helper
        }

        /**
         * Stops the events of helper; the connection closes unless another home screen (opened by
         * a new login) shares it.
         */
        fun closeSocket(act: ProAct, helper: WebSocketHelper?) {
            helper ?: return
            helper.onDestroy()
            if (BaseActivity.mActivitys.none { it !== act && (it is ClientTabAct || it is StoreTabAct || it is CourierTabAct) }) {
                helper.onDisConnect()
            }
        }
    }
}
