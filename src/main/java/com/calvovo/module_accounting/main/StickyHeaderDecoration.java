/*
 * Item decoration built over a list of BillBean rows held by reference, so later changes to the
 * caller's list are visible to it. Both overrides call the base class, which adds no offsets and
 * draws nothing over the items.
 */
package com.calvovo.module_accounting.main;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.module_accounting.model.BillBean;

import java.util.List;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private List<BillBean> datas;

    public StickyHeaderDecoration(List<BillBean> datas) {
        this.datas = datas;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        parent.getChildAdapterPosition(view);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
    }
}
