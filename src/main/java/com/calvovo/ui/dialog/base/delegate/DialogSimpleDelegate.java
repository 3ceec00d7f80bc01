package com.calvovo.ui.dialog.base.delegate;

/**
 * State of the dialogs that show one value: its key (text, picture address…) and the value.
 */
public class DialogSimpleDelegate<T> {
    public int type;
    private String key;
    private T value;

    public DialogSimpleDelegate(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
