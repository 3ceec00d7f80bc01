/*
 * Horizontal single-choice strip of colour swatches. dataList backs the adapter and oldPosition
 * remembers the one selected item. setData replaces the list and selects index 0. A tap moves the
 * selection, tells OnItemSelectListener and scrolls smoothly to the item, while setSelectPosition
 * moves it from code without calling the listener. Each row draws a swatch and, when selected, an
 * outlined ring, using two CicleViews.
 */
package com.calvovo.module_user.ui.skin;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.FirstColorIconBean;
import com.calvovo.ui.bottompopupmenu.util.BottomPopupMenuUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向的一个列表
 */
public class FirstSkinRecyclerView extends RecyclerView {
    private Context mContext;
    private MyAdapter mAdapter;

    private OnItemSelectListener onItemSelectListener;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<FirstColorIconBean> dataList = new ArrayList<>();

    public FirstSkinRecyclerView(Context context) {
        this(context,null);
    }

    public FirstSkinRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        initAdapter();
    }

    private void initAdapter() {
        CenterLayoutManager linearLayout = new CenterLayoutManager(mContext,RecyclerView.HORIZONTAL,false);
        setLayoutManager(linearLayout);
        mAdapter = new MyAdapter(dataList);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clear the old flag before setting the new one so exactly one item stays
                // selected; tapping the current item just sets it again.
                dataList.get(oldPosition).setSelect(false);
                dataList.get(position).setSelect(true);
                oldPosition = position;
                // Full refresh here, whereas setSelectPosition refreshes only the two changed
                // rows.
                mAdapter.notifyDataSetChanged();
                if(onItemSelectListener != null){
                    onItemSelectListener.onClick(position);
                }
                smoothScrollToPosition(position);
            }
        });
        setAdapter(mAdapter);
    }

    public void setData(List<FirstColorIconBean> list){
        // A null or empty list is ignored, and the current items and selection stay.
        if(list == null || list.isEmpty()){
            return;
        }
        dataList.clear();
        // The incoming list's first item is flagged before copying, and oldPosition is reset to
        // match.
        list.get(0).setSelect(true);
        oldPosition = 0;
        dataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private int oldPosition;//原来选择的位置
    public void setSelectPosition(int selectPosition){
        try {
            // The same position is a no-op. Any exception from the update, such as an index
            // outside dataList, is caught and printed.
            if(oldPosition != selectPosition){

                dataList.get(oldPosition).setSelect(false);
                dataList.get(selectPosition).setSelect(true);
                mAdapter.notifyItemChanged(oldPosition);
                mAdapter.notifyItemChanged(selectPosition);
                // Unlike a tap, this jumps without animation and does not notify the listener.
                scrollToPosition(selectPosition);
                oldPosition = selectPosition;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener l){
        this.onItemSelectListener = l;
    }

    private class MyAdapter extends BaseQuickAdapter<FirstColorIconBean,BaseViewHolder> {
        public MyAdapter(List<FirstColorIconBean> list) {
            super(R.layout.first_guide_recycler_item,list);
        }

        @Override
        protected void convert(BaseViewHolder holder, FirstColorIconBean item) {
            String colorStartStr = item.getColorStr();
            String colorEndStr = item.getColorEndStr();
            CicleView cicleView1 = holder.getView(R.id.circle_view1);
            CicleView cicleView2 = holder.getView(R.id.circle_view2);
            // Only items with both gradient strings get their circles painted. Both circles then
            // use the single select colour for start and end, giving a solid swatch and a 46dp
            // outlined ring.
            if (!TextUtils.isEmpty(colorStartStr) && !TextUtils.isEmpty(colorEndStr)) {

                cicleView1.setColorStartStr(item.getSkinSelectColor(), item.getSkinSelectColor());
                cicleView2.setStyle(Paint.Style.STROKE);
                cicleView2.setWidth((int) BottomPopupMenuUtil.dp2px(46));
                cicleView2.setColorStartStr(item.getSkinSelectColor(), item.getSkinSelectColor());

            }
            // The ring shows only on the selected item; rows are recycled, so both branches are
            // needed.
            if (item.isSelect()) {
                cicleView2.setVisibility(View.VISIBLE);
            } else {
                cicleView2.setVisibility(View.GONE);
            }
        }
    }

    public interface OnItemSelectListener{
        void onClick(int position);
    }
}
