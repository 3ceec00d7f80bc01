/*
 * Builds a five-column grid of week cells. The count comes from the delegate's extra text and the
 * preselected weeks from its list. initData only creates the empty list that the adapter, taps and
 * getCurResult share, so the grid stays empty until reset fills it. Taps flip cells in place, and
 * getCurResult scans the same list.
 */
package com.calvovo.ui.dialog.littleprogram.course.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogListDelegate;
import com.calvovo.ui.dialog.base.holder.DefaultLitPgViewHolder;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.littleprogram.course.adapter.LitPgWeekGridAdapter;
import com.calvovo.ui.dialog.littleprogram.course.bean.WeekFilter;
import com.calvovo.ui.dialog.time.bean.ParseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the weeks of a term (as many as the delegate's extra text says, 20 when it is empty),
 * with the delegate's weeks selected; a tap selects or unselects a week. The result lists the
 * selected week numbers as text.
 */
public class LitPgWeekGridHolder extends DefaultLitPgViewHolder<DialogListDelegate<Integer>, IListBean<String>> {
    private static final int DEFAULT_WEEKS = 20;
    private List<WeekFilter> mWeeks;
    private LitPgWeekGridAdapter mAdapter;

    public LitPgWeekGridHolder(Context context, DialogListDelegate<Integer> delegate) {
        super(context, delegate);
    }

    @Override
    protected void initData() {
        mWeeks = new ArrayList<>();
    }

    @Override
    protected View initView() {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        // Taps change WeekFilter objects taken from mWeeks, the list getCurResult scans, so the
        // result follows each tap.
        mAdapter = new LitPgWeekGridAdapter(mWeeks);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips only this cell and redraws just its position. There is no limit on how
                // many weeks may be selected.
                WeekFilter week = mWeeks.get(position);
                week.setSelect(!week.isSelect());
                mAdapter.notifyItemChanged(position);
            }
        });
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    @Override
    protected void resetView() {
    }

    @Override
    public void reset() {
        // Text "18" gives 18 cells numbered 1 to 18. A count of zero or less leaves the grid
        // empty, because the loop never runs.
        int count = TextUtils.isEmpty(mDelegate.getObjectData()) ? DEFAULT_WEEKS : ParseData.str2int(mDelegate.getObjectData());
        // A null selection means no week starts selected. Selected numbers above the count have no
        // cell and are dropped.
        List<Integer> selected = mDelegate.getListData();
        mWeeks.clear();
        for (int i = 1; i <= count; i++) {
            // The label is the first resource string, then the number, then the second string. For
            // week 3 that is the two strings around "3".
            mWeeks.add(new WeekFilter(i, StringUtils.getString(R.string.ui_the_first) + i + StringUtils.getString(R.string.ui_week),
                    selected != null && selected.contains(i)));
        }
        mAdapter.setNewData(mWeeks);
    }

    @Override
    public void updateView() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public IListBean<String> getCurResult() {
        // Weeks are read in grid order, so the result is ascending. Selecting week 5 and then week
        // 2 yields "2", "5". With nothing selected the list is empty, not null.
        List<String> weeks = new ArrayList<>();
        for (WeekFilter week : mWeeks) {
            if (week.isSelect()) {
                weeks.add(String.valueOf(week.getValue()));
            }
        }
        IListBean<String> bean = new IListBean<>();
        bean.setListData(weeks);
        return bean;
    }
}
