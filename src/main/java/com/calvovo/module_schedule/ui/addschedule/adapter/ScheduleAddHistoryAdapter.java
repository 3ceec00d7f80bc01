/*
 * Shows history entries as list rows with a title, an icon, an optional subtitle and a creation
 * time, and opens the matching detail screen when a row is tapped. Applet ids "1", "2" and "3" are
 * looked up asynchronously by their data id as a schedule, a repeating plan or a to-do, and the
 * result is then shown. Any other id goes to the generic applet detail jump with the id and data
 * id. The time text comes from the static timeStampToDate, which drops the year for entries
 * created in the current year.
 */
package com.calvovo.module_schedule.ui.addschedule.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.AppletHistoryItem;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class ScheduleAddHistoryAdapter extends BaseQuickAdapter<AppletHistoryItem, BaseViewHolder> {


    /**
     * Rows are inflated from layout_schedule_add_history_item, and the given list becomes
     * BaseQuickAdapter's backing data.
     */
    public ScheduleAddHistoryAdapter(List<AppletHistoryItem> data) {
        super(R.layout.layout_schedule_add_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AppletHistoryItem scheduleEntity) {
        TextView title = helper.getView(R.id.tv_title);
        // TextView only runs a marquee while it is selected or focused, so selecting the title
        // lets it scroll if the layout enables marquee ellipsizing.
        title.setSelected(true);
        title.setText(scheduleEntity.getTitle());
        ImageView imageView = helper.getView(R.id.iv_icon);
        GlideImageUtil.loadImageFromIntenet(scheduleEntity.getIconImageUrl(), imageView);

        TextView subTitle = helper.getView(R.id.tv_subtitle);
        // TextUtils.isEmpty treats both null and "" as empty. Both branches set visibility because
        // row views are reused, and a subtitle hidden for one item would otherwise stay hidden for
        // the next.
        if (TextUtils.isEmpty(scheduleEntity.getSubTitle())) {
            subTitle.setVisibility(View.GONE);
        } else {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(scheduleEntity.getSubTitle());
        }

        // The listener is replaced on every bind, so a reused row view always acts on the item it
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three ids that have a local lookup are handled by the switch, and every
                // other id falls through to the generic applet jump.
                if ("1".equals(scheduleEntity.getAppletId()) || "2".equals(scheduleEntity.getAppletId()) || "3".equals(scheduleEntity.getAppletId())) {
                    switch ((scheduleEntity.getAppletId())) {
                        case "1":
                            //查询日程
                            ScheduleHelperUtils.queryScheduleById(StringUtils.parseLong(scheduleEntity.getDataId()), new QueryScheduleCallBack() {
                                @Override
                                public void onSuccess(ArrayList<ScheduleEntity> scheduleEntities) {
                                    // A null or empty result does nothing. When several entities
                                    // come back, only the first one is opened.
                                    if (scheduleEntities != null && scheduleEntities.size() > 0) {
                                        ScheduleEntity scheduleEntityData = scheduleEntities.get(0);
                                        // The cast requires the adapter's context to be an
                                        // Activity so that the fade transition can replace the
                                        // default one.
                                        JumpUtils.scheduleJump(mContext, scheduleEntityData, "");
                                        ((Activity) mContext).overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
                                    }
                                }

                                @Override
                                public void onFail(String msg) {
                                }
                            });
                            break;
                        case "2":
                            //查询计划
                            ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(scheduleEntity.getDataId()), new RepeatCallBack() {
                                @Override
                                public void onSuccess(RepeatEntity repeatEntity) {
                                    if (repeatEntity != null) {
                                        // The plan's short title is replaced with the history
                                        // row's title before the plan is passed on.
                                        repeatEntity.setShorttitle(scheduleEntity.getTitle());
                                        // The plan detail route receives the whole RepeatEntity
                                        // and its start time as the to-do time.
                                        ARouter.getInstance().build("/schedule/plan_detail")
                                                .withSerializable("plan_data", repeatEntity)
                                                .withLong("plan_todotime", repeatEntity.getStarttime())
                                                .navigation();
                                    }
                                }

                                @Override
                                public void onFail(String msg) {
                                    // A failed plan lookup is only logged. Failed schedule and
                                    // to-do lookups are ignored silently.
                                    LogUtil.Log.e(TAG, msg);
                                }
                            });
                            break;
                        case "3":
                            //查询代办
                            TodoHelperUtils.queryTodoById(StringUtils.parseLong(scheduleEntity.getDataId()), new OperateCallBack() {
                                @Override
                                public void onSuccess(ScheduleEntity data) {
                                    JumpUtils.scheduleJump(mContext, data, "");
                                    ((Activity) mContext).overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
                                }

                                @Override
                                public void onFail(String msg) {
                                }
                            });
                            break;
                    }
                } else {
                    JumpUtils.jumpAppDetailWithEventId(mContext, scheduleEntity.getAppletId(), scheduleEntity.getDataId(), "");
                }
            }
        });

        // The stored creation time is a string, parsed to a long before formatting.
        long dateLong = StringUtils.parseLong(scheduleEntity.getCreatedDateTime());
        String time = timeStampToDate(dateLong);
        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setText(time);
    }

    /**
     * 格式化时间戳
     */
    public static String timeStampToDate(long timeStamp) {
        // The current time is used only for its year, which decides whether the output includes a
        // year.
        Date date = new Date(System.currentTimeMillis());
        DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(timeStamp);
        Date dataNew = new Date();
        // start from the first day so changing year/month cannot roll over into the next month
        dataNew.setDate(1);
        // java.util.Date counts years from 1900 and months from 0, while Joda returns the calendar
        // year and a 1-based month, hence the -1900 and -1.
        dataNew.setYear(dateTime.getYear() - 1900);
        dataNew.setMonth(dateTime.getMonthOfYear() - 1);
        dataNew.setDate(dateTime.getDayOfMonth());
        dataNew.setHours(dateTime.getHourOfDay());
        dataNew.setMinutes(dateTime.getMinuteOfHour());
        dataNew.setSeconds(dateTime.getSecondOfMinute());
        SimpleDateFormat format;
        // Both values come from Date.getYear, so both use the same 1900 offset and compare
        // directly. The output is "MM/dd HH:mm" in the current year and "yyyy/MM/dd HH:mm"
        // otherwise.
        if (date.getYear() == dataNew.getYear()) {
            format = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        } else {
            format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        }
        // The milliseconds left over from new Date() are never shown, because neither pattern
        // includes seconds or milliseconds.
        return format.format(dataNew);
    }
}
