/*
 * Decodes a time-selector result string into numeric schedule fields. The three-argument form
 * returns {start, length, kind}, where kind is 0 for all-day, 1 for section and 2 for point. When
 * the selector is a DefaultAllTypeDialog, it hands all-day and section strings to the two-argument
 * form so that repeat lengths can come from that dialog's delegate. Starts use the packed decimal
 * form DateUtils produces, and lengths are in seconds.
 */
package com.calvovo.lib_qccommon.utils;

import android.text.TextUtils;

import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultAllTypeDialog;
import com.calvovo.ui.dialog.util.TimeSelectUtils;

import java.util.Arrays;
import java.util.Date;

import org.joda.time.DateTime;

public class DialogDelegateSelectUtils {

    public static long[] parse(IDialogDataApi mTimeSelector, String selectedTime) {
        // 考虑时间为空的情况
        long[] siteData = new long[3];
        // A null selector, an empty string, or a year, month or day that parses to 0 all yield {0,
        // 0, 0}.
        if (mTimeSelector == null) {
            return siteData;
        }
        if (TextUtils.isEmpty(selectedTime)) {
            return siteData;
        }
        String yearStr = TimeSelectUtils.getYear(selectedTime);
        String monthStr = TimeSelectUtils.getMonth(selectedTime);
        String dayStr = TimeSelectUtils.getDay(selectedTime);
        int  year= StringUtils.parseInt(yearStr);
        int  month= StringUtils.parseInt(monthStr);
        int day= StringUtils.parseInt(dayStr);
        if (year!= 0 && month!= 0 && day!= 0) {
            if (TimeSelectUtils.isAllDayType(selectedTime)) {
                // Other selectors get an all-day start with zero time digits, year × 10^10 + month
                // × 10^8 + day × 10^6, and a length of 0.
                if (mTimeSelector instanceof DefaultAllTypeDialog) {
                    // Copies the two-element result into the first two slots; the kind slot is set
                    // afterwards.
                    long[] data=parse(selectedTime,((DefaultAllTypeDialog) mTimeSelector).getmDelegate());
                    System.arraycopy(data, 0, siteData, 0, data.length);
                }else{
                    //时分秒设置为0
                    siteData[0] = year * 10000000000L
                            + month * 100000000L
                            + day * 1000000L;
                }
                siteData[2] = 0;
            } else if (TimeSelectUtils.isSectionType(selectedTime)) {
                if (mTimeSelector instanceof DefaultAllTypeDialog) {
                    long[] data=parse(selectedTime,((DefaultAllTypeDialog) mTimeSelector).getmDelegate());
                    System.arraycopy(data, 0, siteData, 0, data.length);
                }else{
                    // The section start is reparsed from yyyy-MM-dd HH:mm; with no start in the
                    // string, slots 0 and 1 stay 0.
                    String startTime = TimeSelectUtils.getStartTimeBySectionType(selectedTime);
                    if (startTime != null) {
                        Date date=DateUtils.parseTime(startTime, "yyyy-MM-dd HH:mm");
                        siteData[0] = DateUtils.transformDate2YYYYMMddHHmm(new DateTime(date));
                        siteData[1] = TimeSelectUtils.getSectionTimeLength(selectedTime);
                    }
                }

                siteData[2] = 1;
            } else   {
                // Any string that is neither all-day nor section is read as a point with no
                // length.
                String timeByPointType = TimeSelectUtils.getTimeByPointType(selectedTime);
                if (timeByPointType != null) {
                    Date date=DateUtils.parseTime(timeByPointType, "yyyy-MM-dd HH:mm");
                    siteData[0] = DateUtils.transformDate2YYYYMMddHHmm(new DateTime(date));
                }
                siteData[2] = 2;
            }
        }
        return siteData;
    }

    /**
     * Returns {start, length}. A repeat all-day length is the repeat end in days, converted to
     * seconds, minus one, so 1 day gives 86399. A repeat section length is dtimes[0] days +
     * dtimes[1] hours + dtimes[2] minutes in seconds, so {0, 1, 30} gives 5400; it stays 0 when
     * dtimes has fewer than three entries. mDelegate is used only in the repeat branches.
     */
    public static long[] parse(String selectedTime,DialogDelegate mDelegate){
        long[] siteData = new long[2];
        if (TimeSelectUtils.isAllDayType(selectedTime)) {

            String timeStr = TimeSelectUtils.getTimeByAllDayType(selectedTime);
            siteData[0] = DateUtils.transformTimeSelectDateToLong(timeStr);
            if (TimeSelectUtils.isRepeat(selectedTime)) {
                LogUtils.d("重复天类型...");
                //表示重复采集状态下的 全天日程
                siteData[1] = mDelegate.getRepeatEndDay() * 24 * 60 * 60 - 1;
            } else {
                siteData[1] = TimeSelectUtils.getAllTimeLength(selectedTime);
            }
        } else if (TimeSelectUtils.isPointType(selectedTime)) {
            //采集点类型
            String timeStr = TimeSelectUtils.getTimeByPointType(selectedTime);
            // Point types carry no length, so slot 1 stays 0.
            siteData[0] = DateUtils.transformTimeSelectToLong(timeStr);
        } else if (TimeSelectUtils.isSectionType(selectedTime)) {
            //采集区间类型
            String timeStr = TimeSelectUtils.getStartTimeBySectionType(selectedTime);
            siteData[0] = DateUtils.transformTimeSelectToLong(timeStr);
            if (TimeSelectUtils.isRepeat(selectedTime)) {
                LogUtils.d("重复时间段类型...");
                //表示重复采集状态下的 时间段日程
                int[] dtimes = mDelegate.getDtimes();
                if (dtimes != null && dtimes.length > 2) {
                    LogUtils.d(Arrays.toString(dtimes));
                    siteData[1] = dtimes[0] * 24 * 60 * 60
                            + dtimes[1] * 60 * 60
                            + dtimes[2] * 60;
                }
            } else {
                siteData[1] = TimeSelectUtils.getSectionTimeLength(selectedTime);
            }
        }
        return siteData;
    }
}
