/*
 * Application subclass that sets up process-wide services at start: the static instance, MMKV
 * storage, and the map, HTTP and push setup in initSdk, which runs only once the stored privacy
 * agreement flag is true. Without agreement, push data collection is switched off, and initSdk is
 * public so it can run later. It also keeps the last map coordinates in public fields.
 */
package com.wt.smart_village.app;

import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.valtavia.library.BaseApp;
import com.valtavia.library.utils.SPUtils;
import com.tencent.mmkv.MMKV;
import com.wt.smart_village.config.Configs;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class App extends BaseApp {

    private static App instance;

    //地图当前的经纬度
    public double mCurtLatitude = 0;
    public double mCurtLongitude = 0;

    //极光推送设备id
    public String mJPushRegistrationId = "";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //启用MultiDex分包
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first, so getInstance returns this from here on; it is null before onCreate.
        instance = this;

        //mmkv
        String rootDir = MMKV.initialize(this);
        System.out.println("mmkv root: " + rootDir);

        //极光
        JPushInterface.setDebugMode(true);
        //是否已经同意隐私政策
        boolean isAgree = (boolean)SPUtils.get(Configs.Keys.isAgreement(),false);
        // The flag defaults to false when it was never stored, so a first launch takes the else
        // branch.
        if(isAgree){
            //调用初始化
            initSdk();
        }else{
            //未同意时关闭极光数据采集授权
            JCollectionAuth.setAuth(this,false);
        }

        closeAndroidPDialog();
    }

    public static App getInstance() {
        return instance;
    }

    public void initSdk(){
        //高德地图隐私政策合规
        MapsInitializer.updatePrivacyShow(this,true, true);
        MapsInitializer.updatePrivacyAgree(this,true);

        // Defaults to 1 when no role is stored, and it becomes the platform header value.
        int userRole = SPUtils.getInt(Configs.Keys.getUSER_ROLE(),1);

        //header
        OkGo.getInstance().addCommonHeaders(new HttpHeaders("platform",userRole+""));
        OkGo.getInstance().addCommonHeaders(new HttpHeaders("port",1+""));
        String token = SPUtils.getString("token");
        if (!token.isEmpty()) {
            OkGo.getInstance().addCommonHeaders(new HttpHeaders("token",token));
        }

        //极光推送
        JCollectionAuth.setAuth(this,true);
        JPushInterface.init(this);

    }

    //Android 9 上通过反射关闭隐藏API警告弹窗
    private void closeAndroidPDialog(){
        // Runs only on API level 28 exactly. Each reflective step sits in its own try, so a
        // failure in the first does not skip the second, and errors are only printed.
        if (Build.VERSION.SDK_INT == 28){
            try {
                Class aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Class<?> cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                // Marks the current ActivityThread as having already shown the hidden-API warning.
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setCurrentLocation(double latitude,double longitude){
        mCurtLatitude = latitude;
        mCurtLongitude = longitude;
    }

    public LatLng getCurrentLocation(){
        // Builds a new LatLng on each call; both values stay 0 until setCurrentLocation is first
        // called.
        return new LatLng(mCurtLatitude,mCurtLongitude);
    }
}
