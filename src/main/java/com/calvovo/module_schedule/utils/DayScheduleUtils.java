package com.calvovo.module_schedule.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.utils.DateTimeUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.widget.drawmark.view.DrawMarkView;

import org.joda.time.DateTime;

public class DayScheduleUtils {
    /**
     * mduration is ignored; the millisecond timestamp is cut to the start of its day in the
     * default time zone before delegating.
     */
    public static String getDateStr(long todotime, long mduration, long dateTimeLong) {
        return getDateStr(todotime, new DateTime(dateTimeLong).withTimeAtStartOfDay());
    }

    /**
     * Shows the start time only for span items that begin after the given day starts. A null view
     * or day returns with nothing changed, while model is dereferenced without a null check.
     */
    public static void setDateStartStr(ScheduleEntity model, DateTime dateTime, TextView textView) {
        if (textView == null) {
            return;
        }
        if (dateTime == null) {
            return;
        }
        ScheduleEntityUtils.printlnSchedule(model);
        LogUtils.d((dateTime));
        if (!"d".equals(model.getTodosubtype())) {
            textView.setVisibility(View.GONE);
            return;
        }

        DateTime start = new DateTime(dateTime).withTimeAtStartOfDay();
        String tip = DayScheduleUtils.getDateStr(model.getTodotime(), start);
        if (TextUtils.isEmpty(tip)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(tip);
        }
    }

    public static String getDateStr(long todotime, DateTime startDateTime) {
        if (startDateTime == null) {
            return "";
        }

        long dateTimeLong = Long.parseLong(startDateTime.withTimeAtStartOfDay().toString("yyyyMMddHHmmss"));
        DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(todotime);
        LogUtils.d("todotime:" + todotime + ",dateTimeLong:" + dateTimeLong);
        if (dateTimeLong < todotime) {
            return dateTime.toString("HH:mm");
        } else {
            return "";
        }
    }

    public static String getDateStrByType(ScheduleEntity itemModel) {
        if ("ad".equals(itemModel.getTodosubtype())) {
            return DateTimeUtils.getAllDateStr(itemModel.getTodotime(), itemModel.getDuration());
        } else if ("d".equals(itemModel.getTodosubtype())) {
            return DateTimeUtils.getDurationDateStr(itemModel, false);
        } else {
            if (itemModel.getTodotime() > 0) {
                return StringUtils.parserYYYYMMDDhhmmssToTime(itemModel.getTodotime());
            }
            return "";
        }

    }

