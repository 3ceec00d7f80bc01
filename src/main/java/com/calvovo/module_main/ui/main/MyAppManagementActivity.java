/*
 * Lets the user manage their applets: reorder them, move them between a subscribed grid and an
 * unsubscribed list, and save the subscribed order to the server. setUpViews sets up a four-column
 * grid for subscribed applets and a linear list of unsubscribed applets grouped by applet type.
 * setUpDatas then loads the applets, attaches drag support to the grid and creates the preview
 * dialog. Loaded rows are split into myAppData (subscribed) and moreData (groups), and
 * myAppShowData is the list the grid actually shows, either all of myAppData or a collapsed slice
 * plus an extra entry of type 2. On back, isChange compares myAppData with the snapshot in
 * cacheBeans; if they differ, onSave posts the id order and refresh events before finishing.
 */
package com.calvovo.module_main.ui.main;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.PreviewProgramBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.tracker.UserActionType;
import com.calvovo.lib_qccommon.utils.OnRecyclerItemClickListener;
import com.calvovo.lib_qccommon.widget.MyClassifyTouchCallBack;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.library.widght.FullVerticalRecyclerView;
import com.calvovo.module_main.R;
import com.calvovo.module_main.bean.AppManagementBean;
import com.calvovo.module_main.bean.AppManagermentItemBean;
import com.calvovo.module_main.net.MainAPIService;
import com.calvovo.module_main.ui.ViewModifyMoveHelper;
import com.calvovo.module_main.ui.adapter.AppManagementAdapter;
import com.calvovo.module_main.ui.adapter.AppManagementMoreAdapter;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IProgramInfoBean;
import com.calvovo.ui.dialog.listener.IDoubleDataListener;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * function:应用管理
 */
@Route(path = "/main/management_app")
public class MyAppManagementActivity extends BaseTitleActivity implements MyClassifyTouchCallBack.OnItemTouchListener, AppManagementAdapter.AppManagementAdapterListener {

    private FullVerticalRecyclerView mQcRvMyApp;
    private FullVerticalRecyclerView mQcRvMoreApp;
    /**
     * Bound to myAppShowData, not myAppData, so any change to myAppData reaches the screen only
     * after showAllData, showLitterData or onLoadDataSuccess rebuilds myAppShowData.
     */
    private AppManagementAdapter mMyAppAdapter;
    private AppManagementMoreAdapter mMoreAppAdapter;
    /**
     * Snapshot of the subscribed applets in subscribedSort order, taken after loading; isChange
     * compares myAppData against it position by position.
     */
    private List<AppManagementBean> cacheBeans = new ArrayList<>();
    /**
     * Tracker name looked up from an applet id, mapped to the opposite of that applet's subscribed
     * state at load time; onSave prunes it and sends what is left as appletSwitchs.
     */
    private Map<String, Boolean> trackerMaps = new HashMap<>();
    /**
     * Shallow ArrayList copy of the loaded rows after empty-path rows are dropped; it holds the
     * same bean objects that onAdd and onDelete change, so at save time their isSubscribed shows
     * the current state.
     */
    private ArrayList<AppManagementBean> trackerBeginData;
    /**
     * Looked up through ARouter in setUpDatas and may stay null, so every use checks it first.
     */
    private TrackerProvider trackerProvider;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Holder picked up by the last long press; onFingerUp restores its background and icon.
     */
    private RecyclerView.ViewHolder mCurrentViewHolder;
    /**
     * Label above the unsubscribed list, hidden when no unsubscribed applets remain.
     */
    private TextView mQcTvMore;
    private View mFooterView;
    /**
     * One group per applet type among the unsubscribed applets, in the order each type first
     * appears.
     */
    private List<AppManagermentItemBean> moreData = new ArrayList<>();
    private List<AppManagementBean> myAppData = new ArrayList<>();
    private List<AppManagementBean> myAppShowData = new ArrayList<>();
    private ViewModifyMoveHelper mViewModifyMoveHelper;
    /**
     * Optional applet id from the intent extras; after loading it is passed to the more adapter
     * through setClickAppId.
     */
    private String appletId;
    /**
     * Number of loaded rows that have a non-empty path; when myAppData reaches this size, every
     * applet is subscribed and the grid is shown expanded.
     */
    private int appCount = 0;

