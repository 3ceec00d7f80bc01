/*
 * Static helpers for the quadrant screen. Two scan schedule lists for repeat entries, one builds
 * the filter options, and one picks the title for the stored filter key.
 */
package com.calvovo.module_schedule.ui.quadrant;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.quadrant.popup.QuadrantPopupBean;

import java.util.ArrayList;
import java.util.List;

public class QuadrantHelper {

    /**
     * Returns true at the first non-null entity whose type is 2; a null or empty list gives false.
     */
    public static boolean hasContainsRepeat(List<ScheduleEntity> data) {
        if (data != null && data.size() != 0) {
            for (ScheduleEntity scheduleEntity : data) {
                if (scheduleEntity != null && scheduleEntity.getType() == 2) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Requires both a finishstate of 1 and a type of 2 on the same entity.
     */
    public static boolean hasContainsFinish(List<ScheduleEntity> data) {
        if (data != null && data.size() != 0) {
            for (ScheduleEntity scheduleEntity : data) {
                if (scheduleEntity != null && scheduleEntity.getFinishstate() == 1 && scheduleEntity.getType() ==2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Six options in a fixed order, each pairing a localized label with a key. The keys are the
     * same strings that getQuadrantFilterTitle matches.
     */
    public static List<QuadrantPopupBean> getQuadrantFilterList(){
        List<QuadrantPopupBean> popupBeans = new ArrayList<>();
        popupBeans.add(new QuadrantPopupBean(BaseApplication.getStr(R.string.matter_all),"all"));
        popupBeans.add(new QuadrantPopupBean(BaseApplication.getStr(R.string.matter_today),"today"));
        popupBeans.add(new QuadrantPopupBean(BaseApplication.getStr(R.string.matter_tomorrow),"tomorrow"));
        popupBeans.add(new QuadrantPopupBean(BaseApplication.getStr(R.string.matter_3days),"three_day"));
        popupBeans.add(new QuadrantPopupBean(BaseApplication.getStr(R.string.matter_thisWeek),"week"));
        popupBeans.add(new QuadrantPopupBean(BaseApplication.getStr(R.string.matter_thisMouth),"month"));

        return popupBeans;
    }

    /**
     * The stored key is compared case-insensitively, so "WEEK" gives the this-week title. "all",
     * null and unknown keys keep the plain quadrant title.
     */
    public static String getQuadrantFilterTitle(){
        String filter = UserInfoPref.getInstance().getQuadrantFilter();
        String title = StringUtils.getString(R.string.fourQuadrant);
        if ("today".equalsIgnoreCase(filter)) {
            title = StringUtils.getString(R.string.fourQuadrant_today);
        } else if ("tomorrow".equalsIgnoreCase(filter)) {
            title = StringUtils.getString(R.string.fourQuadrant_tomorrow);
        } else if ("week".equalsIgnoreCase(filter)) {
            title = StringUtils.getString(R.string.fourQuadrant_thisweek);
        } else if ("month".equalsIgnoreCase(filter)) {
            title = StringUtils.getString(R.string.fourQuadrant_thismonth);
        }else if("three_day".equalsIgnoreCase(filter)){
            title = StringUtils.getString(R.string.fourQuadrant_3days);
        }
        return title;
    }

}
