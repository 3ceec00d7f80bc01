/*
 * Three list styles for showing apps, with a lookup from a stored ordinal.
 */
package com.calvovo.lib_qccommon.model;

/**
 * <p>
 * describe：应用样式
 * <p>
 **/
public enum AppletStyle {
    //单列表
    SINGLE_LIST,
    //双列表
    DOUBLE_LIST,
    //详细列表
    DETAIL_LIST;


    /**
     * Ordinals 0 and 1 map to their styles; any other value yields SINGLE_LIST.
     */
    public static AppletStyle ordinalToEnum(int ordinal) {
        if (SINGLE_LIST.ordinal() == ordinal) {
            return SINGLE_LIST;
        } else if (DOUBLE_LIST.ordinal() == ordinal) {
            return DOUBLE_LIST;
        }
        return SINGLE_LIST;
    }
}
