// Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions (not served by the registry):
// the settings an OptionsPickerBuilder collects for its OptionsPickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    /** Title and button settings; the custom layout owns its title and buttons, so the picker does not apply these. */
    public String textContentTitle = "";
    public int textColorTitle = 0xFF000000;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public int xOffsetOne;
    public int xOffsetTwo;
    public int xOffsetThree;
    public boolean isAlphaGradient;
    public int itemsVisibleCount = 9;
}
