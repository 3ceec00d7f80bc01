package com.calvovo.ui.dialogfragment.fragment.classes;

/** Told when ClassifyManagerFragment goes away, whatever closed it. */
public interface OnClassifyDialogDismissListener {
    void onDismiss();
}
