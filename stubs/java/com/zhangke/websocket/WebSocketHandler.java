// Stand-in for WebSocketDemo's com.zhangke.websocket.WebSocketHandler (not served by the registry).
package com.zhangke.websocket;

/**
 * Holds the default WebSocketManager.
 */
public class WebSocketHandler {

    private static WebSocketManager sDefault;

    /**
     * Creates the default manager from setting, or returns the one already created.
     */
    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (sDefault == null) {
            sDefault = new WebSocketManager(setting);
        }
        return sDefault;
    }

    /**
     * The default manager; null before init.
     */
    public static synchronized WebSocketManager getDefault() {
        return sDefault;
    }
}
