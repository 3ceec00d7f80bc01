/*
 * Builds the countdown list view: a full-size RecyclerView with a CountdownAdapter, an empty-state
 * layout and a vertical bounce effect. It exposes the CountDownApi operations (get, set, add,
 * delete, clear) by delegating to the adapter, which starts with no data. Item clicks and long
 * clicks go to the listener registered through setListener. canScrollVerticallyInner decides
 * whether the list can still scroll, with 74dp of the list's height reserved. updateSkin recolors
 * the empty-state text.
 */
package com.calvovo.lib_qccommon.widget.cardrecyclerview.countdown;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.schedule.ScheduleModel;
import com.calvovo.lib_qccommon.widget.cardrecyclerview.base.BaseCardStackHolder;
import com.calvovo.widget.base.overscroll.VerticalOverScrollBounceEffectDecorator;
import com.calvovo.widget.base.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

import java.util.List;

/**
 *Describe:倒数日 实现类
 **/
public class CountDownHolder extends BaseCardStackHolder implements CountDownApi<ScheduleModel> {

    private RecyclerView mRecyclerView;
    private CountdownAdapter mAdapter;
    private CountDownListener mListener;
    private boolean mLoadMoreEnable;
    private LinearLayoutManager mLayoutManager;

    public CountDownHolder(Context context) {
        super(context);
    }

    /**
     * 初始化控件
     *
     * @return
     */
    @Override
    protected View initView() {
        mRecyclerView = new RecyclerView(mContext);
        mLayoutManager = new LinearLayoutManager(mContext);
        // The adapter starts with null data, so the inflated empty view is what appears until
        // items are added.
        mAdapter = new CountdownAdapter(null);
        mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.ly_count_down_empty, null, false));
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The platform overscroll glow is turned off because the bounce decorator set up below
        // provides the overscroll feedback.
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRecyclerView.setLayoutParams(params);

        //设置adapter
        mAdapter.bindToRecyclerView(mRecyclerView);
        //设置点击事件
        initListener();
        //设置回弹效果
        new VerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(mRecyclerView));
        return mRecyclerView;
    }

    /**
     * For upward scrolls (direction < 0) this returns true while the offset plus the reduced
     * height is positive. For example, a 600px list at density 2 reserves 148px, so at offset 0
     * the check is 452 > 0, which is true. Downward, a negative offset compares the range minus
     * the offset with the view height, zero range returns false, and otherwise it returns true
     * until the offset reaches range - 1.
     */
    public boolean canScrollVerticallyInner(int direction) {
        int measuredHeight = mRecyclerView.getMeasuredHeight();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // 预留 74dp
        measuredHeight -= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (8 + 9 + 9 + 48), dm);

        final int range = mRecyclerView.computeVerticalScrollRange() - mRecyclerView.computeVerticalScrollExtent();
        final int offset = mRecyclerView.computeVerticalScrollOffset();

        if (direction < 0) {
            // 判断滑动到 List 头部是否还有一个卡片的范围
            return offset + measuredHeight > 0;
        } else {
            if (offset < 0) {
                // offset 为负值时单独处理
                return mRecyclerView.computeVerticalScrollRange() - offset != mRecyclerView.getHeight();
            } else if (range == 0){
                // 没有可滚动的内容
                return false;
            } else {
                // 判断滑动到 List 的底部那一行的最底部
                return !(offset >= range - 1);
            }
        }
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListener != null) {
                    ScheduleModel scheduleModel = mAdapter.getItem(position);
                    mListener.onItemClick(position, scheduleModel);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListener != null) {
                    ScheduleModel scheduleModel = mAdapter.getItem(position);
                    mListener.onItemLongClick(position, view, scheduleModel);
                }
                // Returning true consumes the long press even without a listener, so no click
                // follows it.
                return true;
            }
        });
    }

    /**
     * 注册相应事件监听
     * @param listener
     */
    @Override
    public void setListener(CountDownListener listener) {
        mListener = listener;
    }

    /**
     * 根据下标获取倒数日信息
     * @param position
     * @return
     */
    @Override
    public ScheduleModel getItem(int position) {
        // Positions outside 0 to size - 1 return null instead of throwing.
        if (mAdapter != null && position >= 0 && position < mAdapter.getData().size()) {
            return mAdapter.getItem(position);
        }
        return null;
    }

    /**
     * 清空所有
     */
    @Override
    public void deleteAll() {
        if (mAdapter != null) {
            // Passing null clears the list, which brings the empty view back.
            mAdapter.setNewData(null);
        }
    }

    /**
     * 更新某条数据
     * @param position
     * @param item
     */
    @Override
    public void setData(int position, ScheduleModel item) {
        if (mAdapter != null) {
            mAdapter.setData(position, item);
        }
    }

    /**
     * 删除某一条数据
     * @param position
     */
    @Override
    public void delete(int position) {
        if (mAdapter != null) {
            mAdapter.remove(position);
        }
    }

    /**
     * 添加多条事件
     * @param items
     */
    @Override
    public void add(List<ScheduleModel> items) {
        if (mAdapter != null) {
            mAdapter.addData(items);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Only isGranted affects the result: the empty-state text turns black when it is true and
     * white otherwise, and nothing changes when there is no empty view.
     */
    public void updateSkin(Drawable param, boolean isGranted, Float mRotate) {
        if (mAdapter != null && mAdapter.getEmptyView() != null) {
            TextView textView = mAdapter.getEmptyView().findViewById(R.id.qc_tv_no_data);
            textView.setTextColor(isGranted ? 0xFF000000 : 0xFFFFFFFF);
        }
    }
}
