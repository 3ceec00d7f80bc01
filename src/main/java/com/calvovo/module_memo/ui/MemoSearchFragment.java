/*
 * Searches memos by keyword and shows the pages of results under a single title header. The host
 * calls search(), which starts a fresh query from page 1 when the keyword changes, or when it is
 * unchanged but the list is empty. The load-more listener repeats the query for the next page, and
 * string events posted through EventBus rerun it from page 1. requestData replaces the adapter's
 * data for page 1 and appends it for later pages. It discards any response whose keyword no longer
 * matches the current one, and it keeps hasMemoHeader in step with the header view. The fragment
 * registers with EventBus in setUpData and unregisters in onDestroyView.
 */
package com.calvovo.module_memo.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.daily.MemoItemBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_main.impl.SearchCallBackImpl;
import com.calvovo.module_main.impl.SearchImpl;
import com.calvovo.module_main.ui.MemoSearchAdapter2;
import com.calvovo.module_memo.api.MemoAPIService;
import com.calvovo.module_memo.listener.MemoItemClickListener;
import com.calvovo.module_schedule.R;
import com.calvovo.ui.expandlist.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Classname   MemoSearchFragment
 * Description 备忘搜索
 */

@Route(path = "/daysummury_new/memo_search")
public class MemoSearchFragment extends BaseFragment implements SearchImpl {

    private static final String TAG = MemoSearchFragment.class.getSimpleName();
    private RecyclerView memoRecycler;
    private MemoSearchAdapter2 memoSearchAdapter;
    /**
     * Number of the last page received, 0 before any; requests send pageNumber + 1 as currentPage.
     */
    private int pageNumber = 0;
    /**
     * Updated from each response's size, while requests send a fixed page size of 30.
     */
    private int pageSize = 10;
    /**
     * Current search term; responses for any other term are dropped in onNext, and an empty term
     * means no query is sent.
     */
    private String keyWord = "";
    private MemoItemClickListener listener;

