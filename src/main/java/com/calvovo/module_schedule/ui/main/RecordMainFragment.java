/*
 * Hosts one of five child screens (two RecordFragment instances, the quadrant view, the day
 * schedule and the current-month repeat view) in a single container, and routes the title bar, the
 * more menu, the filter popup, the side drawer and the batch-edit bar to whichever child is
 * current. showFragment is the only place that sets currentFragment, and every other handler
 * compares it by identity against the child fields to decide what to call. setUpView builds the
 * children, dialogs and drawer; setListenner wires them and so must run after it; setUpData then
 * picks the first child from the arguments or from preferences in UserInfoPref. Batch edits go to
 * RecordBatchEditUtils with this fragment as the callback, and onSuccess/onFail leave edit mode or
 * report the error before starting a sync. EventBus events, registered in setUpView and dropped in
 * onDestroy, drive the bar's clickable state, the selection count, drawer scrolling, the
 * unfinished badge and skin updates.
 */
package com.calvovo.module_schedule.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.drawer.ScheduleDrawerView;
import com.calvovo.drawer.folder.RecordFolderUtils;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.adapter.TabFragmentAdapter;
import com.calvovo.lib_qccommon.bean.NativeSynEvent;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.guide.AppletGuideUtils;
import com.calvovo.lib_qccommon.impl.AddViewController;
import com.calvovo.lib_qccommon.impl.AppletsMainInterface;
import com.calvovo.lib_qccommon.impl.BottomNavigationController;
import com.calvovo.lib_qccommon.impl.HomeDrawerViewImpl;
import com.calvovo.lib_qccommon.impl.LittleProgramService;
import com.calvovo.lib_qccommon.impl.RecordAddClickController;
import com.calvovo.lib_qccommon.manager.RedPointManager;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.EventBusHelper;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.ScheduleIntroduceDialog;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseTitleFragment;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.module_record.bean.RecordTimeSelectBean;
import com.calvovo.module_record.impl.IBatchEditCallback;
import com.calvovo.module_record.impl.IBatchEditSelectCallback;
import com.calvovo.module_record.ui.RecordFragment;
import com.calvovo.module_record.utils.RecordBatchEditUtils;
import com.calvovo.module_record.widget.RecordMainBatchBottomView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.dayschedule.DayScheduleNewFragment;
import com.calvovo.module_schedule.ui.main.widget.RecordSortDialog;
import com.calvovo.module_schedule.ui.main.widget.SubTitleShowDialog;
import com.calvovo.module_schedule.ui.quadrant.QuadrantFragmentV2;
import com.calvovo.module_schedule.ui.quadrant.popup.QuadrantPopWindow;
import com.calvovo.module_schedule.ui.quadrant.popup.QuadrantPopupBean;
import com.calvovo.module_schedule.ui.repeat.main.CurrentMonthFragment;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.module_schedule.widght.AddScheduleTodoLayout;
import com.calvovo.nativepackage.HttpNativeHelper;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogMenuBean;
import com.calvovo.ui.dialog.bean.IDialogMenuItemBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.view.QCDrawerLayout;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 记录主fragment
 */
