/*
 * Shows the detail screen of one repeating plan: a month calendar with sign-in dots, the entries
 * of the selected day, impression notes, and a swipeable pager of completion statistics. The
 * activity asks the presenter for one month of entries. The presenter answers through
 * searchPlanDataListSuccess, which groups the entries by day into dayMap, refreshes the list and
 * the calendar, and builds or updates the statistics pager. For plans spanning a month or more,
 * that callback also starts a whole-range progress query, and searchPlanAllDataProgressSuccess
 * then adds an "all" page. Month changes, successful adds and sign-ins, and most EventBus messages
 * re-query the month of dateTime. The flags isCalenderMoveMonth and isNeedLoadAllData are set
 * before a query and read in its callback, so they must be set before the search call.
 */
package com.calvovo.module_schedule.ui.repeat.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.lib_qccommon.utils.SoftKeyboardListener;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.NoticeWithIconDialog;
import com.calvovo.lib_qccommon.widget.PlanProgressView;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.repeat.edit.PlanEditActivity;
import com.calvovo.module_schedule.widght.AppraiseDialog;
import com.calvovo.module_schedule.widght.PlanDetailCalenderView;
import com.calvovo.module_schedule.widght.PlanSignDialogV2;
import com.calvovo.module_schedule.widght.RepeatTimeEditDialog;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.filter.bean.ValueData;
import com.calvovo.ui.dialog.listener.OnOperationBtnClickListener;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.TimePointDialog;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.util.AccessUtil;
import com.calvovo.ui.pickerdialog.weekly.DatePickerBean;
import com.necer.ncalendar.model.PlanBean;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Reachable through ARouter at this path. Callers pass the plan as the serializable "plan_data"
 * extra, and may add "plan_todotime" and "plan_detail_from".
 */
@Route(path = "/schedule/plan_detail")
public class PlanDetailActivity extends BasePlanDetailActivity<PlanDetailPresenter> implements PlanDetailContact.IPlanDetailView{

    /**
     * Adapter for the selected day's entries. It also supplies the data for clash checks before an
     * add and the entry list passed to sign-in.
     */
    private PlanDetailListAdapter planDetailListAdapter;
    /**
     * The plan being shown. It is replaced by onNewIntent, by plan-update events and by
     * refreshCurentScheduleEntity, and its repeat id is read for every query.
     */
    private RepeatEntity repeatEntity;
    /**
     * Raw result of the last month query, kept alongside its grouping in dayMap.
     */
    private List<ScheduleEntity> planBasicDataList = new ArrayList<>();
    /**
     * Entries of the queried month, keyed by a dash-separated day string and kept in insertion
     * order. The first and last keys give the range labels on the statistics page, and day taps
     * read from this map without a new query.
     */
    private LinkedHashMap<String, List<ScheduleEntity>> dayMap = new LinkedHashMap<>();
    private SoftKeyboardListener keyboardListener;
    /**
     * Entry last opened from the list. A classify-delete event checks whether it still exists and
     * closes the screen if it is gone.
     */
    private ScheduleEntity selectEntity;
    /**
     * Makes the first month-change callback from the calendar return without querying.
     */
    private boolean isFirst = true;
    /**
     * Month-aligned calendar bounds. startTime is the first day of the plan's first month, and
     * endTime is the last millisecond of its last month (or the end of next year for a forever
     * plan). They also bound the year-month picker and the whole-range progress query.
     */
    private DateTime startTime = DateTime.now();;
    private DateTime endTime = DateTime.now();;
    /**
     * Unaligned plan start and end dates. They are used to hide the add button on days before the
     * plan starts or after a non-forever plan ends.
     */
    private Date start = new Date();
    private Date end = new Date();
    private ScheduleEntity planItemSign;
    private boolean viewPagerNum;
    /**
     * Day key to marker map handed to the calendar for the sign dots.
     */
    private HashMap<String, PlanBean> calenderList;
    /**
     * Month counts from the presenter. Index 0 plus index 1 gives the total, and index 0 alone is
     * the completed count shown on the page and used for the percentage.
     */
    private List<Integer> monthSigns;
    private List<Integer> allMonthSigns;
    /**
     * updateRemarks compares mUpdateInfo with this value; when they are equal there is nothing to
     * save.
     */
    private String mChangeInfo = "";//改变之前的数据
    private boolean isrequest = true;
    private String mUpdateInfo = "";
    /**
     * True when the intent carries plan_detail_from set to true. In that case initCalenderDatas
     * computes no range and runs no first query.
     */
    private boolean isFromPlanDetail = false;
    /**
     * Set when the calendar moves to another month. The next month callback then selects today
     * (current month) or the first day with data in the target month, instead of dateTime. It is
     * cleared after each callback and before most searches.
     */
    private boolean isCalenderMoveMonth = false;
    private IDialogObjectApi yearMonthChooseDialog;
    private PlanDetailImpressAdapter planDetailImpressAdapter;//印象评分adapter
    private IDialogDataApi timeDialog;
    private AppraiseDialog appraiseDialog;
    private RepeatTimeEditDialog repeatTimeEditDialog;
    /**
     * Current statistics pager adapter. It stays null until the first build, and its page count
     * shows whether the extra "all" page is present.
     */
    private BasePlanDetailActivity<PlanDetailPresenter>.MyPlanAdapter myPlanAdapter;
    /**
     * Day to open on, taken from the "plan_todotime" extra. Zero means none; then today, clamped
     * into the plan range, is selected.
     */
    private long plan_jump_time = 0;
    /**
     * Last page the user selected. It is restored whenever the pager adapter is rebuilt, so a
     * refresh doesn't jump back to the first page.
     */
    private int viewPagerSelectPosition = 0;
    /**
     * Set after a sign-in, an add or an add-event, so the next list refresh passes it to
     * setRemarkEditTextvisibility. It is cleared after a day tap.
     */
    private boolean isSignForScroll = false;
    /**
     * Time of the last accepted list-row tap; taps within one second of it are dropped.
     */
    private long startClickTime;

    /**
     * True when the plan spans at least one month by Utils.getIntervalMonths. Then a month result
     * that didn't come from a month move is followed by a whole-range totals query that adds the
     * "all" page.
     */
    private boolean isNeedLoadAllData;

    @Override
    protected int generateLayout() {
        return super.generateLayout();
    }

