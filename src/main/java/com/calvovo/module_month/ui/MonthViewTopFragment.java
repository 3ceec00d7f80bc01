/*
 * Hosts a month calendar in a ViewPager of MonthlyCalendarView pages from MonthlyCalendarAdapter,
 * and keeps the shown page and its neighbours filled with to-dos read through DataSourceUtils,
 * plus menstrual-day records when Constant.isShowMenses is set. Page swipes, header actions and
 * EventBus messages all end in the update and query methods. Each of these captures a page index,
 * runs the query and hands the result to notificationMonth, which waits until the pager is idle
 * before writing to that page. The page listener, the delayed Runnables and the query callbacks
 * all share curPosition, nextPage, lastPage and state. The fragment also draws a share image of
 * the current month, changes the week start day through a local HTTP call, shows a first-run guide
 * and applies skins.
 */
package com.calvovo.module_month.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.adapter.CommonExtendHeaderViewAdapter;
import com.calvovo.lib_qccommon.adapter.TabFragmentAdapter;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.LittleProgramService;
import com.calvovo.lib_qccommon.impl.MenstruationImpl;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.LittleProgramList;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.model.mestruation.MensesDay;
import com.calvovo.lib_qccommon.model.mestruation.MensesDayListBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.ui.share.SharePreviewActivity;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.EventBusHelper;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.LanguageUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.SouceSubscriber;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.keybord.ViewUtil;
import com.calvovo.lib_qccommon.widget.NoScrollViewPager;
import com.calvovo.lib_qccommon.widget.commonheader.CommonHeader;
import com.calvovo.lib_qccommon.widget.commonheader.CommonHeaderPopupWindow;
import com.calvovo.lib_qccommon.widget.highlight.AlignType;
import com.calvovo.lib_qccommon.widget.highlight.CurrentGuide;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendHeaderView;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendListHeader;
import com.calvovo.lib_qccommon.widget.pullextends.PullExtendLayoutForRecyclerView;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_month.ArticleViewHolderCache;
import com.calvovo.module_month.bean.InterceptEvent;
import com.calvovo.module_month.bean.MonthlyBean;
import com.calvovo.module_month.widget.MonthContentHolder;
import com.calvovo.module_month.widget.MonthScheduleContentHolder;
import com.calvovo.module_month.widget.MonthScheduleHolder;
import com.calvovo.module_month.widget.MonthlyAdapter;
import com.calvovo.module_month.widget.MonthlyCalendarAdapter;
import com.calvovo.module_month.widget.MonthlyCalendarView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.today.ILittleProgramPresenterCallback;
import com.calvovo.module_schedule.utils.DataSourceUtils;
import com.calvovo.module_schedule.widght.AddScheduleTodoLayout;
import com.calvovo.module_schedule.widght.BaseScheduleFragment;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.filter.bean.ValueData;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.listener.OnOperationBtnClickListener;
import com.calvovo.ui.pickerdialog.weekly.DatePickerBean;
import com.calvovo.ui.view.QcCalenderHeaderTextSizeView;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Reached through the router path below, with MonthViewActivity as the host type given to
 * BaseScheduleFragment. The two interfaces supply the refresh and little-program callbacks;
 * several of them are left empty at the end of the class.
 */
@Route(path = "/schedule/month_main")
public class MonthViewTopFragment extends BaseScheduleFragment<MonthViewActivity> implements TabFragmentAdapter.RefreshImpl, ILittleProgramPresenterCallback {

    public static String TAG = MonthViewTopFragment.class.getSimpleName();
    /**
     * Page count handed to MonthlyCalendarAdapter. getStartPosition gives 12 to 23 for the current
     * year's months, so 36 pages leave twelve indices below and twelve above that range.
     */
    public static int PAGE_SIZE = 36;
    /**
     * Stays -1 until setUpData sets it to startPosition. After that, onPageSelected and the jump
     * actions move it, and queryLocalMonth, update() and the insert/update helpers read it to
     * choose the page they work on.
     */
    protected int curPosition = -1;
    /**
     * showMonthDialog clamps any chosen year at or above MAX_YEAR + 1 down to this value and
     * shifts the target page by +12.
     */
    public static int MAX_YEAR = 2070;//年份最大2070
    /**
     * showMonthDialog moves a chosen year at or below this value to MIN_YEAR + 1 and shifts the
     * target page by -12.
     */
    public static int MIN_YEAR = 1900;//年份最小1900

    /**
     * Anchor date for the pager. setUpData resets it, and the jump actions (this-month button,
     * month dialog, schedule jump event) replace it with the month being jumped to;
     * getStartPosition reads its month.
     */
    private DateTime today = new DateTime();
    private CurrentGuide mCurrentGuide;
    protected boolean isPlanMonthView;
    /**
     * Cleared by the first onHiddenChanged(false), so the delayed reload of the current page in
     * that method runs only once per fragment.
     */
    private boolean isFirstFlag = true;//是否第一次加载

    private ImageView thisMonthImg;
    /**
     * Built lazily on the first "week_start_change" button click and reused afterwards; its
     * listener is attached only at creation.
     */
    IDialogObjectApi weekStartDayDialog;


    private AddScheduleTodoLayout addView;
    private CommonHeader mMonthHeader;

    protected NoScrollViewPager pager;

    protected MonthlyCalendarAdapter monthlyAdapter;
    private MonthlyCalendarView currentMonthlyCalendarView;

    private QcCalenderHeaderTextSizeView pageTitleView;
    private View monthGuideView;
    private PullExtendLayoutForRecyclerView pullExtendLayoutForRecyclerView;

    private ExtendListHeader extendHeader;
    private ExtendHeaderView programRecycleView;
    private ExtendHeaderView.ExtendHeaderViewAdapter mExtendHeaderViewAdapter;
    /**
     * Backing list of the pull-down header adapter. Both LittleProgramService callbacks clear and
     * refill this same list in place, so the adapter created over it sees the new items after
     * notifyDataSetChange.
     */
    List<MyApplicationItemBean> myApplicationItemBeans = new ArrayList<>();

    /**
     * Calendar list of the page under the finger, reassigned in onPageScrolled; shot() captures
     * this list, not a freshly looked-up one.
     */
    RecyclerView recyclerView;
    /**
     * Mirrors ViewPager's scroll state, where 0 is idle. Both notificationMonth variants apply
     * data only while this is 0 and otherwise retry every 100 ms.
     */
    private int state = 0;//ViewPager的滚动状态
    /**
     * Placed on the pager as its tag when the guide is built, so later global-layout passes see a
     * non-null tag and skip building it again.
     */
    private String guideTag = "pager";
    /**
     * Written by InterceptEvent in onEvent and returned by the intercept listener that setUpData
     * installs on the pull layout, so other components can switch that interception on or off.
     */
    boolean interceptTouchEvent = false;
    /**
     * Fixed when the fragment is created. onPageSelected compares each selected page's month and
     * year with it to show or hide the back-to-this-month button.
     */
    DateTime now = new DateTime();

    @Override
    protected int generateLayout() {
        return R.layout.fragment_schedule_monthly_top;
    }

    /**
     * Wires the pull-down header of shortcut apps. The layout's pull-down permission comes from a
     * saved preference, and callback() re-applies it on "EVENT_KEY_PULL_TYPE_UPDATE".
     */
    private void initPullView(View rootView) {
        pullExtendLayoutForRecyclerView = rootView.findViewById(R.id.ly_pull);
        extendHeader = rootView.findViewById(R.id.extend_header);
        programRecycleView = extendHeader.getRecyclerView();
        CommonExtendHeaderViewAdapter adapter = new CommonExtendHeaderViewAdapter(myApplicationItemBeans);
        mExtendHeaderViewAdapter = adapter;
        programRecycleView.setExtendHeaderViewAdapter(adapter);
        pullExtendLayoutForRecyclerView.setCanPullDown(UserInfoPref.getInstance().getIsApplicationShowTypePullSelected());

        // The change listener is registered with this fragment as its owner and removed in
        // onDestroy. loadData fills the list once on start, and the listener refills it on every
        // later data change.
        LittleProgramService.getInstance(getContext())
                .registerDataSetChangeListener(this, new LittleProgramService.OnDataSetChangeListener() {
                    @Override
                    public void onDataSetChange(List<MyApplicationItemBean> data) {
                        myApplicationItemBeans.clear();
                        myApplicationItemBeans.addAll(data);
                        mExtendHeaderViewAdapter.notifyDataSetChange();
                    }

                }).loadData(new LittleProgramService.LittleProgramServiceCallback() {
            @Override
            public void onResult(List<MyApplicationItemBean> data) {
                myApplicationItemBeans.clear();
                myApplicationItemBeans.addAll(data);
                mExtendHeaderViewAdapter.notifyDataSetChange();
            }
        });
    }

