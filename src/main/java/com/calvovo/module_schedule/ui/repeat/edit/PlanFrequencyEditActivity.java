package com.calvovo.module_schedule.ui.repeat.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.CusRepeatPickerV2;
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

public class PlanFrequencyEditActivity  extends BaseTitleActivity{

    private LinearLayout llTime;
    private CusRepeatPickerV2 cpSettingFreq;
    private TextView tvTime;
    private TextView tvNotice;
    private LinearLayout noticeLinear;
    private TextView tvSave;
    private RepeatEntity repeatEntity;
    /**
     * The start time is kept as strings and defaults to 08:00. Both dialogs overwrite it with
     * DateUtils.parseTimeStr output, and save parses it back into an HHmm integer.
     */
    private String curHour = "08";
    private String curMinute = "00";
    /**
     * The end of the picked range. Both dialogs write it and the time-point handler may show it,
     * but save never reads it.
     */
    private String endHour = "09";
    private String endMinute = "00";
    /**
     * Starts as the one hour (in seconds) of the default "08:00-09:00" and is replaced by the
     * duration dialog's selection. For the "d" subtype it is saved as-is.
     */
    private long duration = 3600;

    /**
     * Created on the first tap and reused afterwards, so its listener is registered only once.
     */
    private IDialogDataApi timeDialog;
    /**
     * The last rule reported by the frequency picker. It stays null until the picker fires, and
     * save passes it on unchanged.
     */
    private RepeatEntity.RepeatFrequencyRule mFrequencyRule;
    /**
     * Created on first use and reused, while a fresh select listener is attached each time it
     * opens.
     */
    private RepeatTimeEditDialog repeatTimeEditDialog;


