/*
 * Describes one option menu entry, filled either field by field or through the four-argument
 * constructor. Beside the server fields it keeps two client-side flags, isSelected and checked.
 * The same object serves a multi-type list adapter, where getItemType gives 3 for the entry coded
 * "add" and 0 for any other. It also moves between components as a Parcelable. The parcel carries
 * every field except imageRes, and toString prints that same set.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;

public class OptionMenuBean implements Parcelable, MultiItemEntity, NotProGuard {
    private String code;
    private String colorimg; //颜色图
    private long createtime;
    private String grayimg; //灰色图
    private int id;
    private String remark; //名字
    private String type;
    private String value;
    private String defvalue;
    private String extraData;
    private long longValue;
    /**
     * Neither written to the parcel nor printed by toString, so a copy rebuilt from a parcel holds
     * 0 here.
     */
    private int imageRes;

    //------ 自定义添加 ------
    private boolean isSelected;
    /**
     * Kept apart from isSelected; each flag is parceled as its own byte.
     */
    private boolean checked = false;

    public OptionMenuBean() {
    }

    /**
     * Sets only code, remark, value and isSelected; every other field keeps its default, for
     * example id 0 and checked false.
     */
    public OptionMenuBean(String code, String remark, String value, boolean isSelected){
        this.code = code;
        this.remark = remark;
        this.value = value;
        this.isSelected = isSelected;
    }

    /**
     * The check is case sensitive and null-safe because the literal is the receiver: code "add"
     * gives 3, while "ADD" or a null code gives 0.
     */
    @Override
    public int getItemType() {
        return "add".equals(this.code) ? 3 : 0;
    }

    /**
     * Reads thirteen values in exactly the order writeToParcel writes them; a byte of 0 means
     * false and any other byte means true.
     */
    protected OptionMenuBean(Parcel in) {
        code = in.readString();
        colorimg = in.readString();
        createtime = in.readLong();
        grayimg = in.readString();
        id = in.readInt();
        remark = in.readString();
        type = in.readString();
        value = in.readString();
        defvalue = in.readString();
        extraData = in.readString();
        longValue = in.readLong();
        isSelected = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    /**
     * Any change to this order must also be made in the Parcel constructor, or values land in the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(colorimg);
        dest.writeLong(createtime);
        dest.writeString(grayimg);
        dest.writeInt(id);
        dest.writeString(remark);
        dest.writeString(type);
        dest.writeString(value);
        dest.writeString(defvalue);
        dest.writeString(extraData);
        dest.writeLong(longValue);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OptionMenuBean> CREATOR = new Creator<OptionMenuBean>() {
        @Override
        public OptionMenuBean createFromParcel(Parcel in) {
            return new OptionMenuBean(in);
        }

        @Override
        public OptionMenuBean[] newArray(int size) {
            return new OptionMenuBean[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getColorimg() {
        return colorimg;
    }

    public void setColorimg(String colorimg) {
        this.colorimg = colorimg;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getGrayimg() {
        return grayimg;
    }

    public void setGrayimg(String grayimg) {
        this.grayimg = grayimg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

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

    public String getDefvalue() {
        return defvalue;
    }

    public void setDefvalue(String defvalue) {
        this.defvalue = defvalue;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public long getLongValue() {
        return longValue;
    }

    public void setLongValue(long longValue) {
        this.longValue = longValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * Prints the thirteen parceled fields; imageRes is left out.
     */
    @Override
    public String toString() {
        return "OptionMenuBean{" +
                "code='" + code + '\'' +
                ", colorimg='" + colorimg + '\'' +
                ", createtime=" + createtime +
                ", grayimg='" + grayimg + '\'' +
                ", id=" + id +
                ", remark='" + remark + '\'' +
                ", type='" + type + '\'' +
                ", value='" + value + '\'' +
                ", defvalue='" + defvalue + '\'' +
                ", extraData='" + extraData + '\'' +
                ", longValue=" + longValue +
                ", isSelected=" + isSelected +
                ", checked=" + checked +
                '}';
    }

}
