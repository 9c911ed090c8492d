/*
 * Runs a checkout screen for a pending order. It reads the order JSON from the intent, shows the
 * price and a countdown, and lets the user pick WeChat or Alipay. Confirming posts the order
 * serial and pay type to the pay endpoint, and the response data then feeds either a WeChat PayReq
 * or the Alipay helper. WeChat results come back through an observer that forwards each state code
 * to a Handler holding the activity weakly, while Alipay reports through a callback, and both
 * paths end in the same success or failure handlers. A one-second timing thread counts
 * mCurrentTime down and closes the page at zero.
 */
package com.wt.smart_village.ui.client.order.act

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.valtavia.library.utils.thread.TimingThread
import com.tencent.mm.opensdk.modelpay.PayReq
import com.wt.smart_village.R
import com.wt.smart_village.config.Configs
import com.wt.smart_village.databinding.ActOrderPayBinding
import com.wt.smart_village.http.HttpUrls
import com.wt.smart_village.pro.IRequestCallback
import com.wt.smart_village.pro.ProAct
import com.wt.smart_village.utils.StringUtils
import com.wt.smart_village.utils.alipay.AliPayHelper
import com.wt.smart_village.utils.alipay.AliPayResult
import com.wt.smart_village.utils.alipay.IAliPayCallback
import com.wt.smart_village.utils.dialog.TipsDialog
import com.wt.smart_village.utils.wxhelper.WechatHelper
import com.wt.smart_village.utils.wxhelper.observable.WechatObserver
import java.lang.ref.WeakReference
import org.json.JSONObject

class OrderPayAct : ProAct(), TimingThread.ITimingThreadListener {
    lateinit var payBinding: ActOrderPayBinding

    /**
     * Registered with WechatHelper only when a WeChat payment starts, and removed again on a final
     * result or in onDestroy.
     */
    private val mWechatAuthObserver = WechatPayObserver(this)
    /**
     * Receives the WeChat state codes from the observer, so results are handled in this Handler
     * and not inside the observer.
     */
    private val mHandler = PayHandler(this)

    private var timingThread: TimingThread? = null
    /**
     * Seeded from the order's endTime and decremented by one on each timer tick.
     */
    private var mCurrentTime: Long? = 0 //支付剩余秒数

    //支付方式：1=微信，2=支付宝
    var mPayType = 1

    override fun getRootView(): View {
        payBinding = ActOrderPayBinding.inflate(layoutInflater)
        return payBinding.root
    }

    override fun initView() {
        setTitle("收银台")
        isInterceptBack(true)

        // WeChat is preselected, so the check mark matches mPayType before any tap.
        mPayType = 1
        setPayType()
    }

    override fun initListener() {
        payBinding.wxLayout.setOnClickListener { //微信支付
            mPayType = 1
            setPayType()
        }

        payBinding.aliPayLayout.setOnClickListener { //支付宝支付
            mPayType = 2
            setPayType()
        }

        payBinding.btnPay.setOnClickListener { //确认支付
            onPayOrderAction()
        }
    }

    override fun initData() {
        // If the order is missing, the price and countdown stay unset and no timer starts.
        val orderInfo = prepayOrderInfo
        if (orderInfo == null) {
            showToast("订单信息有误")
            return
        }

        payBinding.textPayPrice
            .text = StringUtils.StringFormatToTwo(orderInfo.optString("orderPrice"))

        // endTime is treated as seconds: for example, 1800 shows 30 minutes here and 00:30:00 in
        // the countdown.
        mCurrentTime = orderInfo.optLong("endTime", 0)
        val time = (mCurrentTime as Long) / 60
        payBinding.textEndMinutes.text = "下单后请在${time}分钟内付款，超时未付款的订单将被关闭"

        payBinding.textEndTime.text = "支付剩余时间：${getTimeFormat(mCurrentTime!!)}"
        // The existing thread is reused, so a repeated call never creates a second one.
        if (timingThread == null) {
            timingThread = TimingThread()
            // A 1000 ms tick matches the one-second decrement in onLoading.
            timingThread?.setThreadDelayMillis(1000)
            timingThread?.setLoadListener(this)
        }

        timingThread?.startThread()
    }

