/*
 * Feeds a replaceable list of fragments to a ViewPager through FragmentStatePagerAdapter.
 * setFragments stores the caller's list by reference and notifies the pager; since getItemPosition
 * always answers POSITION_NONE, each notify makes the pager rebuild every page, so a swapped list
 * never shows stale fragments.
 */
package com.calvovo.lib_qccommon.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BasicFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    public BasicFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        mFragments = fragments;
        notifyDataSetChanged();
    }

    public List<Fragment> getFragments(){
        return mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        if (mFragments == null || mFragments.size() <= 0) {
            return null;
        }
        return mFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the adapter can be attached before setFragments is
        // called.
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
