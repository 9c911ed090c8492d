/*
 * Runs the store-side main screen: a five-cell bottom tab bar whose cells map by position to the
 * fragments in mFragments, built and switched through the static helpers of ClientTabAct. Tapping
 * a cell calls setCurrentItemIndex. That either swaps fragments through ClientTabAct.showTab and
 * keeps the index it returns, or, for the middle cell, which has no fragment, opens StoreScanAct
 * as the imgScan button does. For a logged-in user initData opens a socket and loads the unread
 * badge of the 消息 tab, and a non-exported receiver reloads that badge on each broadcast. initView
 * must run before any unread load, because loadUnreadCountAction dereferences mTabAdapter with !!.
 * onDestroy closes the socket and unregisters the receiver.
 */
package com.wt.smart_village.ui.store.tab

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
import com.wt.smart_village.databinding.ActTabStoreBinding
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.client.home.MessageFragment
import com.wt.smart_village.ui.client.tab.ClientTabAct
import com.wt.smart_village.ui.client.tab.ClientTabAdapter
import com.wt.smart_village.ui.store.home.HomeStoreFragment
import com.wt.smart_village.ui.store.member.MemberStoreFragment
import com.wt.smart_village.ui.store.order.OrderStoreFragment
import com.wt.smart_village.ui.store.order.act.StoreScanAct
import com.wt.smart_village.utils.socket.WebSocketHelper

/**
 * Store home: tabs 首页/消息/(scan)/订单/我的. The middle cell lies under the raised scan button
 * imgScan, which scans a parcel into a new or existing order.
 */
class StoreTabAct : ProAct() {

    lateinit var tabBinding: ActTabStoreBinding
    private var mTabAdapter: ClientTabAdapter? = null
    /**
     * Slot i holds the fragment of tab position i, and the null in slot 2 is what marks the scan
     * cell. The fragments are created once with the activity and reused on every switch.
     */
    private val mFragments: Array<Fragment?> = arrayOf(HomeStoreFragment(), MessageFragment(false), null, OrderStoreFragment(), MemberStoreFragment())
    /**
     * Holds -1 until the first setCurrentItemIndex call, then whatever ClientTabAct.showTab
     * returned.
     */
    private var mCurrentIndex = -1
    /**
     * Stays null when the user is not logged in; closeSocket receives it as it is.
     */
    private var mSocket: WebSocketHelper? = null

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadUnreadCountAction()
        }
    }

    override fun getRootView(): View {
        tabBinding = ActTabStoreBinding.inflate(layoutInflater)
        return tabBinding.root
    }

    override fun initView() {
        setBackExit(true)
        tabBinding.imgScan.setImageResource(R.mipmap.pic_tab_scan)
        // The blank item with 0 icons only reserves the middle cell under imgScan; the tap
        // callback hands the cell position straight to setCurrentItemIndex.
        mTabAdapter = ClientTabAct.initTabBar(
            tabBinding.tabBar, arrayOf(
                ClientTabAct.tabItem("首页", R.mipmap.pic_tab_home_normal, R.mipmap.pic_tab_home_select),
                ClientTabAct.tabItem("消息", R.mipmap.pic_tab_message_normal, R.mipmap.pic_tab_message_select),
                ClientTabAct.tabItem("", 0, 0),
                ClientTabAct.tabItem("订单", R.mipmap.pic_tab_order_normal, R.mipmap.pic_tab_order_select),
                ClientTabAct.tabItem("我的", R.mipmap.pic_tab_member_normal, R.mipmap.pic_tab_member_select)
            )
        ) { setCurrentItemIndex(it) }
        setCurrentItemIndex(0)
        // Because the receiver is not exported, only broadcasts sent from inside the app reach
        // mReceiver; it is unregistered in onDestroy.
        ContextCompat.registerReceiver(this, mReceiver, IntentFilter(Configs.Keys.ACTION_UNREAD_COUNT), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun initListener() {
        tabBinding.imgScan.setOnClickListener { onScanAction() }
    }

    override fun initData() {
        if (isLogin) {
            mSocket = ClientTabAct.openSocket(this)
            loadUnreadCountAction()
        }
    }

    /**
     * Tab positions: 0 首页, 1 消息, 2 scan, 3 订单, 4 我的.
     */
    fun setCurrentItemIndex(index: Int) {
        // Position 2 opens the scanner and returns before showTab, so mCurrentIndex keeps the
        // previous tab. A position outside 0..4 throws ArrayIndexOutOfBoundsException.
        if (mFragments[index] == null) {
            onScanAction()
            return
        }
        mCurrentIndex = ClientTabAct.showTab(this, mTabAdapter!!, mFragments, mCurrentIndex, index)
    }

    private fun onScanAction() {
        val bundle = Bundle()
        bundle.putBoolean("isCreateOrder", true)
        onIntent(StoreScanAct::class.java, bundle)
    }

    private fun loadUnreadCountAction() {
        // 1 is the position of the 消息 tab, the one whose unread count is loaded.
        ClientTabAct.loadUnreadCount(this, mTabAdapter!!, 1)
    }

    override fun onDestroy() {
        ClientTabAct.closeSocket(this, mSocket)
        unregisterReceiver(mReceiver)
        super.onDestroy()
    }
}
