/*
 * Add or edit a bank card: the holder name, card number and chosen opening bank are posted to
 * BANK_EDIT_URL. If the intent carries a non-empty "bankInfo" JSON string, initData fills in the
 * fields and the selected bank, and the submit also sends that record's "id". If it does not, the
 * submit goes out without an id. initData loads the opening-bank list once, and a tap on the bank
 * field loads it again if it is still empty before opening the ListDialog. Each text change and
 * each bank selection updates the confirm button's colour, while the click handler does its own
 * validation.
 */
package com.wt.smart_village.ui.store.member.act

import android.content.Intent
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.wt.smart_village.R
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActStoreBankCardEditBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.dialog.ListDialog

import org.json.JSONObject

class StoreBankCardEditAct : ProAct() {

    /**
     * Built lazily on the first showBankDialog and reused afterwards, so setTipsTitle and
     * setDataList run only when it is first built.
     */
    var mBankDialog: ListDialog? = null
    /**
     * Set to an empty list in initView. The listener and the request callback dereference it with
     * `!!`.
     */
    var mBankList: ArrayList<JSONObject>? = null
    /**
     * Holds at least "id" and "title". It stays null until a bank is picked or filled in from edit
     * data, and submit is blocked while it is null.
     */
    private var mSelectBank: JSONObject? = null

    lateinit var bankCardEditBinding: ActStoreBankCardEditBinding

    override fun getRootView(): View? {
        bankCardEditBinding = ActStoreBankCardEditBinding.inflate(layoutInflater)
        return bankCardEditBinding.root
    }

    override fun initView() {

        setTitle("")
        mBankList = ArrayList()
    }

    override fun initListener() {
        bankCardEditBinding.textBankTitle.setOnClickListener {
            // An empty list means no bank data has arrived yet. The list is fetched with
            // isShowDialog=true so the dialog opens once the data is in.
            if (mBankList!!.size == 0) {
                loadOpenBankListAction(true)
            } else {
                showBankDialog()
            }
        }

        // One shared watcher on both fields, so every edit re-checks the button colour.
        bankCardEditBinding.editUserName.addTextChangedListener(IEditTextChangeListener)
        bankCardEditBinding.editNumber.addTextChangedListener(IEditTextChangeListener)

        bankCardEditBinding.btnConfirm.setOnClickListener {
            // Checks run in a fixed order: name, then card number, then bank. Only the first
            // missing item's toast is shown (holder name, card number, opening bank).
            if (editUserName.isEmpty()) {
                showToast("输入持卡人姓名")

            } else if (editNumber.isEmpty()) {
                showToast("请输入卡号")

            } else if (mSelectBank == null) {
                showToast("请选择开户行")

            } else {
                onSubmitAction()
            }
        }

    }

    override fun initData() {

        // editBankInfo parses the extra again on each access. A non-null result means edit mode.
        val bankInfo = editBankInfo
        if (bankInfo != null) {
            bankCardEditBinding.textEditTitle.text = "修改银行卡"
            bankCardEditBinding.btnConfirm.text = "确定修改"

            bankCardEditBinding.editUserName.setText(bankInfo.optString("name"))
            bankCardEditBinding.editNumber.setText(bankInfo.optString("card_number"))

            // Rebuilds the selected bank in the same "id"/"title" shape as the list entries. This
            // lets onSubmitAction read "id" the same way whether the bank was filled in or picked.
            val bankObj = JSONObject()
            bankObj.put("id", bankInfo.optString("opening_bank"))
            bankObj.put("title", bankInfo.optString("opening_bank_title"))
            setSelectBank(bankObj)
        }

        showLoading("")
        // false means the list is only cached here and no dialog opens. A later tap then shows the
        // dialog at once.
        loadOpenBankListAction(false)
    }

    private fun showBankDialog() {
        if (mBankDialog == null) {
            mBankDialog = ListDialog(context, object : ListDialog.OnClick {
                override fun onConfirmClick(brand: JSONObject) {
                    setSelectBank(brand)
                }
            })

            // show() is called before the title and data are set on the dialog.
            mBankDialog!!.show()
            mBankDialog!!.setTipsTitle("开户行")
            mBankDialog!!.setDataList(mBankList!!)

        } else {
            mBankDialog!!.show()
        }
    }


