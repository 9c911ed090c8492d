// Stand-in for AMap's MyLocationStyle (com.amap.api.maps.model): how my-location is tracked. The
// AMap stand-in reads the type (0 and 1 locate once, the others keep locating) and the interval.
package com.amap.api.maps.model;

public class MyLocationStyle {

    private long mInterval = 2000;
    private int mType = 4;
    private boolean mShowMyLocation = true;

    public MyLocationStyle interval(long intervalMs) {
        mInterval = intervalMs;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        mType = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        mShowMyLocation = show;
        return this;
    }

    public long getInterval() {
        return mInterval;
    }

    public int getMyLocationType() {
        return mType;
    }
}
