package com.calvovo.ui.common;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A piece of a page that owns a view and shows one item or a list of items in it. */
public interface IViewHolder<T> {
    View getView();

    Context getContext();

    void setData(T data);

    void setData(List<T> list);
}
