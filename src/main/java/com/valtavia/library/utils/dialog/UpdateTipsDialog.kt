/*
 * Shows an update prompt with a title, a version name, a description and two buttons, later and
 * update. getRootView inflates dialog_update_tips into tipsBinding, and initWindow sizes and
 * centres the window the same way as the progress dialog. initView passes the two button ids to
 * setOnClickListener, and onViewClick handles those same ids. Pressing update runs the OnClick
 * callback and then dismisses the dialog, while pressing later only dismisses it.
 */
package com.valtavia.library.utils.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valtavia.library.BaseApp
import com.valtavia.library.R
import com.valtavia.library.databinding.DialogUpdateTipsBinding

/**
 * 自定义版本更新tips dialog
 */
class UpdateTipsDialog : BaseDialog {
    private var onClick: OnClick? = null
    /**
     * Set only in getRootView, so every setter here must run after getRootView or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tipsBinding: DialogUpdateTipsBinding

    /**
     * 显示点击事件
     */
    interface OnClick {
        fun click(view: View)
    }

    /**
     * 设置点击事件
     */
    fun setOnClickListener(click: OnClick) {
        onClick = click
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, click: OnClick) : super(context) {
        onClick = click
    }

    override fun getRootView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_update_tips, null)
        tipsBinding = DialogUpdateTipsBinding.bind(view)
        return tipsBinding.root
    }

    override fun initWindow() {
        val attributes = window!!.attributes
        // Same integer arithmetic as the progress dialog: a width of 720 px gives 720 / 5 * 4 =
        // 576.
        attributes.width = BaseApp.getPhoneWidth() / 5 * 4
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = attributes
        window!!.setGravity(Gravity.CENTER)
    }

    override fun initData() {
    }

    override fun initView() {
        // These ids are the only ones onViewClick acts on.
        setOnClickListener(R.id.textLater)//忽略更新点击事件
        setOnClickListener(R.id.textUpdate)//去更新点击事件
    }

    /**
     * 设置标题
     */
    fun setTitleColor(title: String) {
        tipsBinding.textTitle.text = title
    }

    fun setTitleColor(title: String, color: Int) {
        tipsBinding.textTitle.text = title
        tipsBinding.textTitle.setTextColor(color)
    }

    /**
     * 设置版本名称
     */
    fun setVision(vision: String) {
        tipsBinding.textVision.text = vision
    }

    /**
     * 设置描述
     */
    fun setContent(content: String) {
        tipsBinding.textContent.text = content
    }

    /**
     * 忽略更新显示建议
     * 为空隐藏控件
     */
    fun setLeftText(content: String, color: Int) {
        tipsBinding.textLater.text = content
        // A color of 0 skips setTextColor and keeps the layout's existing colour, so a fully
        // transparent colour cannot be applied this way.
        if (color != 0) {
            tipsBinding.textLater.setTextColor(color)
        }
        // Visibility follows the text. setLeftText("", 0) hides the button, and any non-empty text
        // shows it again, even after hideUpdateLaterBtn.
        if (content.isEmpty()) tipsBinding.textLater.visibility = View.GONE else tipsBinding.textLater.visibility =
            View.VISIBLE
    }

    /**
     * 隐藏左边按钮
     */
    fun hideUpdateLaterBtn() {
        // Only the visibility changes; the text stays, and a later setLeftText with non-empty text
        // makes the button visible again.
        tipsBinding.textLater.visibility = View.GONE
    }

    /**
     * 去更新显示建议
     * 为空隐藏控件
     */
    fun setRightText(content: String, color: Int) {
        // Same rules as setLeftText: a color of 0 is skipped, and empty content hides the update
        // button.
        tipsBinding.textUpdate.text = content
        if (color != 0) {
            tipsBinding.textUpdate.setTextColor(color)
        }
        if (content.isEmpty()) tipsBinding.textUpdate.visibility = View.GONE else tipsBinding.textUpdate.visibility =
            View.VISIBLE
    }

    /**
     * 点击事件
     */
    override fun onViewClick(v: View) {
        // Views with any other id pass through without action.
        when (v.id) {
            // Later closes the dialog without notifying onClick.
            R.id.textLater -> dismiss()
            R.id.textUpdate -> {
                // The callback runs before dismiss, so the dialog is still showing while it runs.
                // If no OnClick was set, the button only dismisses.
                onClick?.click(v)
                dismiss()
            }
        }
    }

    /**
     * 取消监听
     */
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(listener)
    }
}
