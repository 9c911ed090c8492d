// Stand-in for AMap's marker image (com.amap.api.maps.model.BitmapDescriptor): the drawable
// resource it would draw; the map stand-in draws nothing.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }
}
