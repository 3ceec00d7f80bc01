/*
 * Pages a list of fragments in a ViewPager with FragmentManager transactions, and lets one
 * position be rebuilt. instantiateItem and destroyItem queue work on one shared transaction, which
 * finishUpdate commits and clears. notifyItemChanged records a position in changePos; at that
 * position destroyItem removes the old fragment rather than detaching it, and instantiateItem adds
 * the list's fragment rather than reattaching the tagged one. Each fragment is tagged by container
 * id and its hashCode, and setPrimaryItem turns the menu and user-visible hint on only for the
 * current page.
 */
package com.calvovo.lib_qccommon.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 实现方式与V4包下的FragmentPagerAdapter基本一致, 增加了指定位置刷新的处理
 */
public class TabFragmentAdapter2 extends PagerAdapter {
    private static final String TAG = "TabFragmentAdapter";
    private static final boolean DEBUG = false;

    private FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;

    private boolean isRefesh = false;

    /**
     * True only for the position last passed to notifyItemChanged; changePos starts at -1, so no
     * position matches before the first call.
     */
    public boolean isRefresh(int position) {
        return changePos == position;
    }

    public void setRefesh(boolean refesh) {
        this.isRefesh = refesh;
    }

    ArrayList<Fragment> list = new ArrayList<>();

    public TabFragmentAdapter2(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * 设置自己Fragment列表
     * @param list
     */
    public void setFragments(ArrayList list) {
        // The list is only replaced while the current one is non-null; the field starts as an
        // empty list.
        if(this.list!=null){
            this.list = list;
        }
    }
    public ArrayList<Fragment> getFragments() {
        return list;
    }
    /**
     * Return the Fragment associated with a specified position.
     */
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        Fragment f;
        // The item id is the fragment's hashCode, so a different fragment object at the same
        // position gets a new tag and is not found by the lookup below.
        final long itemId = getItemId(position);
        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        f = mFragmentManager.findFragmentByTag(name);
        // A tagged fragment is reattached only when this position is not being refreshed;
        // otherwise the list's fragment is added under the tag.
        if (f != null && !isRefresh(position)) {
            mCurTransaction.attach(f);
        } else {
            f = getItem(position);
            if (f != null) {
                mCurTransaction.add(container.getId(), f,
                        makeFragmentName(container.getId(), itemId));
            }
        }
        // Pages other than the current one start with their menu and user-visible hint turned off;
        // setPrimaryItem turns them on later.
        if (f != mCurrentPrimaryItem) {
            f.setMenuVisibility(false);
            f.setUserVisibleHint(false);
        }

        return f;
    }


    private int changePos = -1;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // On a refresh, anything already queued is committed and a new transaction is started, so
        // the remove goes into a new transaction that finishUpdate commits.
        if (mCurTransaction == null||isRefresh(position)) {
            if (mCurTransaction != null) {
                mCurTransaction.commitAllowingStateLoss();
            }
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        if (isRefresh(position)) {
            // 如果是刷新, 就直接remove掉，防止destroyItem再调用instantiateItem复用这个Fragment
            mCurTransaction.remove((Fragment) object);
        } else {
            // Detaching keeps the fragment in the manager under its tag, so instantiateItem can
            // find and reattach it later.
            mCurTransaction.detach((Fragment) object);
        }
    }


    /**
     * Example: notifyItemChanged(2) sets changePos to 2, and notifyDataSetChanged makes the pager
     * ask getItemPosition about each page.
     */
    public void notifyItemChanged(int position) {
        changePos = position;
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // commitAllowingStateLoss lets the commit go ahead even after the host has saved its
        // state.
        if (mCurTransaction != null) {
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page view belongs to an object when it is that fragment's root view.
        return object != null && ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // No page state is saved, and restoreState has nothing to read back.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public long getItemId(int position) {
        // Falls back to the position when the index is out of range or the entry is null; for
        // example, position 5 with three fragments gives 5.
        if(list != null && list.size() > position && list.get(position) != null){
            return list.get(position).hashCode();
        }
        return position;
    }

    @Override
    public int getItemPosition(Object object) {

        // A fragment no longer in the list (compared by equals) returns POSITION_NONE, so the
        // pager destroys that page and builds it again; pages still in the list stay.
        if (!list.contains(object)) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }

    }

    /**
     * For example, container id 100 and item id 42 give the tag android:switcher:100:42.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    public interface RefreshImpl {

    }
}
