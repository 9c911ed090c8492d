/*
 * Binds each JSONObject row into the item_store_record layout. It sets the memo and time text,
 * then styles a label and a price based on is_create and on the loadType tag added by
 * StoreRecordAct. It also hides the divider under the last row.
 */
package com.wt.smart_village.ui.store.member.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.valtavia.library.utils.SPUtils
import com.wt.smart_village.R
import com.wt.smart_village.config.Configs
import org.json.JSONObject

class StoreRecordAdapter (recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_store_record) {
    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemLayout)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        helper.setText(R.id.textTitle, model.optString("memo"))
        helper.setText(R.id.textCreateTime, model.optString("createtime_text"))
        val tvTag = helper.getTextView(R.id.textLabel)
        // An is_create of 1 picks one label text and colour, and any other value picks the other;
        // in both branches, position 0 gets its own background drawable.
        if (model.optInt("is_create")==1) {
            tvTag.text = "发"
            tvTag.setTextColor(Color.parseColor("#E41919"))
            if (position==0) tvTag.setBackgroundResource(R.drawable.store_record_send_first_label)
            else tvTag.setBackgroundResource(R.drawable.store_record_send_label)
        }else {
            tvTag.text = "取"
            tvTag.setTextColor(Color.parseColor("#FF6600"))
            if (position==0) tvTag.setBackgroundResource(R.drawable.store_record_take_first_label)
            else tvTag.setBackgroundResource(R.drawable.store_record_take_label)
        }
        val tvPrice = helper.getTextView(R.id.textPrice)
        // Rows from the first tab show the label only when the stored user role is 2, read on
        // every bind with 1 as the default; all other rows hide the label and use a different
        // price colour.
        if (model.optInt("loadType")==1) {
            val role = SPUtils.getInt(Configs.Keys.USER_ROLE,1)
            if (role==2) tvTag.visibility = View.VISIBLE
            else tvTag.visibility = View.GONE
            tvPrice.text = model.optString("money")
            tvPrice.setTextColor(Color.parseColor("#01af21"))
        }else {
            tvTag.visibility = View.GONE
            tvPrice.text = model.optString("money")
            tvPrice.setTextColor(Color.parseColor("#F53030"))
        }
        // Hides the divider on whichever row is bound at the current last position.
        if (position == itemCount-1) helper.setVisibility(R.id.vLine,View.GONE)
        else helper.setVisibility(R.id.vLine,View.VISIBLE)
    }
}
