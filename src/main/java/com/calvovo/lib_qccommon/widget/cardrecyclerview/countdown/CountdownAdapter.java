/*
 * Binds each schedule record to a countdown card row: a title, a date subtitle, a signed day count
 * relative to today, and an icon whose style depends on the record's special type and, for applet
 * records, on JSON extra data. The convert method runs once per bound row. Rows are recycled, so
 * the icon branches reset any background, padding or visibility that an earlier row may have left
 * behind. ExtendData is only the Gson target for that JSON, and getRepeatTypeString maps repeat
 * codes to labels without touching any view.
 */
package com.calvovo.lib_qccommon.widget.cardrecyclerview.countdown;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class CountdownAdapter extends BaseQuickAdapter<ScheduleModel,BaseViewHolder> {
    /**
     * Padding in pixels, converted once from 9dp with the application context, placed around
     * classify icons drawn on a coloured rounded background.
     */
    private int imagePadding;
    public CountdownAdapter(List<ScheduleModel> data) {
        super(R.layout.item_countdown_new,data);
        imagePadding = DpPxConvertUtil.dip2px(BaseApplication.getInstance(),9);
    }

    /**
     * Looks up every view first, then fills the text parts, then picks exactly one icon style;
     * every rule reads the model's default entity.
     */
    @Override
    protected void convert(BaseViewHolder helper, ScheduleModel item) {
        TextView   tvRemainDay = helper.getView(R.id.qc_tv_remain_day);
        ImageView qc_img_icon =  helper.getView(R.id.qc_img_icon);
        TextView tvTitle = helper.getView(R.id.qc_tv_title);
        TextView tvSubTitle = helper.getView(R.id.qc_tv_subtitle);
        View tvDay = helper.getView(R.id.qc_tv_day);
        TextView qcTvName = helper.getView(R.id.qc_tv_name);
        TextView qcTvCountFlag = helper.getView(R.id.qc_tv_count_flag);

        ScheduleEntity scheduleEntity = item.getDefaultEntity();
        // The computed view title wins; when it is empty the entity's short title is shown
        // instead.
        if(!TextUtils.isEmpty(ScheduleEntityUtils.getViewTitle(scheduleEntity)))
            tvTitle.setText(ScheduleEntityUtils.getViewTitle(scheduleEntity));
        else{
            tvTitle.setText(scheduleEntity.getShorttitle());
        }
        StringBuilder tempStr = new StringBuilder();
        // This parsed target date drives both the subtitle text and the day count below.
        DateTime dt = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
        // The year appears only when it differs from the current year: a date in another year
        // reads "yyyy/MM/dd", one in this year just "MM/dd", and both are followed by the short
        // weekday name.
        if (dt.getYear() != (new DateTime().getYear())) {
            tempStr.append(dt.toString("yyyy/MM/dd"));
        } else {
            tempStr.append(dt.toString("MM/dd"));
        }
        tempStr.append(" ");
        tempStr.append(dt.toString("EEE"));

        // Only type "0" records append their remark, with each newline turned into a space so the
        // subtitle stays on one line.
        if ("0".equals(scheduleEntity.getSpecialtype()) && !TextUtils.isEmpty(scheduleEntity.getRemark())){
            String str = scheduleEntity.getRemark().replaceAll("\\n"," ");
            tempStr.append(" ");
            tempStr.append(str);
        }

        // A non-empty year remark replaces the built date text entirely; tempStr always holds at
        // least the date and weekday, so without a year remark the second branch is taken.
        if(!TextUtils.isEmpty(scheduleEntity.getYearRemark()))
            tvSubTitle.setText(scheduleEntity.getYearRemark());
        else if (tempStr.length() > 0) {
            tvSubTitle.setText(tempStr.toString());
        }

        // Both ends are cut to midnight, so the count is in whole calendar days: positive for
        // future dates, negative for past ones, e.g. yesterday at 23:00 gives -1.
        int day = Days.daysBetween(DateTime.now().withTimeAtStartOfDay(), dt.withTimeAtStartOfDay()).getDays();
        // For today only the "today" label shows; the prefix flag and the day unit are hidden.
        if(day == 0){
            qcTvCountFlag.setVisibility(View.GONE);
            tvRemainDay.setVisibility(View.VISIBLE);
            tvDay.setVisibility(View.GONE);
            tvRemainDay.setText(StringUtils.getString(R.string.matter_today));
        }else{
            qcTvCountFlag.setVisibility(View.VISIBLE);
            // The prefix tells days still to come from days already passed, because the number
            // itself is shown without a sign.
            if(day > 0)
                qcTvCountFlag.setText(StringUtils.getString(R.string.common_also));
            else
                qcTvCountFlag.setText(StringUtils.getString(R.string.common_already_1));
            tvRemainDay.setVisibility(View.VISIBLE);
            tvDay.setVisibility(View.VISIBLE);
            day = Math.abs(day);
            // Large counts are capped in the label, so 123456 days shows as "99999+".
            if(day > 99999){
                tvRemainDay.setText("99999+");
            }else{
                tvRemainDay.setText(String.valueOf(day));
            }
        }


        //这里开始加载图标 根据数据不同有很多种样式展示


        //本地默认数据
        qcTvName.setVisibility(View.GONE);
        // Resets recycled rows: the name badge is shown only by the relationship branch below,
        // which also hides the icon.
        qc_img_icon.setVisibility(View.VISIBLE);
        // Type "0" records use their classify entry: its icon resource on a 24dp-rounded rectangle
        // filled with the classify's default colour. Color.parseColor throws
        // IllegalArgumentException for a colour string it cannot parse.
        if("0".equals(scheduleEntity.getSpecialtype())){
            ClassifyList.ListBean bean = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(scheduleEntity.getTodoclassifyid()));
            if(null != bean){
                int type = ScheduleUtilsNew.getClassifyManagerIcon(bean.getClassifyIcon());
                String color = bean.getExtParams().getColor().getDefaultColor();
                qc_img_icon.setImageResource(type);
                GradientDrawable gradientDrawable = new GradientDrawable();
                int rgb = Color.parseColor(color);
                gradientDrawable.setColor(rgb);
                gradientDrawable.setCornerRadius(DpPxConvertUtil.dip2px(mContext,24));
                qc_img_icon.setBackground(gradientDrawable);
                int padding = imagePadding;
                qc_img_icon.setPadding(padding,padding,padding,padding);
            }else{
                // Without a classify match, the row falls back to the type's default icon with no
                // background or padding.
                qc_img_icon.setBackground(null);
                qc_img_icon.setPadding(0,0,0,0);
                qc_img_icon.setImageResource(ScheduleUtilsNew.getMyYearIconResource(scheduleEntity.getSpecialtype()));
            }

        }else if(scheduleEntity instanceof AppletEntity){
            // Applet records clear any background and padding first, since each style below sets
            // its own.
            qc_img_icon.setBackground(null);
            qc_img_icon.setPadding(0,0,0,0);
            String extendData = ((AppletEntity) scheduleEntity).getExtendData();
            if(!TextUtils.isEmpty(extendData)){
                // The extra data is JSON mapped onto ExtendData by field name; an empty string or
                // a null result leads to the default icon.
                ExtendData data = GsonUtils.getInstance().fromJson(extendData, new TypeToken<ExtendData>() {}.getType());
                if(null != data){
                    // Type "58" needs both an image and a colour. With both, the image loads as a
                    // circle over an oval filled with that colour; otherwise the type's default
                    // icon is shown.
                    if("58".equals(scheduleEntity.getSpecialtype())){
                        //需要单独处理 是否图标以及色值都有的情况
                        if(TextUtils.isEmpty(data.color) || TextUtils.isEmpty(data.img)){
                            qc_img_icon.setImageResource(ScheduleUtilsNew.getMyYearIconResource(scheduleEntity.getSpecialtype()));
                        }else{
                            GlideImageUtil.loadImageFromIntenetCircle(data.getImg(),qc_img_icon);
                            qc_img_icon.setVisibility(View.VISIBLE);
                            ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
                            Paint   paint = shapeDrawable.getPaint();
                            paint.setColor(Color.parseColor(data.color));
                            qc_img_icon.setBackground(shapeDrawable);
                        }
                    }else{
                        // For other types a non-empty image always wins. Next, type "4" with a
                        // relationship colour shows the nickname text on an oval of that colour in
                        // place of the image view. Type "12" shows the bundled memorial image
                        // rounded at 24dp, and anything else gets the type's default icon.
                        if(!TextUtils.isEmpty(data.getImg())){
                            //最高优先级 有图标走图标
                            GlideImageUtil.loadImageFromIntenetCircle(data.getImg(),qc_img_icon);
                        }else if("4".equals(scheduleEntity.getSpecialtype())){
                            //有关系颜色显示关系颜色
                            if(TextUtils.isEmpty(data.getRelationshipColor())){
                                qc_img_icon.setImageResource(ScheduleUtilsNew.getMyYearIconResource(scheduleEntity.getSpecialtype()));
                            }else{
                                qcTvName.setVisibility(View.VISIBLE);
                                qc_img_icon.setVisibility(View.GONE);
                                qcTvName.setText(data.getNickname());
                                ShapeDrawable  shapeDrawable = new ShapeDrawable(new OvalShape());
                                Paint  paint = shapeDrawable.getPaint();
                                paint.setColor(Color.parseColor(data.getRelationshipColor()));
                                qcTvName.setBackground(shapeDrawable);
                            }
                        } else if ("12".equals(scheduleEntity.getSpecialtype())) {//纪念日默认
                            GlideImageUtil.loadImageFromResourceRound(R.drawable.memorial_default_image,qc_img_icon, DpPxConvertUtil.dip2px(mContext,24));
                        } else{//没有图标加载默认
                            qc_img_icon.setImageResource(ScheduleUtilsNew.getMyYearIconResource(scheduleEntity.getSpecialtype()));
                        }
                    }
                }else{
                    qc_img_icon.setImageResource(ScheduleUtilsNew.getMyYearIconResource(scheduleEntity.getSpecialtype()));
                }
            }else{
                qc_img_icon.setImageResource(ScheduleUtilsNew.getMyYearIconResource(scheduleEntity.getSpecialtype()));
            }
        }else{
            // Records that are neither type "0" nor applets get the default icon for their special
            // type, with background and padding cleared.
            qc_img_icon.setBackground(null);
            qc_img_icon.setPadding(0,0,0,0);
            qc_img_icon.setImageResource(ScheduleUtilsNew.getMyYearIconResource(scheduleEntity.getSpecialtype()));
        }
    }

    /**
     * Maps a repeat code to a localized label: "sp", "d", "w" and "m" each have their own string,
     * "fw", "fd" and "fm" share the custom-repeat one, and an empty or unknown code yields an
     * empty string.
     */
    private String getRepeatTypeString(String rptType) {
        if (TextUtils.isEmpty(rptType))
            return "";
        switch (rptType) {
            case "sp":
                return StringUtils.getString(R.string.matter_quickCopy);
            case "d":
                return StringUtils.getString(R.string.common_repeat_every_day);
            case "w":
                return StringUtils.getString(R.string.common_repeat_weekly);
            case "fw":
            case "fd":
            case "fm":
                return StringUtils.getString(R.string.common_custom_repeat);
            case "m":
                return StringUtils.getString(R.string.common_monthly_repetition);

        }
        return "";
    }


    /**
     * Gson target for an applet's extend-data JSON; color has no accessor, so convert reads the
     * field directly.
     */
    class ExtendData{
        String img;
        String nickname;
        String relationshipColor;
        String color;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRelationshipColor() {
            return relationshipColor;
        }

        public void setRelationshipColor(String relationshipColor) {
            this.relationshipColor = relationshipColor;
        }
    }

}
