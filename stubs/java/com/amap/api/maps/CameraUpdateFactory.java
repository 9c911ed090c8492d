// Stand-in for AMap's CameraUpdateFactory (com.amap.api.maps): builds the camera updates the
// AMap stand-in applies.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
