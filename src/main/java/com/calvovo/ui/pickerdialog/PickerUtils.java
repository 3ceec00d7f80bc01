package com.calvovo.ui.pickerdialog;

/** Texts of picked values. */
public class PickerUtils {

    /**
     * A duration in seconds as its non-zero days, hours and minutes, e.g. 93780 gives
     * "1天2小时3分钟" and 3600 "1小时"; under a minute (and 0) gives "".
     */
    public static String long2StringNonZeroInDayRange(long seconds) {
        long minutes = seconds / 60;
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long mins = minutes % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (mins > 0) {
            sb.append(mins).append("分钟");
        }
        return sb.toString();
    }
}
