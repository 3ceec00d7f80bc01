/*
 * Pager adapter for viewing a schedule's pictures full-size, one zoomable PhotoView per entry. The
 * views are created once in the constructor and reused. instantiateItem attaches the view for a
 * page and loads its picture by URL through Glide. notifyDataSetChanged makes the pager rebuild
 * every page on the next pass.
 */
package com.calvovo.module_schedule.ui.edit.adapter.pic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ScheduleImageBrownViewPagerAdapter extends PagerAdapter {
    /**
     * Built once from imgs, so imgs must keep its starting size, since positions index both lists.
     */
    private List<PhotoView> views;
    private Context mContext;
    private List<PicUpload> imgs;
    /**
     * Countdown of pages still to report as changed after notifyDataSetChanged.
     */
    private int mChildCount = 0;
    private long scheduleID;

    public ScheduleImageBrownViewPagerAdapter(Context context, List<PicUpload> imgs, long scheduleID) {
        this.mContext = context;
        this.imgs = imgs;
        this.views = new ArrayList<>();
        this.scheduleID = scheduleID;
        for (PicUpload img : imgs) {
            PhotoView iv = new PhotoView(mContext);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            views.add(iv);
        }
    }

    /**
     * Returns null for a position past the last view.
     */
    public PhotoView getItemImage(int postion) {
        if (views.size() > postion) {
            return views.get(postion);
        }

        return null;
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // With 3 pages, the first 3 calls after notifyDataSetChanged return POSITION_NONE, so the
        // pager drops and re-instantiates each page and reloads its image. Later calls fall back
        // to the default.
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
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is its PhotoView, as returned from instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position));
        PicUpload picUpload = imgs.get(position);
        // A named picture builds the URL from its name, otherwise from the local path, with 0 in place
        // of the thumbnail size used in the edit list. Entries with neither are added blank.
        if (!TextUtils.isEmpty(picUpload.getPicName())) {
            String url = ScheduleEditDataHelper.constructScheduleEditToDoPicURL(picUpload.getPicName(),0,scheduleID);
            GlideImageUtil.loadImageFromIntenet(url, views.get(position));
        } else if (!TextUtils.isEmpty(picUpload.getLocalFilePath())) {
            String url = ScheduleEditDataHelper.constructScheduleEditToDoPicURL(picUpload.getLocalFilePath(),0,scheduleID);
            GlideImageUtil.loadImageFromIntenet(url, views.get(position));
        }
        return views.get(position);
    }
}
