package com.valtavia.library;

import android.app.Application;
import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Application base. It keeps the application context so the static screen helpers and the
 * library utilities can reach resources without a caller's context.
 */
public class BaseApp extends Application {

    private static Context sContext;

    static {
        // Every SmartRefreshLayout of the app pulls to refresh and loads more through these.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The helpers below work only after this has run.
        sContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return sContext;
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 gives 28 px.
     */
    public static int dp2px(float dpValue) {
        float density = sContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int getPhoneWidth() {
        return sContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeight() {
        return sContext.getResources().getDisplayMetrics().heightPixels;
    }
}
