// Stand-in for Android-PickerView's wheel com.contrarywind.view.WheelView (not served by the registry).
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Vertical wheel of text items. The current item sits between two divider lines in the middle;
 * dragging, flinging or tapping another row moves the wheel, which then snaps to a row and
 * reports it to the OnItemSelectedListener. Items that are IPickerViewData show
 * getPickerViewText(), others their toString().
 */
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP
    }

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;

    private WheelAdapter mAdapter;
    private int mCurrentItem;
    private boolean mCyclic;
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mDividerColor = 0xFFD5D5D5;
    private DividerType mDividerType = DividerType.FILL;
    private int mItemsVisibleCount = 7;
    private int mTextXOffset;
    private boolean mAlphaGradient;
    private OnItemSelectedListener mOnItemSelectedListener;

    /** Scroll away from the current item in px; positive shows later items. */
    private float mScrollOffset;
    private float mLastY;
    private float mDownY;
    private boolean mDragged;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * attrs only reaches the View constructor here; Android-PickerView's WheelView also reads its
     * own styled attributes, such as text colours and gravity, from it.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        mDividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int currentItem) {
        stopAnimation();
        mCurrentItem = currentItem;
        mScrollOffset = 0;
        invalidate();
    }

    /**
     * The selected index, kept inside the adapter's range (0 when it is empty).
     */
    public int getCurrentItem() {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        if (mCyclic) {
            return ((mCurrentItem % count) + count) % count;
        }
        return Math.max(0, Math.min(mCurrentItem, count - 1));
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mLineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        mTextColorOut = textColorOut;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        mTextColorCenter = textColorCenter;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        mDividerType = dividerType;
        invalidate();
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /**
     * Rows shown at once; an even count is raised to the next odd one so a row sits in the middle.
     */
    public void setItemsVisibleCount(int visibleCount) {
        mItemsVisibleCount = Math.max(1, visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount);
        requestLayout();
        invalidate();
    }

    /**
     * Horizontal shift of the text in px.
     */
    public void setTextXOffset(int textXOffset) {
        mTextXOffset = textXOffset;
        invalidate();
    }

    /**
     * Rows fade out towards the top and bottom edges.
     */
    public void setAlphaGradient(boolean alphaGradient) {
        mAlphaGradient = alphaGradient;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    private int itemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private String textAt(int index) {
        Object item = mAdapter.getItem(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item == null ? "" : item.toString();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // some text engines report empty metrics; the text size is the lower bound of a line
        return Math.max(fm.descent - fm.ascent, mTextPaint.getTextSize()) * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(itemHeight() * mItemsVisibleCount) + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wanted, heightMeasureSpec);
        float textWidth = 0;
        for (int i = 0; i < itemCount(); i++) {
            textWidth = Math.max(textWidth, mTextPaint.measureText(textAt(i)));
        }
        int width = resolveSize((int) Math.ceil(textWidth) + Math.abs(mTextXOffset) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        int count = itemCount();
        float centerTextWidth = 0;
        if (count > 0 && itemHeight > 0) {
            float position = getCurrentItem() + mScrollOffset / itemHeight;
            int half = (int) Math.ceil(getHeight() / itemHeight / 2) + 1;
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float baselineShift = -(fm.ascent + fm.descent) / 2;
            int first = (int) Math.floor(position) - half;
            for (int i = first; i <= first + 2 * half + 1; i++) {
                int index = i;
                if (mCyclic) {
                    index = ((i % count) + count) % count;
                } else if (i < 0 || i >= count) {
                    continue;
                }
                float distance = i - position;
                float y = centerY + distance * itemHeight;
                String text = textAt(index);
                float textWidth = mTextPaint.measureText(text);
                boolean center = Math.abs(distance) < 0.5f;
                int color = center ? mTextColorCenter : mTextColorOut;
                int alpha = color >>> 24;
                if (mAlphaGradient && !center) {
                    float fade = 1f - Math.min(1f, Math.abs(distance) / (mItemsVisibleCount / 2f + 0.5f));
                    alpha = (int) (alpha * Math.max(0.15f, fade));
                }
                mTextPaint.setColor((color & 0x00FFFFFF) | (alpha << 24));
                float x = (getWidth() - textWidth) / 2f + mTextXOffset;
                canvas.drawText(text, x, y + baselineShift, mTextPaint);
                if (center) {
                    centerTextWidth = textWidth;
                }
            }
        }
        mDividerPaint.setColor(mDividerColor);
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        float left = 0;
        float right = getWidth();
        if (mDividerType == DividerType.WRAP) {
            float margin = itemHeight / 4f;
            left = (getWidth() - centerTextWidth) / 2f + mTextXOffset - margin;
            right = left + centerTextWidth + 2 * margin;
        }
        canvas.drawLine(left, top, right, top, mDividerPaint);
        canvas.drawLine(left, bottom, right, bottom, mDividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = itemCount();
        float itemHeight = itemHeight();
        if (count == 0 || itemHeight <= 0) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                mLastY = mDownY = event.getY();
                mDragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragged && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragged = true;
                }
                if (mDragged) {
                    mScrollOffset += mLastY - event.getY();
                    if (!mCyclic) {
                        int current = getCurrentItem();
                        float min = -current * itemHeight;
                        float max = (count - 1 - current) * itemHeight;
                        mScrollOffset = Math.max(min, Math.min(max, mScrollOffset));
                    }
                    invalidate();
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (mDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getYVelocity();
                    // a fling carries on for about a quarter of a second
                    target = getCurrentItem() + (mScrollOffset - velocity * 0.25f) / itemHeight;
                } else {
                    target = getCurrentItem() + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                settleTo(Math.round(target));
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !mDragged) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Animates the wheel to row target, then makes it current and reports a change.
     */
    private void settleTo(int target) {
        int count = itemCount();
        final int current = getCurrentItem();
        if (!mCyclic) {
            target = Math.max(0, Math.min(count - 1, target));
        }
        final int finalTarget = target;
        float end = (target - current) * itemHeight();
        stopAnimation();
        mAnimator = ValueAnimator.ofFloat(mScrollOffset, end);
        mAnimator.setDuration(Math.min(600, 150 + (long) Math.abs(end - mScrollOffset) / 4));
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScrollOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                mAnimator = null;
                mCurrentItem = finalTarget;
                mScrollOffset = 0;
                invalidate();
                int selected = getCurrentItem();
                if (selected != current && mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(selected);
                }
            }
        });
        mAnimator.start();
    }

    /**
     * Stops a running snap; the wheel keeps its offset, so a new drag continues from there.
     */
    private void stopAnimation() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
    }
}
