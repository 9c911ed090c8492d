/*
 * A home screen whose buttons open a tips dialog or a photo-source dialog, show a loading
 * indicator, show a toast, or open the client tab screen or the login screen. Every listener works
 * through the view binding created in getRootView. When data is loaded, a logged-in user skips
 * this screen: it opens ClientTabAct and finishes itself.
 */
package com.wt.smart_village.ui

import android.view.View
import com.wt.smart_village.R
import com.wt.smart_village.databinding.ActMainBinding
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.client.tab.ClientTabAct
import com.wt.smart_village.ui.login.LoginAct
import com.wt.smart_village.utils.dialog.PhotoDialog
import com.wt.smart_village.utils.dialog.TipsDialog

class MainAct : ProAct() {

    /**
     * Set in getRootView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var mainBinding: ActMainBinding

    override fun getRootView(): View {
        mainBinding = ActMainBinding.inflate(layoutInflater)
        return mainBinding.root
    }

    override fun initView() {
        setTitle("首页")
    }

    override fun initListener() {
        mainBinding.apply {
            button.setOnClickListener {
                TipsDialog(context, object : TipsDialog.OnClick{
                    override fun click(v: View?) {
                        // Only the confirm button has a handler, so clicks on other views fall
                        // through the when; a null view would throw on the !! dereference.
                        when(v!!.id){
                            R.id.btnConfirm -> showToast("确定")
                        }
                    }
                }).apply {
                    show()
                    setTextTitle("温馨提示")
                    setTextTips("确定要退出登录吗？")
                    setBtnCancel("取消")
                    setBtnConfirm("确定")
                }
            }

            button2.setOnClickListener {
                PhotoDialog(context, object : PhotoDialog.OnClick{
                    override fun onClick(v: View?) {
                        // Each of the three button ids maps to its own toast, and any other id is
                        // ignored.
                        when(v!!.id){
                            R.id.btnFun1 -> showToast("相册选择")
                            R.id.btnFun2 -> showToast("拍摄")
                            R.id.btnCancel -> showToast("取消")
                        }
                    }
                }).apply {
                    show()
                    setBtnFun1("相册选择")
                    setBtnFun2("拍摄")
                    setBtnCancel("取消")
                }

            }

            button3.setOnClickListener {
                showLoading("")
            }

            button4.setOnClickListener {
                onIntent(ClientTabAct::class.java)
            }

            button5.setOnClickListener {
                showToast("店铺端")
            }

            button6.setOnClickListener {
                showToast("配送端")
            }

            button7.setOnClickListener {
                onIntent(LoginAct::class.java)
            }
        }
    }

    override fun initData() {
        if (isLogin()) {
            onIntent(ClientTabAct::class.java)
            // Finishing after opening ClientTabAct takes this screen out of the back stack, so
            // Back from the tab screen does not return here.
            finish()
        }
    }

}
