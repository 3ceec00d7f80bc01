/*
 * Works with a StickyHeaderAdapter: getItemOffsets leaves a gap above each group's first item as
 * tall as its header, and onDrawOver paints headers into those gaps and pins the top group's
 * header. Header holders live in the headers map keyed by header id. Each is created, bound and
 * measured the first time its id is needed, and reused after that.
 */
package com.calvovo.lib_qccommon.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a header above the first item of each group; the header of the top group stays pinned at
 * the top until the next group's header pushes it out.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter adapter;

    /**
     * One holder per header id, bound with the position at which it was first needed.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION comes back for a view that has no adapter position, such as one being
        // removed, so it gets no gap.
        if (position != RecyclerView.NO_POSITION && isFirstOfGroup(position)) {
            outRect.top = getHeader(parent, position).itemView.getHeight();
        } else {
            outRect.top = 0;
        }
    }

    private boolean isFirstOfGroup(int position) {
        // Position 0 always starts a group; otherwise the ids of neighbouring items are compared.
        // With ids 1, 1, 2, positions 0 and 2 start groups.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            // lp.height > 0 rules out MATCH_PARENT and WRAP_CONTENT, which are negative; in those
            // cases the height is unspecified, so the header takes the height of its content.
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            // Laid out at the origin, so onDrawOver only has to translate the canvas to place it.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        // previousId starts as NO_ID, and it stops a group's header from being drawn twice when
        // its first item is also the first visible child.
        long previousId = RecyclerView.NO_ID;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            long id = adapter.getHeaderId(position);
            // The first visible child always shows its group's header (pinned); others only when
            // they start a group.
            if (id == previousId || (i != 0 && !isFirstOfGroup(position))) {
                continue;
            }
            previousId = id;
            View header = getHeader(parent, position).itemView;
            // The header sits just above its child and is clamped at 0 so a pinned header never
            // leaves the top. For a child top of -30 and a header height of 50, max(0, -80) gives
            // 0.
            int top = Math.max(0, child.getTop() - header.getHeight());
            if (i == 0) {
                // The next group's header pushes the pinned one up.
                for (int j = 1; j < count; j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(nextPosition) != id) {
                        int nextHeaderTop = next.getTop() - getHeader(parent, nextPosition).itemView.getHeight();
                        // If the next group's first child has top 70 and a 50-high header,
                        // nextHeaderTop is 20. A 50-high pinned header then gets top min(0, 20 -
                        // 50) = -30, so it slides up.
                        top = Math.min(top, nextHeaderTop - header.getHeight());
                        break;
                    }
                }
            }
            canvas.save();
            // Shifts by the left padding, to match the padded width used when measuring.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
