/*
 * Binds one finished focus record per list row: its used minutes, a start-end time range, a title
 * and an icon chosen by focus type. Start and end arrive as strings in PATTERN_DATA and are parsed
 * into DateTime. The viewType given at construction decides whether the range shows only clock
 * times or also the date and weekday of the start.
 */
package com.calvovo.module_fouces.ui.statics;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.utils.TimeUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.FocusStatisticsRecordBean;

import org.joda.time.DateTime;

public class FocusStatisticsDetailAdapter extends BaseQuickAdapter<FocusStatisticsRecordBean,BaseViewHolder> {
    /**
     * Format of the start and end strings carried by each record.
     */
    public static final String PATTERN_DATA = "yyyyMMddHHmmss";
    /**
     * Start of the range on pages other than DAY: date, weekday name and clock time.
     */
    public static final String PATTERN_SHOW = "yyyy/MM/dd EEEEE HH:mm";
    public static final String PATTERN_SHOW_DAY = "HH:mm";
    /**
     * Period key from the hosting page; only the exact string DAY switches to the clock-only
     * range.
     */
    private String viewType;

    public FocusStatisticsDetailAdapter(String viewType) {
        super(R.layout.item_focus_statistics_detail);
        this.viewType = viewType;
    }

    @Override
    protected void convert(BaseViewHolder helper, FocusStatisticsRecordBean item) {
        // The parsed Date is wrapped as a DateTime in the default time zone.
        DateTime startTime = new org.joda.time.DateTime(TimeUtils.string2Date(item.getStartTime(),PATTERN_DATA));
        DateTime endTime = new org.joda.time.DateTime(TimeUtils.string2Date(item.getEndTime(),PATTERN_DATA));
        // Only an end calendar date later than the start's counts as the next day.
        boolean isNextDayEndTime = endTime.toLocalDate().isAfter(startTime.toLocalDate());
        // For DAY, 23:30 to 00:20 gives 23:30, a dash, the next-day label and 00:20; other periods
        // show date and weekday on the start but still only the clock time on the end.
        String subtitle = "DAY".equals(viewType) ?
                startTime.toString(PATTERN_SHOW_DAY) + "-" + (isNextDayEndTime ? mContext.getString(R.string.focus_multipleFocus_nextDay) : "") + endTime.toString(PATTERN_SHOW_DAY) :
                startTime.toString(PATTERN_SHOW) + "-" + (isNextDayEndTime ? mContext.getString(R.string.focus_multipleFocus_nextDay) : "") + endTime.toString(PATTERN_SHOW_DAY);
        helper.setText(R.id.tv_time,item.getUseTime()+" "+mContext.getString(R.string.focus_singleFocus_min))
                .setText(R.id.tv_subtitle,subtitle);

        // A type outside 1 to 4 sets neither title nor icon, so a recycled row keeps what its
        // previous item showed.
        switch (item.getFocusType()){
            //倒计时
            case 1:
                helper.setText(R.id.tv_title,TextUtils.isEmpty(item.getTitle()) ? mContext.getString(R.string.focus_notitle) : item.getTitle());
                helper.setImageDrawable(R.id.iv_focus_type,mContext.getDrawable(R.drawable.focus_ic_stat_countdown));
                break;
            //数数
            case 2:
                helper.setText(R.id.tv_title,TextUtils.isEmpty(item.getTitle()) ? mContext.getString(R.string.focus_notitle) : item.getTitle());
                helper.setImageDrawable(R.id.iv_focus_type,mContext.getDrawable(R.drawable.focus_ic_stat_count));
                break;
            //番茄
            case 3:
                helper.setText(R.id.tv_title,TextUtils.isEmpty(item.getTitle()) ? mContext.getString(R.string.focus_notitle) : item.getTitle());
                helper.setImageDrawable(R.id.iv_focus_type,mContext.getDrawable(R.drawable.focus_ic_stat_tomato));
                break;
            //锁屏
            case 4:
                // Untitled lock records fall back to the lock label instead of the generic
                // no-title text.
                helper.setText(R.id.tv_title,TextUtils.isEmpty(item.getTitle()) ? mContext.getString(R.string.focus_singleFocus_lock):item.getTitle());
                helper.setImageDrawable(R.id.iv_focus_type,mContext.getDrawable(R.drawable.focus_ic_stat_lock));
                break;
        }
    }
}
