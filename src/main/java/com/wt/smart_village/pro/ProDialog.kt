/*
 * Base dialog with the same one- and two-decimal formatting and loading helpers as
 * ProBottomSheetDialog, plus a date formatter. It has no request cancelling of its own.
 */
package com.wt.smart_village.pro

import android.content.Context

import com.valtavia.library.utils.dialog.BaseDialog
import com.valtavia.library.weight.loading.LoadingDialog

import java.text.DecimalFormat
import java.text.SimpleDateFormat

abstract class ProDialog(context: Context?) : BaseDialog(
    context
) {
    fun StringFormatToOne(str: String?): String {
        return if (str == null || str.isEmpty()) {
            "0.0"
        } else {
            val decimalFormat = DecimalFormat("#0.0")
            val aDouble = str.toDouble()
            decimalFormat.format(aDouble)
        }
    }

    fun StringFormatToTwo(str: String?): String {
        return if (str == null || str.isEmpty()) {
            "0.00"
        } else {
            val decimalFormat = DecimalFormat("#0.00")
            val aDouble = str.toDouble()
            decimalFormat.format(aDouble)
        }
    }

    /**
     * date is in epoch milliseconds and is formatted with pattern key in the default locale and
     * time zone.
     */
    fun getFormatDate(date: Long, key: String): String {
        val ft = SimpleDateFormat(key)
        return ft.format(date)
    }

    open fun showLoading(msg: String) {
        LoadingDialog.show(context, msg, true, true)
    }

    open fun showLoading(msg: String, isTOuchOut: Boolean, isCancel: Boolean) {
        LoadingDialog.show(context, msg, isTOuchOut, isCancel)
    }

    /**
     * Dismisses the loading dialog through the dialog's context, after either showLoading
     * overload.
     */
    open fun hideLoading() {
        LoadingDialog.dismiss(context)
    }
}
