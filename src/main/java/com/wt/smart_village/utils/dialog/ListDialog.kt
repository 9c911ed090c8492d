/*
 * Shows a bottom sheet with a wheel picker over a list of JSON objects and returns the chosen
 * object through OnClick when confirm is pressed. getRootView keeps the binding in listBinding,
 * which the wheel setup and every setter read, so they work only after it has run. setDataList
 * turns each JSON object into an ItemBean for the wheel and keeps the original objects in
 * mBrandList in the same order, so a wheel index maps straight back to its JSON object.
 * mSelectBrandObj holds the current choice and is updated by both setDataList and the wheel
 * listener.
 */
package com.wt.smart_village.utils.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.interfaces.IPickerViewData
import com.contrarywind.view.WheelView
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.DialogListBinding
import com.wt.smart_village.pro.ProBean
import com.wt.smart_village.pro.ProDialog
import org.json.JSONObject

class ListDialog(context: Context?, private val onClick: OnClick) : ProDialog(context) {

    /**
     * A wheel item built from one JSON object; getPickerViewText gives the wheel its title to
     * draw.
     */
    class ItemBean : ProBean(), IPickerViewData {

        var id = 0
        var title = ""

        override fun getPickerViewText(): String {
            return title
        }
    }

    lateinit var listBinding:DialogListBinding
    override fun getRootView(): View = DialogListBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.dialog_list, null)
    ).run {
        listBinding = this
        return root
    }

    override fun initWindow() {
        window!!.run {
            attributes = attributes.apply {
                width = LinearLayout.LayoutParams.MATCH_PARENT
                // A third of the phone height, for example 2400 px gives 800 px, with integer
                // division dropping any remainder.
                height = App.getPhoneHeight() / 3
            }
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun initView() {
        initBrandWheelView()
    }

    private var mSelectBrandObj: JSONObject? = null
    private val mBrandList = ArrayList<JSONObject>()
    fun initBrandWheelView() {
        listBinding.wheelView.run {
            setCyclic(false)
            setLineSpacingMultiplier(3.5f)
            setTextColorOut(Color.parseColor("#999999"))
            setTextColorCenter(Color.parseColor("#E41919"))
            setDividerColor(Color.parseColor("#00000000"))
            setDividerType(WheelView.DividerType.FILL)
            setTextSize(14f)
            setItemsVisibleCount(5)
            setTextXOffset(40)
            // The listener's index is a wheel position, which matches mBrandList because
            // setDataList fills both from the same list in the same order.
            setOnItemSelectedListener {
                mSelectBrandObj = mBrandList[it]
            }
        }
    }

    // title
    fun setTipsTitle(tipsTitle: String) {
        listBinding.textTitle.text = tipsTitle
    }

    fun setTipsTitle(tipsTitle: String, color: Int) {
        listBinding.textTitle.run {
            text = tipsTitle
            setTextColor(color)
        }
    }

    // cancel
    fun setBtnCancel(text: String) {
        listBinding.btnCancel.text = text
    }

    fun setBtnCancel(text: String, color: Int) {
        setBtnCancel(text)
        listBinding.btnCancel.setTextColor(color)
    }

    // confirm
    fun setBtnConfirm(text: String) {
        listBinding.btnConfirm.text = text
    }

    fun setBtnConfirm(text: String, color: Int) {
        setBtnConfirm(text)
        listBinding.btnConfirm.setTextColor(color)
    }

    fun setDataList(list: List<JSONObject>) {
        setDataList(list, 0)
    }

    fun setDataList(list: List<JSONObject>, position: Int) {
        val tempList = ArrayList<ItemBean>()
        list.forEach { json ->
            val bean = ItemBean()
            bean.id = json.optInt("id")
            bean.title = json.optString("title")
            tempList.add(bean)
        }
        listBinding.wheelView.adapter = ArrayWheelAdapter(tempList)
        listBinding.wheelView.currentItem = position
        mBrandList.clear()
        mBrandList.addAll(list)
        // position must be a valid index of list. For an empty list or an index past its end, this
        // line throws after the wheel and mBrandList have already taken the new data.
        mSelectBrandObj = list[position]
    }

    interface OnClick {
        fun onConfirmClick(brand: JSONObject)
    }

    override fun initData() {
        setOnClickListener(R.id.btnCancel)
        setOnClickListener(R.id.btnConfirm)
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> {
                dismiss()
            }
            R.id.btnConfirm -> {
                // mSelectBrandObj is non-null only after setDataList has run, so the data must be
                // set before the confirm button is pressed.
                onClick?.onConfirmClick(mSelectBrandObj!!)
                dismiss()
            }
        }
    }


}
