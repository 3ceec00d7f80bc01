package com.calvovo.ui.dialog.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Input of the list dialogs: the items, the item to preselect (by index, or by value when the
 * index is -1), an extra object (the cancel text of menus, the week list of grids…) and the texts
 * shown before and after the wheel.
 */
public class IListBean<T> extends IDialogBaseBean<T> {
    private List<T> listData = new ArrayList<>();
    private int curIndex = -1;
    private T curValue;
    private Object objectData;
    private String start;
    private String end;

    public List<T> getListData() {
        return listData;
    }

    /** Any item type is accepted: menus hand their item beans to lists declared on another type. */
    @SuppressWarnings("unchecked")
    public void setListData(List listData) {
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

    /** Like setListData, any type: lists of item beans preselect an item bean. */
    @SuppressWarnings("unchecked")
    public void setCurValue(Object curValue) {
        this.curValue = (T) curValue;
    }

    public Object getObjectData() {
        return objectData;
    }

    public void setObjectData(Object objectData) {
        this.objectData = objectData;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
