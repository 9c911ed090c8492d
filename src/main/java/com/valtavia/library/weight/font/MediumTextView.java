package com.valtavia.library.weight.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the medium font.
 */
public class MediumTextView extends AppCompatTextView {

    public MediumTextView(Context context) {
        super(context);
        setTypeface(MediumManager.setFont(context, 1));
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(MediumManager.setFont(context, 1));
    }

    public MediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(MediumManager.setFont(context, 1));
    }
}
