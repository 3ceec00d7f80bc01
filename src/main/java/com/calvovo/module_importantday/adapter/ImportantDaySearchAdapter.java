/*
 * Binds important-day records into search result rows. The title shows the first case-insensitive
 * match of the current keyword in a highlight color, the subtitle is shown as is, and the
 * countdown area switches between a "today" label and a day count with a remaining or passed
 * label. setKeyword only stores the keyword and convert reads it at bind time, so rows change only
 * after the list is refreshed.
 */
package com.calvovo.module_importantday.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.module_importantday.R;

public class ImportantDaySearchAdapter extends BaseQuickAdapter<ImportantDayBean, BaseViewHolder> {

    /**
     * Null or empty means no highlighting; the title is then set as plain text.
     */
    private String keyword;

    public ImportantDaySearchAdapter() {
        super(R.layout.item_important_day_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImportantDayBean item) {
        TextView tvName = helper.getView(R.id.qc_tv_name);
        TextView tvTime = helper.getView(R.id.qc_tv_time);
        TextView tvDay = helper.getView(R.id.qc_tv_day);
        View dayFlag = helper.getView(R.id.qc_tv_day_flag);
        TextView countFlag = helper.getView(R.id.qc_tv_count_flag);

        if (!TextUtils.isEmpty(keyword)) {
            // Matching ignores case and is done on the original title, so the index found
            // applies to it directly, with the span length taken from the keyword.
            int index = indexOfIgnoreCase(item.title, keyword);
            // Example: title "Mom Birthday" with keyword "birth" gives index 4, so characters 4 to
            // 8 are colored. When there is no match the plain title is used.
            if (index >= 0) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF2899FB"));
                SpannableString spannableString = new SpannableString(item.title);
                spannableString.setSpan(span, index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvName.setText(spannableString);
            } else {
                tvName.setText(item.title);
            }
        } else {
            tvName.setText(item.title);
        }

        tvTime.setText(item.subTitle);

        // Zero days means the day is today: both flags are hidden and the today label takes their
        // place at the smaller 20 size.
        if (item.countDownDay == 0) {
            countFlag.setVisibility(View.GONE);
            dayFlag.setVisibility(View.GONE);

            tvDay.setText(mContext.getResources().getString(R.string.importantDay_theCoupleLead_today));
            tvDay.setTextSize(20);
            tvDay.setTextColor(Color.parseColor("#FF232323"));
        } else {
            if (item.countDownDay > 0) {
                countFlag.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_remaining));
            } else {
                countFlag.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_havePassed));
            }

            countFlag.setVisibility(View.VISIBLE);
            dayFlag.setVisibility(View.VISIBLE);
            // The count is shown without its sign, and the flag text carries the direction. For
            // example, -3 shows "3" with the passed label.
            tvDay.setText(String.valueOf(Math.abs(item.countDownDay)));
            tvDay.setTextSize(22);
            tvDay.setTextColor(Color.parseColor("#FF232323"));
        }
    }

    /**
     * Returns the first start index where key matches ignoring case, or -1. Only starts where the
     * whole key still fits are tried: with text length 5 and key length 2, i runs from 0 to 3.
     */
    private static int indexOfIgnoreCase(String text, String key) {
        for (int i = 0; i + key.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, key, 0, key.length())) {
                return i;
            }
        }
        return -1;
    }

    public void setKeyword(String key){
        keyword = key;
    }
}
