/*
 * A plain record with public fields for one finish entry, linking a clockSleepId to a day string
 * and a finished flag. It is passed between Android components through Parcel.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.lib_qccommon.impl.NotProGuard;

/**
 * <p>
 * describe：闹钟完成实体类
 * <p>
 **/
public class AlarmClockFinishBean implements Parcelable , NotProGuard {
    public long clockSleepId;
    public String finishDay;
    public boolean finishState;
    public long id;
    public long userId;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is clockSleepId, finishDay, finishState, id, userId. The Parcel constructor
        // reads in this exact order, so adding a field means changing both.
        dest.writeLong(this.clockSleepId);
        dest.writeString(this.finishDay);
        // The boolean is encoded as one byte, 1 or 0, and read back with any nonzero byte meaning
        // true.
        dest.writeByte((byte) (this.finishState ? 1 : 0));
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
    }

    /**
     * The only constructor, so outside code gets instances through CREATOR.
     */
    protected AlarmClockFinishBean(Parcel in) {
        this.clockSleepId = in.readLong();
        this.finishDay = in.readString();
        this.finishState = in.readByte() != 0;
        this.id = in.readLong();
        this.userId = in.readLong();
    }

    public static final Creator<AlarmClockFinishBean> CREATOR = new Creator<AlarmClockFinishBean>() {
        @Override
        public AlarmClockFinishBean createFromParcel(Parcel source) {
            return new AlarmClockFinishBean(source);
        }

        @Override
        public AlarmClockFinishBean[] newArray(int size) {
            return new AlarmClockFinishBean[size];
        }
    };

    @Override
    public String toString() {
        return "AlarmClockFinishBean{" +
                "clockSleepId=" + clockSleepId +
                ", finishDay='" + finishDay + '\'' +
                ", finishState=" + finishState +
                ", id=" + id +
                ", userId=" + userId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
