/*
 * Binds one tab JSON object into the item_courier_order_tab layout. It shows the tab's title and
 * count, colors the count and unit by the tab's id, and picks a background from its isSelect flag.
 * Only itemLayout is registered for child clicks, and the background here only follows the model's
 * flag; tapping does not change it in this code.
 */
package com.wt.smart_village.ui.courier.order.adapter

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.wt.smart_village.R

import org.json.JSONObject

class CourierOrderBrandAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_courier_order_tab) {

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemLayout)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        helper.setText(R.id.textTitle, model.optString("title"))
        // optInt gives 0 for a missing or non-numeric id, so such a tab takes the same color as id
        // 0.
        val id = model.optInt("id")
        val textCount = helper.getTextView(R.id.textCount)
        textCount.text = model.optString("count")
        val textUnit = helper.getTextView(R.id.textUnit)

        // Ids 0, 2 and 3 each get their own color, and every other id shares one fallback color;
        // the count and unit always get the same color.
        when (id) {
            0-> {
                textCount.setTextColor(Color.parseColor("#E25151"))
                textUnit.setTextColor(Color.parseColor("#E25151"))
            }
            2-> {
                textCount.setTextColor(Color.parseColor("#12C795"))
                textUnit.setTextColor(Color.parseColor("#12C795"))
            }
            3-> {
                textCount.setTextColor(Color.parseColor("#FC6B17"))
                textUnit.setTextColor(Color.parseColor("#FC6B17"))
            }
            else-> {
                textCount.setTextColor(Color.parseColor("#536CFF"))
                textUnit.setTextColor(Color.parseColor("#536CFF"))
            }
        }

        val layout = helper.getView(R.id.itemLayout) as LinearLayout
        // Both branches set a background, so a recycled row never keeps the previous row's
        // selection look.
        if(model.optBoolean("isSelect", false)){
            layout.setBackgroundResource(R.drawable.base_radius_fill_fff7f7_4)
        }else{
            layout.setBackgroundResource(R.drawable.base_radius_fill_white_5)
        }
    }

}
