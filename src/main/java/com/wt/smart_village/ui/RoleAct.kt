/*
 * Decides where the app goes at startup. On first launch it shows a role dialog and then a privacy
 * agreement. Agreeing records consent with the AMap SDK and in SPUtils, initialises the app's SDKs
 * and navigates, while refusing closes all activities. Once both flags are stored, later launches
 * only restart the tvSkip countdown, and its progress reaching zero calls executeEvent.
 * executeEvent chooses the next screen from the stored role and login state, then finishes this
 * activity.
 */
package com.wt.smart_village.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.amap.api.maps.MapsInitializer
import com.valtavia.library.utils.SPUtils
import com.wt.smart_village.app.App
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActRoleBinding
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.ui.client.tab.ClientTabAct
import com.wt.smart_village.ui.courier.tab.CourierTabAct
import com.wt.smart_village.ui.login.LoginAct
import com.wt.smart_village.ui.store.tab.StoreTabAct
import com.wt.smart_village.utils.dialog.AgreementDialog
import com.wt.smart_village.utils.dialog.RoleDialog
import com.wt.smart_village.weight.CircleTextProgressbar

class RoleAct : ProAct() {

    lateinit var roleBinding: ActRoleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getRootView(): View {
        roleBinding = ActRoleBinding.inflate(layoutInflater)
        return roleBinding.root
    }

    override fun initView() {
        // Moves the skip area down by the status bar height so it sits below the bar.
        roleBinding.skipLayout.setPadding(0,getStatusBarHeight(),0,0)

        roleBinding.tvSkip.apply {
            setTimeMillis(1000)
            setText("1")
            setProgressColor(Color.parseColor("#F1692D"))
            setInCircleColor(Color.parseColor("#70000000"))
            // Hidden, yet initData still restarts it, and its progress listener is what triggers
            // navigation.
            visibility = View.GONE
        }
    }

    override fun initListener() {
        roleBinding.apply {

            tvSkip.setCountdownProgressListener(1, object :
                CircleTextProgressbar.OnCountdownProgressListener{
                override fun onProgress(what: Int, progress: Int) {
                    // Turns progress into the shown count: 50 gives 50 / 33 + 1 = 2, 10 gives 1,
                    // and 0 shows 0 and navigates.
                    val i = if (progress > 0)
                        progress / 33 +1
                    else 0
                    tvSkip.setText(i.toString())
                    if(progress == 0) {
                        executeEvent()
                    }
                }
            })

        }
    }

    override fun initData() {
        // Each check returns early, so the countdown starts only when first launch is over and
        // agreement is stored; in the other cases the dialogs drive navigation themselves.
        if (SPUtils.getBoolean(Configs.Keys.isFirstLaunch(),true)) {
            showRoleDialog()
            return
        }

        if (!SPUtils.getBoolean(Configs.Keys.isAgreement(),false)) {
            showAgreementDialog()
            return
        }

        roleBinding.tvSkip.reStart()

    }

    //展示身份角色
    private fun showRoleDialog() {
        RoleDialog(context, object : RoleDialog.OnClick{
            override fun click(view: View?) {
                // Any click in the role dialog clears the first-launch flag before moving on, so
                // this dialog is not shown on later launches.
                SPUtils.put(Configs.Keys.isFirstLaunch(),false)
                showAgreementDialog()
            }
        }).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    //展示协议
    private fun showAgreementDialog() {
        // Tells AMap that the privacy notice is included and shown before the user decides; the
        // agree and refuse handlers then report the decision.
        MapsInitializer.updatePrivacyShow(this, true, true)
        AgreementDialog(context, object : AgreementDialog.OnClick {
            override fun onRefuseClick() {
                MapsInitializer.updatePrivacyAgree(this@RoleAct, false)
                SPUtils.put(Configs.Keys.isAgreement(), false)
                closeAllactivity()
            }

            override fun onAgreeClick() {
                MapsInitializer.updatePrivacyAgree(this@RoleAct, true)
                SPUtils.put(Configs.Keys.isAgreement(), true)
                // SDKs are initialised only after consent, and navigation then happens at once,
                // without the countdown.
                App.getInstance().initSdk()
                executeEvent()
            }

        }).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    private fun executeEvent() {
        roleBinding.tvSkip.stop()
        // Role 1 goes straight to the client tabs with no login check; role 2 opens the store tabs
        // and any other role the courier tabs, in each case only when logged in, otherwise the
        // login screen.
        when(getUserRole()) {
            1 ->
                onIntent(ClientTabAct::class.java)
            2 ->
                if (isLogin()) {
                    onIntent(StoreTabAct::class.java)
                } else {
                    onIntent(LoginAct::class.java)
                }
            else ->
                if (isLogin()) {
                    onIntent(CourierTabAct::class.java)
                }else {
                    onIntent(LoginAct::class.java)
                }
        }
        finish()
    }
}
