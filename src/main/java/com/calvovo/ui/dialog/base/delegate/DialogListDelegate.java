package com.calvovo.ui.dialog.base.delegate;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the list dialogs: the items, the item to preselect (by index, or by value when the
 * index is -1) and an extra text (the cancel text of menus, the week list of grids).
 */
public class DialogListDelegate<T> {
    public int type;
    private List<T> listData = new ArrayList<>();
    private int curIndex = -1;
    private T curValue;
    private String objectData;

    public DialogListDelegate(int type) {
        this.type = type;
    }

    public List<T> getListData() {
        return listData;
    }

    public void setListData(List<T> listData) {
        this.listData = listData == null ? new ArrayList<T>() : listData;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    public T getCurValue() {
        return curValue;
    }

    public void setCurValue(T curValue) {
        this.curValue = curValue;
    }

    public String getObjectData() {
        return objectData;
    }

    public void setObjectData(String objectData) {
        this.objectData = objectData;
    }
}
