package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.impl.TodoClassifyIdCtrl;

import java.util.List;

/**
 * Mutable and without synchronization. Each String starts as null, id as 0 and isSelected as false
 * until a setter runs. Unlike TableBean, it implements neither Serializable nor Parcelable, so it
 * cannot go into a Parcel or an ObjectOutputStream as it stands.
 */
public class TodoClassifyId implements NotProGuard,TodoClassifyIdCtrl {

    /**
     * An int key returned by getId. It is separate from the long that getDataTodoClassifyId
     * reports, which does not read this field.
     */
    private int id;  //id
    private String classifyCode;//代号
    private String classifyIcon;//icon
    private String classifyBgImg;//背景图
    private String classifyColor;
    private String classifyBgcolor;//背景颜色
    /**
     * Kept as free text rather than an enum, so any value is accepted and none is rejected or
     * normalized.
     */
    private String classifyType;
    private String classifyName;//分组名称
    private String classifyTodayCircleTodoBgcolor;
    private String classifyTodayCircleDoneBgcolor;
    private String classifyTodayDiamondTodoBgcolor;
    private String classifyTodayDiamondDoneBgcolor;
    private String classifyTodayCheckDone;
    private String classifyTodayCirculationTint;
    private String classifyTodayCirculationDark;
    private String classifyTodayCirculationDiamondBgcolor;
    private String classifyTodoCircleTodo;
    private String classifyTodoCircleDone;
    private String classifyTodoSubTaskCircleTodo;
    private String classifyTodoSubTaskCircleDone;
    private String classifyTodoEditDoneGradation;
    private String classifyTodoEditDoneProjection;
    private String classifyWeekViewBgTodo;
    private String classifyWeekViewBgDone;
    private String classifyMonthViewCalendarBgTodo;
    private String classifyMonthViewCalendarBgDone;
    private String classifyMonthViewCircleTodo;
    private String classifyMonthViewCircleDone;
    private String classifyMonthViewCirculationTint;
    private String classifyMonthViewCirculationDark;
    /**
     * The Applet group mirrors the month-view circle and circulation fields under separate names.
     * Both groups must be set on their own, because nothing here copies one into the other.
     */
    private String classifyAppletCircleTodo;
    private String classifyAppletCircleDone;
    private String classifyAppletCirculationTint;
    private String classifyAppletCirculationDark;
    /**
     * Held as a String, so ordering by it with compareTo is lexicographic. For example, "10" sorts
     * before "9", and numeric ordering needs Integer.parseInt first, which throws on null or
     * non-digit text.
     */
    private String classifySort;// 排序
    /**
     * From here to appletTodo the fields drop the classify prefix but keep the tint/dark and done
     * naming. They are plain strings that are independent of the prefixed ones.
     */
    private String recordTint;
    private String recordDark;
    private String wmViewTint;
    private String wmViewDark;
    private String wmViewDoneTint;
    private String wmViewDoneDark;
    private String solidColor;
    private String todo;
    private String circulationTint;
    private String circulationDark;
    private String appletTodo;
    /**
     * Four numbered classify-icon levels and three hook-icon levels. The numbering is only in the
     * names, and there is no array or index lookup, so reading level n means calling the matching
     * getter.
     */
    private String iconClassifyLevel1;
    private String iconClassifyLevel2;
    private String iconClassifyLevel3;
    private String iconClassifyLevel4;
    private String iconHookLevel1;
    private String iconHookLevel2;
    private String iconHookLevel3;
    /**
     * The only boolean among the fields. Its accessors are isSelected and setSelected, following
     * the field name rather than a get prefix.
     */
    private boolean isSelected;  //是否被选择
    /**
     * Declared after isSelected but printed last by toString, after the icon-level fields.
     */
    private String iconTodoView;

    /**
     * Returns the int stored by setId, or 0 if setId was never called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassifyCode() {
        return classifyCode;
    }

    /**
     * Stores exactly what is passed, with no trimming and no null check. A null code later prints
     * as classifyCode='null' in toString.
     */
    public void setClassifyCode(String classifyCode) {
        this.classifyCode = classifyCode;
    }

    public String getClassifyIcon() {
        return classifyIcon;
    }

    public void setClassifyIcon(String classifyIcon) {
        this.classifyIcon = classifyIcon;
    }

    public String getClassifyBgImg() {
        return classifyBgImg;
    }

    public void setClassifyBgImg(String classifyBgImg) {
        this.classifyBgImg = classifyBgImg;
    }

    public String getClassifyColor() {
        return classifyColor;
    }

