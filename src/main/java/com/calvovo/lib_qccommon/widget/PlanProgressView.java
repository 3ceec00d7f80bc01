/*
 * Draws a horizontal progress bar with round end caps whose diameter is the view height. With at
 * most itemSpliteCount segments it draws itemsSize separate blocks split by padding, the first
 * selectCount in the selected colour. With more segments it draws one bar filled to
 * selectCount/itemsSize of the width. Colour ids go through SkinPlanProgressViewHelper when it
 * exists, otherwise they are resolved straight from resources.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_skinsupport.widget.SkinCompatSupportable;
import com.calvovo.library.utils.DpPxConvertUtil;

public class PlanProgressView extends View implements SkinCompatSupportable {
    private int unSelectColor;
    private int selectColor;
    private int selectCount;
    private float width;
    private float height;
    private int itemsSize;
    private Paint mPaint;
    /**
     * Field initializers run after the View constructor, so getContext() is available here;
     * onMeasure replaces this 7 dp default with the view height.
     */
    private float drawHeight = DpPxConvertUtil.dip2px(getContext(), 7.0F);
    private int padding = DpPxConvertUtil.dip2px(getContext(), 3.0F);
    private SkinPlanProgressViewHelper mSkinPlanProgressViewHelper;

    /**
     * Threshold between the two drawing modes: an itemsSize up to this value draws separate
     * blocks, anything above it draws a continuous bar.
     */
    private int itemSpliteCount = 10;

    public PlanProgressView(Context context) {
        this(context, null);
    }

    public PlanProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsSize = 12;
        selectCount = 4;
        initView();
        mSkinPlanProgressViewHelper = new SkinPlanProgressViewHelper(this, R.color.qc_theme_operation_color, R.color.qc_repeate_detail_progress_gray);
        mSkinPlanProgressViewHelper.applySkin();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(selectColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // The cap diameter follows the measured height and overrides any earlier setDrawHeight;
        // spec modes are ignored and the spec sizes used as they are.
        drawHeight = height;
        setMeasuredDimension((int) width, (int) height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setColor(selectColor);
        // The left cap matches the first block, so it turns unselected only when nothing is
        // selected.
        if (selectCount == 0) {
            mPaint.setColor(unSelectColor);
        }
        canvas.drawCircle(drawHeight/2, drawHeight/2, drawHeight/2, mPaint);
        //当分段数目小于每段需要切割的可划分数值时
        if (itemsSize <= itemSpliteCount) {
            //总共分为的每段宽之和
            float canSpiltWidth = width - (itemsSize - 1) * padding;
            //平均其体能分配的宽度值
            float itemWidth = canSpiltWidth * 1.0f / itemsSize;
            // Example: width 300, itemsSize 4, padding 10 gives 270 px for blocks, 67.5 each, so
            // block 1 spans 77.5 to 145; the first block starts and the last ends at the cap
            // centres so the caps round them off.
            for (int i = 0; i < itemsSize; i++) {
                //start
                float left = i == 0 ? drawHeight/2 : i * itemWidth + padding * i;
                //end
                float right = i == itemsSize - 1 ? (width - drawHeight/2) : (i + 1) * itemWidth + padding * i;
                // Once i reaches selectCount the paint switches to unselected and stays so for the
                // remaining blocks and the right cap, unless every block is selected.
                if (i == selectCount) {
                    if (selectCount != itemsSize) {
                        mPaint.setColor(unSelectColor);
                    }
                }
                canvas.drawRect(new Rect((int) left, 0, (int) right, (int) height), mPaint);
            }
        } else {
            mPaint.setColor(selectColor);
            //滑动接近百分比*宽度
            int selectX = (int) (width * selectCount / itemsSize);
            // selectX is the filled width, e.g. width 300, itemsSize 20 and selectCount 5 give 75;
            // at 100% the bar and right cap are drawn selected and the method returns early.
            if (selectCount == itemsSize) {
                canvas.drawRect(new Rect((int) (drawHeight/2), 0, (int) (selectX - drawHeight/2), (int) height), mPaint);

                canvas.drawCircle(width - drawHeight/2, drawHeight/2, drawHeight/2, mPaint);

                return;
            }
            // A fill no longer than the cap radius is covered by the left cap, so no selected rect
            // is drawn.
            if (selectX > drawHeight/2) {
                canvas.drawRect(new Rect((int) (drawHeight/2), 0, selectX, (int) height), mPaint);
            }

            mPaint.setColor(unSelectColor);
            // With nothing selected the unselected bar starts at the left cap's centre instead of
            // the edge.
            if (selectX == 0) {
                selectX = (int) (drawHeight/2);
            }
            canvas.drawRect(new Rect(selectX, 0, (int) (width - drawHeight/2), (int) height), mPaint);
        }
        // The right cap takes the paint's current colour, which is the selected one only when the
        // blocks ran to the end.
        canvas.drawCircle(width - drawHeight/2, drawHeight/2, drawHeight/2, mPaint);

    }


    /**
     * 设置默认的分段数，和选中的分段index
     *
     * @param itemsSize
     * @param selectIndex
     */
    public void setItemsSize(int itemsSize, int selectIndex) {
        this.itemsSize = itemsSize;
        this.selectCount = selectIndex;
        invalidate();
    }

    /**
     * @param itemsSize      分多少段
     * @param selectIndex    百分比 最终绘制是 宽度*比例
     * @param itemSpliteCount 设置某个数字段的平均分割
     */
    public void setItemsSizeAndSpliteCount(int itemsSize, int selectIndex, int itemSpliteCount) {
        this.itemsSize = itemsSize;
        this.selectCount = selectIndex;
        this.itemSpliteCount = itemSpliteCount;
        invalidate();
    }

    /**
     * Takes the block gap in dp and stores it in pixels; it shows from the next draw on.
     */
    public void setPadding(int padding) {
        this.padding = DpPxConvertUtil.dip2px(getContext(), padding);
    }

    void setColor(int unSelectColor, int color) {
        this.selectColor = color;
        this.unSelectColor = unSelectColor;
        invalidate();
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
        invalidate();
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }

    /**
     * Takes colour resource ids; with the helper they are handed to it, otherwise they are
     * resolved now through getResources().getColor.
     */
    public void setColorId(int unSelectColor, int selectColor) {
        if (mSkinPlanProgressViewHelper != null) {
            mSkinPlanProgressViewHelper.setColorId(unSelectColor, selectColor);
        } else {
            setColor(getResources().getColor(unSelectColor), getResources().getColor(selectColor));
        }
    }

    public void setUnSelectColorId(int unSelectColor) {
        if (mSkinPlanProgressViewHelper != null) {
            mSkinPlanProgressViewHelper.setUnSelectColorId(unSelectColor);
        } else {
            setUnSelectColor(getResources().getColor(unSelectColor));
        }
    }

    public void setSelectColorId(int selectColor) {
        if (mSkinPlanProgressViewHelper != null) {
            mSkinPlanProgressViewHelper.setSelectColorId(selectColor);
        } else {
            setSelectColor(getResources().getColor(selectColor));
        }
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
        invalidate();
    }

    public void setDrawHeight(float drawHeight) {
        this.drawHeight = drawHeight;
        invalidate();
    }

    @Override
    public void applySkin() {
        if (mSkinPlanProgressViewHelper != null) {
            mSkinPlanProgressViewHelper.applySkin();
        }
    }

    /**
     * The added 0.5 makes a later cast to int round to the nearest pixel instead of truncating.
     */
    public float dp2px(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }
}