    @Override
    protected void setUpView(View rootView) {
        initPullView(rootView);
        pager = rootView.findViewById(R.id.vp_calendar_containor);
        rlGuide2 = rootView.findViewById(R.id.rl_guide2);
        guideView = rootView.findViewById(R.id.sxx_guide3);
        mMonthHeader = rootView.findViewById(R.id.calendar_month_header);
        addView = rootView.findViewById(R.id.add_schedule);
        pageTitleView = rootView.findViewById(R.id.schedule_month_title);
        // Weekday header: text filled in, size 13, and two colour resources applied. callback()
        // repeats the text and colour steps when the week start day changes, so the labels follow
        // the new order.
        pageTitleView.setUpHeaderTextText();
        pageTitleView.setUpHeaderTextSize(13);
        pageTitleView.setUpSunDayAndSatlightGay(R.color.qc_littleprogram_title_color, R.color._FFBBBBBF);
        monthGuideView = rootView.findViewById(R.id.main_month_guide);
        pager.setScroll(true);
        monthGuideView.setVisibility(View.GONE);
        //引导页
        int index = 0;
        // Finds the index of the home tab whose appId equals the value getAppId returns; if no tab
        // matches, index ends equal to the tab count. Example: tabs [a, b, "9998"] give 2, and the
        // guide is considered only when the saved main-page index is also 2.
        for (HomeTab tabBean : CustomTabUtil.getDynamicHomeTabCompatibleOldVersion()) {
            if ("9998".equals(tabBean.appId)) {
                break;
            }
            index++;
        }
        if (UserInfoPref.getInstance().getMainPageIndex() == index) {
            showGuideSub();
        }
        thisMonthImg = rootView.findViewById(R.id.this_month_img);
        // The tracker provider is looked up through the router on each use and may be null, so
        // every call site in this class checks it before calling updateTracherInfo.
        TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (null != trackerProvider) {
            trackerProvider.updateTracherInfo("month_view");
        }
    }

    @Subscribe
    public void onEvent(InterceptEvent event) {
        interceptTouchEvent = event.getInterceptEvent();
    }

