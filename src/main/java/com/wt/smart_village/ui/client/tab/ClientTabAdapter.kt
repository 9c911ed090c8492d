/*
 * Binds bottom-tab items from JSON objects, each carrying a title, a drawable resource id, a
 * selected flag and badge data. The selected flag picks the title colour, and the badge shows
 * either a plain dot, a number, or nothing.
 */
package com.wt.smart_village.ui.client.tab

import android.graphics.Color

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.wt.smart_village.R

import org.json.JSONObject

class ClientTabAdapter(recyclerView: RecyclerView) :
    BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_tab_client) {
    /**
     * Taps on the tab are passed to the caller's item-child click listener.
     */
    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemTab)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        val isSelect = model.optBoolean("isSelect", false)
        val tabImage = helper.getImageView(R.id.tabImage)
        val tabTitle = helper.getTextView(R.id.tabTitle)


        tabTitle.text = model.optString("tabTitle")
        // tabImagePath holds an int resource id, not a path; a missing key yields 0.
        tabImage.setImageResource(model.optInt("tabImagePath"))

        if (isSelect) {
            tabTitle.setTextColor(Color.parseColor("#E41919"))
        } else {
            tabTitle.setTextColor(Color.parseColor("#788087"))
        }

        val pointLayout = helper.getView<BGABadgeRelativeLayout>(R.id.pointLayout)
        // The plain dot takes priority over the count. Otherwise num 3 shows the badge text "3",
        // and 0, negative or missing hides the badge.
        if (model.optBoolean("isShowPoint", false)) {
            pointLayout.showCirclePointBadge()
        } else {
            val num = model.optInt("num", 0)
            if (num > 0) {
                pointLayout.showTextBadge("" + num)
            } else {
                pointLayout.hiddenBadge()
            }
        }
    }
}
