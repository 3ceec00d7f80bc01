/*
 * ViewPager adapter that shows one image per URL. It creates one ImageView per URL up front and
 * loads the image through GlideImageUtil each time a page is added.
 */
package com.calvovo.module_user.ui.skin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.library.utils.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;

public class MyImageBrownAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> imgs;
    /**
     * Page views indexed by position, built once from imgs in the constructor.
     */
    private List<ImageView> views;
    private int mChildCount = 0;
    public MyImageBrownAdapter(Context context, List<String> imgs){
        mContext = context;
        this.imgs = imgs;
        views = new ArrayList<>();
        for(String str : imgs){
            ImageView iv = new ImageView(mContext);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            views.add(iv);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Recording the page count here lets getItemPosition answer POSITION_NONE for the next
        // getCount() queries. That makes ViewPager drop and re-create its pages, so reloaded
        // images show.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if ( mChildCount > 0) {
            mChildCount --;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        // Both branches give the list size; an empty list yields 0 pages.
        return imgs.size()>0?imgs.size():0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position));
        GlideImageUtil.loadImageFromIntenet(imgs.get(position),views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
