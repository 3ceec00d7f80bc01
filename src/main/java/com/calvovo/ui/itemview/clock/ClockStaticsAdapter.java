/*
 * Renders one card row per ClockStaticsBean. Each row shows a formatted date, a total as hours and
 * minutes, the sleep segments with their durations, an optional remark, and a coloured marker
 * chosen from that total. convert also shapes the timeline connectors and the card background. It
 * compares the holder's adapter position with 1 for the first row and getData().size() for the
 * last, so these match the data only when exactly one row comes before it. getSleepString builds
 * the segment lines from start and end timestamps, and transformMin formats each duration.
 */
package com.calvovo.ui.itemview.clock;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dourong.ui.R;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.library.utils.TimeUtils;
import com.calvovo.ui.itemview.RecycleViewItemUIFactory;

import java.util.List;

import org.joda.time.DateTime;

public class ClockStaticsAdapter extends BaseQuickAdapter<ClockStaticsBean, BaseViewHolder> {
    public ClockStaticsAdapter(List<ClockStaticsBean> data) {
        super(R.layout.itemview_item_clock, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockStaticsBean item) {
        TextView date = helper.getView(R.id.tv_date);
        TextView minutes = helper.getView(R.id.tv_minute);
        TextView times = helper.getView(R.id.tv_time);
        TextView remarks = helper.getView(R.id.tv_remark);

        View line = helper.getView(R.id.line);
        View line_top = helper.getView(R.id.line_top);
        View line_bottom = helper.getView(R.id.line_bottom);
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);

        // Position 1 counts as the first row: its upper connector is hidden with INVISIBLE, so it
        // still takes up its space.
        if (helper.getAdapterPosition() == 1) {
            line_top.setVisibility(View.INVISIBLE);
        } else {
            line_top.setVisibility(View.VISIBLE);
        }
        // The last row gets the bottom-rounded background and 20dp of bottom padding. Every other
        // row resets both, because a recycled view may still carry the last-row styling.
        if (helper.getAdapterPosition() == getData().size()) {
            line_bottom.setVisibility(View.INVISIBLE);
            ll_bg.setBackgroundResource(R.drawable.bg_gray_bottom_10);
            ll_bg.setPadding(0, 0, 0, DpPxConvertUtil.dip2px(mContext, 20));
        } else {
            line_bottom.setVisibility(View.VISIBLE);
            ll_bg.setPadding(0, 0, 0, 0);
            ll_bg.setBackgroundResource(R.drawable.bg_gray_center);
        }

        // On a parse failure, tv_date is cleared so it does not show the previous binding's date.
        try {
            String d = item.getDate();
            String texts = DateUtils.formatDate(RecycleViewItemUIFactory.transformYYYYMMddHHmm2Date(d).toDate(), "EE yyyy/MM/dd");
            date.setText(texts);
        } catch (Exception e) {
            e.printStackTrace();
            date.setText("");
        }
        String time = getSleepTime(item.getHour(), item.getMinute());
        minutes.setText(time);

        //睡眠时间转换
        String s = getSleepString(item.sleepList);

        times.setText(s);

        // The remark and its divider line are hidden together with GONE when the remark is null or
        // empty, and shown together otherwise.
        if (TextUtils.isEmpty(item.getRemark())) {
            remarks.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            remarks.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            remarks.setText(item.getRemark());
        }


        //图标
        if (item.getHour() > 9 || (item.getHour() == 9 && item.getMinute() > 0)) {
            minutes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_clock_pink_circle, 0, 0, 0);
        } else {
            if (item.getHour() < 6) {
                minutes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_clock_yellow_circle, 0, 0, 0);
            } else {
                minutes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_clock_blue_circle, 0, 0, 0);
            }
        }
    }

    /**
     * Leaves out a zero part. For example, 0h0m gives "0" plus the minute label, 0h25m gives "25"
     * plus the minute label, 2h0m gives "2" plus the hour label, and 2h25m gives both parts.
     */
    private String getSleepTime(int hour, int minute) {
        String minutes = "";
        if (hour == 0 && minute == 0) {
            minutes = 0 + StringUtils.getString(R.string.ui_minute2);
        } else {
            if (hour == 0 && minute > 0) {
                minutes = minute + StringUtils.getString(R.string.ui_minute2);
            } else {
                if (hour > 0 && minute == 0) {
                    minutes = hour + StringUtils.getString(R.string.ui_hour2);
                } else {
                    minutes = hour + StringUtils.getString(R.string.ui_hour2) + minute + StringUtils.getString(R.string.ui_minute2);
                }
            }
        }
        return minutes;
    }

    /**
     * Builds one line per segment as "HH:mm-HH:mm(duration)". Segments whose start or end time is
     * empty or not all digits are skipped. Returns "" for a null or empty list.
     */
    private String getSleepString(List<SleepDetail> sleepList) {
        if (sleepList == null || sleepList.size() == 0)
            return "";
        StringBuilder text = new StringBuilder();
        StringBuilder buffer;
        for (SleepDetail detail : sleepList) {
            buffer = new StringBuilder();
            if (TextUtils.isEmpty(detail.getStartTime()) || !TextUtils.isDigitsOnly(detail.getStartTime())
                    || TextUtils.isEmpty(detail.getEndTime()) || !TextUtils.isDigitsOnly(detail.getEndTime())) {
                continue;
            }
            // Start and end are digit-only strings parsed as long and converted by DateUtils. Only
            // each time's hour and minute of day are shown.
            DateTime startTime = DateUtils.transformYYYYMMddHHmm2Date(Long.parseLong(detail.getStartTime()));
            DateTime endTime = DateUtils.transformYYYYMMddHHmm2Date(Long.parseLong(detail.getEndTime()));
            String start = TimeUtils.getTimeFormatString(startTime.getHourOfDay()) + ":" + TimeUtils.getTimeFormatString(startTime.getMinuteOfHour());
            String end = TimeUtils.getTimeFormatString(endTime.getHourOfDay()) + ":" + TimeUtils.getTimeFormatString(endTime.getMinuteOfHour());
            //转换时间差
            String tempTime = transformMin((endTime.getMillis() / (60 * 1000)) - (startTime.getMillis() / (60 * 1000)));
            // Each segment line ends with a newline, and the last one is removed after the loop.
            text.append(buffer.append(start + "-" + end + tempTime));
            text.append("\n");
        }
        // Removes the trailing newline; if every segment was skipped, text is empty and nothing is
        // removed.
        if (text.toString().length() > 0) {
            text.deleteCharAt(text.length() - 1);
        }
        return text.toString();
    }

    /**
     * Puts the ui_common prefix, then the hours and minutes, inside parentheses. For example, 465
     * gives prefix+"7"+hour label+"45"+minute label, 120 gives prefix+"2"+hour label, 30 gives
     * prefix+"30"+minute label, and 0 gives an empty string.
     */
    private String transformMin(long min) {
        String ui_common = StringUtils.getString(R.string.ui_common);
        int hour = 0;
        int minute = 0;
        // From 60 up, the value splits into whole hours and the remainder; below 60, the whole
        // value is minutes.
        if (min >= 60) {
            hour = (int) (min / 60);
            long minutes = min % 60;
            if (minutes != 0) {
                minute = (int) (minutes);
            }
        } else {
            minute = (int) min;
        }

        ui_common = hour > 0 ? ui_common + hour + StringUtils.getString(R.string.ui_hour2) : ui_common;
        ui_common = minute > 0 ? ui_common + minute + StringUtils.getString(R.string.ui_minute2) : ui_common;

        if (hour == 0 && minute == 0) {
            ui_common = "";
        } else {
            ui_common = "(" + ui_common + ")";
        }
        return ui_common;
    }
}
