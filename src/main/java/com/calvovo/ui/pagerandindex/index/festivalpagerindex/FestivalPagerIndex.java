package com.calvovo.ui.pagerandindex.index.festivalpagerindex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.calvovo.ui.pagerandindex.base.BaseViewPagerHolder;
import com.calvovo.ui.pagerandindex.base.BaseViewPagerIndexHolder;

import java.util.List;

/**
 * The category tabs of the festival pager (traditional, international, religious, online); the
 * current tab is bold and dark, a tap turns to its page; the row shrinks while a list scrolls.
 */
public class FestivalPagerIndex extends BaseViewPagerIndexHolder implements ZoomablePagerIndexApi {

    private static final String[] TITLES = {"传统节日", "国际节日", "宗教节日", "网络节日"};
    private static final int CURRENT_COLOR = Color.parseColor("#FF232323");
    private static final int OTHER_COLOR = Color.parseColor("#66232323");

    private LinearLayout tabs;
    private int current;

    public FestivalPagerIndex(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        tabs = new LinearLayout(mContext);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        int height = (int) (44 * mContext.getResources().getDisplayMetrics().density);
        tabs.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        for (int i = 0; i < TITLES.length; i++) {
            TextView tab = new TextView(mContext);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            final int page = i;
            tab.setOnClickListener(v -> {
                if (mViewPagerHolder != null && mViewPagerHolder.getPagerView() instanceof ViewPager2) {
                    ((ViewPager2) mViewPagerHolder.getPagerView()).setCurrentItem(page, true);
                }
                select(page);
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
        return tabs;
    }

    private void select(int page) {
        current = page;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == current ? CURRENT_COLOR : OTHER_COLOR);
            tab.setTypeface(i == current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    public void setViewPagerHolder(BaseViewPagerHolder viewPagerHolder) {
        super.setViewPagerHolder(viewPagerHolder);
        if (viewPagerHolder.getPagerView() instanceof ViewPager2) {
            ((ViewPager2) viewPagerHolder.getPagerView()).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    select(position);
                }
            });
        }
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void setData(List list) {
    }

    @Override
    public void onHide() {
        tabs.animate().alpha(0.6f).setDuration(150).start();
    }

    @Override
    public void onShow() {
        tabs.animate().alpha(1f).setDuration(150).start();
    }

    @Override
    public void startZoomHide() {
        tabs.setPivotY(0);
        tabs.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200).start();
    }

    @Override
    public void startZoomShow() {
        tabs.setPivotY(0);
        tabs.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }
}
