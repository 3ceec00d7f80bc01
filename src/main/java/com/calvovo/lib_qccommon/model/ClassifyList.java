/*
 * Models a page of task categories: an isLimit flag and a list of ListBean entries, plus a
 * built-in default set of five categories parsed from embedded JSON. Each ListBean is both a data
 * record and a view item: it feeds a multi-type adapter, a picker dialog through ClassesData, and
 * the to-do code through a numeric category id. Entries can nest through subClassifys and carry a
 * ClassifyExtParams with the chosen colour and background. A ListBean crosses components as a
 * Parcel whose layout is fixed by writeToParcel and mirrored by the Parcel constructor, including
 * the nested list and ext params.
 */
package com.calvovo.lib_qccommon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.impl.TodoClassifyIdCtrl;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.ui.dialogfragment.bean.ClassesData;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ClassifyList implements NotProGuard {

    /**
     * classifyId 为-1 表示全部任务，用于展示
     */
    public static final String CLASSIFY_ALL = "-1";

    private int isLimit;//是否超过分类上限
    private List<ListBean> list;//分类列表


    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Printing list calls each ListBean's toString, which shows only five of its fields.
     */
    @Override
    public String toString() {
        return "ClassifyList{" +
                "isLimit=" + isLimit +
                ", list=" + list +
                '}';
    }


    public static List<ListBean> getDefaulClassifyList() {
        Type type = new TypeToken<List<ListBean>>() {
        }.getType();
        // Five entries with grade 0 to 4, classifyType 1 and defaulted false. Their classifyIds
        // are not "-1", so getImageRes maps their classifyIcon values 1001 to 1005 through the
        // icon helper; for example, the first entry's 1002 goes through that mapping.
        String json = "[{\"classifyBgId\":\"20002\",\"classifyColorId\":\"10055\",\"classifyIcon\":1002,\"classifyId\":\"5584463537939418040\",\"classifyName\":\"工作\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"工作\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1002.jpg\",\"id\":\"20002\",\"index\":\"20002_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#A9D7FE\",\"defaultColor\":\"#4A8CF1\",\"id\":\"10055\",\"index\":\"10055_49_3\",\"version\":\"3\"}},\"grade\":0},{\"classifyBgId\":\"20005\",\"classifyColorId\":\"10011\",\"classifyIcon\":1005,\"classifyId\":\"5584463537939418041\",\"classifyName\":\"学习\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"学习\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1005.jpg\",\"id\":\"20005\",\"index\":\"20005_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#A4DFBD\",\"defaultColor\":\"#1BAF59\",\"id\":\"10011\",\"index\":\"10011_49_3\",\"version\":\"3\"}},\"grade\":1},{\"classifyBgId\":\"20001\",\"classifyColorId\":\"10006\",\"classifyIcon\":1001,\"classifyId\":\"5584463537939418042\",\"classifyName\":\"私事\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"私事\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1001.jpg\",\"id\":\"20001\",\"index\":\"20001_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#FCD2B3\",\"defaultColor\":\"#F78D3F\",\"id\":\"10006\",\"index\":\"10006_49_3\",\"version\":\"3\"}},\"grade\":2},{\"classifyBgId\":\"20003\",\"classifyColorId\":\"10001\",\"classifyIcon\":1003,\"classifyId\":\"5584463537939418043\",\"classifyName\":\"健康\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"健康\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1003.jpg\",\"id\":\"20003\",\"index\":\"20003_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#F5AFAF\",\"defaultColor\":\"#E63737\",\"id\":\"10001\",\"index\":\"10001_49_3\",\"version\":\"3\"}},\"grade\":3},{\"classifyBgId\":\"20004\",\"classifyColorId\":\"10052\",\"classifyIcon\":1004,\"classifyId\":\"5584463537939418044\",\"classifyName\":\"娱乐\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"娱乐\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1004.jpg\",\"id\":\"20004\",\"index\":\"20004_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#DFB9ED\",\"defaultColor\":\"#AD50D0\",\"id\":\"10052\",\"index\":\"10052_49_3\",\"version\":\"3\"}},\"grade\":4}]";

        return GsonUtils.getInstance().fromJson(json, type);
    }


    /**
     * Category entry that also serves as an adapter item, a picker row and a source of to-do
     * category ids. Several interface methods below just expose fields under other names: getTitle
     * returns classifyName and getId returns classifyId.
     */
    public static class ListBean implements MultiItemEntity, Parcelable, NotProGuard, TodoClassifyIdCtrl, ClassesData {
        private int classifyIcon;//分类图标编号
        private String classifyId;//分类ID
        private String classifyName;//分类名称
        private int classifyType;//分类类型
        private int grade;//分类等级
        private boolean defaulted;//是否为默认，true-默认 ，false-非默认

        private String classifyBgId;//分类背景ID
        private String classifyColorId;//分类颜色ID
        private long recordCount;
        /**
         * View state carried with the data and written into the Parcel, so a passed entry keeps
         * its selection.
         */
        private boolean isSelected;

        private boolean isFolder;
        /**
         * Public and without accessors, so callers toggle expansion directly; it is still written
         * into the Parcel.
         */
        public boolean isExpand;
        private String folderName;

        /**
         * Child categories of the same type; the Parcel writes and reads them recursively, so a
         * tree of any depth round-trips.
         */
        private List<ListBean> subClassifys;

        private ClassifyExtParams extParams;
        private String todoClassifyFolderId;

        public String getTodoClassifyFolderId() {
            return todoClassifyFolderId;
        }

        public void setTodoClassifyFolderId(String todoClassifyFolderId) {
            this.todoClassifyFolderId = todoClassifyFolderId;
        }

        public List<ListBean> getSubClassifys() {
            return subClassifys;
        }

        public void setSubClassifys(List<ListBean> subClassifys) {
            this.subClassifys = subClassifys;
        }

        @Override
        public boolean isFolder() {
            return isFolder;
        }

        public void setFolder(boolean folder) {
            isFolder = folder;
        }

        public long getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(long recordCount) {
            this.recordCount = recordCount;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isDefaulted() {
            return defaulted;
        }

        public void setDefaulted(boolean defaulted) {
            this.defaulted = defaulted;
        }

        public String getClassifyBgId() {
            return classifyBgId;
        }

        public void setClassifyBgId(String classifyBgId) {
            this.classifyBgId = classifyBgId;
        }

        public String getClassifyColorId() {
            return classifyColorId;
        }

        public void setClassifyColorId(String classifyColorId) {
            this.classifyColorId = classifyColorId;
        }

        public ClassifyExtParams getExtParams() {
            return extParams;
        }

        public void setExtParams(ClassifyExtParams extParams) {
            this.extParams = extParams;
        }

        public int getClassifyIcon() {
            return classifyIcon;
        }

        public void setClassifyIcon(int classifyIcon) {
            this.classifyIcon = classifyIcon;
        }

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

        public int getClassifyType() {
            return classifyType;
        }

        public void setClassifyType(int classifyType) {
            this.classifyType = classifyType;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        @Override
        public String toString() {
            return "ListBean{" +
                    "classifyIcon=" + classifyIcon +
                    ", classifyId='" + classifyId + '\'' +
                    ", classifyName='" + classifyName + '\'' +
                    ", classifyType=" + classifyType +
                    ", grade=" + grade +
                    '}';
        }

        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Converts the string id to a long through StringUtils.parseLong. The default ids, such as
         * 5584463537939418040, have 19 digits and still fit below Long.MAX_VALUE,
         * 9223372036854775807.
         */
        @Override
        public long getDataTodoClassifyId() {
            return StringUtils.parseLong(classifyId);
        }

        @Override
        public String getTitle() {
            return classifyName;
        }

        /**
         * No URL; picker images come from getImageRes instead.
         */
        @Override
        public String getImageUrl() {
            return null;
        }

        @Override
        public String getId() {
            return classifyId;
        }

        @Override
        public boolean isSelected() {
            return isSelected;
        }

        @Override
        public int getImageRes() {
            // Calling equals on the constant keeps this null-safe when classifyId is unset; a null
            // id falls to the mapped branch.
            if (CLASSIFY_ALL.equals(classifyId)){
                return getClassifyIcon();
            }else {
                return ScheduleUtilsNew.getClassifyManagerHomeIcon_V2(getClassifyIcon());
            }
        }

        @Override
        public String getColorFilterColor() {
            // Returns null when extParams or its colour is missing; for the first default entry
            // the result is "#4A8CF1".
            if (extParams!=null && extParams.getColor()!=null){
                return extParams.getColor().getDefaultColor();
            }
            return null;
        }

        public ListBean(){
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel layout of 16 values, with booleans written as bytes 1 or 0; the Parcel
         * constructor must read every value in this same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.classifyIcon);
            dest.writeString(this.classifyId);
            dest.writeString(this.classifyName);
            dest.writeInt(this.classifyType);
            dest.writeInt(this.grade);
            dest.writeByte(this.defaulted ? (byte) 1 : (byte) 0);
            dest.writeString(this.classifyBgId);
            dest.writeString(this.classifyColorId);
            dest.writeLong(this.recordCount);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeString(this.folderName);
            dest.writeByte(this.isFolder ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
            // writeTypedList writes -1 for a null list, which createTypedArrayList reads back as
            // null, so an entry with no children round-trips as null rather than as an empty list.
            dest.writeTypedList(this.subClassifys);
            dest.writeParcelable(this.extParams, flags);
            dest.writeString(this.todoClassifyFolderId);
        }

        protected ListBean(Parcel in) {
            this.classifyIcon = in.readInt();
            this.classifyId = in.readString();
            this.classifyName = in.readString();
            this.classifyType = in.readInt();
            this.grade = in.readInt();
            this.defaulted = in.readByte() != 0;
            this.classifyBgId = in.readString();
            this.classifyColorId = in.readString();
            this.recordCount = in.readLong();
            this.isSelected = in.readByte() != 0;
            this.folderName = in.readString();
            this.isFolder = in.readByte() != 0;
            this.isExpand = in.readByte() != 0;
            // Uses this class's own CREATOR, so each child is rebuilt by the same constructor,
            // recursing one level per nesting depth.
            this.subClassifys = in.createTypedArrayList(CREATOR);
            // ClassifyExtParams's class loader resolves the class name stored by writeParcelable;
            // a null extParams comes back null.
            this.extParams = in.readParcelable(ClassifyExtParams.class.getClassLoader());
            this.todoClassifyFolderId = in.readString();
        }

        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
