/*
 * The constructor reads colours, widths, radius, fill mode, speed and the indeterminate flag from
 * XML attributes into two stroke paints. onSizeChanged fits circleBounds into the padded content
 * box. onDraw draws the rim from those bounds and, while indeterminate, draws the arc at an angle
 * derived from elapsed time, then asks for the next animation frame so drawing keeps repeating.
 */
package com.valtavia.library.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.valtavia.library.R;

/**
 * Spinning arc over an optional rim circle. While indeterminate the arc turns at spinSpeed turns
 * per second; otherwise only the rim is drawn.
 */
public class ProgressWheel extends View {

    /**
     * The turning arc covers three quarters of the circle.
     */
    private static final float ARC_SWEEP = 270f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();

    private int circleRadius;
    private boolean fillRadius;
    private float spinSpeed;
    private boolean indeterminate;
    /**
     * The animation clock starts at construction. The angle comes from elapsed time, not a frame
     * count, so the speed does not depend on the frame rate.
     */
    private long startTime = SystemClock.uptimeMillis();

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
        barPaint.setColor(a.getColor(R.styleable.ProgressWheel_matProg_barColor, 0xAA000000));
        barPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressWheel_matProg_barWidth, dp(4)));
        // With a zero alpha byte the default rim is fully transparent, so the rim only shows when
        // a colour is set.
        rimPaint.setColor(a.getColor(R.styleable.ProgressWheel_matProg_rimColor, 0x00FFFFFF));
        rimPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressWheel_matProg_rimWidth, dp(4)));
        // Ignored when fillRadius is true. Otherwise it caps the radius at 28dp by default.
        circleRadius = a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_circleRadius, (int) dp(28));
        fillRadius = a.getBoolean(R.styleable.ProgressWheel_matProg_fillRadius, false);
        spinSpeed = a.getFloat(R.styleable.ProgressWheel_matProg_spinSpeed, 0.75f);
        indeterminate = a.getBoolean(R.styleable.ProgressWheel_matProg_progressIndeterminate, false);
        a.recycle();
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        rimPaint.setStyle(Paint.Style.STROKE);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float stroke = Math.max(barPaint.getStrokeWidth(), rimPaint.getStrokeWidth());
        float contentW = w - getPaddingLeft() - getPaddingRight();
        float contentH = h - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the circle, so half of it must fit inside the content box.
        float radius = Math.min(contentW, contentH) / 2f - stroke / 2f;
        if (!fillRadius) {
            // Example: 200px of content and 4px strokes give 200/2 - 2 = 98, which is capped at
            // circleRadius, say 77. With fillRadius set, the 98 stands.
            radius = Math.min(radius, circleRadius);
        }
        float cx = getPaddingLeft() + contentW / 2f;
        float cy = getPaddingTop() + contentH / 2f;
        circleBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(circleBounds, 0, 360, false, rimPaint);
        if (!indeterminate) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // Example: after 2000 ms at 0.75 turns per second, 2000 × 0.75 × 360 / 1000 = 540, and 540
        // % 360 = 180 degrees.
        float angle = (elapsed * spinSpeed * 360f / 1000f) % 360f;
        // Canvas angles start at three o'clock and run clockwise, so the -90 makes the arc start
        // at twelve o'clock when angle is 0.
        canvas.drawArc(circleBounds, angle - 90f, ARC_SWEEP, false, barPaint);
        // Keeps turning for as long as the view is drawn.
        postInvalidateOnAnimation();
    }
}