    @Override
    protected void setUpDatas() {
        // Subscribes this screen to EventBus before anything else; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mTitle.setText(R.string.android_planDetails);
        // Caps the title at 10 characters. TextView applies its filters in setText, so longer plan
        // titles set below are cut.
        mTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // Defaults the selected day to now. setUpCalenderStartTimeEndTime later replaces it with a
        // day inside the plan range.
        dateTime = DateTime.now();
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            repeatEntity = (RepeatEntity) bundle.getSerializable("plan_data");
            // Without a plan this method returns here, so the base setup, calendar setup, first
            // query and notice below don't run.
            if(repeatEntity==null)return;
            mTitle.setText(repeatEntity.getShorttitle());

            if (bundle.containsKey("plan_todotime")){
                plan_jump_time = bundle.getLong("plan_todotime");
            }

            if (bundle.containsKey("plan_detail_from"))
                isFromPlanDetail = bundle.getBoolean("plan_detail_from");

        }
        // The extras are read first because initCalenderDatas uses repeatEntity, isFromPlanDetail
        // and plan_jump_time.
        super.setUpDatas();
        initCalenderDatas();
        // Shows the one-time notice last, after the screen and the first query are set up.
        showAddMoreTimeDialog();

    }

    @Override
    public void searchPlanDataListSuccess(ArrayList<ScheduleEntity> scheduleEntities) {
        // Keeps both the raw list and its grouping by day; all later day lookups use dayMap.
        planBasicDataList = scheduleEntities;
        dayMap = presenter.getDayMapPlanData(scheduleEntities);

        // The impressions panel appears only when the month has at least one impression entry.
        List<DateScheduleEntity> impressionList = presenter.getImpressionList(dayMap);//印象评估
        if (impressionList.size()>0){
            llImpression.setVisibility(View.VISIBLE);
            planDetailImpressAdapter.setNewData(impressionList);
        }else {
            llImpression.setVisibility(View.GONE);
        }

        // The calendar highlight moves only when the month has entries. In the current month it
        // lands on today after a month move, or on dateTime otherwise.
        if (dayMap != null && dayMap.keySet().size() > 0) {
            if (Utils.isEqualsMonth(dateTime.withTimeAtStartOfDay(), DateTime.now().withTimeAtStartOfDay())) {
                if (isCalenderMoveMonth)
                    pmCalendarView.getPeCalendar().setDateTime(DateTime.now().withTimeAtStartOfDay());
                else
                    pmCalendarView.getPeCalendar().setDateTime(dateTime.withTimeAtStartOfDay());
            }else {
                //jump to other month
                if (isCalenderMoveMonth){
                    // After a move to another month, selects the first key whose month-of-year
                    // equals the target's, going in dayMap's insertion order.
                    List<String> dateTimes = new ArrayList<>(dayMap.keySet());
                    for (String key : dateTimes){
                        DateTime selectDate = new DateTime(key);
                        if (selectDate.getMonthOfYear()==dateTime.getMonthOfYear()){
                            pmCalendarView.getPeCalendar().setDateTime(selectDate.withTimeAtStartOfDay());
                            break;
                        }
                    }
                }
                else
                    pmCalendarView.getPeCalendar().setDateTime(dateTime.withTimeAtStartOfDay());
            }
        }
        // Refills the list for dateTime from the new dayMap, then sets the remark entry's
        // visibility using isSignForScroll.
        presenter.setCurrentDayPlanList(presenter.getThatDayPlanListData(dateTime,dayMap), planDetailListAdapter, dateTime, tvEmpty, tv_add, dividerRemark, context);//加载数据
        presenter.setRemarkEditTextvisibility(presenter.getThatDayPlanListData(dateTime,dayMap),nestedScrollView,isSignForScroll,llAddRemark);

        //设置日历有无标记
        Map<String, Object> signData = presenter.setUpCalenderSignData(dayMap);//设置日历小点标记
        // Without marker data, the summary labels are zeroed through the base class and the pager
        // is left as it was.
        if (signData == null || signData.keySet().size() <= 0) {
            updateEndTime("", "", 0, 0, 0);
            upDateSignNum("0", "0", "0", 0);
        } else {
            // The presenter returns an untyped map; "calender_map" and "sign_list" are cast to
            // their known types here.
            calenderList = (HashMap<String, PlanBean>) signData.get("calender_map");
            pmCalendarView.getPeCalendar().setPlanList(calenderList);
            monthSigns = (List<Integer>) signData.get("sign_list");

            // For long plans, unless this result came from a month move, the whole-range totals
            // are requested. searchPlanAllDataProgressSuccess then builds the pager with both
            // pages, so this path returns before any build here and applies the range hiding
            // itself.
            if (isNeedLoadAllData && !isCalenderMoveMonth) {//跨月数据重新请求
                presenter.searchPlanProgressList(startTime, endTime, repeatEntity.getRepeatId());
                isCalenderMoveMonth = false;
                hideAddOutsidePlanRange();
                return;
            }

            // A plan under a month with a two-page pager gets rebuilt with the month page only.
            // Passing -1 for both totals tells setUpViewPagerAdapter to leave out the "all" page.
            if (!isNeedLoadAllData && myPlanAdapter!=null && myPlanAdapter.getCount()>1){
                setUpViewPagerAdapter(dayMap,monthSigns,-1,-1);
                return;
            }

            // The first result builds the pager; later results only update its labels through the
            // base class.
            if (myPlanAdapter==null){
                setUpViewPagerAdapter(dayMap,monthSigns,-1,-1);
            }else {
                List<String> dateTimes = new ArrayList<>(dayMap.keySet());
                if (dateTimes.size() > 0) {
                    // Worked example: monthSigns [3, 7] gives allCount 10 and 3*100/10 = 30%.
                    // Integer division truncates, so 2 of 3 shows 66%, and a zero total shows 0%
                    // instead of dividing.
                    int allCount = monthSigns.get(0) + monthSigns.get(1);
                    updateEndTime((presenter.setUpStartTimeString(pmCalendarView, dateTime, dateTimes.get(0).replaceAll("-", "/"))), (presenter.setUpEndTimeString(pmCalendarView, dateTime,
                            dateTimes.get(dateTimes.size() - 1).replaceAll("-", "/"))), monthSigns.get(0), allCount, 0);
                    upDateSignNum("" + allCount, "" + String.valueOf(monthSigns.get(0)), (allCount == 0 ? 0 : monthSigns.get(0) * 100 / allCount) + "%", 0);
                } else {
                    updateEndTime("","",0,0,0);
                    upDateSignNum("0","0","0",0);
                }
            }

        }


        // Reset so a later refresh that isn't a month move keeps dateTime selected.
        isCalenderMoveMonth = false;

        // Hides the add entry when the selected day is before the plan start, or after the end of
        // a plan that isn't forever; days inside the range keep what setCurrentDayPlanList chose.
        if (start!=null&&new DateTime(start).withTimeAtStartOfDay().isAfter(dateTime.withTimeAtStartOfDay())){//开始时间大于选择时间 隐藏添加
            dividerRemark.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
        }
        if (end!=null&&repeatEntity!=null&&!repeatEntity.isForever()&&dateTime.withTimeAtStartOfDay().isAfter(new DateTime(end).withTimeAtStartOfDay())){//结束时间小于选择时间 隐藏添加
            dividerRemark.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
        }
    }

    /**
     * Same range check as at the end of searchPlanDataListSuccess. It is used on the early-return
     * path that skips that code.
     */
    private void hideAddOutsidePlanRange() {
        if (start!=null&&new DateTime(start).withTimeAtStartOfDay().isAfter(dateTime.withTimeAtStartOfDay())){
            dividerRemark.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
        }
        if (end!=null&&repeatEntity!=null&&!repeatEntity.isForever()&&dateTime.withTimeAtStartOfDay().isAfter(new DateTime(end).withTimeAtStartOfDay())){
            dividerRemark.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
        }
    }

    /**
     * Whole-range totals arrive here. Rebuilding with both counts puts the "all" page after the
     * month page, using the month counts kept from the last month result.
     */
    @Override
    public void searchPlanAllDataProgressSuccess(int planCount, int planCount_All) {
        setUpViewPagerAdapter(dayMap,monthSigns,planCount,planCount_All);
    }

    /**
     * Broadcasts the sign success for other screens, then re-queries the current month so the
     * list, dots and counts show the new state.
     */
    @Override
    public void loadPlanSignSuccess(int position, ScheduleEntity scheduleEntity) {
        EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_REPEATE_DETAI_SIGN_SUUCESS");
        EventBus.getDefault().post(eventActionBean);

        presenter.searchPlanDataList(repeatEntity.getRepeatId(),dateTime);
        isSignForScroll = true;
    }

    /**
     * Copies the saved text into the first entry of the selected day, so the cached data shows it
     * without a new query. mUpdateInfo still holds the text here and is cleared only afterwards.
     */
    @Override
    public void loadAddImpressionSuccess(boolean isOnbackPress) {
        List<ScheduleEntity> thatDayPlanListData = presenter.getThatDayPlanListData(dateTime,dayMap);//添加备注一条数据
        if(thatDayPlanListData!=null&&thatDayPlanListData.size()>0)
            ((DateScheduleEntity) thatDayPlanListData.get(0)).setImpression(mUpdateInfo);
        // When the save was started by leaving the screen, the screen closes now. Otherwise the
        // tracking fields are reset so the next edit is compared from scratch.
        if (isOnbackPress)
            context.finish();
        else {
            mChangeInfo = "";
            mUpdateInfo = "";
            isrequest = true;
        }
    }

    /**
     * Closes the time picker if one was opened, broadcasts the change, and re-queries the month so
     * the added entry appears.
     */
    @Override
    public void loadRepeatAttachSuccess(BaseResult baseResult) {
        if (timeDialog!=null)
            timeDialog.onDismiss();
        EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_REPEATE_DETAI_SIGN_SUUCESS");
        EventBus.getDefault().post(eventActionBean);

        presenter.searchPlanDataList(repeatEntity.getRepeatId(),dateTime);
        isSignForScroll = true;
    }


    @Override
    protected void setListenner() {
        vpViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Re-measures the pager on each page change; the indicator and the remembered
                // position follow the selected page.
                vpViewpager.requestLayout();
                fiIndicator.setSeletion(position);
                viewPagerSelectPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disables the edit button for 1.5 seconds, so a double tap opens PlanEditActivity
                // only once.
                rightButton.setEnabled(false);
                rightButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rightButton.setEnabled(true);
                    }
                },1500);
                if (repeatEntity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("plan_data", repeatEntity);
                    startActivity(PlanEditActivity.class, bundle);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.finish();
            }
        });

        // Registers a keyboard listener whose visibility callback does nothing; onDestroy
        // unregisters it. Month changes check the keyboard directly through KeyboardUtils instead.
        keyboardListener = new SoftKeyboardListener().setmVisibilityListener(new SoftKeyboardListener.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isVisible, int viewHeight) {

            }
        }).registerActivityV2(this);
        // Adds an entry on the selected day, chosen by the plan's subtype. "ad" adds at dateTime
        // with duration 0 and no picker; "d" asks for a start and an end through
        // RepeatTimeEditDialog; any other subtype asks for a single time point.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (repeatEntity!=null){
                    if ("ad".equals(repeatEntity.getTodosubtype())){
                        presenter.loadRepeatAttach(context, repeatEntity.getTodosubtype(),String.valueOf(0)
                                , repeatEntity.getFromId(),DateUtils.transformDate2YYYYMMddHHmm(dateTime)+"");
                    } else if ("d".equals(repeatEntity.getTodosubtype())){

                        timeDialog = DialogFactory.obtainDialog(context, DialogType.FILTER_TIME_POINT_ALL);

                        // The dialog fragment is created once and reused; its select listener is
                        // replaced on every tap.
                        if (repeatTimeEditDialog==null){
                            repeatTimeEditDialog = RepeatTimeEditDialog.create();
                        }
                        repeatTimeEditDialog.setSelectListener(new RepeatTimeEditDialog.SelectListener() {
                            @Override
                            public void onSelect(int startHour, int startMin, int endHour, int endMin,
                                                 int EndDay,long duration, String modityCateId) {

                                List<MultiItemEntity> data = planDetailListAdapter.getData();
                                long timeIntDay = startHour*100 + startMin;
                                DateTime targetDateTime = dateTime.withTime(startHour,startMin,0,0);
                                boolean containFlag = false;
                                // In this branch only an exact start-time match counts as a clash;
                                // ranges that overlap but start at different times are added
                                // without asking.
                                for (int i=0;i<data.size();i++){
                                    String listStr = com.calvovo.lib_qccommon.utils.DateUtils.transformYYYYMMddHHmm2Date(((ScheduleEntity) data.get(i)).getTodotime()).toString("HHmm");
                                    if (timeIntDay == Long.parseLong(listStr)){
                                        containFlag = true;
                                        break;
                                    }
                                }

                                // On a clash the add runs only from the confirm action of the
                                // dialog.
                                if (containFlag){
                                    CommonDialog commonDialog = new CommonDialog(context);
                                    commonDialog.show();
                                    commonDialog.setTitle(BaseApplication.getStr(R.string.android_matter_modifiedData)).settvContentVisbility(View.GONE).
                                            setConfirm(view1 -> {
                                                presenter.loadRepeatAttach(context, repeatEntity.getTodosubtype(),
                                                        String.valueOf(duration), repeatEntity.getFromId(),DateUtils.transformDate2YYYYMMddHHmm(targetDateTime)+"");
                                            });
                                }else {
                                    presenter.loadRepeatAttach(context, repeatEntity.getTodosubtype(),
                                            String.valueOf(duration), repeatEntity.getFromId(),DateUtils.transformDate2YYYYMMddHHmm(targetDateTime)+"");
                                }

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        repeatTimeEditDialog.show(getSupportFragmentManager(),"add-time");
                    }else {
                        // Single time point picker for subtypes other than "ad" and "d".
                        timeDialog = DialogFactory.obtainDialog(context, DialogType.FILTER_TIME_POINT_SINGLE);//循环时间选择

                        timeDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                            @Override
                            public void onConfirmClick(List<ParseData> list) {
                                if (list != null && list.size() > 0) {
                                    ParseData temp = list.get(0);

                                    if (temp != null) {
                                        int hourOfDay = temp.getHour();
                                        int minuteOfDate = temp.getMinute();
                                        int hourOfDayEnd = temp.getEndHour();
                                        int minuteOfDateEnd = temp.getEndMinute();

                                        // Duration from the picked start and end. A negative
                                        // difference is clamped to 0 before it is sent.
                                        long diffDuration = StringUtils.caculateEndTimeAndStartTimeDiff(hourOfDay, minuteOfDate, hourOfDayEnd, minuteOfDateEnd);
                                        if (diffDuration<0){
                                            diffDuration=0;
                                        }
                                        // Copied into a variable assigned once, because
                                        // diffDuration is reassigned above and Java won't let the
                                        // anonymous click listener below capture it.
                                        long confirmDuration = diffDuration;

                                        // Picked time placed on the selected day, with seconds and
                                        // millis zeroed.
                                        DateTime slectDateTime = dateTime.withTime(hourOfDay, minuteOfDate, 0, 0);

                                        // Checks for a clash with the entries already listed for
                                        // the day; see justSeletTimeOnBlocksExists for the rules.
                                        boolean justSeletTimeOnBlocksExists = justSeletTimeOnBlocksExists(planDetailListAdapter, hourOfDay, minuteOfDate,hourOfDayEnd,minuteOfDateEnd );
                                        if (justSeletTimeOnBlocksExists) {
                                            CommonDialog commonDialog = new CommonDialog(context);
                                            commonDialog.show();
                                            commonDialog.setTitle(getString(R.string.schedule_repeat_replace_tips)).
                                                    settvContentVisbility(View.GONE).setConfirm(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    presenter.loadRepeatAttach(context, repeatEntity.getTodosubtype(),
                                                            String.valueOf(confirmDuration), repeatEntity.getFromId(),DateUtils.transformDate2YYYYMMddHHmm(slectDateTime)+"");

                                                }
                                            });
                                        }else {
                                            presenter.loadRepeatAttach(context, repeatEntity.getTodosubtype(),String.valueOf(diffDuration), repeatEntity.getFromId(),DateUtils.transformDate2YYYYMMddHHmm(slectDateTime)+"");
                                        }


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




                        if (repeatEntity!=null&& "d".equals(repeatEntity.getTodosubtype())) {
                            timeDialog.onShow(AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_ALL, "8", "0", "9", "0") );
                        }else {
                            timeDialog.onShow(AccessUtil.accessPoint(DialogType.FILTER_TIME_POINT_SINGLE, "9", "0", "0", "0") );
                        }

                        ((TimePointDialog)timeDialog).setTitle(getString(R.string.editRepetition_quickCopy_chooseRemindingTime));
                    }
                }
            }
        });
        // Opens the impression dialog for the selected day. The day's first entry carries the
        // impression and is cast to DateScheduleEntity, so nothing opens on a day without entries.
        llAddRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dayMap==null||dateTime==null)return;
                List<ScheduleEntity> scheduleEntities = presenter.getThatDayPlanListData(dateTime,dayMap);
                if (scheduleEntities==null||scheduleEntities.size()<=0)return;
                PlanSignDialogV2 remarkDialog = new PlanSignDialogV2(context, (DateScheduleEntity) scheduleEntities.get(0),dateTime);
                remarkDialog.show();
                remarkDialog.setUpImpression();
            }
        });
    }

    private void setUpFragmentListenner(){
        // One callback serves both month changes (isSelectDay false) and day taps (true).
        pmCalendarView.setOnEditPlanCalenderListener(new PlanDetailCalenderView.OnEditPlanCalenderListener() {
            @Override
            public void onCalenderMonthChange(DateTime dateTime, boolean isSelectDay) {
                // If the keyboard is up, the typed remark is saved before the day changes.
                // updateRemarks sends dateTime as the save date, and dateTime is replaced right
                // below.
                if (KeyboardUtils.isSoftInputVisible(PlanDetailActivity.this)){
                    isrequest = false;
                    updateRemarks(false);
                    hideSoftInput(PlanDetailActivity.this);
                }
                PlanDetailActivity.this.dateTime = dateTime;
                tvDakatime.setText(dateTime.getYear() + "/" + DateUtils.getZeroInt(dateTime.getMonthOfYear()) + "/" + DateUtils.getZeroInt(dateTime.getDayOfMonth()) + " " + getString(R.string.repeatDetails_finishRecord));

                if (!isSelectDay) {
                    if (repeatEntity != null) {
                        // The first month-change callback is swallowed without a query.
                        if (isFirst) {
                            isFirst = false;
                            return;
                        }
                        // Marks the query as a month move, so the callback selects today or the
                        // first day with data instead of dateTime.
                        isCalenderMoveMonth = true;
                        presenter.searchPlanDataList(repeatEntity.getRepeatId(), dateTime);
                    }
                    // A month change always returns the statistics pager to its first page.
                    vpViewpager.setCurrentItem(0);

                } else {



                    // A day tap needs no query; the list is refilled from dayMap, which already
                    // holds the whole month.
                    presenter.setCurrentDayPlanList(presenter.getThatDayPlanListData(dateTime,dayMap), planDetailListAdapter, dateTime, tvEmpty, tv_add, dividerRemark, context);//加载数据
                    presenter.setRemarkEditTextvisibility(presenter.getThatDayPlanListData(dateTime,dayMap),nestedScrollView,isSignForScroll,llAddRemark);
                    isSignForScroll = false;


                    // Same range hiding as after a month query, since setCurrentDayPlanList may
                    // have shown the add entry again.
                    if (start!=null&&new DateTime(start).withTimeAtStartOfDay().isAfter(dateTime.withTimeAtStartOfDay())){//开始时间大于选择时间 隐藏添加
                        dividerRemark.setVisibility(View.GONE);
                        tv_add.setVisibility(View.GONE);
                    }
                    if (end!=null&&repeatEntity!=null&&!repeatEntity.isForever()&&dateTime.withTimeAtStartOfDay().isAfter(new DateTime(end).withTimeAtStartOfDay())){//结束时间小于选择时间 隐藏添加
                        dividerRemark.setVisibility(View.GONE);
                        tv_add.setVisibility(View.GONE);
                    }
                }
            }


        });

        // A title tap opens a year-month picker, created once. On confirm it selects the first day
        // of the chosen month, moves the calendar, re-queries, and shows the year and month in the
        // title.
        pmCalendarView.setUpTitleCLickListenenr(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (yearMonthChooseDialog == null) {
                    yearMonthChooseDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FOCUS_TIME_YEAR_MONTH);

                    yearMonthChooseDialog.onSetListener(new OnOperationBtnClickListener() {
                        @Override
                        public void onConfirmClick(List<ValueData> list) {
                            yearMonthChooseDialog.onDismiss();
                            if (list != null && list.size() > 0) {
                                ValueData valueData = list.get(0);
                                if (valueData != null) {
                                    DatePickerBean datePickerBean = (DatePickerBean) valueData.value;
                                    int year = datePickerBean.getYear();
                                    int month = datePickerBean.getMonth();
                                    // Start of the first day of the chosen month. The query below
                                    // loads that month, and the month callback then picks the day.
                                    dateTime = new DateTime(year, month, 1, 0, 0).withTimeAtStartOfDay();
                                    pmCalendarView.getPeCalendar().setDateTime(dateTime);
                                    presenter.searchPlanDataList(repeatEntity.getRepeatId(),dateTime);
                                    mTitle.setText(year+getString(R.string.editRepetition_personalized_year)+month+getString(R.string.editRepetition_personalized_month));
                                }
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                }
                Calendar beforeCalendar = Calendar.getInstance();
                beforeCalendar.set(dateTime.getYear(),(dateTime.getMonthOfYear()-1),dateTime.getDayOfMonth(),dateTime.getHourOfDay(),dateTime.getMinuteOfHour());

                Calendar startday = Calendar.getInstance();
                startday.set(startTime.getYear(),((startTime.getMonthOfYear())-1),startTime.getDayOfMonth());
                Calendar endDay = Calendar.getInstance();
                endDay.set(endTime.getYear(),(endTime.getMonthOfYear()-1),endTime.getDayOfMonth());

                // The picker is bounded by the plan's month-aligned range and opens at startTime,
                // not at the currently selected month.
                yearMonthChooseDialog.onShow(new IDateTimeBean(startTime, startTime, endTime));
                yearMonthChooseDialog.setTitle(getString(R.string.addMatter_chooseDate));


            }
        });


        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the empty list text is handed to the presenter with the selected day.
                presenter.ifCurrentDateTimeInEndTimeAndtoday(dateTime);
            }
        });


        // Row body taps open the entry; status icon taps sign it.
        planDetailListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id== R.id.ll_linear){
                    // Taps within one second of the last accepted one are ignored. startClickTime
                    // is updated only after a jump.
                    if (System.currentTimeMillis()-startClickTime<1000) return;
                    selectEntity = (ScheduleEntity) planDetailListAdapter.getItem(position);
                    JumpUtils.scheduleJump(context, selectEntity,1,"");

                    // The tracker is looked up through ARouter; when no provider is found,
                    // tracking is skipped.
                    TrackerProvider trackerProvider = (TrackerProvider)ARouter.getInstance().build("/tracker/update").navigation();
                    if(trackerProvider!=null){
                        trackerProvider.updateTracherInfo("edit_view","repeat");
                    }
                    startClickTime = System.currentTimeMillis();


                }else if (id == R.id.im_status){
                    // The entry to sign comes from the icon's tag, not from the position. Every
                    // ScheduleEntity item of the day is passed along with it.
                    planItemSign = (ScheduleEntity) view.getTag();
                    List<ScheduleEntity> todoDetailNodes = new ArrayList<>();
                    for (MultiItemEntity multiItemEntity : planDetailListAdapter.getData()) {
                        if (multiItemEntity instanceof ScheduleEntity)
                            todoDetailNodes.add((ScheduleEntity) multiItemEntity);
                    }
                    presenter.loadPlanSign(context, planItemSign, todoDetailNodes);

                }


            }
        });

        planDetailImpressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DateScheduleEntity scheduleEntity = planDetailImpressAdapter.getItem(position);
                DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
                PlanSignDialogV2 remarkDialog = new PlanSignDialogV2(context, scheduleEntity,dateTime);
                remarkDialog.show();
                remarkDialog.setUpImpression();
            }
        });
    }

    /**
     * Saves the typed impression for the selected day, and loadAddImpressionSuccess follows on
     * success.
     */
    private void updateRemarks(boolean isOnbackPress) {
        if (mUpdateInfo==null)return;
        // Nothing changed since the last save: mChangeInfo is cleared and no request is made.
        if (mUpdateInfo.equals( mChangeInfo)){
            mChangeInfo = "";
            return;
        }

        // The day's first list item is the one that holds the impression; it is cast to
        // DateScheduleEntity, and an empty list means nothing is sent.
        DateScheduleEntity selectEntity = null;
        List<MultiItemEntity> data = planDetailListAdapter.getData();
        if (data!=null&&data.size()>0){
            selectEntity = (DateScheduleEntity) data.get(0);
        }
        if(selectEntity==null)return;
        /**
         * @param repeatId 重复待办id
         * @param uuid 当天打卡uuid
         * @param todotime 打卡时间yyyyMMdd
         * @param impression 打卡备注内容
         */
        presenter.loadAddImpression(repeatEntity.getRepeatId(),selectEntity.getRuleId(),Long.parseLong(dateTime.toString("yyyyMMdd")),mUpdateInfo,isOnbackPress);
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        // The empty-state text lives inside emptyView, so it is looked up there after the base
        // views exist.
        tvEmpty = emptyView.findViewById(R.id.empty_text);
    }

    protected void initCalenderDatas(){
        tvDakatime.setText(dateTime.getYear() + "/" + DateUtils.getZeroInt(dateTime.getMonthOfYear()) + "/" + DateUtils.getZeroInt(dateTime.getDayOfMonth()) + " 完成记录");

        // Adapters come first because setUpFragmentListenner attaches listeners to both of them.
        setUpPlanListAdapter(emptyView);

        setUpFragmentListenner();
        // The range is computed before the first query, so searchPlan sees the month-aligned
        // startTime and endTime.
        if (repeatEntity!=null&!isFromPlanDetail) {
            setUpCalenderStartTimeEndTime();
            searchPlan();
        }
    }

    @Override
    protected PlanDetailPresenter initPresenter() {
        // The presenter gets this activity as its view and calls back the search and load success
        // methods.
        return new PlanDetailPresenter(this);
    }

    /**
     * Decides whether a whole-range totals query follows the month query. "sp" plans and
     * non-forever plans need one when the aligned bounds are at least one month apart in either
     * direction; forever plans never do. Every branch clears isCalenderMoveMonth, including a
     * value just set for a jump day, and then queries the month of dateTime.
     */
    private void searchPlan() {
        if ("sp".equals(repeatEntity.getRepeatType())){//特殊待办 请求全部打卡统计
            if (Math.abs(Utils.getIntervalMonths(startTime.withTimeAtStartOfDay(),endTime.withTimeAtStartOfDay()))>=1){
                isNeedLoadAllData = true;
            }else {
                isNeedLoadAllData = false;
            }
            isCalenderMoveMonth = false;
            presenter.searchPlanDataList(repeatEntity.getRepeatId(), dateTime);
        }else {
            if (repeatEntity.isForever()){//ad 永久循环
                isNeedLoadAllData = false;
                isCalenderMoveMonth = false;
                presenter.searchPlanDataList(repeatEntity.getRepeatId(), dateTime);
            }else{
                if (Math.abs(Utils.getIntervalMonths(startTime.withTimeAtStartOfDay(),endTime.withTimeAtStartOfDay()))>=1){
                    isNeedLoadAllData = true;
                }else {
                    isNeedLoadAllData = false;
                }
                isCalenderMoveMonth = false;
                presenter.searchPlanDataList(repeatEntity.getRepeatId(), dateTime);
            }
        }
    }

    private void setUpCalenderStartTimeEndTime() {
        // "sp" plans take their range from their custom day list instead of the start and end
        // fields.
        if ("sp".equals(repeatEntity.getRepeatType())){
            caculateCustomedStartTimeAndEndTime();
        }else {
            // The plan start is stored as a yyyyMMddHHmmss number and parsed from its decimal
            // text.
            start = com.calvovo.lib_qccommon.utils.DateUtils.paresDate(repeatEntity.getStarttime() + "", "yyyyMMddHHmmss");
            startTime = new DateTime(start).withDayOfMonth(1).withTimeAtStartOfDay();
            if (repeatEntity.isForever()) {
                // A forever plan shows months up to December 31 of next year.
                endTime = DateTime.now().plusYears(1).withMonthOfYear(12).withDayOfMonth(31).withTimeAtStartOfDay();
            } else {
                end = com.calvovo.lib_qccommon.utils.DateUtils.paresDate(repeatEntity.getEndtime() + "", "yyyyMMddHHmmss");
                // Last millisecond of the end month. An end in mid-June goes to June 1 00:00, then
                // July 1 00:00, then minus 1 ms gives June 30 23:59:59.999.
                endTime = new DateTime(end).withDayOfMonth(1).withTimeAtStartOfDay().plusMonths(1).plusMillis(-1);
            }

            // With a jump day, that day is selected and the default choice below is skipped. If
            // parsing fails, the error is printed, dateTime stays as it was, and the return still
            // skips the default.
            if (plan_jump_time!=0){
                try {
                    dateTime = DateUtils.transformYYYYMMddHHmm2Date(plan_jump_time).withTimeAtStartOfDay();
                    pmCalendarView.setDateTimeInterval(startTime, endTime, dateTime);
                    isCalenderMoveMonth = true;
                }catch (Exception e){
                    e.printStackTrace();
                }

                return;
            }

            // Clamps today into the range: a plan starting in a later month selects startTime, an
            // ended plan selects the day of endTime, otherwise today.
            if (DateTime.now().withTimeAtStartOfDay().isBefore(startTime.withTimeAtStartOfDay())){
                dateTime = startTime;
                pmCalendarView.setDateTimeInterval(startTime, endTime, startTime);
            }else if (DateTime.now().withTimeAtStartOfDay().isAfter(endTime.withTimeAtStartOfDay())){
                dateTime = endTime;
                pmCalendarView.setDateTimeInterval(startTime, endTime, endTime);
            }else {
                dateTime = DateTime.now();
                pmCalendarView.setDateTimeInterval(startTime, endTime, DateTime.now());
            }


        }
    }

    /**
     * Range for "sp" plans. The first repeat unit's custom days are yyyyMMdd numbers, and the
     * earliest and latest of them set the bounds, widened to whole months.
     */
    private void caculateCustomedStartTimeAndEndTime() {
        List<RepeatEntity.RepeatUnit> repeats = repeatEntity.getRepeats();
        if (repeats != null && repeats.size() > 0) {
            RepeatEntity.RepeatUnit repeatUnit = repeats.get(0);
            List<Integer> customs = repeatUnit.getCustoms();
            if (customs != null && customs.size() > 0) {
                // Sorts the list ascending in place. Subtraction can't overflow for eight-digit
                // values.
                Collections.sort(customs, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer o1, Integer o2) {
                        return o1-o2;
                    }
                });
                Integer startTimeInt = customs.get(0);
                Integer endTimeInt = customs.get(customs.size() -1);
                start = com.calvovo.lib_qccommon.utils.DateUtils.paresDate(startTimeInt + "", "yyyyMMdd");
                end = com.calvovo.lib_qccommon.utils.DateUtils.paresDate(endTimeInt + "", "yyyyMMdd");
                startTime = new DateTime(start).withDayOfMonth(1).withTimeAtStartOfDay();
                endTime = new DateTime(end).withDayOfMonth(1).withTimeAtStartOfDay().plusMonths(1).plusMillis(-1);

                // A jump day is selected as in the non-"sp" path.
                if (plan_jump_time!=0){
                    dateTime = DateUtils.transformYYYYMMddHHmm2Date(plan_jump_time).withTimeAtStartOfDay();
                    pmCalendarView.setDateTimeInterval(startTime, endTime, dateTime);
                    isCalenderMoveMonth = true;
                    return;
                }

                if (DateTime.now().withTimeAtStartOfDay().isBefore(startTime.withTimeAtStartOfDay())){
                    dateTime = startTime;
                    pmCalendarView.setDateTimeInterval(startTime, endTime, startTime);
                }else if (DateTime.now().withTimeAtStartOfDay().isAfter(endTime.withTimeAtStartOfDay())){
                    dateTime = endTime;
                    pmCalendarView.setDateTimeInterval(startTime, endTime, endTime);
                }else {
                    dateTime = DateTime.now();
                    pmCalendarView.setDateTimeInterval(startTime, endTime, DateTime.now());
                }
            } else {
                // With no custom days, the plan's own start and end are used as they are: no month
                // alignment and no day selection.
                start = com.calvovo.lib_qccommon.utils.DateUtils.paresDate(repeatEntity.getStarttime() + "", "yyyyMMddHHmmss");
                end = com.calvovo.lib_qccommon.utils.DateUtils.paresDate(repeatEntity.getEndtime() + "", "yyyyMMddHHmmss");
                startTime = new DateTime(start);
                endTime = new DateTime(end);
            }
        } else {
            // With no repeat units, only startTime and endTime change; the start and end fields
            // used for hiding the add entry stay as they were.
            Date startDateTime = com.calvovo.lib_qccommon.utils.DateUtils.paresDate(repeatEntity.getStarttime() + "", "yyyyMMddHHmmss");
            Date endDateTime = com.calvovo.lib_qccommon.utils.DateUtils.paresDate(repeatEntity.getEndtime() + "", "yyyyMMddHHmmss");
            startTime = new DateTime(startDateTime);
            endTime = new DateTime(endDateTime);
        }
    }

    /**
     * Builds the statistics pages from scratch: a month page from monthSigns, plus an "all" page
     * when both totals are not -1.
     */
    protected void setUpViewPagerAdapter(LinkedHashMap<String, List<ScheduleEntity>> dayMap, List<Integer> monthSigns, int planCount, int planCount_All){
        List<View> pageViews = new ArrayList<View>();

        // A month page needs at least two counts; otherwise a "no data" page stands in.
        if (monthSigns!=null&&monthSigns.size()>=2) {
            int allCount =  monthSigns.get(0) + monthSigns.get(1);
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_plan_detail_viewpager, null);
            TextView tvStartTime =  linearLayout.findViewById(R.id.tv_startTime);
            TextView tvEndTime= linearLayout.findViewById(R.id.tv_endTime);
            TextView tvViewpagerEmpty= linearLayout.findViewById(R.id.tv_viewpager_empty);

            LinearLayout llProgress= linearLayout.findViewById(R.id.ll_progress);
            PlanProgressView pvPlanProgress= linearLayout.findViewById(R.id.pv_planProgress);
            TextView tvAllDaka= linearLayout.findViewById(R.id.tv_allDaka);
            TextView tvDaka= linearLayout.findViewById(R.id.tv_daka);
            TextView tvFinishPercent= linearLayout.findViewById(R.id.tv_finishPercent);
            // A zero total shows the empty text instead of the progress bar.
            if (monthSigns.get(0)==0&&allCount==0) {
                llProgress.setVisibility(View.GONE);
                tvViewpagerEmpty.setVisibility(View.VISIBLE);
            }else {
                List<String> dateTimes = new ArrayList<>(dayMap.keySet());
                // Range labels come from the first and last day keys, with "-" turned into "/", so
                // dayMap must be non-empty whenever the total is non-zero.
                tvStartTime.setText(presenter.setUpStartTimeString(pmCalendarView, dateTime, dateTimes.get(0).replaceAll("-", "/")));
                tvEndTime.setText(presenter.setUpEndTimeString(pmCalendarView, dateTime,  dateTimes.get(dateTimes.size() - 1).replaceAll("-", "/")));
                // The progress view gets at most 10 segments: a total of 25 gives 10, a total of 4
                // gives 4.
                pvPlanProgress.setItemsSizeAndSpliteCount(allCount, monthSigns.get(0), allCount>10?10:allCount);
            }
            tvAllDaka.setText("" + allCount);
            tvDaka.setText("" + String.valueOf(monthSigns.get(0)));
            if (allCount==0){
                tvFinishPercent.setText("0%");
            }else {
                // Integer percentage, for example 3 of 10 gives 30%.
                tvFinishPercent.setText((monthSigns.get(0) * 100 / allCount) + "%");
            }

            pageViews.add(linearLayout);
        }else {
            // Placeholder page with zero counts when the month counts are missing.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_plan_detail_viewpager, null);
            TextView tvStartTime =  linearLayout.findViewById(R.id.tv_startTime);
            TextView tvEndTime= linearLayout.findViewById(R.id.tv_endTime);
            TextView tvViewpagerEmpty= linearLayout.findViewById(R.id.tv_viewpager_empty);

            LinearLayout llProgress= linearLayout.findViewById(R.id.ll_progress);
            PlanProgressView pvPlanProgress= linearLayout.findViewById(R.id.pv_planProgress);
            TextView tvAllDaka= linearLayout.findViewById(R.id.tv_allDaka);
            TextView tvDaka= linearLayout.findViewById(R.id.tv_daka);
            TextView tvFinishPercent= linearLayout.findViewById(R.id.tv_finishPercent);
            TextView tvAllTitle= linearLayout.findViewById(R.id.tv_all_title);
            llProgress.setVisibility(View.GONE);
            tvViewpagerEmpty.setVisibility(View.VISIBLE);
            tvViewpagerEmpty.setText(R.string.repeatDetails_noData);
            tvAllDaka.setText("0");
            tvDaka.setText("0");
            tvFinishPercent.setText("0");

            pageViews.add(linearLayout);
        }

        // -1 is the marker for "no whole-range totals", used by the month-result paths.
        if (planCount!=-1&&planCount_All!=-1) {
            LinearLayout linearLayout2 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_plan_detail_viewpager, null);
            TextView tvStartTime2 =  linearLayout2.findViewById(R.id.tv_startTime);
            TextView tvEndTime2= linearLayout2.findViewById(R.id.tv_endTime);
            TextView tvViewpagerEmpty2= linearLayout2.findViewById(R.id.tv_viewpager_empty);
            LinearLayout llProgress2= linearLayout2.findViewById(R.id.ll_progress);
            PlanProgressView pvPlanProgress2= linearLayout2.findViewById(R.id.pv_planProgress);
            TextView tvAllDaka2= linearLayout2.findViewById(R.id.tv_allDaka);
            TextView tvDaka2= linearLayout2.findViewById(R.id.tv_daka);
            TextView tvFinishPercent2= linearLayout2.findViewById(R.id.tv_finishPercent);
            TextView tvAllTitle2= linearLayout2.findViewById(R.id.tv_all_title);
            tvAllTitle2.setText(getString(R.string.matter_all));
            if (planCount==0&&planCount_All==0) {
                llProgress2.setVisibility(View.GONE);
                tvViewpagerEmpty2.setVisibility(View.VISIBLE);
                tvViewpagerEmpty2.setText(R.string.android_noDataAtAll);
            }else {
                try {
                    // The "all" page is labelled with the plan's own start and end days, not the
                    // month-aligned bounds. Parse errors are printed and leave those labels as
                    // inflated.
                    Date start = com.calvovo.lib_qccommon.utils.DateUtils.paresDate(repeatEntity.getStarttime() + "", "yyyyMMddHHmmss");
                    DateTime startTime = new DateTime(start).withTimeAtStartOfDay();
                    Date end = com.calvovo.lib_qccommon.utils.DateUtils.paresDate(repeatEntity.getEndtime() + "", "yyyyMMddHHmmss");
                    DateTime endTime = new DateTime(end).withTimeAtStartOfDay();
                    tvStartTime2.setText(startTime.getYear() + "/" + com.calvovo.lib_qccommon.utils.DateUtils.getZeroInt(startTime.getMonthOfYear()) + "/" +com.calvovo. lib_qccommon.utils.DateUtils.getZeroInt(startTime.getDayOfMonth()));
                    tvEndTime2.setText(endTime.getYear() + "/" + com.calvovo.lib_qccommon.utils.DateUtils.getZeroInt(endTime.getMonthOfYear()) + "/" + com.calvovo.lib_qccommon.utils.DateUtils.getZeroInt(endTime.getDayOfMonth()));
                    // Segments are capped at 10 as on the month page.
                    pvPlanProgress2.setItemsSizeAndSpliteCount(planCount_All, planCount, planCount_All>10?10:planCount_All);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            tvAllDaka2.setText("" + planCount_All);
            tvDaka2.setText("" + planCount);
            if (planCount_All==0){
                tvFinishPercent2.setText("0%");
            }else {
                // For example 7 of 20 gives 35%; a zero total shows 0% instead of dividing.
                tvFinishPercent2.setText((planCount * 100 / planCount_All) + "%");
            }

            pageViews.add(linearLayout2);
        }

        // A new adapter replaces the old one on every call. The indicator shows only with more
        // than one page, and the last chosen page is restored; ViewPager clamps it when the page
        // count has shrunk.
        myPlanAdapter = new MyPlanAdapter(pageViews);
        vpViewpager.setAdapter(myPlanAdapter);
        fiIndicator.setCount(pageViews.size());
        fiIndicator.setVisibility(pageViews.size()>1?View.VISIBLE:View.GONE);
        vpViewpager.setCurrentItem(viewPagerSelectPosition);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations from setup, so no events or keyboard callbacks reach the
        // destroyed screen.
        keyboardListener.unregisterActivity(this);
        EventBus.getDefault().unregister(this);

    }

    private void setUpPlanListAdapter(View emptyView){
        // The list starts empty; searchPlanDataListSuccess fills it through the presenter.
        planDetailListAdapter = new PlanDetailListAdapter(null);
        recyclePlan.setLayoutManager(new LinearLayoutManager(context));
        recyclePlan.setAdapter(planDetailListAdapter);
        planDetailListAdapter.bindToRecyclerView(recyclePlan);

        planDetailImpressAdapter = new PlanDetailImpressAdapter();
        recycleImpression.setLayoutManager(new LinearLayoutManager(context));
        recycleImpression.setAdapter(planDetailListAdapter);
        planDetailImpressAdapter.bindToRecyclerView(recycleImpression);

        // The empty view is attached to the day list only.
        planDetailListAdapter.setEmptyView(emptyView);
    }

    /**
     * Plain string events: a deletion closes the screen, an impression refresh reloads the plan
     * from the local store, and a repeat add re-queries the month.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadEventBusCallBack(String eventActionBean) {
        if ("event_key_refresh_plan_delete".equals(eventActionBean)){
            context.finish();
        }else if ("event_key_refresh_plan_refresh_impression".equals(eventActionBean)) {
            refreshCurentScheduleEntity(repeatEntity);
        }else if ("ADD_REPEAT_TODO_REFRESH_HOME".equals(eventActionBean)){//添加重复待办成功
            presenter.searchPlanDataList(repeatEntity.getRepeatId(),dateTime);
            isSignForScroll = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadEventBusCallBack(EventActionBean event) {
        // Plan edited elsewhere: the new plan replaces the current one, the range and selection
        // are recomputed, and the all-data flag follows the same rule as searchPlan before the
        // month is re-queried.
        if("event_key_refresh_plan_update".equals(event.getAction_key())){
            RepeatEntity repeatEntity = (RepeatEntity) event.getAction_data().get("plan_data");
            if (repeatEntity!=null) {
                this.repeatEntity = repeatEntity;
                setUpCalenderStartTimeEndTime();
                // The title is copied from the short title, and the header shows the short title.
                repeatEntity.setTitle(repeatEntity.getShorttitle());
                mTitle.setText(repeatEntity.getShorttitle());
                if ("sp".equals(PlanDetailActivity.this.repeatEntity.getRepeatType())){
                    if (Math.abs(Utils.getIntervalMonths(startTime.withTimeAtStartOfDay(),endTime.withTimeAtStartOfDay()))>=1){
                        isNeedLoadAllData = true;
                    }else {
                        isNeedLoadAllData = false;
                    }
                }else {
                    if (PlanDetailActivity.this.repeatEntity.isForever()){//ad 永久循环
                        isNeedLoadAllData = false;
                    }else{
                        if (Math.abs(Utils.getIntervalMonths(startTime.withTimeAtStartOfDay(),endTime.withTimeAtStartOfDay()))>=1){
                            isNeedLoadAllData = true;
                        }else {
                            isNeedLoadAllData = false;
                        }
                    }
                }
                isCalenderMoveMonth = false;
                presenter.searchPlanDataList(repeatEntity.getRepeatId(), dateTime);
            }
        }else if ("event_key_schedule_update".equals(event.getAction_key())){
            // A schedule update reloads the plan from the local store and then the month.
            refreshCurentScheduleEntity(repeatEntity);
        }else if("event_key_repeat_all_delete".equals(event.getAction_key())){
            // A delete of the whole repeat closes the screen after 500 ms on the UI handler.
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },500);
        }else if(event.getAction_key().equals("EVENT_KEY_REFRESH_CLASSIFY_SORT_DELETE")) {
            // no item opened yet, nothing to check
            if (selectEntity == null) return;
            ScheduleHelperUtils.queryScheduleById(selectEntity.getFromId(), selectEntity.getTodotime(), new OperateCallBack() {
                @Override
                public void onSuccess(ScheduleEntity scheduleEntity) {
                    if (scheduleEntity==null){
                        finish();
                    }
                }

                @Override
                public void onFail(String info) {

                }
            });
        }else if("EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equals(event.getAction_key())){
            // Classify updates reload only when the event names an updated classify id.
            if (event.getAction_data()!=null&&event.getAction_data().get("update_sort_classify_id")!=null){
                refreshCurentScheduleEntity(repeatEntity);
            }
        }

    }

    /**
     * Reloads the plan from the local store by repeat id. The month is re-queried even when no new
     * data comes back, using the previous plan; a failed lookup closes the screen.
     */
    private void refreshCurentScheduleEntity(RepeatEntity repeatEntity) {
        ScheduleHelperUtils.qureyRepeatEditInfoById(repeatEntity.getRepeatId(), new RepeatCallBack() {
            @Override
            public void onSuccess(RepeatEntity newData) {
                if (newData!=null){
                    PlanDetailActivity.this.repeatEntity = newData;
                    // The title is replaced only by a non-empty plan title.
                    if (!TextUtils.isEmpty(PlanDetailActivity.this.repeatEntity.getTitle()))
                        mTitle.setText(PlanDetailActivity.this.repeatEntity.getTitle());
                }
                isCalenderMoveMonth = false;
                presenter.searchPlanDataList(PlanDetailActivity.this.repeatEntity.getRepeatId(),dateTime);
            }

            @Override
            public void onFail(String info) {
                context.finish();
            }
        });
    }

    /**
     * A new launch into this running screen swaps in the plan from the intent and re-queries the
     * month of the current dateTime; the range and selection are not recomputed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            Bundle bundle = intent.getExtras();
            if (bundle!=null){
                repeatEntity = (RepeatEntity) bundle.getSerializable("plan_data");
                isCalenderMoveMonth = false;
                presenter.searchPlanDataList(repeatEntity.getRepeatId(),dateTime);
            }
        }catch (Exception e){
            // Exceptions here are printed and leave the screen as it was.
            e.printStackTrace();
        }
    }

    /**
     * 多次打点弹框
     */
    private void showAddMoreTimeDialog() {
        // Shown only while the preference flag is set. Confirm, close and dismiss each clear the
        // flag, so however the dialog goes away it isn't shown again while the flag stays cleared.
        if (!UserInfoPref.getInstance().getPlanFirstFinish())return;

        NoticeWithIconDialog baseNoticeDialog = new NoticeWithIconDialog(context);
        baseNoticeDialog.show();
        baseNoticeDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseNoticeDialog!=null){
                    baseNoticeDialog.dismiss();
                }
                UserInfoPref.getInstance().putPlanFirstFinish(false);

            }
        });
        baseNoticeDialog.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseNoticeDialog!=null){
                    baseNoticeDialog.dismiss();
                }
                UserInfoPref.getInstance().putPlanFirstFinish(false);

            }
        });
        baseNoticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UserInfoPref.getInstance().putPlanFirstFinish(false);
            }
        });
    }




    /**
     * Tells whether a picked time clashes with an entry already listed for the day. For subtype
     * "d" it tests range overlap; otherwise it looks for an exact start match. An empty list never
     * clashes.
     */
    private boolean justSeletTimeOnBlocksExists(PlanDetailListAdapter blockListAdapter,int hourOfDay,int minute,int hourOfDayEnd,int minuteOfDateEnd) {
        if (blockListAdapter.getData().size()==0)return false;
        for (MultiItemEntity multiItemEntity : blockListAdapter.getData()) {
            if (multiItemEntity instanceof ScheduleEntity){
                ScheduleEntity entity = (ScheduleEntity) multiItemEntity;
                if ("d".equals(repeatEntity.getTodosubtype())){
                    // Picked start and end are packed as hour*100+minute, for example 14:30
                    // becomes 1430.
                    int startSelectTime = hourOfDay * 100 + minute;
                    int endSelectTime = hourOfDayEnd * 100 + minuteOfDateEnd;

                    long todoTime = entity.getTodotime();
                    int time = (int)(todoTime % 1000000L);
                    int startHour = time / 10000;;
                    int startMinute = (time - startHour * 10000) / 100;

                    long duration = entity.getDuration();
                    // Duration is taken in seconds and split into whole hours plus leftover
                    // minutes: 5400 gives pair 1 and 30 minutes.
                    int pair = (int) (duration/3600);
                    int hour ;
                    if (pair>0){
                        hour = (int) (((duration-pair*3600)/60));
                    }else {
                        hour = (int) (duration/60);
                    }
                    int endMinute = hour + startMinute;
                    int endHour = startHour + pair;
                    // Minute overflow is carried into the hour. Start 9:30 plus 1 hour 30 gives
                    // endMinute 60, so endHour becomes 11 and endMinute 0, and itemEnd is 1100.
                    if (endMinute>=60){
                        endHour += endMinute / 60;
                        endMinute = endMinute%60;
                    }

                    int itemStart = startHour*100 + startMinute;

                    int itemEnd = endHour * 100 + endMinute;

                    // Only a pick that lies wholly before or wholly after the entry is free.
                    // Touching bounds count as a clash, so a pick ending at 9:30 clashes with an
                    // entry starting at 9:30.
                    if ((startSelectTime<itemStart&&endSelectTime<itemStart)||(startSelectTime>itemEnd&&endSelectTime>itemEnd)){
                        continue;
                    }else {
                        return true;
                    }
                }else {
                    long todoTime = entity.getTodotime();
                    int time = (int)(todoTime % 1000000L);
                    int startHour = time / 10000;;
                    int startMinute = (time - startHour * 10000) / 100;
                    // For other subtypes only the same start hour and minute count as a clash.
                    if (startHour==hourOfDay&&startMinute==minute) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
