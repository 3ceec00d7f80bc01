/*
 * Shows the user's applets either as a server-ordered list or as a widget layout, depending on a
 * stored show-all preference that is re-applied on every resume. When the list is shown, the
 * stored applet style picks a single-column or a two-column adapter, and getCurAdapter is the
 * shared rule that every click, drag and sort step uses to find the active one. Long-pressing an
 * applet starts a drag; onMove reorders the adapter's data in place and onFingerUp posts the
 * resulting id order to the server. Applet taps are reported to the server before opening, and
 * EventBus strings both trigger reloads here and tell other pages to reload.
 */
package com.calvovo.module_main.ui.main;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.AppletStyle;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LocationUtil;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.utils.OnRecyclerItemClickListener;
import com.calvovo.lib_qccommon.widget.MyClassifyTouchCallBack;
import com.calvovo.lib_qccommon.widget.config.View.HomeWidgetLinearLayout;
import com.calvovo.lib_qccommon.widget.highlight.AlignType;
import com.calvovo.lib_qccommon.widget.highlight.CurrentGuide;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_main.R;
import com.calvovo.module_main.net.MainAPIService;
import com.calvovo.module_main.ui.adapter.MyAllAppAdapter;
import com.calvovo.module_main.ui.adapter.MyAllAppAdapterV2;
import com.calvovo.module_main.widght.AppletMoreDialog;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/*更多应用*/
@Route(path = "/main/more_application")
public class MoreApplicationActivity extends BaseTitleActivity implements MyClassifyTouchCallBack.OnItemTouchListener {

    private HomeWidgetLinearLayout mQcHll;
    private RecyclerView mQcRvApp;
    /**
     * Two-column grid adapter, used for DOUBLE_LIST and as the fallback for any other style in
     * getCurAdapter.
     */
    private MyAllAppAdapter mAdapterV1;
    /**
     * Single-column adapter, used only when the stored style is SINGLE_LIST.
     */
    private MyAllAppAdapterV2 mAdapterV2;
    /**
     * Recreated on every tap of the more button, so the callback always dismisses the latest
     * instance.
     */
    private AppletMoreDialog moreDialog;

    /**
     * Built in setUpViews and started by hand from onLongClick, so drags begin only through that
     * path.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Created lazily on first use and kept for reuse; onDestroy releases it only if it was ever
     * created.
     */
    private MoreApplicationShowTypeSelectDialog mMoreApplicationShowTypeSelectDialog;

    @Override
    protected int generateLayout() {
        return R.layout.activity_more_application;
    }

    @Override
    protected void setUpViews() {
        mQcHll = findViewById(R.id.qc_hll);
        mQcRvApp = findViewById(R.id.qc_rv_app);
        mAdapterV1 = new MyAllAppAdapter();
        mAdapterV2 = new MyAllAppAdapterV2();
        // A style other than the two handled cases leaves the list without a layout manager or
        // adapter until a later load sets one.
        switch (UserInfoPref.getInstance().getAppletStyle()) {
            case SINGLE_LIST:
                mQcRvApp.setLayoutManager(new LinearLayoutManager(context));
                mAdapterV2.bindToRecyclerView(mQcRvApp);
                break;
            case DOUBLE_LIST:
                mQcRvApp.setLayoutManager(new GridLayoutManager(context, 2));
                mAdapterV1.bindToRecyclerView(mQcRvApp);
                break;
        }
        // This activity is the callback's listener, so onMove and onFingerUp receive the drag
        // steps and the release.
        MyClassifyTouchCallBack callBack = new MyClassifyTouchCallBack(this);
        mItemTouchHelper = new ItemTouchHelper(callBack);
        callBack.setSort(false);
        mItemTouchHelper.attachToRecyclerView(mQcRvApp);
    }

    @Override
    protected void setUpDatas() {
        // Registered here and unregistered in onDestroy, so onEvent reacts only while the activity
        // lives.
        EventBus.getDefault().register(this);

        // The guide appears on each visit until it is dismissed once, because only its dismiss
        // listener clears the flag.
        if (UserInfoPref.getInstance().getNeedSGXMoreApplicationGuide()) {

            // Posting with a 100 ms delay runs the guide after the current setup pass instead of
            // inside it.
            mUiHandler.postDelayed(() -> {
                View viewById = findViewById(R.id.qc_tv_change);

                // If the view is absent the guide is skipped and the flag stays set, so it is
                // tried again on the next visit.
                if (viewById == null) {
                    return;
                }
                CurrentGuide guide = new CurrentGuide.Builder()
                        .addOvalHighLightView(viewById)
                        .addBottomImage(R.drawable.common_img_moreapp_guide_01, AlignType.END)
                        .setCancelOutSide(true)
                        .create();
                guide.setOnDismissListener(() -> UserInfoPref.getInstance().putNeedSGXMoreApplicationGuide(false));
                guide.show(context);
            }, 100);

        }
    }


