package com.calvovo.module_schedule.ui.repeat.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.CustomFrequencyView;
import com.calvovo.module_schedule.widght.RepeatTimeEditDialog;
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

public class PlanCustomEditActivity extends BaseTitleActivity{

    private CustomFrequencyView cfSettingView;
    private TextView tvTime;
    private TextView tvNotice;
    private LinearLayout llTime;
    private TextView tvSave;
    private LinearLayout noticeLinear;
    /**
     * The chosen start and end times as two-digit strings. The dialogs overwrite them, and saving
     * reads only the start pair.
     */
    private  String curHour = "08";
    private  String curMinute = "00";
    private  String endHour = "09";
    private  String endMinute= "00";
    /**
     * Built on the first click that needs it and reused after that.
     */
    private IDialogDataApi timeDialog;
    /**
     * Read from the intent extras in setUpDatas; it stays null when that extra is missing.
     */
    private RepeatEntity repeatEntity;//新的重复对象
    /**
     * Starts as the one hour (in seconds) of the default 08:00-09:00 range; the duration dialog
     * replaces it.
     */
    private long duration = 3600;//持续时间

    @Override
    protected int generateLayout() {
        return R.layout.activity_plan_custom_edit;
    }



    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.editRepetition_quickCopy_setRemindingTime);
        // Both arguments are now, so the calendar window starts on the first of the current month.
        setDateTimeInterval(DateTime.now(),DateTime.now());
        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey("REPEAT_ENTITY_DATA")){
            repeatEntity = (RepeatEntity) bundle.getSerializable("REPEAT_ENTITY_DATA");
            // Subtype "ad" hides the notice and the time row. "d" shows the default range label.
            // Any other subtype starts from 09:00 instead of 08:00.
            if("ad".equals(repeatEntity.getTodosubtype())){
                tvNotice.setVisibility(View.GONE);
                llTime.setVisibility(View.GONE);
            }else if("d".equals(repeatEntity.getTodosubtype())) {
                tvTime.setText("08:00-09:00");
            }else {
                curHour = "09";
            }
        }
    }

    @Override
    protected void setListenner() {
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In duration mode a click opens only the duration dialog and never reaches the
                // time point dialog.
                if(repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())){
                    showDurationDialog();
                    return;
                }
                // The time point dialog and its listener are created once, on the first click.
                // Later clicks show the same instance again, and every show sets the title.
                if (timeDialog == null){
                    timeDialog = DialogFactory.obtainDialog(context, DialogType.FILTER_TIME_POINT_SINGLE);
                    timeDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirmClick(List<ParseData> dates) {
                            // Only the first parsed entry is used. An empty or null list leaves
                            // the stored time as it was.
                            if(dates != null && dates.size() > 0){
                                ParseData parseData = dates.get(0);
                                if(parseData != null){
                                    // A range that PlanEditPresenter.justIfTimeDurationIsfit
                                    // rejects keeps the dialog open and shows a toast, and nothing
                                    // is stored.
                                    if("d".equals(repeatEntity.getTodosubtype()) && !PlanEditPresenter.justIfTimeDurationIsfit(parseData.getHour()+"",
                                    parseData.getMinute()+"",parseData.getEndHour()+"",parseData.getEndMinute()+"")){
                                        ToastUtils.showCenter(getString(R.string.android_endTimeGreaterThanStartTime));
                                        return;
                                    }
                                    timeDialog.onDismiss();
                                    // The picked numbers become strings here and are turned back
                                    // into integers when saving.
                                    curHour = DateUtils.parseTimeStr(parseData.getHour());
                                    curMinute = DateUtils.parseTimeStr(parseData.getMinute());
                                    endHour = DateUtils.parseTimeStr(parseData.getEndHour());
                                    endMinute = DateUtils.parseTimeStr(parseData.getEndMinute());
                                    if("d".equals(repeatEntity.getTodosubtype())) {
                                        tvTime.setText(curHour + ":" + curMinute + "-"+ endHour + ":" + endMinute);
                                    }else {
                                        tvTime.setText(curHour + ":" + curMinute);
                                    }
                                    // Clearing the selected state and enabling the save button
                                    // marks that a time has been chosen.
                                    tvTime.setSelected(false);
                                    tvSave.setEnabled(true);
                                }
                            }
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
                    if(repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())){
                        // The first show seeds the dialog. In duration mode it gets a range type
                        // with both ends; otherwise it gets a single point with the end fields set
                        // to "0".
                        timeDialog.onShow(AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_ALL,curHour,curMinute,endHour,endMinute));
                    }else{
                        // The first single-point show starts at hour 09 and replaces whatever hour
                        // was held before.
                        curHour = "09";
                        timeDialog.onShow(AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_SINGLE,curHour,curMinute,"0","0"));
                    }
                }else{
                    ((TimePointDialog)timeDialog).show();
                }
                ((TimePointDialog)timeDialog).setTitle(getString(R.string.editRepetition_quickCopy_chooseRemindingTime));
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved until at least one date is picked on the calendar.
                List<String> selectList = cfSettingView.getSelectList();
                if(selectList == null || selectList.size() == 0){
                    ToastUtils.show(getString(R.string.android_chooseRemindingTime_2));
                    return;
                }
                // PlanEditPresenter turns the selected dates and the start time into integer
                // blocks. If that list is empty, the click does nothing and the screen stays open.
                List<Integer> customSelectBlocks = PlanEditPresenter.getCustomSelectBlocks(selectList, curHour, curMinute);
                if(customSelectBlocks.size() > 0){
                    RepeatEntity.RepeatUnit repeatUnit = new RepeatEntity.RepeatUnit();
                    repeatUnit.setCustoms(customSelectBlocks);
                    if(!"ad".equals(repeatEntity.getTodosubtype())) {
                        repeatUnit.setTodotime(StringUtils.parserStringToInt(curHour)*100 + StringUtils.parserStringToInt(curMinute));
                    }
                    // Only duration mode carries the duration field into the unit.
                    if(repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())) {
                        repeatUnit.setDuration(duration);
                    }
                    // The unit goes out under "calendar_date" in an event keyed
                    // "event_key_change_to_custom_frequency", and the screen closes right after
                    // the post.
                    EventActionBean eventActionBean = new EventActionBean("event_key_change_to_custom_frequency");
                    eventActionBean.setAction_data("calendar_date", repeatUnit);
                    EventBus.getDefault().post(eventActionBean);
                    context.finish();
                }
            }
        });
        cfSettingView.setCustomFrequencyCalenderClick(new CustomFrequencyView.CustomFrequencyCalenderClick() {
            @Override
            public void calenderHashChange(boolean isChange) {
                // Any change on the calendar enables saving, whatever the flag says.
                tvSave.setEnabled(true);
            }
        });
    }

    /**
     * The window runs from the first of startTime's month to the last millisecond of the month
     * eleven months after the current one. Started on 10 March, it covers 1 March through the end
     * of February next year. nowTime is passed through unchanged.
     */
    public void setDateTimeInterval(DateTime startTime,DateTime nowTime){
        startTime = startTime.withDayOfMonth(1).withTimeAtStartOfDay();
        DateTime endTime = DateTime.now().withDayOfMonth(1).withTimeAtStartOfDay().plusMonths(12).plusMillis(-1);
        cfSettingView.setDateTimeInterval(startTime,endTime,nowTime);
    }

    @Override
    protected void setUpViews() {
        noticeLinear = (LinearLayout)findViewById(R.id.notice_linear);
        cfSettingView = (CustomFrequencyView)findViewById(R.id.cf_setting_view);
        tvTime = (TextView)findViewById(R.id.tv_time);
        tvNotice = (TextView)findViewById(R.id.tv_notice);
        llTime = (LinearLayout)findViewById(R.id.ll_time);
        tvSave = (TextView)findViewById(R.id.tv_save);
    }

    //选择持续时间的显示
    private RepeatTimeEditDialog repeatTimeEditDialog;

    /**
     * Opens the duration picker preset with the current start and duration. A selection stores the
     * new start, end and duration and rewrites the time label.
     */
    private void showDurationDialog() {
        // The dialog is created once and reused, while the select listener is set again on every
        // call.
        if(repeatTimeEditDialog == null){
            repeatTimeEditDialog = RepeatTimeEditDialog.create();
        }
        if(duration > 0){
            // The start is passed as an HHmm number, so "08"+"30" becomes 830; it is preloaded
            // with the current duration, the default hour included.
            repeatTimeEditDialog.setData(Long.parseLong((curHour + curMinute)), duration,null);
        }
        repeatTimeEditDialog.setSelectListener(new RepeatTimeEditDialog.SelectListener() {
            @Override
            public void onSelect(int startHour, int startMinute, int endHour, int endMinute, int day, long durationd,String repeatTip) {
                //记录选择的时间
                PlanCustomEditActivity.this.curHour = DateUtils.parseTimeStr(startHour);
                PlanCustomEditActivity.this.curMinute = DateUtils.parseTimeStr(startMinute);
                PlanCustomEditActivity.this.endHour = DateUtils.parseTimeStr(endHour);
                PlanCustomEditActivity.this.endMinute = DateUtils.parseTimeStr(endMinute);
                PlanCustomEditActivity.this.endMinute = DateUtils.parseTimeStr(endMinute);
                // The duration comes straight from the dialog, and save later copies it into the
                // RepeatUnit.
                PlanCustomEditActivity.this.duration = durationd;
                // The label is built from the chosen start parsed as HHmm and formatted as a
                // yyyyMMddHHmmss number, so a start of 08:30 gives a 14-digit value ending in
                // 083000.
                Date paresDate = com.calvovo.lib_qccommon.utils.DateUtils.paresDate(curHour+curMinute, "HHmm");
                DateTime startDate = new DateTime(paresDate);
                String[] repeatDurationTimeStr = ScheduleEntityUtils.getRepeatDurationTimeStr(Long.parseLong(startDate.toString("yyyyMMddHHmmss")), durationd, true);
                // The first part of the label is always shown; the second is appended only when
                // the array has one.
                tvTime.setText(repeatDurationTimeStr[0] + (repeatDurationTimeStr.length > 1 ? repeatDurationTimeStr[1] : ""));
                tvTime.setSelected(false);
                tvSave.setEnabled(true);


            }

            @Override
            public void onCancel() {

            }
        });
        repeatTimeEditDialog.show(getSupportFragmentManager(), "time-picker");
    }



}
