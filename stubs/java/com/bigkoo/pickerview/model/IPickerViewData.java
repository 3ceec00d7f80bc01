/*
 * Stand-in for the Android-PickerView fork (not served here): an item that gives the text a
 * WheelView shows for it (other items show their toString()).
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
