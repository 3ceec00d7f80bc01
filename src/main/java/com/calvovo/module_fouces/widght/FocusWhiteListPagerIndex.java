/*
 * Page indicator that draws a FlowIndicator of dots and moves the highlight to follow the selected
 * page of a ViewPager or ViewPager2. initView builds the view with four dots and the first one
 * selected. setViewPagerHolder hooks the page listener, and setData(List) resizes the dots to the
 * list size.
 */
package com.calvovo.module_fouces.widght;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.dourong.ui.R;
import com.calvovo.ui.pagerandindex.base.BaseViewPagerHolder;
import com.calvovo.ui.pagerandindex.base.BaseViewPagerIndexHolder;
import com.calvovo.ui.pagerandindex.index.simplepagerindex.FlowIndicator;
import com.calvovo.ui.pagerandindex.index.simplepagerindex.SimplePagerIndexApi;
import com.calvovo.ui.pagerandindex.index.simplepagerindex.SimplePagerIndexListener;

import java.util.List;

public class FocusWhiteListPagerIndex extends BaseViewPagerIndexHolder implements SimplePagerIndexApi {

    private FlowIndicator fi;

    public FocusWhiteListPagerIndex(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_pager_index_1, null);
        fi = inflate.findViewById(R.id.fi);
        // The defaults of four dots with the first highlighted hold until setData receives a
        // non-empty list.
        fi.setCount(4);
        fi.setSeletion(0);
        return inflate;
    }

    @Override
    public void setViewPagerHolder(BaseViewPagerHolder viewPagerHolder) {
        // super runs first because initListener reads mViewPagerHolder. Each call adds another
        // page listener to the pager.
        super.setViewPagerHolder(viewPagerHolder);
        initListener();
    }


    private void initListener() {
        View pagerView = mViewPagerHolder.getPagerView();
        // Only ViewPager and ViewPager2 get a listener; with any other pager view the dots stay
        // where setData left them.
        if (pagerView instanceof ViewPager) {
            ((ViewPager) pagerView).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    fi.setSeletion(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else if (pagerView instanceof ViewPager2) {
            ((ViewPager2) pagerView).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    fi.setSeletion(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }
            });

        }
    }

    @Override
    public void setData(Object o) {

    }

    @Override
    public void setData(List list) {
        // A null or empty list keeps the current dot count. Otherwise, for example, a list of 3
        // gives three dots with the first one selected.
        if (list != null && list.size()>0) {
            fi.setCount(list.size());
            fi.setSeletion(0);
        }
    }

    /**
     * fi is assigned in initView, so this method and setData rely on that view having been built.
     */
    public void setColors(int selectColor, int noSelectColor) {
        fi.setColors(selectColor,noSelectColor);
    }

    @Override
    public void setListener(SimplePagerIndexListener listener) {

    }
}
