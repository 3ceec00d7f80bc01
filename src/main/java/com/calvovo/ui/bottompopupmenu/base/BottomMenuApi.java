package com.calvovo.ui.bottompopupmenu.base;

import java.util.List;

/**
 * A bottom menu: its entries, its listener, showing and closing it.
 */
public interface BottomMenuApi<T> {
    void setListData(List<T> data);

    void setListener(BaseMenuListener listener);

    void show();

    void onDismiss();
}
