package com.calvovo.module_user.ui.safe.privacypass;

/**
 * A key of the number-password keypad: a digit, the blank key or the delete key.
 */
public class NumberBean {

    private int num;
    private boolean empty;
    private boolean delete;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
