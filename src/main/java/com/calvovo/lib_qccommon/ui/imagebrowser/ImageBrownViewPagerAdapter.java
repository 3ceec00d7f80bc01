package com.calvovo.lib_qccommon.ui.imagebrowser;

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

/**
 * Pager adapter that builds one PhotoView per entry of imgs up front, in the constructor. A view's
 * index in views matches its image's index in imgs at construction time.
 */
public class ImageBrownViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<PhotoView> views;
    private List<PicUpload> imgs;
    private int mChildCount=0;

    public ImageBrownViewPagerAdapter(Context context, List<PicUpload> imgs) {
        mContext = context;
        this.imgs = imgs;
        views= new ArrayList<>();
        for (PicUpload path : imgs) {
            PhotoView photoView = new PhotoView(mContext);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            views.add(photoView);
        }
    }
    /**
     * Records the current count before notifying, so getItemPosition can report that many pages as
     * changed.
     */
    public void  notifyDataSetChanged(){
        mChildCount=getCount();
        super.notifyDataSetChanged();
    }
    /**
     * Returns POSITION_NONE for the next mChildCount calls, which makes ViewPager drop and
     * re-instantiate every page instead of keeping the old ones. For example, with 3 images the
     * next 3 calls return POSITION_NONE, and later calls fall back to the default.
     */
    public int getItemPosition(Object object) {
        if ( mChildCount > 0) {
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

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position));
        // A non-null uri takes precedence; otherwise the image loads from picName.
        PicUpload path=imgs.get(position);
        if(path.getUri()!=null){
            GlideImageUtil.loadImageFromIntenet(path.getUri(),views.get(position));
        }else{
            GlideImageUtil.loadImageFromIntenet(path.getPicName(),views.get(position));
        }
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

}
