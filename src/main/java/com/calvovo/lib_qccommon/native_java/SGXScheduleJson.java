package com.calvovo.lib_qccommon.native_java;

import android.text.TextUtils;

import com.calvovo.dros.nativepackage.entity.AheadTypeData;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.MediaUploadEntity;
import com.calvovo.lib_qccommon.utils.GsonUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SGXScheduleJson {
    /**
     * Interval type codes returned by Utils.timeType and written as intervalType: all-day 0, fixed
     * time 1, duration 2.
     */
    public static int RepeatRuleTimeTypeTime = 1;
    public static int RepeatRuleTimeTypeAllDay = 0;
    public static int RepeatRuleTimeTypeDuration = 2;

    public static String replaceJson(ScheduleEntity item) {
        // A null item gives an empty string rather than JSON.
        if (item == null) return "";
        Map<String, Object> map = new HashMap<>();
        map.put("duration", item.getDuration());
        map.put("importance", item.getImportance());
        map.put("intervalType", Utils.timeType(item));
        if (item instanceof DateScheduleEntity) {
            map.put("localId", ((DateScheduleEntity) item).getLocalid());
        }
        map.put("id", item.getFromId());
        map.put("isRemind", item.isRemind());
        if (item instanceof RepeatEntity) {
            map.put("isHolidayFilter", ((RepeatEntity) item).isFilterHoliday());
        }
        map.put("isPhoneRemind", item.isTellphoneOpen());
        map.put("todoClassifyId", item.getTodoclassifyid());
        if (item.getShorttitle() != null) {
            map.put("shortTitle", item.getShorttitle());
        }
        // title falls back to shortTitle when title is null; with both null neither key is
        // written.
        if (item.getTitle() != null) {
            map.put("title", item.getTitle());
        } else {
            if (item.getShorttitle() != null) {
                map.put("title", item.getShorttitle());
            }
        }


        long backuptodotime = item.getBackuptodotime() > 0 ? item.getBackuptodotime() : 0;
        if (backuptodotime > 0) {
            if (Utils.timeType(item) == SGXScheduleJson.RepeatRuleTimeTypeAllDay) {
                // All-day items lose all six time digits, so a value ending 093045 is sent ending
                // 000000.
                map.put("newTodoTime", item.getTodotime() / 1000000 * 1000000);
            } else {
                // Other interval types lose only the seconds, so a value ending 093045 is sent
                // ending 093000.
                map.put("newTodoTime", item.getTodotime() / 100 * 100);
            }
            // The backup time always loses only its seconds, whatever the interval type.
            map.put("todoTime", backuptodotime / 100 * 100);
        } else {
            if (Utils.timeType(item) == SGXScheduleJson.RepeatRuleTimeTypeAllDay) {
                map.put("todoTime", item.getTodotime() / 1000000 * 1000000);
            } else {
                map.put("todoTime", item.getTodotime() / 100 * 100);
            }
        }


        String address = item.getAddress();
        String city = item.getCity();
        String area = item.getArea();
        String lat = item.getLat();
        String lng = item.getLng();
        String province = item.getProvince();
        String remark = item.getRemark();
        String picinfo = item.getPicinfo();
        String aheadtype = item.getAheadtype();
        // Missing location fields and remark are sent as empty strings rather than left out, and
        // country is always empty.
        if (address != null) {
            map.put("address", address);
        } else {
            map.put("address", "");
        }
        if (city != null) {
            map.put("city", city);
        } else {
            map.put("city", "");
        }
        map.put("country", "");
        if (area != null) {
            map.put("district", area);
        } else {
            map.put("district", "");
        }
        if (lat != null) {
            map.put("latitude", lat);
        } else {
            map.put("latitude", "");
        }
        if (lng != null) {
            map.put("longitude", lng);
        } else {
            map.put("longitude", "");
        }
        if (province != null) {
            map.put("province", province);
        } else {
            map.put("province", "");
        }
        if (remark != null) {
            map.put("remark", remark);
        } else {
            map.put("remark", "");
        }
        // Each reminder offset parsed from the aheadtype string becomes an object {offset: n};
        // when nothing parses, an empty aheadType array is sent.
        if (aheadtype != null && ScheduleEntityUtils.getAheadTypeList(aheadtype) != null) {
            List<AheadTypeData> aheadTypeData = ScheduleEntityUtils.getAheadTypeList(aheadtype);
            JsonArray jsonArray = new JsonArray();
            for (AheadTypeData aheadTypeDatum : aheadTypeData) {
                JsonObject json = new JsonObject();
                json.addProperty("offset", aheadTypeDatum.getOffset());
                jsonArray.add(json);
            }
            map.put("aheadType", jsonArray);
        } else {
            JsonArray jsonArray = new JsonArray();
            JsonObject json = new JsonObject();
            json.addProperty("offset", 0);
            map.put("aheadType", jsonArray);
        }
        // Each picture becomes an attachment with mediaType "0" and its URL; with no pictures an
        // empty attachments array is sent.
        if (picinfo != null && ScheduleEntityUtils.getPicInfos(picinfo) != null) {
            List<MediaUploadEntity> picInfos = ScheduleEntityUtils.getPicInfos(picinfo);
            JsonArray jsonArray = new JsonArray();
            for (MediaUploadEntity mediaUploadEntity : picInfos) {
                JsonObject json = new JsonObject();
                json.addProperty("mediaType", "0");
                json.addProperty("url", mediaUploadEntity.getUrl());
                jsonArray.add(json);
            }
            map.put("attachments", jsonArray);
        } else {
            JsonArray jsonArray = new JsonArray();
            map.put("attachments", jsonArray);
        }
        JsonArray jsonArray = null;
        // sonAddList is written only when children exist. Each child goes through appendTask as
        // new, so no child id is sent and untitled children are left out.
        if (item.getSonlist() == null || item.getSonlist().isEmpty()) {

        } else {
            jsonArray = new JsonArray();
            List<ScheduleEntity> sonList = item.getSonlist();
            for (ScheduleEntity task : sonList) {
                appendTask(task, true, jsonArray);
            }
            map.put("sonAddList", jsonArray);
        }
        return GsonUtils.toJson(map);
    }


    /**
     * Appends one child task to jsonArray, skipping a task whose title is null or empty.
     */
    private static void appendTask(ScheduleEntity task, boolean isNew, JsonArray jsonArray) {
        if (TextUtils.isEmpty(task.getTitle())) {
            return;
        }
        // The seconds are dropped, so a time ending 093045 is sent ending 093000.
        long todotime = task.getTodotime() / 100 * 100;
        JsonObject json = new JsonObject();
        if (task instanceof DateScheduleEntity) {
            long localid = ((DateScheduleEntity) task).getLocalid();
            json.addProperty("localId", localid);

        }
        json.addProperty("grade", task.getTodosort());
        json.addProperty("todoTime", todotime);
        json.addProperty("title", task.getTitle());
        if (todotime != 0) {
            json.addProperty("intervalType", Utils.timeType(task));
            if (Utils.timeType(task) == SGXScheduleJson.RepeatRuleTimeTypeDuration) {
                json.addProperty("duration", task.getDuration());
            }
        }
        // Only existing tasks carry their server id; new tasks omit it.
        if (!isNew) {
            json.addProperty("id", task.getFromId());
        }
        jsonArray.add(json);


    }

    /**
     * Returns {"records": [...]} with one object per schedule, in list order. Each item is changed
     * in place first: positive starttime and endtime become the first and last second of their
     * days.
     */
    public static String addJson(List<ScheduleEntity> list) {

        JsonObject rootJsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        rootJsonObject.add("records", jsonArray);
        for (ScheduleEntity item : list) {
            item.setStarttime(DRLDateUtil.startOfTodotime(item.getStarttime()));
            item.setEndtime(DRLDateUtil.endOfTodotime(item.getEndtime()));
            JsonObject json = new JsonObject();
            json.addProperty("duration", item.getDuration());
            json.addProperty("importance", item.getImportance());
            if (item instanceof RepeatEntity) {
                json.addProperty("isHolidayFilter", ((RepeatEntity) item).isFilterHoliday());
            }
            json.addProperty("todoClassifyId", item.getTodoclassifyid());
            // Each record and each rule object gets its own localId from
            // IdManagerService.selectByParam.
            json.addProperty("localId", IdManagerService.selectByParam());
            if (item.getShorttitle() != null) {
                json.addProperty("shortTitle", item.getShorttitle());
            }
            if (item.getTitle() != null) {
                json.addProperty("title", item.getTitle());
            }


            String todotype = item.getTodotype();
            if (todotype.equals("t")) {
                json.addProperty("todoType", item.getTodotype());
            } else {

                addRepeat(json, item);
                JsonArray array = new JsonArray();
                json.add("ruleLocalIds", array);
                JsonObject json1 = new JsonObject();
                array.add(json1);

                json1.addProperty("startDateTime", item.getStarttime() > 0 ? item.getStarttime() : DRLDateUtil.startOfTodotime(item.getTodotime()));
                json1.addProperty("endDateTime", item.getEndtime() > 0 ? item.getEndtime() : DRLDateUtil.endOfTodotime(item.getTodotime()));
                json1.addProperty("localId", IdManagerService.selectByParam());
                if (Utils.timeType(item) == SGXScheduleJson.RepeatRuleTimeTypeAllDay) {
                    json.addProperty("todoTime", item.getTodotime() / 1000000 * 1000000);
                } else {
                    json.addProperty("todoTime", item.getTodotime() / 100 * 100);
                }
                json.addProperty("intervalType", Utils.timeType(item));
                json.addProperty("todoType", item.getTodotype());
            }


            // Offsets here come from getAheadTypeList, not from parsing the aheadtype string as
            // replaceJson does; null gives an empty array.
            if (item.getAheadTypeList() != null) {
                JsonArray array = new JsonArray();
                for (AheadTypeData entity : item.getAheadTypeList()) {
                    JsonObject json1 = new JsonObject();
                    json1.addProperty("offset", entity.getOffset());
                    array.add(json1);
                }
                json.add("aheadType", array);
            } else {
                JsonArray array = new JsonArray();
                json.add("aheadType", array);
            }

            if (item.getRemark() != null) {
                json.addProperty("remark", item.getRemark());
            }
            jsonArray.add(json);
        }
        return rootJsonObject.toString();

    }


    /**
     * 添加具体的重复项
     */
    static void addRepeat(JsonObject json, ScheduleEntity item) {
        // Only RepeatEntity items carry repeat rules; any other item leaves json untouched.
        RepeatEntity item2 = null;
        if (item instanceof RepeatEntity) {
            item2 = (RepeatEntity) item;
        }
        if (item2 == null) {
            return;
        }

        String repeatTypeStr = item2.getRepeatType();
        // maxRepeatCount limits which interval values go into repeatValue at the end: weekly keeps
        // values up to 7, monthly up to 32, and other types up to 99999999.
        int maxRepeatCount = 99999999;//最大时间值
        String type = "";
        String value = "";
        // type and value come from the first unit whose frequency rule has a non-null type and
        // stay empty if none has one; value is a comma list parsed per repeat type below.
        if (item2.getRepeats() != null) {
            for (RepeatEntity.RepeatUnit unit : item2.getRepeats()) {
                RepeatEntity.RepeatFrequencyRule rule = unit.getFrequencyRule();
                if (rule != null && rule.getType() != null) {
                    type = rule.getType();
                    value = rule.getValue();
                    break;
                }
            }
        }
        // For type "c" each unit's interval value is a date; the range runs from the earliest at
        // 000000 to the latest at 235959 and is written back to the item. Values 3 and 7 give
        // start 3000000 and end 7235959; with no units both stay -1.
        if (item2.getRepeatType().equals("c")) {
            long startTime = -1, endTime = -1;


            if (item2.getRepeats() != null) {

                for (RepeatEntity.RepeatUnit unit : item2.getRepeats()) {
                    if (startTime == -1 || unit.getIntervalValue() * 1000000L < startTime) {
                        startTime = unit.getIntervalValue() * 1000000L;
                    }
                    if (endTime == -1 || unit.getIntervalValue() * 1000000L + 235959L > endTime) {
                        endTime = unit.getIntervalValue() * 1000000L + 235959L;
                    }
                }
            }
            item2.setStarttime(startTime);
            item2.setEndtime(endTime);
        }


        // Written after the "c" branch, so copy items send the range computed from their units.
        json.addProperty("startDateTime", item2.getStarttime());
        json.addProperty("endDateTime", item2.getEndtime());

        if (repeatTypeStr.equals("d")) {
            json.addProperty("repeatType", "DAILY");
        } else if (repeatTypeStr.equals("w")) {//每周
            maxRepeatCount = 7;
            json.addProperty("repeatType", "WEEKLY");
        } else if (repeatTypeStr.equals("m")) {//每月
            maxRepeatCount = 32;
            json.addProperty("repeatType", "MONTHLY");
        } else if (repeatTypeStr.equals("fd")) {
            maxRepeatCount = 99999999;
            json.addProperty("repeatType", "DAYS");
        } else if (repeatTypeStr.equals("fw")) {
            // fw: value lists weekday digits, each added by name to dayOfWeeks, and week holds the
            // interval value.
            json.addProperty("repeatType", "WEEKS_WEEK");
            JsonObject json1 = new JsonObject();
            json.add("repeatRuleDtoV2", json1);
            JsonObject jsonW = new JsonObject();
            json1.add("weekRuleData", jsonW);
            // addValue replaces the key on each unit, so with several units the last one's value
            // remains.
            addValue(jsonW, item2.getRepeats(), 99999999, "week");
            JsonArray jsonA = new JsonArray();
            jsonW.add("dayOfWeeks", jsonA);

            List<String> outArray = new ArrayList<>();
            StringUtil.splitString(value, ",", outArray);
            for (String s : outArray) {
                addDayOfWeek(s, jsonA);
            }
        } else if (repeatTypeStr.equals("fm")) {//每个月的第fm天(weeks and days)
            JsonObject json1 = new JsonObject();
            json.add("repeatRuleDtoV2", json1);
            boolean bIsDay = false;
            // fm by day: value lists days of the month, each sent as a string in days.
            if (type.equals("day")) {
                JsonObject jsonMonthRuleData = new JsonObject();
                json1.add("monthRuleDayOfMonthData", jsonMonthRuleData);
                addValue(jsonMonthRuleData, item2.getRepeats(), 99999999, "month");
                JsonArray jsonDays = new JsonArray();
                jsonMonthRuleData.add("days", jsonDays);
                List<String> outArray = new ArrayList<>();
                StringUtil.splitString(value, ",", outArray);
                for (String s : outArray) {
                    jsonDays.add(s);
                }
                bIsDay = true;
            } else {//if week
                JsonObject jsonMonthRuleDayOfWeekData = new JsonObject();
                json1.add("monthRuleDayOfWeekData", jsonMonthRuleDayOfWeekData);
                addValue(jsonMonthRuleDayOfWeekData, item2.getRepeats(), 99999999, "month");
                List<String> outArray = new ArrayList<>();
                StringUtil.splitString(value, ",", outArray);
                // fm by week: value must hold exactly two items, which then weekday; "2,5" gives
                // which "2" and dayOfWeek FRIDAY, and any other count leaves both out.
                if (outArray.size() == 2) {
                    jsonMonthRuleDayOfWeekData.addProperty("which", outArray.get(0));
                    addDayOfWeek(outArray.get(1), jsonMonthRuleDayOfWeekData);
                }
            }

            if (bIsDay) {
                json.addProperty("repeatType", "MONTHS_DAY");
            } else {
                json.addProperty("repeatType", "MONTHS_WEEK");
            }
        } else if (repeatTypeStr.equals("fy")) {//每年的第fy天(weeks and days)
            JsonObject json1 = new JsonObject();
            json.add("repeatRuleDtoV2", json1);
            boolean bIsDay = false;
            if ("day".equals(type)) {
                JsonObject jsonYearRuleData = new JsonObject();
                json1.add("yearRuleDayOfMonthData", jsonYearRuleData);
                addValue(jsonYearRuleData, item2.getRepeats(), 99999999, "year");
                List<String> out = new ArrayList<>();
                StringUtil.splitString(value, ",", out);
                // fy by day: value must be month then day; any other count writes neither.
                if (out.size() == 2) {
                    jsonYearRuleData.addProperty("month", out.get(0));
                    jsonYearRuleData.addProperty("day", out.get(1));
                }
                bIsDay = true;
            } else {//if week
                JsonObject jsonYearRuleDayOfWeekData = new JsonObject();
                json1.add("yearRuleDayOfWeekData", jsonYearRuleDayOfWeekData);
                addValue(jsonYearRuleDayOfWeekData, item2.getRepeats(), 99999999, "year");
                List<String> out = new ArrayList<>();
                StringUtil.splitString(value, ",", out);
                // fy by week: value must be month, which, weekday, so "3,2,1" gives month "3",
                // which "2" and MONDAY; note the month is item 0 and which is item 1.
                if (out.size() == 3) {
                    jsonYearRuleDayOfWeekData.addProperty("which", out.get(1));
                    jsonYearRuleDayOfWeekData.addProperty("month", out.get(0));
                    addDayOfWeek(out.get(2), jsonYearRuleDayOfWeekData);
                }
            }

            if (bIsDay) {
                json.addProperty("repeatType", "YEARS_MONTH_DAY");
            } else {
                json.addProperty("repeatType", "YEARS_MONTH_WEEK");
            }
        } else if (repeatTypeStr.equals("c")) {
            json.addProperty("repeatType", "COPY");
        } else if (repeatTypeStr.equals("Ebbinghaus")) {
            json.addProperty("repeatType", "Ebbinghaus");
        }
        // repeatValue lists every interval value not above maxRepeatCount, in unit order; for
        // weekly a value of 8 would be dropped.
        if (item2.getRepeats() != null && item2.getRepeats().size() != 0) {
            JsonArray jsonA = new JsonArray();
            json.add("repeatValue", jsonA);
            addValue(jsonA, item2.getRepeats(), maxRepeatCount);
        }
    }

    /**
     * Sets dayOfWeek to a name for "1" (Monday) through "7" (Sunday); any other string, null
     * included, adds nothing.
     */
    public static void addDayOfWeek(String day, JsonObject json) {
        if ("1".equals(day)) {
            json.addProperty("dayOfWeek", "MONDAY");
        } else if ("2".equals(day)) {
            json.addProperty("dayOfWeek", "TUESDAY");
        } else if ("3".equals(day)) {
            json.addProperty("dayOfWeek", "WEDNESDAY");
        } else if ("4".equals(day)) {
            json.addProperty("dayOfWeek", "THURSDAY");
        } else if ("5".equals(day)) {
            json.addProperty("dayOfWeek", "FRIDAY");
        } else if ("6".equals(day)) {
            json.addProperty("dayOfWeek", "SATURDAY");
        } else if ("7".equals(day)) {
            json.addProperty("dayOfWeek", "SUNDAY");
        }
    }


    /**
     * Same mapping as the object form, but appends the name to the array; unknown strings add
     * nothing.
     */
    public static void addDayOfWeek(String day, JsonArray jsonA) {
        if ("1".equals(day)) {
            jsonA.add("MONDAY");
        } else if ("2".equals(day)) {
            jsonA.add("TUESDAY");
        } else if ("3".equals(day)) {
            jsonA.add("WEDNESDAY");
        } else if ("4".equals(day)) {
            jsonA.add("THURSDAY");
        } else if ("5".equals(day)) {
            jsonA.add("FRIDAY");
        } else if ("6".equals(day)) {
            jsonA.add("SATURDAY");
        } else if ("7".equals(day)) {
            jsonA.add("SUNDAY");
        }
    }


    /**
     * Writes each interval value not above maxCount under key; addProperty replaces the key, so
     * the last such unit wins. An empty list adds nothing.
     */
    public static void addValue(JsonObject jsonO, List<RepeatEntity.RepeatUnit> repeats, long maxCount, String key) {
        if (repeats.size() == 0) {
            return;
        }

        for (RepeatEntity.RepeatUnit repeat : repeats) {
            if (repeat.getIntervalValue() > maxCount) {
                continue;
            }
            jsonO.addProperty(key, repeat.getIntervalValue());

        }
    }


    /**
     * Appends every interval value not above maxCount, keeping the order of repeats.
     */
    public static void addValue(JsonArray jsonA, List<RepeatEntity.RepeatUnit> repeats, long maxCount) {
        if (repeats.size() == 0) {
            return;
        }

        for (RepeatEntity.RepeatUnit repeat : repeats) {
            if (repeat.getIntervalValue() > maxCount) {
                continue;
            }

            jsonA.add(repeat.getIntervalValue());


        }
    }

}