    private val IEditTextChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            btnCofirmIsClick()
        }
    }

    /**
     * Re-read from the view and trimmed on each access, so input made only of whitespace counts as
     * empty. editNumber works the same way.
     */
    private val editUserName: String
        get() {
        val str = StringBuffer()
            str.append(bankCardEditBinding.editUserName.text.toString())
            return str.toString().trim() }

    private val editNumber: String
        get() {
        val str = StringBuffer()
            str.append(bankCardEditBinding.editNumber.text.toString())
            return str.toString().trim() }

    private val editBankInfo: JSONObject?
        get() {

        // With no extras at all, the screen is in add mode.
        val extras = intent.extras ?: return null

        val bankInfo = extras.getString("bankInfo", "")
        return if (bankInfo.isEmpty()) {
            // An empty default gives null. A non-empty string that is not valid JSON makes the
            // JSONObject constructor throw JSONException.
            null
        } else JSONObject(bankInfo)

    }

    private fun setSelectBank(obj: JSONObject) {
        mSelectBank = obj
        bankCardEditBinding.textBankTitle.text = obj.optString("title")

        btnCofirmIsClick()
    }

    /**
     * Only swaps the background between the filled red and pale red drawables. The button stays
     * clickable either way, which is why the confirm handler validates again.
     */
    private fun btnCofirmIsClick() {
        if (editUserName.isNotEmpty() && editNumber.isNotEmpty() && mSelectBank != null) {
            bankCardEditBinding.btnConfirm.setBackgroundResource(R.drawable.base_radius_fill_e41919_8)
        } else {
            bankCardEditBinding.btnConfirm.setBackgroundResource(R.drawable.base_radius_fill_f7baba_8)
        }
    }


    /**
     * 银行卡种类列表
     */
    private fun loadOpenBankListAction(isShowDialog: Boolean) {

        showLoading("")

        val params = JSONObject()

        onPostRequest2JsonAction(HttpUrls.BANK_OPEN_LIST_URL, params, object : IRequestCallback {
            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val data = resObj!!.optJSONArray("data")

                // A missing or empty "data" array leaves the previous list as it was. If it stays
                // empty, the next tap fetches again.
                if (data != null && data.length() > 0) {
                    mBankList!!.clear()
                    for (i in 0 until data.length()) {
                        val obj = data.optJSONObject(i)
                        mBankList!!.add(obj)
                    }
                }
                // Only the tap path passes true, so the dialog opens right after a fetch the user
                // asked for.
                if (isShowDialog) {
                    showBankDialog()
                }

            }

            override fun onRequestFinish() {

            }

        })
    }


    /**
     * 提交数据
     */
    private fun onSubmitAction() {

        showLoading("")

        val params = JSONObject()
        params.put("name", editUserName)
        params.put("card_number", editNumber)
        // Non-null here because the confirm handler returns early while mSelectBank is null.
        params.put("opening_bank", mSelectBank!!.optString("id"))

        val bankInfo = editBankInfo

        if (bankInfo != null) {
            // The existing record's id is sent only in edit mode.
            params.put("id", bankInfo.optString("id"))
        }

        onPostRequest2JsonAction(HttpUrls.BANK_EDIT_URL, params, object : IRequestCallback {
            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {

                showToast(msg)

                val intent = Intent(Configs.Keys.ACTION_REFRESH_USERINFO)
                sendBroadcast(intent)

                if (bankInfo != null) {
                    // In edit mode StoreBankInfoAct is closed and opened again, so its initData
                    // reloads the card.
                    closeActivity(StoreBankInfoAct::class.java)
                    onIntent(StoreBankInfoAct::class.java)
                } else {
                    onIntent(StoreBankCardAddSuccessAct::class.java)
                }

                // The finish is delayed 500 ms after the next screen is started.
                Handler().postDelayed({ finish() }, 500)

            }

            override fun onRequestFinish() {

            }

        })
    }


}
