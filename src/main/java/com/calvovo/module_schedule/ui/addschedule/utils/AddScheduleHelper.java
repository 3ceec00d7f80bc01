package com.calvovo.module_schedule.ui.addschedule.utils;

import android.text.TextUtils;

import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.TodoData;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

/**
 * Description:日程编辑通用的类
 */
public class AddScheduleHelper {

    public static void showRepeate(DateScheduleEntity scheduleEntity, RepeatEntity repeatEntity) {
        if (scheduleEntity != null) {
            RepeatEntity entity = scheduleEntity.getRepeatEntity();
            if (entity == null) {
                entity = new RepeatEntity();
            }
            entity.setTodotime(repeatEntity.getTodotime());
            entity.setDuration(repeatEntity.getDuration());
            entity.setTodotype(repeatEntity.getTodotype());
            entity.setTodosubtype(repeatEntity.getTodosubtype());
            entity.setFilterHoliday(repeatEntity.isFilterHoliday());
            entity.setForever(repeatEntity.isForever());
            entity.setRepeatId(repeatEntity.getRepeatId());
            entity.setRepeatType(repeatEntity.getRepeatType());
            entity.setRepeats(repeatEntity.getRepeats());
            entity.setForever(repeatEntity.isForever());
            //设置开始与结束时间
            entity.setStarttime(repeatEntity.getStarttime());
            entity.setEndtime(repeatEntity.getEndtime());


            //重置日程时间为第一个
            scheduleEntity.setStarttime(repeatEntity.getStarttime());
            scheduleEntity.setEndtime(repeatEntity.getEndtime());
            scheduleEntity.setTodotype(repeatEntity.getTodotype());
            scheduleEntity.setTodosubtype(repeatEntity.getTodosubtype());
            if (entity.getRepeats() != null && entity.getRepeats().size() > 0) {
                RepeatEntity.RepeatUnit unit = entity.getRepeats().get(0);
                int hour=(int)(unit.getTodotime()/100);
                int min=(int)(unit.getTodotime()%100);
                scheduleEntity.setTodotime(DateUtils.tranformSystemToSGXDate(new DateTime().withHourOfDay(hour).withMinuteOfHour(min).getMillis()));
            }
            scheduleEntity.setRepeatEntity(entity);

        }
    }

    //复制日程实体，重复设置缺少开始时间时补为当前时间
    public static DateScheduleEntity change2DateScheduleEntity(DateScheduleEntity obj) {
        // Only the ids and the fields set below are carried over; start time, end time and other
        // fields of obj keep the constructor's values. obj must be non-null.
        DateScheduleEntity dateScheduleEntity = new DateScheduleEntity(obj.getSid(), obj.getLocalid());
        dateScheduleEntity.setTitle(obj.getTitle());
        dateScheduleEntity.setShorttitle(obj.getShorttitle());
        dateScheduleEntity.setTodotime(obj.getTodotime());
        dateScheduleEntity.setDuration(obj.getDuration());
        dateScheduleEntity.setTodoclassifyid(obj.getTodoclassifyid());
        dateScheduleEntity.setImportance(obj.getImportance());
        dateScheduleEntity.setTodotype(obj.getTodotype());
        dateScheduleEntity.setTodosubtype(obj.getTodosubtype());
        dateScheduleEntity.setRemark(obj.getRemark());
        dateScheduleEntity.setAheadtype(obj.getAheadtype());
        dateScheduleEntity.setLatertype(obj.getLatertype());
        dateScheduleEntity.setCalltype(obj.getCalltype());

        RepeatEntity repeatEntity = obj.getRepeatEntity();
        // A start time of zero or below counts as unset and is replaced with the current moment,
        // converted by DateUtils.tranformSystemToSGXDate; this writes into the repeat entity
        // obtained from obj before it is attached to the copy.
        if (repeatEntity != null && repeatEntity.getStarttime() <= 0) {
            repeatEntity.setStarttime(DateUtils.tranformSystemToSGXDate(new DateTime().getMillis()));
        }

        dateScheduleEntity.setRepeatEntity(obj.getRepeatEntity());
        dateScheduleEntity.setCreatetime(obj.getCreatetime());
        // Type defaults to 1 and becomes 2, with the repeat type copied as well, whenever obj has
        // a repeat entity.
        dateScheduleEntity.setType(1);

        if (obj.getRepeatEntity() != null) {
            dateScheduleEntity.setType(2);
            dateScheduleEntity.setRepeatType(obj.getRepeatEntity().getRepeatType());
        }

        return dateScheduleEntity;

    }

