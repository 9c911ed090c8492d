package com.wt.smart_village.impl;

import android.content.Context;

import org.json.JSONObject;

/**
 * 验证码：CaptchaPresenter 通过它取上下文和手机号，并回调发送结果
 */
public interface ICaptchaImpl {

    Context getContext();

    /**
     * 接收验证码的手机号
     */
    String getMobile();

    /**
     * 验证码发送成功
     */
    void loadCaptchaSuccess(JSONObject obj);

    /**
     * 验证码发送失败
     */
    void loadCaptchaFail(JSONObject obj);
}
