/*
 * Binds store order rows from JSON, choosing one of two layouts by "status". getItemViewType
 * returns a layout resource id as the view type, and the base adapter inflates it. A status of 1
 * therefore gets item_store_order_status1 filled by showOrderStatus1, and every other status gets
 * item_store_order filled by showOrderStatus. The same status check in fillData has to agree with
 * getItemViewType so that each fill method writes into its own layout.
 */
package com.wt.smart_village.ui.store.order.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.wt.smart_village.R
import com.wt.smart_village.utils.StringUtils
import org.json.JSONObject

class StoreOrderAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView) {

    override fun getItemViewType(position: Int): Int {
        val model = getItem(position)
        val status = model.optInt("status")
        if (status == 1) {
            return R.layout.item_store_order_status1
        }
        return R.layout.item_store_order
    }

    /**
     * The same five ids are registered for every view type, whichever of the two layouts the
     * holder uses.
     */
    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemLayout)
        helper.setItemChildClickListener(R.id.btnCancel)
        helper.setItemChildClickListener(R.id.btnCall)
        helper.setItemChildClickListener(R.id.btnScan)
        helper.setItemChildClickListener(R.id.btnReturn)
    }


    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        // 快递公司
        val expressCompanyText = model.optString("express_company_text")
        // Without an express company, the order number gets a plain label; otherwise the company
        // name and the order number are joined by a tab.
        if (expressCompanyText.isEmpty()) {
            helper.setText(R.id.textOrderSn, "订单号：" + model.optString("order_sn"))
        } else {
            helper.setText(R.id.textOrderSn, expressCompanyText + "\t" + model.optString("order_sn"))
        }

        // 订单状态
        val status = model.optInt("status")
        helper.getTextView(R.id.textStatus).text = model.optString("status_text")

        if (status == 1) {
            showOrderStatus1(helper, position, model)
        } else {
            showOrderStatus(helper, position, model)
        }
    }

    // 状态为1的订单
    private fun showOrderStatus1(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        val addressObj = model.optJSONObject("address")!!
        addressObj.optString("address", "")
        val userName = addressObj.optString("name", "")
        val mobile = addressObj.optString("mobile", "")
        // The user line is built as village, then tab and name, then a dash and the mobile's last
        // four characters. For example, village "A", name "B" and mobile "13800001234" give
        // "A\tB-1234". A mobile of four or fewer characters is appended whole, and an empty one
        // adds nothing.
        var villageName = addressObj.optString("village_text", "")
        if (userName.isNotEmpty()) {
            villageName = "$villageName\t$userName"
        }
        if (mobile.isNotEmpty()) {
            if (mobile.length > 4) {
                val m4 = mobile.substring(mobile.length - 4, mobile.length)
                villageName = "$villageName-$m4"
            } else {
                villageName = "$villageName-$mobile"
            }
        }
        helper.getTextView(R.id.textUserName).text = villageName

        // A pickup_method of 1 titles the code as phone tail digits; any other value titles it as
        // the pickup code.
        val pickupMethod = model.optInt("pickup_method")
        if (pickupMethod == 1) {
            helper.setText(R.id.textCodeTitle, "手机尾号")
        } else {
            helper.setText(R.id.textCodeTitle, "取件码")
        }

        val packageList = model.optJSONArray("package_list")
        // The code is cleared first because holders are reused, so an order without packages never
        // shows a previous row's code. Only the first package is read. If its pickup_basis is
        // empty, the tracking number is shown and the title above is overwritten.
        helper.setText(R.id.textCode, "")
        if (packageList?.length()!! > 0){
            val packageObj = packageList.optJSONObject(0)
            val code = packageObj.optString("pickup_basis")
            if (code.isNotEmpty()){
                helper.setText(R.id.textCode, code)
            } else {
                helper.setText(R.id.textCode, packageObj.optString("tracking_number"))
                helper.setText(R.id.textCodeTitle, "快递单号")
            }
        }

        val remarks = model.optString("remarks", "")
        // Empty remarks become "无"; the info text stacks the mobile, creation time and remarks on
        // three lines.
        val userRemarks = if (remarks.isEmpty()) "无" else remarks
        helper.setText(R.id.textReceiveInfo, "$mobile\n${model.optString("createtime_text")}\n$userRemarks")
        helper.setText(R.id.textPackageCount, "${model.optString("package_list_count")}个")


        if (model.optInt("status") == 1) {
            helper.setVisibility(R.id.btnCancel, View.VISIBLE)
            helper.setVisibility(R.id.btnCall, View.VISIBLE)
            helper.setVisibility(R.id.btnScan, View.VISIBLE)
        } else {
            helper.setVisibility(R.id.btnCancel, View.INVISIBLE)
            helper.setVisibility(R.id.btnCall, View.INVISIBLE)
            helper.setVisibility(R.id.btnScan, View.INVISIBLE)
        }
    }


    // 其他状态的订单
    private fun showOrderStatus(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        helper.getTextView(R.id.textStoreTitle).text = model.optString("title")
        helper.setText(R.id.textPackageInfo, "${model.optString("package_list_count")}个\n${model.optString("createtime_text")}")

        // Without a "delivery_personnel" object, the row shows a waiting-for-courier message and
        // blanks the mobile.
        val deliveryPersonnel = model.optJSONObject("delivery_personnel")
        if (deliveryPersonnel != null) {
            helper.setText(R.id.textCourierName, deliveryPersonnel.optString("nickname"))
            helper.setText(R.id.textMobile, deliveryPersonnel.optString("mobile"))
        } else {
            helper.setText(R.id.textCourierName, "等待配送人员接单...")
            helper.setText(R.id.textMobile, "")
        }

        // All three optional controls are hidden first, so a reused holder cannot keep one from an
        // earlier status. The when then reveals at most one: cancel for 2, return for 3, the price
        // block for 4, and none for any other status.
        helper.setVisibility(R.id.btnCancel, View.GONE)
        helper.setVisibility(R.id.btnReturn, View.GONE)
        helper.setVisibility(R.id.priceLayout, View.GONE)
        val orderStatus = model.optInt("status")
        when (orderStatus) {
            2 -> {
                helper.setVisibility(R.id.btnCancel, View.VISIBLE)
            }
            3 -> {
                helper.setVisibility(R.id.btnReturn, View.VISIBLE)
            }
            4 -> {
                helper.setVisibility(R.id.priceLayout, View.VISIBLE)
                helper.setText(R.id.textPrice, StringUtils.StringFormatToTwo(model.optString("site_division")))
            }
        }

    }


}