    public void setClassifyColor(String classifyColor) {
        this.classifyColor = classifyColor;
    }

    public String getClassifyBgcolor() {
        return classifyBgcolor;
    }

    public void setClassifyBgcolor(String classifyBgcolor) {
        this.classifyBgcolor = classifyBgcolor;
    }

    public String getClassifyType() {
        return classifyType;
    }

    public void setClassifyType(String classifyType) {
        this.classifyType = classifyType;
    }

    public String getClassifyName() {
        return classifyName;
    }

    /**
     * Accepts null or an empty string alike. Callers that show the name need their own check.
     */
    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyTodayCircleTodoBgcolor() {
        return classifyTodayCircleTodoBgcolor;
    }

    public void setClassifyTodayCircleTodoBgcolor(String classifyTodayCircleTodoBgcolor) {
        this.classifyTodayCircleTodoBgcolor = classifyTodayCircleTodoBgcolor;
    }

    public String getClassifyTodayCircleDoneBgcolor() {
        return classifyTodayCircleDoneBgcolor;
    }

    public void setClassifyTodayCircleDoneBgcolor(String classifyTodayCircleDoneBgcolor) {
        this.classifyTodayCircleDoneBgcolor = classifyTodayCircleDoneBgcolor;
    }

    public String getClassifyTodayDiamondTodoBgcolor() {
        return classifyTodayDiamondTodoBgcolor;
    }

    public void setClassifyTodayDiamondTodoBgcolor(String classifyTodayDiamondTodoBgcolor) {
        this.classifyTodayDiamondTodoBgcolor = classifyTodayDiamondTodoBgcolor;
    }

    public String getClassifyTodayDiamondDoneBgcolor() {
        return classifyTodayDiamondDoneBgcolor;
    }

    public void setClassifyTodayDiamondDoneBgcolor(String classifyTodayDiamondDoneBgcolor) {
        this.classifyTodayDiamondDoneBgcolor = classifyTodayDiamondDoneBgcolor;
    }

    public String getClassifyTodayCheckDone() {
        return classifyTodayCheckDone;
    }

    public void setClassifyTodayCheckDone(String classifyTodayCheckDone) {
        this.classifyTodayCheckDone = classifyTodayCheckDone;
    }

    public String getClassifyTodayCirculationTint() {
        return classifyTodayCirculationTint;
    }

    public void setClassifyTodayCirculationTint(String classifyTodayCirculationTint) {
        this.classifyTodayCirculationTint = classifyTodayCirculationTint;
    }

    public String getClassifyTodayCirculationDark() {
        return classifyTodayCirculationDark;
    }

    public void setClassifyTodayCirculationDark(String classifyTodayCirculationDark) {
        this.classifyTodayCirculationDark = classifyTodayCirculationDark;
    }

    public String getClassifyTodayCirculationDiamondBgcolor() {
        return classifyTodayCirculationDiamondBgcolor;
    }

    public void setClassifyTodayCirculationDiamondBgcolor(String classifyTodayCirculationDiamondBgcolor) {
        this.classifyTodayCirculationDiamondBgcolor = classifyTodayCirculationDiamondBgcolor;
    }

    public String getClassifyTodoCircleTodo() {
        return classifyTodoCircleTodo;
    }

    public void setClassifyTodoCircleTodo(String classifyTodoCircleTodo) {
        this.classifyTodoCircleTodo = classifyTodoCircleTodo;
    }

    public String getClassifyTodoCircleDone() {
        return classifyTodoCircleDone;
    }

    public void setClassifyTodoCircleDone(String classifyTodoCircleDone) {
        this.classifyTodoCircleDone = classifyTodoCircleDone;
    }

    public String getClassifyTodoSubTaskCircleTodo() {
        return classifyTodoSubTaskCircleTodo;
    }

    public void setClassifyTodoSubTaskCircleTodo(String classifyTodoSubTaskCircleTodo) {
        this.classifyTodoSubTaskCircleTodo = classifyTodoSubTaskCircleTodo;
    }

    public String getClassifyTodoSubTaskCircleDone() {
        return classifyTodoSubTaskCircleDone;
    }

    public void setClassifyTodoSubTaskCircleDone(String classifyTodoSubTaskCircleDone) {
        this.classifyTodoSubTaskCircleDone = classifyTodoSubTaskCircleDone;
    }

    public String getClassifyTodoEditDoneGradation() {
        return classifyTodoEditDoneGradation;
    }

    public void setClassifyTodoEditDoneGradation(String classifyTodoEditDoneGradation) {
        this.classifyTodoEditDoneGradation = classifyTodoEditDoneGradation;
    }

