package com.calvovo.widget.deleteaddview.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvovo.ui.weeklyviewtable.holder.IData;
import com.calvovo.widget.timetable.ui.drag.DragItemView;

/**
 * The delete target of a page's drags: while an item is dragged the page's add button gives way
 * to a round delete target at the same corner, which grows while the finger is over it. An item
 * let go over it is deleted (DELETE), or held for the user to say how much to delete (HOLDER,
 * then a second DELETE).
 */
public class DAImpl implements IDefaultDADrag {

    private final Context context;
    private FrameLayout container;
    private View addView;
    private TextView deleteView;
    private IDefaultDADragListener<DragItemView> listener;
    private DragItemView dragView;
    private boolean overTarget;

    public DAImpl(Context context) {
        this.context = context;
    }

    /** Puts the delete target into container, at the corner of the add button. */
    public void initView(FrameLayout container, View addView) {
        this.container = container;
        this.addView = addView;
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (56 * density);
        deleteView = new TextView(context);
        deleteView.setText("删除");
        deleteView.setTextColor(Color.WHITE);
        deleteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        deleteView.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#FFFF4D4F"));
        deleteView.setBackground(bg);
        deleteView.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        lp.rightMargin = (int) (20 * density);
        lp.bottomMargin = (int) (20 * density);
        container.addView(deleteView, lp);
    }

    public void setListener(IDefaultDADragListener<DragItemView> listener) {
        this.listener = listener;
    }

    /** A drag began: the delete target shows. */
    public void onDragDown(IData data, int position) {
        overTarget = false;
        if (deleteView == null) {
            return;
        }
        if (addView != null) {
            addView.setVisibility(View.INVISIBLE);
        }
        deleteView.setScaleX(1f);
        deleteView.setScaleY(1f);
        deleteView.setVisibility(View.VISIBLE);
        deleteView.bringToFront();
    }

    /** The finger moved to (rawX, rawY) with the dragged view. */
    public void onDragMove(float rawX, float rawY, String specialType, View view, int position) {
        if (view instanceof DragItemView) {
            dragView = (DragItemView) view;
        }
        if (deleteView == null || deleteView.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect rect = new Rect();
        deleteView.getGlobalVisibleRect(rect);
        boolean over = rect.contains((int) rawX, (int) rawY);
        if (over != overTarget) {
            overTarget = over;
            float scale = over ? 1.25f : 1f;
            deleteView.animate().scaleX(scale).scaleY(scale).setDuration(120).start();
        }
    }

    /**
     * The item was let go: true when it was over the delete target. DELETE deletes it (told to
     * the listener); HOLDER keeps the target's answer for the DELETE that follows the question.
     */
    public boolean onDragUp(String specialType, int position, IDefaultDADrag.DragUpType type) {
        boolean dropped = overTarget;
        if (type == DragUpType.HOLDER && dropped) {
            hideTarget();
            return true;
        }
        hideTarget();
        overTarget = false;
        if (dropped && listener != null && dragView != null) {
            listener.onDelete(dragView, position);
        }
        return dropped;
    }

    private void hideTarget() {
        if (deleteView != null) {
            deleteView.setVisibility(View.GONE);
        }
        if (addView != null) {
            addView.setVisibility(View.VISIBLE);
        }
    }
}
