/*
 * Builds a video controller from three child views stacked in code: a full-size cover image, a
 * white title at the top and a 2dp horizontal progress bar at the bottom. The player drives it
 * through onPlayStateChanged, which shows the cover whenever no frames are on screen, and
 * setProgress, which maps the playback position onto the bar.
 */
package com.wt.smart_village.utils.video.controller;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yc.video.controller.BaseVideoController;
import com.yc.video.player.VideoPlayer;

/**
 * @Description: 引导视频控制器：封面图、标题和播放进度条
 */

public class GuideVideoController extends BaseVideoController implements IVideoPlayingListener {

    private final ImageView thumb;
    private final TextView title;
    private final ProgressBar progressBar;

    public GuideVideoController(Context context) {
        super(context);
        // Density turns the 12dp padding and the 2dp bar height into pixels; on a density-3 screen
        // they become 36 and 6.
        float density = getResources().getDisplayMetrics().density;
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        int padding = Math.round(12 * density);
        title.setPadding(padding, padding, padding, padding);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 1000 lets the bar move in steps of one thousandth of the duration.
        progressBar.setMax(1000);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(2 * density), Gravity.BOTTOM));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * 封面图
     */
    public ImageView getThumb() {
        return thumb;
    }

    /**
     * 播放变化：封面在播放和暂停时隐藏，其余状态（未播放、完成、出错）显示
     */
    @Override
    public void onPlayStateChanged(int playState) {
        boolean playing = playState == VideoPlayer.STATE_PLAYING || playState == VideoPlayer.STATE_PAUSED;
        thumb.setVisibility(playing ? GONE : VISIBLE);
        // Only idle resets the bar; completion and error keep the last position.
        if (playState == VideoPlayer.STATE_IDLE) {
            progressBar.setProgress(0);
        }
    }

    /**
     * 设置播放进度
     */
    @Override
    public void setProgress(long duration, long position) {
        // The position is multiplied by 1000 in long arithmetic before dividing, so 30 s into a
        // 120 s video gives 250; a zero or negative duration gives 0.
        progressBar.setProgress(duration > 0 ? (int) (position * 1000 / duration) : 0);
    }
}
