// Stand-in for AMap search's place result (com.amap.api.services.core.PoiItem): name, position,
// administrative names, and the distance in metres from the search centre (-1 without a centre).
package com.amap.api.services.core;

public class PoiItem {

    private final String mTitle;
    private final LatLonPoint mPoint;
    private final String mProvinceName;
    private final String mCityName;
    private final String mAdName;
    private final int mDistance;

    public PoiItem(String title, LatLonPoint point, String provinceName, String cityName,
            String adName, int distance) {
        mTitle = title;
        mPoint = point;
        mProvinceName = provinceName;
        mCityName = cityName;
        mAdName = adName;
        mDistance = distance;
    }

    public String getTitle() {
        return mTitle;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getAdName() {
        return mAdName;
    }

    public int getDistance() {
        return mDistance;
    }
}
