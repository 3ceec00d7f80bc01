/*
 * Lets the user arrange their quick applets in two lists: a main list that can be reordered by
 * dragging, and an "other" list kept in the main list's footer. loadFastAppList fills both
 * adapters, stores a copy of the main list's order in myList and records tracker flags per app in
 * trackerMap. onAdd, onDelete and onMove change the adapters' data lists directly as the user
 * edits them. On leaving, isChange compares the main list with that copy; if it differs,
 * loadFastAppSave sends both orders, reports the switched apps to the tracker, posts refresh
 * events and finishes.
 */
package com.calvovo.module_main.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.guide.NewUserGuideManager;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.LittleProgramService;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.tracker.UserActionType;
import com.calvovo.lib_qccommon.utils.CustomTabUtil;
import com.calvovo.lib_qccommon.widget.MyClassifyTouchCallBack;
import com.calvovo.lib_qccommon.widget.dialog.ModifyConfirmDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.BaseNoticeDialog;
import com.calvovo.module_main.R;
import com.calvovo.module_main.net.MainAPIService;
import com.calvovo.module_main.ui.adapter.FastApplicationManagerAdapterV2;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/main/fast_app")
public class FastApplicationManagementActivity extends BaseTitleActivity implements MyClassifyTouchCallBack.OnItemTouchListener, FastApplicationManagerAdapterV2.AppManagementAdapterListener {

    private RecyclerView rvApp;
    private RecyclerView rvAppMore;
    private FastApplicationManagerAdapterV2 fastAppManagerAdapter;
    private FastApplicationManagerAdapterV2 fastMoreAppManagerAdapter;
    /**
     * Main list from the server after the empty-path filter, with the type-0 header item added at
     * index 0, and passed to fastAppManagerAdapter.
     */
    private List<MyApplicationItemBean> sortList;
    private List<MyApplicationItemBean> otherSortList;

    /**
     * Clones of the main list taken at load time, header included; isChange compares the adapter's
     * current order against it by appletId.
     */
    private List<MyApplicationItemBean> myList = new ArrayList<>();
    private ItemTouchHelper mItemTouchHelper;
    private ModifyConfirmDialog modifyConfirmDialog;
    private TrackerProvider trackerProvider;
    /**
     * Maps tracker name to the negated state of each loaded app that has a tracker name;
     * loadFastAppSave cuts it down to the switches to report.
     */
    Map<String,Boolean> trackerMap=new HashMap<>();

    @Override
    protected void setUpViews() {
        // Only the main list is found here; rvAppMore and qc_tv_more sit in the footer that
        // setUpDatas inflates.
        rvApp = findViewById(R.id.rv_app);
        mQcImgChangeType = findViewById(R.id.qc_img_change_type);
        mQcImgChangeType.setVisibility(View.VISIBLE);
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_fast_application_management;
    }

