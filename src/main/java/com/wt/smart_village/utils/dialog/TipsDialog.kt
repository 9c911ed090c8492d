/*
 * Builds a centered tips dialog from the dialog_tips layout by filling ProDialog's hooks:
 * getRootView inflates and binds the layout, initWindow sizes the window, and initView registers
 * the three button ids for clicks. The text and button setters write straight into the binding, so
 * they only work once getRootView has run. Setting the cancel or confirm button shows the
 * two-button row and hides btnKnow, and setBtnKnow does the reverse, so the last of these setters
 * called decides which row appears. Any of the three buttons passes the clicked view to the
 * optional OnClick and then dismisses the dialog.
 */
package com.wt.smart_village.utils.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.DialogTipsBinding
import com.wt.smart_village.pro.ProDialog

class TipsDialog : ProDialog {
    /**
     * Assigned only in getRootView; because it is lateinit, reading it before then throws.
     */
    lateinit var  tipsBinding:DialogTipsBinding
    private var onClick: OnClick? = null
    constructor(context: Context) : super(context) {}

    constructor(context: Context?, click: OnClick) : super(context){
        onClick =click
    }

    protected override fun getRootView(): View? {
        tipsBinding = DialogTipsBinding.bind(LayoutInflater.from(getContext()).inflate(R.layout.dialog_tips, null))
        return tipsBinding.root
    }

    // 初始化window
    protected override fun initWindow() {
        val window = getWindow()!!
        val params = window.attributes
        // Integer division runs before the multiply, so a 1080 px screen gives 1080 / 4 = 270,
        // then 810, and any remainder from the division is dropped.
        params.width = App.getPhoneWidth() / 4 * 3
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
        window.setGravity(Gravity.CENTER)
    }

    protected override fun initData() {}

    protected override fun initView() {
        setOnClickListener(R.id.btnCancel)
        setOnClickListener(R.id.btnConfirm)
        setOnClickListener(R.id.btnKnow)
    }

    fun interface OnClick : IDialogClick

    /**
     * Replaces any callback given to the constructor; the single-context constructor leaves the
     * callback null until this is called.
     */
    fun setOnClickListener(click: OnClick){
        onClick = click
    }

    fun setTextTitle(title: String) {
        tipsBinding.textTipsTitle.setText(title)
    }

    fun setTextTitle(title: String,color:Int) {
        setTextTitle(title)
        tipsBinding.textTipsTitle.setTextColor(color)
    }

    fun setTextTips(tips: String) {
        tipsBinding.textTips.setText(tips)
    }

    fun setTextTips(tips: String,color:Int) {
        setTextTips(tips)
        tipsBinding.textTips.setTextColor(color)
    }

    fun setTextTips(tips: String,color:Int,gravity:Int) {
        setTextTips(tips)
        tipsBinding.textTips.setTextColor(color)
        tipsBinding.textTips.setGravity(gravity)
    }

    fun setBtnCancel(text: String) {
        tipsBinding.btnCancel.setText(text)
        tipsBinding.twoBtnLayout.visibility = View.VISIBLE
        tipsBinding.btnKnow.visibility = View.GONE
    }

    fun setBtnCancel(text: String,color:Int) {
        setBtnCancel(text)
        tipsBinding.btnCancel.setTextColor(color)
    }

    fun setBtnConfirm(text: String) {
        tipsBinding.btnConfirm.setText(text)
        tipsBinding.twoBtnLayout.visibility = View.VISIBLE
        tipsBinding.btnKnow.visibility = View.GONE
    }

    fun setBtnConfirm(text: String,color: Int) {
        setBtnConfirm(text)
        tipsBinding.btnConfirm.setTextColor(color)
    }

    fun setBtnKnow(text: String) {
        tipsBinding.btnKnow.setText(text)
        tipsBinding.twoBtnLayout.visibility = View.GONE
        tipsBinding.btnKnow.visibility = View.VISIBLE
    }

    fun setBtnKnow(text: String,color:Int) {
        setBtnKnow(text)
        tipsBinding.btnKnow.setTextColor(color)
    }

    /**
     * The callback runs before dismiss, so the listener gets the clicked view while the dialog is
     * still showing; with no callback the button only closes the dialog. Any other id falls
     * through with no effect.
     */
    protected override fun onViewClick(v: View) {
        when (v.id) {
            R.id.btnCancel, R.id.btnConfirm, R.id.btnKnow -> {
                if(onClick!=null){
                    onClick!!.click(v)
                }
                dismiss()
            }
        }
    }
}
