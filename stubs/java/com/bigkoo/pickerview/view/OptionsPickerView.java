// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (not served by the registry).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Linked option wheels in a dialog at the bottom of the screen. The layout given to
 * OptionsPickerBuilder.setLayoutRes supplies the wheels; wheel 2 lists options2Items[i1] and
 * wheel 3 options3Items[i1][i2], and both go back to their first row when a wheel to their left
 * moves. A wheel without data is hidden. returnData() reports the selected indexes.
 */
public class OptionsPickerView<T> {

    private final PickerOptions mOptions;
    private final Dialog mDialog;
    private final List<WheelView> mWheels = new ArrayList<>();
    private List<? extends List<? extends T>> mOptions2Items;
    private List<? extends List<? extends List<? extends T>>> mOptions3Items;

    public OptionsPickerView(PickerOptions options) {
        mOptions = options;
        View content = LayoutInflater.from(options.context).inflate(options.layoutRes, new FrameLayout(options.context), false);
        collectWheels(content);
        int[] offsets = {options.xOffsetOne, options.xOffsetTwo, options.xOffsetThree};
        for (int i = 0; i < mWheels.size(); i++) {
            WheelView wheel = mWheels.get(i);
            wheel.setCyclic(false);
            wheel.setDividerColor(options.dividerColor);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextSize(options.textSizeContent);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setTextXOffset(i < offsets.length ? offsets[i] : 0);
            wheel.setAlphaGradient(options.isAlphaGradient);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
        }
        if (mWheels.size() > 0) {
            mWheels.get(0).setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    fillWheel2(index, 0);
                }
            });
        }
        if (mWheels.size() > 1) {
            mWheels.get(1).setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    fillWheel3(mWheels.get(0).getCurrentItem(), index, 0);
                }
            });
        }
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
        // This stub always shows the picker in a Dialog, whereas Android-PickerView, unless dialog
        // mode is set, adds the picker to the activity's decor view.
        mDialog = new Dialog(options.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The wheels are found here by type alone, so any ids on them are ignored; Android-PickerView
     * instead looks them up in the custom layout by the ids options1, options2 and options3.
     */
    private void collectWheels(View view) {
        if (view instanceof WheelView) {
            mWheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i));
            }
        }
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        if (mWheels.isEmpty()) {
            return;
        }
        WheelView wheel1 = mWheels.get(0);
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel1.setCurrentItem(0);
        fillWheel2(0, 0);
    }

    private void fillWheel2(int option1, int option2) {
        if (mWheels.size() < 2) {
            return;
        }
        WheelView wheel2 = mWheels.get(1);
        if (mOptions2Items == null) {
            wheel2.setVisibility(View.GONE);
        } else {
            wheel2.setVisibility(View.VISIBLE);
            wheel2.setAdapter(new ArrayWheelAdapter<>(option1 < mOptions2Items.size() ? mOptions2Items.get(option1) : null));
            wheel2.setCurrentItem(option2);
        }
        fillWheel3(option1, option2, 0);
    }

    private void fillWheel3(int option1, int option2, int option3) {
        if (mWheels.size() < 3) {
            return;
        }
        WheelView wheel3 = mWheels.get(2);
        if (mOptions3Items == null) {
            wheel3.setVisibility(View.GONE);
            return;
        }
        wheel3.setVisibility(View.VISIBLE);
        List<? extends T> items = null;
        if (option1 < mOptions3Items.size() && mOptions3Items.get(option1) != null
                && option2 < mOptions3Items.get(option1).size()) {
            items = mOptions3Items.get(option1).get(option2);
        }
        wheel3.setAdapter(new ArrayWheelAdapter<>(items));
        wheel3.setCurrentItem(option3);
    }

    /**
     * Reports the current index of each wheel (0 for a missing or hidden wheel).
     */
    public void returnData() {
        if (mOptions.optionsSelectListener == null) {
            return;
        }
        int[] selected = new int[3];
        for (int i = 0; i < mWheels.size() && i < 3; i++) {
            if (mWheels.get(i).getVisibility() == View.VISIBLE) {
                selected[i] = mWheels.get(i).getCurrentItem();
            }
        }
        mOptions.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], null);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
