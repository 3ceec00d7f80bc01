package com.calvovo.module_schedule.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * Describes one selectable plan template entry (category id, importance, icon, id, title and type)
 * for a multi-type list. It adds a selected flag and an item type that separates content rows from
 * a footer row. It can be passed as a Parcelable, written with Java serialization, and read by a
 * multi-item adapter through getItemType. Parcel writing and reading follow one fixed field order.
 */
public class PlanTempletData implements Serializable, Parcelable, MultiItemEntity, NotProGuard {
    /**
     * itemType starts at this value, so an instance built with the no-argument constructor is a
     * content row until setItemType(FOOTER_ITEM) is called.
     */
    public static final int CONTENT_ITEM = 0;
    public static final int FOOTER_ITEM = -1;
    private int todoclassifyid;
    private String importance;
    private String planicon;
    private int id;
    private String title;
    private int type;
    /**
     * Explicitly false at creation. It is included in the parcel and in toString, so selection
     * state survives being passed through a Parcel.
     */
    private boolean selected = false;
    private int itemType = 0;

    public PlanTempletData() {
    }

    /**
     * Reads fields in the order writeToParcel writes them. The boolean comes back from a single
     * byte, and any non-zero value means true.
     */
    protected PlanTempletData(Parcel in) {
        todoclassifyid = in.readInt();
        importance = in.readString();
        planicon = in.readString();
        id = in.readInt();
        title = in.readString();
        type = in.readInt();
        selected = in.readByte() != 0;
        itemType = in.readInt();
    }

    public int getTodoclassifyid() {
        return todoclassifyid;
    }

    public void setTodoclassifyid(int todoclassifyid) {
        this.todoclassifyid = todoclassifyid;
    }

    public String getImportance() {
        return importance;
    }

    public void setImportance(String importance) {
        this.importance = importance;
    }

    public String getPlanicon() {
        return planicon;
    }

    public void setPlanicon(String planicon) {
        this.planicon = planicon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * There is no plain getter paired with this setter; the value is read back through the
     * MultiItemEntity override getItemType further down.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        return "PlanTempletData{" +
                "todoclassifyid=" + todoclassifyid +
                ", importance='" + importance + '\'' +
                ", planicon='" + planicon + '\'' +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", selected=" + selected +
                ", itemType=" + itemType +
                '}';
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public static final Creator<PlanTempletData> CREATOR = new Creator<PlanTempletData>() {
        @Override
        public PlanTempletData createFromParcel(Parcel in) {
            return new PlanTempletData(in);
        }

        @Override
        public PlanTempletData[] newArray(int size) {
            return new PlanTempletData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(todoclassifyid);
        dest.writeString(importance);
        dest.writeString(planicon);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(type);
        // selected is stored as byte 1 or 0, and the Parcel constructor turns it back into a
        // boolean with != 0.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(itemType);
    }
}
