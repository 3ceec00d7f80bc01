/*
 * Edits one existing repeating plan, which arrives as a serialized RepeatEntity under the extra
 * "plan_data". The activity shows and changes its title, category, importance, start and end
 * dates, repeat type and time slots. setUpDatas attaches two list adapters, one for time slots and
 * one for weekly slots, then setUpWidght snapshots a clone of the entity and fills the screen
 * according to the repeat-type code. Click handlers, dialogs and EventBus events from the child
 * editor activities all change a shared set of fields: startTime, endTime, planTodoType,
 * isForever, selectDays, monthUinitList, frequencyUnit and the adapters' data. Save and back both
 * pass that state to the presenter, and its success callbacks post refresh events and close the
 * screen.
 */
package com.calvovo.module_schedule.ui.repeat.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.BaseAddBean;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.model.RelationResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.CollectionUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_qccommon.widget.dialog.ModifyConfirmDialog;
import com.calvovo.lib_qccommon.widget.dialog.TimeChoose5ScaleDialog;
import com.calvovo.lib_qccommon.widget.highlight.CurrentGuide;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.mvp.BaseMvpActivity;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.FullVerticalRecyclerView;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_record.widget.ImportanceSelectDialog;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.edit.ScheduleClassifyCodeBean;
import com.calvovo.module_schedule.bean.edit.ScheduleClassifyInfoBean;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;
import com.calvovo.module_schedule.ui.edit.widget.ScheduleEditClassifyTypePickerDialog;
import com.calvovo.module_schedule.utils.RepeatStrUtils;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.module_schedule.widght.ChangeCustomSelectDialog;
import com.calvovo.module_schedule.widght.MonthCusPickerView;
import com.calvovo.module_schedule.widght.RepeatTimeEditDialog;
import com.calvovo.module_schedule.widght.RepeatTimeFullDayEditDialog;
import com.calvovo.module_schedule.widght.RepeatTimePointEditDialog;
import com.calvovo.module_schedule.widght.YearCusPickerView;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.filter.RepeatedlyFilterDialog;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.TimeDateNormalDialog;
import com.calvovo.ui.dialog.time.TimePointDialog;
import com.calvovo.ui.dialog.time.TimeSingleDialog;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.bean.ScrollValueData;
import com.calvovo.ui.dialog.time.util.AccessUtil;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.necer.ncalendar.utils.Utils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Screen registered under the router path "/schedule/plan_edit". It is a view of PlanEditContract,
 * so the presenter calls back into deletePlanSuccess, editPlanSuccess, buildeditPlanDataSuccess
 * and loadMyClassifyListSuccess. Every listener in setListenner reads and writes the fields below.
 * Many listeners dereference repeatEntity, startTime and endTime without a null check, so they
 * expect setUpWidght to have run with a non-null entity.
 */
@Route(path = "/schedule/plan_edit")
public class PlanEditActivity extends BaseMvpActivity<PlanEditPresenter> implements PlanEditContract.IPlanEditView {
    /**
     * Deep snapshot taken in setUpWidght before any edit. identifyifPlanChange hands it to the
     * presenter, which compares it with the current fields to decide whether to ask about unsaved
     * changes. Nothing on this screen writes to it after that, so it must stay untouched for the
     * comparison to mean anything.
     */
    private RepeatEntity cloneRepeatEntity;
    /**
     * The entity being edited, taken from the intent. Handlers change it in place: the importance
     * picker, the category picker and the category-update event write to it directly. It is passed
     * as-is to PlanWeekEditActivity, PlanMonthEditActivity and the other child editors.
     */
    RepeatEntity repeatEntity;
    private TextView tvNoticeHeaderWeekTime;

