/*
 * Holds one table entry (an id, a name, a kind and two flags) so it can be shown in a multi-item
 * list adapter and passed between components through either a Parcel or Java serialization.
 * writeToParcel and the protected Parcel constructor must read and write fields in the same order,
 * and CREATOR sends all unparcelling through that constructor.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TableBean implements MultiItemEntity, Serializable, Parcelable {
    /**
     * Keeping this fixed lets saved serialized instances still load after the class changes;
     * changing it makes older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7538728268167943881L;

    /**
     * 是否被选择的
     */
    private boolean isSelected;

    /**
     * 是否为当前使用的表
     */
    private boolean currentFlag;

    private long id;

    private String name;

    /**
     * 表格的种类
     */
    private TableType tableType;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isCurrentFlag() {
        return currentFlag;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TableType getTableType() {
        return tableType;
    }

    public void setTableType(TableType tableType) {
        this.tableType = tableType;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String toString() {
        return "TableBean{" +
                "currentFlag=" + currentFlag +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", tableType=" + tableType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is currentFlag, id, name, tableType, isSelected, and the Parcel constructor reads
        // in exactly this order. Adding or moving a field needs the same change in both places.
        dest.writeByte(this.currentFlag ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        // Stored by ordinal, with -1 for null. For example, CHANGESHIFT writes 1 and is read back
        // as values()[1], so reordering the constants changes what existing parcels decode to.
        dest.writeInt(this.tableType == null ? -1 : this.tableType.ordinal());
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public TableBean() {
    }

    protected TableBean(Parcel in) {
        this.currentFlag = in.readByte() != 0;
        this.id = in.readLong();
        this.name = in.readString();
        int tmpTableType = in.readInt();
        this.tableType = tmpTableType == -1 ? null : TableType.values()[tmpTableType];
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TableBean> CREATOR = new Parcelable.Creator<TableBean>() {
        @Override
        public TableBean createFromParcel(Parcel source) {
            return new TableBean(source);
        }

        @Override
        public TableBean[] newArray(int size) {
            return new TableBean[size];
        }
    };

    public enum TableType {
        // 普通的
        REGULAR,
        // 变更班次
        CHANGESHIFT
    }
}
