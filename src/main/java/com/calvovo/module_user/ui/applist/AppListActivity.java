/*
 * Shows a screen of shortcut entries in two three-column grids, a visible list and a hidden list,
 * both filled from one server request when the screen is set up. A title-bar toggle puts both
 * adapters into edit mode, where tapping an item's corner icon sends a single-row save request
 * that moves the item to the other grid. The fields clickPosition and sapplistBean carry the
 * tapped item from the click handler to the response callback, so they must stay unchanged until
 * that reply arrives. On a successful move the visible list is stored as JSON in user preferences
 * and a refresh event is posted on EventBus. A notice bar opens a guide dialog, and once the guide
 * is acknowledged its close icon hides the bar; setListenner uses the adapters built in
 * setUpDatas, so it has to run after it.
 */
package com.calvovo.module_user.ui.applist;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LittleProgram;
import com.calvovo.lib_qccommon.model.LittleProgramList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.widget.MainPageLayout;
import com.calvovo.lib_qccommon.widget.PlanDetailGuideDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class AppListActivity extends BaseTitleActivity{

    /**
     * Grid of entries currently shown; in edit mode its adapter draws a remove icon on each
     * unlocked item.
     */
    private RecyclerView recycleApplist;
    /**
     * Grid of hidden entries; it is shown only in edit mode and only when it holds at least one
     * item.
     */
    private RecyclerView recycleApplistHide;
    private AppListAdapter appListAdapter;
    private AppListAdapter appListAddAdapter;
    /**
     * Flipped by the title-bar button; while it is true, tapping a visible item does not open it.
     */
    private boolean  isEditMode = false;
    /**
     * Item last tapped for a move; the save response appends this exact object to the other grid.
     */
    private LittleProgram.SapplistBean sapplistBean;
    /**
     * Adapter position of that item in its source grid, removed from that grid once the save
     * succeeds.
     */
    private int clickPosition;
    private TextView tv_hide_list;
    private TextView tvShowApp;
    private MainPageLayout mainPageLayout;
    private PlanDetailGuideDialog planDetailGuideDialog;
    private LinearLayout noticeLienar;
    private ImageView noticeClose;
    private TextView tvDrag;

    @Override
    protected int generateLayout() {
        return R.layout.activity_app_list;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("实用功能");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.importantDay_countdownDetails_edit));
        // Both grids use three columns, and nested scrolling is turned off for both below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recycleApplist.setLayoutManager(gridLayoutManager);
        // Adapters start with null data and are filled by loadLittleProgramList; the boolean picks
        // the remove icon for the visible grid and the add icon for the hidden one.
        appListAdapter = new AppListAdapter(null, true);
        recycleApplist.setAdapter(appListAdapter);
        GridLayoutManager gridLayoutManagerAdd = new GridLayoutManager(context, 3);
        recycleApplistHide.setLayoutManager(gridLayoutManagerAdd);
        appListAddAdapter = new AppListAdapter(null, false);
        recycleApplistHide.setAdapter(appListAddAdapter);
        recycleApplistHide.setNestedScrollingEnabled(false);
        recycleApplist.setNestedScrollingEnabled(false);
        loadLittleProgramList();
    }

    @Override
    protected void setListenner() {
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch tests the state before the flip at the end: leaving edit mode hides
                // the hidden grid and both labels, entering it shows the top label and shows the
                // hidden grid only if it has items.
                if (isEditMode) {
                    recycleApplistHide.setVisibility(View.GONE);
                    tv_hide_list.setVisibility(View.GONE);
                    tvShowApp.setVisibility(View.GONE);
                    rightText.setText(getString(R.string.importantDay_countdownDetails_edit));
                } else {
                    rightText.setText("保存");
                    tvShowApp.setVisibility(View.VISIBLE);
                    if (appListAddAdapter.getData() != null && appListAddAdapter.getData().size() > 0) {
                        recycleApplistHide.setVisibility(View.VISIBLE);
                        tv_hide_list.setVisibility(View.VISIBLE);
                    } else {
                        recycleApplistHide.setVisibility(View.GONE);
                        tv_hide_list.setVisibility(View.GONE);
                    }
                }

                // Both adapters get the new flag and a full rebind, since the visibility of every
                // cell's corner icon depends on it.
                isEditMode = !isEditMode;
                appListAdapter.setEdit(isEditMode);
                appListAddAdapter.setEdit(isEditMode);
                appListAdapter.notifyDataSetChanged();
                appListAddAdapter.notifyDataSetChanged();
            }
        });
        appListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sapplistBean = appListAdapter.getItem(position);
                // Opening is skipped for a missing item, an empty app code, or while editing.
                if (sapplistBean == null || TextUtils.isEmpty(sapplistBean.getAppCode()) || isEditMode) {
                    return;
                }
                // Rapid repeat taps are dropped before jumping with the item's app code and
                // "function".
                if(!PreventFastClickUtil.isNotFastClick()){
                    return;
                }
                JumpUtils.appListJump(sapplistBean.getAppCode(), "function");
            }
        });

        appListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Moves a visible item to the hidden grid: status "0" with show=false makes the
                // response append it to the hidden grid. The icons are disabled before the request
                // so a second tap cannot overwrite clickPosition and sapplistBean before the
                // reply.
                if (view.getId() == R.id.im_delete) {
                    clickPosition = position;
                    sapplistBean = appListAdapter.getItem(position);
                    appListAdapter.setDeleteing(true);
                    appListAdapter.notifyDataSetChanged();
                    loadLittleProgramModify(sapplistBean.getAppCode(), "0", sapplistBean.getGrade(), false);
                }
            }
        });

        appListAddAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reverse move: status "1" with show=true appends the item to the visible grid on
                // success. Here the request is sent before this adapter's icons are disabled, both
                // within the same tap handler.
                if (view.getId() == R.id.im_delete) {
                    clickPosition = position;
                    sapplistBean = appListAddAdapter.getItem(position);
                    loadLittleProgramModify(sapplistBean.getAppCode(), "1", sapplistBean.getGrade(), true);
                    appListAddAdapter.setDeleteing(true);
                    appListAddAdapter.notifyDataSetChanged();
                }
            }
        });

        noticeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the guide has been acknowledged, the close icon only shows the guide
                // dialog; after that it stores false with putLittleProgramClose and hides the
                // notice bar.
                if (!UserInfoPref.getInstance().getLittleProgramIfKnow()) {
                    // The dialog is created once and reused; its image and acknowledge listener
                    // are set again after show() on every tap.
                    if (planDetailGuideDialog == null) {
                        planDetailGuideDialog = new PlanDetailGuideDialog(context);
                    }
                    planDetailGuideDialog.show();
                    planDetailGuideDialog.setUpTopImage(R.drawable.guide_sygj_liebiao);
                    planDetailGuideDialog.setUpIknowClickListenner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserInfoPref.getInstance().putLittleProgramIfKnow(true);
                            planDetailGuideDialog.dismiss();
                        }
                    });
                } else {
                    //关闭公告
                    UserInfoPref.getInstance().putLittleProgramClose(false);
                    noticeLienar.setVisibility(View.GONE);
                }
            }
        });

        // Tapping the bar itself always shows the guide, whether or not it was acknowledged
        // before.
        noticeLienar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (planDetailGuideDialog == null) {
                    planDetailGuideDialog = new PlanDetailGuideDialog(context);
                }
                planDetailGuideDialog.show();
                planDetailGuideDialog.setUpTopImage(R.drawable.guide_sygj_liebiao);
                planDetailGuideDialog.setUpIknowClickListenner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoPref.getInstance().putLittleProgramIfKnow(true);
                        planDetailGuideDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void setUpViews() {
        // Only looks up views; the adapters are created later in setUpDatas.
        recycleApplist = findViewById(R.id.recycle_applist);
        recycleApplistHide = findViewById(R.id.recycle_applist_hide);
        tv_hide_list = findViewById(R.id.tv_hide_list);
        tvShowApp = findViewById(R.id.tv_showApp);
        mainPageLayout = findViewById(R.id.main_page);
        noticeLienar = findViewById(R.id.notice_linear);
        noticeClose = findViewById(R.id.notice_close);
        tvDrag = findViewById(R.id.tv_drag);
    }

    /**
     * 加载app列表
     */
    private void loadLittleProgramList() {
        // The loading dialog is hidden in both onNext and onError, so each reply closes it.
        showLoadingDialog();

        // The request body is a JSON object with a single appletVersion field.
        Map<String, Object> map = new HashMap<>();
        map.put("appletVersion", "5");
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .loadAppletList(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<LittleProgramList>>(){

                    @Override
                    public void onNext(BaseResult<LittleProgramList> littleProgramListBaseResult) {
                        hideLoadingDialog();
                        // An unsuccessful result or null data leaves both grids as they were.
                        if (littleProgramListBaseResult.isSuccessful()) {
                            LittleProgramList littleProgramList = littleProgramListBaseResult.getData();
                            if (littleProgramList != null) {
                                appListAdapter.setNewData(littleProgramList.getRows());
                                // Aligns the labels with the first cell right after the new data
                                // is set; if the grid has no child view yet, the method returns
                                // without changes.
                                setUpNoticeTextMaginLeft();
                                // The hidden grid is revealed only when editing and the hidden
                                // rows are non-empty; a null or empty closeRows hides it but keeps
                                // whatever data the hidden adapter already had.
                                if (littleProgramList.getCloseRows() != null && littleProgramList.getCloseRows().size() > 0) {
                                    if (isEditMode) {
                                        recycleApplistHide.setVisibility(View.VISIBLE);
                                        tv_hide_list.setVisibility(View.VISIBLE);
                                    }
                                    appListAddAdapter.setNewData(littleProgramList.getCloseRows());
                                } else {
                                    recycleApplistHide.setVisibility(View.GONE);
                                    tv_hide_list.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * 移入移除
     * @param show 即将要去的地方
     */
    private void loadLittleProgramModify(final String appCode, final String status, final String grade, final boolean show) {
        // The request carries one row with app code, grade and status. The local bean built here
        // is only the payload, while the response handler uses the sapplistBean field taken from
        // the adapter.
        showLoadingDialog();

        LittleProgram.SapplistBean sapplistBean = new LittleProgram.SapplistBean();
        sapplistBean.setAppCode(appCode);
        sapplistBean.setGrade(grade);
        sapplistBean.setStatus(status);
        List<LittleProgram.SapplistBean> sapplistBeans = new ArrayList<>();
        sapplistBeans.add(sapplistBean);
        Map<String, Object> map = new HashMap<>();
        map.put("rows", sapplistBeans);
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .loadSaveAppletList(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<LittleProgramList>>(){

                    @Override
                    public void onNext(BaseResult<LittleProgramList> littleProgramListBaseResult) {
                        hideLoadingDialog();
                        if (littleProgramListBaseResult.isSuccessful()) {
                            // show=true: the item goes to the end of the visible grid, after any
                            // trailing placeholder (type 1) is dropped so it is not placed behind
                            // a blank cell; then the item at clickPosition leaves the hidden grid.
                            // Example: hidden grid [A, B, C], tap B at clickPosition 1, visible
                            // grid gets B appended, hidden becomes [A, C].
                            if (show) {
                                if (appListAdapter.getData().size() > 0) {
                                    if (appListAdapter.getData().get(appListAdapter.getData().size() - 1).getType() == 1) {
                                        appListAdapter.remove(appListAdapter.getData().size() - 1);
                                    }
                                }
                                appListAdapter.addData(appListAdapter.getData().size(), AppListActivity.this.sapplistBean);
                                appListAddAdapter.remove(clickPosition);
                            } else {
                                if (appListAddAdapter.getData().size() > 0) {
                                    if (appListAddAdapter.getData().get(appListAddAdapter.getData().size() - 1).getType() == 1) {
                                        appListAddAdapter.remove(appListAddAdapter.getData().size() - 1);
                                    }
                                }
                                appListAddAdapter.addData(appListAddAdapter.getData().size(), AppListActivity.this.sapplistBean);
                                appListAdapter.remove(clickPosition);
                            }
                            // Visibility of the hidden grid follows its size after the move, here
                            // without checking edit mode.
                            if (appListAddAdapter.getData().size() == 0) {
                                recycleApplistHide.setVisibility(View.GONE);
                                tv_hide_list.setVisibility(View.GONE);
                            } else {
                                recycleApplistHide.setVisibility(View.VISIBLE);
                                tv_hide_list.setVisibility(View.VISIBLE);
                            }
                            // The visible list in its new order is saved as JSON to preferences,
                            // and a string event is posted on the default EventBus.
                            UserInfoPref.getInstance().putLittleProgram(GsonUtils.getInstance().getGson().toJson(appListAdapter.getData()).toString());
                            EventBus.getDefault().post("EVENT_KEY_FRESH_LITTLE_PROGRAM");
                        } else {
                            ToastUtils.show(littleProgramListBaseResult.getMsg());
                        }
                        // The adapter whose icons the tap disabled is re-enabled whatever the
                        // result, here and in onError, so a failed save still allows another
                        // attempt.
                        if (show) {
                            appListAddAdapter.setDeleteing(false);
                            appListAddAdapter.notifyDataSetChanged();
                        } else {
                            appListAdapter.setDeleteing(false);
                            appListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                        if (show) {
                            appListAddAdapter.setDeleteing(false);
                            appListAddAdapter.notifyDataSetChanged();
                        } else {
                            appListAdapter.setDeleteing(false);
                            appListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 每行需要保持3个item，保证界面美观,移入和移除时需要重新处理数据源
     */
    private void ifNeedAddOrRemoveEmptyBean(AppListAdapter adapter2) {

        // Any trailing placeholder is removed first, then one is added if the count leaves a
        // single item in the last row. Example: 7 real items, 7 % 3 == 1, so a placeholder makes
        // 8; with 8 items nothing is added.
        List<LittleProgram.SapplistBean> data = adapter2.getData();//需要添加的地方的item列表

        if (data.size() == 0) {
            return;
        }

        if (data.get(data.size() - 1).getType() == 1) {//去掉空对象
            adapter2.remove(data.size() - 1);
        }

        if (adapter2.getData().size() % 3 == 1) {//补齐空对象
            LittleProgram.SapplistBean sapplistBean = new LittleProgram.SapplistBean();
            sapplistBean.setType(1);
            adapter2.addData(sapplistBean);
        }
    }

    /**
     * 根据第一个item的位置设置提示文字的左边距
     */
    private void setUpNoticeTextMaginLeft() {
        // Reads the window x-coordinate of the first cell's inner layout to use as the labels'
        // left margin.
        int[] location = new int[2];
        View inflate = recycleApplist.getChildAt(0);
        if (inflate == null) {
            return;
        }
        LinearLayout textView = inflate.findViewById(R.id.fl_layout);
        if (textView == null) {
            return;
        }
        textView.getLocationInWindow(location);
        // Zero means no usable position; only offsets above 20 pixels are applied.
        if (location[0] == 0) {
            return;
        }
        if(location[0]>20){
            // The same LayoutParams instance is assigned to both labels, so they share one left
            // margin; the cast needs the label's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvShowApp.getLayoutParams();
            layoutParams.leftMargin = location[0];
            tvShowApp.setLayoutParams(layoutParams);
            tv_hide_list.setLayoutParams(layoutParams);
        }
    }
}
