package com.calvovo.module_schedule.utils;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.util.TimeSelectUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.joda.time.DateTime;

public class AddScheduleUtils {

    public static void onSelectToSchedule(String selectTime, ScheduleEntity scheduleEntity) {
        //默认就是无时间的待办
        int selectYear = StringUtils.parseInt(TimeSelectUtils.getYear(selectTime));
        int selectMonth = StringUtils.parseInt(TimeSelectUtils.getMonth(selectTime));
        int selectDay = StringUtils.parseInt(TimeSelectUtils.getDay(selectTime));
        // A zero from any of the three parsed parts means the string carries no date, so the
        // entity is left exactly as it was.
        if (selectYear == 0
                || selectMonth == 0
                || selectDay == 0) {
            return;
        }

        if (TimeSelectUtils.isAllDayType(selectTime)) {
            scheduleEntity.setTodotype("ad");
            scheduleEntity.setTodosubtype("ad");

            // Packs the date as year, two-digit month and two-digit day followed by six zero
            // digits, giving a 14-digit value at the start of that day.
            long todotime = selectYear * 10000000000L +
                    selectMonth * 100000000L +
                    selectDay * 1000000L;
            scheduleEntity.setTodotime(todotime);

            long duration = TimeSelectUtils.getAllTimeLength(selectTime);
            scheduleEntity.setDuration(duration);
        } else if (TimeSelectUtils.isSectionType(selectTime)) {
            scheduleEntity.setTodotype("d");
            scheduleEntity.setTodosubtype("d");

            long mduration = TimeSelectUtils.getSectionTimeLength(selectTime);
            scheduleEntity.setDuration(mduration);

            String startTime = TimeSelectUtils.getStartTimeBySectionType(selectTime);
            if (startTime != null) {
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm");
                Date date = null;
                try {
                    date = format.parse(startTime);
                    DateTime dateTime = new DateTime(date);
                    long todotime = DateUtils.transformDate2YYYYMMddHHmm(dateTime);
                    scheduleEntity.setTodotime(todotime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            // Point selections set no duration, so any earlier duration on the entity is kept.
            scheduleEntity.setTodotype("s");
            scheduleEntity.setTodosubtype("s");

            String startTime = TimeSelectUtils.getTimeByPointType(selectTime);
            if (startTime != null) {
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm");
                Date date = null;
                try {
                    date = format.parse(startTime);
                    DateTime dateTime = new DateTime(date);
                    long todotime = DateUtils.transformDate2YYYYMMddHHmm(dateTime);
                    scheduleEntity.setTodotime(todotime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void setRepeatToSchedule(DialogDelegate delegate, ScheduleEntity scheduleEntity) {

        // Only repeating selections change anything, and selections that are neither all-day nor
        // section leave the entity untouched.
        if (!delegate.isRepeat()) {
            return;
        }
        String dialogStr = delegate.makeOnShowStr();
        if (TimeSelectUtils.isAllDayType(dialogStr)) {
            if (scheduleEntity != null) {
                // Whole days are converted to seconds minus one, so the span ends on the last
                // second: 3 days gives 3 * 86400 - 1 = 259199.
                long duration = delegate.getRepeatEndDay() * 24 * 60 * 60 - 1;
                scheduleEntity.setDuration(duration);
            }
        } else if (TimeSelectUtils.isSectionType(dialogStr)) {

            if (scheduleEntity != null) {
                //dtimes[1] 为小时 dtimes[2]为分钟
                int[] dtimes = delegate.getDtimes();
                // Needs at least three entries, with dtimes[0] counting days; a null or shorter
                // array leaves duration unchanged.
                if (dtimes != null && dtimes.length > 2) {
                    LogUtils.d(Arrays.toString(dtimes));
                    long len = 0;

                    // Example: {1, 2, 30} gives 86400 + 7200 + 1800 = 95400 seconds.
                    len += 24 * 60 * 60 * dtimes[0];
                    len += 60 * 60 * dtimes[1];
                    len += 60 * dtimes[2];

                    scheduleEntity.setDuration(len);
                }
            }
        }
    }

    public static String toDialogStr(ScheduleEntity scheduleEntity, String tag) {

        if (scheduleEntity == null) {
            return "null" + TimeSelectUtils.SPLIT_REPEAT + tag;
        }

        if (scheduleEntity.getTodotime() == 0) {
            return "null" + TimeSelectUtils.SPLIT_REPEAT + tag;
        }

        try {
            DateTime dateStartTime = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());

            String scheduleType = scheduleEntity.getTodotype();
            // The type is matched case-insensitively here, unlike the exact matches in
            // DayScheduleUtils.
            if ("ad".equalsIgnoreCase(scheduleType)) {
                String startTag;
                String endTag = TimeSelectUtils.NONE;
                // Duration is in seconds and Joda's plus takes milliseconds, hence the factor of
                // 1000. With no positive duration, the end part stays TimeSelectUtils.NONE.
                if (scheduleEntity.getDuration() > 0) {
                    DateTime endDate = dateStartTime.plus(scheduleEntity.getDuration() * 1000L);
                    endTag = endDate.toString("yyyy-MM-dd");
                }
                startTag = dateStartTime.toString("yyyy-MM-dd");

                return TimeSelectUtils.createDefaultAllDayTypeTime(startTag,
                        endTag + TimeSelectUtils.SPLIT_REPEAT + tag);
            } else if ("d".equalsIgnoreCase(scheduleType)) {
                DateTime endDate = dateStartTime.plus(scheduleEntity.getDuration() * 1000L);
                // Builds "section*start#end" with both ends as yyyy-MM-dd HH:mm, the end being
                // start plus duration.
                String tagi = "section" +
                        "*" +
                        dateStartTime.toString("yyyy-MM-dd HH:mm") +
                        "#" +
                        endDate.toString("yyyy-MM-dd HH:mm");
                return tagi + TimeSelectUtils.SPLIT_REPEAT + tag;
            } else {
                String tagi = "point" +
                        "*" +
                        dateStartTime.toString("yyyy-MM-dd HH:mm");
                return tagi + TimeSelectUtils.SPLIT_REPEAT + tag;
            }
        } catch (Exception e) {
            return "null" + TimeSelectUtils.SPLIT_REPEAT + tag;
        }
    }
}
