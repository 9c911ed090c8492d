// Stand-in for BGA QRCode's scanner view (cn.bingoogolapple:bga-qrcodecore). There is no camera
// here: the text the camera would read is the system property "smart_village.scan". While spotting,
// a set property is delivered once to the delegate on the main thread; unset, nothing is scanned.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();

        void onCameraAmbientBrightnessChanged(boolean isDark);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Delegate mDelegate;
    private boolean mCameraOpen;
    private boolean mSpotting;
    private boolean mFlashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        mCameraOpen = true;
    }

    public void stopCamera() {
        stopSpot();
        mFlashlightOn = false;
        mCameraOpen = false;
    }

    /** Opens the camera if needed and starts reading codes. */
    public void startSpotAndShowRect() {
        startCamera();
        mSpotting = true;
        mHandler.removeCallbacksAndMessages(null);
        final String seen = System.getProperty("smart_village.scan");
        if (seen == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSpotting && mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(seen);
                }
            }
        });
    }

    public void stopSpot() {
        mSpotting = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void openFlashlight() {
        mFlashlightOn = mCameraOpen;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }
}
