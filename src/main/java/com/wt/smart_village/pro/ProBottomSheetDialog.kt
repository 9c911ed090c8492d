/*
 * Base bottom-sheet dialog that adds one- and two-decimal number formatting and a loading
 * indicator tied to the dialog's context. Subclasses that tag their OkGo requests with this dialog
 * can cancel them through onCancelRequest.
 */
package com.wt.smart_village.pro

import android.content.Context

import com.lzy.okgo.OkGo
import com.valtavia.library.utils.dialog.BaseBottomSheetDialog
import com.valtavia.library.weight.loading.LoadingDialog

import java.text.DecimalFormat

abstract class ProBottomSheetDialog : BaseBottomSheetDialog {
    /**
     * context must be non-null here, while the styled constructor passes it on unchecked.
     */
    constructor(context: Context?) : super(context!!) {}
    constructor(context: Context?, style: Int) : super(context, style) {}

    fun StringFormatToOne(str: String?): String {
        return if (str == null || str.length == 0) {
            "0.0"
        } else {
            val decimalFormat = DecimalFormat("#0.0")
            val aDouble = str.toDouble()
            decimalFormat.format(aDouble)
        }
    }

    fun StringFormatToTwo(str: String?): String {
        return if (str == null || str.length == 0) {
            "0.00"
        } else {
            val decimalFormat = DecimalFormat("#0.00")
            val aDouble = str.toDouble()
            decimalFormat.format(aDouble)
        }
    }

    /**
     * Both the touch-outside flag and the cancel flag default to true.
     */
    open fun showLoading(msg: String) {
        LoadingDialog.show(context, msg, true, true)
    }

    open fun showLoading(msg: String, isTOuchOut: Boolean, isCancel: Boolean) {
        LoadingDialog.show(context, msg, isTOuchOut, isCancel)
    }

    open fun hideLoading() {
        LoadingDialog.dismiss(context)
    }

    /**
     * Cancels only the requests whose tag is this dialog object.
     */
    open fun onCancelRequest() {
        OkGo.getInstance().cancelTag(this)
    }
}
