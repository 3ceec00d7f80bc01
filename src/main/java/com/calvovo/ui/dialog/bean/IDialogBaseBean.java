package com.calvovo.ui.dialog.bean;

import java.io.Serializable;

/**
 * One dialog item or result: a display key and the data behind it. {@code value} is the same data
 * under the older field name; the setters keep the two equal.
 */
public class IDialogBaseBean<T> implements Serializable {
    public String key;
    public T data;
    public T value;

    public IDialogBaseBean() {
    }

    public IDialogBaseBean(String key, T data) {
        this.key = key;
        this.data = data;
        this.value = data;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        this.value = data;
    }
}
