/*
 * Fades a Toolbar's background from transparent to opaque white as the XBanner it depends on moves
 * inside a CoordinatorLayout, recomputing the alpha from the banner's Y position on each change.
 */
package com.wt.smart_village.utils.recyclerview.behavior;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.stx.xhb.androidx.XBanner;

/**
 * CoordinatorLayout RecyclerView Toolbar 滑动顶部联动
 */
public class TranslucentBehavior extends CoordinatorLayout.Behavior<Toolbar> {

    /**
     * Toolbar高度
     */
    private int mToolbarHeight = 0;

    public TranslucentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 依赖View
     * 这里是XBanner
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, Toolbar child, View dependency) {
        return dependency instanceof XBanner;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, Toolbar child, View dependency) {
        if (mToolbarHeight == 0) {
            // Set once, on the first change, to three times the toolbar's bottom edge: a bottom of
            // 100 px gives 300.
            mToolbarHeight = child.getBottom() * 3;
        }

        float ratio = dependency.getY() / mToolbarHeight;
        // 透明度比例最大为 1，即完全显示白色
        if (ratio >= 1) {
            ratio = 1f;
        }

        // With the banner at Y 150 and a height of 300, the ratio is 0.5 and the alpha is 127.
        child.setBackgroundColor(Color.argb((int) (ratio * 255), 255, 255, 255));
        return true;
    }
}
