/*
 * Fills an edit-finish row for a repeating schedule (type 2). It looks up the repeat record from
 * the schedule's fromId; once the record is found, the row opens the plan detail page on click and
 * shows how much of the repeat is finished in the schedule's month. Two lookups run: one wires the
 * click and one computes the month range and queries progress. Both report through callbacks, so
 * the text and the click behaviour can appear after initViewData returns. Failures are only
 * logged.
 */
package com.calvovo.module_schedule.ui.edit.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.ProgressCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.edit.widget.EditFinishView;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;

import org.joda.time.DateTime;

public class EditFinishRepeatHolder extends EditFinishBaseHolder {
    public static final String TAG = EditFinishRepeatHolder.class.getSimpleName();
    private TextView repeatTitle;
    private TextView repeatPercent;

    public EditFinishRepeatHolder(ViewGroup root) {
        super(root, R.layout.item_edit_finish_repeat);
        repeatTitle = itemView.findViewById(R.id.repeat_title);
        repeatPercent = itemView.findViewById(R.id.finish_month_percent);
    }

    @Override
    public void initViewData(int position, final ScheduleEntity entity, EditFinishView.UpdateEntityChanger changer) {
        // Other schedule types return here and leave the row's text and click listener as they
        // were.
        if (entity.getType() != 2) {
            return;
        }
        // 跳转进入repeat详情
        ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(entity.getFromId()), new RepeatCallBack() {
            @Override
            public void onSuccess(final RepeatEntity repeatEntity) {
                // The listener is installed only after the lookup succeeds; until then a click on
                // the row does nothing here.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 跳转到repeat详情页
                        repeatEntity.setShorttitle(entity.getShorttitle());
                        repeatEntity.setTodoclassifyid(entity.getTodoclassifyid());
                        ARouter.getInstance().build("/schedule/plan_detail")
                                .withSerializable("plan_data", repeatEntity)
                                .navigation();
                    }
                });
            }

            @Override
            public void onFail(String errorInfo) {
                LogUtil.Log.e(TAG, errorInfo);
            }
        });
        ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(entity.getFromId()), new RepeatCallBack() {
            @Override
            public void onSuccess(RepeatEntity repeatEntity) {
                // 按月计算进度
                LogUtil.Log.i(TAG, entity.toString());
                DateTime anyTimeInMonth = DateUtils.transformYYYYMMddHHmm2Date(entity.getTodotime());
                DateTime monthStartDate = new DateTime(anyTimeInMonth.getYear(),
                        anyTimeInMonth.getMonthOfYear(), 1, 0, 0);
                // The end is the next month's start minus one millisecond: for any time in a
                // 30-day month, the range runs from day 1 at 00:00 to day 30 at 23:59:59.999.
                DateTime monthEndDate = monthStartDate.plusMonths(1).plusMillis(-1);
                long monthStart = DateUtils.transformDate2YYYYMMddHHmm(monthStartDate);
                long monthEnd = DateUtils.transformDate2YYYYMMddHHmm(monthEndDate);
                ScheduleHelperUtils.queryRepeatProgress(monthStart, monthEnd, repeatEntity.getRepeatId(), new ProgressCallBack() {
                    @Override
                    public void onSuccess(int finishedSchedule, int allSchedule) {
                        // 第一个参数是已完成数，第二个参数是总数
                        LogUtil.Log.i(TAG, "finishCount = " + finishedSchedule
                                + ", allCount = " + allSchedule);
                        // A zero total would divide by zero, so the percent text is cleared
                        // in that case and when the count is negative.
                        if (finishedSchedule < 0 || allSchedule <= 0) {
                            repeatPercent.setText("");
                            return;
                        }
                        // Integer arithmetic truncates: 3 of 8 gives 300 / 8 = 37, shown as 37%.
                        // The doubled percent sign prints one literal %.
                        repeatPercent.setText(String.format("%d%%", 100 * finishedSchedule / allSchedule));
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        LogUtil.Log.e(TAG, errorInfo);
                    }
                });
            }

            @Override
            public void onFail(String errorInfo) {
                LogUtil.Log.e(TAG, errorInfo);
            }
        });
    }
}