    //当新设置了日程的结束时间或开始时间时，需要重置repeatEntity
    public static void resetScheduleEntityRepeate(DateScheduleEntity obj) {
        // Schedules without repeat settings are left untouched.
        RepeatEntity repeatEntity = obj.getRepeatEntity();
        if (repeatEntity == null) {
            return;
        }
        List<RepeatEntity.RepeatUnit> list = null;
        // The entity-level time, start and end are copied before the type branches, so they are
        // updated even for repeat types that no branch recognises.
        repeatEntity.setTodotime(obj.getTodotime());
        repeatEntity.setStarttime(obj.getStarttime());
        repeatEntity.setEndtime(obj.getEndtime());
        //sp
        if ("sp".equalsIgnoreCase(repeatEntity.getRepeatType())) {
            list = repeatEntity.getRepeats();
            if (list != null && list.size() > 0) {
                for (RepeatEntity.RepeatUnit unit : list) {
                    unit.setTodotime(obj.getTodotime());
                    unit.setDuration(obj.getDuration());
                }
            }
            //date 每天
        } else if ("d".equalsIgnoreCase(repeatEntity.getRepeatType())) {
            list = repeatEntity.getRepeats();
            if (list != null && list.size() > 0) {
                for (RepeatEntity.RepeatUnit unit : list) {
                    unit.setTodotime(obj.getTodotime());
                    unit.setDuration(obj.getDuration());
                }
            }
            //EBB
        } else if ("Ebbinghaus".equalsIgnoreCase(repeatEntity.getRepeatType())) {
            list = repeatEntity.getRepeats();
            if (list != null && list.size() > 0) {
                for (RepeatEntity.RepeatUnit unit : list) {
                    unit.setTodotime(obj.getTodotime());
                    unit.setDuration(obj.getDuration());
                }
            }
            //week 每周
        } else if ("w".equalsIgnoreCase(repeatEntity.getRepeatType())) {
            list = repeatEntity.getRepeats();
            if (list != null && list.size() > 0) {
                for (RepeatEntity.RepeatUnit unit : list) {
                    unit.setTodotime(obj.getTodotime());
                    unit.setDuration(obj.getDuration());
                }
            }

        } else if ("m".equalsIgnoreCase(repeatEntity.getRepeatType())) {
            list = repeatEntity.getRepeats();
            if (list != null && list.size() > 0) {
                for (RepeatEntity.RepeatUnit unit : list) {
                    // Monthly units keep one map entry per repeat day, where the key encodes the
                    // day and the time and the value holds the duration. The map is rebuilt from
                    // the existing keys using the schedule's new time and duration.
                    Map<Integer, Integer> map = unit.getMonthdays();
                    Map<Integer, Integer> newmap = new HashMap<>();
                    try {
                        Set<Integer> keys = map.keySet();
                        for (int item : keys) {
                            newmap.put(StringUtils.getInteger(item / 10000 + DateUtils.transformYYYYMMddHHmm2Date(obj.getTodotime()).toString("HHmm")),
                                    (int) obj.getDuration());
                            unit.setMonthdays(newmap);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        } else if ("fd".equalsIgnoreCase(repeatEntity.getRepeatType()) ||
                "fw".equalsIgnoreCase(repeatEntity.getRepeatType()) ||
                "fm".equalsIgnoreCase(repeatEntity.getRepeatType())) {
            list = repeatEntity.getRepeats();
            if (list != null && list.size() > 0) {
                for (RepeatEntity.RepeatUnit unit : list) {
                    unit.setTodotime(obj.getTodotime());
                    unit.setDuration(obj.getDuration());
                }
            }
        }


    }

    public static RepeatEntity getRepeatEntity(TodoData todoData) {
        if (todoData == null ||
                TextUtils.isEmpty(todoData.getRepeatType())) {
            return null;
        }
        RepeatEntity repeatEntity = new RepeatEntity();
        List<RepeatEntity.RepeatUnit> list = null;
        //默认为永久，开始时间就是目前时间
        repeatEntity.setStarttime(DateUtils.transformDate2YYYYMMddHHmm(DateTime.now()));
        repeatEntity.setForever(true);//永久重复
        // The type is stored as given, so its case is kept, except for d, which is rewritten
        // below.
        repeatEntity.setRepeatType(todoData.getRepeatType());

        RepeatEntity.RepeatUnit unit = new RepeatEntity.RepeatUnit();

        DateTime currentTime = DateTime.now();
        int year = todoData.getYear() == -1 ? currentTime.getYear() : todoData.getYear();
        int month = todoData.getMonth() == -1 ? currentTime.getMonthOfYear() : todoData.getMonth();
        int day = todoData.getDay() == -1 ? currentTime.getDayOfMonth() : todoData.getDay();
        int hour = todoData.getHour() == -1 ? 0 : todoData.getHour();
        int min = todoData.getMinute() == -1 ? 0 : todoData.getMinute();
        int second = todoData.getSecond() == -1 ? 0 : todoData.getSecond();

        long duration = todoData.getDuration();
        // Only the hour and minute of this DateTime are kept; for example, hour 7 and minute 5
        // give the string 0705 and the long 705. The date parts still matter, because an
        // impossible date such as the 31st of a 30-day month makes the Joda constructor throw.
        unit.setTodotime(StringUtils.getLong(new DateTime(year, month, day, hour, min, second).toString("HHmm")));
        unit.setDuration(duration);

        if ("sp".equalsIgnoreCase(todoData.getRepeatType())) {
            List<Integer> customs = new ArrayList<>();
            String repeatTime = todoData.getRepeatTime();
            // repeatTime must be non-null here, or contains throws NullPointerException. A comma
            // list such as 1,3,5 yields [1, 3, 5], with each piece parsed by
            // StringUtils.getInteger. A single value is added only if RegularUtil.isNumeric
            // accepts it; otherwise the list stays empty.
            if (repeatTime.contains(",")) {
                String[] arr = repeatTime.split(",");
                int length = arr.length;
                for (int i = 0; i < length; i++) {
                    customs.add(StringUtils.getInteger(arr[i]));
                }
            } else {
                if (RegularUtil.isNumeric(repeatTime)) {
                    customs.add(StringUtils.getInteger(repeatTime));
                }
            }
            unit.setCustoms(customs);
            list = new ArrayList<>();
            list.add(unit);
        } else if ("w".equalsIgnoreCase(todoData.getRepeatType())) {
            List<Integer> weekdaysList = new ArrayList<>();
            String repeatTime = todoData.getRepeatTime();//每周的哪几天进行重复
            // Parses the same way as the sp branch, storing the values as weekdays.
            if (repeatTime.contains(",")) {
                String[] daysArr = repeatTime.split(",");
                int length = daysArr.length;
                for (int i = 0; i < length; i++) {
                    weekdaysList.add(StringUtils.getInteger(daysArr[i]));
                }
            } else {
                if (RegularUtil.isNumeric(repeatTime)) {
                    weekdaysList.add(StringUtils.getInteger(repeatTime));
                }
            }
            unit.setWeekdays(weekdaysList);
            list = new ArrayList<>();
            list.add(unit);
        } else if ("m".equalsIgnoreCase(todoData.getRepeatType())) {


            //一个月中的哪几天重复
            Map<Integer, Integer> monthdays = new HashMap<>();
            String repeatTime = todoData.getRepeatTime();
            if (repeatTime.contains(",")) {
                String[] daysArr = repeatTime.split(",");
                for (String day1 : daysArr) {
                    // Each day is stored as day * 10000 with a zero duration, leaving the lower
                    // four digits for an HHmm time; for example, 5,20 gives keys 50000 and 200000.
                    // resetScheduleEntityRepeate later fills in the time and duration.
                    monthdays.put(StringUtils.getInteger(day1) * 10000, 0);//对应的时间和持续时间
                }
            } else {
                if (RegularUtil.isNumeric(repeatTime)) {
                    monthdays.put(StringUtils.getInteger(repeatTime) * 10000, 0);
                }
            }

            unit.setMonthdays(monthdays);
            list = new ArrayList<>();
            list.add(unit);

        } else if ("fd".equalsIgnoreCase(todoData.getRepeatType()) ||
                "fw".equalsIgnoreCase(todoData.getRepeatType()) ||
                "fm".equalsIgnoreCase(todoData.getRepeatType())) {//按周期进行重复
            String repeatTime = todoData.getRepeatTime();//间隔值
            // Interval types need a numeric repeatTime, which is read as the interval value;
            // anything else makes the whole call return null.
            if (!RegularUtil.isNumeric(repeatTime)) {
                return null;
            }
            int ivalue = StringUtils.getInteger(repeatTime);
            unit.setIntervalValue(ivalue);

            if ("fw".equalsIgnoreCase(todoData.getRepeatType())) {
                RepeatEntity.RepeatFrequencyRule repeatFrequencyRule = new RepeatEntity.RepeatFrequencyRule();
                // fw anchors the rule to today's Joda day of week, 1 for Monday through 7 for
                // Sunday. fm uses a rule of type day with today's day of month, and fd gets no
                // rule.
                repeatFrequencyRule.setValue(String.valueOf(DateTime.now().getDayOfWeek()));
                unit.setFrequencyRule(repeatFrequencyRule);
            } else if ("fm".equalsIgnoreCase(todoData.getRepeatType())) {
                RepeatEntity.RepeatFrequencyRule repeatFrequencyRule = new RepeatEntity.RepeatFrequencyRule();
                repeatFrequencyRule.setType("day");
                repeatFrequencyRule.setValue(String.valueOf(DateTime.now().getDayOfMonth()));
                unit.setFrequencyRule(repeatFrequencyRule);
            }
            list = new ArrayList<>();
            list.add(unit);
        } else if ("d".equalsIgnoreCase(todoData.getRepeatType())) {
            // Normalises the stored type to lowercase d, since the match above ignores case.
            repeatEntity.setRepeatType("d");//每天
            list = new ArrayList<>();
            list.add(unit);
        } else {
            return null;
        }
        repeatEntity.setRepeats(list);
        return repeatEntity;
    }

    /**
     * Joins the user's stored classify list into name:id pairs separated by #; for example,
     * entries Work/1 and Home/2 give Work:1#Home:2. Returns an empty string when nothing is stored
     * or the JSON parses to a null or empty list.
     */
    public static String getDefaultClassifyList() {
        StringBuffer sb = new StringBuffer();
        String listJson = UserInfoPref.getInstance().getMineClassifyData();
        if (!TextUtils.isEmpty(listJson)) {
            List<ClassifyList.ListBean> list;
            Type type = new TypeToken<List<ClassifyList.ListBean>>() {
            }.getType();
            list = GsonUtils.getInstance().fromJson(listJson, type);
            if (list != null && list.size() > 0) {
                for (ClassifyList.ListBean item : list) {
                    sb.append(item.getClassifyName());
                    sb.append(":");
                    sb.append(item.getClassifyId());
                    sb.append("#");
                }
                // Drops the trailing #; the list is non-empty at this point, so the buffer always
                // has a character to delete.
                sb.delete(sb.length() - 1, sb.length());//去掉最后的#
                return sb.toString();
            }
        }
        return "";
    }


    /**
     * Maps an app id string to a tracker name. Several ids share one name, such as 1, 2, 3 and 49,
     * which all give matter, and unknown ids give an empty string. A null appId throws
     * NullPointerException, as a switch on a String does.
     */
    public static String getTrackerNameByAppId(String appId) {
        String appName = "";
        switch (appId) {
            case "1":
            case "2":
            case "3":
            case "49":
                appName = "matter";
                break;
            case "12":
                appName = "anniversary";
                break;
            case "4":
                appName = "birthday";
                break;
            case "5":
                appName = "festival";
                break;
            case "13":
                appName = "countdown";
                break;
            case "11":
                appName = "physiological_period";
                break;
            case "33":
                appName = "lifeday";
                break;
            case "45":
                appName = "calculator";
                break;
            case "50":
            case "9990":
            case "9991":
            case "9992":
            case "9993":
                appName = "matter_four_quadrant";
                break;
            case "15":
                appName = "class_schedule";
                break;
            case "30":
                appName = "drink_water";
                break;
            case "42":
                appName = "diet_record";
                break;
            case "35":
                appName = "run";
                break;
            case "14":
                appName = "healthy_rest";
                break;
            case "32":
                appName = "take_medicine";
                break;
            case "6":
            case "7":
            case "47":
                appName = "alarm_clock";
                break;
            case "8":
            case "9":
            case "48":
                appName = "repayment_reminder";
                break;
            case "34":
                appName = "work_table";
                break;
            case "46":
                appName = "perpetual_calendar";
                break;
            case "10":
                appName = "bookkeeping";
                break;
            case "40":
                appName = "my_encyclopedia";
                break;
            case "44":
                appName = "weather";
                break;
            case "36":
                appName = "memorandum";
                break;
            case "31":
                appName = "read";
                break;
            case "41":
                appName = "dressing";
                break;
            case "37":
                appName = "my_diary";
                break;
            case "43":
                appName = "focus";
                break;
            case "39":
                appName = "my_goal";
                break;
            default:
                appName = "";
                break;
        }
        return appName;
    }

    /**
     * Builds display text for a repeat time. ad shows a day count from
     * ScheduleEntityUtils.getLastDay(duration) through a string resource, d shows a start-end
     * range, and any other type shows the HHmm time as HH:mm.
     */
    public static String getRepeatTimeStr(long todotime, long duration, String repeatType) {

        String result = "";
        if ("ad".equalsIgnoreCase(repeatType)) {
            result = BaseApplication.getStr(R.string.ui_duration_day, ScheduleEntityUtils.getLastDay(duration));
        } else if ("d".equalsIgnoreCase(repeatType)) {

            int timeType = (int) (todotime / 100);
            int timeMin = (int) (todotime % 100);
            result = getRepeatDurationTimeStr(DateUtils.tranformSystemToSGXDate(new DateTime().withHourOfDay(timeType).
                    withMinuteOfHour(timeMin).getMillis()), duration);
        } else  {
            int hour = (int) (todotime / 100);
            int min = (int) (todotime % 100);
            StringBuilder sb = new StringBuilder();
            // Pads the hour and minute to two digits, so 905 becomes 09:05.
            sb.append(hour < 10 ? "0" + hour : hour);
            sb.append(":");
            sb.append(min < 10 ? "0" + min : min);
            result = sb.toString();
        }


        return result;
    }

    /**
     * startTime is in the form that DateUtils.transformYYYYMMddHHmm2Date reads, and duration is in
     * seconds, narrowed to int before it is added.
     */
    public static String getRepeatDurationTimeStr(long startTime, long duration) {
        DateTime startDateTime = DateUtils.transformYYYYMMddHHmm2Date(startTime);
        String hourMinStr = StringUtils.parserYYYYMMDDhhmmssToTime(startTime);
        DateTime endTime = startDateTime.plusSeconds((int) duration);
        // When start and end fall on the same calendar date the result is a plain range; for
        // example, 09:30 with a duration of 3600 gives 09:30 - 10:30.
        if (startDateTime.toString("yyyy-MM-dd").equals(endTime.toString("yyyy-MM-dd"))) {
            return String.format("%s - %s", startDateTime.toString("HH:mm"), endTime.toString("HH:mm"));
        } else {
            //跨天
            int days = com.calvovo.lib_qccommon.utils.DateUtils.daysBetween(endTime.toDate(), startDateTime.toDate());
            String start = String.format("%s %s -", BaseApplication.getStr(com.calvovo.lib_qccommon.R.string.ui_schedule_repeat_interval_day, 1), hourMinStr);
            String end = String.format("%s %s", BaseApplication.getStr(com.calvovo.lib_qccommon.R.string.ui_schedule_repeat_interval_day, days + 1), endTime.toString("HH:mm"));

            return start + end;

        }
    }
}
