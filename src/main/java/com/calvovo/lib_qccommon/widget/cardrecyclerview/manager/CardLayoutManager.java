/*
 * Lays out a vertical RecyclerView as a stack of cards: the card at the scroll position rises in
 * from the bottom edge, while earlier cards pile upward above it, each one shifted by a shrinking
 * gap and drawn smaller. One pixel offset, mScrollOffset, holds the whole scroll state.
 * onLayoutChildren clamps it and scrollVerticallyBy moves it, and both rebuild every visible child
 * through layoutChild. Card size, scale step and stack gap can be set before the first layout; any
 * size still zero then gets a default.
 */
package com.calvovo.lib_qccommon.widget.cardrecyclerview.manager;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CardLayoutManager extends LinearLayoutManager {
    public static final int DEFAULT_ITEM_HEIGHT = 74;//dp
    /**
     * Scale factor between neighbouring stacked cards.
     */
    private static float DEFAULT_SCALE = .95f;//缩放比例
    private static final int DEFAULT_STACK_OFFSET = DEFAULT_ITEM_HEIGHT;//dp
    private float mScale = DEFAULT_SCALE;
    private int mItemViewHeight;
    private int mItemViewWidth;
    /**
     * Starts at the maximum int so the first layout clamps it to the upper bound, itemCount × item
     * height, which shows the stack scrolled to its last card.
     */
    private int mScrollOffset = Integer.MAX_VALUE;
    private int mItemCount;
    private Context mContext;
    /**
     * Held in dp; layoutChild converts it to pixels on each pass.
     */
    private int mStackOffset = DEFAULT_STACK_OFFSET;

    public CardLayoutManager(Context context) {
        super(context);
        mContext = context;
    }

    public void setScale(float scale) {
        this.mScale = scale;
    }

    public void setItemViewHeight(int itemHeight) {
        this.mItemViewHeight = itemHeight;
    }

    public void setItemViewWidth(int itemWidth) {
        this.mItemViewWidth = itemWidth;
    }

    public void setStackOffset(int stackOffset) {
        this.mStackOffset = stackOffset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recycles stale views when the data becomes empty; pre-layout passes are skipped, so only
        // real layouts place cards.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
        }
        if (state.getItemCount() == 0 || state.isPreLayout()) {
            return;
        }
        removeAndRecycleAllViews(recycler);
        if (mItemViewHeight == 0) {
            mItemViewHeight = (int) dp2px(DEFAULT_ITEM_HEIGHT);
        }

        if (mItemViewWidth == 0) {
            // The default card width is about 85.3% of the padded width. Both sizes are fixed once
            // set, so later size changes of the RecyclerView do not resize the cards.
            mItemViewWidth = (int) (getHorizontalSpace()*0.85333333f);
        }
        mItemCount = getItemCount();
        // Keeps the offset within [item height, itemCount × item height]; for example, 10 cards of
        // 200px allow offsets from 200 to 2000.
        mScrollOffset = Math.min(Math.max(mItemViewHeight, mScrollOffset), mItemCount * mItemViewHeight);
        layoutChild(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int old = mScrollOffset;
        // Applies the same clamp as onLayoutChildren, so a scroll past either end is cut short.
        mScrollOffset = Math.min(Math.max(mItemViewHeight, old + dy), mItemCount * mItemViewHeight);
        layoutChild(recycler);
        // Equals mScrollOffset - old, the distance actually consumed; e.g. old 1900, dy 300 and
        // bound 2000 give 100, telling RecyclerView the rest was not used.
        return mScrollOffset - (old + dy) + dy;
    }

    private void layoutChild(RecyclerView.Recycler recycler) {
        if (getItemCount() == 0) {
            return;
        }
        // Cards below displayItemPos are stacked, and remainOffset is how far card displayItemPos
        // has risen from the bottom edge; e.g. offset 450 and height 200 give displayItemPos 2,
        // remainOffset 50 and nextItemPercent 0.25.
        int displayItemPos = (int) Math.floor(mScrollOffset / mItemViewHeight);//当前第一张显示的卡片索引,仍然在展示
        int bottomItemTop = getVerticalSpace() - mItemViewHeight;//当前层卡片位置顶点坐标,从最下层开始
        int remainOffset = mScrollOffset % mItemViewHeight;
        float nextItemPercent = remainOffset * 1f / mItemViewHeight;//已滑出的那张卡片出现的百分比
        List<ItemViewInfo> layoutInfos = new ArrayList<>();//存放卡片位置信息


        int maxOffset = 0;

        //倒退遍历，第一张卡片以上的卡片列表，为每一个item赋值一个布局信息ItemViewInfo
        for (int i = displayItemPos - 1, j = 1; i >= 0; i--, j++) {
            // Each gap is 0.94 times the previous one, so cards higher in the stack pack closer
            // together.
            double gap = dp2px(mStackOffset) * Math.pow(0.94, j);

            int layoutTop = (int) (bottomItemTop - nextItemPercent * gap);

            // Card j is scaled by mScale^(j-1), then shrinks by up to one more step as the rising
            // card comes in; e.g. scale 0.95, j 1 and percent 0.5 give 0.975.
            float scaleXY = (float) (Math.pow(mScale, j-1) * (1 - (1 - mScale) * nextItemPercent));
            float offsetPercent = layoutTop * 1f / getVerticalSpace();
            layoutInfos.add(0, new ItemViewInfo(layoutTop, scaleXY, nextItemPercent, offsetPercent));

            bottomItemTop = (int) (bottomItemTop - gap);

            // maxOffset is a flag: the first card to reach the top sets it, one more card is laid
            // out, then the loop stops.
            if (bottomItemTop<=0){
                //超出顶部后再多布局一张即停止,减少布局计算量
                if (maxOffset!=0){
                    break;
                }
                maxOffset=1;
            }
        }

        int lastDisplayPos = displayItemPos;
        if (displayItemPos < mItemCount) {
            // The rising card is full size, with its top remainOffset pixels above the bottom
            // edge, so at remainOffset 0 it lies just below the visible area.
            int layoutTop = getVerticalSpace() - remainOffset;
            float scaleXY = 1f;
            float offsetPercent = layoutTop * 1f / getVerticalSpace();
            layoutInfos.add(new ItemViewInfo(layoutTop, scaleXY, nextItemPercent, offsetPercent)
                    .setIsBottom());
        } else {
            // At the upper bound, displayItemPos equals the item count, so no card is rising and
            // the last card sits at the bottom of the stack.
            lastDisplayPos = displayItemPos - 1;
        }

        //显示的item数
        final int itemCount = layoutInfos.size();

        // layoutInfos runs from the top of the stack down to the bottom, matching the consecutive
        // positions firstPos through lastDisplayPos. Children outside that range are recycled
        // before the remaining ones are scrapped and re-added.
        int firstPos = lastDisplayPos - (itemCount - 1);
        //遍历缓存并移除界面
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View childView = getChildAt(i);
            int pos = getPosition(childView);

            if (pos > lastDisplayPos || pos < firstPos) {
                removeAndRecycleView(childView, recycler);
            }
        }

        //对卡片进行布局
        detachAndScrapAttachedViews(recycler);

        // Cards are added in ascending position order, so later cards draw over earlier ones. Each
        // is centred horizontally at the fixed size, and scaling is applied after layout.
        for (int i = 0; i < itemCount; i++) {
            //这里就是从缓存中取出
            View scrap = recycler.getViewForPosition(firstPos + i);
            ItemViewInfo layoutInfo = layoutInfos.get(i);
            addView(scrap);
            measureChildWithExactlySize(scrap);
            int width = (getHorizontalSpace() - mItemViewWidth)/2;
            layoutDecoratedWithMargins(scrap, width, layoutInfo.getTop(), width+mItemViewWidth,
                    layoutInfo.getTop() + mItemViewHeight);
            scrap.setScaleX(layoutInfo.getScaleXY());
            scrap.setScaleY(layoutInfo.getScaleXY());
        }
    }

    /**
     * Forces every card to exactly the configured width and height, whatever its own layout params
     * say.
     */
    private void measureChildWithExactlySize(View child) {
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(
                mItemViewWidth, View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(
                mItemViewHeight, View.MeasureSpec.EXACTLY);
        child.measure(widthSpec, heightSpec);
    }

    /**
     * View的竖直可用空间
     */
    public int getVerticalSpace() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getHorizontalSpace(){
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * dp转换为 px
     */
    private float dp2px(int dpVal) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
