/*
 * Shows the user's multiple focus entries as two lists, unfinished and finished, and lets the user
 * add, edit, reorder, finish, delete and lock them through dialogs. Each change is sent to the
 * server with HttpUtils and Retrofit, and getData() then reloads both lists. getData() also passes
 * each list through the IFocusServiceProvider so local timing-lock settings stay in step with the
 * server. The provider must be injected by ARouter in setUpView before any refresh, sync or lock
 * action runs. EventBus registration, the unsynced-count LiveData and a side drawer of module
 * links finish the screen.
 */
package com.calvovo.module_fouces.ui.multi;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppletsFragmentInterface;
import com.calvovo.lib_qccommon.impl.AppletsMainInterface;
import com.calvovo.lib_qccommon.impl.IFocusServiceProvider;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.model.focus.FocusMultiBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.ui.GuideVideoActivity;
import com.calvovo.lib_qccommon.utils.AppWidgetUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.ShortcutUtils;
import com.calvovo.lib_qccommon.utils.VibrateUtils;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.NetworkUtil;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.FocusMultiListBean;
import com.calvovo.module_fouces.bean.req.FocusMultiDelReq;
import com.calvovo.module_fouces.bean.req.FocusMultiReq;
import com.calvovo.module_fouces.bean.req.FocusMultiStatusReq;
import com.calvovo.module_fouces.bean.req.FocusMultiUnfinishSortReq;
import com.calvovo.module_fouces.db.FocusDb;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.ui.FoucesMainActivity;
import com.calvovo.module_fouces.ui.FragmentChangeListener;
import com.calvovo.module_fouces.ui.setting.DanmakuSettingActivity;
import com.calvovo.module_fouces.ui.setting.FoucesNoticeActivity;
import com.calvovo.module_fouces.ui.statics.FocusStatisticsActivity;
import com.calvovo.module_fouces.util.FocusUtils;
import com.calvovo.module_fouces.widght.FocusMultiAddDetailDialog;
import com.calvovo.module_fouces.widght.FocusMultiAddDialog;
import com.calvovo.module_fouces.widght.FocusMutiLockPickDialog;
import com.calvovo.module_fouces.widght.FocusPermissionDialog;
import com.calvovo.module_fouces.widght.FocusWhiteListManagerDialog;
import com.calvovo.module_fouces.widght.FoucesModeDialog;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.api.LitPgWithTextApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IDialogMenuBean;
import com.calvovo.ui.dialog.bean.IDialogMenuItemBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.ICancleListener;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.view.QCDrawerLayout;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.widget.view.WaggleImageView;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reachable by route "/focus/multi". It is also used as a tab whose host can listen for a switch
 * to the single-focus tab through setChangeFragmentListener.
 */
@Route(path = "/focus/multi")
public class FocusMultiFragment extends BaseTitleFragment implements AppletsFragmentInterface {

    //统计--->0, 编辑、点击--->1, 完成/取消完成--->2， 删除--->3
    private static final String EDIT_TYPE_STATISTIC = "0";
    private static final String EDIT_TYPE_EDIT = "1";
    private static final String EDIT_TYPE_FINISH = "2";
    private static final String EDIT_TYPE_DELETE = "3";
    //1仅删除专注记录，2同时删除专注记录及创建的未完成专注计划
    private static final String DEL_TYPE_CONTENT = "1";
    private static final String DEL_TYPE_ALL = "2";
    private QCDrawerLayout qcDrawerLayout;
    private WaggleImageView mQcImgBg;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvData;
    private RecyclerView rvDataFinished;
    private ImageView ivAdd;
    /**
     * The unfinished adapter is the only one with drag reordering, and sortFocusUnfinishList reads
     * its current order. The finished adapter only shares the click, child-click and lock-switch
     * listeners.
     */
    private FocusMultiUnfinishedAdapter mUnfinishedAdapter;
    private FocusMultiFinishedAdapter mFinishedAdapter;
    private TrackerProvider trackerProvider;
    /**
     * Source name read from the "Tracker" argument; it is used only for the page-view event in
     * setUpData.
     */
    private String trackerFrom;
    private LinearLayout layoutSync;
    private TextView tvSync;
    private ImageView ivSync;
    /**
     * Left null until ARouter.inject in setUpView fills it. Sync, lock checks and list
     * post-processing all go through it, so nothing that uses it may run before setUpView.
     */
    IFocusServiceProvider focusServiceProvider;

    public static FocusMultiFragment newInstance() {
        return new FocusMultiFragment();
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_fouces_multi;
    }

    @Override
    protected void setUpView(View view) {
        // Must come first: the refresh listener set below calls focusServiceProvider, which this
        // injection fills.
        ARouter.getInstance().inject(this);
        View underBar = view.findViewById(R.id.base_titleBar);
        // Adds the status bar height as top padding so the title bar is drawn below the status bar
        // instead of under it.
        underBar.setPadding(0, QCStatusBarHelper.getStatusbarHeight(context), 0, 0);
        qcDrawerLayout = (QCDrawerLayout) view.findViewById(R.id.qc_drawerlayout);
        mQcImgBg = (WaggleImageView) view.findViewById(R.id.qc_img_bg);
        // When the host activity implements AppletsMainInterface, the fragment is embedded in a
        // host screen, so its own back button and background image are hidden.
        if (back != null && getLifecycleActivity() instanceof AppletsMainInterface) {
            back.setVisibility(View.GONE);
            mQcImgBg.setVisibility(View.GONE);
        }
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.layout_refresh);
        rvData = (RecyclerView) view.findViewById(R.id.rv_data);
        rvDataFinished = (RecyclerView) view.findViewById(R.id.rv_data_finished);
        ivAdd = (ImageView) view.findViewById(R.id.iv_add);

