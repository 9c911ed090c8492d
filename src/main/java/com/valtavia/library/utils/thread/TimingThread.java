/*
 * Calls a listener repeatedly at a fixed delay, 500 ms by default, by reposting a Runnable on a
 * Handler; the callbacks run on that Handler's Looper thread, not on this Thread object.
 * startThread binds the Handler to the calling thread's Looper, so it must be called from a Looper
 * thread. stopThread clears the flag and removes pending posts, and the Runnable also stops itself
 * when it finds the flag off.
 */
package com.valtavia.library.utils.thread;

import android.os.Handler;

import com.valtavia.library.utils.log.HHLog;

/**
 * 安排任务执行的工具类
 */
public class TimingThread extends Thread {

    private boolean run;
    private Handler mHandler;
    private int period = 500;
    Runnable mRunable = new Runnable() {
        @Override
        public void run() {
            if (!run) {
                stopThread();
                return;
            }
            if (null != mListener) {
                mListener.onLoading();
            }
            mHandler.postDelayed(mRunable, period);
        }
    };
    private ITimingThreadListener mListener;

    public void setLoadListener(ITimingThreadListener listener) {
        mListener = listener;
    }

    /**
     * 设置延时，默认500
     */
    public void setThreadDelayMillis(int delayMillis) {
        this.period = delayMillis;
    }

    public void startThread() {
        if (run) {
            HHLog.e("当前任务未完成");
            return;
        }
        HHLog.e("任务开启");
        mHandler = new Handler();
        mHandler.postDelayed(mRunable, period);
        run = true;
    }

    public void stopThread() {
        if (mHandler == null) return;
        HHLog.e("任务关闭");
        run = false;
        mHandler.removeCallbacks(mRunable);
    }


    public interface ITimingThreadListener {
        void onLoading();
    }
}
