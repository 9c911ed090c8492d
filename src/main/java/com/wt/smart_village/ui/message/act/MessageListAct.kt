/*
 * Shows a paged list of messages of one category, chosen by the msgType extra, and fetches them
 * from the server 30 at a time into a pull-to-refresh list. initData and the refresh and load-more
 * listeners set mPage and then call loadMessageListAction. Its result goes to setMessageList,
 * which either replaces or appends to the adapter, and a failed load-more rolls mPage back.
 * Tapping a row or the toolbar text posts a read request for one message or for all of them, then
 * refreshes the row or reloads the list, fetches the counts again and sends a broadcast. The
 * nested adapter binds each JSON message and toggles its content between two lines and the full
 * text.
 */
package com.wt.smart_village.ui.message.act

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.badgeview.BGABadgeTextView
import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGARecyclerViewHolder
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.IncludeRecyclerviewListBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.client.order.act.OrderDetailsAct
import com.wt.smart_village.ui.courier.order.act.CourierOrderDetailsAct
import com.wt.smart_village.ui.store.order.act.StoreOrderDetailsAct
import com.wt.smart_village.utils.recyclerview.LinearSpacingItemDecoration

import java.util.ArrayList

import org.json.JSONObject

/**
 * 消息列表
 */
class MessageListAct: ProAct(){

    /**
     * Assigned in getRootView; every other method reaches the views through it, so they must run
     * after it.
     */
    lateinit var msgBinding: IncludeRecyclerviewListBinding

    /**
     * Created in initRecyclerView; the non-null assertions used elsewhere depend on that having
     * run.
     */
    var mAdapter: MessageAdapter? = null
    /**
     * One-based page number sent as page. It is reset to 1 to replace the list and raised by one
     * for load-more, and setMessageList reads it to choose between setData and addMoreData.
     */
    var mPage = 1

    override fun getRootView(): View {
        msgBinding = IncludeRecyclerviewListBinding.inflate(layoutInflater)
        return msgBinding.root
    }

    override fun initView() {
        // msgType 1, which is also the default when the extra is absent, titles the screen as
        // system messages; any other value titles it as service notices.
        if (getMsgType()==1){
            setTitle("系统消息")
        }else{
            setTitle("服务通知")
        }
        // Placeholder count until loadMessageUnreadCountAction returns and setMessageUnreadCount
        // rewrites it.
        setRightText("全部已读（0）")
        setLineColor(Color.parseColor("#F2F6FE"))
        initRefreshLayout()
        initRecyclerView()
    }

    override fun initListener() {
        toolbarRight.setOnClickListener {
            showLoading("")
            // -1 stands for no single row, so readMessageAction sends no message_id and reloads
            // page 1 on success.
            readMessageAction(-1)
        }
    }

    override fun initData() {
        showLoading("")
        mPage = 1
        loadMessageListAction()
        // The counts request runs alongside the first page, and the two callbacks may finish in
        // either order.
        loadMessageUnreadCountAction()
    }

    private fun initRefreshLayout() {
        msgBinding.refreshLayout.setEnableLoadMore(true)
        msgBinding.refreshLayout.setEnableRefresh(true)
        msgBinding.refreshLayout.setOnRefreshListener{
            mPage = 1
            loadMessageListAction()
        }
        msgBinding.refreshLayout.setOnLoadMoreListener {
            // Raised before the request; onRequestError in loadMessageListAction undoes it if the
            // page fails.
            mPage++
            loadMessageListAction()
        }
    }

