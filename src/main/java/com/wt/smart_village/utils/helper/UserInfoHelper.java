/*
 * Reads the current user's profile as JSON from shared preferences under Configs.Keys.USER_INFO,
 * through an eagerly created singleton.
 */
package com.wt.smart_village.utils.helper;

import com.valtavia.library.utils.SPUtils;
import com.wt.smart_village.config.Configs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前用户信息：登录或刷新资料时存入 SP（USER_INFO）的 JSON
 */
public class UserInfoHelper {

    private static final UserInfoHelper instance = new UserInfoHelper();

    public static UserInfoHelper getInstance() {
        return instance;
    }

    /**
     * 已保存的用户信息；未保存或无法解析时为 null
     */
    public JSONObject getUserInfo() {
        // The string is parsed again on each call, so callers see the latest saved value but get a
        // new object every time, and edits to that object are not saved.
        String info = SPUtils.getString(Configs.Keys.USER_INFO);
        if (info == null || info.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(info);
        } catch (JSONException e) {
            return null;
        }
    }
}