    public String getClassifyTodoEditDoneProjection() {
        return classifyTodoEditDoneProjection;
    }

    public void setClassifyTodoEditDoneProjection(String classifyTodoEditDoneProjection) {
        this.classifyTodoEditDoneProjection = classifyTodoEditDoneProjection;
    }

    public String getClassifyWeekViewBgTodo() {
        return classifyWeekViewBgTodo;
    }

    public void setClassifyWeekViewBgTodo(String classifyWeekViewBgTodo) {
        this.classifyWeekViewBgTodo = classifyWeekViewBgTodo;
    }

    public String getClassifyWeekViewBgDone() {
        return classifyWeekViewBgDone;
    }

    public void setClassifyWeekViewBgDone(String classifyWeekViewBgDone) {
        this.classifyWeekViewBgDone = classifyWeekViewBgDone;
    }

    public String getClassifyMonthViewCalendarBgTodo() {
        return classifyMonthViewCalendarBgTodo;
    }

    public void setClassifyMonthViewCalendarBgTodo(String classifyMonthViewCalendarBgTodo) {
        this.classifyMonthViewCalendarBgTodo = classifyMonthViewCalendarBgTodo;
    }

    public String getClassifyMonthViewCalendarBgDone() {
        return classifyMonthViewCalendarBgDone;
    }

    public void setClassifyMonthViewCalendarBgDone(String classifyMonthViewCalendarBgDone) {
        this.classifyMonthViewCalendarBgDone = classifyMonthViewCalendarBgDone;
    }

    public String getClassifyMonthViewCircleTodo() {
        return classifyMonthViewCircleTodo;
    }

    public void setClassifyMonthViewCircleTodo(String classifyMonthViewCircleTodo) {
        this.classifyMonthViewCircleTodo = classifyMonthViewCircleTodo;
    }

    public String getClassifyMonthViewCircleDone() {
        return classifyMonthViewCircleDone;
    }

    public void setClassifyMonthViewCircleDone(String classifyMonthViewCircleDone) {
        this.classifyMonthViewCircleDone = classifyMonthViewCircleDone;
    }

    public String getClassifyMonthViewCirculationTint() {
        return classifyMonthViewCirculationTint;
    }

    public void setClassifyMonthViewCirculationTint(String classifyMonthViewCirculationTint) {
        this.classifyMonthViewCirculationTint = classifyMonthViewCirculationTint;
    }

    public String getClassifyMonthViewCirculationDark() {
        return classifyMonthViewCirculationDark;
    }

    public void setClassifyMonthViewCirculationDark(String classifyMonthViewCirculationDark) {
        this.classifyMonthViewCirculationDark = classifyMonthViewCirculationDark;
    }

    public String getClassifyAppletCircleTodo() {
        return classifyAppletCircleTodo;
    }

    public void setClassifyAppletCircleTodo(String classifyAppletCircleTodo) {
        this.classifyAppletCircleTodo = classifyAppletCircleTodo;
    }

    public String getClassifyAppletCircleDone() {
        return classifyAppletCircleDone;
    }

    public void setClassifyAppletCircleDone(String classifyAppletCircleDone) {
        this.classifyAppletCircleDone = classifyAppletCircleDone;
    }

    public String getClassifyAppletCirculationTint() {
        return classifyAppletCirculationTint;
    }

    public void setClassifyAppletCirculationTint(String classifyAppletCirculationTint) {
        this.classifyAppletCirculationTint = classifyAppletCirculationTint;
    }

    public String getClassifyAppletCirculationDark() {
        return classifyAppletCirculationDark;
    }

    public void setClassifyAppletCirculationDark(String classifyAppletCirculationDark) {
        this.classifyAppletCirculationDark = classifyAppletCirculationDark;
    }

    /**
     * Returns the raw sort text unchanged. The conversion and comparison rules described at the
     * field apply to anything that sorts on this value.
     */
    public String getClassifySort() {
        return classifySort;
    }

    public void setClassifySort(String classifySort) {
        this.classifySort = classifySort;
    }

    public String getRecordTint() {
        return recordTint;
    }

    public void setRecordTint(String recordTint) {
        this.recordTint = recordTint;
    }

    public String getRecordDark() {
        return recordDark;
    }

    public void setRecordDark(String recordDark) {
        this.recordDark = recordDark;
    }

    public String getWmViewTint() {
        return wmViewTint;
    }

    public void setWmViewTint(String wmViewTint) {
        this.wmViewTint = wmViewTint;
    }

    public String getWmViewDark() {
        return wmViewDark;
    }

