package com.wt.smart_village.wxapi;

/**
 * 微信支付回调页（微信按此类名回调）：与授权回调相同，支付结果经 WechatHelper 交给观察者
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
