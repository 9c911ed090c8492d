// Stand-in for the AMap 3D map controller (com.amap.api.maps.AMap). The device position comes
// from the system property "smart_village.location" ("lat,lng"; default 28.2301,112.941, the
// village 东风村 of 青山镇 that the stand-in server's seed holds). Once my-location is enabled the position is reported to the
// my-location listener; animateCamera moves the camera after its duration and tells the
// camera-change listener. All callbacks run on the main thread.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final double DEFAULT_LATITUDE = 28.2301;
    private static final double DEFAULT_LONGITUDE = 112.941;

    private final View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCamera =
            new CameraPosition(new LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE), 10f, 0f, 0f);
    private MyLocationStyle mLocationStyle;
    private boolean mMyLocationEnabled;
    private OnMapLoadedListener mLoadedListener;
    private OnCameraChangeListener mCameraListener;
    private OnMyLocationChangeListener mLocationListener;
    private Runnable mPendingCamera;
    private CancelableCallback mPendingCallback;

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            if (!mMyLocationEnabled) {
                return;
            }
            if (mLocationListener != null) {
                mLocationListener.onMyLocationChange(deviceLocation());
            }
            // Types 0 (show) and 1 (locate) locate once; the others keep locating.
            if (mLocationStyle != null && mLocationStyle.getMyLocationType() >= 2) {
                mHandler.postDelayed(this, mLocationStyle.getInterval());
            }
        }
    };

    AMap(View view) {
        mView = view;
    }

    /** The position of the device, read from the setting each time. */
    private static Location deviceLocation() {
        double latitude = DEFAULT_LATITUDE;
        double longitude = DEFAULT_LONGITUDE;
        String setting = System.getProperty("smart_village.location");
        if (setting != null) {
            String[] parts = setting.split(",");
            latitude = Double.parseDouble(parts[0].trim());
            longitude = Double.parseDouble(parts[1].trim());
        }
        Location location = new Location("lbs");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The accuracy is always 10 metres in this stub, whereas AMap reports the measured
        // accuracy of each fix.
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    void load() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadedListener != null) {
                    mLoadedListener.onMapLoaded();
                }
            }
        });
    }

    void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mMyLocationEnabled = false;
        mLoadedListener = null;
        mCameraListener = null;
        mLocationListener = null;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        mHandler.removeCallbacks(mLocate);
        if (enabled) {
            mHandler.post(mLocate);
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mLocationStyle = style;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        mLocationListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    /** A projection for the current camera and view size. */
    public Projection getProjection() {
        return new Projection(mCamera, mView.getWidth(), mView.getHeight());
    }

    public Marker addMarker(MarkerOptions options) {
        // The options are not read, so the marker gets no position or icon from them, while AMap
        // adds a drawn marker built from its options.
        return new Marker(this);
    }

    /**
     * Moves the camera when the duration has passed; a move still under way is cancelled
     * (its callback gets onCancel).
     */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        if (mPendingCamera != null) {
            mHandler.removeCallbacks(mPendingCamera);
            CancelableCallback cancelled = mPendingCallback;
            mPendingCamera = null;
            mPendingCallback = null;
            if (cancelled != null) {
                cancelled.onCancel();
            }
        }
        final CameraPosition target = update.position;
        mPendingCallback = callback;
        mPendingCamera = new Runnable() {
            @Override
            public void run() {
                mPendingCamera = null;
                mPendingCallback = null;
                // The camera jumps to the target in one step, so the change listener hears
                // onCameraChange only once; AMap moves the camera gradually and reports changes
                // during the move.
                mCamera = target;
                if (mCameraListener != null) {
                    mCameraListener.onCameraChange(target);
                    mCameraListener.onCameraChangeFinish(target);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        mHandler.postDelayed(mPendingCamera, durationMs);
    }
}
