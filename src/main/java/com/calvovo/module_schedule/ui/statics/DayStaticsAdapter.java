package com.calvovo.module_schedule.ui.statics;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.model.ClassifyExtParams;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.TimeUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.ScheduleStaticsBean;

import java.util.List;

import org.joda.time.DateTime;

public class DayStaticsAdapter extends BaseMultiItemQuickAdapter<ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean, BaseViewHolder> {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_EMPTY = 1;

    /**
     * The list goes to the base adapter, and each item's getItemType picks which of the two
     * registered layouts shows it.
     */
    public DayStaticsAdapter(List<ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean> data) {
        super(data);
        addItemType(TYPE_ITEM, R.layout.item_day_statics_list);
        addItemType(TYPE_EMPTY, R.layout.item_schedule_detail_empty);
    }


    @Override
    protected void convert(BaseViewHolder helper, ScheduleStaticsBean.DayStatisticsBean.DayStatisticItemsBean item) {
        if (item.getItemType() == TYPE_ITEM) {
            ImageView iconImg = helper.getView(R.id.im_image);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_subTitle = helper.getView(R.id.tv_subtitle);
            TextView tv_time = helper.getView(R.id.tv_take_time);
            // Taps on the time text reach the adapter's child click listener instead of the row
            // click listener.
            helper.addOnClickListener(R.id.tv_take_time);
            iconImg.setImageResource(ScheduleUtilsNew.getClassifyManagerHomeIcon_V3(item.getClassifyId()));
            ClassifyList.ListBean  classListBean = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(item.getClassifyId()));
            // The tint is cleared when no classify color is found, so a recycled icon keeps no
            // earlier color; the color string must be one Color.parseColor accepts.
            if (classListBean != null && classListBean.getExtParams() != null
                    && classListBean.getExtParams().getColor() != null) {
                ClassifyExtParams extParams = classListBean.getExtParams();
                iconImg.setColorFilter(Color.parseColor(extParams.getColor().getDefaultColor()));
            } else {
                iconImg.clearColorFilter();
            }
            tv_title.setText(item.getShortTitle());
            // A used time of exactly "0" skips formatting: items that have entries show a fixed
            // zero-minute label, and the rest show nothing.
            if (!"0".equals(item.getUsedTime())) {
                String[] usettimes = DayStaticViewFragment.getUsettimes(item.getUsedTime());
                if (usettimes != null && usettimes.length == 3) {
                    String timeDday = "0".equals(usettimes[0]) ? "" : usettimes[0] + TimeStrUtils.getString(R.string.editRepetition_personalized_day);
                    String timeHhour = "0".equals(usettimes[1]) ? "" : usettimes[1] + TimeStrUtils.getString(R.string.schedule_hour);
                    String timeMin = "0".equals(usettimes[2]) ? "" : usettimes[2] + TimeStrUtils.getString(R.string.schedule_minute);
                    String time = timeDday + timeHhour + timeMin;
                    tv_time.setText(time);
                }
            } else {
                if (item.isHasItems()) {
                    tv_time.setText("0分钟");
                } else {
                    tv_time.setText("");
                }
            }
            if ("3".equals(item.getTodoType())) {
                tv_subTitle.setText(TimeStrUtils.getString(R.string.matter_checklist));
            } else if ("0".equals(item.getIntervalType())) {
                tv_subTitle.setText(TimeStrUtils.getString(R.string.addMatter_wholeDay));
                // An all-day item whose duration spans more than one day replaces the whole-day
                // label with the number of days it has lasted.
                int days = TimeUtils.getDaysBetweenFromDuration(item.getDuration());
                if (days > 1) {
                    tv_subTitle.setText(BaseApplication.getStr(R.string.editRepetition_perseveredForXDays, days));
                }
            } else if ("1".equals(item.getIntervalType())) {
                String startTime = StringUtils.parserYYYYMMDDhhmmssToTime(item.getTodoTime());
                tv_subTitle.setText(startTime);
            } else {
                String startTime = StringUtils.parserYYYYMMDDhhmmssToTime(item.getTodoTime());
                DateTime start = DateUtils.transformYYYYMMddHHmm2Date(item.getTodoTime());
                DateTime end = start.plusSeconds((int) item.getDuration());
                String endTime = end.toString("HH:mm");
                int days_num = DateUtils.daysBetween(start, end);
                if (days_num > 0) {
                    endTime = BaseApplication.getStr(R.string.editRepetition_theXDays, days_num + 1) + " " + endTime;

                }
                tv_subTitle.setText(startTime + " - " + endTime);
            }

        }

    }
}
