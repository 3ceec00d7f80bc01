/*
 * An abstract search screen: subclasses supply the adapter and search(String), and this base binds
 * the shared views and the text listener. When the adapter is a BaseQuickAdapter, it is attached
 * to the result list with an empty view and an optional load-more listener; other adapters are not
 * attached here. Each non-empty edit calls search, while empty text hides the results and the
 * clear button. Paging has two hooks: the subclass's RequestLoadMoreListener, and an inner scroll
 * listener that calls loadMoreData when scrolling stops at the last item.
 */
package com.calvovo.lib_qccommon.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.library.base.BaseTitleActivity;

import java.util.ArrayList;

public abstract class BaseSearchActivity extends BaseTitleActivity {

    @Override
    protected void setUpViews() {
        mQcEtSearch = findViewById(R.id.qc_et_search);
        mQcRvResult = findViewById(R.id.qc_rv_result);
        mQcVClear = findViewById(R.id.qc_v_clear);
        btn_left = findViewById(R.id.btn_left);
        ly_coustom = findViewById(R.id.ly_coustom);
        ly_root_view = findViewById(R.id.ly_root_view);
        contentLayout = findViewById(R.id.search_content_layout);
        mQcRvResult.setLayoutManager(new LinearLayoutManager(context));
        // getItemDecoration is called twice, so an override that builds a new object on each call
        // still adds only the second one.
        if (getItemDecoration() != null) {
            mQcRvResult.addItemDecoration(getItemDecoration());
        }
        // getAdapter is called again in setListenner, so an override must return the same instance
        // each time; otherwise the adapter that gets cleared is not the one on screen.
        if (getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) getAdapter();
            adapter.bindToRecyclerView(mQcRvResult);
            adapter.setEmptyView(R.layout.layout_base_search_empty_view);
            BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener = getLoadMoreListener();
            if (requestLoadMoreListener != null){
                adapter.setOnLoadMoreListener(requestLoadMoreListener,mQcRvResult);
            }
        }
        // Subclass hook, run after the adapter is bound and before the keyboard is requested.
        initView();
        // The keyboard is requested in a post 100 ms later rather than at once.
        mQcEtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(BaseSearchActivity.this, mQcEtSearch);
            }
        }, 100);
        // Runs alongside any BaseQuickAdapter load-more listener; loadMoreData does nothing unless
        // overridden.
        mQcRvResult.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMoreData() {
                loadMoreData();
            }
        });
    }

    protected void loadMoreData(){

    }

    protected View getCoustomView() {
        return ly_coustom;
    }

    public ImageView getLeftBtn(){
        return btn_left;
    }
    @Override
    protected void setUpDatas() {
        // The hint is empty unless getSearchHintText is overridden.
        mQcEtSearch.setHint(getSearchHintText());
        mQcEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // search only ever receives non-empty text. Clearing the field hides the old
                // results without removing them from the adapter.
                if (TextUtils.isEmpty(s)) {
                    mQcRvResult.setVisibility(View.GONE);
                    mQcVClear.setVisibility(View.GONE);
                } else {
                    mQcRvResult.setVisibility(View.VISIBLE);
                    mQcVClear.setVisibility(View.VISIBLE);
                    search(s.toString());
                }
            }
        });
    }

    protected void initView() {

    }

    @Override
    protected void setListenner() {
        findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mQcVClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty text hides the list through the watcher, and the data is also emptied
                // so old results do not reappear on the next search.
                mQcEtSearch.setText("");
                if (getAdapter() instanceof BaseQuickAdapter) {
                    ((BaseQuickAdapter) getAdapter()).setNewData(new ArrayList<>());

                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_base_search;
    }

    public abstract RecyclerView.Adapter getAdapter();

    public abstract void search(String str);

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * Returning null means no load-more listener is set on the adapter.
     */
    protected  BaseQuickAdapter.RequestLoadMoreListener getLoadMoreListener(){
        return null;
    }

    protected String getSearchHintText() {
        return "";
    }

    protected RecyclerView mQcRvResult;
    private View ly_coustom;
    private View ly_root_view;
     protected EditText mQcEtSearch;
    protected View mQcVClear;
    protected LinearLayout contentLayout;

    protected View getRootView(){
        return ly_root_view;
    }

    private ImageView btn_left;


    /**
     * Inner, not static, so instances belong to the activity. Subclasses only supply
     * onLoadMoreData.
     */
    public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Refreshed on every scroll and read when scrolling stops.
         */
        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            RecyclerView.Adapter adapter  = recyclerView.getAdapter();
            // Fires only when three things hold: the scroll has come to rest, the last visible
            // position is the last item, and the content is scrolled fully down. With 20 items, a
            // last visible position of 19 passes because 19 + 1 == 20.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == adapter.getItemCount()) {

                if (!isSlideToBottom(recyclerView)) return;
                onLoadMoreData();

            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The cast relies on the LinearLayoutManager that setUpViews installs.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        }

        public boolean isSlideToBottom(RecyclerView recyclerView) {
            if (recyclerView == null) return false;
            // At the bottom when the visible extent plus the offset reaches the range: extent 800
            // plus offset 1200 against a range of 2000 returns true.
            if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                    >= recyclerView.computeVerticalScrollRange())
                return true;
            return false;
        }

        public abstract void onLoadMoreData();
    }
}