    @Override
    protected int generateLayout() {
        return R.layout.activity_plan_frequency2;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(getString(R.string.editRepetition_quickCopy_setRemindingTime));
        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey("REPEAT_ENTITY_DATA")){
            repeatEntity = (RepeatEntity) bundle.getSerializable("REPEAT_ENTITY_DATA");
            // The subtype decides the time UI. All-day hides both the notice and the time rows,
            // duration shows the default range, and any other subtype moves the default start hour
            // to 09.
            String todoSubType = repeatEntity.getTodosubtype();
            if("ad".equals(todoSubType)){ //全天
                tvNotice.setVisibility(View.GONE);
                llTime.setVisibility(View.GONE);
            }else if ("d".equals(todoSubType)){//时长
                tvTime.setText("08:00-09:00");
            }else{//時間點
                curHour = "09";
            }
        }

    }

    @Override
    protected void setListenner() {
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Duration items bypass the time-point dialog and use the start-and-duration
                // dialog instead.
                if(repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())){
                    showDurationDialog();
                    return;
                }
                if(timeDialog == null){
                    timeDialog = DialogFactory.obtainDialog(context, DialogType.FILTER_TIME_POINT_SINGLE);
                    timeDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onConfirmClick(List<ParseData> dataList) {
                            // Only the first ParseData is used. An empty or null list changes
                            // nothing and leaves the dialog open.
                            if(dataList != null && dataList.size() > 0) {
                                ParseData data = dataList.get(0);
                                if(data != null){
                                    if("d".equals(repeatEntity.getTodosubtype())
                                            && !PlanEditPresenter.justIfTimeDurationIsfit(data.getHour() + "",data.getMinute() + "",data.getEndHour() + "",data.getEndMinute() + "")){
                                        ToastUtils.showCenter(getString(R.string.android_endTimeGreaterThanStartTime));
                                        return;
                                    }
                                    timeDialog.onDismiss();
                                    // The picked ints become the string form held in the fields,
                                    // which save later parses back to ints.
                                    curHour = DateUtils.parseTimeStr(data.getHour());
                                    curMinute = DateUtils.parseTimeStr(data.getMinute());

                                    endHour = DateUtils.parseTimeStr(data.getEndHour());
                                    endMinute = DateUtils.parseTimeStr(data.getEndMinute());
                                    if("d".equals(repeatEntity.getTodosubtype())){
                                        tvTime.setText(curHour + ":" + curMinute + "-" + endHour + ":" + endMinute);
                                    }else{
                                        tvTime.setText(curHour + ":" + curMinute);
                                    }
                                    // A confirmed time enables save directly, even if the
                                    // frequency picker had disabled it.
                                    tvTime.setSelected(false);
                                    tvSave.setEnabled(true);
                                }
                            }


                        }
                        @Override
                        public void onCancel() {

                        }
                    });
                    if(repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())){

                        timeDialog.onShow(AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_ALL,curHour,curMinute,endHour,endMinute));
                    }else{
                        // Before the first show the start hour is reset to 09, so the dialog opens
                        // at 09 with the current minute. The end values are passed as "0".
                        curHour = "09";
                        timeDialog.onShow(AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_SINGLE,curHour,curMinute,"0","0"));
                    }
                }else{
                    ((TimePointDialog)timeDialog).show();
                }
                ((TimePointDialog)timeDialog).setTitle(getString(R.string.editRepetition_quickCopy_chooseRemindingTime));//选择提醒时间
            }
        });
        cpSettingFreq.setPickerChangedListener(new CusRepeatPickerV2.PickerChangedListener() {
            @Override
            public void onChanged(String first, String second, RepeatEntity.RepeatFrequencyRule repeatFrequencyRule) {
                // Stores the rule for save and then re-runs the save-button check.
                mFrequencyRule = repeatFrequencyRule;
                cusRepeatePickerNextEnable();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interval comes from the number wheel and the unit code from the unit wheel.
                DatePickerBean datePickerBean = cpSettingFreq.getNumberWheelSelect();
                String selectUnit = cpSettingFreq.getNuniteWheelSelect().getUnit();
                String planType = "";
                // Only the four known unit codes are copied. Any other unit leaves planType as the
                // empty string.
                switch (selectUnit){
                    case "fd": planType = "fd";//天
                        break;
                    case "fw": planType = "fw";//周
                        break;
                    case "fm": planType = "fm";//月
                        break;
                    case "fy": planType = "fy";//年
                        break;
                    default:
                        break;
                }
                RepeatEntity.RepeatUnit actionBean = new RepeatEntity.RepeatUnit();
                // The time is packed as an HHmm integer, so "08" and "30" give 8*100+30 = 830.
                // All-day items carry no time.
                if(!"ad".equals(repeatEntity.getTodosubtype())) {
                    actionBean.setTodotime(StringUtils.parserStringToInt(curHour) * 100 + StringUtils.parserStringToInt(curMinute));
                }
                // Only duration items carry a duration, taken from the field that the duration
                // dialog updates.
                if("d".equals(repeatEntity.getTodosubtype())) {
                    actionBean.setDuration(duration);
                }
                actionBean.setIntervalValue(datePickerBean.getIntValue());
                actionBean.setFrequencyRule(mFrequencyRule);
                // Receivers match on this key and then read the RepeatUnit under calendar_date and
                // the unit code under plan_data.
                EventActionBean eventActionBean = new EventActionBean("event_key_change_to_pingci_frequency");
                eventActionBean.setAction_data("calendar_date",actionBean);
                eventActionBean.setAction_data("plan_data",planType);

                EventBus.getDefault().post(eventActionBean);
                context.finish();
            }
        });
    }

    /**
     * 下一步 可点击
     */
    private void cusRepeatePickerNextEnable() {
        // Enablement depends on the unit. Daily always allows save. Weekly and monthly need a rule
        // with a non-empty value, so fw with value "" disables save. Any other unit needs a
        // non-null rule, and a rule of type "week" with an empty value still blocks save.
        DatePickerBean datePickerBean = cpSettingFreq.getNuniteWheelSelect();
        if("fd".equals(datePickerBean.getUnit())) {
            tvSave.setEnabled(true);
        }else {
            RepeatEntity.RepeatFrequencyRule frequencyRule = cpSettingFreq.getFrequencyRule();
            if("fw".equals(datePickerBean.getUnit())) {
                if(frequencyRule != null && !TextUtils.isEmpty(frequencyRule.getValue())) {
                    tvSave.setEnabled(true);
                }else {
                    tvSave.setEnabled(false);
                }
            }else if("fm".equals(datePickerBean.getUnit())) {
                if(frequencyRule != null && !TextUtils.isEmpty(frequencyRule.getValue())) {
                    tvSave.setEnabled(true);
                }else {
                    tvSave.setEnabled(false);
                }
            }else {
                if(frequencyRule != null) {
                    if("week".equals(frequencyRule.getType()) && TextUtils.isEmpty(frequencyRule.getValue())) {
                        tvSave.setEnabled(false);
                    }else {
                        tvSave.setEnabled(true);
                    }
                }else {
                    tvSave.setEnabled(false);
                }
            }
        }
    }

    @Override
    protected void setUpViews() {
        noticeLinear = (LinearLayout) findViewById(R.id.notice_linear);
        cpSettingFreq = (CusRepeatPickerV2) findViewById(R.id.cp_setting_freq);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvNotice = (TextView) findViewById(R.id.tv_notice);
        llTime = (LinearLayout) findViewById(R.id.ll_time);
        tvSave = (TextView) findViewById(R.id.tv_save);
    }

    /**
     * Opens the start-and-duration dialog pre-filled with the current start and duration. The
     * chosen start, end and duration are then written back into the fields that save reads.
     */
    private void showDurationDialog() {
        if (repeatTimeEditDialog == null) {
            repeatTimeEditDialog = RepeatTimeEditDialog.create();
        }
        if(duration > 0){
            // Pre-fills the current start and duration, the default hour included. "09"+"30" is
            // parsed as 930, the same HHmm packing used on save.
            repeatTimeEditDialog.setData(Long.parseLong(curHour + curMinute),duration,null);
        }

        // The listener is replaced on every open, so only the newest one receives onSelect.
        repeatTimeEditDialog.setSelectListener(new RepeatTimeEditDialog.SelectListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelect(int startHour, int startMinute, int selectEndHour, int selectEndMinute, int extraDays, long selectDuration, String timeStr) {
                curHour = DateUtils.parseTimeStr(startHour);
                curMinute = DateUtils.parseTimeStr(startMinute);

                endHour = DateUtils.parseTimeStr(selectEndHour);
                endMinute = DateUtils.parseTimeStr(selectEndMinute);
                endMinute = DateUtils.parseTimeStr(selectEndMinute);
                // Kept for save, which sends it as the RepeatUnit duration.
                PlanFrequencyEditActivity.this.duration = selectDuration;
                // The start is parsed as an HHmm time, formatted as yyyyMMddHHmmss and read as a
                // long, the numeric form that getRepeatDurationTimeStr is called with.
                Date date = com.calvovo.lib_qccommon.utils.DateUtils.paresDate(curHour + curMinute,"HHmm");
                String[] timeStrs = ScheduleEntityUtils.getRepeatDurationTimeStr(Long.parseLong(new DateTime(date).toString("yyyyMMddHHmmss")),selectDuration,true);
                // The label is the first returned part, with the second part appended when there
                // is one.
                tvTime.setText(timeStrs[0]
                        +  (timeStrs.length>1? timeStrs[1]:""));
                tvTime.setSelected(false);
                // A chosen duration enables save directly, whatever the picker state.
                tvSave.setEnabled(true);
            }
        });
        repeatTimeEditDialog.show(getSupportFragmentManager(),"time-picker");
    }
}
