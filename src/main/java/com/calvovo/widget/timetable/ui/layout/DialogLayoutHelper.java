/*
 * Computes and stores the rectangles that place a pop-up dialog over a timetable grid.
 * setDialogLayout records the dialog view's outer and inner rects, derives the timetable rect,
 * shifts the inner edges by the grid's start Y and bottom padding, and copies the result into
 * dragMoveLayoutInfo. dialogLayout then fits an item's bounds into that area, scrolling the
 * timetable to make room and toasting when the fitted rect is smaller than the item. It passes the
 * rect to adjustLayout, which derives the scroll-view and content rects with 5 dp offsets. The
 * scroll getters read the view given to setDialogScrollView.
 */
package com.calvovo.widget.timetable.ui.layout;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.calvovo.widget.R;
import com.calvovo.widget.timetable.ui.delegate.TimeTableDelegate;
import com.calvovo.widget.timetable.ui.dialog.view.DialogScrollView;
import com.calvovo.widget.timetable.ui.dialog.view.item.DialogItemView;
import com.calvovo.widget.timetable.ui.layout.dialog.DialogContentViewLayoutInfo;
import com.calvovo.widget.timetable.ui.layout.dialog.DialogScrollViewLayoutInfo;
import com.calvovo.widget.timetable.ui.layout.dialog.DialogViewLayoutInfo;
import com.calvovo.widget.timetable.ui.layout.dialog.DragMoveLayoutInfo;
import com.calvovo.widget.timetable.ui.layout.dialog.ItemDataType;
import com.calvovo.widget.timetable.ui.listener.ITimeTableListener;
import com.calvovo.widget.timetable.utilits.Utils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogLayoutHelper {

    /**
     * Supplies the timetable metrics, scroll view, down point and node list that the layout steps
     * read.
     */
    protected TimeTableDelegate mDelegate;

    /**
     * Grid rect built by calculateTimeTableLayoutInfo; its inner bottom is recomputed from the
     * canvas height on every getTimeTableLayoutInfo call.
     */
    protected TimeTableLayoutInfo timeTableLayoutInfo = new TimeTableLayoutInfo();

    protected DialogViewLayoutInfo dialogViewLayoutInfo = new DialogViewLayoutInfo();

    protected DialogScrollViewLayoutInfo dialogScrollViewLayoutInfo = new DialogScrollViewLayoutInfo();

    protected DialogContentViewLayoutInfo contentViewLayoutInfo = new DialogContentViewLayoutInfo();

    /**
     * Area a dialog may occupy, copied from dialogViewLayoutInfo by calculateDragMoveLayout;
     * dialogLayout clamps against its inner rect, so setDialogLayout has to run first for those
     * bounds to mean anything.
     */
    protected DragMoveLayoutInfo dragMoveLayoutInfo = new DragMoveLayoutInfo();
    /**
     * Dialog选择框容器，为ScrollView样式
     */
    protected DialogScrollView dialogScrollView;
    /**
     * 选择框内容列表
     */
    protected List<DialogItemView> mViews = new ArrayList<>();
    /**
     * Bound to the looper of the constructing thread, so the helper has to be created on a thread
     * that has one, normally the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.myLooper());
    protected ITimeTableListener mTimeTableListener;

    public DialogLayoutHelper(TimeTableDelegate delegate) {
        mDelegate = delegate;
    }

    public void setDialogScrollView(DialogScrollView dialogScrollView) {
        this.dialogScrollView = dialogScrollView;
    }

    public void setViews(List<DialogItemView> views) {
        mViews = views;
    }

    /**
     * Each scroll getter forwards to the view set through setDialogScrollView, which must be
     * called first.
     */
    public float getDialogVerticalScrollY() {
        return dialogScrollView.getDialogVerticalScrolY();
    }

    public float getDialogVerticalScrollX() {
        return dialogScrollView.getDialogVerticalScrolX();
    }

    public float getDialogHorizontalScrollY() {
        return dialogScrollView.getDialogHorizontalScrolY();
    }

    public float getDialogHorizontalScrollX() {
        return dialogScrollView.getDialogHorizontalScrolX();
    }


    /**
     * Fits a dialog for an item with the given bounds into the area in dragMoveLayoutInfo;
     * ALL_TIME only caps the bottom, while DEFAULT sets its own height and moves the rect,
     * scrolling the timetable to match. The fitted rect and the untouched item bounds go into a
     * LayoutInfo for adjustLayout.
     */
    public void dialogLayout(Context context, float left, float top, float right, float bottom, ItemDataType itemDataType) {
        // 原始区域，作为布局的padding
        float originLeft = left;
        float originTop = top;
        float originRight = right;
        float originBottom = bottom;
        float timetableScrollY = mDelegate.getTimeTableScrollY();
        RectF dialogViewPadding = dragMoveLayoutInfo.mPaddingR;
        float minWidth = mDelegate.getTupleWidth();
        float minheight = mDelegate.getTupleDefaultHeight();
        // Original item size, compared with the fitted size at the end to choose a toast.
        float h = bottom - top;
        float w = right - left;
        // Only the right edge grows, e.g. w 40 with minWidth 100 moves right by 60; height gets no
        // such floor here.
        if (w < minWidth) {
            right = right + (minWidth - w);
        }

        switch (itemDataType) {
            case ALL_TIME:
                // An ALL_TIME dialog is shown with the timetable scrolled back to its top.
                if (timetableScrollY > 0) {
                    mDelegate.getScrollViewTimeTable().smoothScrollTo(0, 0);
                }
                if (bottom > dragMoveLayoutInfo.mPaddingR.bottom) {
                    bottom = dragMoveLayoutInfo.mPaddingR.bottom - Utils.dip2px(context, LayoutInfo.PADDING);
                }
                break;
            case DEFAULT:
                // Height comes from the down point's layoutHeight, floored at three default tuple
                // heights: layoutHeight 100 with tuple height 60 gives 180.
                float dtoolbarHeight = mDelegate.getDownPoint().layoutHeight;
                float timetableWidth = mDelegate.getNodeListCenter().getTupleWidth();
                DragMoveLayoutInfo dragMoveLayoutInfo = mDelegate.getDialogLayoutHelper().getDragMoveLayoutInfo();
                float paddingTop = 0;
                float nodeListScrollY = 0;
                float nodeListScrollMaxY = 0;
                float rayoutHeight = 0;
                // When the item starts above the allowed top, the gap plus PADDING dp is both the
                // upward scroll and the downward move of the rect; e.g. allowed top 200, top 150
                // and a 10 px padding give 60 and a new top of 210.
                if (top < dragMoveLayoutInfo.mPaddingR.top) {
                    paddingTop = dragMoveLayoutInfo.mPaddingR.top - top + Utils.dip2px(context, LayoutInfo.PADDING);
                }
                if (paddingTop > 0) {
                    mDelegate.getScrollViewTimeTable().smoothScrollBy(0, (int) -paddingTop);
                    top = top + paddingTop;
                }

                rayoutHeight = dtoolbarHeight < minheight * 3 ? minheight * 3 : dtoolbarHeight;
                bottom = top + rayoutHeight;

                float paddingBotoom = 0;
                // Overflow past the lower bound, plus PADDING dp. It stays 0 when bottom is within
                // the bound.
                if (bottom > dragMoveLayoutInfo.mPaddingR.bottom) {
                    paddingBotoom = bottom - dragMoveLayoutInfo.mPaddingR.bottom + Utils.dip2px(context, LayoutInfo.PADDING);
                }

                // Both edges move up by the overflow, so the height set above is kept.
                top = top - paddingBotoom;
                bottom = bottom - paddingBotoom;

                // Remaining scroll range is the grid layout height minus the current scroll and
                // the timetable rect's outer height.
                nodeListScrollY = mDelegate.getTimeTableScrollY() + mDelegate.getDialogLayoutHelper().getTimeTableLayoutInfo().mMarginR.height();
                nodeListScrollMaxY = mDelegate.getNodeListCenter().getTimeTableCoordinateSys().getLayoutHeight() - nodeListScrollY;

                // 滚动距离不超过剩余可滚动的高度
                if (!(nodeListScrollMaxY > paddingBotoom)) {
                    paddingBotoom = nodeListScrollMaxY;
                }

                if (paddingBotoom > 0) {
                    mDelegate.getScrollViewTimeTable().smoothScrollBy(0, (int) paddingBotoom);
                }

                // When the right edge passes the area width, the rect shifts left by the excess
                // but not past the node list's tuple width, and right is then set two PADDING dp
                // inside the area; width 1000, right 1100 and left 900 give left 800.
                if (right > dialogViewPadding.width()) {
                    float tmp = (right - dialogViewPadding.width());
                    if (left - tmp < timetableWidth) {
                        left = timetableWidth;
                    } else {
                        left = left - tmp;
                    }
                    right = dialogViewPadding.width() - Utils.dip2px(context, LayoutInfo.PADDING) * 2;
                }
                break;
        }
        // Compares the fitted size with the original: both smaller picks toast_3, only height
        // toast_2, only width toast_4.
        if (h > bottom - top && w > right - left) {
            ToastUtils.showCenter(context.getString(R.string.android_planPage_week_expandCollapsedContent_toast_3), mDelegate.getScrollViewTimeTable().getContext());
        } else if (h > bottom - top) {
            ToastUtils.showCenter(context.getString(R.string.android_planPage_week_expandCollapsedContent_toast_2), mDelegate.getScrollViewTimeTable().getContext());
        } else if (w > right - left) {
            ToastUtils.showCenter(context.getString(R.string.android_planPage_week_expandCollapsedContent_toast_4), mDelegate.getScrollViewTimeTable().getContext());
        }
        // adjustLayout reads this object's mMarginR and mPaddingR rects.
        LayoutInfo layoutInfo = new LayoutInfo();
        layoutInfo.setLayout(left, top, right, bottom);
        layoutInfo.setPadding(originLeft, originTop, originRight, originBottom);
        adjustLayout(context, layoutInfo);
    }

    /**
     * Sets the dialog view's inner rect from layoutInfo.mMarginR extended by 5 dp, hands that rect
     * to the scroll view, then sizes the content rect at the origin from layoutInfo.mPaddingR and
     * moves it 5 dp right and down.
     */
    protected void adjustLayout(Context context, LayoutInfo layoutInfo) {
        dialogViewLayoutInfo.setPadding(layoutInfo.mMarginR);
        dialogViewLayoutInfo.extendPaddingR(new IResetLayout.IExtend() {
            @Override
            public float extendSize() {
                return Utils.dip2px(mDelegate.getContext(), 5);
            }
        });

        dialogScrollViewLayoutInfo.setContext(mDelegate.getContext());
        dialogScrollViewLayoutInfo.setLayout(dialogViewLayoutInfo.mPaddingR);
        // The extension runs before the width and height are read below, so the content size
        // includes the 5 dp.
        layoutInfo.extendPaddingR(new IResetLayout.IExtend() {
            @Override
            public float extendSize() {
                return Utils.dip2px(mDelegate.getContext(), 5);
            }
        });
        contentViewLayoutInfo.setLayout(0, 0, layoutInfo.mPaddingR.width(), layoutInfo.mPaddingR.height());
        contentViewLayoutInfo.movePaddingR(new IResetLayout.Imove() {
            @Override
            public float moveHorization() {
                return Utils.dip2px(mDelegate.getContext(), 5);
            }

            @Override
            public float moveVertical() {
                return Utils.dip2px(mDelegate.getContext(), 5);
            }
        });
    }

    /**
     * Drag bounds mirror the dialog view's rects, so this has to run after those rects are final.
     */
    protected void calculateDragMoveLayout() {
        dragMoveLayoutInfo.setLayout(dialogViewLayoutInfo.mMarginR);
        dragMoveLayoutInfo.setPadding(dialogViewLayoutInfo.mPaddingR);
    }

    /**
     * Stores the dialog view's rects, derives the timetable rect from the unshifted inner rect,
     * then shifts the inner top by the grid's start Y and the bottom by the negated bottom padding
     * before refreshing the drag bounds.
     */
    public void setDialogLayout(LayoutInfo layoutInfo) {
        dialogViewLayoutInfo.setLayout(layoutInfo.mMarginR);
        dialogViewLayoutInfo.setPadding(layoutInfo.mPaddingR);
        calculateTimeTableLayoutInfo(layoutInfo.mPaddingR);
        // The metric is read into a local once, so the callback returns its value at the time of
        // this call.
        int topMargin = mDelegate.getNodeListCenter().getTimeTableCoordinateSys().getStartY();
        dialogViewLayoutInfo.reducePaddingRTop(new IResetLayout.Ireduce() {
            @Override
            public float reduceSize() {
                return topMargin;
            }
        });
        int bottomMargin = mDelegate.getNodeListCenter().getTimeTableCoordinateSys().getPaddingBottom();
        dialogViewLayoutInfo.reducePaddingRBottom(new IResetLayout.Ireduce() {
            @Override
            public float reduceSize() {
                return -bottomMargin;
            }
        });
        calculateDragMoveLayout();
    }

    /**
     * Applies the same top and bottom shifts as setDialogLayout to the timetable rect set from
     * viewRaw.
     */
    protected void calculateTimeTableLayoutInfo(RectF viewRaw) {
        timeTableLayoutInfo.setLayout(viewRaw);
        int topMargin = mDelegate.getNodeListCenter().getTimeTableCoordinateSys().getStartY();
        timeTableLayoutInfo.reducePaddingRTop(new IResetLayout.Ireduce() {
            @Override
            public float reduceSize() {
                return topMargin;
            }
        });
        int bottomMargin = mDelegate.getNodeListCenter().getTimeTableCoordinateSys().getPaddingBottom();
        timeTableLayoutInfo.reducePaddingRBottom(new IResetLayout.Ireduce() {
            @Override
            public float reduceSize() {
                return -bottomMargin;
            }
        });
        // Called for its side effect of rewriting mPaddingR.bottom from the canvas height after
        // the shifts above.
        getTimeTableLayoutInfo();
    }

    /**
     * 刷新数据
     */
    public TimeTableLayoutInfo getTimeTableLayoutInfo() {
        // Without a node list the height is 0, so the inner bottom equals the outer top; outer top
        // 120 and canvas height 900 give 1020.
        float height = mDelegate.getNodeListCenter() == null ? 0 : mDelegate.getNodeListCenter().getCanvasHeight();
        timeTableLayoutInfo.mPaddingR.bottom = timeTableLayoutInfo.mMarginR.top + height;
        return timeTableLayoutInfo;
    }

    public TimeTableDelegate getDelegate() {
        return mDelegate;
    }


    public DialogViewLayoutInfo getDialogViewLayoutInfo() {
        return dialogViewLayoutInfo;
    }

    public DialogScrollViewLayoutInfo getDialogScrollViewLayoutInfo() {
        return dialogScrollViewLayoutInfo;
    }

    public DialogContentViewLayoutInfo getContentViewLayoutInfo() {
        return contentViewLayoutInfo;
    }

    public DragMoveLayoutInfo getDragMoveLayoutInfo() {
        return dragMoveLayoutInfo;
    }

    public DialogScrollView getDialogScrollView() {
        return dialogScrollView;
    }

    public List<DialogItemView> getViews() {
        return mViews;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public ITimeTableListener getTimeTableListener() {
        return mTimeTableListener;
    }
}
