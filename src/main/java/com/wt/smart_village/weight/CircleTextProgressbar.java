/*
 * Draws a countdown ring around the TextView's own text: a filled inner circle, then a clockwise
 * arc from the top whose sweep is progress percent of a full turn. reStart sets progress to 100
 * and posts progressChangeTask on a main-looper Handler. Each run lowers progress by one, tells
 * the listener, redraws and reposts itself until progress reaches 0, so the countdown takes about
 * timeMillis in 100 steps. stop only removes the pending task and leaves the ring where it is.
 */
package com.wt.smart_village.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.wt.smart_village.R;

/**
 * 圆形倒计时：文字居中，内圆填充 in_circle_color，外圈进度从 100 走到 0（用时 timeMillis），
 * 每走一步回调 OnCountdownProgressListener
 */
public class CircleTextProgressbar extends AppCompatTextView {

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }

    private int inCircleColor;
    private int progressColor = Color.BLUE;
    private final int progressLineWidth;
    /**
     * Each of the 100 steps waits timeMillis / 100 ms, so 3000 gives 30 ms steps; values under 100
     * give zero delays and the steps run as fast as the looper allows.
     */
    private long timeMillis = 3000;
    /**
     * Percent of the ring shown; 100 is a full circle before the first step.
     */
    private int progress = 100;

    /**
     * Passed back unchanged with each callback, so one listener can tell several bars apart.
     */
    private int listenerWhat;
    private OnCountdownProgressListener countdownProgressListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * The main looper makes the task, its invalidate and the listener run on the UI thread,
     * whatever thread calls reStart.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            progress--;
            if (countdownProgressListener != null) {
                countdownProgressListener.onProgress(listenerWhat, progress);
            }
            invalidate();
            // The last run reports 0 and draws an empty ring, then stops reposting.
            if (progress > 0) {
                handler.postDelayed(this, timeMillis / 100);
            }
        }
    };

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleTextProgressbar);
        inCircleColor = a.getColor(R.styleable.CircleTextProgressbar_in_circle_color, Color.TRANSPARENT);
        a.recycle();
        progressLineWidth = Math.round(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Read each time a step is posted, so a change during a countdown alters the length of the
     * remaining steps.
     */
    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setInCircleColor(int inCircleColor) {
        this.inCircleColor = inCircleColor;
        invalidate();
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        this.countdownProgressListener = listener;
    }

    /**
     * 从满圈重新开始倒计时
     */
    public void reStart() {
        // Removing the pending task first keeps a second call from running two countdowns at once,
        // which would halve each step.
        handler.removeCallbacks(progressChangeTask);
        progress = 100;
        invalidate();
        handler.postDelayed(progressChangeTask, timeMillis / 100);
    }

    public void stop() {
        handler.removeCallbacks(progressChangeTask);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The larger measured side is used for both, so text measuring 80 by 40 px gives an 80 by
        // 80 view.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring fits the shorter side in case layout gives the view a non-square size.
        float radius = Math.min(getWidth(), getHeight()) / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inCircleColor);
        // The fill stops one line width inside the edge, which leaves room for the ring.
        canvas.drawCircle(cx, cy, radius - progressLineWidth, paint);

        // Insetting by half the stroke keeps the stroke, which is centred on the path, inside the
        // view; with a 6 px line the path runs 3 px in from the edge.
        float half = progressLineWidth / 2f;
        arcRect.set(cx - radius + half, cy - radius + half, cx + radius - half, cy + radius - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressLineWidth);
        paint.setColor(progressColor);
        // Starts at -90 degrees, the top; progress 25 sweeps 90 degrees clockwise.
        canvas.drawArc(arcRect, -90, 360f * progress / 100, false, paint);

        // The text is drawn last, so it sits above the circle and the ring.
        super.onDraw(canvas);
    }
}
