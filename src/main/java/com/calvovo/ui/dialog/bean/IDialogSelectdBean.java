package com.calvovo.ui.dialog.bean;

/**
 * An item of a multiple-choice list that remembers whether it is checked.
 */
public class IDialogSelectdBean<T> extends IDialogBaseBean<T> {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
