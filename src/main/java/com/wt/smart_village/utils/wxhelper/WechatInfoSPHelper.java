/*
 * Keeps the WeChat identity fields in shared preferences under fixed keys. saveAuthResp, called by
 * WechatHelper after a checked authorization, is the only writer in this class; the getters read
 * the values back.
 */
package com.wt.smart_village.utils.wxhelper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valtavia.library.utils.SPUtils;

/**
 * 微信授权后保存的用户信息，微信登录/绑定手机号时发给服务器
 */
public class WechatInfoSPHelper {

    private static final String UNIONID = "wechat_unionid";
    private static final String OPENID = "wechat_openid";
    private static final String NICKNAME = "wechat_nickname";
    private static final String HEADIMGURL = "wechat_headimgurl";
    private static final String SEX = "wechat_sex";

    /**
     * 保存授权结果。授权回执只带 code 和 openId，换取 unionid、昵称、头像、性别需要
     * 服务端的 AppSecret，这里没有，所以这些项清空（性别 0 = 未知），不留上一次登录的值。
     */
    static void saveAuthResp(SendAuth.Resp resp) {
        // A null openId is stored as an empty string, so the openId from an earlier login does not
        // remain.
        SPUtils.put(OPENID, resp.openId == null ? "" : resp.openId);
        SPUtils.put(UNIONID, "");
        SPUtils.put(NICKNAME, "");
        SPUtils.put(HEADIMGURL, "");
        SPUtils.put(SEX, 0);
    }

    public static String getWechatUnionid() {
        return SPUtils.getString(UNIONID);
    }

    public static String getWechatOpenid() {
        return SPUtils.getString(OPENID);
    }

    public static String getWechatUserNickname() {
        return SPUtils.getString(NICKNAME);
    }

    public static String getWechatHeadimgurl() {
        return SPUtils.getString(HEADIMGURL);
    }

    public static int getWechatSex() {
        // 0, meaning unknown, is also returned when nothing has been saved yet.
        return SPUtils.getInt(SEX, 0);
    }
}
