/*
 * Lists focus records for a date range in a bottom sheet, fetched from the server ten rows per
 * page, and lets a record be opened or deleted. setData stores the range and an optional repeat
 * id, then loads page one. Scrolling to the end asks for the next page through the same getData,
 * and both paths share the page counter. A long-press starts a drag in ItemTouchHelperDialog, and
 * its delete callback sends the record id to the server and reloads page one. Delete and
 * title-update events posted on EventBus for the same focus type also reload, for as long as the
 * sheet stays registered between setUpData and onDestroy.
 */
package com.calvovo.module_fouces.widght;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ItemTouchHelperDialog;
import com.calvovo.lib_qccommon.utils.VibrateUtils;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.bean.FocusStatisticsRecordBean;
import com.calvovo.module_fouces.bean.FocusStatisticsRecordListBean;
import com.calvovo.module_fouces.bean.req.FocusStatisticsRecordReq;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.module_fouces.ui.statics.FocusStatisticsDetailAdapter;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FocusStatisticsRecordDialog extends BaseBottomSheetFragment {

    /**
     * Sent as the page size, and also the test for the last page: a page with fewer rows than this
     * means no more pages follow.
     */
    private static final int PAGE_SIZE = 10;
    private RecyclerView rvData;
    private FocusStatisticsDetailAdapter adapter;
    /**
     * One-based number of the last page requested; reset to 1 on refresh, raised before a
     * load-more, and lowered again if that load fails.
     */
    private int page;
    private String viewType;
    private String startTime;
    private String endTime;
    /**
     * When null, the request goes out without a repeat id.
     */
    private Long repeatId;

    /**
     * The focus type is carried in the arguments under FOUCES_TYPE; setUpData reads it back, and
     * the adapter, the detail navigation and the event filter all use it.
     */
    public static FocusStatisticsRecordDialog newInstance(String viewType) {
        FocusStatisticsRecordDialog fragment = new FocusStatisticsRecordDialog();
        Bundle args = new Bundle();
        args.putString("FOUCES_TYPE", viewType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int generateLayout() {
        return R.layout.dialog_focus_statistics_record;
    }

    @Override
    protected void setUpView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        rvData = view.findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FocusStatisticsDetailAdapter(viewType);
        rvData.setAdapter(adapter);
        setDragDelectList();

        // Opens the detail screen through ARouter, passing the record id and the same focus type.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            FocusStatisticsRecordBean recordBean = (FocusStatisticsRecordBean) adapter1.getItem(position);
            ARouter.getInstance().build("/focus/statistics_detail").withLong("id", recordBean.getId())
                    .withString("FOUCES_TYPE", viewType)
                    .navigation();
        });

        // The page is raised before the request; if it fails, getData lowers it again so the next
        // scroll asks for the same page.
        adapter.setOnLoadMoreListener(() -> {
            page += 1;
            getData(false);
        }, rvData);

    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        viewType = getArguments().getString("FOUCES_TYPE");
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void callBack(EventActionBean event) {
        // Reacts only to delete or title events for the same focus type, and only after a range
        // has been set. This reload keeps the current repeatId filter.
        if (("EVENT_KEY_REFRESH_FOUCES_DELETE".equals(event.getAction_key()) || "EVENT_KEY_REFRESH_FOUCES_UPDATE_TITLE".equals(event.getAction_key())) && viewType.equals(event.getAction_data().get("FOUCES_TYPE"))) {
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                setData(repeatId, startTime, endTime);
            }
        }
    }

    /**
     * The range and id are stored before loading, so later load-more calls and event reloads reuse
     * the same filter.
     */
    public void setData(Long id, String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.repeatId = id;
        getData(true);
    }

    /**
     * Passing null here also clears any repeat id kept from an earlier call.
     */
    public void setData(String startTime, String endTime) {
        setData(null, startTime, endTime);
    }

    /**
     * With isRefresh true it restarts at page 1 behind a loading dialog; otherwise it fetches the
     * current page for load-more without showing the dialog.
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            showLoadingDialog();
        }
        FocusStatisticsRecordReq req = new FocusStatisticsRecordReq();
        req.setBeginDate(startTime);
        req.setEndDate(endTime);
        req.setPageSize(PAGE_SIZE);
        req.setPageNum(page);
        if (repeatId != null) {
            req.setRepeatId(repeatId);
        }
        HttpUtils.createRetrofit(getContext(), FoucesAPIService.API.class).getStatisticsRecordList(req)
                .subscribe(new BaseSubscriber<BaseResult<FocusStatisticsRecordListBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show(e.getMessage());
                        // A failed first load closes the sheet, since there is nothing to show; a
                        // failed later page keeps the loaded rows and steps back one page so it
                        // can be retried.
                        if (isRefresh) {
                            dismissAllowingStateLoss();
                        } else {
                            page -= 1;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(BaseResult<FocusStatisticsRecordListBean> response) {
                        hideLoadingDialog();
                        if (response.isSuccessful()) {
                            List<FocusStatisticsRecordBean> list = response.getData().getRows();
                            if (isRefresh) {
                                adapter.setNewData(list);
                                // Example: a first page of 7 rows is below PAGE_SIZE 10, so
                                // load-more is switched off when the rows do not fill the list.
                                if (list.size() < PAGE_SIZE) {
                                    adapter.disableLoadMoreIfNotFullPage(rvData);
                                }
                            } else {
                                adapter.addData(list);
                                // A short page such as 4 rows ends paging; a full page of 10
                                // leaves load-more on for the next request.
                                if (list.size() < PAGE_SIZE) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // An unsuccessful response is handled like a network error, except
                            // that a failed load-more shows no message.
                            if (isRefresh) {
                                ToastUtils.show(response.getMsg());
                                dismissAllowingStateLoss();
                            } else {
                                page -= 1;
                                adapter.loadMoreFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private ItemTouchHelperDialog mItemTouchHelper;

    private void setDragDelectList() {
        // mItemTouchHelper is assigned further down in this method, but it is read only when a
        // long-press happens, and by then it is set.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            VibrateUtils.vibrate(getLifecycleActivity(), 100L);
            FocusStatisticsRecordBean mAdapterBean = (FocusStatisticsRecordBean) adapter.getItem(position);

            RecyclerView.ViewHolder viewHolder = rvData.findViewHolderForAdapterPosition(position);

            // The pressed record goes to the helper, which hands it back through onDelete when the
            // drag ends in deletion.
            mItemTouchHelper.startDrag(contentView, viewHolder, mAdapterBean);
            return true;
        });
        mItemTouchHelper = new ItemTouchHelperDialog(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Dragging is allowed in all four directions, but onMove returns false, so rows
                // are never reordered.
                int dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipeFlag = ItemTouchHelper.START;
                return makeMovementFlags(dragFlag, swipeFlag);
            }

            @Override
            public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            }

        }) {
            @Override
            public void onFingerUp() {
            }

            @Override
            public void onDelete(Object o) {
                // A null object means no record came back with the drag, so nothing is deleted.
                if (null == o) return;
                FocusStatisticsRecordBean mAdapterBean = (FocusStatisticsRecordBean) o;
                deleteRecord(mAdapterBean);
            }
        };
        mItemTouchHelper.attachToRecyclerView(rvData);
    }

    /**
     * Sends only the id as a JSON body. On success the list reloads from page 1, dropping any
     * later pages that were loaded; on failure only the loading dialog is closed.
     */
    private void deleteRecord(FocusStatisticsRecordBean bean) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        HttpUtils.createRetrofit(getContext(), FoucesAPIService.API.class).focusdel(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResult response) {
                        hideLoadingDialog();
                        if (response.isSuccessful()) {
                            getData(true);
                        }
                    }
                });
    }

    @Override
    protected void setListenner() {

    }
}
