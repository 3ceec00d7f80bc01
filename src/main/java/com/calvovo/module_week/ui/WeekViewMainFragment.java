/*
 * Hosts a paged weekly schedule table and keeps it in step with the data layer, the rest of the
 * app and the user's gestures. setUpView obtains the table holder (iWeekly) and works out the
 * starting page, and setListenner registers every header, table and drag callback on that holder.
 * When the table asks for a week, onRefresh widens the range to whole days and loadTodayData
 * fetches, filters and sorts the entries before handing them back. Drags, taps and cell taps are
 * turned into schedule updates, deletes or navigation. EventBus messages, registered in setUpData
 * and unregistered in onDestroy, scroll the table back to mPosition and reload it. Those handlers
 * read and write the shared fields mPosition, mCalendar and iWeekly.
 */
package com.calvovo.module_week.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;
import com.calvovo.dros.nativepackage.callback.RepeatCallBack;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.adapter.CommonExtendHeaderViewAdapter;
import com.calvovo.lib_qccommon.adapter.OperateCallBackFailToast;
import com.calvovo.lib_qccommon.adapter.OperateJsonCallBackFailToast;
import com.calvovo.lib_qccommon.adapter.TabFragmentAdapter;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.LittleProgramService;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.model.LittleProgramList;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.ui.share.SharePreviewActivity;
import com.calvovo.lib_qccommon.utils.AddPreViewPopupManager;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.TraceTimeUtil;
import com.calvovo.lib_qccommon.utils.keybord.ViewUtil;
import com.calvovo.lib_qccommon.widget.commonheader.CommonHeader;
import com.calvovo.lib_qccommon.widget.commonheader.CommonHeaderPopupWindow;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_qccommon.widget.highlight.AlignType;
import com.calvovo.lib_qccommon.widget.highlight.CurrentGuide;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendHeaderView;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendListHeader;
import com.calvovo.lib_qccommon.widget.pullextends.PullExtendLayoutForRecyclerView;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.mvp.BaseMvpFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.ContextImplUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_record.utils.RecordUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.module_schedule.widght.AddScheduleTodoLayout;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_week.bean.Helper;
import com.calvovo.module_week.bean.WeeklyScheduleBean;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.ui.common.BaseViewHolder;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.ICalendarBean;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.weeklyviewtable.WeeklyViewTable;
import com.calvovo.ui.weeklyviewtable.WeeklyViewTableType;
import com.calvovo.ui.weeklyviewtable.holder.IData;
import com.calvovo.ui.weeklyviewtable.holder.IPageChangeListener;
import com.calvovo.ui.weeklyviewtable.holder.IWeeklyViewTable;
import com.calvovo.ui.weeklyviewtable.holder.IWeeklyViewTableListener;
import com.calvovo.ui.weeklyviewtable.holder.WeeklyTableHolder;
import com.calvovo.ui.weeklyviewtable.holder.WeeklyTablePagerHolder;
import com.calvovo.ui.weeklyviewtable.holder.WeeklyTableViewTimeType;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;
import com.calvovo.widget.deleteaddview.impl.DAImpl;
import com.calvovo.widget.deleteaddview.impl.IDefaultDADrag;
import com.calvovo.widget.deleteaddview.impl.IDefaultDADragListener;
import com.calvovo.widget.timetable.datacenter.ItemNode;
import com.calvovo.widget.timetable.ui.drag.DragItemView;
import com.calvovo.widget.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Registered with ARouter at this path. As the presenter's view it receives presenter callbacks,
 * and through ActivityResultObserver it also receives activity results forwarded by the host.
 */
@Route(path = "/schedule/week_main")
public class WeekViewMainFragment extends BaseMvpFragment<WeekViewMainPresenter> implements BaseActivity.ActivityResultObserver, TabFragmentAdapter.RefreshImpl, WeekViewMainContract.IWeekMainView {


    private final static String TAG = WeekViewMainFragment.class.getSimpleName();
    /**
     * Request code used both by the add button and by a tapped empty cell when opening the
     * add-schedule page. Both result handlers match it to show a preview popup of the schedule
     * that was returned.
     */
    private static final int REQUEST_CODE_ADDSCHEDULE = 2;
    private View rootView;
    private View mQcFlGuide;
    private CurrentGuide mCurrentGuide;
    /**
     * Calendar of the week currently shown. Page changes, added items and the week picker replace
     * or overwrite it. showWeekDialog writes year, month and week straight into this object.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Start time of the last tapped item; mPosition is recomputed from it so that later refresh
     * events scroll back to that item's page.
     */
    private Calendar mClickCalendar = Calendar.getInstance();
    /**
     * Page index of the week currently shown. Most refresh handlers call scroll2Position with it
     * before reloading, so the user stays on the same week.
     */
    private int mPosition = 0;
    private ImageView thisMonthImg;
    private CommonHeader mWeekHeader;
    private AddScheduleTodoLayout addView;
    /**
     * Time of the last cell-add tap, or -1 before any tap. It is static, so every instance of this
     * fragment shares it. addItem uses it to drop taps that come less than a second apart.
     */
    private static long preAddTime = -1;
    /**
     * Weak handle to the table holder. Both EventBus handlers return at once while it is null or
     * cleared, so events that arrive before setUpView are ignored.
     */
    private WeakReference<IWeeklyViewTable> iWeeklyRef;
    private FrameLayout mFrameLayout;
    /**
     * Drag-to-delete overlay bound to mFrameLayout and the add button. The table forwards drag
     * down, move and up to it, and it calls mDragListener when an item is dropped.
     */
    private DAImpl defaultDADrag;
    private IDefaultDADragListener<DragItemView> mDragListener;
    /**
     * Reference date for the today button. resetRetureToday creates it on first use and
     * onNativeSynEvent renews it.
     */
    private Calendar today;

    private WeeklyViewTable mTable;
    /**
     * Holder obtained from mTable that does all paging, refreshing and drag-view work. reset()
     * replaces it, so listeners must be bound to the current instance.
     */
    private IWeeklyViewTable iWeekly;

    /**
     * Year bounds reported by the table holder. showWeekDialog passes them to the week picker as
     * strings.
     */
    private int startYear, endYear;
    private IDialogObjectApi dialog;
    private IDialogObjectApi weekStartDayDialog;
    /**
     * Stored week-start choice, using the dialog's data values 0 for Sunday, 1 for Monday and 2
     * for Saturday. It is reread from preferences whenever the dialog opens and updated only after
     * the server accepts a change.
     */
    private int selectPosition;
    public static boolean closeGuide = false; // 关闭引导

    private View guideView;
    private ViewPager viewPager;
    /**
     * Tag put on viewPager so that the guide overlay is built at most once per pager during
     * repeated global layouts.
     */
    private String guideTag = "guideView";


    @Override
    public WeekViewMainPresenter initPresenter() {
        return new WeekViewMainPresenter(this);
    }

    /**
     * Rebuilds the table for a new week layout and repeats the holder setup done in setUpView.
     * setListenner must run last, because it registers its callbacks on whatever iWeekly holds and
     * iWeekly has just been replaced. Used after a week-start change and after a native sync
     * event.
     */
    private void reset() {
        mTable.reset();

        iWeekly = (IWeeklyViewTable) mTable.obtain(WeeklyViewTableType.DEFAULT);
        iWeeklyRef = new WeakReference<>(iWeekly);
        {
            int dPosition = iWeekly.getDefaultPosition();
            mPosition = dPosition;
            Calendar calendar = iWeekly.getCurrentCalendar(dPosition);
            mCalendar = calendar;
            setTitle(calendar);
            startYear = iWeekly.getStartYear();
            endYear = iWeekly.getEndYear();
        }
        setListenner();
    }