    private fun initRecyclerView() {

        // Hidden until setMessageList knows whether the list is empty.
        msgBinding.emptyLayout.emptyLayout.visibility = View.GONE
        val spacing = App.dp2px(10f)
        val padding = App.dp2px(10f)
        msgBinding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(0,0,0,spacing))
        msgBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = MessageAdapter(msgBinding.recyclerView)
        msgBinding.recyclerView.adapter = this.mAdapter
        msgBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        this.mAdapter!!.setOnItemChildClickListener(object :BGAOnItemChildClickListener{
            override fun onItemChildClick(
                parent: ViewGroup?,
                childView: View?,
                position: Int
            ) {
                val item = mAdapter!!.getItem(position)
                // Only itemLayout is registered in MessageAdapter.setItemChildListener, so it is
                // the only id handled here.
                when(childView!!.id){
                    R.id.itemLayout->{
                        // The message is marked read on the server whether or not it leads to an
                        // order screen.
                        readMessageAction(position)
                        // Only type 1 messages navigate. jump_id is passed as orderId, and role 1
                        // opens OrderDetailsAct, role 2 opens StoreOrderDetailsAct, and any other
                        // value opens CourierOrderDetailsAct.
                        if (item.optInt("type")==1){
                            val bundle = Bundle()
                            bundle.putString("orderId",item.optString("jump_id"))
                            when (getUserRole()) {
                                1 -> {
                                    onIntent(OrderDetailsAct::class.java, bundle)
                                }

                                2 -> {
                                    onIntent(StoreOrderDetailsAct::class.java, bundle)
                                }

                                else -> {
                                    onIntent(CourierOrderDetailsAct::class.java, bundle)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    private fun getMsgType():Int{
        val bundle = intent.extras
        // Without extras, or without the key, the type is 1.
        if (bundle==null) return 1
        return bundle.getInt("msgType",1)
    }

    private fun setMessageUnreadCount(obj: JSONObject){
        val unread_count = obj.optInt("unread_count",0)
        val message_count = obj.optInt("message_count",0)
        val chat_unread_count = obj.optInt("chat_unread_count",0)
        // A missing field gives 0, and a message_count of 5 shows as 全部已读（5）.
        setRightText("全部已读（${message_count}）")
    }

    private fun setMessageList(totalCount:Int,list:ArrayList<JSONObject>){
        // Page 1 replaces the data so a refresh drops the old rows; later pages are appended.
        if (mPage==1){
            mAdapter!!.setData(list)
        }else{
            mAdapter!!.addMoreData(list)
        }

        // Once the adapter holds total rows, for example 60 after two pages of 30 with a total of
        // 60, load-more is switched off.
        if (mAdapter!!.itemCount>=totalCount){
            msgBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }

        // Swaps the list for the empty view when no rows remain, including after a refresh that
        // returns none.
        if (mAdapter!!.itemCount==0){
            msgBinding.emptyLayout.emptyLayout.visibility = View.VISIBLE
            msgBinding.recyclerView.visibility = View.GONE
        }else{
            msgBinding.emptyLayout.emptyLayout.visibility = View.GONE
            msgBinding.recyclerView.visibility = View.VISIBLE
        }

    }

    fun loadMessageListAction(){
        val map = JSONObject()
        // The request body holds the page number, a fixed size of 30 and the message type from the
        // intent.
        map.put("page",mPage)
        map.put("limit",30)
        map.put("type",getMsgType())
        onPostRequest2JsonAction(HttpUrls.MESSAGE_LIST_URL,map,object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                // total is the server's count of all messages of this type, and setMessageList
                // compares it with the adapter size.
                val total = dataObj.optInt("total")
                val items = dataObj.optJSONArray("list")
                val datas = ArrayList<JSONObject>()
                for (i in 0 until items.length()){
                    val item = items.optJSONObject(i)
                    // Each row starts collapsed. The adapter reads isOpen with optBoolean, which
                    // also accepts this string form.
                    item.put("isOpen","false")
                    datas.add(item)
                }
                setMessageList(total,datas)
            }
            override fun onRequestError(resObj: JSONObject?) {
                // Undoes the increment from load-more so the next attempt asks for the same page;
                // page 1 is never decreased.
                if (mPage>1){
                    mPage--
                }
            }
            override fun onRequestFinish() {
                // Runs after both success and error, so the refresh and load-more indicators stop
                // in either case.
                msgBinding.refreshLayout.finishRefresh()
                msgBinding.refreshLayout.finishLoadMore()
            }
        })
    }

    fun loadMessageUnreadCountAction(){
        val map = JSONObject()
        onPostRequest2JsonAction(HttpUrls.MESSAGE_UNREAD_COUNT_URL,map,object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                setMessageUnreadCount(dataObj)
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestFinish() {
            }
        })
    }

    private fun readMessageAction(position:Int){
        val params = JSONObject()
        params.put("type", 0)
        // With a real position only that message's id is sent; -1 sends only the type.
        if (position!=-1){
            params.put("message_id", mAdapter!!.getItem(position).optString("id"))
        }
        onPostRequest2JsonAction(HttpUrls.MESSAGE_READ_URL,params,object : IRequestCallback{
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // Updates the local row instead of reloading. Setting is_see to 1 hides the badge,
                // and the payload sends the adapter down its partial bind path.
                if (position!=-1){
                    mAdapter!!.getItem(position).put("is_see",1)
                    mAdapter!!.notifyItemChanged(position,"upload-open")
                }else{
                    // After all messages are marked read, page 1 is reloaded so every row picks up
                    // the server's is_see.
                    mPage = 1
                    loadMessageListAction()
                }
                loadMessageUnreadCountAction()
                // Lets other screens know that the unread counts changed.
                sendBroadcast(Configs.Keys.ACTION_UNREAD_COUNT)
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestFinish() {
            }
        })
    }

    //======================================适配器======================================
    class MessageAdapter(recyclerView: RecyclerView?) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_message_list) {
        /**
         * Left empty because binding happens in the onBindViewHolder overrides below.
         */
        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {}

        override fun setItemChildListener(
            helper: BGAViewHolderHelper,
            viewType: Int
        ) {
            // Registers itemLayout so taps reach the activity's BGAOnItemChildClickListener.
            helper.setItemChildClickListener(R.id.itemLayout)
        }

        override fun onBindViewHolder(
            holder: BGARecyclerViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            super.onBindViewHolder(holder, position, payloads)
            // No payload means a full bind. A payload such as upload-open only reapplies the
            // expand state and the read badge and leaves the texts alone.
            if (payloads.isEmpty()){
                onBindViewHolder(holder, position)
                return
            }else{
                val helper = holder.getViewHolderHelper()
                val mData = getItem(position)
                val tvContent = helper.getTextView(R.id.textContent)
                val tvOpen = helper.getTextView(R.id.textOpen)
                // Expanded rows have no ellipsis and span several lines; collapsed rows show at
                // most two lines ending in an ellipsis.
                if (mData.optBoolean("isOpen",false)){
                    tvOpen.text="收起"
                    tvContent.ellipsize = null
                    tvContent.isSingleLine = false
                }else{
                    tvOpen.text="展开"
                    tvContent.ellipsize = TextUtils.TruncateAt.END
                    tvContent.maxLines = 2
                }

                val textTitle = helper.getView(R.id.textTitle) as BGABadgeTextView
                if (mData.optInt("is_see",0)>0){
                    textTitle.hiddenBadge()
                }else{
                    textTitle.showCirclePointBadge()
                }
            }
        }

        /**
         * Full bind: sets the title, content and time from the JSON fields, the badge from is_see
         * and the expand state from isOpen.
         */
        override fun onBindViewHolder(viewHolder: BGARecyclerViewHolder, position: Int) {
            super.onBindViewHolder(viewHolder, position)
            val helper = viewHolder.getViewHolderHelper()
            val mData = getItem(position)
            val textTitle = helper.getView(R.id.textTitle) as BGABadgeTextView
            textTitle.text = mData.optString("title")
            if (mData.optInt("is_see",0)>0){
                textTitle.hiddenBadge()
            }else{
                textTitle.showCirclePointBadge()
            }
            val tvContent = helper.getTextView(R.id.textContent)
            tvContent.text = mData.optString("content")
            val tvTime = helper.getTextView(R.id.textTime)
            tvTime.text = mData.optString("createtime_text")

            val tvOpen = helper.getTextView(R.id.textOpen)
            val isOpen = mData.optBoolean("isOpen",false)
            if (isOpen){
                tvOpen.text="收起"
                tvContent.ellipsize = null
                tvContent.isSingleLine = false
            }else{
                tvOpen.text="展开"
                tvContent.ellipsize = TextUtils.TruncateAt.END
                tvContent.maxLines = 2
            }

            val openLayout = helper.getView(R.id.openLayout) as LinearLayout
            openLayout.setOnClickListener {
                // Flips the stored flag on the model and rebinds only the expand state through the
                // payload path.
                mData.put("isOpen",!isOpen)
                notifyItemChanged(position,"upload-open")
            }
            // lineCount is known only after layout, so the check is posted. The toggle shows only
            // when the text reaches two lines, so one-line content hides it.
            tvContent.post{
                if (tvContent.lineCount>=2){
                    openLayout.visibility = View.VISIBLE
                }else{
                    openLayout.visibility = View.GONE
                }
            }
        }
    }
}
