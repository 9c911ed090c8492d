/*
 * Draws a span as a label: the text in textColor on a rounded bgColor box. getSize and draw
 * measure the same text with the same paint, so the width reserved (text plus three paddings)
 * exceeds the painted box (text plus two) by about one padding. draw borrows the shared Paint and
 * puts its color back afterwards.
 */
package com.wt.smart_village.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.wt.smart_village.app.App;

/**
 * 圆角背景标签：在文字后画圆角色块，文字用 textColor 画在块中
 */
public class RoundBackGroundColorSpan extends ReplacementSpan {

    private final int bgColor;
    private final int textColor;
    /**
     * Both values are converted to pixels once, at construction, by App.dp2px.
     */
    private final int padding = App.dp2px(4f);
    private final int radius = App.dp2px(2f);

    public RoundBackGroundColorSpan(int bgColor, int textColor) {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The label is followed by one padding of free space so it does not touch the address.
        return (int) paint.measureText(text, start, end) + padding * 3;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        // With 40 px of text and a padding of 8 px, the box is 56 px wide while getSize reserved
        // 64 px.
        float width = paint.measureText(text, start, end) + padding * 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // fm.ascent is negative, so the box runs from the ascent above baseline y down to the
        // descent below it, hugging the glyphs rather than the whole line.
        RectF rect = new RectF(x, y + fm.ascent, x + width, y + fm.descent);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        // The text starts one padding inside the box's left edge, on the same baseline.
        canvas.drawText(text, start, end, x + padding, y, paint);
        // The Paint is shared with the surrounding text, so its color must be restored or the
        // following characters would take textColor.
        paint.setColor(oldColor);
    }
}
