// Stand-in for AMap's MarkerOptions (com.amap.api.maps.model): the look of a marker to add. The
// map stand-in draws no markers, so anchor and icon are only kept.
package com.amap.api.maps.model;

public class MarkerOptions {

    private float mAnchorU = 0.5f;
    private float mAnchorV = 1f;
    private BitmapDescriptor mIcon;

    public MarkerOptions anchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }
}
