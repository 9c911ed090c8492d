/*
 * Binds one order card per JSON object in a list, choosing the card's layout from the order's
 * integer status. Status 1 and 7 show the order's packages as a three-column grid of codes, and
 * every other status shows a courier block plus a one-column list of tracking entries. Both lists
 * are driven by the nested ReceiveAdapter, which reads the order status copied into each package
 * object to pick the row layout. Buttons and delivery-time text are first hidden, then re-shown
 * per status.
 */
package com.wt.smart_village.ui.client.order.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.ui.client.order.act.OrderDetailsAct
import com.wt.smart_village.utils.StringUtils
import com.wt.smart_village.utils.recyclerview.GridSpacingItemDecoration

import org.json.JSONObject

class OrderAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_order) {
    /**
     * Registering these ids sends taps on them to whatever item-child click listener the caller
     * sets on this adapter; the handling is not done here.
     */
    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemLayout)
        helper.setItemChildClickListener(R.id.btnConfirm)
        helper.setItemChildClickListener(R.id.btnPay)
        helper.setItemChildClickListener(R.id.btnComment)
        helper.setItemChildClickListener(R.id.textCall)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        // When a courier company name is present, the order-number label is replaced by that name
        // followed by a tab and the order number.
        val tempExpressCompany = model.optString("express_company_text")
        if (tempExpressCompany.isEmpty()) {
            helper.setText(R.id.textOrderSn, "订单号：" + model.optString("order_sn"))
        } else {
            helper.setText(R.id.textOrderSn, tempExpressCompany + "\t" + model.optString("order_sn"))
        }
        val status = model.optInt("status")
        helper.getTextView(R.id.textStatus).text = model.optString("status_text")
        helper.getTextView(R.id.textStationTitle).text = model.optString("title")
        helper.setText(R.id.textPrice, StringUtils.StringFormatToTwo(model.optString("pay_price")))
        // The status is written into each package object itself, because ReceiveAdapter sees only
        // package objects and needs the status to choose between code and tracking layouts. A
        // missing or empty package_list leaves tempList empty, so the nested list shows no rows.
        val packageList = model.optJSONArray("package_list")
        val tempList = ArrayList<JSONObject>()
        if (packageList != null && packageList.length() > 0) {
            for (i in 0 until packageList.length()) {
                val tempObj = packageList.optJSONObject(i)
                tempObj.put("status", status)
                tempList.add(tempObj)
            }
        }
        val rvReceiveCode = helper.getView<RecyclerView>(R.id.rvReceiveCode)
        val sortedLayout = helper.getView<LinearLayout>(R.id.sortedLayout)
        // Status 1 or 7 takes the grid branch; every other value, including 0 for a missing
        // status, takes the courier and tracking branch.
        if (status == 1 || status == 7) {
            rvReceiveCode.visibility = View.VISIBLE
            sortedLayout.visibility = View.GONE
            helper.setVisibility(R.id.courierLayout, View.GONE)

            rvReceiveCode.setHasFixedSize(true)
            rvReceiveCode.isNestedScrollingEnabled = false
            rvReceiveCode.setFocusableInTouchMode(false)
            // Row views are recycled, so this RecyclerView may already carry the spacing
            // decoration from an earlier bind; adding it again would stack the spacing.
            if (rvReceiveCode.itemDecorationCount == 0) {
                val spacing = App.dp2px(10f)
                rvReceiveCode.addItemDecoration(GridSpacingItemDecoration(3, spacing, false))
            }
            // A new layout manager and adapter are created on every bind, replacing whatever the
            // recycled view held.
            rvReceiveCode.layoutManager = GridLayoutManager(mContext, 3)
            val receiveAdapter = ReceiveAdapter(rvReceiveCode)
            rvReceiveCode.adapter = receiveAdapter
            rvReceiveCode.itemAnimator = DefaultItemAnimator()
            receiveAdapter.setData(tempList)
            // Tapping any package cell opens the order details screen with the outer order's id,
            // whichever package was tapped.
            receiveAdapter.setOnItemChildClickListener { parent, childView, position ->
                val item = receiveAdapter.getItem(position)
                when (childView.id) {
                    R.id.itemLayout -> {
                        val bundle = Bundle()
                        bundle.putString("orderId", model.optString("id"))
                        val intent = Intent(mContext, OrderDetailsAct::class.java)
                        intent.putExtras(bundle)
                        mContext.startActivity(intent)
                    }
                }
            }
        } else {
            rvReceiveCode.visibility = View.GONE
            sortedLayout.visibility = View.VISIBLE
            // A missing delivery_personnel object means no courier has taken the order yet:
            // placeholder name text is shown, the mobile is cleared and the call button is hidden.
            val personnel = model.optJSONObject("delivery_personnel")
            helper.setVisibility(R.id.courierLayout, View.VISIBLE)
            if (personnel != null) {
                helper.setText(R.id.textUserName, personnel.optString("nickname"))
                helper.setText(R.id.textUserMobile, personnel.optString("mobile"))
                helper.setVisibility(R.id.textCall, View.VISIBLE)
            } else {
                helper.setText(R.id.textUserName, "等待配送人员接单...")
                helper.setText(R.id.textUserMobile, "")
                helper.setVisibility(R.id.textCall, View.GONE)
            }
            val rvTrackCode = helper.getView<RecyclerView>(R.id.rvTrackCode)
            rvTrackCode.setHasFixedSize(true)
            rvTrackCode.isNestedScrollingEnabled = false
            rvTrackCode.setFocusableInTouchMode(false)
            rvTrackCode.layoutManager = LinearLayoutManager(mContext)

            val trackingAdapter = ReceiveAdapter(rvTrackCode)
            rvTrackCode.adapter = trackingAdapter
            rvTrackCode.itemAnimator = DefaultItemAnimator()
            trackingAdapter.setData(tempList)

            // As in the grid branch, any tracking row opens the details of the whole order.
            trackingAdapter.setOnItemChildClickListener { parent, childView, position ->
                when (childView.id) {
                    R.id.itemLayout -> {
                        val bundle = Bundle()
                        bundle.putString("orderId", model.optString("id"))
                        val intent = Intent(mContext, OrderDetailsAct::class.java)
                        intent.putExtras(bundle)
                        mContext.startActivity(intent)
                    }
                }
            }
        }

        // Every optional view is hidden first because a recycled row may still show views made
        // visible for a different status; the when block below then re-shows only what the current
        // status needs.
        helper.setVisibility(R.id.textReceiveTime, View.GONE)
        helper.setVisibility(R.id.btnLayout, View.GONE)

        helper.setVisibility(R.id.btnConfirm, View.GONE)
        helper.setVisibility(R.id.btnPay, View.GONE)
        helper.setVisibility(R.id.textNeedPayPrice, View.GONE)
        helper.setVisibility(R.id.btnComment, View.GONE)
        when (status) {
            // Statuses 1, 2 and 7 keep all optional views hidden.
            1, 2 -> {

            }
            3 -> {
                // The pay row appears only for a positive difference; for example, unpaid_amount
                // 12.5 shows the pay button with 12.5 in the text. That text uses the raw Double,
                // unlike pay_price, which goes through StringFormatToTwo.
                val unpaidAmount = model.optDouble("unpaid_amount", 0.0)
                if (unpaidAmount > 0) {
                    helper.setVisibility(R.id.btnLayout, View.VISIBLE)
                    helper.setVisibility(R.id.textNeedPayPrice, View.VISIBLE)

                    helper.setText(R.id.textNeedPayPrice, "需支付差价：￥$unpaidAmount")
                    helper.setVisibility(R.id.btnPay, View.VISIBLE)
                }
            }
            // Status 4 shows the delivery time and the confirm button; status 5 shows the delivery
            // time and the comment button.
            4 -> {
                helper.setVisibility(R.id.textReceiveTime, View.VISIBLE)
                helper.setText(R.id.textReceiveTime, "送达时间 " + model.optString("deliverytime_text"))
                helper.setVisibility(R.id.btnLayout, View.VISIBLE)
                helper.setVisibility(R.id.btnConfirm, View.VISIBLE)
            }
            5 -> {
                helper.setVisibility(R.id.textReceiveTime, View.VISIBLE)
                helper.setText(R.id.textReceiveTime, "送达时间 " + model.optString("deliverytime_text"))
                helper.setVisibility(R.id.btnLayout, View.VISIBLE)
                helper.setVisibility(R.id.btnComment, View.VISIBLE)
            }
            7 -> {

            }
            else -> {
                helper.setVisibility(R.id.textReceiveTime, View.VISIBLE)
                helper.setText(R.id.textReceiveTime, "送达时间 " + model.optString("deliverytime_text"))
            }
        }
    }


    /**
     * Built without a default item layout, so each row's layout comes from getItemViewType; the
     * status copied in by OrderAdapter decides it.
     */
    class ReceiveAdapter : BGARecyclerViewAdapter<JSONObject> {
        constructor(recyclerView: RecyclerView) : super(recyclerView)
        /**
         * The returned layout resource id serves as the view type, so status 1 or 7 inflates the
         * code cell and any other status inflates the tracking row.
         */
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            val status = item.optInt("status")
            if (status == 1 || status == 7) {
                return R.layout.item_order_receive_code
            }
            return R.layout.item_order_track_num
        }

        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.itemLayout)
        }

        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            val status = model.optInt("status")
            if (status == 1 || status == 7) {
                val itemLayout = helper.getTextView(R.id.itemLayout)
                val receiveCode = model.optString("tracking_number")
                // The org.json optString returns the text "null" for a JSON null, so that text and
                // an empty string both fall back to pickup_basis.
                if (receiveCode == "null" || receiveCode.isEmpty()) {
                    itemLayout.text = model.optString("pickup_basis")
                } else {
                    itemLayout.text = receiveCode
                }
            } else {
                helper.setText(R.id.textCode, model.optString("tracking_number"))
                helper.setText(R.id.textType, model.optString("delivery_size_text"))
            }
        }
    }

}
