/*
 * Image carousel built on NoScrollViewPager. setImageUrl stores the PicUpload list and builds a
 * PagerAdapter whose pages are rounded, Glide-loaded ImageViews. It registers a page listener that
 * forwards selections to ImageOnCllick and OnPositionChangeListener. When isScroll is set and
 * there is more than one image, it starts auto-advance. A Timer thread sends a message every 2000
 * ms, and the handler moves to the next page, wrapping to the first. notifyDatasetChanged swaps
 * the list that the adapter reads.
 */
package com.calvovo.lib_qccommon.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.library.utils.GlideImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AutoScrollViewPager extends NoScrollViewPager
{
    private boolean isLoop = true;
    private List<PicUpload> url;
    private final static int WHAT = 1;
    private PagerAdapter adapter;
    private Handler handler;
    private ImageOnCllick onClick;
    private Context context;
    private Timer timer;

    public AutoScrollViewPager(Context context)
    {
        super(context);
        initViews(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context)
    {
        this.context = context;
        // The Timer runs on its own thread, so page changes are routed through this Handler, which
        // runs on the Looper of the thread that built the view.
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // Wraps at the end: with 3 images, page 2 becomes 3, which equals the size, so the
                // pager returns to page 0. This needs url to have been set.
                int currentItem = getCurrentItem() + 1;
                if (currentItem == url.size())
                {
                    currentItem = 0;
                }

                setCurrentItem(currentItem);
            }
        };

    }

    /**
     * Each call builds a new adapter from the given list; the list must not be null.
     */
    public void setImageUrl(List<PicUpload> url)
    {
        this.url = url;
        // One ImageView per entry, built once per call and reused by position for the adapter's
        // pages; instantiateItem adds one for each entry a later notifyDatasetChanged brings.
        final List<ImageView> imageViews = new ArrayList<>();
        int length = url.size();

        for (int i = 0; i < length; i++)
        {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(imageView);
        }

        adapter = new PagerAdapter()
        {

            @Override
            public boolean isViewFromObject(View view, Object object)
            {
                return view == object;
            }

            @Override
            public int getCount()
            {
                return AutoScrollViewPager.this.url.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object)
            {
                // The view leaves the pager but stays in imageViews, so it is reused when that
                // position is instantiated again.
                container.removeView(imageViews.get(position));
            }

            @Override
            public Object instantiateItem(View container, final int position)
            {
                ViewPager pViewPager = ((ViewPager) container);
                // Pages added by notifyDatasetChanged get their ImageView here, built as above.
                while (imageViews.size() <= position)
                {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageViews.add(imageView);
                }
                pViewPager.addView(imageViews.get(position));
                // The image loads on every instantiation with a corner radius of 5, from the
                // current list.
                GlideImageUtil.loadImageFromIntenetRound(AutoScrollViewPager.this.url.get(position).getPicName(), imageViews.get(position), 5);
                imageViews.get(position).setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        if (onClick != null)
                        {
                            // The PicUpload argument is passed as null here; only the view and the
                            // page index are supplied.
                            onClick.imageClick(imageViews.get(position), null, position);
                        }
                    }
                });
                return imageViews.get(position);
            }

        };
        setAdapter(adapter);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int pPosition)
            {
                if (onClick != null)
                {
                    List<PicUpload> url = AutoScrollViewPager.this.url;
                    // The size check keeps a list shortened by notifyDatasetChanged from being
                    // indexed past its end.
                    if (url != null && url.size() > pPosition)
                    {
                        onClick.onPageSelected(pPosition, url.get(pPosition));
                    }
                }
                if (mOnPositionChangeListener != null) {
                    mOnPositionChangeListener.onPositionChange(pPosition);
                }
            }

            @Override
            public void onPageScrolled(int pPosition, float arg1, int arg2)
            {
            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }
        });
        // isScroll is only read here, so calling setScroll after setImageUrl neither starts nor
        // stops the timer.
        if (isScroll && url.size() > 1)
        {
            startTimer();
        }

    }

    /**
     * Requires a prior setImageUrl, since that is where the adapter is created; the timer is not
     * restarted here.
     */
    public void notifyDatasetChanged(List<PicUpload> url)
    {
        this.url = url;
        adapter.notifyDataSetChanged();
    }

    public void setOnClick(ImageOnCllick onClick)
    {
        this.onClick = onClick;
    }

    public interface ImageOnCllick
    {
        void imageClick(ImageView view, PicUpload mUserFloorInfo, int position);

        void onPageSelected(int pPosition, PicUpload mUserFloorInfo);
    }

    public boolean isScroll()
    {
        return isScroll;
    }

    private boolean isScroll = true;

    @Override
    public void setScroll(boolean isScroll)
    {
        this.isScroll = isScroll;

    }

    private void exitLoop()
    {
        this.isLoop = false;
        this.handler = null;
        System.gc();
    }

    public void startTimer()
    {
        if (timer == null)
        {
            timer = new Timer();
            // The first tick comes after 1000 ms and later ones every 2000 ms; the null check
            // keeps a second call from starting another timer.
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    Message.obtain();
                    handler.sendEmptyMessage(WHAT);
                }
            }, 1000, 2000);
        }
    }

    public void stopTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            // A cancelled Timer cannot be scheduled again, so it is cleared to let startTimer
            // create a new one.
            timer = null;
        }
    }
    private OnPositionChangeListener mOnPositionChangeListener;

    public void setOnPositionChangeListener(OnPositionChangeListener pOnPositionChangeListener) {
        this.mOnPositionChangeListener = pOnPositionChangeListener;
    }

    public interface OnPositionChangeListener {
        void onPositionChange(int pNowPosition);
    }
}
