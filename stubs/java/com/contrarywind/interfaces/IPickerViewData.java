// Stand-in for Android-PickerView's com.contrarywind.interfaces.IPickerViewData (not served by the registry).
package com.contrarywind.interfaces;

/**
 * A wheel item that supplies its own display text.
 */
public interface IPickerViewData {

    String getPickerViewText();
}
