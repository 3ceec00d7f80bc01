/*
 * Shows one habit's detail screen: a month calendar of clock-in states, monthly and total
 * progress, rule and reminder info, and a foldable list of clock-in remarks, with a menu to share,
 * edit, pause, complete, restore or delete the habit. getData posts the habit id and the first day
 * of the month held in curDateTime to the detail endpoint, and resetView redraws every section
 * from the reply and keeps it in curHabitBeans. Status changes, clock-ins and deletion each call
 * their own endpoint, then post the "EVENT_KEY_HABIT_REFRESH" string on EventBus and call
 * SyncHelperUtils.syncHabit. The activity listens for that same string, so any poster, itself
 * included, makes it fetch again. setListenner attaches listeners to objects created in setUpViews
 * and setUpDatas, so those two must run before it.
 */
package com.calvovo.module_habit.detail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.habit.FinishRemarkBean;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.model.habit.HabitRemindTimeBean;
import com.calvovo.lib_qccommon.ui.share.ShareUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.HabitDrawableUtils;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.ShotUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.lib_qccommon.widget.dialog.HabitFinishDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.library.utils.TimeUtils;
import com.calvovo.module_habit.R;
import com.calvovo.module_habit.add.HabitAddBottomSheetFragment;
import com.calvovo.module_habit.bean.HabitCalendarBean;
import com.calvovo.module_habit.bean.HabitDetailBean;
import com.calvovo.module_habit.calender.HabitMonthCalender;
import com.calvovo.module_habit.net.HabitAPIService;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.bean.IDialogMenuBean;
import com.calvovo.ui.dialog.bean.IDialogMenuItemBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.ui.view.QcCalenderHeaderView;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.listener.OnMonthCalendarChangedListener;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Reached through the "/habit/detail" route. The habit to show comes from the "habitId" string
 * extra read in setUpDatas, and the screen stays registered on EventBus from setUpViews until
 * onDestroy.
 */
@Route(path = "/habit/detail")
public class HabitDetailActivity extends BaseTitleActivity {

    private ImageView titleLeftIv;
    private TextView dateTv;
    private TextView dayNumTv;
    private TextView progressNumTv;
    private TextView progressTv1;
    private TextView progressTv2;
    private TextView progressTv3;
    private RecyclerView mRecyclerView;
    private HabitMonthCalender calendar;
    private MyAdapter myAdapter;
    /**
     * Holds at most the first three remarks and is shown while the list is folded. It is the same
     * list object handed to MyAdapter when the adapter is built, and resetView clears and refills
     * it on every load.
     */
    private List<HabitDetailBean.FinishRemarkListBean> remarkBeans =  new ArrayList<>();
    /**
     * Holds every remark from the last load and is shown when moreView is unfolded. It is rebuilt
     * on each resetView.
     */
    private List<HabitDetailBean.FinishRemarkListBean> allRemarkDatas =  new ArrayList<>();
    private FrameLayout ff_empty;
    private TextView detailItemTv1;
    private TextView detailItemTv2;
    private TextView detailItemTv3;
    private TextView detailItemTv4;
    private TextView detailItemTv5;
    private TextView detailItemTv6;
    /**
     * Month currently on screen. It is set to now in setUpDatas and by the today button, and
     * replaced by the calendar listener. getData builds its firstDayOfMonth from it, resetView
     * uses its month for the progress label, and the clock-in request sends it as the day.
     */
    private DateTime curDateTime;
    private View todayBtn;
    private IDialogObjectApi moreDialog;
    /**
     * Last successful detail reply. It is null until the first load finishes, which the calendar
     * listener checks before clocking in.
     */
    private HabitDetailBean curHabitBeans;
    private QcCalenderHeaderView qcCalenderHeaderView;
    private NestedScrollView scrollView;
    /**
     * Stored on its own so the share action can fill its totals. It stays null when the reply has
     * none.
     */
    private HabitDetailBean.TotalProgressBean totalProgress;
    private String habitId;
    private TextView detailEmptyTv;
    private ImageView iv_habit_status;
    private TextView tv_habit_name;
    private TextView tv_habit_remark;
    private View moreView;
    private TextView moreTv;
    private LitPgNoticeApi deleteDialog;
    private LitPgNoticeApi pauseDialog;
    private ProgressBar progressView;

    /**
     * Day marks for the calendar, rebuilt by resetView and keyed by yyyy-MM-dd strings. unFinish
     * lists days with nothing done, littleFinish maps a day to its logged/goal ratio, and
     * allFinish lists fully done days.
     */
    private List<String> unFinish = new ArrayList<>();
    private Map<String, Float> littleFinish = new HashMap<>();
    private List<String> allFinish = new ArrayList<>();
    /**
     * Entries for moreDialog, replaced by resetView according to the habit status. The id on each
     * entry is the value the menu listener switches on.
     */
    private IListBean<IDialogMenuItemBean> moreMenuList = new IListBean<>();

