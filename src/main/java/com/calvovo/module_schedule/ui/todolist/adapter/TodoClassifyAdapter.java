package com.calvovo.module_schedule.ui.todolist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.module_schedule.ui.todolist.bean.TodoSortModel;

import java.util.ArrayList;
import java.util.List;

public class TodoClassifyAdapter extends PagerAdapter {

    private Context context;
    private List<TodoSortModel> originDatas = new ArrayList<>();
    /**
     * Views over originDatas; they stay usable only while originDatas is not structurally changed
     * outside them.
     */
    private List<List<TodoSortModel>> groupDatas = new ArrayList<>();
    private int pageLimit = 8;
    private OnPlanIconPickListener listener;

    public TodoClassifyAdapter(Context context, List<TodoSortModel> originDatas, int pageNum, OnPlanIconPickListener listener) {
        this.context = context;
        this.listener = listener;
        // A non-positive page size falls back to 4 here. The split below uses the same pageLimit.
        this.pageLimit = pageNum > 0 ? pageNum : 4;
        if (originDatas != null)
            this.originDatas.addAll(originDatas);

        // split the data into pages of pageLimit items, the last page holds the remainder
        int page = this.originDatas.size() / pageLimit;
        int remain = this.originDatas.size() % pageLimit;
        for (int i = 0; i < page; i++) {
            groupDatas.add(this.originDatas.subList(i * pageLimit, (i + 1) * pageLimit));
        }
        if (remain > 0)
            groupDatas.add(this.originDatas.subList(page * pageLimit, page * pageLimit + remain));
    }

    /**
     * Both lists are cleared together: once originDatas is cleared its old subList views can no
     * longer be used, so they must be dropped as well. Afterwards getCount still reports 1 page,
     * which is built empty.
     */
    public void clear() {
        originDatas.clear();
        groupDatas.clear();
        notifyDataSetChanged();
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
     * For 17 items at 8 per page this gives 2 + 1 = 3, matching groupDatas; an empty list still
     * counts as 1 page.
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
        // The lone page of an empty list has no group and is left without an adapter.
        if (nowPage < groupDatas.size()) {
            final TodoClassifyRecycleViewAdapter adapter = new TodoClassifyRecycleViewAdapter(groupDatas.get(nowPage));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter1, View view, final int position) {
                    TodoClassifyAdapter.this.notifyDataSetChanged();
                    if (listener != null) {
                        // This uses pageLimit items per page. For example, with a limit of 8,
                        // nowPage 1 and position 2 give 10.
                        int index = nowPage * pageLimit + position;
                        listener.callback(index, adapter.getData().get(position));
                    }


                }
            });
            itemView.setAdapter(adapter);
        }
        return itemView;
    }

    /**
     * instantiateItem returns the page view itself as the key, so an identity comparison matches
     * each page to its key.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface OnPlanIconPickListener {
        void callback(int position, TodoSortModel data);
    }
}