    /**
     * 设置支付方式
     */
    private fun setPayType() {
        // Both marks are reset first and then only the chosen one is set, so a type other than 1
        // or 2 leaves both unselected.
        payBinding.imgChooseWx.setImageResource(R.mipmap.pic_check_circle_red_normal)
        payBinding.imgChooseAliPay.setImageResource(R.mipmap.pic_check_circle_red_normal)
        if (mPayType == 2) {
            payBinding.imgChooseAliPay.setImageResource(R.mipmap.pic_check_circle_red_select)
        } else if (mPayType == 1) {
            payBinding.imgChooseWx.setImageResource(R.mipmap.pic_check_circle_red_select)
        }
    }

    /**
     * 获取待支付订单信息
     */
    private val prepayOrderInfo: JSONObject?
        get() {
            // The order is parsed fresh on every access, so each caller gets its own JSONObject.
            val bundle = intent.extras ?: return null

            val orderInfo = bundle.getString("orderInfo")!!
            // An empty string yields null, while non-empty text that is not valid JSON makes the
            // JSONObject constructor throw.
            if (!orderInfo.isEmpty()) {
                return JSONObject(orderInfo)
            }
            return null
        }

    fun showErrorDialog() {
        val tipsDialog = TipsDialog(context)
        tipsDialog.show()
        tipsDialog.setTextTitle("温馨提示")
        tipsDialog.setTextTips("请先下载微信APP，才能使用微信支付")
    }

    /**
     * 开始微信支付
     */
    private fun startWeChatPay(obj: JSONObject) {
        // 往微信IPC注册
        WechatHelper.getInstance().addWechatObserver(mWechatAuthObserver)

        // 要调起的页面
        val payReq = PayReq()

        // 开发者申请的appID
        payReq.appId = obj.optString("appid")

        // 商户号：微信支付分配的商户号
        payReq.partnerId = obj.optString("mch_id")

        // 预支付交易会话ID：微信返回的支付交易会话ID
        payReq.prepayId = obj.optString("prepay_id")

        // 固定值 ：Sign=WXPay
        payReq.packageValue = "Sign=WXPay"

        // 随机字符串：长度要求在32位以内
        payReq.nonceStr = obj.optString("nonce_str")

        // 时间戳：请求的时间的秒数
        payReq.timeStamp = obj.optString("timestamp")

        // 签名：根据请求的整体数据作签名
        payReq.sign = obj.optString("sign")

        // The observer is registered before the request is sent, so the state WeChat reports
        // reaches mHandler; api is asserted non-null here.
        WechatHelper.getInstance().api!!.sendReq(payReq)
    }

    /**
     * 开始支付宝支付
     */
    private fun startAliPay(orderInfo: String) {
        // Both outcomes go to the same handlers that WeChat uses, and the failure result details
        // are not read.
        AliPayHelper(this, object : IAliPayCallback {
            override fun aliPaySuccess() {showPaySuccess()}

            override fun aliPayFail(result: AliPayResult?) {showPayFail()}
        }).onAliPayAction(orderInfo)
    }

    /**
     * 支付成功
     */
    private fun showPaySuccess() {
        showToast("支付成功")
        sendBroadcast(Intent(Configs.Keys.ACTION_PAY_SUCCESS))

        val bundle = Bundle()
        // orderId is forwarded only while the intent still holds order JSON; otherwise the success
        // page falls back to an empty string.
        if (prepayOrderInfo != null) {
            val orderInfo = prepayOrderInfo!!

            bundle.putString("orderId", orderInfo.optString("orderId"))
        }
        onIntent(OrderPaySuccessAct::class.java, bundle)
        // Closing is delayed 500 ms, so the next activity has already been started while this one
        // is still open.
        Handler().postDelayed({ finish() }, 500)
    }

    private fun showPayFail() {
        showToast("支付失败")
    }