    /**
     * Lays out an off-screen holder so it can be drawn to a bitmap. Day cells get at most one
     * seventh of the row after six 1.5 dp gaps, with free height. Schedule rows get exactly the
     * full width. Other holder types are left unmeasured, so getBitMap skips them as zero-sized.
     */
    private void measureViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof MonthContentHolder) {
            // Example: a 1080 px wide view where 1.5 dp converts to 5 px gives (1080 - 30) / 7 =
            // 150 px per day cell.
            int mContentItemWidth = (view.getWidth() - ScreenUtils.dip2px(context, 1.5f) * 6) / 7;
            holder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(mContentItemWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
        } else if (holder instanceof MonthScheduleContentHolder
                || holder instanceof MonthScheduleHolder) {
            holder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            holder.itemView.layout(0, 0, view.getWidth(), holder.itemView.getMeasuredHeight());
        }
    }

    /**
     * Renders every adapter item, not only the visible ones, into one tall bitmap. Day cells are
     * collected up to seven into a row. The next holder that is not collected closes the row: the
     * cells go on top with 1.5 dp gaps, that holder is drawn below them, and the combined strip is
     * queued. Strips are then stacked top to bottom. Returns null when lastPosition is negative,
     * the adapter is missing, or the view width or total height is zero.
     */
    private Bitmap getBitMap(RecyclerView view, int position, boolean isNext, int lastPosition) {
        // shotRecyclerView passes itemCount - 1, so an empty adapter arrives here as -1 and yields
        // null.
        if (lastPosition < 0) {
            return null;
        }
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter == null) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = null;
        List<Bitmap> bitmapList = new ArrayList<>();
        List<Bitmap> bitmapContentList = new ArrayList<>();
        int height = 0;
        int oneWeekSize = 0;
        // Each item gets a new holder created and bound here rather than taken from the
        // RecyclerView. This way items scrolled off screen are drawn too, and the live list is
        // left untouched.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int viewType = adapter.getItemViewType(i);
            viewHolder = adapter.createViewHolder(view, viewType);
            adapter.onBindViewHolder(viewHolder, i);
            measureViewHolder(viewHolder);
            int measuredHeight = viewHolder.itemView.getMeasuredHeight();
            // Holders that measured to zero in either direction are skipped without touching the
            // row counter, so they add no height.
            if (viewHolder.itemView.getMeasuredWidth() <= 0 || measuredHeight <= 0) {
                continue;
            }
            // Once seven cells are collected, oneWeekSize is 7 and the next holder, even another
            // day cell, falls to the branch below and is drawn full width under the row.
            if (viewHolder instanceof MonthContentHolder && oneWeekSize < 7) {
                Bitmap cacheBitmap = Bitmap.createBitmap(viewHolder.itemView.getMeasuredWidth(),
                        measuredHeight,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(cacheBitmap);
                viewHolder.itemView.draw(canvas);
                bitmapContentList.add(cacheBitmap);
                oneWeekSize++;
            } else {
                Bitmap weekBitmap = null;
                if (view.getWidth() > 0) {
                    if (!bitmapContentList.isEmpty()) {
                        // The strip height is the first cell's height plus this holder's height.
                        // All cells in a row are assumed to share the first cell's height.
                        weekBitmap = Bitmap.createBitmap(view.getWidth(),
                                measuredHeight + bitmapContentList.get(0).getHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas weekCanvas = new Canvas(weekBitmap);
                        int weekWidthOffset = 0;
                        for (int j = 0; j < bitmapContentList.size(); j++) {
                            weekCanvas.drawBitmap(bitmapContentList.get(j), weekWidthOffset, 0, null);
                            // Each cell is placed right of the previous one, plus the same 1.5 dp
                            // gap used in measureViewHolder. For example, 150 px cells with a 5 px
                            // gap start at 0, 155, 310 and so on.
                            weekWidthOffset += bitmapContentList.get(j).getWidth() + ScreenUtils.dip2px(context, 1.5f);
                        }
                        height = height + bitmapContentList.get(0).getHeight();
                        Bitmap newCacheBitmap = Bitmap.createBitmap(view.getWidth(),
                                measuredHeight,
                                Bitmap.Config.ARGB_8888);
                        Canvas newCacheCanvas = new Canvas(newCacheBitmap);
                        viewHolder.itemView.draw(newCacheCanvas);
                        height = height + measuredHeight;
                        weekCanvas.drawBitmap(newCacheBitmap, 0, bitmapContentList.get(0).getHeight(), null);
                    } else {
                        // No pending cells: the strip is just this holder drawn at full view
                        // width.
                        weekBitmap = Bitmap.createBitmap(view.getWidth(),
                                measuredHeight,
                                Bitmap.Config.ARGB_8888);
                        Canvas weekCanvas = new Canvas(weekBitmap);
                        height = height + measuredHeight;
                        viewHolder.itemView.draw(weekCanvas);

                    }
                    // The buffer is emptied after each flush, so every row's cells appear exactly
                    // once.
                    bitmapContentList.clear();
                    bitmapList.add(weekBitmap);
                }
                // Resetting the counter here, even when the width check skipped the flush, starts
                // a fresh row count after every non-cell holder.
                oneWeekSize = 0;
            }
        }
        // height has accumulated every queued strip's height, so the strips fill the final bitmap
        // exactly when drawn at running offsets.
        if (view.getWidth() > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                    height,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            int offset = 0;
            for (int i = 0; i < bitmapList.size(); i++) {
                canvas.drawBitmap(bitmapList.get(i), 0, offset, null);
                offset += bitmapList.get(i).getHeight();
            }
            return bitmap;
        } else {
            return null;
        }
    }


    /**
     * Composes the share image: targetView at the top, the weekday header below it, then the full
     * month list. Returns null when the list cannot be rendered, and the share handler passes that
     * result straight to ImageUtils.save.
     */
    public Bitmap shot(View targetView) {
        Bitmap rvCalendarBitmap = shotRecyclerView(recyclerView);
        if (rvCalendarBitmap == null) {
            return null;
        }
        // Example: list 1500 px, weekday header 60 px, date view 150 px give a 1710 px tall image
        // with the header at y = 150 and the list at y = 210.
        Bitmap resultBitmap = Bitmap.createBitmap(rvCalendarBitmap.getWidth(), rvCalendarBitmap.getHeight() + pageTitleView.getHeight() + targetView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Bitmap headBitmap = Bitmap.createBitmap(rvCalendarBitmap.getWidth(), pageTitleView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas headCanvas = new Canvas(headBitmap);
        pageTitleView.draw(headCanvas);
        canvas.drawBitmap(rvCalendarBitmap, 0, pageTitleView.getHeight() + targetView.getHeight(), null);
        canvas.drawBitmap(headBitmap, 0, targetView.getHeight(), null);
        // targetView draws itself at the canvas origin, filling the top band left free by the two
        // drawBitmap offsets.
        targetView.draw(canvas);
        return resultBitmap;
    }


    /**
     * 截取RecyclerView全部条目的视图
     */
    public Bitmap shotRecyclerView(RecyclerView recyclerView) {
        // Captures every item of the given list through getBitMap, starting from position 0 up to
        // the last item index.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        currentMonthlyCalendarView.getLastInsertPos();
        if (adapter != null) {
            return getBitMap(recyclerView, 0, true, adapter.getItemCount() - 1);
        }
        return null;
    }


    @Override
    public void onDestroy() {
        // Unregisters from EventBus and the shortcut-app service, and drops the pending neighbour
        // refreshes, so no callback touches the views after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LittleProgramService.getInstance(getContext()).unRegisterDataSetChangeListener(this);
        if (pager != null) {
            pager.removeCallbacks(updateLastRunnable);
            pager.removeCallbacks(updateNextRunnable);
        }
        ArticleViewHolderCache.clearCache();
    }

    /**
     * Set to the shown page's month on selection, and to the first day of a month chosen in the
     * month dialog.
     */
    DateTime selectDate;
    /**
     * Holds the stored week-start value as used by the dialog items (1, 0 or 2), not a list index.
     * The confirm handler compares the picked value with it to skip redundant requests.
     */
    int selectPosition;

    @Override
    protected void setUpData(Bundle arguments) {
        // startPosition is taken from the current month before the adapter exists, and the adapter
        // is created only once, so a later setUpData reuses it with its original start index.
        startPosition = getStartPosition();
        today = new DateTime();
        if (monthlyAdapter == null) {
            monthlyAdapter = new MonthlyCalendarAdapter(getLifecycleActivity(), PAGE_SIZE, startPosition);
        }
        // Keeps one page on each side alive, which is why the code only refreshes the current page
        // and its two neighbours.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(monthlyAdapter);
        pager.setCurrentItem(startPosition);
        curPosition = startPosition;
        updateTitleTime(today);
        // The loads are delayed (current page at 300 ms, next at 400 ms) so the pager has time to
        // create its pages. queryLocalMonth returns early if the current page is still missing,
        // while queryNextMonth keeps retrying.
        pager.postDelayed(() -> queryLocalMonth(), 300);
        // Primes nextPage for updateNextRunnable, which queryNextMonth re-posts if the page is not
        // yet created.
        nextPage = curPosition + 1;
        pager.postDelayed(() -> queryNextMonth(nextPage), 400);
        // The pull layout asks this lambda on every touch, so the flag's current value decides
        // interception.
        pullExtendLayoutForRecyclerView.setInterceptTouchEventListener(ev -> interceptTouchEvent);
        // Loads holiday data through DataSourceUtils without waiting for a result.
        DataSourceUtils.getHolidays();
    }

    /**
     * Maps the anchor month into the middle year of the page range. Example: March gives 12 + 3 -
     * 1 = 14; January gives 12 and December gives 23.
     */
    private int getStartPosition() {
        int month = today.getMonthOfYear();
        return 12 + month - 1;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        new Handler().postDelayed(() -> {
            if (isFirstFlag) {
                update(curPosition);
                isFirstFlag = false;
            }
        }, 500);
    }

    private RecyclerView getCurrentRecyclerView(int pos) {
        MonthlyCalendarView view = getCurrentMonthlyCalendarView(pos);
        if (view != null) {
            return view.getRvCalendar();
        }
        return null;
    }

    private MonthlyCalendarView getCurrentMonthlyCalendarView(int pos) {
        MonthlyCalendarView view = monthlyAdapter.getCurrentCalendar(pos);
        if (view != null) {
            return view;
        }
        return null;
    }

    /**
     * Sends the chosen week start to a local HTTP service on the port reported by
     * CXXOperateHelper, under the custom type "WEEK_START_DAY". A loading dialog covers the
     * request and is hidden on both success and error.
     */
    final void loadWeekStartModify(int value) {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("customType", "WEEK_START_DAY");
        // Picker values map to the sent value: 0 sends "7", 2 sends "6", and 1 or any other value
        // sends "1". The picker gives 0 to its Sunday item, 2 to Saturday and 1 to Monday.
        if (value == 0) {
            params.put("customValue", "7");
        } else if (value == 2) {
            params.put("customValue", "6");
        } else {
            params.put("customValue", "1");
        }
        HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), UserAPIService.API.class)
                .loadCustomupdate(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, String>>>() {
                    @Override
                    public void onNext(BaseResult<Map<String, String>> mapBaseResult) {
                        hideLoadingDialog();
                        // Only after a successful response is the value saved and broadcast. The
                        // five EventBus strings make the month view, week view and several widgets
                        // rebuild with the new start day, and this class reacts to
                        // "EVENT_KEY_WEEK_START_REFRESH_MONTHVIEW" in callback().
                        if (mapBaseResult.isSuccessful()) {
                            WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).putWeekTimeSelectStart(value);
                            selectPosition = value;
                            EventBus.getDefault().post("EVENT_KEY_MENSE_STATUS_CHANGE_REFRESH");
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_DUTY_ROSTER_WIDGET");
                            EventBus.getDefault().post("EVENT_KEY_WEEK_START_REFRESH_MONTHVIEW");
                            EventBus.getDefault().post("EVENT_KEY_WEEK_START_REFRESH_WEEKVIEW");
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_CLASS_SCHEDULE_WIDGET");
                            AppWidgetUtils.refreshAppWidgetSchedule();
                        } else {
                            ToastUtils.showCenter(mapBaseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(e.getMessage());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setListenner() {
        EventBusHelper.register(this);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Page shown before the current selection; it starts at the anchor month's index and
            // is reassigned at the end of every onPageSelected.
            int lastPosition = getStartPosition();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called on every scroll frame: the pull layout is rebound to the visible page's
                // list and its header collapses, so a half-opened header never stays on a page
                // that is sliding away.
                int pos = pager.getCurrentItem();
                recyclerView = getCurrentRecyclerView(pos);
                currentMonthlyCalendarView = getCurrentMonthlyCalendarView(position);
                pullExtendLayoutForRecyclerView.setRecyclerView(recyclerView);
                pullExtendLayoutForRecyclerView.hideHeaderLayout();
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.Log.d(TAG, "onPageSelected position " + position);
                if (monthlyAdapter != null && monthlyAdapter.getCurrentCalendar(position) != null) {
                    curPosition = position;
                    // The this-month button is hidden only when the page shows the same month and
                    // year as now, the time the fragment was created.
                    if (monthlyAdapter.getCurrentCalendar(curPosition).getNowDateTime().getMonthOfYear() == now.getMonthOfYear()
                            && monthlyAdapter.getCurrentCalendar(curPosition).getNowDateTime().getYear() == now.getYear()) {
                        thisMonthImg.setVisibility(View.GONE);
                    } else {
                        thisMonthImg.setVisibility(View.VISIBLE);
                    }

                    MonthlyCalendarView currentCalendar = monthlyAdapter.getCurrentCalendar(position);
                    // A page with no data, or with an empty to-do map, is reloaded 100 ms later.
                    // Any pending reload is removed first, so fast swipes queue only one.
                    if (currentCalendar != null
                            && (currentCalendar.getMonthlyData() == null
                            || currentCalendar.getMonthlyData() != null && currentCalendar.getMonthlyData().getTodoMap().size() == 0)
                    ) {
                        pager.removeCallbacks(updateRunnable);
                        pager.postDelayed(updateRunnable, 100);
                    }

                    // The page just left gets the same empty-data check and, if needed, a reload
                    // 300 ms later through updateLastRunnable. That runnable reads lastPage when
                    // it runs, not now.
                    if (lastPosition >= 0 && lastPosition < monthlyAdapter.getCount()) {
                        MonthlyCalendarView lastCalendar = monthlyAdapter.getCurrentCalendar(lastPosition);
                        if (lastCalendar != null
                                && (lastCalendar.getMonthlyData() == null
                                || (lastCalendar.getMonthlyData() != null && lastCalendar.getMonthlyData().getTodoMap().size() == 0))) {
                            lastPage = lastPosition;
                            pager.removeCallbacks(updateLastRunnable);
                            pager.postDelayed(updateLastRunnable, 300);
                        }
                    }

                    // nextPage becomes the neighbour in the swipe direction and lastPage the one
                    // behind. Example: moving from 14 to 13 sets nextPage 12 and lastPage 14. An
                    // equal index leaves both unchanged.
                    if (lastPosition > position) {
                        nextPage = position - 1;
                        lastPage = position + 1;
                    } else if (lastPosition < position) {
                        nextPage = position + 1;
                        lastPage = position - 1;
                    }
                    lastPosition = position;
                    // A next page outside 0 to getCount() - 1 is not queried; otherwise its load
                    // is posted right away.
                    if (nextPage >= monthlyAdapter.getCount() || nextPage < 0) {
                    } else {
                        pager.removeCallbacks(updateNextRunnable);
                        pager.post(updateNextRunnable);
                    }
                    updateTitleTime(monthlyAdapter.getCurrentCalendar(curPosition).getNowDateTime());
                    selectDate = monthlyAdapter.getCurrentCalendar(curPosition).getNowDateTime();
                }
                // Reassigned even when the adapter has no view for this position, so it may become
                // null here.
                currentMonthlyCalendarView = getCurrentMonthlyCalendarView(position);
                TrackerProvider trackerInfo = (TrackerProvider) ARouter.getInstance()
                        .build("/tracker/update")
                        .navigation();
                if (null != trackerInfo) {
                    trackerInfo.updateTracherInfo("month_level_slide");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                MonthViewTopFragment.this.state = state;
            }
        });


        mMonthHeader.setOnDateZoneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the date area clears the header's red dot and opens the year/month
                // picker.
                mMonthHeader.setRedPointState(false);
                showMonthDialog();
            }
        });
        mMonthHeader.setOnChangeSwitchClick(new CommonHeader.OnChangeSwitchClick() {
            @Override
            public void onChangeSwitchClick(int position) {
                // Forwards the header's switch position to the main screen as
                // "EVENT_MAIN_CHANGE_TAB" with the position under "type".
                EventActionBean evb = new EventActionBean();
                evb.setAction_key("EVENT_MAIN_CHANGE_TAB");
                evb.setAction_data("type", position);
                EventBus.getDefault().post(evb);
            }
        });
        mMonthHeader.setOnButtonClickListener(new CommonHeaderPopupWindow.OnButtonClickListener() {
            @Override
            public void onButtonClick(String key) {
                // Share saves the composed month image as a PNG to the share preview path, then
                // opens the preview with this fragment's app id.
                if (key.equals("share")) {
                    ImageUtils.save(shot(mMonthHeader.getDateView()), Constant.getSharePreviewPath(context), Bitmap.CompressFormat.PNG, 50);
                    Bundle bun = new Bundle();
                    bun.putString("app_id", getAppId());
                    startActivity(SharePreviewActivity.class, bun);
                } else if (key.equals("week_start_change")) {
                    if (weekStartDayDialog == null) {
                        weekStartDayDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_SINGLE_PICKER);
                        weekStartDayDialog.setTitle(getString(R.string.planPage_StartOfTheWeek));
                        weekStartDayDialog.onSetListener(new IDefaultListener<IDialogBaseBean<Integer>>() {
                            @Override
                            public void onConfirmClick(IDialogBaseBean<Integer> bean) {
                                weekStartDayDialog.onDismiss();
                                int value = bean.getData();
                                // Choosing the value already in effect closes the dialog without a
                                // request.
                                if (selectPosition == value) {
                                    return;
                                }
                                loadWeekStartModify(value);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                    }
                    // The dialog lists Monday, Sunday and Saturday in that order with data 1, 0
                    // and 2. That order is why the stored value must be converted to a list index
                    // below.
                    IListBean<Integer> mSettingBean = new IListBean<>();
                    List<IDialogBaseBean<Integer>> listData = new ArrayList<>();
                    IDialogBaseBean monday = new IDialogBaseBean();
                    monday.setKey(getString(R.string.planPage_StartOfTheWeekPopup_monday));
                    monday.setData(1);
                    listData.add(monday);
                    IDialogBaseBean sunday = new IDialogBaseBean();
                    sunday.setKey(getString(R.string.planPage_StartOfTheWeekPopup_sunday));
                    sunday.setData(0);
                    listData.add(sunday);
                    IDialogBaseBean saturday = new IDialogBaseBean();
                    saturday.setKey(getString(R.string.planPage_StartOfTheWeekPopup_saturday));
                    saturday.setData(2);
                    listData.add(saturday);
                    mSettingBean.setListData(listData);
                    selectPosition = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
                    // Stored value to list index: 1 gives 0, 0 gives 1, 2 gives 2, and anything
                    // else falls back to 0 (Monday).
                    switch (selectPosition) {
                        case 1:
                            mSettingBean.setCurIndex(0);
                            break;
                        case 0:
                            mSettingBean.setCurIndex(1);
                            break;
                        case 2:
                            mSettingBean.setCurIndex(2);
                            break;
                        default:
                            mSettingBean.setCurIndex(0);
                            break;
                    }
                    weekStartDayDialog.onShow(mSettingBean);
                }
            }
        });
        // Opens the add-schedule screen for logged-in users only. The date comes from the date
        // chosen on the current page.
        addView.setOnClickListener(view -> {
            if (!LoginUtils.isLogin(context)) {
                return;
            }
            long timestamp = 0;
            MonthlyCalendarView currentCalendar = monthlyAdapter.getCurrentCalendar(curPosition);
            if (currentCalendar != null) {
                timestamp = currentCalendar.chooseDate();
            }
            // A zero timestamp, or the fixed value shown, sends the start of today converted by
            // DateUtils instead. A chosen date that is today sends 0; any other chosen date is
            // sent as it is.
            if (timestamp == 0 || timestamp == 18000101000000L) {
                Bundle bundle = new Bundle();
                DateTime dateTime = new DateTime();
                bundle.putLong("extra_content", DateUtils.transformDate2YYYYMMddHHmm(dateTime.withTimeAtStartOfDay()));
                ARouter.getInstance()
                        .build("/schedule/add_schedule")
                        .with(bundle)
                        .navigation(getLifecycleActivity());
            } else {
                Bundle bundle = new Bundle();
                if (Utils.isDatetimeToday(DateUtils.transformYYYYMMddHHmm2Date(timestamp))) {
                    bundle.putLong("extra_content", 0);
                } else {
                    bundle.putLong("extra_content", timestamp);
                }
                ARouter.getInstance().build("/schedule/add_schedule")
                        .with(bundle)
                        .navigation(getLifecycleActivity());
            }

            TrackerProvider trackerInfo = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (null != trackerInfo) {
                trackerInfo.updateTracherInfo("add_view", "month");
            }

        });
        // Returns to the present month: the adapter is re-anchored on now at startPosition and the
        // pager jumps there. The current page and both neighbours then reload.
        thisMonthImg.setOnClickListener(view -> {
            thisMonthImg.setVisibility(View.GONE);
            today = new DateTime();
            monthlyAdapter.updateStartPosition(startPosition);
            monthlyAdapter.setInitDate(today);
            curPosition = startPosition;
            pager.setCurrentItem(curPosition);
            updateTitleTime(today);
            update(curPosition);
            updateNextAndLast();

            TrackerProvider trackerInfo = (TrackerProvider) ARouter.getInstance()
                    .build("/tracker/update")
                    .navigation();
            if (null != trackerInfo) {
                trackerInfo.updateTracherInfo("month_today_click");
            }

        });

        // Showing or hiding completed items reloads the current page and its neighbours and
        // refreshes the month calendar widget.
        mMonthHeader.setOnShowOrHideCompleteClickListener(show -> {
            update();
            AppWidgetUtils.refreshAppWidgetMothCalendar();
        });

    }

    /**
     * The three overloads all end in queryLocalMonth, which takes its month from the page at
     * curPosition. The date string is not read along this path.
     */
    private void requestMonthlyData(String date) {
        requestMonthlyData(date, null);
    }

    private void requestMonthlyData(String date, ScheduleEntity scheduleEntity) {
        requestMonthlyData(date, scheduleEntity, true);
    }

    /**
     * isAdd decides, once the data is in, whether the entity is inserted (true) or updated (false)
     * on the current page. A null entity skips that step.
     */
    private void requestMonthlyData(String date, ScheduleEntity scheduleEntity, boolean isAdd) {
        queryLocalMonth(scheduleEntity, isAdd);
    }

    /**
     * The date string is only carried along; queryNextMonth takes its month from the page at pos.
     */
    private void requestNextMonthlyData(String date, int pos) {
        LogUtil.Log.d(TAG, "requestNextMonthlyData postion " + pos);
        queryNextMonth(pos);
    }

    /**
     * 加载数据
     */
    protected boolean queryLocalMonth() {
        return queryLocalMonth(null, false);
    }


    protected boolean queryLocalMonth(ScheduleEntity scheduleEntity, boolean isAdd) {
        final MonthlyCalendarView currentCalendar = monthlyAdapter.getCurrentCalendar(curPosition);
        //当view没有创建好时调用
        if (currentCalendar == null) {
            return true;
        }
        final DateTime nowDateTime = currentCalendar.getNowDateTime();
        // The page index is captured now, so the result lands on the page that was queried even if
        // the user swipes before it arrives.
        final int requestPosition = curPosition;
        // The page ignores taps until the query emits, which keeps taps from acting on a
        // half-filled month.
        currentCalendar.setCanClick(false);
        //查询本地数据库
        DataSourceUtils.queryTodoUnitDataMonthView(nowDateTime).subscribe(new SouceSubscriber<MonthlyBean>() {
            @Override
            public void onNext(MonthlyBean monthlyBean) {
                currentCalendar.setCanClick(true);
                // Data goes to the page that was queried.
                notificationMonth(nowDateTime, monthlyBean, requestPosition, scheduleEntity, isAdd);
                // Menstrual records are fetched 500 ms after the to-dos, so the page's monthly
                // data exists for them to be attached to.
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMensesDate(nowDateTime, currentCalendar, requestPosition);

                    }
                }, 500);
            }
        });
        return false;
    }

    /**
     * 加载下月数据
     *
     * @param position 要加载的页数
     * @return true:当前页面还没初始化好, 不需要初始化数据; false:初始化完成
     */
    protected boolean queryNextMonth(final int position) {
        final MonthlyCalendarView currentCalendar = monthlyAdapter.getCurrentCalendar(position);
        //当view没有创建好时调用
        if (currentCalendar == null) {
            LogUtil.Log.d(TAG, "currentCalendar = null");
            pager.postDelayed(updateNextRunnable, 100);
            return true;
        }
        final DateTime nowDateTime = currentCalendar.getNowDateTime();
        LogUtil.Log.d(TAG, String.valueOf(System.currentTimeMillis()));
        //查询本地数据库
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return false;
        }
        DataSourceUtils.queryTodoUnitDataMonthView(nowDateTime).subscribe(new SouceSubscriber<MonthlyBean>() {
            @Override
            public void onNext(MonthlyBean monthlyBean) {
                // The adapter's add flag is set before each neighbour result is applied.
                monthlyAdapter.setAddFlag(true);
                notificationMonth(nowDateTime, monthlyBean, position);
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMensesDate(nowDateTime, currentCalendar, position);
                    }
                }, 500);
            }
        });
        return false;
    }

    /**
     * Fetches one month of menstrual records, keys them by day, attaches the map to the page's
     * monthly data and redraws the page. It does nothing when Constant.isShowMenses is off, and
     * errors are only logged.
     */
    protected void loadMensesDate(DateTime mCalendarWeek, MonthlyCalendarView currentCalendar, int requestPosition) {
        if (!Constant.isShowMenses) {
            return;
        }
        MenstruationImpl.BigAuntImpl auntImpl = (MenstruationImpl.BigAuntImpl) ARouter.getInstance().build("/mensese/jump_action").navigation();
        auntImpl.getRecordByMonth(mCalendarWeek.getMonthOfYear(), mCalendarWeek.getYear())
                .subscribe(
                        new BaseSubscriber<BaseResult<MensesDayListBean>>() {
                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable e) {
                                LogUtil.Log.e(TAG, e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResult<MensesDayListBean> results) {
                                // An unsuccessful result, or one with no data or no list, is
                                // logged and dropped, leaving the page unchanged.
                                if (!results.isSuccessful() || results.getData() == null || results.getData().list == null) {
                                    LogUtil.Log.e(TAG, results.getMsg());
                                    return;
                                }
                                List<MensesDay> mensesDays = results.getData().list;

                                HashMap<String, MensesDay> groups = new HashMap<>();
                                // Each record's day is parsed as a number, turned into a date and
                                // formatted as yyyyMMdd, so keys match that form. Two records on
                                // the same day keep the later one.
                                for (MensesDay day : mensesDays) {
                                    groups.put(DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(day.getDay())).toString("yyyyMMdd"), day);
                                }
                                // The map is attached only when the page already has monthly data;
                                // the redraw below runs either way.
                                if (currentCalendar != null && currentCalendar.getMonthlyData() != null) {
                                    currentCalendar.getMonthlyData().setMensesDayMap(groups);
                                }
                                LogUtil.Log.d(TAG, "currentPosition = " + curPosition + " requestPosition =" + requestPosition);
                                notificationMonth(requestPosition);
                            }

                        }
                );
    }

    /**
     * Redraws the given page from its current data. While the pager is not idle it retries every
     * 100 ms until the swipe ends, then skips the page if it no longer exists.
     */
    protected void notificationMonth(int requestPosition) {
        if (state == 0) {
            if (monthlyAdapter.getCurrentCalendar(requestPosition) != null) {
                monthlyAdapter.getCurrentCalendar(requestPosition).notifyMonthlyData();
            }
        } else {
            pager.postDelayed(() -> {
                notificationMonth(requestPosition);
            }, 100);
        }
    }

    protected void notificationMonth(DateTime mCalendarWeek, MonthlyBean monthlyBean, int requestPosition) {
        notificationMonth(mCalendarWeek, monthlyBean, requestPosition, null);
    }

    protected void notificationMonth(DateTime mCalendarWeek, MonthlyBean monthlyBean, int requestPosition, ScheduleEntity scheduleEntity) {
        notificationMonth(mCalendarWeek, monthlyBean, requestPosition, scheduleEntity, true);
    }

    /**
     * Hands a query result to the page it was requested for, waiting for an idle pager as above.
     * After setMonthlyData, an entity passed with the request is inserted or updated on the
     * current page.
     */
    protected void notificationMonth(DateTime mCalendarWeek, MonthlyBean monthlyBean, int requestPosition, ScheduleEntity scheduleEntity, boolean isAdd) {
        if (state == 0) {
            final MonthlyCalendarView currentCalendar = monthlyAdapter.getCurrentCalendar(requestPosition);
            if (currentCalendar != null) {
                currentCalendar.setMonthlyData(mCalendarWeek, monthlyBean);
                if (scheduleEntity != null) {
                    if (isAdd) {
                        insertEntity(scheduleEntity);
                    } else {
                        updateEntity(scheduleEntity);
                    }
                }
            }
        } else {
            pager.postDelayed(() -> {
                notificationMonth(mCalendarWeek, monthlyBean, requestPosition, scheduleEntity, isAdd);
            }, 100);
        }
    }

    @SuppressWarnings("unchecked")
    @Subscribe
    public void update(EventActionBean eventActionBean) {
        if ("refresh_jump_schedule".equals(eventActionBean.getAction_key())
                || "refresh_schedule".equals(eventActionBean.getAction_key())
                || "event_key_login_success".equals(eventActionBean.getAction_key())
                || "add_dateschedule".equals(eventActionBean.getAction_key())
                || "EVENT_KEY_REPEATE_DETAI_SIGN_SUUCESS".equals(eventActionBean.getAction_key())) {
            //判斷是月視圖跳轉schedule界面, 跳转到对应周的月视图
            if (eventActionBean.getAction_data() != null
                    && eventActionBean.getAction_data().get("data_schedule_bean") instanceof ScheduleEntity) {
                ScheduleEntity scheduleEntity = (ScheduleEntity) eventActionBean.getAction_data().get("data_schedule_bean");
                // Only a schedule entity of type 1 causes a jump. For any other type the month
                // view is neither moved nor reloaded here.
                if (1 == scheduleEntity.getType()) {
                    DateTime dateTime = DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime());
                    monthlyAdapter.setInitDate(dateTime);
                    today = dateTime;
                    monthlyAdapter.updateStartPosition(startPosition);
                    monthlyAdapter.setInitDate(dateTime);
                    // Before leaving a page other than startPosition, its clicked date and
                    // expanded big item are cleared, so the old page does not keep a stale
                    // selection.
                    if (curPosition != startPosition) {
                        monthlyAdapter.getCurrentCalendar(curPosition).getAdapter().setClickDateTime(null);
                        monthlyAdapter.getCurrentCalendar(curPosition).removeBigItem();
                    }
                    curPosition = startPosition;
                    pager.setCurrentItem(curPosition);
                    updateTitleTime(dateTime);
                    // The schedule's month is now at startPosition. updateInsert reloads it with
                    // the entity, which leads through queryLocalMonth and notificationMonth to
                    // insertEntity, and refreshes the neighbours.
                    updateInsert(curPosition, scheduleEntity);
                }
            } else {
                eventUpdate();
            }
            if (monthGuideView.getVisibility() == View.VISIBLE) {
                monthGuideView.setVisibility(View.GONE);
            }
        } else if (eventActionBean.getAction_key().equals("event_key_refresh_schedule_delete")) {
            //删除多条
            if (eventActionBean.getAction_data().get("schedule_bean") != null) {
                // The unchecked cast assumes the sender put a List of ScheduleEntity under
                // "schedule_bean". Neighbours reload only when more than one entity was deleted.
                List<ScheduleEntity> mList = (List<ScheduleEntity>) eventActionBean.getAction_data().get("schedule_bean");
                if (mList.size() > 1) {
                    updateNextAndLast();
                }
            }
        } else if ("event_key_show_loading".equals(eventActionBean.getAction_key())) {
            this.showLoadingDialog();
        } else if ("event_key_hide_loading".equals(eventActionBean.getAction_key())) {
            this.hideLoadingDialog();
        } else if ("event_key_month_target_position".equals(eventActionBean.getAction_key())) {
            monthlyAdapter.getCurrentCalendar(curPosition).notifyLastClickPosUpdate();
        } else if ("event_key_month_target_position_open".equals(eventActionBean.getAction_key())) {
            monthlyAdapter.getCurrentCalendar(curPosition).notifyLastInsertPosUpdate();
        } else if ("event_key_month_target_position_remove".equals(eventActionBean.getAction_key())) {
            monthlyAdapter.getCurrentCalendar(curPosition).removeBigItem();
        } else if ("event_key_schedule_update".equals(eventActionBean.getAction_key())) {
            update();
        } else if ("event_key_refresh_plan_update".equals(eventActionBean.getAction_key())) {
            update();
            updateNextAndLast();
        } else if ("com.calvovo.smarttool.exitapp".equals(eventActionBean.getAction_key())) {
            // On the exit event the data of the current page and both neighbours is cleared.
            clearCalendarData(curPosition);
            clearCalendarData(nextPage);
            clearCalendarData(lastPage);
        } else if ("event_key_drag_action".equalsIgnoreCase(eventActionBean.getAction_key())) {
            if (eventActionBean.getAction_data() != null
                    && eventActionBean.getAction_data().get("event_key_drag_action") instanceof String) {
                String dragAction = (String) eventActionBean.getAction_data().get("event_key_drag_action");
                // While an item is being dragged, the pull layout may not take the touch stream
                // and the add button is hidden. Both are restored on "drag_end".
                if ("drag_start".equalsIgnoreCase(dragAction)) {
                    pullExtendLayoutForRecyclerView.requestDisallowInterceptTouchEvent(true);
                    addView.setVisibility(View.GONE);
                } else if ("drag_end".equalsIgnoreCase(dragAction)) {
                    addView.setVisibility(View.VISIBLE);
                    pullExtendLayoutForRecyclerView.requestDisallowInterceptTouchEvent(false);
                }
            }
        } else if ("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(eventActionBean.getAction_key())) {
            Object obj = eventActionBean.getAction_data().get("KEY_SKIN_KEY");
            if (obj instanceof String) {
                String skinKey = (String) obj;
                // The dynamic skin is reapplied only when the event names this fragment's app id.
                if (skinKey.equals(getAppId())) {
                    setDynamicSkin();
                }
            }
        }
    }


    private void clearCalendarData(int pos) {
        MonthlyCalendarView calendar = monthlyAdapter.getCurrentCalendar(pos);
        if (calendar != null) {
            calendar.clearData();
        }
    }

    /**
     * Runs 500 ms later on the current page. It simulates a click on the day of the schedule's
     * time, or on the last clicked day when that time is not positive, with the insert flag set.
     */
    public void insertEntity(ScheduleEntity scheduleEntity) {
        mUiHandler.postDelayed(() -> {
            final MonthlyCalendarView currentCalendar = monthlyAdapter.getCurrentCalendar(curPosition);
            MonthlyAdapter mAdapter = currentCalendar.getAdapter();
            int lastClickPos = currentCalendar.getLastClickPos();
            // getDatePosition maps the schedule's date to its index in the page adapter; the
            // entity is passed through to onItemClick.
            currentCalendar.onItemClick(currentCalendar,
                    scheduleEntity.getTodotime() > 0 ? mAdapter.getDatePosition(DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime())) : lastClickPos,
                    null, scheduleEntity, true);
        }, 500);
    }

    /**
     * Same as insertEntity but passes false, so onItemClick treats the entity as an update.
     */
    public void updateEntity(ScheduleEntity scheduleEntity) {
        mUiHandler.postDelayed(() -> {
            final MonthlyCalendarView currentCalendar = monthlyAdapter.getCurrentCalendar(curPosition);
            MonthlyAdapter mAdapter = currentCalendar.getAdapter();
            int lastClickPos = currentCalendar.getLastClickPos();
            currentCalendar.onItemClick(currentCalendar,
                    scheduleEntity.getTodotime() > 0 ? mAdapter.getDatePosition(DateUtils.transformYYYYMMddHHmm2Date(scheduleEntity.getTodotime())) : lastClickPos,
                    null, scheduleEntity, false);
        }, 500);
    }

    @Subscribe
    public void callback(String params) {
        if ("refresh_quadrant_schedule".equals(params)
                || "refresh_schedule".equals(params)
                || "EVENT_NO_MAIN".equals(params)
                || "ADD_REPEAT_TODO_REFRESH_HOME".equals(params)
                || "batch_add_schedule".equals(params)) {
            eventUpdate();
        } else if ("event_key_refresh_week_schedule".equals(params)) {
            eventUpdate();
        } else if ("com.calvovo.smarttool.exitapp".equals(params) ||
                "event_key_login_success".equals(params)
                || "event_key_applet_sync_finish".equals(params)
        ) {
            // update() already queries the next page when it exists, so for these keys the page
            // after the current one is queried a second time here.
            update();
            queryNextMonth(curPosition + 1);
        } else if ("event_key_refresh_month_view".equals(params)
                || "ADD_REPEAT_TODO_REFRESH".equals(params)) {
            update();
            updateNextAndLast();
        } else if ("EVENT_KEY_MONTH_SHOW_ADD".equals(params)) {
            // The add button slides back only when it is offset on both axes; a button already at
            // rest is left alone.
            if (addView != null && addView.getTranslationY() != 0 && addView.getTranslationX() != 0) {
                addView.animate().translationY(0).translationX(0).setDuration(300).setInterpolator(new DecelerateInterpolator()).start();
            }
        } else if ("EVENT_KEY_MONTH_HIDE_ADD".equals(params)) {
            // Slides the add button 600 dp right and down over 300 ms, moving it off screen
            // without changing its visibility.
            addView.animate().translationY(DpPxConvertUtil.dip2px(context, 600)).translationX(DpPxConvertUtil.dip2px(context, 600)).setDuration(300).setInterpolator(new AccelerateInterpolator()).start();
        } else if ("EVENT_KEY_REFRESH_FILTER".equalsIgnoreCase(params)) {
            eventUpdate();
        } else if ("EVENT_KEY_WEEK_START_REFRESH_MONTHVIEW".equals(params)) {
            pageTitleView.setUpHeaderTextText();
            pageTitleView.setUpSunDayAndSatlightGay(R.color.qc_littleprogram_title_color, R.color._FFBBBBBF);
            // Setting the same adapter again makes the ViewPager rebuild its pages, so they redraw
            // with the new week start. The data reload waits one second for the rebuilt pages.
            pager.setAdapter(monthlyAdapter);
            pager.setCurrentItem(curPosition);
            mUiHandler.postDelayed(() -> {
                update();
                updateNextAndLast();
            }, 1000);
        } else if ("EVENT_KEY_PULL_TYPE_UPDATE".equals(params)) {  //快捷应用拉动类型
            if (pullExtendLayoutForRecyclerView != null) {
                pullExtendLayoutForRecyclerView.hideHeaderLayout();
                pullExtendLayoutForRecyclerView.setCanPullDown(UserInfoPref.getInstance().getIsApplicationShowTypePullSelected());
            }
        } else if ("EVENT_KEY_REFRESH_SCHEDULE_DELETE_LINE".equals(params)) {
            eventUpdate();
        } else if ("EVENT_KEY_QUILK_APPLICATION_REFRESH".equals(params)) {  //快捷应用刷新
            eventUpdate();
        }
    }

    @Subscribe
    public void onNativeSynEvent(NativeSynEvent event) {
        // Reacts only to native sync events whose app id is "49"; others are ignored.
        if (null != event && "49".equals(event.getAppid())) {
            eventUpdate();
        }
    }


    /**
     * Index of the anchor month, computed once in setUpData. The jump actions re-anchor the
     * adapter on this same index instead of moving to a different page.
     */
    private int startPosition;
    /**
     * Page queried by updateNextRunnable. onPageSelected sets it to the neighbour in the swipe
     * direction.
     */
    int nextPage = 0;
    /**
     * Reloads the current page; onPageSelected posts it after removing any pending copy.
     */
    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            update(curPosition);
        }
    };
    /**
     * Page queried by updateLastRunnable. It is read when the runnable runs, so a later assignment
     * wins over the value current when it was posted.
     */
    int lastPage = 0;
    Runnable updateLastRunnable = new Runnable() {
        @Override
        public void run() {
            updateNext(lastPage);
        }
    };
    /**
     * Polls every 100 ms until the adapter has a view for nextPage, then loads it.
     */
    Runnable updateNextRunnable = new Runnable() {
        @Override
        public void run() {
            if (monthlyAdapter.getCurrentCalendar(nextPage) != null) {
                updateNext(nextPage);
            } else {
                pager.postDelayed(updateNextRunnable, 100);
                LogUtil.Log.d(TAG, "updateNextRunnable delay");
            }
        }
    };

    /**
     * Reloads both neighbours, next after 300 ms and last after 500 ms. A pending copy is removed
     * first only when the stored index is positive.
     */
    private void updateNextAndLast() {
        if (nextPage > 0) {
            pager.removeCallbacks(updateNextRunnable);
        }
        pager.postDelayed(updateNextRunnable, 300);
        if (lastPage > 0) {
            pager.removeCallbacks(updateLastRunnable);
        }
        pager.postDelayed(updateLastRunnable, 500);
    }

    /**
     * Single entry for the event-driven reloads; it performs update() on the current page.
     */
    private void eventUpdate() {
        update();
    }

    /**
     * Collapses the big item on page pos, uses that page's month for the title (today when the
     * page is missing), then reloads the current page through requestMonthlyData.
     */
    private void update(int pos) {
        DateTime dateTime;
        if (monthlyAdapter.getCurrentCalendar(pos) != null) {
            dateTime = monthlyAdapter.getCurrentCalendar(pos).getNowDateTime();
            monthlyAdapter.getCurrentCalendar(pos).removeBigItem();
        } else {
            dateTime = new DateTime();
        }
        requestMonthlyData(dateTime.toString("yyyy-MM"));
        updateTitleTime(dateTime);
    }

    /**
     * Like update(pos), but passes the entity so it is inserted once data arrives, and also
     * schedules both neighbour reloads.
     */
    private void updateInsert(int pos, ScheduleEntity scheduleEntity) {
        DateTime dateTime;
        if (monthlyAdapter.getCurrentCalendar(pos) != null) {
            dateTime = monthlyAdapter.getCurrentCalendar(pos).getNowDateTime();
            monthlyAdapter.getCurrentCalendar(pos).removeBigItem();
        } else {
            dateTime = new DateTime();
        }
        requestMonthlyData(dateTime.toString("yyyy-MM"), scheduleEntity);
        updateNextAndLast();
        updateTitleTime(dateTime);
    }

    /**
     * Reloads the current page and queries each neighbour whose view exists. The month string is
     * built as year-month with DateUtils.parseDayStr on the month, but it goes unused down the
     * request chain.
     */
    private void update() {
        DateTime dateTime;
        if (monthlyAdapter.getCurrentCalendar(curPosition) != null) {
            dateTime = monthlyAdapter.getCurrentCalendar(curPosition).getNowDateTime();
            monthlyAdapter.getCurrentCalendar(curPosition).removeBigItem();
            if (monthlyAdapter.getCurrentCalendar(curPosition - 1) != null) {
                queryNextMonth(curPosition - 1);
            }
            if (monthlyAdapter.getCurrentCalendar(curPosition + 1) != null) {
                queryNextMonth(curPosition + 1);
            }
        } else {
            dateTime = new DateTime();
        }
        requestMonthlyData(dateTime.getYear() + "-" + DateUtils.parseDayStr(dateTime.getMonthOfYear()));
    }

    /**
     * Loads page pos through queryNextMonth after collapsing its big item. When the page is
     * missing, the current date is only logged and the query keeps retrying through
     * updateNextRunnable.
     */
    private void updateNext(int pos) {
        DateTime dateTime;
        if (monthlyAdapter.getCurrentCalendar(pos) != null) {
            dateTime = monthlyAdapter.getCurrentCalendar(pos).getNowDateTime();
            monthlyAdapter.getCurrentCalendar(pos).removeBigItem();
        } else {
            dateTime = new DateTime();
        }
        LogUtil.Log.d(TAG, "updateNext nowDateTime= " + dateTime.toString());
        requestNextMonthlyData(dateTime.getYear() + "-" + DateUtils.parseDayStr(dateTime.getMonthOfYear()), pos);
    }


    @Override
    public void setCurDateTime(DateTime dateTime) {
        pager.setCurrentItem(startPosition);
    }

    /**
     * Forwards the date to the month header, the single place where the title is set.
     */
    private void updateTitleTime(DateTime dateTime) {
        mMonthHeader.setDateTime(114, dateTime);
    }

    private IDialogObjectApi filterDialog;

    /**
     * Opens a year/month picker limited to 1900 through 2070 and starting at the current time. On
     * confirm, the adapter is re-anchored on the chosen month and the pager jumps there. The
     * current page and its neighbours then reload.
     */
    private void showMonthDialog() {
        filterDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FOCUS_TIME_YEAR_MONTH);
        filterDialog.onSetListener(new OnOperationBtnClickListener() {
            @Override
            public void onConfirmClick(List<ValueData> bean) {
                filterDialog.onDismiss();
                int year = ((DatePickerBean) bean.get(0).value).getYear();
                int month = ((DatePickerBean) bean.get(0).value).getMonth();
                // The expanded item on the page being left is closed before the jump.
                monthlyAdapter.getCurrentCalendar(curPosition).removeBigItem();
                DateTime dateTime = new DateTime(year, month, 1, 0, 0);
                selectDate = new DateTime(year, month, 1, 0, 0);
                DateTime today = new DateTime();
                int position;
                // Out-of-range years are clamped and the page is shifted into the outer year of
                // the range. Example: picking 2075-05 shows 2070-05 at startPosition + 12, and
                // picking 1900-03 shows 1901-03 at startPosition - 12.
                if (dateTime.getYear() >= MAX_YEAR + 1) {//2071
                    dateTime = dateTime.withYear(MAX_YEAR);
                    position = 12;
                } else if (dateTime.getYear() <= MIN_YEAR) {//1900
                    dateTime = dateTime.withYear(MIN_YEAR + 1);
                    position = -12;
                } else {
                    position = 0;
                }
                // Compared with the month as picked, before clamping, to decide whether the
                // this-month button is needed.
                if (today.getYear() == year && today.getMonthOfYear() == month) {
                    thisMonthImg.setVisibility(View.GONE);
                } else {
                    thisMonthImg.setVisibility(View.VISIBLE);
                }
                monthlyAdapter.setInitDate(dateTime);
                MonthViewTopFragment.this.today = dateTime;
                // Both re-anchor calls use startPosition from setUpData. If the current calendar
                // month has changed since then, the anchor index no longer matches the month
                // getStartPosition would give.
                monthlyAdapter.updateStartPosition(startPosition);
                monthlyAdapter.setInitDate(dateTime);
                curPosition = startPosition + position;
                pager.setCurrentItem(curPosition);
                updateTitleTime(dateTime);
                update(curPosition);
                updateNextAndLast();
            }

            @Override
            public void onCancelClick() {

            }
        });

        // Picker limits match MIN_YEAR and MAX_YEAR; the lower bound is reset to the start of its
        // day.
        DateTime minDateTime = new DateTime(1900, 1, 1, 9, 9).withTimeAtStartOfDay();
        DateTime maxDateTime = new DateTime(2070, 12, 31, 9, 9);
        DateTime defaultTime = DateTime.now();
        IDateTimeBean dateTimeBean = new IDateTimeBean(defaultTime, minDateTime, maxDateTime);
        filterDialog.onShow(dateTimeBean);
        filterDialog.setTitle(getString(R.string.planPage_chooseMouthPopup_title));

        TrackerProvider trackerInfo = (TrackerProvider) ARouter.getInstance()
                .build("/tracker/update")
                .navigation();
        if (null != trackerInfo) {
            trackerInfo.updateTracherInfo("month_time_click");
        }

    }


    /**
     * Builds the month-view guide on the first layout pass where it can be shown. It runs only
     * when the guide preference is still set, the activity exists and the pager has no tag; the
     * tag set here stops later passes.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The name reads inverted: the flag is false while the guide is still pending, so
            // !isFirstGetScheduleFlag means "guide still to show".
            boolean isFirstGetScheduleFlag = !UserInfoPref.getInstance().getMonthViewGuide();
            if (getLifecycleActivity() != null && !isFirstGetScheduleFlag && pager != null && pager.getTag() == null) {
                pager.setTag(guideTag);
                // The overlay is built only once the pager has children, because it highlights
                // guideView placed over the first page.
                if (pager != null && pager.getChildCount() > 0 && guideView != null && mMonthHeader != null) {
                    // The second image's right edge depends on this width, 171 dp when
                    // LanguageUtils.isChina() and 231 dp otherwise, so its width tracks the
                    // language check.
                    int guide3Width = LanguageUtils.isChina() ? 171 : 231;
                    mCurrentGuide = new CurrentGuide.Builder()
                            .addRectHighLightView(guideView)
                            .addTopImage(R.drawable.img_guide_five, AlignType.START)
                            .addIKnowButton()
                            .create();

                    mCurrentGuide.addImageView(R.drawable.img_guide_switch_month,
                            DpPxConvertUtil.dip2px(getLifecycleActivity(), 69),
                            DpPxConvertUtil.dip2px(getLifecycleActivity(), 139),
                            DpPxConvertUtil.dip2px(getLifecycleActivity(), 45 + 262),
                            DpPxConvertUtil.dip2px(getLifecycleActivity(), 26 + 136)
                    );

                    mCurrentGuide.addImageView(R.drawable.img_guide_view_month_1,
                            DpPxConvertUtil.dip2px(getLifecycleActivity(), 16),
                            DpPxConvertUtil.dip2px(getLifecycleActivity(), 74),
                            DpPxConvertUtil.dip2px(getLifecycleActivity(), guide3Width + 16),
                            DpPxConvertUtil.dip2px(getLifecycleActivity(), 111)
                    );

                    //监听移除引导
                    mCurrentGuide.setOnDismissListener(new CurrentGuide.OnDismissListener() {
                        @Override
                        public void dismiss() {
                            rlGuide2.setVisibility(View.GONE);
                            UserInfoPref.getInstance().putMonthViewGuide(false);
                            if (pager != null && onGlobalLayoutListener != null) {
                                pager.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                            }
                        }
                    });
                    mCurrentGuide.show(getLifecycleActivity());
                }

            }
        }
    };
    private View guideView;
    private View rlGuide2;

    /**
     * 第一次进入时显示引导页
     */
    private void showGuideSub() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        if (UserInfoPref.getInstance().getMonthViewGuide()) {
            rlGuide2.setVisibility(View.VISIBLE);
            // Horizontal margin: one day column of the screen minus 32 dp, less 12 dp, plus 16 dp.
            // Example at density 3 on a 1080 px screen: (1080 - 96) / 7 = 140, then 140 - 36 + 48
            // = 152 px.
            int width = (AppUtil.getScreenWidth(getContext()) - DpPxConvertUtil.dip2px(getLifecycleActivity(), 16) * 2) / 7 - DpPxConvertUtil.dip2px(getLifecycleActivity(), 12) + DpPxConvertUtil.dip2px(getLifecycleActivity(), 16);
            int height = (int) getContext().getResources().getDimension(R.dimen.h_102) - DpPxConvertUtil.dip2px(getLifecycleActivity(), 6) + DpPxConvertUtil.dip2px(getLifecycleActivity(), 47) + DpPxConvertUtil.dip2px(getLifecycleActivity(), 95);
            ViewUtil.setMargins(guideView, width, height, 0, 0);
            // The overlay needs measured pager children, so it is built from a global layout
            // callback rather than here.
            pager.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }


    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void loadModifyLittleProgramTimeSuccess(BaseResult result) {

    }

    @Override
    public void loadMyAppListSuccess(BaseResult<LittleProgramList> result) {

    }

    @Override
    public void onShowMe() {

    }

    @Override
    public void setCurDateTimeNoRefresh(DateTime dateTime) {

    }

    @Override
    protected ResBean getDefaultResId() {
        return new ResBean(R.drawable.shape_e8ebf1, ResBean.ResType.DRAWABLE_RES);
    }

    @Override
    protected void updateSkin(Drawable headerDrawable, boolean batarywhite, Float progressAlpha) {
        if (mMonthHeader != null) {
            mMonthHeader.setWhite(batarywhite);
        }
        if (mExtendHeaderViewAdapter instanceof CommonExtendHeaderViewAdapter) {
            ((CommonExtendHeaderViewAdapter) mExtendHeaderViewAdapter).setIsWhite(batarywhite);
        }
        SkinThemeBean skinThemeBean = SkinCacheLogicUtil.getCacheTheme();
        // The default theme resets the add button to its own resource; other themes load the today
        // and add icons from the skin at scale 4.0.
        if (skinThemeBean.isDefault) {
            thisMonthImg.setImageResource(R.drawable.common__btn_today);
            addView.resetRes();
        } else {
            thisMonthImg.setImageBitmap(skinThemeBean.getRealBitmapByType(context, skinThemeBean.getResNameByType(context, SkinThemeBean.NAME_THEME_TODAY), 4.0F));
            addView.setAddImage(skinThemeBean.getRealBitmapByType(context, skinThemeBean.getResNameByType(context, "theme_icon_add.png"), 4.0F));
        }

        if (view != null) {
            view.setPadding(0, QCStatusBarHelper.getStatusbarHeight(context), 0, skinThemeBean.isDefault ? (int) getResources().getDimension(R.dimen.home_bottom_bar_height) : skinThemeBean.getTabBarHeight(context));
        }
        SkinDynamicUtil.applyDynamicSkin(this);

    }


    @Override
    protected String getAppId() {
        return "9998";
    }
}
