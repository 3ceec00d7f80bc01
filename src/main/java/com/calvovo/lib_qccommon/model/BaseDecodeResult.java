/*
 * Result of decoding text into one or more app actions: a status code string plus a payload that
 * holds a first match and any further matches. Each match names an app and sub-app, an action such
 * as open, add, query or update, a field map and the text it came from. All three classes
 * implement Serializable, so a result can be passed whole by Java serialization, provided the
 * values in each fieldsMap are serializable too.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BaseDecodeResult implements Serializable, NotProGuard {


    /**
     * Compared only against "success" and "unknown"; any other value, or null, makes both checks
     * false.
     */
    private String code;
    private DecodeAppletData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DecodeAppletData getData() {
        return data;
    }

    public void setData(DecodeAppletData data) {
        this.data = data;
    }

    public boolean isSuccessful(){

        // Calling equals on the literal keeps a null code from throwing.
        return "success".equals(getCode());
    }
    public boolean isUnknown(){

        return "unknown".equals(getCode());
    }

    @Override
    public String toString() {
        return "BaseDecodeResult{" +
                "code='" + code + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DecodeAppletData implements Serializable {
        /**
         * first and others are both null after the no-arg constructor, so readers must check them.
         */
        private DecodeAppletBean first;
        private List<DecodeAppletBean> others;

        public DecodeAppletData() {
        }

        public DecodeAppletData(DecodeAppletBean first, List<DecodeAppletBean> others) {
            this.first = first;
            this.others = others;
        }

        public DecodeAppletBean getFirst() {
            return first;
        }

        public void setFirst(DecodeAppletBean first) {
            this.first = first;
        }

        public List<DecodeAppletBean> getOthers() {
            return others;
        }

        public void setOthers(List<DecodeAppletBean> others) {
            this.others = others;
        }

        @Override
        public String toString() {
            return "DecodeAppletData{" +
                    "first=" + first +
                    ", others=" + others +
                    '}';
        }
    }

    /**
     * The action field is meant to hold one of the four string constants below.
     */
    public static class DecodeAppletBean implements Serializable {
        /**
         * 打开操作
         */
        public static final String OPEN = "open";

        /**
         * 添加数据
         */
        public static final String ADD = "add";
        /**
         * 查询数据
         */
        public static final String QUERY = "query";
        /**
         * 更新数据
         */
        public static final String UPDATE = "update";

        private String appletId;
        private String subAppletId;
        private String appletName;
        private String action;
        /**
         * Values are untyped Objects keyed by field name, so readers must cast each one.
         */
        private Map<String,Object> fieldsMap;
        private String originText;
        /**
         * Defaults to true and neither constructor changes it; only setCanChangeAPP can turn it
         * off.
         */
        private boolean canChangeAPP = true;

        public DecodeAppletBean() {
        }

        public DecodeAppletBean(String appletId, String subAppletId, String appletName, String action, Map<String, Object> fieldsMap, String originText) {
            this.appletId = appletId;
            this.subAppletId = subAppletId;
            this.appletName = appletName;
            this.action = action;
            this.fieldsMap = fieldsMap;
            this.originText = originText;
        }

        public String getAppletId() {
            return appletId;
        }

        public void setAppletId(String appletId) {
            this.appletId = appletId;
        }

        public String getSubAppletId() {
            return subAppletId;
        }

        public void setSubAppletId(String subAppletId) {
            this.subAppletId = subAppletId;
        }

        public String getAppletName() {
            return appletName;
        }

        public void setAppletName(String appletName) {
            this.appletName = appletName;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public Map<String, Object> getFieldsMap() {
            return fieldsMap;
        }

        public void setFieldsMap(Map<String, Object> fieldsMap) {
            this.fieldsMap = fieldsMap;
        }

        public String getOriginText() {
            return originText;
        }

        public void setOriginText(String originText) {
            this.originText = originText;
        }

        public boolean isCanChangeAPP() {
            return canChangeAPP;
        }

        public void setCanChangeAPP(boolean canChangeAPP) {
            this.canChangeAPP = canChangeAPP;
        }

        /**
         * Leaves out originText and canChangeAPP.
         */
        @Override
        public String toString() {
            return "DecodeAppletBean{" +
                    "appletId='" + appletId + '\'' +
                    ", subAppletId='" + subAppletId + '\'' +
                    ", appletName='" + appletName + '\'' +
                    ", action='" + action + '\'' +
                    ", fieldsMap=" + fieldsMap +
                    '}';
        }
    }
}
