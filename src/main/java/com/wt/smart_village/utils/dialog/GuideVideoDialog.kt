/*
 * Shows a full-screen dialog that plays a guide video through GuideVideoPlayerHelper and closes
 * from a single close button. The helper is built in initView against the bound video view, and
 * closing stops playback before calling back and dismissing.
 */
package com.wt.smart_village.utils.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.wt.smart_village.R
import com.wt.smart_village.databinding.DialogGuideVideoBinding
import com.wt.smart_village.pro.ProDialog
import com.wt.smart_village.utils.video.GuideVideoPlayerHelper

class GuideVideoDialog : ProDialog {

    // <editor-fold desc="属性">
    lateinit var videoBinding: DialogGuideVideoBinding

    // 播放引导视频
    var mVideoHelper : GuideVideoPlayerHelper? = null

    private var onClick: OnClick? = null
    fun setOnClickListener(onClick: OnClick?) {
        this.onClick = onClick
    }
    // </editor-fold>

    override fun getRootView(): View {
        videoBinding = DialogGuideVideoBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_guide_video,null))
        return videoBinding.root
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, onClick: OnClick?) : super(context) {
        this.onClick = onClick
    }

    override fun initWindow() {
        window!!.apply {
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
            setGravity(Gravity.CENTER)
        }
    }

    override fun initView() {
        setOnClickListener(R.id.imgClose)

        // The null check keeps one helper per dialog even if initView runs again.
        if (mVideoHelper == null) {
            mVideoHelper = GuideVideoPlayerHelper(context!!, videoBinding.videoView)
        }
    }

    override fun initData() {}

    override fun onViewClick(v: View) {
        when(v.id) {
            R.id.imgClose -> {
                mVideoHelper?.onStopVideo()
                onClick?.click()
                dismiss()
            }
        }
    }

    /**
     * Uses ?. so a call made before initView, while mVideoHelper is still null, is silently
     * dropped.
     */
    fun setGuideVideoUrl(videoUrl: String) {
        mVideoHelper?.onStartVideo(videoUrl)
    }

    interface OnClick {
        fun click()
    }
}