@Route(path = "/schedule/record_main_frag")
public class RecordMainFragment extends BaseTitleFragment
        implements HomeDrawerViewImpl.HomeDrawerCallback, AddViewController, IBatchEditCallback, TabFragmentAdapter.RefreshImpl {

    /**
     * Selection-state values carried under "event_key_record_main_select" and matched
     * case-insensitively in onEvent: SHOW_NOTHING disables every batch action, SHOW_ALL enables
     * them all, and noshow_time enables all but the time action.
     */
    public static final String RECORD_MAIN_SHOW_NOTHING = "SHOW_NOTHING";
    public static final String RECORD_MAIN_SHOW_ALL = "SHOW_ALL";
    public static final String RECORD_MAIN_NOSHOW_TIME = "noshow_time";
    /**
     * Ids of the more-menu items, set when the menu list is built and compared case-insensitively
     * in onConfirmClick to pick the action.
     */
    private static final String HIDE_FINISH_RECORD_ID = "0";
    private static final String BATCH_EDIT_REDORD_ID = "1";
    private static final String SORT_REDORD_ID = "2";
    private static final String SUB_TITLE_SHOW_ID = "3";

    public static final String TYPE_ALL = "all";
    public static final String TYPE_THREE_DAY = "three_day";
    public static final String TYPE_TODAY = "today";
    public static final String TYPE_TOMORROW = "tomorrow";
    public static final String TYPE_WEEK = "week";
    public static final String TYPE_MONTH = "month";
    /**
     * 顶部
     */
    private AddScheduleTodoLayout addScheduleTodoLayout;
    private ImageView mSettingIv;
    private TextView mTitleTv;
    private TextView mCancelTv;
    private LinearLayout selectNumLl;
    private TextView selectNumTv;
    private ImageView selectAllIv;
    /**
     * Tapping this title row opens the filter popup, but only for the quadrant and filterable
     * record views.
     */
    private LinearLayout titleLl;
    /**
     * Arrow beside the title: set to the up variant when the popup opens, back to the down variant
     * on dismiss, and made INVISIBLE for views that have no filter.
     */
    private ImageView titleIv;

    /**
     * The child fragments are created once in setUpView and reused, so state set on them
     * (arguments, edit mode) lasts across switches.
     */
    private QuadrantFragmentV2 quadrantFragment;
    private QuadrantPopWindow quadrantPopWindow;
    /**
     * Record view created with recordType 11; folder and classify picks from the drawer, and the
     * SHOW_ALL route when the four-view flag is off, all go to this instance.
     */
    private RecordFragment recordFragment;
    /**
     * Second RecordFragment, created with recordType 22 and shown for SCHEDULE_SHOW_TODO; it is a
     * separate object, so identity checks against currentFragment tell the two apart.
     */
    private RecordFragment recordListFragment;
    private DayScheduleNewFragment allScheduleFragment;
    private CurrentMonthFragment repeatFragment;
    /**
     * Child currently in the container; null until setUpData first shows a child, so the identity
     * checks in the handlers match nothing before then.
     */
    private Fragment currentFragment;
    /**
     * Updated by showFragment: holds the current child when it implements IPullDownListener,
     * otherwise null.
     */
    private IPullDownListener mIPullDownListener;
    /**
     * Built once in setUpView; each tap on the more icon passes it a freshly built item list.
     */
    private IDialogObjectApi mMoreDialog;
    /**
     * 菜单抽屉
     */
    private QCDrawerLayout mDrawerLayout;
    /**
     * Container whose children are replaced by the drawer view returned from homeDrawerView.
     */
    private FrameLayout drawerRootLyaout;
    private HomeDrawerViewImpl homeDrawerView;

    /**
     * Unfinished-count badge: shown only while the count from RedPointManager is above zero, and
     * hidden while edit mode is on.
     */
    private TextView mQcTvUnfinishedCount;
    private TextView mQcTvSelectAll;
    /**
     * 底部
     */
    private RecordMainBatchBottomView mainBatchBottomView;
    private ImageView mQcImgBg;
    /**
     * Passed under the "Tracker" key in each child's arguments bundle.
     */
    private String trackerFrom;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_record_main;
    }

    @Override
    protected void setUpView(View rootView) {
        // Registration here is paired with the unregister in onDestroy; the three @Subscribe
        // methods below receive events only in between.
        EventBus.getDefault().register(this);
        View qc_ll_title = rootView.findViewById(R.id.qc_ll_title);
        // Pads the title row by the status bar height so its content starts below the status bar.
        int statusBarHeight = QCStatusBarHelper.getStatusbarHeight(context);
        qc_ll_title.setPadding(0,statusBarHeight,0,0);
        addScheduleTodoLayout =  rootView.findViewById(R.id.add_schedule);
        mSettingIv = rootView.findViewById(R.id.record_main_frag_setting_iv);
        mTitleTv = rootView.findViewById(R.id.record_main_frag_title_tv);
        mCancelTv = rootView.findViewById(R.id.record_main_frag_cancel_tv);
        selectNumLl = rootView.findViewById(R.id.record_main_select_num_ll);
        selectNumTv = rootView.findViewById(R.id.record_main_select_num_tv);
        selectAllIv = rootView.findViewById(R.id.record_main_select_iv);
        titleLl = rootView.findViewById(R.id.record_main_frag_title_ll);
        titleIv = rootView.findViewById(R.id.record_main_frag_title_iv);
        mQcTvUnfinishedCount = rootView.findViewById(R.id.qc_tv_unfinished_count);
        mQcTvSelectAll = rootView.findViewById(R.id.qc_tv_select_all);
        mQcImgBg = rootView.findViewById(R.id.qc_img_bg);
        // The two RecordFragment instances differ only in the recordType value they receive (11
        // here, 22 below).
        recordFragment = new RecordFragment();
        Bundle recordBundle = new Bundle();
        recordBundle.putInt("recordType", 11);
        recordBundle.putString("Tracker", trackerFrom);
        recordFragment.setArguments(recordBundle);

        recordListFragment = new RecordFragment();
        Bundle recordListBundle = new Bundle();
        recordListBundle.putInt("recordType", 22);
        recordListBundle.putString("Tracker", trackerFrom);
        recordListFragment.setArguments(recordListBundle);
        //四象限
        quadrantFragment = new QuadrantFragmentV2();
        Bundle quadrantBundle = new Bundle();
        // Forwards "type" only when the caller supplied it; the -1 default applies just when the
        // key exists but holds no int.
        if(getArguments()!=null && getArguments().containsKey("type")){
            quadrantBundle.putInt("type",getArguments().getInt("type",-1));
        }
        quadrantBundle.putString("Tracker", trackerFrom);
        quadrantFragment.setArguments(quadrantBundle);

        repeatFragment = new CurrentMonthFragment();
        Bundle repeateBundle = new Bundle();
        repeateBundle.putString("Tracker", trackerFrom);
        repeatFragment.setArguments(repeateBundle);

        allScheduleFragment = new DayScheduleNewFragment();
        Bundle allScheduleBundle = new Bundle();
        allScheduleBundle.putString("Tracker", trackerFrom);
        allScheduleFragment.setArguments(allScheduleBundle);


        // The menu dialog's confirm handler reads currentFragment at click time, so each action
        // applies to the child visible when the item is tapped.
        mMoreDialog =
                (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MENU_LIST);
        mMoreDialog.onSetListener(
                new IDefaultListener<IDialogMenuBean>() {
                    @Override
                    public void onConfirmClick(IDialogMenuBean iDialogMenuBean) {
                        if (BATCH_EDIT_REDORD_ID.equalsIgnoreCase(iDialogMenuBean.getId())) {
                            change2Edit(true);
                        } else if (HIDE_FINISH_RECORD_ID.equalsIgnoreCase(iDialogMenuBean.getId())) {
                            // The switch item was built with selected = !getRecordShowFinish(), so
                            // it stores the inverse again: a selected switch means finished
                            // records are hidden. NativeSynEvent("49") carries the same id
                            // getAppId returns, which onNativeSynEvent answers by hiding the
                            // loading dialog, refreshing the unfinished count and reloading the
                            // drawer.
                            UserInfoPref.getInstance()
                                    .putRecordShowFinish(!iDialogMenuBean.isSelected());
                            EventBusHelper.postOnMain(new NativeSynEvent("49"));
                            AppWidgetUtils.refreshAppWidgetEveryThing();
                            AppWidgetUtils.refreshAppWidgetQuadrant();
                        } else if (SORT_REDORD_ID.equalsIgnoreCase(iDialogMenuBean.getId())) {
                            // The sort index is saved first so the refreshed child reads the new
                            // order; only the three list views that offer the sort item are
                            // refreshed, and the widgets are refreshed for every choice.
                            RecordSortDialog recordSortDialog = new RecordSortDialog(getContext());
                            recordSortDialog.show();
                            recordSortDialog.setOnSortSelectListener(
                                    new RecordSortDialog.OnSortSelectListener() {
                                        @Override
                                        public void onSelect(int index) {
                                            UserInfoPref.getInstance()
                                                    .putAllRecordSortType(index);
                                            if (currentFragment == recordFragment) {
                                                recordFragment.refreshData();
                                            } else if (currentFragment == quadrantFragment) {
                                                quadrantFragment.refreshData();
                                            } else if (currentFragment == recordListFragment) {
                                                recordListFragment.refreshData();
                                            }
                                            AppWidgetUtils.refreshAppWidgetEveryThing();
                                            AppWidgetUtils.refreshAppWidgetQuadrant();
                                        }
                                    });
                            recordSortDialog.setOnExplainClickListener(
                                    new RecordSortDialog.OnExplainClickListener() {
                                        @Override
                                        public void onExplainClick(int index) {
                                            // Only index 0 has an explanation page; it opens
                                            // LoadUrlActivity with the time-sort URL from the
                                            // system config and the timeline-sort title.
                                            if (index == 0) {
                                                Intent explainIntent =
                                                        new Intent(
                                                                context, LoadUrlActivity.class);
                                                explainIntent.putExtra(
                                                        "url",
                                                        Constant.systemConfig
                                                                .getMatter()
                                                                .getTimeSort());
                                                explainIntent.putExtra(
                                                        "title",
                                                        getString(
                                                                R.string
                                                                        .matter_sortByTimeline));
                                                startActivity(explainIntent);
                                            }
                                        }
                                    });
                        } else if (SUB_TITLE_SHOW_ID.equalsIgnoreCase(iDialogMenuBean.getId())) {
                            // After a subtitle change, the record and quadrant views also post
                            // EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET; the checklist and schedule
                            // views only refresh themselves, and the repeat view is not refreshed.
                            SubTitleShowDialog subTitleShowDialog = new SubTitleShowDialog(getContext());
                            subTitleShowDialog.show();
                            subTitleShowDialog.setSubTitleChangeListener(new SubTitleShowDialog.SubTitleChangeListener() {
                                @Override
                                public void onChange() {
                                    if (currentFragment == recordFragment) {
                                        recordFragment.refreshData();
                                        EventBus.getDefault().post("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET");
                                    } else if (currentFragment == quadrantFragment) {
                                        quadrantFragment.refreshData();
                                        EventBus.getDefault().post("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET");
                                    } else if (currentFragment == recordListFragment) {
                                        recordListFragment.refreshData();
                                    } else if (currentFragment == allScheduleFragment) {
                                        allScheduleFragment.refreshData();
                                    }
                                    AppWidgetUtils.refreshAppWidgetEveryThing();
                                    AppWidgetUtils.refreshAppWidgetQuadrant();
                                }
                            });
                        }
                        // Runs after every confirm, including an unmatched id, so the menu always
                        // closes once an item is chosen.
                        mMoreDialog.onDismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        mMoreDialog.onDismiss();
                    }
                });
        mainBatchBottomView = rootView.findViewById(R.id.record_bottom_view);

        //侧滑
        mDrawerLayout = rootView.findViewById(R.id.qc_drawerlayout);
        drawerRootLyaout = rootView.findViewById(R.id.personal_layout);
        // init must run before getView; when getView returns null the container keeps its old
        // children.
        homeDrawerView = new ScheduleDrawerView();
        if (homeDrawerView != null) {
            homeDrawerView.init(context);
            View drawerView = homeDrawerView.getView();
            if (drawerView != null) {
                drawerRootLyaout.removeAllViews();
                drawerRootLyaout.addView(drawerView);
            }
        }
        // Created here because setListenner attaches its item and dismiss listeners.
        quadrantPopWindow = new QuadrantPopWindow(context);
        // Inside an activity that implements AppletsMainInterface the back button, background
        // image and right dividers are hidden, and the batch bar is INVISIBLE, so it keeps its
        // layout space; elsewhere it is GONE. checkState2Normal keeps the same split.
        if(getLifecycleActivity() instanceof AppletsMainInterface){
            back.setVisibility(View.GONE);
            mQcImgBg.setVisibility(View.GONE);
            if(rightDividerView!=null)rightDividerView.setVisibility(View.GONE);
            if(mQcVRightBg!=null)mQcVRightBg.setVisibility(View.GONE);
            mainBatchBottomView.setVisibility(View.INVISIBLE);
        }else{
            mainBatchBottomView.setVisibility(View.GONE);
        }
    }

    private void showFragment(Fragment fragment) {
        // Without an attached host the child fragment manager cannot be used, so the call returns
        // before currentFragment changes.
        if (!isAdded()) {
            return;
        }
        // Assigned before the transaction so showTitle and the handlers already see the new child.
        currentFragment = fragment;
        if (fragment instanceof IPullDownListener) {
            mIPullDownListener = (IPullDownListener) fragment;
        } else {
            mIPullDownListener = null;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes the previous child; commitNowAllowingStateLoss runs the change before
        // returning and, after state is saved, drops it instead of throwing.
        transaction.replace(R.id.record_main_frag_container_fl, fragment);
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // "ai_jump" overrides the saved view: "49" clears the four-view flag and "50" sets it, and
        // both then route through SCHEDULE_SHOW_ALL (record view or quadrant); "1", "2" and "3"
        // open schedule, repeat and checklist. Any other value shows no child. callback also saves
        // the choice as the new default.
        if (getArguments() != null && getArguments().containsKey("ai_jump")) {
            String aiJumpFrom = getArguments().getString("ai_jump");
            if ("49".equalsIgnoreCase(aiJumpFrom)) {
                UserInfoPref.getInstance().putRecordDrawerFourViewIsShow(false);
                callback("SCHEDULE_SHOW_ALL");
            } else if ("50".equalsIgnoreCase(aiJumpFrom)) {
                UserInfoPref.getInstance().putRecordDrawerFourViewIsShow(true);
                callback("SCHEDULE_SHOW_ALL");
            } else if (String.valueOf(1).equalsIgnoreCase(aiJumpFrom)) {
                callback("SCHEDULE_SHOW_SCHEDULE");
            } else if (String.valueOf(2).equalsIgnoreCase(aiJumpFrom)) {
                callback("SCHEDULE_SHOW_REPEAT");
            } else if (String.valueOf(3).equalsIgnoreCase(aiJumpFrom)) {
                callback("SCHEDULE_SHOW_TODO");
            }
        } else {
            // Restores the view saved by callback. Any other stored value, including one never
            // set, falls back to the quadrant or record view according to the four-view flag.
            String mainRecordShow = UserInfoPref.getInstance().getMainRecordShow();
            if ("SCHEDULE_SHOW_ALL".equals(mainRecordShow)
                    || "SCHEDULE_SHOW_SCHEDULE".equals(mainRecordShow)
                    || "SCHEDULE_SHOW_TODO".equals(mainRecordShow)
                    || "SCHEDULE_SHOW_REPEAT".equals(mainRecordShow)) {
                showFragmentWithDrawerView(mainRecordShow);
            } else {
                if(UserInfoPref.getInstance().getRecordDrawerFourViewIsShow()){
                    showFragment(quadrantFragment);
                }else{
                    showFragment(recordFragment);
                }
                showTitle();
            }
        }
        // The unfinished count is requested only when a login token is stored.
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            RedPointManager.getInstance().getRecordUnFinishCount(context);
        }
        // Posted so it runs after setup finishes and a child is in place; when
        // getQuickSettingIsHome("49") is false and the host is not an applet activity, it triggers
        // the current child's add action once.
        if(mUiHandler!=null){
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(!UserInfoPref.getInstance().getQuickSettingIsHome("49") &&
                            !(getLifecycleActivity() instanceof AppletsMainInterface)){
                        if(currentFragment instanceof RecordAddClickController){
                            ((RecordAddClickController)currentFragment).onRecordClick();
                        }
                    }
                }
            });
        }
        AppletGuideUtils.INSTANCE.checkAppletNeedGuide(getLifecycleActivity(),getAppId());
    }

    @Override
    protected void setListenner() {
        // The add button has no handling of its own; it forwards to the current child when that
        // child implements RecordAddClickController.
        addScheduleTodoLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(currentFragment instanceof RecordAddClickController){
                            ((RecordAddClickController)currentFragment).onRecordClick();
                        }
                    }
                });
        mSettingIv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLeft();
                    }
                });
        // The list depends on the current child. Hide-finished is always present; batch edit is
        // left out only for the repeat view; subtitle appears for the four list and schedule
        // views; sort appears for the record, quadrant and checklist views. On the repeat view,
        // for example, only hide-finished is offered.
        moreIv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IListBean<IDialogMenuBean> iListBean = new IListBean<>();
                        List<IDialogMenuBean> listData = new ArrayList<>();
                        IDialogMenuItemBean showOrHide = new IDialogMenuItemBean(HIDE_FINISH_RECORD_ID, getString(R.string.matter_hideFinished), R.drawable.common_icon_hide,
                                "STYLE_SWITCH",
                                !UserInfoPref.getInstance().getRecordShowFinish());
                        listData.add(showOrHide);
                        if(currentFragment!=repeatFragment) {
                            IDialogMenuItemBean iDialogMenuItemBean = new IDialogMenuItemBean(
                                    BATCH_EDIT_REDORD_ID,
                                    getString(R.string.matter_editMultipleMatters),
                                    R.drawable.common_icon_bulkedit);
                            listData.add(iDialogMenuItemBean);
                        }
                        if(currentFragment==recordFragment||
                                currentFragment==quadrantFragment||
                                currentFragment==recordListFragment||
                                allScheduleFragment ==currentFragment){
                            IDialogMenuItemBean subTitle = new IDialogMenuItemBean(
                                    SUB_TITLE_SHOW_ID,
                                    getString(R.string.matter_subtitleDisplay),
                                    R.drawable.common_icon_subtitle);
                            listData.add(subTitle);
                        }
                        if(currentFragment==recordFragment||
                                currentFragment==quadrantFragment||currentFragment==recordListFragment) {
                            IDialogMenuItemBean sortItemBean = new IDialogMenuItemBean(
                                    SORT_REDORD_ID,
                                    getString(R.string.matter_arrangement),
                                    R.drawable.record_bottom_sort_icon);
                            listData.add(sortItemBean);
                        }
                        iListBean.setListData(listData);
                        // The object data is the cancel label shown under the list.
                        iListBean.setObjectData(getString(R.string.matter_cancel));
                        mMoreDialog.onShow(iListBean);
                    }
                });

        mCancelTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        change2Edit(false);
                    }
                });
        mainBatchBottomView.setOnBatchEditListener(
                new RecordMainBatchBottomView.OnBatchEditListener() {
                    // Collects the entities of beans whose isLocal() is false, in input order; an
                    // empty input gives an empty list.
                    private List<ScheduleEntity> filterLocal(List<RecordFunBean> funBeans) {
                        List<ScheduleEntity> entities = new ArrayList<>();
                        for (RecordFunBean funBean : funBeans) {
                            if (!funBean.isLocal()) {
                                entities.add(funBean.getEntity());
                            }
                        }
                        return entities;
                    }

                    @Override
                    public void onBatchEditTime(RecordTimeSelectBean recordTimeSelectBean) {
                        // Each batch action needs the current child to supply its selection
                        // through IBatchEditSelectCallback and reports to onSuccess or onFail on
                        // this fragment. Neither of those hides the loading dialog; it is hidden
                        // by onNativeSynEvent for appid "49" or by a sync progress of -1.
                        if (currentFragment instanceof IBatchEditSelectCallback) {
                            showLoadingDialog();
                            RecordBatchEditUtils.batchEditTime(
                                    getContext(),
                                    ((IBatchEditSelectCallback) currentFragment).getSelectList(),
                                    recordTimeSelectBean,
                                    RecordMainFragment.this);
                        }
                    }

                    @Override
                    public void onBatchEditClassify(long classifyId) {
                        if (currentFragment instanceof IBatchEditSelectCallback) {
                            showLoadingDialog();

                            RecordBatchEditUtils.batchEditClassify(
                                    getContext(),
                                    ((IBatchEditSelectCallback) currentFragment).getSelectList(),
                                    classifyId,
                                    RecordMainFragment.this);
                        }
                    }

                    @Override
                    public void onBatchEditImportance(long importance) {
                        if (currentFragment instanceof IBatchEditSelectCallback) {
                            showLoadingDialog();
                            RecordBatchEditUtils.batchEditImportance(
                                    getContext(),
                                    ((IBatchEditSelectCallback) currentFragment).getSelectList(),
                                    importance,
                                    RecordMainFragment.this);
                        }
                    }

                    @Override
                    public void onBatchEditFinish() {
                        if (currentFragment instanceof IBatchEditSelectCallback) {
                            showLoadingDialog();
                            RecordBatchEditUtils.batchEditCheckin(
                                    getContext(),
                                    ((IBatchEditSelectCallback) currentFragment).getSelectList(),
                                    RecordMainFragment.this);
                        }
                    }

                    @Override
                    public void onBatchDelete() {
                        if (currentFragment instanceof IBatchEditSelectCallback) {
                            showLoadingDialog();
                            RecordBatchEditUtils.batchEditDelete(
                                    getContext(),
                                    ((IBatchEditSelectCallback) currentFragment).getSelectList(),
                                    RecordMainFragment.this);
                        }
                    }

                    @Override
                    public void onBatchCopy() {
                        // Copy sends the current selection to RecordBatchEditUtils.batchEditCopy
                        // with this fragment as the callback.
                        showLoadingDialog();
                        RecordBatchEditUtils.batchEditCopy(
                                getContext(),
                                ((IBatchEditSelectCallback) currentFragment).getSelectList(),
                                RecordMainFragment.this);
                    }
                });
        titleLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays closed while the quadrant or record view is in edit mode, so the
                // filter cannot change under an active selection.
                if((currentFragment==quadrantFragment||currentFragment==recordFragment)){
                    if((currentFragment==recordFragment && recordFragment.getEditState())||
                            (currentFragment==quadrantFragment && quadrantFragment.getEditState())){
                        return;
                    }
                    //弹出筛选窗口
                    quadrantPopWindow.showAtLocation(titleLl, Gravity.TOP | Gravity.CENTER_HORIZONTAL,0, DpPxConvertUtil.dip2px(context,55));
                    titleIv.setImageResource(SkinDynamicUtil.isWhiteSkin(context,getAppId()) ? R.drawable.quadrant_title_filter_up_black : R.drawable.quadrant_title_filter_up);
                    if(currentFragment==quadrantFragment) {
                        // Each view supplies its own static filter list, so the popup shows the
                        // options of the view that is showing.
                        quadrantPopWindow.refreshData(QuadrantFragmentV2.getQuadrantFilterList());
                    }else if(currentFragment==recordFragment){
                        quadrantPopWindow.refreshData(RecordFragment.getRecordFilterList());
                    }
                }
            }
        });
        quadrantPopWindow.setOnRecycleViewItemCLickLitener(new QuadrantPopWindow.OnRecycleViewItemCLickLitener() {
            @Override
            public void onItemClick(QuadrantPopupBean quadrantPopupBean, List<Integer> indexs) {
                // Both filterable views read the same saved filter id, and showTitle then shows
                // the new filter's title.
                UserInfoPref.getInstance().putQuadrantFilter(quadrantPopupBean.id);
                showTitle();
                if(currentFragment==quadrantFragment) {
                    quadrantFragment.refreshData();
                    AppWidgetUtils.refreshAppWidgetEveryThing();
                    AppWidgetUtils.refreshAppWidgetQuadrant();
                }else if(currentFragment==recordFragment){
                    recordFragment.refreshData();
                    AppWidgetUtils.refreshAppWidgetEveryThing();
                    AppWidgetUtils.refreshAppWidgetQuadrant();
                }
            }
        });
        quadrantPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Whatever closes the popup, the arrow returns to the down variant for the current
                // skin.
                titleIv.setImageResource(SkinDynamicUtil.isWhiteSkin(context,getAppId()) ? R.drawable.quadrant_title_filter_down_black : R.drawable.quadrant_title_filter_down_white);
            }
        });
        selectAllIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The icon's selected flag is the source of truth: it is flipped, then the new
               // state is passed to the current child.
               boolean state= !selectAllIv.isSelected();
               selectAllIv.setSelected(state);
                if(currentFragment==recordFragment){
                    recordFragment.onSelectAll(state);
                }else if(currentFragment==recordListFragment){
                    recordListFragment.onSelectAll(state);
                }else if(currentFragment==quadrantFragment){
                    quadrantFragment.onSelectAll(state);
                }else if(currentFragment==allScheduleFragment){
                    allScheduleFragment.onSelectAll(state);
                }
            }
        });
        mDrawerLayout.addDrawerListener(
                new QCDrawerLayout.SimpleDrawerListener() {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        super.onDrawerOpened(drawerView);
                        // The intro dialog reappears on every drawer open until one is dismissed,
                        // because the flag is written only in its dismiss listener.
                        if (!UserInfoPref.getInstance().getScheduleIntroduceDialogShow()) {
                            ScheduleIntroduceDialog dialog = new ScheduleIntroduceDialog(context);
                            dialog.show();
                            dialog.setOnDismissListener(
                                    new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            UserInfoPref.getInstance()
                                                    .putScheduleIntroduceDialogShow(true);
                                        }
                                    });
                        }
                        // The unfinished count is requested again on every drawer open.
                        RedPointManager.getInstance().getRecordUnFinishCount(context);
                    }
                });
        homeDrawerView.setOnDrawerItemClickListener(
                new HomeDrawerViewImpl.OnDrawerItemClickListener() {
                    @Override
                    public void onItemClick(String type) {
                        // callback saves the chosen type and switches views before the drawer
                        // closes.
                        callback(type);
                        closeLeft();
                    }

                    @Override
                    public void onFolderOrClassifyItemClick(ClassifyList.ListBean gridBean, ClassifyList.ListBean classifyBean) {
                        Bundle bundle = new Bundle();
                        // Only non-null beans go into the bundle, so a folder pick without a
                        // classify leaves CLASSIFY_BEAN absent.
                        if(gridBean!=null)bundle.putParcelable("FOLDER_BEAN",gridBean);
                        if(classifyBean!=null)bundle.putParcelable("CLASSIFY_BEAN", classifyBean);
                        changeRecordFragmentWithBundle(bundle);
                        showTitle();
                        closeLeft();
                    }

                    @Override
                    public void close() {
                        closeLeft();
                    }
                });
    }

    /**
     * 显示记录页并按参数重新加载
     *
     * @param bundle 可含 FOLDER_BEAN（文件夹 bean）和 CLASSIFY_BEAN（分类 bean）
     */
    private void changeRecordFragmentWithBundle(Bundle bundle){
        // When the record view is already showing it reloads in place from the bundle; otherwise
        // its arguments are replaced before showFragment puts it back in the container.
        if(currentFragment==recordFragment){
            recordFragment.reloadDataWithBundle(bundle);
        }else{
            recordFragment.setArguments(bundle);
            showFragment(recordFragment);
        }
    }

    /**
     * Updates only the select-all icon, without calling the children; for children that need to
     * keep the icon in sync with their own selection.
     */
    public void setSelectAll(boolean state){
        selectAllIv.setSelected(state);
    }

    public void setTitle(String tiltle){
        mTitleTv.setText(tiltle);
    }

    /**
     * Returns early when the views are not yet bound. The filterable views show their current
     * filter title and the arrow; the others show a fixed title with the arrow INVISIBLE, so the
     * title does not shift.
     */
    private void showTitle(){
        if(mTitleTv==null){
            return;
        }
        if(currentFragment==quadrantFragment){
            mTitleTv.setText(quadrantFragment.getQuadrantFilterTitle());
            titleIv.setVisibility(View.VISIBLE);
        } else if(currentFragment==recordFragment){
            mTitleTv.setText(recordFragment.getRecordFilterTitle());
            titleIv.setVisibility(View.VISIBLE);
        } else if(currentFragment==allScheduleFragment){
            mTitleTv.setText(getString(R.string.matter_schedule));
            titleIv.setVisibility(View.INVISIBLE);
        } else if(currentFragment==recordListFragment){
            mTitleTv.setText(getString(R.string.matter_checklist));
            titleIv.setVisibility(View.INVISIBLE);
        } else if(currentFragment==repeatFragment){
            mTitleTv.setText(getString(R.string.matter_repeat));
            titleIv.setVisibility(View.INVISIBLE);
        }
    }

    public void showFragmentWithDrawerView(String type){
        // SHOW_ALL depends on the four-view flag: the quadrant view, or the record view loaded
        // with the all-folder bean from RecordFolderUtils.getAllFolderBean(11). An unknown type
        // changes no child but still refreshes the title.
        if ("SCHEDULE_SHOW_ALL".equals(type)) {//记录：全部
            if(UserInfoPref.getInstance().getRecordDrawerFourViewIsShow()){
                showFragment(quadrantFragment);
            }else{
                Bundle bundle = new Bundle();
                bundle.putParcelable("FOLDER_BEAN",RecordFolderUtils.getAllFolderBean(11));
                changeRecordFragmentWithBundle(bundle);
            }
        } else if ("SCHEDULE_SHOW_SCHEDULE".equals(type)) {
            showFragment(allScheduleFragment);
        } else if ("SCHEDULE_SHOW_TODO".equals(type)) {
            showFragment(recordListFragment);
        } else if ("SCHEDULE_SHOW_REPEAT".equals(type)) {
            showFragment(repeatFragment);
        }
        showTitle();
    }

    @Override
    public void callback(String type) {
        // Every type is saved, including EVENT_KEY_CALENDER_SYSTEM_STATUS; setUpData restores only
        // the four SCHEDULE_SHOW_ values and uses the four-view flag for anything else.
        UserInfoPref.getInstance().putMainRecordShow(type);
        showFragmentWithDrawerView(type);
        if ("SCHEDULE_SHOW_ALL".equals(type)) {
            // Drawer highlight positions 0 to 3 follow the order all, schedule, checklist, repeat;
            // each of the four also saves record type 6 and refreshes the widgets.
            homeDrawerView.setSelectPosition(0);
            UserInfoPref.getInstance().putRecordType(6);
            AppWidgetUtils.refreshAppWidgetEveryThing();
        } else if ("SCHEDULE_SHOW_SCHEDULE".equals(type)) {
            homeDrawerView.setSelectPosition(1);
            UserInfoPref.getInstance().putRecordType(6);
            AppWidgetUtils.refreshAppWidgetEveryThing();
        } else if ("SCHEDULE_SHOW_TODO".equals(type)) {
            homeDrawerView.setSelectPosition(2);
            UserInfoPref.getInstance().putRecordType(6);
            AppWidgetUtils.refreshAppWidgetEveryThing();
        } else if ("SCHEDULE_SHOW_REPEAT".equals(type)) {
            homeDrawerView.setSelectPosition(3);
            UserInfoPref.getInstance().putRecordType(6);
            AppWidgetUtils.refreshAppWidgetEveryThing();
        } else if ("EVENT_KEY_CALENDER_SYSTEM_STATUS".equals(type)) {
            homeDrawerView.setUpSystemCalenderStatus();
        }
    }

    @Override
    public View getAddView() {
        // Returns null before setUpView has bound the add layout.
        if(addScheduleTodoLayout==null){
            return null;
        }
        return addScheduleTodoLayout.getAddView();
    }

    /**
     * Disables drawer swiping through an event that onEvent handles, hides the host's bottom
     * navigation when the host supports it, then slides the batch bar up from an offset equal to
     * its measured height to 0 over 300 ms.
     */
    public void checkState2Edit() {
        ScheduleUtils.vibrate(getCuActivity(), 80);
        notifyMainScrollable(false);
        if(getLifecycleActivity() instanceof BottomNavigationController){
            ((BottomNavigationController)getLifecycleActivity()).hideNavigationWithAnimation();
        }
        mainBatchBottomView.setVisibility(View.VISIBLE);
        mainBatchBottomView.setTranslationY(mainBatchBottomView.getHeight());
        mainBatchBottomView.animate().translationY(0).setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(300).start();

    }

    /**
     * Actions are disabled first, so the bar stays inactive until a later select-state event
     * enables them; the bar then slides back down by its height.
     */
    public void checkState2Normal() {
        notifyMainScrollable(true);
        mainBatchBottomView.setAllClickable(false);
        if(getLifecycleActivity() instanceof BottomNavigationController){
            ((BottomNavigationController)getLifecycleActivity()).showNavigationWithAnimation();
        }
        mainBatchBottomView.animate().translationY(mainBatchBottomView.getHeight()).setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(300).start();
        // Same split as setUpView: INVISIBLE keeps the bar's space inside an applet host, GONE
        // removes it elsewhere.
        if(getLifecycleActivity() instanceof AppletsMainInterface){
            mainBatchBottomView.setVisibility(View.INVISIBLE);
        }else{
            mainBatchBottomView.setVisibility(View.GONE);
        }
    }

    public void change2Edit(boolean iEdit) {
        // The repeat view is not in this chain; its more menu never offers batch edit.
        if(currentFragment==recordFragment){
            recordFragment.editStateChange(iEdit);
        } else if(currentFragment==recordListFragment){
            recordListFragment.editStateChange(iEdit);
        } else if(currentFragment==quadrantFragment){
            quadrantFragment.editStateChange(iEdit);
        } else if(currentFragment==allScheduleFragment){
            allScheduleFragment.editStateChange(iEdit);
        }
        // Entering edit mode swaps the title chrome: the setting icon and add button are hidden,
        // rightLayout is collapsed to 0x0, and the cancel button and selection counter appear.
        if (iEdit) {
            mSettingIv.setVisibility(View.GONE);
            rightLayout.getLayoutParams().width = 0;
            rightLayout.getLayoutParams().height = 0;
            addScheduleTodoLayout.setVisibility(View.GONE);
            mCancelTv.setVisibility(View.VISIBLE);
            selectNumLl.setVisibility(View.VISIBLE);
            mQcTvUnfinishedCount.setVisibility(View.GONE);
            checkState2Edit();
        } else {
            mSettingIv.setVisibility(View.VISIBLE);
            // Leaving edit mode restores rightLayout to wrap content by 30dp and resets the
            // select-all icon and the counter to "0". The badge is shown again only when the count
            // is above zero; in edit mode it was already hidden.
            rightLayout.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            rightLayout.getLayoutParams().height= DpPxConvertUtil.dip2px(context,30);
            addScheduleTodoLayout.setVisibility(View.VISIBLE);
            mCancelTv.setVisibility(View.GONE);
            selectAllIv.setSelected(false);
            selectNumLl.setVisibility(View.GONE);
            selectNumTv.setVisibility(View.GONE);
            selectNumTv.setText("0");
            if(RedPointManager.getInstance().getRecordUnFinishCount()>0){
                mQcTvUnfinishedCount.setVisibility(View.VISIBLE);
            }
            checkState2Normal();
        }
    }

    /**
     * Sent through EventBus rather than set directly, so every subscriber to this key, including
     * this fragment's onEvent, applies the new scroll state.
     */
    private void notifyMainScrollable(boolean mainScrollable) {
        EventActionBean eventActionBean = new EventActionBean();
        eventActionBean.setAction_key("event_key_record_drawerlayout_scroll");
        eventActionBean.setAction_data("event_key_record_drawerlayout_scroll", mainScrollable);
        EventBus.getDefault().post(eventActionBean);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        LittleProgramService.getInstance(getContext()).unRegisterDataSetChangeListener(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(EventActionBean event) {
        // Events with null action data are ignored; otherwise the action key selects the branch,
        // some compared case-insensitively and some exactly.
        if (event != null && event.getAction_data() != null) {
            if ("event_key_record_main_select".equalsIgnoreCase(event.getAction_key())) {
                String selectState = (String) event.getAction_data().get("event_key_record_main_select");
                if (RecordMainFragment.RECORD_MAIN_NOSHOW_TIME.equalsIgnoreCase(selectState)) {
                    mainBatchBottomView.setAllClickable(true);
                    mainBatchBottomView.setTimeClickable(false);
                } else if (RecordMainFragment.RECORD_MAIN_SHOW_ALL.equalsIgnoreCase(selectState)) {
                    mainBatchBottomView.setAllClickable(true);
                } else if (RecordMainFragment.RECORD_MAIN_SHOW_NOTHING.equalsIgnoreCase(selectState)) {
                    mainBatchBottomView.setAllClickable(false);
                }

            } else if ("event_key_sync_progress".equals(event.getAction_key())) {
                Object result = event.getAction_data().get("event_key_sync_progress");
                if (result instanceof String) {
                    // The progress arrives as a string; only a parsed value of exactly -1 hides
                    // the loading dialog.
                    double per = StringUtils.parseDouble((String) result);
                    if (per == -1D) {
                        hideLoadingDialog();
                    }
                }

            } else if ("EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equalsIgnoreCase(event.getAction_key())) {
                // With a result present and a child that supplies a selection, the parsed classify
                // id is applied to the current selection; no loading dialog is shown on this path.
                // The drawer reloads in every case.
                Object result = event.getAction_data().get("EVENT_KEY_REFRESH_CLASSIFY_UPDATE");
                if (currentFragment instanceof IBatchEditSelectCallback) {
                    if (result != null) {
                        RecordBatchEditUtils.batchEditClassify(
                                getContext(),
                                ((IBatchEditSelectCallback) currentFragment).getSelectList(),
                                StringUtils.parseLong((String) result),
                                this);
                    }
                }
                homeDrawerView.reloadData();
            } else if ("event_key_record_batch_select_num".equalsIgnoreCase(event.getAction_key())) {
                String num = (String) event.getAction_data().get("event_key_record_batch_select_num");
                // Counter display: 0 or less hides it and resets it to "0"; 1 to 99 shows the
                // number (for example "7"); 100 or more shows "..." (for example "150" shows
                // "...").
                int intNum = StringUtils.getInteger(num);
                if (intNum <= 0) {
                    selectNumTv.setVisibility(View.GONE);
                    selectNumTv.setText("0");
                } else if (intNum < 100) {
                    selectNumTv.setVisibility(View.VISIBLE);
                    selectNumTv.setText(num);
                } else {
                    selectNumTv.setVisibility(View.VISIBLE);
                    selectNumTv.setText("...");
                }
            } else if ("event_key_record_drawerlayout_scroll".equalsIgnoreCase(event.getAction_key())) {
                // The value is unboxed to boolean only after the null check and applied only once
                // the drawer is bound; checkState2Edit sends false and checkState2Normal sends
                // true.
                if (event.getAction_data() != null && event.getAction_data().get("event_key_record_drawerlayout_scroll") != null) {
                    boolean mainScrollable = (boolean) event.getAction_data().get("event_key_record_drawerlayout_scroll");
                    if(mDrawerLayout != null) {
                        if (mainScrollable) {
                            mDrawerLayout.setCanScroll(true);
                        } else {
                            mDrawerLayout.setCanScroll(false);
                        }
                    }
                }
            }else if("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(event.getAction_key())){
                // Only a skin update whose KEY_SKIN_KEY equals getAppId() reapplies the dynamic
                // skin.
                Object skinName = event.getAction_data().get("KEY_SKIN_KEY");
                if(skinName instanceof String){
                    if(((String)skinName).equals(getAppId())){
                        setDynamicSkin();
                    }
                }
            }
        }
    }


    @Subscribe
    public void onEvent(String key) {
        if ("event_key_close_bottom_dialog".equalsIgnoreCase(key)) {
            // 分类面板延迟收起
            mUiHandler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (mainBatchBottomView != null) {
                                mainBatchBottomView.classifyAddClose();
                            }
                        }
                    },
                    150);
        } else if ("EVENT_KEY_REFRESH_CLASSIFY_SORT_UPDATE".equals(key)
                || "EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equals(key)
                || "EVENT_KEY_EDIT_CLASSIFY_SORT_UPDATE".equals(key)
                || "batch_add_schedule".equals(key)
                || "EVENT_KEY_REFRESH_SCHEDULE_DELETE_LINE".equals(key)
                || "ADD_REPEAT_TODO_REFRESH_HOME".equals(key)) {
            // After a classify or record change, the record view falls back to the all-folder bean
            // only when it is showing and isDefaultedClassify() is true; the drawer reloads in
            // either case.
            if(currentFragment==recordFragment && recordFragment.isDefaultedClassify()){
                Bundle bundle = new Bundle();
                bundle.putParcelable("FOLDER_BEAN",RecordFolderUtils.getAllFolderBean(11));

                changeRecordFragmentWithBundle(bundle);
            }
            homeDrawerView.reloadData();
        } else if ("EVENT_KEY_REFRESH_RECORD_UNREAD_COUNT".equals(key)) {
            if (homeDrawerView != null) {
                // The drawer receives the count as a string, and the badge shows the same number,
                // or is hidden when it is 0 or less.
                homeDrawerView.setExtendsData(
                        String.valueOf(RedPointManager.getInstance().getRecordUnFinishCount()));
            }
            int recordUnFinishStatus = RedPointManager.getInstance().getRecordUnFinishCount();
            if (recordUnFinishStatus > 0) {
                mQcTvUnfinishedCount.setVisibility(View.VISIBLE);
                mQcTvUnfinishedCount.setText(String.valueOf(recordUnFinishStatus));
            } else {
                mQcTvUnfinishedCount.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onNativeSynEvent(NativeSynEvent nativeSynEvent) {
        if (nativeSynEvent == null) {
            return;
        }
        // Only syncs for appid "49", the value getAppId returns, are handled; this also hides the
        // loading dialog left open by batch actions.
        if ("49".equals(nativeSynEvent.getAppid())) {
            hideLoadingDialog();
            if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                RedPointManager.getInstance().getRecordUnFinishCount(context);
            }
            homeDrawerView.reloadData();
        }
    }

    @Override
    public void onSuccess() {
        // On success edit mode ends, so the selection and batch bar are cleared, before the user's
        // app data is entered and a sync starts.
        change2Edit(false);
        HttpNativeHelper.enterAppWrapper(UserInfoPref.getInstance().getuserId());
        Http2CXXHelper.syncData();
    }

    @Override
    public void onFail(String err) {
        // On failure the error is shown centered and edit mode stays on, so the selection can be
        // retried; the same sync still runs.
        ToastUtils.showCenter(err);
        HttpNativeHelper.enterAppWrapper(UserInfoPref.getInstance().getuserId());
        Http2CXXHelper.syncData();
    }


    public void openLeft() {
        // Both drawer methods do nothing until setUpView has bound the drawer layout.
        if (mDrawerLayout != null) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    public void closeLeft() {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    @Override
    protected ResBean getDefaultResId() {
        // Default skin background used by the base skin logic.
        return new ResBean(R.drawable.shape_e8ebf1, ResBean.ResType.DRAWABLE_RES);
    }

    @Override
    protected void updateSkin(Drawable drawable, boolean isWhiteSkin, Float alpha) {
        // The title, icons and text use black on a white skin and white otherwise; the skin is
        // also forwarded to both RecordFragment instances.
        mQcImgBg.setImageDrawable(drawable);
        if (isWhiteSkin) {
            setTitleBarWhiteTheme();
        } else {
            setTitleBarBlackTheme();
        }
        mSettingIv.setImageResource(
                isWhiteSkin ? R.drawable.common_btn_sidebar_black : R.drawable.common_btn_sidebar_white);
        titleIv.setImageResource(isWhiteSkin ? R.drawable.quadrant_title_filter_down_black : R.drawable.quadrant_title_filter_down_white);
        mTitleTv.setTextColor(isWhiteSkin?Color.BLACK:Color.WHITE);
        mQcTvSelectAll.setTextColor(isWhiteSkin?Color.BLACK:Color.WHITE);
        mCancelTv.setTextColor(isWhiteSkin? Color.BLACK:Color.WHITE);
        SkinDynamicUtil.applyDynamicSkin(this);
        if (recordFragment != null) {
            recordFragment.updateSkin(drawable, isWhiteSkin);
        }
        if (recordListFragment != null) {
            recordListFragment.updateSkin(drawable, isWhiteSkin);
        }
        SkinThemeBean themeBean = SkinCacheLogicUtil.getCacheTheme();
        // Inside an applet host the batch bar takes the theme's tab bar height (the default
        // dimension for the default theme) and the add icon comes from the theme bitmap; elsewhere
        // the add icon is reset.
        if(getLifecycleActivity() instanceof AppletsMainInterface){
            ViewGroup.LayoutParams layoutParams = mainBatchBottomView.getLayoutParams();
            layoutParams.height = themeBean.isDefault ? getResources().getDimensionPixelSize(R.dimen.home_bottom_bar_height) : themeBean.getTabBarHeight(context);
            mainBatchBottomView.setLayoutParams(layoutParams);
            if(themeBean.isDefault){
                addScheduleTodoLayout.resetRes();
            }else{
                addScheduleTodoLayout.setAddImage(themeBean.getRealBitmapByType(context, themeBean.getResNameByType(context, "theme_icon_add.png"), 4f));
            }
        }else{
            addScheduleTodoLayout.resetRes();
        }
    }

    public void showOrHideAddButton(boolean isShow) {
        // GONE rather than INVISIBLE, so the add button's space is freed while hidden.
        addScheduleTodoLayout.setVisibility(isShow?View.VISIBLE : View.GONE);
    }

    @Override
    protected String getAppId() {
        // This id is also compared against the skin key, the NativeSynEvent appid and the
        // quick-setting lookup elsewhere in this class.
        return "49";
    }

    @Override
    protected void lazyLoad() {

    }
}
