/*
 * Deserialized response holding a current-day string and three lists of RecordGuideBean. Each bean
 * is a row for a multi-type list adapter, which asks getItemType whether to draw a title or a
 * content row.
 */
package com.calvovo.lib_qccommon.model.schedule;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordGuideRespond {

    public String currDay;
    /**
     * The three lists are not told apart in this class and stay null when the data lacks them.
     */
    public List<RecordGuideBean> records_1;
    public List<RecordGuideBean> records_2;
    public List<RecordGuideBean> records_3;

    public String getCurrDay() {
        return currDay;
    }

    public void setCurrDay(String currDay) {
        this.currDay = currDay;
    }

    public List<RecordGuideBean> getRecords_1() {
        return records_1;
    }

    public void setRecords_1(List<RecordGuideBean> records_1) {
        this.records_1 = records_1;
    }

    public List<RecordGuideBean> getRecords_2() {
        return records_2;
    }

    public void setRecords_2(List<RecordGuideBean> records_2) {
        this.records_2 = records_2;
    }

    public List<RecordGuideBean> getRecords_3() {
        return records_3;
    }

    public void setRecords_3(List<RecordGuideBean> records_3) {
        this.records_3 = records_3;
    }

    public static class RecordGuideBean implements MultiItemEntity {
        //icon 选项点击开关
        public boolean isSelect = true;
        //区分类型
        public static final int ITEM_TYPE_TITLE = 0;
        public static final int ITEM_TYPE_CONTENT = 1;
        /**
         * Rows default to content; a title row needs itemType set to ITEM_TYPE_TITLE, the value
         * getItemType then reports.
         */
        public int itemType = ITEM_TYPE_CONTENT;

        public String title;
        /**
         * Gson fills subTitle from the JSON key "desc", not "subTitle".
         */
        @SerializedName("desc")
        public String subTitle;
        public String templateId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        /**
         * Reads the mutable field, so changing itemType changes the row type reported on the next
         * call.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

    }
}
