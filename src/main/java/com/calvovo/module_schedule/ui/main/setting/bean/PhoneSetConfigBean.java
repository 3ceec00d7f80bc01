/*
 * Holds an SMS count plus two lists of selectable options, one of importance levels and one of
 * classifications, and lets the whole tree pass between Android components as a Parcel. Each
 * nested option writes its fields in a fixed order and reads them back in the same order through
 * its protected Parcel constructor, which its CREATOR calls. The outer bean writes both lists as
 * typed lists and rebuilds them with the nested CREATORs. For this to work, write and read order
 * must stay identical in all three classes.
 */
package com.calvovo.module_schedule.ui.main.setting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PhoneSetConfigBean implements Parcelable {
    private int smsCount;


    /**
     * May be null: writeTypedList writes a null list as -1, and createTypedArrayList reads that
     * back as null.
     */
    private List<ImportanceScopesBean> importanceScopes;

    public int getSmsCount() {
        return smsCount;
    }

    public void setSmsCount(int smsCount) {
        this.smsCount = smsCount;
    }

    private List<ClassifyScopesBean> classifyScopes;

    public List<ImportanceScopesBean> getImportanceScopes() {
        return importanceScopes;
    }

    public void setImportanceScopes(List<ImportanceScopesBean> importanceScopes) {
        this.importanceScopes = importanceScopes;
    }

    public List<ClassifyScopesBean> getClassifyScopes() {
        return classifyScopes;
    }

    public void setClassifyScopes(List<ClassifyScopesBean> classifyScopes) {
        this.classifyScopes = classifyScopes;
    }

    /**
     * One classification option: string ids for the option, its icon, color and background, a
     * name, and a selection flag.
     */
    public static class ClassifyScopesBean implements Parcelable {

        private String classifyId;
        private String classifyIcon;
        private String classifyName;
        private boolean isSelect;
        private String classifyColorId;
        private String classifyBgId;

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public String getClassifyIcon() {
            return classifyIcon;
        }

        public void setClassifyIcon(String classifyIcon) {
            this.classifyIcon = classifyIcon;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public boolean isIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getClassifyColorId() {
            return classifyColorId;
        }

        public void setClassifyColorId(String classifyColorId) {
            this.classifyColorId = classifyColorId;
        }

        public String getClassifyBgId() {
            return classifyBgId;
        }

        public void setClassifyBgId(String classifyBgId) {
            this.classifyBgId = classifyBgId;
        }


        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.classifyId);
            dest.writeString(this.classifyIcon);
            dest.writeString(this.classifyName);
            // The boolean is packed into one byte, 1 for true and 0 for false; the reader treats
            // any nonzero byte as true.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeString(this.classifyColorId);
            dest.writeString(this.classifyBgId);
        }

        public ClassifyScopesBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, so any new field must go at
         * the same position in both methods.
         */
        protected ClassifyScopesBean(Parcel in) {
            classifyId = in.readString();
            classifyIcon = in.readString();
            classifyName = in.readString();
            isSelect = in.readByte() != 0;
            classifyColorId = in.readString();
            classifyBgId = in.readString();
        }

        /**
         * Used by the outer bean's createTypedArrayList to rebuild each element of the
         * classification list.
         */
        public static final Creator<ClassifyScopesBean> CREATOR = new Creator<ClassifyScopesBean>() {
            @Override
            public ClassifyScopesBean createFromParcel(Parcel source) {
                return new ClassifyScopesBean(source);
            }

            @Override
            public ClassifyScopesBean[] newArray(int size) {
                return new ClassifyScopesBean[size];
            }
        };
    }


    /**
     * One importance option: an integer level and whether it is selected.
     */
    public static class ImportanceScopesBean implements Parcelable {
        private int importance;
        private boolean isSelect;


        public int getImportance() {
            return importance;
        }

        public void setImportance(int importance) {
            this.importance = importance;
        }

        public boolean isIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int-then-byte order must match the protected constructor below.
            dest.writeInt(this.importance);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        public ImportanceScopesBean() {
        }

        protected ImportanceScopesBean(Parcel in) {
            this.importance = in.readInt();
            this.isSelect = in.readByte() != 0;
        }

        public static final Parcelable.Creator<ImportanceScopesBean> CREATOR = new Parcelable.Creator<ImportanceScopesBean>() {
            @Override
            public ImportanceScopesBean createFromParcel(Parcel source) {
                return new ImportanceScopesBean(source);
            }

            @Override
            public ImportanceScopesBean[] newArray(int size) {
                return new ImportanceScopesBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.smsCount);
        // The importance list is written before the classification list, and the constructor reads
        // them back in that order.
        dest.writeTypedList(this.importanceScopes);
        dest.writeTypedList(this.classifyScopes);
    }

    public PhoneSetConfigBean() {
    }

    /**
     * Each list comes back as a new ArrayList built by the elements' own CREATORs; an empty list
     * is restored as empty.
     */
    protected PhoneSetConfigBean(Parcel in) {
        this.smsCount = in.readInt();
        this.importanceScopes = in.createTypedArrayList(ImportanceScopesBean.CREATOR);
        this.classifyScopes = in.createTypedArrayList(ClassifyScopesBean.CREATOR);
    }

    /**
     * Lets Intents and Bundles recreate this bean from a Parcel.
     */
    public static final Creator<PhoneSetConfigBean> CREATOR = new Creator<PhoneSetConfigBean>() {
        @Override
        public PhoneSetConfigBean createFromParcel(Parcel source) {
            return new PhoneSetConfigBean(source);
        }

        @Override
        public PhoneSetConfigBean[] newArray(int size) {
            return new PhoneSetConfigBean[size];
        }
    };
}
