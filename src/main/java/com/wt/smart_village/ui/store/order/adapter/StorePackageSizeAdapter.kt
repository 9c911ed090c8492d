/*
 * Renders the package-size choices in StoreAddPackageAdapter's nested grid, one tappable label per
 * JSONObject showing its "nickname". Each label is drawn as selected or not from the "isSelect"
 * flag, which the parent's tap handler writes into these same objects before redrawing.
 */
package com.wt.smart_village.ui.store.order.adapter

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.wt.smart_village.R
import org.json.JSONObject

class StorePackageSizeAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView,
        R.layout.item_store_add_package_size) {

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.textPackageSize)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        val textSize = helper.getTextView(R.id.textPackageSize)
        textSize.text = model.optString("nickname")
        // A missing flag reads as false, so sizes appear unselected until a tap sets one.
        val isSelect = model.optBoolean("isSelect", false)
        if (isSelect) {
            textSize.setBackgroundResource(R.drawable.base_radius_fill_fff7f7_4)
            textSize.setTextColor(Color.parseColor("#e41919"))
        } else {
            textSize.setBackgroundResource(R.drawable.base_radius_fill_f3f5f9_4)
            textSize.setTextColor(Color.parseColor("#363636"))
        }
    }


}
