/*
 * Shows a bottom-anchored numeric keypad dialog that builds a short code one key at a time and
 * hands the typed string to a callback on confirm. setDefaultInfo fills a 3-column grid adapter
 * with twelve JSON key models and seeds the typed entries. Taps on those cells come back through
 * KeyboardAdapter.IItemClickListener, which edits mKeyList, and every edit ends in showKeys, which
 * redraws the text and the clear icon from getKeys. mKeyList is created in initData and the
 * adapter in initRecyclerView, so setDefaultInfo must run after both.
 */
package com.wt.smart_village.utils.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.DialogCustomKeyboardBinding
import com.wt.smart_village.pro.ProDialog
import com.wt.smart_village.utils.recyclerview.GridSpacingItemDecoration
import org.json.JSONException
import org.json.JSONObject
import android.widget.LinearLayout

class CustomKeyboardDialog : ProDialog {

    // <editor-fold desc="属性">
    lateinit var keyboardBinding: DialogCustomKeyboardBinding

    // 10：横杠或空位, 11：删除
    private val ARR_KEY = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 0, 11)
    /**
     * Typed entries in order, one single-character string per key press; null until initData, and
     * every !! use below relies on that having run.
     */
    private var mKeyList: ArrayList<String>? = null
    private var mKeyAdapter: KeyboardAdapter? = null

    private var onClick: OnClick? = null
    // </editor-fold>

    constructor(context: Context?) : super(context)
    constructor(context: Context?, onClick: OnClick?) : super(context) {
        this.onClick = onClick
    }

    override fun getRootView(): View {
        // Stores the binding before returning the root; initView, showKeys and setDefaultInfo all
        // read keyboardBinding, so they need this to have run first.
        keyboardBinding = DialogCustomKeyboardBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_custom_keyboard,null))
        return keyboardBinding.root
    }

    override fun initWindow() {
        window!!.apply {
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun initView() {
        setOnClickListener(R.id.btnCancel)
        setOnClickListener(R.id.btnConfirm)
        setOnClickListener(R.id.imgClear)

        // 设置数字键
        initRecyclerView()
    }

    override fun initData() {
        mKeyList = ArrayList<String>()
    }

    override fun onViewClick(v: View?) {
        when(v!!.id) {
            R.id.btnCancel -> {
                dismiss()
            }
            R.id.btnConfirm -> {
                // Cancel closes without calling back; only confirm passes the joined string, e.g.
                // entries "1","2","-" give "12-".
                onClick?.onSubmitAciton(getKeys())
                dismiss()
            }
            R.id.imgClear -> {
                // Clearing empties every entry at once, then showKeys hides the clear icon again.
                mKeyList!!.clear()
                showKeys()
            }
        }
    }

    private fun initRecyclerView() {
        val diviWidth = App.dp2px(5.0f)
        // Three columns match the GridLayoutManager span below, so the twelve keys fall into four
        // rows: 1-3, 4-6, 7-9, then 10, 0, 11.
        keyboardBinding.recyclerView.addItemDecoration(GridSpacingItemDecoration(3,diviWidth,true))
        keyboardBinding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        mKeyAdapter = KeyboardAdapter(keyboardBinding.recyclerView)
        keyboardBinding.recyclerView.adapter = mKeyAdapter
        keyboardBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        mKeyAdapter!!.setItemClickListener(object : KeyboardAdapter.IItemClickListener {
            override fun onDeleteItem(position: Int, model: JSONObject) {
                // Deleting on an empty list is ignored; otherwise only the last entry is removed.
                if (mKeyList!!.size == 0) return
                mKeyList!!.removeAt(mKeyList!!.size - 1)
                showKeys()
            }

            override fun onKeyboardItem(position: Int, model: JSONObject) {
                var key = model.optString("key")
                if (key == "10") {
                    // Key 10 shows as a blank cell when inputType is 1, so a tap on it adds
                    // nothing; for any other inputType it types a dash.
                    key = if (model.optInt("inputType") == 1) {
                        return
                    }else {
                        "-"
                    }
                }
                mKeyList!!.add(key)
                showKeys()
            }
        })
    }

    /**
     * For inputType 1 the hint asks for a phone tail number, otherwise for a pickup code, and the
     * same inputType is copied into every key model so the adapter and click handler can choose
     * blank or dash for key 10. Each character of "default" becomes its own entry, e.g. "12-3"
     * gives "1","2","-","3".
     */
    @Throws(JSONException::class)
    fun setDefaultInfo(obj: JSONObject) {
        val inputType = obj.optInt("inputType")
        if (inputType == 1) { // 手机尾号
            keyboardBinding.textInputType.hint = "请填写手机尾号"
        }else { // 收件码
            keyboardBinding.textInputType.hint = "请填写收件码"
        }

        val defaultStr = obj.optString("default","")
        if (defaultStr.isNotEmpty()) {
            for (i in 0 until defaultStr.length) {
                mKeyList!!.add(defaultStr[i].toString())
            }
        }
        showKeys()

        var keyList = ArrayList<JSONObject>()
        for (key in ARR_KEY) {
            var item = JSONObject()
            item.put("key",key)
            item.put("inputType",inputType)
            keyList.add(item)
        }
        mKeyAdapter!!.setData(keyList)
    }

    fun showKeys() {
        keyboardBinding.textInputType.text = getKeys()
        if (getKeys().isEmpty()) {
            keyboardBinding.imgClear.visibility = View.GONE
        }else {
            keyboardBinding.imgClear.visibility = View.VISIBLE
        }
    }

    /**
     * Joins entries in list order with no separator; an empty list gives an empty string, which
     * showKeys uses to hide the clear icon.
     */
    private fun getKeys() : String {
        var keys = ""
        for (key in mKeyList!!) {
            keys += key
        }
        return keys
    }

    /**
     * Cell 11 gets the delete layout and only reports deletes; every other cell gets the key
     * layout and reports taps as key presses.
     */
    class KeyboardAdapter : BGARecyclerViewAdapter<JSONObject> {

        private var mClickListener: IItemClickListener? = null

        constructor(recyclerView: RecyclerView) : super(recyclerView)

        fun setItemClickListener(listener: IItemClickListener) {
            mClickListener = listener
        }

        interface IItemClickListener {
            fun onDeleteItem(position: Int, model: JSONObject)
            fun onKeyboardItem(position: Int, model: JSONObject)
        }

        /**
         * The returned layout id doubles as the view type, so delete and ordinary keys keep
         * separate view holders.
         */
        override fun getItemViewType(position: Int): Int {
            val model = getItem(position)
            val key = model.optInt("key")
            if (key == 11) {
                return R.layout.item_keyboard_delete
            }else {
                return R.layout.item_keyboard
            }
        }

        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            val key = model.optInt("key")
            if (key == 11) { //删除
                val layout : LinearLayout = helper.getView(R.id.itemLayout) as LinearLayout
                // The listener captures this bind's position and model; mClickListener must be set
                // before any tap, as initRecyclerView does.
                layout.setOnClickListener { mClickListener!!.onDeleteItem(position, model) }
            }
            else {
                val textView = helper.getTextView(R.id.textKey)
                if (key == 10) { // 横杠或空位
                    if (model.optInt("inputType") == 1) {
                        textView.text = ""
                        // A transparent background with no text keeps the cell's space in the grid
                        // while showing nothing.
                        textView.setBackgroundColor(Color.parseColor("#00000000"))
                    }else {
                        textView.text = "-"
                        textView.setBackgroundResource(R.drawable.base_radius_fill_white_5)
                    }
                }else {
                    textView.text = key.toString()
                    textView.setBackgroundResource(R.drawable.base_radius_fill_white_5)
                }

                textView.setOnClickListener {
                    mClickListener!!.onKeyboardItem(position, model)
                }
            }
        }
    }

    interface OnClick {
        fun onSubmitAciton(keys: String)
    }
}
