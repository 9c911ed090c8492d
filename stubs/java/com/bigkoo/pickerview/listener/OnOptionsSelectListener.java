// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnOptionsSelectListener (not served by the registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the indexes of the three option wheels when OptionsPickerView.returnData() runs.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
