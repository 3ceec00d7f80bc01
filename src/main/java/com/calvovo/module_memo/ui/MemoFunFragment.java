/*
 * Shows a paged list of memos, filtered by folder when the "record_filter_type" argument carries a
 * folder value. setUpData builds one item listener and then calls refreshData, which clears the
 * list and loads page 1. Each later page is requested by the recycler's load-more listener through
 * requestData. Each returned record is wrapped in a MemoBean that shares the listener, so a tap
 * opens the editor and a long press hands the row to the drag callback set by the host. removeData
 * takes a row out of the list at once and asks a routed service to delete the memo, reloading the
 * list if that delete fails.
 */
package com.calvovo.module_memo.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.DailySummaryImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.daily.RecordBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.bookmark.BookMarkData;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_memo.api.MemoAPIService;
import com.calvovo.module_memo.bean.DragMemoBean;
import com.calvovo.module_memo.bean.MemoBean;
import com.calvovo.module_memo.bean.MemoListRes;
import com.calvovo.module_memo.listener.DragMemoCallbackImpl;
import com.calvovo.module_memo.listener.MemoItemClickListener;
import com.calvovo.module_record.impl.BookMarkImpl;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.ui.gridlist.GridRecyclerView;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Classname   MemoFunFragment
 * Description 备忘页面
 */

public class MemoFunFragment extends BaseFragment implements BookMarkImpl {

