/*
 * Wraps the WeChat OpenSDK API as a lazily created singleton that registers the app once, starts
 * the login authorization and passes results to registered WechatObserver instances. Entry
 * activities hand each response to onResp, which saves an authorization result through
 * WechatInfoSPHelper before notifying; every answer ends as one success or failure code. Observers
 * sit in a copy-on-write list, so they may add or remove themselves while being notified.
 */
package com.wt.smart_village.utils.wxhelper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wt.smart_village.app.App;
import com.wt.smart_village.utils.wxhelper.observable.WechatObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 微信登录与支付：授权请求、结果分发给观察者（166 成功，167 失败）
 */
public class WechatHelper {

    /**
     * Login and payment results share these two codes, so an observer cannot tell them apart by
     * the state alone.
     */
    private static final int STATE_SUCCESS = 166;
    private static final int STATE_FAIL = 167;

    /**
     * The WeChat AppID is not in the sources: it is read from the system property
     * smart_village.wechat_app_id, else this placeholder (WeChat rejects it).
     */
    private static final String APP_ID = System.getProperty("smart_village.wechat_app_id", "wx_app_id_placeholder");

    /**
     * Sent with the authorization request and compared in onResp; an authorization answer carrying
     * any other state counts as failure.
     */
    private static final String AUTH_STATE = "smart_village_wx_login";

    private static WechatHelper instance;

    private final IWXAPI api;
    private final List<WechatObserver> observers = new CopyOnWriteArrayList<>();

    private WechatHelper() {
        // The true flag asks the SDK to check the app's signature.
        api = WXAPIFactory.createWXAPI(App.getInstance(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Synchronized so concurrent first calls create a single instance and register with WeChat
     * only once.
     */
    public static synchronized WechatHelper getInstance() {
        if (instance == null) {
            instance = new WechatHelper();
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * 是否已安装微信
     */
    public boolean isAvailable() {
        return api.isWXAppInstalled();
    }

    public void addWechatObserver(WechatObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeWechatObserver(WechatObserver observer) {
        // The singleton lives as long as the process and keeps every added observer reachable
        // until it is removed here.
        observers.remove(observer);
    }

    /**
     * 拉起微信授权；结果由 WXEntryActivity 交给 onResp
     */
    public void authorizeByWechat() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = AUTH_STATE;
        // No answer will come when the request could not be handed to WeChat.
        if (!api.sendReq(req)) {
            notifyState(STATE_FAIL);
        }
    }

    /**
     * 微信回调（WXEntryActivity 授权、WXPayEntryActivity 支付）
     */
    public void onResp(BaseResp resp) {
        // Any non-OK error code, such as a cancel or a denial, is reported as the same failure.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            notifyState(STATE_FAIL);
            return;
        }
        // Other successful responses go straight to success without saving anything.
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            // A null state fails this check too.
            if (!AUTH_STATE.equals(authResp.state)) {
                notifyState(STATE_FAIL);
                return;
            }
            WechatInfoSPHelper.saveAuthResp(authResp);
        }
        notifyState(STATE_SUCCESS);
    }

    private void notifyState(int state) {
        for (WechatObserver observer : observers) {
            observer.handleStateChange(state);
        }
    }
}
