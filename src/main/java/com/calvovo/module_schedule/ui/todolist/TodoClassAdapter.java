package com.calvovo.module_schedule.ui.todolist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.model.CommonMenuBean;

import java.util.ArrayList;
import java.util.List;

public class TodoClassAdapter extends PagerAdapter {

    private Context context;
    private List<CommonMenuBean> originDatas = new ArrayList<>();
    /**
     * Each entry is a subList view over originDatas, so originDatas must not be structurally
     * changed after construction or these views stop being usable.
     */
    private List<List<CommonMenuBean>> groupDatas = new ArrayList<>();
    private int pageLimit = 8;
    private OnPlanIconPickListener listener;

    public TodoClassAdapter(Context context, List<CommonMenuBean> originDatas, int pageNum, OnPlanIconPickListener listener) {
        this.context = context;
        this.listener = listener;
        // A non-positive page size falls back to 4 here. The split below uses the same page size.
        this.pageLimit = pageNum > 0 ? pageNum : 4;
        pageNum = this.pageLimit;
        if (originDatas != null)
            this.originDatas.addAll(originDatas);

        // split the data into pages of pageNum items, the last page holds the remainder
        int page = this.originDatas.size() / pageNum;
        int remain = this.originDatas.size() % pageNum;
        for (int i = 0; i < page; i++) {
            groupDatas.add(this.originDatas.subList(i * pageNum, (i + 1) * pageNum));
        }
        if (remain > 0)
            groupDatas.add(this.originDatas.subList(page * pageNum, page * pageNum + remain));
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = initalizePageItemView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * The page count must match groupDatas: 10 items at 8 per page give 1 + 1 = 2, exactly 8 give
     * 1, and an empty list still gives 1, which the page builder renders as an empty grid.
     */
    @Override
    public int getCount() {
        int page = originDatas.size() / pageLimit;
        int remain = originDatas.size() > pageLimit ? originDatas.size() % pageLimit : 0;
        return (page <= 0 ? 1 : page) + (remain <= 0 ? 0 : 1);
    }

    private View initalizePageItemView(final ViewGroup parent, final int nowPage) {
        RecyclerView itemView = new RecyclerView(context);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        itemView.setLayoutManager(new GridLayoutManager(context, 4));
        itemView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // Guards the single page reported for an empty list, which has no group and so gets a grid
        // with no adapter.
        if (nowPage < groupDatas.size()) {
            final TodoClassRecycleViewAdapter adapter = new TodoClassRecycleViewAdapter(groupDatas.get(nowPage));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter1, View view, final int position) {
                    // The groups are views over the same beans, so clearing here resets the
                    // selection on every page, not only the visible one.
                    for (int j = 0; j < groupDatas.size(); j++) {
                        List<CommonMenuBean> group = groupDatas.get(j);
                        for (int k = 0; k < group.size(); k++) {
                            group.get(k).setSelected(false);
                        }
                    }
                    // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild
                    // its pages so the other pages pick up the cleared flags.
                    TodoClassAdapter.this.notifyDataSetChanged();
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getData().get(i).setSelected(i == position);
                        adapter.notifyDataSetChanged();
                    }
                    if (listener != null) {
                        // This uses pageLimit items per page. For example, with a limit of 8,
                        // nowPage 2 and position 3 give 19.
                        int index = nowPage * pageLimit + position;
                        listener.callback(index, adapter.getData().get(position));
                    }
                }
            });
            itemView.setAdapter(adapter);
        }
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * POSITION_NONE tells the ViewPager that every page may have changed, so notifyDataSetChanged
     * destroys and re-instantiates them from groupDatas.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public interface OnPlanIconPickListener {
        void callback(int position, CommonMenuBean data);
    }
}
