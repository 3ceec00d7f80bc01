/*
 * Binds ScheduleModel items to the countdown card layout. For each item it shows the title,
 * preferring the short title, and a subtitle made of the due date plus at most one detail chosen
 * by priority. It also shows a day counter, or a finished marker once the date has passed, and an
 * icon from the item's classify id. getRepeatTypeString turns repeat codes into the labels used in
 * the subtitle.
 */
package com.calvovo.lib_qccommon.widget.cardrecyclerview.countdown;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.MediaUploadEntity;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class CardStackAdapter extends BaseMultiItemQuickAdapter<ScheduleModel, BaseViewHolder> {

    /**
     * This is the only registered view type; an item whose getItemType returns any other value
     * matches no case in convert and is left unbound.
     */
    private static final int TYPE_ITEM = 0;

    public CardStackAdapter(List<ScheduleModel> scheduleModelList) {
        super(scheduleModelList);
        addItemType(TYPE_ITEM, R.layout.item_count_down);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScheduleModel scheduleModel) {
        int viewType = scheduleModel.getItemType();
        switch (viewType) {
            case TYPE_ITEM:
                TextView qc_tv_remain_day = baseViewHolder.getView(R.id.qc_tv_remain_day);
                ImageView qc_img_icon = baseViewHolder.getView(R.id.qc_img_icon);
                TextView qc_tv_title = baseViewHolder.getView(R.id.qc_tv_title);
                TextView qc_tv_subtitle = baseViewHolder.getView(R.id.qc_tv_subtitle);
                View qc_tv_finish = baseViewHolder.getView(R.id.qc_tv_finish);
                View qc_tv_day = baseViewHolder.getView(R.id.qc_tv_day);
                ScheduleEntity entity = scheduleModel.getDefaultEntity();
                if (!TextUtils.isEmpty(entity.getShorttitle())) {
                    qc_tv_title.setText(entity.getShorttitle());
                } else {
                    qc_tv_title.setText(entity.getTitle());
                }
                StringBuilder stringBuilder = new StringBuilder();
                // The date is formatted as "yyyy/MM/dd" when its year differs from the current
                // year, otherwise as "MM/dd".
                DateTime date = DateUtils.transformYYYYMMddHHmm2Date(entity.getTodotime());
                //今年显示日期，其他年份显示年份+日期
                if (date.getYear() != new DateTime().getYear()) {
                    stringBuilder.append(DateUtils.transformYYYYMMddHHmm2Date(entity.getTodotime()).toString("yyyy/MM/dd"));
                } else {
                    stringBuilder.append(DateUtils.transformYYYYMMddHHmm2Date(entity.getTodotime()).toString("MM/dd"));
                }



                // Special types "12" and "13" append only the remark, with newlines flattened to
                // spaces; equals is called on getSpecialtype(), so that value must be non-null.
                if(entity.getSpecialtype().equals("13") || entity.getSpecialtype().equals("12")){
                    if(!TextUtils.isEmpty(entity.getRemark())){
                        String noBreakString = entity.getRemark().replaceAll("\\n"," ");
                        stringBuilder.append(" ");
                        stringBuilder.append(noBreakString);
                    }
                }else{
                    // For other items only the first matching detail is appended, in this order:
                    // repeat label for type 2, subtask count, remark, address, then picture count.
                    if (entity.getType() == 2) {
                        //显示重复类型
                        if (!TextUtils.isEmpty(getRepeatTypeString(entity.getRepeatType()))) {
                            stringBuilder.append(" ");
                            stringBuilder.append(getRepeatTypeString(entity.getRepeatType()));
                        }

                    } else if (entity.getSonlist() != null && entity.getSonlist().size() > 0) {
                        //显示子任务数量
                        stringBuilder.append(" ");
                        stringBuilder.append(String.format(StringUtils.getString(R.string.common_contains_d_subtasks), entity.getSonlist().size()));
                        //显示备注信息 备注没有换行符
                    } else if (!TextUtils.isEmpty(entity.getRemark())) {
                        String noBreakString = entity.getRemark().replaceAll("\\n", " ");
                        stringBuilder.append(" ");
                        stringBuilder.append(noBreakString);
                        //显示地址信息
                    } else if (!TextUtils.isEmpty(entity.getAddress())) {
                        stringBuilder.append(" ");
                        stringBuilder.append(entity.getAddress());
                        //显示图片信息
                    } else if (entity.getPicinfo() != null && entity.getPicinfo().length() > 0) {
                        // The anonymous TypeToken subclass keeps the generic
                        // List<MediaUploadEntity> type so Gson can build typed elements from the
                        // picinfo JSON.
                        Type mediaType = new TypeToken<List<MediaUploadEntity>>() {
                        }.getType();
                        List<MediaUploadEntity> mediaUploadEntities = GsonUtils.getInstance().getGson().fromJson(entity.getPicinfo(), mediaType);
                        // A JSON list that parses to null or empty adds no picture count.
                        if (mediaUploadEntities != null && mediaUploadEntities.size() > 0) {
                            stringBuilder.append(" ");
                            stringBuilder.append(String.format(StringUtils.getString(R.string.matter_picturesNumber), mediaUploadEntities.size()));
                        }
                    }
                }



                // The date text is always appended first, so the subtitle is set on every bind
                // that reaches this line.
                if (stringBuilder.length() > 0) {
                    qc_tv_subtitle.setText(stringBuilder.toString());
                }
                DateTime dateTimeStart = new DateTime();
                DateTime dateTimeEnd = date.withTimeAtStartOfDay();
                //计算日期差
                int interval = Days.daysBetween(dateTimeStart.withTimeAtStartOfDay(), dateTimeEnd.withTimeAtStartOfDay()).getDays();
                // Each branch sets all three visibilities because recycled holders may carry the
                // state of a previous item: 0 shows the "now" text, a positive value shows the
                // count, and a negative value hides the counter and shows the finished view.
                if (interval == 0) {
                    qc_tv_remain_day.setVisibility(View.VISIBLE);
                    qc_tv_day.setVisibility(View.VISIBLE);
                    qc_tv_finish.setVisibility(View.GONE);
                    qc_tv_remain_day.setText(R.string.planPage_calendarArea_now);
                } else if (interval > 0) {
                    qc_tv_remain_day.setVisibility(View.VISIBLE);
                    qc_tv_day.setVisibility(View.VISIBLE);
                    qc_tv_finish.setVisibility(View.GONE);
                    // Counts above 99999 are shown as "99999+"; for example, 100000 days displays
                    // the capped text.
                    if (interval > 99999) {
                        qc_tv_remain_day.setText("99999+");
                    } else {
                        qc_tv_remain_day.setText(String.valueOf(interval));
                    }
                } else {
                    qc_tv_remain_day.setVisibility(View.GONE);
                    qc_tv_day.setVisibility(View.GONE);
                    qc_tv_finish.setVisibility(View.VISIBLE);
                }
                qc_img_icon.setImageResource(ScheduleUtilsNew.getClassifyManagerIcon(entity.getTodoclassifyid()));
                break;

        }
    }

    /**
     * 获取循环类型String
     *
     * @param repeat
     * @return
     */
    private String getRepeatTypeString(String repeat) {
        if (TextUtils.isEmpty(repeat)) {
            return "";
        }
        switch (repeat) {
            case "d":
                return StringUtils.getString(R.string.common_repeat_every_day);
            case "w":
                return StringUtils.getString(R.string.common_repeat_weekly);
            case "m":
                return StringUtils.getString(R.string.common_monthly_repetition);
            case "fd":
            case "fw":
            case "fm":
                //自定义循环
                return StringUtils.getString(R.string.common_custom_repeat);
            case "sp":
                //快捷副本
                return StringUtils.getString(R.string.matter_quickCopy);
            default:
                return "";
        }
    }
}
