/*
 * Mutable holder for one quadrant's display state: resource ids for colour, images and
 * backgrounds, a label, flags, a date and its schedule list, plus the adapter and gesture detector
 * used to show it and handle touches on it. Each getter returns its field as stored and each
 * setter overwrites it, with no checks or derived values. Callers must therefore set every field
 * they later read. Unset int fields read as 0, boolean fields as false and reference fields as
 * null.
 */
package com.calvovo.module_schedule.bean.quadrant;

import android.view.GestureDetector;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.module_schedule.ui.quadrant.QuadrantListAdapter;

import java.util.List;

import org.joda.time.DateTime;

public class QuadrantModel implements NotProGuard{

    private int colorId;
    private int imageId;
    private String text;
    private boolean isBiggest;
    private int bigImageId;
    private int smallerClickRes;//选中
    /**
     * Held by reference, so the model keeps the adapter, and whatever the adapter references,
     * alive for as long as the model is reachable.
     */
    private QuadrantListAdapter samllerAdapter;
    private int smallerImageId;
    /**
     * The setter stores the given list itself rather than a copy, so later changes made by the
     * caller show through getTodoUnitData.
     */
    private List<ScheduleModel> todoUnitData;
    private GestureDetector gestureDetector;
    /**
     * Stored as given; no range is enforced here.
     */
    private int weekIndex;
    private int backgroundTopId;
    /**
     * Joda-Time value; null until setDateTime is called.
     */
    private DateTime dateTime;
    private int imporntId;
    /**
     * Like isBiggest, defaults to false and changes only through its setter.
     */
    private boolean isAllSelect;

    public int getBackgroundTopId() {
        return backgroundTopId;
    }

    public void setBackgroundTopId(int backgroundTopId) {
        this.backgroundTopId = backgroundTopId;
    }

    public int getWeekIndex() {
        return weekIndex;
    }

    public void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public void setDateTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public int getImporntId() {
        return imporntId;
    }

    public void setImporntId(int imporntId) {
        this.imporntId = imporntId;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public List<ScheduleModel> getTodoUnitData() {
        return todoUnitData;
    }

    public void setTodoUnitData(List<ScheduleModel> todoUnitData) {
        this.todoUnitData = todoUnitData;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isBiggest() {
        return isBiggest;
    }

    public void setBiggest(boolean biggest) {
        isBiggest = biggest;
    }

    public int getBigImageId() {
        return bigImageId;
    }

    public void setBigImageId(int bigImageId) {
        this.bigImageId = bigImageId;
    }

    public int getSmallerClickRes() {
        return smallerClickRes;
    }

    public void setSmallerClickRes(int smallerClickRes) {
        this.smallerClickRes = smallerClickRes;
    }

    public QuadrantListAdapter getSamllerAdapter() {
        return samllerAdapter;
    }

    public void setSamllerAdapter(QuadrantListAdapter samllerAdapter) {
        this.samllerAdapter = samllerAdapter;
    }

    public int getSmallerImageId() {
        return smallerImageId;
    }

    public void setSmallerImageId(int smallerImageId) {
        this.smallerImageId = smallerImageId;
    }

    public boolean isAllSelect() {
        return isAllSelect;
    }

    public void setAllSelect(boolean allSelect) {
        isAllSelect = allSelect;
    }
}
