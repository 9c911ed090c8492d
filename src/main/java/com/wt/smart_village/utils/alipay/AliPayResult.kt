package com.wt.smart_village.utils.alipay

/**
 * 支付宝 payV2 返回的结果，resultStatus 为 "9000" 代表支付成功
 */
class AliPayResult(rawResult: Map<String?, String?>?) {

    val resultStatus: String? = rawResult?.get("resultStatus")
}
