// Stand-in for Android-PickerView's wheel adapter com.contrarywind.adapter.WheelAdapter (not served by the registry).
package com.contrarywind.adapter;

/**
 * Items shown by a WheelView.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
