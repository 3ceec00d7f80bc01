/*
 * Stand-in for the FlycoTabLayout fork's SlidingTabLayout (not served here): a scrollable row of
 * title tabs bound to a ViewPager or ViewPager2. A tab click turns the pager to its page, and the
 * pager's page changes move the selected tab and its indicator.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.ViewPager2TitleGetter;

/**
 * Binding a pager first detaches any earlier ViewPager or ViewPager2, so only one of them drives
 * the tabs at a time. Its scroll callbacks move the strip's indicator and scroll the row, and page
 * selection updates currentTab. With no pager bound, pagerItem falls back to currentTab, and a
 * click selects its tab directly through onPageSelected. The constructor's attrs reach only
 * HorizontalScrollView, so the library's styled attributes for the indicator, text and tab padding
 * take no effect here.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final TabStrip tabs;
    private ViewPager viewPager;
    private ViewPager2 viewPager2;
    private String[] titles;
    private int currentTab;
    private OnTabSelectListener listener;

    private final ViewPager2.OnPageChangeCallback pager2Callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            SlidingTabLayout.this.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            SlidingTabLayout.this.onPageSelected(position);
        }
    };

    private final OnClickListener tabClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = tabs.indexOf(v);
            if (position < 0) {
                return;
            }
            if (pagerItem() != position) {
                setPagerItem(position, true);
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            } else if (listener != null) {
                listener.onTabReselect(position);
            }
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabs = new TabStrip(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Titles from the adapter's getPageTitle. */
    public void setViewPager(ViewPager vp) {
        setViewPager(vp, null);
    }

    /** titles (one per page) name the tabs; null takes them from the adapter's getPageTitle. */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        checkTitles(titles, vp.getAdapter().getCount());
        detach();
        viewPager = vp;
        this.titles = titles;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Titles from the adapter, which must be a ViewPager2TitleGetter. */
    public void setViewPager(ViewPager2 vp) {
        setViewPager(vp, null);
    }

    public void setViewPager(ViewPager2 vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager2 or ViewPager2 adapter can not be NULL !");
        }
        if (titles == null && !(vp.getAdapter() instanceof ViewPager2TitleGetter)) {
            throw new IllegalStateException("ViewPager2 adapter must implement ViewPager2TitleGetter, or titles must be given");
        }
        checkTitles(titles, vp.getAdapter().getItemCount());
        detach();
        viewPager2 = vp;
        this.titles = titles;
        vp.unregisterOnPageChangeCallback(pager2Callback);
        vp.registerOnPageChangeCallback(pager2Callback);
        notifyDataSetChanged();
    }

    private static void checkTitles(String[] titles, int pageCount) {
        if (titles != null && (titles.length == 0 || titles.length != pageCount)) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
    }

    private void detach() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager = null;
        }
        if (viewPager2 != null) {
            viewPager2.unregisterOnPageChangeCallback(pager2Callback);
            viewPager2 = null;
        }
    }

    /** Builds the tabs again from the titles or the pager's adapter. */
    public void notifyDataSetChanged() {
        tabs.removeAllViews();
        int count = titles != null ? titles.length : pageCount();
        for (int i = 0; i < count; i++) {
            tabs.addTab(titleOf(i), tabClick);
        }
        currentTab = Math.max(0, Math.min(pagerItem(), count - 1));
        tabs.select(currentTab);
    }

    private int pageCount() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            return viewPager.getAdapter().getCount();
        }
        if (viewPager2 != null && viewPager2.getAdapter() != null) {
            return viewPager2.getAdapter().getItemCount();
        }
        return 0;
    }

    private CharSequence titleOf(int position) {
        if (titles != null) {
            return titles[position];
        }
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            CharSequence title = adapter == null ? null : adapter.getPageTitle(position);
            return title == null ? "" : title;
        }
        RecyclerView.Adapter<?> adapter = viewPager2 == null ? null : viewPager2.getAdapter();
        if (adapter instanceof ViewPager2TitleGetter) {
            String title = ((ViewPager2TitleGetter) adapter).getPagerTitle(position);
            return title == null ? "" : title;
        }
        return "";
    }

    private int pagerItem() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return viewPager2 != null ? viewPager2.getCurrentItem() : currentTab;
    }

    private void setPagerItem(int position, boolean smooth) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, smooth);
        } else if (viewPager2 != null) {
            viewPager2.setCurrentItem(position, smooth);
        } else {
            onPageSelected(position);
        }
    }

    public void setCurrentTab(int currentTab) {
        setCurrentTab(currentTab, true);
    }

    /** Turns the pager to the tab's page (the tab follows the pager). */
    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        this.currentTab = currentTab;
        setPagerItem(currentTab, smoothScroll);
        tabs.select(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return tabs.tabAt(tab);
    }

    public void setTextSelectColor(int textSelectColor) {
        tabs.textSelectColor = textSelectColor;
        tabs.select(currentTab);
    }

    public void setTextUnselectColor(int textUnselectColor) {
        tabs.textUnselectColor = textUnselectColor;
        tabs.select(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.indicate(position, positionOffset);
        scrollToTab(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        tabs.select(position);
        scrollToTab(position, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** Keeps the selected tab in the middle of the visible row. */
    private void scrollToTab(int position, float positionOffset) {
        View tab = tabs.getChildAt(position);
        if (tab == null) {
            return;
        }
        int x = tab.getLeft() + (int) (tab.getWidth() * positionOffset) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
    }
}
