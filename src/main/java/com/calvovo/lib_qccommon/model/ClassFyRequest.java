package com.calvovo.lib_qccommon.model;

import com.calvovo.lib_qccommon.impl.NotProGuard;

import java.io.Serializable;

/**
 * One configuration asked for by the classify editor (readConfig): config key, type key and its
 * filter (applet, version).
 */
public class ClassFyRequest implements Serializable, NotProGuard {

    private String configKey;
    private String typeKey;
    private FilterParams filterParams;

    public FilterParams getFilterParams() {
        return filterParams;
    }

    public static class FilterParams implements Serializable, NotProGuard {
        private String appletId;
        private String version;

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