    private static final String TAG = MemoFunFragment.class.getSimpleName();
    private GridRecyclerView memoRecycler;
    /**
     * Number of the last page loaded, 0 before any load; requests always ask for pageNumber + 1.
     */
    private int pageNumber = 0;
    /**
     * Sent with each request and replaced by the page size the server reports back.
     */
    private int pageSize = 10;
    /**
     * Folder filter; when it is null or its value is empty, no folderId is sent and all memos are
     * requested.
     */
    private BookMarkData bookMarkData;
    private MemoItemClickListener listener;
    /**
     * Set by setDragCallback; while it is null, a long press on a row does nothing.
     */
    private DragMemoCallbackImpl dragCallback;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_memo_fun;
    }

    @Override
    protected void setUpView(View view) {
        memoRecycler = view.findViewById(R.id.memo_recycler);
        //加载更多
        memoRecycler.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestData();
            }
        });

    }

    public RecyclerView getRecyclerView() {
        return memoRecycler;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The field is only overwritten when the argument is present, so a missing argument
            // leaves no filter.
            if (null != bundle.getParcelable("record_filter_type")) {
                bookMarkData = bundle.getParcelable("record_filter_type");
            }
        }
        // Built before refreshData because requestData passes this same listener into every
        // MemoBean it creates.
        listener = new MemoItemClickListener() {
            @Override
            public void itemClickListener(View view, RecordBean bean) {
                ARouter.getInstance().build("/daysummury_new/edit")
                        .withString("key_memo_folder_id", bean.getFolderId())
                        .withString("memorialId", bean.getId())
                        .navigation();
            }

            @Override
            public void itemLongClickListener(View view, RecyclerView.ViewHolder holder, RecordBean bean) {
                if (dragCallback != null) {
                    // Gives haptic feedback, then passes the view holder, the recycler and the
                    // memo to the drag callback.
                    ScheduleUtils.vibrate(context, 80L);
                    dragCallback.callback(new DragMemoBean(holder, memoRecycler, bean));
                }
            }
        };

        refreshData();
    }

    public void refreshData() {
        // Resetting to 0 makes the next request ask for page 1, and clearing keeps page 1 from
        // being appended after old rows.
        pageNumber = 0;
        memoRecycler.clearData();
        requestData();
    }

    public void requestData() {
        // Without a login token no request is made; the list is emptied and the empty view is
        // shown instead.
        if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            Map<String, String> params = new HashMap<>(16);
            if (null != bookMarkData && !TextUtils.isEmpty(bookMarkData.getValue())) {
                params.put("folderId", bookMarkData.getValue());
            }
            // Server pages start at 1: after page 2 has loaded, pageNumber is 2 and this sends
            // "3".
            params.put("pageNumber", String.valueOf(pageNumber + 1));
            params.put("pageSize", String.valueOf(pageSize));

            HttpUtils.createRetrofit(BaseApplication.getInstance(), MemoAPIService.API.class)
                    .getMemoPage(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult<MemoListRes>>() {

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // On a network or parse error, the placeholder appears only if the
                            // list is still empty, and load-more is marked failed.
                            LogUtil.Log.e(TAG, e.toString());
                            showEmptyView();
                            memoRecycler.loadMoreFail();
                        }

                        @Override
                        public void onNext(BaseResult<MemoListRes> baseResult) {
                            if (null != baseResult && baseResult.isSuccessful()) {
                                MemoListRes memoListRes = baseResult.getData();
                                if (memoListRes != null) {
                                    // An error message in the data counts as a failure even though
                                    // the outer result reported success.
                                    if (null != memoListRes.getErrorMsg()) {
                                        memoRecycler.loadMoreFail();
                                        ToastUtils.showCenter(memoListRes.getErrorMsg());
                                    } else {
                                        // A page with no rows or a total of 0 is reported as a
                                        // load-more failure, not as the end of the list.
                                        if (null != memoListRes.getRows() && memoListRes.getTotal() > 0 && memoListRes.getRows().size() > 0) {
                                            List<MultiItemEntity> addList = new ArrayList<>();
                                            for (RecordBean memo : memoListRes.getRows()) {
                                                addList.add(new MemoBean(memo, listener));
                                            }
                                            memoRecycler.addData(addList);
                                            // Adopts the server's paging values so that the next
                                            // load-more continues from where the server says it
                                            // is.
                                            pageNumber = memoListRes.getPageNumber();
                                            pageSize = memoListRes.getPageSize();
                                            // Loading stops once the last page has been fetched:
                                            // after page 3 of 3, loadMoreEnd is called; after page
                                            // 2 of 3, the loader is re-armed.
                                            if (pageNumber == memoListRes.getTotalPages()) {
                                                memoRecycler.loadMoreEnd();
                                            } else {
                                                memoRecycler.loadMoreComplete();
                                            }
                                        } else {
                                            memoRecycler.loadMoreFail();
                                        }
                                    }
                                }
                            } else {
                                memoRecycler.loadMoreFail();
                            }
                            // Runs after every response, so an empty list always ends up showing
                            // the placeholder.
                            showEmptyView();
                        }
                    });
        } else {
            memoRecycler.clearData();
            showEmptyView();
        }
    }

    @Override
    protected void setListenner() {

    }

    private void showEmptyView() {
        // The empty layout is only set when the recycler exists and holds no items, and the
        // padding is cleared along with it.
        if (memoRecycler != null && memoRecycler.getCount() == 0) {
            memoRecycler.setEmptyView(R.layout.view_memo_empty);
            memoRecycler.setPadding(0, 0, 0, 0);
        }
    }

    public void clearData() {
        memoRecycler.clearData();
    }

    /**
     * Finds the first row whose memo id equals the given memo's id; if no row matches, nothing is
     * deleted.
     */
    public void removeData(RecordBean bean) {
        List<MultiItemEntity> data = memoRecycler.getData();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity entity = data.get(i);
            if (entity instanceof MemoBean) {
                MemoBean daysSummaryBean = (MemoBean) entity;
                if (daysSummaryBean.getBean() != null && daysSummaryBean.getBean().getId() != null &&
                        daysSummaryBean.getBean().getId().equals(bean.getId())) {
                    ((DailySummaryImpl.DeleteDailyImpl) ARouter.getInstance().build("/daysummury/delete").navigation())
                            .deleteDaily(bean.getId(), new DailySummaryImpl.DeleteDailyCallBack() {
                                @Override
                                public void callback(boolean isSuccess, String errMsg) {
                                    // A failed remote delete reloads the list from page 1, which
                                    // brings back the row that was removed locally, and shows a
                                    // toast.
                                    if (!isSuccess) {
                                        refreshData();
                                        ToastUtils.showCenter(getString(R.string.schedule_delete_mom_fail));
                                    }
                                }
                            });

                    // The row is removed right away, without waiting for the delete callback; the
                    // loop then stops at this first match.
                    memoRecycler.removeData(i);
                    if (memoRecycler.getData().size() == 0) {
                        showEmptyView();
                    }
                    break;
                }
            }
        }
    }

    public void setDragCallback(DragMemoCallbackImpl dragCallback) {
        this.dragCallback = dragCallback;
    }

    @Override
    public BookMarkData getBookMarkData() {
        return null;
    }

    public int getDataCount() {
        // Returns 0 when called before setUpView has found the recycler.
        if (memoRecycler == null) {
            return 0;
        } else {
            return memoRecycler.getCount();
        }
    }


}