    @Override
    protected void setUpViews() {
        // Posted to the UI handler, so the status bar mode is applied on a later message, after
        // setUpViews returns.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });

        title.setBackgroundColor(Color.WHITE);
        mTitle.setText(getResources().getString(R.string.importantDaySidebar_notificationSetting_management));
        mTitle.setTextColor(getResources().getColor(R.color.qc_common_text_black));
        back.setImageResource(R.drawable.nav_icon_back_black_nor);
        mQcRvMyApp = findViewById(R.id.qc_rv_my_app);
        mQcRvMoreApp = findViewById(R.id.qc_rv_more_app);
        mMyAppAdapter = new AppManagementAdapter(myAppShowData, true);
        // Expand and collapse requests from the grid. A long touch also expands it, so every
        // subscribed applet is in myAppShowData while dragging.
        mMyAppAdapter.setIShowHideDataListener(new AppManagementAdapter.IShowHideDataListener() {
            @Override
            public void showAllData() {
                MyAppManagementActivity.this.showAllData();
            }

            @Override
            public void hideAllData() {
                showLitterData();
            }

            @Override
            public void onLongTouchDown() {
                showAllData();
            }
        });
        mMyAppAdapter.setAppManagementAdapterListener(this);
        mMoreAppAdapter = new AppManagementMoreAdapter();
        mMoreAppAdapter.setAppManagementAdapterListener(this);
        // Four columns. With the collapsed rule in showLitterData (seven applets plus one entry),
        // the collapsed grid fills exactly two rows of four.
        mQcRvMyApp.setLayoutManager(new StaggeredGridLayoutManager(4, LinearLayoutManager.VERTICAL));
        mQcRvMoreApp.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mQcRvMyApp.setAdapter(mMyAppAdapter);
        mMoreAppAdapter.bindToRecyclerView(mQcRvMoreApp);
        mQcTvMore = findViewById(R.id.qc_tv_more);
        mFooterView = new View(this);
        // Blank 40dp footer, converted to pixels, added at the bottom of the unsubscribed list.
        mFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpPxConvertUtil.dip2px(this, 40f)));
        mMoreAppAdapter.addFooterView(mFooterView);
        mViewModifyMoveHelper = new ViewModifyMoveHelper(this);
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("appletId")) {
                // Only read when the extra is present; the value is kept as a string and handed to
                // the more adapter once data has loaded.
                appletId = getIntent().getExtras().getString("appletId");
                if (!TextUtils.isEmpty(appletId) && RegularUtil.isNumeric(appletId)) {
                    AppManagementBean bean = new AppManagementBean();
                    bean.setAppletType("IMPORTANT");
                    bean.setAppletId(Integer.parseInt(appletId));
                    bean.setDefaulted(false);
                }
            }
        }
    }

    /**
     * Expanded view: copies all of myAppData. If there are more than eight, a bean of type 2 is
     * appended after the applets. Example: 10 subscribed applets give 11 shown entries; 8 give 8
     * with no extra entry.
     */
    private void showAllData() {
        myAppShowData.clear();
        myAppShowData.addAll(myAppData);
        if (myAppData.size() > 8) {
            AppManagementBean bean = new AppManagementBean();
            bean.setType(2);
            myAppShowData.add(bean);
        }
        mMyAppAdapter.notifyDataSetChanged();
    }

    /**
     * Collapsed view: with more than eight subscribed, it shows indices 0 to 6 (the subList end is
     * exclusive) plus the type 2 entry, so eight cells. With eight or fewer it shows all of them
     * and no extra entry. Example: 9 subscribed shows 7 applets and the entry, leaving 2 out.
     */
    private void showLitterData() {
        myAppShowData.clear();
        if (myAppData.size() > 8) {
            myAppShowData.addAll(myAppData.subList(0, 7));
            AppManagementBean bean = new AppManagementBean();
            bean.setType(2);
            myAppShowData.add(bean);
        } else {
            myAppShowData.addAll(myAppData);
        }
        mMyAppAdapter.notifyDataSetChanged();
    }


    @Override
    protected void setUpDatas() {
        // The provider is looked up once and reused on later calls.
        if (trackerProvider == null) {
            trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        }
        if (trackerProvider != null) {
            Map<String, Object> map = new HashMap<>();
            // Main page index 0 and any other index select different sourceName and fromPath
            // values for the page-view event; toPath is the same in both.
            if (UserInfoPref.getInstance().getMainPageIndex() == 0) {
                map.put("sourceName", "my_apps");
                map.put("fromPath", "my_apps_tab/view_my_apps_tab");
                map.put("toPath", "my_apps_tab/view_apps_manage");
            } else {
                map.put("sourceName", "personal_center_management");
                map.put("fromPath", "my_tab/view_my_tab");
                map.put("toPath", "my_apps_tab/view_apps_manage");
            }
            trackerProvider.updateTracherViewPageEvent("view_apps_manage", map, "my_apps_tab/view_apps_manage");
        }
        // loadData is asynchronous, so the touch helper and the dialog below are set up before the
        // rows arrive.
        loadData();
        MyClassifyTouchCallBack touchCallBack = new MyClassifyTouchCallBack(this);
        mItemTouchHelper = new ItemTouchHelper(touchCallBack);
        touchCallBack.setSort(false);
        // Drag is attached only to the subscribed grid. Drags start by hand from the long-press
        // listener in setListenner.
        mItemTouchHelper.attachToRecyclerView(mQcRvMyApp);
        initDialog();
    }

    /**
     * Linear search of moreData for the group with the given applet type. It returns the first
     * match, or null, which tells loadData to create a new group.
     */
    private AppManagermentItemBean hasContainsType(String type) {
        Iterator<AppManagermentItemBean> iterator = moreData.iterator();
        while (iterator.hasNext()) {
            AppManagermentItemBean tempBean = iterator.next();
            if (tempBean.getType().equals(type)) {
                return tempBean;
            }
        }
        return null;
    }

    /**
     * Sorts in place by ascending sort value. Collections.sort is stable, so applets with equal
     * values keep their loaded order. Used for each group in the unsubscribed list.
     */
    public void sort(List<AppManagementBean> dataList) {
        Collections.sort(dataList, new Comparator<AppManagementBean>() {
            @Override
            public int compare(AppManagementBean o1, AppManagementBean o2) {
                if (o1.getSort() == o2.getSort()) {
                    return 0;
                } else if (o1.getSort() < o2.getSort()) {
                    return -1;
                }
                return 1;
            }
        });
    }


    /**
     * Same as sort but keyed on subscribedSort; used to order the subscribed grid before it is
     * snapshotted.
     */
    public void sorttop(List<AppManagementBean> dataList) {
        Collections.sort(dataList, new Comparator<AppManagementBean>() {
            @Override
            public int compare(AppManagementBean o1, AppManagementBean o2) {
                if (o1.getSubscribedSort() == o2.getSubscribedSort()) {
                    return 0;
                } else if (o1.getSubscribedSort() < o2.getSubscribedSort()) {
                    return -1;
                }
                return 1;
            }
        });
    }


    @Override
    protected int generateLayout() {
        return R.layout.activity_my_app_management;
    }

    /**
     * 加载应用列表
     */
    private void loadData() {
        // The loading dialog is hidden in both onError and onNext.
        showLoadingDialog();
        // The derived lists and the tracker map are emptied so they are rebuilt only from this
        // response.
        moreData.clear();
        myAppData.clear();
        myAppShowData.clear();
        trackerMaps.clear();
        Map<String, Object> maps = new HashMap<>();
        maps.put("dataVersion", "SGX_V19");
        HttpUtils.createRetrofit(context, MainAPIService.API.class)
                .queryAppletWithState(GsonUtils.createJsonRequestBody(maps)).subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<AppManagementBean>>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
            }

            @Override
            public void onNext(BaseResult<CommonBeanWarpper<List<AppManagementBean>>> result) {
                hideLoadingDialog();
                // A failed result shows the server message. A successful result with null data,
                // null rows or no rows leaves the lists empty and skips onLoadDataSuccess.
                if (result.isSuccessful()) {
                    if (result.getData() != null && result.getData().getRows() != null) {
                        List<AppManagementBean> list = result.getData().getRows();
                        if (list != null && !list.isEmpty()) {
                            // Rows with an empty path are removed before anything is counted, so
                            // appCount, the tracker copy and both lists only see applets that have
                            // a path.
                            Iterator<AppManagementBean> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                AppManagementBean appletBean = iterator.next();
                                if (appletBean != null) {
                                    if (TextUtils.isEmpty(appletBean.getPath())) {
                                        iterator.remove();
                                    }
                                }
                            }
                            appCount = list.size();
                            // list is the same object as getRows, so this copy already lacks the
                            // removed empty-path rows.
                            trackerBeginData = (ArrayList<AppManagementBean>) ((ArrayList<AppManagementBean>) result.getData().getRows()).clone();
                            for (int x = 0; x < list.size(); x++) {
                                AppManagementBean tempBean = list.get(x);
                                //通过appid查找主动埋点的类型名称
                                if (!TextUtils.isEmpty(UserActionType.getTrackerNameByAppId(tempBean.getAppletId() + ""))) {
                                    // The value is the opposite of the state at load: an applet
                                    // subscribed at load maps to false, one not subscribed maps to
                                    // true.
                                    trackerMaps.put(UserActionType.getTrackerNameByAppId(tempBean.getAppletId() + ""), !tempBean.isSubscribed());
                                }
                                //已订阅的放入我的应用，其余按类型归入更多应用
                                if (tempBean.isSubscribed()) {
                                    myAppData.add(tempBean);
                                } else {
                                    // Unsubscribed applets join the group for their type. Each
                                    // added bean overwrites the group's sort, so a group ends with
                                    // the sort of the last bean of that type in load order.
                                    AppManagermentItemBean itemBean = hasContainsType(tempBean.getAppletType());
                                    if (itemBean == null) {
                                        itemBean = new AppManagermentItemBean();
                                        itemBean.setType(tempBean.getAppletType());
                                        itemBean.setTitle(tempBean.getAppletTypeName());
                                        moreData.add(itemBean);
                                    }
                                    itemBean.getDataList().add(tempBean);
                                    itemBean.setSort(tempBean.getSort());
                                }
                            }
                            // The label is hidden only when every remaining row is subscribed.
                            if (myAppData.size() == list.size()) {
                                mQcTvMore.setVisibility(View.GONE);
                            } else {
                                mQcTvMore.setVisibility(View.VISIBLE);
                            }
                            onLoadDataSuccess();
                        }
                    }
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });
    }

    /**
     * Orders the subscribed applets and snapshots them into cacheBeans. If all rows are
     * subscribed, the grid is shown expanded and the unsubscribed adapter gets no groups.
     * Otherwise the grid uses the collapsed rule from showLitterData, and each group is sorted by
     * sort before the groups go to the more adapter.
     */
    private void onLoadDataSuccess() {
        sorttop(myAppData);
        cacheBeans.addAll(myAppData);
        if (myAppData.size() == appCount) {
            mMyAppAdapter.setShowAllData(true);
            showAllData();
        } else {
            if (myAppData.size() > 8) {
                myAppShowData.addAll(myAppData.subList(0, 7));
                AppManagementBean bean = new AppManagementBean();
                bean.setType(2);
                myAppShowData.add(bean);
            } else {
                myAppShowData.addAll(myAppData);
            }
            for (int x = 0; x < moreData.size(); x++) {
                AppManagermentItemBean tempBean = moreData.get(x);
                sort(tempBean.getDataList());
            }
            mMyAppAdapter.notifyDataSetChanged();
            // The groups added here are the ones onAdd and onDelete later change through
            // removeChildData and addChildData.
            mMoreAppAdapter.addData(moreData);
            if (!TextUtils.isEmpty(appletId)) {
                mMoreAppAdapter.setClickAppId(appletId);
            }
        }
    }

    @Override
    protected void setListenner() {
        // Only an item whose view tag reads "1" can be dragged. Starting a drag hides the
        // qc_img_op view and swaps the background; onFingerUp undoes both.
        mQcRvMyApp.addOnItemTouchListener(new OnRecyclerItemClickListener(mQcRvMyApp) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                if ("1".equals(vh.itemView.getTag().toString())) {
                    vh.itemView.findViewById(R.id.qc_img_op).setVisibility(View.GONE);
                    vh.itemView.setBackgroundResource(R.drawable.shape_my_application_bg);
                    mCurrentViewHolder = vh;
                    mItemTouchHelper.startDrag(vh);
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }


        });
        // Same logic as onBackPressed: save only when the subscribed order or set changed,
        // otherwise just finish.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChange()) {
                    onSave();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Reports a change when the counts differ or any position holds a different applet id.
     * Example: cached ids [3,5,7] against current [5,3,7] differ at index 0, so the result is
     * true.
     */
    private boolean isChange() {
        boolean hasChange = false;
        //如果顺序改变设置改变标志
        if (cacheBeans.size() != myAppData.size()) {
            hasChange = true;
        } else {
            for (int x = 0; x < cacheBeans.size(); x++) {
                AppManagementBean tempbean1 = cacheBeans.get(x);
                AppManagementBean tempbean2 = myAppData.get(x);
                if (tempbean1.getAppletId() != tempbean2.getAppletId()) {
                    hasChange = true;
                    break;
                }
            }
        }
        return hasChange;
    }


    private void onSave() {
        showLoadingDialog();
        Map<String, Object> maps = new HashMap<>();
        maps.put("dataVersion", "SGX_V19");
        maps.put("position", "MANAGE");
        List<Integer> positions = new ArrayList<>();
        // Keeps only applets whose subscription flipped. Example: applet A was unsubscribed at
        // load, so its entry is true; if the user added it, isSubscribed is now true and equals
        // the entry, so it stays; if untouched, false differs from true and it is removed.
        for (int x = 0; x < trackerBeginData.size(); x++) {
            String keyName = UserActionType.getTrackerNameByAppId(trackerBeginData.get(x).getAppletId() + "");
            if (trackerMaps != null && trackerMaps.containsKey(keyName)) {
                if (trackerBeginData.get(x).isSubscribed() != trackerMaps.get(keyName)) {
                    trackerMaps.remove(keyName);
                }
            }
        }
        if (trackerProvider != null) {
            Map<String, Object> setSwitchMaps = new HashMap<>();
            if (UserInfoPref.getInstance().getMainPageIndex() == 0) {
                setSwitchMaps.put("sourceName", "my_apps");
            } else {
                setSwitchMaps.put("sourceName", "personal_center_management");
            }
            // What remains maps each changed applet's tracker name to its new subscribed state.
            setSwitchMaps.put("appletSwitchs", trackerMaps);
            setSwitchMaps.put("switchType", "apps_manage");
            trackerProvider.updateTracherSetSwitchEvent("apps_manage", setSwitchMaps, "my_apps_tab/view_my_apps_tab");
        }
        // The request sends the subscribed applet ids in current grid order under ids, with
        // position MANAGE.
        for (AppManagementBean bean : myAppData) {
            positions.add(bean.getAppletId());
        }
        maps.put("ids", positions);
        HttpUtils.createRetrofit(context, MainAPIService.API.baseUrl, MainAPIService.API.class)
                .subscribe(GsonUtils.createJsonRequestBody(maps)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.show(getResources().getString(R.string.main_save_fail));
                finish();
            }

            @Override
            public void onNext(BaseResult result) {
                // On success, refresh keys are posted as plain strings on the default EventBus for
                // other screens. Both branches finish the activity.
                if (result.isSuccessful()) {
                    hideLoadingDialog();
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_FAST_APP_LIST");
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_HOME_MIN_ICON");
                    EventBus.getDefault().post("EVENT_KEY_QUILK_APPLICATION_REFRESH");
                    //刷新todo首页
                    EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");
                    EventBus.getDefault().post("refresh_month_schedule");
                    finish();
                } else {
                    ToastUtils.show(result.getMsg());
                    finish();
                }

            }
        });
    }

    /**
     * Called repeatedly while dragging in the grid. Dropping onto an item of type 2 moves nothing
     * but still returns true. Otherwise the applet moves one swap at a time, so the items in
     * between shift by one: moving 1 to 4 swaps (1,2), (2,3), (3,4). Only myAppData is reordered
     * here; onFingerUp rebuilds myAppShowData from it.
     */
    @Override
    public boolean onMove(int srcPosition, int targetPosition) {
        if (mMyAppAdapter.getData().get(targetPosition).getItemType() == 2) {
            return true;
        }
        if (srcPosition < targetPosition) {
            for (int i = srcPosition; i < targetPosition; i++) {
                Collections.swap(myAppData, i, i + 1);
            }
        } else {
            for (int i = srcPosition; i > targetPosition; i--) {
                Collections.swap(myAppData, i, i - 1);
            }
        }
        mMyAppAdapter.notifyItemMoved(srcPosition, targetPosition);
        return true;
    }

    /**
     * Ends a drag: restores the dragged view, then rebuilds the shown list in its current expanded
     * or collapsed mode so it matches the reordered myAppData.
     */
    @Override
    public void onFingerUp() {
        if (null != mCurrentViewHolder) {
            View img = mCurrentViewHolder.itemView.findViewById(R.id.qc_img_op);
            mCurrentViewHolder.itemView.setBackground(null);
            img.setVisibility(View.VISIBLE);
        }
        if (mMyAppAdapter.isShowAllData()) {
            showAllData();
        } else {
            showLitterData();
        }
    }

    /**
     * Marks the bean subscribed and appends it to the end of myAppData. The grid is expanded if it
     * already was, or if this add makes every loaded applet subscribed; otherwise it stays
     * collapsed. The bean is then removed from the more adapter, and the label is hidden once no
     * groups remain. With a holder, the tapped view goes to the move helper along with the grid
     * and its adapter.
     */
    @Override
    public void onAdd(AppManagementBean bean, RecyclerView.ViewHolder viewHolder) {
        bean.setSubscribed(true);
        bean.setInvisible(true);
        myAppData.add(bean);
        if (mMyAppAdapter.isShowAllData() || myAppData.size() == appCount) {
            mMyAppAdapter.setShowAllData(true);
            showAllData();
        } else {
            showLitterData();
        }
        mMoreAppAdapter.removeChildData(bean);
        if (mMoreAppAdapter.getData().size() == 0) {
            mQcTvMore.setVisibility(View.GONE);
        }
        if (viewHolder != null) {
            mViewModifyMoveHelper.moveAdd(viewHolder.itemView, mQcRvMyApp, bean, mMyAppAdapter);
        }
    }

    /**
     * Reverse of onAdd. List.remove(Object) drops the first equal bean from myAppData, the grid
     * keeps its current mode, and the label is always shown again because at least one
     * unsubscribed applet now exists.
     */
    @Override
    public void onDelete(AppManagementBean bean, RecyclerView.ViewHolder viewHolder) {
        bean.setSubscribed(false);
        bean.setInvisible(true);
        myAppData.remove(bean);
        if (mMyAppAdapter.isShowAllData()) {
            showAllData();
        } else {
            showLitterData();
        }
        mMoreAppAdapter.addChildData(bean);
        mQcTvMore.setVisibility(View.VISIBLE);
        if (viewHolder != null) {
            mViewModifyMoveHelper.moveDelete(viewHolder.itemView, mQcRvMoreApp, bean, mMoreAppAdapter);
        }
    }

    /**
     * Created in initDialog; onClick fills it with preview data and shows it.
     */
    IDialogObjectApi dialog;
    /**
     * Holder from the latest preview request, handed to onAdd or onDelete when the dialog is
     * confirmed.
     */
    private RecyclerView.ViewHolder mCacheViewHolder;

    /**
     * Subtype 0 routes the confirm to onDelete; subtype 1 routes it to onAdd and then dismisses
     * the dialog. Any other subtype, such as the 2 set for defaulted applets, does nothing. The
     * bean comes back as the dialog data set in onClick.
     */
    private void initDialog() {
        dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_INFO);
        dialog.onSetListener(new IDoubleDataListener<IProgramInfoBean, TextView>() {

            @Override
            public void onConfirmClick(IProgramInfoBean iProgramInfoBean) {

            }

            @Override
            public void onConfirmClick(IProgramInfoBean iProgramInfoBean, TextView tvConfirm) {
                AppManagementBean bean = (AppManagementBean) iProgramInfoBean.getData();
                if (iProgramInfoBean.getSubtype() == 0) {
                    onDelete(bean, mCacheViewHolder);
                } else if (iProgramInfoBean.getSubtype() == 1) {
                    onAdd(bean, mCacheViewHolder);
                    dialog.onDismiss();
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
    }


    /**
     * Requests a preview for this one applet id and opens the dialog from the rows entry of the
     * response. Defaulted applets get subtype 2; others get 1 when subscribed and 0 when not. An
     * empty or missing rows list opens nothing, and a request error is only printed.
     */
    @Override
    public void onClick(AppManagementBean bean, RecyclerView.ViewHolder viewHolder) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("dataVersion", "SGX_V19");
        List<String> ids = new ArrayList<>();
        ids.add(bean.getAppletId() + "");
        maps.put("ids", ids);
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .previewProgram(GsonUtils.createJsonRequestBody(maps)).subscribe(new BaseSubscriber<BaseResult<Map<String, List<PreviewProgramBean>>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                e.printStackTrace();
            }


            @Override
            public void onNext(BaseResult<Map<String, List<PreviewProgramBean>>> stringListMap) {
                // Only the first preview row is used.
                if (!stringListMap.isSuccessful() || stringListMap.getData() == null) {
                    ToastUtils.show(stringListMap.getMsg());
                    return;
                }
                List<PreviewProgramBean> previewProgram = stringListMap.getData().get("rows");
                if (previewProgram != null && !previewProgram.isEmpty()) {
                    PreviewProgramBean programBean = previewProgram.get(0);
                    // The holder is cached only when a dialog is about to open, so a confirm
                    // always acts on the holder of the applet being previewed.
                    mCacheViewHolder = viewHolder;
                    if (bean.isDefaulted()) {
                        IProgramInfoBean pinfoBean = new IProgramInfoBean<>(programBean.getAppletIcon(), programBean.getAppletName(), programBean.getAppletIntroduce(), programBean.getAppletPreviewImgs(), 2);
                        pinfoBean.setData(bean);
                        dialog.onShow(pinfoBean);
                    } else {
                        IProgramInfoBean info = new IProgramInfoBean<>(programBean.getAppletIcon(), programBean.getAppletName(), programBean.getAppletIntroduce(), programBean.getAppletPreviewImgs(), bean.isSubscribed() ? 1 : 0);
                        info.setData(bean);
                        dialog.onShow(info);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called; the activity closes through finish, either at once or after the
        // save request returns.
        if (isChange()) {
            onSave();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The move helper is released before the base class tears down the activity.
        if (mViewModifyMoveHelper != null) {
            mViewModifyMoveHelper.release();
        }
        super.onDestroy();
    }
}
