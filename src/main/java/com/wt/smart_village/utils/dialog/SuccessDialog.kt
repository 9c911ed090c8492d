/*
 * Shows a small centered dialog with an image and a tip text, both set by the caller. getRootView
 * keeps the binding in successBinding, which setImageTips and the setTextTips overloads write to,
 * so they work only after it has run. Each larger overload also sets text color, then gravity.
 * initView and onViewClick do nothing, so the dialog has no click handling of its own.
 */
package com.wt.smart_village.utils.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.DialogSuccessBinding
import com.wt.smart_village.pro.ProDialog

class SuccessDialog : ProDialog {

    lateinit var successBinding: DialogSuccessBinding
    override fun getRootView(): View = DialogSuccessBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.dialog_success, null)
    ).run {
        successBinding = this
        return root
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, click: OnClick) : super(context) {
        onClick = click
    }

    private var onClick: OnClick? = null

    fun setOnClickListener(click: OnClick) {
        this.onClick = click
    }

    interface OnClick {
        fun click(view: View)
    }

    override fun initWindow() {
        window!!.run {
            attributes = attributes.apply {
                // The width is 163 dp passed through App.dp2px, while the height follows the
                // content.
                width = App.dp2px(163f)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.CENTER)
        }
    }

    override fun initData() {

    }

    fun setImageTips(imgId: Int) {
        successBinding.imgTips.setImageResource(imgId)
    }

    fun setTextTips(tips: String) {
        successBinding.textTips.text = tips
    }

    fun setTextTips(tips: String, color: Int) {
        setTextTips(tips)
        successBinding.textTips.setTextColor(color)
    }

    fun setTextTips(tips: String, color: Int, gravity: Int) {
        setTextTips(tips)
        successBinding.textTips.setTextColor(color)
        successBinding.textTips.gravity = gravity
    }


    override fun initView() {

    }

    override fun onViewClick(v: View) {

    }


}
