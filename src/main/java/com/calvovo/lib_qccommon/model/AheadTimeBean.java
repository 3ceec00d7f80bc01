/*
 * Holds the reminder lead-time options for a schedule item, split into a system default list and a
 * user list, each made of ScheduleNoticeTypeBean entries. Each entry stores its lead time as a
 * whole number of minutes and turns it into display text in two ways: getAdvanceMinuteStr gives a
 * full label for a reminder list, and getPickerViewText gives one cell of a picker whose role is
 * chosen by displayType. Entries compare equal by minutes alone, so list lookups and set
 * membership treat two entries with the same lead time as the same option. Entries can be passed
 * between Android components through Parcel.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialogfragment.bean.RemindData;

import java.util.List;

public class AheadTimeBean implements NotProGuard {
    /**
     * Options supplied as defaults; null until set, since the field has no initializer.
     */
    private List<ScheduleNoticeTypeBean> sysDefaultList;
    /**
     * Options belonging to the user; also null until set.
     */
    private List<ScheduleNoticeTypeBean> userList;

    @Override
    public String toString() {
        return "AheadTimeBean{" +
                "sysDefaultList=" + sysDefaultList +
                ", userList=" + userList +
                '}';
    }

    public List<ScheduleNoticeTypeBean> getSysDefaultList() {
        return sysDefaultList;
    }

    public void setSysDefaultList(List<ScheduleNoticeTypeBean> sysDefaultList) {
        this.sysDefaultList = sysDefaultList;
    }

    public List<ScheduleNoticeTypeBean> getUserList() {
        return userList;
    }
    public void setUserList(List<ScheduleNoticeTypeBean> userList) {
        this.userList = userList;
    }

    /**
     * Int constants used as an entry's displayType. The three label types render fixed strings,
     * while TYPE_HOUR and TYPE_MINUTE render numbers taken from the entry.
     */
    public @interface NoticeDisplayType {
        int TYPE_AHEAD_LABEL = 0;
        int TYPE_HOUR = 1;
        int TYPE_MINUTE = 2;
        int TYPE_HOUR_LABEL = 3;
        int TYPE_MINUTE_LABEL = 4;
    }

    /**
     * One lead-time option. It is also a list item with a single item type, and a RemindData for
     * shared reminder UI.
     */
    public static class ScheduleNoticeTypeBean implements MultiItemEntity, Parcelable, RemindData {
        private String id;
        private String userId;
        private int advanceMinute;
        private int dictCode;
        private String source;
        private boolean isSelected;
        /**
         * Optional override text; when it is empty, getAdvanceMinuteStr computes text from
         * advanceMinute instead. It is not written to the Parcel, so an unparcelled copy always
         * falls back to the computed text.
         */
        private String advanceMinuteStr;
        private int displayType;

        public void setAdvanceMinuteStr(String advanceMinuteStr) {
            this.advanceMinuteStr = advanceMinuteStr;
        }

        public int getDictCode() {
            return dictCode;
        }

        public void setDictCode(int dictCode) {
            this.dictCode = dictCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getAdvanceMinute() {
            return advanceMinute;
        }

        public void setAdvanceMinute(int advanceMinute) {
            this.advanceMinute = advanceMinute;
        }

        public String getSource() {
            return source;
        }
        public void setSource(String source) {
            this.source = source;
        }
        @Override
        public boolean isSelected() {
            return isSelected;
        }
        @Override
        public void setSelected(boolean selected) {
            isSelected = selected;
        }
        @Override
        public String getAdvanceMinuteStr() {
            // TextUtils.isEmpty treats null and an empty string alike, so an unset override falls
            // through to the computed text.
            if(!TextUtils.isEmpty(this.advanceMinuteStr)){
                return advanceMinuteStr;
            }
            return getAheadTimeStr();
        }
        public int getDisplayType() {
            return displayType;
        }

        /**
         * Sets only displayType; every other field keeps its default of null, 0 or false.
         */
        public ScheduleNoticeTypeBean(int displayType) {
            this.displayType = displayType;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public String getAheadTimeStr() {
            // Zero minutes gets its own on-time string rather than a formatted lead time.
            if (advanceMinute == 0) {
                return StringUtils.getString(R.string.editMatter_onTime);
            }
            return com.calvovo.lib_qccommon.utils.StringUtils.getAdvanceTimeStr(advanceMinute);
        }

        /**
         * Equality uses advanceMinute only, ignoring id, userId, source, selection and
         * displayType; a null or foreign object gives false. hashCode returns the same minutes so
         * hash-based collections agree with equals. For example, two 30-minute entries with
         * different ids count as one.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof ScheduleNoticeTypeBean)) {
                return false;
            }
            ScheduleNoticeTypeBean bean = (ScheduleNoticeTypeBean) obj;
            return advanceMinute == bean.getAdvanceMinute();
        }

        @Override
        public int hashCode() {
            return advanceMinute;
        }

        /**
         * 展示文案(提醒时间提前)
         */
        public String getPickerViewText() {
            // Example: an entry with advanceMinute 90 shows "1" as TYPE_HOUR and "90" as
            // TYPE_MINUTE; an unknown displayType shows an empty string.
            switch (displayType) {
                case NoticeDisplayType.TYPE_AHEAD_LABEL:
                    return StringUtils.getString(R.string.common_early);
                case NoticeDisplayType.TYPE_HOUR_LABEL:
                    return StringUtils.getString(R.string.schedule_hour);
                case NoticeDisplayType.TYPE_MINUTE_LABEL:
                    return StringUtils.getString(R.string.schedule_minute);
                case NoticeDisplayType.TYPE_HOUR:
                    return String.valueOf(getAheadHourValue());
                case NoticeDisplayType.TYPE_MINUTE:
                    return String.valueOf(advanceMinute);
                default:
                    return "";
            }

        }

        /**
         * 提醒时间换算成小时
         */
        public int getAheadHourValue() {
            // Integer division drops the remainder: 90 gives 1 and 59 gives 0.
            return advanceMinute / 60;
        }

        public ScheduleNoticeTypeBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor field by field.
            // isSelected travels as one byte, 1 for true.
            dest.writeString(this.id);
            dest.writeString(this.userId);
            dest.writeInt(this.advanceMinute);
            dest.writeInt(this.dictCode);
            dest.writeString(this.source);
            dest.writeInt(this.displayType);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        protected ScheduleNoticeTypeBean(Parcel in) {
            this.id = in.readString();
            this.userId = in.readString();
            this.advanceMinute = in.readInt();
            this.dictCode = in.readInt();
            this.source = in.readString();
            this.displayType = in.readInt();
            this.isSelected = in.readByte() != 0;
        }

        public static final Creator<ScheduleNoticeTypeBean> CREATOR = new Creator<ScheduleNoticeTypeBean>() {
            @Override
            public ScheduleNoticeTypeBean createFromParcel(Parcel source) {
                return new ScheduleNoticeTypeBean(source);
            }

            @Override
            public ScheduleNoticeTypeBean[] newArray(int size) {
                return new ScheduleNoticeTypeBean[size];
            }
        };

        /**
         * Every entry reports this single item type to the multi-item adapter.
         */
        private  static final int TYPE_LEVEL_0   =  0;
        @Override
        public int getItemType() {
            return TYPE_LEVEL_0;
        }
    }
}
