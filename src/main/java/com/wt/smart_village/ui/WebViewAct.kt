/*
 * Shows one of three HTML texts (about us, user agreement, privacy policy) in a WebView, chosen by
 * the integer "type" extra of the launching intent. initData maps the type to a title and
 * endpoint, and loadContentInfoAction posts the request, adding a platform parameter for types 2
 * and 3. On success, showContentInfo picks the HTML field for the type, sizes its text to 13 and
 * loads it into the WebView that initWebView set up. onDestroy detaches and tears down the WebView
 * before calling the superclass.
 */
package com.wt.smart_village.ui

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lzy.okgo.model.HttpParams
import com.valtavia.library.utils.SPUtils
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActWebviewBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.StringUtils
import org.json.JSONObject

/**
 * 功能描述：关于我们、用户协议、隐私政策页面
 */
class WebViewAct : ProAct() {
    /**
     * Assigned in getRootView; as a lateinit property, any read before that throws.
     */
    lateinit var webviewBinding: ActWebviewBinding
    val XIYI_URL = "https://core.agreements.example/agreementPrivacy?key=user_service_agreement"
    val YINSI_URL = "https://core.agreements.example/agreementPrivacy?key=privacy_policy"

    override fun getRootView(): View {
        webviewBinding = ActWebviewBinding.inflate(layoutInflater)
        return webviewBinding.root
    }

    override fun initView() {
        initWebView()
    }

    override fun initData() {
        // Types outside 1 to 3 set no title and send no request, so the page stays blank.
        when (loadType()) {
            1 -> {
                setTitle("关于我们")
                loadContentInfoAction(HttpUrls.ABOUT_US_URL)
            }
            2 -> {
                setTitle("用户协议")
                // Types 2 and 3 call the same endpoint; showContentInfo later picks the field by
                // type.
                loadContentInfoAction(HttpUrls.AGREEMENT_URL)
            }
            3 -> {
                setTitle("隐私政策")
                loadContentInfoAction(HttpUrls.AGREEMENT_URL)
            }
        }
    }

    override fun initListener() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webviewBinding.webView.settings.javaScriptEnabled = true
        webviewBinding.webView.settings.setSupportZoom(false)// 设置是否支持缩放
        webviewBinding.webView.settings.builtInZoomControls = false// 设置是否使用内置的缩放机制
        webviewBinding.webView.settings.useWideViewPort = true    // 设置此属性，可任意比例缩放
        webviewBinding.webView.settings.loadWithOverviewMode = true    // 设置Web视图缩放比例
        webviewBinding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        webviewBinding.webView.settings.textZoom = 100//屏蔽系统字体大小影响
        webviewBinding.webView.webViewClient = object : WebViewClient() {
            // Measuring with UNSPECIFIED on both axes sets no size limit, so the WebView can size
            // itself to the loaded content.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // 页面加载完成后重新测量WebView
                val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                webviewBinding.webView.measure(w, h)
            }
        }
    }

    /**
     * 功能描述：1-关于我们，2:用户协议，3：隐私政策
     */
    private fun loadType(): Int {
        // Throws if the intent has no extras; a missing "type" key reads as 0, which matches no
        // branch.
        return intent.extras!!.getInt("type")
    }

    /**
     * 功能描述：文章详情
     */
    private fun showContentInfo(jsonObject: JSONObject) {
        var htmlReadData = ""
        when (loadType()) {
            1 -> {
                htmlReadData = StringUtils.getHtmlDataSetFontSize(jsonObject.optString("data"), 13)
            }
            2, 3 -> {
                // For types 2 and 3, "data" is an object holding both texts; for type 1 it is the
                // HTML string itself.
                val jsobData = jsonObject.optJSONObject("data")
                if (loadType() == 2) {
                    htmlReadData = StringUtils.getHtmlDataSetFontSize(jsobData.optString("user_agreement"), 13)
                } else {
                    htmlReadData = StringUtils.getHtmlDataSetFontSize(jsobData.optString("user_privacy_policy"), 13)

                }
            }
        }
        // 以UTF-8编码加载HTML内容
        webviewBinding.webView.loadDataWithBaseURL("http://webhost.net", htmlReadData, "text/html", "UTF-8",null)
    }

    /**
     * 功能描述：获取文章内容
     */
    private fun loadContentInfoAction(httpUrl: String) {
        showLoading("")
        val httpParams = HttpParams()
        val type = loadType()
        if (type == 2 || type == 3) {
            // The platform value is the stored user role, or 1 when none is saved.
            httpParams.put("platform", SPUtils.getInt(Configs.Keys.USER_ROLE, 1))
        }
        onPostRequestAction(httpUrl, httpParams, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                // A success callback with a null JSON object throws here.
                showContentInfo(jsonObject!!)
            }

            // Errors are ignored, so the page stays empty.
            override fun onRequestError(jsonObject: JSONObject?) {
            }

            override fun onRequestFinish() {
            }
        })
    }

    override fun onDestroy() {
        if (webviewBinding.webView != null) {
            webviewBinding.webView.clearCache(true)
            val parent = webviewBinding.webView.getParent()
            (parent as ViewGroup).removeView(webviewBinding.webView)
            webviewBinding.webView.stopLoading()
            webviewBinding.webView.getSettings().setJavaScriptEnabled(false)
            webviewBinding.webView.clearHistory()
            webviewBinding.webView.clearView()
            webviewBinding.webView.removeAllViews()
            webviewBinding.webView.destroy()
        }
        // The superclass runs only after the WebView is torn down.
        super.onDestroy()
    }
}
