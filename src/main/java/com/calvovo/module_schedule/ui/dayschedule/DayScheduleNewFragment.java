/*
 * Shows a month calendar above a scrolling day-by-day schedule list and keeps the two in step
 * while supporting drag-to-delete, status toggling and batch selection. Loading starts in
 * getScheduleByDateTime, which queries one month at a time off the main thread and collects rows
 * in tempMultiItemEntities until DEFAULT_MIN_ITEM rows exist or a date bound is reached;
 * addData2Adapter then shows them and attaches the scroll listener. That listener moves the
 * calendar to the top visible day and asks the presenter for more days at either end, and the
 * presenter answers through loadDayScheduleDataSuccess, which replaces, prepends or appends rows
 * depending on isFirst and the type string. EventBus events and most UI actions end in
 * refreshData, which resets dateTime, cacheDateTime and isFirst and restarts the chain, while edit
 * mode keeps a capped selection list and broadcasts its state.
 */
package com.calvovo.module_schedule.ui.dayschedule;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.OperateJsonCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.impl.AddViewController;
import com.calvovo.lib_qccommon.impl.AppletsMainInterface;
import com.calvovo.lib_qccommon.impl.RecordAddClickController;
import com.calvovo.lib_qccommon.impl.RecordEditStateController;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.utils.AddPreViewPopupManager;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.SouceSubscriber;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.HomeItemTouchDragV2;
import com.calvovo.lib_qccommon.widget.dialog.RepeatTaskDeleteWarningDialog;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.mvp.BaseMvpFragment;
import com.calvovo.library.utils.ClickUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_record.impl.IBatchEditSelectCallback;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.dayschedule.MultiDaySchedule;
import com.calvovo.module_schedule.ui.main.IPullDownListener;
import com.calvovo.module_schedule.ui.main.RecordMainFragment;
import com.calvovo.module_schedule.utils.CheckScheduleModelImpl;
import com.calvovo.module_schedule.utils.DataSourceUtils;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.filter.bean.ValueData;
import com.calvovo.ui.dialog.listener.OnOperationBtnClickListener;
import com.calvovo.ui.pickerdialog.weekly.DatePickerBean;
import com.calvovo.ui.view.QcCalenderHeaderTextSizeView;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.adapter.MonthAdapter;
import com.necer.ncalendar.calendar.MonthCalendar;
import com.necer.ncalendar.utils.Attrs;
import com.necer.ncalendar.utils.Utils;
import com.necer.ncalendar.view.CalendarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 每日日程页面
 */
