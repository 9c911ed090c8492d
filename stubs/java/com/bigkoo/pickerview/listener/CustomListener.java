// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.CustomListener (not served by the registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called with the inflated custom picker layout so the app can wire its own buttons.
 */
public interface CustomListener {

    void customLayout(View v);
}