    /**
     * Rows of the latest response, reset to null whenever a new search starts from page 1.
     */
    private List<MemoItemBean> memoListRes;
    /**
     * Prevents the title header from being added twice; it is reset to false every time the
     * headers are removed.
     */
    private boolean hasMemoHeader = false;
    /**
     * Optional outer listener, called before the editor is opened for any tapped result.
     */
    private View.OnClickListener onItemClickListener;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_memo_search;
    }

    @Override
    protected void setUpView(View view) {
        memoRecycler = view.findViewById(R.id.memo_recycler);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events are only handled while the view
        // exists.
        EventBus.getDefault().register(this);
        memoRecycler.setLayoutManager(new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter starts with no data; rows arrive only through requestData.
        memoSearchAdapter = new MemoSearchAdapter2(null);
        memoRecycler.setAdapter(memoSearchAdapter);
        //加载更多
        memoSearchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Load-more does nothing until a non-empty keyword has been searched.
                if (!TextUtils.isEmpty(keyWord)) {
                    requestData(keyWord);
                }
            }
        }, memoRecycler);
    }

    @Override
    protected void setListenner() {
        memoSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(view);

                }
                // The row comes from the adapter position, and the editor is opened with its
                // folder id, parent folder id and memo id.
                MemoItemBean bean = memoSearchAdapter.getItem(position);
                ARouter.getInstance().build("/daysummury_new/edit")
                        .withString("folder_id", bean.getFolderId())
                        .withString("key_memo_super_folder_id", bean.superFolderId)
                        .withString("memorialId", bean.getId())
                        .navigation();
            }
        });
    }

    @Override
    public void search(String keyWord, SearchCallBackImpl searchCallBack) {
        // keyWord must not be null, because equals is called on it; a new term restarts paging
        // from page 1.
        if (!keyWord.equals(this.keyWord)) {
            pageNumber = 0;
            this.keyWord = keyWord;
            memoListRes = null;
            requestData(keyWord);
        } else if (memoSearchAdapter != null && memoSearchAdapter.getData().size() == 0) {
            // 关键词相同但列表为空时重新搜索
            pageNumber = 0;
            // Reassigning the same value keeps this branch parallel to the branch above; only
            // pageNumber and memoListRes actually change.
            this.keyWord = keyWord;
            memoListRes = null;
            requestData(keyWord);
        }
    }

    public void requestData(String keyword) {
        // The adapter receives the keyword even when it is empty or no token exists.
        memoSearchAdapter.setKeyWord(keyword);

        // An empty keyword or a missing token clears the list and header instead of querying.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            Map<String, Object> params = new HashMap<>(16);
            // After page 1 has loaded, pageNumber is 1 and this sends "2"; pageSize is sent as a
            // number, not a string.
            params.put("currentPage", String.valueOf(pageNumber + 1));
            params.put("pageSize", 30);
            params.put("keyword", keyword);

            HttpUtils.createRetrofit(BaseApplication.getInstance(), MemoAPIService.API.class)
                    .searchMemoPage(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<MemoItemBean>>>>() {

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            LogUtil.Log.e(TAG, e.toString());
                            // Rows already shown are kept on error; the header is dropped and the
                            // empty view set only when nothing is loaded.
                            if (memoSearchAdapter.getData().size() == 0) {
                                memoSearchAdapter.removeAllHeaderView();
                                hasMemoHeader = false;
                                memoSearchAdapter.setEmptyView(R.layout.view_memo_search_empty);
                            }
                            memoSearchAdapter.loadMoreFail();
                        }

                        @Override
                        public void onNext(BaseResult<CommonBeanWarpper<List<MemoItemBean>>> baseResult) {
                            // Compares the keyword captured for this request with the current one,
                            // so a slow reply for an older term cannot overwrite newer results.
                            if (!keyword.equals(keyWord)) {
                                return;
                            }
                            if (null != baseResult && baseResult.isSuccessful()) {
                                memoListRes = baseResult.getData().getRows();
                                if (memoListRes != null) {
                                    if (memoListRes.size() > 0) {
                                        // The header is inflated with the recycler's context and
                                        // added once per non-empty result set.
                                        if (!hasMemoHeader && memoRecycler != null) {
                                            View memo = LayoutInflater.from(memoRecycler.getContext()).inflate(R.layout.item_search_title, null);
                                            TextView textView = memo.findViewById(R.id.item_search_title);
                                            textView.setText(memoRecycler.getContext().getResources().getString(R.string.common_applet_memo));
                                            memoSearchAdapter.addHeaderView(memo);
                                            hasMemoHeader = true;
                                        }

                                        // Page 1 replaces the old rows, both for a new search and
                                        // for an event-driven refresh, and later pages are
                                        // appended.
                                        if (baseResult.getPage() == 1) {
                                            memoSearchAdapter.setNewData(memoListRes);
                                        } else {
                                            memoSearchAdapter.addData(memoListRes);
                                        }

                                        pageNumber = baseResult.getPage();
                                        pageSize = baseResult.getSize();
                                        // Load-more ends when the returned page equals getTotal();
                                        // for example, page 2 with a total of 2 stops further
                                        // requests.
                                        if (pageNumber == baseResult.getTotal()) {
                                            memoSearchAdapter.loadMoreEnd(true);
                                        } else {
                                            memoSearchAdapter.loadMoreComplete();
                                        }
                                    } else {
                                        // An empty first page means no matches, so the list, the
                                        // header and the empty view are reset. An empty later page
                                        // only ends load-more.
                                        if (baseResult.getPage() == 1) {
                                            memoSearchAdapter.setEmptyView(R.layout.view_memo_search_empty);
                                            memoSearchAdapter.setNewData(new ArrayList<MemoItemBean>());
                                            memoSearchAdapter.removeAllHeaderView();
                                            hasMemoHeader = false;
                                        }

                                        memoSearchAdapter.loadMoreEnd(true);
                                    }
                                }

                            } else {
                                memoSearchAdapter.loadMoreFail();

                            }

                            // A final check after every response keeps an empty list from showing
                            // a header without rows.
                            if (memoSearchAdapter.getData().size() == 0) {
                                memoSearchAdapter.setEmptyView(R.layout.view_memo_search_empty);
                                memoSearchAdapter.removeAllHeaderView();
                                hasMemoHeader = false;
                            }

                        }
                    });
        } else {
            // Clearing the data and the header here leaves no stale results for an empty keyword.
            memoSearchAdapter.setNewData(new ArrayList<MemoItemBean>());
            memoSearchAdapter.removeAllHeaderView();
            hasMemoHeader = false;
        }
    }


    @Subscribe
    public void onEvent(String event) {
        if (event != null) {
            if (event.equals("event_key_sync_finish")
                    || event.equals("EVENT_KEY_ADD_UPDATE_FOLDER")
                    || event.equals("EVENT_KEY_DELETE_FOLDER")) {
                if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                    pageNumber = 0;
                    memoListRes = null;
                    requestData(keyWord);
                }
            } else if (event.equals("EVENT_KEY_DELETE_SUMMARY")
                    || event.equals("EVENT_KEY_ADD_OR_UPDATE_SUMMARY_SUCCESS")
                    || event.equals("EVENT_KEY_REFRESH_LABEL")
                    || event.equals("EVENT_KEY_REFRESH_MEMO_WIDGET")) {
                if (!TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
                    pageNumber = 0;
                    memoListRes = null;
                    requestData(keyWord);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from EventBus after the view is destroyed, so events are no longer delivered
        // to a torn-down view.
        EventBus.getDefault().unregister(this);
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