    @Override
    protected void setUpViews() {

        // Registered here and released in onDestroy. eventBusCallBack receives the refresh string
        // only while this registration holds.
        EventBus.getDefault().register(HabitDetailActivity.this);
        title.setBackgroundColor(Color.WHITE);
        mTitle.setTextColor(Color.parseColor("#29282B"));
        mTitle.setText(getResources().getString(R.string.habit_habitDetail));
        back.setImageResource(R.drawable.nav_icon_back_blue_nor);
        titleLeftIv = findViewById(R.id.iv_habit_img);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        dateTv = findViewById(R.id.date_tv);
        dayNumTv = findViewById(R.id.day_num_tv);
        progressNumTv = findViewById(R.id.progress_bar_num);
        progressTv1 = findViewById(R.id.progress_tv1);
        progressTv2 = findViewById(R.id.progress_tv2);
        progressTv3 = findViewById(R.id.progress_tv3);
        progressView = findViewById(R.id.progress_view);
        ff_empty = findViewById(R.id.ff_empty);
        detailItemTv1 = findViewById(R.id.detail_item_tv1);
        detailItemTv2 = findViewById(R.id.detail_item_tv2);
        detailItemTv3 = findViewById(R.id.detail_item_tv3);
        detailItemTv4 = findViewById(R.id.detail_item_tv4);
        detailItemTv5 = findViewById(R.id.detail_item_tv5);
        detailItemTv6 = findViewById(R.id.detail_item_tv6);
        detailEmptyTv = findViewById(R.id.empty_tv);
        iv_habit_status = findViewById(R.id.iv_habit_status);
        tv_habit_name = findViewById(R.id.tv_habit_name);
        tv_habit_remark = findViewById(R.id.tv_habit_remark);
        moreView = findViewById(R.id.more_layout);
        moreTv = findViewById(R.id.more_tv);
        // The bar works in percent, matching the 0 to 100 values that resetView computes.
        progressView.setMax(100);
        rightButton = findViewById(R.id.right_button3);
        rightButton.setVisibility(View.VISIBLE);
        rlRight.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.wear_nav_icon_close_nor);
        todayBtn = findViewById(R.id.toay_btn);
        scrollView = findViewById(R.id.scrollView);

        calendar = findViewById(R.id.calendar);
        qcCalenderHeaderView = findViewById(R.id.ll_calender);
        // Attrs.firstDayOfWeek is a static field of the calendar library, so it must be set before
        // the header and calendar lay out weeks. setUpDatas sets it again, and setUpCalenderHeight
        // reads it.
        Attrs.firstDayOfWeek = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
        qcCalenderHeaderView.setUpHeaderTextText();
        qcCalenderHeaderView.setUpHeaderTextColor("#bbbbbb");
        qcCalenderHeaderView.setUpHeaderTextSize(14);

