// Stand-in for the YCVideoPlayer controller base (com.yc.video.controller.BaseVideoController):
// the view laid over a VideoPlayer, told by the player its play state and progress.
package com.yc.video.controller;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseVideoController extends FrameLayout {

    public BaseVideoController(Context context) {
        super(context);
    }

    /** Called by the player whenever its state changes (VideoPlayer.STATE_*). */
    public void setPlayState(int playState) {
        onPlayStateChanged(playState);
    }

    /** Called by the player while playing, in milliseconds. */
    public void updateProgress(long duration, long position) {
        setProgress(duration, position);
    }

    protected abstract void onPlayStateChanged(int playState);

    protected abstract void setProgress(long duration, long position);
}
