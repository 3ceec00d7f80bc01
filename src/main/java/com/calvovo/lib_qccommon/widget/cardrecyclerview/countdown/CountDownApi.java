package com.calvovo.lib_qccommon.widget.cardrecyclerview.countdown;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.ui.common.IBaseViewApi;

import java.util.List;

/**
 * What a page may do with the count-down card list.
 */
public interface CountDownApi<T> extends IBaseViewApi {
    void setListener(CountDownListener listener);

    T getItem(int position);

    void deleteAll();

    void setData(int position, T item);

    void delete(int position);

    void add(List<T> items);

    RecyclerView getRecyclerView();
}
