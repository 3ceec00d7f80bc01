/*
 * Stand-in for the Android-PickerView fork (not served here): the items a WheelView shows.
 */
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(Object o);
}
