/*
 * Lets the user pick weekdays and a reminder time for a weekly repeating plan, then posts the
 * result over EventBus and closes. The incoming RepeatEntity decides the mode: subtype "d" means a
 * start-to-end range chosen in RepeatTimeEditDialog, and any other subtype means a single time
 * point chosen in a factory-built time-point dialog. Both dialogs write into the shared
 * curHour/curMinute/endHour/endMinute fields (and duration in the range case), update tvTime, and
 * enable tvSave. Save reads the selected days from WeeklyFrequencyView and combines them with
 * those fields.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.widget.dialog.TimeChoose5ScaleDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.RepeatTimeEditDialog;
import com.calvovo.module_schedule.widght.WeeklyFrequencyView;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.TimePointDialog;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.util.AccessUtil;
import com.calvovo.widget.toast.ToastUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * desc:修改每周重复事件
 */
public class PlanWeekEditActivity extends BaseTitleActivity{

    private RepeatEntity repeatEntity;
    private WeeklyFrequencyView wfSettingWeekly;
    private TextView tvTime;
    private TextView tvSave;
    /**
     * The start and end fields default to 08:00 and 09:00; the dialogs overwrite them with strings
     * from DateUtils.parseTimeStr.
     */
    private String curHour = "08";
    private String curMinute = "00";
    private String endHour = "09";
    private String endMinute = "00";
    private IDialogDataApi timeDialog;
    /**
     * Set only by the range dialog; in single-point mode it stays 0 when saved.
     */
    private long duration;
    private RepeatTimeEditDialog repeatTimeEditDialog;
    private TimeChoose5ScaleDialog timeChooseDialog;

