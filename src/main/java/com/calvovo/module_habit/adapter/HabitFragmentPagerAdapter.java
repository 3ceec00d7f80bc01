/*
 * Supplies a pager with fragments from a replaceable list, serving pages by index and counting the
 * list's size. Since getItemPosition reports POSITION_NONE for every page, notifyDataSetChanged
 * after setFragments makes the pager rebuild every page.
 */
package com.calvovo.module_habit.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HabitFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> list = new ArrayList<>();

    public HabitFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        // A position at or past the list's size yields null instead of throwing.
        Fragment ret = null;
        if (null != list && list.size() > position) {
            ret = list.get(position);
        }
        return ret;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public List<Fragment> getFragments() {
        return list;
    }
    public void setFragments(List<Fragment> list) {
        if (null != this.list) {
            this.list = list;
        }
    }

    @Override
    public int getItemPosition(Object object){
        return POSITION_NONE;
    }
}
