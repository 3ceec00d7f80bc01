/*
 * Wraps one page of dictionary rows in a list that stays null until filled. Each DictBean exposes
 * its code, value, remark and url through getters only, so entries cannot be changed through this
 * class.
 */
package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;
import java.util.List;

/**
 * A page of dictionary entries (/base/sys/dict): code, value, a remark and an optional URL.
 */
public class DictListBean implements Serializable, NotProGuard {

    private List<DictBean> rows;

    public List<DictBean> getRows() {
        return rows;
    }

    public static class DictBean implements Serializable, NotProGuard {
        private String dictCode;
        private String dictValue;
        private String remark;
        private String url;

        public String getDictCode() {
            return dictCode;
        }

        public String getDictValue() {
            return dictValue;
        }

        public String getRemark() {
            return remark;
        }

        public String getUrl() {
            return url;
        }
    }
}
