/*
 * Wraps a horizontal RecyclerView using MemorialDayTimelineIndexAdapter in a FrameLayout and
 * forwards data, theme, listener and selection calls to the adapter. setCurrentIndex scrolls to an
 * entry and highlights it a short delay later through selectItem, which acts only once the target
 * cell exists.
 */
package com.calvovo.module_importantday.widget.pageindex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.library.utils.DpPxConvertUtil;

import java.util.List;

public class MemorialDayTimelinePageIndexView extends FrameLayout {

    private RecyclerView recyclerView;
    private MemorialDayTimelineIndexAdapter adapter;
    private LinearLayoutManager layoutManager;


    public MemorialDayTimelinePageIndexView(@NonNull Context context) {
        this(context, null);
    }

    public MemorialDayTimelinePageIndexView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemorialDayTimelinePageIndexView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * The adapter starts with null data and is bound to the RecyclerView because selectItem finds
     * cells through getRecyclerView.
     */
    private void init() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new MemorialDayTimelineIndexAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The 50dp right padding with clipping off lets the last entry scroll clear of the right
        // edge while items still draw into the padding.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, 0, DpPxConvertUtil.dip2px(getContext(), 50), 0);
        addView(recyclerView);
    }

    /**
     * A null or empty list leaves the current items in place, so use clear to empty the timeline;
     * otherwise the old items are removed and the views refreshed before the new list is appended.
     */
    public void setData(List<MemorialDayTimelineItemEntity> list) {
        if (list != null && list.size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.addData(list);
        }
    }

    public void addData(MemorialDayTimelineItemEntity item) {
        if (item != null) {
            adapter.addData(item);
        }
    }

    public void clear() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
    }

    // 设置当前滑动的位置（模拟滑动效果）
    public void setCurrentIndex(final int position,boolean isCallback) {
        // Out-of-range positions are ignored here, which keeps selectItem's list lookup in bounds.
        if (layoutManager == null || adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        // 使用RecyclerView自带的平滑滚动
        recyclerView.smoothScrollToPosition(position);
        // 延迟后选中目标项
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 50 ms delay gives the scroll time to lay out the target cell; if it is still
                // not attached, selectItem finds no view holder and the highlight stays where it
                // was.
                if (recyclerView != null && adapter != null) {
                    // 高亮目标项
                    adapter.selectItem(position,isCallback);
                }
            }
        }, 50);
    }

    public void setOnItemClickListener(MemorialDayTimelineIndexAdapter.OnItemClickListener listener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }


    /**
     * Relies on init having created the adapter, which every constructor does.
     */
    public int getSelectPosition() {
        return adapter.getSelectPosition();
    }

    public void setTheme(boolean white) {
        if (adapter != null) {
            adapter.setTheme(white);
        }
    }
}
