/*
 * Parcelable classification entry exposed through the ClassesData interface. Its id, name and
 * image URL map onto that interface's getters, and the remaining getters return constants. Parcel
 * writing and reading must keep the same field order, and only the id and the name cross a parcel.
 */
package com.calvovo.module_accounting.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvovo.ui.dialogfragment.bean.ClassesData;

public class BillClassifyDeleteBean implements ClassesData {

    private String classifyId;
    private String classifyName;
    private String imgUrl;

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int getItemType() {
        // Always returns type 0, and isSelected always returns false, so code that branches on
        // these sees every instance the same way.
        return 0;
    }

    @Override
    public String getTitle() {
        return classifyName;
    }

    @Override
    public String getColorFilterColor() {
        return null;
    }

    @Override
    public String getId() {
        return classifyId;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public String getImageUrl() {
        return imgUrl;
    }

    @Override
    public int getImageRes() {
        // Always returns -1, so any image must come from getImageUrl.
        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // imgUrl is not written to the parcel, so an instance rebuilt by the parcel constructor
        // returns null from getImageUrl.
        dest.writeString(this.classifyId);
        dest.writeString(this.classifyName);
    }

    public BillClassifyDeleteBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. A new field has to be added at
     * the same position in both methods.
     */
    protected BillClassifyDeleteBean(Parcel in) {
        this.classifyId = in.readString();
        this.classifyName = in.readString();
    }

    public static final Parcelable.Creator<BillClassifyDeleteBean> CREATOR = new Parcelable.Creator<BillClassifyDeleteBean>() {
        @Override
        public BillClassifyDeleteBean createFromParcel(Parcel source) {
            return new BillClassifyDeleteBean(source);
        }

        @Override
        public BillClassifyDeleteBean[] newArray(int size) {
            return new BillClassifyDeleteBean[size];
        }
    };
}
