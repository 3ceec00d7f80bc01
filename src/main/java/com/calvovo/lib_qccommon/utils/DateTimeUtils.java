package com.calvovo.lib_qccommon.utils;

import com.calvovo.dros.nativepackage.entity.AheadTypeData;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.AheadTimeBean;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.ui.dialog.util.TimeSelectUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DateTimeUtils {

    /**
     * 判断时间是否为本年
     */
    public static boolean isTimeCurrentYear(long time){
        // Compares only the year fields in the default time zone, so the last minute of the
        // previous year returns false even when it is only minutes ago.
        return DateTime.now().getYear() == new DateTime(time).getYear();
    }

    /**
     * 根据时间获取格式化字符串，本年的时间不显示年份
     */
    public static String getFormatedTimeStr(long time){
        //获取本地语言的格式化字符串
        String format;
        // The pattern resource without the year is used for current-year times and the one with
        // the year otherwise; the chosen pattern is passed through UIAdapter.getDateFormat before
        // Joda formats the time.
        if (isTimeCurrentYear(time)){
            format = com.calvovo.library.utils.StringUtils.getString(R.string.common_M_M_yue_H_26_m_m);
        }else {
            format = com.calvovo.library.utils.StringUtils.getString(R.string.common_y_y_y_H_27_m_m);
        }
        //根据语言关系 换成对应的格式化字符串
        format = UIAdapter.getDateFormat(format);
        //目前是用什么样的日期格式
        String transFormat = UIAdapter.getDateFormat(format);
        //返回格式的时间字符串
        return new DateTime(time).toString(transFormat);
    }
    public static String getFormatedTimeStrGang(long time){
        boolean timeCurrentYear = isTimeCurrentYear(time);
        // Slash-separated pattern with weekday (E); the year is dropped for current-year times,
        // and the pattern goes through UIAdapter.getDateFormat before use.
        String str= timeCurrentYear ? "MM/dd E HH:mm" : "yyyy/MM/dd E HH:mm";
        return new DateTime(time).toString(UIAdapter.getDateFormat(UIAdapter.getDateFormat(str)));
    }

    /**
     * The start is in the packed form DateUtils.transformYYYYMMddHHmm2Date reads, and duration is
     * in seconds; the int cast limits duration to about 68 years of seconds.
     */
    public static DateTime getEndTime(long startTime,long duration) {
        DateTime datetime=DateUtils.transformYYYYMMddHHmm2Date(startTime);
        return datetime.plusSeconds((int) duration);
    }

    /**
     * Relative labels apply only inside the current year. Earlier days are checked for a one-day
     * gap (yesterday); later days are checked for today, then for a one-day gap (tomorrow).
     * Anything else falls back to month/day with weekday, and other years always show the year.
     */
    public static String getFormatedTimeStrGang(DateTime dateTime) {
        if (isTimeCurrentYear(dateTime.getMillis())){
            long  mills=dateTime.withTimeAtStartOfDay().getMillis();
            long currentMills=DateTime.now().withTimeAtStartOfDay().getMillis();
            // The split uses start-of-day millis, so the time of day never changes which branch
            // runs.
            if (mills < currentMills){
                if (Math.abs(com.necer.ncalendar.utils.Utils.getIntervalDay(
                        dateTime.withTimeAtStartOfDay(),DateTime.now().withTimeAtStartOfDay()))==1){
                    return BaseApplication.getStr(R.string.matter_yesterday)+" "+dateTime.toString("HH:mm");
                }else {
                    return dateTime.toString("MM/dd E HH:mm");
                }
            } else {
                if (com.necer.ncalendar.utils.Utils.isDatetimeToday(dateTime)){
                    return BaseApplication.getStr(R.string.matter_today)+" "+dateTime.toString("HH:mm");
                }else {
                    if (Math.abs(com.necer.ncalendar.utils.Utils.getIntervalDay(
                            dateTime.withTimeAtStartOfDay(),DateTime.now().withTimeAtStartOfDay()))==1){
                        return BaseApplication.getStr(R.string.matter_tomorrow)+" "+dateTime.toString("HH:mm");
                    }else {
                        return dateTime.toString("MM/dd E HH:mm");
                    }
                }
            }
        }else {
            return dateTime.toString("yyyy/MM/dd E HH:mm");
        }

    }
    /**
     * Date-only pattern; the current-year pattern ends with a trailing space, so callers get
     * month/day, weekday and then a space.
     */
    public static String getFormatedTimeDateStrGang(long time){
        String dateFormat="yyyy/MM/dd E";
        if (isTimeCurrentYear(time)){
            dateFormat="MM/dd E ";
        }
        return new DateTime(time).toString(dateFormat);
    }
    public static String getFormatedTimeDateStrGangV2(DateTime dateTime) {
        return getFormatedTimeDateStrGangV2(dateTime,true);
    }
    /**
     * Follows the same decision tree as getFormatedTimeStrGang(DateTime) but returns only the
     * label or the date; with showRelativeTime false it falls back to getFormatedTimeDateStrGang.
     */
    public static String getFormatedTimeDateStrGangV2(DateTime dateTime,boolean showRelativeTime) {
        if (!showRelativeTime){
            return getFormatedTimeDateStrGang(dateTime.getMillis());
        }
        if (isTimeCurrentYear(dateTime.getMillis())){
            if (dateTime.withTimeAtStartOfDay().isBefore(DateTime.now().withTimeAtStartOfDay())){
                if (Math.abs(com.necer.ncalendar.utils.Utils.getIntervalDay(
                        dateTime.withTimeAtStartOfDay(),DateTime.now().withTimeAtStartOfDay()))==1){
                    return BaseApplication.getStr(R.string.matter_yesterday);
                }else {
                    return dateTime.toString("MM/dd E ");
                }
            } else {
                if (com.necer.ncalendar.utils.Utils.isDatetimeToday(dateTime)){
                    return BaseApplication.getStr(R.string.matter_today);
                }else {
                    if (Math.abs(com.necer.ncalendar.utils.Utils.getIntervalDay(
                            dateTime.withTimeAtStartOfDay(),DateTime.now().withTimeAtStartOfDay()))==1){
                        return BaseApplication.getStr(R.string.matter_tomorrow);
                    }else {
                        return dateTime.toString("MM/dd E ");
                    }
                }
            }
        }else {
            return dateTime.toString("yyyy/MM/dd E");
        }
    }

    public static String getAllDateStr(DateTime dateTime) {
        return getAllDateStr(dateTime,true);
    }
    /**
     * Unlike the Gang variants, the today/tomorrow/yesterday checks here compare start-of-day
     * millis with now ±1 day and have no current-year precondition, so yesterday is still labelled
     * when it lies in the previous year.
     */
    public static String getAllDateStr(DateTime dateTime,boolean isShowRelativeTime) {
        // Without relative labels, only the year test picks the pattern.
        if (!isShowRelativeTime){
            if (DateTime.now().getYear()==dateTime.getYear()){
                return dateTime.toString("MM/dd E");
            }else{
                return dateTime.toString("yyyy/MM/dd E");
            }
        }
        String dateStr = null;
        if (dateTime.withTimeAtStartOfDay().getMillis()==DateTime.now().withTimeAtStartOfDay().getMillis()){
            dateStr= BaseApplication.getStr( R.string.matter_today);
        }else if (dateTime.withTimeAtStartOfDay().getMillis()==DateTime.now().plusDays(1).withTimeAtStartOfDay().getMillis()){
            dateStr= BaseApplication.getStr(R.string.matter_tomorrow);
        }else if (dateTime.withTimeAtStartOfDay().getMillis()==DateTime.now().plusDays(-1).withTimeAtStartOfDay().getMillis()){
            dateStr= BaseApplication.getStr(R.string.matter_yesterday);
        }else {
            if (DateTime.now().getYear()==dateTime.getYear()){
                dateStr=  dateTime.toString("MM/dd E");
            }else{
                dateStr=  dateTime.toString("yyyy/MM/dd E");
            }
        }
        return dateStr;
    }
    /**
     * The label and HH:mm are joined with no separator, unlike getFormatedTimeStrGang(DateTime),
     * which inserts a space.
     */
    public static String getAllDateTimeStr(DateTime dateTime) {
        String dateStr=null;
        if (dateTime.withTimeAtStartOfDay().getMillis()==DateTime.now().withTimeAtStartOfDay().getMillis()){
            dateStr= BaseApplication.getStr( R.string.matter_today)+dateTime.toString("HH:mm");
        }else if (dateTime.withTimeAtStartOfDay().getMillis()==DateTime.now().plusDays(1).withTimeAtStartOfDay().getMillis()){
            dateStr= BaseApplication.getStr(R.string.matter_tomorrow)+dateTime.toString("HH:mm");
        }else if (dateTime.withTimeAtStartOfDay().getMillis()==DateTime.now().plusDays(-1).withTimeAtStartOfDay().getMillis()){
            dateStr= BaseApplication.getStr(R.string.matter_yesterday)+dateTime.toString("HH:mm");
        }else {
            if (DateTime.now().getYear()==dateTime.getYear()){
                dateStr=  dateTime.toString("MM/dd E HH:mm");
            }else{
                dateStr=  dateTime.toString("yyyy/MM/dd E HH:mm");
            }
        }
        return dateStr;
    }

    public static String getDurationDateStr(ScheduleEntity scheduleEntity, boolean showTime) {
        return getDurationDateStr(scheduleEntity,showTime,true);
    }
    /**
     * When showTime is true, this returns the time range from getRepeatDateStr; otherwise it
     * returns date text, start time and end description as 'date start - end', with the relative
     * flag also passed to the end description.
     */
    public static String getDurationDateStr(ScheduleEntity scheduleEntity, boolean showTime,boolean isShowRelativeTime) {
        // Only the else branch uses this value.
        DateTime dateTime= DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
        if (showTime){
            return getRepeatDateStr(scheduleEntity,false);
        }else{
            String startTime= StringUtils.parserYYYYMMDDhhmmssToTime(scheduleEntity.getTodotime());
            String endTime= StringUtils.getEndDurationTimeDesc(scheduleEntity.getTodotime(), scheduleEntity.getDuration(),isShowRelativeTime);
            return String.format("%s %s - %s",getFormatedTimeDateStrGangV2(dateTime,isShowRelativeTime),startTime,endTime);
        }
    }


    /**
     * Days come from TimeUtils.getDaysBetweenFromDuration and are raised to at least 1. A one-day
     * span with times shown becomes 'HH:mm - HH:mm'. Otherwise the result is the first-day label,
     * start time, ' - ', the day-N label and the end time. noShowTime removes both times, so it
     * takes the long form even for one day.
     */
    public static String getRepeatDateStr(ScheduleEntity entity,boolean noShowTime) {
        DateTime dateTime= DateUtils.transformYYYYMMddHHmm2Date(entity.getTodotime());
        long durationSeconds=entity.getDuration();
        int days= com.calvovo.library.utils.TimeUtils.getDaysBetweenFromDuration(durationSeconds);
        if (days<1){
            days=1;
        }
        if (days==1&&!noShowTime){
            return dateTime.toString("HH:mm") +" - "+ dateTime.plusSeconds((int) durationSeconds).toString("HH:mm");
        }
        return BaseApplication.getStr( R.string.common_first_day)+" "+(noShowTime?"":dateTime.toString("HH:mm")) +" - "
                +BaseApplication.getStr( R.string.common_the_day, days) +
                (noShowTime?"":dateTime.plusSeconds((int) durationSeconds).toString("HH:mm"));
    }

    public static String getAllDateStr(long startTime, long duration) {
        return getAllDateStr(startTime,duration,true);
    }
    /**
     * Only spans of more than one day get ' - ' and an end date from getEndTime; shorter spans
     * show the start date alone.
     */
    public static String getAllDateStr(long startTime, long duration,boolean isShowRelativeTime) {
        int days= com.calvovo.library.utils.TimeUtils.getDaysBetweenFromDuration(duration);
        if (days>1){
            return getAllDateStr(
                    DateUtils.transformYYYYMMddHHmm2Date(startTime),isShowRelativeTime)+" - "+ getAllDateStr(getEndTime(startTime,duration),isShowRelativeTime);
        }else{
            return getAllDateStr(
                    DateUtils.transformYYYYMMddHHmm2Date(startTime),isShowRelativeTime);
        }
    }


    public static String getAllDateStr(ScheduleEntity entity) {
      return   getAllDateStr(entity.getTodotime(),entity.getDuration());
    }
    public static String getAllDateStr(ScheduleEntity entity, boolean isShowRelativeTime) {
        return   getAllDateStr(entity.getTodotime(),entity.getDuration(),isShowRelativeTime);
    }

    public static String getAllDateStr(long startTime) {
      return   getAllDateStr(DateUtils.transformYYYYMMddHHmm2Date(startTime));
    }
    public static String getAllDateStr(long startTime,boolean isShowRelativeTime) {
        return   getAllDateStr(DateUtils.transformYYYYMMddHHmm2Date(startTime),isShowRelativeTime);
    }

    /**
     * Like getFormatedTimeDateStrGang but without the weekday; the current-year pattern again
     * keeps a trailing space.
     */
    public static String getFormatedDateStrGang(long millis) {
        String dateFormat="yyyy/MM/dd";
        if (isTimeCurrentYear(millis)){
            dateFormat="MM/dd ";
        }
        return new DateTime(millis).toString(dateFormat);

    }


    /**
     * Builds a '|'-separated summary; null or empty input returns the not-remind label instead.
     */
    public static String generateNoticeTimeStr(List<AheadTypeData> topAheadTypeBeans) {
        if (topAheadTypeBeans == null || topAheadTypeBeans.size() == 0) {
            return BaseApplication.getStr(R.string.common_not_remind);
        }
        StringBuilder noticeStr = new StringBuilder();
        for (AheadTypeData topAheadTypeBean : topAheadTypeBeans) {
            // Offsets are divided by 60 to get minutes; zero gives the on-time label.
            int advanceMinutes = topAheadTypeBean.getOffset()/60;
            if (advanceMinutes == 0) {
                noticeStr.append(BaseApplication.getStr(R.string.editMatter_remindOnTime));
                noticeStr.append("|");
                continue;
            }
            //"提前"只出现一次
            int indexAhead= noticeStr.toString().indexOf(BaseApplication.getStr(R.string.common_early));
            if (indexAhead==-1){
                noticeStr.append(BaseApplication.getStr(R.string.common_early));
            }
            // Whole days take priority and any remainder is dropped: offset 90000 gives 1500
            // minutes, which gives 1 day.
            int day = advanceMinutes / 24 / 60;
            if (day > 0) {
                noticeStr.append(day);
                noticeStr.append(BaseApplication.getStr(R.string.editRepetition_personalized_day));
                noticeStr.append("|");
            } else if (advanceMinutes < 60) {
                noticeStr.append(advanceMinutes);
                noticeStr.append(BaseApplication.getStr(R.string.schedule_minute));
                noticeStr.append("|");
            } else {
                int hour = advanceMinutes / 60;
                int minute = advanceMinutes % 60;
                if (minute != 0) {
                    // For example, 90 minutes gives hour 1 and minute 30, shown as the float 1.5;
                    // whole hours print as an int, so 120 minutes reads 2 rather than 2.0.
                    float advanceHour = hour + minute * 1f / 60;
                    noticeStr.append(advanceHour);
                    noticeStr.append(BaseApplication.getStr(R.string.schedule_hour));
                    noticeStr.append("|");
                } else {
                    noticeStr.append(hour);
                    noticeStr.append(BaseApplication.getStr(R.string.schedule_hour));
                    noticeStr.append("|");
                }
            }
        }
        // Removes the '|' appended after the last entry.
        if (noticeStr.toString().length() > 0) {
            noticeStr.deleteCharAt(noticeStr.toString().length() - 1);
        }
        return noticeStr.toString();
    }

    /**
     * 生成选择日程提醒的选择器
     *
     * @param type 1-整点（0~6小时），2-N分钟（0,5,10...55），0/3/4-单项，其他返回null
     */
    public static List<AheadTimeBean.ScheduleNoticeTypeBean> generateAheadTypeList(int type) {
        // Unknown types leave the list null, so callers get null rather than an empty list.
        List<AheadTimeBean.ScheduleNoticeTypeBean> list = null;
        switch (type) {
            case 0:
                list = new ArrayList<>(1);
                list.add(new AheadTimeBean.ScheduleNoticeTypeBean(type));
                break;
            case 1:
                list = new ArrayList<>();
                // Seven options, 0 to 360 minutes in 60-minute steps; the upper bound is
                // inclusive.
                for (int i = 0; i <=6; i++) {
                    AheadTimeBean.ScheduleNoticeTypeBean bean = new AheadTimeBean.ScheduleNoticeTypeBean(type);
                    bean.setAdvanceMinute(i * 60);
                    list.add(bean);
                }
                break;
            case 2:
                // Twelve options covering 0 to 55 minutes in 5-minute steps.
                int _min_cricle_count = 60 / 5;
                list = new ArrayList<>(_min_cricle_count);
                for (int i = 0; i < _min_cricle_count; i++) {
                    AheadTimeBean.ScheduleNoticeTypeBean bean = new AheadTimeBean.ScheduleNoticeTypeBean(type);
                    bean.setAdvanceMinute(i * 5);
                    list.add(bean);
                }
                break;
            case 3:
            case 4:
                list = new ArrayList<>(1);
                list.add(new AheadTimeBean.ScheduleNoticeTypeBean(type));
                break;
        }
        return list;
    }


    /**
     * 提供半点选择
     *
     * @return
     */
    public static List<AheadTimeBean.ScheduleNoticeTypeBean> generateHalfHourSelector() {
        // Two type-2 options, at 0 and 30 minutes.
        List<AheadTimeBean.ScheduleNoticeTypeBean> list = new ArrayList<>(2);
        for (int i = 0; i < 2; i++) {
            AheadTimeBean.ScheduleNoticeTypeBean bean = new AheadTimeBean.ScheduleNoticeTypeBean(2);
            bean.setAdvanceMinute(i * 30);
            list.add(bean);
        }
        return list;
    }

    /**
     * 格式化重复的采集时间
     *
     * @param entity
     * @return
     */
    public static String formatRepeatSchduleTime(ScheduleEntity entity) {
        if (entity == null) {
            return null;
        }
        DateTime dateTime = null;
        if (entity.getTodotime() == 0 || entity.getTodotime() == -1) {
            dateTime = new DateTime();
        } else {
            dateTime = DateUtils.transformYYYYMMddHHmm2Date(entity.getTodotime());
        }
        String tempDateTimeStr = new DateTime().withTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm");
        String lastChoiceTimeStr = null;
        String curIndexStr = null;
        // Subtype 'ad' encodes start and end dates only, 'd' encodes start and end with minutes,
        // and anything else encodes a single point; duration in seconds becomes millis through a
        // long multiply.
        if ("ad".equalsIgnoreCase(entity.getTodosubtype())) {
            DateTime dateTimePlus = dateTime.plus(entity.getDuration() * 1000L);
            lastChoiceTimeStr =
                    "allDay*"
                            + dateTime.toString("yyyy-MM-dd")
                            + "#"
                            + dateTimePlus.toString("yyyy-MM-dd");
        } else if ("d".equalsIgnoreCase(entity.getTodosubtype())) {
            DateTime dateTimePlus = dateTime.plus(entity.getDuration() * 1000L);
            lastChoiceTimeStr = "section*" + dateTime.toString("yyyy-MM-dd HH:mm")
                    + "#"
                    + dateTimePlus.toString("yyyy-MM-dd HH:mm");
        } else {
            lastChoiceTimeStr = "point*" + dateTime.toString("yyyy-MM-dd HH:mm");
        }
        // The repeat suffix uses today's midnight for both ends, so the whole result is choice +
        // SLIP_TYPE_DATA_ONLY + 'repeat' + SLIP_TYPE_DATA_ONLY + midnight + SLIP_SECTION +
        // midnight.
        curIndexStr = "repeat"
                + TimeSelectUtils.SLIP_TYPE_DATA_ONLY + tempDateTimeStr
                + TimeSelectUtils.SLIP_SECTION+ tempDateTimeStr;
        return lastChoiceTimeStr + TimeSelectUtils.SLIP_TYPE_DATA_ONLY + curIndexStr;
    }

    /**
     * 格式化当前的日程的采集时间
     *
     * @param entity
     * @param mAgenda
     * @return
     */
    public static String formatCurrentScheduleDateTime(ScheduleEntity entity, RepeatEntity mAgenda) {
        if (entity == null) {
            return null;
        }
        try {
            DateTime dateTime = null;
            if (entity.getTodotime() == 0 || entity.getTodotime() == -1) {
                dateTime = new DateTime();
            } else {
                dateTime = DateUtils.transformYYYYMMddHHmm2Date(entity.getTodotime());
            }
            // Type 2 with a repeat entity builds the same choice string as
            // formatRepeatSchduleTime, but the repeat range runs from today's midnight to the
            // repeat entity's end time.
            if (entity.getType() == 2 && mAgenda != null) {
                DateTime baseTime = new DateTime();
                String tempDateTimeStr = baseTime.withTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm");
                DateTime dateEndTime = DateUtils.transformYYYYMMddHHmm2Date(mAgenda.getEndtime());
                String timeEndDateStr = dateEndTime.toString("yyyy-MM-dd HH:mm");
                String lastChoiceTimeStr;
                String curIndexStr;
                if ("ad".equalsIgnoreCase(entity.getTodosubtype())) {
                    DateTime dateTimePlus = dateTime.plus(entity.getDuration() * 1000L);
                    lastChoiceTimeStr = "allDay*" + dateTime.toString("yyyy-MM-dd")
                            + "#" + dateTimePlus.toString("yyyy-MM-dd");
                } else if ("d".equalsIgnoreCase(entity.getTodosubtype())) {
                    DateTime dateTimePlus = dateTime.plus(entity.getDuration() * 1000L);
                    lastChoiceTimeStr = "section*" + dateTime.toString("yyyy-MM-dd HH:mm")
                            + "#" + dateTimePlus.toString("yyyy-MM-dd HH:mm");
                } else {
                    lastChoiceTimeStr = "point*" + dateTime.toString("yyyy-MM-dd HH:mm");

                }
                curIndexStr = "repeat"
                        + TimeSelectUtils.SLIP_TYPE_DATA_ONLY + tempDateTimeStr
                        + TimeSelectUtils.SLIP_SECTION + timeEndDateStr;
                return lastChoiceTimeStr + TimeSelectUtils.SLIP_TYPE_DATA_ONLY + curIndexStr;
            } else if ("ad".equalsIgnoreCase(entity.getTodosubtype())) {
                DateTime dateTimePlus = dateTime.plus(entity.getDuration() * 1000L);
                // An all-day schedule that ends on its start day writes TimeSelectUtils.NONE as
                // the end. For example, 86399 seconds from midnight stays on the same day, while
                // 86400 reaches the next day and is written as a date.
                if (!dateTime.toString("yyyyMMdd").equals(dateTimePlus.toString("yyyyMMdd"))) {

                    return "allDay*" + dateTime.toString("yyyy-MM-dd")
                            + "#" + dateTimePlus.toString("yyyy-MM-dd");
                } else {
                    return "allDay*" + dateTime.toString("yyyy-MM-dd")
                            + "#" + TimeSelectUtils.NONE;
                }
            } else if ("d".equalsIgnoreCase(entity.getTodosubtype())) {
                DateTime dateTimePlus = dateTime.plus(entity.getDuration() * 1000L);
                return "section*" + dateTime.toString("yyyy-MM-dd HH:mm")
                        + "#" + dateTimePlus.toString("yyyy-MM-dd HH:mm");

            } else {
                return "point*" + dateTime.toString("yyyy-MM-dd HH:mm");
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static String getTime(long seconds) {
        //最大60秒钟
        if (seconds < 60) {
            // Under a minute, the minutes field is always 00, so 7 seconds gives 00:07.
            return numFormat(0) + ":" + numFormat(seconds);
        } else if (seconds < 60 * 60) {
            //1小时以内
            long m = seconds / 60;
            seconds = seconds % 60;
            return numFormat(m) + ":" + numFormat(seconds);
        } else if (seconds < 24 * 60 * 60) {
            // From one hour to under a day the result is HH:mm:ss; 3725 gives h = 1, m = 62 % 60 =
            // 2 and s = 5, so 01:02:05.
            long h = seconds / 60 / 60;
            long m = (seconds / 60) % 60;
            return numFormat(h) + ":" + numFormat(m) + ":" + numFormat(seconds % 60);
        } else {
            // A day or more is not formatted and shows as '--'.
            return "--";
        }
    }

    public static String numFormat(long i) {
        // Pads by the length of the decimal text: 7 gives '07', 12 stays '12', and longer values
        // pass through unchanged.
        if (String.valueOf(i).length() < 2) {
            return 0 + "" + i;
        } else {
            return String.valueOf(i);
        }
    }
}
