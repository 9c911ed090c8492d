/*
 * Checks whether the map app named by GAODE_PACKAGE is installed, and opens its driving route
 * planner through an amapuri deep link.
 */
package com.wt.smart_village.utils.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.wt.smart_village.app.App;

/**
 * 高德地图 APP：是否安装、调起路线规划导航
 */
public class MapUtil {

    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    public static boolean isGdMapInstalled() {
        try {
            App.getInstance().getPackageManager().getPackageInfo(GAODE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 路线规划（驾车）。起点为 0,0 时不传起点，由高德用当前位置。
     */
    public static void openGaoDeNavi(Context context, double sLat, double sLng, String sName,
                                     double dLat, double dLng, String dName) {
        // The package name and place names are URI-encoded, so spaces or symbols in them do not
        // break the query.
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(Uri.encode(context.getPackageName()));
        // The start is sent whenever either coordinate is non-zero; only exactly 0,0 is left out.
        if (sLat != 0 || sLng != 0) {
            uri.append("&slat=").append(sLat).append("&slon=").append(sLng)
                    .append("&sname=").append(Uri.encode(sName));
        }
        uri.append("&dlat=").append(dLat).append("&dlon=").append(dLng)
                .append("&dname=").append(Uri.encode(dName))
                .append("&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        // Limiting the intent to that package makes startActivity throw ActivityNotFoundException
        // when the app is missing, so callers check isGdMapInstalled first.
        intent.setPackage(GAODE_PACKAGE);
        context.startActivity(intent);
    }
}
