/*
 * Shows a verification-code field as a row of maxLength equal boxes, one character each, drawn in
 * onDraw in place of the EditText text. The constructor reads size attributes, caps input with a
 * LengthFilter and hides the cursor and background. onMeasure sizes the view to the row plus
 * padding, and onSelectionChanged forces the selection to the end, so typing and deleting touch
 * only the last character. The box at index length, the next one to fill, uses the selected state,
 * or the text color when no borderImage is set.
 */
package com.wt.smart_village.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.wt.smart_village.R;

/**
 * 验证码输入框：maxLength 个格子（borderImage，宽 borderWidth、高 borderHeight、间距
 * borderSpacing），每格一个字符；待输入的格子处于 selected 状态。光标总在末尾。
 */
public class CodeInputView extends AppCompatEditText {

    /**
     * The selected state marks the box awaiting input and the empty set marks all others, so a
     * selector drawable can style the current box.
     */
    private static final int[] STATE_CURRENT = {android.R.attr.state_selected};
    private static final int[] STATE_NORMAL = {};

    private final int maxLength;
    private final int borderWidth;
    private final int borderHeight;
    private final int borderSpacing;
    private final Drawable borderImage;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CodeInputView);
        // Reads the standard maxLength attribute, default 6; the same count sets the filter, the
        // measured width and the number of boxes.
        maxLength = a.getInt(R.styleable.CodeInputView_android_maxLength, 6);
        borderWidth = a.getDimensionPixelSize(R.styleable.CodeInputView_borderWidth, Math.round(40 * density));
        borderHeight = a.getDimensionPixelSize(R.styleable.CodeInputView_borderHeight, Math.round(40 * density));
        borderSpacing = a.getDimensionPixelSize(R.styleable.CodeInputView_borderSpacing, Math.round(10 * density));
        borderImage = a.getDrawable(R.styleable.CodeInputView_borderImage);
        a.recycle();

        // setFilters replaces all existing filters, including the one from android:maxLength, with
        // this single length filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setCursorVisible(false);
        setBackground(null);
        borderPaint.setStyle(Paint.Style.STROKE);
        // One-dp outline stroke, used only when no borderImage is set.
        borderPaint.setStrokeWidth(density);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Characters are only added or removed at the end, box after box.
        Editable text = getText();
        // A tap or a selection elsewhere is moved to the end. The return skips the superclass call
        // for that position, and setSelection calls this method again with the end position.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Six 40 px boxes with 10 px spacing and no padding need 6 × 40 + 5 × 10 = 290 px;
        // resolveSize keeps that unless the parent's spec is exact or smaller.
        int width = maxLength * borderWidth + (maxLength - 1) * borderSpacing + getPaddingLeft() + getPaddingRight();
        int height = borderHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The boxes replace EditText's own drawing of the text.
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        int boxesWidth = maxLength * borderWidth + (maxLength - 1) * borderSpacing;
        // Extra space centres the row; if the view is narrower than the row, drawing starts at the
        // left padding and runs past the right.
        int left = getPaddingLeft() + Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - boxesWidth) / 2);
        int top = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - borderHeight) / 2);

        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The baseline puts the middle of the font's ascent-to-descent span at the box centre,
        // which centres the text vertically.
        float baseline = top + borderHeight / 2f - (fm.ascent + fm.descent) / 2;

        for (int i = 0; i < maxLength; i++) {
            int boxLeft = left + i * (borderWidth + borderSpacing);
            if (borderImage != null) {
                // Only the box where i equals length is current; once every box is filled, length
                // equals maxLength and no box is current.
                borderImage.setState(i == length ? STATE_CURRENT : STATE_NORMAL);
                borderImage.setBounds(boxLeft, top, boxLeft + borderWidth, top + borderHeight);
                borderImage.draw(canvas);
            } else {
                // Without an image, the current box uses the text color and the others use the
                // hint color.
                borderPaint.setColor(i == length ? getCurrentTextColor() : getCurrentHintTextColor());
                canvas.drawRect(boxLeft, top, boxLeft + borderWidth, top + borderHeight, borderPaint);
            }
            if (i < length) {
                String c = String.valueOf(text.charAt(i));
                // Each character is centred horizontally in its box using its own measured width.
                canvas.drawText(c, boxLeft + (borderWidth - paint.measureText(c)) / 2f, baseline, paint);
            }
        }
    }
}
