/*
 * Callbacks reporting an Alipay payment's success, or its failure with the result.
 */
package com.wt.smart_village.utils.alipay

/**
 * 支付宝支付结果回调
 */
interface IAliPayCallback {

    fun aliPaySuccess()

    fun aliPayFail(result: AliPayResult?)
}
