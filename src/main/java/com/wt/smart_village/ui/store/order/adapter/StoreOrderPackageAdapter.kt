/*
 * Fills one row of an order's package list from a package JSONObject. The row shows a numbered
 * label, the code, the size, a recovery tip and a photo button, each set from the package's
 * fields. Text colours are set in both branches on every bind, so reused holders never keep an
 * earlier row's styling. The spec-change check runs last so that it can override the size colour
 * chosen by is_addition.
 */
package com.wt.smart_village.ui.store.order.adapter

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.wt.smart_village.R
import org.json.JSONObject

class StoreOrderPackageAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView,
        R.layout.item_store_order_details_package) {

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemLayout)
        helper.setItemChildClickListener(R.id.textPreImg)
    }


    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        val htv = helper.getTextView(R.id.textPackageIndex)
        // position is zero-based, so the first row reads as package 1.
        htv.text = "包裹${position + 1}"
        val tvCodeTitle = helper.getTextView(R.id.textCodeTitle)
        val tvCode = helper.getTextView(R.id.textCode)
        val trackingNumber = model.optString("tracking_number")
        // A tracking number takes priority. Only without one does pickup_method pick the title (1
        // for phone tail digits, anything else the receipt code), with pickup_basis as the code.
        if (trackingNumber.isNotEmpty()) {
            tvCodeTitle.text = "快递单号"
            tvCode.text = trackingNumber
        } else {
            val pickupMethod = model.optInt("pickup_method")
            if (pickupMethod == 1) {
                tvCodeTitle.text = "手机尾号"
            } else {
                tvCodeTitle.text = "收货码"
            }
            tvCode.text = model.optString("pickup_basis")
        }
        val htvSizeTitle = helper.getTextView(R.id.textPackageSizeTitle)
        val htvSize = helper.getTextView(R.id.textPackageSize)
        htvSize.text = model.optString("delivery_size_text")

        // Added packages (is_addition 1) get #E41919 on all five texts; other packages get #000000
        // for values and #666666 for titles.
        if (model.optInt("is_addition", 0) == 1) {
            htv.setTextColor(Color.parseColor("#E41919"))
            tvCodeTitle.setTextColor(Color.parseColor("#E41919"))
            tvCode.setTextColor(Color.parseColor("#E41919"))
            htvSizeTitle.setTextColor(Color.parseColor("#E41919"))
            htvSize.setTextColor(Color.parseColor("#E41919"))

        } else {
            htv.setTextColor(Color.parseColor("#000000"))
            tvCodeTitle.setTextColor(Color.parseColor("#666666"))
            tvCode.setTextColor(Color.parseColor("#000000"))
            htvSizeTitle.setTextColor(Color.parseColor("#666666"))
            htvSize.setTextColor(Color.parseColor("#000000"))
        }

        val isRecovery = model.optInt("is_recovery")
        if (isRecovery == 1) {
            helper.setVisibility(R.id.textRecoveryTips, View.VISIBLE)
        } else {
            helper.setVisibility(R.id.textRecoveryTips, View.GONE)
        }

        // textPreImg is registered for child clicks but is only visible when the package has an
        // image URL, so its tap can only happen then.
        val packageImgUrl = model.optString("package_image", "")
        if (packageImgUrl.isNotEmpty()) {
            helper.setVisibility(R.id.textPreImg, View.VISIBLE)
        } else {
            helper.setVisibility(R.id.textPreImg, View.GONE)
        }

        // 规格有改变
        val specAltered = model.optInt("is_update_money")
        val textOriginalSize = helper.getTextView(R.id.textOriginalSize)
        // An is_update_money of 1 colours the size #E41919 even on a non-added row and shows the
        // original spec text beneath it.
        if (specAltered == 1) {
            htvSize.setTextColor(Color.parseColor("#E41919"))
            textOriginalSize.visibility = View.VISIBLE
            textOriginalSize.text = "*原单中为${model.optString("original_standard_text")}"
        } else {
            textOriginalSize.visibility = View.GONE
        }


    }


}
