package com.calvovo.widget.timetable.ui.layout.dialog;

import android.content.Context;

import com.calvovo.widget.timetable.ui.layout.LayoutInfo;

/** The rect of the expand dialog's scrolling list (sized in the context's pixels). */
public class DialogScrollViewLayoutInfo extends LayoutInfo {

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
