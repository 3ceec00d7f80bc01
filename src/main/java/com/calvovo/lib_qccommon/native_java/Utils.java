package com.calvovo.lib_qccommon.native_java;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;

public class Utils {
    public static int timeType(ScheduleEntity entity) {
        // The subtype must not be null, since equals is called on it; any code other than "d" or
        // "ad" counts as a fixed time.
        String subType = entity.getTodosubtype();
        if (subType.equals("d")) {
            return SGXScheduleJson.RepeatRuleTimeTypeDuration;
        } else if (subType.equals("ad")) {
            return SGXScheduleJson.RepeatRuleTimeTypeAllDay;
        } else {
            return SGXScheduleJson.RepeatRuleTimeTypeTime;
        }
    }

    /**
     * Maps back to a code, and any number that is not duration or all-day gives "s", so an unknown
     * subtype such as "x" comes back as "s".
     */
    public static String timeTypeStr(int timeType) {
        String str = "";
        if (timeType == SGXScheduleJson.RepeatRuleTimeTypeDuration) {
            str = "d";
        } else if (timeType == SGXScheduleJson.RepeatRuleTimeTypeAllDay) {
            str = "ad";
        } else {
            str = "s";
        }
        return str;
    }
}
