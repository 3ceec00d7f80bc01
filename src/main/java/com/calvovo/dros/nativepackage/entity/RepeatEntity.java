/*
 * Models a repeating schedule item on top of ScheduleEntity: a repeat type code, a list of time
 * units, frequency conditions, reminder settings and completion counts. Adding and editing are not
 * done here. They are handed to a static helper class that is looked up by name at call time and
 * receives this entity and the caller's callback. Cloning gives the copy its own list of
 * RepeatUnit copies, and each unit gets its own frequency rule copy. Repeat type codes map to
 * display labels through an instance lookup and a static lookup that use the same table.
 */
package com.calvovo.dros.nativepackage.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.dros.nativepackage.callback.AddRepeatCallBack;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.operate.RepeatOperate;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 重复订单模型
 */
public class RepeatEntity extends ScheduleEntity implements Cloneable, RepeatOperate {
    /**
     * 快速复制
     */
    public static final String TYPE_SP = "sp";
    /**
     * 每天重复
     */
    public static final String TYPE_D = "d";
    /**
     * 每周重复
     */
    public static final String TYPE_W = "w";
    /**
     * 每月重复
     */
    public static final String TYPE_M = "m";

    /**
     * 每年重复
     */
    public static final String TYPE_Y = "y";

    /**
     * 固定值
     */
    public static final String TYPE_C = "c";

    /**
     * 记忆曲线
     */
    public static final String TYPE_EH = "Ebbinghaus";

    /**
     * fd固定天数
     */
    public static final String TYPE_FD = "fd";
    /**
     * fw固定周数
     */
    public static final String TYPE_FW = "fw";

    /**
     * fm固定月数
     */
    public static final String TYPE_FM = "fm";

    /**
     * fy固定年数
     */
    public static final String TYPE_FY = "fy";

    /**
     * Fixes the serialized form's version id; changing it makes previously serialized RepeatEntity
     * data fail to deserialize.
     */
    private static final long serialVersionUID = 2020100994149820292L;

    /**
     * 事项执行时间
     */
    private long todotime;
    /**
     * 重复id
     */
    private long repeatId;
    /**
     * 重复类型
     */
    @Expose
    private String repeatType;
    /**
     * 是否永远
     */
    private boolean isForever;
    /**
     * 重复中的时间单元
     */
    private List<RepeatUnit> repeats;


    private long allCount;


    private long finishCount;

    /**
     * 是否默认
     */
    protected boolean isImpressionCheckOpen;

    /**
     * 是否开启了过滤节假日
     */
    protected boolean filterHoliday = false;

    /**
     * 频率条件
     */
    private List<FrequencyCondition> frequency;

    /**
     * 提醒
     */
    private List<RepeatTip> tip;

    @Override
    public String getFromId() {
        // Returns repeatId as a plain decimal string, so repeatId 42 gives "42".
        return "" + repeatId;
    }

    @Override
    public String getUniqueKey() {
        // The key is "2" followed by the id's digits, so repeatId 42 gives "242".
        return "2" + String.valueOf(repeatId);
    }

    @Override
    public long getTodotime() {
        return todotime;
    }

    @Override
    public void setTodotime(long todotime) {
        this.todotime = todotime;
    }

    public long getRepeatId() {
        return repeatId;
    }

    public void setRepeatId(long repeatId) {
        this.repeatId = repeatId;
    }

    /**
     * The repeating record's id (same as getRepeatId()).
     */
    public long getId() {
        return repeatId;
    }


    public boolean isImpressionCheckOpen() {
        return isImpressionCheckOpen;
    }

    public void setImpressionCheckOpen(boolean impressionCheckOpen) {
        isImpressionCheckOpen = impressionCheckOpen;
    }

    public boolean isFilterHoliday() {
        return filterHoliday;
    }

    public void setFilterHoliday(boolean filterHoliday) {
        this.filterHoliday = filterHoliday;
    }

    @Override
    public String getRepeatType() {
        return repeatType;
    }

    @Override
    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public List<RepeatUnit> getRepeats() {
        return repeats;
    }

    public void setRepeats(List<RepeatUnit> repeats) {
        this.repeats = repeats;
    }

    public boolean isForever() {
        return isForever;
    }

    public void setForever(boolean forever) {
        isForever = forever;
    }

