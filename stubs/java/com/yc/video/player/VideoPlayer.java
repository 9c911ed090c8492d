// Stand-in for the YCVideoPlayer view (com.yc.video.player.VideoPlayer). There is no media engine
// here: nothing is decoded or drawn. The player takes the URL and plays it on a clock; the length
// of every video is the system property "smart_village.video_duration_ms" (default 15000). It
// reports its state and progress (every second) to its controller on the main thread. P is the
// playback-kernel type of the real library; the stand-in has no kernel.
package com.yc.video.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yc.video.controller.BaseVideoController;

public class VideoPlayer<P> extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;

    private static final long TICK_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BaseVideoController mController;
    private String mUrl;
    private int mScreenScaleType;
    private boolean mLooping;
    private boolean mMute;
    private int mState = STATE_IDLE;
    private long mDuration;
    private long mPosition;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mPosition = Math.min(mPosition + TICK_MS, mDuration);
            if (mController != null) {
                mController.updateProgress(mDuration, mPosition);
            }
            if (mPosition < mDuration) {
                mHandler.postDelayed(this, TICK_MS);
            } else if (mLooping) {
                mPosition = 0;
                mHandler.postDelayed(this, TICK_MS);
            } else {
                setState(STATE_COMPLETED);
            }
        }
    };

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the controller over the player and tells it the current state. */
    public void setController(BaseVideoController controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(mState);
        }
    }

    /** Kept only: nothing is drawn to scale. */
    public void setScreenScaleType(int screenScaleType) {
        mScreenScaleType = screenScaleType;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public boolean isMute() {
        return mMute;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /** Plays the URL from the start, or resumes a paused video, or replays a finished one. */
    public void start() {
        if (mState == STATE_PLAYING) {
            return;
        }
        if (TextUtils.isEmpty(mUrl)) {
            setState(STATE_ERROR);
            return;
        }
        if (mState != STATE_PAUSED) {
            if (mState != STATE_COMPLETED) {
                setState(STATE_PREPARING);
                mDuration = Long.parseLong(System.getProperty("smart_village.video_duration_ms", "15000"));
                setState(STATE_PREPARED);
            }
            mPosition = 0;
        }
        setState(STATE_PLAYING);
        mHandler.postDelayed(mTick, TICK_MS);
    }

    public void pause() {
        if (mState == STATE_PLAYING) {
            mHandler.removeCallbacks(mTick);
            setState(STATE_PAUSED);
        }
    }

    /** Stops playing and goes back to idle (the URL is kept). */
    public void release() {
        mHandler.removeCallbacks(mTick);
        mPosition = 0;
        mDuration = 0;
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        mState = state;
        if (mController != null) {
            mController.setPlayState(state);
        }
    }
}
