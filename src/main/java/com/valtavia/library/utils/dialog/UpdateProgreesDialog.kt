/*
 * Shows a version-update download progress dialog. getRootView inflates dialog_update_progress and
 * stores its binding in updateBinding. initWindow sets the window to four fifths of the screen
 * width and centres it. The public setters then write the title, the version text and the progress
 * bar through that binding.
 */
package com.valtavia.library.utils.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valtavia.library.BaseApp
import com.valtavia.library.R
import com.valtavia.library.databinding.DialogUpdateProgressBinding

/**
 *自定义版本更新进度dialog
 */
class UpdateProgreesDialog : BaseDialog {
    private var onClick: OnClick? = null
    /**
     * Assigned only in getRootView, so any setter called before getRootView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var updateBinding: DialogUpdateProgressBinding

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
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.dialog_update_progress, null)
        // The inflated view is bound rather than built with inflate, so the setters can reach
        // textTitle, textVersion and progressView by field.
        updateBinding = DialogUpdateProgressBinding.bind(view)
        return updateBinding.root
    }

    override fun initWindow() {
        val attributes = window!!.attributes
        // Integer division happens first: a width of 1080 px gives 1080 / 5 = 216, then 216 * 4 =
        // 864. A width of 1084 px also gives 864 because the remainder is dropped.
        attributes.width = BaseApp.getPhoneWidth() / 5 * 4
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The attributes object is written back to the window, so the new width and WRAP_CONTENT
        // height are applied.
        window!!.attributes = attributes
        window!!.setGravity(Gravity.CENTER)
    }

    override fun initData() {
    }

    override fun initView() {

    }

    /**
     * 设置标题
     */
    fun setTextTitle(title: String) {
        updateBinding.textTitle.text = title
    }

    fun setTextTitle(title: String, color: Int) {
        updateBinding.textTitle.text = title
        // color is an ARGB colour int, applied after the text is set.
        updateBinding.textTitle.setTextColor(color)
    }

    /**
     * 设置提示版本
     */
    fun setTextVersion(version: String) {
        updateBinding.textVersion.text = version
    }

    fun setTextVersion(version: String, color: Int) {
        updateBinding.textVersion.text = version
        updateBinding.textVersion.setTextColor(color)
    }

    fun setTextVersion(version: String, color: Int, gravity: Int) {
        updateBinding.textVersion.text = version
        updateBinding.textVersion.setTextColor(color)
        // gravity takes Gravity constants such as Gravity.CENTER and aligns the version text
        // inside its own view.
        updateBinding.textVersion.gravity = gravity
    }

    /**
     * 设置进度最大值
     */
    fun setMaxProgress(progress: Int) {
        updateBinding.progressView.max = progress
    }

    /**
     * 设置进度
     */
    fun setProgress(progress: Int) {
        // The value is read against the maximum given to setMaxProgress, so callers set the
        // maximum before reporting progress.
        updateBinding.progressView.progress = progress
    }

    override fun onViewClick(v: View) {
    }
}
