/*
 * A ViewPager that pages through a list of PicUpload images. setImageUrl creates one ImageView per
 * entry up front and serves them from an inline PagerAdapter; each page loads its image
 * asynchronously with Glide when the page is instantiated. removeImage and addData change the list
 * held in mUrls: removeImage notifies the adapter, and addData rebuilds everything through
 * setImageUrl, so setImageUrl must be called before either. Clicks and page changes go to the
 * onClick and mOnPositionChangeListener fields, which are read when each event happens, so they
 * can be set before or after setImageUrl.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示多张图片 使用viewpager
 *
 */
public class ImageScrollViewPager extends ViewPager {

    public ImageScrollViewPager(Context context) {
        super(context);
    }

    public ImageScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Created by setImageUrl; removeImage relies on it to refresh the pages after an entry is
     * taken out.
     */
    private PagerAdapter adapter;

    //图片集合
    private List<PicUpload> mUrls;

    /**
     * 移除图片
     */
    public void removeImage(String imageUrl) {
        if (mUrls != null && mUrls.size() > 0) {
            for (PicUpload picUpload :
                    mUrls) {
                // Matches by getPicName equality and removes only the first match.
                if (picUpload.getPicName().equals(imageUrl)) {
                    // Removing during the for-each is only safe because the loop breaks right
                    // after; another iteration would throw ConcurrentModificationException.
                    mUrls.remove(picUpload);
                    // getCount reads this same list object, so the count drops, and POSITION_NONE
                    // makes the pager rebuild its pages.
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 初始化图片
     */
    public void setImageUrl(final List<PicUpload> url, final boolean needFitCenter) {
        // Keeps a reference to the caller's list rather than a copy, so removeImage and addData
        // change the caller's list too.
        mUrls = url;
        //缓存图片
        final List<ImageView> mImageViews = new ArrayList<ImageView>();
        //生成图片以后一次性全部加载在内存中避免产生多余view
        for (int i = 0; i < url.size(); i++) {
            // Each entry gets its own view, and that view stays cached for its position.
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mImageViews.add(iv);
        }
        //图片适配器
        adapter = new PagerAdapter() {

            //图片数量
            @Override
            public int getCount() {
                return url.size();
            }

            //标识同一个对象
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            //删除指定位置view
            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                // Only detaches the cached view; it stays in mImageViews and is added back if the
                // page is instantiated again.
                container.removeView(mImageViews.get(position));
            }

            /**
             * 获取index所对应的 View
             */
            @Override
            public Object instantiateItem(View container, final int position) {
                ((ViewPager) container).addView(mImageViews.get(position));
                // Loading starts again each time this position is instantiated.
                PicUpload url1 = url.get(position);
                //异步获取图片数据渲染
                if (needFitCenter) {
                    // Uses the application context and skips the memory cache, so every
                    // instantiation decodes the image again.
                    Glide.with(BaseApplication.getInstance().getApplicationContext())
                            .asBitmap()
                            .load(url1.getPicName())
                            .skipMemoryCache(true)//不使用内存缓存
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    ViewGroup.LayoutParams layoutParams = mImageViews.get(position).getLayoutParams();
                                    // The view is made screen-width tall and then widened to keep
                                    // the bitmap's aspect ratio.
                                    layoutParams.height = AppUtil.getScreenWidth(getContext());
                                    // Integer math, multiplying before dividing: on a
                                    // 1080-pixel-wide screen, an 800x600 bitmap gives height 1080
                                    // and width 1080*800/600 = 1440.
                                    layoutParams.width = layoutParams.height * width / height;
                                    mImageViews.get(position).setLayoutParams(layoutParams);
                                    mImageViews.get(position).setImageBitmap(resource);
                                }
                            });
                } else {
                    // The rounded load with radius 5 sizes the view the same way once the image is
                    // ready.
                    GlideImageUtil.loadImageFromIntenetRound(url1.getPicName(), mImageViews.get(position), 5, new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            ViewGroup.LayoutParams layoutParams = mImageViews.get(position).getLayoutParams();
                            layoutParams.height = AppUtil.getScreenWidth(getContext());
                            layoutParams.width = layoutParams.height * width / height;
                            mImageViews.get(position).setLayoutParams(layoutParams);
                            mImageViews.get(position).setImageBitmap(bitmap);
                            // Returning true tells Glide the listener has handled the result, so
                            // the bitmap set above is not overwritten by the target.
                            return true;
                        }
                    });
                }

                //添加点击事件
                mImageViews.get(position).setOnClickListener(new OnClickListener() {
                    // The click passes null for the PicUpload, so receivers must use the position
                    // to find the entry.
                    @Override
                    public void onClick(View v) {
                        /**
                         * 回调实例化类
                         */
                        if (onClick != null)
                            onClick.imageClick(mImageViews.get(position), null, position);
                    }
                });

                return mImageViews.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page.
                return PagerAdapter.POSITION_NONE;
            }
        };
        this.setAdapter(adapter);
        // onPageSelected passes the entry only when the index is still within the list.
        this.addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                //通知选中图片
                if (onClick != null && url != null && url.size() > position) {
                    onClick.onPageSelected(position, url.get(position));
                }

                //位置变动监听回调
                if (mOnPositionChangeListener != null) {
                    mOnPositionChangeListener.onPositionChange(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * ImageView 单击事件类
     */
    private AutoScrollViewPager.ImageOnCllick onClick;


    /**
     * Takes AutoScrollViewPager's callback type; it receives both the image clicks and the page
     * selections.
     */
    public void setOnClick(AutoScrollViewPager.ImageOnCllick onClick) {
        this.onClick = onClick;
    }

    /**
     * ImageView 单击事件回调接口
     *
     */
    public interface ImageOnCllick {
        //ImageView 被点击回调
        void imageClick(ImageView iv, PicUpload picUpload, int position);

        //图片选中回调
        void onPageSelected(int position, PicUpload picUpload);

    }

    private AutoScrollViewPager.OnPositionChangeListener mOnPositionChangeListener;

    /**
     * 图片位置改变通知，显示位置下标 0～count
     */
    public void setOnPositionChangeListener(AutoScrollViewPager.OnPositionChangeListener onPositionChangeListener) {
        mOnPositionChangeListener = onPositionChangeListener;
    }

    public interface OnPositionChangeListener {
        void onPositionChange(int position);
    }

    /**
     * 动态添加数据
     * @param url
     */
    public void addData(ArrayList<String> url) {
        // Each string becomes a PicUpload with only its picName set, and the pager is rebuilt with
        // fit-center loading.
        for (String url1 :
                url) {
            PicUpload picUpload = new PicUpload();
            picUpload.setPicName(url1);
            mUrls.add(picUpload);
        }
        setImageUrl(mUrls, true);
    }
}
