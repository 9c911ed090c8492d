// Stand-in for AMap's camera change description (com.amap.api.maps.CameraUpdate): here only a
// target camera position, as made by CameraUpdateFactory.newCameraPosition.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {

    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
