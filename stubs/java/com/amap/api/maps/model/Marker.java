// Stand-in for AMap's Marker (com.amap.api.maps.model.Marker). Nothing is drawn. A marker placed
// by pixels stays at that point of the view, so its position follows the camera. An animation
// leaves the marker, after its duration, where the animation's interpolator ends.
package com.amap.api.maps.model;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public class Marker {

    private final AMap mMap;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LatLng mPosition;
    private Point mPixels;
    private Animation mAnimation;

    public Marker(AMap map) {
        mMap = map;
    }

    public LatLng getPosition() {
        if (mPixels != null) {
            return mMap.getProjection().fromScreenLocation(mPixels);
        }
        return mPosition;
    }

    public void setPositionByPixels(int x, int y) {
        mPixels = new Point(x, y);
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    public void startAnimation() {
        // Only translation is carried out here; AMap's Marker also plays alpha, scale, rotate and
        // set animations, which this stub ignores.
        if (!(mAnimation instanceof TranslateAnimation)) {
            return;
        }
        final TranslateAnimation animation = (TranslateAnimation) mAnimation;
        final float end = animation.getInterpolation(1f);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (end == 0f || getPosition() == null) {
                    return;
                }
                if (mPixels != null) {
                    Point to = mMap.getProjection().toScreenLocation(animation.getTarget());
                    mPixels = new Point(Math.round(mPixels.x + (to.x - mPixels.x) * end),
                            Math.round(mPixels.y + (to.y - mPixels.y) * end));
                } else {
                    LatLng to = animation.getTarget();
                    mPosition = new LatLng(
                            mPosition.latitude + (to.latitude - mPosition.latitude) * end,
                            mPosition.longitude + (to.longitude - mPosition.longitude) * end);
                }
            }
        }, animation.getDuration());
    }
}
