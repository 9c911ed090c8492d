/*
 * Binds one courier order JSON object into each row of the item_courier_order layout. It also
 * registers seven child views as click targets, so a listener set on the adapter can react to taps
 * on the row and its buttons. fillData builds a heading from the express company and order number,
 * a joined address line, a contact line, the package count and a formatted price. It then shows
 * one of three button groups, chosen by the order's status code. Every button group is hidden
 * first, so a recycled row never keeps buttons left over from another status.
 */
package com.wt.smart_village.ui.courier.order.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.wt.smart_village.R
import com.wt.smart_village.utils.StringUtils

import org.json.JSONObject

class CourierOrderAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_courier_order) {

    /**
     * Taps on these ids reach the adapter's item-child click callback; a new button added to the
     * layout needs its id registered here before it can be clicked.
     */
    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemLayout)
        helper.setItemChildClickListener(R.id.btnReceive)
        helper.setItemChildClickListener(R.id.btnScan)
        helper.setItemChildClickListener(R.id.btnCall)
        helper.setItemChildClickListener(R.id.btnNavigation)
        helper.setItemChildClickListener(R.id.btnDelivery)
        helper.setItemChildClickListener(R.id.btnCompleteScan)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        // optString returns an empty string when the key is missing, so an order with no company
        // takes the first branch and gets a label prefix instead.
        val code = model.optString("express_company_text")
        if(code.isEmpty()){
            helper.setText(R.id.textOrderSn, "订单号：" + model.optString("order_sn"))
        }else{
            var orderName = model.optString("express_company_text")
            // Example: company "X" and order_sn "123" produce "X\t123", with the tab separating
            // the two parts.
            helper.setText(R.id.textOrderSn, orderName+"\t" + model.optString("order_sn"))
        }
        helper.setText(R.id.textStatus, model.optString("status_text"))
        helper.setText(R.id.textStoreTitle, model.optString("title"))
        // optJSONObject returns null when the key is missing or is not an object; that case blanks
        // both address views so a recycled row doesn't show another order's address.
        val address = model.optJSONObject("address")
        if(address != null){
            // the town is read but not shown
            address.optString("town_text","")
            var str = address.optString("village_text","")

            // join the non-empty parts with "+"
            var str1 = address.optString("group_text","")
            // Example: village "A", group "" and address "C" give "A+C"; an empty part adds no
            // separator, and no leading "+" appears when earlier parts are empty.
            str = if(str1.length>0){
                if(str.length>0) "$str+$str1" else str1
            }else{
                str
            }

            str1 = address.optString("address","")
            str = if(str1.length>0){
                if(str.length>0) "$str+$str1" else str1
            }else{
                str
            }
            helper.setText(R.id.textAddress, str)
            // address is non-null in this branch; a missing name or mobile becomes an empty string
            // on either side of the tab.
            helper.setText(R.id.textUserName, address?.optString("name") +"\t"+ address?.optString("mobile"))
        }else{
            helper.setText(R.id.textAddress, "")
            helper.setText(R.id.textUserName, "")
        }
        helper.setText(R.id.textPackageCount, model.optString("package_list_count"))
        helper.setText(R.id.textPrice, StringUtils.StringFormatToTwo(model.optString("running_errand_price")))
        // All three groups are hidden before the when, because statuses other than 0, 2 and 3 show
        // none of them and recycled views keep their earlier visibility.
        helper.setVisibility(R.id.btnLayout1, View.GONE)
        helper.setVisibility(R.id.btnLayout2, View.GONE)
        helper.setVisibility(R.id.btnLayout3, View.GONE)
        when (model.optInt("status")) {
            0 -> {
                helper.setVisibility(R.id.btnLayout1, View.VISIBLE)
            }
            2 -> {
                helper.setVisibility(R.id.btnLayout2, View.VISIBLE)
            }
            3 -> {
                helper.setVisibility(R.id.btnLayout3, View.VISIBLE)
                // A positive unpaid_amount swaps the delivery button for the complete-scan button;
                // a missing amount defaults to 0.0, which shows delivery.
                if (model.optDouble("unpaid_amount", 0.0) > 0) {
                    helper.setVisibility(R.id.btnDelivery, View.GONE)
                    helper.setVisibility(R.id.btnCompleteScan, View.VISIBLE)
                } else {
                    helper.setVisibility(R.id.btnDelivery, View.VISIBLE)
                    helper.setVisibility(R.id.btnCompleteScan, View.GONE)
                }
            }
        }

    }

}
