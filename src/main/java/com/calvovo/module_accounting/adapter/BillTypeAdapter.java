/*
 * Pager adapter over an in-memory list of BillTypeView pages, where each view is its own page key:
 * instantiateItem adds it to the container and destroyItem removes it. getItemPosition always
 * returns POSITION_NONE, so a notifyDataSetChanged after addView, addViews or clear rebuilds every
 * page. PagerAdapter requires that notify call whenever the count changes.
 */
package com.calvovo.module_accounting.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.calvovo.module_accounting.widget.BillTypeView;

import java.util.ArrayList;
import java.util.List;

public class BillTypeAdapter extends PagerAdapter {
    private List<BillTypeView> mList = new ArrayList<>();
    public void addView(BillTypeView view){
        mList.add(view);
    }

    /**
     * Replaces the whole list rather than appending to it.
     */
    public void addViews(List<BillTypeView> list){
        mList.clear();
        mList.addAll(list);
    }
    //返回不在list中的view
    public List<BillTypeView> getIncludeViews(List<BillTypeView> list){
        List<BillTypeView> temp=new ArrayList<>();
        for(BillTypeView view:mList){
            if(!list.contains(view)){
                temp.add(view);
            }
        }
        return temp;
    }

    /**
     * Compares by reference and returns every page except the given view, in list order.
     */
    public List<BillTypeView> getIncludeViews(BillTypeView list){
        List<BillTypeView> temp=new ArrayList<>();
        for(BillTypeView view:mList){
            if(view!=(list)){
                temp.add(view);
            }
        }
        return temp;
    }

    public void clear(){
        mList.clear();
    }

    @Override
    public int getCount() {
        // Same result as mList.size() alone; an empty list gives 0.
        return mList.isEmpty()?0:mList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mList.get(position));
        return mList.get(position);
    }
    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed so ViewPager re-instantiates them from the current list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
