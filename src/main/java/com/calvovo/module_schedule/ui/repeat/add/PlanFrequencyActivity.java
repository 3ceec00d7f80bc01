/*
 * An Android screen where the user picks how a to-do repeats: fixed custom dates, daily, chosen
 * weekdays, chosen month days, a fourth mode with its own note, or an interval picker. It also
 * collects one or more reminder times, a start and an end date, and a holiday-skip switch.
 * setUpViews binds the views and fixes the tab order, and setUpDatas lets the presenter read the
 * intent extras before building the reminder list and, after a short delay, restoring an existing
 * repeat rule. Every tab switch goes through setRepeatChange, which keeps the shared presenter
 * state in step: actionData, typeSelectDatas (one selection list per tab position) and
 * selectedDatas. Confirm is gated on two flags, remindTimeSelected and dateSelected. It then hands
 * the data to presenter.processDataAnd2Next, while cancel and success leave via setResult with
 * extras that tell the caller what happened.
 */
package com.calvovo.module_schedule.ui.repeat.add;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.model.DatePickerBean;
import com.calvovo.lib_qccommon.utils.CollectionUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.SizeUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.FlowLayoutManager;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.mvp.BaseMvpActivity;
import com.calvovo.library.net.utils.NetWorkUtil;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.library.widght.SwitchButtonLong;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.addschedule.AddScheduleActivity;
import com.calvovo.module_schedule.utils.AddScheduleUtils;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.module_schedule.widght.CusRepeatPickerV2;
import com.calvovo.module_schedule.widght.CustomFrequencyView;
import com.calvovo.module_schedule.widght.MonthlyFrequencyViewForAdd;
import com.calvovo.module_schedule.widght.WeeklyFrequencyView;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultAllTypeDialog;
import com.calvovo.ui.dialog.filter.RepeatedlyFilterDialog;
import com.calvovo.ui.dialog.filter.bean.ValueData;
import com.calvovo.ui.dialog.listener.IDataSelectListener;
import com.calvovo.ui.dialog.listener.OnOperationBtnClickListener;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.TimeDateNormalDialog;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.util.AccessUtil;
import com.calvovo.ui.dialog.util.TimeSelectUtils;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * View side of the plan-frequency MVP pair: the presenter owns actionData and the per-tab
 * selections, and this activity turns taps and dialog results into changes to that state. It is
 * opened by router path and returns its outcome through setResult.
 */
@Route(path = "/schedule/frequency")
public class PlanFrequencyActivity extends BaseMvpActivity<PlanFrequencyPresenter> implements PlanFrequencyContract.IPlanFrequencyView {

    private ImageView ivPlanIcon;
    private ImageView ivItemIndicator;
    private EditText etPlanName;

    /**
     * The six tab containers; each one's first child must be a TextView, because updateBtnSheet
     * casts getChildAt(0) to TextView.
     */
    private FrameLayout flItemCustom, flItemDaily, flItemWeekly, flItemMonthly, flItemFreq, flItemremember;
    /**
     * Tab containers in the order filled in setUpViews. A list index is the tab position used by
     * setRepeatChange, by the typeSelectDatas keys and by the wider-slot rule in updateBtnSheet,
     * so reordering this list changes the meaning of every position.
     */
    private List<ViewGroup> flItems = new ArrayList<>();
    private View dividerView, lineRemember;
    private TextView tvTitle, tvRemember;

    /**自定义列表**/
    private CustomFrequencyView cfView;
    /**每日列表持久化**/
    private RelativeLayout rlSettingDaily;
    /**每周列表**/
    private WeeklyFrequencyView wfView;
    /**每月列表**/
    private MonthlyFrequencyViewForAdd mfView;
    /**
     * Interval picker shown only on tab 5; its change listener stores its choice under
     * typeSelectDatas key 4, and cusRepeatePickerNextEnable reads its wheels to decide whether
     * confirm is allowed.
     */
    private CusRepeatPickerV2 cpSettingFreq;

    /**提醒时间**/
    private RecyclerView rvRemindTime;
    /**
     * Hidden together with the position-4 tab container when the screen runs in the mini-program
     * or reading mode.
     */
    private Space spaceRemebder;
    /**
     * Holds the real reminder rows plus, at most, one placeholder row whose item type is -1 and
     * which opens the dialog to add a new time.
     */
    private PlanFrequencyRemindTimeAdapter remindTimeAdapter;
    private SwitchButtonLong sbSwitch;
    private TextView tvCancel, tvConfirm;
    /**
     * Its checked state is restored from an existing repeat and copied into actionData's holiday
     * filter when confirm is tapped.
     */
    private SwitchButton qcRemindFestival;
    private FrameLayout flPlanStartdate;
    private FrameLayout flPlanEnddate;
    private TextView tvStartdate;
    private TextView tvEnddate;
    private TextView tvStartdateTips;
    private TextView tvEnddateTips;
    /**
     * Bound to the title bar view; tapping it cancels the screen the same way the plain cancel
     * path does.
     */
    private View blankErea;
    private LinearLayout llPlanPeriod;
    private ScrollView svContainer;

    /**
     * Created on first use and then reused; later opens only re-show it.
     */
    private IDialogDataApi startTimeDialog;
    /**
     * Created on first use, but its listener is replaced and its preset rebuilt on every open.
     */
    private IDialogDataApi endtimeDialog;
    private IDialogDataApi mDateDialog;//时间框

    /**
     * Base for every day count on the screen; replaced from the plan_data extra, from a restored
     * repeat's start time, or from the start-date dialog.
     */
    private DateTime startdate = DateTime.now();
    /**
     * Used only for day counts and as the preset end when the rule is not forever; new DateTime()
     * keeps the current time of day, and only the date part is fixed here.
     */
    private DateTime endDatetime = new DateTime().withDate(2099 , 12 , 31);
    /**
     * Read from the repeat_add_data extra; only ADD_LITTLE_PROGRAM and ADD_READ change behaviour
     * in this class (hidden tab and period row, and plain cancel).
     */
    private int addType = EDIT_TODO;//待办新增类型

    /**
     * Values accepted in the repeat_add_data extra; EDIT_TODO is the value kept when the extra is
     * absent.
     */
    public static final int EDIT_TODO = 1;

    public static final int ADD_TODO = 2;
    public static final int ADD_LIST = 3;
    public static final int ADD_LITTLE_PROGRAM = 4;
    public static final int ADD_READ = 5;

    /**
     * Cap on real reminder rows before showAddRemindTime stops appending the placeholder;
     * setRepeatChange sets it to 1 on the monthly tab and to 10 on every other tab.
     */
    public int maxRemindTimeNum = 10;
    @Override
    public int generateLayout() {
        return R.layout.activity_plan_frequency_v2;
    }

    @Override
    public PlanFrequencyPresenter initPresenter() {
        return new PlanFrequencyPresenter(this);
    }

