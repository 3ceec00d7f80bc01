/*
 * Draws one cell per day of a month view: the day number, that day's used time in days, hours and
 * minutes, and a bar whose height and color reflect that time. Usage under a day gets a bar scaled
 * against a full day with a 15 dp floor, blue below twelve hours and yellow from twelve up. A day
 * or more fills the 60 dp bar in yellow. Zero usage, or hour and minute parts that are not
 * numeric, hides the bar. Only TYPE_ITEM cells are bound.
 */
package com.calvovo.module_schedule.ui.statics;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.ScheduleStaticsBean;

import java.util.List;

public class MonthStaticOutAdapter extends BaseMultiItemQuickAdapter<ScheduleStaticsBean.DayStatisticsBean, BaseViewHolder> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_EMPTY = 1;

    public MonthStaticOutAdapter(List<ScheduleStaticsBean.DayStatisticsBean> data) {
        super(data);
        addItemType(TYPE_ITEM, R.layout.item_month_out_layout);
        addItemType(TYPE_EMPTY, R.layout.item_month_out_layout_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleStaticsBean.DayStatisticsBean item) {
        if (item.getItemType() == TYPE_ITEM) {
            RelativeLayout rl_bg = helper.getView(R.id.rl_bg);
            View view_bg = helper.getView(R.id.view_bg);
            TextView tv_num = helper.getView(R.id.tv_num);
            TextView tv_time = helper.getView(R.id.tv_time);
            // getDay holds the date as yyyyMMdd digits parsed to a long, so a non-numeric day
            // makes Long.parseLong throw.
            int dayOfMonth = DateUtils.transformYYYYMMdd2Date(Long.parseLong(item.getDay())).getDayOfMonth();
            tv_num.setText("" + dayOfMonth);
            // Clearing the outline provider and clipping undoes any outline a recycled cell
            // carried, so no clip cuts into the bar.
            helper.itemView.setOutlineProvider(null);
            helper.itemView.setClipToOutline(false);
            // The same params object is changed and written back in every branch that sets a bar,
            // so each bind sets the height afresh instead of inheriting a recycled cell's.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_bg.getLayoutParams();
            if (!"0".equals(item.getUsedTime())) {
                String[] usettimes = DayStaticViewFragment.getUsettimes(item.getUsedTime());
                if (usettimes != null && usettimes.length == 3) {
                    String timeDday = "0".equals(usettimes[0]) ? "" : usettimes[0] + TimeStrUtils.getString(R.string.editRepetition_personalized_day);
                    String timeHhour = "0".equals(usettimes[1]) ? "" : usettimes[1] + TimeStrUtils.getString(R.string.schedule_hour);
                    String timeMin = "0".equals(usettimes[2]) ? "" : usettimes[2] + TimeStrUtils.getString(R.string.schedule_minute);
                    String time = timeDday + timeHhour + timeMin;
                    tv_time.setText(time);
                    // timeDday is empty exactly when the day part was "0", which marks usage under
                    // one day.
                    if ("0".equals(timeDday) ||TextUtils.isEmpty(timeDday)) {
                        //不足一天的
                        if (RegularUtil.isNumeric(usettimes[1]) && RegularUtil.isNumeric(usettimes[2])) {

                            int hour = Integer.parseInt(usettimes[1]);
                            int mini = Integer.parseInt(usettimes[2]);
                            if (hour >= 12) {
                                view_bg.setBackgroundResource(R.drawable.shape_yellow_fill_bottom_6);
                                tv_time.setBackgroundResource(R.drawable.shape_yellow_fill_bottom_6);
                            } else {
                                view_bg.setBackgroundResource(R.drawable.shape_blue_fill_bottom_6);
                                tv_time.setBackgroundResource(R.drawable.shape_blue_fill_bottom_6);
                            }
                            // The multiply and divide run as integer math before the float
                            // assignment, so the result truncates. If 60 dp is 180 px, 8 hours
                            // gives 480 * 180 / 1440 = 60 px. 30 minutes gives 3 px, which the
                            // next line raises to the 15 dp floor of 45 px.
                            float height = (hour * 60 + mini) * DpPxConvertUtil.dip2px(mContext, 60) / (24 * 60);
                            layoutParams.height = (int) (height < DpPxConvertUtil.dip2px(mContext, 15) ? DpPxConvertUtil.dip2px(mContext, 15) : height);
                            view_bg.setLayoutParams(layoutParams);

                        } else {
                            // Hour or minute parts that are not numeric hide the bar and drop the
                            // time background, while the text set above stays.
                            view_bg.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                            tv_time.setBackground(null);
                            layoutParams.height = DpPxConvertUtil.dip2px(mContext, 0);
                            view_bg.setLayoutParams(layoutParams);
                        }

                    } else {
                        // Usage of a day or more shows the full 60 dp bar; the shape resource set
                        // below becomes the final background in place of this plain color.
                        view_bg.setBackgroundColor(Color.parseColor("#F78D3F"));
                        layoutParams.height = DpPxConvertUtil.dip2px(mContext, 60);
                        view_bg.setLayoutParams(layoutParams);
                        view_bg.setBackgroundResource(R.drawable.shape_yellow_fill_6);
                        tv_time.setBackgroundResource(R.drawable.shape_yellow_fill_bottom_6);
                    }
                }
            } else {
                // No usage clears the text, the time background and the bar height, so nothing
                // from a recycled cell shows through.
                tv_time.setText("");
                view_bg.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                tv_time.setBackground(null);
                layoutParams.height = DpPxConvertUtil.dip2px(mContext, 0);
                view_bg.setLayoutParams(layoutParams);
            }

        }
    }
}
