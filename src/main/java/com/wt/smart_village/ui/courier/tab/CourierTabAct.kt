package com.wt.smart_village.ui.courier.tab

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.wt.smart_village.R
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActTabCourierBinding
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.client.home.MessageFragment
import com.wt.smart_village.ui.client.tab.ClientTabAct
import com.wt.smart_village.ui.client.tab.ClientTabAdapter
import com.wt.smart_village.ui.courier.member.MemberCourierFragment
import com.wt.smart_village.ui.courier.order.OrderCourierFragment
import com.wt.smart_village.ui.store.order.act.StoreScanAct
import com.wt.smart_village.utils.socket.WebSocketHelper

/**
 * Courier home: tabs 配送 (the orders to deliver), 消息, 扫一扫 (identifies a scanned waybill and
 * opens its order) and 我的.
 */
class CourierTabAct : ProAct() {

    lateinit var tabBinding: ActTabCourierBinding
    private var mTabAdapter: ClientTabAdapter? = null
    private val mFragments: Array<Fragment?> = arrayOf(OrderCourierFragment(), MessageFragment(false), null, MemberCourierFragment())
    private var mCurrentIndex = -1
    private var mSocket: WebSocketHelper? = null

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadUnreadCountAction()
        }
    }

    override fun getRootView(): View {
        tabBinding = ActTabCourierBinding.inflate(layoutInflater)
        return tabBinding.root
    }

    override fun initView() {
        setBackExit(true)
        mTabAdapter = ClientTabAct.initTabBar(
            tabBinding.tabBar, arrayOf(
                ClientTabAct.tabItem("配送", R.mipmap.pic_tab_delivery_normal, R.mipmap.pic_tab_delivery_select),
                ClientTabAct.tabItem("消息", R.mipmap.pic_tab_message_normal, R.mipmap.pic_tab_message_select),
                ClientTabAct.tabItem("扫一扫", R.mipmap.pic_tab_scan, R.mipmap.pic_tab_scan),
                ClientTabAct.tabItem("我的", R.mipmap.pic_tab_member_normal, R.mipmap.pic_tab_member_select)
            )
        ) { setCurrentItemIndex(it) }
        setCurrentItemIndex(0)
        ContextCompat.registerReceiver(this, mReceiver, IntentFilter(Configs.Keys.ACTION_UNREAD_COUNT), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun initListener() {}

    override fun initData() {
        // The order statistics reload on the ACTION_UNREAD_COUNT that pushes cause.
        if (isLogin) {
            mSocket = ClientTabAct.openSocket(this)
            loadUnreadCountAction()
        }
    }

    /**
     * Tab positions: 0 配送, 1 消息, 2 scan, 3 我的.
     */
    fun setCurrentItemIndex(index: Int) {
        if (mFragments[index] == null) {
            val bundle = Bundle()
            bundle.putBoolean("isCourierOrderScan", true)
            onIntent(StoreScanAct::class.java, bundle)
            return
        }
        mCurrentIndex = ClientTabAct.showTab(this, mTabAdapter!!, mFragments, mCurrentIndex, index)
    }

    private fun loadUnreadCountAction() {
        ClientTabAct.loadUnreadCount(this, mTabAdapter!!, 1)
    }

    override fun onDestroy() {
        ClientTabAct.closeSocket(this, mSocket)
        unregisterReceiver(mReceiver)
        super.onDestroy()
    }
}
