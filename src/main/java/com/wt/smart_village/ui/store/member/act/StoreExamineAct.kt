/*
 * Shows the store-registration review result from the cached user info. When is_verify is 0 the
 * screen shows a pending state. When it is 2 it shows a refusal with the "refuse_info" reason and
 * a resubmit button. Any other value opens StoreTabAct instead. Resubmit opens
 * RegisterStorePage2Act with "isEdit" set to true.
 */
package com.wt.smart_village.ui.store.member.act

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.wt.smart_village.R
import com.wt.smart_village.databinding.ActStoreExamineBinding
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.store.tab.StoreTabAct

import org.json.JSONObject

class StoreExamineAct: ProAct() {

    lateinit var examineBinding: ActStoreExamineBinding

    override fun getRootView(): View? {
        examineBinding = ActStoreExamineBinding.inflate(layoutInflater)
        return examineBinding.root
    }

    override fun initView() {
        setTitle("")
        // Gives the toolbar the same light grey as the page background.
        setToolBarColor(Color.parseColor("#F2F3F5"))
    }

    override fun initListener() {

        examineBinding.btnSubmitAgain.setOnClickListener {
            val bundle = Bundle()
            // Opens the registration page in edit mode.
            bundle.putBoolean("isEdit", true)
            onIntent(RegisterStorePage2Act::class.java, bundle)
        }
    }

    override fun initData() {

        val userInfo = userInfoObject
        // When there is no cached user info, the view stays as inflated and no status is set.
        if (userInfo != null) {
            showStoreStatus(userInfo)
        }
    }

    private fun showStoreStatus(userInfo: JSONObject) {
        // optInt returns 0 when the key is absent or not numeric, so a missing status shows the
        // pending state.
        val isVerify = userInfo.optInt("is_verify")

        when (isVerify) {

            0 -> {
                examineBinding.imgStatus.setImageResource(R.mipmap.pic_store_review_icon)
                examineBinding.textStatus.text = "审核中"
                examineBinding.textStatus.setTextColor(Color.parseColor("#000000"))
                examineBinding.textTips.text = "注册入驻正在审核中，审核1-3天请耐心等待。"
                // A pending review cannot be resubmitted, so the button is hidden.
                examineBinding.btnSubmitAgain.visibility = View.GONE
            }


            2 -> {
                examineBinding.imgStatus.setImageResource(R.mipmap.pic_store_refuse_icon)
                examineBinding.textStatus.text = "审核拒绝"
                examineBinding.textStatus.setTextColor(Color.parseColor("#E41919"))
                examineBinding.textTips.text = "拒绝原因：" + userInfo.optString("refuse_info")
                examineBinding.btnSubmitAgain.visibility = View.VISIBLE
            }

            else -> {
                // Any status other than 0 or 2 (for example 1) opens the store tabs. This screen
                // is not finished here.
                onIntent(StoreTabAct::class.java)
            }

        }
    }
}