    @Override
    protected int generateLayout() {
        return R.layout.activity_plan_week_edit;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(getString(R.string.editRepetition_quickCopy_setRemindingTime));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("REPEAT_ENTITY_DATA")) {
            repeatEntity = (RepeatEntity) bundle.getSerializable("REPEAT_ENTITY_DATA");
            // Dereferences tvTime, so setUpViews must already have bound the views when this runs.
            // Range mode shows the default "08:00-09:00"; point mode moves the default start hour
            // to 09.
            if ("d".equals(repeatEntity.getTodosubtype())) {
                this.tvTime.setText("08:00-09:00");
            } else {
                this.curHour = "09";
            }
        }
    }

    @Override
    protected void setUpViews() {
       wfSettingWeekly = (WeeklyFrequencyView) findViewById(R.id.wf_setting_weekly);
       tvTime = (TextView) findViewById(R.id.tv_time);
       tvSave = (TextView) findViewById(R.id.tv_save);
    }

    @Override
    protected void setListenner() {
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Range-mode entities open the duration dialog. Otherwise the time-point dialog is
                // built and wired on the first click only, and later clicks just show it again.
                if (repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())) {
                    showDurationDialog();
                } else {
                    if (timeDialog == null) {
                        timeDialog = DialogFactory.obtainDialog(context, DialogType.FILTER_TIME_POINT_SINGLE);
                        timeDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onCancelClick() {

                            }

                            @Override
                            public void onConfirmClick(List<ParseData> result) {
                                if (result != null && result.size() > 0) {
                                    ParseData parseData = result.get(0);
                                    if (parseData != null) {
                                        // Rejects a range whose end is not after its start. It
                                        // shows a toast and returns before onDismiss, so the
                                        // dialog stays open for another try.
                                        if (repeatEntity != null && "d".equals(repeatEntity.getTodosubtype()) &&
                                                !PlanEditPresenter.justIfTimeDurationIsfit(parseData.getHour() + "", parseData.getMinute() + "", parseData.getEndHour() + "", parseData.getEndMinute() + "")) {
                                            ToastUtils.showCenter(getString(R.string.android_endTimeGreaterThanStartTime));
                                            return;
                                        }
                                        // Dismisses the dialog only after validation, then copies
                                        // all four picked values into the fields even in single
                                        // mode, where only the start is displayed.
                                        timeDialog.onDismiss();
                                        curHour = DateUtils.parseTimeStr(parseData.getHour());
                                        curMinute = DateUtils.parseTimeStr(parseData.getMinute());
                                        endHour = DateUtils.parseTimeStr(parseData.getEndHour());
                                        endMinute = DateUtils.parseTimeStr(parseData.getEndMinute());
                                        if (repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())) {
                                            tvTime.setText(curHour + ":" + curMinute + "-" + endHour + ":" + endMinute);
                                        } else {
                                            tvTime.setText(curHour + ":" + curMinute);
                                        }
                                        // Clears tvTime's selected state and enables saving once a
                                        // time is confirmed.
                                        tvTime.setSelected(false);
                                        tvSave.setEnabled(true);
                                    }
                                }
                            }
                        });
                        // The dialog is seeded from the current fields on first creation. In point
                        // mode the start hour is forced to 09 and "0", "0" are passed for the end
                        // values.
                        if (repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())) {
                            List<ParseData> datas = AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_ALL,
                                    curHour, curMinute, endHour, endMinute);
                            timeDialog.onShow(datas);
                        } else {
                            curHour = "09";
                            List<ParseData> datas = AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_SINGLE,
                                    curHour, curMinute, "0", "0");
                            timeDialog.onShow(datas);
                        }
                    } else {
                        ((TimePointDialog)timeDialog).show();
                    }
                    ((TimePointDialog)timeDialog).setTitle(getString(R.string.editRepetition_quickCopy_chooseRemindingTime));
                }
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving requires at least one chosen weekday; with none it shows a toast and
                // stays on the screen.
                List<DatePickerBean> responseDatas = wfSettingWeekly.getResponseDatas();
                if (responseDatas == null || responseDatas.size() == 0) {
                    ToastUtils.show(getString(R.string.android_chooseDateOfnotification_2));
                    return;
                }
                // The unit is built from the start time and chosen days only; the end time reaches
                // the receiver only through the duration set next.
                RepeatEntity.RepeatUnit repeatUnit = PlanEditPresenter.getBlockDataFromSelectBeanndTime(curHour, curMinute,responseDatas);
                repeatUnit.setDuration(duration);
                // Receivers pick the unit up by the action key
                // "event_key_change_to_week_frequency" and the data key "calendar_date" before
                // this screen finishes.
                EventActionBean actionBean = new EventActionBean("event_key_change_to_week_frequency");
                actionBean.setAction_data("calendar_date",repeatUnit);
                EventBus.getDefault().post(actionBean);
                context.finish();
            }
        });
        wfSettingWeekly.setWeeklyFrequencyCallback(new WeeklyFrequencyView.WeeklyFrequencyCallback() {
            @Override
            public void weeklyCallback(List<DatePickerBean> responseDatas) {
                // Any change in the weekday selection enables saving, whatever the time state.
                tvSave.setEnabled(true);
            }
        });
    }

    /**
     * Reuses one RepeatTimeEditDialog instance but installs a fresh listener before each show, so
     * callbacks always write into this activity's fields.
     */
    private void showDurationDialog() {
        if (repeatTimeEditDialog == null) {
            repeatTimeEditDialog = RepeatTimeEditDialog.create();
        }

        repeatTimeEditDialog.setSelectListener(new RepeatTimeEditDialog.SelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelect(int beginHour, int beginMinute, int endHour,
                                 int endMinute, int timeInMinute, long duration, String repeatTime) {
                curHour = DateUtils.parseTimeStr(beginHour);
                curMinute = DateUtils.parseTimeStr(beginMinute);
                PlanWeekEditActivity.this.endHour = DateUtils.parseTimeStr(endHour);
                PlanWeekEditActivity.this.endMinute = DateUtils.parseTimeStr(endMinute);
                PlanWeekEditActivity.this.endMinute = DateUtils.parseTimeStr(endMinute);
                PlanWeekEditActivity.this.duration = duration;
                // Turns the picked start into a yyyyMMddHHmmss number. For example, curHour "08"
                // and curMinute "30" give "0830", which is parsed with "HHmm" and then formatted
                // with the date part from that parse. ScheduleEntityUtils turns this number and
                // the duration into label parts.
                Date date = com.calvovo.lib_qccommon.utils.DateUtils.paresDate(curHour + curMinute, "HHmm");
                DateTime startTime = new DateTime(date);
                long startTimeL = Long.parseLong(startTime.toString("yyyyMMddHHmmss"));
                String[] timeHHmmss = ScheduleEntityUtils.getRepeatDurationTimeStr(startTimeL, duration, true);
                // The label is the first part followed by the second part when one exists, so a
                // one-element result shows just the first string.
                PlanWeekEditActivity.this.tvTime.setText(new StringBuilder().append(timeHHmmss[0]).append(timeHHmmss.length > 1 ? timeHHmmss[1] : "").toString());
                PlanWeekEditActivity.this.tvTime.setSelected(false);
                tvSave.setEnabled(true);
            }
        });

        repeatTimeEditDialog.show(getSupportFragmentManager(), "time-picker");
    }

}
