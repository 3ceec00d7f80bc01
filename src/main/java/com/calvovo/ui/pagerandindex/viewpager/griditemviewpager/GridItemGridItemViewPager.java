/*
 * Splits the rings into pages of eight and lets the index holder size itself from those groups. It
 * inflates one four-column grid page per group and serves these prebuilt views through a
 * PagerAdapter. Pages and their adapters are kept in parallel lists, so refreshAdapters can redraw
 * them all. A ring tap first goes to the listener. If the ring's sound file is missing and no
 * download is running, DownLoadHelper then fetches it into VOICE_DIR, with progress drawn as
 * degrees on the cell's ring. The listener hears again when the download succeeds.
 */
package com.calvovo.ui.pagerandindex.viewpager.griditemviewpager;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dourong.ui.R;
import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.net.models.FileInfo;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.widght.CircleProgressBar;
import com.calvovo.ui.pagerandindex.base.BaseViewPagerHolder;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rings in pages of a four-column, two-row grid. A ring shows its blue picture when selected and
 * its grey one otherwise. Tapping a ring reports it; a server ring (type other than "1") whose
 * file is not yet in the focus sound folder is then downloaded there, with its progress on the
 * cell, and reported again when done.
 */
public class GridItemGridItemViewPager extends BaseViewPagerHolder<FoucesRingBean> {

    /** Where focus sounds are kept (the folder the focus pages play them from). */
    public static final String VOICE_DIR = Environment.getExternalStorageDirectory() + "/SmartTool/fouces/voice";
    /**
     * Eight per page fills the four columns in two rows.
     */
    private static final int PAGE_SIZE = 8;
    /**
     * Ids for views built in code, found again through helper.getView; they only need to be
     * distinct within one cell.
     */
    private static final int IMAGE_ID = 1;
    private static final int TITLE_ID = 2;
    private static final int PROGRESS_ID = 3;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * pages.get(i) is the page view whose grid uses adapters.get(i).
     */
    private List<View> pages;
    private List<RingAdapter> adapters;
    private GridItemViewPagerListener listener;

