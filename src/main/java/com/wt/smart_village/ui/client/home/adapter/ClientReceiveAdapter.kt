/*
 * Binds a list of receive entries, each with a code field, a type title, a clear icon, an add or
 * remove button and a nested three-column grid of package standards. Every row's model is a
 * JSONObject that is changed in place. Clearing writes an empty code, and picking a standard sets
 * "isSelect" on the nested objects. Changes are then reported through IItemListener with the
 * parent row position and, for standards, the child position. Clicks on btnAdd and textCode are
 * sent through the base adapter's item-child click mechanism.
 */
package com.wt.smart_village.ui.client.home.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.utils.recyclerview.GridSpacingItemDecoration
import org.json.JSONObject

class ClientReceiveAdapter(recyclerView: RecyclerView) :
    BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_client_edit_receive) {

    /**
     * Nullable, so clear and standard-select events are dropped when no listener is set.
     */
    var mItemListener: IItemListener? = null

    fun setIItemClickListener(listener: IItemListener) {
        mItemListener = listener
    }

    /**
     * Only these two views forward child clicks here; btnStandard clicks are handled by the nested
     * adapter.
     */
    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.btnAdd)
        helper.setItemChildClickListener(R.id.textCode)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        //收件码或手机尾号
        val code = model.optString("code", "")
        val textCode = helper.getTextView(R.id.textCode)
        textCode.text = code
        // 1 是手机尾号，其他是收件码
        if (model.optInt("addType") == 1) {
            helper.setText(R.id.textTypeTitle, "手机尾号")
            textCode.hint = "请填写手机尾号"
        } else {
            helper.setText(R.id.textTypeTitle, "收件码")
            textCode.hint = "请填写收件码"
        }
        // Reads back the text just set, so the clear icon follows whether the code is non-blank;
        // INVISIBLE keeps its space in the layout.
        val content = textCode.text.toString().trim()

        val imgClear = helper.getImageView(R.id.imgClear)
        if (content.isNotEmpty()) {
            imgClear.visibility = View.VISIBLE
        } else {
            imgClear.visibility = View.INVISIBLE
        }

        val btnAdd = helper.getTextView(R.id.btnAdd)
        // The first row offers "添加" and every later row offers "移除"; with three rows this gives
        // 添加, 移除, 移除.
        if (position == 0) {
            btnAdd.text = "添加"
        } else {
            btnAdd.text = "移除"
        }

        // The divider is hidden only on the last row.
        if (position == itemCount - 1) {
            helper.setVisibility(R.id.vLine, View.GONE)
        } else {
            helper.setVisibility(R.id.vLine, View.VISIBLE)
        }

        // Empties the code in the model and rebinds this row, so the next fillData shows a blank
        // code and hides the icon.
        imgClear.setOnClickListener {
            model.put("code", "")
            notifyItemChanged(position)
            mItemListener?.onClearEditCode(position)
        }

        val recyclerView = helper.getView(R.id.rvStandard) as RecyclerView
        recyclerView.setHasFixedSize(true)
        // 设置RecyclerView不支持滑动
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.isFocusableInTouchMode = false

        // Rows are recycled and fillData runs on every bind, so the 10dp three-column spacing is
        // added only once per RecyclerView rather than piling up.
        if (recyclerView.itemDecorationCount == 0) {
            val dpValue = 10f
            val spacing: Int = App.dp2px(dpValue)
            recyclerView.addItemDecoration(GridSpacingItemDecoration(3, spacing, false))
        }
        recyclerView.layoutManager = GridLayoutManager(mContext, 3)

        // A fresh nested adapter is built on every bind, replacing any earlier one.
        val adapter = StandardAdapter(recyclerView)
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        adapter.setOnItemChildClickListener { _: ViewGroup?, childView: View, pChildPosition: Int ->
            if (childView.id == R.id.btnStandard) {
                // Single selection: with four standards and a tap on index 2, index 2 gets true
                // and 0, 1 and 3 get false.
                val childCount = adapter.itemCount
                for (selectPosition in 0 until childCount) {
                    val childModel = adapter.getItem(selectPosition)
                    if (pChildPosition == selectPosition) {
                        childModel.put("isSelect", true)
                    } else {
                        childModel.put("isSelect", false)
                    }
                }
                adapter.notifyDataSetChanged()
                // position is the parent row captured at bind time.
                mItemListener?.onCheckPackageStandard(position, pChildPosition)
            }
        }

        val standardDataArr: MutableList<JSONObject> = java.util.ArrayList()
        val standardArr = model.optJSONArray("standardArr")
        // A null or empty "standardArr" leaves the grid with an empty list.
        if (standardArr != null && standardArr.length() > 0) {
            for (index in 0 until standardArr.length()) {
                standardDataArr.add(standardArr.optJSONObject(index))
            }
        }
        adapter.data = standardDataArr
    }

    interface IItemListener {
        /**
         * 选择包裹规格
         *
         * @param pPosition 父类position
         * @param position 子类position
         */
        fun onCheckPackageStandard(pPosition: Int, position: Int)

        /**
         * 清空内容
         *
         * @param position 父类position
         */
        fun onClearEditCode(position: Int)
    }

    /**
     * 包裹规格
     */
    class StandardAdapter(recyclerView: RecyclerView) :
        BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_client_receive_standard) {

        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.btnStandard)
        }

        /**
         * Shows "nickname"; a missing "isSelect" counts as false, so the item is drawn unselected.
         */
        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            val btnStandard = helper.getTextView(R.id.btnStandard)
            btnStandard.text = model.optString("nickname")

            if (model.optBoolean("isSelect", false)) {
                btnStandard.setBackgroundResource(R.drawable.base_radius_fill_fff7f7_4)
                btnStandard.setTextColor(Color.parseColor("#e41919"))
            } else {
                btnStandard.setBackgroundResource(R.drawable.base_radius_fill_f3f5f9_4)
                btnStandard.setTextColor(Color.parseColor("#363636"))
            }
        }
    }
}
