/*
 * Shows a centered dialog with a title, a tip text and an image loaded from a URL. getRootView
 * keeps the binding in qrcodeBinding, which each setter reads, so the setters work only after it
 * has run. The text setters replace the label and can also set its color and gravity.
 * setQrCodeImgUrl passes the image view to ImageUtil.
 */
package com.wt.smart_village.utils.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valtavia.library.utils.image.ImageUtil
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.DialogQrcodeBinding
import com.wt.smart_village.pro.ProDialog

class QrCodeDialog : ProDialog {

    lateinit var qrcodeBinding: DialogQrcodeBinding
    override fun getRootView(): View = DialogQrcodeBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.dialog_qrcode, null)
    ).run {
        qrcodeBinding = this
        return root
    }

    constructor(context: Context?):super(context)

    constructor(context: Context,click: OnClick):super(context){
        onClick=click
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
                // Integer division runs first, so the width is three times a whole quarter. For
                // example, 1080 px gives 1080 / 4 = 270, times 3 = 810, and 1083 px also gives
                // 810.
                width = App.getPhoneWidth() / 4 * 3
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.CENTER)
        }
    }

    override fun initData() {

    }


    fun setTextTitle(title: String) {
        qrcodeBinding.textTipsTitle.text = title
    }
    fun setTextTitle(title: String,color:Int) {
        setTextTitle(title)
        qrcodeBinding.textTipsTitle.setTextColor(color)
    }

    fun setTextTips(tips: String) {
        qrcodeBinding.textTips.text = tips
    }
    fun setTextTips(tips: String,color:Int) {
        setTextTips(tips)
        qrcodeBinding.textTips.setTextColor(color)
    }
    fun setTextTips(tips: String,color:Int,gravity:Int) {
        setTextTips(tips)
        qrcodeBinding.textTips.setTextColor(color)
        qrcodeBinding.textTips.gravity = gravity
    }

    fun setQrCodeImgUrl(url: String) {
        // Loading is handed to ImageUtil with the dialog's context, the target view, the URL and a
        // placeholder resource.
        ImageUtil.getInstance().loadImage(context, qrcodeBinding.imgQrCode, url, R.mipmap.pic_placeholder)
    }

    override fun initView() {

    }

    override fun onViewClick(v: View) {
        when (v.id) {

        }
    }


}
