/*
 * Stand-in for the Android-PickerView fork (not served here): told the index a WheelView came to
 * rest on after the user scrolled it.
 */
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
