package com.calvovo.module_schedule.ui.addschedule.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.utils.DateTimeUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.addschedule.widget.ExpandAnimationLayout;

import java.util.List;

import org.joda.time.DateTime;

public class AddSchedulePopAdapter extends BaseQuickAdapter<ScheduleEntity, BaseViewHolder> {

    public AddSchedulePopAdapter(List<ScheduleEntity> data) {
        super(R.layout.item_addschedule_success,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleEntity item) {
        final ExpandAnimationLayout expandAnimationLayout = helper.getView(R.id.item_addsuccess_expandlayout);
        // Rows are recycled, so a row left expanded by an earlier item is collapsed first; the
        // expand posted 300 ms later then runs again for the new item.
        if (expandAnimationLayout.isExpanded()){
            expandAnimationLayout.collapse(false);
        }
        expandAnimationLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                expandAnimationLayout.expand();
            }
        },300);

        TextView title = helper.getView(R.id.item_addsuccess_title);
        title.setSelected(true);
        title.setText(item.getShorttitle());

        ImageView icon = helper.getView(R.id.item_addsuccess_icon);
        //新增代办，设置默认图标
        icon.setImageResource(ScheduleUtilsNew.getClassifyManagerIcon(item.getTodoclassifyid()));
        icon.clearColorFilter();
        //查询存在的类目，赋值颜色和图标
        ClassifyList.ListBean classListBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(item.getTodoclassifyid()));
        // Only a found category that has a color replaces the icon with the category's own icon
        // and tints it; the color string has to be in a form Color.parseColor accepts.
        if(classListBeanByClassifyId != null && classListBeanByClassifyId.getExtParams() != null && classListBeanByClassifyId.getExtParams().getColor() != null){
            icon.setImageResource(ScheduleUtilsNew.getClassifyManagerIcon(classListBeanByClassifyId.getClassifyIcon()));
            icon.setColorFilter(Color.parseColor(classListBeanByClassifyId.getExtParams().getColor().getDefaultColor()));
        }

        TextView subTitle = helper.getView(R.id.item_addsuccess_subtitle);
        // Rows with subtype t show no subtitle; the comparison ignores case.
        if("t".equalsIgnoreCase(item.getTodosubtype())){
            subTitle.setVisibility(View.GONE);
        }else{
            subTitle.setVisibility(View.VISIBLE);
            String repeatString = getRepeatTypeStr(item);
            long todotime = item.getTodotime();
            StringBuilder sb = new StringBuilder();
            try {
                DateTime currentTime = DateTime.now();
                DateTime todotimeDateTime = DateUtils.transformYYYYMMddHHmm2Date(todotime);
                // Type ad uses the all-day text built from time and duration, and type d uses the
                // duration text. Any other type shows month/day and time, with the year and a
                // slash in front only when the year differs from the current one. That gives
                // YYYY/MM/dd HH:mm for other years and MM/dd HH:mm otherwise.
                if("ad".equalsIgnoreCase(item.getTodotype())){
                    sb.append(DateTimeUtils.getAllDateStr(item.getTodotime() , item.getDuration()));
                }else if("d".equalsIgnoreCase(item.getTodotype())){
                    sb.append(DateTimeUtils.getDurationDateStr(item, false));
                }else{
                    if(todotimeDateTime.getYear() != currentTime.getYear()){
                        sb.append(todotimeDateTime.getYear());
                        sb.append("/");
                    }
                    sb.append(todotimeDateTime.toString("MM/dd HH:mm"));
                }
                // The repeat label, when there is one, follows after a single space, e.g. the time
                // text followed by the every-day label for repeat type d.
                if(!TextUtils.isEmpty(repeatString)){
                    sb.append(" " + repeatString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            subTitle.setText(sb.toString());
        }

        // These only register the view ids; the handling lives in whatever child click listener
        // the adapter's owner sets.
        helper.addOnClickListener(R.id.item_addsuccess_expandlayout);
        helper.addOnClickListener(R.id.item_addsuccess_fl);


    }

    private String getRepeatTypeStr(ScheduleEntity scheduleEntity) {
        if (scheduleEntity == null) {
            return "";
        }
        if (scheduleEntity.getRepeatType() == null) {
            return "";
        }
        String repeatType = scheduleEntity.getRepeatType();
        //快速拷贝
        if(repeatType.equals("sp")){
            return BaseApplication.getStr(com.calvovo.lib_qccommon.R.string.matter_quickCopy);
        }
        //重复
        else if (scheduleEntity.getRepeatType().equals("d")) {
            return BaseApplication.getStr(com.calvovo.lib_qccommon.R.string.planPage_everyDay);
        }else if (scheduleEntity.getRepeatType().equals("w")) {
            return BaseApplication.getStr(com.calvovo.lib_qccommon.R.string.planPage_everyWeek);
        }else if (scheduleEntity.getRepeatType().equals("m")) {
            return BaseApplication.getStr(com.calvovo.lib_qccommon.R.string.planPage_everyMonth);
        }else if (repeatType.equals("Ebbinghaus")) {
            return  BaseApplication.getStr(com.calvovo.lib_qccommon.R.string.matter_memoryCurve);
        }else if("fd".equals(repeatType)||"fw".equals(repeatType)||"fm".equals(repeatType)
                ||"fy".equals(repeatType)) {
            return BaseApplication.getStr(com.calvovo.lib_qccommon.R.string.planPage_personalized);
        }
        return "";
    }
}
