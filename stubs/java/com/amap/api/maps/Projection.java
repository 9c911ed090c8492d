// Stand-in for AMap's Projection (com.amap.api.maps): converts between map coordinates and view
// pixels with Web Mercator (256-pixel world at zoom 0), the camera target at the view centre.
// Tilt and bearing are not taken into account.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

    private final double mWorldSize;
    private final double mCentreX;
    private final double mCentreY;
    private final int mWidth;
    private final int mHeight;

    Projection(CameraPosition camera, int width, int height) {
        mWorldSize = 256 * Math.pow(2, camera.zoom);
        mCentreX = worldX(camera.target.longitude);
        mCentreY = worldY(camera.target.latitude);
        mWidth = width;
        mHeight = height;
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * mWorldSize;
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * mWorldSize;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point(
                (int) Math.round(worldX(latLng.longitude) - mCentreX + mWidth / 2.0),
                (int) Math.round(worldY(latLng.latitude) - mCentreY + mHeight / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = point.x - mWidth / 2.0 + mCentreX;
        double y = point.y - mHeight / 2.0 + mCentreY;
        double longitude = x / mWorldSize * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / mWorldSize))));
        return new LatLng(latitude, longitude);
    }
}
