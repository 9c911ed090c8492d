/*
 * Shows a bottom sheet where the user picks one of three roles and confirms it. Tapping a role
 * layout stores its number in mRoleType and redraws the three check icons. Confirm will not go on
 * while nothing is picked. Otherwise it saves the number under Configs.Keys.USER_ROLE, sets it as
 * OkGo's platform header, calls the listener with the confirm button and closes. All clicks are
 * wired directly in initView, so onViewClick stays empty.
 */
package com.wt.smart_village.utils.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.valtavia.library.utils.SPUtils
import com.wt.smart_village.R
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.DialogRoleBinding
import com.wt.smart_village.pro.ProDialog

class RoleDialog : ProDialog {


    lateinit var roleBinding: DialogRoleBinding
    override fun getRootView(): View = DialogRoleBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.dialog_role, null)
    ).run {
        roleBinding = this
        return root
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, click: OnClick) : super(context) {
        onClick = click
    }

    private var onClick: OnClick? = null

    fun setOnClickListener(click: OnClick) {
        this.onClick = click
    }

    interface OnClick {
        fun click(view: View?)
    }

    override fun initWindow() {
        window!!.run {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM)
        }
    }

    // 0 = none selected, 1 = client, 2 = store, 3 = delivery
    private var mRoleType = 0

    override fun initView() {
        roleBinding.clientLayout.setOnClickListener {
            mRoleType = 1
            onCheckRoleType()
        }
        roleBinding.storeLayout.setOnClickListener {
            mRoleType = 2
            onCheckRoleType()
        }
        roleBinding.deliveryLayout.setOnClickListener {
            mRoleType = 3
            onCheckRoleType()
        }
        roleBinding.btnConfirm.setOnClickListener {
            // With no role chosen, a toast is shown and the dialog stays open, so nothing is saved
            // or sent.
            if (mRoleType == 0) {
                showToast("请选择您的角色")
                return@setOnClickListener
            }
            // The saved role is the same number that goes into the header. For example, picking
            // the store row stores 2 and sends platform 2.
            SPUtils.put(Configs.Keys.USER_ROLE, mRoleType)
            // 修改角色后，把 http header 中的 platform 也要修改
            OkGo.getInstance().addCommonHeaders(
                HttpHeaders("platform", mRoleType.toString())
            )
            if (null != onClick) {
                onClick!!.click(roleBinding.btnConfirm)
            }
            dismiss()
        }
    }

    override fun initData() {

    }

    override fun onViewClick(v: View) {

    }

    /**
     * Resets all three icons to the unselected image first, then marks only the one that matches
     * mRoleType. Exactly one is checked for values 1 to 3, and none for 0.
     */
    private fun onCheckRoleType() {
        roleBinding.imgClient.setImageResource(R.mipmap.pic_check_circle_red_normal)
        roleBinding.imgStore.setImageResource(R.mipmap.pic_check_circle_red_normal)
        roleBinding.imgDelivery.setImageResource(R.mipmap.pic_check_circle_red_normal)
        when (mRoleType) {
            1 -> {
                roleBinding.imgClient.setImageResource(R.mipmap.pic_check_circle_red_select)
            }
            2 -> {
                roleBinding.imgStore.setImageResource(R.mipmap.pic_check_circle_red_select)
            }
            3 -> {
                roleBinding.imgDelivery.setImageResource(R.mipmap.pic_check_circle_red_select)
            }
        }
    }
}
