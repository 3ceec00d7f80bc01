/*
 * Turns ScheduleEntity records into display text and derived times for list rows and subtitles.
 * getViewTitle and getViewRemark pick the wording for each item. Items whose specialtype is in
 * appletIds get fixed labels from string resources; the rest go through getRecordRemark, which
 * joins a type prefix (from getTypeStr and getRepeatTypeStr) with a time, postponement or delay
 * text, subtask progress, and a remark, address or picture count. The time helpers parse the
 * entities' numeric timestamps through DateUtils and Joda-Time to build ranges, day counts and
 * overdue checks. Only resetTodoTime and updateRestCrossDayCount change an entity; setSubTitle
 * changes a TextView, and everything else only reads and returns values.
 */
package com.calvovo.lib_qccommon.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvovo.dros.nativepackage.entity.AheadTypeData;
import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.bean.HabitRemark;
import com.calvovo.lib_qccommon.model.MediaUploadEntity;
import com.calvovo.lib_qccommon.model.habit.HabitExtendData;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.NumberUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class ScheduleEntityUtils {
    /**
     * Separator placed between the repeat kind and the date range in getCacheScheduleSubTitle.
     */
    final static String space = " ";
    /**
     * Being static final, this and the repeat prefix are read once when the class initialises and
     * keep that wording afterwards; schedule prefixes type-1 cached subtitles and repeat prefixes
     * type-2 ones.
     */
    static final String schedule = com.calvovo.library.utils.StringUtils.getString(R.string.common_ri_cheng_28);
    static final String repeat = com.calvovo.library.utils.StringUtils.getString(R.string.common_zhong_fu_29);
    /**
     * Specialtype codes that isApplet treats as applet items, sending them to getAppletViewRemark;
     * List.contains compares with exact string equality, so a padded or zero-prefixed code does
     * not match.
     */
    static List<String> appletIds = Arrays.asList(
            "4", "5", "6", "7", "9", "10", "11", "12", "13", "14",
            "15", "20", "21", "31", "34", "37", "47", "48", "53", "58", "39", "54", "51"
    );

    /**
     * Copies the list into an array and delegates to the varargs overload.
     */
    public static void printlnSchedule(List<ScheduleEntity> list) {
        printlnSchedule(list.toArray(new ScheduleEntity[list.size()]));
    }

    public static void printlnRepeat(RepeatEntity... jrepeat) {
        SchedulePrintlnHelper.printlnRepeat(jrepeat);
    }

    public static void printlnSchedule(ScheduleEntity... jschedule) {
        SchedulePrintlnHelper.printlnSchedule(jschedule);
    }

    public static String getTypeStr(ScheduleEntity jschedule) {
        String type = "";
        if (jschedule != null) {
            if (jschedule.getType() == 2) {
                type = BaseApplication.getStr(R.string.matter_repeat);
            } else if (jschedule.getType() == 1) {
                type = BaseApplication.getStr(R.string.matter_schedule);
            } else if (jschedule.getType() == 3) {
                type = BaseApplication.getStr(R.string.matter_checklist);
            }
            if (jschedule.getType() == 2001
                    || jschedule.getType() == 3001) {
                if (!"t".equals(jschedule.getTodosubtype())) {
                    type = BaseApplication.getStr(R.string.matter_schedule);
                } else {
                    type = BaseApplication.getStr(R.string.matter_checklist);
                }
            }
        }
        return type;
    }

    /**
     * Exact, case-sensitive codes map to labels; any other non-null code, including an empty
     * string, falls through to the personalized label, while a null code yields "".
     */
    public static String getRepeatTypeStr(ScheduleEntity jschedule) {
        if (jschedule == null) {
            return "";
        }
        if (jschedule.getRepeatType() == null) {
            return "";
        }
        if (jschedule.getRepeatType().equals("sp")) {
            return BaseApplication.getStr(R.string.matter_quickCopy);
        } else if (jschedule.getRepeatType().equals("d")) {
            return BaseApplication.getStr(R.string.planPage_everyDay);
        } else if (jschedule.getRepeatType().equals("w")) {
            return BaseApplication.getStr(R.string.planPage_everyWeek);
        } else if (jschedule.getRepeatType().equals("m")) {
            return BaseApplication.getStr(R.string.planPage_everyMonth);
        } else if (jschedule.getRepeatType().equals("Ebbinghaus")) {
            return BaseApplication.getStr(R.string.matter_memoryCurve);
        } else {
            return BaseApplication.getStr(R.string.planPage_personalized);
        }
    }

    /**
     * An empty or null string returns a fresh empty list; otherwise the TypeToken subclass
     * captures List<AheadTypeData> so Gson builds typed items instead of generic maps.
     */
    public static List<AheadTypeData> getAheadTypeList(String advance) {
        if (TextUtils.isEmpty(advance)) {
            return new ArrayList<AheadTypeData>();
        }
        List<AheadTypeData> list;
        Type type = new TypeToken<List<AheadTypeData>>() {
        }.getType();
        list = com.calvovo.library.utils.GsonUtils.getInstance().fromJson(advance, type);
        return list;
    }

    /**
     * Only types 2001 and 3001 count as subtasks; getTypeStr and getRecordRemark use this to
     * choose subtask wording and to skip parent-only details.
     */
    public static boolean isSubTask(ScheduleEntity schEntity) {
        if (schEntity == null) {
            return false;
        }
        if (2001 == schEntity.getType()
                || 3001 == schEntity.getType()) {
            return true;
        }
        return false;
    }

    /**
     * Same JSON-to-list parsing as getAheadTypeList, for picture entries; getRecordRemark counts
     * pictures through ScheduleHelperUtils.getPicInfos instead of this method.
     */
    public static List<MediaUploadEntity> getPicInfos(String pic) {
        List<MediaUploadEntity> list;
        if (TextUtils.isEmpty(pic)) {
            return new ArrayList<MediaUploadEntity>(); // 因为很多地方Picinfo.size(),防止抛出空指针
        } else {
            Type type = new TypeToken<List<MediaUploadEntity>>() {
            }.getType();
            list = com.calvovo.library.utils.GsonUtils.getInstance().fromJson(pic, type);
            return list;
        }
    }


    /**
     * 获取日期与当前相差的天数
     */
    private static int delayDay(ScheduleEntity jschedule) {
        // Midnight today, so the comparison below counts calendar days rather than hours.
        DateTime nowDate = DateTime.now().withTimeAtStartOfDay();

        DateTime todotime = null;
        try {
            if ("d".equalsIgnoreCase(jschedule.getTodosubtype())
                    || "ad".equals(jschedule.getTodosubtype())) {
                todotime = DateUtils.transformYYYYMMddHHmm2Date(jschedule.getTodotime()).plusSeconds((int) jschedule.getDuration()).withTimeAtStartOfDay();
            } else {
                todotime = DateUtils.transformYYYYMMddHHmm2Date(jschedule.getTodotime()).withTimeAtStartOfDay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (todotime != null) {
            long ms = nowDate.getMillis() - todotime.getMillis();
            // Only a reference day before today yields a positive count; today or a future day
            // returns 0.
            if (ms > 0) {
                int days = Days.daysBetween(todotime.toLocalDate(), nowDate.toLocalDate()).getDays();
                if (days > 0) {
                    return days;
                }
            }
        }
        return 0;
    }

    /**
     * Starts from shorttitle and rewrites it only for AppletEntity instances, switching on
     * specialtype.
     */
    public static String getViewTitle(ScheduleEntity jschedule) {
        String title = "";
        if (jschedule == null) {
            return title;
        }
        title = jschedule.getShorttitle();
        if (jschedule instanceof AppletEntity) { // 小程序事项
            AppletEntity item = (AppletEntity) jschedule;
            switch (jschedule.getSpecialtype()) {
                case "13"://倒数日
                    int days = Math.abs(com.calvovo.dros.nativepackage.Utils.diffDate(item.getCountDownTime(), jschedule.getTodotime()));
                    if (days > 0) {
                        // The name part is the title before the last "还有"; without that marker an
                        // empty name is formatted, e.g. "X还有5天" with days 5 becomes the resource
                        // text filled with "X" and 5.
                        int splitIndex = jschedule.getShorttitle().lastIndexOf("还有");
                        if (splitIndex != -1) {
                            String str = jschedule.getShorttitle().substring(0, splitIndex);
                            title = BaseApplication.getStr(R.string.planPage_countdown_displayDaily_title_1, str, days);
                        } else {
                            title = BaseApplication.getStr(R.string.planPage_countdown_displayDaily_title_1, "", days);
                        }
                        break;
                    } else {
                        // A zero-day distance keeps the stored short title.
                        title = jschedule.getShorttitle();
                    }
                    break;
                case "4"://生日
                    // Name is the short title before the last "生日", and age is the number in
                    // viewTitle between that name and the last "岁"; any missing marker makes
                    // substring throw, and the catch keeps the short title unchanged.
                    String content = jschedule.getViewTitle();
                    try {
                        String name = jschedule.getShorttitle().substring(0, jschedule.getShorttitle().lastIndexOf("生日"));
                        int age = NumberUtils.parseInt(content.substring(content.indexOf(name) + name.length(), content.lastIndexOf("岁")));
                        // This local separator shadows the class field and is dropped for an empty
                        // name so the title does not start with a space.
                        String space = com.calvovo.library.utils.StringUtils.spaceOtherLanguage();
                        if (TextUtils.isEmpty(name)) {
                            space = "";
                        }
                        // A positive age uses the age-bearing birthday text; zero or a failed
                        // parse from NumberUtils falls back to the generic birthday wording.
                        title = age > 0 ? name + space + BaseApplication.getStr(R.string.planPage_birthday_title, age) : name + space + BaseApplication.getStr(R.string.android_importantDay_myBirthday_1);
                    } catch (Exception e) {
                        break;
                    }
                    break;
                case "31": //读书
                    // These applet kinds ignore the stored title and always show a fixed resource
                    // label.
                    title = BaseApplication.getStr(R.string.common_applet_title_read_book);
                    break;
                case "37": //日记
                    title = BaseApplication.getStr(R.string.common_applet_title_diary);
                    break;
                case "39": //目标
                case "58":
                    title = BaseApplication.getStr(R.string.common_applet_title_target);
                    break;
                case "51": //卜卦
                    title = BaseApplication.getStr(R.string.common_applet_prophet);
                    break;
                default:
                    title = jschedule.getShorttitle();
                    break;
            }
        }
        return title;
    }

    /**
     * Builds a kind label from specialtype, then optionally "：" plus remark detail; codes not
     * listed add no label, so the result can begin with "：".
     */
    private static String getAppletViewRemark(ScheduleEntity jschedule){
        StringBuilder sb = new StringBuilder();
        switch (jschedule.getSpecialtype()) {
            case "13":  //倒数日
                sb.append(BaseApplication.getStr(R.string.planPage_countdown));
                break;
            case "12": //纪念日
                sb.append(BaseApplication.getStr(R.string.planPage_anniversary));
                break;
            case "4"://生日
                sb.append(BaseApplication.getStr(R.string.planPage_birthday));
                break;
            case "5"://节日
                sb.append(BaseApplication.getStr(R.string.planPage_festival));
                break;
            case "11": //大姨妈
                sb.append(BaseApplication.getStr(R.string.common_applet_aunt));
                break;
            case "9":
            case "48": //还款
                sb.append(BaseApplication.getStr(R.string.common_applet_payback));
                break;
            case "54": //习惯
                sb.append(BaseApplication.getStr(R.string.ios_addwidget_selectPage_habit));
                break;
            case "15": //课程表
                sb.append(BaseApplication.getStr(R.string.common_applet_school_timetable));
                break;
            case "34": //上班
                sb.append(BaseApplication.getStr(R.string.common_applet_work_shift));
                break;
            case "14": //工作日&休息日
                sb.append(BaseApplication.getStr(R.string.common_applet_work_rest));
                break;
            case "51": //卜卦
                sb.append(BaseApplication.getStr(R.string.common_applet_prophet));
                break;
            case "10":// 账单
                sb.append(BaseApplication.getStr(R.string.common_applet_bill));
                break;
            case "31": //读书
                sb.append(BaseApplication.getStr(R.string.common_applet_read_book));
                break;
            case "37"://日记
                sb.append(BaseApplication.getStr(R.string.common_applet_diary));
                break;
            case "47":
            case "6":
            case "7": //闹钟
                sb.append(BaseApplication.getStr(R.string.common_applet_clock));
                break;
            case "39":
            case "58": //目标
                sb.append(BaseApplication.getStr(R.string.common_applet_target_plan));
                break;
            default:
                break;
        }

        if(!TextUtils.isEmpty(jschedule.getRemark()) && !"51".equals(jschedule.getTodotype())){
            sb.append("：");
            // Habit items store JSON in both extendData and remark: the habit time type and a
            // space come first, then day progress is preferred over overall progress; if neither
            // parses, only the label and "：" remain.
            if(jschedule instanceof AppletEntity && "54".equals(jschedule.getSpecialtype())){
                AppletEntity appletEntity = (AppletEntity)jschedule;
                HabitExtendData habitExtendData = com.calvovo.library.utils.GsonUtils.getInstance().fromJson(appletEntity.getExtendData(), HabitExtendData.class);
                if(habitExtendData!=null && habitExtendData.getHabit()!=null){
                    sb.append(HabitBeanUtils.getHabitTimeType(habitExtendData.getHabit()));
                    sb.append(" ");
                }
                // This remark parse goes through the GsonUtils helper in this package, unlike the
                // extendData parse above, which uses the library singleton.
                HabitRemark habitRemark = GsonUtils.fromJson(jschedule.getRemark(), HabitRemark.class);
                if (habitRemark != null) {
                    if (habitRemark.getDayProgress() != null) {
                        sb.append(BaseApplication.getStr(R.string.planPage_habit_thatDay));

                        sb.append(com.calvovo.library.utils.StringUtils.spaceOtherLanguage());
                        sb.append(habitRemark.getDayProgress());
                    } else if (habitRemark.getProgress() != null) {
                        sb.append(habitRemark.getProgress());
                    }
                }
            }else{
                // Non-habit remarks are appended raw, line breaks included, unlike
                // getRecordRemark, which flattens them.
                sb.append(jschedule.getRemark());
            }
        }

        return sb.toString();
    }

    /**
     * Code "99" returns the entity's stored viewRemark, applet codes get the kind label, and
     * everything else gets a record remark with classification and details on but without the
     * subtask time.
     */
    public static String getViewRemark(ScheduleEntity jschedule) {
        if ("99".equals(jschedule.getSpecialtype())) {
            return jschedule.getViewRemark();
        }
        if (isApplet(jschedule)) {
            return getAppletViewRemark(jschedule);
        }

        return getRecordRemark(jschedule, false, true, true);
    }

    /**
     * A null specialtype is simply not contained in the list, so such items go to getRecordRemark.
     */
    private static boolean isApplet(ScheduleEntity jschedule) {
        return appletIds.contains(jschedule.getSpecialtype());
    }

    /**
     * This overload and the next read both subtitle toggles from UserInfoPref on every call; this
     * one always includes the subtask time.
     */
    public static String getRecordRemark(ScheduleEntity jschedule) {
        return getRecordRemark(jschedule, true,UserInfoPref.getInstance().isSubTitleClassifyShow(),
                UserInfoPref.getInstance().isSubTitleDetailShow());
    }

    public static String getRecordRemark(ScheduleEntity jschedule, boolean isDisPlayType) {
        return getRecordRemark(jschedule, isDisPlayType, UserInfoPref.getInstance().isSubTitleClassifyShow(),
                UserInfoPref.getInstance().isSubTitleDetailShow());
    }

    /**
     * Builds the type label in sbStart and the details in sbRemark, then joins them with "：" only
     * when classification is shown and the details are not blank.
     */
    public static String getRecordRemark(ScheduleEntity jschedule, boolean isDisPlayType, boolean isShowClassify, boolean isShowDetail) {
        if (jschedule == null) {
            return "";
        }
        StringBuilder sbRemark = new StringBuilder();
        StringBuilder sbStart = new StringBuilder();
        if (isShowClassify) {
            if (ScheduleEntityUtils.isSubTask(jschedule)) {
                if (jschedule.getType() == 2001) { //子日程
                    sbStart.append(BaseApplication.getStr(R.string.matter_schedule));
                } else {
                    sbStart.append(BaseApplication.getStr(R.string.matter_checklist));
                }
            } else {
                sbStart.append(getTypeStr(jschedule));
            }
            if (isSubTask(jschedule)) { //添加父日程的名称
                // Parent name is the stored recordRemark after its first "："; with no such mark
                // indexOf gives -1, so the whole remark is used.
                String recorName = jschedule.getRecordRemark().substring(jschedule.getRecordRemark().indexOf("：") + 1);
                if (!TextUtils.isEmpty(recorName)) {
                    sbRemark.append(recorName).append(" ");
                }
            }

            if (jschedule.getType() == 2) {
                // Repeat items add their repeat kind, so a daily repeat reads as the repeat label
                // followed by the every-day text.
                sbRemark.append(getRepeatTypeStr(jschedule)).append(" ");
            }
        }

        if (!isShowDetail) { // 是否展示内容收起了
            // With details hidden, the label and classification parts are concatenated with no "："
            // between them.
            return sbStart.append(sbRemark).toString();
        }
        if (isDisPlayType && !TextUtils.isEmpty(getSubTaskShowTime(jschedule))) {
            sbRemark.append(getSubTaskShowTime(jschedule)).append(" ");
        }
        // Postponement and delay texts are mutually exclusive; the postponed branch clears this
        // flag so the delay count is skipped.
        boolean isMatchingPostPone = true;

        if(jschedule.getFinishstate() == 0 && jschedule.getExtendState() == 1
                && jschedule.getExtendStartTime() < jschedule.getTodotime()
                && jschedule.getPostponedDay() > 0){
            int checkDelayDay = com.calvovo.dros.nativepackage.Utils.diffDate(jschedule.getTodotime(),jschedule.getExtendStartTime());
            sbRemark.append(BaseApplication.getStr(R.string.common_schedule_postponed_day,checkDelayDay)).append(" ");
            isMatchingPostPone = false;
        }
        // Only unfinished schedule or repeat items get a delay text, and a delayDay of 0 adds
        // nothing.
        if (isMatchingPostPone && (jschedule.getType() == 2 || jschedule.getType() == 1) && jschedule.getFinishstate() == 0) { // 重复日程 \ 指定时间日程，才有延期概念
            int delayDay = delayDay(jschedule);
            if (delayDay > 0) {
                sbRemark.append(BaseApplication.getStr(R.string.common_schedule_delay_day, delayDay)).append(" ");
            }
        }

        if (!isSubTask(jschedule)) {
            /**
             * 备注：子日程不显示子日程数量、备注、地址、图片
             */
            if (null != jschedule.getSonlist() && jschedule.getSonlist().size() > 0) {
                //查看是否存在子日程
                sbRemark.append(BaseApplication.getStr(R.string.editMatter_subtask));

                // A finished parent reports all subtasks done; an open one counts finished
                // children, e.g. three subtasks with one finished gives "1/3".
                if (jschedule.getFinishstate() != 0) {
                    sbRemark.append(jschedule.getSonlist().size());
                } else {
                    int num = 0;
                    for (ScheduleEntity schedule : jschedule.getSonlist()) {
                        if (schedule.getFinishstate() != 0) {
                            ++num;
                        }
                    }
                    sbRemark.append(num);
                }

                sbRemark.append("/")
                        .append(jschedule.getSonlist().size())
                        .append(" ");
            }

            // Only the first available of remark, address or picture count is shown, and line
            // breaks in the remark become spaces to keep the subtitle on one line.
            if (!TextUtils.isEmpty(jschedule.getRemark())) {
                sbRemark.append(jschedule.getRemark().replaceAll("\\n", " ")).append(" ");
            } else if (!TextUtils.isEmpty(jschedule.getAddress())) {
                sbRemark.append(jschedule.getAddress()).append(" ");
            } else if (ScheduleHelperUtils.getPicInfos(jschedule.getPicinfo()).size() > 0
                    ) { //子日程不用显示
                sbRemark.append(BaseApplication.getStr(R.string.common_schedule_pic, ScheduleHelperUtils.getPicInfos(jschedule.getPicinfo()).size())).append(" ");
            }
        }

        // Blank details return just the label, which is empty when classification is off.
        if (TextUtils.isEmpty(sbRemark.toString().trim())) {
            return sbStart.toString();
        }
        String type;
        if (isShowClassify) {
            // With label "L" and details "D ", this yields "L：D "; without classification sbStart
            // is empty, so only the details remain.
            type = sbRemark.insert(0, "：").insert(0, sbStart).toString();
        } else {
            type = sbRemark.insert(0, sbStart).toString();
        }
        // Debug output pairs the stored recordRemark with the freshly built text.
        LogUtils.d("c:" + jschedule.getRecordRemark());
        LogUtils.d("j:" + type);
        return type;
    }

    /**
     * 获取子任务显示的时间文案
     */
    public static String getSubTaskShowTime(ScheduleEntity jschedule) {
        if ("s".equals(jschedule.getTodosubtype())) {
            return DateTimeUtils.getFormatedTimeDateStrGangV2(DateUtils.transformYYYYMMddHHmm2Date(jschedule.getTodotime())) + " " + StringUtils.parserYYYYMMDDhhmmssToTime(jschedule.getTodotime());
        } else if ("ad".equals(jschedule.getTodosubtype()) && jschedule.getTodotime() > 0) {
            return DateTimeUtils.getAllDateStr(jschedule.getTodotime(), jschedule.getDuration());
        } else if ("d".equals(jschedule.getTodosubtype()) && jschedule.getDuration() > 0) {
            return DateTimeUtils.getDurationDateStr(jschedule, false);
        } else {
            return "";
        }
    }

    /**
     * 获取缓存的日程和子日程显示的副标题文字
     */
    public static String getCacheScheduleSubTitle(ScheduleEntity jschedule) {
        //类型 + 开始时间 + 结束时间

        if ("ad".equals(jschedule.getTodosubtype()) && jschedule.getType() == 1) {
            //全天跨天
            return schedule + DateTimeUtils.getAllDateStr(jschedule.getTodotime(), jschedule.getDuration());
        } else if ("d".equals(jschedule.getTodosubtype()) && jschedule.getType() == 1) {
            //跨天
            return schedule + DateTimeUtils.getDurationDateStr(jschedule, false);
        } else if (jschedule.getType() == 1 && !"p0".equals(jschedule.getTodotype())) { //日程
            return schedule + DateTimeUtils.getAllDateStr(jschedule.getTodotime(), 0L) + " " +
                    StringUtils.parserYYYYMMDDhhmmssToTime(jschedule.getTodotime());
        } else if (jschedule.getType() == 2) { //重复日程
            // Quick-copy repeats show only the prefix and kind, with no date range.
            if ("sp".equals(jschedule.getRepeatType())){
                return repeat + getRepeatTypeStr(jschedule);
            }

            // A forever repeat with a start time shows the start date followed by the long-term
            // label, and this takes precedence over any end time.
            if(jschedule instanceof DateScheduleEntity){
                RepeatEntity repeatEntity = ((DateScheduleEntity) jschedule).getRepeatEntity();
                if(repeatEntity!=null && repeatEntity.isForever() && jschedule.getStarttime()>0){
                    return repeat + getRepeatTypeStr(jschedule) + space + DateTimeUtils.getAllDateStr(DateUtils.transformYYYYMMddHHmm2Date(jschedule.getStarttime()), true) + " - " + BaseApplication.getStr(R.string.repeat_longTerm);
                }
            }

            // Both bounds set gives a start-to-end range; otherwise only the prefix and kind are
            // shown.
            if (jschedule.getStarttime() > 0 && jschedule.getEndtime() > 0) {
                return repeat + getRepeatTypeStr(jschedule) + space + DateTimeUtils.getAllDateStr(DateUtils.transformYYYYMMddHHmm2Date(jschedule.getStarttime()), true) + " - " + DateTimeUtils.getAllDateStr(DateUtils.transformYYYYMMddHHmm2Date(jschedule.getEndtime()), true);
            }

            return repeat + getRepeatTypeStr(jschedule);
        }

        // Everything else, including type 3 and both subtask types, gets the checklist label.
        return BaseApplication.getStr(R.string.matter_checklist);
    }


    /**
     * 获取重复日程的时间
     */
    public static long getRepeatTodoTime(long timeLong) {
        // Combines today's date with an HHmm value, e.g. 930 becomes today at 09:30:00 as a
        // yyyyMMddHHmmss number.
        DateTime dateTime = getRepeatTodoDate(timeLong);
        return Long.parseLong(dateTime.toString("yyyyMMddHHmmss"));
    }

    public static DateTime getRepeatTodoDate(long timeLong) {
        // The input is read as HHmm with no range check; an hour above 23 or a minute above 59
        // makes Joda-Time's withTime throw.
        int hour = (int) (timeLong / 100);
        int min = (int) (timeLong % 100);
        DateTime nowDate = DateTime.now();
        return nowDate.withTime(hour, min, 0, 0);
    }

    /**
     * 获取开始结束的显示时间字符串
     */
    public static String getDurationTimeStr(ScheduleEntity jschedule) {
        DateTime startDate = DateUtils.transformYYYYMMddHHmm2Date(jschedule.getTodotime());

        String beginTime = StringUtils.parserYYYYMMDDhhmmssToTime(jschedule.getTodotime());
        String endTime = StringUtils.getEndDurationTimeDesc(jschedule.getTodotime(), jschedule.getDuration());

        // Repeat items use the repeat range format; all others show the formatted date, start time
        // and end time.
        if (jschedule.getType() == 2) {
            return getRepeatDurationTimeStr(jschedule.getTodotime(), jschedule.getDuration());
        }

        return String.format("%s %s - %s", DateTimeUtils.getFormatedTimeDateStrGangV2(startDate), beginTime, endTime);
    }

    /**
     * 重复日程/跨天日程
     */
    public static String getRepeatDurationTimeStr(long todotime, long duration) {
        // Unsplit form, which always has exactly one element.
        return getRepeatDurationTimeStr(todotime, duration, false)[0];
    }

    public static int getLastDay(long duration) {
        // Whole days in the duration plus one: 0 gives 1, 86400 gives 2, 90000 gives 2.
        return (int) (duration / (24 * 60 * 60)) + 1;
    }

    /**
     * A range within one calendar day becomes "HH:mm - HH:mm" as a single element whatever split
     * is; otherwise the begin time, the interval-day label and the end time come as two elements
     * when split and as one otherwise.
     */
    public static String[] getRepeatDurationTimeStr(long todotime, long duration, boolean split) {
        DateTime startDate = DateUtils.transformYYYYMMddHHmm2Date(todotime);
        String beginTime = StringUtils.parserYYYYMMDDhhmmssToTime(todotime);
        DateTime endDate = startDate.plusSeconds((int) duration);
        // Comparing formatted dates tests calendar-day equality in the DateTime's own zone.
        if (startDate.toString("yyyy-MM-dd").equals(endDate.toString("yyyy-MM-dd"))) {
            if (split) {
                return new String[]{String.format("%s - %s", startDate.toString("HH:mm"), endDate.toString("HH:mm"))};
            } else {
                return new String[]{String.format("%s - %s", startDate.toString("HH:mm"), endDate.toString("HH:mm"))};
            }
        }
        // The day label receives this count plus one.
        int lastDay = com.calvovo.lib_qccommon.utils.DateUtils.daysBetween(endDate.toDate(), startDate.toDate());
        if (split) {
            return new String[]{String.format("%s -", beginTime), String.format("%s %s", BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, lastDay + 1), endDate.toString("HH:mm"))};
        } else {
            return new String[]{String.format("%s - %s %s", beginTime, BaseApplication.getStr(R.string.ui_schedule_repeat_interval_day, lastDay + 1), endDate.toString("HH:mm"))};
        }
    }


    /**
     * 设置副标题
     */
    public static void setSubTitle(ScheduleEntity jschedule, TextView tvSubTitle) {
        // Hides the view when there is no time text, so the row collapses instead of showing a
        // blank line.
        String type = getSubTaskShowTime(jschedule);
        if (TextUtils.isEmpty(type)) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setText(type);
            tvSubTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断是否过期
     */
    public static boolean isOverTime(ScheduleEntity jschedule) {
        if(jschedule==null)
            return false;
        // Null entities, items without a time and finished items are never overdue.
        if (jschedule.getTodotime() <= 0 || jschedule.getFinishstate() != 0) {
            return false;
        }

        if (jschedule.getTodosubtype().equals("ad")) {
            return DateUtils.isOverDay(NumberUtils.parseLong(DateTimeUtils.getEndTime(jschedule.getTodotime(), jschedule.getDuration()).toString("yyyyMMddHHmmss")));
        } else {
            return DateUtils.isOverTime(NumberUtils.parseLong(DateTimeUtils.getEndTime(jschedule.getTodotime(), jschedule.getDuration()).toString("yyyyMMddHHmmss")));
        }
    }

    public static void updateRestCrossDayCount(ScheduleEntity entity, DateTime dateTime) {
        // Only counts above 1 are clamped, and only downward: if daysBetween from viewDateTime to
        // dateTime returns 2, a count of 5 becomes min(3, 5) = 3.
        if (entity.getRestCrossDayCount() > 1) {
            entity.setRestCrossDayCount(Math.min(
                    DateUtils.daysBetween(
                            DateUtils.transformYYYYMMddHHmm2Date(
                                    entity.getViewDateTime()), dateTime) + 1
                    , entity.getRestCrossDayCount()));
        }
    }

    public static void resetTodoTime(ScheduleEntity entity) {
        if (entity instanceof TodoEntity) {
            if (entity.getTodosubtype().equals("s")
                    || entity.getTodosubtype().equals("d")
                    || entity.getTodosubtype().equals("ad")) {
                return;
            }
            if (entity.getFinishstate() != 0 && entity.getFinishtime() > 10000000000000L) {
                entity.setTodotime(entity.getFinishtime());
            } else {
                entity.setTodotime(Long.parseLong(DateTime.now().toString("yyyyMMddHHmmss")));
            }
        }
    }

}
