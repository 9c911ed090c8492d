/*
 * An activity that takes the intents WeChat sends back and routes each one through the
 * WechatHelper singleton's API object, then closes itself. A response goes to WechatHelper.onResp
 * before finish(). A request, or an intent the API does not handle, only closes the activity.
 */
package com.wt.smart_village.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.wt.smart_village.utils.wxhelper.WechatHelper;

/**
 * 微信授权回调页：把回执交给 WechatHelper 后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so a later getIntent() returns it and not the one that first
        // created the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // handleIntent calls back only for an intent from WeChat; anything else just closes.
        if (!WechatHelper.getInstance().getApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat get no handling; the activity only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Hands the response over before finish(), so WechatHelper has it even though this
        // activity is then gone.
        WechatHelper.getInstance().onResp(resp);
        finish();
    }
}
