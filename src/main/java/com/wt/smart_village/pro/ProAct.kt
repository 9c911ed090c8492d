/*
 * Base activity that gives screens shared helpers: date and time readers, login state read through
 * SPUtils, permission requests, fragment replacement and an OkGo HTTP layer. Every request is
 * tagged with the activity and runs through HttpRequestCallback. That class logs the response and
 * hands the body to requestResultData, which sends it by server code to success, to the re-login
 * dialog for 401, or to error. Pending requests are cancelled by tag in onDestroy. The chosen
 * locale is applied when the context is attached, and portrait orientation is forced on resume.
 */
package com.wt.smart_village.pro

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.view.View

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.valtavia.library.base.BaseActivity
import com.valtavia.library.base.BaseCallback
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.language.MultiLanguageService
import com.valtavia.library.utils.log.HHLog
import com.valtavia.library.utils.log.JsonFormat
import com.wt.smart_village.R
import com.wt.smart_village.config.Configs
import com.wt.smart_village.ui.login.LoginAct
import com.wt.smart_village.utils.dialog.TipsDialog

import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import org.json.JSONException
import org.json.JSONObject

abstract class ProAct : BaseActivity(), IPermissionCallback {
    /**
     * format is a SimpleDateFormat pattern that uses the device's default locale and time zone,
     * applied to the current moment.
     */
    fun getCurrentDateFormat(format: String): String {
        val ft = SimpleDateFormat(format)
        val c = Calendar.getInstance()
        return ft.format(c.timeInMillis)
    }

    /**
     * date is in epoch milliseconds. For example, 0 with pattern yyyy-MM-dd gives 1970-01-01 in a
     * UTC zone, and the previous day in zones behind UTC.
     */
    fun getFormatDate(date: Long, key: String): String {
        val ft = SimpleDateFormat(key)
        return ft.format(date)
    }

    fun getCurrentYear(): Int {
        return Calendar.getInstance().get(Calendar.YEAR) //获取年份
    }

    /**
     * Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
     */
    fun getCurrentMonth(): Int {
        return Calendar.getInstance()
            .get(Calendar.MONTH) + 1 //获取月份
    }

