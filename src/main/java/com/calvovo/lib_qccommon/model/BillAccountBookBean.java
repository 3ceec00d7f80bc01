/*
 * Holds one account book as it is listed, picked and edited: name, logo, budget figures, flags and
 * an optional per-period budget breakdown in BillAccountBookBudgetsBean. One object serves several
 * consumers. A multi-type list adapter reads getItemType. A picker dialog reads the ClassesData
 * display methods. The bean also goes through Java serialization and through Android parcelling,
 * where writeToParcel is paired with the Parcel constructor and CREATOR. The parcel write and read
 * sequences share one fixed field order, so a field added to one must be added at the same place
 * in the other.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.ui.dialogfragment.bean.ClassesData;

import java.io.Serializable;

public class BillAccountBookBean implements MultiItemEntity, Serializable, ClassesData {

    private long accountBookSysId;
    private double budget;
    private String budgetType;
    /**
     * Starts at -1, so a bean never given an id reports "-1" from getId, the same as one whose id
     * was set to 0.
     */
    private long id = -1;
    private String logo;
    private String logoUrl;
    private String name;
    private String budgetPercent;
    private double remainingBudget;

    private String remainingBudgetSymbol;
    private boolean haveRecord;
    private boolean isDefault;
    private int sort;
    private boolean choose;
    private boolean budgetSwitch;

    private BillAccountBookBudgetsBean budgets;

    /**
     * Static and not final, so setTypeContent changes the item type returned by every instance at
     * once.
     */
    public static int TYPE_CONTENT = 0;

    public BillAccountBookBudgetsBean getBudgets() {
        return budgets;
    }

    public static int getTypeContent() {
        return TYPE_CONTENT;
    }

    public static void setTypeContent(int typeContent) {
        TYPE_CONTENT = typeContent;
    }

    public double getBudget() {
        return budget;
    }

    public void setBudget(double budget) {
        this.budget = budget;
    }

    public String getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(String budgetType) {
        this.budgetType = budgetType;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public int getImageRes() {
        return 0;
    }

    @Override
    public String getColorFilterColor() {
        return null;
    }

    @Override
    public String getId() {
        // Both 0 and -1 mean no stored id and map to "-1"; any other value becomes its decimal
        // text, e.g. 42 gives "42".
        if (id == 0 || id == -1)
            return "-1";
        return String.valueOf(id);
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBudgetPercent() {
        return budgetPercent;
    }

    public void setBudgetPercent(String budgetPercent) {
        this.budgetPercent = budgetPercent;
    }

    public double getRemainingBudget() {
        return remainingBudget;
    }

    public void setRemainingBudget(double remainingBudget) {
        this.remainingBudget = remainingBudget;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public long getAccountBookSysId() {
        return accountBookSysId;
    }

    public void setAccountBookSysId(long accountBookSysId) {
        this.accountBookSysId = accountBookSysId;
    }

    public boolean isHaveRecord() {
        return haveRecord;
    }

    public void setHaveRecord(boolean haveRecord) {
        this.haveRecord = haveRecord;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getRemainingBudgetSymbol() {
        return remainingBudgetSymbol;
    }

    public void setRemainingBudgetSymbol(String remainingBudgetSymbol) {
        this.remainingBudgetSymbol = remainingBudgetSymbol;
    }

    public boolean isBudgetSwitch() {
        return budgetSwitch;
    }

    public void setBudgetSwitch(boolean budgetSwitch) {
        this.budgetSwitch = budgetSwitch;
    }

    public void setBudgets(BillAccountBookBudgetsBean budgets) {
        this.budgets = budgets;
    }

    @Override
    public boolean isSelected() {
        // Always false for this class, whatever the choose field holds.
        return false;
    }

    public BillAccountBookBean() {
    }

    /**
     * The long budget widens into the double field; id stays -1 and budgets stays null.
     */
    public BillAccountBookBean(long budget, String budgetType, String logo, String name) {
        this.budget = budget;
        this.budgetType = budgetType;
        this.logo = logo;
        this.name = name;
    }

    @Override
    public int getItemType() {
        return TYPE_CONTENT;
    }

    /**
     * flags 填写元素说明
     * Parcelable.CONTENTS_FILE_DESCRIPTOR
     * Parcelable.PARCELABLE_WRITE_RETURN_VALUE
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in declaration order, and the Parcel constructor reads them back in
        // exactly this sequence and with the same types. Any reorder or insertion on one side
        // shifts every later read. budgets is not written, so a copy rebuilt from a parcel has it
        // null.
        dest.writeLong(this.accountBookSysId);
        dest.writeDouble(this.budget);
        dest.writeString(this.budgetType);
        dest.writeLong(this.id);
        dest.writeString(this.logo);
        dest.writeString(this.logoUrl);
        dest.writeString(this.name);
        dest.writeString(this.budgetPercent);
        dest.writeDouble(this.remainingBudget);
        dest.writeString(this.remainingBudgetSymbol);
        // Each boolean travels as one byte, 1 for true and 0 for false, and is read back as true
        // when nonzero.
        dest.writeByte(this.haveRecord ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sort);
        dest.writeByte(this.choose ? (byte) 1 : (byte) 0);
        dest.writeByte(this.budgetSwitch ? (byte) 1 : (byte) 0);

    }

    /**
     * Called from CREATOR; it must mirror writeToParcel field for field.
     */
    protected BillAccountBookBean(Parcel in) {
        this.accountBookSysId = in.readLong();
        this.budget = in.readDouble();
        this.budgetType = in.readString();
        this.id = in.readLong();
        this.logo = in.readString();
        this.logoUrl = in.readString();
        this.name = in.readString();
        this.budgetPercent = in.readString();
        this.remainingBudget = in.readDouble();
        this.remainingBudgetSymbol = in.readString();
        this.haveRecord = in.readByte() != 0;
        this.isDefault = in.readByte() != 0;
        this.sort = in.readInt();
        this.choose = in.readByte() != 0;
        this.budgetSwitch = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild beans from a parcel,
     * and uses newArray for typed arrays.
     */
    public static final Parcelable.Creator<BillAccountBookBean> CREATOR = new Parcelable.Creator<BillAccountBookBean>() {
        @Override
        public BillAccountBookBean createFromParcel(Parcel source) {
            return new BillAccountBookBean(source);
        }

        @Override
        public BillAccountBookBean[] newArray(int size) {
            return new BillAccountBookBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }
}