        // Built once here. setListenner attaches its listener, and the right title button shows it
        // with moreMenuList.
        moreDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MENU_LIST);
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_habit_detail_layout;
    }

    /**
     * Redraws the whole screen from one detail reply and stores that reply as curHabitBeans. It
     * needs curDateTime and myAdapter, both set in setUpDatas, and it reads getHabit without a
     * null check. Each list it fills is cleared first, so a reload or a month change never mixes
     * in old rows.
     */
    public void resetView(HabitDetailBean habitDetailBeans){

        // A fresh load always starts folded, so the toggle, its label and its arrow are reset to
        // match the short list set further down.
        moreView.setSelected(false);
        moreTv.setText(getResources().getString(R.string.habit_habitDetail_checkMore));
        moreTv.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.habit_icon_dropdown),null);

        curHabitBeans = habitDetailBeans;
        //习惯名称
        tv_habit_name.setText(habitDetailBeans.getHabit().getName());

        String remark = habitDetailBeans.getHabit().getRemark();

        if (TextUtils.isEmpty(remark)){
            tv_habit_remark.setVisibility(View.GONE);
        }else{
            tv_habit_remark.setVisibility(View.VISIBLE);
            tv_habit_remark.setText(remark);
        }

        Drawable textDrawable = null;
        // For "img" icons the background is a 48dp drawable in the habit color with no text (size
        // 0), and the picture is loaded on top. Otherwise the icon string is drawn as 20sp text on
        // that drawable, and any earlier image is cleared so it does not linger.
        if ("img".equals(curHabitBeans.getHabit().getIconType())){
            textDrawable =
                    HabitDrawableUtils.getTextDrawable(null, 0,
                            DpPxConvertUtil.dip2px(HabitDetailActivity.this, 48), curHabitBeans.getHabit().getColor());
            GlideImageUtil.loadImageFromIntenet(curHabitBeans.getHabit().getIcon(),titleLeftIv);
        }else{
            textDrawable =
                    HabitDrawableUtils.getTextDrawable(curHabitBeans.getHabit().getIcon(),
                            HabitDrawableUtils.sp2px(HabitDetailActivity.this,20), DpPxConvertUtil.dip2px(HabitDetailActivity.this, 48), curHabitBeans.getHabit().getColor());
            titleLeftIv.setImageDrawable(null);
        }
        titleLeftIv.setBackground(textDrawable);

        String status = curHabitBeans.getHabit().getStatus();

        // Only "complete" and "suspend" get a banner; any other status hides it.
        if ("complete".equals(status)) {
            iv_habit_status.setVisibility(View.VISIBLE);
            iv_habit_status.setImageResource(R.drawable.habit_banner_done);
        }else if ("suspend".equals(status)){
            iv_habit_status.setVisibility(View.VISIBLE);
            iv_habit_status.setImageResource(R.drawable.habit_banner_stop);
        }else{
            iv_habit_status.setVisibility(View.GONE);
        }

        //弹窗菜单数据
        if ("complete".equals(status)) {

            // Menu ids map to actions in setListenner: 0 edit, 1 pause, 2 delete, 3 share, 4
            // restore to running, 5 mark complete. A completed habit gets 3, 0, 4, 2; a paused one
            // gets 3, 0, 4, 5, 2; any other status gets 3, 0, 1, 5, 2. So restore shows only for a
            // completed or paused habit, and pause shows only for one that is neither.
            List<IDialogMenuItemBean> menuList = new ArrayList<>();
            menuList.add(new IDialogMenuItemBean("3", getResources().getString(R.string.habit_habitDetail_share), R.drawable.common_icon_share));
            menuList.add(new IDialogMenuItemBean("0", getResources().getString(R.string.habit_habitDetail_edit), R.drawable.common_icon_edit));
            menuList.add(new IDialogMenuItemBean("4", getResources().getString(R.string.habit_habitDetail_cancelCompleted), R.drawable.habit_icon_done1));
            menuList.add(new IDialogMenuItemBean("2", getResources().getString(R.string.habit_habitDetail_delete), R.drawable.common_icon_delete));

            moreMenuList.setListData(menuList);

        }else if ("suspend".equals(status)){
            List<IDialogMenuItemBean> menuList = new ArrayList<>();
            menuList.add(new IDialogMenuItemBean("3", getResources().getString(R.string.habit_habitDetail_share), R.drawable.common_icon_share));
            menuList.add(new IDialogMenuItemBean("0", getResources().getString(R.string.habit_habitDetail_edit), R.drawable.common_icon_edit));
            menuList.add(new IDialogMenuItemBean("4", getResources().getString(R.string.habit_habitDetail_cancelPausing), R.drawable.habit_icon_continue));
            menuList.add(new IDialogMenuItemBean("5", getResources().getString(R.string.habit_theCoupleLead_finish), R.drawable.habit_icon_done1));
            menuList.add(new IDialogMenuItemBean("2", getResources().getString(R.string.habit_habitDetail_delete), R.drawable.common_icon_delete));

            moreMenuList.setListData(menuList);

        }else{
            List<IDialogMenuItemBean> menuList = new ArrayList<>();
            menuList.add(new IDialogMenuItemBean("3", getResources().getString(R.string.habit_habitDetail_share), R.drawable.common_icon_share));
            menuList.add(new IDialogMenuItemBean("0", getResources().getString(R.string.habit_habitDetail_edit), R.drawable.common_icon_edit));
            menuList.add(new IDialogMenuItemBean("1", getResources().getString(R.string.habit_habitDetail_pause), R.drawable.common_icon_pause));
            menuList.add(new IDialogMenuItemBean("5", getResources().getString(R.string.habit_theCoupleLead_finish), R.drawable.habit_icon_done1));
            menuList.add(new IDialogMenuItemBean("2", getResources().getString(R.string.habit_habitDetail_delete), R.drawable.common_icon_delete));

            moreMenuList.setListData(menuList);
        }

        //习惯天数
        String habitDayString = curHabitBeans.getConsecutiveDayCount()+" "+getResources().getString(R.string.editRepetition_personalized_day);
        Spannable spannableString = new SpannableString(habitDayString);

        // The 14sp size runs from the end of the count to the end of the text. For a count of 5
        // that covers the space and the unit.
        spannableString.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources()
                .getDisplayMetrics())), habitDayString.indexOf(curHabitBeans.getConsecutiveDayCount()+"")+(curHabitBeans.getConsecutiveDayCount()+"").length(), habitDayString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        dayNumTv.setText(spannableString);

        //进度条

        if (curHabitBeans.getMonthProgress() != null) {
            progressTv1.setText(curHabitBeans.getMonthProgress().getShouldFinishDay() + getResources().getString(R.string.editRepetition_personalized_day));
            progressTv2.setText(curHabitBeans.getMonthProgress().getFinishDay() + getResources().getString(R.string.editRepetition_personalized_day));
            progressTv3.setText(curHabitBeans.getMonthProgress().getMissDay() + getResources().getString(R.string.editRepetition_personalized_day));

            // When no days were required this month but some were done, the ratio would have a
            // zero divisor, so it is shown as full. Otherwise progress is done over required times
            // 100, truncated to an int: 10 of 20 gives 50. When both counts are 0, the float
            // division gives NaN, which casts to 0.
            if (curHabitBeans.getMonthProgress().getShouldFinishDay() == 0 && curHabitBeans.getMonthProgress().getFinishDay() > 0){
                //底部进度条
                progressView.setProgress(100);
                // months is indexed from 0, so the month-of-year value 1 to 12 is shifted down by
                // one.
                progressNumTv.setText(TimeStrUtils.months[curDateTime.getMonthOfYear() - 1] + " " + getResources().getString(R.string.habit_habitDetail_processing, 100) + "%");
            }else{
                //底部进度条
                int progress = (int) ((Float.valueOf(curHabitBeans.getMonthProgress().getFinishDay()) / Float.valueOf(curHabitBeans.getMonthProgress().getShouldFinishDay())) * 100);
                // The bar never draws below 2, so a tiny fill stays visible. The label uses the
                // unclamped value, so 1% reads as 1 in text but fills 2 on the bar.
                progressView.setProgress(progress < 2 ? 2 : progress);
                progressNumTv.setText(TimeStrUtils.months[curDateTime.getMonthOfYear() - 1] + " " + getString(R.string.habit_habitDetail_processing, progress) + "%" );
            }
        }

        allRemarkDatas.clear();
        remarkBeans.clear();
        //查看评价
        if (curHabitBeans.getFinishRemarkList() != null && !curHabitBeans.getFinishRemarkList().isEmpty()){
            detailEmptyTv.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            ff_empty.setVisibility(View.GONE);

            allRemarkDatas.addAll(curHabitBeans.getFinishRemarkList());
            // With 5 remarks, the first three go into remarkBeans and the fold toggle appears.
            // With 3 or fewer, both lists hold the same rows and the toggle hides.
            if (curHabitBeans.getFinishRemarkList().size() > 3){
                remarkBeans.addAll(curHabitBeans.getFinishRemarkList().subList(0, 3));
                moreView.setVisibility(View.VISIBLE);
            }else{
                remarkBeans.addAll(curHabitBeans.getFinishRemarkList());
                moreView.setVisibility(View.GONE);
            }

            // The folded short list is always what a load shows first.
            myAdapter.setNewData(remarkBeans);
        }else {
            mRecyclerView.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
            detailEmptyTv.setVisibility(View.VISIBLE);
            ff_empty.setVisibility(View.VISIBLE);
        }


        //开始时间
        HabitBean habit = curHabitBeans.getHabit();

        // The start date arrives as a yyyyMMdd string, is parsed through a long and is shown as
        // yyyy/MM/dd. The row hides when the string is empty.
        if (!TextUtils.isEmpty(habit.getHabitStartDate())) {
            findViewById(R.id.detail_item1).setVisibility(View.VISIBLE);
            DateTime dateTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(habit.getHabitStartDate()));
            detailItemTv1.setText(dateTime.toString("yyyy/MM/dd"));
        } else {
            findViewById(R.id.detail_item1).setVisibility(View.GONE);
        }

        HabitBean.CurrentHabitRuleBean currentHabitRule = habit.getCurrentHabitRule();

        // With no current rule, the rule and daily-goal rows keep whatever text and visibility
        // they had before.
        if (currentHabitRule != null) {
            //习惯规则
            if (!TextUtils.isEmpty(currentHabitRule.getRuleDesc())) {
                detailItemTv2.setText(currentHabitRule.getRuleDesc());
            } else {
                detailItemTv2.setText(getResources().getString(R.string.habit_habitDetail_unset));
            }

            //每日目标
            if (currentHabitRule.isDayFinishGoalSwitch()) {
                findViewById(R.id.detail_item6).setVisibility(View.VISIBLE);

                // The goal total and the summed actual count each get the goal unit appended
                // before going into the format string.
                detailItemTv6.setText(getString(R.string.habit_habitDetail_dailyClockInGoal_content,
                        currentHabitRule.getDayFinishGoalTotal() + currentHabitRule.getDayFinishGoalUnit(),
                        curHabitBeans.getCurrentGoalRuleActualSumCount() + currentHabitRule.getDayFinishGoalUnit()));
            } else {
                findViewById(R.id.detail_item6).setVisibility(View.GONE);
            }
        }

        //提醒时间
        List<HabitRemindTimeBean> remindTimeList = habit.getRemindTimeList();

        // Each reminder is stored as HHmmss, so "073000" becomes "07:30". Entries are joined with
        // " | ", with none after the last, giving for example "07:30 | 21:00". An empty or missing
        // list shows the unset text.
        if (remindTimeList != null && remindTimeList.size() > 0){
            StringBuilder stringBuilder = new StringBuilder();
            for (int i=0;i<remindTimeList.size();i++){
                HabitRemindTimeBean habitRemindTimeBean = remindTimeList.get(i);
                LocalTime dateTime = LocalTime.parse(habitRemindTimeBean.getRemindTime(), DateTimeFormat.forPattern("HHmmss"));
                String remindTime = dateTime.toString(DateTimeFormat.forPattern("HH:mm"));
                stringBuilder.append(remindTime);
                if (i != remindTimeList.size() - 1){
                    stringBuilder.append(" | ");
                }
            }
            detailItemTv3.setText(stringBuilder.toString());
        }else{
            detailItemTv3.setText(getResources().getString(R.string.habit_habitDetail_unset));
        }

        //总进度
        totalProgress = curHabitBeans.getTotalProgress();

        // If the reply has no total progress, the two total rows keep their earlier text.
        if (totalProgress != null){
            detailItemTv4.setText(totalProgress.getFinishDay()+" "+getResources().getString(R.string.editRepetition_personalized_day));
            detailItemTv5.setText(totalProgress.getLongestConsecutiveDayCount()+" "+getResources().getString(R.string.editRepetition_personalized_day));
        }

        List<HabitCalendarBean> habitMonthDayList = curHabitBeans.getHabitMonthDayList();
        // All three mark collections are cleared even when the reply has no days, so the calendar
        // then shows no marks.
        unFinish.clear();
        littleFinish.clear();
        allFinish.clear();
        if (habitMonthDayList != null && !habitMonthDayList.isEmpty()){

            for (HabitCalendarBean habitCalendarBean : habitMonthDayList) {

                DateTime currentDateTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(habitCalendarBean.getDay()));
                String currentDateStr = currentDateTime.toString("yyyy-MM-dd");

                // Days whose state is not one of these three get no mark.
                switch (habitCalendarBean.getDayFinishState()){
                    case "none":

                        // A "none" day counts as partly done only when its rule has the daily goal
                        // on and some amount was logged: 3 logged against a goal of 4 gives 0.75.
                        // With no rule, the goal off, or 0 logged, the day is marked unfinished.
                        HabitBean.CurrentHabitRuleBean dayRule = habitCalendarBean.getDayRule();

                        if (dayRule != null) {

                            if (dayRule.isDayFinishGoalSwitch()) {
                                float dayFinishGoalActual = StringUtils.parseFloat(habitCalendarBean.getDayFinishInfo().dayFinishGoalActual);
                                if (0 == dayFinishGoalActual){
                                    unFinish.add(currentDateStr);
                                }else{
                                    float dayFinishGoalTotal = StringUtils.parseFloat(dayRule.getDayFinishGoalTotal());
                                    float rate = dayFinishGoalActual / dayFinishGoalTotal;
                                    littleFinish.put(currentDateStr, rate);
                                }
                            }else{
                                unFinish.add(currentDateStr);
                            }
                        }else{
                            unFinish.add(currentDateStr);
                        }
                        break;
                    case "not_need":
                        // A "not_need" day is marked only when its goal is on and something was
                        // logged, and then it gets a partial ratio. In every other case it stays
                        // blank rather than unfinished.
                        HabitBean.CurrentHabitRuleBean dayRule1 = habitCalendarBean.getDayRule();
                        if (dayRule1 != null && dayRule1.isDayFinishGoalSwitch()){
                            float dayFinishGoalActual = StringUtils.parseFloat(habitCalendarBean.getDayFinishInfo().dayFinishGoalActual);
                            if (0 != dayFinishGoalActual){
                                float dayFinishGoalTotal = StringUtils.parseFloat(dayRule1.getDayFinishGoalTotal());
                                float rate = dayFinishGoalActual / dayFinishGoalTotal;
                                littleFinish.put(currentDateStr, rate);
                            }
                        }
                        break;
                    case "done":
                        allFinish.add(currentDateStr);
                        break;
                }
            }
        }
        // Hands the shown month and the three mark sets to the calendar to draw.
        calendar.setUpMenstrualTimeList(curDateTime,unFinish, littleFinish, allFinish);
    }

    /**
     * Binds one remark row per FinishRemarkListBean: the date label, the text, the first image,
     * and the divider lines between rows.
     */
    private class MyAdapter extends BaseQuickAdapter<HabitDetailBean.FinishRemarkListBean,BaseViewHolder> {

        public MyAdapter(List<HabitDetailBean.FinishRemarkListBean> finishRemarkLists) {
            super(R.layout.habit_detail_evaluate_item, finishRemarkLists);
        }

        @Override
        protected void convert(BaseViewHolder helper, HabitDetailBean.FinishRemarkListBean item) {

            View topView = helper.getView(R.id.top_view);
            View bottomView = helper.getView(R.id.bottom_view);

            TextView timeTv = helper.getView(R.id.time_tv);
            TextView contentTv = helper.getView(R.id.content_tv);

            DateTime dateTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(item.getDay()));
            // Month and day each go through TimeUtils.getTimeFormatString and are joined with 月
            // and 日. UIAdapter.getDateFormat then turns that string into the label shown.
            String monthDayStr = TimeUtils.getTimeFormatString(dateTime.getMonthOfYear())+"月"+TimeUtils.getTimeFormatString(dateTime.getDayOfMonth())+"日";
            timeTv.setText(UIAdapter.getDateFormat(monthDayStr));

            contentTv.setText(item.getRemark());

            //图片
            ImageView iconIv = helper.getView(R.id.iv_icon);
            if (TextUtils.isEmpty(item.getImgUrl())){
                iconIv.setVisibility(View.GONE);
            }else{
                iconIv.setVisibility(View.VISIBLE);
                // imgUrl may hold several comma-separated entries. Only the first is resolved
                // through ImageUtils.getImageUrl and shown, with 4 as the corner argument.
                String[] urlArray = item.getImgUrl().split(",");
                String imageUrl = ImageUtils.getImageUrl(urlArray[0]);
                GlideImageUtil.loadImageFromIntenetRound(imageUrl,iconIv,4);
            }

            // The bottom line is hidden on the last row and the top line on the first, so lines
            // appear only between rows. With 3 rows, row 0 shows only its bottom line, row 1 shows
            // both, and row 2 shows only its top line.
            if (getData().size() - 1 == helper.getLayoutPosition()) {
                //item布局下的分割线
                bottomView.setVisibility(View.GONE);
            }else {
                bottomView.setVisibility(View.VISIBLE);
            }

            //头部线条
            if (helper.getLayoutPosition() == 0) {
                topView.setVisibility(View.GONE);
            }else {
                topView.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Reads the habit id, sets the shown month to now, builds the adapter and the two confirmation
     * dialogs, then starts the first load. setListenner attaches listeners to objects created
     * here, so this must run before it.
     */
    @Override
    protected void setUpDatas() {

        Attrs.firstDayOfWeek = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();

        habitId = getIntent().getStringExtra("habitId");

        // curDateTime has to be set before getData, which builds its month parameter from it.
        curDateTime = DateTime.now();

        if (curDateTime != null) {
            dateTv.setText(curDateTime.toString("yyyy/MM"));
        }

        // The adapter starts on remarkBeans, which is still empty at this point.
        myAdapter = new MyAdapter(remarkBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        mRecyclerView.setAdapter(myAdapter);

        // The delete and pause confirmations are built once here with their text and colors. Their
        // button listeners are attached in setListenner.
        deleteDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
        deleteDialog.setTitleText(getResources().getString(R.string.habit_habitDetail_deletePop));
        deleteDialog.setLeftBtnText(getResources().getString(R.string.habit_addHabit_cancel));
        deleteDialog.setRightBtnText(getResources().getString(R.string.habit_checkInPop_confirm));
        deleteDialog.setLeftBtnTextColor(Color.parseColor("#29282B"));
        deleteDialog.setRightBtnTextColor(Color.parseColor("#4BA2F3"));

        pauseDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
        pauseDialog.setTitleText(getResources().getString(R.string.habit_pause_title));
        pauseDialog.setLeftBtnText(getResources().getString(R.string.habit_addHabit_cancel));
        pauseDialog.setRightBtnText(getResources().getString(R.string.habit_checkInPop_confirm));
        pauseDialog.setLeftBtnTextColor(Color.parseColor("#cc3c3c43"));
        pauseDialog.setRightBtnTextColor(Color.parseColor("#2899FB"));

        getData();

    }

    /**
     * Loads the detail for habitId and the month in curDateTime. A reply is drawn only when it is
     * successful and carries data; otherwise the screen is left as it was. Errors show their
     * message as a toast.
     */
    private void getData(){
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", habitId);
        // The month is zero-padded by getFormatNumber and the day is fixed at 01, so month 3 gives
        // the four-digit year followed by "0301".
        paramMap.put("firstDayOfMonth", curDateTime.getYear()+getFormatNumber(curDateTime.getMonthOfYear())+"01");
        HttpUtils.createRetrofit(context, HabitAPIService.API.class).habitDetail(GsonUtils.createJsonRequestBody(paramMap))
                .subscribe(new BaseSubscriber<BaseResult<HabitDetailBean>>() {
                    @Override
                    public void onNext(BaseResult<HabitDetailBean> listBaseResult) {
                        if (listBaseResult != null && listBaseResult.isSuccessful() && listBaseResult.getData() != null){
                            HabitDetailBean habitDetailBeans =listBaseResult.getData();

                            resetView(habitDetailBeans);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * Clocks in, or undoes the clock-in for, the day held in curDateTime on the given habit. It
     * refuses with a toast when the loaded habit is completed or paused. hasRemindTime is true on
     * the call from the goal dialog, which supplies photo, remark and amount; when it is false,
     * only day, state and id are sent.
     */
    private void finishHabit(boolean hasRemindTime, HabitBean habitDetailBean, String imgUrl, String remark, String targetNum){

        if (habitDetailBean == null){
            return;
        }

        String status = curHabitBeans.getHabit().getStatus();
        if ("complete".equals(status)) {
            ToastUtils.show(getResources().getString(R.string.habit_finish_cannot_clockin));
            return;
        }else if ("suspend".equals(status)){
            ToastUtils.show(getResources().getString(R.string.habit_pause_cannot_clockin));
            return;
        }

        final Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("day", DateUtils.transformDate2YYYYMMdd(curDateTime));
        // The finishState sent is the opposite of the day's current state, so the same call
        // toggles: a done day is undone and an open day is marked done.
        stringObjectMap.put("finishState", !habitDetailBean.getDayFinishInfo().finishState);
        if (habitDetailBean.getId() != null){
            stringObjectMap.put("habitId", habitDetailBean.getId());
        }

        if (hasRemindTime){
            // On this path imgUrl is always sent, as "" when no picture was chosen, while remark
            // and amount are left out when empty.
            if (!TextUtils.isEmpty(imgUrl)){
                stringObjectMap.put("imgUrl", imgUrl);
            }else{
                stringObjectMap.put("imgUrl", "");
            }
            if (!TextUtils.isEmpty(remark)){
                stringObjectMap.put("remark", remark);
            }
            if (!TextUtils.isEmpty(targetNum)){
                stringObjectMap.put("dayFinishGoalActual", targetNum);
            }
        }

        //打卡
        HttpUtils.createRetrofit(context, HabitAPIService.API.class).addFinishHabit(GsonUtils.createJsonRequestBody(stringObjectMap))
                .subscribe(new BaseSubscriber<BaseResult<FinishRemarkBean>>() {
                    @Override
                    public void onNext(BaseResult<FinishRemarkBean> listBaseResult) {

                        if (listBaseResult!= null && listBaseResult.isSuccessful()) {

                            PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());

                            if (habitDetailBean != null ){
                                // The server's day info is copied back onto the passed HabitBean,
                                // so the finish dialog opened below reads the new state.
                                boolean finishState = listBaseResult.getData().getDayFinishInfo().finishState;
                                habitDetailBean.setDayFinishInfo(listBaseResult.getData().getDayFinishInfo());
                                habitDetailBean.setFinishState(finishState);
                                // The refresh string also reaches this activity's
                                // eventBusCallBack, which reloads the detail.
                                EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");

                                // The remark dialog opens here only on the plain path, only when
                                // the day became done, and only when the server reports remarks as
                                // open. On the goal path the dialog was already shown before the
                                // request.
                                if (!hasRemindTime && habitDetailBean.isFinishState() && listBaseResult.getData().isFinishRemarkOpen()) {

                                    new HabitFinishDialog(context)
                                            .show(habitDetailBean, curDateTime, listBaseResult.getData().getRemark());
                                }
                            }

                            SyncHelperUtils.syncHabit();

                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * Wires up the menu, month paging, calendar, today button, remark taps, fold toggle and
     * confirmation dialogs. It uses moreDialog and calendar from setUpViews, and myAdapter,
     * deleteDialog and pauseDialog from setUpDatas.
     */
    @Override
    protected void setListenner() {

        moreDialog.onSetListener(new IDefaultListener<IDialogMenuBean>() {
            @Override
            public void onConfirmClick(IDialogMenuBean bundle) {
                // The ids match those built in resetView. Edit opens the add sheet with the loaded
                // habit's id. Pause and delete only show their confirmation here; the request is
                // sent from that dialog's right button.
                if ("0".equals(bundle.getId())) {

                    HabitAddBottomSheetFragment habitAddBottomSheetFragment = new HabitAddBottomSheetFragment();
                    Bundle args = new Bundle();
                    args.putString("habitId", curHabitBeans.getHabit().getId());
                    habitAddBottomSheetFragment.setArguments(args);
                    habitAddBottomSheetFragment.show(getSupportFragmentManager(), TAG);

                }else if ("1".equals(bundle.getId())){

                    if (pauseDialog != null){
                        pauseDialog.onShow("");
                    }
                }else if ("2".equals(bundle.getId())){
                    if (deleteDialog !=null) {
                        deleteDialog.onShow("");
                    }
                } else if ("3".equals(bundle.getId())){
                    // Share draws a header and a totals card off-screen. The card is measured
                    // first; then the header, the card and the footer view from this screen are
                    // drawn into one bitmap on white, which is handed to ShareUtils with the
                    // "/habit/main" route.
                    View headView = LayoutInflater.from(context).inflate(R.layout.header_habit_share_top, null);
                    View habitShareView = LayoutInflater.from(context).inflate(R.layout.layout_habit_share_detail, null);
                    TextView dayTv = habitShareView.findViewById(R.id.habit_tv_day);
                    TextView longDayTv = habitShareView.findViewById(R.id.habit_tv_long_day);

                    if (totalProgress != null){
                        // Unlike the detail rows, the day unit here follows the number with no
                        // space.
                        dayTv.setText(totalProgress.getFinishDay()+getResources().getString(R.string.editRepetition_personalized_day));
                        longDayTv.setText(totalProgress.getLongestConsecutiveDayCount()+getResources().getString(R.string.editRepetition_personalized_day));
                    }

                    ShotUtils.shotMesureInflateView(habitShareView);
                    View footView = findViewById(R.id.habit_ll_share);
                    Bitmap contentBitmap = ShotUtils.shotContainInflateView(headView, 0, Color.parseColor("#ffffff"), footView, habitShareView);
                    ShareUtils.doShare(HabitDetailActivity.this, contentBitmap, "/habit/main");
                }else if ("4".equals(bundle.getId())){

                    // Id "4" appears for both completed and paused habits and sets the status back
                    // to running.
                    restoreHabit();

                }else if ("5".equals(bundle.getId())){
                    // Marking the habit complete first asks for confirmation in a dialog built for
                    // this tap. Only its right button calls the no-argument finishHabit, which
                    // sets the status to "complete" rather than clocking in a day.
                    LitPgNoticeApi dialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
                    dialog.onSetListener(new LitPgNoticeListener() {
                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onConfirmClick(Object o) {

                        }

                        @Override
                        public void onLeftClick() {
                            dialog.onDismiss();
                        }

                        @Override
                        public void onRightClick() {

                            finishHabit();

                            dialog.onDismiss();

                        }
                    });
                    dialog.setTitleText(getResources().getString(R.string.habit_finish_clockin_title));
                    dialog.setLeftBtnText(getResources().getString(R.string.habit_addHabit_cancel));
                    dialog.setRightBtnText(getResources().getString(R.string.habit_checkInPop_confirm));
                    dialog.setLeftBtnTextColor(Color.parseColor("#29282B"));
                    dialog.setRightBtnTextColor(Color.parseColor("#4BA2F3"));
                    dialog.onShow("");
                }
                // The menu closes after any choice, including an id that matches no branch.
                moreDialog.onDismiss();
            }

            @Override
            public void onCancelClick() {
                moreDialog.onDismiss();
            }
        });

        findViewById(R.id.btn_page_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Paging left stops at index 0, while paging right has no bound here. The calendar
                // listener then reloads the data and resets the arrows.
                int currentItem = calendar.getCurrentItem();

                if (currentItem > 0){
                    currentItem = currentItem - 1;
                }else{
                    currentItem = 0;
                }

                calendar.setCurrentItem(currentItem);
            }
        });

        findViewById(R.id.btn_page_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int i = calendar.getCurrentItem();

                i += 1;


                calendar.setCurrentItem(i);
            }
        });

        // Called with a date and a flag. When isSwipe is false, it treats the change as a month
        // switch: it reloads, resizes the calendar and updates the arrows. When isSwipe is true,
        // it looks up the given day in the loaded month and clocks that day in.
        calendar.setOnMonthCalendarChangedListener(new OnMonthCalendarChangedListener() {
            @Override
            public void onMonthCalendarChanged(DateTime dateTime, boolean isSwipe) {

                curDateTime = dateTime;
                dateTv.setText(curDateTime.toString("yyyy/MM"));

                // The today button hides only while the current year and month are on screen.
                if (curDateTime.getMonthOfYear() == DateTime.now().getMonthOfYear() && curDateTime.getYear() == DateTime.now().getYear()){
                    todayBtn.setVisibility(View.INVISIBLE);
                }else{
                    todayBtn.setVisibility(View.VISIBLE);
                }

                if (!isSwipe){
                    getData();

                    setUpCalenderHeight(dateTime);
                    setUpBtnVisible(dateTime);

                }else{

                    // Without a loaded reply there is no day list to search, so nothing happens.
                    if (curHabitBeans == null) return;

                    List<HabitCalendarBean> habitMonthDayList = curHabitBeans.getHabitMonthDayList();

                    if (habitMonthDayList != null && habitMonthDayList.size() > 0){
                        for (int i=0;i<habitMonthDayList.size();i++){
                            // Days are compared as yyyy-MM-dd strings. Joda's LocalDate.toString
                            // produces that ISO form, which matches the pattern applied to each
                            // entry.
                            String curDayStr = curDateTime.toLocalDate().toString();
                            HabitCalendarBean habitCalendarBean = habitMonthDayList.get(i);
                            String dayStr = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(habitCalendarBean.getDay())).toString("yyyy-MM-dd");
                            if (curDayStr.equals(dayStr)){

                                HabitBean habitDetailBean = curHabitBeans.getHabit();

                                HabitBean.CurrentHabitRuleBean dayRule = habitCalendarBean.getDayRule();

                                // The day's rule and finish info are written onto the loaded
                                // habit, so finishHabit and the dialog act on that day rather than
                                // on the habit's current rule.
                                habitDetailBean.setDayRule(dayRule);
                                habitDetailBean.setDayFinishInfo(habitCalendarBean.getDayFinishInfo());

                                // With a daily goal on, the dialog collects photo, remark and
                                // amount, and its callback sends them. Without one, the day is
                                // toggled straight away.
                                if (dayRule != null && dayRule.isDayFinishGoalSwitch()) {

                                    HabitFinishDialog dialog = new HabitFinishDialog(context);
                                    dialog.setIHabitFinishDialogListener((imgUrl, remark, targetNum) -> finishHabit(true, habitDetailBean, imgUrl, remark, targetNum));
                                    dialog.show(habitDetailBean, curDateTime, "");

                                } else {
                                    finishHabit(false, habitDetailBean, null, null, null);
                                }

                                // Stops at the first matching day. A date not in the loaded list
                                // is ignored.
                                break;
                            }
                        }
                    }
                }
            }
        });

        todayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps back to the current month, moves the calendar there and reloads its data.
                curDateTime = DateTime.now();
                dateTv.setText(curDateTime.toString("yyyy/MM"));
                calendar.setDateTime(curDateTime);
                getData();
            }
        });


        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A missing or paused habit ignores remark taps. Otherwise, the remark's day and
                // text reopen the finish dialog for that day.
                if (curHabitBeans.getHabit() == null || curHabitBeans.getHabit().isSuspendState()){
                    return;
                }

                HabitDetailBean.FinishRemarkListBean item = (HabitDetailBean.FinishRemarkListBean) adapter.getItem(position);

                if (item != null){

                    DateTime dateTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(item.getDay()));
                    HabitBean habit = curHabitBeans.getHabit();

                    new HabitFinishDialog(context).show(habit, dateTime, item.getRemark());
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (moreDialog != null){
                    moreDialog.onShow(moreMenuList);
                }
            }
        });

        // The right button deletes the habit and closes the dialog; the left button only closes
        // it. The pause dialog below follows the same pattern with pauseHabit.
        deleteDialog.onSetListener(new LitPgNoticeListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onConfirmClick(Object o) {
            }

            @Override
            public void onLeftClick() {
                deleteDialog.onDismiss();
            }

            @Override
            public void onRightClick() {

                deleteHabit();

                deleteDialog.onDismiss();
            }
        });

        pauseDialog.onSetListener(new LitPgNoticeListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onConfirmClick(Object o) {
            }

            @Override
            public void onLeftClick() {
                pauseDialog.onDismiss();
            }

            @Override
            public void onRightClick() {

                pauseHabit();

                pauseDialog.onDismiss();
            }
        });

        // Switches the adapter between allRemarkDatas and remarkBeans and swaps the label and
        // arrow to match. resetView returns it to folded on every load.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                moreView.setSelected(!moreView.isSelected());

                if (moreView.isSelected()) {
                    myAdapter.setNewData(allRemarkDatas);
                    moreTv.setText(getResources().getString(R.string.application_search_fold));
                    moreTv.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.habit_icon_pull),null);

                } else {
                    myAdapter.setNewData(remarkBeans);
                    moreTv.setText(getResources().getString(R.string.habit_habitDetail_checkMore));
                    moreTv.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.habit_icon_dropdown),null);
                }

            }
        });
    }

    /**
     * The right arrow hides while the current month is shown, so paging stops there. The left
     * arrow hides on the calendar's start month and stays visible when getStartDateTime is null.
     */
    private void setUpBtnVisible(DateTime curDateTime){
        if (curDateTime.getYear() == DateTime.now().getYear() && curDateTime.getMonthOfYear() == DateTime.now().getMonthOfYear()){
            findViewById(R.id.btn_page_right).setVisibility(View.INVISIBLE);
        }else{
            findViewById(R.id.btn_page_right).setVisibility(View.VISIBLE);
        }

        if (calendar.getStartDateTime() != null && curDateTime.getYear() == calendar.getStartDateTime().getYear() && curDateTime.getMonthOfYear() == calendar.getStartDateTime().getMonthOfYear()){

            findViewById(R.id.btn_page_left).setVisibility(View.INVISIBLE);
        }else{
            findViewById(R.id.btn_page_left).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes the calendar to whole weeks: the library's month grid is split into rows of 7, and
     * each row is as tall as one cell is wide. For example, 42 days give 6 rows. With a width of
     * 1090 px and 10 dp equal to 30 px, (1090 - 30) / 7 is 151 in integer division, and times 6
     * gives 906 px.
     */
    private void setUpCalenderHeight(DateTime dateTime){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) calendar.getLayoutParams();

        List<DateTime> restdays = Utils.getMonthCalendarByType(dateTime,Attrs.firstDayOfWeek).dateTimeList;

        int row = restdays.size()/7;

        layoutParams.height = (calendar.getWidth() - DpPxConvertUtil.dip2px(context,10))/7*row;

        calendar.setLayoutParams(layoutParams);
    }

    private void pauseHabit(){

        updateStatus("suspend");

    }

    /**
     * This no-argument overload changes the habit status to "complete". The five-argument
     * finishHabit above toggles a single day's clock-in instead.
     */
    private void finishHabit(){

        updateStatus("complete");

    }

    /**
     * Posts the new status for habitId. On success it reloads, posts the refresh string and syncs;
     * because that post also reaches eventBusCallBack, this screen fetches the detail twice. On
     * failure the message is shown as a toast and nothing else changes.
     */
    private void updateStatus(String status){
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", habitId);
        paramMap.put("status", status);

        HttpUtils.createRetrofit(context, HabitAPIService.API.class).updateStatus(GsonUtils.createJsonRequestBody(paramMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult listBaseResult) {
                        if (listBaseResult!= null && listBaseResult.isSuccessful()) {
                            getData();
                            EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                            SyncHelperUtils.syncHabit();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * Restoring sends "running", which resetView then treats as the default status, with pause on
     * offer again.
     */
    private void restoreHabit(){

        updateStatus("running");

    }

    /**
     * On success it notifies other listeners, syncs, asks the schedule and habit widgets (looked
     * up by ARouter path) to refresh, then closes this screen. On failure only a toast is shown.
     */
    private void deleteHabit(){
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", habitId);

        HttpUtils.createRetrofit(context, HabitAPIService.API.class).deleteHabit(GsonUtils.createJsonRequestBody(paramMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult listBaseResult) {
                        if (listBaseResult!= null && listBaseResult.isSuccessful()) {
                            EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                            SyncHelperUtils.syncHabit();
                            AppwidgetRefreshImpl appwidgetScheduleImplementor = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation();
                            AppwidgetRefreshImpl appwidgetHabitImplementor = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/habit").navigation();
                            appwidgetHabitImplementor.refresh();
                            appwidgetScheduleImplementor.refresh();
                            finish();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * Pads the month for the request date: 3 gives "03" and 12 gives "12". Any value of 9 or less
     * gets a leading "0".
     */
    public String getFormatNumber(int number){
        if (number > 9){
            return String.valueOf(number);
        }else{
            return "0"+number;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering refresh strings once the screen is gone.
        super.onDestroy();

        EventBus.getDefault().unregister(HabitDetailActivity.this);
    }

    /**
     * Every String posted on the default bus arrives here. Only "EVENT_KEY_HABIT_REFRESH" triggers
     * a reload; all other strings are ignored.
     */
    @Subscribe
    public void eventBusCallBack(String eventMessage){
        if ("EVENT_KEY_HABIT_REFRESH".equals(eventMessage)){
            getData();
        }
    }


}
