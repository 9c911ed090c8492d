// Stand-in for AMap's marker animation base (com.amap.api.maps.model.animation.Animation):
// duration and interpolator of a marker animation.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {

    private Interpolator mInterpolator;
    private long mDuration;

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setDuration(long durationMs) {
        mDuration = durationMs;
    }

    public long getDuration() {
        return mDuration;
    }

    /** The interpolated fraction of the way at the given fraction of the time (linear if none). */
    public float getInterpolation(float input) {
        return mInterpolator != null ? mInterpolator.getInterpolation(input) : input;
    }
}
