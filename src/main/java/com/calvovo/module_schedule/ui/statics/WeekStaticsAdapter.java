/*
 * Binds each day's statistics entry to a list row, showing the time used, the day's date and an
 * icon for its weekday. The used time is split by DayStaticViewFragment.getUsettimes, and zero
 * parts are left out. The date drops the year when it falls in the current year.
 */
package com.calvovo.module_schedule.ui.statics;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.ScheduleStaticsBean;

import org.joda.time.DateTime;

public class WeekStaticsAdapter extends BaseQuickAdapter<ScheduleStaticsBean.DayStatisticsBean, BaseViewHolder> {


    /**
     * Rows inflate item_week_statics_list.
     */
    public WeekStaticsAdapter() {
        super(R.layout.item_week_statics_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleStaticsBean.DayStatisticsBean item) {
        ImageView im_image = helper.getView(R.id.im_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_take_time = helper.getView(R.id.tv_take_time);
        // A used time of "0" shows zero minutes only when the day has items; a day with no items
        // gets an empty label.
        if ("0".equals(item.getUsedTime())) {
            if (item.isHasItems()) {
                tv_take_time.setText("0" + TimeStrUtils.getString(R.string.schedule_minute));
            } else {
                tv_take_time.setText("");
            }
        } else {
            // Each non-zero part keeps its unit and zero parts are dropped, so parts 1, 0, 30 show
            // one day and thirty minutes with no hour part.
            String[] usettimes = DayStaticViewFragment.getUsettimes(item.getUsedTime());//0:day 1: h 2: m
            if (usettimes != null && usettimes.length == 3) {
                tv_take_time.setText((!"0".equals(usettimes[0]) ? (usettimes[0] + TimeStrUtils.getString(R.string.editRepetition_personalized_day)) : "") + (!"0".equals(usettimes[1]) ? (usettimes[1] + TimeStrUtils.getString(R.string.schedule_hour)) : "") + (!"0".equals(usettimes[2]) ? (usettimes[2] + TimeStrUtils.getString(R.string.schedule_minute)) : ""));
            }
        }

        // getDay() is parsed as a long before DateUtils turns it into a DateTime, so a non-numeric
        // day throws NumberFormatException.
        DateTime dateTime = DateUtils.transformYYYYMMdd2Date(Long.parseLong(item.getDay()));
        if (dateTime.getYear() != DateTime.now().getYear()) {
            tv_title.setText(dateTime.toString("yyyy/MM/dd"));
        } else {
            tv_title.setText(dateTime.toString("MM/dd"));
        }

        // Joda numbers weekdays from 1 for Monday through 7 for Sunday, so every value maps to one
        // icon and the default branch is never reached.
        switch (dateTime.getDayOfWeek()) {
            case 1:
                im_image.setImageResource(R.drawable.matter_statistics_icon_monday);

                break;
            case 2:
                im_image.setImageResource(R.drawable.matter_statistics_icon_tuesday);
                break;
            case 3:
                im_image.setImageResource(R.drawable.matter_statistics_icon_thirsday);
                break;
            case 4:
                im_image.setImageResource(R.drawable.matter_statistics_icon_thursday);
                break;
            case 5:
                im_image.setImageResource(R.drawable.matter_statistics_icon_friday);
                break;
            case 6:
                im_image.setImageResource(R.drawable.matter_statistics_icon_saturday);
                break;
            case 7:
                im_image.setImageResource(R.drawable.matter_statistics_icon_sunday);
                break;
            default:
                break;
        }

    }
}
