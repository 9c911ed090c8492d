/*
 * Shows the user's bank card, fetched as the first row of page 1 from BANK_LIST_URL. The card is
 * displayed with its logo, bank title and card number in groups of four. setBankInfo keeps the row
 * in mBankInfo, and the edit button serialises it into the "bankInfo" extra that
 * StoreBankCardEditAct reads. Withdrawal takes the "money" balance from userInfoObject, asks for
 * confirmation in a TipsDialog and posts the whole amount. After that it opens StoreRecordAct and
 * closes this screen.
 */
package com.wt.smart_village.ui.store.member.act

import android.os.Bundle
import android.os.Handler
import android.view.View

import com.valtavia.library.utils.image.ImageUtil
import com.wt.smart_village.R
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActStoreBankInfoBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.dialog.TipsDialog

import org.json.JSONObject

class StoreBankInfoAct: ProAct() {


    /**
     * Null until loadBankInfoAction succeeds with at least one row.
     */
    private var mBankInfo: JSONObject? = null

    lateinit var infoBinding: ActStoreBankInfoBinding

    override fun getRootView(): View? {
        infoBinding = ActStoreBankInfoBinding.inflate(layoutInflater)
        return infoBinding.root
    }

    override fun initView() {

        setTitle("我的银行卡")
    }

    override fun initListener() {


        infoBinding.btnEditBank.setOnClickListener {
            val bundle = Bundle()
            // If the info has not loaded yet, the bundle has no "bankInfo" and the edit screen
            // opens in add mode.
            mBankInfo?.run { bundle.putString("bankInfo", mBankInfo.toString()) }

            onIntent(StoreBankCardEditAct::class.java, bundle)
        }


        infoBinding.btnApply.setOnClickListener { showApplyWithdrawalDialog() }


    }

    override fun initData() {

        showLoading("")

        loadBankInfoAction()
    }

    private fun showApplyWithdrawalDialog() {
        val userInfo = userInfoObject

        val money = userInfo!!.optString("money", "0.0")
        if (money.toDouble() <= 0) {
            showToast("账户余额为：$money，不能申请提现")
            return
        }

        val confirmDialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(v: View?) {

                // Only the confirm button starts the withdrawal, and it sends the exact balance
                // string shown in the dialog.
                if (v!!.id == R.id.btnConfirm) {
                    onApplyWithdrawalAction(money)
                }
            }

        })

        confirmDialog.show()

        confirmDialog.setTextTips("当前可提现金额：￥$money\n" + "确认要全部提现吗？")
        confirmDialog.setBtnCancel("取消")
        confirmDialog.setBtnConfirm("确认")
    }


    private fun setBankInfo(bankInfo: JSONObject) {
        mBankInfo = bankInfo

        ImageUtil.getInstance().loadImage(context, infoBinding.imgLogo, bankInfo.optString("opening_bank_logo"))
        infoBinding.textBankTitle.text = bankInfo.optString("opening_bank_title")

        val bankNumber = bankInfo.optString("card_number")

        var number = ""

        // Two tabs follow every fourth digit, and a trailing group may be shorter. For example,
        // "6222020012345678901" becomes "6222\t\t0200\t\t1234\t\t5678\t\t901". A length that is a
        // multiple of four also ends in tabs: "12345678" becomes "1234\t\t5678\t\t".
        for (i in 0 until bankNumber.length) {

            number += bankNumber[i]
            if ((i + 1) % 4 == 0) {
                number += "\t\t"
            }
        }

        infoBinding.textBankNumber.text = number

    }


    /**
     * 列表
     */
    private fun loadBankInfoAction() {
        val params = JSONObject()
        // limit 1 and page 1 ask for just one row, and only row 0 is used.
        params.put("limit", 1)
        params.put("page", 1)

        onPostRequest2JsonAction(HttpUrls.BANK_LIST_URL, params, object : IRequestCallback {
            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val data = resObj!!.optJSONObject("data")
                // Assumes "data" is an object in the response; only "rows" may be absent.
                val rows = data!!.optJSONArray("rows")

                if (rows != null && rows.length() > 0) {
                    val bankInfo = rows.optJSONObject(0)
                    setBankInfo(bankInfo)
                } else {
                    // With no card row, an error toast is shown and the screen finishes after 500
                    // ms.
                    showToast("银行卡信息有误！")
                    Handler().postDelayed(Runnable { finish() }, 500)
                }

            }

            override fun onRequestFinish() {

            }

        })
    }

    /**
     * 申请提现
     */
    private fun onApplyWithdrawalAction(money: String) {
        val params = JSONObject()
        params.put("money", money)

        onPostRequest2JsonAction(HttpUrls.USER_WITHDRAWAL_URL, params, object : IRequestCallback {
            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {

                showToast(msg)

                // Asks other screens to refresh the user info, since the balance has changed.
                sendBroadcast(Configs.Keys.ACTION_REFRESH_USERINFO)

                val bundle = Bundle()
                // StoreRecordAct receives loadType 2.
                bundle.putInt("loadType", 2)
                onIntent(StoreRecordAct::class.java, bundle)
                Handler().postDelayed(Runnable { finish() }, 500)

            }

            override fun onRequestFinish() {

            }

        })
    }


}
