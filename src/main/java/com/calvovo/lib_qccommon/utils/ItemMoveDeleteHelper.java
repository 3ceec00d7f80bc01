/*
 * Keeps its own reference to the callback, so the delete and finger-up hooks of ItemTouchHelperV2
 * go straight to the abstract methods of Callback, which each subclass must supply.
 */
package com.calvovo.lib_qccommon.utils;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * ItemTouchHelperV2 for callbacks that take the delete and the finger-up themselves.
 */
public class ItemMoveDeleteHelper extends ItemTouchHelperV2 {

    private final Callback callback;

    public ItemMoveDeleteHelper(Callback callback) {
        super(callback);
        this.callback = callback;
    }

    @Override
    public void onDelete(Object dragData) {
        // dragData is the object that was handed to startDrag.
        callback.onDelete(dragData);
    }

    @Override
    public void onFingerUp() {
        callback.onFingerUp();
    }

    public abstract static class Callback extends ItemTouchHelper.Callback {

        public abstract void onDelete(Object dragData);

        public abstract void onFingerUp();
    }
}
