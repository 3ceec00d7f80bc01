/*
 * Pager adapter that shows one zoomable PhotoView per picture. All views are created up front in
 * the constructor, and a page's image is loaded from its picture name each time the page is
 * instantiated. The page count follows the picture list, which the caller may shrink.
 * notifyDataSetChanged then makes the existing pages answer POSITION_NONE so the pager rebuilds
 * them rather than keeping stale views.
 */
package com.calvovo.module_user.ui.suggeust;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.library.utils.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class MyImageBrownViewPagerAdapter extends PagerAdapter {

    private List<PicUpload> imgs;
    /**
     * One view per picture, indexed like the picture list as it was when the adapter was built.
     */
    private List<PhotoView> views;

    private Context mContext;
    /**
     * How many getItemPosition calls left since the last data change still answer POSITION_NONE.
     */
    private int mChildCount = 0;


    public MyImageBrownViewPagerAdapter(Context mContext, List<PicUpload> imgs) {
        this.mContext = mContext;
        this.imgs = imgs;
        this.views = new ArrayList<>();
        for (PicUpload image : imgs) {
            PhotoView photoView = new PhotoView(this.mContext);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            views.add(photoView);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Example: with 4 pictures left, the next four getItemPosition calls return POSITION_NONE,
        // and after that the default answer applies.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // force the pages to be recreated after a data change
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position));
        // Loads the image on every instantiation, so a page that was destroyed and later re-added
        // loads again.
        GlideImageUtil.loadImageFromIntenet(imgs.get(position).getPicName(), views.get(position));
        return views.get(position);
    }
}
