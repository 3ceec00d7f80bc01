/*
 * Draws sticky group headers over a RecyclerView whose adapter is a NotFinishTodoAdapter.
 * onDrawOver walks the visible children. A child for which isFirstInGroup or isFirstInRecyclerView
 * returns true gets a background band and a group title; every other child is passed to
 * drawDivide. The title comes from the GroupListener given at construction, and a '#' in it splits
 * the text into a left piece and a right-aligned piece, with measureTextSize shrinking the right
 * piece until the two no longer collide. Instances are created only through the nested Builder,
 * and header click positions are recorded only when a group-click listener is set.
 */
package com.calvovo.module_schedule.ui.notfinish;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.widget.decoration.BaseDecoration;
import com.calvovo.lib_qccommon.widget.decoration.ClickInfo;
import com.calvovo.lib_qccommon.widget.decoration.GroupListener;
import com.calvovo.lib_qccommon.widget.decoration.OnGroupClickListener;
import com.calvovo.module_schedule.R;

public class NotFinishStickyHeaderDecoration extends BaseDecoration {
    /**
     * Source of the header titles; when it is null, getGroupName returns null and drawDecoration
     * paints only the background band.
     */
    private GroupListener mGroupListener;

    //分组文字左或右边距
    private int mSideMargin = 10;

    //分组文字大小
    private int mTextSize = 50;

    //分组文字颜色
    private int mGroupTextColor = Color.parseColor("#D93C3C43");

