/*
 * Wraps a FlowIndicator, centred, in a frame with 10dp padding above and below. Attaching a pager
 * holder registers a page listener on its ViewPager or ViewPager2. That listener moves the
 * highlighted dot and passes the position on to the listener set here. setData(List) sizes the
 * dots from the list and highlights the first. With fewer than two pages the dots are invisible
 * but still take their space.
 */
package com.calvovo.ui.pagerandindex.index.simplepagerindex;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.calvovo.ui.pagerandindex.base.BaseViewPagerHolder;
import com.calvovo.ui.pagerandindex.base.BaseViewPagerIndexHolder;

import java.util.List;

/** Page dots under a pager, following its page; hidden while there is a single page. */
public class SimpleSimplePagerIndex extends BaseViewPagerIndexHolder implements SimplePagerIndexApi {

    private FlowIndicator indicator;
    private SimplePagerIndexListener listener;

    public SimpleSimplePagerIndex(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        FrameLayout root = new FrameLayout(mContext);
        int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        root.setPadding(0, pad, 0, pad);
        indicator = new FlowIndicator(mContext);
        root.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void setViewPagerHolder(BaseViewPagerHolder viewPagerHolder) {
        super.setViewPagerHolder(viewPagerHolder);
        // The holder is dereferenced here, so it must not be null. A pager view of any other type
        // gets no listener, and each call adds one more listener.
        View pager = viewPagerHolder.getPagerView();
        if (pager instanceof ViewPager) {
            ((ViewPager) pager).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
        } else if (pager instanceof ViewPager2) {
            ((ViewPager2) pager).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
        }
    }

    /**
     * Shared by both pager types: the dot moves first, then the listener, if any, is told.
     */
    private void select(int position) {
        indicator.setSeletion(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    /** Colours of the current dot and of the other dots. */
    public void setColors(int selectColor, int normalColor) {
        indicator.setColors(selectColor, normalColor);
    }

    public void setCount(int count) {
        indicator.setCount(count);
        // INVISIBLE rather than GONE keeps the padded row's height, so nothing below it shifts
        // when the count changes.
        indicator.setVisibility(count > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void setData(List list) {
        setCount(list == null ? 0 : list.size());
        // Resets the dot to the first page without moving the pager itself.
        indicator.setSeletion(0);
    }

    @Override
    public void setListener(SimplePagerIndexListener listener) {
        this.listener = listener;
    }
}
