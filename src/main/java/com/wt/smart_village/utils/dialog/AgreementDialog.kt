/*
 * Shows a centred dialog with the agreement notice, two tappable stretches of that text that open
 * WebViewAct, and agree and refuse buttons. getRootView fills agreementBinding, which initData
 * reads later; reading the lateinit binding before that throws. Either button is passed to the
 * optional OnClick listener, and then the dialog closes.
 */
package com.wt.smart_village.utils.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wt.smart_village.R
import com.wt.smart_village.app.App
import com.wt.smart_village.databinding.DialogAgreementBinding
import com.wt.smart_village.pro.ProDialog
import com.wt.smart_village.ui.WebViewAct

class AgreementDialog : ProDialog {

    /**
     * The click spans in initData mark this text by fixed character offsets, so changing the
     * wording moves which characters are clickable.
     */
    val TIPS = "在使用前，请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：" +
            "为了向您提供内容分析等服务，我们需要收集您的设备信息、操作日志等个人信息。" +
            "您可以在“手机设置”中查看、变更、删除个人信息并管理您的授权。" +
            "您可仔细阅读《用户协议》和《隐私政策》了解详细信息。\n\n" +
            "如您同意，请点击“同意”开始接受我们的服务。"
    private var onClick: OnClick? = null
    lateinit var agreementBinding: DialogAgreementBinding

    interface OnClick {
        fun onAgreeClick()

        fun onRefuseClick()

    }

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        click: OnClick?,
    ) : super(context) {
        onClick = click
    }

    override fun getRootView(): View {
        agreementBinding = DialogAgreementBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_agreement,null))
        return agreementBinding.root
    }

    /**
     * This overload stores the OnClick listener; the single-id calls in initView go to ProDialog.
     */
    fun setOnClickListener(click: OnClick?) {
        onClick = click
    }

    override fun initWindow() {
        val params = window!!.attributes
        // Integer division: a width of 1080 gives 1080 / 4 * 3 = 810.
        params.width = App.getPhoneWidth() / 4 * 3
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = params
        window!!.setGravity(Gravity.CENTER)
    }

    override fun initView() {
        setOnClickListener(R.id.btnRefuse)
        setOnClickListener(R.id.btnAgrree)
    }

    override fun initData() {
        val ss = SpannableString(TIPS)
        // Characters 116 to 122 of TIPS, end exclusive, open WebViewAct with "type" 2 in the
        // extras.
        ss.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Red and not underlined, so the span doesn't look like a default link.
                ds.color = Color.parseColor("#E41919")
                ds.isUnderlineText = false
            }
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putInt("type", 2)
                val intent = Intent(context, WebViewAct::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }, 116, 122, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Characters 123 to 129 open the same activity with "type" 3.
        ss.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#E41919")
                ds.isUnderlineText = false
            }
            override fun onClick(widget: View) {
                val bundle = Bundle()
                bundle.putInt("type", 3)
                val intent = Intent(context, WebViewAct::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        },123, 129, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans are drawn but
        // never fire.
        agreementBinding.textTips.setMovementMethod(LinkMovementMethod.getInstance())
        agreementBinding.textTips.setLinkTextColor(Color.parseColor("#00000000"))
        // A fully transparent highlight hides the background flash while a span is pressed.
        agreementBinding.textTips.setHighlightColor(Color.parseColor("#00000000"))
        agreementBinding.textTips.text = ss
    }

    override fun onViewClick(v: View) {
        when(v.id) {
            R.id.btnAgrree -> {
                onClick?.onAgreeClick()
            }
            R.id.btnRefuse -> {
                onClick?.onRefuseClick()
            }
        }
        // Runs for every click routed here, so the dialog closes even when no listener is set.
        dismiss()
    }

}