    /**
     * Fills the header band. It holds a copy of mGroupBackground's colour, so the Builder updates
     * both together.
     */
    private Paint mGroutPaint;
    /**
     * Shared by every header. measureTextSize changes its size while drawing, and drawDecoration
     * restores it to mTextSize afterwards.
     */
    private TextPaint mTextPaint;

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        //在这里我们获取每个group的起始位置,和group头部View将要绘制的区域

        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The cast requires the adapter to be a NotFinishTodoAdapter. With empty data the method
        // returns before drawing, so neither headers nor dividers appear.
        NotFinishTodoAdapter adapter = (NotFinishTodoAdapter) parent.getAdapter();
        if(adapter.getData().size() == 0){
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            boolean isFirstInGroup = isFirstInGroup(position);

            if (isFirstInGroup || isFirstInRecyclerView(position,i)) {
                int viewBottom = view.getBottom();
                // top is the header's bottom edge. It never goes above mGroupHeight, so the first
                // visible group's header stays pinned at the top; with mGroupHeight 99, a child
                // top of -40 and padding 0, top = max(99, -40) = 99 and the band covers 0..99.
                int top = Math.max(mGroupHeight, view.getTop() + parent.getPaddingTop());
                if (position + 1 < itemCount) {
                    //下一个和当前不一样移动当前
                    if (isLastLineInGroup(parent,position)) {
                        // For the last line of a group whose bottom has scrolled above top, the
                        // header follows that row up, so the next group appears to push it out; a
                        // bottom of 60 gives a band from -39 to 60.
                        if (viewBottom < top) {
                            top = viewBottom;
                        }
                    }
                }
                drawDecoration(c, position,left,right, top);
                if (mOnGroupClickListener != null) {
                    // The same top used for drawing is stored per position, so click handling sees
                    // where the header actually is.
                    stickyHeaderPosArray.put(position, new ClickInfo(top));
                }
            }else{
                // Rows that do not get a header get a divider instead.
                drawDivide(c,parent,view,position,left,right);
            }
        }
    }

    /**
     * Paints the band from top - mGroupHeight to top, then the title of the group that starts at
     * getFirstInGroupWithCash(pos).
     */
    private void drawDecoration(Canvas c, int pos,int left,int right, int top) {
        String groupName = getGroupName(getFirstInGroupWithCash(pos));
        c.drawRect(left, top - mGroupHeight, right, top, mGroutPaint);
        if(groupName == null){
            return;
        }
        float x = left;
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Centres the text vertically in the band. With mGroupHeight 99 and font metrics top -40
        // and bottom 10, the text height is 50, so y = top - (99 - 50)/2 - 10 = top - 34.5.
        float y = top - (mGroupHeight - (fontMetrics.bottom - fontMetrics.top))/2 - fontMetrics.bottom;
        //绘制文字
        String[] split = groupName.split("#");
        if(split != null){
            // The margin may have been set negative through the Builder; its absolute value is
            // written back so that both pieces use a positive inset.
            mSideMargin = Math.abs(mSideMargin);
            c.drawText(split[0], x + mSideMargin, y, mTextPaint);
            if(split.length > 1){
                // The shrunken size is used only for the second piece, and mTextPaint is set back
                // to mTextSize afterwards; the first piece has already been drawn at the
                // earlier size.
                float textSize = measureTextSize(left,right,split);
                mTextPaint.setTextSize(textSize);
                Rect mBound = new Rect();
                // Measured at the shrunken size so that the right piece's right edge sits exactly
                // mSideMargin inside right.
                mTextPaint.getTextBounds(split[1], 0, split[1].length(), mBound);
                c.drawText(split[1], right - mSideMargin - mBound.width(), y, mTextPaint);
                mTextPaint.setTextSize(mTextSize);
            }

        }else{
            mSideMargin = Math.abs(mSideMargin);
            c.drawText(groupName, x + mSideMargin, y, mTextPaint);
        }
    }

    @Override
    protected String getGroupName(int position) {
        if (mGroupListener != null) {
            return mGroupListener.getGroupName(position);
        }
        return null;
    }

    /**
     * Exposes the band height as a float.
     */
    public float getDecorationHeight(){
        return mGroupHeight;
    }

    /**
     * Private, so the Builder is the only entry point. Margin, text size, band height and
     * background come from resources and replace the field initializers; the text colour keeps its
     * field default until setGroupTextColor is called.
     */
    private NotFinishStickyHeaderDecoration(Context context, GroupListener groupListener) {
        mSideMargin = context.getResources().getDimensionPixelSize(R.dimen.w_15);
        mTextSize = context.getResources().getDimensionPixelSize(R.dimen.t_13);
        this.mGroupListener = groupListener;
        mGroupBackground = context.getResources().getColor(R.color.white);
        mGroupHeight = context.getResources().getDimensionPixelSize(R.dimen.h_33);
        mGroutPaint = new Paint();
        mGroutPaint.setColor(mGroupBackground);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(mGroupTextColor);
    }

    // 逐步缩小字号，直到左右两段文字不再重叠
    private float measureTextSize(int left,int right,String[] split) {
        Rect rectF = new Rect();
        mTextPaint.getTextBounds(split[0], 0, split[0].length(), rectF);
        Rect mBound = new Rect();
        mTextPaint.getTextBounds(split[1], 0, split[1].length(), mBound);
        // The pieces collide when the left piece's right edge plus one extra margin passes the
        // right piece's left edge. Each recursion lowers the paint size by 0.1 and remeasures both
        // pieces, so shrinking from 39 to 35 takes 40 calls. The paint is left at the returned
        // size.
        if(left + mSideMargin * 2 + rectF.width() > right - mSideMargin - mBound.width()) {
            float textSize = mTextPaint.getTextSize() - 0.1f;
            mTextPaint.setTextSize(textSize);
            return measureTextSize(left,right,split);
        }else {
            return mTextPaint.getTextSize();
        }
    }

    /**
     * Each setter writes straight into the single decoration and returns this. build returns that
     * same instance, so any setter called after build still changes the decoration in use.
     */
    public static class Builder {

        private NotFinishStickyHeaderDecoration mDecoration;
        private Context context;
        private Builder(Context context, GroupListener groupListener) {
            mDecoration = new NotFinishStickyHeaderDecoration(context, groupListener);
        }
        public static Builder init(Context context, GroupListener groupListener) {
            return new Builder(context, groupListener);
        }

        /**
         * 设置分组背景颜色
         *
         * @param groupBackground groupBackground
         * @return Builder
         */
        public Builder setGroupBackground(int groupBackground) {
            // The paint keeps its own colour, so it must be updated along with the field.
            mDecoration.mGroupBackground = groupBackground;
            mDecoration.mGroutPaint.setColor(mDecoration.mGroupBackground);
            return this;
        }

        /**
         * 设置字体大小
         *
         * @param textSize 字体大小
         * @return Builder
         */
        public Builder setGroupTextSize(int textSize) {
            // mTextSize must change as well, because drawDecoration resets the paint to mTextSize
            // after drawing a right-hand piece.
            mDecoration.mTextSize = textSize;
            mDecoration.mTextPaint.setTextSize(mDecoration.mTextSize);
            return this;
        }

        /**
         * 设置分组高度
         *
         * @param groupHeight 高度
         * @return Builder
         */
        public Builder setGroupHeight(int groupHeight) {
            // Read at draw time by both onDrawOver and drawDecoration; no paint needs updating.
            mDecoration.mGroupHeight = groupHeight;
            return this;
        }


        /**
         * 设置字体颜色
         *
         * @param groupTextColor groupTextColor
         * @return Builder
         */
        public Builder setGroupTextColor(int groupTextColor) {
            mDecoration.mGroupTextColor = groupTextColor;
            mDecoration.mTextPaint.setColor(mDecoration.mGroupTextColor);
            return this;
        }

        /**
         * 设置文字边界
         *
         * @param margin 文字距离左或者右的距离
         * @return Builder
         */
        public Builder setTextSideMargin(int margin) {
            // Negative values are accepted here; drawDecoration turns them positive when it draws.
            mDecoration.mSideMargin = margin;
            return this;
        }

        /**
         * 设置分割线的高度
         *
         * @param height 高度
         * @return Builder
         */
        public Builder setDivideHeight(int height) {
            mDecoration.mDivideHeight = height;
            return this;
        }

        /**
         * 设置分割线颜色
         *
         * @param color 颜色
         * @return Builder
         */
        public Builder setDivideColor(int color) {
            mDecoration.mDivideColor = color;
            // mDividePaint's colour is changed directly, in step with mDivideColor.
            mDecoration.mDividePaint.setColor(color);
            return this;
        }

        /**
         * 设置分组点击事件
         *
         * @param onClickListener onGroupClickListener
         * @return Builder
         */
        public Builder setOnClickListener(OnGroupClickListener onClickListener) {
            mDecoration.setOnGroupClickListener(onClickListener);
            return this;
        }

        /**
         * 根据RecycleView重新设置宽度
         *
         * @param rv 需要绘制的RecycleView
         * @param layoutManager gridlayoutManager
         * @return Builder
         */
        public Builder resetSpan(RecyclerView rv, GridLayoutManager layoutManager) {
            mDecoration.resetSpan(rv,layoutManager);
            return this;
        }

        /**
         * 设置RecycleView 头部数量,如果设置了HeaderView，调用此方法传入HeaderView的数目
         *
         * @param count 需要设置的头部数量
         * @return Builder
         */
        public Builder setHeaderCount(int count) {
            // Negative counts are ignored, and the previous value is kept.
            if (count >= 0) {
                mDecoration.mHeaderCount = count;
            }
            return this;
        }

        public NotFinishStickyHeaderDecoration build() {
            return mDecoration;
        }
    }
}
