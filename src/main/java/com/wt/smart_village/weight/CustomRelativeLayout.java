/*
 * A RelativeLayout subclass that adds no behaviour; its one constructor hands the context and XML
 * attributes straight to RelativeLayout.
 */
package com.wt.smart_village.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 聊天页根布局（act_chat）
 */
public class CustomRelativeLayout extends RelativeLayout {

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
