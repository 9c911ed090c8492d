/*
 * Shows the detail page of one info item. The item id comes from the launching intent's extras.
 * When data loading starts, a loading indicator is shown and the id is posted to the details URL.
 * A successful reply fills in the logo, the title and an HTML body, which is rendered in a WebView
 * set up in initView. The binding is created in getRootView, and every later step reaches the
 * views through it. onDestroy tears the WebView down before the base class runs its own destroy.
 */
package com.wt.smart_village.ui.client.home.act

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lzy.okgo.model.HttpParams
import com.valtavia.library.utils.image.ImageUtil
import com.wt.smart_village.databinding.ActInfoDetailsBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.StringUtils
import org.json.JSONObject

class InfoDetailsAct : ProAct() {

    /**
     * Assigned only in getRootView; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailsBinding: ActInfoDetailsBinding

    override fun getRootView(): View {
        detailsBinding = ActInfoDetailsBinding.inflate(layoutInflater)
        return detailsBinding.root
    }

    override fun initView() {
        setTitle("详情")

        initWebView()
    }

    override fun initListener() {

    }

    override fun initData() {
        showLoading("")
        loadContentInfoAction()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        detailsBinding.webView.settings.javaScriptEnabled = true
        detailsBinding.webView.settings.setSupportZoom(false) //不支持放大
        detailsBinding.webView.settings.builtInZoomControls = false //不允许缩放
        // Together with loadWithOverviewMode, the page is laid out on a wide viewport and then
        // scaled out to fit the screen width.
        detailsBinding.webView.settings.useWideViewPort = true
        detailsBinding.webView.settings.loadWithOverviewMode = true
        detailsBinding.webView.settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        // Fixes text zoom at 100 percent, so the HTML's own font size is what appears.
        detailsBinding.webView.settings.textZoom = 100

        detailsBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                //重新测量，使网页自适应高度
                val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                detailsBinding.webView.measure(widthSpec, heightSpec)

            }
        }
    }

    private fun getInfoId(): String {
        // The !! throws if the activity was started with no extras at all; a missing "infoId" key
        // yields an empty string instead.
        return intent.extras!!.getString("infoId", "")
    }

    /**
     * 设置详情信息
     */
    private fun showContentInfo(jsonObject: JSONObject) {
        // optJSONObject gives null when "data" is absent or is not an object.
        val info = jsonObject.optJSONObject("data")

        ImageUtil.getInstance()
            .loadImage(context, detailsBinding.imgView, info.optString("logo"))

        detailsBinding.textTitle.text = info.optString("title")
        //内容文本，需要加载不同字体大小、以及颜色
        var data = StringUtils.getHtmlDataSetFontSizeAndColor(
            info.optString("content"),
            15, "#1C1C1C"
        )
        // Loading with a base URL lets relative links and images in the content resolve against
        // it; the null history URL leaves no back entry.
        detailsBinding.webView.loadDataWithBaseURL(
            "http://webhost.net",
            data,
            "text/html",
            "UTF-8",
            null
        )
    }

    /**
     * 获取详情信息
     */
    private fun loadContentInfoAction() {
        val params = HttpParams()
        params.put("id", getInfoId())
        // Only the success path acts; the error and finish callbacks are empty here.
        onPostRequestAction(HttpUrls.INFO_DETAILS_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                showContentInfo(jsonObject!!)
            }

            override fun onRequestError(response: JSONObject?) {

            }

            override fun onRequestFinish() {

            }
        })
    }

    override fun onDestroy() {
        if (detailsBinding.webView != null) {
            // 清理缓存
            detailsBinding.webView.clearCache(true)
            // 将WebView从自己的父容器删除
            (detailsBinding.webView.parent as ViewGroup).removeView(detailsBinding.webView)
            // 停止所有资源加载
            detailsBinding.webView.stopLoading()
            // 禁用JavaScript
            detailsBinding.webView.settings.javaScriptEnabled = false
            // 清空历史记录
            detailsBinding.webView.clearHistory()
            detailsBinding.webView.clearView()
            // 删除所有WebView子视图
            detailsBinding.webView.removeAllViews()
            // 销毁WebView内部资源
            detailsBinding.webView.destroy()
        }
        // Runs after the WebView cleanup, so the base teardown comes last.
        super.onDestroy()
    }
}
