package com.calvovo.lib_qccommon.utils;

/**
 * ItemTouchHelperV2 for lists inside a dialog: startDrag takes the dialog's content view, over
 * which the delete target shows.
 */
public abstract class ItemTouchHelperDialog extends ItemTouchHelperV2 {

    public ItemTouchHelperDialog(Callback callback) {
        super(callback);
    }
}
