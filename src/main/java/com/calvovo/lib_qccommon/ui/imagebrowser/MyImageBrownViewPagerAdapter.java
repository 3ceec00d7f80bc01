/*
 * Backs a ViewPager image browser by building one PhotoView per PicUpload in the constructor. Each
 * page add reuses the view at that index and starts a Glide load of the picture's URL into it. The
 * views live as long as the adapter and are only attached or detached as pages come and go.
 * notifyDataSetChanged arms a countdown so that getItemPosition reports the current pages as gone,
 * which makes the pager destroy and re-create them.
 */
package com.calvovo.lib_qccommon.ui.imagebrowser;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.library.utils.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/*
 * 文件说明：图片浏览
 * 
 */
public class MyImageBrownViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<PhotoView> views;
    private List<PicUpload> imgs;
    /**
     * Number of getItemPosition calls still to answer with POSITION_NONE since the last
     * notifyDataSetChanged; zero means the default answer is used.
     */
    private int mChildCount = 0;

    public MyImageBrownViewPagerAdapter(Context context, List<PicUpload> imgs) {
        this.mContext = context;
        this.imgs = imgs;
        views = new ArrayList<>();
        for (PicUpload item : imgs) {
            PhotoView image_view_photo = new PhotoView(mContext);
            image_view_photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            views.add(image_view_photo);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before calling super, so the pager's following getItemPosition calls see the
        // countdown; with 3 images, the next 3 calls return POSITION_NONE.
        mChildCount = getCount();
        super.notifyDataSetChanged();

    }

    public PhotoView getItemImage(int position) {
        // Returns null instead of throwing when position is past the views built in the
        // constructor.
        return views.size() > position ? views.get(position) : null;
    }

    @Override
    public int getItemPosition(Object object) {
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position));
        // Each call starts a new load, so a page that scrolls back into range requests its image
        // again.
        GlideImageUtil.loadImageFromIntenet(ImageUtils.getImageUrl(imgs.get(position).getPicName()), views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }
}
