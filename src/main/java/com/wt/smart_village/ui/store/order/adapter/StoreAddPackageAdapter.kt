/*
 * Binds one row for each package being added to a store order. Each row shows a code field with a
 * clear icon, a photo button, a divider, and a nested three-column grid of sizes served by
 * StorePackageSizeAdapter. Every bind builds a fresh size adapter from the row's "standardArr" and
 * hooks its size taps. A tap rewrites the "isSelect" flags in those JSON objects and then reports
 * the row and size positions through mItemListener, which is set with setIItemClickListener.
 */
package com.wt.smart_village.ui.store.order.adapter

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.utils.recyclerview.GridSpacingItemDecoration
import org.json.JSONObject

class StoreAddPackageAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView,
        R.layout.item_store_add_package) {

    var mItemListener: IItemListener? = null

    fun setIItemClickListener(listener: IItemListener) {
        mItemListener = listener
    }

    /**
     * These ids are only registered here, so taps on the code, clear icon and photo button reach
     * the base adapter's item child click listener for the caller to handle.
     */
    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.textCode)
        helper.setItemChildClickListener(R.id.imgClear)
        helper.setItemChildClickListener(R.id.textPhoto)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        val code = model.optString("code", "")
        val textCode = helper.getTextView(R.id.textCode)
        textCode.text = code

        // An addType of 1 asks for phone tail digits; any other value asks for the receipt code,
        // including a missing key, which optInt reads as 0.
        val addType = model.optInt("addType")
        if (addType == 1) {
            textCode.hint = "请填写手机尾号"
        } else {
            textCode.hint = "请填写收件码"
        }


        // The code is trimmed first, so a code of only spaces keeps the clear icon hidden;
        // INVISIBLE still reserves the icon's space.
        val editCode = textCode.text.toString().trim()
        val imgClear = helper.getImageView(R.id.imgClear)
        if (editCode.isNotEmpty()) {
            imgClear.visibility = View.VISIBLE
        } else {
            imgClear.visibility = View.INVISIBLE
        }

        if (position == itemCount - 1) {
            helper.setVisibility(R.id.vLine, View.GONE)
        } else {
            helper.setVisibility(R.id.vLine, View.VISIBLE)
        }
        val recyclerView = helper.getView(R.id.rvStandard) as RecyclerView

        recyclerView.setHasFixedSize(true)
        // 禁止RecyclerView嵌套滑动
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.isFocusableInTouchMode = false
        // The nested RecyclerView stays with its reused holder, so the spacing decoration is added
        // only once; adding it on each bind would stack the gaps.
        if (recyclerView.itemDecorationCount == 0) {
            val m5 = App.dp2px(5f)
            recyclerView.addItemDecoration(GridSpacingItemDecoration(3, m5, false))
        }
        recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        val adapter = StorePackageSizeAdapter(recyclerView)
        recyclerView.adapter = adapter

        recyclerView.itemAnimator = DefaultItemAnimator()
        adapter.setOnItemChildClickListener { parent, childView, childPosition ->
            if (childView.id == R.id.textPackageSize) {
                val itemCount = adapter.itemCount
                // Exactly one size ends up selected, e.g. tapping index 1 of 3 sizes leaves false,
                // true, false; notifyDataSetChanged then redraws all of them.
                for (i in 0 until itemCount) {
                    val packageSize = adapter.getItem(i)
                    if (childPosition == i) {
                        packageSize.put("isSelect", true)
                    } else {
                        packageSize.put("isSelect", false)
                    }
                }
                adapter.notifyDataSetChanged()
                mItemListener?.onCheckPackageStandard(position, childPosition)
            }
        }

        // A missing or empty "standardArr" gives an empty grid. The entries are the array's own
        // objects, so a selection written into them is still there on the next bind.
        val packageSizeList = ArrayList<JSONObject>()
        val standardArr = model.optJSONArray("standardArr")
        if (standardArr != null && standardArr.length() > 0) {
            val len = standardArr.length()
            for (i in 0 until len) {
                packageSizeList.add(standardArr.optJSONObject(i))
            }
        }
        adapter.setData(packageSizeList)


        val textPhoto = helper.getTextView(R.id.textPhoto)

        val packageImgUrl = model.optString("package_image", "")
        if (packageImgUrl.isNotEmpty()) {
            textPhoto.text = "查看照片"
            textPhoto.setBackgroundResource(R.drawable.base_radius_fill_90d8ab_4)
        } else {
            textPhoto.text = "拍摄照片"
            textPhoto.setBackgroundResource(R.drawable.base_radius_fill_b8b8b9_4)
        }

    }


    /**
     * Callbacks to the screen owning the list; onCheckPackageStandard receives the outer row
     * position first and then the tapped size index.
     */
    interface IItemListener {
        fun onClearEditCode(position: Int)
        fun onCheckPackageStandard(pPosition: Int, position: Int)
    }

}