public class DayScheduleNewFragment extends BaseMvpFragment<DaySchedulePresenter> implements IPullDownListener,
        DayScheduleContract.IDayScheduleView,
        RecordAddClickController, RecordEditStateController, IBatchEditSelectCallback {

    //每次加载至少需要的条目数
    private static final int DEFAULT_MIN_ITEM = 15;
    /**
     * Upper bound on how many schedules can be selected in edit mode; the item click handler and
     * onSelectAll both check it and show a toast when it would be passed.
     */
    private static int MAX_SELECT_ALL_COUNT = 200;
    /**
     * Request code passed when navigating to the add-schedule screen in onRecordClick;
     * onActivityResult matches it before showing the preview popup for the returned entity.
     */
    private static final int REQUEST_CODE_ADDSCHEDULE = 5;
    private ImageView todayBtn, rightToday;
    private RecyclerView homeRecycler;
    //日期与列表位置的对应关系
    private LinkedHashMap<Long, Integer> positionMap = new LinkedHashMap<>();
    /**
     * Holds date header rows, schedule rows and possibly one trailing footer row, in date order.
     */
    private DayScheduleNewAdapterV2 dayScheduleAdapter;
    private RepeatTaskDeleteWarningDialog repeatDeleteDialog;
    /**
     * isFirst is true when the next presenter result must replace the adapter data and false when
     * it is merged at one end; isAdd asks the next full load to scroll to addScheduleBean;
     * isClickToday makes the scroll listener skip exactly one callback after a programmatic jump.
     */
    private boolean isFirst = true, isAdd, isClickToday;
    private IDialogObjectApi filterDialog;
    /**
     * Last schedule row the user tapped; changeStatus passes it to ScheduleUtils.signSchedule and
     * the impl callback gets it back.
     */
    private ScheduleModel nowBean;
    private LinearLayout emptyLinear;
    private TextView empty_notice;
    /**
     * Day strings that get a dot on the calendar; setMonthCalendarPoint only adds, deleteSchedules
     * removes a day when its last row goes, and findLatestPosition looks up "yyyy-MM-dd" strings
     * in it.
     */
    private List<String> pointList = new ArrayList<>();
    /**
     * Adapter position of the row whose status toggle is pending; impl.refresh acts only when it
     * is above 0.
     */
    private int selectPosition = -1;
    //点击日历修改日期的时候
    private DateTime dateTime,cacheDateTime;

    /**
     * Overlay parent that both drag helpers draw the dragged row into.
     */
    private DragParentFrameLayout gridWeekFrameLayout;
    private ScheduleScrollListener mScheduleScrollListener;
    private RelativeLayout rlContent;
    private DayScheduleMonthCalender monthCalendar;
    private FrameLayout flFragmentContent;
    private HomeItemTouchDragV2<ScheduleModel> weekItemTouch;
    /**
     * Two drag helpers: weekItemTouch drags whole top-level rows and childItemTouch drags entries
     * from a row's nested list.
     */
    private HomeItemTouchDragV2<ScheduleEntity> childItemTouch;
    private TextView tvScheduleTitle;
    private String trackerFrom;
    private LinearLayout recycleViewTitleLinear;
    protected SmartRefreshLayout refreshLayout;

    /**
     * Cleared while a drag is in progress so the list cannot scroll under the finger; the layout
     * manager built in setUpData reads it on every scroll check.
     */
    private boolean canRecyclerScroll = true;
    /**
     * Forward loading stops at this bound, the last second of the year after the current one; it
     * matches the calendar's upper limit set in setUpData.
     */
    private DateTime lastDateTime = new DateTime(Calendar.getInstance().get(Calendar.YEAR)+ 1,12,31,23,59,59);
    /**
     * Backward loading stops once a month window starts before this point, one year before the
     * fragment was created.
     */
    private DateTime earlyDateTime = DateTime.now().minusYears(1);
    //数据的源的处理
    private List<MultiItemEntity> tempMultiItemEntities = new ArrayList<>(0);
    private LinearLayoutManager linearLayoutManager;
    private QcCalenderHeaderTextSizeView month_header;

    private ImageView leftMonthIv,rightMonthIv;
    private TextView monthTitleTv;
    /**
     * addScheduleBean comes from a refresh event and tells loadDayScheduleDataSuccess where to
     * scroll; addScheduleDateTime is the last day reported by the calendar and becomes the default
     * day in onRecordClick.
     */
    private DateScheduleEntity addScheduleBean;
    private DateTime addScheduleDateTime;

    /**
     * Batch edit mode: child clicks and long-press drags are ignored, and a row tap toggles
     * selection instead of opening the schedule.
     */
    private boolean isEdit = false;

    /**
     * Selected entities, matched by isContains on fromId and type rather than by object identity,
     * so selections survive reloads that build new model objects.
     */
    private List<ScheduleEntity> cacheSelectSchedules = new ArrayList<>();
    /**
     * While true, every model loaded later is also marked selected and added to
     * cacheSelectSchedules, so paging in more days keeps "select all" in effect.
     */
    private boolean isSelectAll = false;

    /**
     * Receives the result of ScheduleUtils.signSchedule started in changeStatus; the loading
     * dialog is hidden whatever the code.
     */
    private CheckScheduleModelImpl impl = new CheckScheduleModelImpl() {

        @Override
        public void refresh(int code, ScheduleModel model) {
            // Only code 1 with a model and a pending position above 0 updates the list; types 3001
            // and 2001 trigger a full reload, every other type is patched in place by
            // presenter.changeSign.
            if (code == 1 && model != null && selectPosition > 0) {
                //操作成功
                if (model.getDefaultEntity().getType() != 3001 && model.getDefaultEntity().getType() != 2001) {
                    presenter.changeSign(dayScheduleAdapter,model);
                } else {
                    refreshData();
                }
                //发送刷新日程的消息
                EventBus.getDefault().post("refresh_schedule");
            }
            hideLoadingDialog();
        }
    };

    @Override
    public DaySchedulePresenter initPresenter() {
        return new DaySchedulePresenter(this);
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_day_schedule;
    }

    @Override
    protected void setUpView(View rootView) {
        rootView.findViewById(R.id.base_titleBar).setVisibility(View.GONE);
        todayBtn = rootView.findViewById(R.id.today_btn);
        homeRecycler = rootView.findViewById(R.id.home_recycler);
        emptyLinear = rootView.findViewById(R.id.empty_linear);
        empty_notice = rootView.findViewById(R.id.empty_notice);
        gridWeekFrameLayout = rootView.findViewById(R.id.fl_grid_parent);
        flFragmentContent = rootView.findViewById(R.id.fl_fragment_content);
        rlContent = rootView.findViewById(R.id.rl_content);
        monthCalendar = rootView.findViewById(R.id.month_calendar);
        tvScheduleTitle = rootView.findViewById(R.id.tv_schedule_title);
        rightToday = rootView.findViewById(R.id.right_button_today);
        recycleViewTitleLinear = rootView.findViewById(R.id.recycleView_title_linear);
        month_header = rootView.findViewById(R.id.month_header);
        // The header row text size is fixed at 13 here, before the skin ratio is read below.
        month_header.setUpHeaderTextText();
        month_header.setUpHeaderTextSize(13);
        leftMonthIv = rootView.findViewById(R.id.month_left_iv);
        rightMonthIv = rootView.findViewById(R.id.month_right_iv);
        monthTitleTv = rootView.findViewById(R.id.month_title_tv);
        empty_notice.setText(R.string.android_noScheduleYet);
        // The calendar height is 210 dp scaled by the skin's text ratio; if dip2px returns 420 px
        // and the ratio is 1.2, the height becomes 504 px, and the same value goes into Attrs so
        // the calendar library draws with the height set on the view.
        float dynamicRatio = SkinPreference.getInstance().getDynamicTextRatio("");
        Attrs.textSizeRate = dynamicRatio;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) monthCalendar.getLayoutParams();
        layoutParams.height = (int) (DpPxConvertUtil.dip2px(context, 210.0F) * dynamicRatio);
        monthCalendar.setLayoutParams(layoutParams);
        Attrs.dayViewmonthCalendarHeight = (int) (DpPxConvertUtil.dip2px(context, 210.0F) * dynamicRatio);
        refreshLayout = rootView.findViewById(R.id.layout_refresh);
        // The pull gesture is switched off here, although setListenner still attaches a refresh
        // listener and each forward month query calls finishRefresh.
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * setUpView()方法执行后执行
     * 为View绑定数据
     * 该方法中不能进行耗时操作
     */
    @Override
    protected void setUpData(Bundle savedInstanceState) {
        if (getArguments() != null){
            // Tracker value is forwarded to the add-schedule screen in onRecordClick.
            trackerFrom = getArguments().getString("Tracker");
        }
        dateTime = DateTime.now();
        mTitle.setText(String.format("%d年%d月", dateTime.getYear(), dateTime.getMonthOfYear()));
        weekItemTouch = new HomeItemTouchDragV2<>();
        childItemTouch = new HomeItemTouchDragV2<>();
        EventBus.getDefault().register(this);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.bg_seach_schedule);
        rightToday.setImageResource(R.drawable.selector_icon_today);
        // The calendar's end year is the year after the current one, the same year lastDateTime
        // uses, so the calendar cannot page past where forward loading stops.
        int endYear = new DateTime().plusYears(1).getYear();
        monthCalendar.setDateInterval("2000-01-01", endYear + "-12-31");
        // Starts empty; rows arrive through setNewData in addData2Adapter or
        // loadDayScheduleDataSuccess.
        dayScheduleAdapter = new DayScheduleNewAdapterV2(null,null);
        // Vertical scrolling is allowed only while canRecyclerScroll is true, which lets the drag
        // listeners freeze the list.
        linearLayoutManager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return canRecyclerScroll && super.canScrollVertically();
            }
        };
        homeRecycler.setLayoutManager(linearLayoutManager);
        dayScheduleAdapter.bindToRecyclerView(homeRecycler);
        // Created here but attached only in addData2Adapter, so scroll-driven paging begins after
        // the first load chain has finished.
        mScheduleScrollListener = new ScheduleScrollListener(this);

        // Month is zero-padded, so month 3 is shown as "/03" after the year.
        monthTitleTv.setText(String.format("%d/%02d", dateTime.getYear(), dateTime.getMonthOfYear()));

        // 全量日程，设为true
        UserInfoPref.getInstance().putScheduleModuleShow(true, "1");
        // Posts a plain string event; this class's own String subscriber does not react to this
        // key.
        EventBus.getDefault().post("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET");

        // Posted to the calendar's message queue so setDateTime runs after the current setup pass
        // rather than during it.
        monthCalendar.post(new Runnable() {
            @Override
            public void run() {
                monthCalendar.setDateTime(dateTime);
            }
        });
        // Starts the first load chain forward from the current month, recording the start day in
        // cacheDateTime.
        getScheduleByDateTime(cacheDateTime = dateTime,true);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setListenner() {
        // Moves to the nearest dotted day on or after today in the loaded rows, falling back to
        // the latest earlier dotted day or today, and rebuilds the list from there.
        todayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTime = findLatestPosition();
                isClickToday = true;
                monthCalendar.setDateTime(dateTime);
                cacheDateTime = dateTime;
                tempMultiItemEntities.clear();
                getScheduleByDateTime(cacheDateTime, true);
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // If today's header row is already in the adapter the list just scrolls to it; otherwise
        // the staging list is cleared and a new chain starts from today. isClickToday makes the
        // scroll listener ignore the scroll this causes.
        rightToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTime = new DateTime().withTimeAtStartOfDay();
                isClickToday = true;
                monthCalendar.setDateTime(dateTime);
                int todayPosition = findTodayPosition();
                if (todayPosition >= 0) {
                    homeRecycler.stopScroll();
                    linearLayoutManager.scrollToPositionWithOffset(todayPosition,0);
                    // The sticky title is set directly because the scroll listener skips this
                    // callback.
                    DayScheduleNewAdapter.setUpTime(dateTime.getMillis(),tvScheduleTitle);
                }else {
                    cacheDateTime = dateTime;
                    tempMultiItemEntities.clear();
                    getScheduleByDateTime(cacheDateTime, true);
                }

            }
        });

        monthCalendar.setOnMonthCalendarChangedListener(new MonthCalendar.OnMonthCalendarChangedListener() {

            @Override
            public void onMonthCalendarChanged(DateTime current, boolean isScrolled, boolean isUserChange) {
                // Remembered as the default day for a new schedule in onRecordClick.
                addScheduleDateTime = current;
                mTitle.setText(String.format("%d年%d月", current.getYear(), current.getMonthOfYear()));
                monthTitleTv.setText(String.format("%d/%02d", current.getYear(), current.getMonthOfYear()));
                DateTime today = new DateTime().withTimeAtStartOfDay();
                // todayBtn is hidden anywhere inside today's month, while rightToday is hidden
                // only when today itself is selected.
                if (today.getYear() == current.getYear() &&
                        today.getMonthOfYear() == current.getMonthOfYear()) {
                    todayBtn.setVisibility(View.GONE);
                } else {
                    todayBtn.setVisibility(View.VISIBLE);
                }
                if (Utils.isDatetimeToday(current.withTimeAtStartOfDay())) {
                    rightToday.setVisibility(View.GONE);
                } else {
                    rightToday.setVisibility(View.VISIBLE);
                }
                // A scrolled change only scrolls the list to that day if its header is already
                // loaded and never reloads; a non-scrolled change reloads only when isUserChange
                // is true.
                if (isScrolled){
                    if (positionMap != null && positionMap.containsKey(current.withTimeAtStartOfDay().getMillis())) {
                        linearLayoutManager.scrollToPositionWithOffset(positionMap.get(current.withTimeAtStartOfDay().getMillis()),0);
                        DayScheduleNewAdapter.setUpTime(current,tvScheduleTitle);
                    }
                } else {
                    if (isUserChange) {
                        //当前月则定位到今天，否则定位到该月1号
                        DateTime dateTime;
                        // Choosing a day in the current month restarts loading from now; choosing
                        // a day in any other month restarts from the first of that month at
                        // midnight.
                        if (Utils.isEqualsMonth(current, new DateTime())) {
                            dateTime = new DateTime();
                        } else {
                            dateTime = new DateTime(current.getYear(), current.getMonthOfYear(), 1, 0, 0);
                        }

                        // Calendar colors are re-applied for the current skin before the reload.
                        presenter.initCalender(context,SkinDynamicUtil.isWhiteSkin(context,getAppId()));

                        tempMultiItemEntities.clear();
                        // The local dateTime shadows the field, so the outer field is named
                        // explicitly to store both the focus day and the chain start.
                        cacheDateTime = DayScheduleNewFragment.this.dateTime = dateTime;
                        getScheduleByDateTime(cacheDateTime, true);
                    }
                }
            }
        });
        // Only the status view reacts: system entities go to ScheduleUtils.jumpBySpecialtype,
        // others are toggled through changeStatus, whose result arrives in impl.
        dayScheduleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (isEdit){
                    return;
                }
                MultiItemEntity item = dayScheduleAdapter.getItem(position);
                if (!(item instanceof ScheduleModel)){
                    return;
                }
                nowBean = (ScheduleModel) item;
                //item的点击事件
                if (view.getId() == R.id.schedule_status) {
                    if (nowBean.getDefaultEntity().isSystem()) {
                        ScheduleUtils.jumpBySpecialtype(context, nowBean.getDefaultEntity());
                    } else {
                        //改变状态(打开或者关闭)
                        changeStatus(position);
                    }
                }
            }
        });
        dayScheduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores stale positions past the data end; date headers and the footer fail the
                // ScheduleModel check below and are ignored too.
                if (null == dayScheduleAdapter.getData() || dayScheduleAdapter.getData().size() <= position){
                    return;
                }

                MultiItemEntity item = dayScheduleAdapter.getItem(position);
                if (!(item instanceof ScheduleModel)){
                    return;
                }

                if (isEdit){
                    ScheduleModel temp = (ScheduleModel) item;
                    // A selected entity is removed and the parent's select-all state is cleared;
                    // an unselected one is added unless the cap is reached.
                    int index = isContains(cacheSelectSchedules,temp.getDefaultEntity());
                    if (index != -1){
                        cacheSelectSchedules.remove(index);
                        if (getParentFragment() instanceof RecordMainFragment) {
                            ((RecordMainFragment) getParentFragment()).setSelectAll(false);
                        }
                    }else {

                        // At the cap the row's isSelect is forced back to false and the whole list
                        // is redrawn before the toast returns control.
                        if (cacheSelectSchedules.size() >= MAX_SELECT_ALL_COUNT) {
                            ToastUtils.show(getString(R.string.android_maximumOperation200));
                            ((ScheduleModel) dayScheduleAdapter.getData().get(position)).isSelect = false;
                            dayScheduleAdapter.notifyDataSetChanged();
                            return;
                        }
                        cacheSelectSchedules.add(temp.getDefaultEntity());
                    }

                    // Publishes the new selection state and count to the host over EventBus.
                    notifySelect();

                    return;
                }

                nowBean = (ScheduleModel) item;
                ScheduleEntity scheduleEntity = nowBean.getDefaultEntity();
                JumpUtils.scheduleJump(context, scheduleEntity, "");
            }
        });
        // A positionType of 0 drags the whole top-level row; any other value drags a nested
        // ScheduleEntity out of parentRecycler. Both paths refuse in edit mode and freeze list
        // scrolling until a drag listener clears the flag.
        dayScheduleAdapter.setOnLongClickListener(new DayScheduleNewAdapterV2.OnAdapterItemClickListener() {
            @Override
            public boolean onLongClick(RecyclerView.ViewHolder topViewHolder, RecyclerView parentRecycler, Object data, int positionType) {
                if (positionType == 0) {
                    if (isEdit){
                        return false;
                    }

                    MultiItemEntity item = dayScheduleAdapter.getItem(topViewHolder.getAdapterPosition());
                    if (!(item instanceof ScheduleModel)){
                        return false;
                    }
                    ScheduleModel todoUnitData = (ScheduleModel) item;
                    ScheduleUtils.vibrate(context, 80);
                    //开启拖拽
                    canRecyclerScroll = false;
                    View mReceiverView = null;
                    // The drop target is the host activity's add view when it implements
                    // AddViewController, otherwise null.
                    if (getContext() instanceof AddViewController) {
                        mReceiverView = ((AddViewController) getContext()).getAddView();
                    }
                    // The row's nested list is collapsed and its chevron reset first, and the drag
                    // itself is posted 100 ms later on the list.
                    topViewHolder.itemView.findViewById(R.id.mRecyclerView).setVisibility(View.GONE);
                    ((ImageView) topViewHolder.itemView.findViewById(R.id.iv_expand)).setImageResource(R.drawable.icon_list_chevron_down_common);
                    View finalMReceiverView = mReceiverView;
                    homeRecycler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            weekItemTouch.startDrag(topViewHolder, gridWeekFrameLayout, finalMReceiverView, homeRecycler, todoUnitData, homeRecycler, getContext(), 0);
                        }
                    }, 100);
                    return true;
                } else {
                    if (isEdit){
                        return false;
                    }
                    if (data instanceof ScheduleEntity) {
                        ScheduleEntity todoUnitData = (ScheduleEntity) data;
                        ScheduleUtils.vibrate(context, 80);
                        canRecyclerScroll = false;
                        View mReceiverView = null;
                        if (getContext() instanceof AddViewController) {
                            mReceiverView = ((AddViewController) getContext()).getAddView();
                        }
                        //开启拖拽
                        childItemTouch.startDrag(topViewHolder, gridWeekFrameLayout, mReceiverView, parentRecycler, todoUnitData, parentRecycler, getContext(), 0);
                        return true;
                    }
                }
                return false;
            }

            // A finishstate of 1 is unchecked, anything else is checked; success reloads the whole
            // list, failure only hides the loading dialog.
            @Override
            public void onChildStatusClick(ScheduleEntity scheduleEntity, int groupPosition, int childPosition) {
                showLoading();
                if (scheduleEntity.getFinishstate() == 1) {
                    scheduleEntity.getOperate().unCheckSchedule(new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity scheduleEntity) {
                            hideLoadingDialog();
                            refreshData();
                        }

                        @Override
                        public void onFail(String fail) {
                            hideLoadingDialog();
                        }
                    });
                } else {
                    scheduleEntity.getOperate().checkSchedule(new OperateCallBack() {
                        @Override
                        public void onSuccess(ScheduleEntity scheduleEntity) {
                            hideLoadingDialog();
                            refreshData();
                        }

                        @Override
                        public void onFail(String fail) {
                            hideLoadingDialog();
                        }
                    });
                }
            }

            @Override
            public void onChildItemClick(ScheduleEntity scheduleEntity, int groupPosition, int childPosition) {
                JumpUtils.scheduleJump(context, scheduleEntity, "");
            }
        });
        // Child drags end by re-enabling list scrolling; deleting a child edits its parent rather
        // than deleting an entity directly.
        childItemTouch.setOnItemMoveListener(new HomeItemTouchDragV2.OnItemMoveListener<ScheduleEntity>() {

            @Override
            public void onMoveEnd(int position, int fromPosition, ScheduleEntity scheduleEntity, int type) {

                canRecyclerScroll = true;
            }

            @Override
            public void onDelete(int parentPosition, int childPosition, ScheduleEntity scheduleEntity) {
                canRecyclerScroll = true;
                showLoading();
                for (int i = 0; dayScheduleAdapter != null && i < dayScheduleAdapter.getData().size(); i++) {
                    if (dayScheduleAdapter.getData().get(i) instanceof ScheduleModel) {
                        ScheduleEntity parentEntity = ((ScheduleModel) dayScheduleAdapter.getData().get(i)).getDefaultEntity();
                        ArrayList<ScheduleEntity> sonlist = parentEntity.getSonlist();
                        if (sonlist != null && sonlist.size() > 0) {
                            for (ScheduleEntity childEntity : sonlist) {
                                if (childEntity.getFromId().equals(scheduleEntity.getFromId())) {
                                    sonlist.remove(childEntity);
                                    parentEntity.getOperate().updateSchedule(new OperateCallBack() {
                                        @Override
                                        public void onSuccess(ScheduleEntity scheduleEntity) {
                                            hideLoadingDialog();
                                            refreshData();
                                        }

                                        @Override
                                        public void onFail(String fail) {
                                            hideLoadingDialog();
                                        }
                                    });
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public boolean onMovePre(int parentPosition, int childPosition, ScheduleEntity scheduleEntity) {
                // Scrolling is frozen as soon as a child drag is about to start.
                canRecyclerScroll = false;
                return false;
            }
        });
        weekItemTouch.setOnItemMoveListener(new HomeItemTouchDragV2.OnItemMoveListener<ScheduleModel>() {
            @Override
            public void onMoveEnd(int position, int fromPosition, ScheduleModel todoUnitData, int type) {
                canRecyclerScroll = true;
            }

            @Override
            public void onDelete(int position, int fromPosition, ScheduleModel mDragSchedule) {
                canRecyclerScroll = true;
                if (mDragSchedule.getDefaultEntity().getType() == 2){
                    RepeatTaskDeleteWarningDialog deleteDialog = new RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder(context)
                            .setMenuItemOnClickListener(new RepeatTaskDeleteWarningDialog.MenuItemOnClickListener() {
                                @Override
                                public void onDeleteCurrent() {
                                    //只删当前 todo
                                    deleteSchedules(mDragSchedule,position);
                                }

                                @Override
                                public void onDeleteToadyAfter() {
                                    //删除包括这个任务在内的之后的任务
                                    ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(mDragSchedule.getFromId()), new RepeatCallBack() {
                                        @Override
                                        public void onSuccess(RepeatEntity repeatEntity) {
                                            if (repeatEntity != null){
                                                ScheduleHelperUtils.deleteAfterRepeat(repeatEntity, new OperateCallBack(){
                                                    @Override
                                                    public void onSuccess(ScheduleEntity scheduleEntity) {
                                                        refreshData();
                                                        EventBus.getDefault().post("refresh_schedule");
                                                        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                                                    }

                                                    @Override
                                                    public void onFail(String fail) {
                                                        ToastUtils.show(context.getString(R.string.schedule_delete_fail));
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onFail(String fail) {
                                            ToastUtils.show(context.getString(R.string.schedule_delete_fail));
                                        }
                                    });

                                }

                                @Override
                                public void onDeleteAll() {
                                    //删除所有重复任务
                                    deleteAllSchedule(mDragSchedule,position);
                                }

                                @Override
                                public void onCancel() {
                                }
                            }).createDialog();
                    deleteDialog.show();
                    // The dialog text is applied after show, once the dialog has been created and
                    // displayed.
                    deleteDialog.setDeleteDialogText();
                }else {
                    deleteSchedules(mDragSchedule,position);
                }
            }

            @Override
            public boolean onMovePre(int position, int fromPosition, ScheduleModel todoUnitData) {
                //停止该层的滚动
                canRecyclerScroll = false;
                return false;
            }
        });
        // Tapping either month title opens the year-month picker, whose confirm path ends in
        // setTime.
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMonthDialog();
            }
        });

        // The arrows shift dateTime by one month and move the calendar; whether the list reloads
        // depends on the flags the calendar then passes to its change listener.
        leftMonthIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dateTime != null){
                    dateTime = dateTime.plusMonths(-1);
                    monthCalendar.setDateTime(dateTime);
                }
            }
        });
        rightMonthIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dateTime != null){
                    dateTime = dateTime.plusMonths(1);
                    monthCalendar.setDateTime(dateTime);
                }
            }
        });
        monthTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMonthDialog();
            }
        });
        // Reloads from dateTime whenever the refresh listener fires.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });
    }

    /**
     * Deletes every entity sharing the parsed fromId; on success the adapter is emptied and
     * loading restarts from now with isFirst set, then other screens are notified.
     */
    private void deleteAllSchedule(ScheduleModel mDragSchedule, int position) {
        showLoadingDialog();
        ScheduleHelperUtils.deleteAllSchedule(StringUtils.parseLong(mDragSchedule.getFromId()), new OperateJsonCallBack() {
            @Override
            public void onSuccess(String scheduleEntity) {
                hideLoadingDialog();
                isFirst = true;
                dayScheduleAdapter.setNewData(new ArrayList<>(0));
                cacheDateTime = dateTime = new DateTime();
                tempMultiItemEntities.clear();
                getScheduleByDateTime(cacheDateTime,true);
                EventBus.getDefault().post("refresh_schedule");
                EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
            }

            @Override
            public void onFail(String fail) {
                hideLoadingDialog();
                ToastUtils.show(context.getString(R.string.schedule_delete_fail));
            }
        });
    }

    //更新界面
    @Override
    public void loadDayScheduleDataSuccess(ArrayList<MultiDaySchedule> lists, String type, DateTime dateTime) {
        if (lists == null || lists.size() == 0){
            isFirst ^= true;
            if (dayScheduleAdapter.getData().size() <= 0){
                emptyViewVisibility(true);
                monthCalendar.setPointList(new ArrayList<>(0));
            }else {
                emptyViewVisibility(false);
                dayScheduleAdapter.addScheduleFooter();
            }
            return;
        }
        emptyViewVisibility(false);

        // Sorted before flattening so header and schedule rows come out in day order.
        lists = presenter.sortDaySchedule(lists);
        List<MultiItemEntity> scheduleList = presenter.getScheduleList(lists);

        if (isFirst){
            // The sticky title shows the first header's day only when the first flattened row is a
            // header.
            if (null != scheduleList && scheduleList.size() > 0 && scheduleList.get(0) instanceof DayScheduleTime){
                tvScheduleTitle.setVisibility(View.VISIBLE);
                DayScheduleNewAdapter.setUpTime(((DayScheduleTime) scheduleList.get(0)).getTime(), tvScheduleTitle);
            }
            // Rows rebuilt by the presenter lose their selection, so it is restored from
            // cacheSelectSchedules, and under select-all new models are selected and cached as
            // well.
            for (MultiItemEntity temp:scheduleList){
                if (temp instanceof  ScheduleModel) {
                    ScheduleModel model = (ScheduleModel) temp;
                    if (isContains(cacheSelectSchedules, model.getDefaultEntity()) != -1) {
                        model.isSelect = true;
                    }else if (isSelectAll){
                        model.isSelect = true;
                        cacheSelectSchedules.add(model.getDefaultEntity());
                    }
                }
            }

            dayScheduleAdapter.setNewData(scheduleList);
            if (isSelectAll) notifySelect();
        }else {

            for (MultiItemEntity temp:scheduleList){
                if (temp instanceof  ScheduleModel) {
                    ScheduleModel model = (ScheduleModel) temp;
                    if (isContains(cacheSelectSchedules, model.getDefaultEntity()) != -1) {
                        model.isSelect = true;
                    }else if (isSelectAll){
                        model.isSelect = true;
                        cacheSelectSchedules.add(model.getDefaultEntity());
                    }
                }
            }
            if ("2".equals(type)){
                dayScheduleAdapter.addData(0,scheduleList);
            }else if ("1".equals(type)){
                // Appended rows go before an existing footer; with ten rows including a footer
                // they are inserted at index 9.
                dayScheduleAdapter.addData(dayScheduleAdapter.hasAddFooter() ? dayScheduleAdapter.getData().size()-1 : dayScheduleAdapter.getData().size(), scheduleList);
            }
            if (isSelectAll) notifySelect();
        }

        // Calendar dots are added for the new days and the date-to-position map is rebuilt from
        // the full adapter list.
        setMonthCalendarPoint(lists);

        positionMap = presenter.setPositionMapData(dayScheduleAdapter.getData());

        // After a replace with a pending add, the presenter scrolls to the new schedule and
        // isFirst is left true; a plain replace sets it false, and any merge sets it back to true.
        if (isFirst){
            if (isAdd){
                presenter.jumptoAddDay(linearLayoutManager,dayScheduleAdapter.getData(),addScheduleBean,homeRecycler,mUiHandler);
                isAdd = false;
                return ;
            }
            isFirst = false;
        }else {
            isFirst = true;
        }
    }
    /**
     * On success the deleted row is removed, and its date header too when the row was the only one
     * under that header, i.e. the row above is a header and the row below is absent, another
     * header or the footer. With [header A, item, header B], deleting index 1 removes indexes 1
     * and 0 and clears A's dot.
     */
    private void deleteSchedules(ScheduleModel mDragSchedule, int position) {
        if (mDragSchedule != null){
            showLoadingDialog();
            ScheduleHelperUtils.deleteSchedules(mDragSchedule.getList(), new OperateJsonCallBack() {
                @Override
                public void onSuccess(String scheduleEntity) {
                    hideLoadingDialog();

                    MultiItemEntity topEntity = dayScheduleAdapter.getData().get(position - 1);
                    MultiItemEntity nextEntity = null;
                    if (position + 1 < dayScheduleAdapter.getData().size()) {
                        nextEntity = dayScheduleAdapter.getData().get(position + 1);
                    }
                    if (topEntity instanceof DayScheduleTime &&
                            (nextEntity == null ||
                                    nextEntity instanceof DayScheduleTime
                                    ||
                                    nextEntity instanceof DayScheduleFooter)) {
                        dayScheduleAdapter.remove(position);
                        dayScheduleAdapter.remove(position - 1);
                        dayScheduleAdapter.notifyItemRangeChanged(position - 1, 2);

                        //说明item需要全删掉
                        if (dayScheduleAdapter.getData().size() == 0 || dayScheduleAdapter.getData().size() == 1 && dayScheduleAdapter.getData().get(0) instanceof DayScheduleFooter) {
                            tvScheduleTitle.setVisibility(View.GONE);
                        }
                        DayScheduleTime dayScheduleTime = (DayScheduleTime) topEntity;
                        // The dot key is formatted as "yyyy-MM-dd", the same format
                        // findLatestPosition uses to look up pointList.
                        String upTime = new DateTime(dayScheduleTime.getTime()).toString("yyyy-MM-dd");
                        if (pointList != null && pointList.contains(upTime)) {
                            pointList.remove(upTime);
                            monthCalendar.setPointList(pointList);
                        }
                    } else {
                        dayScheduleAdapter.remove(position);
                    }

                    //只剩底部时显示空布局
                    if (dayScheduleAdapter.getData().size() == 1 && dayScheduleAdapter.getData().get(0) instanceof DayScheduleFooter){
                        dayScheduleAdapter.remove(0);
                        emptyViewVisibility(true);
                    }

                    EventBus.getDefault().post("refresh_schedule");
                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                }

                @Override
                public void onFail(String fail) {
                    hideLoadingDialog();
                    ToastUtils.show(context.getString(R.string.schedule_delete_fail));
                }
            });
        }
    }

    //接收日程刷新相关的事件
    @Subscribe
    public void refresh(EventActionBean eventBean) {
        if (eventBean != null) {
            if ("refresh_schedule".equals(eventBean.getAction_key())
                    || "refresh_schedule_with_extra".equals(eventBean.getAction_key())
                    || "event_key_first_modify_plan".equals(eventBean.getAction_key())
                    || "add_dateschedule".equals(eventBean.getAction_key())){
                if (eventBean.getAction_data().containsKey("data_schedule_bean")) {
                    addScheduleBean = (DateScheduleEntity) eventBean.getAction_data().get("data_schedule_bean");
                    isAdd = true;
                    if (addScheduleBean != null) {
                        dateTime = DateUtils.transformYYYYMMddHHmm2Date(addScheduleBean.getTodotime()).withTimeAtStartOfDay();
                    }
                }
                refreshData();
            }else if ("event_key_schedule_update".equals(eventBean.getAction_key())
                    || "EVENT_KEY_REPEATE_DETAI_SIGN_SUUCESS".equals(eventBean.getAction_key())
                    ||"event_key_schedule_update_day".equals(eventBean.getAction_key())){
                refreshData();
            }else if ("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(eventBean.getAction_key())){
                Object topId = eventBean.getAction_data().get("KEY_SKIN_KEY");
                if (topId instanceof String && ((String) topId).equals(getAppId())){
                    setDynamicSkin();
                }
            }
        }
    }



    /**
     * 接收刷新日程的事件
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void refresh(String event) {
        // Delivered on the main thread; the delete-line event is dropped when
        // ClickUtils.isClickValid rejects it as too soon.
        if ("EVENT_KEY_REFRESH_SCHEDULE_DELETE_LINE".equals(event)) {
            if (!ClickUtils.isClickValid()) {
                return;
            }
            refreshData();
        }else if ("EVENT_KEY_DAY_SCHEDULE_REFRESH".equals(event)
                ||"ADD_REPEAT_TODO_REFRESH_HOME".equals(event)){
            refreshData();
        }
    }

    @Subscribe
    public void onNativeSynEvent(NativeSynEvent localBlowEvent) {
        // Reloads only for sync events whose appid equals the value getAppId returns.
        if (localBlowEvent != null && "49".equals(localBlowEvent.getAppid())) {
            refreshData();
        }
    }

    /**
     * Full reload: isFirst is set, the calendar and its colors are reset, the staging list is
     * cleared and a new chain starts from dateTime. The adapter is not cleared here because
     * addData2Adapter replaces its data wholesale.
     */
    public void refreshData() {
        isFirst = true;

        monthCalendar.setDateTime(dateTime);

        presenter.initCalender(context,SkinDynamicUtil.isWhiteSkin(context,getAppId()));

        tempMultiItemEntities.clear();
        getScheduleByDateTime(cacheDateTime = dateTime,true);
    }

    private void changeStatus(int position) {
        // Stored so impl.refresh can require a valid position when the sign result comes back.
        selectPosition = position;
        //待办和日程的状态改变
        ScheduleUtils.signSchedule(context, nowBean, impl);
    }

    /**
     * Adds each day's string once and pushes the list to the calendar; an empty or null input
     * leaves the dots untouched.
     */
    private void setMonthCalendarPoint(ArrayList<MultiDaySchedule> lists) {
        if (lists != null && lists.size() != 0){
            for (MultiDaySchedule each:lists){
                if (!pointList.contains(each.getDayString())){
                    pointList.add(each.getDayString());
                }
            }
            monthCalendar.setPointList(pointList);
        }
    }

    /**
     * Called with the picker result: focus moves to the first of that month and a new forward
     * chain starts there.
     */
    public void setTime(int year, int month){
        dateTime = new DateTime(year,month,1,0,0);
        cacheDateTime = dateTime;
        monthTitleTv.setText(String.format("%d/%02d", dateTime.getYear(), dateTime.getMonthOfYear()));

        isFirst = true;
        //重置日历视图
        monthCalendar.setDateTime(dateTime);

        tempMultiItemEntities.clear();
        //查询对应数据
        getScheduleByDateTime(cacheDateTime,true);
    }

    /**
     * Walks backward to the last header row and returns its day at midnight, or null when there is
     * none, in which case the scroll listener falls back to now.
     */
    private DateTime getLastDateTime(List<MultiItemEntity> lists) {
        if (lists.size() > 0){
            for (int i = lists.size() - 1; i >= 0; i--){
                MultiItemEntity mulit = lists.get(i);
                if (mulit instanceof DayScheduleTime){
                    DayScheduleTime time = (DayScheduleTime) mulit;
                    return new DateTime(time.getTime()).withTimeAtStartOfDay();
                }
            }
        }
        return null;
    }

    /**
     * The empty view and the list with its title row are always shown in opposite states.
     */
    private void emptyViewVisibility(boolean visibility){
        emptyLinear.setVisibility(visibility ? View.VISIBLE : View.GONE);
        homeRecycler.setVisibility(visibility ? View.GONE : View.VISIBLE);
        recycleViewTitleLinear.setVisibility(visibility ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the index of the header whose day equals dateTime's start of day, which is today
     * only when a caller has just set dateTime to today; -1 when not loaded.
     */
    private int findTodayPosition(){
        for (int i = 0; i < dayScheduleAdapter.getData().size(); i++){
            MultiItemEntity data = dayScheduleAdapter.getData().get(i);
            if (data instanceof DayScheduleTime){
                DayScheduleTime dayScheduleTime = (DayScheduleTime) data;
                if (dayScheduleTime.getTime() == dateTime.withTimeAtStartOfDay().getMillis()){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * First pass returns the earliest loaded dotted day on or after today in list order.
     */
    private DateTime findLatestPosition(){
        for (int i = 0; i < dayScheduleAdapter.getData().size(); i++){
            MultiItemEntity data = dayScheduleAdapter.getData().get(i);
            if (data instanceof DayScheduleTime){
                DayScheduleTime dayScheduleTime = (DayScheduleTime) data;
                if (dayScheduleTime.getTime() >= new DateTime().withTimeAtStartOfDay().getMillis()){
                    String tempStr = new DateTime(dayScheduleTime.getTime()).toString("yyyy-MM-dd");
                    if (pointList.contains(tempStr)){
                        return new DateTime(dayScheduleTime.getTime());
                    }
                }
            }
        }
        // Second pass keeps overwriting temp as the index grows, so it ends on the last dotted day
        // before today; with no match it returns today at midnight.
        int realPosition = -1;
        DateTime temp = new DateTime().withTimeAtStartOfDay();
        for (int i = 0; i < dayScheduleAdapter.getData().size(); i++){
            MultiItemEntity data = dayScheduleAdapter.getData().get(i);
            if (data instanceof DayScheduleTime){
                DayScheduleTime dayScheduleTime = (DayScheduleTime) data;
                if (dayScheduleTime.getTime() < new DateTime().withTimeAtStartOfDay().getMillis()){
                    String tempStr = new DateTime(dayScheduleTime.getTime()).toString("yyyy-MM-dd");
                    if (pointList.contains(tempStr)){
                        if (i > realPosition) {
                            realPosition = i;
                            temp = new DateTime(dayScheduleTime.getTime());
                        }
                    }
                }
            }
        }
        return temp;
    }

    /**
     * Inner class that keeps the calendar, sticky title and focus dates in step with the first
     * visible row and triggers paging when the list reaches either end.
     */
    private class ScheduleScrollListener extends RecyclerView.OnScrollListener{

        DayScheduleNewFragment dayScheduleNewActivity;

        ScheduleScrollListener(DayScheduleNewFragment activity){
            WeakReference<DayScheduleNewFragment> weakReference = new WeakReference<>(activity);
            dayScheduleNewActivity = weakReference.get();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // One callback is swallowed after a today jump so the programmatic scroll does not
            // overwrite the chosen day.
            if (dayScheduleNewActivity.isClickToday){
                dayScheduleNewActivity.isClickToday = false;
                return;
            }
            int position = dayScheduleNewActivity.linearLayoutManager.findFirstVisibleItemPosition();
            if (position < 0){
                return;
            }
            Object obj = dayScheduleNewActivity.dayScheduleAdapter.getItem(position);
            // A header at the top sets the sticky title, dateTime, cacheDateTime and the calendar,
            // and marks isFirst; a DateScheduleEntity at the top moves only the title and
            // calendar.
            if (obj instanceof DayScheduleTime) {
                DayScheduleTime temp = (DayScheduleTime) obj;
                DayScheduleNewAdapter.setUpTime(temp.getTime(), dayScheduleNewActivity.tvScheduleTitle);
                DateTime dateTime = new DateTime(temp.getTime()).withTimeAtStartOfDay();
                dayScheduleNewActivity.isFirst = true;
                cacheDateTime = DayScheduleNewFragment.this.dateTime = dateTime;
                dayScheduleNewActivity.monthCalendar.setDateTime(dateTime);
            }else if (obj instanceof DateScheduleEntity){
                DateScheduleEntity scheduleEntity = (DateScheduleEntity) obj;
                DayScheduleNewAdapter.setUpTime(DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime()), dayScheduleNewActivity.tvScheduleTitle);
                dayScheduleNewActivity.isFirst = true;
                DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime()).withTimeAtStartOfDay();
                dayScheduleNewActivity.monthCalendar.setDateTime(dateTime);
            }
            // At the bottom it loads days after the last loaded header unless that day's last
            // millisecond reaches lastDateTime, in which case a footer is added instead; for a
            // last header on day D the check uses D's 23:59:59.999.
            if (!dayScheduleNewActivity.homeRecycler.canScrollVertically(1)) {
                DateTime lastDateTime = dayScheduleNewActivity.getLastDateTime(dayScheduleNewActivity.dayScheduleAdapter.getData());
                if (lastDateTime == null){
                    lastDateTime = DateTime.now();
                }

                if (lastDateTime.plusDays(1).plusMillis(-1).getMillis() < dayScheduleNewActivity.lastDateTime.getMillis()) {
                    //刷新数据
                    dayScheduleNewActivity.isFirst = false;
                    dayScheduleNewActivity.presenter.loadDayScheduleData(BaseApplication.getInstance(), lastDateTime, "1",dayScheduleNewActivity.isFirst);
                }else {
                    dayScheduleNewActivity.dayScheduleAdapter.addScheduleFooter();
                }
            } else if (!dayScheduleNewActivity.homeRecycler.canScrollVertically(-1)) {
                //没有上一页
                if (dayScheduleNewActivity.monthCalendar.getCurrentItem() == 0) {
                    return;
                }
                dayScheduleNewActivity.isFirst = false;

                Object rspondObject = dayScheduleNewActivity.dayScheduleAdapter.getItem(position);
                if (rspondObject instanceof DayScheduleTime) {
                    DayScheduleTime temp = (DayScheduleTime) rspondObject;
                    DateTime dateTime = new DateTime(temp.getTime()).withTimeAtStartOfDay();
                    dayScheduleNewActivity.presenter.loadDayScheduleData(BaseApplication.getInstance(), dateTime, "2",dayScheduleNewActivity.isFirst);
                }
            }
        }
    }

    /**
     * The isFirst parameter shadows the field and only picks the direction: true loads the month
     * containing dateTime, false loads the month before it. The window runs from the first at
     * midnight to one millisecond before the next month, so any day in March gives March 1 00:00
     * to March 31 23:59:59.999.
     */
    private void getScheduleByDateTime(DateTime dateTime,boolean isFirst) {
        try {
            LogUtils.d(dateTime.toString("yyyyMMdd") + ",down:" + isFirst);
            DateTime startDateTime, endDateTime;
            if (isFirst) {
                startDateTime = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), 1, 0, 0);
                endDateTime = startDateTime.plusMonths(1).plusMillis(-1);
            } else {
                startDateTime = new DateTime(dateTime.getYear(), dateTime.getMonthOfYear(), 1, 0, 0).plusMonths(-1);
                endDateTime = startDateTime.plusMonths(1).plusMillis(-1);
            }

            if (isFirst) {
                // Forward loading that reaches lastDateTime with too few rows switches to backward
                // loading from cacheDateTime; with enough rows it shows what it has.
                if (startDateTime.getMillis() >= lastDateTime.getMillis()) {
                    if (tempMultiItemEntities.size() < DEFAULT_MIN_ITEM) {
                        getScheduleByDateTime(cacheDateTime, false);
                    } else {
                        addData2Adapter();
                    }
                } else {
                    DateTime finalStartDateTime = startDateTime;
                    // Queried on the io scheduler and delivered on the main thread, so the staging
                    // list is only touched on the main thread.
                    DataSourceUtils.queryAllScheduleLists(context, DateUtils.transformDate2YYYYMMddHHmm(startDateTime), DateUtils.transformDate2YYYYMMddHHmm(endDateTime)).subscribeOn(BaseApplication.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new SouceSubscriber<ArrayList<MultiDaySchedule>>() {
                        @Override
                        public void onNext(ArrayList<MultiDaySchedule> schedules) {
                            refreshLayout.finishRefresh();
                            if (schedules != null && schedules.size() != 0) {
                                schedules = presenter.sortDaySchedule(schedules);

                                //去除掉已有的数据
                                for (MultiItemEntity multiItemEntity : tempMultiItemEntities) {
                                    if (multiItemEntity instanceof DayScheduleTime) {
                                        DayScheduleTime dayScheduleTime = (DayScheduleTime) multiItemEntity;
                                        for (int i = 0; i < schedules.size(); i++) {
                                            if (schedules.get(i).getDayLong() == dayScheduleTime.getTime()) {
                                                schedules.remove(i);
                                                i--;
                                            }
                                        }
                                    }
                                }

                                if (presenter.getScheduleList(schedules) != null) {
                                    List<MultiItemEntity> scheduleList = presenter.getScheduleList(schedules);

                                    // Selection state is restored on the new models exactly as in
                                    // loadDayScheduleDataSuccess before they are appended.
                                    for (MultiItemEntity temp:scheduleList){
                                        if (temp instanceof  ScheduleModel) {
                                            ScheduleModel model = (ScheduleModel) temp;
                                            if (isContains(cacheSelectSchedules, model.getDefaultEntity()) != -1) {
                                                model.isSelect = true;
                                            }else if (isSelectAll){
                                                model.isSelect = true;
                                                cacheSelectSchedules.add(model.getDefaultEntity());
                                            }
                                        }
                                    }
                                    tempMultiItemEntities.addAll(scheduleList);

                                }
                                setMonthCalendarPoint(schedules);
                            }
                            // Keeps walking forward one month at a time until at least
                            // DEFAULT_MIN_ITEM rows are staged.
                            if (tempMultiItemEntities.size() < DEFAULT_MIN_ITEM) {
                                getScheduleByDateTime(finalStartDateTime.plusMonths(1), true);
                            } else {
                                addData2Adapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            refreshLayout.finishRefresh();
                            if (tempMultiItemEntities.size() < DEFAULT_MIN_ITEM) {
                                getScheduleByDateTime(finalStartDateTime, true);
                            } else {
                                addData2Adapter();
                            }
                            super.onError(e);
                        }
                    });
                }
            } else {
                // Backward loading stops once the window starts before earlyDateTime and shows
                // whatever is staged.
                if (startDateTime.getMillis() < earlyDateTime.getMillis()) {
                    addData2Adapter();
                } else {
                    DateTime finalStartDateTime1 = startDateTime;
                    DataSourceUtils.queryAllScheduleLists(context, DateUtils.transformDate2YYYYMMddHHmm(startDateTime), DateUtils.transformDate2YYYYMMddHHmm(endDateTime)).subscribeOn(BaseApplication.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new SouceSubscriber<ArrayList<MultiDaySchedule>>() {
                        @Override
                        public void onNext(ArrayList<MultiDaySchedule> schedules) {
                            if (schedules != null && schedules.size() != 0) {
                                schedules = presenter.sortDaySchedule(schedules);
                                //去除掉已有的数据
                                for (MultiItemEntity multiItemEntity : tempMultiItemEntities) {
                                    if (multiItemEntity instanceof DayScheduleTime) {
                                        DayScheduleTime dayScheduleTime = (DayScheduleTime) multiItemEntity;
                                        for (int i = 0; i < schedules.size(); i++) {
                                            if (schedules.get(i).getDayLong() == dayScheduleTime.getTime()) {
                                                schedules.remove(i);
                                                i--;
                                            }
                                        }
                                    }
                                }
                                List<MultiItemEntity> scheduleList = presenter.getScheduleList(schedules);
                                if (scheduleList == null) {
                                    return;
                                }
                                for (MultiItemEntity temp:scheduleList){
                                    if (temp instanceof  ScheduleModel) {
                                        ScheduleModel model = (ScheduleModel) temp;
                                        if (isContains(cacheSelectSchedules, model.getDefaultEntity()) != -1) {
                                            model.isSelect = true;
                                        }else if (isSelectAll){
                                            model.isSelect = true;
                                            cacheSelectSchedules.add(model.getDefaultEntity());
                                        }
                                    }
                                }
                                // Earlier months go to the front so the staging list stays in date
                                // order.
                                tempMultiItemEntities.addAll(0, scheduleList);
                                setMonthCalendarPoint(schedules);
                            }

                            // Passing this window's start with false makes the next call load the
                            // month before it.
                            if (tempMultiItemEntities.size() < DEFAULT_MIN_ITEM) {
                                getScheduleByDateTime(finalStartDateTime1, false);
                            } else {
                                addData2Adapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (tempMultiItemEntities.size() < DEFAULT_MIN_ITEM) {
                                getScheduleByDateTime(finalStartDateTime1.plusMonths(1), false);
                            } else {
                                addData2Adapter();
                            }
                            super.onError(e);
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Copies the staged rows into the adapter, adds a footer and scrolls so dateTime's header is
     * at the top; position 0 needs no scroll. The header is read from the staging list by the
     * adapter index, which matches because the adapter data is a copy with the footer added after
     * it.
     */
    private void addData2Adapter() {
        if (tempMultiItemEntities.size() > 0){
            emptyViewVisibility(false);
            dayScheduleAdapter.setNewData(new ArrayList<>(tempMultiItemEntities));
            dayScheduleAdapter.addScheduleFooter();
            int todayPosition = findTodayPosition();
            if (todayPosition > 0){
                tvScheduleTitle.setVisibility(View.VISIBLE);
                DayScheduleNewAdapter.setUpTime(((DayScheduleTime) tempMultiItemEntities.get(todayPosition)).getTime(), tvScheduleTitle);
                linearLayoutManager.scrollToPositionWithOffset(todayPosition, 0);
            }
            positionMap = presenter.setPositionMapData(dayScheduleAdapter.getData());
        }else {
            emptyViewVisibility(true);
        }
        // Removing before adding keeps the scroll listener attached exactly once however often
        // this runs.
        homeRecycler.removeOnScrollListener(mScheduleScrollListener);
        homeRecycler.addOnScrollListener(mScheduleScrollListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ADDSCHEDULE:
                if (data != null && data.getExtras() != null && data.getExtras().get("todo_schedule_bean") != null) {
                    Object object = data.getExtras().get("todo_schedule_bean");
                    if (object instanceof ScheduleEntity) {
                        AddPreViewPopupManager.getInstance().show(BaseApplication.getInstance(), (ScheduleEntity) object);
                    }
                }
                break;
        }
    }


    //--------------------------------------------主页面记录回调--------------------------------------------------------

    @Override
    public void onRecordClick() {
        // Without a token the user is sent to login with a toast and nothing is added.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            ARouter.getInstance().build("/login/loginoneactiivity").navigation();
            ToastUtils.show(getString(R.string.android_loginFirst));
            return;
        }
        if(addScheduleDateTime == null){
            addScheduleDateTime = DateTime.now();
        }
        // The new schedule defaults to midnight of the last day the calendar reported, or of today
        // if it has reported none.
        DateTime addDateTime = addScheduleDateTime.withTimeAtStartOfDay();
        Bundle bundle = new Bundle();
        bundle.putLong("extra_content", DateUtils.transformDate2YYYYMMddHHmm(addDateTime));
        bundle.putString("Tracker", trackerFrom);
        bundle.putString("Tracker2", "matter_schedule+");
        ARouter.getInstance().build("/schedule/add_schedule")
                .withString("Tracker", trackerFrom)
                .withString("Tracker2", "matter_schedule+")
                .with(bundle)
                .navigation(getLifecycleActivity(), REQUEST_CODE_ADDSCHEDULE);
    }


    @Override
    public void editStateChange(boolean isEdit) {
        this.isEdit = isEdit;
        dayScheduleAdapter.setEdit(isEdit);
        dayScheduleAdapter.notifyDataSetChanged();
        if (!isEdit){
            cacheSelectSchedules.clear();

            for (MultiItemEntity temp:dayScheduleAdapter.getData()){
                if (temp instanceof ScheduleModel){
                    ((ScheduleModel) temp).isSelect = false;
                }
            }
        }
    }
    /**
     * Counts models whose isSelect flag is set, ignoring header and footer rows.
     */
    private int getSelectedCount(){
        List<MultiItemEntity> datas = dayScheduleAdapter.getData();
        int cont = 0;
        for (int i = 0 ; i < datas.size() ; i ++ ){
            if (datas.get(i) instanceof ScheduleModel){
                ScheduleModel temp = (ScheduleModel) datas.get(i);
                if (temp.isSelect){
                    cont ++ ;
                }
            }
        }

        return cont;
    }
    @Override
    public void onSelectAll(boolean isSelectAll) {
        if (dayScheduleAdapter == null) return;
        this.isSelectAll = isSelectAll;
        cacheSelectSchedules.clear();
        int currentCount = getSelectedCount();
        List<MultiItemEntity> datas = dayScheduleAdapter.getData();
        // The toast compares the total row count, headers included, with the cap.
        if (datas.size() > MAX_SELECT_ALL_COUNT) ToastUtils.show(getString(R.string.android_maximumOperation200));
        for (MultiItemEntity temp:datas){
            if (temp instanceof ScheduleModel){
                ScheduleModel model = (ScheduleModel) temp;
                if (isSelectAll && !model.isSelect){
                    currentCount++;
                    if (currentCount > MAX_SELECT_ALL_COUNT){
                        break;
                    }
                }
                model.isSelect = isSelectAll;
                if (isSelectAll){
                    if (isContains(cacheSelectSchedules,model.getDefaultEntity()) == -1){
                        cacheSelectSchedules.add(model.getDefaultEntity());
                    }
                }
            }
        }

        dayScheduleAdapter.notifyDataSetChanged();
        notifySelect();
    }

    @Override
    public List<ScheduleEntity> getSelectList() {
        // Returns the live cache list rather than a copy.
        return cacheSelectSchedules;
    }

    @Override
    public RecyclerView getCurrentRecyclerView() {
        return homeRecycler;
    }

    @Override
    public List<RecordFunBean> getSelectRecordFunBean() {
        return null;
    }
    //===============================================================================================================


    private void showMonthDialog(){
        // The picker spans 1900 to 2070 and opens on now; confirm reads year and month from the
        // first value and passes them to setTime.
        filterDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FOCUS_TIME_YEAR_MONTH);
        filterDialog.onSetListener(new OnOperationBtnClickListener() {
            @Override
            public void onConfirmClick(final List<ValueData> mData) {
                filterDialog.onDismiss();

                int year = ((DatePickerBean)mData.get(0).value).getYear();
                int month = ((DatePickerBean)mData.get(0).value).getMonth();
                setTime(year,month);
            }

            @Override
            public void onCancelClick() {
            }
        });
        DateTime nowTime  = DateTime.now();
        DateTime startTime = new DateTime(1900,1,1,9,9);
        DateTime endTime = new DateTime(2070,12,30,9,9);
        IDateTimeBean dateTimeBean = new IDateTimeBean(nowTime,startTime,endTime);
        filterDialog.onShow(dateTimeBean);

        filterDialog.setTitle(getString(R.string.planPage_chooseMouthPopup_title));

        // The tracker is optional; nothing is reported when the route returns null.
        TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (provider != null){
            provider.updateTracherInfo("month_time_click");
        }
    }

    /**
     * Re-applies calendar colors and forces every cached month page to reload its resources and
     * redraw.
     */
    public void applySkin() {
        month_header.setUpHeaderTextColor(R.color.qc_all_schedule_date_text_color);
        if (presenter != null){
            presenter.initCalender(context,SkinDynamicUtil.isWhiteSkin(context,getAppId()));

            if (monthCalendar != null && monthCalendar.getAdapter() != null){
                SparseArray<CalendarView> calendarViews = ((MonthAdapter) monthCalendar.getAdapter()).getCalendarViews();
                if (calendarViews != null && calendarViews.size() > 0){
                    for (int i = 0 ; i < calendarViews.size();i++){
                        CalendarView calendarView = calendarViews.valueAt(i);
                        if (calendarView != null){
                            calendarView.resetResource();
                            calendarView.invalidate();
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns the index of the first entry with the same fromId, ignoring case, and the same type,
     * or -1 for a null or empty list or a null entity.
     */
    private int isContains(List<ScheduleEntity> cacheList, ScheduleEntity temp) {
        if (cacheList == null ||  cacheList.size() == 0 || temp == null ) return -1;
        for (int i = 0 ; i < cacheList.size() ; i ++){
            ScheduleEntity each = cacheList.get(i);
            if (each.getFromId().equalsIgnoreCase(temp.getFromId()) && each.getType() == temp.getType()){
                return i;
            }
        }
        return -1;
    }

    /**
     * True when any selected entity has type 2.
     */
    private boolean hasContainsRepeat(List<ScheduleEntity> cacheScheduleEntities) {
        if (cacheScheduleEntities != null && cacheScheduleEntities.size() != 0){
            for (ScheduleEntity temp:cacheScheduleEntities){
                if (temp != null && temp.getType() == 2){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any selected entity has type 2 and finishstate 1.
     */
    private boolean hasContainsFinish(List<ScheduleEntity> cacheScheduleEntities) {
        if (cacheScheduleEntities != null && cacheScheduleEntities.size() != 0){
            for (ScheduleEntity temp:cacheScheduleEntities){
                if (temp != null && temp.getFinishstate() == 1 && temp.getType() == 2){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(this.getClass().getSimpleName(), "setUserVisibleHint: "+isVisibleToUser);
    }

    /**
     * Posts "noshow_time" when the selection holds a type 2 entity, "SHOW_ALL" for any other
     * non-empty selection and "SHOW_NOTHING" when it is empty, then always posts the selected
     * count as a string.
     */
    private void notifySelect() {
        if (cacheSelectSchedules.size() > 0){
            if (hasContainsRepeat(cacheSelectSchedules) || hasContainsFinish(cacheSelectSchedules)){
                EventActionBean eventActionBean = new EventActionBean();
                eventActionBean.setAction_key("event_key_record_main_select");
                eventActionBean.getAction_data().put("event_key_record_main_select","noshow_time");
                EventBus.getDefault().post(eventActionBean);
            }else {
                EventActionBean eventActionBean = new EventActionBean();
                eventActionBean.setAction_key("event_key_record_main_select");
                eventActionBean.getAction_data().put("event_key_record_main_select","SHOW_ALL");
                EventBus.getDefault().post(eventActionBean);
            }
        }else {
            EventActionBean eventActionBean = new EventActionBean();
            eventActionBean.setAction_key("event_key_record_main_select");
            eventActionBean.getAction_data().put("event_key_record_main_select","SHOW_NOTHING");
            EventBus.getDefault().post(eventActionBean);
        }
        EventActionBean eventActionBean = new EventActionBean("event_key_record_batch_select_num");
        eventActionBean.getAction_data().put("event_key_record_batch_select_num", String.valueOf(cacheSelectSchedules.size()));
        EventBus.getDefault().post(eventActionBean);
    }

    @Override
    protected ResBean getDefaultResId() {
        return new ResBean(R.drawable.shape_e8ebf1, ResBean.ResType.DRAWABLE_RES);
    }

    /**
     * Text and arrow colors follow isWhite; the today icon comes from the cached theme only when
     * the host implements AppletsMainInterface and the theme is not the default one.
     */
    @Override
    protected void updateSkin(Drawable drawable, boolean isWhite, Float ratio) {
        monthTitleTv.setTextColor(isWhite ? Color.BLACK : Color.WHITE);
        leftMonthIv.setImageResource(isWhite ? R.drawable.icon_list_chevron_left2_black : R.drawable.icon_list_chevron_left2);
        rightMonthIv.setImageResource(isWhite ? R.drawable.icon_list_chevron_right2_black : R.drawable.icon_list_chevron_right2);
        month_header.setUpHeaderTextColor(isWhite ? "#803C3C43" : "#b3ffffff");
        presenter.initCalender(context,SkinDynamicUtil.isWhiteSkin(context,getAppId()));

        // The text ratio is read again here so the calendar library picks up a changed skin ratio
        // on the next draw.
        Attrs.textSizeRate = SkinPreference.getInstance().getDynamicTextRatio("");
        monthCalendar.invalidate();
        SkinThemeBean themeBean = SkinCacheLogicUtil.getCacheTheme();
        if (getLifecycleActivity() instanceof AppletsMainInterface) {
            if (themeBean.isDefault) {
                todayBtn.setImageResource(R.drawable.common__btn_today);
            } else {
                String imageName = themeBean.getResNameByType(context, SkinThemeBean.NAME_THEME_TODAY);
                Bitmap bitmap = themeBean.getRealBitmapByType(context, imageName, 4);
                todayBtn.setImageBitmap(bitmap);
            }
        } else {
            todayBtn.setImageResource(R.drawable.common__btn_today);
        }
    }

    @Override
    protected String getAppId() {
        return "49";
    }
}