    @Override
    protected void setUpDatas() {
        // Registered here and unregistered in onDestroy; reciceCallback handles the posted
        // strings.
        EventBus.getDefault().register(this);
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(FastApplicationManagementActivity.this);
            }
        });
        mTitle.setText(getResources().getString(R.string.application_applicationManagement));
        rvApp.setLayoutManager(new LinearLayoutManager(context));
        fastAppManagerAdapter = new FastApplicationManagerAdapterV2(null,true);
        fastAppManagerAdapter.setAppManagementAdapterListener(this);
        rvApp.setAdapter(fastAppManagerAdapter);
        // The other list is built inside the main adapter's footer, so its RecyclerView and header
        // text only exist after this inflate.
        View foot = LayoutInflater.from(this).inflate(R.layout.fast_managerment_foot, null);
        fastAppManagerAdapter.addFooterView(foot);
        rvAppMore = foot.findViewById(R.id.qc_rv_more_app);
        qc_tv_more = foot.findViewById(R.id.qc_tv_more);
        rvAppMore.setLayoutManager(new LinearLayoutManager(context));

        fastMoreAppManagerAdapter = new FastApplicationManagerAdapterV2(null,false);
        fastMoreAppManagerAdapter.setAppManagementAdapterListener(this);
        rvAppMore.setAdapter(fastMoreAppManagerAdapter);
        // The drag helper is attached to rvApp only, so the other list cannot be reordered by
        // dragging.
        MyClassifyTouchCallBack back = new MyClassifyTouchCallBack(this);
        back.setOnItemTouchListenerV2(new MyClassifyTouchCallBack.OnItemTouchListenerV2() {
            @Override
            public void onFingerUp(RecyclerView.ViewHolder holder) {
                // Shows the op icon again, which the long-click handler hides when a drag starts.
                ImageView imageView = holder.itemView.findViewById(R.id.qc_img_op);
                imageView.setVisibility(View.VISIBLE);
            }
        });
        mItemTouchHelper = new ItemTouchHelper(back);
        mItemTouchHelper.attachToRecyclerView(rvApp);
        // The tracker provider is looked up once through the router; if it is null, all tracking
        // in this screen is skipped.
        if(trackerProvider==null){
            trackerProvider= (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        }
        if(trackerProvider!=null){
            // Main page index 0 reports the apps tab as the source; any other index reports the
            // personal center.
            if(UserInfoPref.getInstance().getMainPageIndex()==0){
                //添加小组件管理页埋点
                Map<String,Object> application_widget_manage=new HashMap<>();
                application_widget_manage.put("sourceName","my_apps_tab");
                application_widget_manage.put("fromPath","my_apps_tab");
                application_widget_manage.put("toPath","my_apps_tab/view_application_widget_manage");
                trackerProvider.updateTracherViewPageEvent("view_application_widget_manage", application_widget_manage,"my_apps_tab/view_application_widget_manage");
            }else {
                Map<String,Object> application_widget_manage=new HashMap<>();
                application_widget_manage.put("sourceName","personal_center_show");
                application_widget_manage.put("fromPath","my_tab");
                application_widget_manage.put("toPath","my_apps_tab/view_application_widget_manage");
                trackerProvider.updateTracherViewPageEvent("view_application_widget_manage", application_widget_manage,"my_apps_tab/view_application_widget_manage");
            }

        }
        loadFastAppList();

        //第一次弹窗
        boolean fastApplicationNotice = UserInfoPref.getInstance().getFastApplicationNotice();
        // The notice keeps showing on each visit until the user taps confirm, since only that
        // click stores the flag; the close icon is hidden.
        if (!fastApplicationNotice) {
            BaseNoticeDialog baseNoticeDialog = new BaseNoticeDialog(context);
            baseNoticeDialog.show();
            baseNoticeDialog.setImageRecouse(R.drawable.gj_dialog_banner_drag)
                    .setUpNoticeTitle(getResources().getString(R.string.matterSidebar_categoriedManagement_sort))
                    .setUpNoticeDetailVisibilty(View.GONE)
                    .setUpConfirmDialogText(getResources().getString(R.string.popup_matterNotification_gotIt))
                    .setCloseIconVisibility(View.GONE)
                    .setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseNoticeDialog.dismiss();
                            UserInfoPref.getInstance().putFastApplicationNotice(true);
                        }
                    });
        }
    }


    @Override
    protected void setListenner() {
        fastAppManagerAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The view holder is null when the row is not laid out, and then nothing happens.
                RecyclerView.ViewHolder viewHolder = rvApp.findViewHolderForAdapterPosition(position);
                if (null != viewHolder) {
                    MyApplicationItemBean item = fastAppManagerAdapter.getData().get(position);
                    // The type-0 header at position 0 cannot be dragged.
                    if (item.getItemType() == 0) {
                        return false;
                    }
                    // Collapses the item's preview and hides its op icon before the drag starts;
                    // onFingerUp shows the icon again.
                    item.expand = false;
                    viewHolder.itemView.findViewById(R.id.ly_preview).setVisibility(View.GONE);
                    ((ImageView) viewHolder.itemView.findViewById(R.id.btn_expand)).setImageResource(R.drawable.gj_fastapp_manage_unfold);
                    viewHolder.itemView.findViewById(R.id.qc_img_op).setVisibility(View.GONE);
                    mItemTouchHelper.startDrag(viewHolder);
                }
                // Returns false even when a drag has started.
                return false;
            }
        });


        // The title bar's back button follows the same save-or-finish rule as onBackPressed.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChange()) {
                    loadFastAppSave();
                } else {
                    finish();
                }
            }
        });


        mQcImgChangeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                   showMoreApplicationShowTypeSelectDialog();
                }
        });
    }

    @Override
    public void onBackPressed() {
        // When the main list's ids and order are unchanged, the screen closes without a network
        // save.
        if (isChange()) {
            loadFastAppSave();
        } else {
            finish();
        }
    }

    private void loadFastAppList() {
        showLoadingDialog();
        // trackerMap is rebuilt from scratch on each load.
        trackerMap.clear();
        Map<String, String> map = new HashMap<>();
        // The same dataVersion value is sent when saving.
        map.put("dataVersion", "SGX_V19");
        HttpUtils.createRetrofit(context, MainAPIService.API.class)
                .fastAppletAll(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<Map<String, List<MyApplicationItemBean>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<Map<String, List<MyApplicationItemBean>>> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            Map<String, List<MyApplicationItemBean>> data = result.getData();
                            if (data != null) {
                                // The response map holds the two lists under the keys "sortList"
                                // and "otherSortList".
                                sortList = data.get("sortList");
                                otherSortList = data.get("otherSortList");
                                //过滤没有路径的小程序
                                if (sortList != null) {
                                    Iterator<MyApplicationItemBean> iter = sortList.iterator();
                                    while (iter.hasNext()) {
                                        MyApplicationItemBean item = iter.next();
                                        if (item != null && TextUtils.isEmpty(item.getPath())) {
                                            iter.remove();
                                        }
                                    }
                                }

                                if (otherSortList != null) {
                                    Iterator<MyApplicationItemBean> iter = otherSortList.iterator();
                                    while (iter.hasNext()) {
                                        MyApplicationItemBean item = iter.next();
                                        if (item != null && TextUtils.isEmpty(item.getPath())) {
                                            iter.remove();
                                        }
                                    }
                                }
                                // Adds an empty type-0 header at index 0; long click, onMove and
                                // the save all skip it. For example, a server list [A,B] becomes
                                // [header,A,B].
                                if (sortList != null) {
                                    MyApplicationItemBean myApplicationItemBean = new MyApplicationItemBean();
                                    myApplicationItemBean.setType(0);
                                    sortList.add(0, myApplicationItemBean);
                                    fastAppManagerAdapter.setNewData(sortList);
                                    // myList is a separate list of clones, so reordering the
                                    // adapter data leaves this baseline as it was loaded.
                                    myList.clear();
                                    for (MyApplicationItemBean myApplicationItemBean1:sortList) {
                                        MyApplicationItemBean item=myApplicationItemBean1.clone();
                                        myList.add(item);
                                        // Only apps with a non-empty tracker name are recorded,
                                        // and the value stored is !isState().
                                        if(!TextUtils.isEmpty(UserActionType.getTrackerNameByAppId(myApplicationItemBean1.getAppletId()+""))){
                                            trackerMap.put(UserActionType.getTrackerNameByAppId(myApplicationItemBean1.getAppletId()+""),!myApplicationItemBean1.isState());
                                        }
                                    }
                                }
                                // Items in the other list start collapsed; its header text is
                                // hidden when that list is null or empty.
                                if (otherSortList != null && otherSortList.size() > 0) {
                                    qc_tv_more.setVisibility(View.VISIBLE);
                                    for (MyApplicationItemBean bean : otherSortList) {
                                        bean.expand = false;
                                        if(!TextUtils.isEmpty(UserActionType.getTrackerNameByAppId(bean.getAppletId()+""))){
                                            trackerMap.put(UserActionType.getTrackerNameByAppId(bean.getAppletId()+""),!bean.isState());
                                        }
                                    }
                                } else {
                                    qc_tv_more.setVisibility(View.GONE);
                                }
                                // Runs even when otherSortList is null.
                                fastMoreAppManagerAdapter.setNewData(otherSortList);

                            }
                        }
                    }
                });
    }


    private void loadFastAppSave() {
        showLoadingDialog();
        List<String> sort = new ArrayList<>();
        List<String> otherSort = new ArrayList<>();
        // Only type-1 items are collected, so the header is left out: [header,A,B] sends the ids
        // of A and B.
        for (int i = 0; i < fastAppManagerAdapter.getData().size(); i++) {
            if(fastAppManagerAdapter.getData().get(i).getItemType()==1){
                sort.add(String.valueOf(fastAppManagerAdapter.getData().get(i).getAppletId()));
            }
        }
        // Every item in the other list is sent, with no type check.
        for (int i = 0; i < fastMoreAppManagerAdapter.getData().size(); i++) {
            otherSort.add(String.valueOf(fastMoreAppManagerAdapter.getData().get(i).getAppletId()));
        }
        //选中的开关
        List<MyApplicationItemBean> select=new ArrayList<>(fastAppManagerAdapter.getData());
        //未选中的开关
        List<MyApplicationItemBean>noSelect=new ArrayList<>(fastMoreAppManagerAdapter.getData());

        //过滤选中的开关
        for (int i = 0; i < select.size(); i++) {
            // After both loops, trackerMap keeps apps now in the main list whose value is true and
            // apps now in the other list whose value is false. For example, an app loaded with
            // state false (value true) stays if it is in the main list and is removed if it is in
            // the other list.
            String trackerName = UserActionType.getTrackerNameByAppId(select.get(i).getAppletId() + "");
            if(trackerMap!=null&&trackerMap.containsKey(trackerName)){
                if(!trackerMap.get(trackerName)){
                    trackerMap.remove(trackerName);
                }
            }
        }
        //过滤未选中的开关
        for (int i = 0; i < noSelect.size(); i++) {
            String trackerName=UserActionType.getTrackerNameByAppId(noSelect.get(i).getAppletId() + "");
            if(trackerMap!=null&&trackerMap.containsKey(trackerName)){
                if(trackerMap.get(trackerName)){
                    trackerMap.remove(trackerName);
                }
            }
        }
        if(trackerProvider!=null){
            //埋点
            Map<String,Object> application_widget_manage_switch=new HashMap<>();
            // Here index 3 reports the personal center and any other index reports the apps tab.
            if(UserInfoPref.getInstance().getMainPageIndex()==3){
                application_widget_manage_switch.put("sourceName","personal_center_show");
            }else {
                application_widget_manage_switch.put("sourceName","my_apps_tab");
            }

            // The trimmed trackerMap is sent as the switch list.
            application_widget_manage_switch.put("appletSwitchs",trackerMap);
            application_widget_manage_switch.put("switchType","application_widget_manage");
            trackerProvider.updateTracherSetSwitchEvent("application_widget_manage",  application_widget_manage_switch,"my_apps_tab/view_application_widget_manage");
        }


        Map<String, Object> map = new HashMap<>();
        map.put("dataVersion", "SGX_V19");
        map.put("otherSortList", otherSort);
        map.put("sortList", sort);
        // The save goes to a local HTTP server on the port given by
        // CXXOperateHelper.getHttpPort(), not to the default base used by the load.
        HttpUtils.createRetrofit(context, "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), MainAPIService.API.class)
                .appletSortAndSubscribe(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                        // The screen closes on a network error too, and the edits are not kept.
                        finish();
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // On success the new lists are stored for the user guide, four refresh
                            // events are posted, LittleProgramService is updated and the screen
                            // finishes.
                            NewUserGuideManager.saveApplets(fastAppManagerAdapter.getData(),fastMoreAppManagerAdapter.getData());
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_HOME_MIN_ICON");
                            EventBus.getDefault().post("EVENT_KEY_QUILK_APPLICATION_REFRESH");
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_MYDAY");
                            EventBus.getDefault().post("EVENT_KEY_FRESH_USER_MESSAGE");
                            LittleProgramService.getInstance(context).update();//刷新我的小程序
                            finish();
                        } else {
                            // On a failed result the screen finishes first and then shows the
                            // failure toast.
                            finish();
                            ToastUtils.show(getResources().getString(R.string.main_save_fail));
                        }
                    }
                });
    }

    /**
     * Returns true when the main list's size differs from the snapshot or any position holds a
     * different appletId. For example, [h,A,B] becoming [h,B,A] is a change. Moving items between
     * the two lists changes the size, so it counts as a change.
     */
    private boolean isChange() {
        if (myList.size() != fastAppManagerAdapter.getData().size()) {
            return true;
        }
        for (int i = 0; i < myList.size(); i++) {
            if (myList.get(i).getAppletId() != fastAppManagerAdapter.getData().get(i).getAppletId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onMove(int srcPosition, int targetPosition) {
        // A target equal to the data size is the footer position; a target of 0 is the header.
        // Both are refused, so the header stays first.
        if (targetPosition == fastAppManagerAdapter.getData().size()) {
            return false;
        }
        if (targetPosition == 0) {
            return false;
        }
        //更新DataList
        if (srcPosition < targetPosition) {
            for (int i = srcPosition; i < targetPosition; i++) {
                Collections.swap(fastAppManagerAdapter.getData(), i, i + 1);
            }
        } else {
            for (int i = srcPosition; i > targetPosition; i--) {
                Collections.swap(fastAppManagerAdapter.getData(), i, i - 1);
            }
        }
        fastAppManagerAdapter.notifyItemMoved(srcPosition, targetPosition);
        return true;
    }

    /**
     * Left empty; the op icon is shown again by the OnItemTouchListenerV2 set in setUpDatas.
     */
    @Override
    public void onFingerUp() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 1 reloads the lists.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            //刷新
            loadFastAppList();
        }
    }

    @Subscribe
    public void reciceCallback(String event) {
        // Other event strings are ignored.
        if ("EVENT_KEY_REFRESH_FAST_APP_LIST".equals(event)) {
            //刷新
            loadFastAppList();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The dialog exists only if showMoreApplicationShowTypeSelectDialog has run.
        if(mMoreApplicationShowTypeSelectDialog!=null){
            mMoreApplicationShowTypeSelectDialog.release();
        }
    }

    @Override
    public void onAdd(MyApplicationItemBean item) {
        // Moves the item from the other list to the end of the main list, and hides the other
        // list's header once it is empty.
        fastMoreAppManagerAdapter.getData().remove(item);
        fastMoreAppManagerAdapter.notifyDataSetChanged();
        if (fastMoreAppManagerAdapter.getData().size() <= 0) {
            qc_tv_more.setVisibility(View.GONE);
        }
        fastAppManagerAdapter.getData().add(item);
        fastAppManagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDelete(MyApplicationItemBean item) {
        // A size of 2 means the header plus one app, so the last app can never be removed.
        if (fastAppManagerAdapter.getData().size() <= 2) {
            ToastUtils.show(getResources().getString(R.string.main_widget_least_keep1));
            return;
        }
        //已添加到首页Tab的应用不允许删除
        if(CustomTabUtil.isOnHomeTab(String.valueOf(item.getAppletId()))){
            ToastUtils.show(getResources().getString(R.string.application_list_addedToTab));
            return;
        }
        // A removed app goes to the top of the other list, and that list's header is shown again.
        fastAppManagerAdapter.getData().remove(item);
        fastAppManagerAdapter.notifyDataSetChanged();
        fastMoreAppManagerAdapter.addData(0, item);
        qc_tv_more.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(MyApplicationItemBean item) {
    }
    private MoreApplicationShowTypeSelectDialog mMoreApplicationShowTypeSelectDialog;
    private View mQcImgChangeType;
    private View qc_tv_more;


    // 更多应用显示方式选择弹窗
    private void showMoreApplicationShowTypeSelectDialog() {
        // Created once with its listener and reused on later taps.
        if(mMoreApplicationShowTypeSelectDialog == null) {
            mMoreApplicationShowTypeSelectDialog = new MoreApplicationShowTypeSelectDialog(context);
            mMoreApplicationShowTypeSelectDialog.setOnConfirmListener(new MoreApplicationShowTypeSelectDialog.OnConfirmListener() {
                @Override
                public void onConfirm(boolean floatModeSelect, boolean pullModeSelect) {
                    // Both choices are saved and both update events are posted, whichever one
                    // changed.
                    UserInfoPref.getInstance().putIsApplicationShowTypeFloatSelected(floatModeSelect);
                    UserInfoPref.getInstance().putIsApplicationShowTypePullSelected(pullModeSelect);
                    EventBus.getDefault().post("EVENT_KEY_PULL_TYPE_UPDATE");
                    EventBus.getDefault().post("EVENT_KEY_FLOAT_TYPE_UPDATE");
                }
            });
        }
        mMoreApplicationShowTypeSelectDialog.show();
    }
}