    /**
     * Adapter over myApplicationItemBeans. Both data callbacks clear and refill that same list
     * object and then notify, so the adapter must keep pointing at this list instance.
     */
    ExtendHeaderView.ExtendHeaderViewAdapter mExtendHeaderViewAdapter;
    List<MyApplicationItemBean> myApplicationItemBeans = new ArrayList<>();
    private ExtendListHeader extendHeader;
    private ExtendHeaderView programRecycleView;
    private PullExtendLayoutForRecyclerView pullExtendLayoutForRecyclerView;
    /**
     * Sets up the pull-down header that lists the user's mini apps. Pulling is allowed only when
     * the user preference selects the pull display type. The change listener is keyed on this
     * fragment and removed in onDestroy; loadData supplies the first list.
     */
    private void initPullView(View view) {
        pullExtendLayoutForRecyclerView = view.findViewById(R.id.ly_pull);
        extendHeader = view.findViewById(R.id.extend_header);
        programRecycleView = extendHeader.getRecyclerView();
        mExtendHeaderViewAdapter = new CommonExtendHeaderViewAdapter(myApplicationItemBeans);
        programRecycleView.setExtendHeaderViewAdapter(mExtendHeaderViewAdapter);
        pullExtendLayoutForRecyclerView.setCanPullDown(UserInfoPref.getInstance().getIsApplicationShowTypePullSelected());
        // Both the change listener and the initial load replace the whole list contents in the
        // same way, so later updates never append duplicates.
        LittleProgramService.getInstance(getContext()).registerDataSetChangeListener(this, new LittleProgramService.OnDataSetChangeListener() {
            @Override
            public void onDataSetChange(List<MyApplicationItemBean> myApps) {
                myApplicationItemBeans.clear();
                myApplicationItemBeans.addAll(myApps);
                mExtendHeaderViewAdapter.notifyDataSetChange();
            }
        }).loadData(new LittleProgramService.LittleProgramServiceCallback() {
            @Override
            public void onResult(List<MyApplicationItemBean> myApps) {
                myApplicationItemBeans.clear();
                myApplicationItemBeans.addAll(myApps);
                mExtendHeaderViewAdapter.notifyDataSetChange();
            }
        });
    }

