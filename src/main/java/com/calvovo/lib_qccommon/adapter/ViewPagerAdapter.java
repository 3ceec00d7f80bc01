/*
 * Pages are the list's views in order, and each page's object is its view. So isViewFromObject
 * compares by identity, and destroyItem only detaches the view, which stays in the list for the
 * next attach.
 */
package com.calvovo.lib_qccommon.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of views; initView fills each view when it is attached.
 */
public abstract class ViewPagerAdapter<T extends View> extends PagerAdapter {

    private final List<T> views;

    public ViewPagerAdapter(List<T> views) {
        this.views = views;
    }

    public abstract void initView(T view, int position);

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T view = views.get(position);
        // A view can have only one parent, so one still held by another container is taken out
        // first; otherwise addView would throw.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        // Runs on every attach, not once per view.
        initView(view, position);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
