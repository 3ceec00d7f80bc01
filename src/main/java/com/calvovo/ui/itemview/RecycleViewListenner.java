package com.calvovo.ui.itemview;

import android.view.View;

/** Taps on a factory list: on a row, or on a view inside a row. */
public interface RecycleViewListenner {
    void setonItemClick(View view, int position);

    void setOnItemChildClick(View view, int position);
}
