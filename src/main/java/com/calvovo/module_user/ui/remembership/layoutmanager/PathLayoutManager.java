/*
 * Places RecyclerView items along a Path by one scroll value, offset: item i is drawn at distance
 * i × itemOffset − offset along the path, and only items whose distance falls within the path's
 * length get views. Vertical scrolls and animations change offset within limits that depend on the
 * scroll mode and the selection point, then lay the items out again, each rotated along the
 * tangent unless fixed and scaled from the scale-ratio pairs. With auto-select, an idle scroll
 * snaps the nearest item onto the selection point and reports its position once the snap finishes.
 */
package com.calvovo.module_user.ui.remembership.layoutmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items of a RecyclerView out along a path (the member-number picker's arc): item i
 * sits {@code i × itemOffset} pixels along the path, minus the scroll offset, centred on that
 * point. A vertical scroll moves the items along the path.
 * <p>
 * With auto-select on, the item nearest the selection point (a fraction of the path's length)
 * is brought onto it when scrolling stops and reported to the listener.
 */
public class PathLayoutManager extends RecyclerView.LayoutManager {

    /**
     * The items stay on the path: the first starts at its start, the last ends at its end.
     */
    public static final int SCROLL_MODE_NORMAL = 0;
    /**
     * The first and the last item can each be scrolled onto the selection point.
     */
    public static final int SCROLL_MODE_OVERFLOW = 1;

    private final PathMeasure pathMeasure;
    private final float pathLength;
    /**
     * At least 1 (see the constructor), so the division in onScrollStateChanged never divides by
     * zero.
     */
    private final int itemOffset;
    /**
     * Reused buffers that getPosTan fills with the point and the tangent for each laid-out item.
     */
    private final float[] pos = new float[2];
    private final float[] tan = new float[2];

    /**
     * Pixels the items have moved along the path; negative only in overflow mode, where the first
     * item may sit ahead of the start.
     */
    private float offset;
    private int scrollMode = SCROLL_MODE_NORMAL;
    private boolean itemDirectionFixed;
    private boolean autoSelect;
    private float autoSelectFraction = 0.5f;
    /**
     * Pairs of (added scale, fraction of the path): an item's scale is 1 plus the added scale
     * interpolated at its place; before the first and after the last pair the nearest pair's
     * value holds.
     */
    private float[] scaleRatios = new float[0];
    private OnItemSelectedListener onItemSelectedListener;
    private ValueAnimator selectAnimator;
    /**
     * A target from scrollToPosition, turned into an offset at the next layout.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;

    public PathLayoutManager(Path path, int itemOffset) {
        this.pathMeasure = new PathMeasure(path, false);
        this.pathLength = pathMeasure.getLength();
        this.itemOffset = Math.max(1, itemOffset);
    }

    public void setItemDirectionFixed(boolean fixed) {
        this.itemDirectionFixed = fixed;
        requestLayout();
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
        // The allowed range depends on the mode, so the current offset is limited again.
        offset = clamp(offset);
        requestLayout();
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public void setAutoSelectFraction(float fraction) {
        this.autoSelectFraction = Math.max(0f, Math.min(1f, fraction));
        offset = clamp(offset);
        requestLayout();
    }

    public void setItemScaleRatio(float... ratios) {
        // A null or odd-length array leaves no pairs, so every scale becomes 1; the clone keeps
        // later changes to the caller's array out.
        this.scaleRatios = ratios == null || ratios.length % 2 != 0 ? new float[0] : ratios.clone();
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    private float selectDistance() {
        return autoSelectFraction * pathLength;
    }

    private float minOffset() {
        return scrollMode == SCROLL_MODE_OVERFLOW ? -selectDistance() : 0f;
    }

    /**
     * Example with pathLength 1000, itemOffset 100 and 20 items: last is 1900, so normal mode
     * allows 0 to 900, where the last item reaches the path's end; overflow with fraction 0.5
     * allows −500 to 1400, where the last item sits at distance 500, the selection point.
     */
    private float maxOffset() {
        float last = (getItemCount() - 1) * (float) itemOffset;
        if (scrollMode == SCROLL_MODE_OVERFLOW) {
            return last - selectDistance();
        }
        return Math.max(0f, last - pathLength);
    }

    private float clamp(float value) {
        // With no items the overflow maximum falls below the minimum; taking the larger keeps the
        // range from inverting, so offset settles at the minimum.
        float max = Math.max(minOffset(), maxOffset());
        return Math.max(minOffset(), Math.min(max, value));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            offset = offsetFor(pendingPosition);
            pendingPosition = RecyclerView.NO_POSITION;
        }
        offset = clamp(offset);
        fill(recycler);
    }

    private float offsetFor(int position) {
        float target = position * (float) itemOffset;
        // Example with itemOffset 100 and a selection distance of 500: position 5 gives offset 0,
        // putting item 5 on the selection point; normal mode without auto-select puts it at the
        // path's start instead, and clamping may stop short of either.
        return clamp(scrollMode == SCROLL_MODE_OVERFLOW || autoSelect ? target - selectDistance() : target);
    }

    private void fill(RecyclerView.Recycler recycler) {
        // All views are scrapped, the visible ones fetched again below, and leftovers recycled at
        // the end.
        detachAndScrapAttachedViews(recycler);
        for (int i = 0; i < getItemCount(); i++) {
            float distance = i * (float) itemOffset - offset;
            // Items off either end of the path get no view at all.
            if (distance < 0 || distance > pathLength) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            pathMeasure.getPosTan(distance, pos, tan);
            int left = Math.round(pos[0] - w / 2f);
            int top = Math.round(pos[1] - h / 2f);
            layoutDecorated(child, left, top, left + w, top + h);
            // The tangent's angle turns the item along the path's direction at its point.
            child.setRotation(itemDirectionFixed ? 0f : (float) Math.toDegrees(Math.atan2(tan[1], tan[0])));
            float scale = scaleAt(distance / pathLength);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        // The scrap list is copied because recycling a view removes it from that list while the
        // loop runs.
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private float scaleAt(float fraction) {
        int pairs = scaleRatios.length / 2;
        if (pairs == 0) {
            return 1f;
        }
        // Pairs are read in order, so their fractions are taken as ascending; anything up to the
        // first fraction gets the first scale.
        if (fraction <= scaleRatios[1]) {
            return 1f + scaleRatios[0];
        }
        for (int p = 1; p < pairs; p++) {
            float f0 = scaleRatios[2 * p - 1];
            float f1 = scaleRatios[2 * p + 1];
            if (fraction <= f1) {
                float s0 = scaleRatios[2 * p - 2];
                float s1 = scaleRatios[2 * p];
                // Two pairs at the same fraction would divide by zero, so the later scale is used.
                // Example with ratios {0.2, 0, 0.5, 0.5} at fraction 0.25: t is 0.5 and the scale
                // is 1 + 0.2 + 0.15 = 1.35.
                float t = f1 == f0 ? 1f : (fraction - f0) / (f1 - f0);
                return 1f + s0 + (s1 - s0) * t;
            }
        }
        return 1f + scaleRatios[scaleRatios.length - 2];
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || dy == 0) {
            return 0;
        }
        float next = clamp(offset + dy);
        // At a limit this is less than dy, which tells RecyclerView the scroll reached an end.
        int consumed = Math.round(next - offset);
        offset = next;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        animateTo(offsetFor(position), position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A new drag stops a running snap, so it does not fight the finger.
        if (state == RecyclerView.SCROLL_STATE_DRAGGING && selectAnimator != null) {
            selectAnimator.cancel();
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE && autoSelect && getItemCount() > 0) {
            // The item whose place is nearest the selection point. Example: offset 230, selection
            // distance 500 and itemOffset 100 give 7.3, so item 7.
            int nearest = Math.round((offset + selectDistance()) / itemOffset);
            nearest = Math.max(0, Math.min(getItemCount() - 1, nearest));
            animateTo(offsetFor(nearest), nearest);
        }
    }

    private void animateTo(float target, int position) {
        if (selectAnimator != null) {
            selectAnimator.cancel();
        }
        // Under half a pixel away, the layout jumps straight to the target and the item is
        // reported at once, with no animation.
        if (Math.abs(target - offset) < 0.5f) {
            offset = target;
            requestLayout();
            notifySelected(position);
            return;
        }
        selectAnimator = ValueAnimator.ofFloat(offset, target);
        selectAnimator.setDuration(250);
        selectAnimator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            requestLayout();
        });
        selectAnimator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also runs after a cancel, and this flag keeps a cancelled snap from
            // reporting its position.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    notifySelected(position);
                }
            }
        });
        selectAnimator.start();
    }

    private void notifySelected(int position) {
        // Only auto-select reports positions, so smoothScrollToPosition without it tells no one.
        if (autoSelect && onItemSelectedListener != null) {
            onItemSelectedListener.onSelected(position);
        }
    }

    public interface OnItemSelectedListener {
        void onSelected(int position);
    }
}
