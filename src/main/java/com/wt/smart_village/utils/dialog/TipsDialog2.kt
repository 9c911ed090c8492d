/*
 * Shows a centered tips dialog inflated from the dialog_tips2 layout, with the same flow as
 * TipsDialog: getRootView binds the layout, initWindow sizes the window, and initView registers
 * the three button ids for clicks. Every setter writes into tipsBinding, so none of them may run
 * before getRootView. The cancel and confirm setters reveal the two-button row and hide btnKnow,
 * while setBtnKnow hides the row and shows btnKnow, and whichever was called last wins. A click on
 * any of the three buttons hands the view to the optional OnClick and then dismisses the dialog.
 */
package com.wt.smart_village.utils.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.DialogTips2Binding
import com.wt.smart_village.pro.ProDialog

class TipsDialog2 : ProDialog {
    lateinit var  tipsBinding:DialogTips2Binding
    /**
     * Null unless it is set by the two-argument constructor or by setOnClickListener; onViewClick
     * checks it before calling.
     */
    private var onClick: OnClick? = null
    constructor(context: Context) : super(context) {}

    constructor(context: Context?, click: OnClick) : super(context){
        onClick =click
    }

    protected override fun getRootView(): View? {
        tipsBinding = DialogTips2Binding.bind(LayoutInflater.from(getContext()).inflate(R.layout.dialog_tips2, null))
        return tipsBinding.root
    }

    // 初始化window
    protected override fun initWindow() {
        val window = getWindow()!!
        val params = window.attributes
        // On a 720 px screen this gives 720 / 4 = 180, then 540; because the division comes first,
        // widths that are not multiples of 4 lose their remainder.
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

    /**
     * Applies text, then colour, then gravity; gravity takes android.view.Gravity flags such as
     * Gravity.CENTER.
     */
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
     * Cancel, confirm and know all act the same way: the callback is notified first, if one is
     * set, and the dialog then closes whether or not a callback exists.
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
