// Stand-in for the JPush (Jiguang push) SDK entry point. There is no push service here, so the
// stand-in registers nowhere and never receives messages.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Debug logging of the push SDK; nothing to log here. */
    public static void setDebugMode(boolean debug) {
    }

    /** Would register the device with the push service; there is none here. */
    public static void init(Context context) {
    }
}
