/*
 * Binds drink-water statistics rows into a list by item type: a month header (1), per-day month
 * rows (2), per-day week rows with a nested list of individual drinks (3), and two empty
 * placeholders (4, 5). The constructor maps each type number to a layout, and convert casts the
 * model's data to DrinkWaterStatisticsDetailBean for types 2 and 3 to fill dates, millilitre
 * totals and a completion figure. Padding, background and connector lines are set on every bind
 * from the holder's layout position compared with 1 and with the data size, so edge rows get their
 * own shapes. Day dates arrive as yyyyMMdd strings and drink times are appended to them, and both
 * are parsed with Joda-Time.
 */
package com.calvovo.ui.itemview.drinkwater;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dourong.ui.R;
import com.calvovo.module_schedule.utils.ScheduleDateUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.StringUtils;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class DrinkWaterStatisticsAdapter extends BaseMultiItemQuickAdapter<DrinkWaterStatisticsModel, BaseViewHolder> {

    /**
     * Registers one layout per type number before any binding; types 4 and 5 share one layout, and
     * only the background chosen in convert tells them apart.
     */
    public DrinkWaterStatisticsAdapter(List<DrinkWaterStatisticsModel> list) {
        super(list);
        addItemType(1, R.layout.itemview_drink_water_month_header_item);
        addItemType(2, R.layout.itemview_drink_water_month_item);
        addItemType(3, R.layout.itemview_drink_water_week_item);
        addItemType(4, R.layout.itemview_drink_water_week_month_empty);
        addItemType(5, R.layout.itemview_drink_water_week_month_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrinkWaterStatisticsModel item) {
        // Read once and used by types 2 and 3 to pick the edge-row styling.
        int layoutPosition = helper.getLayoutPosition();
        switch (item.getItemType()) {
            case 1:
                // Padding is assigned on every bind because recycled holders keep whatever padding
                // an earlier bind gave them.
                helper.itemView.setPadding(0, DpPxConvertUtil.dip2px(mContext, 10), 0, 0);
                break;

            case 2:
                // For types 2 and 3 the model's data must be a DrinkWaterStatisticsDetailBean, or
                // this cast throws ClassCastException.
                DrinkWaterStatisticsDetailBean monthDetailBean = (DrinkWaterStatisticsDetailBean) item.getData();
                TextView qc_tv_date = helper.getView(R.id.qc_tv_date);
                TextView qc_tv_water_ml = helper.getView(R.id.qc_tv_water_ml);
                TextView qc_tv_present = helper.getView(R.id.qc_tv_present);
                String todoDate = monthDetailBean.todoDate;

                if (!TextUtils.isEmpty(todoDate)) {
                    // The date must match yyyyMMdd exactly, or parse throws
                    // IllegalArgumentException; it is redisplayed as yyyy/MM/dd.
                    DateTime dt = DateTime.parse(todoDate, DateTimeFormat.forPattern("yyyyMMdd"));
                    qc_tv_date.setText(dt.toString("yyyy/MM/dd"));
                } else {
                    qc_tv_date.setText("");
                }
                qc_tv_water_ml.setText(String.format("%sml", monthDetailBean.totalCapacity));
                // A zero target shows 0% and avoids dividing by zero; totals at or above target
                // are capped at 100%. Otherwise the ratio is rounded, e.g. 1300 of 2000 gives 65%,
                // while 1999 of 2000 gives 99.95, which rounds to 100%.
                if (monthDetailBean.dailyTarget != 0) {
                    if (monthDetailBean.totalCapacity >= monthDetailBean.dailyTarget) {
                        qc_tv_present.setText("100%");
                    } else {
                        qc_tv_present.setText(Math.round((float) monthDetailBean.totalCapacity / (float) monthDetailBean.dailyTarget * 100) + "%");
                    }
                } else {
                    qc_tv_present.setText("0%");
                }
                // Horizontal padding only (27dp left, 24dp right), reset on every bind for
                // recycled holders.
                helper.itemView.setPadding(DpPxConvertUtil.dip2px(mContext, 27), 0, DpPxConvertUtil.dip2px(mContext, 24), 0);
                // A row whose layout position equals the data size gets the rounded last-row
                // shape; every other month row is painted white so that a recycled holder does not
                // keep that shape.
                if (layoutPosition == getData().size()) {
                    helper.itemView.setBackgroundResource(R.drawable.shape_drink_water_month_last_item_bg);
                } else {
                    helper.itemView.setBackgroundColor(Color.parseColor("#ffffffff"));
                }
                break;
            case 3:
                DrinkWaterStatisticsDetailBean detailBean = (DrinkWaterStatisticsDetailBean) item.getData();
                TextView qc_tv_date1 = helper.getView(R.id.qc_tv_date);
                TextView qc_tv_present1 = helper.getView(R.id.qc_tv_present);
                TextView qc_tv_total_drink = helper.getView(R.id.qc_tv_total_drink);
                LinearLayout qc_ll_week_item = helper.getView(R.id.qc_ll_week_item);
                View qc_v_s = helper.getView(R.id.qc_v_s);
                String todoDate1 = detailBean.todoDate;
                if (!TextUtils.isEmpty(todoDate1)) {
                    DateTime dt = DateTime.parse(todoDate1, DateTimeFormat.forPattern("yyyyMMdd"));
                    // The weekday label comes from ScheduleDateUtils via a java.util.Date built
                    // from the parsed millis, and is shown after the MM/dd date.
                    String week = ScheduleDateUtils.getWeekOfDate2(new Date(dt.getMillis()));
                    qc_tv_date1.setText(String.format("%s %s", dt.toString("MM/dd"), week));
                } else {
                    qc_tv_date1.setText("");
                }
                // Three outcomes: the full-completion string at or above target, a completion
                // prefix plus a rounded percentage below it, and a separate string when the target
                // is zero.
                if (detailBean.dailyTarget != 0) {
                    if (detailBean.totalCapacity >= detailBean.dailyTarget) {
                        qc_tv_present1.setText(StringUtils.getString(R.string.ui__complete));
                    } else {
                        qc_tv_present1.setText(StringUtils.getString(R.string.ui_complete)+Math.round((float) detailBean.totalCapacity / (float) detailBean.dailyTarget * 100) + "%");
                    }
                } else {
                    qc_tv_present1.setText(StringUtils.getString(R.string.ui__complete_1));
                }
                qc_tv_total_drink.setText(String.format("%sml", detailBean.totalCapacity));
                if (detailBean.details != null) {
                    // Old children are cleared first so that a recycled holder does not pile new
                    // drink rows on top of those from an earlier bind.
                    qc_ll_week_item.removeAllViews();
                    int size = detailBean.details.size();
                    if (size > 0) {
                        qc_v_s.setVisibility(View.VISIBLE);
                        qc_ll_week_item.setVisibility(View.VISIBLE);
                        for (DrinkWaterStatisticsDetailBean.DrinkWaterStatisticsDetails da : detailBean.details) {
                            // Inflated without a parent, so the layout params built below
                            // (match-parent width, 38dp height) size each drink row.
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_week_detail, null);
                            TextView timeTextView = (TextView) view.findViewById(R.id.qc_tv_time);
                            TextView wateMlTextView = (TextView) view.findViewById(R.id.qc_tv_water_ml);
                            // The day string plus da.time must form yyyyMMddHHmmss, so da.time is
                            // expected as six HHmmss digits; only HH:mm is shown.
                            String time = todoDate1 + da.time;
                            DateTime drinkTime = DateTime.parse(time, DateTimeFormat.forPattern("yyyyMMddHHmmss"));
                            timeTextView.setText(drinkTime.toString("HH:mm"));
                            wateMlTextView.setText(String.format("%sml", da.capacity));
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpPxConvertUtil.dip2px(mContext, 38));
                            qc_ll_week_item.addView(view, layoutParams);
                        }
                    } else {
                        // An empty drink list hides both the divider and the container, as a null
                        // list does below.
                        qc_v_s.setVisibility(View.GONE);
                        qc_ll_week_item.setVisibility(View.GONE);
                    }
                } else {
                    qc_ll_week_item.removeAllViews();
                    qc_v_s.setVisibility(View.GONE);
                    qc_ll_week_item.setVisibility(View.GONE);
                }
                View qc_v_line1 = helper.getView(R.id.qc_v_line1);
                View qc_v_line2 = helper.getView(R.id.qc_v_line2);
                // Both connector lines are made visible first so that the edge cases below hide at
                // most one, and recycled rows lose any earlier hiding.
                qc_v_line1.setVisibility(View.VISIBLE);
                qc_v_line2.setVisibility(View.VISIBLE);
                helper.itemView.setPadding(DpPxConvertUtil.dip2px(mContext, 16), 0, DpPxConvertUtil.dip2px(mContext, 16), 0);
                // Position 1 is styled as the first week row: no upper line, 20dp top padding and
                // the first-row shape. If that row is also the last, this branch wins and its
                // lower line stays visible.
                if (layoutPosition == 1) {
                    qc_v_line1.setVisibility(View.INVISIBLE);
                    helper.itemView.setBackgroundResource(R.drawable.shape_week_first_item_bg);
                    helper.itemView.setPadding(DpPxConvertUtil.dip2px(mContext, 16), DpPxConvertUtil.dip2px(mContext, 20), DpPxConvertUtil.dip2px(mContext, 16), 0);
                } else if (layoutPosition == getData().size()) {
                    // The last row hides its lower line; middle rows get a plain pale background.
                    helper.itemView.setBackgroundResource(R.drawable.shape_week_last_item_bg);
                    qc_v_line2.setVisibility(View.INVISIBLE);
                } else {
                    helper.itemView.setBackgroundColor(Color.parseColor("#fff5f9ff"));
                }

                break;
            case 4:
            case 5:
                // Types 4 and 5 share this case and differ only in the week or month empty-state
                // background.
                if (item.getItemType() == 4) {
                    helper.itemView.setBackgroundResource(R.drawable.shape_drink_water_week_empty_bg);
                } else {
                    helper.itemView.setBackgroundResource(R.drawable.shape_drink_water_month_empty_bg);
                }
                break;
        }
    }

}
