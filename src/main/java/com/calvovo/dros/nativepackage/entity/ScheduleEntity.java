/*
 * Shared record model that screens list and act on. It has plain fields for times, state, text,
 * location, repeat and cross-day data, parent links and nested subtasks, plus transient UI state.
 * As MultiItemEntity it returns a settable row type. As ScheduleOperate its base methods report
 * "unsupported", so subclasses override only the operations their kind allows. Overrides reach the
 * app's helper classes through callHelper, which finds a public static method by class name,
 * method name and exact parameter types, then invokes it. Subclasses supply getFromId, which the
 * unique key and toString build on.
 */
package com.calvovo.dros.nativepackage.entity;

import android.text.TextUtils;

import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.operate.ScheduleOperate;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 事项模型: one record (schedule, checklist item, applet item or subtask) as the data layer hands
 * it to the screens. Times are decimal yyyyMMddHHmmss longs; type is 1 schedule, 2 repeat,
 * 3 checklist, 2001/3001 subtasks of a schedule/checklist. The entity is its own operate handler.
 */
public class ScheduleEntity implements Serializable, MultiItemEntity, ScheduleOperate {
    private static final long serialVersionUID = 7713402912835619021L;

    /**
     * These names are resolved by Class.forName in callHelper. Moving or renaming those classes
     * still compiles, but each call then throws IllegalStateException.
     */
    public static final String SCHEDULE_HELPER = "com.calvovo.nativepackage.util.ScheduleHelperUtils";
    public static final String TODO_HELPER = "com.calvovo.nativepackage.util.TodoHelperUtils";

    /** (named apart from RepeatEntity's own todotime, so both fit in one JSON object) */
    private long todoTime;
    private long starttime;
    private long endtime;
    private long createtime;
    private long updatetime;
    /**
     * Protected so subclasses can read it directly. It uses the same unit that getDuration
     * documents.
     */
    protected long duration;
    private long finishtime;
    private long completeTime;
    private long backuptodotime;
    private int finishstate;
    private int importance;
    private long todoclassifyid;
    private long todosort;
    private int type;
    /** s: time point, d: duration, ad: all day, t: checklist */
    private String todotype;
    private String todosubtype;
    /**
     * Gson reads and writes fields by name, so the JSON key is recordRepeatType even though the
     * accessors say repeatType.
     */
    private String recordRepeatType;
    private String title;
    private String shorttitle;
    private String remark;
    private String aheadtype;
    private String picinfo;
    private String address;
    private String province;
    private String city;
    private String area;
    private String lat;
    private String lng;
    /**
     * Starts as "0" rather than null, though a setter can still make it null.
     */
    private String specialtype = "0";
    private String timeexpression;
    private String extendData;
    private String impression;
    private String impressionImages;
    private String parenttodoid;
    private long parenttodotime;
    private long parentruleid;
    private int calltype;
    private int latertype;
    private boolean remind;
    private boolean tellphoneOpen;
    private boolean system;
    private int crossDayIndex;
    private int restCrossDayCount;
    private long crossDayTodoTime;
    private long validTime;
    private long viewDateTime;
    private long extendStartTime;
    private int extendState;
    private int postponedDay;
    private String viewRemark;
    private String recordRemark;
    private String yearRemark;
    private String classifyName;
    private String classifyIcon;
    /**
     * Subtasks of this record. getSubItems falls back to this list, and isMasterTask tests it.
     */
    private ArrayList<ScheduleEntity> sonlist;
    private ArrayList<ScheduleEntity> repeatList;
    private RepeatEntity repeatEntity;
    /**
     * These three are transient, so Java serialization and Gson's default settings both skip them.
     * Selection, expansion and toDetail therefore reset to false in any copy made that way.
     */
    private transient boolean selcted;
    private transient boolean expanded;
    private transient boolean toDetail;
    /**
     * Row layout key returned by getItemType; it is 0 until set.
     */
    private int recycleItemType;
    /**
     * When set, it replaces sonlist as the adapter's child list (see getSubItems).
     */
    private List<ScheduleEntity> mSubItems;

    public long getTodotime() {
        return todoTime;
    }

