/*
 * Shows a caller-built list of views as ViewPager pages, adding and removing them as the pager
 * asks; a null list gives zero pages.
 */
package com.calvovo.module_fouces.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
    private List<View> viewList;

    public MyViewPagerAdapter(List<View> viewList){
        this.viewList=viewList;
    }

    @Override
    public int getCount() {
        return viewList != null ? viewList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return  viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Returning POSITION_NONE makes the pager treat every current page as gone, so
     * notifyDataSetChanged destroys all pages and re-creates them from viewList.
     */
    @Override
    public int getItemPosition(Object object) {
        //注意：notifyDataSetChange不生效的话就是这里的问题了
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
