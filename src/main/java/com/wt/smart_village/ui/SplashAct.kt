/*
 * Shows the AndroidX splash screen, then hands off straight to RoleAct and finishes, so this
 * activity does not stay in the back stack.
 */
package com.wt.smart_village.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

class SplashAct : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        //安装启动画面
        installSplashScreen()
        //这个方法调用必须放到super前面
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, RoleAct::class.java))
        finish()
    }
}
