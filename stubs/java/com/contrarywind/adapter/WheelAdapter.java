/*
 * Stand-in for the Android-PickerView 4.x wheel adapter (not served here): the items of a wheel.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
