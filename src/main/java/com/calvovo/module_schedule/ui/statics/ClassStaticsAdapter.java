/*
 * Binds each classify statistics row: the classify name, its used time as days, hours and minutes,
 * its share as a percent, a round dot in the classify's default color, and a faint rounded
 * backdrop in that color when the row is selected. The color is not carried on the row. convert
 * looks up the classify by id through ScheduleUtilsNew on every bind, so the dot and the highlight
 * follow whatever that utility holds at bind time.
 */
package com.calvovo.module_schedule.ui.statics;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.model.ClassifyExtParams;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.ScheduleStaticsBean;

public class ClassStaticsAdapter extends BaseQuickAdapter<ScheduleStaticsBean.ClassifyStatisticsBean, BaseViewHolder> {

    public ClassStaticsAdapter() {
        // Every row uses the single layout item_class_statics_list, whose views im_image,
        // tv_title, tv_day1 and tv_import_title1 convert fills.
        super(R.layout.item_class_statics_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleStaticsBean.ClassifyStatisticsBean item) {
        ImageView iconImg = helper.getView(R.id.im_image);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_day = helper.getView(R.id.tv_day1);
        TextView tv_import_title = helper.getView(R.id.tv_import_title1);
        tv_title.setText(item.getClassifyName());

        // getUsettimes splits the used time into day, hour and minute strings, and any other array
        // shape leaves the text empty. A part equal to "0" is dropped, so parts 0, 2 and 5 yield
        // only the hour and minute parts with their unit suffixes.
        String[] usettimes = DayStaticViewFragment.getUsettimes(item.getUsedTime());
        String time = "";
        if (usettimes != null && usettimes.length == 3) {
            String timeDday = "0".equals(usettimes[0]) ? "" : usettimes[0] + TimeStrUtils.getString(R.string.editRepetition_personalized_day);
            String timeHhour = "0".equals(usettimes[1]) ? "" : usettimes[1] + TimeStrUtils.getString(R.string.schedule_hour);
            String timeMin = "0".equals(usettimes[2]) ? "" : usettimes[2] + TimeStrUtils.getString(R.string.schedule_minute);
            time = timeDday + timeHhour + timeMin;
        }
        tv_day.setText(time);
        tv_import_title.setText(item.getPtc() + "%");

        ClassifyList.ListBean classListBean = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(item.getClassifyId()));
        // Rows are recycled, so the icon is cleared first; a classify with no usable color then
        // shows no dot rather than the previous row's.
        iconImg.setImageDrawable(null);
        if (classListBean != null && classListBean.getExtParams() != null
                && classListBean.getExtParams().getColor() != null) {
            ClassifyExtParams extParams = classListBean.getExtParams();
            if (extParams.getColor() != null && !TextUtils.isEmpty(extParams.getColor().getDefaultColor())) {
                int color = Color.parseColor(extParams.getColor().getDefaultColor());
                int[] colors = new int[]{color,color};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                // A two-stop gradient of one color paints a flat fill, and a 360 dp radius exceeds
                // the icon size, so the corners merge into a circle.
                gradientDrawable.setCornerRadius(DpPxConvertUtil.dip2px(mContext, 360));
                iconImg.setImageDrawable(gradientDrawable);
            }
        }
        // Both branches reset the background, so a recycled row that was selected loses its
        // highlight when this item is not selected.
        if(item.isSelct()){
            helper.itemView.setBackground(null);
            if (classListBean != null && classListBean.getExtParams() != null
                    && classListBean.getExtParams().getColor() != null) {
                ClassifyExtParams extParams = classListBean.getExtParams();
                if (extParams.getColor() != null && !TextUtils.isEmpty(extParams.getColor().getDefaultColor())) {
                    int color = Color.parseColor(extParams.getColor().getDefaultColor());
                    int[] colors = new int[]{color,color};
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
                    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    gradientDrawable.setCornerRadius(DpPxConvertUtil.dip2px(mContext, 8));
                    // Alpha 31 out of 255 keeps the highlight faint behind the row text, and its
                    // corners use 8 dp instead of the dot's full rounding.
                    gradientDrawable.setAlpha(31);
                    helper.itemView.setBackground(gradientDrawable);
                }
            }
        }else{
            helper.itemView.setBackground(null);
        }
    }
}
