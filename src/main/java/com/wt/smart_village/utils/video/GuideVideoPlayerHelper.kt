/*
 * Wraps a VideoPlayer for guide videos. Construction attaches a GuideVideoController and sets
 * scale type 0 with looping off. onStartVideo then plays a URL while Glide loads that same URL
 * into the controller's thumb image. The remaining methods forward pause, stop and mute to the
 * player, and each one guards against a null player.
 */
package com.wt.smart_village.utils.video

import android.content.Context
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valtavia.library.utils.log.HHLog
import com.wt.smart_village.R
import com.wt.smart_village.utils.video.controller.GuideVideoController
import com.yc.video.player.VideoPlayer

class GuideVideoPlayerHelper(activity: Context, videoPlayer: VideoPlayer<*>) {
    var mActivity: Context? = null
    var mVideoPlayer: VideoPlayer<*>? = null
    var mVideoController:GuideVideoController? = null
    init {
        mActivity = activity
        mVideoPlayer = videoPlayer
        initVideoPlayer()
    }

    private fun initVideoPlayer() {
        mVideoController = GuideVideoController(mActivity!!)
        mVideoPlayer!!.setController(mVideoController)
        mVideoPlayer!!.setScreenScaleType(0)
        mVideoPlayer!!.setLooping(false)
    }

    fun onStartVideo(videoUrl: String) {
        HHLog.e("播放视频地址："+videoUrl)
        mVideoController!!.setTitle("视频播放")
        // Releases any earlier playback before the new URL is set and started.
        mVideoPlayer!!.release()
        mVideoPlayer!!.setUrl(videoUrl) //设置视频的播放地址
        mVideoPlayer!!.start()
        val thumb = mVideoController!!.thumb
        Glide.with(mActivity!!)
            .load(videoUrl)
            .centerCrop()
            .placeholder(R.mipmap.pic_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(thumb)
    }

    fun onPauseVideo() {
        mVideoPlayer?.pause()
    }

    fun onStopVideo() {
        if (mVideoPlayer != null) {
            mVideoPlayer!!.pause()
            mVideoPlayer!!.release()
        }
    }
    fun setMute(isMute: Boolean) {
        if (mVideoPlayer != null) {
            mVideoPlayer!!.setMute(isMute)
        }
    }

    fun isMute(): Boolean {
        return if (mVideoPlayer != null) {
            mVideoPlayer!!.isMute()
        } else false
    }

    /**
     * Takes the text after the last slash, so .../media/clip.mp4 gives clip.mp4, and a URL with no
     * slash is returned whole. An empty result, as for a URL ending in a slash, is replaced by the
     * current time in milliseconds.
     */
    private fun parseName(url: String): String {
        var name = ""
        try {
            name = url.substring(url.lastIndexOf("/") + 1)
        } finally {
            if (TextUtils.isEmpty(name)) {
                name = System.currentTimeMillis().toString() + ""
            }
        }
        return name
    }
}