    @Override
    protected void setListenner() {
        findViewById(R.id.qc_tv_tips_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 showMoreApplicationShowTypeSelectDialog();
            }
        });

        findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreApplicationActivity.this.startActivitywithnoBundle(FastApplicationManagementActivity.class);
            }
        });

        findViewById(R.id.iv_btn_more).setOnClickListener(view -> {
            // After a choice in the dialog, the list reloads with whichever adapter the stored
            // style now selects, then the dialog closes.
            moreDialog = new AppletMoreDialog((style) -> {
                refreshData();
                moreDialog.dismiss();
            });
            moreDialog.show(getSupportFragmentManager(), "more_setting");
        });


        findViewById(R.id.qc_tv_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored show-all flag and applies the new value at once; the same flag
                // is read again in onResume and refreshHomeData.
                boolean isShowAllApp = UserInfoPref.getInstance().getHomeViewIsShowAllApp();
                UserInfoPref.getInstance().putHomeViewIsShowAllApp(!isShowAllApp);
                switchView(!isShowAllApp);
            }
        });

        mAdapterV1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object dataBean = adapter.getData().get(position);
                if (dataBean instanceof MyApplicationItemBean) {
                    MyApplicationItemBean itemBean = (MyApplicationItemBean) dataBean;
                    // A negative applet id marks an entry that opens the management route instead
                    // of an applet; such entries are also kept out of dragging and sorting.
                    if (itemBean.getAppletId() < 0) {
                        ARouter.getInstance().build("/main/management_app").navigation();
                    } else {
                        // The click is reported without waiting for its response, so the applet
                        // opens straight away while clickApplet reloads the list later.
                        clickApplet(String.valueOf(itemBean.getAppletId()));
                        JumpUtils.jumpAppById(String.valueOf(itemBean.getAppletId()), "my_apps");
                    }
                }
            }
        });
        // Same handling as the grid adapter, so taps behave alike in both display styles.
        mAdapterV2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Object dataBean = adapter.getData().get(position);
                if (dataBean instanceof MyApplicationItemBean) {
                    MyApplicationItemBean itemBean = (MyApplicationItemBean) dataBean;
                    if (itemBean.getAppletId() < 0) {
                        ARouter.getInstance().build("/main/management_app").navigation();
                    } else {
                        clickApplet(String.valueOf(itemBean.getAppletId()));
                        JumpUtils.jumpAppById(String.valueOf(itemBean.getAppletId()), "my_apps");
                    }
                }
            }
        });

        mQcRvApp.addOnItemTouchListener(new OnRecyclerItemClickListener(mQcRvApp) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                BaseQuickAdapter adapter = getCurAdapter();
                // The position check refuses holders outside the data list, and the cast below
                // relies on every data item being a MyApplicationItemBean.
                if (vh != null && adapter != null && vh.getBindingAdapterPosition() < adapter.getData().size()) {
                    // Only entries with a non-negative applet id can be dragged.
                    if (((MyApplicationItemBean) adapter.getData().get(vh.getBindingAdapterPosition())).getAppletId() >= 0) {
                        mItemTouchHelper.startDrag(vh);
                    }
                }
            }
        });
    }

    /**
     * True shows the applet list and reloads it from the server; false hides the list and loads
     * the widget layout instead.
     */
    private void switchView(boolean isCanSlide) {
        if (isCanSlide) {
            mQcHll.setVisibility(View.GONE);
            mQcRvApp.setVisibility(View.VISIBLE);
            refreshData();
        } else {
            mQcHll.setVisibility(View.VISIBLE);
            mQcRvApp.setVisibility(View.GONE);
            mQcHll.loadWidget();
        }
    }


    @Override
    public boolean onMove(int srcPosition, int targetPosition) {
        BaseQuickAdapter<MyApplicationItemBean, BaseViewHolder> adapter = getCurAdapter();
        // Positions at or past the end of the data list are refused.
        if (adapter == null || srcPosition >= adapter.getData().size() || targetPosition >= adapter.getData().size()) {
            return false;
        }

        // Moving by adjacent swaps shifts every item between source and target by one. With data
        // [A,B,C,D], src 0 and target 2 swap (0,1) then (1,2), giving [B,C,A,D], the same order
        // notifyItemMoved animates.
        if (srcPosition < targetPosition) {
            if (adapter.getData().get(srcPosition).getAppletId() >= 0 && adapter.getData().get(targetPosition).getAppletId() >= 0) {
                for (int i = srcPosition; i < targetPosition; i++) {
                    Collections.swap(adapter.getData(), i, i + 1);
                }
                adapter.notifyItemMoved(srcPosition, targetPosition);
                return true;
            }
        } else {
            // Both endpoints must have non-negative ids, so a drag cannot start from or land on a
            // negative-id entry.
            if (adapter.getData().get(srcPosition).getAppletId() >= 0 && adapter.getData().get(targetPosition).getAppletId() >= 0) {
                // Mirrors the loop above: [A,B,C,D] with src 3 and target 1 swaps (3,2) then
                // (2,1), giving [A,D,B,C].
                for (int i = srcPosition; i > targetPosition; i--) {
                    Collections.swap(adapter.getData(), i, i - 1);
                }
                adapter.notifyItemMoved(srcPosition, targetPosition);
                return true;
            }
        }
        return false;
    }

    private void clickApplet(String appletId) {
        // The loading dialog is hidden on both success and error, so each request ends with it
        // closed.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("appletId", appletId);
        HttpUtils.createRetrofit(context, BaseHttpService.API.class).clickApplet(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        responeThrowable.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        // Reloads the list once the click is recorded, using the request that
                        // matches the current style.
                        refreshData();
                    }
                });
    }

    /**
     * Returns the single-column adapter only for SINGLE_LIST; DOUBLE_LIST and any other style get
     * the grid adapter, so the result is non-null once setUpViews has run.
     */
    private BaseQuickAdapter<MyApplicationItemBean, BaseViewHolder> getCurAdapter() {
        BaseQuickAdapter<MyApplicationItemBean, BaseViewHolder> adapter;
        AppletStyle curAppletStyle = UserInfoPref.getInstance().getAppletStyle();
        if (curAppletStyle == AppletStyle.SINGLE_LIST) {
            adapter = mAdapterV2;
        } else if (curAppletStyle == AppletStyle.DOUBLE_LIST) {
            adapter = mAdapterV1;
        } else {
            adapter = mAdapterV1;
        }
        return adapter;
    }

    @Override
    public void onFingerUp() {
        sort();
    }

    private void sort() {
        Map<String, Object> dragParams = new HashMap<>();
        dragParams.put("dataVersion", "SGX_V19");
        // Entries with negative ids are skipped, so only applets are sent, in their on-screen
        // order: data with ids [3, -1, 7] sends ids [3, 7].
        List<Integer> ids = new ArrayList<>();

        BaseQuickAdapter<MyApplicationItemBean, BaseViewHolder> adapter = getCurAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getAppletId() >= 0) {
                ids.add(adapter.getData().get(i).getAppletId());
            }
        }
        dragParams.put("ids", ids);

        // Unlike the other requests here, this one passes MainAPIService's base URL explicitly.
        HttpUtils.createRetrofit(context, MainAPIService.API.baseUrl, MainAPIService.API.class).sort(GsonUtils.createJsonRequestBody(dragParams))
                .subscribe(new BaseSubscriber<BaseResult>() {

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // On success other pages are told to reload their icons. A failure only
                        // shows the server message; a request error also reloads the server order.
                        if (baseResult.isSuccessful()) {
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_HOME_MIN_ICON");
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (!TextUtils.isEmpty(responeThrowable.getMessage())) {
                            ToastUtils.show(responeThrowable.getMessage());
                        }
                        // Reloading after an error replaces the locally dragged order with the
                        // server's, so the screen does not keep an order that was not saved.
                        refreshData();
                    }
                });
    }

    private void refreshData() {
        // Does nothing when logged out, and nothing for a style other than the two listed.
        if (LoginUtils.isLoginNoJumpActivity(context)) {
            if (UserInfoPref.getInstance().getAppletStyle() == AppletStyle.SINGLE_LIST) {
                requstV2AppletData();
            } else if (UserInfoPref.getInstance().getAppletStyle() == AppletStyle.DOUBLE_LIST) {
                requestV1AppletData();
            }
        }
    }

    private void requestV1AppletData() {
        Map<String, Object> params = new HashMap<>();
        // Each load sends the local time, a fixed data version, a device code and the area code
        // from LocationUtil.
        params.put("userLocalDateTime", DateTime.now().toString("yyyyMMddHHmmss"));
        params.put("dataVersion", "SGX_V19");
        params.put("device", AppUtils.getErminalCode(context));
        params.put("adcode", LocationUtil.getAdCode());
        HttpUtils.createRetrofit(context, MainAPIService.API.class).getAllMyAppletOld(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>>>() {
            @Override
            public void onNext(BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>> commonBeanWarpperBaseResult) {
                // Any exception, such as missing data in the response, is printed and leaves the
                // current list unchanged.
                try {
                    List<MyApplicationItemBean> previewItemBeans = commonBeanWarpperBaseResult.getData().getRows();
                    if (previewItemBeans != null) {
                        for (Iterator<MyApplicationItemBean> iterator = previewItemBeans.iterator(); iterator.hasNext(); ) {
                            MyApplicationItemBean currentItem = iterator.next();
                            // Items with an empty path are dropped; null items are kept because
                            // the check needs a non-null item.
                            if (currentItem != null && TextUtils.isEmpty(currentItem.getPath())) {
                                iterator.remove();
                            }
                        }

                        mAdapterV1.setNewData(previewItemBeans);
                        // The layout manager and adapter are reset on every load, so the grid
                        // applies even if the list was bound differently before.
                        mQcRvApp.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                        mQcRvApp.setAdapter(mAdapterV1);
                        mAdapterV1.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed load is silent and leaves the last shown items in place.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
            }
        });
    }

    /**
     * Same flow as requestV1AppletData but calls getAllMyApplet and shows the result in the
     * single-column adapter.
     */
    private void requstV2AppletData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userLocalDateTime", DateTime.now().toString("yyyyMMddHHmmss"));
        params.put("dataVersion", "SGX_V19");
        params.put("device", AppUtils.getErminalCode(context));
        params.put("adcode", LocationUtil.getAdCode());
        HttpUtils.createRetrofit(context, MainAPIService.API.class).getAllMyApplet(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>>>() {
            @Override
            public void onNext(BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>> commonBeanWarpperBaseResult) {
                try {
                    List<MyApplicationItemBean> previewItemBeans = commonBeanWarpperBaseResult.getData().getRows();
                    if (previewItemBeans != null) {
                        for (Iterator<MyApplicationItemBean> iterator = previewItemBeans.iterator(); iterator.hasNext(); ) {
                            MyApplicationItemBean currentItem = iterator.next();
                            if (currentItem != null && TextUtils.isEmpty(currentItem.getPath())) {
                                iterator.remove();
                            }
                        }

                        mAdapterV2.setNewData(previewItemBeans);
                        // Resetting to a linear layout here lets a style change from the more
                        // dialog take effect without recreating the activity.
                        mQcRvApp.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        mQcRvApp.setAdapter(mAdapterV2);
                        mAdapterV2.notifyDataSetChanged();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the show-all flag on each resume applies changes made on other screens and
        // reloads whichever content is shown.
        switchView(UserInfoPref.getInstance().getHomeViewIsShowAllApp());
        if (null != mQcHll) {
            mQcHll.onResume();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before the post below keeps this activity out of the delivery of its own
        // event.
        EventBus.getDefault().unregister(this);
        mQcHll.release();
        mQcHll.clearViews();
        // Other pages are told to resync applet data once this screen closes, since drags and
        // clicks here may have changed it.
        EventBus.getDefault().post("EVENT_SYNC_APPLICATION_PAGE_DATA");

        // The dialog exists only if the tips setting was tapped at least once.
        if (mMoreApplicationShowTypeSelectDialog != null) {
            mMoreApplicationShowTypeSelectDialog.release();
        }
    }

    /**
     * Reloads whichever view the show-all flag currently selects, like switchView but without
     * changing visibility.
     */
    private void refreshHomeData() {
        if (UserInfoPref.getInstance().getHomeViewIsShowAllApp()) {
            refreshData();
        } else {
            mQcHll.loadWidget();
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Every other string posted on the bus is ignored here.
        if ("EVENT_KEY_QUILK_APPLICATION_REFRESH".equals(event)) {
            refreshHomeData();
        }
    }

    private void showMoreApplicationShowTypeSelectDialog() {
        if (mMoreApplicationShowTypeSelectDialog == null) {
            mMoreApplicationShowTypeSelectDialog = new MoreApplicationShowTypeSelectDialog(context);
            // The listener is attached once, when the dialog is created, so each later show reuses
            // the same confirm handling.
            mMoreApplicationShowTypeSelectDialog.setOnConfirmListener(new MoreApplicationShowTypeSelectDialog.OnConfirmListener() {
                @Override
                public void onConfirm(boolean isFloatSelected, boolean isPullSelected) {
                    ToastUtils.show(getResources().getString(R.string.main_applet_style_can_change_in));
                    // Marks the tips flag, stores both selections, and then posts one event per
                    // selection type so pages listening for either can update.
                    UserInfoPref.getInstance().putBooleanValue("fast_app_tips", true);
                    UserInfoPref.getInstance().putIsApplicationShowTypeFloatSelected(isFloatSelected);
                    UserInfoPref.getInstance().putIsApplicationShowTypePullSelected(isPullSelected);
                    EventBus.getDefault().post("EVENT_KEY_PULL_TYPE_UPDATE");
                    EventBus.getDefault().post("EVENT_KEY_FLOAT_TYPE_UPDATE");
                }
            });
        }
        mMoreApplicationShowTypeSelectDialog.show();

    }
}