    @Override
    public long getDuration() {
        // duration is not declared in this class, so this reads the inherited field; RepeatUnit
        // keeps a separate duration of its own.
        return duration;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public List<FrequencyCondition> getFrequency() {
        return frequency;
    }

    public void setFrequency(List<FrequencyCondition> frequency) {
        this.frequency = frequency;
    }

    public List<RepeatTip> getTip() {
        return tip;
    }

    public void setTip(List<RepeatTip> tip) {
        this.tip = tip;
    }

    public long getAllCount() {
        return allCount;
    }

    public void setAllCount(long allCount) {
        this.allCount = allCount;
    }

    public long getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(long finishCount) {
        this.finishCount = finishCount;
    }

    @Override
    public void addRepeat(AddRepeatCallBack callBack) {
        try {
            // The helper class is resolved by name on every call. If it or its method cannot be
            // found, the stack trace is printed and the callback is never invoked, so the caller
            // gets no result.
            Class<?> clz = Class.forName("com.calvovo.nativepackage.util.ScheduleHelperUtils");

            // getMethod matches only a public method with exactly these parameter types, and
            // invoke with a null receiver requires that method to be static.
            Method method = clz.getMethod("addRepeat", RepeatEntity.class, AddRepeatCallBack.class);
            // An exception thrown inside the helper arrives wrapped in InvocationTargetException
            // and is only printed, so addRepeat still returns normally.
            method.invoke(null, this, callBack);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void editRepeat(OperateCallBack callBack) {
        try {
            Class<?> clz = Class.forName("com.calvovo.nativepackage.util.ScheduleHelperUtils");

            // Same reflective hand-off as addRepeat, but it looks up the helper's editRepeat with
            // an OperateCallBack parameter.
            Method method = clz.getMethod("editRepeat", RepeatEntity.class, OperateCallBack.class);
            method.invoke(null, this, callBack);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkSchedule(OperateCallBack callBack) {
    }

    @Override
    public void unCheckSchedule(OperateCallBack callBack) {
    }

    @Override
    public void deleteSchedule(OperateCallBack callBack) {

    }

    @Override
    public void updateSchedule(OperateCallBack callBack) {

    }

    @Override
    public RepeatOperate getOperate() {
        // The entity implements RepeatOperate itself, so every operation obtained here runs
        // against this same instance.
        return this;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // 为浅拷贝,需要深拷贝的data需要对应的模型实现clone接口
        if (repeats == null) {
            return o;
        }
        List<RepeatUnit> repeatUnits = new ArrayList<>();
        // Each unit is cloned into a new ArrayList. Adding, removing or editing units on the clone
        // then never reaches the original's units.
        for (RepeatUnit repeatUnit : ((RepeatEntity) o).getRepeats()) {
            // The cast is needed because RepeatUnit.clone returns Object. That method is protected
            // but reachable here because RepeatUnit is nested in this class.
            repeatUnits.add((RepeatUnit) repeatUnit.clone());
        }

        ((RepeatEntity) o).repeats = repeatUnits;
        return o;
    }

    /**
     * 得到类型名称
     */
    public String getRepeatTypeName() {
        // Codes are matched with the constant as receiver, so a null repeatType simply yields "".
        // TYPE_Y, TYPE_C and unknown codes also yield "". The four fixed-interval codes fd, fw, fm
        // and fy all share one label.
        String typeName = "";
        if (TYPE_SP.equals(repeatType)) {
            typeName = "快速复制";
        } else if (TYPE_D.equals(repeatType)) {
            typeName = "每天重复";
        } else if (TYPE_W.equals(repeatType)) {
            typeName = "每周重复";
        } else if (TYPE_M.equals(repeatType)) {
            typeName = "每\u2f49重复";
        } else if (TYPE_FD.equals(repeatType) || TYPE_FW.equals(repeatType) || TYPE_FM.equals(repeatType) || TYPE_FY.equals(repeatType)) {
            typeName = "\u2f83定义重复";
        } else if (TYPE_EH.equals(repeatType)) {
            //记忆曲线
            typeName = "记忆曲线";
        }
        return typeName;
    }

    /**
     * Static form of the same mapping for a bare code; when a type code is added, both lookups
     * must be changed together.
     */
    public static String getRepeatTypeName(String type) {
        String typeName = "";
        if (TYPE_SP.equals(type)) {
            typeName = "快速复制";
        } else if (TYPE_D.equals(type)) {
            typeName = "每天重复";
        } else if (TYPE_W.equals(type)) {
            typeName = "每周重复";
        } else if (TYPE_M.equals(type)) {
            typeName = "每\u2f49重复";
        } else if (TYPE_FD.equals(type) || TYPE_FW.equals(type) || TYPE_FM.equals(type) || TYPE_FY.equals(type)) {
            typeName = "\u2f83定义重复";
        } else if (TYPE_EH.equals(type)) {
            //记忆曲线
            typeName = "记忆曲线";
        }
        return typeName;
    }

    @Override
    public String toString() {
        // Only the id, time, type, forever flag and units are printed; counts, frequency, tip and
        // the flags are left out.
        return "RepeatEntity{" +
                "todotime=" + todotime +
                ", repeatId=" + repeatId +
                ", repeatType='" + repeatType + '\'' +
                ", isForever=" + isForever +
                ", repeats=" + repeats +
                '}';
    }

    /**
     * 重复时间单元
     */
    public static class RepeatUnit implements MultiItemEntity, Cloneable, Serializable {
        /**
         * Version id for the serialized form of a unit; it must stay fixed for stored units to
         * deserialize.
         */
        private static final long serialVersionUID = 929973793285182741L;
        /**
         * Holds a unit's own duration, separate from the duration the outer entity inherits.
         */
        protected long duration;

        @Override
        protected Object clone() {
            Object o = null;
            RepeatFrequencyRule temp = null;
            if (frequencyRule != null) {
                temp = (RepeatFrequencyRule) frequencyRule.clone();
            }
            try {
                o = super.clone();
                if (o instanceof RepeatUnit) {
                    ((RepeatUnit) o).frequencyRule = temp;
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }

        /**
         * 存储的事件
         */
        private long todotime;

        /**
         * 自定义
         */
        private List<Integer> customs = new ArrayList<>();

        /**
         * 每周重复的日程/每周一,每周三
         */
        private List<Integer> weekdays;

        /**
         * 遗忘规则
         */
        private List<Integer> ebbinghaus;

        /**
         * 每月重复的日程
         */
        private Map<Integer, Integer> monthdays = new HashMap<>();


        /**
         * 从定义的值
         */
        private long intervalValue;

        /**
         * 频率规则
         */
        private RepeatFrequencyRule frequencyRule;

        public long getTodotime() {
            return todotime;
        }

        public void setTodotime(long todotime) {
            this.todotime = todotime;
        }

        public List<Integer> getCustoms() {
            return customs;
        }

        public void setCustoms(List<Integer> customs) {
            this.customs = customs;
        }

        public List<Integer> getWeekdays() {
            return weekdays;
        }

        public void setWeekdays(List<Integer> weekdays) {
            this.weekdays = weekdays;
        }

        public Map<Integer, Integer> getMonthdays() {
            return monthdays;
        }

        public void setMonthdays(Map<Integer, Integer> monthdays) {
            this.monthdays = monthdays;
        }

        public long getIntervalValue() {
            return intervalValue;
        }

        public void setIntervalValue(long intervalValue) {
            this.intervalValue = intervalValue;
        }

        public RepeatFrequencyRule getFrequencyRule() {
            return frequencyRule;
        }

        public void setFrequencyRule(RepeatFrequencyRule frequencyRule) {
            this.frequencyRule = frequencyRule;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getMonthdaysJson() {
            // Gson writes the Integer keys as JSON object names, so a map of 1 to 15 becomes
            // {"1":15}; the default map is empty and gives {}.
            return new Gson().toJson(monthdays);
        }

        @Override
        public int getItemType() {
            // Every unit reports view type 0, so a multi-item adapter renders all units with one
            // layout.
            return 0;
        }

        public List<Integer> getEbbinghaus() {
            return ebbinghaus;
        }

        public void setEbbinghaus(List<Integer> ebbinghaus) {
            this.ebbinghaus = ebbinghaus;
        }
    }

    /**
     * 重复频率规则
     */
    public static class RepeatFrequencyRule implements Cloneable, Serializable {

        /**
         * 日
         */
        public static final String TYPE_D = "day";
        /**
         * 周
         */
        public static final String TYPE_W = "week";


        /**
         * Within this nested class, an unqualified TYPE_D means "day", not the outer "d". The
         * setter does not check type against either constant.
         */
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        protected Object clone() {
            Object o = null;
            try {
                // type and value are immutable Strings, so this shallow copy is already
                // independent of the original.
                o = super.clone();

            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }
    }

    /**
     * 频率条件: the frequency type chosen (dayValues) and its month part.
     */
    public static class FrequencyCondition implements Serializable {
        /**
         * Fixed version id for serialized frequency conditions.
         */
        private static final long serialVersionUID = -5829014427315410187L;

        private String dayValues;
        private String monthValues;

        public String getDayValues() {
            return dayValues;
        }

        public void setDayValues(String dayValues) {
            this.dayValues = dayValues;
        }

        public String getMonthValues() {
            return monthValues;
        }

        public void setMonthValues(String monthValues) {
            this.monthValues = monthValues;
        }
    }

    /**
     * 提醒: whether to remind, and how many seconds ahead.
     */
    public static class RepeatTip implements Serializable {
        /**
         * Fixed version id for serialized reminder settings.
         */
        private static final long serialVersionUID = 3701462230146873395L;

        private boolean matterTip;
        private long pushDiffTime;

        public boolean isMatterTip() {
            return matterTip;
        }

        public void setMatterTip(boolean matterTip) {
            this.matterTip = matterTip;
        }

        public long getPushDiffTime() {
            return pushDiffTime;
        }

        public void setPushDiffTime(long pushDiffTime) {
            this.pushDiffTime = pushDiffTime;
        }
    }

}
