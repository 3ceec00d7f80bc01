/*
 * Models a habit for list display and for passing between Android components. Its type field
 * doubles as the list view type, so one list can mix habit rows with other row kinds. The Parcel
 * constructor and writeToParcel must read and write the same fields in the same order. The nested
 * rule bean follows the same pairing, while suspend periods and reminder times travel as
 * Serializable list elements. copy overwrites this instance's fields from another habit in place.
 */
package com.calvovo.lib_qccommon.model.habit;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HabitBean implements MultiItemEntity, Parcelable {

    /**
     * Defaults to 1 and is what getItemType returns, so a habit built with the no-arg constructor
     * gets view type 1 unless setType changes it.
     */
    private int type = 1;
    private String color;  //颜色

    private String created;

    private CurrentHabitRuleBean currentHabitRule;

    private int finishDayCount;

    private String finishPeriod;

    private boolean finishRemarkOpen;

    private String finishType;

    private boolean finishState;

    private String icon;

    private String id;

    private String name;

    private boolean suspendState;

    private List<SuspendListBean> suspendList;

    private boolean selected;

    private String sinceNow;
    private DayFinishInfo dayFinishInfo;
    private CurrentHabitRuleBean dayRule;

    private List<HabitRemindTimeBean> remindTimeList;
    private boolean viewShow;
    private String habitStartDate;
    private String iconType;
    private String remark;

    /**
     * Public field read directly; both copy and the parcel carry it.
     */
    public boolean exampleData; //是否是示例数据

    /**
     * Copies field by field into this instance instead of replacing it, so anything holding this
     * object sees the new values; id is left as it was.
     */
    public void copy(HabitBean habitBean) {
        type = habitBean.type;
        color = habitBean.color;
        created = habitBean.created;
        // The rule beans are assigned by reference, so both habits then share one rule object;
        // dayRule is taken here although the parcel does not carry it.
        currentHabitRule = habitBean.currentHabitRule;
        dayRule = habitBean.dayRule;
        dayFinishInfo = habitBean.dayFinishInfo;
        finishDayCount = habitBean.finishDayCount;
        finishPeriod = habitBean.finishPeriod;
        finishRemarkOpen = habitBean.finishRemarkOpen;
        finishType = habitBean.finishType;
        finishState = habitBean.finishState;
        icon = habitBean.icon;
        name = habitBean.name;
        suspendState = habitBean.suspendState;
        selected = habitBean.selected;
        // Lists are shared too, so adding to one habit's suspend or reminder list also changes the
        // other's.
        suspendList = habitBean.suspendList;
        sinceNow = habitBean.sinceNow;
        remindTimeList = habitBean.remindTimeList;
        viewShow = habitBean.viewShow;
        habitStartDate = habitBean.habitStartDate;
        iconType = habitBean.iconType;
        remark = habitBean.remark;
        exampleData = habitBean.exampleData;
        status = habitBean.status;
    }

    public CurrentHabitRuleBean getDayRule() {
        return dayRule;
    }

    public void setDayRule(CurrentHabitRuleBean dayRule) {
        this.dayRule = dayRule;
    }

    public DayFinishInfo getDayFinishInfo() {
        return dayFinishInfo;
    }

    public void setDayFinishInfo(DayFinishInfo dayFinishInfo) {
        this.dayFinishInfo = dayFinishInfo;
    }

    public String getHabitStartDate() {
        return habitStartDate;
    }

    public void setHabitStartDate(String habitStartDate) {
        this.habitStartDate = habitStartDate;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isViewShow() {
        return viewShow;
    }

    public void setViewShow(boolean viewShow) {
        this.viewShow = viewShow;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSinceNow() {
        return sinceNow;
    }

    public void setSinceNow(String sinceNow) {
        this.sinceNow = sinceNow;
    }

    public List<HabitRemindTimeBean> getRemindTimeList() {
        return remindTimeList;
    }

    public void setRemindTimeList(List<HabitRemindTimeBean> remindTimeList) {
        this.remindTimeList = remindTimeList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isFinishState() {
        return finishState;
    }

    public void setFinishState(boolean finishState) {
        this.finishState = finishState;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public CurrentHabitRuleBean getCurrentHabitRule() {
        return currentHabitRule;
    }

    public void setCurrentHabitRule(CurrentHabitRuleBean currentHabitRule) {
        this.currentHabitRule = currentHabitRule;
    }

    public int getFinishDayCount() {
        return finishDayCount;
    }

    public void setFinishDayCount(int finishDayCount) {
        this.finishDayCount = finishDayCount;
    }

    public String getFinishPeriod() {
        return finishPeriod;
    }

    public void setFinishPeriod(String finishPeriod) {
        this.finishPeriod = finishPeriod;
    }

    public boolean isFinishRemarkOpen() {
        return finishRemarkOpen;
    }

    public void setFinishRemarkOpen(boolean finishRemarkOpen) {
        this.finishRemarkOpen = finishRemarkOpen;
    }

    public String getFinishType() {
        return finishType;
    }

    public void setFinishType(String finishType) {
        this.finishType = finishType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSuspendState() {
        return suspendState;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Declared among the accessors; copy takes it, but it is not part of the parcel, so an
     * unparcelled habit has it null.
     */
    private String status;  //状态

    public void setSuspendState(boolean suspendState) {
        this.suspendState = suspendState;
    }

    public List<SuspendListBean> getSuspendList() {
        return suspendList;
    }

    public void setSuspendList(List<SuspendListBean> suspendList) {
        this.suspendList = suspendList;
    }

    /**
     * Returns type, so setType changes which layout the multi-type adapter uses for this habit.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Leaves type at 1 and every other field at null, false or 0.
     */
    public HabitBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side only shifts every later read and corrupts the object. dayRule, dayFinishInfo and status
     * are not written, so they stay null here.
     */
    protected HabitBean(Parcel in) {
        type = in.readInt();
        color = in.readString();
        created = in.readString();
        // Uses the nested bean's class loader so the CREATOR of CurrentHabitRuleBean can be found.
        currentHabitRule = in.readParcelable(CurrentHabitRuleBean.class.getClassLoader());
        finishDayCount = in.readInt();
        finishPeriod = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        finishRemarkOpen = in.readByte() != 0;
        finishType = in.readString();
        finishState = in.readByte() != 0;
        icon = in.readString();
        id = in.readString();
        name = in.readString();
        suspendState = in.readByte() != 0;
        selected = in.readByte() != 0;
        // readList appends into an existing list, so a fresh ArrayList must be in place before the
        // call.
        suspendList = new ArrayList<>();
        // The SuspendListBean class loader lets the Serializable entries written by writeList be
        // resolved on read.
        in.readList(suspendList, SuspendListBean.class.getClassLoader());
        sinceNow = in.readString();
        remindTimeList = new ArrayList<>();
        // Same pattern for reminder times, which are also Serializable elements.
        in.readList(remindTimeList, HabitRemindTimeBean.class.getClassLoader());
        viewShow = in.readByte() != 0;
        // exampleData is read right after viewShow, mirroring the write side; keep the pair
        // together if either moves.
        exampleData = in.readByte() != 0;
        habitStartDate = in.readString();
        iconType = in.readString();
        // remark is the last value read; appending a new field at the end on both sides leaves
        // every earlier read untouched.
        remark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(color);
        dest.writeString(created);
        // flags are passed through so the nested rule bean sees the same write context.
        dest.writeParcelable(currentHabitRule, flags);
        dest.writeInt(finishDayCount);
        dest.writeString(finishPeriod);
        dest.writeByte((byte) (finishRemarkOpen ? 1 : 0));
        dest.writeString(finishType);
        dest.writeByte((byte) (finishState ? 1 : 0));
        dest.writeString(icon);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (suspendState ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        // writeList stores each element with Parcel.writeValue, which writes Serializable items
        // such as SuspendListBean in serialized form.
        dest.writeList(suspendList);
        dest.writeString(sinceNow);
        dest.writeList(remindTimeList);
        dest.writeByte((byte) (viewShow ? 1 : 0));
        dest.writeByte((byte) (exampleData ? 1 : 0));
        dest.writeString(habitStartDate);
        dest.writeString(iconType);
        dest.writeString(remark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild habits from a Parcel and to allocate
     * typed arrays.
     */
    public static final Creator<HabitBean> CREATOR = new Creator<HabitBean>() {
        @Override
        public HabitBean createFromParcel(Parcel in) {
            return new HabitBean(in);
        }

        @Override
        public HabitBean[] newArray(int size) {
            return new HabitBean[size];
        }
    };

    /**
     * Describes a habit's rule: goal fields, date range, finish type and, for fixed-day rules, the
     * day list. It is Parcelable so it can ride inside the parcel of HabitBean.
     */
    public static class CurrentHabitRuleBean implements Parcelable {
        private int timesCount;
        // 固定天
        private List<Integer> fixedRuleDayList;
        private boolean currentRule;
        private String dayFinishGoalPerTime;
        private boolean dayFinishGoalSwitch;
        private String dayFinishGoalTotal;
        private String dayFinishGoalUnit;
        private String endDate;
        private String finishType;
        private String habitId;
        private String id;
        private String ruleDesc;
        private String startDate;

        public String getDayFinishGoalPerTime() {
            return dayFinishGoalPerTime;
        }

        public void setDayFinishGoalPerTime(String dayFinishGoalPerTime) {
            this.dayFinishGoalPerTime = dayFinishGoalPerTime;
        }

        public boolean isDayFinishGoalSwitch() {
            return dayFinishGoalSwitch;
        }

        public void setDayFinishGoalSwitch(boolean dayFinishGoalSwitch) {
            this.dayFinishGoalSwitch = dayFinishGoalSwitch;
        }

        public String getDayFinishGoalTotal() {
            return dayFinishGoalTotal;
        }

        public void setDayFinishGoalTotal(String dayFinishGoalTotal) {
            this.dayFinishGoalTotal = dayFinishGoalTotal;
        }

        public String getDayFinishGoalUnit() {
            return dayFinishGoalUnit;
        }

        public void setDayFinishGoalUnit(String dayFinishGoalUnit) {
            this.dayFinishGoalUnit = dayFinishGoalUnit;
        }

        public boolean isCurrentRule() {
            return currentRule;
        }

        public void setCurrentRule(boolean currentRule) {
            this.currentRule = currentRule;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getFinishType() {
            return finishType;
        }

        public void setFinishType(String finishType) {
            this.finishType = finishType;
        }

        public String getHabitId() {
            return habitId;
        }

        public void setHabitId(String habitId) {
            this.habitId = habitId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRuleDesc() {
            return ruleDesc;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public int getTimesCount() {
            return timesCount;
        }

        public void setTimesCount(int timesCount) {
            this.timesCount = timesCount;
        }

        public List<Integer> getFixedRuleDayList() {
            return fixedRuleDayList;
        }

        public void setFixedRuleDayList(List<Integer> fixedRuleDayList) {
            this.fixedRuleDayList = fixedRuleDayList;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (this.currentRule ? 1 : 0));
            dest.writeString(this.endDate);
            dest.writeString(this.finishType);
            dest.writeString(this.habitId);
            dest.writeString(this.id);
            dest.writeString(this.ruleDesc);
            dest.writeString(this.startDate);
            dest.writeInt(this.timesCount);
            dest.writeList(fixedRuleDayList);
        }

        /**
         * No-arg constructor for building rules in code; fields start at null, false and 0.
         */
        public CurrentHabitRuleBean() {
        }

        /**
         * Mirrors writeToParcel step by step; the fixed day list is allocated first because
         * readList only appends, and Integer's class loader is enough for boxed values.
         */
        protected CurrentHabitRuleBean(Parcel in) {
            this.currentRule = in.readByte() != 0;
            this.endDate = in.readString();
            this.finishType = in.readString();
            this.habitId = in.readString();
            this.id = in.readString();
            this.ruleDesc = in.readString();
            this.startDate = in.readString();
            this.timesCount = in.readInt();
            fixedRuleDayList = new ArrayList<>();
            in.readList(fixedRuleDayList, Integer.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by Parcelable; the readParcelable call in the HabitBean Parcel constructor uses
         * it to recreate the rule.
         */
        public static final Creator<CurrentHabitRuleBean> CREATOR = new Creator<CurrentHabitRuleBean>() {
            @Override
            public CurrentHabitRuleBean createFromParcel(Parcel in) {
                return new CurrentHabitRuleBean(in);
            }

            @Override
            public CurrentHabitRuleBean[] newArray(int size) {
                return new CurrentHabitRuleBean[size];
            }
        };
    }

    /**
     * One suspension period of a habit, given by start and end date strings and the owning habit
     * id. It is Serializable rather than Parcelable, so inside the parcel of HabitBean it is
     * written by Java serialization.
     */
    public static class SuspendListBean implements Serializable {

        private String endDate;
        private String habitId;
        private String id;
        private String startDate;

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getHabitId() {
            return habitId;
        }

        public void setHabitId(String habitId) {
            this.habitId = habitId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }
}
