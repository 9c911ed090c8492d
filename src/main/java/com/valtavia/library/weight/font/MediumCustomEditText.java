/*
 * A text field with a custom typeface that shows a clear icon at its right edge when text is
 * entered or focus returns with text, and hides it on blur or when the text empties; tapping the
 * icon clears the text. Both the text and focus callbacks go through setClearIconVisible, which
 * swaps only the right compound drawable and is gated by isShowClearIcon.
 */
package com.valtavia.library.weight.font;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.valtavia.library.BaseApp;
import com.valtavia.library.R;

public class MediumCustomEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    /**
     * When false, setClearIconVisible does nothing, so the right drawable stays as it last was.
     */
    private boolean isShowClearIcon = true;

    public MediumCustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MediumCustomEditText(Context context) {
        this(context, null);
        init(context);
    }

    public MediumCustomEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        init(context);

    }

    private void init(Context context) {
        setTypeface(MediumManager.setFont(context, 1));
        mClearDrawable = getResources().getDrawable(R.mipmap.base_edit_clear);
        // setCompoundDrawables draws with the bounds already on the drawable, so a 20 dp square is
        // fixed here.
        mClearDrawable.setBounds(0, 0, BaseApp.dp2px(20.0F), BaseApp.dp2px(20.0F));

        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This also fires on setText, so clearing through the icon drops the length to 0 and hides
        // the icon.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     * @param isVisible 是否显示清除图标
     */
    protected void setClearIconVisible(boolean isVisible) {
        if (this.isShowClearIcon) {
            Drawable rightDrawable = isVisible ? mClearDrawable : null;
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            // For example, with width 300, right padding 10 and intrinsic width 40, a release with
            // x between 250 and 290 clears the text.
            boolean isClear = event.getAction() == MotionEvent.ACTION_UP &&
                    event.getX() > (getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            if (isClear) {
                setText("");
            }
        }
        // The event still reaches the superclass, so normal cursor and focus handling runs.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);

        }
    }

    public void setShakeAnimation(){
        this.startAnimation(shakeAnimation(3));
    }


    public void setShowClearIcon(boolean showClearIcon) {
        isShowClearIcon = showClearIcon;
    }

    /**
     * CycleInterpolator turns progress t into sin(2π·counts·t), so the 10 px offset swings between
     * +10 and -10 px, counts times within 500 ms.
     */
    public static Animation shakeAnimation(int counts){
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    public Drawable getClearDrawable() {
        return mClearDrawable;
    }

    /**
     * The replacement is used as is, so the caller should set its bounds; the touch strip uses its
     * intrinsic width.
     */
    public void setClearDrawable(Drawable clearDrawable) {
        mClearDrawable = clearDrawable;
    }
}
