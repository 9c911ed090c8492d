/*
 * Lists one code per package, where each row is a single text view that also serves as the click
 * target.
 */
package com.wt.smart_village.ui.store.order.adapter

import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.wt.smart_village.R
import org.json.JSONObject

/**
 * 快递收件码适配器
 */
class StoreOrderReceiveCodeAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_order_receive_code) {

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemLayout)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {

        val textView = helper.getTextView(R.id.itemLayout)
        val code = model.optString("pickup_basis")

        // pickup_basis wins; if it is empty the row falls back to tracking_number, and optString
        // returns an empty string when that key is missing too.
        if (code.isNotEmpty()) {
            textView.text = code
        } else {
            textView.text = model.optString("tracking_number")
        }

    }

}
