/*
 * A pull-to-refresh header holding one centred progress bar and driven by the refresh layout:
 * onMoving turns the bar with the pull while the finger drags, and onStateChanged lets the bar
 * spin on its own only in the refreshing states.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The app's pull-to-refresh header (the default of every SmartRefreshLayout): a round progress
 * indicator that turns with the pull and spins while refreshing.
 */
public class CommonRefreshHeader extends SimpleComponent implements RefreshHeader {

    private final ProgressBar progressBar;

    public CommonRefreshHeader(Context context) {
        this(context, null);
    }

    public CommonRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        // 12 dp above and below, in pixels: 36 px at a density of 3.0.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        // The bar is 24 dp square (72 px at density 3.0) and is centred by the RelativeLayout
        // rule.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(CENTER_IN_PARENT);
        addView(progressBar, lp);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isDragging) {
            // A percent of 1.0 turns the bar one full turn and 0.5 half a turn; once the finger
            // lets go, the angle is kept.
            progressBar.setRotation(percent * 360f);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The indicator only spins while the refresh runs.
        progressBar.setIndeterminate(newState == RefreshState.Refreshing || newState == RefreshState.RefreshReleased);
    }
}