    fun getCurrentDay(): Int {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) //获取日
    }

    fun getCurrentHour(): Int {
        // This reads the 24-hour field, so 3 PM returns 15.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) //获取小时
    }

    fun getCurrentMinute(): Int {
        return Calendar.getInstance().get(Calendar.MINUTE) //获取分
    }

    fun getCurrentSecond(): Int {
        return Calendar.getInstance().get(Calendar.SECOND) //获取秒
    }

    /**
     * Defaults to false when the key was never written; showLoginDialog writes false explicitly.
     */
    val isLogin: Boolean
        get() = SPUtils.get(Configs.isLogin, false) as Boolean

    val uid: String
        get() = SPUtils.getString(Configs.UID)

    val token: String
        get() = SPUtils.getString(Configs.TOKEN)

    /**
     * Defaults to 1 when unset. showLoginDialog keeps this value across its clear.
     */
    val userRole: Int
        get() = SPUtils.getInt(Configs.USER_ROLE, 1)
    /**
     * The stored string is parsed again on every read. An empty string gives null, and non-empty
     * text that is not valid JSON makes the JSONObject constructor throw JSONException.
     */
    val userInfoObject: JSONObject?
        get() {
            val userInfo = SPUtils.getString(Configs.USER_INFO)
            return if (userInfo.isNotEmpty()) {
                JSONObject(userInfo)
            }else{
                null
            }
        }
    /**
     * optInt yields 0 when vipStatus is missing, so only a stored value of 2 or more counts; a
     * value of 1 gives false.
     */
    val isVip: Boolean
        get() {
            val userInfo = userInfoObject
            return userInfo != null && userInfo.optInt("vipStatus") > 1
        }
    // Callers use both the property and the Java getter form.
    @JvmName("isLoginFn") fun isLogin() = isLogin
    @JvmName("getUidFn") fun getUid() = uid
    @JvmName("getTokenFn") fun getToken() = token
    @JvmName("getUserRoleFn") fun getUserRole() = userRole
    @JvmName("getUserInfoObjectFn") fun getUserInfoObject() = userInfoObject
    /**
     * userInfoObject is a computed property, so the null check and the read each parse the stored
     * string separately.
     */
    val inviteCode: String
        get() {
            return if (userInfoObject == null) {
                ""
            } else userInfoObject!!.optString("invite_code")
        }

    /**
     * 登录过期接口code=401
     */
    fun showLoginDialog(msg: String) {
        // The role is read before SPUtils.clear wipes every stored value, including uid, token and
        // user info. The following puts then write back the role, the launch-related flags with
        // fixed values, and isLogin as false.
        val userRole = SPUtils.getInt(Configs.USER_ROLE, 1)
        SPUtils.clear()
        SPUtils.put(Configs.USER_ROLE, userRole)
        SPUtils.put(Configs.isFirstLaunch, false)
        SPUtils.put(Configs.isAgreement, true)
        SPUtils.put(Configs.isShowGuideVideo, true)
        SPUtils.put(Configs.isLogin, false)
        // Sets the common token header to an empty value, so later OkGo requests stop sending the
        // old token.
        OkGo.getInstance().addCommonHeaders(HttpHeaders("token", ""))
        // The listener handles only the confirm button. Any other click id, including cancel, does
        // nothing here.
        val tipsDialog = TipsDialog(context) { v: View? ->
            when (v!!.id) {
                R.id.btnConfirm -> onIntent(LoginAct::class.java)
            }
        }
        tipsDialog.show()
        tipsDialog.setTextTitle("温馨提示")
        tipsDialog.setTextTips(msg)
        tipsDialog.setBtnCancel("取消")
        tipsDialog.setBtnConfirm("前往登录")
    }

    /**
     * Runs the same clearing steps as the 401 case, with a fixed prompt text.
     */
    fun showLoginDialog() {
        showLoginDialog("您还未登录，是否前往登录？")
    }

    fun isHasPermissions(permissions: Array<String>): Boolean {
        return XXPermissions.isGranted(this, arrayOf(*permissions))
    }

    /**
     * The activity itself is passed as the result callback, which works because it implements
     * IPermissionCallback.
     */
    fun hasRequestPermissions(permissions: Array<String>) {
        XXPermissions.with(this)
            .permission(arrayOf(*permissions))
            .request(this)
    }

    fun sendBroadcast(action: String) {
        val intent = Intent(action)
        sendBroadcast(intent)
    }

    /**
     * commitAllowingStateLoss lets the replacement run even after the state was saved, but the
     * change can be lost on restore. fragment must not be null.
     */
    fun replaceContainerFragement(layout: Int, fragment: Fragment?) {
        supportFragmentManager.beginTransaction().replace(layout, fragment!!).commitAllowingStateLoss()
    }

    //Get post请求相关
    private class HttpRequestCallback(val mAct : ProAct, val httpUrl: String,
        val callback: IRequestCallback?
    ) : BaseCallback() {
        /**
         * Logs the formatted body on a separate thread, then dispatches on the calling thread.
         * With a null callback, the response is only logged.
         */
        override fun onSuccess(response : Response<String>) {
            Thread {
                HHLog.e(
                    httpUrl + ">>>result："
                            + JsonFormat.format(response.body())
                )
            }.start()
            if (callback != null) {
                mAct.requestResultData(response, callback)
            }
        }

        /**
         * Logs the HTTP status code and message even when no callback was given.
         */
        override fun onError(response: Response<String>) {
            HHLog.e(
                httpUrl + ">>>errorCode:" + response.code() + "，errorMessage：" + response.message()
            )
            if (callback != null) {
                // A null body is treated as a connection failure, and onRequestError is not
                // called. A body that is not JSON is treated the same way.
                if (response.body() == null) {
                    mAct.showToast(mAct.getString(com.wt.smart_village.R.string.err_connecet_fail))
                } else {
                    try {
                        callback.onRequestError(JSONObject(response.body()))
                    } catch (e: JSONException) {
                        mAct.showToast(mAct.getString(com.wt.smart_village.R.string.err_connecet_fail))
                    }
                }
            }
        }

        /**
         * Hides the loading indicator and then calls onRequestFinish after either the success or
         * the error path. Cleanup that must always run belongs in onRequestFinish.
         */
        override fun onFinish() {
            mAct.hideLoading()
            if (callback != null) {
                callback.onRequestFinish()
            }
        }
    }

    /**
     * Every helper here tags its request with this activity, so onCancelRequest can cancel all of
     * them at once.
     */
    open fun onGetRequestAction(url: String, params: HttpParams, callback: IRequestCallback?) {
        OkGo.get<String>(url).tag(this).params(params)
            .execute(HttpRequestCallback(this, url, callback))
    }

    open fun onPostRequestAction(url: String, params: HttpParams, callback: IRequestCallback?) {
        OkGo.post<String>(url).tag(this).params(params)
            .execute(HttpRequestCallback(this, url, callback))
    }

    open fun onPostRequest2JsonAction(url: String, params: Map<String, Any?>, callback: IRequestCallback?) {
        OkGo.post<String>(url).tag(this).upJson(Gson().toJson(params))
            .execute(HttpRequestCallback(this, url, callback))
    }

    /**
     * Unlike the Map overload, this overload logs the params before sending.
     */
    open fun onPostRequest2JsonAction(url: String, params: JSONObject, callback: IRequestCallback?) {
        HHLog.e(url + ">>>params：" + params)
        OkGo.post<String>(url).tag(this).upJson(params)
            .execute(HttpRequestCallback(this, url, callback))
    }

    /**
     * If the file does not exist, a toast is shown and onRequestFinish is called directly, with
     * neither onRequestSuccess nor onRequestError.
     */
    open fun onRequestUploadFileAction(url: String, filePath: String, callback: IRequestCallback) {
        HHLog.e("上传文件地址：$filePath")
        val file = File(filePath)
        if (!file.exists()) {
            showToast("文件地址有误")
            callback.onRequestFinish()
            return
        }
        val files: MutableList<File> = ArrayList()
        files.add(file)
        val params = HttpParams()
        // The single file is sent as a multipart part named file.
        params.putFileParams("file", files)
        OkGo.post<String>(url)
            .params(params)
            .tag(this)
            .isMultipart(true)
            .execute(HttpRequestCallback(this, url, callback))
    }

    /**
     * Code 1 goes to success. Code 401 opens the re-login dialog and calls neither success nor
     * error. Any other code shows msg as a toast and reports error; for example, {code:0} reaches
     * onRequestError with that object. A body that is not JSON, or a JSONException thrown by
     * onRequestSuccess, leads to onRequestError with an empty JSONObject.
     */
    private fun requestResultData(response: Response<String>, callback: IRequestCallback) {
        hideLoading()
        try {
            val result = JSONObject(response.body())
            val code = result.optInt("code")
            val msg = result.optString("msg")
            when (code) {
                1 -> callback.onRequestSuccess(msg, result)
                401 -> showLoginDialog(msg)
                else -> {
                    showToast(msg)
                    callback.onRequestError(result)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            callback.onRequestError(JSONObject())
        }
    }


    /**
     * Cancels every OkGo request tagged with this activity, which covers all five request helpers
     * above.
     */
    open fun onCancelRequest() {
        OkGo.getInstance().cancelTag(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        onCancelRequest()
    }

    /**
     * Wraps the base context with the locale chosen by MultiLanguageService before the activity
     * uses it.
     */
    override fun attachBaseContext(newBase: Context) {
        val context = MultiLanguageService.changeContextLocale(newBase)
        super.attachBaseContext(context)
    }

    /**
     * Copies the current resources configuration over the override but keeps the override's
     * uiMode, so only uiMode differs from the base.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    open fun StringFormatToPrice(str: String?): String {
        return if (str == null || str.isEmpty()) {
            "0.00"
        } else {
            val bindingStickVoListBean = DecimalFormat("#0.00")
            val bean = str.toDouble()
            bindingStickVoListBean.format(bean)
        }
    }

    override fun onResume() {
        super.onResume()
        /**
         * 8.0系统需要定制
         */
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            HHLog.e("avoid calling setRequestedOrientation when Oreo.")
            return
        }
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //竖屏
        }
    }
}