    public void setTodotime(long todotime) {
        this.todoTime = todotime;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    /**
     * Takes a yyyyMMddHHmmss text; text that is not a number leaves the value as it was.
     */
    public void setStarttime(String starttime) {
        // A null throws on trim and non-digits throw NumberFormatException. Both are
        // RuntimeExceptions, so either leaves the old value. Example: " 123 " parses to 123 after
        // the trim.
        try {
            setStarttime(Long.parseLong(starttime.trim()));
        } catch (RuntimeException ignored) {
        }
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setEndtime(String endtime) {
        // Same rules as setStarttime(String): null or non-numeric text leaves endtime unchanged.
        try {
            setEndtime(Long.parseLong(endtime.trim()));
        } catch (RuntimeException ignored) {
        }
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Seconds.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(long finishtime) {
        this.finishtime = finishtime;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public long getBackuptodotime() {
        return backuptodotime;
    }

    public void setBackuptodotime(long backuptodotime) {
        this.backuptodotime = backuptodotime;
    }

    /**
     * 0 open, 1 done, 2 failed.
     */
    public int getFinishstate() {
        return finishstate;
    }

    public void setFinishstate(int finishstate) {
        this.finishstate = finishstate;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public long getTodoclassifyid() {
        return todoclassifyid;
    }

    public void setTodoclassifyid(long todoclassifyid) {
        this.todoclassifyid = todoclassifyid;
    }

    public long getTodosort() {
        return todosort;
    }

    public void setTodosort(long todosort) {
        this.todosort = todosort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTodotype() {
        return todotype;
    }

    public void setTodotype(String todotype) {
        this.todotype = todotype;
    }

    public String getTodosubtype() {
        return todosubtype;
    }

    public void setTodosubtype(String todosubtype) {
        this.todosubtype = todosubtype;
    }

    public String getRepeatType() {
        return recordRepeatType;
    }

    public void setRepeatType(String repeatType) {
        this.recordRepeatType = repeatType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * JSON list of {offset} reminders, offsets in seconds before the start.
     */
    public String getAheadtype() {
        return aheadtype;
    }

    public void setAheadtype(String aheadtype) {
        this.aheadtype = aheadtype;
    }

    public List<AheadTypeData> getAheadTypeList() {
        // A null or "" value means no reminders. The returned list is new on each call, and
        // changing it does not touch aheadtype.
        if (TextUtils.isEmpty(aheadtype)) {
            return new ArrayList<>();
        }
        try {
            // The TypeToken keeps the element type, so Gson builds AheadTypeData objects rather
            // than maps.
            List<AheadTypeData> list = new Gson().fromJson(aheadtype, new TypeToken<List<AheadTypeData>>() {
            }.getType());
            // Gson returns null for the JSON text null, which becomes an empty list here.
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            // Malformed JSON raises a Gson RuntimeException, so callers see an empty list, not an
            // error.
            return new ArrayList<>();
        }
    }

    public String getPicinfo() {
        return picinfo;
    }

    public void setPicinfo(String picinfo) {
        this.picinfo = picinfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * The applet type of an applet item ("13" countdown, "49" schedule, …).
     */
    public String getSpecialtype() {
        return specialtype;
    }

    public void setSpecialtype(String specialtype) {
        this.specialtype = specialtype;
    }

    public String getTimeexpression() {
        return timeexpression;
    }

    public void setTimeexpression(String timeexpression) {
        this.timeexpression = timeexpression;
    }

    public String getExtendData() {
        return extendData;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    public String getImpression() {
        return impression;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public String getImpressionImages() {
        return impressionImages;
    }

    public void setImpressionImages(String impressionImages) {
        this.impressionImages = impressionImages;
    }

    public String getParenttodoid() {
        return parenttodoid;
    }

    public void setParenttodoid(String parenttodoid) {
        this.parenttodoid = parenttodoid;
    }

    public long getParenttodotime() {
        return parenttodotime;
    }

    public void setParenttodotime(long parenttodotime) {
        this.parenttodotime = parenttodotime;
    }

    public long getParentruleid() {
        return parentruleid;
    }

    public void setParentruleid(long parentruleid) {
        this.parentruleid = parentruleid;
    }

    public int getCalltype() {
        return calltype;
    }

    public void setCalltype(int calltype) {
        this.calltype = calltype;
    }

    public int getLatertype() {
        return latertype;
    }

    public void setLatertype(int latertype) {
        this.latertype = latertype;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public boolean isTellphoneOpen() {
        return tellphoneOpen;
    }

    public void setTellphoneOpen(boolean tellphoneOpen) {
        this.tellphoneOpen = tellphoneOpen;
    }

    /**
     * True for events read from the phone's own calendar.
     */
    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public int getCrossDayIndex() {
        return crossDayIndex;
    }

    public void setCrossDayIndex(int crossDayIndex) {
        this.crossDayIndex = crossDayIndex;
    }

    public int getRestCrossDayCount() {
        return restCrossDayCount;
    }

    public void setRestCrossDayCount(int restCrossDayCount) {
        this.restCrossDayCount = restCrossDayCount;
    }

    public long getCrossDayTodoTime() {
        return crossDayTodoTime;
    }

    public void setCrossDayTodoTime(long crossDayTodoTime) {
        this.crossDayTodoTime = crossDayTodoTime;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public long getViewDateTime() {
        return viewDateTime;
    }

    public void setViewDateTime(long viewDateTime) {
        this.viewDateTime = viewDateTime;
    }

    public long getExtendStartTime() {
        return extendStartTime;
    }

    public void setExtendStartTime(long extendStartTime) {
        this.extendStartTime = extendStartTime;
    }

    public int getExtendState() {
        return extendState;
    }

    public void setExtendState(int extendState) {
        this.extendState = extendState;
    }

    public int getPostponedDay() {
        return postponedDay;
    }

    public void setPostponedDay(int postponedDay) {
        this.postponedDay = postponedDay;
    }

    public String getViewRemark() {
        return viewRemark;
    }

    public void setViewRemark(String viewRemark) {
        this.viewRemark = viewRemark;
    }

    public String getRecordRemark() {
        return recordRemark;
    }

    public void setRecordRemark(String recordRemark) {
        this.recordRemark = recordRemark;
    }

    public String getYearRemark() {
        return yearRemark;
    }

    public void setYearRemark(String yearRemark) {
        this.yearRemark = yearRemark;
    }

    public String getViewTitle() {
        // Example: a shorttitle of null or "" returns title; otherwise shorttitle is returned even
        // when title is set.
        return TextUtils.isEmpty(shorttitle) ? title : shorttitle;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getClassifyIcon() {
        return classifyIcon;
    }

    public void setClassifyIcon(String classifyIcon) {
        this.classifyIcon = classifyIcon;
    }

    public ArrayList<ScheduleEntity> getSonlist() {
        return sonlist;
    }

    public void setSonlist(ArrayList<ScheduleEntity> sonlist) {
        // Also changes isMasterTask, and changes getSubItems unless mSubItems is set.
        this.sonlist = sonlist;
    }

    /**
     * The other occurrences grouped under this one (a repeat with several times a day).
     */
    public ArrayList<ScheduleEntity> getRepeatList() {
        return repeatList;
    }

    public void setRepeatList(ArrayList<ScheduleEntity> repeatList) {
        this.repeatList = repeatList;
    }

    public RepeatEntity getRepeatEntity() {
        return repeatEntity;
    }

    public void setRepeatEntity(RepeatEntity repeatEntity) {
        this.repeatEntity = repeatEntity;
    }

    public boolean isSelcted() {
        return selcted;
    }

    public void setSelcted(boolean selcted) {
        this.selcted = selcted;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<ScheduleEntity> getSubItems() {
        // Can return null when neither list is set. setmSubItems(null) falls back to sonlist
        // again.
        return mSubItems != null ? mSubItems : sonlist;
    }

    public void setmSubItems(List<ScheduleEntity> subItems) {
        this.mSubItems = subItems;
    }

    public boolean isToDetail() {
        return toDetail;
    }

    public void setToDetail(boolean toDetail) {
        this.toDetail = toDetail;
    }

    public void setRecycleItemType(int recycleItemType) {
        this.recycleItemType = recycleItemType;
    }

    @Override
    public int getItemType() {
        // The adapter calls this to choose a row layout and gets whatever setRecycleItemType
        // stored.
        return recycleItemType;
    }

    public boolean isChildTask() {
        // Only the two subtask types count, so a type 2 occurrence is not a child.
        return type == 2001 || type == 3001;
    }

    public boolean isMasterTask() {
        // Example: type 1 with two entries in sonlist is a master; type 2001 with entries is not.
        // An empty or null sonlist never makes a master.
        return !isChildTask() && sonlist != null && !sonlist.isEmpty();
    }

    /**
     * The record id as text; each kind of record says where it keeps it.
     */
    public String getFromId() {
        return "";
    }

    /**
     * Identifies one occurrence in a list: kind, record id and time.
     */
    public String getUniqueKey() {
        // Calls the overridable getFromId, so each subclass keys by its own id. PushEntity
        // replaces the whole key.
        return type + "_" + getFromId() + "_" + getTodotime();
    }

    public ScheduleOperate getOperate() {
        // Returns this, so callers go through ScheduleOperate and reach the subclass override.
        return this;
    }

    @Override
    public void addSchedule(QueryScheduleCallBack callBack) {
        // Base operations report failure through the callback instead of throwing. Subclasses
        // override the ones they support.
        unsupported(callBack);
    }

    @Override
    public void addTodo(QueryScheduleCallBack callBack) {
        unsupported(callBack);
    }

    @Override
    public void checkSchedule(OperateCallBack callBack) {
        unsupported(callBack);
    }

    @Override
    public void unCheckSchedule(OperateCallBack callBack) {
        unsupported(callBack);
    }

    @Override
    public void unCheckSchedule(boolean finished, OperateCallBack callBack) {
        // Drops finished and calls the one-argument form, so a subclass that overrides only that
        // form handles both.
        unCheckSchedule(callBack);
    }

    @Override
    public void deleteSchedule(OperateCallBack callBack) {
        unsupported(callBack);
    }

    @Override
    public void updateSchedule(OperateCallBack callBack) {
        unsupported(callBack);
    }

    @Override
    public void checkPush(CommonCallBack callBack) {
        // PushEntity overrides this. Here a null callback makes the call a no-op, and any other
        // callback gets the fixed message "unsupported".
        if (callBack != null) {
            callBack.onFail("unsupported");
        }
    }

    private void unsupported(Object callBack) {
        // Takes Object so one method serves both callback kinds. A null or any other type is
        // ignored without a message.
        if (callBack instanceof OperateCallBack) {
            ((OperateCallBack) callBack).onFail("unsupported");
        } else if (callBack instanceof QueryScheduleCallBack) {
            ((QueryScheduleCallBack) callBack).onFail("unsupported");
        }
    }

    /**
     * Runs a static method of the app's helper classes (they post results to the main thread),
     * looked up by name at runtime as RepeatEntity does, so this package needs no compile-time
     * link to them.
     */
    protected static void callHelper(String helperClass, String method, Class<?>[] types, Object... args) {
        try {
            // getMethod finds public methods only and matches declared parameter types exactly.
            // Primitives therefore need int.class, long.class and so on, and the type array
            // chooses among overloads such as the two checkApplet forms.
            Method m = Class.forName(helperClass).getMethod(method, types);
            // The null receiver means the target must be static. invoke unboxes the Object
            // arguments to fit primitive parameters.
            m.invoke(null, args);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException e) {
            // Lookup failures become unchecked, with the class and method named in the message.
            throw new IllegalStateException(helperClass + "." + method, e);
        } catch (InvocationTargetException e) {
            // The helper's own exception is the cause of the reflection wrapper.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                // The helper's unchecked exceptions reach the caller unwrapped. Checked exceptions
                // and Errors are wrapped in IllegalStateException below.
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{fromId=" + getFromId() + ", type=" + type + ", todotime=" + getTodotime()
                + ", todosubtype='" + todosubtype + "', shorttitle='" + shorttitle + "', finishstate=" + finishstate + '}';
    }
}
