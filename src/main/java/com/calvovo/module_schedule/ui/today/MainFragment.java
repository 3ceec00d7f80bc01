/*
 * Shows a day-by-day schedule list in a horizontal pager. Each page index is the number of days
 * since a fixed start day, and only seven RecyclerViews, adapters and layout managers are reused,
 * chosen by index modulo seven. A page change shifts the cached week of dates, swaps which trio is
 * current, and asks the presenter to load that day. Presenter callbacks such as
 * loadTodayDataSuccess then fill whichever adapter is current. Taps, status taps, long-press drags
 * and drag-to-delete branch on each entity's specialtype, and EventBus events trigger reloads.
 */
package com.calvovo.module_schedule.ui.today;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.adapter.CommonExtendHeaderViewAdapter;
import com.calvovo.lib_qccommon.adapter.TabFragmentAdapter;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.LittleProgramService;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LittleProgramList;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.model.habit.FinishRemarkBean;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.ui.share.SharePreviewActivity;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.ShotUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.TraceTimeUtil;
import com.calvovo.lib_qccommon.widget.HomeItemTouchDrag;
import com.calvovo.lib_qccommon.widget.HomeItemTouchDragV2;
import com.calvovo.lib_qccommon.widget.NoScrollViewPager;
import com.calvovo.lib_qccommon.widget.commonheader.CommonHeader;
import com.calvovo.lib_qccommon.widget.dialog.AddOrEditTargetRecordFragment;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_qccommon.widget.dialog.HabitFinishDialog;
import com.calvovo.lib_qccommon.widget.dialog.RepeatTaskDeleteWarningDialog;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendHeaderView;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendListHeader;
import com.calvovo.lib_qccommon.widget.pullextends.PullExtendLayoutForRecyclerView;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.mvp.BaseMvpFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.module_schedule.widght.AddScheduleTodoLayout;
import com.calvovo.module_schedule.widght.HomeRecyclerView;
import com.calvovo.module_schedule.widght.MyDaySortDialog;
import com.calvovo.nativepackage.HttpNativeHelper;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;

/**
 * Registered with ARouter under this path so other modules can obtain the fragment by route. The
 * fields below hold the seven page trios, the date of the page on screen, and pager indices. These
 * indices must stay consistent with one another and with the adapter's position-to-view mapping.
 */
@Route(path = "/today/fragment")
public class MainFragment extends BaseMvpFragment<MainPresenter> implements MainContract.IMainView, TabFragmentAdapter.RefreshImpl {
    public static final String TAG = MainFragment.class.getSimpleName();
    /**
     * Passed as the request code when navigating to the add-schedule route from the plus button.
     */
    public static final int REQUEST_CODE_ADDSCHEDULE = 3;
    /**
     * 因数
     */
    private static final int FACTOR = 7;

    /**
     * 星期viewpager
     */
    private NoScrollViewPager mViewPager;
    /**
     * 新日视图
     */
    private final List<HomeRecyclerView> homeRecyclerViews = new ArrayList<>(FACTOR);
    /**
     * 数据适配器
     */
    private final List<TodayAdapter> mTodayAdapters = new ArrayList<>(FACTOR);
    /**
     * 布局管理器
     */
    private final List<LinearLayoutManager> managers = new ArrayList<>(FACTOR);
    /**
     * 时间
     */
    private final List<DateTime> dateTimes = new ArrayList<>(FACTOR);
    //当前显示的RecyclerView
    private HomeRecyclerView mCurrentHomeRecycler;
    //当前显示的RecyclerView adapter
    private TodayAdapter mCurrentTodayAdapter;
    //当前显示的RecyclerView layout manager
    private LinearLayoutManager mCurrentLayoutManager;
    //顶部显示的今天
    private DateTime calendarClickDate = new DateTime();
    //添加日程
    private boolean isAddSchedule = false;
    /**
     * Read only together with isAddSchedule. When both are set, loadTodayDataSuccess inserts this
     * entity at the presenter-computed index, and onPageSelected hands it to loadTodayData.
     */
    private ScheduleEntity addSchedule;

    /**
     * Cached lazily by loadTodayDataSuccess. The other handlers look the provider up again through
     * ARouter on every use.
     */
    private TrackerProvider trackerProvider;
    /**
     * Set when the fragment becomes visible and cleared once loadTodayDataSuccess logs its
     * page-view event, so that event fires at most once per visibility.
     */
    private boolean isTrackerShow;
    /**
     * 当前时间到默认时间的偏移量
     */
    private int currentPosition;
    /**
     * 今天在整个pager中的坐标
     */
    private int mTodayPosition;

    /**
     * month view
     */
    private DateTime nowDateTime;
    /**
     * Date header: its buttons report "share" or "sort", and it also exposes the date zone, tab
     * switch, health and show-completed callbacks wired in setListenner.
     */
    private CommonHeader mMonthHeader;
    /**
     * Restored from preferences in setUpData and flipped and persisted by
     * DayMonthSwitchClickListener.
     */
    private boolean mDayMonthShowSwitch;

    /**
     * Cleared before each healthy-entity reload and set again in addHealthyItem.
     */
    private boolean isAddTodayHealthy;

    //HomeItemTouch
    private HomeItemTouchDrag homeItemTouchDrag;
    /**
     * viewpager适配器
     */
    private HomeViewpagerAdapter adapter;

    /**
     * 删除位置
     */
    private int deletePosition;
    /**
     * 回到今天
     */
    private ImageView ffBackToToday;

    /**
     * Container passed to both drag helpers as the parent in which the dragged copy is drawn.
     */
    private DragParentFrameLayout flGridParent;

    /**
     * Plus button. Its getAddView() is also handed to both drag helpers each time a drag starts.
     */
    private AddScheduleTodoLayout addView;

    /**
     * Guide overlay, hidden in setUpView and again after a login-success event.
     */
    private View mGuideDayView;

    /**
     * Last seen value of the today-healthy preference. The show-health event compares against it
     * so that only real changes add or remove the row.
     */
    private boolean mCacheTodayHealthySwitch;
    /**
     * Copy of the raw entity list for the today page only. deleteRepeatAllSuccess prunes it by
     * fromId.
     */
    private List<ScheduleEntity> mCacheScheduleEntities;

    /**
     * Drag helper for child entities inside a row's nested list, separate from homeItemTouchDrag,
     * which drags whole rows.
     */
    private HomeItemTouchDragV2<ScheduleEntity> childItemTouch;
    /**
     * Holds the fragment weakly so the listener does not keep it alive. A click inverts
     * mDayMonthShowSwitch and persists the new value.
     */
    private static class DayMonthSwitchClickListener implements View.OnClickListener {
        private WeakReference<MainFragment> reference;
        DayMonthSwitchClickListener(MainFragment mainFragment) {
            reference = new WeakReference<>(mainFragment);
        }

        @Override
        public void onClick(View view) {
            if (reference.get().mDayMonthShowSwitch) {
                reference.get().mDayMonthShowSwitch = false;
            } else {
                reference.get().mDayMonthShowSwitch = true;
            }
            // Persisting here is what lets setUpData restore the same choice the next time the
            // fragment is built.
            UserInfoPref.getInstance().putDayMonthShowSwitch(reference.get().mDayMonthShowSwitch);
        }
    }
    /**
     * Created at the end of setListenner.
     */
    private DayMonthSwitchClickListener mMonthSwitchClickListener;

    /**
     * Pager adapter that maps a very large page range onto the seven shared RecyclerViews. Pages
     * that are seven apart reuse the same view, and that view's adapter is refilled when its page
     * is selected.
     */
    private static class HomeViewpagerAdapter extends PagerAdapter {
        private WeakReference<MainFragment> reference;
        private List<HomeRecyclerView> homeRecyclerViews;

        HomeViewpagerAdapter(MainFragment mainFragment, List<HomeRecyclerView> homeRecyclerViews) {
            reference = new WeakReference<>(mainFragment);
            this.homeRecyclerViews = homeRecyclerViews;
        }

        @Override
        public int getCount() {
            // Fixed page count. Page positions are day counts from the start day used in
            // initAllRecyclerViewAndOther, so every reachable day needs an index below this bound.
            return 62050;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Picks the shared view by position modulo seven. For example, page 45000 gives 45000
            // - 7 × 6428 = 4, so it uses view 4, the same one as page 44993 one week earlier.
            HomeRecyclerView view = homeRecyclerViews.get(position % FACTOR);
            if (null != view) {
                // Because destroyItem leaves views attached, a reused view usually still has a
                // parent. It is removed first, since addView throws for a child that already
                // belongs to a parent.
                if (view.getParent() != null) {
                    container.removeView(view);
                }
                container.addView(view);
            }
            return view;
        }

        /**
         * Intentionally leaves the view in the container. instantiateItem detaches and re-adds it
         * when its slot is needed again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Row tap handler, shared by all seven adapters and holding the fragment weakly.
     */
    private static class HomeQuickAdapterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        private WeakReference<MainFragment> reference;

        HomeQuickAdapterItemClickListener(MainFragment mainFragment) {
            reference = new WeakReference<>(mainFragment);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Ignores taps that arrive too quickly after the previous one, as judged by
            // PreventFastClickUtil.
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }

            // Looks the row up in the adapter of the page currently on screen, not in the adapter
            // passed to the callback.
            ScheduleModel item = reference.get().mCurrentTodayAdapter.getItem(position);
            if (item == null) {
                return;
            }

            ScheduleEntity scheduleEntity = (item).getDefaultEntity();
            // Specialtype "58" rows open a different route depending on whether sonlist is
            // non-empty, passing fromId as BASE_BEAN. They return early, so they never reach the
            // generic jump below.
            if (scheduleEntity!=null&&"58".equalsIgnoreCase(scheduleEntity.getSpecialtype())){
                if (scheduleEntity.getSonlist()!=null&&scheduleEntity.getSonlist().size()>0){
                    ARouter.getInstance().build("/newtarget/multi_target").withString("BASE_BEAN",scheduleEntity.getFromId()).navigation();
                }else{
                    ARouter.getInstance().build("/newtarget/single_target").withString("BASE_BEAN",scheduleEntity.getFromId()).navigation();
                }
                return;
            }

