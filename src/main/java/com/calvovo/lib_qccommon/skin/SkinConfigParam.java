package com.calvovo.lib_qccommon.skin;

/**
 * One configuration asked for in a skin list request.
 */
public class SkinConfigParam {
    public String configKey;
    public String typeKey;
    public FilterParams filterParams;

    public static class FilterParams {
        public String appletId;
        public String version;
    }
}
