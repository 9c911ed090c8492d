/*
 * Adds fixed offsets around each item of a vertical list: left, right and bottom on every item,
 * and top only above the first.
 */
package com.wt.smart_village.utils.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向列表间距：每项左右 left/right、下方 bottom，第一项上方 top
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int right;
    private final int top;
    private final int bottom;

    public LinearSpacingItemDecoration(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;
        // Only position 0 gets top, so gaps between items come from bottom alone; removed views
        // report NO_POSITION and get no top.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = top;
        }
    }
}
