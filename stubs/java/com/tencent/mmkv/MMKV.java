// Stand-in for Tencent MMKV (com.tencent:mmkv). The real engine is a native library (libmmkv.so)
// that a desktop JVM cannot load; the app only calls initialize(Context).
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {

    /** Creates the storage root (files/mmkv of the app) and returns its path. */
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
