/*
 * Base class for receivers of WechatHelper results, registered through addWechatObserver.
 */
package com.wt.smart_village.utils.wxhelper.observable;

/**
 * 微信授权/支付结果的观察者，state：166 成功，167 失败
 */
public abstract class WechatObserver {

    public abstract void handleStateChange(int state);
}
