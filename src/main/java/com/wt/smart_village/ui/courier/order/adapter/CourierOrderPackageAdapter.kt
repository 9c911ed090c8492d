/*
 * Binds one package JSON object into the order-details package layout. It chooses which identifier
 * to show: the tracking number, or else the pickup basis with a label set by the pickup method. It
 * colors the code and size texts by is_addition and toggles the scan mark, recovery tip and
 * image-preview link from flags. The is_update_money block runs last and overrides the size color
 * set earlier, so moving it up would lose that highlight. Only itemLayout and textPreImg are
 * registered as click targets.
 */
package com.wt.smart_village.ui.courier.order.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.wt.smart_village.R

import org.json.JSONObject

class CourierOrderPackageAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_courier_order_details_package) {

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemLayout)
        helper.setItemChildClickListener(R.id.textPreImg)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        val textCodeTitle = helper.getTextView(R.id.textCodeTitle)
        val textCode = helper.getTextView(R.id.textCode)
        val trackingNumber = model.optString("tracking_number", "")
        // A tracking number takes priority; only when it is empty does pickup_method pick the
        // label, where 1 gives one label and any other value, including a missing one, gives the
        // other.
        if(trackingNumber.length > 0){
            textCodeTitle.text = "快递单号"
            textCode.text = trackingNumber
        }else{
            if(model.optInt("pickup_method") == 1){
                textCodeTitle.text = "手机尾号"
            }else{
                textCodeTitle.text = "取件码"
            }
            textCode.text = model.optString("pickup_basis")
        }

        val textPackageSizeTitle = helper.getTextView(R.id.textPackageSizeTitle)
        val textPackageSize = helper.getTextView(R.id.textPackageSize)
        textPackageSize.text = model.optString("delivery_size_text")
        // When is_addition is 1, all four texts take one highlight color; otherwise titles and
        // values get separate colors, so recycled rows are reset in both cases.
        if (model.optInt("is_addition", 0) == 1) {
            textCodeTitle.setTextColor(Color.parseColor("#E41919"))
            textCode.setTextColor(Color.parseColor("#E41919"))
            textPackageSizeTitle.setTextColor(Color.parseColor("#E41919"))
            textPackageSize.setTextColor(Color.parseColor("#E41919"))
        } else {
            textCodeTitle.setTextColor(Color.parseColor("#666666"))
            textCode.setTextColor(Color.parseColor("#000000"))
            textPackageSizeTitle.setTextColor(Color.parseColor("#666666"))
            textPackageSize.setTextColor(Color.parseColor("#000000"))
        }

        val imgSelect = helper.getImageView(R.id.imgSelect)
        if (model.optInt("is_scan", 0) == 1) {
            imgSelect.visibility = View.VISIBLE
        } else {
            imgSelect.visibility = View.GONE
        }

        if (model.optInt("is_recovery") == 1) {
            helper.setVisibility(R.id.textRecoveryTips, View.VISIBLE)
        } else {
            helper.setVisibility(R.id.textRecoveryTips, View.GONE)
        }



        // Only whether package_image is empty is checked; its content is not parsed here, and any
        // non-empty value shows the preview link.
        val packageImgUrlArray = model.optString("package_image", "")
        if(packageImgUrlArray.isNotEmpty()){
            helper.setVisibility(R.id.textPreImg, View.VISIBLE)
        }else{
            helper.setVisibility(R.id.textPreImg, View.GONE)
        }

        // Example: is_addition 0 and is_update_money 1 leave the size title in the plain color but
        // turn the size value to the highlight color, and show the original size note below it.
        if(model.optInt("is_update_money") == 1){
            textPackageSize.setTextColor(Color.parseColor("#E41919"))
            var textOriginalSize = helper.getTextView(R.id.textOriginalSize)
            textOriginalSize.visibility = View.VISIBLE
            textOriginalSize.text = "*原单中为${model.optString("original_standard_text")}"
        }else{
            helper.getTextView(R.id.textOriginalSize).visibility = View.GONE
        }

    }

}
