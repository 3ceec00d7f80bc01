/*
 * Extends ListView without changing any behaviour. Its three constructors only pass their
 * arguments on, so it acts exactly like ListView wherever a layout inflates it.
 */
package com.calvovo.library.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the shared list layout (comm_base_list_layout).
 */
public class LoadMoreListView extends ListView {

    public LoadMoreListView(Context context) {
        super(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