            // All other rows go through JumpUtils.scheduleJump with source tag "my_day".
            // Specialtype "0" rows additionally record an edit_view tracker event.
            JumpUtils.scheduleJump(reference.get().context, scheduleEntity, "my_day");

            if (scheduleEntity != null && "0".equals(scheduleEntity.getSpecialtype())) {
                TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if (trackerProvider != null) {
                    trackerProvider.updateTracherInfo("edit_view", "today");
                }
            }
        }
    }

    /**
     * Handles taps on a row's status icon. The checks run in a fixed order, and each special case
     * returns before the generic sign call: login, the status view id, the fast-click guard,
     * itemType 5, then specialtypes "99", "30", "54" and "58".
     */
    private class HomeQuickAdapterItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
        private WeakReference<MainFragment> reference;

        HomeQuickAdapterItemChildClickListener(MainFragment mainFragment) {
            reference = new WeakReference<>(mainFragment);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) {
                return;
            }

            if (R.id.schedule_status == view.getId()) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }

                ScheduleModel item = reference.get().mCurrentTodayAdapter.getItem(position);
                if (item != null) {
                    // itemType 5 is never signed through the server. It moves to the top of the
                    // list, is marked unfinished, and its finish state is stored false under
                    // today's yyyyMMdd key, using the current date rather than the selected one.
                    if (item.itemType == 5) {
                        reference.get().mCurrentTodayAdapter.getData().remove(position);
                        UserInfoPref.getInstance().putDayNewsFinishState(DateTime.now().toString("yyyyMMdd"), false);
                        item.setFinished(false);
                        reference.get().mCurrentTodayAdapter.getData().add(0, item);
                        reference.get().mCurrentTodayAdapter.notifyDataSetChanged();
                        return;
                    }

                    // A status tap on specialtype "99" behaves like a row tap and jumps to the
                    // item instead of signing it.
                    if (item != null && "99".equals(item.getDefaultEntity().getSpecialtype())) {
                        JumpUtils.scheduleJump(reference.get().context, item.getDefaultEntity(), "my_day");

                        if ("0".equals(item.getDefaultEntity().getSpecialtype())) {
                            TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                            if (trackerProvider != null) {
                                trackerProvider.updateTracherInfo("edit_view", "today");
                            }
                        }
                        return;
                    }
                    // Status taps on specialtype "30" are ignored.
                    if (item!=null&&"30".equals(item.getDefaultEntity().getSpecialtype())) {
                        return;
                    }

                    // Habit rows go to checkHabit with the date of the page on screen, so the
                    // server answer decides whether a finish dialog is needed.
                    if (item!=null&&item.getDefaultEntity()!=null&&"54".equals(item.getDefaultEntity().getSpecialtype())){
                        //当事务类型为习惯时
                        reference.get().checkHabit(reference.get().calendarClickDate,item);
                        return;
                    }
                    if (item!=null&&item.getDefaultEntity()!=null&&"58".equalsIgnoreCase(item.getDefaultEntity().getSpecialtype())){

                        ScheduleEntity scheduleEntity = item.getDefaultEntity();
                        if (scheduleEntity.getSonlist()!=null&&scheduleEntity.getSonlist().size()>0){
                            ARouter.getInstance().build("/newtarget/multi_target").withString("BASE_BEAN",scheduleEntity.getFromId()).navigation();
                        }else{
                            reference.get().showAddOrEditTargetRecordFragment(item.getDefaultEntity().getTodotime(), item.getDefaultEntity().getFromId());
                        }

                        return;
                    }

                    // Signs the item, and for scheduleState 1 repositions the row. The presenter
                    // computes the new index, the list scrolls there, and the row is removed and
                    // re-added. For example, moving from index 2 to a computed 5 removes at 2 and
                    // inserts at 5. A computed -1 skips the scroll, and the row is inserted at 0.
                    ScheduleUtils.signSchedule(reference.get().context, item, (scheduleState, signSchedule) -> {
                            try {
                                if (scheduleState == 1) {
                                    EventBus.getDefault().post("EVENT_KEY_DAY_SCHEDULE_REFRESH");
                                    int insertIntoPoistion = reference.get().presenter.getCurrentDeleteInsertIntoPosition(reference.get().mCurrentTodayAdapter.getData(), item);
                                    if (insertIntoPoistion!=-1){
                                        reference.get().presenter.scrollToPosition(reference.get().mCurrentLayoutManager,insertIntoPoistion);
                                    }

                                    // If the computed index equals the tapped index, the row stays
                                    // where it is and only a refresh is needed.
                                    if (insertIntoPoistion==position){
                                        reference.get().mCurrentTodayAdapter.notifyDataSetChanged();
                                    }else {
                                        reference.get().mCurrentTodayAdapter.getData().remove(position);
                                        int index = insertIntoPoistion;
                                        if (index<0){index=0;}
                                        reference.get().mCurrentTodayAdapter.getData().add(index, item);
                                        reference.get().mCurrentTodayAdapter.notifyDataSetChanged();
                                    }
                                }
                                // The tracker event is sent after every sign callback, whatever
                                // the returned state.
                                TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                                if (trackerProvider != null) {
                                    trackerProvider.updateTracherInfo("today_icon_click");
                                }

                                // Signing a specialtype "32" row posts an event for the medicine
                                // widget.
                                if (signSchedule != null && signSchedule.getDefaultEntity() != null
                                        && "32".equals(signSchedule.getDefaultEntity().getSpecialtype())) {
                                    EventBus.getDefault().post("EVENT_KEY_REFRESH_MEDICINE_WIDGET");
                                }
                                // After a habit sign, a habit refresh is posted. When the result
                                // is finished, the first list entry's extendData JSON is parsed
                                // into HabitWarpper. The finish-remark dialog is shown only if
                                // parsing worked and the habit has finish remarks turned on.
                                if (signSchedule != null && signSchedule.getDefaultEntity() != null
                                        && "54".equals(signSchedule.getDefaultEntity().getSpecialtype())) {
                                    EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                                    if (signSchedule.getFinishState()==1){
                                        HabitFinishDialog dialog = new HabitFinishDialog(reference.get().getLifecycleActivity());
                                        String extendData = ((AppletEntity) signSchedule.getList().get(0)).getExtendData();
                                        HabitWarpper warpper = null;
                                        try {
                                            warpper = GsonUtils.getInstance().fromJson(extendData, HabitWarpper.class);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        if (null!=warpper&&warpper.getHabit().isFinishRemarkOpen()){
                                            dialog.show(warpper.getHabit(), DateTime.now(),"");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception inside the callback is only printed. UI changes
                                // already applied before the failure stay as they are.
                                e.printStackTrace();
                            }
                    });
                }
            }
        }

        /**
         * Gson target for extendData. Its single field is filled from a JSON key named habit.
         */
        private class HabitWarpper{
            private HabitBean habit;

            public HabitBean getHabit() {
                return habit;
            }

            public void setHabit(HabitBean habit) {
                this.habit = habit;
            }
        }
        private void drinkWater(ScheduleModel signSchedule) {
        }
    }

    /**
     * Shared by all seven adapters and attached to each as its page is selected. onResume creates
     * new instances after the day rolls over.
     */
    private HomeQuickAdapterItemClickListener mHomeQuickAdapterItemClickListener;
    private HomeQuickAdapterItemChildClickListener mHomeQuickAdapterItemChildClickListener;

    /**
     * Armed by page changes and by the initial tab index "1". The delayed runnable in
     * addHealthyItem consumes it at most once.
     */
    private boolean mStartTodayHealthyAnimation;

    /**
     * Created on first use and then reused, with new arguments set before each show.
     */
    private AddOrEditTargetRecordFragment mAddOrEditTargetRecordFragment;

    //组件化
    private ExtendListHeader extendHeader;
    /**
     * Pull-down layout. Pulling it down reveals the header holding myApplicationItemBeans, and it
     * must always point at the current page's RecyclerView.
     */
    private PullExtendLayoutForRecyclerView pullExtendLayoutForRecyclerView;
    private ExtendHeaderView.ExtendHeaderViewAdapter mExtendHeaderViewAdapter;
    private ExtendHeaderView programRecycleView;

    /**
     * The order of steps matters. EventBus is registered and the drag helpers exist before
     * listeners use them. initAllRecyclerViewAndOther must run before the current trio is picked,
     * because it sets currentPosition to today's page index. The header and the pager are both
     * driven from calendarClickDate, which starts as the current time.
     */
    @Override
    protected void setUpData(Bundle savedInstanceState) {
        TraceTimeUtil.startTime("setUpData");
        EventBus.getDefault().register(this);
        homeItemTouchDrag = new HomeItemTouchDrag();
        childItemTouch = new HomeItemTouchDragV2<>();
        nowDateTime = DateTime.now();
        presenter.caculateDayAndMonth(mMonthHeader,calendarClickDate);

        initAllRecyclerViewAndOther();

        // All three current references use the same modulo-seven index, so the view, adapter and
        // layout manager always belong to one page.
        mCurrentHomeRecycler = homeRecyclerViews.get(currentPosition % FACTOR);
        mCurrentLayoutManager = managers.get(currentPosition % FACTOR);
        mCurrentTodayAdapter = mTodayAdapters.get(currentPosition % FACTOR);

        mHomeQuickAdapterItemClickListener = new HomeQuickAdapterItemClickListener(this);
        mHomeQuickAdapterItemChildClickListener = new HomeQuickAdapterItemChildClickListener(this);

        adapter = new HomeViewpagerAdapter(this, homeRecyclerViews);
        mViewPager.setAdapter(adapter);
        // Opens on today's page. If today were 45000 days after the start day, the pager would
        // select page 45000, backed by view 4.
        mViewPager.setCurrentItem(currentPosition);

        pullExtendLayoutForRecyclerView.setRecyclerView(mCurrentHomeRecycler);
        mDayMonthShowSwitch = UserInfoPref.getInstance().getDayMonthShowSwitch();


        // With a token, the day, the week map, the classify list and the little programs are all
        // loaded at once. Without one, the native HTTP layer is set up on the local SQL path and
        // entered as the demo user. Only the day and week loads run, posted 200 ms later.
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            presenter.loadTodayData(calendarClickDate, null);
            presenter.loadHomeWeekTodoList(calendarClickDate);
            presenter.loadMyClassifyList(context);
            presenter.loadMyLittleProgram(context);
        } else {
            if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())){
                HttpNativeHelper.getInstance().initHttp4CXX(Http2CXXHelper.getSqlPathPath(getContext()));
                HttpNativeHelper.enterAppWrapper(Constant.DEMO_USERID);
            }
            mUiHandler.postDelayed(() -> {
                presenter.loadTodayData(calendarClickDate,null);
                presenter.loadHomeWeekTodoList(calendarClickDate);
            },200);
        }

        //更新activity的tracker
        TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance()
                .build("/tracker/update").navigation();
        if (trackerProvider!=null) {
            trackerProvider.updateTracherInfo("today_view");
        }

        TraceTimeUtil.stopTime("setUpData");
    }

    /**
     * Converts entities into display models using the drag-sort preference and the selected date,
     * replaces the current adapter's data, then handles the pending-add case. For the today page
     * it also refreshes the cache and, when logged in, requests the healthy entity.
     */
    @Override
    public void loadTodayDataSuccess(List<ScheduleEntity> list) {

        List<ScheduleModel> models = ScheduleModel.getScheduleModels(list, true, UserInfoPref.getInstance().getMyDayCanDragSort(), calendarClickDate);
        List<ScheduleModel> newData = new ArrayList<>(models);
        if (trackerProvider==null) {
            trackerProvider = (TrackerProvider) ARouter.getInstance()
                    .build("/tracker/update").navigation();
        }
        if (trackerProvider!=null&&isTrackerShow) {
            isTrackerShow = false;
            Map<String, Object> logMap = new HashMap<>();
            // Counts above eight are reported as a bucket. For example, 12 entities log "8+",
            // while 5 log "5".
            logMap.put("my_day_show_sum",list.size()>8?"8+":list.size()+"");
            logMap.put("fromPath","my_day_tab/view_my_day_tab");
            logMap.put("toPath","my_day_tab/data_my_day");
            trackerProvider.updateTracherInfoV2("ViewPageEvent", "data_my_day",
                    logMap,"/my_apps_tab/view_my_apps_tab");
        }

        // The result goes into whichever adapter is current when this callback runs.
        mCurrentTodayAdapter.setNewData(newData);
        if (addSchedule != null && isAddSchedule) {
            int position = presenter.getCurrentInsertIntoPosition(newData, addSchedule);
            if (position!=-1){
                presenter.scrollToPosition(mCurrentLayoutManager, position);
            }
            // The insertion is posted, so it runs after setNewData has been applied to the
            // adapter.
            mUiHandler.post(() -> mCurrentTodayAdapter.addData(position, new ScheduleModel(addSchedule)));
            isAddSchedule = false;
        }

        if (currentPosition == mTodayPosition) {
            mCacheScheduleEntities = new ArrayList<>(list);
            if (addSchedule != null && isAddSchedule) {
                mCacheScheduleEntities.add(addSchedule);
            }
        }
        // The healthy row is only considered on today's page with a token. The flag is cleared so
        // addHealthyItem can set it again from the fresh answer.
        if (currentPosition == mTodayPosition && !TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            isAddTodayHealthy = false;
            presenter.loadTodayHealthyEntity();
        }
        addOrRemoveAddDaySummaryView();
    }

    /**
     * Reached after deleteRepeatAll succeeds. It reloads the week, drops the row at deletePosition
     * (recorded by the drag-delete handler), and shows the one-time delete notice. For the today
     * page it also removes every cached entity with the same fromId.
     */
    @Override
    public void deleteRepeatAllSuccess(String fromId) {
        presenter.loadHomeWeekTodoList(calendarClickDate);
        mCurrentTodayAdapter.remove(deletePosition);
        showFirstDeleteDialog();
        if (currentPosition == mTodayPosition && mCacheScheduleEntities != null) {
            Iterator<ScheduleEntity> iter = mCacheScheduleEntities.iterator();
            // Removal goes through the iterator. Removing from the list directly while iterating
            // would throw ConcurrentModificationException.
            while (iter.hasNext()) {
                if (iter.next().getFromId().equals(fromId)) {
                    iter.remove();
                }
            }
        }
        EventBus.getDefault().post("EVENT_KEY_DAY_SCHEDULE_REFRESH");

        addOrRemoveAddDaySummaryView();

        TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance()
                .build("/tracker/update").navigation();
        if (trackerProvider!=null) {
            trackerProvider.updateTracherInfo("today_delete");
        }
    }

    /**
     * Walks the week map and gathers the keys whose entity lists are non-empty. A null or empty
     * map skips the loop.
     */
    @Override
    public void loadHomeWeekTodoListSuccess(Map<String, List<ScheduleEntity>> map) {
        if (map != null && map.size() != 0) {
            List<String> hasThingList = new ArrayList<>();

            for (Map.Entry<String, List<ScheduleEntity>> entityList : map.entrySet()) {
                if (entityList.getValue().size() > 0) {
                    hasThingList.add(entityList.getKey());
                }
            }
        }
    }

    /**
     * On the today page, removes row 0, then stores the healthy switch as off in both the
     * preference and the cached field. The show-health event handler also calls this when the
     * switch turns off.
     */
    @Override
    public void changeTodayHealthySwitchSuccess() {
        if (currentPosition == mTodayPosition) {
           mCurrentTodayAdapter.remove(0);
        }
        UserInfoPref.getInstance().putTodayHealthySwitch(false);
        mCacheTodayHealthySwitch = false;
        isAddTodayHealthy = false;
    }

    @Override
    public void changeTodayHealthySwitchFail() {
        ToastUtils.showCenter(getString(R.string.android_deletionFailed));
    }

    /**
     * Wires header buttons, the back-to-today button, the first adapter's listeners, both drag
     * helpers, the plus button and the pager listener. It relies on setUpData having already
     * created the current adapter and the drag helpers.
     */
    @Override
    protected void setListenner() {

        mMonthHeader.setOnButtonClickListener(data -> {
            // Share renders the header date view and the current RecyclerView into one bitmap,
            // saves it as PNG to the share preview path, and opens the preview with this
            // fragment's app id.
            if (data.equals("share")){
                //首页shot
                Bitmap shotBitmap = ShotUtils.shotRecyclerView(mMonthHeader.getDateView(),mCurrentHomeRecycler,"9998", 0);
                ImageUtils.save(shotBitmap, Constant.getSharePreviewPath(context), Bitmap.CompressFormat.PNG, 50);
                Bundle bundle = new Bundle();
                bundle.putString("app_id", getAppId());
                startActivity(SharePreviewActivity.class, bundle);
            }else if ("sort".equalsIgnoreCase(data)){
                MyDaySortDialog dialog = new MyDaySortDialog(getContext());
                dialog.show();
                dialog.setOnSortSelectListener(index -> {
                    UserInfoPref.getInstance().putMyDayIsDragSort(index==1);
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_MYDAY");
                });
            }
        });

        // Tapping the date zone clears its red point and opens the date picker, which moves the
        // pager to the chosen day.
        mMonthHeader.setOnDateZoneClickListener(view -> {
            mMonthHeader.setRedPointState(false);
            showChoosePlanStartdateDialog();
        });

        // Forwards the tab switch as an EventActionBean carrying the state under "type".
        mMonthHeader.setOnChangeSwitchClick(state -> {
            EventActionBean bean = new EventActionBean();
            bean.setAction_key("EVENT_MAIN_CHANGE_TAB");
            bean.setAction_data("type",state);
            EventBus.getDefault().post(bean);
        });

        mMonthHeader.setOnHealthShowClickListener(state -> {
            presenter.loadTodayData(calendarClickDate, null);
        });

        // The week map is reloaded only when the selected date lies in another week, because a
        // same-week jump keeps the same week. Jumping to mTodayPosition fires onPageSelected,
        // which loads the day, but only if the pager was on a different page.
        ffBackToToday.setOnClickListener(view -> {
            if (!Utils.isEqualsWeek(calendarClickDate, DateTime.now())) {
                calendarClickDate = new DateTime();
                presenter.loadHomeWeekTodoList(calendarClickDate);
            }

            calendarClickDate = new DateTime();
            mViewPager.setCurrentItem(mTodayPosition);

            TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance()
                    .build("/tracker/update").navigation();
            if (trackerProvider!=null) {
                trackerProvider.updateTracherInfo("today_today_click");
            }
        });

        // Only the first current adapter gets its listeners here. The others receive them in
        // onPageSelected when their page is shown.
        mCurrentTodayAdapter.setOnItemClickListener(mHomeQuickAdapterItemClickListener);
        mCurrentTodayAdapter.setOnItemChildClickListener(mHomeQuickAdapterItemChildClickListener);
        mCurrentTodayAdapter.setOnAdapterItemClickListener(mOnAdapterItemClickListener);

        // Child drags never reorder, since onMovePre returns false. Dropping a child on delete
        // either hides a little program after confirmation or removes a plain child from its
        // parent's sonlist and saves the parent.
        childItemTouch.setOnItemMoveListener(new HomeItemTouchDragV2.OnItemMoveListener<ScheduleEntity>() {
            @Override
            public void onMoveEnd(int fromPosition, int toPosition, ScheduleEntity scheduleEntity,int status) {
                // Drag start calls this with false, and both end handlers call it with true.
                pullExtendLayoutForRecyclerView.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public boolean onMovePre(int fromPosition, int toPosition, ScheduleEntity scheduleEntity) {
                return false;
            }

            @Override
            public void onDelete(int position, int toPosition, ScheduleEntity mDragSchedule) {
                pullExtendLayoutForRecyclerView.requestDisallowInterceptTouchEvent(true);
                if (!"0".equals(mDragSchedule.getSpecialtype())) {
                    CommonDialog commonDialog = new CommonDialog(context);
                    commonDialog.show();
                    commonDialog.setTitle(ScheduleUtils.getLittleProgramCloseNotice(mDragSchedule,1))
                            .settvContentVisbility(View.GONE)
                            .setConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showLoadingDialog();
                                    ScheduleUtils.displayLittleProgramStatus(context
                                            , "DAY", mDragSchedule.getFromId(), mDragSchedule.getSpecialtype()
                                            , new BaseSubscriber<BaseResult>() {
                                                @Override
                                                public void onError(ExceptionHandle.ResponeThrowable e) {
                                                    hideLoadingDialog();
                                                    ToastUtils.show(e.getMessage());
                                                }

                                                @Override
                                                public void onNext(BaseResult baseResult) {
                                                    hideLoadingDialog();
                                                    if (baseResult.isSuccessful()) {
                                                        presenter.loadTodayData(calendarClickDate, null);
                                                        presenter.loadHomeWeekTodoList(calendarClickDate);

                                                        AppWidgetUtils.refreshAppWidgetSchedule();
                                                    } else {
                                                        ToastUtils.show(baseResult.getMsg());
                                                    }
                                                }
                                            });
                                }
                            });
                } else {
                    // Plain children are removed from the first parent whose sonlist holds the
                    // same fromId. The parent is then updated through its operate object and the
                    // day and week reload.
                    showLoading();
                    for (int i = 0; mCurrentTodayAdapter != null && i < mCurrentTodayAdapter.getData().size(); i++) {
                        boolean removed = false;
                        if (mCurrentTodayAdapter.getData().get(i) instanceof ScheduleModel) {
                            ScheduleEntity parentSchedule = mCurrentTodayAdapter.getData().get(i).getDefaultEntity();
                            List<ScheduleEntity> sonlists = parentSchedule.getSonlist();
                            if (sonlists == null || sonlists.size() <= 0) {
                                continue;
                            }

                            for (ScheduleEntity sonSchedule : sonlists) {
                                if (sonSchedule.getFromId().equals(mDragSchedule.getFromId())) {
                                    // The loop breaks right after the removal, because continuing
                                    // a for-each over a list that was just modified would throw
                                    // ConcurrentModificationException.
                                    removed = sonlists.remove(sonSchedule);
                                    break;
                                }

                            }

                            if (removed) {
                                parentSchedule.getOperate().updateSchedule(new OperateCallBack() {
                                    @Override
                                    public void onSuccess(ScheduleEntity scheduleEntity) {
                                        hideLoadingDialog();
                                        presenter.loadTodayData(calendarClickDate, null);
                                        presenter.loadHomeWeekTodoList(calendarClickDate);
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        hideLoadingDialog();
                                    }
                                });
                                return;
                            }
                        }
                    }
                }
            }
        });

        // Row drag rules. A move is refused when drag sorting is off, the row is null, finished or
        // "99", or the target row is itemType 5, finished or "99". An accepted move only animates;
        // the data list changes in onMoveEnd.
        homeItemTouchDrag.setOnItemMoveListener(new HomeItemTouchDrag.OnItemMoveListener() {
            @Override
            public boolean onMovePre(int fromPosition, int toPosition, ScheduleModel scheduleEntity) {
                // For example, dragging row 3 onto row 1 while row 1 is finished returns false,
                // and the row stays put.
                if (!UserInfoPref.getInstance().getMyDayCanDragSort()) {
                    return false;
                }
                //判断如果是完成的item则不可以拖动
                if (scheduleEntity == null || scheduleEntity.getDefaultEntity() == null) {
                    return false;
                }

                ScheduleEntity defaultEntity = scheduleEntity.getDefaultEntity();
                if (defaultEntity.getFinishstate() == 1) {
                    return false;
                }

                if ("99".equalsIgnoreCase(defaultEntity.getSpecialtype())) {
                    return false;
                }

                if (mCurrentTodayAdapter != null) {
                    ScheduleModel itemEntity = mCurrentTodayAdapter.getItem(toPosition);
                    if (itemEntity != null && 5 == itemEntity.getItemType()) {
                        //如果移动到了动态也不能移动
                        return false;
                    }
                    //添加不能移动到别人前面
                    if (itemEntity != null && itemEntity.getDefaultEntity() != null
                            && (itemEntity.getDefaultEntity().getFinishstate() == 1
                            || "99".equalsIgnoreCase(itemEntity.getDefaultEntity().getSpecialtype()))) {
                        return false;
                    }

                    // Only the visible order changes here. getData() keeps the old order until the
                    // drop.
                    mCurrentTodayAdapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                }
                return false;
            }


            // On drop, the back-to-today button is restored and, if sorting is on and both indices
            // are in range, the list is updated. A forbidden target refreshes the list to undo the
            // visual move. Otherwise the row moves and the new order is uploaded. For example,
            // from 1 to 4 in six rows, removing index 1 shifts later rows up, and inserting at 4
            // puts the row at index 4.
            @Override
            public void onMoveEnd(int fromPosition, int toPosition, ScheduleModel scheduleEntity,int status) {
                pullExtendLayoutForRecyclerView.requestDisallowInterceptTouchEvent(true);
                if (fromPosition >= 0 && toPosition >= 0) {
                    if (Utils.isDatetimeToday(calendarClickDate.withTimeAtStartOfDay())) {
                        ffBackToToday.setVisibility(View.GONE);
                    } else {
                        ffBackToToday.setVisibility(View.VISIBLE);
                    }

                    //判断当前设置是否想让拖动，如果不想则不允许拖动排序
                    if (!UserInfoPref.getInstance().getMyDayCanDragSort()) {
                        return;
                    }

                    if (mCurrentTodayAdapter != null
                            && mCurrentTodayAdapter.getData().size() > fromPosition
                            && mCurrentTodayAdapter.getData().size() > toPosition) {
                        ScheduleModel fromScheduleModel = mCurrentTodayAdapter.getData().get(fromPosition);
                        ScheduleModel toScheduleModel = mCurrentTodayAdapter.getData().get(toPosition);

                        //收到不能进行排序的项
                        if (toScheduleModel.getDefaultEntity() == null
                                || toScheduleModel.getDefaultEntity().getFinishstate() == 1
                                || "99".equalsIgnoreCase(toScheduleModel.getDefaultEntity().getSpecialtype())) {
                            mCurrentTodayAdapter.notifyDataSetChanged();
                        } else {
                            mCurrentTodayAdapter.getData().remove(fromPosition);
                            mCurrentTodayAdapter.getData().add(toPosition, fromScheduleModel);
                            mCurrentTodayAdapter.notifyDataSetChanged();
                            uploadSort();
                        }
                    }
                }
            }

            // deletePosition is stored first so that deleteRepeatAllSuccess can remove the same
            // row later. Branches by entity: type 2 repeats get a three-choice dialog, system
            // calendar entries offer turning sync off, and non-"0", non-"14" entries offer hiding
            // the little program. "14" deletes the healthy row, and everything else goes to
            // deleteCommonTodo.
            @Override
            public void onDelete(int position, int toPosition, ScheduleModel mDragSchedule) {
                pullExtendLayoutForRecyclerView.requestDisallowInterceptTouchEvent(true);

                deletePosition = position;
                if (Utils.isDatetimeToday(calendarClickDate.withTimeAtStartOfDay())) {
                    ffBackToToday.setVisibility(View.GONE);
                } else {
                    ffBackToToday.setVisibility(View.VISIBLE);
                }

                ScheduleModel scheduleModel = mCurrentTodayAdapter.getItem(position);
                if (scheduleModel != null) {
                    ScheduleEntity scheduleEntity = scheduleModel.getDefaultEntity();
                    if (scheduleEntity == null) {
                        return;
                    }

                    if (scheduleEntity.getType() == 2) {
                        //重复项
                        RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder builder = new RepeatTaskDeleteWarningDialog.RepeatTaskDeleteWarningBuilder(context);
                        builder.setMenuItemOnClickListener(new RepeatTaskDeleteWarningDialog.MenuItemOnClickListener() {
                            @Override
                            public void onDeleteCurrent() {
                                // Deletes only this day's occurrence, passing the row model's list
                                // along with the fromId.
                                presenter.deleteRepeatOneday(scheduleEntity.getFromId(), mDragSchedule.getList());
                            }

                            @Override
                            public void onDeleteToadyAfter() {
                                //删除今后
                                ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(scheduleEntity.getFromId()), new RepeatCallBack() {
                                    @Override
                                    public void onSuccess(RepeatEntity repeatEntity) {
                                        if (repeatEntity != null) {
                                            ScheduleHelperUtils.deleteAfterRepeat(repeatEntity, new OperateCallBack() {
                                                @Override
                                                public void onSuccess(ScheduleEntity scheduleEntity) {
                                                    presenter.loadTodayData(calendarClickDate, null);
                                                    presenter.loadHomeWeekTodoList(calendarClickDate);
                                                }

                                                @Override
                                                public void onFail(String msg) {
                                                    ToastUtils.show(getString(R.string.android_deletionFailed));
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onFail(String msg) {

                                    }
                                });
                            }

                            @Override
                            public void onDeleteAll() {
                                presenter.deleteRepeatAll(scheduleEntity.getFromId());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        builder.createDialog().show();
                    } else if (scheduleEntity.isSystem()) {
                        CommonDialog commonDialog = new CommonDialog(context);
                        commonDialog.show();
                        commonDialog.setTitle(getString(R.string.android_turnOffSystemCalendar))
                                .settvContentVisbility(View.GONE)
                                .setConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Turns off system calendar sync, reloads, and posts an
                                        // event so other screens can update their sync status.
                                        UserInfoPref.getInstance().putIsSyncSystemCalendar(false);
                                        presenter.loadTodayData(calendarClickDate, null);
                                        presenter.loadHomeWeekTodoList(calendarClickDate);

                                        //发送通知给我的，刷新状态
                                        EventBus.getDefault().post("EVENT_KEY_CALENDER_SYSTEM_STATUS");
                                    }
                                });


                    } else if (!"0".equals(scheduleEntity.getSpecialtype()) && !"14".equals(scheduleEntity.getSpecialtype())) {


                        CommonDialog commonDialog = new CommonDialog(context);
                        commonDialog.show();
                        commonDialog.setTitle(ScheduleUtils.getLittleProgramCloseNotice(scheduleEntity,1))
                                .settvContentVisbility(View.GONE)
                                .setConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        showLoadingDialog();
                                        ScheduleUtils.displayLittleProgramStatus(context
                                                , "DAY", scheduleEntity.getFromId(), scheduleEntity.getSpecialtype()
                                                , new BaseSubscriber<BaseResult>() {
                                                    @Override
                                                    public void onError(ExceptionHandle.ResponeThrowable e) {
                                                        hideLoadingDialog();
                                                        ToastUtils.show(e.getMessage());
                                                    }

                                                    @Override
                                                    public void onNext(BaseResult baseResult) {
                                                        hideLoadingDialog();
                                                        if (baseResult.isSuccessful()) {
                                                            presenter.loadTodayData(calendarClickDate, null);
                                                            presenter.loadHomeWeekTodoList(calendarClickDate);

                                                            AppWidgetUtils.refreshAppWidgetSchedule();
                                                        } else {
                                                            ToastUtils.show(baseResult.getMsg());
                                                        }
                                                    }
                                                });
                                    }
                                });
                    } else if (scheduleEntity.getSpecialtype().equals("14")) {
                        deleteTodayHealthy(position);
                    } else {
                        presenter.deleteCommonTodo(scheduleEntity);
                    }
                }
            }
        });

        // The 400 ms pulse (scale 1 to 1.2 to 1, alpha 1 to 0.3 to 1) plays before the login
        // check, so it also plays when the user is logged out. Logged-in users are routed to the
        // add page with the start of the selected day as extra_content.
        addView.setOnClickListener(view -> {
            //点击动画开始
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(addView, "scaleX", 1f, 1.2f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(addView, "scaleY", 1f, 1.2f, 1f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(addView, "alpha", 1f, 0.3f, 1f);
            animSet.playTogether(scaleX, scaleY, alpha);
            animSet.setDuration(400);
            animSet.start();
            //点击动画结束

            if (!LoginUtils.isLogin(context)) {
                return;
            }
            //点击日历的加号按钮
            Bundle bundle = new Bundle();
            bundle.putLong("extra_content", DateUtils.transformDate2YYYYMMddHHmm(calendarClickDate.withTimeAtStartOfDay()));
            ARouter.getInstance().build("/schedule/add_schedule")
                    .with(bundle)
                    .navigation(context, REQUEST_CODE_ADDSCHEDULE);

            TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance()
                    .build("/tracker/update").navigation();
            if (trackerProvider!=null) {
                trackerProvider.updateTracherInfo("add_view", "today");
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int positon, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // mTodayPosition is recomputed on every selection from the start of the current
                // day in the default zone, so it stays correct after midnight.
                DateTime dateTime = new DateTime();
                dateTime = dateTime.withZone(DateTimeZone.getDefault());
                dateTime = dateTime.withTimeAtStartOfDay();
                DateTime time = new DateTime(1900, 1, 1, 0, 0);//取时间
                Days days = Days.daysBetween(time, dateTime);
                mTodayPosition = days.getDays();


                //计算标记
                mCurrentHomeRecycler = homeRecyclerViews.get(position % FACTOR);
                pullExtendLayoutForRecyclerView.setRecyclerView(mCurrentHomeRecycler);
                mCurrentTodayAdapter = mTodayAdapters.get(position % FACTOR);
                mCurrentLayoutManager = managers.get(position % FACTOR);
                mCurrentTodayAdapter.setOnAdapterItemClickListener(mOnAdapterItemClickListener);
                mCurrentTodayAdapter.setOnItemClickListener(mHomeQuickAdapterItemClickListener);
                mCurrentTodayAdapter.setOnItemChildClickListener(mHomeQuickAdapterItemChildClickListener);


                // The start day for positions falls on a Monday, so position modulo seven equals
                // the Monday-based weekday index used by calcDateTime. The old page's date is the
                // entry at currentPosition modulo seven, shifted by the page difference. For
                // example, moving from 45000 to 45003 adds 3 days, and the new date lands at index
                // 0.
                DateTime startDate;
                DateTime lastDate = dateTimes.get(currentPosition % FACTOR);
                if (position > currentPosition) {
                    int day = Math.abs(position - currentPosition);
                    startDate = lastDate.plusDays(day);
                } else {
                    int day = Math.abs(position - currentPosition);
                    startDate = lastDate.minusDays(day);
                }

                calcDateTime(startDate);

                // currentPosition is updated only after the difference above is computed. Updating
                // it earlier would make the shift zero.
                currentPosition = position;
                calendarClickDate = dateTimes.get(currentPosition % FACTOR);
                if (Utils.isDatetimeToday(calendarClickDate.withTimeAtStartOfDay())) {
                    ffBackToToday.setVisibility(View.GONE);
                } else {
                    ffBackToToday.setVisibility(View.VISIBLE);
                }

                presenter.loadHomeWeekTodoList(calendarClickDate);
                presenter.isBackToTodayButtonOnsHOW(calendarClickDate);
                presenter.caculateDayAndMonth(mMonthHeader,calendarClickDate);
                // The pending added schedule is passed only while isAddSchedule is set, so
                // ordinary swipes load the day without it.
                presenter.loadTodayData(calendarClickDate, isAddSchedule ? addSchedule : null);
                // A layout pass is requested 700 ms later on the newly current RecyclerView.
                mUiHandler.postDelayed(() -> mCurrentHomeRecycler.requestLayout(), 700);
                pullExtendLayoutForRecyclerView.hideHeaderLayout();
                // Arms the healthy-row animation, so it can play when the next addHealthyItem
                // runs.
                setStartTodayHealthyAnimation(true);

                TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance()
                        .build("/tracker/update").navigation();
                if (trackerProvider!=null) {
                    trackerProvider.updateTracherInfo("today_level_slide");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mMonthSwitchClickListener = new DayMonthSwitchClickListener(this);

        //旧版页面显示完成项设置
        mMonthHeader.setOnShowOrHideCompleteClickListener(state -> presenter.loadTodayData(calendarClickDate, null));

        //未登录状态下禁止左右滑动
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            mViewPager.setScroll(false);
        } else {
            mViewPager.setScroll(true);
        }
    }

    private void uploadSort() {
        if (mCurrentTodayAdapter == null) {
            return;
        }

        List<Map<String, Object>> updateEntities = new ArrayList<>();
        List<ScheduleModel> data = new ArrayList<>();
        data.addAll(mCurrentTodayAdapter.getData());

        // The list is a copy, so removing rows leaves the adapter untouched. Decrementing i after
        // a removal re-checks the index. For example, with [finished A, finished B, C], removing A
        // at i=0 puts B at index 0, and it is checked next.
        for (int i = 0; i < data.size(); i++) {
            ScheduleModel model = data.get(i);
            if (model.getDefaultEntity() == null
                    || model.getDefaultEntity().getFinishstate() == 1
                    || "99".equalsIgnoreCase(model.getDefaultEntity().getSpecialtype())) {
                //已完成或者是每日提示就不再添加
                data.remove(i);
                i--;
            }
        }

        for (int i = 0; i < data.size(); i++) {
            ScheduleModel model = data.get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("id", StringUtils.parseLong(model.getDefaultEntity().getFromId()));
            if ("0".equalsIgnoreCase(model.getDefaultEntity().getSpecialtype())) {
                map.put("type", (long)model.getDefaultEntity().getType());
            } else {
                map.put("type", StringUtils.parseLong(model.getDefaultEntity().getSpecialtype()));
            }
            if (model.getDefaultEntity().getType() != 1 && model.getDefaultEntity().getType() != 2) {
                map.put("todoTime", 0L);
            } else {
                map.put("todoTime", model.getDefaultEntity().getTodotime());
            }
            updateEntities.add(map);
        }

        // The day key uses the selected page date in yyyyMMdd form, not the current date.
        String day = calendarClickDate.toString("yyyyMMdd");
        Map<String, Object> params = new HashMap<>();
        params.put("day", day);
        params.put("sortJson", GsonUtils.getInstance().toJson(updateEntities));

        // The request targets a local HTTP endpoint whose port is reported by
        // CXXOperateHelper.getHttpPort(). Success and error results are both ignored.
        String url = "http://127.0.0.1:" + CXXOperateHelper.getHttpPort();
        HttpUtils.createRetrofit(getContext(), url, ScheduleAPIService.API.class)
                .uploadMyDaySort(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                    }
                });
    }

    /**
     * Binds the views that setUpData and setListenner use, so it has to run before either of them.
     */
    @Override
    protected void setUpView(View rootView) {
        ffBackToToday = rootView.findViewById(R.id.ff_backtoday);
        flGridParent = rootView.findViewById(R.id.fl_grid_parent);
        mViewPager = rootView.findViewById(R.id.ts_vp);
        addView = rootView.findViewById(R.id.add_schedule);
        mMonthHeader = rootView.findViewById(R.id.calendar_month_header);
        mGuideDayView = rootView.findViewById(R.id.main_day_guide);
        initPullView(rootView);
        mGuideDayView.setVisibility(View.GONE);
        // An empty click listener makes the guide clickable, so taps on it are consumed and do not
        // reach the views underneath.
        mGuideDayView.setOnClickListener(view -> {

        });
        rootView.findViewById(R.id.main_guide_close_view).setOnClickListener(view ->{
            mGuideDayView.setVisibility(View.GONE);
        });

        addView.setVisibility(View.VISIBLE);
    }


    /**
     * A single list instance backs the header adapter. It is refilled in place with clear and
     * addAll, so the adapter keeps the same reference.
     */
    List<MyApplicationItemBean> myApplicationItemBeans = new ArrayList<>();
    private void initPullView(View rootView) {
        pullExtendLayoutForRecyclerView = rootView.findViewById(R.id.ly_pull);
        extendHeader = rootView.findViewById(R.id.extend_header);
        programRecycleView = extendHeader.getRecyclerView();
        mExtendHeaderViewAdapter = new CommonExtendHeaderViewAdapter(myApplicationItemBeans);
        programRecycleView.setExtendHeaderViewAdapter(mExtendHeaderViewAdapter);

        // Whether pulling down reveals the header comes from a preference. The pull-type update
        // event re-reads it.
        boolean canPullDown = UserInfoPref.getInstance().getIsApplicationShowTypePullSelected();
        pullExtendLayoutForRecyclerView.setCanPullDown(canPullDown);

        // Registers for little-program list changes, unregistered in onDestroy, and loads the
        // current list once. Both paths refill the shared list and notify the header adapter.
        LittleProgramService.getInstance(getContext())
                .registerDataSetChangeListener(this, new LittleProgramService.OnDataSetChangeListener() {
                    @Override
                    public void onDataSetChange(List<MyApplicationItemBean> myApplicationItemBeans) {
                        MainFragment.this.myApplicationItemBeans.clear();
                        MainFragment.this.myApplicationItemBeans.addAll(myApplicationItemBeans);
                        mExtendHeaderViewAdapter.notifyDataSetChange();
                    }
                }).loadData(data -> {
            myApplicationItemBeans.clear();
            myApplicationItemBeans.addAll(data);
            mExtendHeaderViewAdapter.notifyDataSetChange();
        });
    }

    /**
     * Dispatches string events. Most of them reload the selected day and its week. Back-to-today
     * mirrors the button without its tracker event, and login success additionally loads the
     * classify list and little programs when a token exists, then hides the guide.
     */
    @Subscribe
    public void recieveEventBusMessage(String action){
        if ("HOME_CLICK_BACK_TO_TODAY".equals(action)) {
            //回到今天
            if (!Utils.isEqualsWeek(calendarClickDate, DateTime.now())) {
                calendarClickDate = new DateTime();
                presenter.loadHomeWeekTodoList(calendarClickDate);
            }

            calendarClickDate = new DateTime();
            mViewPager.setCurrentItem(mTodayPosition);
        } else if ("ADD_REPEAT_TODO_REFRESH_HOME".equals(action)
                || "event_key_weather_sync_finish".equals(action)) {
            presenter.loadTodayData(calendarClickDate, null);
            presenter.loadHomeWeekTodoList(calendarClickDate);
        } else if ("event_key_login_success".equals(action)) {

            if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())){
                presenter.loadTodayData(calendarClickDate,null);
                presenter.loadHomeWeekTodoList(calendarClickDate);
                presenter.loadMyClassifyList(context);
                presenter.loadMyLittleProgram(context);
            }
            //登录成功，关闭引导图
            if (mGuideDayView.getVisibility()== View.VISIBLE){
                mGuideDayView.setVisibility(View.GONE);
            }

        } else if ("batch_add_schedule".equalsIgnoreCase(action) ||
                "refresh_schedule".equals(action)) {
            presenter.loadTodayData(calendarClickDate, null);
            presenter.loadHomeWeekTodoList(calendarClickDate);
        } else if ("EVENT_KEY_FRESH_LITTLE_PROGRAM".equals(action)) {
            presenter.loadMyLittleProgram(context);
        } else if ("event_key_applet_sync_finish".equalsIgnoreCase(action)) {
            presenter.loadTodayData(calendarClickDate, null);
            presenter.loadHomeWeekTodoList(calendarClickDate);
        } else if ("EVENT_KEY_REFRESH_FILTER".equalsIgnoreCase(action)) {
            presenter.loadTodayData(calendarClickDate, null);
            presenter.loadHomeWeekTodoList(calendarClickDate);
        } else if ("EVENT_KEY_REFRESH_MYDAY".equalsIgnoreCase(action)) {
            presenter.loadTodayData(calendarClickDate, null);
            presenter.loadHomeWeekTodoList(calendarClickDate);
        } else if ("EVENT_KEY_PULL_TYPE_UPDATE".equals(action)) {

            // Collapses the header before applying the new pull-down setting.
            if (null != pullExtendLayoutForRecyclerView) {
                pullExtendLayoutForRecyclerView.hideHeaderLayout();
                boolean canPullDown = UserInfoPref.getInstance().getIsApplicationShowTypePullSelected();
                pullExtendLayoutForRecyclerView.setCanPullDown(canPullDown);
            }
        } else if ("EVENT_KEY_REFRESH_SCHEDULE_DELETE_LINE".equals(action)) {
            presenter.loadTodayData(calendarClickDate, null);
            presenter.loadHomeWeekTodoList(calendarClickDate);
        }else if ("EVENT_KEY_QUILK_APPLICATION_REFRESH".equals(action)){
            presenter.loadTodayData(calendarClickDate,null);
            presenter.loadHomeWeekTodoList(calendarClickDate);
        }
    }

    @Subscribe
    public void onNativeSynEvent(NativeSynEvent event){
        // Only sync events whose app id is "49" trigger a reload.
        if (event!=null&& "49".equals(event.getAppid())){
            presenter.loadTodayData(calendarClickDate,null);
            presenter.loadHomeWeekTodoList(calendarClickDate);
        }
    }

    /**
     * Dispatches EventActionBean events by action key.
     */
    @Subscribe
    public void recieveEventBusMessageBean(EventActionBean eventBean){
        if ("com.calvovo.smarttool.exitapp".equals(eventBean.getAction_key())) {
            // On the app-exit action, only the current page's adapter is emptied.
            mCurrentTodayAdapter.setNewData(new ArrayList<>());
        } else if ("add_dateschedule".equals(eventBean.getAction_key())) {
            // Reloads only when the event carries a non-null schedule under data_schedule_bean.
            // The guide method runs either way.
            ScheduleEntity newSchedule = (ScheduleEntity) eventBean.getAction_data().get("data_schedule_bean");
            if (newSchedule != null) {
                presenter.loadTodayData(calendarClickDate, null);
                presenter.loadHomeWeekTodoList(calendarClickDate);
                presenter.loadMyClassifyList(context);
                presenter.loadMyLittleProgram(context);
            }
            showTodayTodoGuide();
        } else if ("event_key_schedule_update".equals(eventBean.getAction_key())
                || "EVENT_KEY_REPEATE_DETAI_SIGN_SUUCESS".equals(eventBean.getAction_key())) {
            presenter.loadTodayData(calendarClickDate, null);
            presenter.loadHomeWeekTodoList(calendarClickDate);
        } else if ("event_key_show_health_on_today".equals(eventBean.getAction_key())) {
            // Applies only on today's page and only when the preference differs from the cached
            // value. Turning it on loads the healthy entity, whose success callback calls
            // addHealthyItem. Turning it off removes row 0 through
            // changeTodayHealthySwitchSuccess.
            if (currentPosition == mTodayPosition) {
                boolean todayHealthySwitch = UserInfoPref.getInstance().getTodayHealthySwitch();
                if (mCacheTodayHealthySwitch != todayHealthySwitch) {
                    mCacheTodayHealthySwitch = todayHealthySwitch;
                    if (todayHealthySwitch) {
                        presenter.loadTodayHealthyEntity();
                    } else {
                        changeTodayHealthySwitchSuccess();
                    }
                }
            }
        } else if ("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(eventBean.getAction_key())) {
            Object appIdObj = eventBean.getAction_data().get("KEY_SKIN_KEY");
            // Reapplies the skin only when the event's KEY_SKIN_KEY matches this fragment's app
            // id.
            if (appIdObj instanceof String && ((String) appIdObj).equals(getAppId())) {
                setDynamicSkin();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made during setup, the little-program listener and EventBus.
        super.onDestroy();

        LittleProgramService.getInstance(getContext())
                .unRegisterDataSetChangeListener(this);

        EventBus.getDefault().unregister(this);
    }

    //打开日充的时候
    @Override
    public void onResume() {
        super.onResume();
        //选中日期不是今天时，刷新回到今天按钮的状态
        if (!calendarClickDate.withTimeAtStartOfDay().equals(new DateTime().withTimeAtStartOfDay())) {
            if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())){
                return;
            }
            if (isAddSchedule){
                //表明是添加日程过程中，不执行判断逻辑
                return;
            }
            presenter.isBackToTodayButtonOnsHOW(calendarClickDate);

        }
        // If the stored day is no longer today, all seven pages are rebuilt along with new
        // listeners and a new pager adapter. lastPoistion is captured first because
        // initAllRecyclerViewAndOther overwrites currentPosition with today's index, and the pager
        // is then put back on the page the user had.
        if (!nowDateTime.withTimeAtStartOfDay().equals(new DateTime().withTimeAtStartOfDay())){
            int lastPoistion = currentPosition;
            nowDateTime = DateTime.now();
            //重新绘制所有的recycler
            initAllRecyclerViewAndOther();
            mCurrentHomeRecycler = homeRecyclerViews.get(currentPosition % FACTOR);
            mCurrentLayoutManager = managers.get(currentPosition % FACTOR);
            mCurrentTodayAdapter = mTodayAdapters.get(currentPosition% FACTOR);

            mHomeQuickAdapterItemClickListener = new MainFragment.HomeQuickAdapterItemClickListener(this);
            mHomeQuickAdapterItemChildClickListener = new MainFragment.HomeQuickAdapterItemChildClickListener(this);

            adapter = new MainFragment.HomeViewpagerAdapter(this, homeRecyclerViews);
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(lastPoistion);

            pullExtendLayoutForRecyclerView.setRecyclerView(mCurrentHomeRecycler);

            if (Utils.isDatetimeToday(calendarClickDate.withTimeAtStartOfDay())) {
                ffBackToToday.setVisibility(View.GONE);
            } else {
                ffBackToToday.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_main;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forcing the hint to false clears isTrackerShow, so the page-view event can fire again
        // the next time the fragment becomes visible.
        setUserVisibleHint(false);
    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected String getAppId() {
        // This id is given to the screenshot and the share preview, and is matched against
        // skin-update events.
        return "9998";
    }

    public interface onBackPressedListener{
        void backPressed();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible re-arms the one-shot page-view tracking and runs the guide check.
        // Becoming hidden disarms it.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isTrackerShow = true;

            showTodayTodoGuide();
        }else {
            isTrackerShow = false;
        }
    }

    private void addOrRemoveAddDaySummaryView() {

    }

    private void showTodayTodoGuide(){

    }

    /**
     * Clears the three shared lists and rebuilds seven matching trios at the same indices. Each
     * trio gets a 52 dp fading edge, no overscroll, the empty layout and an empty list. It sets
     * both mTodayPosition and currentPosition to today's day count and fills the week around
     * today. The lists are final, which is why they are cleared rather than replaced.
     */
    private void initAllRecyclerViewAndOther() {
        managers.clear();
        mTodayAdapters.clear();
        homeRecyclerViews.clear();

        DateTime dateTime = new DateTime().withZone(DateTimeZone.getDefault()).withTimeAtStartOfDay();
        DateTime time = new DateTime(1900, 1, 1, 0, 0);//取时间
        Days days = Days.daysBetween(time, dateTime);
        mTodayPosition = days.getDays();
        currentPosition = days.getDays();

        for (int i = 0; i < FACTOR; i++) {
            TodayAdapter adapter = new TodayAdapter(null, context);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            HomeRecyclerView itemRecyclerView = new HomeRecyclerView(getContext());
            itemRecyclerView.setFadingEdgeLength(DpPxConvertUtil.dip2px(context,52));
            itemRecyclerView.setVerticalFadingEdgeEnabled(true);
            itemRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            itemRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            itemRecyclerView.setLayoutManager(layoutManager);

            adapter.bindToRecyclerView(itemRecyclerView);
            adapter.setEmptyView(R.layout.today_empty_layout);
            adapter.setNewData(new ArrayList<>());

            managers.add(layoutManager);
            mTodayAdapters.add(adapter);

            homeRecyclerViews.add(itemRecyclerView);
        }

        calcDateTime(dateTime);
    }

    private int calcDateTime(DateTime dateTime) {
        dateTimes.clear();

        // Builds Monday to Sunday around the given day. For a Wednesday, getDayOfWeek is 3, so
        // weekDay is 2. Indices 0 to 2 get the day minus 2, 1 and 0, and indices 3 to 6 get the
        // day plus 1 to 4. The weekday index is returned.
        int weekDay = dateTime.getDayOfWeek() - 1;
        for (int i = 0; i <= weekDay; ++i) {
            dateTimes.add(i, dateTime.minusDays(weekDay - i));
        }
        for (int i = weekDay + 1; i < 7; ++i) {
            dateTimes.add(i, dateTime.plusDays(i - weekDay));
        }

        return weekDay;
    }

    //出现删除提示
    private void showFirstDeleteDialog() {

        // Shown only while the preference is true. Dismissing it in any way writes false, so it
        // appears once.
        if (UserInfoPref.getInstance().getDeleteShowNotice()) {
            CommonDialog deleteDialog = new CommonDialog(getContext());
            deleteDialog.setLeftVisibility(View.GONE);
            deleteDialog.setRightTitle(getString(R.string.fourQuadrant_newcomerGuide_gotIt));
            deleteDialog.setTitle(getString(R.string.planPage_Dragdel_popup_txt));
            deleteDialog.setTitleTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            deleteDialog.settvContentVisbility(View.GONE);

            deleteDialog.setOnDismissListener(dialogInterface ->
                    UserInfoPref.getInstance().putDeleteShowNotice(false));
            deleteDialog.show();

        }
    }



    /**********************************以上为新日充**************************************/
    private IDialogObjectApi timeDialog;
    //月份点击事件，用于展示选择时间dialog
    private void showChoosePlanStartdateDialog() {
        // Opens the date picker. On confirm, the picked date is taken at the start of the day, and
        // the pager moves by the day gap from the selected date. For example, from page 45000, a
        // date 10 days later selects 45010, and 3 days earlier selects 44997. Picking the same
        // date changes nothing.
        timeDialog = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_TIME_DATE_CALENDAR);
        timeDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> list) {
                timeDialog.onDismiss();

                if (null != list && list.size() > 0) {
                    ParseData data = list.get(0);
                    DateTime dateTime = new DateTime();
                    DateTime selectDateTime = dateTime.withDate(data.getYear(), data.getMonth(), data.getDay());
                    selectDateTime = selectDateTime.withTimeAtStartOfDay();

                    if (calendarClickDate.isBefore(selectDateTime)) {
                        int gapDays = Days.daysBetween(calendarClickDate.withTimeAtStartOfDay(), selectDateTime).getDays();
                        int viewPager = gapDays + currentPosition;
                        mViewPager.setCurrentItem(viewPager);
                    } else if (calendarClickDate.isAfter(selectDateTime)) {
                        int gapDays = Days.daysBetween(selectDateTime, calendarClickDate.withTimeAtStartOfDay()).getDays();
                        int viewPager = currentPosition - gapDays;
                        mViewPager.setCurrentItem(viewPager);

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
        DateTime minDateTime = new DateTime(2000, 1, 1, 0, 0);
        DateTime temp = new DateTime();
        // The upper bound is the last day of the year after the current one. The lower bound is
        // the fixed start of the range, and the picker opens on the selected date.
        DateTime maxDateTime = temp.plusYears(1).withMonthOfYear(12).withDayOfMonth(31);
        IDateTimeBean dateTime = new IDateTimeBean(calendarClickDate, minDateTime, maxDateTime);
        timeDialog.onShow(dateTime);
        //观察埋点
        TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance()
                .build("/tracker/update").navigation();
        if (trackerProvider!=null) {
            trackerProvider.updateTracherInfo("today_time_click");
        }
    }

    /**
     * Acts only on today's page with the switch on. An initial tab index of "1" arms the
     * animation. After 200 ms the runnable plays the animation on the current adapter once and
     * clears the flag, so repeated calls do not replay it.
     */
    private void addHealthyItem() {
        mCacheTodayHealthySwitch = UserInfoPref.getInstance().getTodayHealthySwitch();
        if (currentPosition == mTodayPosition && mCacheTodayHealthySwitch) {
            if (!isAddTodayHealthy) {
                isAddTodayHealthy = true;
            }
            String tabIndex = UserInfoPref.getInstance().getInitTabIndex();
            if ("1".equals(tabIndex)) {
                mStartTodayHealthyAnimation = true;
            }

            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mStartTodayHealthyAnimation) {
                        mStartTodayHealthyAnimation = false;
                        mCurrentTodayAdapter.startTodayHealthyAnimation();
                    }
                }
            }, 200);
        }
    }

    public void setStartTodayHealthyAnimation(boolean startTodayHealthyAnimation) {
        mStartTodayHealthyAnimation = startTodayHealthyAnimation;
    }

    private void deleteTodayHealthy(int position) {
        // Deletion is handed to the presenter, which receives the context.
        presenter.deleteTodayHealthy(getContext());
    }

    @Override
    public void loadTodayHealthyEntitySuccess(ScheduleEntity todayHealthyEntity) {
        // A null healthy entity is ignored, so no healthy row handling happens.
        if (todayHealthyEntity != null) {
            addHealthyItem();
        }
    }

    /**
     * Long-press and child callbacks for the current adapter. Type 0 is a whole row; any other
     * type is a child entity passed as the object.
     */
    private TodayAdapter.OnAdapterItemClickListener mOnAdapterItemClickListener = new TodayAdapter.OnAdapterItemClickListener() {
        @Override
        public boolean onLongClick(RecyclerView.ViewHolder viewHolder, RecyclerView recyclerView, Object object, int type) {
            if (!LoginUtils.isLogin(BaseApplication.getInstance())) {
                return false;
            }

            // Rows that are null, itemType 5 or itemType 3 cannot be dragged. Before dragging, the
            // nested list is collapsed and the chevron reset so the dragged view is compact. The
            // drag itself starts 100 ms later on the RecyclerView's queue. Returning true consumes
            // the long press.
            if (type == 0) {
                ScheduleModel schedule = mCurrentTodayAdapter.getItem(viewHolder.getAdapterPosition());
                if (schedule == null || schedule.getItemType() == 5
                        || schedule.getItemType() == 3) {
                    return false;
                }

                pullExtendLayoutForRecyclerView.requestDisallowInterceptTouchEvent(false);

                //收起任务
                View recyclerView1 = viewHolder.itemView.findViewById(R.id.mRecyclerView);
                if (recyclerView1 != null) {
                    recyclerView1.setVisibility(View.GONE);
                }
                ImageView expandImageView = viewHolder.itemView.findViewById(R.id.iv_expand);
                if (expandImageView != null) {
                    expandImageView.setImageResource(R.drawable.icon_list_chevron_down_common);
                }

                mCurrentHomeRecycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        homeItemTouchDrag.startDrag(viewHolder, flGridParent,
                                addView.getAddView(), mCurrentHomeRecycler, schedule,
                                mCurrentHomeRecycler,context);
                    }
                }, 100);

                ffBackToToday.setVisibility(View.GONE);
                return true;
            } else {
                // Child drags require a ScheduleEntity. They vibrate for 80 ms and start
                // immediately, using the nested RecyclerView passed to the callback.
                if (!(object instanceof ScheduleEntity)) {
                    return false;
                }

                ScheduleEntity childSchedule = (ScheduleEntity) object;
                pullExtendLayoutForRecyclerView.requestDisallowInterceptTouchEvent(false);
                ffBackToToday.setVisibility(View.GONE);

                ScheduleUtils.vibrate(context,80);
                childItemTouch.startDrag(viewHolder, flGridParent,
                        addView.getAddView(), recyclerView, childSchedule,recyclerView,getContext(),0);

                return true;
            }
        }

        // Specialtype "58" children open the record dialog instead of being checked. Other
        // children toggle: finished ones are unchecked, the rest are checked. Success stops any
        // playing notice sound and reloads the day and week.
        @Override
        public void onChildStatusClick(ScheduleEntity data, int parentPos, int position) {
            //点击了本身图标
            if (data != null && "58".equalsIgnoreCase(data.getSpecialtype())) {
                //如果是目标，点击不可以快速完成
                showAddOrEditTargetRecordFragment(data.getTodotime(), data.getFromId());
                return;
            }

            showLoading();
            if (data.getFinishstate() == 1) {
                //进行反签
                data.getOperate().unCheckSchedule(new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity scheduleEntity) {
                        hideLoadingDialog();
                        PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());
                        presenter.loadTodayData(calendarClickDate, null);
                        presenter.loadHomeWeekTodoList(calendarClickDate);
                    }

                    @Override
                    public void onFail(String msg) {
                        hideLoadingDialog();
                    }
                });
            } else {
                //进行签到
                data.getOperate().checkSchedule(new OperateCallBack() {
                    @Override
                    public void onSuccess(ScheduleEntity scheduleEntity) {
                        hideLoadingDialog();
                        PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());
                        presenter.loadTodayData(calendarClickDate, null);
                        presenter.loadHomeWeekTodoList(calendarClickDate);
                    }

                    @Override
                    public void onFail(String msg) {
                        hideLoadingDialog();
                        // When the failure message contains the specific text tested here, a
                        // dedicated string resource is shown. Any other failure shows the generic
                        // message.
                        if (!TextUtils.isEmpty(msg) && msg.contains("失败事项不能修改子任务完成状态")) {
                            ToastUtils.show(R.string.android_failedMatters);
                        } else {
                            ToastUtils.show(getString(R.string.android_operationFailed));
                        }
                    }
                });
            }
        }

        @Override
        public void onChildItemClick(ScheduleEntity data, ScheduleEntity subData, int parentPos, int position) {//position 在childs中的索引值
            // Specialtype "58" children open their own single route. Any other child jumps using
            // the parent entity and an empty source tag.
            if (subData!=null&&"58".equalsIgnoreCase(subData.getSpecialtype())) {
                ARouter.getInstance().build("/newtarget/single_target").withString("BASE_BEAN",subData.getFromId()).navigation();
            }else {
                JumpUtils.scheduleJump(context, data, "");
            }
        }
    };

    //加入打卡记录
    private void showAddOrEditTargetRecordFragment(long todoTime,String fromId) {
        String dateFormat = "";
        try {
            DateTime dateTime = DateTime.parse(String.valueOf(todoTime), DateTimeFormat.forPattern("yyyyMMddHHmmss"));
            dateFormat = dateTime.toString("yyyyMMdd");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dateFormat.length()==0&&calendarClickDate!=null){
            dateFormat = calendarClickDate.toString("yyyyMMdd");
        }

        if (TextUtils.isEmpty(dateFormat)){
            return;
        }

        if (mAddOrEditTargetRecordFragment == null){
            mAddOrEditTargetRecordFragment = new AddOrEditTargetRecordFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putString("id",fromId);
        bundle.putString("date",dateFormat);
        mAddOrEditTargetRecordFragment.setArguments(bundle);

        mAddOrEditTargetRecordFragment.show(getFragmentManager(),"AddOrEditTargetRecordFragment");

    }

    /**
     * Only habit entities of type AppletEntity continue. The server is asked for the finish-remark
     * info for this habit on the given day. If the day rule turns on daily goals, the dialog
     * collects the reach state, value and note before finishing. Otherwise the habit is finished
     * at once with null values.
     */
    private void checkHabit(DateTime curDateTime, ScheduleModel model) {
        if (model==null||model.getDefaultEntity()==null){
            return;
        }

        ScheduleEntity scheduleEntity = model.getDefaultEntity();
        if (!(scheduleEntity instanceof AppletEntity)){
            return;
        }

        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("day",DateUtils.transformDate2YYYYMMdd(curDateTime));
        map.put("habitId",scheduleEntity.getFromId());
        HttpUtils.createRetrofit(getContext(), BaseHttpService.API.class)
                .finishRemarkInfo(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<FinishRemarkBean>>() {
                               @Override
                               public void onNext(BaseResult<FinishRemarkBean> admResult) {
                                   hideLoading();
                                   if (admResult.isSuccessful()){
                                       FinishRemarkBean remarkBean = admResult.getData();
                                       if (remarkBean==null||remarkBean.getDayRule()==null){
                                           return;
                                       }
                                       HabitBean.CurrentHabitRuleBean dayRule = remarkBean.getDayRule();
                                       // The day's finish info is attached to the habit bean
                                       // before either dialog path uses it.
                                       remarkBean.getHabitBean().setDayFinishInfo(remarkBean.getDayFinishInfo());
                                       if (dayRule.isDayFinishGoalSwitch()){
                                           HabitFinishDialog dialog = new HabitFinishDialog(getLifecycleActivity());
                                           dialog.setIHabitFinishDialogListener((reach,value,note)->dialog
                                                   .finishHabit(true,curDateTime,remarkBean.getHabitBean(),reach,value,note));

                                           dialog.show(remarkBean.getHabitBean(),curDateTime,"");
                                       }else {
                                           HabitFinishDialog dialog = new HabitFinishDialog(getLifecycleActivity());
                                           dialog.finishHabit(false,curDateTime,remarkBean.getHabitBean(),null,null,null);
                                       }
                                   }
                               }

                               @Override
                               public void onError(ExceptionHandle.ResponeThrowable e) {
                                   hideLoading();
                                   // Server errors are toasted only when they carry a non-empty
                                   // message.
                                   if(!TextUtils.isEmpty(e.getMessage())) {
                                       ToastUtils.show(e.getMessage());
                                   }
                               }
                           }
                );

    }

    @Override
    protected ResBean getDefaultResId() {
        // Default background used by the skin system when no theme resource applies.
        return new ResBean(R.drawable.shape_e8ebf1, ResBean.ResType.DRAWABLE_RES);
    }

    /**
     * Applies a skin change. The header, the extend-header adapter and every page's empty view
     * follow isWhite. The today and add icons use the built-in resources or the theme's bitmaps
     * with a 4 px top margin. Root padding is set to fit between the status bar and the bottom
     * bar, and the dynamic skin is applied last.
     */
    @Override
    protected void updateSkin(Drawable drawable, boolean isWhite, Float alph) {
        if (null != mMonthHeader) {
            mMonthHeader.setWhite(isWhite);
        }

        if (null != mExtendHeaderViewAdapter) {
            if (mExtendHeaderViewAdapter instanceof CommonExtendHeaderViewAdapter) {
                ((CommonExtendHeaderViewAdapter) mExtendHeaderViewAdapter).setIsWhite(isWhite);
            }
        }

        if (null != mTodayAdapters && !mTodayAdapters.isEmpty()) {
            for (TodayAdapter todayAdapter : mTodayAdapters) {
                if (todayAdapter != null) {
                    View emptyView = todayAdapter.getEmptyView();
                    if (emptyView != null) {
                        TextView tv_notice = emptyView.findViewById(R.id.tv_notice_detail);
                        // Text is black on a white skin and white otherwise. All seven empty views
                        // are updated, not only the one on the current page.
                        tv_notice.setTextColor(isWhite ? Color.BLACK : Color.WHITE);
                    }
                }
            }
        }

        //返回今日与添加按钮使用主题图标
        SkinThemeBean themeBean = SkinCacheLogicUtil.getCacheTheme();
        if (themeBean.isDefault) {
            ffBackToToday.setImageResource(R.drawable.common__btn_today);
            addView.resetRes();
        }else {
            float buttonTopMargin = 4;
            ffBackToToday.setImageBitmap(
                    themeBean.getRealBitmapByType(context, themeBean.getResNameByType(context, SkinThemeBean.NAME_THEME_TODAY),buttonTopMargin));
            addView.setAddImage(themeBean.getRealBitmapByType(context, themeBean.getResNameByType(context, "theme_icon_add.png"),buttonTopMargin));
        }

        if (null != view) {
            // Bottom padding uses the dimension resource for the default theme, or the theme's own
            // tab bar height otherwise. Top padding is the status bar height.
            int height = themeBean.isDefault ? (int) getResources().getDimension(R.dimen.home_bottom_bar_height) :
                    themeBean.getTabBarHeight(context);
            int statusHeight = QCStatusBarHelper.getStatusbarHeight(context);
            view.setPadding(0, statusHeight, 0, height);
        }

        SkinDynamicUtil.applyDynamicSkin(this);
    }

    @Override
    public void loadMyAppListSuccess(BaseResult<LittleProgramList> result) {
    }

    @Override
    public void loadModifyLittleProgramTimeSuccess(BaseResult result) {

    }

    @Override
    public void loadUnReadMessageCountSuccess(BaseResult<Map<String, String>> noticeRemindEntity) {

    }
}