    public GridItemGridItemViewPager(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        pages = new ArrayList<>();
        adapters = new ArrayList<>();
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_grid_item_view_pager, null);
        viewPager = root.findViewById(R.id.viewpager);
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                // After a rebuild a page view can still be attached to an earlier container;
                // adding a view that already has a parent throws, so it is detached first.
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes ViewPager drop and re-create every page on
                // notifyDataSetChanged, so a new page list replaces the old one.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page view is its own key object.
                return view == object;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        return root;
    }

    @Override
    public View getPagerView() {
        return viewPager;
    }

    public void setListener(GridItemViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(FoucesRingBean data) {
        // Wraps the single ring in a list; null gives zero pages.
        List<FoucesRingBean> one = new ArrayList<>();
        if (data != null) {
            one.add(data);
        }
        setData(one);
    }

    @Override
    public void setData(List<FoucesRingBean> list) {
        pages.clear();
        adapters.clear();
        List<List<FoucesRingBean>> groups = new ArrayList<>();
        if (list != null) {
            // Example: 19 rings give starts 0, 8 and 16, so pages of 8, 8 and 3 rings.
            for (int start = 0; start < list.size(); start += PAGE_SIZE) {
                // Each slice is copied into its own list because subList is only a view onto the
                // caller's list.
                groups.add(new ArrayList<>(list.subList(start, Math.min(list.size(), start + PAGE_SIZE))));
            }
        }
        // The index receives the groups before the pages are built, so its count matches the page
        // count.
        if (mBaseViewPagerIndexHolder != null) {
            mBaseViewPagerIndexHolder.setData(groups);
        }
        for (List<FoucesRingBean> group : groups) {
            View page = LayoutInflater.from(mContext).inflate(R.layout.layout_grid_item, null);
            RecyclerView grid = page.findViewById(R.id.qc_grid_rv);
            grid.setLayoutManager(new GridLayoutManager(mContext, 4));
            RingAdapter adapter = new RingAdapter(group);
            grid.setAdapter(adapter);
            adapters.add(adapter);
            pages.add(page);
        }
        // Called only after pages and adapters are both filled, since the adapter reads pages.
        pagerAdapter.notifyDataSetChanged();
    }

    /** Redraws every page (after the rings' selection or download state changed). */
    public void refreshAdapters() {
        for (RingAdapter adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }

    private static boolean isDownloaded(FoucesRingBean bean) {
        // Type "1" rings and rings without a URL count as present; any other ring is present only
        // if its file is already in VOICE_DIR.
        if ("1".equals(bean.getType()) || TextUtils.isEmpty(bean.getUrl())) {
            return true;
        }
        // The file name is the URL's last path segment, e.g. a URL ending in "/a/b.mp3" looks for
        // VOICE_DIR/b.mp3.
        String name = Uri.parse(bean.getUrl()).getLastPathSegment();
        return name != null && new File(VOICE_DIR, name).exists();
    }

    private void download(final FoucesRingBean bean, final RingAdapter adapter, final CircleProgressBar progressBar) {
        // The flag is set before the request starts, so another tap on the same ring does not
        // start a second download while this one runs.
        bean.setDownLoading(true);
        progressBar.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        DownLoadHelper.getInstance().downloadFile(bean.getUrl(), VOICE_DIR, new DownLoadHelper.OnDownloadListener() {
            @Override
            public void onDownloading(final FileInfo info) {
                // A zero or unknown file size is skipped, which also avoids dividing by zero.
                if (info.getFileSize() > 0) {
                    // Progress as degrees of a full circle, e.g. 512 of 2048 bytes gives 90.
                    final int degree = (int) (info.getCurrentSize() * 360 / info.getFileSize());
                    // post runs the update on the main thread that owns the progress view.
                    progressBar.post(() -> progressBar.update(degree, ""));
                }
            }

            @Override
            public void onDownloadSuccess() {
            }
        }, new BaseSubscriber<FileInfo>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Clearing the flag lets a later tap try again; the redraw hides the progress
                // ring.
                bean.setDownLoading(false);
                adapter.notifyDataSetChanged();
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(FileInfo fileInfo) {
                // The redraw shows the ring at full opacity once its file is present, and the
                // listener is told after the flag is cleared.
                bean.setDownLoading(false);
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onDownloadSuccess(bean, adapter, pagerAdapter);
                }
            }
        });
    }

    /** One page of rings; its cells are built in code (picture, progress ring, title). */
    private class RingAdapter extends BaseQuickAdapter<FoucesRingBean, BaseViewHolder> {

        RingAdapter(List<FoucesRingBean> data) {
            super(data);
        }

        /**
         * Each cell has a 52dp frame with the picture and a hidden progress ring stacked on it,
         * and a single-line title below.
         */
        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = (int) (8 * density);
            cell.setPadding(0, pad, 0, pad);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            FrameLayout picture = new FrameLayout(context);
            int size = (int) (52 * density);
            ImageView image = new ImageView(context);
            image.setId(IMAGE_ID);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picture.addView(image, new FrameLayout.LayoutParams(size, size));
            CircleProgressBar progress = new CircleProgressBar(context);
            progress.setId(PROGRESS_ID);
            progress.setVisibility(View.GONE);
            picture.addView(progress, new FrameLayout.LayoutParams(size, size));
            cell.addView(picture, new LinearLayout.LayoutParams(size, size));
            TextView title = new TextView(context);
            title.setId(TITLE_ID);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setTextColor(Color.parseColor("#FF29282B"));
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleLp.topMargin = (int) (6 * density);
            cell.addView(title, titleLp);
            return createBaseViewHolder(cell);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final FoucesRingBean item) {
            final ImageView image = helper.getView(IMAGE_ID);
            final CircleProgressBar progress = helper.getView(PROGRESS_ID);
            TextView title = helper.getView(TITLE_ID);
            title.setText(item.getTitle());
            // Selected rings use the local blue resource if set, else the blue URL. Unselected
            // rings use the local back resource if set, else the grey URL, falling back to the
            // black URL.
            if (item.isSelected()) {
                if (item.getLocalBlueImg() != 0) {
                    image.setImageResource(item.getLocalBlueImg());
                } else {
                    GlideImageUtil.loadImageFromIntenet(item.getBlueImg(), image);
                }
            } else if (item.getLocalBackImg() != 0) {
                image.setImageResource(item.getLocalBackImg());
            } else {
                GlideImageUtil.loadImageFromIntenet(item.getGrayImg() != null ? item.getGrayImg() : item.getBlackImg(), image);
            }
            // Half transparent until the ring's file is present.
            image.setAlpha(isDownloaded(item) ? 1f : 0.5f);
            progress.setVisibility(item.isDownLoading() ? View.VISIBLE : View.GONE);
            helper.itemView.setOnClickListener(v -> {
                // Read at tap time so the reported position follows any later changes in the
                // adapter.
                int position = helper.getAdapterPosition();
                if (listener != null) {
                    // The listener runs before any download starts, so at this point the ring is
                    // not yet marked as downloading.
                    listener.onItemClick(position, RingAdapter.this, item, pagerAdapter, image, progress);
                }
                // Starts a download only when the file is missing and none is already running for
                // this ring.
                if (!isDownloaded(item) && !item.isDownLoading()) {
                    download(item, RingAdapter.this, progress);
                }
            });
        }
    }
}