        mUnfinishedAdapter = new FocusMultiUnfinishedAdapter();
        mFinishedAdapter = new FocusMultiFinishedAdapter();
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        rvData.setAdapter(mUnfinishedAdapter);
        rvDataFinished.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDataFinished.setAdapter(mFinishedAdapter);
        // A pull-to-refresh first asks the provider to push offline changes and then reloads both
        // lists; getData() ends the refresh animation in both its success and its error path.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // 同步一次
            focusServiceProvider.syncOfflineData(getContext());
            getData();
        });
        // Marks the multi-focus entry in the side drawer as the current one; its own click handler
        // in setListenner only closes the drawer.
        findViewById(R.id.tv_focus_multi).setSelected(true);
        layoutSync = (LinearLayout) view.findViewById(R.id.layout_sync);
        tvSync = (TextView) view.findViewById(R.id.tv_sync);
        ivSync = (ImageView) view.findViewById(R.id.iv_sync);
    }

    @Override
    public void refreshBundleData(Bundle bundle) {

    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Needed for eventBusCallBack to receive string events; onDestroy removes the
        // registration, so the two must stay paired.
        EventBus.getDefault().register(this);
        if (getArguments() != null)
            trackerFrom = getArguments().getString("Tracker");
        if (null == trackerProvider)
            trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (null != trackerProvider && !TextUtils.isEmpty(trackerFrom)) {
            Map map = new HashMap();
            map.put("sourceName", trackerFrom);
            // The same tracker value is sent as both sourceName and fromPath, while the target
            // path is fixed.
            map.put("fromPath", trackerFrom);
            map.put("toPath", "focus/view_focus");
            trackerProvider.updateTracherViewPageEvent("view_focus", map, "focus/view_focus");
        }
        mTitle.setText(getResources().getString(R.string.focus));
        try {
            // The cast throws when the title view is not a SkinCompatTextView; the exception is
            // caught and printed, and the title keeps its layout colour.
            SkinCompatTextView textView = (SkinCompatTextView) mTitle;
            textView.setTextColorResId(R.color.white);
        } catch (Exception e) {
            e.printStackTrace();
        }
        line.setVisibility(View.GONE);

        // A FocusMultiBean passed as "data" opens the action menu for that entry straight away,
        // the same menu a list tap opens.
        if (getArguments() != null && getArguments().getSerializable("data") instanceof FocusMultiBean) {
            FocusMultiBean bean = (FocusMultiBean) getArguments().getSerializable("data");
            if (bean != null)
                // 多重专注弹窗
                showEditDialog(bean);
        }

        // When "dialog_show" is set and either permission is missing, the permission dialog is
        // shown. The "schedule_bean" tab switch and the unsynced-count observer below still run.
        if (getArguments() != null && getArguments().getBoolean("dialog_show", false)) {
            //判断权限

            boolean permissionFloat = FoucesModeDialog.hasDrawOverlaysPermission(context);
            boolean permissionUserState = FoucesModeDialog.hasUserStatePermission(context);
            if (!permissionFloat || !permissionUserState) {
                // 定时锁弹窗
                FocusPermissionDialog dialog = new FocusPermissionDialog(context);
                dialog.show();
                //更改悬浮窗的显示状态
                dialog.changeFloatPermissionShow(permissionFloat);
                //更改使用情况权限的显示状态
                dialog.changeUseStatePermissionShow(permissionUserState);
                dialog.showByType("LOCK_PHONE");
            }
        }


        // The mere presence of "schedule_bean", whatever its value, posts the same type-change
        // event with type 0 that the single-focus drawer item posts.
        if (getArguments() != null && getArguments().containsKey("schedule_bean")) {
            // 弹出的便签转出来，跳到【单个专注】tab
            EventActionBean eventActionBean = new EventActionBean();
            eventActionBean.setAction_key("EVENT_KEY_FOCUS_TYPE_CHANGE");
            eventActionBean.setAction_data("type", 0);
            EventBus.getDefault().post(eventActionBean);
        }

        // 获取未同步的数量
        FocusDb.getInstance(getContext()).focusDao().countUnSync(UserInfoPref.getInstance().getuserId())
                .observe(this, integer -> {
                    layoutSync.setVisibility(integer > 0 ? View.VISIBLE : View.GONE);
                    tvSync.setText(BaseApplication.getStr(R.string.focus_sync_tip, integer));
                    if (integer == 0) {
                        animation.cancel();
                        ivSync.setImageResource(R.drawable.focus_ic_unsync);
                    }
                });
    }

    /**
     * Index the dragged row started at. onItemDragEnd compares it with the drop index, and the
     * failure paths of sortFocusUnfinishList use it to put the row back.
     */
    private int dragStartPostion;

    /**
     * Turns on long-press dragging for the unfinished list only. A drop at a new index sends the
     * whole new order to the server.
     */
    private void setDrag() {
        /**表示开启长按拖动**/
        //拖拽监听
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                //开始拖拽
                VibrateUtils.vibrate(getCuActivity(), 100);
                dragStartPostion = pos;
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                //拖拽中

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                //拖拽结束
                if (pos != dragStartPostion) {
                    sortFocusUnfinishList(pos);
                }
            }
        };

        // The ItemTouchHelper works on rvData with the unfinished adapter as its data source; the
        // finished list gets no touch helper.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mUnfinishedAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvData);
        //只左右滑动
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        mUnfinishedAdapter.enableDragItem(itemTouchHelper);
        mUnfinishedAdapter.setOnItemDragListener(listener);
    }

    @Override
    protected void setListenner() {
        setDrag();
        // The same tap listener is shared by both lists. The fast-click guard drops repeated taps
        // so that only one menu opens.
        BaseQuickAdapter.OnItemClickListener onItemClickListener = (adapter, view, i) -> {
            if (PreventFastClickUtil.isNotFastClick())
                showEditDialog((FocusMultiBean) adapter.getItem(i));
        };
        mUnfinishedAdapter.setOnItemClickListener(onItemClickListener);
        mFinishedAdapter.setOnItemClickListener(onItemClickListener);

        // 开始专注
        BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = (adapter, view, i) -> {
            if (PreventFastClickUtil.isNotFastClick()) {
                int viewId = view.getId();
                // Only the start button inside a row starts a focus session; taps on other child
                // views are ignored.
                if (viewId == R.id.tv_start) {
                    FocusMultiBean focusMultiBean = (FocusMultiBean) adapter.getItem(i);
                    FocusUtils.jumpFouces(getContext(), focusMultiBean);
                }
            }
        };
        mUnfinishedAdapter.setOnItemChildClickListener(onItemChildClickListener);
        mFinishedAdapter.setOnItemChildClickListener(onItemChildClickListener);

        // 定时锁开关
        LockCheckedChangeListener lockCheckedChangeListener = (bean, isChecked) -> {
            // Offline, the switch goes back to its previous state, which is !isChecked. For
            // example, turning a lock on with no network leaves it off and shows a toast.
            if (!NetworkUtil.isNetworkAvailable()) {
                bean.getRepeatConfig().setOpened(!isChecked);
                mUnfinishedAdapter.notifyDataSetChanged();
                mFinishedAdapter.notifyDataSetChanged();
                ToastUtils.showCenter(getString(R.string.network_error));
                return;
            }
            // Only turning a lock on needs the overlay and usage-state permissions; turning it off
            // skips the check.
            if (isChecked) {
                //判断权限
                boolean permissionFloat = FoucesModeDialog.hasDrawOverlaysPermission(context);
                boolean permissionUserState = FoucesModeDialog.hasUserStatePermission(context);
                if (!permissionFloat || !permissionUserState) {
                    // 定时锁弹窗
                    showPermissionDialog();
                    bean.getRepeatConfig().setOpened(false);
                    mUnfinishedAdapter.notifyDataSetChanged();
                    mFinishedAdapter.notifyDataSetChanged();
                    return;
                }

            }
            // The provider applies the new switch state to the bean, then the home-screen widget
            // is refreshed to match.
            focusServiceProvider.editTimingLock(getContext(), bean, isChecked);
            // 刷新widget
            AppWidgetUtils.refreshAppWidgetFouces();
        };
        mUnfinishedAdapter.setLockCheckedChangeListener(lockCheckedChangeListener);
        mFinishedAdapter.setLockCheckedChangeListener(lockCheckedChangeListener);

        // The add dialog is built on first use and reused after that, so its selection callback is
        // set only once.
        ivAdd.setOnClickListener(v -> {
            if (dialogAdd == null) {
                dialogAdd = FocusMultiAddDialog.newInstance().setOnSelectLiatener(i -> {
                    // Index 4 opens the lock picker; every other index opens the add-detail dialog
                    // for that focus type.
                    if (4 == i) {
                        // If the user earlier postponed a conflicting timing lock, inLockBean
                        // holds that choice, so the picker opens prefilled with it; otherwise it
                        // opens empty for a new lock.
                        showLockDialog(inLock ? inLockBean : null);
                    } else {
                        showFocusDialog(i);
                    }
                });
            }
            dialogAdd.show(getFragmentManager(), "add");
        });
        findViewById(R.id.iv_menu).setOnClickListener(v -> qcDrawerLayout.openDrawer(Gravity.LEFT));
        findViewById(R.id.tv_focus_single).setOnClickListener(v -> {
            qcDrawerLayout.closeDrawer(Gravity.LEFT);
            // The host is told to switch to tab 0 when it has set a listener. The EventBus event
            // is posted either way.
            if (fragmentChangeListener != null)
                fragmentChangeListener.change(0);
            EventActionBean eventActionBean = new EventActionBean();
            eventActionBean.setAction_key("EVENT_KEY_FOCUS_TYPE_CHANGE");
            eventActionBean.setAction_data("type", 0);
            EventBus.getDefault().post(eventActionBean);
        });
        findViewById(R.id.tv_focus_multi).setOnClickListener(v -> qcDrawerLayout.closeDrawer(Gravity.LEFT));
        findViewById(R.id.tv_statistics).setOnClickListener(v -> {
            qcDrawerLayout.closeDrawer(Gravity.LEFT);
            startActivitywithnoBundle(FocusStatisticsActivity.class);
        });
        findViewById(R.id.tv_danmu).setOnClickListener(v -> {
            qcDrawerLayout.closeDrawer(Gravity.LEFT);
            if (getLifecycleActivity() instanceof BaseActivity)
                DanmakuSettingActivity.start((BaseActivity) getLifecycleActivity());
        });
        findViewById(R.id.tv_skin).setOnClickListener(v -> {
            // VIP users go straight to the skin chooser. Other users are sent to the VIP video
            // screen for the entry whose id is "3" in the cached VIP feature JSON.
            if (UserInfoPref.getInstance().isVip()) {
                qcDrawerLayout.closeDrawer(Gravity.LEFT);
                ARouter.getInstance().build("/user/skin_choose")
                        .withString("KEY_SKIN_KEY", "43").navigation();
            } else {
                String prerogativeJson = UserInfoPref.getInstance().getVIPFunctionJson();
                Type type = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                }.getType();
                // If the cached JSON is empty or cannot be parsed into a list, prerogativeList may
                // be null, and then nothing happens on the click.
                ArrayList<VipCenter.PrerogativeListBean> prerogativeList = (ArrayList<VipCenter.PrerogativeListBean>) GsonUtils.getInstance().fromJson(prerogativeJson, type);
                if (prerogativeList != null && prerogativeList.size() > 0)
                    for (int i = 0; i < prerogativeList.size(); i++) {
                        // Every entry with id "3" starts a navigation, and currentIndex tells the
                        // video screen which item of the passed list to show.
                        if ("3".equalsIgnoreCase(prerogativeList.get(i).getId())) {
                            ARouter.getInstance().build("/mine/vip_video")
                                    .withSerializable("videoPath", prerogativeList)
                                    .withBoolean("showOpenVIP", true)
                                    .withString("Tracker", "sidebar_customBg_43")
                                    .withInt("currentIndex", i)
                                    .navigation();
                        }
                    }
            }
        });
        findViewById(R.id.tv_remind).setOnClickListener(v -> {
            qcDrawerLayout.closeDrawer(Gravity.LEFT);
            startActivitywithnoBundle(FoucesNoticeActivity.class);
        });
        findViewById(R.id.tv_tomato_intro).setOnClickListener(v -> {
            qcDrawerLayout.closeDrawer(Gravity.LEFT);
            // Opens the guide video screen directly with an Intent; IS_FROM_NAVIGATE is set to
            // true for this path.
            Intent i = new Intent(context, GuideVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("app_id", "43");
            bundle.putBoolean("IS_FROM_NAVIGATE", true);
            i.putExtras(bundle);
            context.startActivity(i);
        });

        findViewById(R.id.tv_whitelist).setOnClickListener(v -> {
            qcDrawerLayout.closeDrawer(Gravity.LEFT);
            FocusWhiteListManagerDialog dialog = new FocusWhiteListManagerDialog(getContext());
            // The loading dialog stays up until the app-list query has finished on the io thread.
            showLoadingDialog();
            // FocusUtils.queryAppList runs on an io thread and its map comes back on the main
            // thread. The isAlive check stops the dialog from opening after the fragment has gone.
            Observable.create((Subscriber<? super Map<String, ? extends List>> subscriber) -> {
                subscriber.onNext(FocusUtils.queryAppList(getContext()));
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(map -> {
                        if (!isAlive())
                            return;
                        hideLoadingDialog();
                        dialog.show();
                        // The map is read under three keys for system apps, third-party apps and
                        // whitelisted apps; a missing key yields null for that argument.
                        dialog.setDatas(map.get("KEY_APP_SYSTEM"),
                                map.get("KEY_APP_THIRD"),
                                map.get("KEY_APP_WHITELIST"));
                    });

        });

        findViewById(R.id.tv_add_desktop).setOnClickListener(v -> {
            qcDrawerLayout.closeDrawer(Gravity.LEFT);
            // The shortcut opens FoucesMainActivity and uses the same app id that getAppId
            // returns.
            ShortcutUtils.addShortcut(context, FoucesMainActivity.class, "43");
        });
        findViewById(R.id.tv_stable).setOnClickListener(v -> {
            qcDrawerLayout.closeDrawer(Gravity.LEFT);
            ARouter.getInstance().build("/notice/app_stability").navigation();
        });
        // Opens the same stability page as the drawer item, with a fast-click guard added.
        findViewById(R.id.iv_right_menu).setOnClickListener(v -> {
            if (!PreventFastClickUtil.isNotFastClick())
                return;
            ARouter.getInstance().build("/notice/app_stability").navigation();
        });
        // 同步当前数据
        layoutSync.setOnClickListener(v -> {
            if (!PreventFastClickUtil.isNotFastClick())
                return;
            // Offline, the sync bar only shows a toast; the icon and animation stay unchanged.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.show(R.string.network_error);
                return;
            }
            // The rotation repeats forever at one turn per 1000 ms. Only the unsynced-count
            // observer stops it, once the count reaches 0.
            ivSync.setImageResource(R.drawable.focus_ic_sync_uploading);
            animation.setDuration(1000);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());
            ivSync.startAnimation(animation);
            focusServiceProvider.syncOfflineData(getContext());
        });
    }

    // 点击列表弹窗
    private void showEditDialog(FocusMultiBean bean) {
        // Builds a four-item menu whose item ids are the EDIT_TYPE constants, so onConfirmClick
        // can branch on the id of the chosen item.
        IDialogObjectApi menuListDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MENU_LIST);
        menuListDialog.onSetListener(new IDefaultListener<IDialogMenuBean>() {
            @Override
            public void onConfirmClick(IDialogMenuBean data) {
                menuListDialog.onDismiss();

                // The chosen item's id is compared with the constants in the order the items are
                // added below.
                if (EDIT_TYPE_STATISTIC.equals(data.getId())) {
                    // 统计
                    ARouter.getInstance().build("/focus/statistics").withLong("REPEAT_ID", bean.getId()).navigation();
                } else if (EDIT_TYPE_EDIT.equals(data.getId())) {
                    // An entry of focus type 4 was saved as a lock, with focus type 4 and a repeat
                    // config, so editing it opens the lock picker instead of the detail dialog.
                    if (4 == bean.getFocusType()) {
                        showLockDialog(bean);
                        return;
                    }
                    // 弹框
                    FocusMultiAddDetailDialog dialog = new FocusMultiAddDetailDialog(getCuActivity(), bean);
                    dialog.setOnSelectLiatener(req -> {
                        dialog.dismiss();
                        // The detail dialog produces a new request, so the entry's id is copied
                        // into it to make the server update this entry and not create a new one.
                        req.setId(bean.getId());
                        editFocus(req);
                    });
                    dialog.show();
                } else if (EDIT_TYPE_FINISH.equals(data.getId())) {
                    // 完成/未完成
                    FocusMultiStatusReq focusMultiStatusReq = new FocusMultiStatusReq();
                    // Asks for the opposite of the current state. For example, an entry with
                    // finished true is sent with finished false and then shows up in the
                    // unfinished list after getData().
                    focusMultiStatusReq.setFinished(!bean.getFinished());
                    focusMultiStatusReq.setId(bean.getId());
                    updFocusStatus(focusMultiStatusReq);
                } else if (EDIT_TYPE_DELETE.equals(data.getId())) {
                    // 删除
                    showDelDoalog(bean);
                }
            }

            @Override
            public void onCancelClick() {
                menuListDialog.onDismiss();
            }
        });
        IListBean menuListBean = new IListBean<>();
        List<IDialogMenuItemBean> menuItemBeans = new ArrayList<>();
        menuItemBeans.add(new IDialogMenuItemBean(EDIT_TYPE_STATISTIC, getString(R.string.focusSidebar_statistics), R.drawable.focus_ic_statistics));
        menuItemBeans.add(new IDialogMenuItemBean(EDIT_TYPE_EDIT, getString(R.string.focusSidebar_popupScreenSettings_edit), R.drawable.focus_ic_edit));
        // The label follows the current state: a finished entry offers to cancel completion, and
        // an unfinished one offers to finish.
        String finish = bean.getFinished() ? getString(R.string.habit_habitDetail_cancelCompleted) : getString(R.string.focus_focusing_finish);
        menuItemBeans.add(new IDialogMenuItemBean(EDIT_TYPE_FINISH, finish, R.drawable.focus_ic_finish));
        menuItemBeans.add(new IDialogMenuItemBean(EDIT_TYPE_DELETE, getString(R.string.focusDetails_deletedPop_deleted), R.drawable.focus_ic_delete));
        menuListBean.setListData(menuItemBeans);
        menuListBean.setObjectData(getString(R.string.focus_singleFocus_cancel));
        menuListDialog.onShow(menuListBean);
    }

    //删除弹窗
    private void showDelDoalog(FocusMultiBean bean) {
        // Two-option delete menu. The option's value is DEL_TYPE_CONTENT or DEL_TYPE_ALL.
        LitPgWithTextApi bottomMenuListDialog = (LitPgWithTextApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_BOTTOM_MENU_LIST);
        bottomMenuListDialog.onSetListener(new ICancleListener<IDialogBaseBean<String>>() {
            @Override
            public void onCancel() {
                bottomMenuListDialog.onDismiss();
            }

            @Override
            public void onConfirmClick(IDialogBaseBean<String> data) {
                bottomMenuListDialog.onDismiss();
                FocusMultiDelReq delReq = new FocusMultiDelReq();
                // Only the DEL_TYPE_ALL value sets deleteRecord. For example, picking the second
                // option, value "2", sends true, and the first option, "1", sends false.
                delReq.setDeleteRecord(DEL_TYPE_ALL.equals(data.value));
                delReq.setId(bean.getId());
                delFocus(delReq);
            }

            @Override
            public void onCancelClick() {
                bottomMenuListDialog.onDismiss();
            }
        });
        IListBean menuListBean = new IListBean<>();
        List<IDialogBaseBean<String>> dialogBaseBeans = new ArrayList<>();
        dialogBaseBeans.add(new IDialogBaseBean<String>(getString(R.string.focus_multi_dialog_delete_content), DEL_TYPE_CONTENT));
        dialogBaseBeans.add(new IDialogBaseBean<String>(getString(R.string.focus_multi_dialog_delete_all), DEL_TYPE_ALL));
        menuListBean.setListData(dialogBaseBeans);
        bottomMenuListDialog.onShow(menuListBean);
        // The title is cleared and hidden after onShow, so the menu shows only the two options.
        bottomMenuListDialog.setTitle("");
        bottomMenuListDialog.setVisibility(View.GONE);
    }


    /**
     * Created lazily by the add button and kept for reuse; its selection callback uses inLock and
     * inLockBean.
     */
    private FocusMultiAddDialog dialogAdd;

    // 添加专注弹窗
    private void showFocusDialog(int type) {
        // type is the index chosen in the add dialog. Index 4 never reaches here because the add
        // button's callback sends it to showLockDialog.
        FocusMultiAddDetailDialog focusMultiAddDetailDialog = new FocusMultiAddDetailDialog(getContext(), type);
        focusMultiAddDetailDialog.setOnSelectLiatener(bean -> {
            focusMultiAddDetailDialog.dismiss();
            addFocus(bean);
        });
        focusMultiAddDetailDialog.show();
    }

    /**
     * Rebuilt for each conflict, so its button callbacks capture the times chosen that time.
     */
    private CommonDialog lockDialog;
    private FocusMutiLockPickDialog dialogLock;
    /**
     * inLock is set when the user postpones a timing lock that conflicts with an existing one.
     * inLockBean then holds an unsaved lock entry with that schedule, which the add button
     * reopens. Every save path in showLockDialog resets inLock to false.
     */
    private boolean inLock;
    private FocusMultiBean inLockBean;

    /**
     * bean is null for a new lock, or an existing lock entry to edit. Without both permissions
     * only the permission dialog is shown and no picker opens.
     */
    private void showLockDialog(FocusMultiBean bean) {

        boolean permissionFloat = FoucesModeDialog.hasDrawOverlaysPermission(context);
        boolean permissionUserState = FoucesModeDialog.hasUserStatePermission(context);
        if (!permissionFloat || !permissionUserState) {
            // 定时锁弹窗
            showPermissionDialog();
            return;
        }

        FocusMutiLockPickDialog dialogLock = new FocusMutiLockPickDialog(context);
        dialogLock.show();
        dialogLock.setEndHourAndMiniteShow(true);
        dialogLock.setWeekTitleVisible(View.VISIBLE);
        // A null bean gives an empty picker; an existing bean, or a postponed inLockBean, prefills
        // it.
        dialogLock.setData(bean);
        dialogLock.setOnSelectListener(new FocusMutiLockPickDialog.SelectListener() {
            @Override
            public void onTimingLockSelect(String sH, String sM, String eH, String em, String weekRule, boolean acrossed) {
                dialogLock.dismiss();
                // A null id, for a new lock or a postponed inLockBean, makes addTimingLock create
                // an entry instead of updating one.
                Long id = bean != null ? bean.getId() : null;
                // 检测是否冲突
                boolean conflict = focusServiceProvider.checkIfInTimingLock(weekRule, sH + sM + "00", eH + em + "00").first;
                if (conflict) {
                    // 每次按本次选择的时间重建弹窗
                    lockDialog = new CommonDialog(getContext())
                            .setTitle(getString(R.string.focus_multi_dialog_locknow_tips))
                            .setContent("")
                            .setRightTitle(getString(R.string.focus_focusing_continue))
                            .setLeftClick(v -> {
                                inLock = true;
                                inLockBean = new FocusMultiBean();
                                inLockBean.setFocusType(4);
                                FocusMultiBean.RepeatConfigDTO repeatConfigDTO = new FocusMultiBean.RepeatConfigDTO();
                                repeatConfigDTO.setLockType("timing");
                                repeatConfigDTO.setWeekRule(weekRule);
                                repeatConfigDTO.setStartTime(sH + sM + "00");
                                repeatConfigDTO.setEndTime(eH + em + "00");
                                inLockBean.setRepeatConfig(repeatConfigDTO);
                                lockDialog.dismiss();
                            })
                            .setConfirm(v -> {
                                inLock = false;
                                addTimingLock(id, sH, sM, eH, em, weekRule, acrossed, bean);
                            });
                    lockDialog.show();
                } else {
                    inLock = false;
                    addTimingLock(id, sH, sM, eH, em, weekRule, acrossed, bean);
                }
            }

            @Override
            public void onQuickLoclSelect(String choose) {
                inLock = false;
                dialogLock.dismiss();
                FocusMultiReq focusMultiReq = new FocusMultiReq();
                focusMultiReq.setFocusType(4);
                focusMultiReq.setTitle(getString(R.string.focus_singleFocus_lock));
                FocusMultiBean.RepeatConfigDTO repeatConfigDTO = new FocusMultiBean.RepeatConfigDTO();
                repeatConfigDTO.setTime(Integer.parseInt(choose));
                repeatConfigDTO.setLockType("fast");
                focusMultiReq.setRepeatConfig(repeatConfigDTO);
                // 快捷锁
                if (bean != null && bean.getId() != null) {
                    focusMultiReq.setId(bean.getId());
                    editFocus(focusMultiReq);
                } else {
                    addFocus(focusMultiReq);
                }
            }
        });
    }

    // 需要打开权限
    private void showPermissionDialog() {
        // The current permission states are passed to the dialog, so it can show which of the two
        // permissions is still missing.
        boolean permissionFloat = FoucesModeDialog.hasDrawOverlaysPermission(context);
        boolean permissionUserState = FoucesModeDialog.hasUserStatePermission(context);
        // 定时锁弹窗
        FocusPermissionDialog dialog = new FocusPermissionDialog(context);
        dialog.show();
        //更改悬浮窗的显示状态
        dialog.changeFloatPermissionShow(permissionFloat);
        //更改使用情况权限的显示状态
        dialog.changeUseStatePermissionShow(permissionUserState);
        dialog.showByType("LOCK_PHONE");
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy to pair with the register call in setUpData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected String getAppId() {
        // App id "43" is also used for the desktop shortcut, the skin chooser and the guide video
        // in this fragment.
        return "43";
    }

    @Override
    protected ResBean getDefaultResId() {
        return new ResBean(R.drawable.zdy_app_wallpaper_02, ResBean.ResType.DRAWABLE_RES);
    }

    @Override
    protected void updateSkin(Drawable drawable, boolean change) {
        // The skin drawable replaces the background image even when setUpView has hidden it for
        // embedded use.
        mQcImgBg.setImageDrawable(drawable);
        if (getLifecycleActivity() instanceof AppletsMainInterface && view != null) {
            SkinThemeBean cacheTheme = SkinCacheLogicUtil.getCacheTheme();
            // When embedded, bottom padding keeps the content clear of the host's tab bar. The
            // default theme uses a fixed dimension, and other themes use their own tab-bar height.
            view.setPadding(0, 0, 0, cacheTheme.isDefault ? (int) getResources().getDimension(R.dimen.home_bottom_bar_height) : cacheTheme.getTabBarHeight(context));
        }
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Makes onResume load data only once; later reloads come from pull-to-refresh, the lock-change
     * event and the success paths of the edit requests.
     */
    private boolean firstLoad = true;

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            // 获取数据
            getData();
            firstLoad = false;
        }
    }

    @Subscribe
    public void eventBusCallBack(String string) {
        // Only "EVENT_KEY_FOCUS_TIMINGLOCK_CHANGE" reloads the lists; any other string event is
        // ignored.
        switch (string) {
            case "EVENT_KEY_FOCUS_TIMINGLOCK_CHANGE": {
                // 定时锁修改退出
                getData();
            }
            break;
        }
    }

    private FragmentChangeListener fragmentChangeListener;

    /**
     * The listener is optional; the single-focus drawer item checks it for null before calling
     * change(0).
     */
    public void setChangeFragmentListener(FragmentChangeListener fragmentChangeListener) {
        this.fragmentChangeListener = fragmentChangeListener;
    }

    /**
     * Rotates the sync icon about its own centre, 0 to 360 degrees. The click handler sets its
     * duration, repeat count and interpolator each time it is started.
     */
    private RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    // 获取
    private void getData() {
        // During a pull-to-refresh the layout's own indicator is showing, so the loading dialog is
        // shown only for other reloads.
        if (!refreshLayout.isRefreshing())
            showLoadingDialog();
        AppWidgetUtils.refreshAppWidgetFouces();
        HttpUtils.createRetrofit(getContext(), FoucesAPIService.API.class).getMultiFocusList()
                .subscribe(new BaseSubscriber<BaseResult<FocusMultiListBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        refreshLayout.finishRefresh();
                        // 请求失败时使用列表现有数据
                        List<FocusMultiBean> unFinishList = mUnfinishedAdapter.getData();
                        List<FocusMultiBean> finishList = mFinishedAdapter.getData();

                        // The empty view appears only when both current lists are null or empty.
                        if ((unFinishList == null || unFinishList.isEmpty()) && (finishList == null || finishList.isEmpty())) {
                            findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                        }
                        if (unFinishList != null) {
                            // 未完成列表
                            focusServiceProvider.checkAndSetTimingLockConfig(getContext(), unFinishList);
                            mUnfinishedAdapter.notifyDataSetChanged();
                        }

                        if (finishList != null) {
                            // 已完成列表
                            focusServiceProvider.checkAndSetTimingLockConfig(getContext(), finishList);
                            mFinishedAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNext(BaseResult<FocusMultiListBean> result) {
                        hideLoadingDialog();
                        refreshLayout.finishRefresh();
                        if (result.isSuccessful()) {
                            // A missing list from the server is treated as empty, so the code
                            // below never sees null.
                            List<FocusMultiBean> unFinishList = result.getData().getUnFinishList() == null ? new ArrayList<>() : result.getData().getUnFinishList();
                            List<FocusMultiBean> finishList = result.getData().getFinishList() == null ? new ArrayList<>() : result.getData().getFinishList();
                            // 未完成列表
                            unFinishList = focusServiceProvider.checkAndSetTimingLockConfig(getContext(), unFinishList);
                            // 已完成列表
                            finishList = focusServiceProvider.checkAndSetTimingLockConfig(getContext(), finishList);
                            List<FocusMultiBean> focusMultiBeanList = new ArrayList<>();
                            focusMultiBeanList.addAll(unFinishList);
                            focusMultiBeanList.addAll(finishList);
                            // Both lists are combined so the provider can drop local lock settings
                            // for entries that are no longer in either list.
                            focusServiceProvider.removeUnusedTimingLockConfig(getContext(), focusMultiBeanList);

                            // The empty view is hidden first and shown again below only if both
                            // lists are empty, so it reflects this response and not an earlier
                            // one.
                            findViewById(R.id.tv_no_data).setVisibility(View.GONE);
                            mUnfinishedAdapter.setNewData(unFinishList);
                            // The finished-section header shows only when at least one finished
                            // entry exists.
                            findViewById(R.id.tv_focus_section).setVisibility(finishList.size() > 0 ? View.VISIBLE : View.GONE);
                            mFinishedAdapter.setNewData(finishList);

                            if (unFinishList.size() == 0 && finishList.size() == 0) {
                                findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                            }

                            // Runs after the adapters are updated so the lock state is checked
                            // against the newly loaded configs.
                            focusServiceProvider.checkTimingLock(getContext());
                        } else {
                            // On a failed response the empty view appears only if both adapters
                            // have null data; an empty list does not count.
                            if (mUnfinishedAdapter.getData() == null && mFinishedAdapter.getData() == null) {
                                findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    // 拖动，入参拖动后的位置
    private void sortFocusUnfinishList(int pos) {
        List<Long> longs = new ArrayList<>();
        for (FocusMultiBean focusBean : mUnfinishedAdapter.getData()) {
            longs.add(focusBean.getId());
        }
        showLoadingDialog();
        HttpUtils.createRetrofit(getContext(), FoucesAPIService.API.class).sortFocusUnfinishList(new FocusMultiUnfinishSortReq(longs))
                .subscribe(new BaseSubscriber<BaseResult>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        ToastUtils.show(ex.getMessage());
                        List<FocusMultiBean> unFinishList = mUnfinishedAdapter.getData();
                        // 恢复拖动前的顺序
                        unFinishList.add(dragStartPostion, unFinishList.remove(pos));
                        mUnfinishedAdapter.setNewData(unFinishList);
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // 刷新widget
                            AppWidgetUtils.refreshAppWidgetFouces();
                        } else {
                            ToastUtils.show(result.getMsg());
                            List<FocusMultiBean> unFinishList = mUnfinishedAdapter.getData();
                            // 恢复拖动前的顺序
                            unFinishList.add(dragStartPostion, unFinishList.remove(pos));
                            mUnfinishedAdapter.setNewData(unFinishList);
                        }
                    }
                });
    }

    // 添加专注
    private void addFocus(FocusMultiReq bean) {
        // The server message is shown and the lists reloaded whether or not the response reports
        // success; only a transport error skips the reload.
        showLoadingDialog();
        HttpUtils.createRetrofit(getContext(), FoucesAPIService.API.class).addMultiFocus(bean)
                .subscribe(new BaseSubscriber<BaseResult<FocusMultiBean>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        ToastUtils.show(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<FocusMultiBean> result) {
                        hideLoadingDialog();
                        ToastUtils.show(result.getMsg());
                        getData();
                    }
                });
    }

    // 专注删除
    private void delFocus(FocusMultiDelReq bean) {
        // Lists are reloaded only when the server reports success; otherwise only its message is
        // shown.
        showLoadingDialog();
        HttpUtils.createRetrofit(getContext(), FoucesAPIService.API.class).delMultiFocus(bean)
                .subscribe(new BaseSubscriber<BaseResult>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        ToastUtils.show(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        ToastUtils.show(result.getMsg());
                        if (result.isSuccessful())
                            getData();
                    }
                });
    }

    // 专注完成
    private void updFocusStatus(FocusMultiStatusReq bean) {
        // As with delete, the lists are reloaded only when the server reports success.
        showLoadingDialog();
        HttpUtils.createRetrofit(getContext(), FoucesAPIService.API.class).updMultiFocusStatus(bean)
                .subscribe(new BaseSubscriber<BaseResult<FocusMultiBean>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        ToastUtils.show(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<FocusMultiBean> result) {
                        hideLoadingDialog();
                        ToastUtils.show(result.getMsg());
                        if (result.isSuccessful())
                            getData();
                    }
                });
    }

    // 添加定时锁
    private void addTimingLock(Long id, String sH, String sM, String eH, String em, String weekRule, boolean acrossed, FocusMultiBean bean) {
        // A timing lock is saved as focus type 4 with a repeat config that is opened on save. The
        // "00" seconds suffix matches the form used for the conflict check in showLockDialog.
        FocusMultiReq focusMultiReq = new FocusMultiReq();
        focusMultiReq.setFocusType(4);
        focusMultiReq.setTitle(getString(R.string.focus_multipleFocus_lock_data3));
        FocusMultiBean.RepeatConfigDTO repeatConfigDTO = new FocusMultiBean.RepeatConfigDTO();
        repeatConfigDTO.setWeekRule(weekRule);
        repeatConfigDTO.setStartTime(sH + sM + "00");
        repeatConfigDTO.setEndTime(eH + em + "00");
        repeatConfigDTO.setOpened(true);
        repeatConfigDTO.setLockType("timing");
        repeatConfigDTO.setAcrossed(acrossed);
        focusMultiReq.setRepeatConfig(repeatConfigDTO);

        // For an existing lock, the bean's config and the local lock change only after the
        // server accepts the edit.
        if (id != null) {
            focusMultiReq.setId(id);
            showLoadingDialog();
            HttpUtils.createRetrofit(getContext(), FoucesAPIService.API.class).updMultiFocus(focusMultiReq)
                    .subscribe(new BaseSubscriber<BaseResult<FocusMultiBean>>() {

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable ex) {
                            hideLoadingDialog();
                            ToastUtils.show(ex.message);
                        }

                        @Override
                        public void onNext(BaseResult<FocusMultiBean> result) {
                            hideLoadingDialog();
                            if (result.isSuccessful()) {
                                // Only an accepted update changes the bean's config and applies
                                // the lock locally through the provider.
                                bean.setRepeatConfig(repeatConfigDTO);
                                focusServiceProvider.editTimingLock(getContext(), bean, true);
                            }
                            // The lists are reloaded even when the server rejects the update.
                            getData();
                        }
                    });
        } else {
            // A new lock goes through addFocus; no local editTimingLock call is made here, and the
            // lists are reloaded when addFocus's request returns.
            addFocus(focusMultiReq);
        }
    }

    // 编辑专注
    private void editFocus(FocusMultiReq data) {
        // A plain edit sends false and null, so the switch-undo branch in the error handler does
        // not apply.
        this.editFocus(data, false, null);
    }

    private void editFocus(FocusMultiReq data, boolean isSwitchLock, FocusMultiBean bean) {
        showLoadingDialog();
        HttpUtils.createRetrofit(getContext(), FoucesAPIService.API.class).updMultiFocus(data)
                .subscribe(new BaseSubscriber<BaseResult<FocusMultiBean>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        hideLoadingDialog();
                        ToastUtils.show(ex.message);
                        // When the edit was a lock-switch change for a known bean, a failure flips
                        // its opened flag back and redraws both lists so the switch matches the
                        // server state.
                        if (isSwitchLock && bean != null) {
                            FocusMultiBean.RepeatConfigDTO repeatConfigDTO = bean.getRepeatConfig();
                            if (repeatConfigDTO != null) {
                                repeatConfigDTO.setOpened(!repeatConfigDTO.getOpened());
                            }
                            mUnfinishedAdapter.notifyDataSetChanged();
                            mFinishedAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onNext(BaseResult<FocusMultiBean> result) {
                        hideLoadingDialog();
                        // The lists are reloaded on any response, successful or not, so the screen
                        // shows what the server holds.
                        getData();
                    }
                });
    }

}
