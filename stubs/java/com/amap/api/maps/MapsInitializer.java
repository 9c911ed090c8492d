// Stand-in for the AMap 3D map SDK's privacy-consent entry points (com.amap.api.maps). The map
// stand-in contacts no map service, so there is no data whose collection needs the consent.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
