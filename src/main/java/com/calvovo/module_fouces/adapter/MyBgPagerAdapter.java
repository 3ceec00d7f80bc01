/*
 * Pages one image per FoucesBgBean in a ViewPager, loading each bean's URL into a pre-built
 * ImageView when its page is instantiated.
 */
package com.calvovo.module_fouces.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_fouces.bean.FoucesBgBean;

import java.util.ArrayList;
import java.util.List;

public class MyBgPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<FoucesBgBean> imgs;
    private List<ImageView> views;
    /**
     * Creates one stretched ImageView for each bean present at construction. views is indexed by
     * the same page position as imgs, so instantiateItem and destroyItem reuse the view for a
     * position.
     */
    public MyBgPagerAdapter(Context context,List<FoucesBgBean> list){
        mContext=context;
        this.imgs=list;
        views=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            ImageView image=new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            views.add(image);
        }
    }

    @Override
    public int getCount() {
        return imgs.size();
    }
    private int mChildCount=0;


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position));
        GlideImageUtil.loadImageFromIntenet(imgs.get(position).getUrl(),views.get(position));
        return  views.get(position);
    }


}
