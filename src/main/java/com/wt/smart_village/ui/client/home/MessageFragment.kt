package com.wt.smart_village.ui.client.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.FragmentTabClientMessageBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.pro.ProFragment
import com.wt.smart_village.ui.message.act.ChatAct
import com.wt.smart_village.ui.message.act.MessageListAct
import com.wt.smart_village.ui.message.adapter.ChatContactsAdapter

import java.util.ArrayList

import org.json.JSONObject

class MessageFragment(val isShowBack: Boolean = false) : ProFragment() {
    lateinit var messageBinding: FragmentTabClientMessageBinding
    var mContactsAdapter: ChatContactsAdapter? = null

    override fun getRootView(inflater: LayoutInflater): View {
        messageBinding = FragmentTabClientMessageBinding.inflate(inflater)
        return messageBinding.root
    }

    override fun initView() {
        showLightMode()
        messageBinding.titleBarLayout.setPadding(0, getStatusBarHeight() + App.dp2px(10f), 0, 0)
        initRefreshLayout()
        initRecyclerView()
        registerRefreshReciver()
        setBackVisibility()
        messageBinding.serviceLayout.visibility = View.GONE
    }

    override fun initListener() {
        messageBinding.run {
            imgBack.setOnClickListener { (context as ProAct).finish() }
            textUnreadCount.setOnClickListener {
                showLoading("")
                readMessageAction()
            }

            systemLayout.setOnClickListener {
                val args = Bundle()
                args.putInt("msgType", 1)
                onIntent(MessageListAct::class.java, args)
            }

            serviceLayout.setOnClickListener {
                val args = Bundle()
                args.putInt("msgType", 2)
                onIntent(MessageListAct::class.java, args)
            }
        }
    }

    override fun initData() {
        showLoading("")
        loadContactsListAction()
    }

    override fun processLogic(savedInstanceState: Bundle?) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8888) {
            (context as ProAct).sendBroadcast(Configs.Keys.ACTION_UNREAD_COUNT)
        }
    }

    //-----------------------------------------------------------------------------------
    private fun initRefreshLayout() {
        messageBinding.refreshLayout.setEnableLoadMore(false)
        messageBinding.refreshLayout.setEnableAutoLoadMore(false)
        messageBinding.refreshLayout.setOnRefreshListener { loadContactsListAction() }

        //去掉加载
        messageBinding.refreshLayout.setOnLoadMoreListener { messageBinding.refreshLayout.finishLoadMore() }
    }

    fun initRecyclerView() {
        messageBinding.recyclerView.setHasFixedSize(true)
        messageBinding.recyclerView.setNestedScrollingEnabled(false)
        messageBinding.recyclerView.setFocusableInTouchMode(false)
        messageBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mContactsAdapter = ChatContactsAdapter(messageBinding.recyclerView)
        mContactsAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val itemObj = mContactsAdapter!!.getItem(position)
            when (view.id) {
                R.id.itemLayout -> {
                    val args = Bundle()
                    args.putString("chatId", itemObj.optString("group_number"))
                    onIntentForResult(ChatAct::class.java, args, 8888)
                }
            }
        }
        messageBinding.recyclerView.adapter = mContactsAdapter
    }

    fun setBackVisibility() {
        if (isShowBack) {
            messageBinding.imgBack.visibility = View.VISIBLE
        } else {
            messageBinding.imgBack.visibility = View.GONE
        }
    }

    private fun setAllUnreadMessageCount(count: String) {
        messageBinding.textUnreadCount.text = "全部已读 ($count)"
    }

    private fun setSystemMsg(obj: JSONObject) {
        val count = obj.optInt("unread_count")
        if (count > 0) {
            messageBinding.countLayout.showTextBadge(count.toString())
        } else {
            messageBinding.countLayout.hiddenBadge()
        }
        val content = obj.optString("content")
        if (content == "null" || content.isEmpty()) {
            messageBinding.textSystemMsg.text = "暂无新的系统消息"
        } else {
            messageBinding.textSystemMsg.text = content
        }
    }

    private fun setContactsList(list: ArrayList<JSONObject>) {
        mContactsAdapter!!.setData(list)
    }

    //----------------------------------------------------------------------------------
    private fun loadContactsListAction() {
        val params = JSONObject()
        onPostRequest2JsonAction(HttpUrls.CHAT_CONTACTS_LIST_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val data = resObj!!.optJSONObject("data")
                data!!.optInt("total")
                //list
                val jsonArray = data.optJSONArray("list")
                val list: ArrayList<JSONObject> = ArrayList()
                val length = jsonArray.length()
                for (i in 0 until length) {
                    val itemObj = jsonArray.optJSONObject(i)
                    list.add(itemObj)
                }
                setContactsList(list)

                //message
                val sysMsg = data.optJSONObject("message")
                setSystemMsg(sysMsg)
                //unread count
                val allUnreadCount = data.optString("all_unread_count")
                setAllUnreadMessageCount(allUnreadCount)
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {
                messageBinding.refreshLayout.finishRefresh()
            }
        })

    }

    private fun readMessageAction() {
        val params = JSONObject()
        params.put("type", 1)
        onPostRequest2JsonAction(HttpUrls.MESSAGE_READ_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                sendBroadcast(Configs.Keys.ACTION_UNREAD_COUNT)
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestFinish() {
            }
        })
    }

    /**
     * 刷新消息
     */
    private fun registerRefreshReciver() {
        mRecevier = RefreshMessagerRecevier(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction(Configs.Keys.ACTION_UNREAD_COUNT)
        requireActivity().registerReceiver(mRecevier, intentFilter)
    }

    /**
     * 消息更新监听
     *
     * @param intent 消息类型
     */
    private fun onRecevierEvent(intent: Intent) {
        if (intent.action == Configs.Keys.ACTION_UNREAD_COUNT) {
            loadContactsListAction()
        }
    }

    private var mRecevier: RefreshMessagerRecevier? = null

    //--------------------------------------------------------------------------------
    class RefreshMessagerRecevier(var fragment: MessageFragment) : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            fragment.onRecevierEvent(intent)
        }

    }

    override fun onDestroy() {
        if (mRecevier != null) requireActivity().unregisterReceiver(mRecevier)
        super.onDestroy()
    }

}
