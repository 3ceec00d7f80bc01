/*
 * Lets the user choose the days of the month on which a repeating item fires, with a time and a
 * duration per day held in a MonthlyFrequencyView. setUpDatas builds 32 day entries and marks
 * those found in the first RepeatUnit of month_clock_data. It then hands the entries to the view
 * and records the view's notice text as a baseline. Save posts the view's selected days on
 * EventBus and finishes. Back, from either the toolbar or the system key, shows
 * ModifyConfirmDialog when the selection appears changed.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.dialog.ModifyConfirmDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.MonthlyFrequencyView;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 月频率编辑界面
 */
public class PlanMonthEditActivity  extends BaseTitleActivity{

    private ModifyConfirmDialog modifyConfirmDialog;
    private TextView tvSave;
    /**
     * The existing monthly units passed in. When non-empty, save uses the edit event key; when
     * null, back treats any selection as a change.
     */
    private List<RepeatEntity.RepeatUnit> planDateBlocks;
    private RepeatEntity repeatEntity;
    private MonthlyFrequencyView mfSettingMonthly;
    /**
     * The view's notice text captured right after setup. Back compares the current text against it
     * to detect edits.
     */
    private String notifyTextString;

    @Override
    protected int generateLayout() {
        return R.layout.activity_plan_month_edit;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(getString(R.string.editRepetition_quickCopy_setRemindingTime));
        setWhiteTheme();
        Bundle bundle = getIntent().getExtras();
        // Setup runs only when extras exist. A missing month_clock_data gives a view with no day
        // selected.
        if(bundle != null){
            if(bundle.containsKey("REPEAT_ENTITY_DATA")){
                repeatEntity = (RepeatEntity) bundle.getSerializable("REPEAT_ENTITY_DATA");
            }
            planDateBlocks = (List<RepeatEntity.RepeatUnit>) bundle.getSerializable("month_clock_data");
            // An empty list is handled like null, so the view starts with nothing selected.
            if(planDateBlocks != null && planDateBlocks.size() > 0){
                setUpMonthFrequencyViewData(planDateBlocks,repeatEntity);
            }else{
                setUpMonthFrequencyViewData(null,repeatEntity);
            }
        }
    }

    @Override
    protected void setListenner() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<DatePickerBean> monthylyValue = mfSettingMonthly.getResponseDatas();
                // With no day selected, save is refused with a toast and the screen stays open.
                if(monthylyValue == null || monthylyValue.size() == 0){
                    ToastUtils.show(R.string.android_chooseRemindingTime_1);
                    return;
                }

