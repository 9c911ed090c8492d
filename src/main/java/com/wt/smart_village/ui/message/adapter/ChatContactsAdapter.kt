package com.wt.smart_village.ui.message.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.valtavia.library.utils.image.ImageUtil
import com.wt.smart_village.R

import org.json.JSONObject

/**
 * One conversation of CHAT_CONTACTS_LIST_URL: {group_number, nickname (the other members),
 * avatars (their avatar URLs; up to 3 shown), content (last message), createtime_text,
 * unread_count}.
 */
class ChatContactsAdapter(recyclerView: RecyclerView) :
    BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_chat) {

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemLayout)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        helper.setText(R.id.textUserName, model.optString("nickname"))
        helper.setText(R.id.textMsg, model.optString("content"))
        helper.setText(R.id.textTime, model.optString("createtime_text"))

        val avatars = model.optJSONArray("avatars")
        val avatarCount = avatars?.length() ?: 0
        arrayOf(R.id.imgAvatar1, R.id.imgAvatar2, R.id.imgAvatar3).forEachIndexed { i, id ->
            val imageView = helper.getImageView(id)
            // Without avatars the first view keeps the default head.
            imageView.visibility = if (i < avatarCount || i == 0) View.VISIBLE else View.GONE
            if (i < avatarCount) {
                ImageUtil.getInstance().loadImage(imageView.context, imageView, avatars!!.optString(i), R.mipmap.pic_header_icon)
            } else {
                imageView.setImageResource(R.mipmap.pic_header_icon)
            }
        }

        val countLayout = helper.getView<BGABadgeLinearLayout>(R.id.countLayout)
        val count = model.optInt("unread_count")
        if (count > 0) {
            countLayout.showTextBadge(count.toString())
        } else {
            countLayout.hiddenBadge()
        }
    }
}