    /**
     * 确认支付
     */
    private fun onPayOrderAction() {
        if (mPayType == 0) {
            showToast("请选择支付方式")
            return
        }

        val orderInfo = prepayOrderInfo
        if (orderInfo == null) {
            showToast("订单信息有误")
            return
        }

        // The availability check applies only to WeChat, and Alipay goes straight to the request.
        if (mPayType == 1) {
            if (!WechatHelper.getInstance().isAvailable) {
                showErrorDialog()
                return
            }
        }

        showLoading("")
        // The request body holds order_sn, taken from the order's orderSn, and pay_type 1 or 2.
        val hashMap = JSONObject()
        hashMap.put("order_sn", orderInfo.optString("orderSn"))
        hashMap.put("pay_type", mPayType)
        // mPayType is read again when the response arrives and is not captured at request time.
        onPostRequest2JsonAction(HttpUrls.ORDER_PAY_URL, hashMap, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, obj: JSONObject?) {
                if (mPayType == 1) { //微信
                    // For WeChat, data must be an object carrying the PayReq fields; without it,
                    // the server message is shown instead.
                    val chatObj = obj!!.optJSONObject("data")
                    if (chatObj == null) {
                        showToast(msg)
                        return
                    }

                    startWeChatPay(chatObj)
                } else {
                    // For Alipay, data is passed to the helper as a plain string.
                    val orderInfo = obj!!.optString("data")
                    startAliPay(orderInfo)
                }
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestFinish() {
            }
        })
    }

    /******************************* 定时器 *******************************/
    /**
     * 定时器回调
     */
    override fun onLoading() {
        // At exactly zero, the order list is told to refresh, the timer stops and the page closes
        // after 500 ms.
        if (mCurrentTime != null && mCurrentTime == 0L) {
            sendBroadcast(Intent(Configs.Keys.ACTION_REFRESH_ORDER))
            if (timingThread != null) {
                timingThread?.stopThread()
            }

            showToast("订单支付超时！")
            Handler().postDelayed({ finish() }, 500)
        }

        // The label shows the value before it is decremented: a count of 3 shows 00:00:03 and
        // leaves 2.
        payBinding.textEndTime.setText("支付剩余时间：${getTimeFormat(mCurrentTime!!)}")
        mCurrentTime = mCurrentTime!! - 1
    }

    /**
     * 获取时间格式
     */
    fun getTimeFormat(time: Long): String {
        // Splits seconds into hours, minutes and seconds and zero-pads values below 10: 3725 gives
        // 1, 2 and 5, formatted as 01:02:05.
        val h = time / 3600
        val m = (time % 3600) / 60
        val s = (time % 3600) % 60
        return StringBuilder()
            .append(if (h < 10L) "0$h" else "$h")
            .append(":")
            .append(if (m < 10L) "0$m" else "$m")
            .append(":")
            .append(if (s < 10L) "0$s" else "$s")
            .toString()
    }

    override fun onBackAction() {
        super.onBackAction()

        // Only the btnCancel button, labelled 放弃, finishes the page, and any other button leaves
        // the user on the checkout.
        val dialog = TipsDialog(this, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                if (view!!.id == R.id.btnCancel) {
                    finish()
                }
            }
        })
        dialog.show()
        dialog.setTextTips("是否放弃本次付款")
        dialog.setBtnCancel("放弃")
        dialog.setBtnConfirm("继续付款")
    }

    override fun onDestroy() {
        super.onDestroy()

        // The observer is removed here in case no final WeChat state arrived, and the timer is
        // stopped and released.
        WechatHelper.getInstance().removeWechatObserver(mWechatAuthObserver)
        if (timingThread != null) {
            timingThread?.stopThread()
            timingThread = null
        }
    }

    /**
     * Holds the activity strongly and only forwards each state code to that activity's Handler.
     */
    private class WechatPayObserver(activity: OrderPayAct) : WechatObserver() {
        val mAct = activity

        override fun handleStateChange(state: Int) {
            mAct.mHandler.sendEmptyMessage(state)
        }
    }

    /**
     * Keeps only a weak reference, so messages handled after the activity is gone are dropped.
     */
    class PayHandler(activity: OrderPayAct) : Handler() {
        private val mActivityRef = WeakReference<OrderPayAct>(activity)

        override fun handleMessage(msg: Message) {
            val activity = mActivityRef.get()
            if (activity == null) {
                return
            }

            // Codes 166 and 167 unregister the observer before reporting; any other code reports
            // failure but leaves the observer registered, so later states still arrive.
            when (msg.what) {
                166 -> { //微信支付成功
                    WechatHelper.getInstance().removeWechatObserver(activity.mWechatAuthObserver)
                    activity.showPaySuccess()
                }

                167 -> {
                    WechatHelper.getInstance().removeWechatObserver(activity.mWechatAuthObserver)
                    activity.showPayFail()
                }

                else -> {
                    activity.showPayFail()
                }
            }
        }
    }
}
