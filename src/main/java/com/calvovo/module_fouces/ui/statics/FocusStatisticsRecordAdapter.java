/*
 * Binds one row per statistics record: the formatted date label, the number of focus sessions and
 * the displayed duration. The date label format depends on the period type given at construction.
 */
package com.calvovo.module_fouces.ui.statics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.utils.TimeUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.FocusStatisticsBean;
import com.calvovo.module_fouces.util.FocusUtils;

public class FocusStatisticsRecordAdapter extends BaseQuickAdapter<FocusStatisticsBean.RecordDTO, BaseViewHolder> {
    /**
     * The record's day string is always parsed as yyyyMMdd (PATTERN_DATA) and then reformatted
     * with one of these output patterns.
     */
    private static final String PATTERN_CUSTOMER = "yyyy";
    private static final String PATTERN_DAY = "MM/dd";
    private static final String PATTERN_MONTH = "MM";
    private static final String PATTERN_DATA = "yyyyMMdd";
    private String type;

    public FocusStatisticsRecordAdapter(String type) {
        super(R.layout.item_focus_statistics_record);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, FocusStatisticsBean.RecordDTO recordDTO) {
        // YEAR rows show only the month number plus a localized month suffix. CUSTOM rows show the
        // year, and every other type shows month/day.
        String pattern = "";
        boolean isYear = "YEAR".equals(type);
        if (isYear) {
            pattern = PATTERN_MONTH;
        } else if ("CUSTOM".equals(type)) {
            pattern = PATTERN_CUSTOMER;
        } else {
            pattern = PATTERN_DAY;
        }
        // A day string that does not match yyyyMMdd reaches date2String as whatever string2Date
        // returns for it, so the label depends on that helper's failure handling.
        holder.setText(R.id.tv_time, TimeUtils.date2String(TimeUtils.string2Date(recordDTO.getDay(), PATTERN_DATA), pattern) + (isYear ? BaseApplication.getStr(R.string.focusSidebar_statistics_month) : ""))
            .setText(R.id.tv_times, recordDTO.getDayUseCount() + mContext.getString(R.string.unit_times))
            .setText(R.id.tv_duration, FocusUtils.getFocusDisplayTime(recordDTO.getDayUseTime()));
    }
}
