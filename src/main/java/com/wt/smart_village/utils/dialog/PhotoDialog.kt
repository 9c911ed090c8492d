/*
 * Shows a bottom sheet with two function buttons and a cancel button, and passes each click to one
 * listener before closing. The listener comes from the second constructor or from setOnClick and
 * is kept in onClick. initView registers the three button ids with the base dialog, whose
 * onViewClick then forwards the clicked view. The setters relabel or recolor the buttons through
 * photoBinding, which getRootView fills, so they must run after it.
 */
package com.wt.smart_village.utils.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.DialogPhotoBinding
import com.wt.smart_village.pro.ProDialog

class PhotoDialog : ProDialog {

    lateinit var photoBinding: DialogPhotoBinding
    override fun getRootView(): View = DialogPhotoBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.dialog_photo, null)
    ).run {
        photoBinding = this
        return root
    }


    constructor(context: Context) : super(context)
    constructor(context: Context?, click: OnClick) : super(context) {
        onClick = click
    }

    private var onClick: OnClick? = null

    fun setOnClick(onClick: OnClick) {
        this.onClick = onClick
    }

    // A View.OnClickListener (Java) so implementers may take View or View?.
    fun interface OnClick : View.OnClickListener

    override fun initWindow() {
        window!!.run {
            attributes = attributes.apply {
                // Full phone width in pixels, with the height following the content.
                width = App.getPhoneWidth()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun initView() {
        setOnClickListener(R.id.btnFun1)
        setOnClickListener(R.id.btnFun2)
        setOnClickListener(R.id.btnCancel)
    }

    override fun initData() {

    }

    override fun onViewClick(v: View) {
        // Without a listener a click does nothing, not even dismiss, so cancel closes the dialog
        // only once a listener is set.
        if (null != onClick) {
            onClick!!.onClick(v)
            dismiss()
        }
    }


    // Fun1
    fun setBtnFun1(text: String) {
        photoBinding.btnFun1.text = text
    }

    fun setBtnFun1(text: String, color: Int) {
        setBtnFun1(text)
        photoBinding.btnFun1.setTextColor(color)
    }

    // Fun2
    fun setBtnFun2(text: String) {
        photoBinding.btnFun2.text = text
    }

    fun setBtnFun2(text: String, color: Int) {
        setBtnFun2(text)
        photoBinding.btnFun2.setTextColor(color)
    }

    // Cancel
    fun setBtnCancel(text: String) {
        photoBinding.btnCancel.text = text
    }

    fun setBtnCancel(text: String, color: Int) {
        setBtnCancel(text)
        photoBinding.btnCancel.setTextColor(color)
    }
}
