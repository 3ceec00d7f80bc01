/*
 * Converts schedule entities into the beans the weekly table view draws, and maps the table's time
 * types back to entity subtype codes. `sort` first updates each entity's remaining cross-day count
 * for the selected date. It then builds one bean per entity through `obtainWeeklyBean` and orders
 * the beans by their underlying entities. `obtainWeeklyBean` decides the displayed start, end,
 * colour, data type and time type from the entity's 14-digit yyyyMMddHHmmss times and its subtype.
 * The remaining helpers convert between epoch milliseconds, digit-only time strings and `Calendar`
 * values.
 */
package com.calvovo.module_week.bean;

import android.graphics.Color;
import android.text.TextUtils;

import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.schedule.MonthScheduleComparator;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.ui.dialog.util.TimeSelectUtils;
import com.calvovo.ui.weeklyviewtable.holder.WeeklyTableViewDataType;
import com.calvovo.ui.weeklyviewtable.holder.WeeklyTableViewTimeType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

public class Helper {


    public static String createRepeatKey(WeeklyScheduleBean bean){
        String key = bean.fromId;
        int year = bean.startTimeCalenda.get(Calendar.YEAR);
        int month = bean.startTimeCalenda.get(Calendar.MONTH)+1;
        int day = bean.startTimeCalenda.get(Calendar.DAY_OF_MONTH);
        long todoTime = 0;
        if(bean.mRaw instanceof ScheduleEntity){
            todoTime = ((ScheduleEntity) bean.mRaw).getTodotime()/1000000;
        }
        return  key+"-"+year+"-"+month+"-"+day+"-"+todoTime+bean.specialtype;
    }

    /**
     * 按照时间排序
     */
    public static List<WeeklyScheduleBean> sort(List<ScheduleEntity> dataList, DateTime cureSelectDateTime){
        List<WeeklyScheduleBean> list = new ArrayList<>();
        if(dataList == null){
            return list;
        }
        HashMap<String, List<WeeklyScheduleBean>> repeatMap = new HashMap<String, List<WeeklyScheduleBean>>();
        for (ScheduleEntity itemData : dataList) {
            // This must run before `obtainWeeklyBean`, which copies the entity's rest cross-day
            // count into the bean.
            ScheduleEntityUtils.updateRestCrossDayCount(itemData, cureSelectDateTime);
            WeeklyScheduleBean bean = obtainWeeklyBean(itemData);
            list.add(bean);
        }
        // The cast is valid because `obtainWeeklyBean` stores the source ScheduleEntity in mRaw.
        Collections.sort(list, (o1, o2) -> {
            ScheduleEntity s1 = (ScheduleEntity) o1.mRaw;
            ScheduleEntity s2 = (ScheduleEntity) o2.mRaw;
            MonthScheduleComparator comparator = new MonthScheduleComparator();
            return comparator.compare(s1, s2);
        });
        return list;
    }

    /**
     * Writes the entity subtype code for the bean's time type. For any other enum value, the
     * entity's existing subtype is left unchanged.
     */
    public static void handleType(WeeklyScheduleBean bean, ScheduleEntity entity) {
        switch (bean.timeType) {
            case ALL_DATA:
                entity.setTodosubtype("ad");
                break;
            case POINT_TIME:
                entity.setTodosubtype("s");
                break;
            case SECTION_TIME:
                entity.setTodosubtype("d");
                break;
        }
    }

    /**
     * Unlike `handleType`, any value other than SECTION_TIME or POINT_TIME maps to "ad".
     */
    public static String formatTimeType(WeeklyTableViewTimeType codeLetter) {
        String value;
        switch (codeLetter){
            case SECTION_TIME:
                value = "d";
                break;
            case POINT_TIME:
                value = "s";
                break;
            case ALL_DATA:
            default:
                value = "ad";
                break;
        }
        return value;
    }


