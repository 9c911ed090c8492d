package com.wt.smart_village.utils.video.controller;

/**
 * @Description: video播放监听
 */

public interface IVideoPlayingListener {

    /**
     * 设置播放进度
     */
    void setProgress(long duration, long position);

    /**
     * 播放变化
     */
    void onPlayStateChanged(int playState);

}
