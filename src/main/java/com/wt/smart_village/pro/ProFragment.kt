/*
 * Gives fragments read access to the login flag, uid, token, role and user-info JSON kept in
 * SPUtils, and checks or requests permissions through XXPermissions. Network requests, broadcasts,
 * the login dialog and container swaps are all forwarded to the host activity, which must be a
 * ProAct or the cast throws ClassCastException. When the fragment is destroyed, the host's pending
 * requests are cancelled through the same route.
 */
package com.wt.smart_village.pro

import com.hjq.permissions.XXPermissions
import com.lzy.okgo.model.HttpParams
import com.valtavia.library.base.BaseFragment
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.log.HHLog
import com.wt.smart_village.config.Configs
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class ProFragment : BaseFragment(),IPermissionCallback {

    fun isLogin(): Boolean {
        return SPUtils.get(Configs.Keys.isLogin(), false) as Boolean
    }

    // Callers use both the function and the property form.
    val isLogin: Boolean @JvmName("isLoginProp") get() = isLogin()
    val userRole: Int @JvmName("getUserRoleProp") get() = getUserRole()

    fun getUid(): String {
        return SPUtils.getString(Configs.Keys.getUID())
    }

    fun getToken(): String {
        return SPUtils.getString(Configs.Keys.getTOKEN())
    }

    fun getUserRole(): Int {
        // Falls back to role 1, the client role in RoleAct, when no role is stored.
        return SPUtils.getInt(Configs.Keys.getUSER_ROLE(), 1)
    }

    fun getUserInfoObject(): JSONObject? {
        val userInfo = SPUtils.getString(Configs.Keys.getUSER_INFO())
        // Returns null when the stored text is empty; stored text that is not valid JSON makes the
        // JSONObject constructor throw JSONException.
        if (userInfo.isNotEmpty()) {
            return JSONObject(userInfo)
        }
        return null
    }

    //判断是否有某项权限
    fun isHasPermissions(permissions: Array<String>) :Boolean =
        XXPermissions.isGranted(requireContext(),arrayOf(permissions))

    //申请权限
    fun hasRequestPermissions(permissions: Array<String>) {
        XXPermissions.with(this)
            .permission(arrayOf(permissions))
            .request(this)
    }

    //发送广播
    fun sendBroadcast(action:String){
        (context as ProAct).sendBroadcast(action)
    }

    //GET请求
    open fun onGetRequestAction(
        url: String, params: HttpParams,callback: IRequestCallback?) {
        (context as ProAct).onGetRequestAction(url ,params, callback)
    }

    //POST请求
    open fun onPostRequestAction(
        url: String, params: HttpParams,callback: IRequestCallback?){
        (context as ProAct).onPostRequestAction(url ,params, callback)
    }

    //登录对话框
    fun showLoginDialog() {
        (context as ProAct).showLoginDialog()
    }

    //POST请求以JSON格式请求
    open fun onPostRequest2JsonAction(
        url: String, params: Map<String, Any>,callback: IRequestCallback?) {
        (context as ProAct).onPostRequest2JsonAction(url ,params, callback)
    }

    //POST请求以JSON格式请求
    open fun onPostRequest2JsonAction(
        url: String, params: JSONObject,callback: IRequestCallback?) {
        (context as ProAct).onPostRequest2JsonAction(url ,params, callback)
    }

    //上传文件
    open fun onRequestUploadFileAction(
        url: String,filePath:String, callback: IRequestCallback) {
        (context as ProAct).onRequestUploadFileAction(url,filePath, callback)
    }

    //替换容器 Fragment
    fun replaceContainerFragement(layout: Int, fragment: BaseFragment) {
        (context as ProAct).replaceContainerFragement(layout, fragment)
    }

    //取消请求
    open fun onCancelRequest() {
        (context as ProAct).onCancelRequest()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and still reaches the host through context, so pending
        // requests are dropped as this fragment goes away; a subclass overriding onCancelRequest
        // changes what gets cancelled.
        onCancelRequest()
    }

    /**
     * Parses time as epoch milliseconds, so a non-numeric string throws NumberFormatException;
     * type is a SimpleDateFormat pattern such as "yyyy-MM-dd", applied in the device's default
     * time zone with Chinese locale names.
     */
    fun longTimeToString(time: String,type: String): String {
        return SimpleDateFormat(type, Locale.CHINA).format(Date(time.toLong()))
    }


}
