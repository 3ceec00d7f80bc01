/*
 * Binds memorial-day items into album-style cards. Each card gets a formatted date (with the lunar
 * month and day in the China locale), a whole-day count relative to today, a title and remark, a
 * picture grid chosen by image count, and theme colours. Dates are compared with Joda-Time at the
 * start of the day. setTheme changes the colour flag and rebinds every row.
 */
package com.calvovo.module_importantday.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.ImportantDayMemorialDayBean;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ImportantDayAlbumAdapter extends BaseQuickAdapter<ImportantDayMemorialDayBean, BaseViewHolder> {

    /**
     * Read on each bind; false selects the dark_* colours.
     */
    private boolean mIsWhite;

    public ImportantDayAlbumAdapter() {
        super(R.layout.layout_memorial_day_album);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImportantDayMemorialDayBean item) {
        TextView titleTv = helper.getView(R.id.qc_tv_title);
        TextView timeTv = helper.getView(R.id.qc_tv_time);
        RelativeLayout picLayout = helper.getView(R.id.qc_rl_pic);
        TextView remarkTv = helper.getView(R.id.qc_tv_remark);
        TextView lastDayTv = helper.getView(R.id.qc_tv_last_day);

        // A bad or null day string is caught here, so the title, remark and pictures are still
        // bound; the time and count views then keep the text from the recycled row.
        try {
            // Today is truncated to midnight and the "yyyyMMdd" parse also yields midnight, so the
            // difference is a whole number of days.
            DateTime todayDateTime = DateTime.now().withTimeAtStartOfDay();
            DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyyMMdd");
            DateTime startDate = DateTime.parse(item.day, dtf);

            if (LanguageUtils.isChina()){
                // The China branch appends the lunar month and day descriptions inside full-width
                // parentheses.
                timeTv.setText(startDate.toString("yyyy/MM/dd") + "（" + item.lunarMonthDesc + item.lunarDayDesc + "）");
            }else{
                timeTv.setText(startDate.toString("yyyy/MM/dd"));
            }

            Interval interval_long;
            // Interval needs start <= end, so the earlier date goes first. Equal dates take the
            // else branch and give a zero-length interval.
            if (todayDateTime.isAfter(startDate)) {
                interval_long = new Interval(startDate, todayDateTime);
            } else {
                interval_long = new Interval(todayDateTime, startDate);
            }

            // The dayTime type has no years, months or weeks, so the whole gap lands in days: a
            // date 40 days ago gives 40, not 1 month 10 days.
            Period period = interval_long.toPeriod(PeriodType.dayTime());
            int days = Math.abs(period.getDays());
            // Zero shows today. A future date shows the remaining label + days + day label with no
            // spaces; a past date shows the passed label, the days and the unit separated by
            // spaces.
            if (days == 0) {
                lastDayTv.setText(mContext.getResources().getString(R.string.importantDay_theCoupleLead_today));
            } else if (startDate.isAfter(todayDateTime)) {
                lastDayTv.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_remaining) + days + mContext.getResources().getString(R.string.editRepetition_personalized_day));
            } else {
                lastDayTv.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_havePassed) + " " + days + " " + mContext.getResources().getString(R.string.android_unit_day));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        titleTv.setText(item.name);
        remarkTv.setText(item.remark);

        // The holder is recycled, so earlier picture layouts are removed before one is added.
        picLayout.removeAllViews();
        // No images shows the one-slot layout with the default picture. One to four images use the
        // matching layout, and each name is prefixed with the file path from the system config.
        // With more than four, nothing is added.
        if (item.images == null || item.images.size() == 0) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_memorial_day_pic_one, null);
            picLayout.addView(layout);
            ImageView pic1 = layout.findViewById(R.id.qc_img_pic_1);

            pic1.setImageResource(R.drawable.memorial_default_image);
        } else {
            //设置图片
            if (item.images.size() == 1) {
                View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_memorial_day_pic_one, null);
                picLayout.addView(layout);
                ImageView pic1 = layout.findViewById(R.id.qc_img_pic_1);

                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.images.get(0), pic1);
            } else if (item.images.size() == 2) {
                View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_memorial_day_pic_two, null);
                picLayout.addView(layout);
                ImageView pic1 = layout.findViewById(R.id.qc_img_pic_1);
                ImageView pic2 = layout.findViewById(R.id.qc_img_pic_2);

                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.images.get(0), pic1);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.images.get(1), pic2);
            } else if (item.images.size() == 3) {
                View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_memorial_day_pic_three, null);
                picLayout.addView(layout);
                ImageView pic1 = layout.findViewById(R.id.qc_img_pic_1);
                ImageView pic2 = layout.findViewById(R.id.qc_img_pic_2);
                ImageView pic3 = layout.findViewById(R.id.qc_img_pic_3);

                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.images.get(0), pic1);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.images.get(1), pic2);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.images.get(2), pic3);
            } else if (item.images.size() == 4) {
                View layout = LayoutInflater.from(mContext).inflate(R.layout.layout_memorial_day_pic_four, null);
                picLayout.addView(layout);
                ImageView pic1 = layout.findViewById(R.id.qc_img_pic_1);
                ImageView pic2 = layout.findViewById(R.id.qc_img_pic_2);
                ImageView pic3 = layout.findViewById(R.id.qc_img_pic_3);
                ImageView pic4 = layout.findViewById(R.id.qc_img_pic_4);

                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.images.get(0), pic1);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.images.get(1), pic2);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.images.get(2), pic3);
                GlideImageUtil.loadImageFromIntenet(Constant.systemConfig.getOssFilePath() + item.images.get(3), pic4);
            }
        }

        // Theme colours are set on every bind, so recycled rows always match the current flag.
        titleTv.setTextColor(mIsWhite ? mContext.getResources().getColor(R.color.tint_common_text_color) : mContext.getResources().getColor(R.color.dark_common_text_color));
        lastDayTv.setTextColor(mIsWhite ? mContext.getResources().getColor(R.color.tint_common_text_color) : mContext.getResources().getColor(R.color.dark_common_text_color));
        timeTv.setTextColor(mIsWhite ? mContext.getResources().getColor(R.color.tint_common_sub_text_color) : mContext.getResources().getColor(R.color.dark_common_sub_text_color));
        remarkTv.setTextColor(mIsWhite ? mContext.getResources().getColor(R.color.tint_common_text_color) : mContext.getResources().getColor(R.color.dark_common_text_color));
    }

    /**
     * Rebinds all visible rows so the new colours apply at once.
     */
    public void setTheme(boolean isWhite) {
        mIsWhite = isWhite;
        notifyDataSetChanged();
    }
}