    public void setWmViewDark(String wmViewDark) {
        this.wmViewDark = wmViewDark;
    }

    public String getWmViewDoneTint() {
        return wmViewDoneTint;
    }

    public void setWmViewDoneTint(String wmViewDoneTint) {
        this.wmViewDoneTint = wmViewDoneTint;
    }

    public String getWmViewDoneDark() {
        return wmViewDoneDark;
    }

    public void setWmViewDoneDark(String wmViewDoneDark) {
        this.wmViewDoneDark = wmViewDoneDark;
    }

    public String getSolidColor() {
        return solidColor;
    }

    public void setSolidColor(String solidColor) {
        this.solidColor = solidColor;
    }

    public String getTodo() {
        return todo;
    }

    public void setTodo(String todo) {
        this.todo = todo;
    }

    public String getCirculationTint() {
        return circulationTint;
    }

    public void setCirculationTint(String circulationTint) {
        this.circulationTint = circulationTint;
    }

    public String getCirculationDark() {
        return circulationDark;
    }

    public void setCirculationDark(String circulationDark) {
        this.circulationDark = circulationDark;
    }

    public String getAppletTodo() {
        return appletTodo;
    }

    public void setAppletTodo(String appletTodo) {
        this.appletTodo = appletTodo;
    }

    public String getIconClassifyLevel1() {
        return iconClassifyLevel1;
    }

    public void setIconClassifyLevel1(String iconClassifyLevel1) {
        this.iconClassifyLevel1 = iconClassifyLevel1;
    }

    public String getIconClassifyLevel2() {
        return iconClassifyLevel2;
    }

    public void setIconClassifyLevel2(String iconClassifyLevel2) {
        this.iconClassifyLevel2 = iconClassifyLevel2;
    }

    public String getIconClassifyLevel3() {
        return iconClassifyLevel3;
    }

    public void setIconClassifyLevel3(String iconClassifyLevel3) {
        this.iconClassifyLevel3 = iconClassifyLevel3;
    }

    public String getIconClassifyLevel4() {
        return iconClassifyLevel4;
    }

    public void setIconClassifyLevel4(String iconClassifyLevel4) {
        this.iconClassifyLevel4 = iconClassifyLevel4;
    }

    public String getIconHookLevel1() {
        return iconHookLevel1;
    }

    public void setIconHookLevel1(String iconHookLevel1) {
        this.iconHookLevel1 = iconHookLevel1;
    }

    public String getIconHookLevel2() {
        return iconHookLevel2;
    }

    public void setIconHookLevel2(String iconHookLevel2) {
        this.iconHookLevel2 = iconHookLevel2;
    }

    public String getIconHookLevel3() {
        return iconHookLevel3;
    }

    public void setIconHookLevel3(String iconHookLevel3) {
        this.iconHookLevel3 = iconHookLevel3;
    }

