/*
 * Stand-in for Android-PickerView's wheel part (com.contrarywind, not served by any registry here),
 * written from the app's callers: the items a WheelView shows. An item's text is its
 * IPickerViewData.getPickerViewText(), or else its toString().
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
