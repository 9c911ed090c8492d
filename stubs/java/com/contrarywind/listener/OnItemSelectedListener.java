// Stand-in for Android-PickerView's com.contrarywind.listener.OnItemSelectedListener (not served by the registry).
package com.contrarywind.listener;

/**
 * Called when a WheelView settles on another item after the user scrolled or tapped it.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