    /**
     * A plain field read, with no link to any list. Setting one entry selected does not clear the
     * others, so any single-selection behaviour has to be enforced by the caller.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Overwrites the flag without checking the old value. Calling it twice with true leaves it
     * true.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getIconTodoView() {
        return iconTodoView;
    }

    public void setIconTodoView(String iconTodoView) {
        this.iconTodoView = iconTodoView;
    }

    /**
     * Concatenates every field, wrapping string values in single quotes. A null value shows as the
     * quoted word 'null', for example classifyName='null', so a null and the literal text "null"
     * print the same. The output order moves isSelected up to sit between
     * classifyAppletCirculationDark and classifySort, so it differs from the order the fields are
     * declared in. Because there are many fields, the result is long, which matters when it is
     * logged for each entry of a ClassifyList.
     */
    @Override
    public String toString() {
        return "TodoClassifyId{" +
                "id=" + id +
                ", classifyCode='" + classifyCode + '\'' +
                ", classifyIcon='" + classifyIcon + '\'' +
                ", classifyBgImg='" + classifyBgImg + '\'' +
                ", classifyColor='" + classifyColor + '\'' +
                ", classifyBgcolor='" + classifyBgcolor + '\'' +
                ", classifyType='" + classifyType + '\'' +
                ", classifyName='" + classifyName + '\'' +
                ", classifyTodayCircleTodoBgcolor='" + classifyTodayCircleTodoBgcolor + '\'' +
                ", classifyTodayCircleDoneBgcolor='" + classifyTodayCircleDoneBgcolor + '\'' +
                ", classifyTodayDiamondTodoBgcolor='" + classifyTodayDiamondTodoBgcolor + '\'' +
                ", classifyTodayDiamondDoneBgcolor='" + classifyTodayDiamondDoneBgcolor + '\'' +
                ", classifyTodayCheckDone='" + classifyTodayCheckDone + '\'' +
                ", classifyTodayCirculationTint='" + classifyTodayCirculationTint + '\'' +
                ", classifyTodayCirculationDark='" + classifyTodayCirculationDark + '\'' +
                ", classifyTodayCirculationDiamondBgcolor='" + classifyTodayCirculationDiamondBgcolor + '\'' +
                ", classifyTodoCircleTodo='" + classifyTodoCircleTodo + '\'' +
                ", classifyTodoCircleDone='" + classifyTodoCircleDone + '\'' +
                ", classifyTodoSubTaskCircleTodo='" + classifyTodoSubTaskCircleTodo + '\'' +
                ", classifyTodoSubTaskCircleDone='" + classifyTodoSubTaskCircleDone + '\'' +
                ", classifyTodoEditDoneGradation='" + classifyTodoEditDoneGradation + '\'' +
                ", classifyTodoEditDoneProjection='" + classifyTodoEditDoneProjection + '\'' +
                ", classifyWeekViewBgTodo='" + classifyWeekViewBgTodo + '\'' +
                ", classifyWeekViewBgDone='" + classifyWeekViewBgDone + '\'' +
                ", classifyMonthViewCalendarBgTodo='" + classifyMonthViewCalendarBgTodo + '\'' +
                ", classifyMonthViewCalendarBgDone='" + classifyMonthViewCalendarBgDone + '\'' +
                ", classifyMonthViewCircleTodo='" + classifyMonthViewCircleTodo + '\'' +
                ", classifyMonthViewCircleDone='" + classifyMonthViewCircleDone + '\'' +
                ", classifyMonthViewCirculationTint='" + classifyMonthViewCirculationTint + '\'' +
                ", classifyMonthViewCirculationDark='" + classifyMonthViewCirculationDark + '\'' +
                ", classifyAppletCircleTodo='" + classifyAppletCircleTodo + '\'' +
                ", classifyAppletCircleDone='" + classifyAppletCircleDone + '\'' +
                ", classifyAppletCirculationTint='" + classifyAppletCirculationTint + '\'' +
                ", classifyAppletCirculationDark='" + classifyAppletCirculationDark + '\'' +
                ", isSelected=" + isSelected +
                ", classifySort='" + classifySort + '\'' +
                ", recordTint='" + recordTint + '\'' +
                ", recordDark='" + recordDark + '\'' +
                ", wmViewTint='" + wmViewTint + '\'' +
                ", wmViewDark='" + wmViewDark + '\'' +
                ", wmViewDoneTint='" + wmViewDoneTint + '\'' +
                ", wmViewDoneDark='" + wmViewDoneDark + '\'' +
                ", solidColor='" + solidColor + '\'' +
                ", todo='" + todo + '\'' +
                ", circulationTint='" + circulationTint + '\'' +
                ", circulationDark='" + circulationDark + '\'' +
                ", appletTodo='" + appletTodo + '\'' +
                ", iconClassifyLevel1='" + iconClassifyLevel1 + '\'' +
                ", iconClassifyLevel2='" + iconClassifyLevel2 + '\'' +
                ", iconClassifyLevel3='" + iconClassifyLevel3 + '\'' +
                ", iconClassifyLevel4='" + iconClassifyLevel4 + '\'' +
                ", iconHookLevel1='" + iconHookLevel1 + '\'' +
                ", iconHookLevel2='" + iconHookLevel2 + '\'' +
                ", iconHookLevel3='" + iconHookLevel3 + '\'' +
                ", iconTodoView='" + iconTodoView + '\'' +
                '}';
    }

    /**
     * Returns the constant 0 for every instance, whatever id holds. Two entries with different ids
     * therefore report the same value through this method.
     */
    @Override
    public long getDataTodoClassifyId() {
        return 0;
    }

    /**
     * Wraps the list in a single object, so a whole set of entries can be handled or passed around
     * as one value.
     */
    public static class ClassifyList implements NotProGuard{
        /**
         * Null until setList runs. getList then returns null rather than an empty list, so callers
         * iterating it must check first.
         */
        private List<TodoClassifyId> list;

        public List<TodoClassifyId> getList() {
            return list;
        }

        /**
         * Stores the given reference without copying. Later additions or removals on the caller's
         * list show up through getList, and the reverse is also true.
         */
        public void setList(List<TodoClassifyId> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "ClassifyList{" +
                    "list=" + list +
                    '}';
        }
    }
}
