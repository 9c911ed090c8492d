/*
 * Shows a centred dialog with a title, one edit field and two buttons, and reports whichever
 * button was tapped together with the trimmed field text. Every setter writes straight into
 * editBinding, so it only works once getRootView has stored it. The longer overloads call the
 * shorter one first and then add the colour or gravity on top.
 */
package com.wt.smart_village.utils.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.DialogEditBinding
import com.wt.smart_village.pro.ProDialog

class EditDialog : ProDialog {

    // <editor-fold desc="属性">
    lateinit var editBinding: DialogEditBinding

    private var onClick: OnClick? = null
    fun setOnClickListener(onClick: OnClick?) {
        this.onClick = onClick
    }
    // </editor-fold>

    override fun getRootView(): View {
        editBinding = DialogEditBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_edit,null))
        return editBinding.root
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, onClick: OnClick?) : super(context) {
        this.onClick = onClick
    }

    override fun initWindow() {
        window!!.apply {
            val lp = attributes
            // Integer division comes before multiplication, so a 1080px width gives 270*3 = 810,
            // and 1081px also gives 810.
            lp.width = App.getPhoneWidth()/4*3
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
            setGravity(Gravity.CENTER)
        }
    }

    override fun initView() {
        setOnClickListener(R.id.btnCancel)
        setOnClickListener(R.id.btnConfirm)
    }

    override fun initData() {}

    fun setTextTitle(title: String) {
        editBinding.textTipsTitle.text = title
    }

    fun setTextTitle(title: String, color: Int) {
        setTextTitle(title)
        editBinding.textTipsTitle.setTextColor(color)
    }

    fun setEditHint(hint: String) {
        editBinding.editContent.hint = hint
    }

    fun setEditHint(hint: String, color: Int) {
        setEditHint(hint)
        editBinding.editContent.setHintTextColor(color)
    }

    fun setEditHint(hint: String, color: Int, gravity: Int) {
        setEditHint(hint, color)
        editBinding.editContent.gravity = gravity
    }

    fun setEditText(text: String) {
        editBinding.editContent.setText(text)
    }

    fun setEditText(text: String, color: Int) {
        setEditText(text)
        editBinding.editContent.setTextColor(color)
    }

    /**
     * Takes an android.text.InputType flag combination and replaces whatever the layout set.
     */
    fun setEditInputType(inputType: Int) {
        editBinding.editContent.inputType = inputType
    }

    fun setBtnCancel(text: String) {
        editBinding.btnCancel.text = text
    }

    fun setBtnCancel(text: String, color: Int) {
        setBtnCancel(text)
        editBinding.btnCancel.setTextColor(color)
    }

    fun setBtnConfirm(text: String) {
        editBinding.btnConfirm.text = text
    }

    fun setBtnConfirm(text: String, color: Int) {
        setBtnConfirm(text)
        editBinding.btnConfirm.setTextColor(color)
    }

    fun getEditContent(): String {
        // Surrounding whitespace is removed, so input of only spaces comes back as an empty
        // string.
        return editBinding.editContent.text.toString().trim()
    }

    override fun onViewClick(v: View) {
        when(v.id) {
            // Both buttons report the same way, with the tapped view and the content, and the
            // caller tells them apart by the view's id; the dialog closes after the callback
            // returns.
            R.id.btnCancel,R.id.btnConfirm -> {
                onClick?.click(v,getEditContent())
                dismiss()
            }
        }
    }

    interface OnClick {
        fun click(view: View?, content: String)
    }
}