    public static void setPlanSubTitle(ScheduleEntity itemModel, TextView textView) {
        // Special type "99" sets text without touching visibility. From the second cross-day
        // segment on, it shows the view remark instead of the record remark.
        if ("99".equals(itemModel.getSpecialtype())) {
            if (itemModel.getCrossDayIndex() > 1) {
                textView.setText(ScheduleEntityUtils.getViewRemark(itemModel));
            } else {
                textView.setText(itemModel.getRecordRemark());
            }
            return;
        }
        // Types 1 and 2 and sub-tasks are made visible in both branches. Cross-day segments show
        // the record remark, with sub-tasks adding their show time.
        if (itemModel.getType() == 1 || itemModel.getType() == 2 || ScheduleEntityUtils.isSubTask(itemModel)) {
            if (itemModel.getCrossDayIndex() > 0) {
                //跨天
                textView.setVisibility(View.VISIBLE);
                textView.setText(itemModel.getRecordRemark());
                if (ScheduleEntityUtils.isSubTask(itemModel)) {
                    textView.append(ScheduleEntityUtils.getSubTaskShowTime(itemModel));
                }
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(ScheduleEntityUtils.getViewRemark(itemModel));
            }

        } else {
            // Other items show the view remark and are hidden when it is empty.
            if (!TextUtils.isEmpty(ScheduleEntityUtils.getViewRemark(itemModel))) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(ScheduleEntityUtils.getViewRemark(itemModel));

            } else {
                textView.setVisibility(View.GONE);
            }

        }
    }

    public static void setStartTime(ScheduleEntity itemModel, TextView textView) {
        if ("s".equals(itemModel.getTodosubtype())
                || ("d".equals(itemModel.getTodosubtype())
                && (itemModel.getCrossDayIndex() == -1
                || itemModel.getCrossDayIndex() == 1 ||
                itemModel.getCrossDayIndex() == 0))) {

            // Only a first segment (index -1 or 0) with a positive duration shows "start - end";
            // index 1 and zero-duration items show the start alone.
            if ((itemModel.getCrossDayIndex() == -1 || itemModel.getCrossDayIndex() == 0) && itemModel.getDuration() > 0) {
                DateTime startTime = DateUtils.transformYYYYMMddHHmm2Date(itemModel.getTodotime());
                DateTime endTime = DateTimeUtils.getEndTime(itemModel.getTodotime(), itemModel.getDuration());
                textView.setText(startTime.toString("HH:mm") + " - " + endTime.toString("HH:mm"));

            } else {
                textView.setText(DateUtils.transformYYYYMMddHHmm2Date(itemModel.getTodotime()).
                        toString("HH:mm"));
            }
            textView.setVisibility(View.VISIBLE);

        } else {
            // Hidden for all-day items and for span segments with any other crossDayIndex.
            textView.setVisibility(View.GONE);
        }
    }

    public static void setSubStartTime(ScheduleEntity itemModel, TextView textView) {
        if ("s".equals(itemModel.getTodosubtype())
                || "d".equals(itemModel.getTodosubtype())
        ) {

            textView.setVisibility(View.VISIBLE);
            DateTime startTime = DateUtils.transformYYYYMMddHHmm2Date(itemModel.getTodotime());
            // Unlike setStartTime, a range is shown only at crossDayIndex -1, and any index is
            // accepted for "s" and "d".
            if (itemModel.getCrossDayIndex() == -1 && itemModel.getDuration() > 0) {
                DateTime endTime = DateTimeUtils.getEndTime(itemModel.getTodotime(), itemModel.getDuration());
                textView.setText(startTime.toString("HH:mm") + " - " + endTime.toString("HH:mm"));
            } else {
                textView.setText(startTime.
                        toString("HH:mm"));
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public static void setSubSubTitle(ScheduleEntity itemModel, TextView textView) {
        // Only cross-day segments (index above 0) get a subtitle; everything else is hidden.
        if ("ad".equals(itemModel.getTodosubtype()) && itemModel.getCrossDayIndex() > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(DateTimeUtils.getAllDateStr(itemModel));

        } else if ("d".equals(itemModel.getTodosubtype()) && itemModel.getCrossDayIndex() > 0) {
            textView.setVisibility(View.VISIBLE);
            String dateStr = DateTimeUtils.getFormatedTimeDateStrGangV2(DateUtils.transformYYYYMMddHHmm2Date(itemModel.getTodotime()));
            String startStr = StringUtils.parserYYYYMMDDhhmmssToTime(itemModel.getTodotime());
            String endStr = StringUtils.getEndDurationTimeDesc(itemModel.getTodotime(), itemModel.getDuration());
            textView.setText(String.format("%s %s - %s", dateStr, startStr, endStr));

        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public static void setSubStatus(ScheduleEntity itemModel, DrawMarkView drawmarks) {
        ClassifyList.ListBean classListBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(itemModel.getTodoclassifyid()));
        if (classListBeanByClassifyId == null) {
            return;
        }
        // A missing classification, ext params or colour leaves the mark view untouched.
        if (classListBeanByClassifyId.getExtParams() == null) return;
        if (classListBeanByClassifyId.getExtParams().getColor() == null) return;

        try {
            // Finish state 2 draws the cross icon at 100. Otherwise the hook icon is drawn at 100
            // for state 1 and at 0 for the rest. The same colour is passed for both colour
            // arguments.
            if (itemModel.getFinishstate() == 2) {
                drawmarks.setCurrentStateAndColor(Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()),
                        Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()),
                        true, 100, R.drawable.icon_hook_x);
            } else {
                drawmarks.setCurrentStateAndColor(Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()),
                        Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()), true, itemModel.getFinishstate() == 1 || itemModel.getFinishstate() == 2 ? 100 : 0,
                        R.drawable.matter_icon_hook);
            }

        } catch (Exception e) {
            // An unparsable colour string makes Color.parseColor throw, which is printed and
            // leaves the view as it was.
            e.printStackTrace();
        }
    }

}