    TextView tvEndTime;
    /**
     * startTime and endTime are Joda DateTime values. setUpStartTimeAndEndTime parses them from
     * the entity's 14-digit timestamps. The date pickers and setUpCustomStartAndEndTime later
     * replace them. The day counts and the save checks compare them at the start of the day.
     */
    DateTime startTime;
    DateTime endTime;
    TextView tvDay;
    private TextView tvNowTime;
    private TextView tvStartTime;
    /**
     * Current repeat-type code, first copied from repeatEntity.getRepeatType(). It is reassigned
     * whenever the user switches type ("d", "w", "m", "sp", "fd", "fw", "fm", "fy", "Ebbinghaus").
     * It drives the switch statements in the delete, day-label, preview and start-date handlers.
     * The save and change-check paths also send it to the presenter.
     */
    String planTodoType;
    TextView tv_class;
    private TextView tvPlanNotice;
    TextView tvTimes;
    ScheduleClassifyInfoBean currentClassifyInfoBean;
    private List<ScheduleClassifyCodeBean> currentScheduleClassifyList;
    PlanEditWeekAdapter planEditWeekAdapter;
    PlanEditFrequencyAdapter planEditFrequencyAdapter;
    private LinearLayoutManager layoutManager;
    private CommonDialog commonDialog;
    private ImageView tv_Delete;
    /**
     * True when the plan has no end date. It starts from repeatEntity.isForever(). Switching away
     * from a custom ("sp") plan sets it to true, and switching to custom sets it to false. While
     * it is true, the save checks skip the end-before-start test and the day label shows the
     * long-term text instead of a count.
     */
    boolean isForever = false;
    private PlanWeekShowDialog planWeekShowDialog;
    private PlanCustomEditDialog planCustomEditDialog;
    private View divider1;
    private LinearLayout llTimeParentMonth;
    TextView tv_all_day_last;
    private LinearLayout llNoticeDaynums;
    private TextView tvRate;
    private LinearLayout llTime;
    private LinearLayout llTimeTitle;
    private ImageView imExpand;
    private EditText tv_planname;
    private TimeChoose5ScaleDialog timeChooseDialog;
    private LinearLayout llNoticeTime;
    private LinearLayout llFestival;
    private LinearLayout llFrequency;
    private LinearLayout llFrequencyWeek;
    private LinearLayout llNoticeMonth;
    private LinearLayout llFrequencyMonth;
    private LinearLayout llNoticeTimeWeek;
    private TextView tvNoticeHeaderDay;
    private TextView tvNoticeHeaderTime;
    private TextView tvNoticeHeaderWeek;
    private FullVerticalRecyclerView rcFrequency;
    private FullVerticalRecyclerView rcWeekFrequency;
    private TextView tvRateMonth;
    private TextView tvRateWeek;
    private IDialogDataApi startTimePickerDialog;
    private IDialogDataApi endTimePickerDialog;
    /**
     * Repeat units of a daily or Ebbinghaus plan, kept as the entity's own list so the adapter
     * rows share the same objects.
     */
    private List<RepeatEntity.RepeatUnit> everyDayUnit;
    private List<RepeatEntity.RepeatUnit> weekUnitList = null;
    private LinearLayout layoutDay;
    private LinearLayout layoutWeek;
    private LinearLayout layoutMonth;
    private TextView tvPlanShow;
    private TextView tvView;
    private RepeatTimeEditDialog repeatTimeEditDialog;
    private RepeatTimeFullDayEditDialog repeatDayEditDialog;
    /**
     * Repeat units of a monthly plan. The month-change events replace this list, it is forwarded
     * to PlanMonthEditActivity, and it is passed to the presenter on save.
     */
    private List<RepeatEntity.RepeatUnit> monthUinitList;
    private PlanEditWeekPickDialog planEditWeekPickDialog;
    private RepeatTimeFullDayEditDialog repeatTimeFullDayEditDialog;
    private RepeatTimePointEditDialog repeatTimePointEditDialog;
    private ModifyConfirmDialog modifyConfirmDialog;
    /**
     * Units of a custom ("sp") plan. The custom-frequency event replaces it with a single-item
     * list.
     */
    private List<RepeatEntity.RepeatUnit> spUinitList;
    /**
     * Chosen custom dates as yyyyMMdd integers, matching the format setUpCustomStartAndEndTime
     * parses. setUpCustomStartAndEndTime sorts this list in place, and the custom-date dialog uses
     * it to preselect days.
     */
    private ArrayList<Integer> selectDays;
    /**
     * Makes the first picker creation start at startTime. Later opens reuse the dialog and pass
     * startTime explicitly.
     */
    private boolean startTimeFirstShow = true;
    /**
     * Time in milliseconds of the last accepted save tap. The save button uses it to ignore taps
     * within 1500 ms of the previous one.
     */
    private long lastTime;
    private SwitchButton qc_remind_switch;
    private SwitchButton qc_remind_festival;
    IDialogDataApi timeDialog;
    private CurrentGuide mCurrentGuide;
    /**
     * Set once the user changes the repeat type. It is passed to the presenter's change check, so
     * a type switch counts as an unsaved change even when the dates match the snapshot.
     */
    private boolean isModifiedFrequency = false;
    private ScheduleEditClassifyTypePickerDialog classifyTypePickerDialog;
    private TextView switchButton;
    private ImageView imv_important_level;
    /**
     * The single repeat unit of an interval plan (fd, fw, fm, fy). The setUp*FreqencyWidght
     * methods set it to the first repeat of the entity, so it is the same object as the first
     * adapter row. Changes to it show up in the list without copying.
     */
    RepeatEntity.RepeatUnit frequencyUnit;
    /**
     * Entity built when the user changes the interval type from the day label. It is handed to the
     * frequency adapter so the rows render for the new type.
     */
    RepeatEntity frequencyModifyEntity;
    ImageView tvSave;
    /**
     * Runs after the views are bound. Both adapters start with null data because setUpWidght fills
     * them afterwards. The subscriber registration here is paired with the unregister in
     * onDestroy.
     */
    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.editRepetition);
        EventBus.getDefault().register(this);
        planEditFrequencyAdapter = new PlanEditFrequencyAdapter(null);
        layoutManager = new LinearLayoutManager(context);
        rcFrequency.setLayoutManager(layoutManager);
        rcFrequency.setAdapter(planEditFrequencyAdapter);
        planEditWeekAdapter = new PlanEditWeekAdapter(null);
        rcWeekFrequency.setLayoutManager(new LinearLayoutManager(context));
        rcWeekFrequency.setAdapter(planEditWeekAdapter);
        // Without extras, repeatEntity stays null and no widget is filled. Most listeners
        // dereference it and so expect the extra to be present.
        if(getIntent().getExtras() != null) {
            repeatEntity = (RepeatEntity) getIntent().getExtras().getSerializable("plan_data");
            setUpWidght(repeatEntity);
        }
    }
    @Override
    public PlanEditPresenter initPresenter() {
        return new PlanEditPresenter(this);
    }
    /**
     * Both string events tell other screens that the plan is gone. The activity finishes only
     * after the presenter reports success.
     */
    @Override
    public void deletePlanSuccess() {
        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
        EventBus.getDefault().post("event_key_refresh_plan_delete");
        context.finish();
    }
    /**
     * The updated entity travels under the "plan_data" key inside an EventActionBean, so listeners
     * get the saved plan as well as the refresh signal.
     */
    @Override
    public void editPlanSuccess(RepeatEntity repeatEntity) {
        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
        EventActionBean eventActionBean  = new EventActionBean("event_key_refresh_plan_update");
        eventActionBean.setAction_data("plan_data",repeatEntity);
        EventBus.getDefault().post(eventActionBean);
        context.finish();
    }

    /**
     * Second step of saving. buildeditPlanData calls back here, and the built entity is merged
     * with the current dates, type and forever flag. The two switches' states are read at this
     * moment, not when the screen opened, and then the edit request is sent.
     */
    @Override
    public void buildeditPlanDataSuccess(RepeatEntity repeatEntity) {
        RepeatEntity newRepeatEntity = presenter.getPlanEditData(repeatEntity,startTime,endTime,planTodoType,isForever);
        newRepeatEntity.setImpressionCheckOpen(qc_remind_switch.isChecked());
        newRepeatEntity.setFilterHoliday(qc_remind_festival.isChecked());
        presenter.editPlan(newRepeatEntity);
    }

    /**
     * Result of presenter.loadMyClassifyList, which the category-update event requests. On success
     * the list is cached as JSON in UserInfoPref, the same cache setUpWidght reads, and the picker
     * list is rebuilt with the entity's current category marked. On failure the old list stays.
     */
    @Override
    public void loadMyClassifyListSuccess(BaseResult<ClassifyList> result) {
        if(result.isSuccessful() && result.getData() != null){
            UserInfoPref.getInstance().putMineClassifyData(GsonUtils.getInstance().getGson().toJson(result.getData().getList()));
            currentScheduleClassifyList = ScheduleEditDataHelper.parseServerClassifyType(result.getData().getList(),repeatEntity.getTodoclassifyid());
        }
    }

    /**
     * Attaches every click handler. The handlers do not keep state of their own. They read and
     * write the activity fields and the two adapters, so the same state is visible to save, back
     * and the event handler.
     */
    @Override
    protected void setListenner() {
        tvStartTime.setOnClickListener(v -> {
            if(repeatEntity == null){
                return;
            }
            // The stored start and end are 14-digit yyyyMMddHHmmss strings. A parse that fails
            // yields null, which the custom branch below treats as "cannot modify".
            Date startDate = DateUtils.paresDate(repeatEntity.getStarttime()+"","yyyyMMddHHmmss");
            Date endDate = DateUtils.paresDate(repeatEntity.getEndtime()+"","yyyyMMddHHmmss");
            // A custom plan's dates can be re-picked only if its stored first day is strictly
            // after today. A plan starting today or earlier, or one whose start did not parse,
            // gets the presenter's refusal notice instead.
            if(repeatEntity != null && "sp".equals(planTodoType)){
                if(startDate == null || (!new DateTime(startDate).withTimeAtStartOfDay().isAfter(DateTime.now().withTimeAtStartOfDay()))){
                    presenter.setUpPlanHashStartCanNotMdify(context);
                }else{
                    showCustomEditDialog();
                }
            }else if(repeatEntity != null && ("fd".equals(planTodoType) || "fw".equals(planTodoType) || "fm".equals(planTodoType))){
                CommonDialog commonDialog  = new CommonDialog(context);
                commonDialog.show();
                commonDialog.setTitle(getString(R.string.android_matter_repet_modifyStartDate_1)).settvContentVisbility(View.GONE).setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });
            }else if(repeatEntity != null && ("Ebbinghaus".equals(planTodoType))){
                CommonDialog commonDialog  = new CommonDialog(context);
                commonDialog.show();
                commonDialog.setTitle(getString(R.string.android_matter_repet_modifyStartDate_2)).settvContentVisbility(View.GONE).setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });
            }else {
                // Day, week and month plans, and "fy", reach the plain start-date picker.
                modifyStartTime();
            }
        });
        // For custom plans the end date comes from the chosen dates, so the custom dialog opens
        // instead of an end picker. The end picker itself is created once and reused, but its
        // listener is replaced on every open.
        tvEndTime.setOnClickListener(v -> {
            if(repeatEntity != null && ("sp".equals(planTodoType))){
                showCustomEditDialog();
            }else {
                if (endTimePickerDialog == null) {
                    endTimePickerDialog = DialogFactory.obtainDialog(this, DialogType.FILTER_REPEATEDLY);
                }
                endTimePickerDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                    @Override
                    public void onConfirmClick(List<ParseData> list) {
                        if(list != null && list.size() > 0){
                            ParseData parseData = list.get(0);
                            // ParseData months go straight into Joda's withDate, which counts
                            // months from 1. The Calendar fields below subtract 1 because Calendar
                            // counts months from 0. The time is reset to midnight so that day
                            // comparisons are not affected by the current clock time.
                            endTime = new DateTime().withDate(parseData.getYear(),parseData.getMonth(),parseData.getDay()).withTimeAtStartOfDay();
                            // Refreshes the end-date and duration labels. The save button is
                            // enabled because the plan now differs from its snapshot.
                            presenter.setUpEndTimeText(isForever,startTime,endTime,tvEndTime,tvTimes);
                            tvSave.setEnabled(true);
                            if("d".equals(planTodoType)) {
                                // Inclusive day count for daily plans: a non-negative difference
                                // is increased by 1 so both end days count. For example, a
                                // difference of 2 shows as 3 days. A negative difference, where
                                // the end is before the start, is shown unchanged.
                                int intervalDay = Utils.getIntervalDay(startTime.withTimeAtStartOfDay(), endTime.withTimeAtStartOfDay());
                                if (intervalDay >= 0) {
                                    intervalDay++;
                                }
                                tvDay.setText(isForever?getString(R.string.repeat_longTerm):intervalDay + " "+ getString(R.string.editRepetition_personalized_day));
                                tvDay.setTextSize(16);
                            }
                        }
                        endTimePickerDialog.onDismiss();
                    }
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                // Three calendars feed the picker: endCalendar is the initial selection, calendar
                // (from startTime) is the earliest choosable date, and maxCalender is the latest.
                Calendar calendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                Calendar maxCalender = Calendar.getInstance();
                endCalendar.set(Calendar.YEAR,endTime.getYear());
                endCalendar.set(Calendar.MONTH,endTime.getMonthOfYear()-1);
                endCalendar.set(Calendar.DAY_OF_MONTH,endTime.getDayOfMonth());
                calendar.set(Calendar.YEAR,startTime.getYear());
                calendar.set(Calendar.MONTH,startTime.getMonthOfYear()-1);
                calendar.set(Calendar.DAY_OF_MONTH,startTime.getDayOfMonth());
                // The upper bound is 31 December 2070. Month index 11 is December in Calendar's
                // 0-based months.
                maxCalender.set(Calendar.YEAR, 2070);
                maxCalender.set(Calendar.MONTH, 11);
                maxCalender.set(Calendar.DAY_OF_MONTH, 31);

                // 4: open-ended repetition, 5: repetition with an end date
                int type = repeatEntity != null && repeatEntity.isForever()? 4 : 5;

                // For plans with an end date, the initial selection is the current endTime.
                if(repeatEntity == null || !repeatEntity.isForever()){
                    endCalendar.set(Calendar.YEAR,endTime.getYear());
                    endCalendar.set(Calendar.MONTH,endTime.getMonthOfYear()-1);
                    endCalendar.set(Calendar.DAY_OF_MONTH,endTime.getDayOfMonth());
                }
                // The type computed above (4 or 5) is passed with the initial selection and both
                // bounds. The title is set after onShow.
                endTimePickerDialog.onShow(AccessUtil.accessRepeatedlyFilter(DialogType.FILTER_REPEATEDLY,type,endCalendar,calendar,maxCalender));
                ((RepeatedlyFilterDialog)endTimePickerDialog).setTitle(R.string.addMatter_chooseFinishDate);
            }
        });
        // All three rate labels (day, month and week sections) open the same type-change flow, so
        // each layout offers the same entry point.
        tvRate.setOnClickListener(v -> setUpFrequencyModifyDialogShow());
        tvRateMonth.setOnClickListener(v -> setUpFrequencyModifyDialogShow());
        tvRateWeek.setOnClickListener(v -> setUpFrequencyModifyDialogShow());
        // Tapping the day label edits the repeat rule itself. For interval types it opens the
        // interval picker, and for custom plans it opens the date-selection dialog. Every other
        // type ignores the tap.
        tvDay.setOnClickListener(v -> {
            if(planTodoType == null){
                return;
            }
            // Day, week, month, Ebbinghaus and other codes hit the default branch and do nothing
            // here.
            switch (planTodoType){
                case "fm":
                case "fd":
                case "fw":
                case "fy":{
                    ChangeCustomSelectDialog cusRepeaterPickerDialog = new ChangeCustomSelectDialog(context);
                    cusRepeaterPickerDialog.show();
                    if(planEditFrequencyAdapter.getData() != null){
                        // The first adapter row is cast to RepeatUnit, so row 0 must be a real
                        // unit and not the add entry (BaseAddBean). The picker is seeded with the
                        // start date, the current interval of frequencyUnit and the row's rule.
                        RepeatEntity.RepeatUnit repeatUnit = (RepeatEntity.RepeatUnit) planEditFrequencyAdapter.getData().get(0);
                        if(repeatUnit != null){
                            RepeatEntity.RepeatFrequencyRule repeatFrequencyRule = repeatUnit.getFrequencyRule();
                            cusRepeaterPickerDialog.setStartTime(startTime);
                            cusRepeaterPickerDialog.setDefaultItem(String.valueOf(frequencyUnit.getIntervalValue()), planTodoType, repeatFrequencyRule);
                        }
                    }
                    // The callback returns the interval as a string, a type code (fd, fw, fm or
                    // fy) and the rule. frequencyUnit is updated before the branch, so both
                    // branches see the new values.
                    cusRepeaterPickerDialog.setOnCusRepeatePickerListenener((interval_value, type, rule) -> {
                        if(interval_value.equals(frequencyUnit.getIntervalValue())){
                            cusRepeaterPickerDialog.dismiss();
                            return;
                        }
                        // The dialog closes before any state changes. The interval string is
                        // parsed with Integer.valueOf, so it must be numeric.
                        cusRepeaterPickerDialog.dismiss();
                        frequencyUnit.setIntervalValue(Integer.valueOf(interval_value));
                        frequencyUnit.setFrequencyRule(rule);
                        // Same type as before: only the label and the first row change. Each type
                        // has its own label builder, so for example an fw rule "1,3" with interval
                        // 2 becomes an every-2-weeks text naming those two weekdays.
                        if(type.equals(planTodoType)) {
                            if ("fd".equals(planTodoType)) {
                                tvDay.setText(RepeatStrUtils.getEveryDay(frequencyUnit.getIntervalValue()+""));
                            } else if ("fw".equals(planTodoType)) {
                                setUpFwNoticeString(rule, frequencyUnit.getIntervalValue() + "");
                            } else if ("fm".equals(planTodoType)) {
                                setUpFMNoticeString(frequencyUnit.getFrequencyRule(), frequencyUnit.getIntervalValue() + "");
                            } else if ("fy".equals(planTodoType)) {
                                setUpFyNoticeString(frequencyUnit.getFrequencyRule(), frequencyUnit.getIntervalValue() + "");
                            }
                            // The loop runs only for i = 0. It copies the new interval and rule
                            // into the first adapter row when that row is a RepeatUnit.
                            int i = 0;
                            for (i = 0; i < 1; i++) {
                                if (planEditFrequencyAdapter.getData().size() > i && (planEditFrequencyAdapter.getData().get(i) instanceof RepeatEntity.RepeatUnit)) {
                                    ((RepeatEntity.RepeatUnit) planEditFrequencyAdapter.getData().get(i)).setIntervalValue(frequencyUnit.getIntervalValue());
                                    ((RepeatEntity.RepeatUnit) planEditFrequencyAdapter.getData().get(i)).setFrequencyRule(frequencyUnit.getFrequencyRule());
                                }
                            }
                        } else {
                            // Type changed, for example from "fd" to "fw". A new entity is
                            // assembled from the on-screen title, the switches, the single
                            // frequencyUnit, and the current dates and forever flag, so the
                            // adapter can render the new type's rows.
                            frequencyModifyEntity = new RepeatEntity();
                            frequencyModifyEntity.setImpressionCheckOpen(qc_remind_switch.isChecked());
                            frequencyModifyEntity.setFilterHoliday(qc_remind_festival.isChecked());
                            frequencyModifyEntity.setTitle(TextUtils.isEmpty(tv_planname.getText().toString())?getString(R.string.my_iPlan):tv_planname.getText().toString());
                            frequencyUnit.setIntervalValue(Integer.valueOf(interval_value));
                            frequencyUnit.setFrequencyRule(rule);
                            List<RepeatEntity.RepeatUnit> repeatUnits = new ArrayList<>();
                            repeatUnits.add(frequencyUnit);
                            frequencyModifyEntity.setRepeats(repeatUnits);
                            List<RepeatEntity.FrequencyCondition> frequency2 = new ArrayList<>();
                            RepeatEntity.FrequencyCondition frequency = new RepeatEntity.FrequencyCondition();
                            frequency.setDayValues(type);
                            // The frequency condition carries the new type code as its day value
                            // and a fixed month value of "0".
                            frequency.setMonthValues("0");
                            frequency2.add(frequency);
                            frequencyModifyEntity.setFrequency(frequency2);
                            // planTodoType must take the new code before setRepeatType so the new
                            // entity and the later layout calls agree on the type.
                            planTodoType = type;
                            frequencyModifyEntity.setRepeatType(planTodoType);
                            frequencyModifyEntity.setFilterHoliday(repeatEntity.isFilterHoliday());
                            frequencyModifyEntity.setImpressionCheckOpen(qc_remind_switch.isChecked());
                            if(isForever){
                                tvDay.setText(getString(R.string.repeat_longTerm));
                                frequencyModifyEntity.setForever(true);
                            }else {
                                int intervalDay = Utils.getIntervalDay(startTime.withTimeAtStartOfDay(), endTime.withTimeAtStartOfDay());
                                if (intervalDay >= 0) {
                                    intervalDay++;
                                }
                                tvDay.setText(intervalDay + " "+ getString(R.string.editRepetition_personalized_day));
                                frequencyModifyEntity.setForever(false);
                            }
                            tvDay.setTextSize(16);
                            // The end keeps only its date and is padded with 235959, so the plan
                            // covers the whole last day. The start keeps its full yyyyMMddHHmmss
                            // value.
                            frequencyModifyEntity.setEndtime(endTime.toString("yyyyMMdd") + "235959");
                            frequencyModifyEntity.setStarttime(startTime.toString("yyyyMMddHHmmss"));
                            // One default reminder: a matter tip with a push offset of 0.
                            List<RepeatEntity.RepeatTip> repeatTipList = new ArrayList<>();
                            RepeatEntity.RepeatTip repeatTip = new RepeatEntity.RepeatTip();
                            repeatTip.setMatterTip(true);
                            repeatTip.setPushDiffTime(0);
                            repeatTipList.add(repeatTip);
                            frequencyModifyEntity.setTip(repeatTipList);
                            // Lays out the frequency rows for the entity's subtype and new type,
                            // then hands the new entity to the adapter. The adapter's rows are
                            // then synced with frequencyUnit by the loop below.
                            presenter.setUpFrequencyLinearParams(context, llFrequency, llNoticeDaynums, llNoticeTime, frequencyModifyEntity.getTodosubtype(), type);
                            planEditFrequencyAdapter.setRepeatEntity(frequencyModifyEntity);
                            int i = 0;
                            for (i = 0; i < 1; i++) {
                                if (planEditFrequencyAdapter.getData().size() > i && (planEditFrequencyAdapter.getData().get(i) instanceof RepeatEntity.RepeatUnit)) {
                                    ((RepeatEntity.RepeatUnit) planEditFrequencyAdapter.getData().get(i)).setIntervalValue(frequencyUnit.getIntervalValue());
                                    ((RepeatEntity.RepeatUnit) planEditFrequencyAdapter.getData().get(i)).setFrequencyRule(frequencyUnit.getFrequencyRule());
                                }
                            }
                            // Section visibility is recomputed only after the type and rows are in
                            // place, so the day, week and month sections and the preview match the
                            // new code.
                            planTodoType = type;
                            presenter.setUpFrequencyWidghtVisibility(planTodoType, layoutDay, layoutWeek, layoutMonth, tvPlanShow, llFestival);
                        }
                    });
                }
                break;
                // A custom plan opens the same date dialog as the start and end labels.
                case "sp":
                {
                    showCustomEditDialog();
                }
                break;
                default:break;
            }
        });
        // Row taps in the time-slot list. tv_add adds a slot, and tv_time1 or tv_time2 edits the
        // tapped slot, whose unit is stored in the view tag. The dialog shown depends on the
        // entity's subtype: "s" single time points, "d" time ranges, "ad" whole-day durations.
        planEditFrequencyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.tv_add) {
                // The presenter collects the RepeatUnit rows from the adapter data. The "d" branch
                // later passes them to the dot-visibility check.
                List<RepeatEntity.RepeatUnit> blockTimeBlocksNumber = presenter.getBlockTimeBlocksNumber(planEditFrequencyAdapter.getData());
                // For single time points, adding replaces the list with one new unit through
                // setNewData, so earlier rows and the add entry are dropped.
                if("s".equals(repeatEntity.getTodosubtype())) {
                    timeDialog = DialogFactory.obtainDialog(context, DialogType.FILTER_TIME_POINT_SINGLE);
                    timeDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                        @Override
                        public void onConfirmClick(List<ParseData> list) {
                            if(list != null && list.size() > 0){
                                ParseData parseData = list.get(0);
                                if(parseData != null){
                                    int hour = parseData.getHour();
                                    int minute = parseData.getMinute();
                                    timeDialog.onDismiss();
                                    RepeatEntity.RepeatUnit repeatUnit = new RepeatEntity.RepeatUnit();
                                    // Times are stored as an HHmm integer: hour × 100 + minute.
                                    // For example, 8:30 becomes 830.
                                    repeatUnit.setTodotime(hour*100+minute);
                                    tvPlanNotice.setVisibility(View.VISIBLE);
                                    List<MultiItemEntity> unitList = new ArrayList<>();
                                    unitList.add(repeatUnit);
                                    planEditFrequencyAdapter.setNewData(unitList);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    // The picker opens at 8:00 with the clear-capable type, and the title is set
                    // only when the dialog is a TimePointDialog.
                    timeDialog.onShow(AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_SINGLE_CLEAR, "8", "0", "0","0"));
                    if(timeDialog instanceof TimePointDialog){
                        ((TimePointDialog)timeDialog).setTitle(getString(R.string.editRepetition_quickCopy_chooseRemindingTime));
                    }
                }else if("d".equals(repeatEntity.getTodosubtype())) {

                    // The range dialog is created once and reused. Its left button becomes Cancel
                    // because adding has nothing to clear.
                    if(repeatTimeEditDialog == null) {
                        repeatTimeEditDialog = RepeatTimeEditDialog.create();
                    }
                    repeatTimeEditDialog.setLeftButtonText(R.string.common_cancel);
                    repeatTimeEditDialog.setSelectListener(new RepeatTimeEditDialog.SelectListener() {
                        @Override
                        public void onSelect(int startHour, int startMin, int endHour, int endMin, int everyday, long duration,String dd) {
                            RepeatEntity.RepeatUnit repeatUnit = new RepeatEntity.RepeatUnit();
                            repeatUnit.setTodotime(startHour*100+startMin);
                            repeatUnit.setDuration(duration);
                            tvPlanNotice.setVisibility(View.VISIBLE);

                            // The presenter's check is called with the existing slots and the new
                            // unit, but its boolean result is not used here. The list is replaced
                            // by the single new unit regardless.
                            presenter.setUpIosBalckDotVisbility(blockTimeBlocksNumber,repeatUnit);
                            List<MultiItemEntity> unitList = new ArrayList<>();
                            unitList.add(repeatUnit);
                            planEditFrequencyAdapter.setNewData(unitList);
                        }
                        @Override
                        public void onCancel() {

                        }
                    });
                    repeatTimeEditDialog.show(getSupportFragmentManager(),"add-time");
                }
            } else if (viewId == R.id.tv_time2 || viewId == R.id.tv_time1) {
                // The edited unit comes from the view tag. The changes below are written to that
                // object, then setData puts it back at the tapped position.
                RepeatEntity.RepeatUnit repeatUnit = (RepeatEntity.RepeatUnit) view.getTag();
                List<RepeatEntity.RepeatUnit> blockTimeBlocksNumber = presenter.getBlockTimeBlocksNumber(planEditFrequencyAdapter.getData());
                LogUtils.d(CollectionUtils.toString(blockTimeBlocksNumber));
                if("s".equals(repeatEntity.getTodosubtype())) {
                    // With more than one slot, the clear-capable dialog is used. Its cancel button
                    // (onCancelClick) removes this slot, so the last remaining slot can never be
                    // cleared.
                    if(blockTimeBlocksNumber.size() > 1) {
                        timeDialog = DialogFactory.obtainDialog(context, DialogType.FILTER_TIME_POINT_SINGLE_CLEAR);
                    }else{
                        timeDialog = DialogFactory.obtainDialog(context, DialogType.FILTER_TIME_POINT_SINGLE);
                    }
                    timeDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                        @Override
                        public void onConfirmClick(List<ParseData> list) {
                            if(list != null && list.size() > 0){
                                ParseData parseData = list.get(0);
                                if(parseData != null){
                                    int hour = parseData.getHour();
                                    int minute = parseData.getMinute();
                                    timeDialog.onDismiss();
                                    repeatUnit.setTodotime(hour*100+minute);
                                    tvPlanNotice.setVisibility(View.VISIBLE);
                                    planEditFrequencyAdapter.setData(position,repeatUnit);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onCancelClick() {
                            // Clearing removes the unit by its index in the adapter. The add entry
                            // is then restored if it is missing and the list has fewer than 10
                            // items, which keeps the 10-row limit.
                            if(blockTimeBlocksNumber.size() > 1) {
                                planEditFrequencyAdapter.remove(planEditFrequencyAdapter.getData().indexOf(repeatUnit));
                            }
                            if(!planEditFrequencyAdapter.getData().contains(new BaseAddBean()) && planEditFrequencyAdapter.getData().size() < 10){
                                planEditFrequencyAdapter.addData(new BaseAddBean());
                                planEditFrequencyAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    // Splits the stored HHmm value into the picker's hour and minute positions so
                    // the dialog opens on the current time.
                    int[] todoTime = StringUtils.parserTimeToPosition(repeatUnit.getTodotime());
                    timeDialog.onShow(AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_SINGLE_CLEAR, ""+todoTime[0], ""+todoTime[1], "0","0"));
                }else if("ad".equals(repeatEntity.getTodosubtype())) {
                    // Whole-day slots edit a duration in days. The dialog is created once,
                    // starting at 1 day, and is reseeded on each open.
                    if(repeatDayEditDialog == null) {
                        repeatDayEditDialog = RepeatTimeFullDayEditDialog.create(1,null);
                    }
                    // Seconds are converted to a day count: duration / 86400 + 1. For example,
                    // 259199 seconds gives 2 + 1 = 3 days.
                    repeatDayEditDialog.setData((int) (repeatUnit.getDuration()/(24*3600)+1),null);
                    repeatDayEditDialog.setTitle(R.string.android_matter_chooseDuration);
                    repeatDayEditDialog.setSelectListener(new RepeatTimeFullDayEditDialog.SelectListener() {
                        @Override
                        public void onSelect(int endDay,String dayOfWeek) {
                            // The chosen day count is written back in seconds up to the last
                            // second of the last day, so 3 days becomes 259199 and reads back as
                            // 3 days.
                            repeatUnit.setDuration(endDay*24*3600 - 1);
                            planEditFrequencyAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    repeatDayEditDialog.show(getSupportFragmentManager(),"edit-day");
                }else {
                    // Range slots: the dialog is seeded only when a slot exists. Its position
                    // index is then used to look up the slot in the collected unit list.
                    if(repeatTimeEditDialog == null) {
                        repeatTimeEditDialog = RepeatTimeEditDialog.create();
                    }
                    if(repeatEntity != null && ( blockTimeBlocksNumber.size() >= 1)) {
                        // The end is derived by adding the duration in seconds to the start. For
                        // example, a start of 900 (9:00) with 5400 seconds gives an end of 10:30.
                        DateTime todoTime = ScheduleEntityUtils.getRepeatTodoDate(blockTimeBlocksNumber.get(position).getTodotime());
                        DateTime todoDuration = todoTime.plusSeconds((int) blockTimeBlocksNumber.get(position).getDuration());
                        // Same seconds-to-days rule as the whole-day case, so any duration under
                        // 86400 seconds counts as day 1.
                        int day = (int) (blockTimeBlocksNumber.get(position).getDuration()/(24*3600)+1);
                        repeatTimeEditDialog.setData(todoTime.getHourOfDay(),todoTime.getMinuteOfHour(),todoDuration.getHourOfDay(),todoDuration.getMinuteOfHour(),day,null);
                        // The left button turns into "clear time" only when more than one slot
                        // exists. With one slot it keeps its previous label.
                        if(blockTimeBlocksNumber.size() > 1) {
                            repeatTimeEditDialog.setLeftButtonText(getString(R.string.matter_clearTime));
                        }
                        repeatTimeEditDialog.setSelectListener(new RepeatTimeEditDialog.SelectListener() {
                            @Override
                            public void onSelect(int startHour, int startMin, int endHour, int endMin, int everyday,long duration,String dd) {
                                repeatUnit.setTodotime(startHour*100+startMin);
                                repeatUnit.setDuration(duration);
                                tvPlanNotice.setVisibility(View.VISIBLE);
                                planEditFrequencyAdapter.setData(position,repeatUnit);
                            }
                            @Override
                            public void onCancel() {
                                // Here onCancel is the left button. With several slots it clears
                                // this one, then restores the add entry under the 10-row limit, as
                                // in the point case.
                                if(blockTimeBlocksNumber.size() > 1) {
                                    planEditFrequencyAdapter.remove(planEditFrequencyAdapter.getData().indexOf(repeatUnit));
                                }
                                if(!planEditFrequencyAdapter.getData().contains(new BaseAddBean()) && planEditFrequencyAdapter.getData().size() < 10){
                                    planEditFrequencyAdapter.addData(new BaseAddBean());
                                    planEditFrequencyAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                    repeatTimeEditDialog.show(getSupportFragmentManager(),"edit-time");
                }
            }
        });
        // Row taps in the weekly list. The collected units are gathered before the branch, so they
        // can be used for conflict checks and to decide whether "clear time" is allowed.
        planEditWeekAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<RepeatEntity.RepeatUnit> blockTimeBlocksNumber = presenter.getBlockTimeBlocksNumber(planEditWeekAdapter.getData());
            int viewId = view.getId();
            if (viewId == R.id.tv_add) {
                // Adding a weekly time point: the chosen hour, minute and weekday string become a
                // unit. addWeekData then checks for a clash before inserting.
                if("s".equals(repeatEntity.getTodosubtype())) {
                    if(repeatTimePointEditDialog == null) {
                        repeatTimePointEditDialog = RepeatTimePointEditDialog.create();
                    }
                    repeatTimePointEditDialog.showWeek(true);
                    repeatTimePointEditDialog.setLeftButtonText(R.string.common_cancel);
                    repeatTimePointEditDialog.setSelectListener(new RepeatTimePointEditDialog.SelectListener() {
                        @Override
                        public void onSelect(int startHour, int startMin,String dd) {
                            RepeatEntity.RepeatUnit repeatUnit = new RepeatEntity.RepeatUnit();
                            repeatUnit.setTodotime(startHour*100+startMin);
                            repeatUnit.setWeekdays(WeekUtils.transform2list(dd));
                            tvPlanNotice.setVisibility(View.VISIBLE);
                            // The unit goes through addWeekData only when the presenter's check
                            // returns true. Otherwise the dialog result is dropped.
                            if(presenter.setUpIosBalckDotVisbility(blockTimeBlocksNumber,repeatUnit)) {
                                addWeekData(startHour, startMin, repeatUnit.getDuration(), dd, blockTimeBlocksNumber);
                            }
                        }
                        @Override
                        public void onCancel() {

                        }
                    });
                    repeatTimePointEditDialog.show(getSupportFragmentManager(),"add-week-duration");
                }else if(!"ad".equals(repeatEntity.getTodosubtype())) {
                    if(repeatTimeEditDialog == null) {
                        repeatTimeEditDialog = RepeatTimeEditDialog.create();
                    }
                    repeatTimeEditDialog.showWeek(true);
                    repeatTimeEditDialog.setLeftButtonText(R.string.common_cancel);
                    repeatTimeEditDialog.setSelectListener(new RepeatTimeEditDialog.SelectListener() {
                        @Override
                        public void onSelect(int startHour, int startMin, int endHour, int endMin, int everyday,long duration,String dd) {
                            RepeatEntity.RepeatUnit repeatUnit = new RepeatEntity.RepeatUnit();
                            repeatUnit.setTodotime(startHour * 100 + startMin);
                            repeatUnit.setDuration(duration);
                            repeatUnit.setWeekdays(WeekUtils.transform2list(dd));
                            tvPlanNotice.setVisibility(View.VISIBLE);
                            if (presenter.setUpIosBalckDotVisbility(blockTimeBlocksNumber, repeatUnit)) {
                                addWeekData(startHour, startMin, duration, dd, blockTimeBlocksNumber);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    repeatTimeEditDialog.show(getSupportFragmentManager(), "add-week");
                }
            } else if (viewId == R.id.ll_time1) {
                // The tapped weekly row's unit is taken from the ll_time1 tag and edited in place.
                RepeatEntity.RepeatUnit repeatUnit = (RepeatEntity.RepeatUnit) view.getTag();
                if("s".equals(repeatEntity.getTodosubtype())) {
                    if(repeatTimePointEditDialog == null) {
                        repeatTimePointEditDialog = RepeatTimePointEditDialog.create();
                    }
                    // "Clear time" is offered only while other rows exist, so a weekly plan keeps
                    // at least one slot.
                    if(blockTimeBlocksNumber.size() > 1) {
                        repeatTimePointEditDialog.setLeftButtonText(getString(R.string.matter_clearTime));
                    }
                    repeatTimePointEditDialog.showWeek(true);

                    // Decodes the HHmm integer. For example, 930 gives hour 9 and minute 30 (930 −
                    // 900).
                    int hour = (int) (repeatUnit.getTodotime()/100);
                    int minute = (int) (repeatUnit.getTodotime()-hour*100);
                    repeatTimePointEditDialog.setData(hour,minute,WeekUtils.transform2string(repeatUnit.getWeekdays()));
                    repeatTimePointEditDialog.setSelectListener(new RepeatTimePointEditDialog.SelectListener() {
                        @Override
                        public void onSelect(int startHour, int startMin,String dd) {
                            repeatUnit.setTodotime(startHour*100+startMin);
                            repeatUnit.setWeekdays(WeekUtils.transform2list(dd));
                            tvPlanNotice.setVisibility(View.VISIBLE);
                            planEditWeekAdapter.setData(position,repeatUnit);
                            if(!planEditWeekAdapter.getData().contains(new BaseAddBean()) && planEditWeekAdapter.getData().size() < 10){
                                planEditWeekAdapter.addData(new BaseAddBean());
                                planEditWeekAdapter.notifyDataSetChanged();
                            }
                        }
                        @Override
                        public void onCancel() {
                        }
                    });
                    repeatTimePointEditDialog.show(getSupportFragmentManager(),"edit-week-point");
                }else if("ad".equals(repeatEntity.getTodosubtype())) {
                    // Whole-day weekly rows edit only the day count. The weekday string passed to
                    // setData is for display, and this callback ignores the dayOfWeek it returns.
                    if(repeatTimeFullDayEditDialog == null) {
                        repeatTimeFullDayEditDialog = RepeatTimeFullDayEditDialog.create();
                    }
                    if(blockTimeBlocksNumber.size() > 1) {
                        repeatTimeFullDayEditDialog.setLeftButtonText(getString(R.string.matter_clearTime));
                    }
                    // The stored duration in seconds is turned into the day count the dialog
                    // shows.
                    int day = ScheduleEntityUtils.getLastDay(repeatUnit.getDuration());
                    repeatTimeFullDayEditDialog.setData(day,WeekUtils.transform2string(repeatUnit.getWeekdays()));
                    repeatTimeFullDayEditDialog.setSelectListener(new RepeatTimeFullDayEditDialog.SelectListener() {
                        @Override
                        public void onSelect(int endDay,String dayOfWeek) {
                            repeatUnit.setDuration(endDay*24*3600 - 1);
                            planEditWeekAdapter.notifyDataSetChanged();
                        }
                        @Override
                        public void onCancel() {
                        }
                    });
                    repeatTimeFullDayEditDialog.show(getSupportFragmentManager(),"edit-week-full");
                }else {
                    // Range rows are seeded from the stored HHmm start, the duration in seconds
                    // and the weekday list. The weekday section is turned on with showWeek(true).
                    if(repeatTimeEditDialog == null) {
                        repeatTimeEditDialog = RepeatTimeEditDialog.create();
                    }
                    if(blockTimeBlocksNumber.size() > 1) {
                        repeatTimeEditDialog.setLeftButtonText(getString(R.string.matter_clearTime));
                    }
                    repeatTimeEditDialog.showWeek(true);
                    // The callback's durationSeconds, not the int duration, is what gets stored on
                    // the unit.
                    repeatTimeEditDialog.setData(repeatUnit.getTodotime(), repeatUnit.getDuration(), repeatUnit.getWeekdays());
                    repeatTimeEditDialog.setSelectListener(new RepeatTimeEditDialog.SelectListener() {
                        @Override
                        public void onSelect(int startHour, int startMin, int endHour, int endMin,int duration, long durationSeconds,String dd) {
                            repeatUnit.setTodotime(startHour*100+startMin);
                            repeatUnit.setDuration(durationSeconds);

                            repeatUnit.setWeekdays(WeekUtils.transform2list(dd));
                            tvPlanNotice.setVisibility(View.VISIBLE);
                            planEditWeekAdapter.setData(position,repeatUnit);
                            // After an edit the add entry is restored if it is missing and the
                            // list has fewer than 10 items.
                            if(!planEditWeekAdapter.getData().contains(new BaseAddBean()) && planEditWeekAdapter.getData().size() < 10){
                                planEditWeekAdapter.addData(new BaseAddBean());
                                planEditWeekAdapter.notifyDataSetChanged();
                            }
                        }
                        @Override
                        public void onCancel() {
                        }
                    });
                    repeatTimeEditDialog.show(getSupportFragmentManager(),"edit-week");
                }
            }
        });
        // Monthly slot editing happens in PlanMonthEditActivity. It gets the current units and the
        // entity, and its result comes back through the "event_key_month_frequency_change" event.
        // An empty month list makes the tap do nothing.
        llTimeParentMonth.setOnClickListener(v -> {
            if(monthUinitList != null && monthUinitList.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("month_clock_data", (Serializable) monthUinitList);
                bundle.putSerializable("REPEAT_ENTITY_DATA", repeatEntity);
                startActivity(PlanMonthEditActivity.class, bundle);
            }
        });
        // Only weekly plans have a preview. The presenter turns the weekly rows and the entity
        // into the dialog's display data, and the dialog is created once.
        tvPlanShow.setOnClickListener(v -> {
            switch (planTodoType){
                case "w":
                    if(planWeekShowDialog == null) {
                        planWeekShowDialog = new PlanWeekShowDialog(context);
                    }
                    planWeekShowDialog.show();
                    planWeekShowDialog.setWeekShowData(presenter.getWeekShowDataList(planEditWeekAdapter.getData(),repeatEntity));
                    break;
            }
        });
        // Flips the selected state and enables save.
        switchButton.setOnClickListener(v -> {
            switchButton.setSelected(!switchButton.isSelected());
            tvSave.setEnabled(true);
        });
        // The confirm dialog is created once and reused. Deletion goes to the presenter method
        // that matches the current type, and deletePlanSuccess closes the screen after the server
        // confirms.
        tv_Delete.setOnClickListener(v -> {
            if(commonDialog == null) {
                commonDialog = new CommonDialog(context);
            }
            commonDialog.show();
            commonDialog.setTitle(getString(R.string.android_matter_deleteAllRepeatData)).settvContentVisbility(View.GONE)
                    .setLeftVisibility(View.VISIBLE)
                    .setRightTitle(getString(R.string.schedule_ok))
                    .setConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                    // The switch uses planTodoType, so a plan whose type was changed but not saved
                    // is deleted through the new type's call. Codes not listed, such as
                    // "Ebbinghaus", hit the default branch and send no request.
                    switch (planTodoType) {
                        case "sp": {
                            if (repeatEntity != null) {
                                presenter.deleteRepeatCustomList(repeatEntity.getId());
                            }
                        }
                        break;
                        case "m": {
                            if (repeatEntity != null) {
                                presenter.deleteRepeatMonthList(repeatEntity.getId());
                            }
                        }
                        break;
                        case "w": {
                            if (repeatEntity != null) {
                                presenter.deleteRepeatWeekList(repeatEntity.getId());
                            }
                        }
                        break;
                        case "d": {
                            if (repeatEntity != null) {
                                presenter.deleteRepeatDayList(repeatEntity.getId());
                            }
                        }
                        break;
                        case "fd": {
                            if (repeatEntity != null) {
                                presenter.deleteRepeatFrequencyDayList(repeatEntity.getId());
                            }
                        }
                        break;
                        case "fw": {
                            if (repeatEntity != null) {
                                presenter.deleteRepeatFrequencyWeekList(repeatEntity.getId());
                            }
                        }
                        break;
                        case "fm": {
                            if (repeatEntity != null) {
                                presenter.deleteRepeatFrequencyMonthList(repeatEntity.getId());
                            }
                        }
                        break;
                        case "fy": {
                            if (repeatEntity != null) {
                                presenter.deleteRepeatFrequencyYearList(repeatEntity.getId());
                            }
                        }
                        break;
                        default:
                            break;

                    }
                }
            });
        });

        // Save runs three checks in order: the title must not be empty, a plan with an end date
        // must not end before it starts, and a tap within 1500 ms of the last accepted one is
        // ignored. Only then does the presenter build the data, which continues in
        // buildeditPlanDataSuccess.
        tvSave.setOnClickListener(v -> {
            String plannameText = tv_planname.getText().toString();
            if(TextUtils.isEmpty(plannameText)) {
                ToastUtils.show(getString(R.string.android_titleCanNotBlank));
                return;
            }
            // Compared at the start of the day, so an end on the same day as the start is allowed.
            if(!isForever && endTime.withTimeAtStartOfDay().isBefore(startTime.withTimeAtStartOfDay())){
                presenter.setUpPlanEndtimeBeforeStartTimeNotice(context);
                return;
            }

            // For example, taps at 0 ms and 1000 ms send one request, and a third tap at 1600 ms
            // sends another. lastTime is updated only when a request is sent.
            if((System.currentTimeMillis()-lastTime) > 1500) {
                presenter.buildeditPlanData(startTime, monthUinitList,repeatEntity,
                        planTodoType, planEditFrequencyAdapter, planEditWeekAdapter, selectDays, frequencyUnit, plannameText);
                lastTime = System.currentTimeMillis();
            }
        });
        // The toolbar back button and the system back key both go through the unsaved-change
        // check.
        back.setOnClickListener(v -> identifyifPlanChange());
        // Importance is written straight onto repeatEntity and the icon is redrawn as a rounded
        // bitmap. Save then reads the entity, so no separate field is needed.
        imv_important_level.setOnClickListener(view -> {
            ImportanceSelectDialog importanceSelectDialog = new ImportanceSelectDialog(context);
            importanceSelectDialog.setOnImportanceSelectListener(importance -> {
                repeatEntity.setImportance((int) importance);
                // Uses the same code-to-icon lookup and rounding as setUpWidght, so the icon looks
                // the same after a change.
                Bitmap bitmap = BitmapUtil.toRoundBitmap(BitmapFactory.decodeResource(getResources(), ScheduleUtils.getImportantLabelIconByCode2_0(repeatEntity.getImportance())));
                imv_important_level.setImageBitmap(bitmap);
            });
            importanceSelectDialog.show();
            importanceSelectDialog.setAdapterSelectImport(repeatEntity.getImportance());
        });
        // The category list is prepared before the picker opens. An empty list becomes the default
        // set with the current id selected, and otherwise the current id is re-marked as selected.
        tv_class.setOnClickListener(view -> {
            if(ScheduleEditDataHelper.getListSize(currentScheduleClassifyList) <= 0){
                currentScheduleClassifyList = ScheduleEditDataHelper.generateDefaultClassifyCodeInfo(repeatEntity.getTodoclassifyid());
            }else{
                ScheduleEditDataHelper.updateClassifyBeanSelect(currentScheduleClassifyList,repeatEntity.getTodoclassifyid());
            }
            // The picker is built once with the current list and a selection callback. Later taps
            // push the possibly rebuilt list into it and show it only if it is not already on
            // screen.
            if(classifyTypePickerDialog == null){
                classifyTypePickerDialog = new ScheduleEditClassifyTypePickerDialog.Builder()
                        .context(context)
                        .currentClassifyCode(repeatEntity.getTodoclassifyid())
                        .onClassifyCodeSelected(selectedClassifyCode -> {
                                // A pick updates the info bean, the entity's category id, the
                                // label and the list's selection flags, then enables save.
                                ScheduleClassifyInfoBean classifyInfoBean = new ScheduleClassifyInfoBean();
                                classifyInfoBean.setClassifyID(selectedClassifyCode.getClassfyCode());
                                classifyInfoBean.setClassifyName(selectedClassifyCode.getClassifyName());
                                currentClassifyInfoBean = classifyInfoBean;
                                repeatEntity.setTodoclassifyid(classifyInfoBean.getClassifyID());
                                tv_class.setText(classifyInfoBean.getClassifyName());
                                upadteCategoryList(classifyInfoBean.getClassifyID());
                                tvSave.setEnabled(true);
                            })
                        .classifyTypeList(currentScheduleClassifyList)
                        .create();
                classifyTypePickerDialog.setBlur(context);
                classifyTypePickerDialog.show();
            }else{
                // setDataList runs on every reuse because loadMyClassifyListSuccess may have
                // replaced currentScheduleClassifyList since the dialog was built.
                classifyTypePickerDialog.setDataList(currentScheduleClassifyList);
                classifyTypePickerDialog.setBlur(context);
                if(!classifyTypePickerDialog.isShowing()){
                    classifyTypePickerDialog.show();
                }
            }
        });
        // Edits how many days an all-day daily plan lasts, using the first repeat unit. Without an
        // entity or repeats the tap does nothing.
        tv_all_day_last.setOnClickListener(view -> {
            if(repeatEntity == null )
                return;
            List<RepeatEntity.RepeatUnit> repeats = repeatEntity.getRepeats();
            if(CollectionUtils.isEmpty(repeats))
                return;
            RepeatEntity.RepeatUnit repeatUnit = repeats.get(0);
            // A new dialog is created each time, seeded with the stored duration converted to
            // days.
            repeatTimeFullDayEditDialog = RepeatTimeFullDayEditDialog.create(ScheduleEntityUtils.getLastDay(repeatUnit.getDuration()),null);
            repeatTimeFullDayEditDialog.setTitle(R.string.android_matter_chooseDuration);
            repeatTimeFullDayEditDialog.setSelectListener(new RepeatTimeFullDayEditDialog.SelectListener() {
                @Override
                public void onSelect(int endDay,String dayOfWeek) {
                    repeatUnit.setDuration(endDay*24*3600 - 1);
                    // The label is rebuilt from the stored seconds, so it shows exactly the value
                    // that will be saved. The adapter then gets the same unit as its only row.
                    tv_all_day_last.setText(context.getResources().getString(R.string.editRepetition_perseveredForXDays,ScheduleEntityUtils.getLastDay(repeatUnit.getDuration())));

                    List<MultiItemEntity> mData = new ArrayList<>();
                    mData.add(repeatUnit);
                    planEditFrequencyAdapter.setNewData(mData);
                }

                @Override
                public void onCancel() {
                }
            });
            repeatTimeFullDayEditDialog.show(getSupportFragmentManager(),"full-day");
        });
    }

    /**
     * Start-date picker for the types that allow it. The dialog is created and shown once with a
     * calendar preset to startTime. Later taps reuse it and pass startTime through an
     * IDateTimeBean, so the picker always opens on the current start.
     */
    final void modifyStartTime(){
        if(startTimePickerDialog == null){
            startTimePickerDialog = DialogFactory
                    .obtainDialog(getContext(), DialogType.FILTER_TIME_DATE_NORMAL);
            Calendar calendar = Calendar.getInstance();
            // Guards the first preset. When the dialog already exists, the else branch below seeds
            // it instead.
            if (startTimeFirstShow) {
                calendar.setTime(startTime.toDate());
                startTimeFirstShow = false;
            }
            startTimePickerDialog.onShow(AccessUtil.accessDateNormal(DialogType.FILTER_TIME_DATE_NORMAL, calendar, null, null));
            ((TimeDateNormalDialog) (startTimePickerDialog)).setTitle(R.string.addMatter_chooseStartingDate);
            startTimePickerDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onConfirmClick(List<ParseData> list) {
                    if(list != null && list.size() > 0){
                        ParseData parseData = list.get(0);
                        // Rejects a start after the end, compared at the start of the day. A start
                        // equal to the end passes. endTime is null only if the entity was never
                        // loaded.
                        if(endTime != null && (new DateTime().withDate(parseData.getYear(),parseData.getMonth(),parseData.getDay()).withTimeAtStartOfDay().withTimeAtStartOfDay().isAfter(endTime.withTimeAtStartOfDay()))){
                            ToastUtils.show(getString(R.string.android_startDateCannotAfterEndDate));
                            return;
                        }
                        // Stored at midnight, then the start label, the duration label and, for
                        // daily plans, the inclusive day count are refreshed. For example, a gap
                        // of 4 days shows 5.
                        startTime = new DateTime().withDate(parseData.getYear(),parseData.getMonth(),parseData.getDay()).withTimeAtStartOfDay();
                        presenter.setStartTimeText(startTime,tvStartTime,tvNowTime);
                        presenter.cacaulateStartTimeAndEndTimeDay(startTime,endTime,tvTimes,isForever);
                        tvSave.setEnabled(true);
                        if("d".equals(planTodoType)) {
                            int intervalDay = Utils.getIntervalDay(startTime.withTimeAtStartOfDay(), endTime.withTimeAtStartOfDay());
                            if (intervalDay >= 0) {
                                intervalDay++;
                            }
                            tvDay.setText(isForever?getString(R.string.repeat_longTerm):intervalDay + " "+ getString(R.string.editRepetition_personalized_day));
                            tvDay.setTextSize(16);
                        }
                    }
                    startTimePickerDialog.onDismiss();
                }
                @Override
                public void onCancel() {

                }

                @Override
                public void onCancelClick() {

                }
            });
        } else {
            // Reopen path: a fresh bean carries the current startTime in milliseconds so the
            // reused dialog shows it.
            IDateTimeBean dialogDateBean = new IDateTimeBean();
            dialogDateBean.setDateTime(new DateTime(startTime.toDate().getTime()));
            ((TimeDateNormalDialog) (startTimePickerDialog)).onShow(dialogDateBean);
        }
    }

    /**
     * Marks only the category whose code equals classifyCode as selected and clears every other
     * one. A null list is a no-op and null entries are skipped.
     */
    final void upadteCategoryList(long classifyCode){
        if(currentScheduleClassifyList == null){
            return;
        }
        for (ScheduleClassifyCodeBean scheduleClassifyCodeBean:
                currentScheduleClassifyList) {
            if(scheduleClassifyCodeBean == null){
                continue;
            }
            scheduleClassifyCodeBean.setSelected(scheduleClassifyCodeBean.getClassfyCode() == classifyCode);
        }
    }

    /**
     * Custom-date editor. It opens with the points built from selectDays and, when saved, replaces
     * selectDays and recomputes the start and end dates from them.
     */
    private void showCustomEditDialog(){
        planCustomEditDialog = new PlanCustomEditDialog(context,presenter.getCustomSelectedPoints(selectDays));
        planCustomEditDialog.show();
        // If the start is in a later month than the current one, the dialog's interval is set to
        // now–now. Otherwise it runs from startTime to now.
        if(startTime.withDayOfMonth(1).withTimeAtStartOfDay().isAfter(new DateTime().withDayOfMonth(1).withTimeAtStartOfDay())){
            planCustomEditDialog.setDateTimeInterval(new DateTime(),new DateTime());
        }else{
            planCustomEditDialog.setDateTimeInterval(startTime,new DateTime());
        }
        planCustomEditDialog.setOnSaveClickLitenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast and keeps the dialog open.
                List<String> selects = planCustomEditDialog.getSelects();
                if(selects.size() == 0){
                    ToastUtils.show(getString(R.string.android_chooseATime));
                }else{
                    planCustomEditDialog.dismiss();
                    tvDay.setText(selects.size() + " "+ getString(R.string.editRepetition_personalized_day));
                    // The presenter converts the selected date strings into integers. The cast
                    // assumes it returns an ArrayList.
                    selectDays = (ArrayList<Integer>) PlanEditPresenter.getCustomSelectBlocks(selects,null,null);
                    if(selectDays.size() > 0){
                        setUpCustomStartAndEndTime(selectDays);
                    }
                    tvSave.setEnabled(true);
                }
            }
        });
    }
    /**
     * System back goes through the same unsaved-change check as the toolbar button.
     */
    @Override
    public void onBackPressed() {
        identifyifPlanChange();
    }

    /**
     * Entry to changing the repeat type. A plan whose end date is before today cannot change type.
     * Otherwise a notice may come first, depending on a stored preference, and both of its buttons
     * continue to the type list.
     */
    private void setUpFrequencyModifyDialogShow(){
        // Compared at the start of the day, so a plan ending today can still change type.
        if(endTime.withTimeAtStartOfDay().isBefore(DateTime.now().withTimeAtStartOfDay())){
            ToastUtils.showCenter(getString(R.string.editRepetition_toast));
            return;
        }
        // The left button stores false in the preference, so later type changes skip straight to
        // the list.
        if(UserInfoPref.getInstance().getChangeFrequencyNotice()){
            CommonDialog baseNoticeDialog = new CommonDialog(context);
            baseNoticeDialog.show();
            if("Ebbinghaus".equals(planTodoType)) {
                baseNoticeDialog.setTitle(getString(R.string.schedule_update_repeat_tips)).setTitleGrivaty(Gravity.CENTER);
            }else {
                baseNoticeDialog.setTitle(getString(R.string.android_matter_modifyTheTypeOfRepetition)).setTitleGrivaty(Gravity.LEFT);
            }
            baseNoticeDialog.setContent("");
            baseNoticeDialog.setLeftTitle(getString(R.string.editRepetition_modifyTheTypeOfRepetition_pop_btn_noRemindingnAnymore));
            baseNoticeDialog.setRightTitle(getString(R.string.schedule_ok));
            baseNoticeDialog.setConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseNoticeDialog.dismiss();
                    showChooseFrequencyDialog();
                }
            });
            baseNoticeDialog.setLeftClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoPref.getInstance().putChangeFrequencyNotice(false);
                    baseNoticeDialog.dismiss();
                    showChooseFrequencyDialog();
                }
            });
        }else{
            showChooseFrequencyDialog();
        }
    }
    /**
     * Shows the list of repeat types the presenter allows for the current type. The list items use
     * the type codes as values. Day and Ebbinghaus are switched on this screen, and so is weekly
     * when the plan is all-day. Other choices open a dedicated editor activity, which reports back
     * through the EventBus handler.
     */
    private void showChooseFrequencyDialog(){
        IDialogDataApi chooseFrequency = DialogFactory.obtainDialog(context, DialogType.FILTER_TIME_SIMPLE);
        chooseFrequency.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> list) {
                chooseFrequency.onDismiss();
                if(list != null && list.size() > 0){
                    ParseData parseData = list.get(0);
                    String value = parseData.getValue().toString();
                    // The switch uses the chosen item's value code. Unknown codes do nothing.
                    switch (value){
                        case "d":{
                            // All-day plans switch right away with one unit of zero duration.
                            // Other subtypes first ask for a time in setUpChangeToDayFrequency.
                            if("ad".equals(repeatEntity.getTodosubtype())){
                                setUpChangeTodayForAllDay();
                                llTime.setVisibility(View.VISIBLE);
                                llTimeTitle.setVisibility(View.VISIBLE);
                                tvDay.setTextColor(getResources().getColor(R.color.qc_text_color));
                                tvDay.setTextSize(16);
                                List<MultiItemEntity> repeatUnits = new ArrayList<>();
                                RepeatEntity.RepeatUnit repeatUnit = new RepeatEntity.RepeatUnit();
                                repeatUnit.setDuration(0);
                                repeatUnits.add(repeatUnit);
                                planEditFrequencyAdapter.setNewData(repeatUnits);
                            }else {
                                setUpChangeToDayFrequency();
                            }
                        }
                        break;
                        case "Ebbinghaus":{
                            if("ad".equals(repeatEntity.getTodosubtype())){
                                setUpChangeToRemember();
                                llTime.setVisibility(View.VISIBLE);
                                llTimeTitle.setVisibility(View.VISIBLE);
                                tvDay.setTextColor(getResources().getColor(R.color.qc_text_color));
                                tvDay.setTextSize(11);
                                List<MultiItemEntity> repeatUnits = new ArrayList<>();
                                RepeatEntity.RepeatUnit repeatUnit = new RepeatEntity.RepeatUnit();
                                repeatUnit.setDuration(0);
                                repeatUnits.add(repeatUnit);
                                planEditFrequencyAdapter.setNewData(repeatUnits);
                            }else {
                                setUpChangeToRememberFrequency();
                            }
                        }
                        break;
                        // Weekly for all-day plans uses the in-screen week picker. Other subtypes
                        // go to PlanWeekEditActivity, which answers with
                        // "event_key_change_to_week_frequency".
                        case "w":{
                            if("ad".equals(repeatEntity.getTodosubtype())){
                                setUpChangeToWeekForAllDay();
                            }else{
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("REPEAT_ENTITY_DATA",repeatEntity);
                                startActivity(PlanWeekEditActivity.class,bundle);
                            }
                        }
                        break;
                        // Monthly, interval ("f") and custom ("sp") editors get the entity and
                        // answer through their own events.
                        case "m":{
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("REPEAT_ENTITY_DATA",repeatEntity);
                            startActivity(PlanMonthEditActivity.class,bundle);

                            }
                        break;
                        case "f":{
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("REPEAT_ENTITY_DATA",repeatEntity);
                            startActivity(PlanFrequencyEditActivity.class,bundle);
                        }
                            break;
                        case "sp":{
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("REPEAT_ENTITY_DATA",repeatEntity);
                            startActivity(PlanCustomEditActivity.class,bundle);
                        }
                            break;
                        default:break;
                    }
                }
            }
            @Override
            public void onCancel() {
            }
            @Override
            public void onCancelClick() { }
        });
        // The list is filled and shown only when the factory returns a TimeSingleDialog. The first
        // item is preselected.
        if(chooseFrequency instanceof TimeSingleDialog){
            List<RelationResult> frequencyList = presenter.getFrequencyList(planTodoType);
            List<ScrollValueData> dataList = new ArrayList<>();
            // Each presenter entry becomes a wheel item: its value is the visible name and its
            // code is the value read back in onConfirmClick.
            for(int i= 0;i<frequencyList.size();i++){
                ScrollValueData scrollValueData = new ScrollValueData();
                scrollValueData.name = frequencyList.get(i).getValue();
                scrollValueData.value = frequencyList.get(i).getCode();
                dataList.add(scrollValueData);
            }
            ((TimeSingleDialog) chooseFrequency).onShow(dataList);
            ((TimeSingleDialog) chooseFrequency).setTitle(getString(R.string.editRepetition_chooseTheTypeOfRepetition));
            ((TimeSingleDialog) chooseFrequency).setCurIndex(0);
        }
    }
    /**
     * Closes the screen directly when the presenter finds no difference from the snapshot.
     * Otherwise it asks whether to save.
     */
    private void identifyifPlanChange(){
        // Every piece of edited state is passed in, including the type-change flag and the
        // adapters. An edit in any of them therefore counts as a change.
        if(presenter.judghtmentPlanEditChange(cloneRepeatEntity,startTime,endTime,planTodoType,isForever,
                isModifiedFrequency,planEditFrequencyAdapter,planEditWeekAdapter,selectDays,monthUinitList,frequencyUnit)){
            // The confirm dialog is built once, and its callbacks read the fields at the moment
            // they fire.
            if(modifyConfirmDialog == null) {
                modifyConfirmDialog = new ModifyConfirmDialog.ModifyConfirmBuilder(context)
                        .setMenuItemOnClickListener(new ModifyConfirmDialog.MenuItemOnClickListener() {
                            @Override
                            public void onSaved() {
                                modifyConfirmDialog.dismiss();
                                // Unlike the save button, an invalid range or an empty title here
                                // just stops with no message, and no save throttle is applied.
                                if(!isForever && endTime.withTimeAtStartOfDay().isBefore(startTime.withTimeAtStartOfDay())){
                                    return;
                                }
                                String plannameText = tv_planname.getText().toString();
                                if(TextUtils.isEmpty(plannameText)) {
                                    return;
                                }
                                presenter.buildeditPlanData(startTime, monthUinitList, repeatEntity, planTodoType, planEditFrequencyAdapter, planEditWeekAdapter, selectDays, frequencyUnit, plannameText);
                            }
                            @Override
                            public void notSave() {
                                context.finish();
                            }
                            @Override
                            public void onCancel() {
                                context.finish();
                            }
                        })
                        .createDialog();
            }
            modifyConfirmDialog.show();
        }else{
            // Nothing changed, so the screen closes with no save prompt.
            context.finish();
        }
    }
    /**
     * Fills the screen from the entity. The order matters: the clone is taken first so the
     * snapshot is unedited, and the type, forever flag and dates are set before the per-type
     * switch, because branches such as "d" compute day counts from startTime and endTime.
     */
    private void setUpWidght(RepeatEntity repeatEntity){
        if(repeatEntity == null)return;
        // The clone is cast back to RepeatEntity. Later changes to repeatEntity are not expected
        // to reach the snapshot.
        cloneRepeatEntity = (RepeatEntity)repeatEntity.clone();
        qc_remind_switch.setCheck(repeatEntity.isImpressionCheckOpen());
        qc_remind_festival.setCheck(repeatEntity.isFilterHoliday());
        planTodoType = repeatEntity.getRepeatType();
        isForever = repeatEntity.isForever();
        // Must run before any branch that reads startTime or endTime.
        setUpStartTimeAndEndTime(repeatEntity);
        Bitmap bitmap = BitmapUtil.toRoundBitmap(BitmapFactory.decodeResource(getResources(), ScheduleUtils.getImportantLabelIconByCode2_0(repeatEntity.getImportance())));
        imv_important_level.setImageBitmap(bitmap);
        // The category label, id and icon come from the shared category lookup. If no category
        // matches, the label and currentClassifyInfoBean are left as they are.
        ClassifyList.ListBean classListBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(repeatEntity.getTodoclassifyid()));
        if(classListBeanByClassifyId != null){
            tv_class.setText(classListBeanByClassifyId.getClassifyName());
            currentClassifyInfoBean = new ScheduleClassifyInfoBean();
            currentClassifyInfoBean.setClassifyID(repeatEntity.getTodoclassifyid());
            // The icon address is the configured file path prefix joined with the category
            // background's relative image path.
            currentClassifyInfoBean.setClassifyIconResource(Constant.systemConfig.getOssFilePath()+classListBeanByClassifyId.getExtParams().getBackground().getBgImgUrl());
            currentClassifyInfoBean.setClassifyName(classListBeanByClassifyId.getClassifyName());
        }

        // The cached category list is read back as JSON. A null result, for example with no cache,
        // is passed on to parseServerClassifyType unchanged.
        Type type = new TypeToken<List<ClassifyList.ListBean>>(){}.getType();
        List<ClassifyList.ListBean> unViewDataList = (List<ClassifyList.ListBean>) GsonUtils.getInstance().fromJson(UserInfoPref.getInstance().getMineClassifyData(),type);
        // an empty cached list falls back to the built-in default categories
        if(unViewDataList != null && unViewDataList.size() == 0){
            unViewDataList = (List<ClassifyList.ListBean>) GsonUtils.getInstance().fromJson("[{\"classifyBgId\":\"20002\",\"classifyColorId\":\"10055\",\"classifyIcon\":1002,\"classifyId\":\"5584463537939418040\",\"classifyName\":\"工作\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"工作\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1002.jpg\",\"id\":\"20002\",\"index\":\"20002_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#A9D7FE\",\"defaultColor\":\"#4A8CF1\",\"id\":\"10055\",\"index\":\"10055_49_3\",\"version\":\"3\"}},\"grade\":0},{\"classifyBgId\":\"20005\",\"classifyColorId\":\"10011\",\"classifyIcon\":1005,\"classifyId\":\"5584463537939418041\",\"classifyName\":\"学习\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"学习\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1005.jpg\",\"id\":\"20005\",\"index\":\"20005_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#A4DFBD\",\"defaultColor\":\"#1BAF59\",\"id\":\"10011\",\"index\":\"10011_49_3\",\"version\":\"3\"}},\"grade\":1},{\"classifyBgId\":\"20001\",\"classifyColorId\":\"10006\",\"classifyIcon\":1001,\"classifyId\":\"5584463537939418042\",\"classifyName\":\"私事\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"私事\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1001.jpg\",\"id\":\"20001\",\"index\":\"20001_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#FCD2B3\",\"defaultColor\":\"#F78D3F\",\"id\":\"10006\",\"index\":\"10006_49_3\",\"version\":\"3\"}},\"grade\":2},{\"classifyBgId\":\"20003\",\"classifyColorId\":\"10001\",\"classifyIcon\":1003,\"classifyId\":\"5584463537939418043\",\"classifyName\":\"健康\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"健康\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1003.jpg\",\"id\":\"20003\",\"index\":\"20003_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#F5AFAF\",\"defaultColor\":\"#E63737\",\"id\":\"10001\",\"index\":\"10001_49_3\",\"version\":\"3\"}},\"grade\":3},{\"classifyBgId\":\"20004\",\"classifyColorId\":\"10052\",\"classifyIcon\":1004,\"classifyId\":\"5584463537939418044\",\"classifyName\":\"娱乐\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"娱乐\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1004.jpg\",\"id\":\"20004\",\"index\":\"20004_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#DFB9ED\",\"defaultColor\":\"#AD50D0\",\"id\":\"10052\",\"index\":\"10052_49_3\",\"version\":\"3\"}},\"grade\":4}]",type);
        }
        // The picker list is built from the cached or default categories, with the entity's
        // category marked.
        currentScheduleClassifyList = ScheduleEditDataHelper.parseServerClassifyType(unViewDataList,repeatEntity.getTodoclassifyid());
        tv_planname.setText(repeatEntity.getTitle());
        // Both adapters get the entity before any rows are set, so they can read plan-wide fields
        // while rendering.
        planEditFrequencyAdapter.setRepeatEntity(repeatEntity);
        planEditWeekAdapter.setRepeatEntity(repeatEntity);
        presenter.setUpFrequencyWidghtVisibility(repeatEntity.getRepeatType(),layoutDay,layoutWeek,layoutMonth,tvPlanShow,llFestival);
        // Each repeat type fills its own section. "m" sets no rate text here, and unknown codes
        // fill nothing beyond the shared fields above.
        switch (repeatEntity.getRepeatType()){
            case "d":{
                tvRate.setText(getString(R.string.repeat_everyday));
                // Inclusive day count. For example, a gap of 6 days shows 7, and long-term plans
                // show the long-term text instead.
                int intervalDay = Utils.getIntervalDay(startTime.withTimeAtStartOfDay(), endTime.withTimeAtStartOfDay());
                if (intervalDay >= 0) {
                    intervalDay++;
                }
                tvDay.setText(repeatEntity.isForever()?getString(R.string.repeat_longTerm):intervalDay + " "+ getString(R.string.editRepetition_personalized_day));
                tvDay.setTextSize(16);
                tvDay.setTextColor(getResources().getColor(R.color.qc_text_color));
                setUpDayFrequencyWidght(repeatEntity);
            }
            break;
            case "w":

                tvRateWeek.setText(getString(R.string.repeat_everyWeek));
                setUpWeekFrequencyWeight(repeatEntity);
                break;
            case "m":
                setUpMonthFrequencyWidght(repeatEntity);
                break;
            // Custom plans compute their start and end from the chosen dates inside
            // setUpCustomedFreqencyWidght, replacing the parsed timestamps.
            case "sp":
                tvRate.setText(R.string.matter_quickCopy2);
               setUpCustomedFreqencyWidght(repeatEntity);
                break;
            case "fd":
                tvRate.setText(R.string.repeat_custom);
                setUpFDFreqencyWidght(repeatEntity);
                break;
            case "fw":
                tvRate.setText(R.string.repeat_custom);
                setUpFWFreqencyWidght(repeatEntity);
                break;
            case "fm":
                tvRate.setText(R.string.repeat_custom);
                setUpFMFreqencyWidght(repeatEntity);
                break;
            case "fy":
                tvRate.setText(R.string.repeat_custom);
                setUpFYFreqencyWidght(repeatEntity);
                break;
            // Ebbinghaus plans use a fixed label at size 11, smaller than the 16 used elsewhere.
            case "Ebbinghaus":
                tvRate.setText(R.string.matter_memoryCurve2);
                tvDay.setText(R.string.addMatter_memoryCurve_txt2);
                tvDay.setTextSize(11);
                tvDay.setTextColor(getResources().getColor(R.color.qc_text_color));
                setUpRememberFrequencyWidght(repeatEntity);
                break;
            default:
                break;
        }
    }

    /**
     * Loads an every-N-days plan. The repeats become adapter rows, the label reads every N days,
     * and frequencyUnit points to the first repeat. All-day plans get no add entry. Other subtypes
     * get one while there are fewer than 10 rows, and one alone when there are no repeats.
     */
    private void setUpFDFreqencyWidght(RepeatEntity repeatEntity) {
        if(repeatEntity == null)return;
        presenter.setUpFrequencyLinearParams(context,llFrequency,llNoticeDaynums,llNoticeTime,repeatEntity.getTodosubtype(),planTodoType);
        // frequencyModifyEntity starts as the loaded entity. The interval picker replaces it only
        // when the type changes.
        frequencyModifyEntity = repeatEntity;
        List<RepeatEntity.RepeatUnit> frequencyAllDayEntityRepeats = repeatEntity.getRepeats();
        // When an all-day plan has no repeats, the adapter stays empty and frequencyUnit stays
        // null.
        if("ad".equals(repeatEntity.getTodosubtype())) {
            if (frequencyAllDayEntityRepeats != null && frequencyAllDayEntityRepeats.size() > 0) {
                List<MultiItemEntity> data = new ArrayList<>();
                data.addAll(frequencyAllDayEntityRepeats);
                planEditFrequencyAdapter.setNewData(data);
                tvDay.setText(RepeatStrUtils.getEveryDay(frequencyAllDayEntityRepeats.get(0) != null? frequencyAllDayEntityRepeats.get(0).getIntervalValue()+"":"0"));
                tvDay.setTextSize(16);
                // Shares the object with the first adapter row, so interval edits made through
                // frequencyUnit change that row too.
                frequencyUnit = frequencyAllDayEntityRepeats.get(0);
            }
        }else{
            if (frequencyAllDayEntityRepeats != null && frequencyAllDayEntityRepeats.size() > 0) {
                List<MultiItemEntity> data = new ArrayList<>();
                data.addAll(frequencyAllDayEntityRepeats);
                planEditFrequencyAdapter.setNewData(data);
                tvDay.setText(RepeatStrUtils.getEveryDay(frequencyAllDayEntityRepeats.get(0) != null? frequencyAllDayEntityRepeats.get(0).getIntervalValue()+"":"0"));
                tvDay.setTextSize(16);
                frequencyUnit = frequencyAllDayEntityRepeats.get(0);
                // Appends the add entry only while the row count is under 10, which caps slots at
                // 10.
                if (data.size() < 10) {
                    planEditFrequencyAdapter.addData(new BaseAddBean());
                }
            }else{
                planEditFrequencyAdapter.addData(new BaseAddBean());
            }
        }
    }

    /**
     * Every-N-weeks loader. It has the same shape as the every-N-days loader, but the label comes
     * from the week rule through setUpFwNoticeString.
     */
    private void setUpFWFreqencyWidght(RepeatEntity repeatEntity) {
        if(repeatEntity == null)return;
        presenter.setUpFrequencyLinearParams(context,llFrequency,llNoticeDaynums,llNoticeTime,repeatEntity.getTodosubtype(),planTodoType);
        frequencyModifyEntity = repeatEntity;
        List<RepeatEntity.RepeatUnit> frequencyAllDayEntityRepeats = repeatEntity.getRepeats();
        if("ad".equals(repeatEntity.getTodosubtype())) {
            if (frequencyAllDayEntityRepeats != null && frequencyAllDayEntityRepeats.size() > 0) {
                List<MultiItemEntity> data = new ArrayList<>();
                data.addAll(frequencyAllDayEntityRepeats);
                planEditFrequencyAdapter.setNewData(data);
                setUpFwNoticeString(frequencyAllDayEntityRepeats.get(0).getFrequencyRule(), frequencyAllDayEntityRepeats.get(0).getIntervalValue()+"");
                tvDay.setTextSize(16);
                frequencyUnit = frequencyAllDayEntityRepeats.get(0);
            }
        }else{
            if (frequencyAllDayEntityRepeats != null && frequencyAllDayEntityRepeats.size() > 0) {
                List<MultiItemEntity> data = new ArrayList<>();
                data.addAll(frequencyAllDayEntityRepeats);
                planEditFrequencyAdapter.setNewData(data);
                setUpFwNoticeString(frequencyAllDayEntityRepeats.get(0).getFrequencyRule(), frequencyAllDayEntityRepeats.get(0).getIntervalValue()+"");
                tvDay.setTextSize(16);
                frequencyUnit = frequencyAllDayEntityRepeats.get(0);
                if (data.size() < 10) {
                    planEditFrequencyAdapter.addData(new BaseAddBean());
                }
            }else{
                planEditFrequencyAdapter.addData(new BaseAddBean());
            }
        }
    }

    /**
     * Builds the every-N-weeks label. With no rule, or a rule without a value, it uses the plain
     * text with only N. Otherwise the comma-separated weekday codes are turned into weekday names
     * and joined into one string.
     */
    final void setUpFwNoticeString(RepeatEntity.RepeatFrequencyRule repeatEntity3, String daynums){
        if(repeatEntity3 == null || TextUtils.isEmpty(repeatEntity3.getValue())){
            tvDay.setText(RepeatStrUtils.getEveryWeek(daynums));
            return;
        }
        String value = repeatEntity3.getValue();
        // For example, a value of "1,3" splits into two codes. Each is parsed to an int and mapped
        // to a weekday name, followed by the shared separator.
        String[] week_s = value.split(",");
        if(week_s != null && week_s.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for(String daycode:week_s){
                // In the Chinese locale the week prefix is added once, before the first weekday.
                // The indexOf check stops it from repeating.
                if(LanguageUtils.isChina() && stringBuilder.toString().indexOf(getString(R.string.editRepetition_personalized_week))==-1) {
                    stringBuilder.append(getString(R.string.editRepetition_personalized_week));
                }
                stringBuilder.append(com.calvovo.lib_qccommon.utils.DateUtils.getChineseWeekdayStr(StringUtils.parseInt(daycode)));
                stringBuilder.append(com.calvovo.library.utils.StringUtils.getSpecialStr());
            }
            // Drops the final character appended after the last weekday before the text goes into
            // the every-X-weeks template.
            if(!TextUtils.isEmpty(stringBuilder.toString()))
                stringBuilder.deleteCharAt(stringBuilder.toString().length()-1);
            tvDay.setText(RepeatStrUtils.getEveryXWeek(daynums, stringBuilder.toString()));
        }
    }

    private void setUpFMFreqencyWidght(RepeatEntity repeatEntity) {
        if(repeatEntity == null)return;
        presenter.setUpFrequencyLinearParams(context,llFrequency,llNoticeDaynums,llNoticeTime,repeatEntity.getTodosubtype(),planTodoType);
        frequencyModifyEntity = repeatEntity;
        List<RepeatEntity.RepeatUnit> frequencyAllDayEntityRepeats = repeatEntity.getRepeats();
        if("ad".equals(repeatEntity.getTodosubtype())) {
            if (frequencyAllDayEntityRepeats != null && frequencyAllDayEntityRepeats.size() > 0) {
                List<MultiItemEntity> data = new ArrayList<>();
                data.addAll(frequencyAllDayEntityRepeats);
                planEditFrequencyAdapter.setNewData(data);
                setUpFMNoticeString(frequencyAllDayEntityRepeats.get(0).getFrequencyRule(), frequencyAllDayEntityRepeats.get(0).getIntervalValue()+"");
                tvDay.setTextSize(16);
                frequencyUnit = frequencyAllDayEntityRepeats.get(0);
            }
        }else{
            if (frequencyAllDayEntityRepeats != null && frequencyAllDayEntityRepeats.size() > 0) {
                List<MultiItemEntity> data = new ArrayList<>();
                data.addAll(frequencyAllDayEntityRepeats);
                planEditFrequencyAdapter.setNewData(data);
                setUpFMNoticeString(frequencyAllDayEntityRepeats.get(0).getFrequencyRule(), frequencyAllDayEntityRepeats.get(0).getIntervalValue()+"");
                tvDay.setTextSize(16);
                frequencyUnit = frequencyAllDayEntityRepeats.get(0);
                if (data.size() < 10) {
                    planEditFrequencyAdapter.addData(new BaseAddBean());
                }
            }else{
                planEditFrequencyAdapter.addData(new BaseAddBean());
            }
        }
    }

    /**
     * Builds the every-N-months label. A null rule gives the plain text. A "day" rule lists month
     * days, and a "week" rule names an ordinal and a weekday. A rule of any other type, or one
     * with an empty value, leaves tvDay unchanged.
     */
    final void setUpFMNoticeString(RepeatEntity.RepeatFrequencyRule frequencyRoleDto, String daynums){
        if(frequencyRoleDto == null){
            tvDay.setText(RepeatStrUtils.getEveryMonth(daynums));
            return;
        }
        // The null checks inside each branch are redundant, because a null rule already returned
        // above. An empty value still returns without touching the label.
        if("day".equals(frequencyRoleDto.getType())){
            if(frequencyRoleDto == null || TextUtils.isEmpty(frequencyRoleDto.getValue())){
                return;
            }
            String value = frequencyRoleDto.getValue();
            String[] week_s = value.split(",");
            if(week_s != null && week_s.length > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                // Remembers whether the last-day code appeared. If it did, the day suffix is not
                // appended, because the last-day text already reads as a day.
                boolean isLastDay = false;
                for (String daycode : week_s) {
                    // 32 stands for the last day of the month
                    if("32".equals(daycode)){
                        daycode = getString(R.string.editRepetition_everyMonth_theLastDay);
                        isLastDay = true;
                    }
                    stringBuilder.append(daycode);
                    stringBuilder.append(com.calvovo.library.utils.StringUtils.getSpecialStr());
                }
                if (!TextUtils.isEmpty(stringBuilder.toString()))
                    stringBuilder.deleteCharAt(stringBuilder.toString().length() - 1);
                // For example, "1,15" becomes the two days joined by the separator, plus the day
                // suffix. "1,32" becomes day 1 and the last-day text with no suffix.
                if (!TextUtils.isEmpty(stringBuilder.toString()) && !isLastDay)
                    stringBuilder.append(com.calvovo.library.utils.StringUtils.getDay());
                tvDay.setText(RepeatStrUtils.getEveryXMonth(daynums, stringBuilder.toString()));
            }else{
                tvDay.setText(RepeatStrUtils.getEveryMonth(daynums));
            }
        }else if("week".equals(frequencyRoleDto.getType())){
            if(frequencyRoleDto == null || TextUtils.isEmpty(frequencyRoleDto.getValue())){
                return;
            }
            // A "week" rule needs at least two parts, ordinal then weekday. With fewer, the plain
            // every-N-months text is shown.
            String value = frequencyRoleDto.getValue();
            String[] week_s = value.split(",");
            if(week_s != null && week_s.length > 1) {
                MonthCusPickerView monthCusPickerView = new MonthCusPickerView(context);
                // A new MonthCusPickerView is created only to turn the codes into display text. It
                // is never shown.
                tvDay.setText(RepeatStrUtils.getEveryXMonth(daynums,monthCusPickerView.getnumString(week_s[0]) +  monthCusPickerView.getWeekString(week_s[1])));
            }else{
                tvDay.setText(RepeatStrUtils.getEveryMonth(daynums));
            }
        }
    }

    /**
     * Every-N-years loader. It has the same shape as the other interval loaders, except that the
     * all-day branch leaves the label text size unchanged.
     */
    private void setUpFYFreqencyWidght(RepeatEntity repeatEntity) {

        if(repeatEntity == null)return;
        presenter.setUpFrequencyLinearParams(context,llFrequency,llNoticeDaynums,llNoticeTime,repeatEntity.getTodosubtype(),planTodoType);
        frequencyModifyEntity = repeatEntity;
        List<RepeatEntity.RepeatUnit> frequencyAllDayEntityRepeats = repeatEntity.getRepeats();
        if("ad".equals(repeatEntity.getTodosubtype())) {
            if (frequencyAllDayEntityRepeats != null && frequencyAllDayEntityRepeats.size() > 0) {
                List<MultiItemEntity> data = new ArrayList<>();
                data.addAll(frequencyAllDayEntityRepeats);
                planEditFrequencyAdapter.setNewData(data);
                setUpFyNoticeString(frequencyAllDayEntityRepeats.get(0).getFrequencyRule(), frequencyAllDayEntityRepeats.get(0).getIntervalValue()+"");
                frequencyUnit = frequencyAllDayEntityRepeats.get(0);
            }
        }else{
            if (frequencyAllDayEntityRepeats != null && frequencyAllDayEntityRepeats.size() > 0) {
                List<MultiItemEntity> data = new ArrayList<>();
                data.addAll(frequencyAllDayEntityRepeats);
                planEditFrequencyAdapter.setNewData(data);
                setUpFyNoticeString(frequencyAllDayEntityRepeats.get(0).getFrequencyRule(), frequencyAllDayEntityRepeats.get(0).getIntervalValue()+"");
                tvDay.setTextSize(16);
                frequencyUnit = frequencyAllDayEntityRepeats.get(0);
                if (data.size() < 10) {
                    planEditFrequencyAdapter.addData(new BaseAddBean());
                }
            }else{
                planEditFrequencyAdapter.addData(new BaseAddBean());
            }
        }
    }

    /**
     * Builds the every-N-years label. A null rule gives the plain text. A "day" rule, or one with
     * no type, uses startTime's date. Otherwise a value with at least three parts (month, ordinal,
     * weekday) is turned into text through YearCusPickerView.
     */
    final void setUpFyNoticeString(RepeatEntity.RepeatFrequencyRule frequencyRin, String daynums){

        if(frequencyRin == null){
            tvDay.setText(RepeatStrUtils.getEveryYear(daynums));
            return;
        }
        // A rule with an empty type is treated like "day", so the anniversary follows the plan's
        // start date when one is set.
        if("day".equals(frequencyRin.getType()) || TextUtils.isEmpty(frequencyRin.getType())){

            if(startTime != null){
                tvDay.setText(RepeatStrUtils.getEveryYear(daynums,startTime));
            }else{
                tvDay.setText(RepeatStrUtils.getEveryYear(daynums));
            }
        }else if(frequencyRin != null && !TextUtils.isEmpty(frequencyRin.getValue())) {

            String value = frequencyRin.getValue();
            String[] week_s = value.split(",");
            // For example, a value of "3,2,5" has three parts: month, ordinal and weekday, in that
            // order. With fewer parts the plain text is shown.
            if (week_s != null && week_s.length > 2) {
                YearCusPickerView yearCusPickerView = new YearCusPickerView(context);
                tvDay.setText(RepeatStrUtils.getEveryXYear(daynums,yearCusPickerView.getMonthString(week_s[0]),yearCusPickerView.getnumString(week_s[1]), yearCusPickerView.getWeekString(week_s[2])));
            }else{
                tvDay.setText(RepeatStrUtils.getEveryYear(daynums));
            }
        }else{
            tvDay.setText(RepeatStrUtils.getEveryYear(daynums));
        }
    }

    /**
     * Loads a monthly plan. Month slots are not shown in the list adapters but in a separate
     * layout that the presenter builds from monthUinitList. An empty list leaves that section
     * untouched.
     */
    private void setUpMonthFrequencyWidght(RepeatEntity repeatEntity1) {
        if(repeatEntity1 == null)return;
        // Shared with the PlanMonthEditActivity launch, the month events and save, so all of them
        // see the same list.
        monthUinitList = repeatEntity1.getRepeats();
        if(monthUinitList != null && monthUinitList.size() > 0) {
            List<MultiItemEntity> data = new ArrayList<>();
            data.addAll(monthUinitList);
            // The presenter sets up the month section's layout, then fills the slot container and
            // the expand icon from the units and the subtype.
            presenter.setUpFrequencyLinearParamsMonth(context,llFrequencyMonth,llNoticeMonth);

            presenter.setUpMonthLinearDatas(context,llTimeParentMonth,monthUinitList,imExpand,repeatEntity1.getTodosubtype());
        }
    }

    /**
     * Loads a custom-dates plan. The time rows are hidden, selectDays comes from the first
     * repeat's custom dates, and the start and end dates are recomputed from those dates.
     */
    private void setUpCustomedFreqencyWidght(RepeatEntity repeatEntity1) {
        if(repeatEntity1 == null)return;
        presenter.setUpFrequencyLinearParams(context,llFrequency,llNoticeDaynums,llNoticeTime,repeatEntity1.getTodosubtype(),planTodoType);
        // Custom plans do not show the per-day time header and rows.
        llTime.setVisibility(View.GONE);
        llTimeTitle.setVisibility(View.GONE);
        spUinitList = repeatEntity1.getRepeats();
        if("ad".equals(repeatEntity1.getTodosubtype())) {
            if (CollectionUtils.isNotEmpty(spUinitList)) {
                RepeatEntity.RepeatUnit repeatUnit = spUinitList.get(0);
                tvDay.setText(repeatUnit.getCustoms() != null ? repeatUnit.getCustoms().size() + " " + getString(R.string.editRepetition_personalized_day) : "0" + getString(R.string.editRepetition_personalized_day));
                tvDay.setTextSize(16);
                // The cast assumes getCustoms returns an ArrayList. The day label treats a null
                // list as 0 days.
                selectDays = repeatUnit==null?new ArrayList<>():(ArrayList<Integer>) repeatUnit.getCustoms();
                setUpCustomStartAndEndTime(selectDays);
                // All-day custom plans get only the first unit as a row, with no add entry.
                planEditFrequencyAdapter.addData(repeatUnit);
            }
        }else {
            if (spUinitList != null && spUinitList.size() > 0) {
                RepeatEntity.RepeatUnit repeatUnit = spUinitList.get(0);
                tvDay.setText(repeatUnit.getCustoms() != null ? repeatUnit.getCustoms().size() + " " + getString(R.string.editRepetition_personalized_day) : "0" + getString(R.string.editRepetition_personalized_day));
                tvDay.setTextSize(16);
                selectDays = repeatUnit==null?new ArrayList<>():(ArrayList<Integer>) repeatUnit.getCustoms();
                setUpCustomStartAndEndTime(selectDays);
                List<MultiItemEntity> data = new ArrayList<>();
                data.addAll(spUinitList);
                planEditFrequencyAdapter.setNewData(data);
                if (data.size() < 10) {
                    planEditFrequencyAdapter.addData(new BaseAddBean());
                }
            }else{
                planEditFrequencyAdapter.addData(new BaseAddBean());
            }
        }
    }

    /**
     * Loads a weekly plan into the week adapter. All-day plans switch the adapter to all-day mode,
     * hide the preview and get no add entry. Other subtypes get the add entry while there are
     * fewer than 10 rows.
     */
    private void setUpWeekFrequencyWeight(RepeatEntity repeatEntity1) {
        if(repeatEntity1 == null)return;
        weekUnitList = repeatEntity1.getRepeats();
        presenter.setUpFrequencyLinearParamsWeek(context,llFrequencyWeek,llNoticeTimeWeek,tvNoticeHeaderWeek,tvNoticeHeaderWeekTime,repeatEntity1);
        // The all-day branch copies weekUnitList without a null check, so all-day weekly plans are
        // expected to have a repeats list.
        if("ad".equals(repeatEntity1.getTodosubtype())) {
            List<MultiItemEntity> data = new ArrayList<>();
            data.addAll(weekUnitList);
            planEditWeekAdapter.setAllDay(true);
            planEditWeekAdapter.setNewData(data);
            tvPlanShow.setVisibility(View.GONE);
        } else {
            if (weekUnitList != null && weekUnitList.size() > 0) {
                List<MultiItemEntity> data = new ArrayList<>();
                data.addAll(weekUnitList);
                planEditWeekAdapter.setNewData(data);
                if (data.size() < 10) {
                    planEditWeekAdapter.addData(new BaseAddBean());
                }
            }else{
                planEditWeekAdapter.addData(new BaseAddBean());
            }
        }
    }

    /**
     * Loads a daily plan. All-day plans show their duration in tv_all_day_last and hide the list,
     * because duration is edited through that label. Other subtypes list their time slots with an
     * add entry under the 10-row limit.
     */
    private void setUpDayFrequencyWidght(RepeatEntity repeatEntity1) {
        if(repeatEntity1 == null)return;
        everyDayUnit = repeatEntity1.getRepeats();
        presenter.setUpFrequencyLinearParams(context,llFrequency,llNoticeDaynums,llNoticeTime,repeatEntity1.getTodosubtype(),planTodoType);
        if("ad".equals(repeatEntity1.getTodosubtype())){
            List<MultiItemEntity> data = new ArrayList<>();
            if(CollectionUtils.isNotEmpty(repeatEntity1.getRepeats())){
                RepeatEntity.RepeatUnit repeatUnit = repeatEntity1.getRepeats().get(0);
                // The duration in seconds is turned into a day count inside the
                // persevered-for-X-days text.
                String lastDay = context.getResources().getString(R.string.editRepetition_perseveredForXDays, ScheduleEntityUtils.getLastDay(repeatUnit.getDuration()));
                LogUtils.d("lastDay:"+lastDay+","+ScheduleEntityUtils.getLastDay(repeatUnit.getDuration()));
                tv_all_day_last.setText(lastDay);
                tv_all_day_last.setVisibility(View.VISIBLE);
            }
            tvNoticeHeaderTime.setText(R.string.android_matter_duration);
            data.addAll(everyDayUnit);
            // The adapter still receives the rows even though the list is hidden, so save reads
            // the same units.
            rcFrequency.setVisibility(View.GONE);
            planEditFrequencyAdapter.setAllDay(true);
            planEditFrequencyAdapter.setNewData(data);
            tvDay.setTextColor(getResources().getColor(R.color.qc_text_color));
            tvDay.setTextSize(16);
        }else{
            if (everyDayUnit != null && everyDayUnit.size() > 0) {
                List<MultiItemEntity> data = new ArrayList<>();
                data.addAll(everyDayUnit);
                planEditFrequencyAdapter.setNewData(data);
                if (data.size() < 10) {
                    planEditFrequencyAdapter.addData(new BaseAddBean());
                }
            }else{
                planEditFrequencyAdapter.addData(new BaseAddBean());
            }
        }
    }
    /**
     * Loads an Ebbinghaus plan. It works like the daily loader but has no duration label. All-day
     * plans put their units into the adapter in all-day mode.
     */
    private void setUpRememberFrequencyWidght(RepeatEntity repeatEntity1) {
        if(repeatEntity1 == null)return;
        everyDayUnit = repeatEntity1.getRepeats();
        presenter.setUpFrequencyLinearParams(context,llFrequency,llNoticeDaynums,llNoticeTime,repeatEntity1.getTodosubtype(),planTodoType);
        if("ad".equals(repeatEntity1.getTodosubtype())){
            List<MultiItemEntity> data = new ArrayList<>();
            data.addAll(everyDayUnit);
            planEditFrequencyAdapter.setAllDay(true);
            planEditFrequencyAdapter.setNewData(data);
            tvDay.setTextColor(getResources().getColor(R.color.qc_text_color));
        }else {

            if (everyDayUnit != null && everyDayUnit.size() > 0) {
                List<MultiItemEntity> data = new ArrayList<>();
                data.addAll(everyDayUnit);
                planEditFrequencyAdapter.setNewData(data);
                if (data.size() < 10) {
                    planEditFrequencyAdapter.addData(new BaseAddBean());
                }
            }else{
                planEditFrequencyAdapter.addData(new BaseAddBean());
            }
        }
    }

    /**
     * Parses both 14-digit timestamps into DateTime values and refreshes the start and end labels.
     * The end label uses the entity's forever flag, not the field, because this runs while the
     * screen is being filled.
     */
    private void setUpStartTimeAndEndTime(RepeatEntity repeatEntity1) {
        Date startDate = DateUtils.paresDate(repeatEntity1.getStarttime()+"","yyyyMMddHHmmss");
        Date endDate = DateUtils.paresDate(repeatEntity1.getEndtime()+"","yyyyMMddHHmmss");
        startTime = new DateTime(startDate);
        endTime = new DateTime(endDate);
        presenter.setStartTimeText(startTime,tvStartTime,tvNowTime);
        presenter.setUpEndTimeText(repeatEntity1.isForever(),startTime,endTime,tvEndTime,tvTimes);
    }
    /**
     * Derives the start and end from the custom dates. It sorts the list in place, so the caller's
     * selectDays becomes ascending too, then takes the first and last values as yyyyMMdd dates. An
     * empty or null list leaves both dates unchanged.
     */
    private void setUpCustomStartAndEndTime(List<Integer> customs) {
        if (customs == null || customs.size() == 0) {
            return;
        }
        // Subtraction is a valid comparator here, because yyyyMMdd values are 8-digit positives
        // and their differences cannot overflow an int.
        Collections.sort(customs, new Comparator<Integer>() {
                            @Override
                            public int compare(Integer value1, Integer value2) {
                                return (value1 - value2);
                            }
        });
        // After sorting, the smallest value is the first day and the largest is the last.
        Integer startTime1 = customs.get(0);
        Integer endTime1 = customs.get(customs.size() - 1);
        Date startDate = DateUtils.paresDate(startTime1 + "", "yyyyMMdd");
        Date endDate = DateUtils.paresDate(endTime1 + "", "yyyyMMdd");
        startTime = new DateTime(startDate);
        endTime = new DateTime(endDate);
        presenter.setStartTimeText(startTime, tvStartTime, tvNowTime);
        tvEndTime.setText(endTime.toString("yyyy/MM/dd"));
        // Shows the absolute gap between the first and last date. For example, two dates 7 days
        // apart show 7.
        int day = Math.abs(Utils.getIntervalDay(endTime, startTime));
        tvTimes.setVisibility(View.VISIBLE);
        tvTimes.setText(getString(R.string.editRepetition_perseveredForXDays, day));
    }

    /**
     * Receives results from the child editor activities and from category updates. Each key either
     * refreshes the current type's data or switches the plan to a new type. Type switches start
     * with setUpFrequencyModifyBasicData, so they all set the change flag and enable save.
     * "calendar_date" holds a list for month events and a single RepeatUnit for the others.
     */
    @Subscribe
    public void onEventBusPostCakkBack(EventActionBean eventActionBean){
        // Monthly slots edited in PlanMonthEditActivity: the presenter turns the returned dates
        // into units, and the month section is redrawn.
        if("event_key_month_frequency_change".equals(eventActionBean.getAction_key())){
            ArrayList dates = (ArrayList) eventActionBean.getAction_data().get("calendar_date");
            monthUinitList = presenter.getMonthDataBlockForCalenderData(dates,repeatEntity);
            presenter.setUpMonthLinearDatas(context,llTimeParentMonth,monthUinitList,imExpand,repeatEntity.getTodosubtype());
            tvSave.setEnabled(true);
        }else if("event_key_change_to_month_frequency".equals(eventActionBean.getAction_key())){
            // The shared prelude runs while planTodoType still has the old value, so a custom plan
            // becomes open-ended before the type changes to "m".
            setUpFrequencyModifyBasicData();
            planTodoType = "m";
            llTime.setVisibility(View.VISIBLE);
            llTimeTitle.setVisibility(View.VISIBLE);
            presenter.setUpFrequencyLinearParamsMonth(context,llFrequencyMonth,llNoticeMonth);
            presenter.setUpFrequencyWidghtVisibility(planTodoType,layoutDay,layoutWeek,layoutMonth,tvPlanShow,llFestival);
            ArrayList dates = (ArrayList) eventActionBean.getAction_data().get("calendar_date");
            monthUinitList = presenter.getMonthDataBlockForCalenderData(dates,repeatEntity);
            presenter.setUpMonthLinearDatas(context,llTimeParentMonth,monthUinitList,imExpand,repeatEntity.getTodosubtype());
        }else if("event_key_change_to_week_frequency".equals(eventActionBean.getAction_key())){
            // Switch to weekly. The single returned unit becomes the only week row, plus an add
            // entry unless the plan is all-day.
            setUpFrequencyModifyBasicData();
            planTodoType = "w";
            // A null unit leaves the week rows unchanged while the section still switches to
            // weekly.
            RepeatEntity.RepeatUnit repeatUnit = (RepeatEntity.RepeatUnit) eventActionBean.getAction_data().get("calendar_date");
            tvRateWeek.setText(getString(R.string.repeat_everyWeek));
            llTime.setVisibility(View.VISIBLE);
            llTimeTitle.setVisibility(View.VISIBLE);
            presenter.setUpFrequencyWidghtVisibility(planTodoType,layoutDay,layoutWeek,layoutMonth,tvPlanShow,llFestival);
            presenter.setUpFrequencyLinearParamsWeek(context,llFrequencyWeek,llNoticeTimeWeek,tvNoticeHeaderWeek,tvNoticeHeaderWeekTime,repeatEntity);
            if(repeatUnit != null) {
                List<MultiItemEntity> spUinitList = new ArrayList<>();
                spUinitList.add(repeatUnit);
                planEditWeekAdapter.setNewData(spUinitList);
                weekUnitList = new ArrayList<>();
                weekUnitList.add(repeatUnit);
                if(!"ad".equals(repeatEntity.getTodosubtype())){
                    if (spUinitList.size() < 10) {
                        planEditWeekAdapter.addData(new BaseAddBean());
                    }
                }else{
                    planEditWeekAdapter.setAllDay(true);
                    planEditWeekAdapter.notifyDataSetChanged();
                }
            }
        }else if("event_key_change_to_pingci_frequency".equals(eventActionBean.getAction_key())){
            // For an interval change, the new type code (fd, fw, fm or fy) travels under
            // "plan_data" and the unit under "calendar_date".
            String rate_key = (String) eventActionBean.getAction_data().get("plan_data");
            if(startTime != null && startTime.getMonthOfYear() == 2){
                int dayOfMonth = startTime.getDayOfMonth();
            }
            // The prelude runs before planTodoType is overwritten, because it checks for the old
            // custom type.
            setUpFrequencyModifyBasicData();
            // frequencyUnit becomes the returned unit and then the first adapter row, so later
            // interval edits through the day label change this same object.
            frequencyUnit = (RepeatEntity.RepeatUnit) eventActionBean.getAction_data().get("calendar_date");
            planTodoType = rate_key;
            tvRate.setText(R.string.repeat_custom);
            presenter.setUpFrequencyLinearParams(context,llFrequency,llNoticeDaynums,llNoticeTime,repeatEntity.getTodosubtype(),planTodoType);
            presenter.setUpFrequencyWidghtVisibility(planTodoType,layoutDay,layoutWeek,layoutMonth,tvPlanShow,llFestival);
            if("fd".equals(planTodoType)){
                tvDay.setText(RepeatStrUtils.getEveryDay(frequencyUnit.getIntervalValue()+""));
            }else if("fw".equals(planTodoType)){
                setUpFwNoticeString(frequencyUnit.getFrequencyRule(), frequencyUnit.getIntervalValue()+"");
            }else if("fm".equals(planTodoType)){
                setUpFMNoticeString(frequencyUnit.getFrequencyRule(), frequencyUnit.getIntervalValue()+"");
            }else if("fy".equals(planTodoType)){
                setUpFyNoticeString(frequencyUnit.getFrequencyRule(), frequencyUnit.getIntervalValue()+"");
            }
            tvDay.setTextSize(16);
            List<MultiItemEntity> spUinitList = new ArrayList<>();
            spUinitList.add(frequencyUnit);
            planEditFrequencyAdapter.setNewData(spUinitList);
            llTime.setVisibility(View.VISIBLE);
            llTimeTitle.setVisibility(View.VISIBLE);
            // Non-all-day plans get the add entry after the single unit. All-day plans instead
            // tint the day label with the operation color.
            if(!"ad".equals(repeatEntity.getTodosubtype())) {
                if (spUinitList.size() < 10) {
                    planEditFrequencyAdapter.addData(new BaseAddBean());
                }
            }else{
                tvDay.setTextColor(getResources().getColor(R.color.qc_theme_operation_color));
            }
        }else if("event_key_change_to_custom_frequency".equals(eventActionBean.getAction_key())){
            // Switch to custom dates. This handler does its own setup instead of calling the
            // prelude, because custom plans always have an end and isForever is set to false.
            isModifiedFrequency = true;
            isForever = false;
            planTodoType = "sp";
            tvSave.setEnabled(true);
            if(!"ad".equals(repeatEntity.getTodosubtype())) {
                tvRate.setText(R.string.matter_quickCopy2);
            }else{
                tvRate.setText(getString(R.string.repeat_type_sp));
            }
            tvPlanNotice.setVisibility(View.VISIBLE);
            llTime.setVisibility(View.GONE);
            llTimeTitle.setVisibility(View.GONE);
            presenter.setUpFrequencyLinearParams(context,llFrequency,llNoticeDaynums,llNoticeTime,repeatEntity.getTodosubtype(),planTodoType);
            presenter.setUpFrequencyWidghtVisibility(planTodoType,layoutDay,layoutWeek,layoutMonth,tvPlanShow,llFestival);
            RepeatEntity.RepeatUnit repeatUnit = (RepeatEntity.RepeatUnit) eventActionBean.getAction_data().get("calendar_date");
            if(repeatUnit != null) {
                // The custom dates become the new selectDays. A non-empty list also resets the
                // start and end dates to its first and last day.
                selectDays = (ArrayList<Integer>) repeatUnit.getCustoms();
                if(selectDays.size() > 0){
                    setUpCustomStartAndEndTime(selectDays);
                }
                spUinitList = new ArrayList<>();
                spUinitList.add(repeatUnit);
                List<MultiItemEntity> spUinitList1 = new ArrayList<>();
                spUinitList1.add(repeatUnit);
                planEditFrequencyAdapter.setNewData(spUinitList1);
                tvDay.setText(selectDays.size() + " "+ getString(R.string.editRepetition_personalized_day));
                tvDay.setTextSize(16);
                if(!"ad".equals(repeatEntity.getTodosubtype())) {
                    if (spUinitList1.size() < 10) {
                        planEditFrequencyAdapter.addData(new BaseAddBean());
                    }
                }else{
                    tvDay.setTextColor(getResources().getColor(R.color.qc_theme_operation_color));
                }
            }
        }else if("EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equals(eventActionBean.getAction_key())){
            // The category id arrives boxed as a Long and is unboxed here. Label, entity and info
            // bean are updated, an open picker is closed, and a fresh list is requested, which
            // continues in loadMyClassifyListSuccess.
            long classifyCode = (Long) eventActionBean.getAction_data().get("update_sort_classify_id");
            String classifyName = (String) eventActionBean.getAction_data().get("TODOCLASSFY_NAME");
            repeatEntity.setTodoclassifyid(classifyCode);
            tv_class.setText(classifyName);

            if(currentClassifyInfoBean == null){
                currentClassifyInfoBean = new ScheduleClassifyInfoBean();
            }
            currentClassifyInfoBean.setClassifyID(classifyCode);
            currentClassifyInfoBean.setClassifyName(classifyName);

            if(classifyTypePickerDialog != null && classifyTypePickerDialog.isShowing()) {
                classifyTypePickerDialog.dismiss();
            }
            presenter.loadMyClassifyList(context);
        }
    }

    /**
     * Week picker used when an all-day plan switches to weekly. The dialog is created once. Its
     * callback switches the type to "w", builds one unit from the chosen weekday code, time and
     * dates, and shows it as the only all-day week row.
     */
    private void setUpChangeToWeekForAllDay() {
        if(planEditWeekPickDialog == null) {
            planEditWeekPickDialog = new PlanEditWeekPickDialog(context);
        }
        planEditWeekPickDialog.show();
        planEditWeekPickDialog.setTitleTips(getString(R.string.importantDay_addCountdown_chooseTheDateOfNotification));
        planEditWeekPickDialog.setTileTipsAndClearTimeVisibility(View.VISIBLE);
        planEditWeekPickDialog.setWeekTitleVisible(View.GONE);
        planEditWeekPickDialog.setUpWeekBlockData(null, repeatEntity);
        planEditWeekPickDialog.setUpRepeatTodoType(repeatEntity.getTodosubtype());
        planEditWeekPickDialog.setOnPlanEditWeekPickDialogListener(new PlanEditWeekPickDialog.OnPlanEditWeekPickDialogListener() {
            @Override
            public void onPlanWeekPickCallBack(String weekCode, String time, String dateText, String endTimeTxt, List<DatePickerBean> mSelectList) {
                planEditWeekPickDialog.dismiss();
                setUpFrequencyModifyBasicData();
                planTodoType = "w";
                llTime.setVisibility(View.VISIBLE);
                llTimeTitle.setVisibility(View.VISIBLE);
                // The presenter turns the picker's weekday code, time and selected dates into one
                // unit. If it returns null, the section still switches to weekly but the rows are
                // unchanged.
                RepeatEntity.RepeatUnit repeatUnit = PlanEditPresenter.getBlockDataFromSelectBeanndTime(weekCode, time,mSelectList);
                tvRateWeek.setText(getString(R.string.repeat_everyWeek));
                presenter.setUpFrequencyWidghtVisibility(planTodoType, layoutDay, layoutWeek, layoutMonth, tvPlanShow, llFestival);
                presenter.setUpFrequencyLinearParamsWeek(context, llFrequencyWeek, llNoticeTimeWeek, tvNoticeHeaderWeek, tvNoticeHeaderWeekTime, repeatEntity);
                if(repeatUnit != null) {
                    List<MultiItemEntity> spUinitList = new ArrayList<>();
                    spUinitList.add(repeatUnit);
                    planEditWeekAdapter.setAllDay(true);
                    planEditWeekAdapter.setNewData(spUinitList);
                    tvPlanShow.setVisibility(View.GONE);
                    weekUnitList = new ArrayList<>();
                    weekUnitList.add(repeatUnit);
                }
            }
            @Override
            public void onTimeClear() {
            }
        });
    }

    /**
     * Switches an all-day plan to daily on this screen. The old type is checked before
     * planTodoType is overwritten: coming from custom makes the plan open-ended, and otherwise the
     * label shows the inclusive day count or the long-term text.
     */
    private void setUpChangeTodayForAllDay() {
        tvPlanNotice.setVisibility(View.VISIBLE);

        // A custom plan's end only reflects its last chosen date, so after the switch the plan
        // runs without an end.
        if("sp".equals(planTodoType)){
            tvDay.setText(getString(R.string.repeat_longTerm));
            isForever = true;
            presenter.setUpEndTimeText(isForever,startTime,endTime,tvEndTime,tvTimes);
        }else {
            int intervalDay = Utils.getIntervalDay(startTime.withTimeAtStartOfDay(), endTime.withTimeAtStartOfDay());
            if (intervalDay >= 0) {
                intervalDay++;
            }
            tvDay.setText(isForever?getString(R.string.repeat_longTerm):intervalDay + " "+ getString(R.string.editRepetition_personalized_day));
        }
        tvDay.setTextSize(16);
        tvSave.setEnabled(true);
        // Set after the check above. Moving this earlier would lose the custom-to-open-ended
        // conversion.
        planTodoType = "d";
        isModifiedFrequency = true;
        tvRate.setText(getString(R.string.repeat_everyday));
        presenter.setUpFrequencyWidghtVisibility(planTodoType,layoutDay,layoutWeek,layoutMonth,tvPlanShow,llFestival);
        presenter.setUpFrequencyLinearParams(context,llFrequency,llNoticeDaynums,llNoticeTime,repeatEntity.getTodosubtype(),planTodoType);
    }

    /**
     * Switches an all-day plan to Ebbinghaus on this screen. Leaving custom makes the plan
     * open-ended, as in the daily switch, and the label becomes the fixed memory-curve text at
     * size 11.
     */
    private void setUpChangeToRemember() {
        tvPlanNotice.setVisibility(View.VISIBLE);
        tvSave.setEnabled(true);
        // The day label keeps its previous color when the plan leaves custom, and gets the normal
        // text color otherwise.
        if("sp".equals(planTodoType)){
            isForever = true;
            presenter.setUpEndTimeText(isForever,startTime,endTime,tvEndTime,tvTimes);
        }else {
            tvDay.setTextColor(getResources().getColor(R.color.qc_text_color));
        }
        tvDay.setTextSize(11);
        tvDay.setText(getString(R.string.addMatter_memoryCurve_txt2));
        planTodoType = "Ebbinghaus";
        isModifiedFrequency = true;
        tvRate.setText(getString(R.string.matter_memoryCurve2));
        presenter.setUpFrequencyWidghtVisibility(planTodoType,layoutDay,layoutWeek,layoutMonth,tvPlanShow,llFestival);
        presenter.setUpFrequencyLinearParams(context,llFrequency,llNoticeDaynums,llNoticeTime,repeatEntity.getTodosubtype(),planTodoType);
    }

    /**
     * Switches a timed plan to daily once the user picks its first time. Range plans ("d") use the
     * range dialog and get a duration. Other subtypes get a single-time picker that opens at 9:00.
     * Nothing changes until the user confirms.
     */
    private void setUpChangeToDayFrequency() {
        // A new range dialog is created here instead of reusing the shared one, so this callback
        // replaces no listener set elsewhere.
        if("d".equals(repeatEntity.getTodosubtype())) {
            repeatTimeEditDialog = RepeatTimeEditDialog.create();
            repeatTimeEditDialog.setSelectListener(new RepeatTimeEditDialog.SelectListener() {
                @Override
                public void onSelect(int startHour, int startMin, int endHour, int endMin, int everyday,long duration,String dd) {
                    RepeatEntity.RepeatUnit repeatUnit = new RepeatEntity.RepeatUnit();
                    repeatUnit.setTodotime(startHour*100+startMin);
                    repeatUnit.setDuration(duration);
                    tvPlanNotice.setVisibility(View.VISIBLE);
                    List<MultiItemEntity> unitList = new ArrayList<>();
                    unitList.add(repeatUnit);
                    planEditFrequencyAdapter.setNewData(unitList);
                    if("sp".equals(planTodoType)){
                        tvDay.setText(getString(R.string.repeat_longTerm));
                        isForever = true;
                        presenter.setUpEndTimeText(isForever,startTime,endTime,tvEndTime,tvTimes);
                    }else {
                        int intervalDay = Utils.getIntervalDay(startTime.withTimeAtStartOfDay(), endTime.withTimeAtStartOfDay());
                        if (intervalDay >= 0) {
                            intervalDay++;
                        }
                        tvDay.setText(isForever?getString(R.string.repeat_longTerm):intervalDay + " "+ getString(R.string.editRepetition_personalized_day));
                    }
                    tvDay.setTextSize(16);
                    tvSave.setEnabled(true);
                    planTodoType = "d";
                    isModifiedFrequency = true;
                    llTime.setVisibility(View.VISIBLE);
                    llTimeTitle.setVisibility(View.VISIBLE);
                    tvRate.setText(getString(R.string.repeat_everyday));
                    presenter.setUpFrequencyWidghtVisibility(planTodoType,layoutDay,layoutWeek,layoutMonth,tvPlanShow,llFestival);
                    presenter.setUpFrequencyLinearParams(context,llFrequency,llNoticeDaynums,llNoticeTime,repeatEntity.getTodosubtype(),planTodoType);
                    // After the single chosen slot, an add entry is appended so more times can be
                    // added to the new daily plan.
                    planEditFrequencyAdapter.addData(new BaseAddBean());
                    planEditFrequencyAdapter.notifyDataSetChanged();
                }
                @Override
                public void onCancel() {
                }
            });
            repeatTimeEditDialog.show(getSupportFragmentManager(),"change-day");
        }else{
            // Time-point path. The "d" checks inside the callback handle a range subtype, but this
            // branch runs only for non-"d" subtypes.
            timeDialog = DialogFactory.obtainDialog(context, DialogType.FILTER_TIME_POINT_SINGLE);
            timeDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onConfirmClick(List<ParseData> list) {
                    if(list != null && list.size() > 0){
                        ParseData parseData = list.get(0);
                        if(parseData != null){
                            int startHour = parseData.getHour();
                            int startMin = parseData.getMinute();
                            int endHour = parseData.getEndHour();
                            int endMin = parseData.getEndMinute();
                            if("d".equals(repeatEntity.getTodosubtype())) {
                                if (!PlanEditPresenter.justIfTimeDurationIsfit(startHour,startMin,endHour,endMin)) {
                                    ToastUtils.showCenter(getString(R.string.android_endTimeGreaterThanStartTime));
                                    return;
                                }

                            }
                            timeDialog.onDismiss();
                            RepeatEntity.RepeatUnit repeatUnit = new RepeatEntity.RepeatUnit();
                            // Stored in the same HHmm form as elsewhere, for example 9:00 as 900.
                            // Only range subtypes also get a duration.
                            repeatUnit.setTodotime(startHour*100+startMin);
                            if(repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())) {
                                repeatUnit.setDuration(StringUtils.caculateEndTimeAndStartTimeDiff(startHour, startMin, endHour, endMin));
                            }
                            tvPlanNotice.setVisibility(View.VISIBLE);
                            List<MultiItemEntity> unitList = new ArrayList<>();
                            unitList.add(repeatUnit);
                            planEditFrequencyAdapter.setNewData(unitList);
                            if("sp".equals(planTodoType)){
                                tvDay.setText(getString(R.string.repeat_longTerm));
                                isForever = true;
                                presenter.setUpEndTimeText(isForever,startTime,endTime,tvEndTime,tvTimes);
                            }else {
                                int intervalDay = Utils.getIntervalDay(startTime.withTimeAtStartOfDay(), endTime.withTimeAtStartOfDay());
                                if (intervalDay >= 0) {
                                    intervalDay++;
                                }
                                tvDay.setText(isForever?getString(R.string.repeat_longTerm):intervalDay + " "+ getString(R.string.editRepetition_personalized_day));
                            }
                            tvDay.setTextSize(16);
                            tvSave.setEnabled(true);
                            planTodoType = "d";
                            isModifiedFrequency = true;
                            llTime.setVisibility(View.VISIBLE);
                            llTimeTitle.setVisibility(View.VISIBLE);
                            tvRate.setText(getString(R.string.repeat_everyday));
                            presenter.setUpFrequencyWidghtVisibility(planTodoType,layoutDay,layoutWeek,layoutMonth,tvPlanShow,llFestival);
                            presenter.setUpFrequencyLinearParams(context,llFrequency,llNoticeDaynums,llNoticeTime,repeatEntity.getTodosubtype(),planTodoType);
                            planEditFrequencyAdapter.addData(new BaseAddBean());
                            planEditFrequencyAdapter.notifyDataSetChanged();
                        }
                    }
                }
                @Override
                public void onCancel() {
                }
                @Override
                public void onCancelClick() {
                }
            });
            // Range subtypes would open on 8:00 to 9:00. Point subtypes open on 9:00. The cast
            // below assumes the factory returned a TimePointDialog.
            if(repeatEntity!= null && "d".equals(repeatEntity.getTodosubtype())) {
                timeDialog.onShow(AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_ALL, "8", "0","9", "0"));
            }else{
                timeDialog.onShow(AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_SINGLE, "9", "0", "0","0"));
            }
            ((TimePointDialog)timeDialog).setTitle(getString(R.string.editRepetition_quickCopy_chooseRemindingTime));
        }
    }
    /**
     * Switches a timed plan to Ebbinghaus once the user picks its first time. It mirrors the daily
     * switch, with the branches in reverse order. The type becomes "Ebbinghaus", the label shows
     * the memory-curve text, and an add entry follows the single slot.
     */
    private void setUpChangeToRememberFrequency() {
        // Non-range subtypes get the single-time picker that opens at 9:00. Range subtypes take
        // the branch further down.
        if(!"d".equals(repeatEntity.getTodosubtype())) {
            timeDialog = DialogFactory.obtainDialog(context, DialogType.FILTER_TIME_POINT_SINGLE);
            timeDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onConfirmClick(List<ParseData> list) {
                    if(list != null && list.size() > 0){
                        ParseData parseData = list.get(0);
                        if(parseData != null){
                            int startHour = parseData.getHour();
                            int startMin = parseData.getMinute();
                            int endHour = parseData.getEndHour();
                            int endMin = parseData.getEndMinute();
                            if("d".equals(repeatEntity.getTodosubtype())) {
                                if (!PlanEditPresenter.justIfTimeDurationIsfit(startHour,startMin,endHour,endMin)) {
                                    ToastUtils.showCenter(getString(R.string.android_endTimeGreaterThanStartTime));
                                    return;
                                }

                            }
                            timeDialog.onDismiss();
                            RepeatEntity.RepeatUnit repeatUnit = new RepeatEntity.RepeatUnit();
                            repeatUnit.setTodotime(startHour*100+startMin);
                            if(repeatEntity != null && "d".equals(repeatEntity.getTodosubtype())) {
                                repeatUnit.setDuration(StringUtils.caculateEndTimeAndStartTimeDiff(startHour, startMin, endHour, endMin));
                            }
                            tvPlanNotice.setVisibility(View.VISIBLE);
                            List<MultiItemEntity> unitList = new ArrayList<>();
                            unitList.add(repeatUnit);
                            planEditFrequencyAdapter.setNewData(unitList);
                            if("sp".equals(planTodoType)){
                                isForever = true;
                                presenter.setUpEndTimeText(isForever,startTime,endTime,tvEndTime,tvTimes);
                            }else {
                                tvDay.setTextColor(getResources().getColor(R.color.qc_text_color));
                            }
                            tvDay.setTextSize(11);
                            tvDay.setText(getString(R.string.addMatter_memoryCurve_txt2));
                            planTodoType = "Ebbinghaus";
                            tvSave.setEnabled(true);
                            isModifiedFrequency = true;
                            llTime.setVisibility(View.VISIBLE);
                            llTimeTitle.setVisibility(View.VISIBLE);
                            tvRate.setText(getString(R.string.matter_memoryCurve2));
                            presenter.setUpFrequencyWidghtVisibility(planTodoType,layoutDay,layoutWeek,layoutMonth,tvPlanShow,llFestival);
                            presenter.setUpFrequencyLinearParams(context,llFrequency,llNoticeDaynums,llNoticeTime,repeatEntity.getTodosubtype(),planTodoType);
                            planEditFrequencyAdapter.addData(new BaseAddBean());
                            planEditFrequencyAdapter.notifyDataSetChanged();
                        }
                    }
                }
                @Override
                public void onCancel() {
                }
                @Override
                public void onCancelClick() {
                }
            });
            if(repeatEntity!= null && "d".equals(repeatEntity.getTodosubtype())) {
                timeDialog.onShow(AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_ALL, "8", "0","9", "0"));
            }else{
                timeDialog.onShow(AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_SINGLE, "9", "0", "0","0"));
            }
            ((TimePointDialog)timeDialog).setTitle(getString(R.string.editRepetition_quickCopy_chooseRemindingTime));
        }else if("d".equals(repeatEntity.getTodosubtype())) {
            // Range subtypes reuse the shared range dialog. Its left button is reset to Cancel,
            // because another flow may have relabelled it to "clear time".
            if(repeatTimeEditDialog == null) {
                repeatTimeEditDialog = RepeatTimeEditDialog.create();
            }
            repeatTimeEditDialog.setLeftButtonText(R.string.common_cancel);
            repeatTimeEditDialog.setSelectListener(new RepeatTimeEditDialog.SelectListener() {
                @Override
                public void onSelect(int startHour, int startMin, int endHour, int endMin, int everyday,long duration,String dd) {
                    RepeatEntity.RepeatUnit repeatUnit = new RepeatEntity.RepeatUnit();
                    repeatUnit.setTodotime(startHour*100+startMin);
                    repeatUnit.setDuration(duration);
                    tvPlanNotice.setVisibility(View.VISIBLE);
                    List<MultiItemEntity> unitList = new ArrayList<>();
                    unitList.add(repeatUnit);
                    planEditFrequencyAdapter.setNewData(unitList);
                    if("sp".equals(planTodoType)){
                        isForever = true;
                        presenter.setUpEndTimeText(isForever,startTime,endTime,tvEndTime,tvTimes);
                    }else {
                        tvDay.setTextColor(getResources().getColor(R.color.qc_text_color));
                    }
                    tvDay.setTextSize(11);
                    tvDay.setText(getString(R.string.addMatter_memoryCurve_txt2));
                    planTodoType = "Ebbinghaus";
                    tvSave.setEnabled(true);
                    isModifiedFrequency = true;
                    llTime.setVisibility(View.VISIBLE);
                    llTimeTitle.setVisibility(View.VISIBLE);
                    tvRate.setText(getString(R.string.matter_memoryCurve2));
                    presenter.setUpFrequencyWidghtVisibility(planTodoType,layoutDay,layoutWeek,layoutMonth,tvPlanShow,llFestival);
                    presenter.setUpFrequencyLinearParams(context,llFrequency,llNoticeDaynums,llNoticeTime,repeatEntity.getTodosubtype(),planTodoType);
                    planEditFrequencyAdapter.addData(new BaseAddBean());
                    planEditFrequencyAdapter.notifyDataSetChanged();
                }
                @Override
                public void onCancel() {
                }
            });
            repeatTimeEditDialog.show(getSupportFragmentManager(),"change-time");
        }
    }

    /**
     * Shared first step of every type switch done through events or pickers. A plan leaving custom
     * becomes open-ended, the change flag is set, save is enabled and the time notice is shown. It
     * must run before planTodoType is reassigned, because it checks the old code.
     */
    private void setUpFrequencyModifyBasicData() {
        // A custom plan's end date only mirrors its last chosen day, so it is dropped when the
        // plan moves to another type.
        if("sp".equals(planTodoType)){
            isForever = true;
            presenter.setUpEndTimeText(isForever,startTime,endTime,tvEndTime,tvTimes);
        }
        isModifiedFrequency = true;
        tvSave.setEnabled(true);
        tvPlanNotice.setVisibility(View.VISIBLE);
    }

    /**
     * Layout inflated for this screen. setUpViews looks up its ids.
     */
    @Override
    protected int generateLayout() {
        return R.layout.activity_plan_edit;
    }

    /**
     * Binds each view field to its id in activity_plan_edit. setUpDatas and setListenner
     * dereference these fields, so the lookups must be done before either of them runs.
     */
    @Override protected void setUpViews() {
        llFestival = (LinearLayout) findViewById(R.id.ll_festival);
        switchButton = (TextView) findViewById(R.id.switch_button);
        tv_all_day_last = (TextView) findViewById(R.id.schedule_tv_all_day_last);
        tvView = (TextView) findViewById(R.id.tv_view);
        layoutDay = (LinearLayout) findViewById(R.id.layout_day);
        layoutWeek = (LinearLayout) findViewById(R.id.layout_week);
        layoutMonth = (LinearLayout) findViewById(R.id.layout_month);
        tvPlanShow = (TextView) findViewById(R.id.tv_plan_show);
        tvPlanNotice = (TextView) findViewById(R.id.tv_plan_timenotice);
        llTime = (LinearLayout) findViewById(R.id.ll_time);
        llTimeTitle = (LinearLayout) findViewById(R.id.ll_time_title);
        tv_class = (TextView) findViewById(R.id.tv_class);
        imv_important_level = (ImageView) findViewById(R.id.imv_important_level);
        qc_remind_switch = (SwitchButton) findViewById(R.id.qc_remind_switch);
        qc_remind_festival = (SwitchButton) findViewById(R.id.qc_remind_festival);
        tvStartTime = (TextView) findViewById(R.id.tv_startTime);
        tvNowTime = (TextView) findViewById(R.id.tv_nowTime);
        tvEndTime = (TextView) findViewById(R.id.tv_endTime);
        tvTimes = (TextView) findViewById(R.id.tv_times);
        tvSave = (ImageView) findViewById(R.id.tv_save);
        tv_Delete = (ImageView) findViewById(R.id.right_delete);
        llFrequency = (LinearLayout) findViewById(R.id.ll_frequency);
        divider1 = findViewById(R.id.divider_1);
        tvRate = (TextView) findViewById(R.id.tv_rate);
        llNoticeDaynums = (LinearLayout) findViewById(R.id.ll_notice_daynums);
        tvNoticeHeaderDay = (TextView) findViewById(R.id.tv_notice_header_day);
        tvDay = (TextView) findViewById(R.id.tv_day);
        llNoticeTime = (LinearLayout) findViewById(R.id.ll_notice_time);
        tvNoticeHeaderTime = (TextView) findViewById(R.id.tv_notice_header_time);
        rcFrequency = (FullVerticalRecyclerView) findViewById(R.id.rc_frequency);
        tvRateWeek = (TextView) findViewById(R.id.tv_rate_week);
        tvNoticeHeaderWeek = (TextView) findViewById(R.id.tv_notice_header_2);
        tvNoticeHeaderWeekTime = (TextView) findViewById(R.id.tv_notice_header_time_week);
        rcWeekFrequency = (FullVerticalRecyclerView) findViewById(R.id.rc_week_frequency);
        llFrequencyWeek = (LinearLayout) findViewById(R.id.ll_frequency_week);
        llNoticeTimeWeek = (LinearLayout) findViewById(R.id.ll_time_week);
        llFrequencyMonth = (LinearLayout) findViewById(R.id.ll_frequency_month);
        tvRateMonth = (TextView) findViewById(R.id.tv_rate_month);
        llNoticeMonth = (LinearLayout) findViewById(R.id.ll_notice_month);
        llTimeParentMonth = (LinearLayout) findViewById(R.id.ll_time_parent);
        imExpand = (ImageView) findViewById(R.id.im_expand);
        tv_planname = (EditText) findViewById(R.id.tv_planname);
    }

    /**
     * Checks an edited weekly slot against the others before applying it. If another unit has the
     * same HHmm time and shares at least one weekday, a can't-save dialog is shown and nothing
     * changes. Otherwise the unit is updated in place, the rows are re-sorted through the
     * presenter and save is enabled.
     */
    final void editWeekData(int startHour, int startMin, long duration, String weekCodes, List<RepeatEntity.RepeatUnit> ts, RepeatEntity.RepeatUnit repeatUnit) {
        int todotime = startHour*100+startMin;
        boolean timeEquals = false;
        for(int i=0;i<ts.size();i++){
            RepeatEntity.RepeatUnit repeatUnit1 = ts.get(i);
            // The unit being edited is skipped by reference, so it does not clash with its own old
            // values.
            if(repeatUnit1 == repeatUnit)continue;
            // Two slots overlap when their weekday lists share any element. For example, Mon/Wed
            // against Wed/Fri overlaps on Wednesday.
            boolean b = !Collections.disjoint(repeatUnit1.getWeekdays(), WeekUtils.transform2list(weekCodes));
            if (repeatUnit1.getTodotime() == todotime && b) {
                timeEquals = true;
                CommonDialog commonDialog = new CommonDialog(context);
                commonDialog.show();
                commonDialog.setTitle(BaseApplication.getStr(R.string.android_matter_cantSave))
                        .setContent(BaseApplication.getStr(R.string.android_matter_theSameTime))
                        .setLeftVisibility(View.GONE)
                        .setRightTitle(BaseApplication.getStr(R.string.fourQuadrant_newcomerGuide_gotIt))
                        .setConfirm(v -> commonDialog.dismiss());
                break;
            }
        }
        // Only the first clash matters, because the loop stops there, and the dialog is the only
        // result.
        if(!timeEquals){
            repeatUnit.setTodotime(todotime);
            repeatUnit.setDuration(duration);
            repeatUnit.setWeekdays(WeekUtils.transform2list(weekCodes));
            planEditWeekAdapter.setNewData(presenter.getPlanEditFrequencyAdapterSortData(planEditWeekAdapter));
            tvSave.setEnabled(true);
        }
    }

    /**
     * Adds a weekly slot, checking for a clash with the existing ones first. If one has the same
     * HHmm time and shares a weekday, the user is asked to replace it. Otherwise the new unit is
     * appended and the rows are re-sorted through the presenter. For example, a new 8:00 Tuesday
     * slot next to 8:00 Mon/Wed is simply added.
     */
    final void addWeekData(int startHour, int startMin, long duration, String weekCodes, List<RepeatEntity.RepeatUnit> ts) {
        int todotime = startHour*100+startMin;
        boolean timeEquals = false;
        for(int i=0;i<ts.size();i++){
            RepeatEntity.RepeatUnit repeatUnit = ts.get(i);
            // Overlap means the two weekday lists have any element in common.
            boolean b = !Collections.disjoint(repeatUnit.getWeekdays(), WeekUtils.transform2list(weekCodes));
            if (repeatUnit.getTodotime() == todotime && b) {
                timeEquals = true;
                int index = i;
                CommonDialog commonDialog = new CommonDialog(context);
                commonDialog.show();
                // On confirm, the row at the clashing index is removed, the add entry is restored
                // under the 10-row limit, and the new unit is added. Re-sorting then puts every
                // row in order.
                commonDialog.setTitle(BaseApplication.getStr(R.string.android_matter_modifiedData)).settvContentVisbility(View.GONE).setConfirm(v -> {
                            planEditWeekAdapter.remove(index);
                            if(planEditWeekAdapter.getData().size()  < 10 && !planEditWeekAdapter.getData().contains(new BaseAddBean())){
                                planEditWeekAdapter.addData(new BaseAddBean());
                                planEditWeekAdapter.notifyDataSetChanged();
                            }
                            RepeatEntity.RepeatUnit repeatUnit1 = new RepeatEntity.RepeatUnit();
                            repeatUnit1.setTodotime(todotime);
                            repeatUnit1.setDuration(duration);
                            repeatUnit1.setWeekdays(WeekUtils.transform2list(weekCodes));
                            planEditWeekAdapter.addData(repeatUnit1);
                            planEditWeekAdapter.setNewData(presenter.getPlanEditFrequencyAdapterSortData(planEditWeekAdapter));
                            tvSave.setEnabled(true);
                        });
                break;
            }
        }
        // No clash: the new unit is appended, the adapter data is replaced with the presenter's
        // sorted copy, and save is enabled.
        if(!timeEquals){
            RepeatEntity.RepeatUnit repeatUnit = new RepeatEntity.RepeatUnit();
            repeatUnit.setTodotime(todotime);
            repeatUnit.setDuration(duration);
            repeatUnit.setWeekdays(WeekUtils.transform2list(weekCodes));
            planEditWeekAdapter.addData(repeatUnit);
            planEditWeekAdapter.setNewData(presenter.getPlanEditFrequencyAdapterSortData(planEditWeekAdapter));
            tvSave.setEnabled(true);
        }
    }
    /**
     * Unregisters from EventBus, pairing with the registration in setUpDatas, so events posted
     * after the screen is gone do not reach it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