    /**
     * Finds the views and obtains the table holder, like reset() but without binding listeners.
     * The order matters: thisMonthImg, iWeekly and mCalendar must all be set before
     * resetRetureToday reads them.
     */
    @Override
    protected void setUpView(View view) {
        TraceTimeUtil.startTime("setUpView");
        // Top padding equal to the status bar height keeps the header below the status bar.
        view.setPadding(0, QCStatusBarHelper.getStatusbarHeight(context), 0, 0);
        initPullView(view);
        rootView = view;
        mQcFlGuide = view.findViewById(R.id.qc_fl_guide);
        mWeekHeader = view.findViewById(R.id.calendar_week_header);
        addView = view.findViewById(R.id.add_schedule);
        mTable = view.findViewById(R.id.week_main_table);

        // The DEFAULT table type. Its default page and that page's calendar become the starting
        // mPosition and title.
        iWeekly = (IWeeklyViewTable) mTable.obtain(WeeklyViewTableType.DEFAULT);
        iWeeklyRef = new WeakReference<>(iWeekly);
        int dPosition = iWeekly.getDefaultPosition();
        mPosition = dPosition;
        Calendar calendar = iWeekly.getCurrentCalendar(dPosition);
        mCalendar = calendar;
        setTitle(calendar);
        startYear = iWeekly.getStartYear();
        endYear = iWeekly.getEndYear();

        mFrameLayout = view.findViewById(R.id.frameContent);
        // The drag overlay needs the frame it draws into and the add button before any drag
        // reaches it.
        defaultDADrag = new DAImpl(context);
        defaultDADrag.initView(mFrameLayout, addView);
        guideView = view.findViewById(R.id.qc_img_highlight);
        thisMonthImg = view.findViewById(R.id.this_month_img);
        resetRetureToday();
        // Tracker provider resolved through ARouter. The null check skips tracking when no
        // provider resolves at that path; the same pattern recurs throughout the file.
        TrackerProvider trakerUpdate = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (trakerUpdate != null) {
            trakerUpdate.updateTracherInfo("week_view");
        }
        TraceTimeUtil.stopTime("setUpView");
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Subscribing here pairs with unregister in onDestroy. The guide check needs the views
        // found in setUpView.
        EventBus.getDefault().register(this);
        showFirstEnterWeekViewGuide();
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_week_main_view;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Empty hook run on every resume; subclasses can override it to reload the top list.
     */
    protected void initTopExpendList() {
    }

    @Override
    public void onResume() {
        super.onResume();
        initTopExpendList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any dialog left open on the current page so it does not outlive the pause.
        if (iWeekly != null) {
            iWeekly.closeOpenDialog(mPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted while this fragment is still subscribed. With EventBus's default posting mode,
        // its own string handler also receives the event and reloads this table before
        // unregistering.
        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
        LittleProgramService.getInstance(getContext()).unRegisterDataSetChangeListener(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Composites a share image from three views. topView sits at the top, busyView sits right
     * under it, and the scroll content starts below a 40dp title band plus topView. Total height =
     * 40dp + content height - bottom-bar margin + topView height. Example at 3x density: topView
     * 100px, band 120px, content 2000px, margin 150px gives 2070px. The content is drawn at y 220,
     * ends at 2220 and loses its last 150px, the margin strip.
     */
    public static Bitmap shotScrollView(View topView, View busyView, ScrollView scrollView) {
        // scrollerView is set only by the page-change callback. Sharing before a WeeklyTableHolder
        // page has been reported reaches this throw.
        if (scrollView == null) {
            throw new RuntimeException("scrollview can't be null");
        }

        int height = 0;
        // ScrollView.getHeight is only the visible viewport, so the full content height is the sum
        // of the children's heights.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }

        Bitmap scrollBitmap = ContextImplUtils.createBitmapSafe(scrollView.getWidth(), height);
        scrollView.draw(new Canvas(scrollBitmap));

        SkinThemeBean skinCacheTheme = SkinCacheLogicUtil.getCacheTheme();
        // The bottom-bar height to crop comes from a dimension resource for the default skin, or
        // from the cached theme's tab bar height otherwise.
        float margin = skinCacheTheme.isDefault ? scrollView.getResources().getDimension(R.dimen.home_bottom_bar_height) : skinCacheTheme.getTabBarHeight(scrollView.getContext());
        float titleHeight = DpPxConvertUtil.dip2px(scrollView.getContext(), 40);
        int totalHeight = (int) (titleHeight + height - margin + topView.getHeight());
        Bitmap bitmap = ContextImplUtils.createBitmapSafe(scrollView.getWidth(), totalHeight);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(scrollBitmap, 0, titleHeight + topView.getHeight(), null);

        Bitmap busyBitmap = ContextImplUtils.createBitmapSafe(busyView.getWidth(), busyView.getHeight());
        busyView.draw(new Canvas(busyBitmap));
        // busyView is drawn after the scroll content, starting at topView's height, so it covers
        // the title band and the top of the content.
        canvas.drawBitmap(busyBitmap, 0, topView.getHeight(), null);

        // topView is drawn last, at the origin, on top of everything else.
        topView.draw(canvas);
        return bitmap;
    }

    /**
     * ScrollView of the page last reported by onChange. It is used both for the share screenshot
     * and as the pull layout's scroll target.
     */
    ScrollView scrollerView;

    /**
     * Binds every callback to the current iWeekly, so it must run after iWeekly is assigned;
     * reset() calls it again for the same reason. Header buttons cover share and week-start
     * change. The table listener covers data loads, taps, drags, edits and cell adds. At the end,
     * paging between weeks is turned on only when a login token exists.
     */
    @Override
    protected void setListenner() {
        mWeekHeader.setOnButtonClickListener(new CommonHeaderPopupWindow.OnButtonClickListener() {
            @Override
            public void onButtonClick(String buttonName) {
                // Share: the composite screenshot is saved as a PNG at the share preview path, and
                // SharePreviewActivity is then opened with this fragment's app id.
                if (buttonName.equals("share")) {
                    Bitmap bitmap = shotScrollView(mWeekHeader.getDateView(), iWeekly.getTableView(), scrollerView);
                    ImageUtils.save(bitmap, Constant.getSharePreviewPath(context), Bitmap.CompressFormat.PNG, 50);
                    Bundle extras = new Bundle();
                    extras.putString("app_id", getAppId());
                    startActivity(SharePreviewActivity.class, extras);
                } else if (buttonName.equals("week_start_change")) {
                    // The picker is built once and reused. Its confirm handler skips the server
                    // call when the chosen value equals selectPosition.
                    if (weekStartDayDialog == null) {
                        weekStartDayDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_SINGLE_PICKER);
                        weekStartDayDialog.setTitle(getString(R.string.planPage_StartOfTheWeek));
                        weekStartDayDialog.onSetListener(new IDefaultListener<IDialogBaseBean<Integer>>() {
                            @Override
                            public void onConfirmClick(IDialogBaseBean<Integer> bean) {
                                weekStartDayDialog.onDismiss();
                                int position = bean.getData();
                                if (selectPosition == position) {
                                    return;
                                }
                                loadWeekStartModify(position);
                            }

                            @Override
                            public void onCancelClick() {
                            }
                        });
                    }
                    // Options are listed as Monday, Sunday, Saturday with data 1, 0, 2. The stored
                    // value therefore maps to list index as 0→1, 1→0, 2→2, and any other value
                    // falls back to index 0 (Monday).
                    IListBean<IDialogBaseBean<Integer>> iDialogBaseBeanIListBean = new IListBean<>();
                    List<IDialogBaseBean<Integer>> iDialogBaseBeans = new ArrayList<>();
                    IDialogBaseBean<Integer> monday = new IDialogBaseBean<>();
                    monday.setKey(getString(R.string.planPage_StartOfTheWeekPopup_monday));
                    monday.setData(1);
                    iDialogBaseBeans.add(monday);
                    IDialogBaseBean<Integer> sunday = new IDialogBaseBean<>();
                    sunday.setKey(getString(R.string.planPage_StartOfTheWeekPopup_sunday));
                    sunday.setData(0);
                    iDialogBaseBeans.add(sunday);
                    IDialogBaseBean<Integer> saturday = new IDialogBaseBean<>();
                    saturday.setKey(getString(R.string.planPage_StartOfTheWeekPopup_saturday));
                    saturday.setData(2);
                    iDialogBaseBeans.add(saturday);

                    iDialogBaseBeanIListBean.setListData(iDialogBaseBeans);
                    {
                        selectPosition = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getWeekTimeSelectStart();
                        switch (selectPosition) {
                            case 0: {
                                iDialogBaseBeanIListBean.setCurIndex(1);
                                break;
                            }
                            case 1: {
                                iDialogBaseBeanIListBean.setCurIndex(0);
                                break;
                            }
                            case 2: {
                                iDialogBaseBeanIListBean.setCurIndex(2);
                                break;
                            }
                            default: {
                                iDialogBaseBeanIListBean.setCurIndex(0);
                                break;
                            }

                        }
                    }
                    weekStartDayDialog.onShow(iDialogBaseBeanIListBean);

                }
            }
        });
        // When a new page is shown, the pull header is collapsed and retargeted at that page's
        // ScrollView, so pulling down follows the visible week.
        iWeekly.setIPageChangeListener(new IPageChangeListener() {
            @Override
            public void onChange(BaseViewHolder baseViewHolder) {
                if (baseViewHolder.getView() != null && baseViewHolder instanceof WeeklyTableHolder) {
                    WeeklyTableHolder weeklyTableHolder = (WeeklyTableHolder) baseViewHolder;
                    scrollerView = weeklyTableHolder.getScrollerView();
                    pullExtendLayoutForRecyclerView.hideHeaderLayout();
                    pullExtendLayoutForRecyclerView.setScrollView(scrollerView);
                }
            }

            @Override
            public void onPageSelect(BaseViewHolder baseViewHolder) {
                TrackerProvider trakerUpdate = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if (trakerUpdate != null) {
                    trakerUpdate.updateTracherInfo("week_level_slide");
                }
            }
        });

        // The add button requires login. It opens the add page with no preset time, and the result
        // comes back through REQUEST_CODE_ADDSCHEDULE.
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtils.isLogin(getContext())) {
                    return;
                }
                Bundle extras = new Bundle();
                ARouter.getInstance().build("/schedule/add_schedule").with(extras).navigation(getLifecycleActivity(), REQUEST_CODE_ADDSCHEDULE);
                TrackerProvider trakerUpdate = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if (trakerUpdate != null) {
                    trakerUpdate.updateTracherInfo("add_view", "week");
                }
            }
        });

        // Drop-to-delete handler. It collects the entities of the dragged node's children followed
        // by the node's own entity, so scheduleList.get(0) is the first child when children exist
        // and the dragged item otherwise. The view is removed before the server call, and every
        // failure path calls resetDragAndView to put it back.
        mDragListener = new IDefaultDADragListener<DragItemView>() {
            @Override
            public void onAdd(DragItemView tag, int mPosition) {

            }

            @Override
            public void onDelete(final DragItemView tag, final int mPosition1) {
                try {
                    List<ScheduleEntity> scheduleList = new ArrayList<>();
                    List<ItemNode> childs = tag.getNode().child;

                    if (childs != null && childs.size() > 0) {
                        for (ItemNode itemNode : childs) {
                            WeeklyScheduleBean bean = (WeeklyScheduleBean) (((IData) itemNode.mRawData).getEntity());
                            ScheduleEntity entity = (ScheduleEntity) bean.mRaw;
                            scheduleList.add(entity);
                        }
                    }
                    final IData iData = (IData) tag.getNode().mRawData;
                    if (iData == null) {
                        return;
                    }
                    final WeeklyScheduleBean weeklyScheduleBean = (WeeklyScheduleBean) iData.getEntity();
                    final ScheduleEntity scheduleEntity = (ScheduleEntity) weeklyScheduleBean.mRaw;
                    scheduleList.add(scheduleEntity);
                    iWeekly.removeDragView(iData, mPosition1);
                    // Repeating items branch on the handling type chosen for the drag: only this
                    // day deletes the collected schedules, all repeats deletes by the series id,
                    // and after today first looks up the repeat info and then deletes from there
                    // on.
                    if (iData.isRepeat()) {
                        showLoadingDialog();
                        if (iData.getRepeatHandleType() == IData.RepeatHandleType.ONLY_NOE_DAY) {
                            ScheduleHelperUtils.deleteSchedules(scheduleList,
                                    new OperateJsonCallBackFailToast() {
                                        @Override
                                        public void onSuccess(String s) {
                                            hideLoadingDialog();
                                            iWeekly.refreshPosition(mPosition1);
                                            TrackerProvider trakerUpdate = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                                            if (trakerUpdate != null) {
                                                trakerUpdate.updateTracherInfo("week_delete");
                                            }
                                        }

                                        @Override
                                        public void onFail(String message) {
                                            hideLoadingDialog();
                                            iWeekly.resetDragAndView(iData, mPosition1);
                                            super.onFail(message);
                                        }
                                    });
                        } else if (iData.getRepeatHandleType() == IData.RepeatHandleType.ALL_REPEAT) {
                            // The series id is parsed from the first entity's fromId. A
                            // non-numeric id throws here, and the outer catch hides the loading
                            // dialog and restores the view.
                            ScheduleHelperUtils.deleteAllSchedule(Long.parseLong(scheduleList.get(0).getFromId()), new OperateJsonCallBackFailToast() {
                                @Override
                                public void onSuccess(String s) {
                                    hideLoadingDialog();
                                    iWeekly.refreshAllCache();
                                    TrackerProvider trakerUpdate = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                                    if (trakerUpdate != null) {
                                        trakerUpdate.updateTracherInfo("week_delete");
                                    }
                                }

                                @Override
                                public void onFail(String message) {
                                    hideLoadingDialog();
                                    iWeekly.resetDragAndView(iData, mPosition1);
                                    super.onFail(message);
                                }
                            });
                        } else if (iData.getRepeatHandleType() == IData.RepeatHandleType.AFTER_TODAY_REPEAT) {
                            ScheduleHelperUtils.qureyRepeatEditInfoById(StringUtils.parseLong(scheduleList.get(0).getFromId()), new RepeatCallBack() {
                                @Override
                                public void onSuccess(RepeatEntity repeatEntity) {
                                    // With no repeat info there is nothing to delete, so the
                                    // loading dialog is hidden and the dragged view is restored.
                                    if (repeatEntity != null)
                                        ScheduleHelperUtils.deleteAfterRepeat(repeatEntity, new OperateCallBack() {
                                            @Override
                                            public void onSuccess(ScheduleEntity scheduleEntity) {
                                                hideLoadingDialog();
                                                iWeekly.refreshAllCache();
                                            }

                                            @Override
                                            public void onFail(String message) {
                                                hideLoadingDialog();
                                                iWeekly.resetDragAndView(iData, mPosition1);
                                            }
                                        });
                                    else {
                                        hideLoadingDialog();
                                        iWeekly.resetDragAndView(iData, mPosition1);
                                    }
                                }

                                @Override
                                public void onFail(String message) {
                                    hideLoadingDialog();
                                    iWeekly.resetDragAndView(iData, mPosition1);
                                }
                            });
                        }
                    } else {
                        // Non-repeating items: special type "99" asks to turn off system calendar
                        // sync, any other type except "0" asks to close the related mini-app
                        // entry, and "0" is deleted directly.
                        if ("99".equals(iData.getSpecialType())) {
                            final CommonDialog commonDialog = new CommonDialog(context);
                            commonDialog.show();
                            commonDialog.setTitle(getString(R.string.android_turnOffSystemCalendar)).settvContentVisbility(View.GONE).setConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UserInfoPref.getInstance().putIsSyncSystemCalendar(false);
                                    // This uses the fragment's mPosition field, not the callback's
                                    // mPosition1, so the table returns to the page the user is
                                    // viewing.
                                    iWeekly.scroll2Position(mPosition);
                                    iWeekly.refreshAllCache();//强制刷新
                                    EventBus.getDefault().post("EVENT_KEY_CALENDER_SYSTEM_STATUS");//发送消息刷新设置系统日历状态
                                }
                            });
                        } else if (!"0".equals(iData.getSpecialType())) {
                            // The close notice and the status call use the first collected entity
                            // and the node's fromId and special type.
                            final ScheduleEntity scheduleEntity1 = scheduleList.get(0);
                            final CommonDialog commonDialog = new CommonDialog(context);
                            commonDialog.show();
                            commonDialog.setTitle(ScheduleUtils.getLittleProgramCloseNotice(scheduleEntity1, 2)).settvContentVisbility(View.GONE).setConfirm(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoadingDialog();
                                    // On success the current page is reloaded. On a failed result
                                    // or an error, the dragged view is restored and the message is
                                    // shown as a toast.
                                    ScheduleUtils.displayLittleProgramStatus(context, "WEEK", iData.getFromId(), iData.getSpecialType(), new BaseSubscriber<BaseResult>() {
                                        @Override
                                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                            hideLoadingDialog();
                                            iWeekly.resetDragAndView(iData, mPosition1);
                                            ToastUtils.show(responeThrowable.getMessage());
                                        }

                                        @Override
                                        public void onNext(BaseResult o) {
                                            hideLoadingDialog();
                                            BaseResult result = o;
                                            if (result.isSuccessful()) {
                                                iWeekly.scroll2Position(mPosition);
                                                iWeekly.refreshAllCache();//强制刷新
                                            } else {
                                                iWeekly.resetDragAndView(iData, mPosition1);
                                                ToastUtils.show(result.getMsg());
                                            }
                                        }
                                    });
                                }
                            });
                            /**
                             * 删除日程/任务
                             */
                        } else {
                            // A plain item is deleted through its own operate object. Success
                            // reloads only the page the drag came from.
                            scheduleList.get(0).getOperate().deleteSchedule(new OperateCallBackFailToast() {
                                @Override
                                public void onSuccess(ScheduleEntity scheduleEntity) {
                                    hideLoadingDialog();
                                    iWeekly.refreshPosition(mPosition1);
                                    TrackerProvider trakerUpdate = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                                    if (trakerUpdate != null) {
                                        trakerUpdate.updateTracherInfo("week_delete");
                                    }
                                }

                                @Override
                                public void onFail(String message) {
                                    super.onFail(message);
                                    hideLoadingDialog();
                                    iWeekly.resetDragAndView(iData, mPosition1);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the steps above hides the loading dialog and restores the
                    // dragged view when the node still carries IData.
                    hideLoadingDialog();
                    if (tag.getNode() != null && tag.getNode().mRawData instanceof IData) {
                        iWeekly.resetDragAndView((IData) tag.getNode().mRawData, mPosition1);
                    }
                }
            }
        };
        defaultDADrag.setListener(mDragListener);


        iWeekly.setListener(new IWeeklyViewTableListener<WeeklyScheduleBean>() {
            @Override
            public void onRefresh(Calendar calendar, Calendar todate, int mPosition) {
                // Delegates to the private onRefresh, which widens the range to whole days and
                // loads that week.
                WeekViewMainFragment.this.onRefresh(calendar, todate, mPosition);
            }

            // Items with special type "58" open the multi or single page depending on whether they
            // have sub items. Every other item records its page and jumps to its detail screen.
            // Exceptions are swallowed, so a bad cast only makes the tap do nothing.
            @Override
            public void onItemViewHandle(View view, IData iData, int position) {
                try {
                    // 任务跳转新页面
                    WeeklyScheduleBean bean = (WeeklyScheduleBean) iData.getEntity();
                    if (bean.mRaw instanceof ScheduleEntity && "58".equalsIgnoreCase(((ScheduleEntity) bean.mRaw).getSpecialtype())) {
                        // 目标任务
                        ScheduleEntity scheduleEntity = (ScheduleEntity) bean.mRaw;
                        if (scheduleEntity.getSonlist() != null && scheduleEntity.getSonlist().size() > 0) {
                            ARouter.getInstance().build("/newtarget/multi_target")
                                    .withString("BASE_BEAN", scheduleEntity.getFromId())
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/newtarget/single_target")
                                    .withString("BASE_BEAN", scheduleEntity.getFromId())
                                    .navigation();
                        }
                    } else {
                        mClickCalendar = bean.getStartTime();
                        mPosition = iWeekly.calendar2Position(mClickCalendar);
                        JumpUtils.scheduleJump(getContext(), (ScheduleEntity) bean.mRaw, "my_week");
                        // The edit-view event is tracked only for special type "0"; the click
                        // event is tracked for every item that reaches this branch.
                        if ("0".equals(((ScheduleEntity) bean.mRaw).getSpecialtype())) {
                            TrackerProvider trakerUpdate = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                            if (trakerUpdate != null) {
                                trakerUpdate.updateTracherInfo("edit_view", "week");
                            }
                        }
                        TrackerProvider trakerUpdate = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                        if (trakerUpdate != null) {
                            trakerUpdate.updateTracherInfo("week_thing_click");
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onModify(final WeeklyScheduleBean data, final int position) {
                try {
                    ScheduleEntity scheduleEntity = (ScheduleEntity) data.mRaw;
                    ItemNode itemNode = (ItemNode) data.getItemNode();
                    long todotime = 0;
                    if (itemNode.mModifyStartTime != null) {
                        todotime = itemNode.mModifyStartTime.getTimeInMillis();
                        scheduleEntity.setTodotime(Helper.formatEntityTime(todotime));
                    }
                    if (itemNode.mModifyEndTime != null) {
                        long duration = (itemNode.mModifyEndTime.getTimeInMillis() - todotime) / 1000;
                        scheduleEntity.setDuration(duration);
                    }
                    // The table's type is mapped to the bean's time type only when the drag
                    // recorded a type change, and Helper.handleType is called in that case only.
                    if (itemNode.mModifyTimeType != null) {
                        switch (itemNode.mModifyTimeType) {
                            case TIME_POINT: {
                                data.timeType = WeeklyTableViewTimeType.POINT_TIME;
                                break;
                            }
                            case TIME_ALL: {
                                data.timeType = WeeklyTableViewTimeType.ALL_DATA;
                                break;
                            }
                            case TIME_SECTION: {
                                data.timeType = WeeklyTableViewTimeType.SECTION_TIME;
                                break;
                            }

							default:
								break;
                        }
                        Helper.handleType(data, scheduleEntity);
                    }


                    // A loading dialog that cannot be cancelled keeps the user from acting while
                    // the update is pending; hideCannotCancelLoading makes dialogs cancellable
                    // again.
                    showCannotCancelLoading();
                    scheduleEntity.getOperate().updateSchedule(new OperateCallBackFailToast() {
                        @Override
                        public void onSuccess(ScheduleEntity scheduleEntity) {
                            // On success the table scrolls to and reloads the target page.
                            // removeDragView is given the page held before the update, and only
                            // then is mPosition moved to the target page.
                            hideCannotCancelLoading();
                            iWeekly.scroll2Position(position);
                            iWeekly.refreshPosition(position);
                            iWeekly.removeDragView(data, mPosition);
                            mPosition = position;
                        }

                        @Override
                        public void onFail(String message) {
                            super.onFail(message);
                            hideCannotCancelLoading();
                            iWeekly.resetDragAndView(data, mPosition);
                        }
                    });
                    TrackerProvider trakerUpdate = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                    if (trakerUpdate != null) {
                        trakerUpdate.updateTracherInfo("week_change_time");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onChange(final WeeklyScheduleBean bean, final int position) {
                try {
                    final ScheduleEntity scheduleEntity = (ScheduleEntity) bean.mRaw;
                    showCannotCancelLoading();
                    OperateCallBackFailToast callBack = new OperateCallBackFailToast() {
                        @Override
                        public void onSuccess(ScheduleEntity entity) {
                            hideCannotCancelLoading();
                            iWeekly.refreshPosition(position);
                            iWeekly.removeDragView(bean, position);
                            postRrefreshTodoEvent(scheduleEntity);
                            ToastUtils.showCenter(getString(R.string.schedule_not_remind));
                        }

                        @Override
                        public void onFail(String message) {
                            hideCannotCancelLoading();
                            super.onFail(message);
                            iWeekly.resetDragAndView(bean, position);
                        }
                    };
                    schedule2Todo(scheduleEntity, callBack);
                } catch (Exception e) {
                }
            }

            // Keeps the fragment's page, calendar, title and today button in step with the pager
            // after every swipe or scroll.
            @Override
            public void onChangePagerPosition(int position, Calendar todate) {
                try {
                    mPosition = position;
                    mCalendar = todate;
                    setTitle(mCalendar);
                    resetRetureToday();
                } catch (Exception e) {

                }
            }

            @Override
            public void onDragDown(IData iData, int position) {
                if (iData instanceof WeeklyScheduleBean) {
                    WeeklyScheduleBean weeklyScheduleBean = (WeeklyScheduleBean) iData;
                    if (weeklyScheduleBean.mRaw instanceof ScheduleEntity) {
                        ScheduleEntity scheduleEntity = (ScheduleEntity) weeklyScheduleBean.mRaw;
                        if (scheduleEntity.isChildTask()) {
                            return;
                        }
                    }
                }
                try {
                    EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_MAIN_NAVIGATION");
                    eventActionBean.setAction_data("MAIN_NAVIGATION_SHOW", false);
                    EventBus.getDefault().post(eventActionBean);
                    defaultDADrag.onDragDown(iData, position);
                } catch (Exception e) {

                }
            }

            @Override
            public void onDragMove(float x, float y, IData iData, View view, int position) {
                if (iData instanceof WeeklyScheduleBean) {
                    WeeklyScheduleBean weeklyScheduleBean = (WeeklyScheduleBean) iData;
                    if (weeklyScheduleBean.mRaw instanceof ScheduleEntity) {
                        ScheduleEntity scheduleEntity = (ScheduleEntity) weeklyScheduleBean.mRaw;
                        if (scheduleEntity.isChildTask()) {
                            return;
                        }
                    }
                }
                try {
                    defaultDADrag.onDragMove(x, y, iData.getSpecialType(), view, position);
                } catch (Exception e) {

                }
            }

            @Override
            public boolean onDragUp(IData iData, int position, IDefaultDADrag.DragUpType dragUpType) {
                EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_MAIN_NAVIGATION");
                eventActionBean.setAction_data("MAIN_NAVIGATION_SHOW", true);
                EventBus.getDefault().post(eventActionBean);
                return defaultDADrag.onDragUp(iData.getSpecialType(), position, dragUpType);
            }

            @Override
            public void addItem(Calendar calendar, WeeklyTableViewTimeType timeType) {
                try {
                    if (calendar == null) {
                        boolean weekViewFold = WidgetUserInfoPref.getInstance(context).getWeekViewFold();
                        WidgetUserInfoPref.getInstance(context).putWeekViewFold(!weekViewFold);
                        iWeekly.refreshAllCache();
                    } else {
                        // Taps less than 1000 ms after the previous tap are dropped, and a dropped
                        // tap still moves preAddTime. Example: taps at 0, 800 and 1500 ms; the
                        // second is dropped (800 < 1000) and the third is dropped too (700 after
                        // 800).
                        long curTime = System.currentTimeMillis();
                        if (Math.abs(curTime - preAddTime) < 1000 && preAddTime != -1) {
                            preAddTime = curTime;
                            return;
                        }
                        preAddTime = curTime;
                        // The tap time is recorded before the login check, so a tap while logged
                        // out also starts the one-second window.
                        if (!LoginUtils.isLogin(context)) {
                            return;
                        }
                        long todotime = Helper.formatEntityTime(calendar.getTimeInMillis());
                        String important = Helper.formatTimeType(timeType);
                        Bundle extras = new Bundle();
                        extras.putLong("extra_content", todotime);
                        extras.putString("extra_important", important);
                        ARouter.getInstance().build("/schedule/add_schedule").with(extras).navigation(getLifecycleActivity(), REQUEST_CODE_ADDSCHEDULE);
                        TrackerProvider trakerUpdate = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                        if (trakerUpdate != null) {
                            trakerUpdate.updateTracherInfo("add_view", "week_cell");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void clickMoreTab() {
                TrackerProvider trakerUpdate = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if (trakerUpdate != null) {
                    trakerUpdate.updateTracherInfo("week_more_thing_click");
                }
            }

            @Override
            public boolean showTimeDialog(ItemNode mDragItem) {
                if (mDragItem != null && mDragItem.mRawData instanceof WeeklyScheduleBean) {
                    WeeklyScheduleBean weeklyScheduleBean = (WeeklyScheduleBean) mDragItem.mRawData;
                    if (weeklyScheduleBean != null && weeklyScheduleBean.mRaw instanceof ScheduleEntity) {
                        ScheduleEntity scheduleEntity = (ScheduleEntity) weeklyScheduleBean.mRaw;
                        // 这两类日程不可修改时间
                        if (scheduleEntity.getType() == 3001 || scheduleEntity.getType() == 2001) {
                            return false;
                        }
                    }
                }
                return true;
            }
        });

        // Clears the header's red dot before opening the week picker.
        mWeekHeader.setOnDateZoneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWeekHeader.setRedPointState(false);
                showWeekDialog();
            }
        });

        // Tab switching is not done here; the chosen tab type is posted for another screen to act
        // on.
        mWeekHeader.setOnChangeSwitchClick(new CommonHeader.OnChangeSwitchClick() {
            @Override
            public void onChangeSwitchClick(int tabType) {
                EventActionBean eventActionBean = new EventActionBean();
                eventActionBean.setAction_key("EVENT_MAIN_CHANGE_TAB");
                eventActionBean.setAction_data("type", tabType);
                EventBus.getDefault().post(eventActionBean);
            }
        });
        thisMonthImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the page holding today.
                final int toPage = iWeekly.calendar2Position(today);
                iWeekly.scroll2Position(toPage);
                TrackerProvider trakerUpdate = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if (trakerUpdate != null) {
                    trakerUpdate.updateTracherInfo("week_today_click");
                }
            }
        });
        mWeekHeader.setOnShowOrHideCompleteClickListener(new CommonHeader.OnShowOrHideCompleteClickListener() {
            @Override
            public void onShowOrHideCompleteClick(boolean isOpen) {
                // Showing or hiding completed items changes the filtering in loadTodayData, so
                // every cached page is reloaded.
                iWeekly.refreshAllCache();
            }
        });
        // Without a login token, swiping between weeks is turned off. This applies only when the
        // holder is a WeeklyTablePagerHolder.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            if (iWeekly instanceof WeeklyTablePagerHolder) {
                WeeklyTablePagerHolder weeklyTablePageHolder = (WeeklyTablePagerHolder) iWeekly;
                weeklyTablePageHolder.setScrollPageable(false);
            }
        } else {
            if (iWeekly instanceof WeeklyTablePagerHolder) {
                WeeklyTablePagerHolder weeklyTablePageHolder = (WeeklyTablePagerHolder) iWeekly;
                weeklyTablePageHolder.setScrollPageable(true);
            }
        }
    }

    /**
     * Saves the week start on the server first. The dialog's 0, 2 and any other value become
     * customValue "7", "6" and "1". Only after a successful response are the preference and
     * selectPosition updated and the refresh events posted. The week-view event among them makes
     * this fragment call reset().
     */
    private void loadWeekStartModify(int value) {
        showLoadingDialog();
        Map<String,String> map = new HashMap<>();
        map.put("customType","WEEK_START_DAY");
        if(value == 0){//星期天
            map.put("customValue","7");
        }else if(value == 2){//星期六
            map.put("customValue","6");
        }else {//星期一
            map.put("customValue","1");
        }
        HttpUtils.createRetrofit(context, HttpUtils.getNativeUrl(), UserAPIService.API.class)
                .loadCustomupdate(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<Map<String,String>>>() {
                    @Override
                    public void onNext(BaseResult<Map<String,String>> mapBaseResult) {
                        hideLoadingDialog();
                        if (mapBaseResult.isSuccessful()) {
                            WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).putWeekTimeSelectStart(value);
                            selectPosition = value;
                            EventBus.getDefault().post("EVENT_KEY_MENSE_STATUS_CHANGE_REFRESH");
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_DUTY_ROSTER_WIDGET");
                            EventBus.getDefault().post("EVENT_KEY_WEEK_START_REFRESH_MONTHVIEW");
                            EventBus.getDefault().post("EVENT_KEY_WEEK_START_REFRESH_WEEKVIEW");
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_CLASS_SCHEDULE_WIDGET");
                            // The home screen widget schedule is refreshed as well, because it
                            // depends on the week start.
                            AppWidgetUtils.refreshAppWidgetSchedule();
                        } else {
                            ToastUtils.showCenter(mapBaseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(responeThrowable.getMessage());
                    }
                });

    }

    /**
     * Hides the today button when the shown week and today fall on the same page index. Example:
     * if mCalendar maps to page 40 and today to page 42, the button stays visible.
     */
    protected void resetRetureToday() {

        if (today == null) {
            today = Calendar.getInstance();
        }
        int cur = iWeekly.calendar2Position(mCalendar);
        int todatYear = iWeekly.calendar2Position(today);
        thisMonthImg.setVisibility(cur == todatYear ? View.GONE : View.VISIBLE);
    }


    protected void setTitle(Calendar todate) {
        mWeekHeader.setDateTimeByCalendar(todate);
    }

    /**
     * The first argument is the start of the range and the second the end; both are converted to
     * yyyyMMddHHmm numbers. The method returns before loading when the fragment is not visible.
     * The page is refreshed only when the callback's flag is true, and exceptions during sorting
     * are only logged.
     */
    protected void loadTodayData(DateTime todate, final DateTime startTime, final int mPosition) {
        final long startDate = DateUtils.transformDate2YYYYMMddHHmm(todate);
        final long endDate = DateUtils.transformDate2YYYYMMddHHmm(startTime);
        if (!isVisible()) {
            return;
        }
        RecordUtils.addScheduleWeekList(startDate, endDate, new RecordUtils.ScheduleDataChanged() {
            @Override
            public void setData(List<ScheduleEntity> mList, boolean isServiceError) {
                if (isServiceError) {
                    try {
                        TraceTimeUtil.startTime("sort");
                        ArrayList<ScheduleEntity> sortList = new ArrayList<>();
                        boolean isCompleteInWeekView = UserInfoPref.getInstance().getShowCompleteInWeekView();
                        for (ScheduleEntity scheduleEntity : mList) {
                            // Finished entries are skipped unless the user chose to show completed
                            // items in week view.
                            if (!isCompleteInWeekView && scheduleEntity.getFinishstate() == 1) {//已完成
                                continue;
                            }
                            ScheduleEntityUtils.resetTodoTime(scheduleEntity);
                            // The range check is inclusive at both ends.
                            if (scheduleEntity.getSpecialtype().equals("13")) {//只保留时间落在本周范围内的
                                if (startDate <= scheduleEntity.getTodotime() && scheduleEntity.getTodotime() <= endDate) {
                                    sortList.add(scheduleEntity);
                                }
                            } else {
                                sortList.add(scheduleEntity);
                            }
                        }
                        // Helper.sort receives the filtered list together with the range end, and
                        // its result becomes the content of page mPosition.
                        List scheduleEntityList = Helper.sort(sortList, startTime);
                        TraceTimeUtil.stopTime("sort", "size:" + scheduleEntityList.size(), true);
                        iWeekly.refresh(scheduleEntityList, mPosition);
                    } catch (Exception e) {
                        e.getCause();
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * A new picker is built on each open. On confirm it writes year, month (converted from 1-based
     * to 0-based and clamped at 0) and week of month into mCalendar, then scrolls to the matching
     * page. Example: month 3, week 2 gives MONTH 2, WEEK_OF_MONTH 2.
     */
    private void showWeekDialog() {
        dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY);
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {

            @Override
            public void onConfirmClick(List<ParseData> bean) {
                dialog.onDismiss();
                // An empty or null selection closes the dialog without moving the table.
                if (bean == null || bean.size() <= 0) {
                    return;
                }
                ParseData parseData = bean.get(0);
                mCalendar.set(Calendar.YEAR, parseData.getYear());
                mCalendar.set(Calendar.MONTH, (parseData.getMonth() - 1) >= 0 ? parseData.getMonth() - 1 : 0);
                mCalendar.set(Calendar.WEEK_OF_MONTH, parseData.getWeek());
                mPosition = iWeekly.calendar2Position(mCalendar);
                iWeekly.scroll2Position(mPosition);
                setTitle(mCalendar);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCancelClick() {

            }
        });

        dialog.onShow(new ICalendarBean(mCalendar, startYear + "", endYear + ""));
        dialog.setTitle(getString(R.string.planPage_PleaseChooseTime));
        TrackerProvider trakerUpdate = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (trakerUpdate != null) {
            trakerUpdate.updateTracherInfo("week_time_click");
        }
    }


    /**
     * Handles events that carry a key and data. App exit clears the table. A new schedule moves
     * the table to its week and inserts it, unless the event marks it as cached. Update events
     * reload everything, and a skin update for this app id reapplies the dynamic skin.
     */
    @Subscribe
    public void recieveEventBusMessageBean(EventActionBean eventActionBean) {
        if (iWeeklyRef == null || iWeeklyRef.get() == null) {
            return;
        }
        if ("com.calvovo.smarttool.exitapp".equals(eventActionBean.getAction_key())) {
            iWeekly.clear();
        }
        if ("add_dateschedule".equals(eventActionBean.getAction_key())) {
            if (eventActionBean.getAction_data().containsKey("extra_is_cache")) {
                Object isCache = eventActionBean.getAction_data().get("extra_is_cache");
                if (isCache instanceof Boolean) {
                    if ((boolean) isCache) {
                        return;
                    }
                }
            }
            ScheduleEntity scheduleEntity = (ScheduleEntity) eventActionBean.getAction_data().get("data_schedule_bean");
            if (scheduleEntity != null) {
                Date dateStringToDate = com.calvovo.lib_qccommon.utils.DateUtils.paresDate(scheduleEntity.getTodotime() + "", "yyyyMMddHHmmss");
                DateTime startTime = new DateTime(dateStringToDate).withTimeAtStartOfDay();
                WeeklyScheduleBean weeklyBean = Helper.obtainWeeklyBean(scheduleEntity);

                // mCalendar and mPosition follow the new item, so later refreshes stay on the week
                // where it was added.
                mCalendar = weeklyBean.getStartTime();
                mPosition = iWeekly.calendar2Position(mCalendar);
                iWeekly.scroll2Position(mPosition);
                iWeekly.addData(weeklyBean, mPosition);
            }
        } else if ("event_key_schedule_update".equals(eventActionBean.getAction_key())
                || "EVENT_KEY_REPEATE_DETAI_SIGN_SUUCESS".equals(eventActionBean.getAction_key())) {
            iWeekly.scroll2Position(mPosition);
            iWeekly.refreshAllCache();
        } else if ("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(eventActionBean.getAction_key())) {
            Object skinKey = eventActionBean.getAction_data().get("KEY_SKIN_KEY");
            if (skinKey instanceof String && ((String) skinKey).equals(getAppId())) {
                setDynamicSkin();
            }
        }
    }

    /**
     * Handles plain string events. Most of them scroll to the current page and reload all pages; a
     * reminder refresh reloads only the current page. The checks before the week-start one are
     * independent ifs, while the last four form one else-if chain.
     */
    @Subscribe
    public void recieveEventBusMessage(String action_key) {
        if (iWeeklyRef == null || iWeeklyRef.get() == null) {
            return;
        }
        if ("event_key_login_success".equals(action_key)) {
            iWeekly.refreshAllCache();
        }
        if ("event_key_refresh_remide".equalsIgnoreCase(action_key)) {
            iWeekly.scroll2Position(mPosition);
            iWeekly.refreshPosition(mPosition);
        }
        if ("refresh_schedule".equals(action_key)) {
            iWeekly.scroll2Position(mPosition);
            iWeekly.refreshAllCache();
        }
        if ("event_key_refresh_plan_delete".equalsIgnoreCase(action_key)
                || "ADD_REPEAT_TODO_REFRESH_HOME".equalsIgnoreCase(action_key)) {
            iWeekly.scroll2Position(mPosition);
            iWeekly.refreshAllCache();
        }
        if ("EVENT_KEY_REFRESH_FILTER".equalsIgnoreCase(action_key)) {
            iWeekly.scroll2Position(mPosition);
            iWeekly.refreshAllCache();
        }
        if ("EVENT_KEY_FRESH_LITTLE_PROGRAM".equals(action_key)) {
            presenter.loadMyLittleProgram(context);
        }
        if ("EVENT_KEY_WEEK_START_REFRESH_WEEKVIEW".equals(action_key)) {
            // reset() rebuilds the holder for the new week start, and the scroll then restores the
            // default position that reset computed.
            reset();
            iWeekly.scroll2Position(mPosition);
        } else if ("EVENT_KEY_PULL_TYPE_UPDATE".equals(action_key)) {
            if (null != pullExtendLayoutForRecyclerView) {
                pullExtendLayoutForRecyclerView.hideHeaderLayout();
                // The pull header is collapsed before pulling is enabled or disabled from the
                // updated preference.
                pullExtendLayoutForRecyclerView.setCanPullDown(UserInfoPref.getInstance().getIsApplicationShowTypePullSelected());
            }
        } else if ("EVENT_KEY_REFRESH_SCHEDULE_DELETE_LINE".equals(action_key)) {
            iWeekly.scroll2Position(mPosition);
            iWeekly.refreshAllCache();//强制刷新
        } else if ("EVENT_KEY_QUILK_APPLICATION_REFRESH".equals(action_key)) {//快速应用更新
            iWeekly.scroll2Position(mPosition);
            iWeekly.refreshAllCache();
        }

    }

    @Subscribe
    public void onNativeSynEvent(NativeSynEvent event) {
        if (event != null && "49".equals(event.getAppid())) {
            today = Calendar.getInstance();
            int cur = iWeekly.calendar2Position(mCalendar);
            int todatYear = iWeekly.calendar2Position(today);
            thisMonthImg.setVisibility(cur == todatYear ? View.GONE : View.VISIBLE);
            reset();
            iWeekly.scroll2Position(todatYear);
            iWeekly.refreshAllCache();
        }
    }

    /**
     * Shows the first-visit guide only for a logged-in user, only when this view's tab is the
     * selected home tab, and only while the first-enter flag is set. The tab index counts tabs
     * until appId "9998"; when no tab has that id, the index equals the list size and cannot
     * match.
     */
    private void showFirstEnterWeekViewGuide() {
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            return;
        }
        // 只有周视图是当前主页tab时才显示引导
        List<HomeTab> all = CustomTabUtil.getDynamicHomeTabCompatibleOldVersion();
        int _postion = 0;
        for (HomeTab tab : all) {
            if ("9998".equals(tab.appId)) {
                break;
            }
            _postion++;
        }
        if (UserInfoPref.getInstance().getMainPageIndex() != _postion) {
            return;
        }

        if (UserInfoPref.getInstance().getFirstEnterWeekView()) {
            mQcFlGuide.setVisibility(View.VISIBLE);
            // The highlight box is placed at x = screen width × 2/8 - 6dp and y = 250dp. Example:
            // on a 1080px screen at 3x density, 270 - 18 gives 252px.
            ViewUtil.setMargins(guideView, AppUtil.getScreenWidth(getContext()) * 2 / 8 - DpPxConvertUtil.dip2px(getLifecycleActivity(), 6), DpPxConvertUtil.dip2px(getLifecycleActivity(), 250), 0, 0);
            viewPager = rootView.findViewById(R.id.viewPager);
            mQcFlGuide.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }


    /**
     * Runs on every global layout until the guide is dismissed. It returns when the activity is
     * gone or the first-enter flag has been cleared, and it builds the guide only the first time
     * it sees the pager untagged with children present.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            boolean firstEnterWeekView = !UserInfoPref.getInstance().getFirstEnterWeekView();
            if (getLifecycleActivity() == null || firstEnterWeekView) {
                return;
            }
            if (viewPager != null && viewPager.getTag() == null) {
                viewPager.setTag(guideTag);
                if (null != viewPager && viewPager.getChildCount() > 0) {
                    if (null != mQcFlGuide && null != guideView) {
                        mCurrentGuide = new CurrentGuide.Builder()
                                .addRectHighLightView(guideView)
                                .addRightImage(R.drawable.img_guide_four1, AlignType.CENTER)
                                .addIKnowButton()
                                .create();
                        // The extra guide image is placed by four dp values converted to pixels
                        // for the current density.
                        mCurrentGuide.addImageView(R.drawable.img_guide_view_week_1, DpPxConvertUtil.dip2px(getLifecycleActivity(), 16),
                                DpPxConvertUtil.dip2px(getLifecycleActivity(), 74), DpPxConvertUtil.dip2px(getLifecycleActivity(), 231),
                                DpPxConvertUtil.dip2px(getLifecycleActivity(), 113));
                        mCurrentGuide.setOnDismissListener(new CurrentGuide.OnDismissListener() {
                            @Override
                            public void dismiss() {
                                mQcFlGuide.setVisibility(View.GONE);
                                UserInfoPref.getInstance().putFirstEnterWeekView(false);
                                if (onGlobalLayoutListener != null && mQcFlGuide != null) {
                                    mQcFlGuide.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                                }
                            }
                        });
                        mCurrentGuide.show(getLifecycleActivity());

                    }
                }
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ADDSCHEDULE: {
                if (data != null) {
                    final Bundle extras = data.getExtras();
                    if (extras != null && extras.get("todo_schedule_bean") != null) {
                        Object scheduleEntity = extras.get("todo_schedule_bean");
                        if (scheduleEntity instanceof ScheduleEntity) {
                            AddPreViewPopupManager.getInstance().show(getContext(), (ScheduleEntity) scheduleEntity);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void loadMyAppListSuccess(BaseResult<LittleProgramList> result) {

    }

    @Override
    public void onActivityObserverResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_ADDSCHEDULE: {
                if (data != null) {
                    final Bundle extras = data.getExtras();
                    if (extras != null && extras.get("todo_schedule_bean") != null) {
                        Object scheduleEntity = extras.get("todo_schedule_bean");
                        if (scheduleEntity instanceof ScheduleEntity) {
                            AddPreViewPopupManager.getInstance().show(getContext(), (ScheduleEntity) scheduleEntity);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void loadModifyLittleProgramTimeSuccess(BaseResult baseResult) {

    }

    /**
     * Pairs with hideCannotCancelLoading, which makes dialogs cancellable again after the request
     * finishes.
     */
    private void showCannotCancelLoading() {
        showLoadingDialog();
        setDialogCannotCancel(false);
    }

    private void hideCannotCancelLoading() {
        hideLoadingDialog();
        setDialogCannotCancel(true);
    }

    protected void postRrefreshTodoEvent(ScheduleEntity scheduleEntity) {
        EventActionBean eventActionBean1 = new EventActionBean();
        eventActionBean1.setAction_key("event_key_schedule_update");
        eventActionBean1.setAction_data("schedule_bean", scheduleEntity);
        EventBus.getDefault().post(eventActionBean1);
        EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
        eventActionBean1.setAction_key("event_key_todo_update");
        eventActionBean1.setAction_data("tododata_bean", scheduleEntity);
        EventBus.getDefault().post(eventActionBean1);
    }

    private void schedule2Todo(ScheduleEntity scheduleEntity, OperateCallBack callBack) {
        scheduleEntity.setTodotime(-1);
        scheduleEntity.setTodosubtype("t");
        scheduleEntity.setDuration(0);
        scheduleEntity.getOperate().updateSchedule(callBack);

    }

    /**
     * Changes the table's calendars in place, so that the range runs from the first day's start to
     * the last day's end. Example: for a Monday-to-Sunday week, the start becomes Monday
     * 00:00:00.000 and the end Sunday 23:59:59.000.
     */
    private void onRefresh(Calendar calendar, Calendar todate, int mPosition) {
        try {
            // 起始日从零点开始，结束日到23:59:59
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            todate.add(Calendar.DATE, 0);
            todate.set(Calendar.HOUR_OF_DAY, 23);
            todate.set(Calendar.MINUTE, 59);
            todate.set(Calendar.SECOND, 59);
            todate.set(Calendar.MILLISECOND, 0);
            loadTodayData(new DateTime(calendar.getTime()), new DateTime(todate.getTime()), mPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ResBean getDefaultResId() {
        // Default skin background used when no custom theme is active.
        return new ResBean(R.drawable.shape_e8ebf1, ResBean.ResType.DRAWABLE_RES);
    }

    @Override
    protected void updateSkin(Drawable drawable, boolean isWhite, Float headerRatio) {
        if(null != mWeekHeader){
            mWeekHeader.setWhite(isWhite);
        }
        if(mExtendHeaderViewAdapter instanceof CommonExtendHeaderViewAdapter){
            ((CommonExtendHeaderViewAdapter) mExtendHeaderViewAdapter).setIsWhite(isWhite);
        }
        SkinDynamicUtil.applyDynamicSkin(this);
        if (iWeekly instanceof WeeklyTablePagerHolder) {
            WeeklyTablePagerHolder weeklyTablePageHolder = (WeeklyTablePagerHolder) iWeekly;
            weeklyTablePageHolder.applySkin();
        }
        SkinThemeBean cacheTheme = SkinCacheLogicUtil.getCacheTheme();
        if (cacheTheme.isDefault) {
            thisMonthImg.setImageResource(R.drawable.common__btn_today);
            addView.resetRes();
        } else {
            thisMonthImg.setImageBitmap(cacheTheme.getRealBitmapByType(context, cacheTheme.getResNameByType(context, SkinThemeBean.NAME_THEME_TODAY), 4));
            addView.setAddImage(cacheTheme.getRealBitmapByType(context, cacheTheme.getResNameByType(context, "theme_icon_add.png"), 4));
        }

    }

    @Override
    protected String getAppId() {
        return "9998";
    }
}