                // Existing blocks are reported as a change under one key, and a brand-new monthly
                // rule under another key.
                if(planDateBlocks != null && planDateBlocks.size() > 0){
                    EventActionBean actionBean = new EventActionBean("event_key_month_frequency_change");
                    actionBean.setAction_data("calendar_date",monthylyValue);
                    EventBus.getDefault().post(actionBean);
                    context.finish();
                }else{
                    EventActionBean actionBean = new EventActionBean("event_key_change_to_month_frequency");
                    actionBean.setAction_data("calendar_date",monthylyValue);
                    EventBus.getDefault().post(actionBean);
                    context.finish();
                }
            }
        });
        mfSettingMonthly.setMonthlyFrequencyCallback(new MonthlyFrequencyView.MonthlyFrequencyCallback() {
            @Override
            public void monthlyCallback(List<DatePickerBean> value) {
                // The save button follows the view and is enabled only while at least one day is
                // selected.
                if(value != null && value.size() > 0){
                    tvSave.setEnabled(true);
                }else {
                    tvSave.setEnabled(false);
                }
            }
        });

        // Toolbar back runs the same change check as the system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackIdentifyModifyed();
            }
        });
    }

    private void onBackIdentifyModifyed() {
        // For a new rule, any selection counts as a change that needs confirming. With none
        // selected, the screen simply closes.
        if(planDateBlocks == null){
            if(mfSettingMonthly.getResponseDatas().size() > 0){
                // The dialog is built once and reused. onSaved only dismisses it and leaves the
                // screen open, while notSave and onCancel both close the screen.
                if(modifyConfirmDialog == null)
                    modifyConfirmDialog = new ModifyConfirmDialog.ModifyConfirmBuilder(context)
                            .setMenuItemOnClickListener(new ModifyConfirmDialog.MenuItemOnClickListener() {
                                @Override
                                public void onSaved() {
                                    modifyConfirmDialog.dismiss();
                                }
                                @Override
                                public void notSave() {
                                    context.finish();
                                }

                                @Override
                                public void onCancel() {
                                    context.finish();
                                }
                            }).createDialog();
                modifyConfirmDialog.show();
            }else{
                context.finish();
            }
        } else{
            // When existing blocks are being edited and the selection has been emptied, the screen
            // closes without asking.
            final List<DatePickerBean> activityShow = mfSettingMonthly.getResponseDatas();
            if(activityShow != null && activityShow.size() == 0){
                context.finish();
                return;
            }
            // A change is detected by comparing notice text, so an edit that produces the same
            // text counts as unchanged.
            String fresh = mfSettingMonthly.getNoticeTextString();
            if(!notifyTextString.equals(fresh)){
                if(modifyConfirmDialog == null)
                    modifyConfirmDialog = new ModifyConfirmDialog.ModifyConfirmBuilder(context)
                            .setMenuItemOnClickListener(new ModifyConfirmDialog.MenuItemOnClickListener() {
                                @Override
                                public void onSaved() {
                                    modifyConfirmDialog.dismiss();
                                }
                                @Override
                                public void notSave() {
                                    context.finish();
                                }

                                @Override
                                public void onCancel() {
                                    context.finish();
                                }
                            }).createDialog();
                modifyConfirmDialog.show();
            }else {
                context.finish();
            }
        }
    }

    /**
     * System back goes through the same confirm check instead of finishing at once.
     */
    @Override
    public void onBackPressed() {
        onBackIdentifyModifyed();
    }

    @Override
    protected void setUpViews() {
        mfSettingMonthly = (MonthlyFrequencyView) findViewById(R.id.mf_setting_monthly);
        tvSave = (TextView) findViewById(R.id.tv_save);
    }

    /**
     * Builds the day entries for the view. Each entry starts unselected with hour and minute -1,
     * unless its day appears in the first unit's monthdays map. Map keys pack day and time as
     * day*10000 + HHmm: key 151430 gives day 15 and 1430, which parserTimeToPosition turns into
     * the stored hour and minute. The map value becomes that day's duration.
     */
    private void setUpMonthFrequencyViewData(List<RepeatEntity.RepeatUnit> intervalData,RepeatEntity repeatEntity) {
        Map<Integer,Integer> monthMDmaps = null;
        if(intervalData != null ) {
            RepeatEntity.RepeatUnit repeatUnit0 = intervalData.get(0);
            if(repeatUnit0 != null)
                monthMDmaps = repeatUnit0.getMonthdays();
        }
        ArrayList<DatePickerBean> valueDates = new ArrayList<>();
        for(int i = 1; i < 32 + 1; i++) {// days 1 to 31, plus 32 for the last day of the month
            DatePickerBean datePickerBean = new DatePickerBean();
            datePickerBean.setDay(i);
            datePickerBean.setIntValue(i);
            datePickerBean.setChecked(false);
            datePickerBean.setSelected(false);
            datePickerBean.setHour(-1);
            datePickerBean.setMinute(-1);
            // Every key is checked for every day, so if two keys share a day, the one iterated
            // last wins.
            if(monthMDmaps != null && monthMDmaps.keySet().size() > 0) {
                for(Integer key:monthMDmaps.keySet()) {
                    int md = key / 10000;
                    int hourmn = key % 10000;
                    if(i == md) {
                        datePickerBean.setSelected(true);
                        int[] hourMnItem = StringUtils.parserTimeToPosition(hourmn);
                        datePickerBean.setHour(hourMnItem[0]);
                        datePickerBean.setMinute(hourMnItem[1]);
                        datePickerBean.setDuration(monthMDmaps.get(key));

                    }
                }
            }
            String dayStr;
            // Day 32 gets the last-day label, and every other day gets its number plus a day
            // suffix.
            if(i ==31 + 1)
                dayStr = context.getString(R.string.editRepetition_everyMonth_theLastDay);
            else
                dayStr = i + com.calvovo.library.utils.StringUtils.getDay();
            datePickerBean.setStrValue(dayStr);
            valueDates.add(datePickerBean);
        }
        // The notice text is read only after the view has its data, so the baseline reflects the
        // initial selection.
        mfSettingMonthly.setMonthViewBasicData(valueDates,repeatEntity);
        notifyTextString = mfSettingMonthly.getNoticeTextString();
    }

}
