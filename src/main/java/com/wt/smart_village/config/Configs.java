package com.wt.smart_village.config;

import com.wt.smart_village.http.HttpUrls;

/**
 * SharedPreferences keys and local broadcast actions. The keys are readable as fields
 * (Configs.X, Configs.Keys.X) and, for Kotlin callers that use getter style, as methods.
 */
public class Configs {

    public static final String isLogin = Keys.isLogin;
    public static final String UID = Keys.UID;
    public static final String TOKEN = Keys.TOKEN;
    public static final String USER_ROLE = Keys.USER_ROLE;
    public static final String USER_INFO = Keys.USER_INFO;
    public static final String isFirstLaunch = Keys.isFirstLaunch;
    public static final String isAgreement = Keys.isAgreement;
    public static final String isShowGuideVideo = Keys.isShowGuideVideo;

    public static class Keys {

        //SP
        public static final String isLogin = "isLogin";
        public static final String UID = "uid";
        // App.initSdk reads the token with the literal "token", so the key must stay "token".
        public static final String TOKEN = "token";
        public static final String USER_ROLE = "user_role";
        public static final String USER_INFO = "user_info";
        public static final String STORE_INFO = "store_info";
        public static final String isFirstLaunch = "isFirstLaunch";
        public static final String isAgreement = "isAgreement";
        public static final String isShowGuideVideo = "isShowGuideVideo";

        //广播
        public static final String ACTION_CHOOSE_STATION = "com.wt.smart_village.ACTION_CHOOSE_STATION";
        public static final String ACTION_HOME = "com.wt.smart_village.ACTION_HOME";
        public static final String ACTION_LOCATION = "com.wt.smart_village.ACTION_LOCATION";
        public static final String ACTION_PAY_SUCCESS = "com.wt.smart_village.ACTION_PAY_SUCCESS";
        public static final String ACTION_REFRESH_ORDER = "com.wt.smart_village.ACTION_REFRESH_ORDER";
        public static final String ACTION_REFRESH_USERINFO = "com.wt.smart_village.ACTION_REFRESH_USERINFO";
        public static final String ACTION_SCAN_RESULT = "com.wt.smart_village.ACTION_SCAN_RESULT";
        public static final String ACTION_UNREAD_COUNT = "com.wt.smart_village.ACTION_UNREAD_COUNT";

        public static String isLogin() {
            return isLogin;
        }

        public static String isFirstLaunch() {
            return isFirstLaunch;
        }

        public static String isAgreement() {
            return isAgreement;
        }

        public static String getUID() {
            return UID;
        }

        public static String getTOKEN() {
            return TOKEN;
        }

        public static String getUSER_ROLE() {
            return USER_ROLE;
        }

        public static String getUSER_INFO() {
            return USER_INFO;
        }

        public static String getSTORE_INFO() {
            return STORE_INFO;
        }

        /**
         * WebSocket address: the system property smart_village.socket when set, otherwise the
         * HTTP host (HttpUrls.IP) with its scheme turned into ws/wss.
         */
        public static String getSOCKET_HOST() {
            String host = System.getProperty("smart_village.socket");
            if (host != null && !host.isEmpty()) {
                return host;
            }
            return HttpUrls.Companion.getIP().replaceFirst("^http", "ws");
        }
    }
}
