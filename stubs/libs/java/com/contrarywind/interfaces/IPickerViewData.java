/*
 * Stand-in for Android-PickerView's wheel part (com.contrarywind, not served by any registry here),
 * written from the app's callers: an item that gives its own text to a wheel.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
