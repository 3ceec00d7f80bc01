package com.calvovo.widget.deleteaddview.impl;

/** Told of an item (its dragged view) dropped on the add or the delete target. */
public interface IDefaultDADragListener<T> {
    void onAdd(T tag, int position);

    void onDelete(T tag, int position);
}
