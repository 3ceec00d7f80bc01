/*
 * Header pull-out view that draws a plain black strip 200 pixels tall. When the base class calls
 * onArrivedListHeight, it tells the pull status listener, if one is set, that the header was
 * pulled. Release does nothing, and reset only logs.
 */
package com.calvovo.module_accounting.widget.pullextends;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendLayout;

public class BillHeaderExtendLayout extends ExtendLayout {



    public BillHeaderExtendLayout(Context context) {
        super(context);
    }

    public BillHeaderExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BillHeaderExtendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onReleaseHeader(int deltaY) {

    }

    @Override
    protected void onArrivedListHeight() {
        Log.d("ExtendLayout","header onArrivedListHeight");
        // The listener is optional, so this null check stops the callback from failing when none
        // was registered.
        if (getOnPullStatusListener() != null) {
            getOnPullStatusListener().onHeaderPull();
        }
    }

    @Override
    public void onReset() {
        Log.d("ExtendLayout","header onReset");
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        View view = new View(context);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,200));
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    /**
     * This stays equal to the 200-pixel height set in createLoadingView, so the reported size
     * matches the drawn view.
     */
    @Override
    public int getContentSize() {
        return 200;
    }

    @Override
    public int getListSize() {
        return 200;
    }
}
