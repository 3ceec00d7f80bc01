/*
 * Carries a plan's check-in state: check day, plan id, impression text, sub-check data, a
 * sequence-number string and an integer finish state code. It can pass between Android components
 * as a Parcelable through CREATOR and writeToParcel, and it also supports Java serialization. The
 * Parcel constructor reads the fields back in the same order writeToParcel wrote them.
 */
package com.calvovo.module_schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

public class PlanStateData implements Parcelable, Serializable, NotProGuard {
    private int checkday;
    private long planid;
    private String impression;//	印象
    private String todochecks;//子打卡
    private String addchecknum;//需要调接口的院子打卡的序列号（因为可以输入就的打开记录没有序列号）
    private int finishstate; //完成状态	Int	0未完成 1 完成 2 患病没有完成 3 授权没有完成 4因特殊原因没有完成

    /**
     * Needed alongside the Parcel constructor so an instance can start empty and be filled through
     * setters.
     */
    public PlanStateData() {
    }

    public String getAddchecknum() {
        return addchecknum;
    }

    public void setAddchecknum(String addchecknum) {
        this.addchecknum = addchecknum;
    }

    public long getPlanid() {
        return planid;
    }

    public void setPlanid(long planid) {
        this.planid = planid;
    }

    public int getCheckday() {
        return checkday;
    }

    public void setCheckday(int checkday) {
        this.checkday = checkday;
    }

    public String getImpression() {
        return impression;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public String getTodochecks() {
        return todochecks;
    }

    public void setTodochecks(String todochecks) {
        this.todochecks = todochecks;
    }

    public int getFinishstate() {
        return finishstate;
    }

    public void setFinishstate(int finishstate) {
        this.finishstate = finishstate;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel. It hands each
     * Parcel to the protected constructor and builds arrays of the requested size.
     */
    public static final Creator<PlanStateData> CREATOR = new Creator<PlanStateData>() {
        @Override
        public PlanStateData createFromParcel(Parcel in) {
            return new PlanStateData(in);
        }

        @Override
        public PlanStateData[] newArray(int size) {
            return new PlanStateData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, long, three strings, then int. Parcel stores no field names, so
        // the constructor must read in exactly this order; any mismatch would shift every later
        // value.
        dest.writeInt(checkday);
        dest.writeLong(planid);
        dest.writeString(impression);
        dest.writeString(todochecks);
        dest.writeString(addchecknum);
        dest.writeInt(finishstate);
    }

    /**
     * Protected, so CREATOR, subclasses and this package can use it. It mirrors writeToParcel step
     * for step.
     */
    protected PlanStateData(Parcel in) {
        checkday = in.readInt();
        planid = in.readLong();
        impression = in.readString();
        todochecks = in.readString();
        addchecknum = in.readString();
        finishstate = in.readInt();
    }
}
