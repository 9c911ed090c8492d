/*
 * Each constructor lets the parent build the field first, then sets the type 2 typeface from
 * MediumManager. That font is read from the assets once and shared by every view that asks for it.
 */
package com.valtavia.library.weight.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText in the bold font.
 */
public class BoldEditView extends AppCompatEditText {

    public BoldEditView(Context context) {
        super(context);
        setTypeface(MediumManager.setFont(context, 2));
    }

    public BoldEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(MediumManager.setFont(context, 2));
    }

    public BoldEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(MediumManager.setFont(context, 2));
    }
}
