/*
 * Binds important-day rows: the title and subtitle, a day badge whose text depends on the sign of
 * countDownDay, an icon beside the title for one applet id, and theme colours. setTheme changes
 * the colour flag and rebinds every row.
 */
package com.calvovo.module_importantday.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.module_importantday.R;

public class ImportantDayListAdapter extends BaseQuickAdapter<ImportantDayBean, BaseViewHolder> {

    private boolean mIsWhite;

    public ImportantDayListAdapter() {
        super(R.layout.item_important_day);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImportantDayBean item) {
        TextView tvTitle = helper.getView(R.id.qc_tv_title);
        TextView tvSubTitle = helper.getView(R.id.qc_tv_subtitle);
        TextView tvDay = helper.getView(R.id.qc_tv_day);
        TextView tvDayFlag = helper.getView(R.id.qc_tv_day_flag);
        TextView tvAlreadyFlag = helper.getView(R.id.qc_tv_already_flag);

        tvTitle.setText(item.title);
        tvSubTitle.setText(item.subTitle);

        //设置日期和天数
        if (item.countDownDay == 0){
            tvAlreadyFlag.setVisibility(View.GONE);
            tvDayFlag.setVisibility(View.GONE);
            tvDay.setText(mContext.getResources().getString(R.string.importantDay_theCoupleLead_today));
            tvDay.setTextSize(22);
            tvDay.setTextColor(Color.parseColor("#ffffff"));
        }else if (item.countDownDay > 0){
            tvAlreadyFlag.setVisibility(View.VISIBLE);
            tvAlreadyFlag.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_remaining));
            tvDayFlag.setVisibility(View.VISIBLE);
            tvDay.setText(String.valueOf(item.countDownDay));
            tvDay.setTextSize(30);
            tvDay.setTextColor(Color.parseColor("#ffffff"));
        }else{
            tvAlreadyFlag.setVisibility(View.VISIBLE);
            tvAlreadyFlag.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_havePassed));
            tvDayFlag.setVisibility(View.VISIBLE);
            tvDay.setText(String.valueOf(Math.abs(item.countDownDay)));
            tvDay.setTextSize(30);
            tvDay.setTextColor(Color.parseColor("#ffffff"));
        }

        // Icons are set only for appletId "4". The first branch needs both conditions, so its icon
        // wins over the two single-condition icons. Every other case clears the drawables, so a
        // recycled row does not keep an old icon.
        if ("4".equals(item.appletId)){
            if (item.countDownDay == 0 && item.isImportant){
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.vitaldate_icon_both,0);
            }else if(item.countDownDay == 0){
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.vitaldate_icon_shouxing,0);
            }else if(item.isImportant){
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.vitaldate_icon_importantpeople,0);
            }else{
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
        }else{
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }

        // Theme colours are applied last, so they replace the day text colour set in the branches
        // above.
        tvTitle.setTextColor(mIsWhite ? Color.BLACK : Color.WHITE);
        tvAlreadyFlag.setTextColor(mIsWhite ? Color.BLACK : Color.WHITE);
        tvSubTitle.setTextColor(Color.parseColor(mIsWhite ? "#803C3C43" : "#80ffffff"));
        tvDay.setTextColor(mIsWhite ? Color.BLACK : Color.WHITE);
        tvDayFlag.setTextColor(mIsWhite ? Color.parseColor("#232323") : Color.WHITE);
        tvDayFlag.setBackgroundResource(mIsWhite ? R.drawable.shape_black_4 : R.drawable.shape_fffffbfb_4);
    }

    /**
     * Rebinds all visible rows so the new colours apply at once.
     */
    public void setTheme(boolean isWhite) {
        mIsWhite = isWhite;
        notifyDataSetChanged();
    }
}
