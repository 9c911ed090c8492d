package com.wt.smart_village.ui.message.adapter

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.image.ImageUtil
import com.wt.smart_village.R
import com.wt.smart_village.config.Configs

import org.json.JSONObject

/**
 * Chat records grouped by time: each item is {group_time_text, message_content:[message]}, and a
 * message is {type (0 text, 1 image), user_id, content (text, or image URL/path), user_nickname,
 * user_avatar}. Messages of the logged-in user are drawn on the send side.
 */
class ChatTimeAdapter(recyclerView: RecyclerView) :
    BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_chat_time) {

    interface IAvatarLongListener {
        fun onAvatarLongClick(model: JSONObject)
    }

    private var mAvatarLongClick: IAvatarLongListener? = null

    fun setMAvatarLongClick(listener: IAvatarLongListener) {
        mAvatarLongClick = listener
    }

    /** Number of messages in all the time groups. */
    val chatItemCount: Int
        get() = data.sumOf { it.optJSONArray("message_content")?.length() ?: 0 }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        helper.setText(R.id.textTime, model.optString("group_time_text"))
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = MessageAdapter(recyclerView)
        }
        val messages = ArrayList<JSONObject>()
        val jsonArray = model.optJSONArray("message_content")
        for (i in 0 until (jsonArray?.length() ?: 0)) {
            messages.add(jsonArray!!.optJSONObject(i))
        }
        (recyclerView.adapter as MessageAdapter).setData(messages)
    }

    /**
     * The messages of one time group.
     */
    private inner class MessageAdapter(recyclerView: RecyclerView) :
        BGARecyclerViewAdapter<JSONObject>(recyclerView) {

        private fun isSend(model: JSONObject) =
            model.optString("user_id") == SPUtils.getString(Configs.Keys.UID)

        override fun getItemViewType(position: Int): Int {
            val model = getItem(position)
            val isImage = model.optInt("type") == 1
            return if (isSend(model)) {
                if (isImage) R.layout.item_chat_send_img else R.layout.item_chat_send_text
            } else {
                if (isImage) R.layout.item_chat_receive_img else R.layout.item_chat_receive_text
            }
        }

        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            val isSend = isSend(model)
            val avatarView = helper.getImageView(R.id.imgAvatar)
            var avatar = model.optString("user_avatar")
            if (isSend && avatar.isEmpty()) {
                // Messages added before the server answers carry no avatar: use the own one.
                val userInfo = SPUtils.getString(Configs.Keys.USER_INFO)
                if (userInfo.isNotEmpty()) avatar = JSONObject(userInfo).optString("avatar")
            }
            if (avatar.isEmpty()) {
                avatarView.setImageResource(R.mipmap.pic_header_icon)
            } else {
                ImageUtil.getInstance().loadImage(avatarView.context, avatarView, avatar, R.mipmap.pic_header_icon)
            }
            if (!isSend) {
                helper.setText(R.id.textRole, model.optString("user_nickname"))
                // A long press on another member's head mentions them.
                avatarView.setOnLongClickListener {
                    mAvatarLongClick?.onAvatarLongClick(model)
                    true
                }
            }
            if (model.optInt("type") == 1) {
                val imgView = helper.getImageView(R.id.imgView)
                ImageUtil.getInstance().loadImage(imgView.context, imgView, model.optString("content"))
            } else {
                helper.setText(R.id.textMsg, model.optString("content"))
            }
        }
    }
}
