/*
 * Stand-in for the Android-PickerView fork (not served here): a WheelAdapter over a list.
 */
package com.bigkoo.pickerview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    /** The item at index, or null outside the list. */
    @Override
    public T getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }

    public List<T> getItems() {
        return items;
    }

    /** Swaps the list; set the adapter on the wheel again to redraw it. */
    public void setItems(List<T> items) {
        this.items = items;
    }
}
