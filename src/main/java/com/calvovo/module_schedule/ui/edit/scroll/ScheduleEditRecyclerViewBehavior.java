/*
 * Positions the schedule edit RecyclerView below a ScheduleEditHeaderAnchorView inside a
 * CoordinatorLayout, and holds the offset that ScheduleEditHeaderViewBehavior shifts during drags.
 * The top and bottom are computed on the first layout that yields a non-zero header height, and
 * are reapplied on every later layout.
 */
package com.calvovo.module_schedule.ui.edit.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;
import com.calvovo.module_schedule.ui.edit.scroll.base.ViewOffsetBehavior;
import com.calvovo.module_schedule.ui.edit.utils.DimenUtils;
import com.calvovo.module_schedule.ui.edit.widget.ScheduleEditHeaderAnchorView;

import java.util.List;

//note 本behavior根据headerView设置recyclerView的布局区域，列表滑动的控制还配合 ScheduleEditHeaderViewBehavior 使用
@SuppressWarnings("WeakerAccess")
public class ScheduleEditRecyclerViewBehavior extends ViewOffsetBehavior<RecyclerView> {
    /**
     * Read once from DimenUtils in the constructor and used as the smallest bottom the list may
     * get.
     */
    private int screenHeight = 0;
    /**
     * -1 until the first layout computes the bottom.
     */
    private int targetChildBottom = -1;
    /**
     * One tenth of the anchor's measured height. While it is 0, the computation repeats on each
     * layout.
     */
    private int headerViewHeight;

    public ScheduleEditRecyclerViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenHeight = DimenUtils.getScreenSize(context)[1];
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull RecyclerView child, @NonNull View dependency) {
        // Declaring the anchor as a dependency is what lets getDependencies below return it.
        return dependency instanceof ScheduleEditHeaderAnchorView;
    }


    //布局列表时，根据HeaderView更新列表的区域
    @Override
    protected void layoutChild(@NonNull CoordinatorLayout parent, @NonNull RecyclerView child, int layoutDirection) {
        super.layoutChild(parent, child, layoutDirection);
        // 第一次的时候取距离顶部的高度
        if (headerViewHeight == 0) {
            List<View> dependencies = parent.getDependencies(child);
            // If several anchors are present, the last one in the list sets the height.
            for (int i = 0; i < ScheduleEditDataHelper.getListSize(dependencies); i++) {
                View view = dependencies.get(i);
                if (view instanceof ScheduleEditHeaderAnchorView) {
                    headerViewHeight = view.getMeasuredHeight() / 10;
                }
            }
            // 更新bottom，列表下移后的底部超过屏幕高度时使用下移后的底部
            int expectBottom = child.getBottom() + headerViewHeight;
            // Example: screen 2000, list bottom 1800, anchor 1000 tall. That gives 100 and 1900;
            // 1900 does not exceed 2000, so the bottom is 2000. With a list bottom of 1950 it
            // would be 2050.
            targetChildBottom = (expectBottom > screenHeight) ? (child.getBottom() + headerViewHeight) : screenHeight;

            child.setTop(headerViewHeight);
            child.setBottom(targetChildBottom);
        }
        // Applied after every layout, so the bounds from super.layoutChild are replaced by the
        // stored top and bottom.
        child.setTop(headerViewHeight);
        child.setBottom(targetChildBottom);
    }

}
