package com.calvovo.widget.timetable.ui.dialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

/**
 * The expand dialog's list: a vertical scroll holding a horizontal one, whose scroll offsets the
 * dialog uses to place the items it shows.
 */
public class DialogScrollView extends ScrollView {

    private final HorizontalScrollView horizontal;

    public DialogScrollView(Context context) {
        this(context, null);
    }

    public DialogScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontal = new HorizontalScrollView(context);
        addView(horizontal, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public HorizontalScrollView getHorizontalView() {
        return horizontal;
    }

    public float getDialogVerticalScrolX() {
        return getScrollX();
    }

    public float getDialogVerticalScrolY() {
        return getScrollY();
    }

    public float getDialogHorizontalScrolX() {
        return horizontal.getScrollX();
    }

    public float getDialogHorizontalScrolY() {
        return horizontal.getScrollY();
    }
}
