/*
 * Stand-in for Android-PickerView's wheel part (com.contrarywind, not served by any registry here),
 * written from the app's callers: told the new index when a wheel settles on another item.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
