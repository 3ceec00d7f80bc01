/*
 * Declares one callback method that receives a view and a value of type T.
 */
package com.calvovo.module_schedule.ui.repeat.main;

import android.view.View;

public interface ExpandClickCallBack<T> {
    void expandChildCallBack(View view, T t);
}
