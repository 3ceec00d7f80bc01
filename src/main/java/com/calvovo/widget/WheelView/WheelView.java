package com.calvovo.widget.WheelView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A wheel of rows: the list snaps a row to the middle, which is the selected row (reported when
 * the wheel comes to rest). Room above and below lets the first and last rows reach the middle.
 */
public class WheelView extends FrameLayout {

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private OnItemSelectedListener listener;
    private int selected = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setClipToPadding(false);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        snapHelper.attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View center = snapHelper.findSnapView(layoutManager);
                    if (center != null) {
                        int position = layoutManager.getPosition(center);
                        if (position != selected) {
                            selected = position;
                            if (listener != null) {
                                listener.onItemSelected(position);
                            }
                        }
                    }
                }
            }
        });
        recyclerView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> updatePadding());
    }

    /** Room above and below of half the wheel less half a row, so any row can be centred. */
    private void updatePadding() {
        View child = recyclerView.getChildAt(0);
        if (child == null || recyclerView.getHeight() == 0) {
            return;
        }
        int pad = Math.max(0, (recyclerView.getHeight() - child.getHeight()) / 2);
        if (recyclerView.getPaddingTop() != pad) {
            recyclerView.setPadding(0, pad, 0, pad);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Told which row the wheel stopped on. */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /** The rows of a wheel: the subclass builds row holders from an inflater. */
    public abstract static class WheelAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract VH onCreateViewHolder(LayoutInflater inflater, int viewType);

        @NonNull
        @Override
        public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(LayoutInflater.from(parent.getContext()), viewType);
            if (holder.itemView.getLayoutParams() == null) {
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return holder;
        }
    }
}