    /**
     * Formats epoch milliseconds with TIME_FORMAT, then strips ':', ' ' and '-' so the result is a
     * bare digit string parsed as a long. On ParseException, value is still the decimal text of
     * the millisecond input, so that number is parsed instead.
     */
    public static long formatEntityTime(long entityTime){
        String value = String.valueOf(entityTime);
        try {
            value = TimeSelectUtils.longToString(entityTime, TimeSelectUtils.TIME_FORMAT);
            value = value.replaceAll(":","");
            value = value.replaceAll(" ","");
            value = value.replaceAll("-","");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return StringUtils.parseLong(value);
    }

    /**
     * A new SimpleDateFormat is built on every call with the default locale. A null millSec throws
     * on unboxing.
     */
    public static String transferLongToDate(String dateFormat, Long millSec) {
        SimpleDateFormat sdf= new SimpleDateFormat(dateFormat);
        Date date= new Date(millSec);
        return sdf.format(date);
    }



    /**
     * Only a string of exactly 14 characters is parsed as yyyyMMddHHmmss; any other length yields
     * the current time. Milliseconds are zeroed so equal digit strings give equal calendars. A
     * non-digit inside a 14-character string throws NumberFormatException.
     */
    protected static Calendar timeStr2Calendar(String time){
        Calendar endtime = null;
        if(time.length() == 14){
            int year = Integer.valueOf(time.substring(0, 4));
            int month = Integer.valueOf(time.substring(4, 6));
            int date = Integer.valueOf(time.substring(6, 8));
            int hourOfDay = Integer.valueOf(time.substring(8, 10));
            int minute = Integer.valueOf(time.substring(10, 12));
            int second = Integer.valueOf(time.substring(12, 14));
            endtime = Calendar.getInstance();
            endtime.set(Calendar.YEAR, year);
            endtime.set(Calendar.MONTH, month - 1);
            endtime.set(Calendar.DATE, date);
            endtime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            endtime.set(Calendar.MINUTE, minute);
            endtime.set(Calendar.SECOND, second);
            endtime.set(Calendar.MILLISECOND,0);
        }else{
            endtime = Calendar.getInstance();
        }
        return endtime;
    }

    /**
     * Wraps epoch milliseconds in a Calendar in the default time zone.
     */
    protected static Calendar timeStemp2Calendar(long time){
        Calendar createCalendar = Calendar.getInstance();
        createCalendar.setTimeInMillis(time);
        return createCalendar;
    }

    /**
     * Fills a bean from one entity. It sets the display start time, then extends it into an end
     * time with a minimum block size. It then derives finish state, colour pair, data type, repeat
     * flag and time type, and finally copies the raw entity and ids.
     */
    public static WeeklyScheduleBean obtainWeeklyBean(ScheduleEntity scheduleEntity) {
        WeeklyScheduleBean scheduleBean = new WeeklyScheduleBean();
        scheduleBean.createCalenda = timeStemp2Calendar(scheduleEntity.getCreatetime());
        scheduleBean.repeatStartTimeCalenda = timeStr2Calendar(String.valueOf(scheduleEntity.getStarttime()));
        scheduleBean.repeatEndTimeCalenda = timeStr2Calendar(String.valueOf(scheduleEntity.getEndtime()));
        if(scheduleEntity instanceof TodoEntity && !scheduleEntity.getTodosubtype().equals("s") && !scheduleEntity.getTodosubtype().equals("d") && !scheduleEntity.getTodosubtype().equals("ad")) {
            // The finish time counts only when it is at least 14 digits long, the size
            // `timeStr2Calendar` parses.
            if(scheduleEntity.getFinishstate()!=0 && scheduleEntity.getFinishtime()>10000000000000L){
                scheduleBean.startTimeCalenda = timeStr2Calendar(String.valueOf(scheduleEntity.getFinishtime()));
                scheduleBean.todoTime = scheduleEntity.getFinishtime();
            }else{
                scheduleBean.startTimeCalenda = Calendar.getInstance();
                scheduleBean.todoTime = Long.parseLong(DateTime.now().toString("yyyyMMddHHmmss"));
            }
        }else{
            long todoTime = scheduleEntity.getTodotime();
            if(scheduleEntity.getCrossDayIndex() > 0 && scheduleEntity.getViewDateTime() > 0){
                todoTime = scheduleEntity.getViewDateTime();
            }
            scheduleBean.todoTime = todoTime;
            scheduleBean.startTimeCalenda = timeStr2Calendar(String.valueOf(todoTime));
        }
        scheduleBean.rawTodoTime = scheduleEntity.getTodotime();

        // validTime % 1000000 keeps its hhmmss digits. Blocks ending at or before 23:30:00 that
        // are shorter than 30 minutes are stretched to 1799 seconds, so they stay visible.
        long duration = ScheduleHelperUtils.getValidDuration(scheduleEntity);
        long lastTime = scheduleEntity.getValidTime()%1000000;
        if(lastTime <= 233000 && duration < 30 * 60){
            duration = 30*60-1;
        }
        //晚于23:30时，从半点开始固定显示半小时
        if(lastTime > 233000){
            scheduleBean.startTimeCalenda.set(Calendar.MINUTE,30);
            scheduleBean.startTimeCalenda.set(Calendar.SECOND,0);
            duration = 30*60-1;
        }
        scheduleBean.endTimeCalenda = Calendar.getInstance();
        scheduleBean.endTimeCalenda.setTime(scheduleBean.startTimeCalenda.getTime());
        scheduleBean.endTimeCalenda.add(Calendar.SECOND,(int) duration);

        // This stores the entity's own duration, not the adjusted display duration used for
        // endTimeCalenda.
        scheduleBean.duration = scheduleEntity.getDuration();
        scheduleBean.rawType = scheduleEntity.getTodosubtype();

        //设置完成信息,如果是完成的，就显示删除遮罩
        int finishState = 0;
        finishState = scheduleEntity.getFinishstate();
        // Any nonzero finish state counts as finished. The delete line needs exactly state 1 plus
        // the user preference.
        scheduleBean.isFinish = (finishState == 0) ? false : true;
        boolean isOpenDeleteLine = UserInfoPref.getInstance().getIsScheduleDeleteLineEnable();
        scheduleBean.deleteLineEnable =  finishState == 1 && isOpenDeleteLine;

        ClassifyList.ListBean listBean = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(scheduleEntity.getTodoclassifyid()));
        String color = null;

        // The colour is stored as "foreground&background". An applet's own colour wins over its
        // classify list colour. For a finished applet, the background keeps the RGB but ANDs the
        // alpha with 0x80, so an opaque colour becomes half transparent. When no colour source is
        // found, backgroud stays null.
        if (scheduleEntity instanceof AppletEntity) {
            AppletEntity appEntity = (AppletEntity) scheduleEntity;
            if (appEntity.getColor() != null) {
                String compressBgColor = "#" + Integer.toHexString(Color.parseColor(appEntity.getColor()) & 0x80ffffff);
                if (scheduleBean.isFinish()) {
                    color = appEntity.getColor() + "&" + compressBgColor;
                }else {
                    color = appEntity.getColor() + "&" + appEntity.getColor();
                }
            }else if(listBean != null && listBean.getExtParams() != null && listBean.getExtParams().getColor() != null){
                if (scheduleBean.isFinish()) {
                    color = listBean.getExtParams().getColor().getCompleteColor() + "&" + listBean.getExtParams().getColor().getCompleteColor();
                }else {
                    color = listBean.getExtParams().getColor().getDefaultColor() + "&" + listBean.getExtParams().getColor().getDefaultColor();
                }
            }
        }else if(listBean != null && listBean.getExtParams() != null && listBean.getExtParams().getColor() != null){
            if (scheduleBean.isFinish()) {
                color = listBean.getExtParams().getColor().getCompleteColor() + "&" + listBean.getExtParams().getColor().getCompleteColor();
            }else {
                color = listBean.getExtParams().getColor().getDefaultColor() + "&" + listBean.getExtParams().getColor().getDefaultColor();
            }
        }
        scheduleBean.backgroud = color;
        WeeklyTableViewDataType dataType = WeeklyTableViewDataType.SCHEDULE;
        // A null specialtype also differs from "0" and so becomes PRACTICAL_FUNCTION.
        if(!TextUtils.equals(scheduleEntity.getSpecialtype(),"0")){
            dataType = WeeklyTableViewDataType.PRACTICAL_FUNCTION;
        }

        // Only a SCHEDULE item with entity type 2 is flagged as repeating.
        if(dataType == WeeklyTableViewDataType.SCHEDULE){
            if(scheduleEntity.getType() == 2){
                scheduleBean.isRepeat = Boolean.TRUE;
            }
        }
        scheduleBean.dataType = dataType;

        WeeklyTableViewTimeType timeType = WeeklyTableViewTimeType.ALL_DATA;
        // 日程的时间类型，t: to-do日程，s: 定点日程，d: 区间日程，ad: 全天日程
        String todoSubType = scheduleEntity.getTodosubtype();
        scheduleBean.restCrossDayCount = scheduleEntity.getRestCrossDayCount();
        // Unknown subtypes keep the ALL_DATA default.
        switch (todoSubType) {
            case "s":
                timeType = WeeklyTableViewTimeType.POINT_TIME;
                break;
            case "d"://这里需要根据是否跨天设置类型
                // A cross-day interval piece is drawn in the all-day row instead of as a time
                // section.
                timeType = scheduleEntity.getCrossDayIndex() > 0 ? WeeklyTableViewTimeType.ALL_DATA : WeeklyTableViewTimeType.SECTION_TIME;
                break;
            case "ad":
            case "t":
                timeType = WeeklyTableViewTimeType.ALL_DATA;
                break;
        }
        scheduleBean.timeType = (scheduleEntity != null && "p1".equalsIgnoreCase(scheduleEntity.getTodotype()) && "t".equalsIgnoreCase(scheduleEntity.getTodosubtype())) ? WeeklyTableViewTimeType.POINT_TIME : timeType;
        scheduleBean.mRaw = scheduleEntity;
        scheduleBean.viewDateTime = scheduleEntity.getViewDateTime();
        scheduleBean.contextText = scheduleEntity.getShorttitle();
        scheduleBean.fromId = scheduleEntity.getFromId();
        scheduleBean.specialtype = scheduleEntity.getSpecialtype();
        return scheduleBean;
    }



}
