package com.calvovo.module_fouces.bean;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.util.List;

/**
 * One background image of the focus screen and the text colour ("#RRGGBB") that reads on it.
 */
public class FoucesBgBean implements NotProGuard {
    private String url;
    private String color;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * The server's list of backgrounds.
     */
    public static class FoucesBgList implements NotProGuard {
        private List<FoucesBgBean> list;

        public List<FoucesBgBean> getList() {
            return list;
        }

        public void setList(List<FoucesBgBean> list) {
            this.list = list;
        }
    }
}
