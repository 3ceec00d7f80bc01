/*
 * Reads the subscribed applets from a JSON string in UserInfoPref and turns each into an
 * add-action AppIntent. It then splits them into the pages of a ViewPager, each page being a
 * four-column grid RecyclerView. loadApplets is the only place that rebuilds the page list and the
 * dot row, and GroupAdapter and ItemAdapter both read the shared pages list it fills. The
 * page-change listener and loadApplets both call showIndicator, which dims every dot except the
 * current page's. Taps reach the caller only through the listener set with setOnItemClickListener.
 */
package com.calvovo.module_schedule.ui.addschedule.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_schedule.bean.IntentBean;
import com.calvovo.module_schedule.databinding.ItemAppletClassifyBinding;
import com.calvovo.module_schedule.databinding.LayoutAppletClassifyBinding;
import com.calvovo.module_schedule.databinding.LayoutAppletClassifyGroupviewBinding;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel of the all-purpose add page listing the user's applets (the subscribed list cached in
 * UserInfoPref), PAGE_SIZE a page with a dot for each page. A tap hands the applet on as an
 * AppIntent whose specialtype is the applet id. The list is read again each time the panel shows.
 */
public class AppletClassifyView extends LinearLayout {
    /**
     * With COLUMNS at 4, a full page fills two rows of four.
     */
    private static final int PAGE_SIZE = 8;
    private static final int COLUMNS = 4;

    private final LayoutAppletClassifyBinding binding;
    /**
     * Each page is a subList view of the list built in the latest loadApplets call; that list is
     * never changed afterwards, so the views stay valid until the next rebuild replaces them.
     */
    private final List<List<IntentBean.AppIntent>> pages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public AppletClassifyView(Context context) {
        this(context, null);
    }

    public AppletClassifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = LayoutAppletClassifyBinding.inflate(LayoutInflater.from(context), this, true);
        // The adapter must be set before loadApplets runs below, since loadApplets calls
        // getAdapter().notifyDataSetChanged() on it.
        binding.mViewPager.setAdapter(new GroupAdapter());
        binding.mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        loadApplets();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(IntentBean.AppIntent intent);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only this view's own change to VISIBLE counts, not an ancestor's. binding is final but
        // still null while the superclass constructor runs, so the check skips any call that
        // arrives before it is assigned.
        if (changedView == this && visibility == VISIBLE && binding != null) {
            loadApplets();
        }
    }

    private void loadApplets() {
        List<IntentBean.AppIntent> intents = new ArrayList<>();
        String json = UserInfoPref.getInstance().getAppletSubscribeJson();
        // An empty or missing JSON string leaves intents empty, so the pager gets no pages and no
        // dots.
        if (!TextUtils.isEmpty(json)) {
            List<MyApplicationItemBean> applets = GsonUtils.getInstance().fromJson(json,
                    new TypeToken<List<MyApplicationItemBean>>() {
                    }.getType());
            if (applets != null) {
                for (MyApplicationItemBean applet : applets) {
                    // Null entries in the parsed list are skipped rather than turned into intents.
                    if (applet == null) continue;
                    IntentBean.AppIntent intent = new IntentBean.AppIntent();
                    intent.setAction("add");
                    intent.setIntent(applet.getAppletName());
                    intent.setIcon(applet.getAppletIcon());
                    intent.setSpecialtype(applet.getAppletId());
                    intents.add(intent);
                }
            }
        }
        pages.clear();
        // Chunks of PAGE_SIZE with a short last page: 19 applets give pages of 8, 8 and 3.
        for (int i = 0; i < intents.size(); i += PAGE_SIZE) {
            pages.add(intents.subList(i, Math.min(i + PAGE_SIZE, intents.size())));
        }
        // GroupAdapter returns POSITION_NONE for every page, so this call makes the pager destroy
        // and rebuild all pages from the new lists.
        binding.mViewPager.getAdapter().notifyDataSetChanged();
        binding.mPagerIndicator.removeAllViews();
        int size = DpPxConvertUtil.dip2px(getContext(), 6);
        // Dots are added only when there is more than one page; a single page or none leaves the
        // row empty. Each dot is a 6dp grey circle with 3dp on each side.
        for (int i = 0; pages.size() > 1 && i < pages.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.GRAY);
            dot.setBackground(drawable);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            binding.mPagerIndicator.addView(dot, params);
        }
        // Marks the page the pager is on now; with no dots the loop inside does nothing.
        showIndicator(binding.mViewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        for (int i = 0; i < binding.mPagerIndicator.getChildCount(); i++) {
            // The selected dot is fully opaque and the rest are at 30% alpha; a position that
            // matches no dot just dims them all.
            binding.mPagerIndicator.getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
        }
    }

    private class GroupAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page's root view as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt whenever the list is read again.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LayoutAppletClassifyGroupviewBinding group = LayoutAppletClassifyGroupviewBinding.inflate(
                    LayoutInflater.from(container.getContext()), container, false);
            group.mRecyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), COLUMNS));
            // Each page gets its own ItemAdapter over that page's slice of at most PAGE_SIZE
            // intents.
            group.mRecyclerView.setAdapter(new ItemAdapter(pages.get(position)));
            container.addView(group.getRoot());
            return group.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same root view that instantiateItem added.
            container.removeView((View) object);
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
        private final List<IntentBean.AppIntent> items;

        ItemAdapter(List<IntentBean.AppIntent> items) {
            this.items = items;
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemAppletClassifyBinding item;

            Holder(ItemAppletClassifyBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemAppletClassifyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final IntentBean.AppIntent intent = items.get(position);
            holder.item.qcTvAppName.setText(intent.getIntent());
            // The icon is loaded from the network only when the applet has one; otherwise the
            // layout's image stays as it is.
            if (!TextUtils.isEmpty(intent.getIcon())) {
                GlideImageUtil.loadImageFromIntenet(intent.getIcon(), holder.item.qcImgAppLogo);
            }
            // The listener is read when the tap happens, so a listener set after binding still
            // gets the click.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
