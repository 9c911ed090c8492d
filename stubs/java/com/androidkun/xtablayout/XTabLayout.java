// Stand-in for XTabLayout's com.androidkun.xtablayout.XTabLayout (not served by the registry).
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs with an underline below the selected one. MODE_FIXED shares the width
 * equally; MODE_SCROLLABLE (0) lets the row scroll. The first tab added becomes selected without
 * telling listeners; later selections call onTabUnselected on the old tab and onTabSelected on
 * the new one (onTabReselected when it is already selected).
 */
public class XTabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        private final XTabLayout mParent;
        private final TextView mView;
        private int mPosition = -1;

        Tab(XTabLayout parent) {
            mParent = parent;
            mView = new TextView(parent.getContext());
            mView.setGravity(Gravity.CENTER);
            mView.setSingleLine(true);
            mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = parent.dp(12);
            mView.setPadding(pad, 0, pad, 0);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public Tab setText(CharSequence text) {
            mView.setText(text);
            return this;
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            mParent.selectTab(this, true);
        }
    }

    private final LinearLayout mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSelectedColor;
    private final int mNormalColor = 0xFF666666;
    private Tab mSelectedTab;
    private int mMode = MODE_FIXED;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        // Only the theme's colorAccent is read, and the layout attributes are ignored in this
        // stub, unlike XTabLayout, which takes its mode, text colours and indicator from its xTab
        // attributes.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mSelectedColor = a.getColor(0, Color.BLACK);
        a.recycle();
        mIndicatorPaint.setColor(mSelectedColor);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyMode();
    }

    public void setTabMode(int mode) {
        mMode = mode;
        applyMode();
    }

    public int getTabMode() {
        return mMode;
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        tab.mPosition = mTabs.size();
        mTabs.add(tab);
        mStrip.addView(tab.mView, tabLayoutParams());
        if (mSelectedTab == null) {
            // Listeners registered before the first tab is added are not told of its selection
            // here, whereas XTabLayout's selection of the first tab calls onTabSelected.
            selectTab(tab, false);
        } else {
            updateTabViews();
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    void selectTab(Tab tab, boolean notify) {
        Tab previous = mSelectedTab;
        if (previous == tab) {
            if (notify) {
                for (OnTabSelectedListener l : new ArrayList<>(mListeners)) {
                    l.onTabReselected(tab);
                }
            }
            return;
        }
        mSelectedTab = tab;
        updateTabViews();
        if (notify) {
            for (OnTabSelectedListener l : new ArrayList<>(mListeners)) {
                if (previous != null) {
                    l.onTabUnselected(previous);
                }
                l.onTabSelected(tab);
            }
        }
        final View view = tab.mView;
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(Math.max(0, view.getLeft() - (getWidth() - view.getWidth()) / 2), 0);
            }
        });
    }

    private void updateTabViews() {
        for (Tab t : mTabs) {
            boolean selected = t == mSelectedTab;
            t.mView.setTextColor(selected ? mSelectedColor : mNormalColor);
            t.mView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            t.mView.setSelected(selected);
        }
        invalidate();
    }

    private void applyMode() {
        setFillViewport(mMode == MODE_FIXED);
        for (Tab t : mTabs) {
            t.mView.setLayoutParams(tabLayoutParams());
        }
        requestLayout();
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return mMode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSelectedTab == null) {
            return;
        }
        View view = mSelectedTab.mView;
        // The underline is fixed at 20 dp wide (or the tab width if narrower) and 2 dp high in
        // this stub, while XTabLayout sizes it from its xTabIndicatorWidth and xTabIndicatorHeight
        // attributes.
        int lineWidth = Math.min(view.getWidth(), dp(20));
        int left = mStrip.getLeft() + view.getLeft() + (view.getWidth() - lineWidth) / 2;
        int bottom = getHeight();
        canvas.drawRect(left, bottom - dp(2), left + lineWidth, bottom, mIndicatorPaint);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
