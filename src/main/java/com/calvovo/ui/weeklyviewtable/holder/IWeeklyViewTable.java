package com.calvovo.ui.weeklyviewtable.holder;

import android.view.View;

import java.util.Calendar;
import java.util.List;

/** What the week page does with the week table: its pages, their items and the drags. */
public interface IWeeklyViewTable<T extends IData, L extends IWeeklyViewTableListener> {

    void setCurrent(int year, int month, int week);

    void refresh(List<T> data, int position);

    void removeData(T data, int position);

    void addData(T data, int position);

    void clear();

    void clearPosition(int position);

    int getDefaultPosition();

    Calendar getCurrentCalendar(int position);

    Calendar getCurrentEndCalendar(int position);

    int getStartYear();

    int getEndYear();

    int calendar2Position(Calendar calendar);

    void resetDragAndView(T data, int position);

    void removeDragView(T data, int position);

    void scroll2Position(int position);

    void setIPageChangeListener(IPageChangeListener listener);

    /** Where a drag handed to the table started (screen pixels). */
    void resetStartPoint(float rawX, float rawY);

    /** The part of the table shown in a screenshot (the week bar). */
    View getTableView();

    /** Asks the page's items again. */
    void refreshPosition(int position);

    /** Asks the items of every kept page again. */
    void refreshAllCache();

    void closeOpenDialog(int position);

    void setListener(L listener);

    void applySkin();
}