    /**
     * Binds every view, sets up the reminder list as a flow layout with 5 dp and 12 dp item
     * spacing, and fixes tab order and layout sizes. The first tab is selected through a post
     * rather than directly.
     */
    @Override
    protected void setUpViews() {
        blankErea = findViewById(R.id.base_titleBar);
        svContainer = findViewById(R.id.sv_container);
        ivPlanIcon = findViewById(R.id.iv_plan_icon);
        ivItemIndicator = findViewById(R.id.iv_item_indicator);
        etPlanName = findViewById(R.id.et_plan_name);
        flItemCustom = findViewById(R.id.fl_item_custom);
        dividerView = findViewById(R.id.divider_view);
        flItemDaily = findViewById(R.id.fl_item_daily);
        flItemWeekly = findViewById(R.id.fl_item_weekly);
        flItemMonthly = findViewById(R.id.fl_item_monthly);
        flItemFreq = findViewById(R.id.fl_item_freq);
        rlSettingDaily = findViewById(R.id.rl_setting_daily);
        cpSettingFreq = findViewById(R.id.cp_setting_freq);
        cfView = findViewById(R.id.cf_setting_view);
        wfView = findViewById(R.id.wf_setting_weekly);
        mfView = findViewById(R.id.mf_setting_monthly);
        sbSwitch = findViewById(R.id.sb_switch);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        flPlanStartdate = findViewById(R.id.fl_plan_startdate);
        flPlanEnddate = findViewById(R.id.fl_plan_enddate);
        tvStartdate = findViewById(R.id.tv_start_date);
        tvEnddate = findViewById(R.id.tv_end_date);
        tvStartdateTips = findViewById(R.id.tv_start_date_tips);
        tvEnddateTips = findViewById(R.id.tv_end_date_tips);
        llPlanPeriod = findViewById(R.id.ll_plan_period);
        tvTitle = findViewById(R.id.tv_title);
        flItemremember = findViewById(R.id.fl_item_remember);
        spaceRemebder = findViewById(R.id.space_remebder);
        tvRemember = findViewById(R.id.tv_remember);
        lineRemember = findViewById(R.id.line_remember);
        qcRemindFestival = findViewById(R.id.qc_remind_festival);
        rvRemindTime = findViewById(R.id.rv_remind_time);
        remindTimeAdapter = new PlanFrequencyRemindTimeAdapter();
        rvRemindTime.setLayoutManager(new FlowLayoutManager());
        rvRemindTime.addItemDecoration(new FlowLayoutManager.SpaceItemDecoration(SizeUtils.dp2px(5), SizeUtils.dp2px(12)));
        rvRemindTime.setAdapter(remindTimeAdapter);

        // Both the weekly and the monthly view start with nothing chosen, so confirm stays blocked
        // on those tabs until the user picks something or a restore fills typeSelectDatas.
        wfView.initalizeDatasNoSelect();
        mfView.initalizeDatasNoSelect();
        flItems.add(flItemCustom);
        flItems.add(flItemDaily);
        flItems.add(flItemWeekly);
        flItems.add(flItemMonthly);
        flItems.add(flItemremember);
        flItems.add(flItemFreq);
        // Posted so the default tab-0 selection runs after this setup pass, when views such as the
        // indicator have been laid out and updateItemIndicator can read a real indicator width.
        cfView.post(new Runnable() {
            @Override
            public void run() {
                setRepeatChange(0);
            }
        });
        // With no end date yet, the end field shows the long-term text and its day-count tip is
        // hidden.
        updateEnddateView(null);
        // Start and end fields each take half of the screen width minus 20 dp; e.g. a 1080 px
        // screen at density 3 gives (1080 - 60) / 2 = 510 px each, with left margins of 30 dp and
        // 20 dp.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flPlanStartdate.getLayoutParams();
        layoutParams.width = (AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context , 20f)) / 2;
        layoutParams.leftMargin = DpPxConvertUtil.dip2px(context , 30f);
        flPlanStartdate.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) flPlanEnddate.getLayoutParams();
        layoutParams2.width = (AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context , 20f)) / 2;
        layoutParams2.leftMargin = DpPxConvertUtil.dip2px(context , 20f);
        flPlanEnddate.setLayoutParams(layoutParams2);

        // Minimum scroll height by screen density: density up to 2 and exactly 3.0 get 514 dp, 2.5
        // gets 564 dp, and 3.5 and every other value get 572 dp; e.g. density 3.0 gives 514 × 3 =
        // 1542 px.
        float density = getResources().getDisplayMetrics().density;
        if (density <= 2) {
            svContainer.setMinimumHeight(DpPxConvertUtil.dip2px(this , 514.0f));
        } else {
            if (density == 2.5f) {
                svContainer.setMinimumHeight(DpPxConvertUtil.dip2px(this , 564.0f));
            } else if(density == 3.0f) {
                svContainer.setMinimumHeight(DpPxConvertUtil.dip2px(this , 514.0f));
            } else if (density == 3.5f){
                svContainer.setMinimumHeight(DpPxConvertUtil.dip2px(this , 572.0f));
            } else {
                svContainer.setMinimumHeight(DpPxConvertUtil.dip2px(this , 572.0f));
            }
        }



        cfView.setUpNoticeTipsVisibility(View.VISIBLE);
    }

    /**
     * Order matters: the presenter must parse the extras first, because initRemindTime reads
     * presenter.actionData. Only one of plan_data or repeat_data is applied, and repeat_add_data
     * is checked after both.
     */
    @Override
    protected void setUpDatas() {
        presenter.initalizeExtraData(getIntent().getExtras());
        initRemindTime();

        // The custom-date calendar covers 00:00 on the 1st of this month up to 1 ms before the 1st
        // of the month twelve months later, which is the last moment of the eleventh following
        // month.
        DateTime initialDate = DateTime.now().withDayOfMonth(1).withTimeAtStartOfDay();
        DateTime endDate = DateTime.now().plusMonths(12).withDayOfMonth(1).withTimeAtStartOfDay().plusMillis(-1);
        cfView.setDateTimeInterval(initialDate, endDate, DateTime.now());
        cfView.lastDayCanClick(true);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("plan_data")) {
            ScheduleEntity scheduleEntity = (ScheduleEntity) getIntent().getExtras().getSerializable("plan_data");
            startdate = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
            mfView.setScheduleEntity(scheduleEntity);
            tvStartdate.setText(startdate.toString("yyyy/MM/dd"));
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("repeat_data")) {
            repeatEntity = (RepeatEntity) getIntent().getExtras().getSerializable("repeat_data");

            if (repeatEntity != null) {
                // When the entity being edited already has a repeat type, the cancel button
                // becomes a highlighted clear-repeat action; see the cancel listener.
                if (!TextUtils.isEmpty(repeatEntity.getRepeatType())) {
                    tvCancel.setText(R.string.android_matter_clearRepeat);
                    tvCancel.setTextColor(getResources().getColor(R.color.tint_common_highlight_text_color));
                }
                // Delayed by 100 ms, so it normally runs after the tab-0 default posted in
                // setUpViews, and the restored tab is the one left selected.
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setRepeateCurrentData(repeatEntity);
                    }
                }, 100);
            }
        }
        // Gives the picker the start date as it stands now; a delayed restore of a frequency rule
        // sets it again once the restored start is known.
        cpSettingFreq.setStartTime(startdate);
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("repeat_add_data")) {
            addType = getIntent().getExtras().getInt("repeat_add_data");
            // Mini-program mode titles the screen as a frequency choice, turns cancel back into
            // plain cancel, drops the year column from the picker and hides the position-4 tab;
            // reading mode does the same except for the picker.
            if(addType == ADD_LITTLE_PROGRAM){
                tvTitle.setText(R.string.android_chooseFrequency);
                tvCancel.setText(getString(R.string.matter_cancel));
                tvCancel.setTextColor(getResources().getColor(R.color.tint_common_form_text_color));

                mfView.setAddType(ADD_LITTLE_PROGRAM);
                cpSettingFreq.setPicerNoYear();
                flItemremember.setVisibility(View.GONE);
                spaceRemebder.setVisibility(View.GONE);

            }else if(addType == ADD_READ){
                tvTitle.setText(R.string.android_chooseRepeat);
                tvCancel.setText(getString(R.string.matter_cancel));
                tvCancel.setTextColor(getResources().getColor(R.color.tint_common_form_text_color));

                mfView.setAddType(ADD_READ);
                flItemremember.setVisibility(View.GONE);
                spaceRemebder.setVisibility(View.GONE);
            }
        }
        updateStartdateView();
    }
    /**
     * Builds the placeholder row, the time-slot dialog and its callbacks, the row-click handler
     * and the initial rows, then registers the observer that drives remindTimeSelected. Every add
     * or edit ends up in setRemindTime, and the clear token in the dialog goes to clearTime.
     */
    private void initRemindTime(){
        // The placeholder is told apart from real rows only by item type -1; getRemindTimeData,
        // showAddRemindTime and the observer all filter on that value.
        addRemindTime = new RepeatEntity.RepeatUnit(){
            @Override
            public int getItemType() {
                return -1;
            }
        };

        // No item animator, so in-place edits via notifyItemChanged and whole-list swaps redraw
        // without change animations.
        rvRemindTime.setItemAnimator(null);
        remindTimeAdapter.setType(presenter.actionData.getTodosubtype());

        mDateDialog = DialogFactory.obtainDialog(context, DialogType.TEXT_ADD_TIME_SLOT);
        mDateDialog.onSetListener(new IDataSelectListener() {
            public void onSelect(DialogDelegate delegate) {
                if (!delegate.isRepeat()){
                    return;
                }
                String showStr = delegate.makeOnShowStr();
                RepeatEntity.RepeatUnit allday = new RepeatEntity.RepeatUnit();
                if (TimeSelectUtils.isAllDayType(showStr)) {
                    presenter.actionData.setTodotype("ad");
                    presenter.actionData.setTodosubtype("ad");
                    // Duration is in seconds and ends one second before the last day closes; e.g.
                    // 1 day gives 86400 - 1 = 86399, and 2 days give 172799.
                    allday.setDuration(delegate.getRepeatEndDay() * 24 * 60 * 60 - 1);
                    // All-day passes true, so setRemindTime clears the list and the single all-day
                    // row replaces every existing time.
                    setRemindTime(allday , true);
                }

                if (TimeSelectUtils.isSectionType(showStr)) {//时段类型
                    presenter.actionData.setTodotype("d");
                    presenter.actionData.setTodosubtype("d");
                    int[] dtimes = delegate.getDtimes();
                    if (dtimes != null) {
                        if (dtimes.length > 2){
                            LogUtils.d(Arrays.toString(dtimes));
                            // dtimes holds days, hours and minutes; e.g. [0, 1, 30] gives 0 + 3600
                            // + 1800 = 5400 seconds. The product is computed in int arithmetic
                            // before it is widened to long.
                            long duration = dtimes[0] * 24 * 60 * 60 + dtimes[1] * 60 * 60 + dtimes[2] * 60;
                            allday.setDuration(duration);
                            // Start time is packed as hour × 100 + minute, e.g. 9:05 becomes 905,
                            // the same HHmm shape used by every other row.
                            int todotime = delegate.getmSectionTypeStartHours() * 100 + delegate.getmSectionTypeStartMinute();
                            allday.setTodotime(todotime);
                        }
                    }
                    setRemindTime(allday , false);
                }

            }

            // Handles string results: the clear token removes the row being edited, and a string
            // whose year, month or day parses to 0 is ignored.
            @Override
            public void onSelect(String timeStr) {
                if (TimeSelectUtils.TYPE_CLEAR.equalsIgnoreCase(timeStr)){
                    clearTime();
                    return;
                }

                int year = StringUtils.parseInt(TimeSelectUtils.getYear(timeStr));
                int month = StringUtils.parseInt(TimeSelectUtils.getMonth(timeStr));
                int day = StringUtils.parseInt(TimeSelectUtils.getDay(timeStr));
                if (year==0||month==0||day==0){
                    return;
                }
                RepeatEntity.RepeatUnit customLayout = new RepeatEntity.RepeatUnit();
                // All-day and time-slot strings are sent to the delegate overload with the
                // dialog's own delegate. If the dialog is not a DefaultAllTypeDialog, control
                // falls through with an empty unit.
                if (TimeSelectUtils.isAllDayType(timeStr)||TimeSelectUtils.isSectionType(timeStr)){
                    if (mDateDialog instanceof DefaultAllTypeDialog){
                        onSelect(((DefaultAllTypeDialog) mDateDialog).getmDelegate());
                        return;
                    }
                } else {
                    presenter.actionData.setTodotype("s");
                    presenter.actionData.setTodosubtype("s");

                    // Point-time path: the time is parsed as "yyyy-MM-dd HH:mm" and only its HHmm
                    // part is kept as a number, e.g. 08:30 becomes 830. A parse failure is only
                    // printed, and the unit is still passed on.
                    String pointTimeStr = TimeSelectUtils.getTimeByPointType(timeStr);
                    if (pointTimeStr != null) {
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm" );
                        try {
                            Date date = sdf1.parse(pointTimeStr);
                            DateTime dateTime = new DateTime(date);
                            customLayout.setTodotime(Long.parseLong(dateTime.toString("HHmm")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                setRemindTime(customLayout , false);

            }

            @Override
            public void onCancel() {

            }
        });

        // Tapping a row opens the time dialog preset from that row. The placeholder means add,
        // with editRemingTimeItemPos set to -1, while a real row means edit at its position, which
        // setRemindTime and clearTime then act on.
        remindTimeAdapter.setOnItemClickListener((adapter, view, position) -> {
            RepeatEntity.RepeatUnit item = (RepeatEntity.RepeatUnit) adapter.getItem(position);

            ScheduleEntity scheduleEntity = new RepeatEntity();
            scheduleEntity.setTodotype(presenter.actionData.getTodotype());
            scheduleEntity.setTodosubtype(presenter.actionData.getTodosubtype());
            if (item.getTodotime() > 0 ) {
                // Splits the HHmm number back into parts, e.g. 1430 gives hour 14 and minute 30,
                // and applies them to today's date before converting for the dialog.
                int hour = (int) (item.getTodotime() / 100);
                int minute = (int) (item.getTodotime() % 100);
                DateTime dateTime = new DateTime().withHourOfDay(hour).withMinuteOfHour(minute);
                scheduleEntity.setTodotime(DateUtils.tranformSystemToSGXDate(dateTime.getMillis()));
            }
            if (item.getDuration() > 0 ) {
                scheduleEntity.setDuration(item.getDuration());
            }

            // The cast assumes the factory returned a DefaultAllTypeDialog for this dialog type.
            DialogDelegate mDelegate = ((DefaultAllTypeDialog) mDateDialog).getmDelegate();
            // The type switch is hidden whenever other real rows would remain, so every row keeps
            // one type; the size checks count the placeholder when it is present, hence 1 for add
            // and 2 for edit.
            if (item.getItemType()==-1){//新增
                editRemingTimeItemPos = -1;
                mDelegate.setHideTypeChange(adapter.getData().size()>1);
            }else {
                editRemingTimeItemPos = position;
                mDelegate.setHideTypeChange(adapter.getData().size()>2);
            }
            // Last-selected time type written before the dialog opens: 2 for all-day ("ad"), 1 for
            // time slot ("d"), 0 otherwise.
            int type = 0;
            if ("ad".equals(presenter.actionData.getTodosubtype())){//默认全天
                type = 2;
            }else if ("d".equals(presenter.actionData.getTodosubtype())){//默认时段
                type = 1;
            }

            WidgetUserInfoPref.getInstance(getContext()).putTimeTypeLastSelect(type);
            mDateDialog.onShow(AddScheduleUtils.toDialogStr(scheduleEntity , "1"));
        });
        remindTimeAdapter.setType(presenter.actionData.getTodosubtype());


        List<RepeatEntity.RepeatUnit> repeats = presenter.actionData.getRepeats();
        if (CollectionUtils.isNotEmpty(repeats)){
            remindTimeAdapter.setNewData(repeats);
            if (!"ad".equals(presenter.actionData.getTodosubtype())){
                showAddRemindTime();
            }
        }else {
            if (presenter.actionData.getTodotime() > 0 ){
                DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(presenter.actionData.getTodotime());
                String pointTimeStr = dateTime.toString("HHmm");
                RepeatEntity.RepeatUnit customLayout = new RepeatEntity.RepeatUnit();
                customLayout.setTodotime(Long.parseLong(pointTimeStr));
                customLayout.setDuration(presenter.actionData.getDuration());
                remindTimeAdapter.addData(0 , customLayout);
                if (!"ad".equals(presenter.actionData.getTodosubtype())){
                    remindTimeAdapter.addData(addRemindTime);
                }
            }else {
                remindTimeAdapter.addData(addRemindTime);
            }
        }

        // Tracks whether a real reminder row exists, for checkSelected. Only onChanged is
        // overridden, so only whole-list notifications update the flag, and a list without a real
        // row clears it. It is registered after the initial rows are added.
        remindTimeAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                remindTimeSelected = false;
                if (!CollectionUtils.isEmpty(remindTimeAdapter.getData())){
                    for (RepeatEntity.RepeatUnit item : remindTimeAdapter.getData()) {
                        if (item.getItemType() != -1){
                            remindTimeSelected = true;
                            return;
                        }
                    }
                }else {
                    remindTimeSelected = false;
                }
            }
        });
    }
    /**
     * Only an existing row is removed, by position, straight from the backing list;
     * showAddRemindTime then rebuilds the list, which makes the removal visible. With the
     * placeholder tapped (position -1) nothing happens.
     */
    private void clearTime(){
        if (editRemingTimeItemPos>=0) {
            remindTimeAdapter.getData().remove(editRemingTimeItemPos);
            showAddRemindTime();
        }
    }
    private void showAddRemindTime(){
        List<RepeatEntity.RepeatUnit> data = remindTimeAdapter.getData();
        List<RepeatEntity.RepeatUnit> repeatUnits = new ArrayList<>();
        for (RepeatEntity.RepeatUnit unit :
                data) {
            if (unit.getItemType() != -1) {
                repeatUnits.add(unit);
            }
        }
        Collections.sort(repeatUnits, (o1, o2) -> {
            if (o1.getTodotime() == o2.getTodotime()) {
                return 0;
            }
            return (int) (o1.getTodotime() - o2.getTodotime());
        });
        // && binds tighter than ||, so the placeholder is added when under the cap and not
        // all-day, or whenever no real row is left; e.g. on the monthly tab with one row it is
        // omitted, and on an all-day list with zero rows it is added.
        if (repeatUnits.size() < maxRemindTimeNum && !"ad".equals(presenter.actionData.getTodosubtype()) || repeatUnits.size() == 0) {
            repeatUnits.add(addRemindTime);
        }
        remindTimeAdapter.setNewData(repeatUnits);
    }
    private Pair<Boolean,Boolean> checkSameTime(RepeatEntity.RepeatUnit customLayout){
        List<RepeatEntity.RepeatUnit> data = remindTimeAdapter.getData();
        boolean sameContenet=false;
        boolean sameTime = false;
        if (data!=null) {
            for (int i = 0; i < data.size(); i++) {
                RepeatEntity.RepeatUnit unit = data.get(i);
                if (unit.getTodotime() == customLayout.getTodotime() && unit.getTodotime() >0) {
                    if (editRemingTimeItemPos != i) {
                        sameTime = true;
                        if (unit.getDuration() == customLayout.getDuration()) {
                            sameContenet = true;
                            break;
                        }
                    }
                }
            }
        }

        return new Pair<>(sameContenet,sameTime);
    }
    private RepeatEntity.RepeatUnit addRemindTime;
    /**
     * -1 while adding through the placeholder; otherwise the adapter index of the row being
     * edited. Set by the row-click handler and adjusted when rows are removed.
     */
    private int editRemingTimeItemPos;
    /**
     * Central add/edit entry point. It returns early when an edit changes nothing, blocks exact
     * duplicates, asks before replacing rows at the same time, and otherwise delegates to
     * addOrEditRemindTime.
     */
    private void setRemindTime(RepeatEntity.RepeatUnit customLayout , boolean allday){
        remindTimeAdapter.setType(presenter.actionData.getTodosubtype());
        if (editRemingTimeItemPos>=0) {
            RepeatEntity.RepeatUnit oldTimeEntity = remindTimeAdapter.getData().get(editRemingTimeItemPos);
            // An all-day edit counts as unchanged when the duration matches; other edits need a
            // positive matching time and a matching duration.
            if (allday) {
                if (customLayout.getDuration() == oldTimeEntity.getDuration()){
                    return;
                }
            } else {
                if (customLayout.getTodotime() > 0 && customLayout.getTodotime() == oldTimeEntity.getTodotime() && customLayout.getDuration() == oldTimeEntity.getDuration()) {
                    return;
                }
            }
        }
        List<RepeatEntity.RepeatUnit> data = remindTimeAdapter.getData();
        // Duplicate checks only run when the list holds at least two entries, placeholder
        // included. Otherwise (all-day, or only the placeholder) the list is emptied and the new
        // unit becomes the first row, with editing reset to add.
        if (!allday && data.size()>=2){
            if (checkSameTime(customLayout).first) {
                ToastUtils.show(R.string.android_theSameTime);
                return;
            }
            if (checkSameTime(customLayout).second) {
                CommonDialog commonDialog = new CommonDialog(context);
                commonDialog.show();
                // 8 is the value of View.GONE, so the confirm dialog shows only its title;
                // confirming removes every row with the same time before the add or edit goes
                // ahead.
                commonDialog.setTitle(BaseApplication.getStr(R.string.android_matter_modifiedData)).settvContentVisbility(8).setConfirm(v -> {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getTodotime() == customLayout.getTodotime()) {
                            remindTimeAdapter.remove(i);
                            // Each removal before the edited position shifts the rows down, so the
                            // index is lowered by one to keep pointing at the same row.
                            if (i < editRemingTimeItemPos) {
                                editRemingTimeItemPos--;
                            }
                        }
                    }
                    addOrEditRemindTime(customLayout, allday);
                });
                return;
            }
        }else {
            this.editRemingTimeItemPos = -1;
            remindTimeAdapter.setNewData(new ArrayList<>());
        }

        addOrEditRemindTime(customLayout, allday);
    }
    /**
     * Stores the unit's time and duration in actionData, so the last row added or edited is what
     * actionData holds. setRemindTime passes its all-day flag as willAddNew, so an all-day unit is
     * appended directly, with no placeholder and no sorting.
     */
    private void addOrEditRemindTime(RepeatEntity.RepeatUnit timeEntity , boolean willAddNew) {
        presenter.actionData.setTodotime(timeEntity.getTodotime());
        presenter.actionData.setDuration(timeEntity.getDuration());
        remindTimeAdapter.setType(presenter.actionData.getTodosubtype());
        if (willAddNew) {
            remindTimeAdapter.addData(timeEntity);
        }else {
            // Editing changes the existing row in place and refreshes only that item, without
            // re-sorting; adding appends and then calls showAddRemindTime, which re-sorts and puts
            // the placeholder back at the end.
            if (editRemingTimeItemPos >= 0) {
                RepeatEntity.RepeatUnit oldTimeEntity = remindTimeAdapter.getItem(editRemingTimeItemPos);
                oldTimeEntity.setTodotime(timeEntity.getTodotime());
                oldTimeEntity.setDuration(timeEntity.getDuration());
                remindTimeAdapter.notifyItemChanged(editRemingTimeItemPos);
            } else {
                remindTimeAdapter.addData(timeEntity);
                showAddRemindTime();
            }
        }

    }

    /**
     * Wires the tab clicks, the three selection views, the interval picker, the date fields, and
     * the confirm and cancel actions. Every selection callback stores its list under its tab
     * position in typeSelectDatas and re-runs the confirm gate for that position.
     */
    @Override
    protected void setListenner() {
        for (int i = 0; i < flItems.size(); i++) {
            final int finalI = i;
            flItems.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mUiHandler != null) {
                        // Tab switches run 300 ms after the click through the base class's UI
                        // handler and are skipped when that handler is null.
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRepeatChange(finalI);
                            }
                        }, 300);
                    }
                }
            });
        }

        cfView.setCustomFrequencyCallback(new CustomFrequencyView.CustomFrequencyCallback() {
            @Override
            public void callback(List<DatePickerBean> selectDatas) {
                presenter.typeSelectDatas.put(0 , selectDatas);
                updateBtnNextSheet(0);
            }
        });
        wfView.setWeeklyFrequencyCallback(new WeeklyFrequencyView.WeeklyFrequencyCallback() {
            @Override
            public void weeklyCallback(List<DatePickerBean> selectDatas) {
                presenter.typeSelectDatas.put(2 , selectDatas);
                updateBtnNextSheet(2);
            }
        });
        mfView.setMonthlyFrequencyCallback(new MonthlyFrequencyViewForAdd.MonthlyFrequencyCallback() {
            @Override
            public void monthlyCallback(List<DatePickerBean> selectDatas) {
                presenter.typeSelectDatas.put(3 , selectDatas);
                updateBtnNextSheet(3);
            }
        });

        flPlanStartdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePlanStartdateDialog();
            }
        });
        flPlanEnddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickRepeatEndDateDialog();
            }
        });
        cpSettingFreq.setPickerChangedListener(new CusRepeatPickerV2.PickerChangedListener() {

            // Stores the picker's number and unit under key 4, re-runs the gate for position 4
            // (which clears selectedDatas), then makes this one item the selection and the unit
            // string the repeat type.
            @Override
            public void onChanged(String numberStr, String unitStr, RepeatEntity.RepeatFrequencyRule frequencyRule) {
                DatePickerBean data = new DatePickerBean();
                data.setUnit(unitStr);
                // numberStr must be a plain decimal integer, since Integer.parseInt throws
                // NumberFormatException otherwise.
                data.setIntValue(Integer.parseInt(numberStr));
                List<DatePickerBean> selDatas = new ArrayList<>();
                selDatas.add(data);
                presenter.typeSelectDatas.put(4 , selDatas);

                updateBtnNextSheet(4);
                presenter.selectedDatas.clear();
                presenter.selectedDatas.add(data);
                presenter.repeatFrequencyRule = frequencyRule;
                presenter.actionData.setRepeatType(unitStr);
            }



        });
    /** 确定按钮 **/
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm: checkSelected must pass first. While the repeat type is still "f", the
                // wheels' current values decide the final unit and selection; a yearly rule of
                // type "day" takes the start date's month and day as "MM,dd", e.g. month 3 day 7
                // gives "03,07". Only real reminder rows are handed on.
                if (!checkSelected())
                    return;
                if ("f".equals(presenter.actionData.getRepeatType())) {
                    DatePickerBean number = cpSettingFreq.getNumberWheelSelect();
                    DatePickerBean unit = cpSettingFreq.getNuniteWheelSelect();
                    DatePickerBean data = new DatePickerBean();
                    data.setUnit(unit.getUnit());
                    data.setIntValue(number.getIntValue());

                    presenter.actionData.setRepeatType(unit.getUnit());

                    presenter.selectedDatas.clear();
                    presenter.selectedDatas.add(data);

                    if ("fy".equals(unit.getUnit())) {

                        if (cpSettingFreq.getFrequencyRule() != null && "day".equals(cpSettingFreq.getFrequencyRule().getType())) {

                            if (startdate != null) {
                                cpSettingFreq.getFrequencyRule().setValue(startdate.toString("MM,dd"));
                            }
                        }
                    }

                    presenter.repeatFrequencyRule = cpSettingFreq.getFrequencyRule();
                } else if("fy".equals(presenter.actionData.getRepeatType())
                        && cpSettingFreq.getFrequencyRule() != null
                        && "day".equals(cpSettingFreq.getFrequencyRule().getType())){

                    if (startdate != null) {
                        cpSettingFreq.getFrequencyRule().setValue(startdate.toString("MM,dd"));
                    }
                }
                presenter.actionData.setFilterHoliday(qcRemindFestival.isChecked());
                presenter.processDataAnd2Next(context , getRemindTimeData());
            }
        });
        /** 取消按钮  **/
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing an entity that already repeats, outside the mini-program and reading
                // modes, returns clear_repeat_data; every other case returns cancle_view. Both
                // results use RESULT_OK, so the caller tells them apart only by the extras.
                if (repeatEntity != null && !TextUtils.isEmpty(repeatEntity.getRepeatType()) && addType != ADD_LITTLE_PROGRAM && addType != ADD_READ) {
                    Intent intent = new Intent(PlanFrequencyActivity.this.context , AddScheduleActivity.class);
                    intent.putExtra("clear_repeat_data" , true);
                        PlanFrequencyActivity.this.context.setResult(RESULT_OK, intent);
                        PlanFrequencyActivity.this.context.finish();
                } else {
                    PlanFrequencyActivity.this.cancleDialog();
                }
            }
        });
        blankErea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanFrequencyActivity.this.cancleDialog();
            }
        });
    }
    /**
     * Real rows only: the placeholder (item type -1) is left out, so an empty result means no
     * reminder time was chosen.
     */
    private List<RepeatEntity.RepeatUnit> getRemindTimeData(){
        List<RepeatEntity.RepeatUnit> result = new ArrayList<>();
        List<RepeatEntity.RepeatUnit> data = remindTimeAdapter.getData();
        if (data!=null) {
            for (RepeatEntity.RepeatUnit unit : data) {
                if (unit.getItemType() != -1)
                    result.add(unit);
            }
        }
        return result;
    }

    /**
     * Ends the screen with RESULT_OK and the cancle_view flag; used by plain cancel and by taps on
     * the title area.
     */
    private void cancleDialog(){
                Intent intent = new Intent(PlanFrequencyActivity.this.context , AddScheduleActivity.class);
                intent.putExtra("cancle_view" , true);
                PlanFrequencyActivity.this.context.setResult(RESULT_OK, intent);
                PlanFrequencyActivity.this.context.finish();

    }


    /**
     * 设置重复时间
     */
    private void setRepeatChange(int pos) {
        // Monthly tab: at most one reminder, so only the first current row is kept and the month
        // note is shown; every other tab allows 10. The list is rebuilt before the tab styling, so
        // the placeholder matches the new cap.
        if (pos == 3) {
            findViewById(R.id.tv_remindtime_text_month).setVisibility(View.VISIBLE);
            maxRemindTimeNum = 1;
            List<RepeatEntity.RepeatUnit> data = remindTimeAdapter.getData();
            if (data!=null&&data.size()>0) {
                remindTimeAdapter.setNewData(new ArrayList<>());
                remindTimeAdapter.addData(data.get(0));
            }
            showAddRemindTime();
        } else {
            findViewById(R.id.tv_remindtime_text_month).setVisibility(View.GONE);
            maxRemindTimeNum = 10;
            showAddRemindTime();
        }

        updateBtnSheet(pos);
        updateItemIndicator(pos);
        updateSettingShown(pos);
        updateBtnNextSheet(pos);
        // The repeat type is taken from the position here and can then be replaced, for example by
        // the picker listener or by confirm.
        presenter.actionData.setRepeatType(ScheduleUtils.getPlanTodoTypeByPos(pos));
        // The last position is always confirmable; updateBtnNextSheet already sets the flag for
        // it, and this repeats it.
        if (pos == flItems.size() - 1) {
            setConfirm(true);
        }

        // The start/end period row is hidden for custom dates and always hidden in the
        // mini-program and reading modes.
        if (pos == 0) {
            llPlanPeriod.setVisibility(View.GONE);
        } else {
            llPlanPeriod.setVisibility(View.VISIBLE);
        }

        if (addType == ADD_LITTLE_PROGRAM || addType == ADD_READ) {
            llPlanPeriod.setVisibility(View.GONE);
        }
    }

    /**
     * 待办新增成功
     *
     * @param entity
     */
    @Override
    public void addRepeatSuccess(RepeatEntity entity, ScheduleEntity conventEntity) {
        // Posts the plain home-refresh event and an action event carrying the new entity, shows
        // the success toast only when the network is up, and returns both entities to the caller
        // with the converted one's subtype aligned to the entity.
        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
        EventActionBean eventActionBean = new EventActionBean("ADD_REPEAT_TODO_REFRESH");
        eventActionBean.setAction_data("plan_data", entity);
        EventBus.getDefault().post(eventActionBean);
        if (NetWorkUtil.isNetworkAvailable(PlanFrequencyActivity.this)) {
            ToastUtils.showCenter(getString(R.string.common_add_success));
        }
        if (conventEntity != null) {
            conventEntity.setTodosubtype(entity.getTodosubtype());
        }
        Intent intent = new Intent();
        intent.putExtra("plan_data", entity);
        intent.putExtra("plan_schedule_data" , conventEntity);
        setResult(RESULT_OK, intent);

        context.finish();
    }

    /**
     * toast提示信息
     *
     * @param msg
     */
    @Override
    public void toastTips(String msg) {
        // An empty or null message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showCenter(msg);
        }
    }

    @Override
    public void closeActivity() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void addRepeatDialogSuccess(RepeatEntity entity, ScheduleEntity dateScheduleEntity) {

    }

    /**
     * A result with request code 1 and RESULT_OK closes this screen too, passing RESULT_OK back
     * up.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            closeActivity();
        }
    }

    /**
     * Marks only the chosen tab and its label as selected. Both branches give the same 40 × 40 dp
     * size, with the position-4 slot 45 dp wide, and keep each label centred.
     */
    private void updateBtnSheet(int pos) {
        for (int i = 0; i < flItems.size(); i++) {
            ViewGroup group = flItems.get(i);
            TextView tv = (TextView) group.getChildAt(0);
            group.setSelected(i == pos);
            if (group.isSelected()){
                int width = 40;
                if (i == 4) {
                    width = 45;
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DpPxConvertUtil.dip2px(context , width) , DpPxConvertUtil.dip2px(context , 40f));
                layoutParams.gravity = Gravity.CENTER;
                group.setLayoutParams(layoutParams);
            } else {
                int width = 40;
                if (i == 4) {
                    width = 45;
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DpPxConvertUtil.dip2px(context , width) , DpPxConvertUtil.dip2px(context , 40f));
                layoutParams.gravity = Gravity.CENTER;
                group.setLayoutParams(layoutParams);
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            tv.setLayoutParams(layoutParams);

            group.getChildAt(0).setSelected(i == pos);  // TextView 高亮
        }
    }

    /**
     * Slides the indicator under the chosen tab over 200 ms. left = 3 dp + 50 dp × (pos + 1), and
     * the gap between tabs is (screen - 36 dp - 5 × 50 dp) / 4. At density 3 on a 1080 px screen
     * the gap is (1080 - 108 - 750) / 4 = 55 px, and pos 2 gives 9 + 450 + 110 - 75 = 494 px minus
     * half the indicator width.
     */
    private void updateItemIndicator(int pos) {
        int left = DpPxConvertUtil.dip2px(context , 3f);
        int width = (AppUtil.getScreenWidth(context) - DpPxConvertUtil.dip2px(context , 36f) - DpPxConvertUtil.dip2px(context , 50f) * 5) / 4;
        for (int i = 0; i <= pos; i++) {
                left = left + DpPxConvertUtil.dip2px(context , 50f);
        }
        int halfWidth = ivItemIndicator.getWidth() / 2;
        ivItemIndicator.animate()
                .translationX(left + width * pos - DpPxConvertUtil.dip2px(context , 50f) / 2 - halfWidth)
                .setDuration(200)
                .start();
    }

    /**
     * Re-evaluates the confirm gate for a tab and always empties selectedDatas first. Positions 1
     * and 5 are always confirmable and 4 asks the picker; 0, 2 and 3 need a non-empty stored list,
     * which is then copied into selectedDatas.
     */
    private void updateBtnNextSheet(int pos) {
        presenter.selectedDatas.clear();
        if (pos == 1 || pos == 4 || pos == 5) {
            if (pos == 4) {
                cusRepeatePickerNextEnable();
            } else {
                setConfirm(true);
            }
        } else {
            List<DatePickerBean> list = presenter.typeSelectDatas.get(pos);
            if (list != null && list.size() > 0) {
                presenter.selectedDatas.addAll(presenter.typeSelectDatas.get(pos));
                setConfirm(true);
            } else {
                setConfirm(false);
            }
        }
    }

    /**
     * 根据picker的选中情况，确认下一步按钮是否可以点击
     */

    private void cusRepeatePickerNextEnable() {
        // Daily units always pass. Weekly and monthly units need a rule with a non-empty value.
        // Any other unit needs a rule, and a rule of type "week" also needs a non-empty value.
        DatePickerBean unit = cpSettingFreq.getNuniteWheelSelect();
        if ("fd".equals(unit.getUnit())) {
            setConfirm(true);
        } else {
            RepeatEntity.RepeatFrequencyRule frequencyRule = cpSettingFreq.getFrequencyRule();
            if ("fw".equals(unit.getUnit())) {
                if (frequencyRule != null && !TextUtils.isEmpty(frequencyRule.getValue())) {
                    setConfirm(true);
                } else {
                    setConfirm(false);
                }
            } else if ("fm".equals(unit.getUnit())) {
                if (frequencyRule != null && !TextUtils.isEmpty(frequencyRule.getValue())) {
                    setConfirm(true);
                } else {
                    setConfirm(false);
                }
            } else {
                if (frequencyRule != null) {
                    if ("week".equals(frequencyRule.getType())) {
                        if (!TextUtils.isEmpty(frequencyRule.getValue())) {
                            setConfirm(true);
                        } else {
                            setConfirm(false);
                        }
                    } else {
                        setConfirm(true);
                    }
                } else {
                    setConfirm(false);
                }
            }
        }
    }
    /**
     * dateSelected is written only through setConfirm. remindTimeSelected is written only by the
     * adapter observer in initRemindTime, so it reflects the list as of the last whole-list
     * notification.
     */
    private boolean dateSelected, remindTimeSelected;
    /**
     * Only records whether the date part is complete; no view changes, and the value is checked
     * when confirm is tapped.
     */
    private void setConfirm(boolean selected) {
        dateSelected = selected;
    }
    /**
     * A reminder time is always required. A date selection is required only for "sp" and "m"
     * (choose-date toast) and for "w" (choose-period toast); any other type passes without it.
     */
    private boolean checkSelected() {
        if (!remindTimeSelected){
            ToastUtils.show( getString(R.string.android_addReminderTime));
            return false;
        }
        String repeatType = presenter.actionData.getRepeatType();
        if("sp".equals(repeatType) || "m".equals(repeatType)){
            if(!dateSelected){
                ToastUtils.show(getString(R.string.addMatter_chooseDate));
                return false;
            }
        }else if("w".equals(repeatType)){
            if(!dateSelected){
                ToastUtils.show(getString(R.string.android_pleaseChoosePeriod));
                return false;
            }
        }

        return true;
    }

    /**
     * Shows the settings view for the chosen tab: 0 custom calendar, 2 weekdays, 3 month days, 5
     * interval picker. Tab 1 shows none, and tab 4 shows only its note text and line. The divider
     * is hidden on every tab, and positions outside 0–5 leave the views as they are.
     */
    private void updateSettingShown(int pos) {
        switch (pos) {
            case 0: {
                cfView.setVisibility(View.VISIBLE);
                wfView.setVisibility(View.GONE);
                mfView.setVisibility(View.GONE);
                cpSettingFreq.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                tvRemember.setVisibility(View.GONE);
                lineRemember.setVisibility(View.GONE);
            } break;
            case 1: {
                cfView.setVisibility(View.GONE);
                wfView.setVisibility(View.GONE);
                mfView.setVisibility(View.GONE);
                cpSettingFreq.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                tvRemember.setVisibility(View.GONE);
                lineRemember.setVisibility(View.GONE);
            } break;
            case 2: {
                cfView.setVisibility(View.GONE);
                wfView.setVisibility(View.VISIBLE);
                mfView.setVisibility(View.GONE);
                cpSettingFreq.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                tvRemember.setVisibility(View.GONE);
                lineRemember.setVisibility(View.GONE);
            } break;
            case 3: {
                cfView.setVisibility(View.GONE);
                wfView.setVisibility(View.GONE);
                mfView.setVisibility(View.VISIBLE);
                cpSettingFreq.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                tvRemember.setVisibility(View.GONE);
                lineRemember.setVisibility(View.GONE);
            } break;
            case 4 : {
                cfView.setVisibility(View.GONE);
                wfView.setVisibility(View.GONE);
                mfView.setVisibility(View.GONE);
                cpSettingFreq.setVisibility(View.GONE);
                tvRemember.setVisibility(View.VISIBLE);
                lineRemember.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.GONE);
                } break;
            case 5 : {
                cfView.setVisibility(View.GONE);
                wfView.setVisibility(View.GONE);
                mfView.setVisibility(View.GONE);
                cpSettingFreq.setVisibility(View.VISIBLE);
                lineRemember.setVisibility(View.GONE);
                tvRemember.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
        }
    }
    private void showChoosePlanStartdateDialog(){
        // First call builds the dialog preset to the current start date and attaches its listener;
        // later calls only re-show the same instance, without re-initialising it.
        if (startTimeDialog==null) {
            startTimeDialog = DialogFactory.obtainDialog(getContext(), DialogType.FILTER_TIME_DATE_NORMAL);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startdate.toDate());
            startTimeDialog.onShow(AccessUtil.accessDateNormal(DialogType.FILTER_TIME_DATE_NORMAL, calendar, null, null));
            ((TimeDateNormalDialog) startTimeDialog).setTitle(getString(R.string.addMatter_chooseStartingDate));
            startTimeDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onConfirmClick(List<ParseData> value) {
                    startTimeDialog.onDismiss();
                    if (value != null && value.size() > 0) {
                        ParseData dtm = value.get(0);
                        // Keeps the time of day and swaps the date; Joda's withDate takes a
                        // 1-based month and throws for out-of-range values.
                        startdate = startdate.withDate(dtm.getYear(), dtm.getMonth(), dtm.getDay());
                        updateStartdateView();
                        presenter.actionData.setStarttime(DateUtils.transformDate2YYYYMMddHHmm(startdate));
                        // When an end date is set, the end tip is rebuilt as an inclusive day
                        // count, e.g. start on day 1 and end on day 10 give 9 + 1 = 10. A start
                        // after the end shows the negative raw difference in the warning colour.
                        if (!presenter.actionData.isForever()) {
                            long startMills = PlanFrequencyActivity.this.startdate.withTimeAtStartOfDay().getMillis();
                            long endMills = PlanFrequencyActivity.this.endDatetime.withTimeAtStartOfDay().getMillis();
                            int numOfDays = (int) ((endMills - startMills) / 24 / 3600 / 1000);
                            if (numOfDays >= 0) {
                                ++numOfDays;
                                tvEnddateTips.setTextColor(SkinCompatResources.getColor(context , R.color.qc_text_color));
                            } else {
                                tvEnddateTips.setTextColor(SkinCompatResources.getColor(context , R.color.qc_text_operation_color));
                            }
                            tvEnddateTips.setText(getString(R.string.popup_matterNotification_modifyTime_continue) + numOfDays + getString(R.string.editRepetition_personalized_day));
                        }
                        cpSettingFreq.setStartTime(startdate);
                    }
                }

                @Override
                public void onCancelClick() {

                }

                @Override
                public void onCancel() {

                }
            });
        }else {
            ((TimeDateNormalDialog) startTimeDialog).show();
        }
    }
    /**
     * The end-date dialog offers either forever or a fixed day. Forever stores the fixed
     * far-future end value and shows long-term; a day is stored as that date at 23:59:59 and shown
     * with its day count.
     */
    private void showPickRepeatEndDateDialog() {
        if (endtimeDialog==null) {
            endtimeDialog = DialogFactory.obtainDialog(context, DialogType.FILTER_REPEATEDLY);
        }
        endtimeDialog.onSetListener(new OnOperationBtnClickListener() {
            @Override
            public void onConfirmClick(List<ValueData> value) {
                endtimeDialog.onDismiss();
                if (value!=null&&value.size()>0){
                    ValueData valueData = value.get(0);
                    if (valueData!=null&&valueData.value instanceof com.calvovo.ui.pickerdialog.weekly.DatePickerBean){

                        com.calvovo.ui.pickerdialog.weekly.DatePickerBean data = (com.calvovo.ui.pickerdialog.weekly.DatePickerBean) valueData.value;
                        if(data.isForEver()){
                            presenter.actionData.setForever(true);
                            presenter.actionData.setEndtime(20991231235959L);
                            updateEnddateView(null);

                        }else {
                            presenter.actionData.setForever(false);
                            endDatetime = DateTime.now().withDate(data.getYear(), data.getMonth(), data.getDay())
                                    .withTimeAtStartOfDay().withTime(23, 59, 59, 0);
                            presenter.actionData.setEndtime(DateUtils.transformDate2YYYYMMddHHmm(endDatetime));
                            updateEnddateView(endDatetime);
                        }
                    }
                }
            }

            @Override
            public void onCancelClick() {

            }
        });

        // java.util.Calendar months are 0-based, hence the -1 on every month taken from Joda. The
        // range runs from the start date to the fixed upper year, and the preset is the start date
        // when forever, or the current end date otherwise.
        Calendar mStartDate = Calendar.getInstance();
        Calendar mSelectDate = Calendar.getInstance();
        Calendar mEndDate = Calendar.getInstance();

        mSelectDate.set(Calendar.YEAR , startdate.getYear());
        mSelectDate.set(Calendar.MONTH , startdate.getMonthOfYear() - 1);
        mSelectDate.set(Calendar.DAY_OF_MONTH , startdate.getDayOfMonth());

        mStartDate.set(Calendar.YEAR , startdate.getYear());
        mStartDate.set(Calendar.MONTH , startdate.getMonthOfYear() - 1);
        mStartDate.set(Calendar.DAY_OF_MONTH , startdate.getDayOfMonth());
        mEndDate.set(Calendar.YEAR , 2070);
        mEndDate.set(Calendar.MONTH , 12 - 1);
        mEndDate.set(Calendar.DAY_OF_MONTH , 31);
        // 4 is passed when the rule is forever and 5 otherwise, as the dialog's preset mode.
        int repeatType = presenter.actionData.isForever() ? 4 : 5;
        if (!presenter.actionData.isForever()) {
            mSelectDate.set(Calendar.YEAR , endDatetime.getYear());
            mSelectDate.set(Calendar.MONTH , endDatetime.getMonthOfYear() - 1);
            mSelectDate.set(Calendar.DAY_OF_MONTH , endDatetime.getDayOfMonth());
        }

        endtimeDialog.onShow(AccessUtil.accessRepeatedlyFilter(DialogType.FILTER_REPEATEDLY,repeatType,mSelectDate,mStartDate,mEndDate));

        ((RepeatedlyFilterDialog) endtimeDialog).setTitle(getString(R.string.addMatter_chooseFinishDate));
    }
    /**
     * Shows the start date and a relative tip. On or after today's midnight the whole days between
     * midnight and the start give today for 0, tomorrow for 1, or in-X-days; before it, the whole
     * days back give X days ago.
     */
    public void updateStartdateView() {
        if (startdate != null) {
            tvStartdate.setText(startdate.toString("yyyy/MM/dd"));
            tvStartdateTips.setVisibility(View.VISIBLE);
            if (startdate.isAfter(DateTime.now().withTimeAtStartOfDay().getMillis()) || startdate.isEqual(DateTime.now().withTimeAtStartOfDay().getMillis())) {

                long todayStart = DateTime.now().withTimeAtStartOfDay().getMillis(); //当天零点
                // Uses the start's full time, so a start later today still counts as 0 days and
                // one 30 hours ahead counts as 1.
                int numOfDays = (int) ((startdate.getMillis() - todayStart) / 24 / 3600 / 1000);
                if (numOfDays == 0) {
                    tvStartdateTips.setText(getString(R.string.matter_today));
                } else if (numOfDays == 1) {
                    tvStartdateTips.setText(getString(R.string.matter_tomorrow));
                } else {
                    tvStartdateTips.setText(getString(R.string.habit_addHabit_inXdays, numOfDays));
                }
            } else if (startdate.isBefore(DateTime.now().withTimeAtStartOfDay().getMillis())) {

                long startMills = startdate.withTimeAtStartOfDay().getMillis();
                long endMills = DateTime.now().withTimeAtStartOfDay().getMillis();  //当天零点
                // Both ends are cut to midnight, so a start anywhere yesterday gives 1.
                int numOfDays = (int) ((endMills - startMills) / 24 / 3600 / 1000);
                tvStartdateTips.setText(getString(R.string.editRepetition_XDaysAgo, numOfDays));
            }

        } else {
            tvStartdate.setText(R.string.editRepetition_everyMonth_unset);
            tvStartdateTips.setText(R.string.editRepetition_everyMonth_unset);
        }
    }
    /**
     * An end date shows an inclusive count from the start: the same day gives 1, and an end before
     * the start gives a negative raw difference in the warning colour. Null shows the long-term
     * text and hides the tip.
     */
    public void updateEnddateView(DateTime enddate) {
        if (enddate != null) {
            tvEnddate.setText(enddate.toString("yyyy/MM/dd"));
            tvEnddateTips.setVisibility(View.VISIBLE);
            long startMills = startdate.withTimeAtStartOfDay().getMillis();
            long endMills = enddate.withTimeAtStartOfDay().getMillis();
            int numOfDays = (int) ((endMills - startMills) / 24 / 3600 / 1000);
            if (numOfDays >= 0) {
                ++numOfDays;
                tvEnddateTips.setTextColor(SkinCompatResources.getColor(context , R.color.qc_text_color));
            } else {
                tvEnddateTips.setTextColor(SkinCompatResources.getColor(context , R.color.qc_text_operation_color));
            }
            tvEnddateTips.setText(getString(R.string.editRepetition_perseveredForXDays, numOfDays));
        } else {
            tvEnddate.setText(R.string.repeat_longTerm);
            tvEnddateTips.setVisibility(View.GONE);
        }
    }
    /**
     * The rule passed in as repeat_data; the cancel listener checks whether it already has a
     * repeat type.
     */
    private RepeatEntity repeatEntity;

    /**
     * 设置后台返回数据显示,只展示第一个元素
     *
     * @param entity
     */
    private void setRepeateCurrentData(RepeatEntity entity) {
        // Restores an existing rule: the holiday switch, the tab for its type, the saved choices
        // in that tab's view and in typeSelectDatas, the confirm flag, and the start and end
        // dates. Only the first repeat unit is read.
        if (entity == null) {
            return;
        }
        qcRemindFestival.setCheck(entity.isFilterHoliday());
        if (!TextUtils.isEmpty(entity.getRepeatType())) {
            switch (entity.getRepeatType()) {
                // Stored type to tab: "Ebbinghaus" 4, "sp" 0, "d" 1, "y" and "w" 2, "m" 3, and the
                // four frequency units 5; any other type changes nothing.
                case "Ebbinghaus":
                    setRepeatChange(4);
                    setUpStartTimeAndEndTime(entity);
                    setConfirm(true);
                    break;
                case "sp"://兼容 自定义数据格式
                    setRepeatChange(0);
                    if (entity.getRepeats() != null && entity.getRepeats().size() > 0) {
                        // Custom dates are yyyyMMdd integers. The calendar is filled 300 ms later,
                        // while the date list and confirm gate are restored at once from the same
                        // values.
                        final ArrayList<String> stringArrayListExtra = getCustomSelectedPoints(entity.getRepeats().get(0).getCustoms());
                        if (stringArrayListExtra != null) {
                            cfView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    cfView.setSelectData(stringArrayListExtra);
                                    setConfirm(true);
                                }
                            }, 300);

                        }
                        List<DatePickerBean> list = getCustomSelectDatePicker(entity.getRepeats().get(0).getCustoms());
                        if (list != null) {
                            presenter.typeSelectDatas.put(0 , list);
                            updateBtnNextSheet(0);
                        }
                    }
                    break;
                case "d":
                    setRepeatChange(1);
                    setUpStartTimeAndEndTime(entity);
                    break;
                case "y":
                    setRepeatChange(2);
                    setUpStartTimeAndEndTime(entity);
                    break;
                case "w":
                    setRepeatChange(2);
                    if (entity.getRepeats() != null && entity.getRepeats().size() > 0) {
                        List<Integer> weekdays = entity.getRepeats().get(0).getWeekdays();
                        if (weekdays != null && weekdays.size() > 0) {
                            List<DatePickerBean> weekAllData = new ArrayList<>();
                            List<DatePickerBean> mWeekSelect = new ArrayList<>();
                            // Builds all seven weekdays, 1 to 7, marking those in the saved list;
                            // only the marked ones go into typeSelectDatas key 2.
                            for (int i = 1; i <= 7; i++) {
                                DatePickerBean d = new DatePickerBean();
                                d.setWeekday(i);
                                if (weekdays.contains(i)) {
                                    d.setSelected(true);
                                    mWeekSelect.add(d);
                                }
                                weekAllData.add(d);
                            }
                            presenter.typeSelectDatas.put(2 , mWeekSelect);
                            updateBtnNextSheet(2);
                            wfView.setUpWeekBasicData(weekAllData);
                            setConfirm(true);
                        }
                    }
                    setUpStartTimeAndEndTime(entity);
                    break;
                case "m":
                    setRepeatChange(3);
                    if (entity.getRepeats() != null && entity.getRepeats().size() > 0) {
                        Map<Integer, ?> map = entity.getRepeats().get(0).getMonthdays();
                        if (map != null && map.keySet().size() > 0) {
                            List<Integer> mdays = new ArrayList<>(map.keySet());
                            if (mdays.size() > 0) {
                                List<Integer> selDays = new ArrayList<>();
                                for (Integer key : mdays) {
                                    // Each month-day key is integer-divided by 10000 to get the
                                    // day, so keys from 10000 to 19999 select day 1.
                                    selDays.add(key / 10000);
                                }
                                ArrayList<DatePickerBean> allDatas = new ArrayList<DatePickerBean>();
                                List<DatePickerBean> selDatas = new ArrayList<DatePickerBean>();
                                // Days 1 to 32, where 32 is labelled the last day of the month;
                                // hour and minute are set to -1 on every entry.
                                for (int i = 1; i <= 32; i++) {
                                    DatePickerBean data = new DatePickerBean();
                                    data.setDay(i);
                                    data.setIntValue(i);
                                    data.setStrValue(i == 32 ? getString(R.string.editRepetition_everyMonth_theLastDay) : (i + com.calvovo.library.utils.StringUtils.getDay()));
                                    data.setHour(-1);
                                    data.setMinute(-1);
                                    if (selDays.contains(i)) {
                                        data.setSelected(true);
                                        selDatas.add(data);
                                    }
                                    allDatas.add(data);
                                }
                                presenter.typeSelectDatas.put(3 , selDatas);
                                updateBtnNextSheet(3);
                                mfView.setMonthViewBasicData(allDatas);
                                setConfirm(true);
                            }
                        }
                    }
                    setUpStartTimeAndEndTime(entity);
                    break;

                case "fd"://频率处理
                case "fw":
                case "fm":
                case "fy":
                    setRepeatChange(5);
                    if (entity.getRepeats() != null && entity.getRepeats().size() > 0) {
                        RepeatEntity.RepeatUnit unit = entity.getRepeats().get(0);
                        if (unit != null) {
                            // The picker is preset from the unit's interval, the stored unit type
                            // and its frequency rule, and the picker is given the start date after
                            // setUpStartTimeAndEndTime has restored it.
                            cpSettingFreq.setDefaultItem(String.valueOf(unit.getIntervalValue()), entity.getRepeatType(), unit.getFrequencyRule());
                        }
                        presenter.repeatFrequencyRule = unit.getFrequencyRule();
                    }

                    setUpStartTimeAndEndTime(entity);

                    cpSettingFreq.setStartTime(startdate);

                    break;
                default:
                    break;
            }
            if (entity != null && entity.getTodotime() != 0 && !TextUtils.isEmpty(entity.getTodosubtype())) {
                ScheduleEntity scheduleEntity = new DateScheduleEntity();
                scheduleEntity.setTodotime(entity.getTodotime());//非日程重复，编辑修改 设置年月日
                scheduleEntity.setTodosubtype(entity.getTodosubtype());
                scheduleEntity.setTodotype(entity.getTodotype());
                scheduleEntity.setDuration(entity.getDuration());
                mfView.setScheduleEntity(scheduleEntity); // 打开设置已选择日期的时间段
            }
        } else {
            if (entity != null && entity.getTodotime() != 0 && !TextUtils.isEmpty(entity.getTodosubtype())) {
                ScheduleEntity scheduleEntity = new DateScheduleEntity();
                scheduleEntity.setTodotime(entity.getTodotime());//非日程重复，编辑修改 设置年月日
                scheduleEntity.setTodosubtype(entity.getTodosubtype());
                scheduleEntity.setTodotype(entity.getTodotype());
                scheduleEntity.setDuration(entity.getDuration());
                mfView.setScheduleEntity(scheduleEntity); // 打开设置已选择日期的时间段
                startdate = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
                tvStartdate.setText(startdate.toString("yyyy/MM/dd"));
                updateStartdateView();
            }
        }
    }

    /**
     * Start is replaced only by a non-zero start time. Forever stores the fixed far-future end and
     * shows long-term, leaving endDatetime as it was; otherwise a non-zero end is parsed,
     * re-encoded into actionData and shown.
     */
    private void setUpStartTimeAndEndTime(RepeatEntity entity) {
        if (entity != null && entity.getStarttime() != 0) {
            startdate = DateUtils.transformYYYYMMddHHmm2Date(entity.getStarttime());
            tvStartdate.setText(startdate.toString("yyyy/MM/dd"));
            updateStartdateView();
        }
        if (entity != null && entity.isForever()) {
            presenter.actionData.setForever(true);
            presenter.actionData.setEndtime(20991231235959L);
            updateEnddateView(null);
        } else if (entity != null && entity.getEndtime() != 0) {
            presenter.actionData.setForever(false);
            endDatetime = DateUtils.transformYYYYMMddHHmm2Date(entity.getEndtime());
            presenter.actionData.setEndtime(DateUtils.transformDate2YYYYMMddHHmm(endDatetime));
            updateEnddateView(endDatetime);
        }
    }

    /**
     * Splits each yyyyMMdd integer into parts: year = v / 10000, month = (v % 10000) / 100, day =
     * v % 100. A null or empty list gives null, which leaves typeSelectDatas untouched.
     */
    private List<DatePickerBean> getCustomSelectDatePicker(List<Integer> customs) {
        if (customs != null && customs.size() > 0) {
            List<DatePickerBean> result = new ArrayList<>();
            for (Integer customItem : customs) {
                int y = customItem / 10000;
                int m = (customItem % 10000) / 100;
                int d = customItem % 100;
                DatePickerBean bean = new DatePickerBean();
                bean.setYear(y);
                bean.setMonth(m);
                bean.setDay(d);
                result.add(bean);
            }
            return result;
        } else return null;
    }

    /**
     * Reformats each yyyyMMdd integer as "yyyy-MM-dd" for the calendar view; entries for which
     * paresDate yields null are dropped. A null or empty list gives null, and the calendar is then
     * not filled.
     */
    private ArrayList<String> getCustomSelectedPoints(List<Integer> customs) {
        if (customs != null && customs.size() > 0) {
            ArrayList<String> result = new ArrayList<>();
            for (Integer customItem : customs) {
                String item = customItem + "";
                if (!TextUtils.isEmpty(item)) {
                    Date date = com.calvovo.lib_qccommon.utils.DateUtils.paresDate(item, "yyyyMMdd");
                    if (date != null) {
                        result.add(com.calvovo.lib_qccommon.utils.DateUtils.formatDate(date, "yyyy-MM-dd"));
                    }
                }
            }
            return result;
        } else return null;
    }

    @Override
    public void finish() {
        // Every way out, including cancel and success, ends with the slide-down exit animation.
        super.finish();
        overridePendingTransition(0, R.anim.anim_bottom_out_down);
    }


}
