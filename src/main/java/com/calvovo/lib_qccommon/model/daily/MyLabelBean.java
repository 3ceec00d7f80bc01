/*
 * A label or tag entry for list screens, usable by two kinds of adapter through MultiItemEntity
 * and ItemType. The type field marks a normal entry or an "add" entry, and getItemType returns it;
 * itemType always returns 0. Equality covers name, id, link type, summary type and selection, but
 * not the counts or type. MyLabelList is an inner class that groups summary and diary tag lists.
 */
package com.calvovo.lib_qccommon.model.daily;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.library.practicalrecyclerview.ItemType;

import java.io.Serializable;
import java.util.List;

public class MyLabelBean implements Serializable, MultiItemEntity,
        NotProGuard, ItemType {

    private int memoCount;
    private int tagCount;
    private String tagName;
    private String id;
    private String linktype;//1：大总结,2子总结 (日记专用)
    private String summaryType;//1、自定义的 2、系统自带的(日报专用)
    private boolean isSelected;

    /**
     * Starts as DEFAULT_ITEM. Setting ADD_ITEM changes getItemType's result, but not equals or
     * hashCode.
     */
    private int type = DEFAULT_ITEM;//0：正常 1：添加

    /**
     * Possible values of type, and therefore of getItemType: 0 for a normal entry, 1 for an add
     * entry.
     */
    public static final int DEFAULT_ITEM = 0;
    public static final int ADD_ITEM = 1;


    public int getMemoCount() {
        return memoCount;
    }

    public void setMemoCount(int memoCount) {
        this.memoCount = memoCount;
    }

    public int getTagCount() {
        return tagCount;
    }

    public void setTagCount(int tagCount) {
        this.tagCount = tagCount;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getSummaryType() {
        return summaryType;
    }

    public void setSummaryType(String summaryType) {
        this.summaryType = summaryType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getLinktype() {
        return linktype;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves out memoCount, tagCount and type, so two entries differing only in those print
        // the same.
        final StringBuilder sb = new StringBuilder("MyLabelBean{");
        sb.append("tagName='").append(tagName).append('\'');
        sb.append(", id='").append(id).append('\'');
        sb.append(", linktype='").append(linktype).append('\'');
        sb.append(", summaryType='").append(summaryType).append('\'');
        sb.append(", isSelected=").append(isSelected);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyLabelBean that = (MyLabelBean) o;

        if (isSelected != that.isSelected) return false;
        if (tagName != null ? !tagName.equals(that.tagName) : that.tagName != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (linktype != null ? !linktype.equals(that.linktype) : that.linktype != null)
            return false;
        return summaryType != null ? summaryType.equals(that.summaryType) :
                that.summaryType == null;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, which keeps equal objects hashing alike.
        int result = tagName != null ? tagName.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (linktype != null ? linktype.hashCode() : 0);
        result = 31 * result + (summaryType != null ? summaryType.hashCode() : 0);
        result = 31 * result + (isSelected ? 1 : 0);
        return result;
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public int itemType() {
        return 0;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing MyLabelBean, for example
     * outer.new MyLabelList().
     */
    public class MyLabelList implements NotProGuard {
        private List<MyLabelBean> summaryTagList;
        private List<MyLabelBean> diaryTagList;

        public List<MyLabelBean> getSummaryTagList() {
            return summaryTagList;
        }

        public void setSummaryTagList(List<MyLabelBean> summaryTagList) {
            this.summaryTagList = summaryTagList;
        }

        public List<MyLabelBean> getDiaryTagList() {
            return diaryTagList;
        }

        public void setDiaryTagList(List<MyLabelBean> diaryTagList) {
            this.diaryTagList = diaryTagList;
        }

        @Override
        public String toString() {
            // Lists print through List.toString, which calls each MyLabelBean.toString, and null
            // lists print as "null".
            final StringBuilder sb = new StringBuilder("MyLabelList{");
            sb.append("summaryTagList=").append(summaryTagList);
            sb.append(", diaryTagList=").append(diaryTagList);
            sb.append('}');
            return sb.toString();
        }
    }
}
