// Stand-in for the Jiguang (JPush core) data-collection consent switch. The stand-in collects
// nothing, so consent changes nothing.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
    }
}
