package com.calvovo.ui.dialog.base.delegate;

/**
 * State of the notice dialogs: their type and the value handed to them on show.
 */
public class DialogLitPgDelegate {
    public int type;
    private String value;

    public DialogLitPgDelegate(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
