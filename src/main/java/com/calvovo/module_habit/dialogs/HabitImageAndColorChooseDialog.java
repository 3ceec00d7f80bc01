/*
 * Bottom-sheet picker for a habit's icon and color: it loads both lists from the server, shows
 * colors in a two-row horizontal grid and icons in pages of 15 inside a ViewPager, and previews
 * the choice in likeIconIv. currentIcon and currentColor start from the fragment arguments, fall
 * back to the first list entry when no argument was given, and are overwritten by each tap. The
 * confirm button hands both values to the registered listener. Selection is kept as a flag on each
 * bean, so after a change every adapter that shows a bean is refreshed.
 */
package com.calvovo.module_habit.dialogs;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.widget.FlowIndicator;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_habit.R;
import com.calvovo.module_habit.bean.HabitColorBean;
import com.calvovo.module_habit.bean.HabitIconBean;
import com.calvovo.module_habit.net.HabitAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HabitImageAndColorChooseDialog extends BaseBottomSheetFragment {


    private RecyclerView mColorRecyclerView;
    private ViewPager mViewPager;
    private List<HabitColorBean> mColorDatas = new ArrayList<>();
    private List<HabitIconBean> mIconDatas = new ArrayList<>();
    private FlowIndicator flowIndicator;
    /**
     * Holds one pre-built RecyclerView per icon page. The pager adapter adds and removes these
     * same instances instead of inflating new ones.
     */
    private List<View> mListViews = new ArrayList<>();//ViewPager页面集合
    private PagerAdapter pagerAdapter;
    private GridLayoutManager gridLayoutManager2;
    private MyColorAdapter mColorAdapter;
    private ImageView likeIconIv;
    /**
     * Holds one adapter per icon page, so an icon tap can clear the old mark on whichever page it
     * sits, not only on the visible one.
     */
    private List<BaseQuickAdapter> adapters = new ArrayList<>();
    private IHabitImageAndColorChooseDialog listener;
    /**
     * These are the icon URL and color string given to onCommit. Either one can still be null or
     * empty at commit if it was not passed in and its list request failed or returned no rows.
     */
    private String currentIcon;
    private String currentColor;

    /**
     * The listener is optional. The confirm button skips the callback when it is null but still
     * closes the dialog.
     */
    public void setIHabitImageAndColorChooseDialogListener(IHabitImageAndColorChooseDialog listener) {
        this.listener = listener;
    }

    @Override
    protected int generateLayout() {
        return R.layout.dialog_habit_imagea_and_color_choose;
    }

    @Override
    protected void setUpView(View view) {
        likeIconIv = view.findViewById(R.id.like_icon_iv);
        initColorView(view);
        initIconView(view);

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        view.findViewById(R.id.qc_img_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCommit(currentIcon,currentColor);
                dismiss();
            }
        });
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // getArguments() is used without a null check, so the dialog must be created with an
        // arguments Bundle. Missing keys simply give null.
        currentIcon = getArguments().getString("currentIcon");
        currentColor = getArguments().getString("currentColor");
        // Both requests are asynchronous. Their callbacks may arrive in either order, and each one
        // touches only its own list and its own part of the preview.
        getIconList();
        getColorList();
        // Each value that was passed in is drawn here. A missing one is filled in by its list
        // callback as the default arrives.
        if (!TextUtils.isEmpty(currentColor)) {
            GradientDrawable drawable = new GradientDrawable();
            // 设置矩形圆角半径
            drawable.setCornerRadius((int)Utils.dp2px(getContext(),25));
            try {
                // 得到一个 int 颜色值，并设置给对象
                drawable.setColor(Color.parseColor(currentColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            likeIconIv.setBackground(drawable);
        }
        if (!TextUtils.isEmpty(currentIcon)) GlideImageUtil.loadImageFromIntenet(currentIcon, likeIconIv);
    }

    private void initIconView(View view) {
        mViewPager = view.findViewById(R.id.mViewPager);
        flowIndicator = view.findViewById(R.id.habit_indicator);
    }

    private void initColorView(View view) {
        mColorRecyclerView = view.findViewById(R.id.mColorRecylcerView);
        // With HORIZONTAL orientation the span count of 2 means two rows. Items fill column by
        // column, so positions 0 and 1 share the first column.
        gridLayoutManager2 = new GridLayoutManager(getLifecycleActivity(), 2, GridLayoutManager.HORIZONTAL, false);
        mColorRecyclerView.setLayoutManager(gridLayoutManager2);
        // The adapter is given mColorDatas itself. getColorList therefore refills that same list
        // in place and only needs notifyDataSetChanged.
        mColorAdapter = new MyColorAdapter(mColorDatas);
        mColorRecyclerView.setAdapter(mColorAdapter);
    }

    private void getColorList() {
        HttpUtils.createRetrofit(getContext(), HabitAPIService.API.class)
                .getColorList()
                .subscribe(new BaseSubscriber<BaseResult<BaseResultList<HabitColorBean>>>() {
                    @Override
                    public void onNext(BaseResult<BaseResultList<HabitColorBean>> data) {
                        // A result that is not successful leaves the list and the preview
                        // untouched. Only errors delivered to onError show a toast.
                        if (data.isSuccessful()) {
                            mColorDatas.clear();
                            // index stays -1 when the passed-in color is not in the list. In that
                            // case nothing is marked and nothing scrolls.
                            int index = -1;
                            if (data.getData() != null && data.getData().getRows() != null && !data.getData().getRows().isEmpty()) {
                                mColorDatas.addAll(data.getData().getRows());
                                if (!TextUtils.isEmpty(currentColor)) {
                                    for (int i = 0; i < mColorDatas.size(); i++) {
                                        // The match uses exact, case-sensitive string equality
                                        // with getColorName, so the same color written differently
                                        // is not found.
                                        if (currentColor.equals(mColorDatas.get(i).getColorName())) {
                                            mColorDatas.get(i).setSelected(true);
                                            index = i;
                                            break;
                                        }
                                    }
                                } else {
                                    if (!mColorDatas.isEmpty()) {
                                        mColorDatas.get(0).setSelected(true);

                                        GradientDrawable drawable = new GradientDrawable();
                                        // 设置矩形圆角半径
                                        drawable.setCornerRadius((int)Utils.dp2px(getContext(),25));
                                        // 得到一个 int 颜色值，并设置给对象
                                        try {
                                            drawable.setColor(Color.parseColor(mColorDatas.get(0).getColorName()));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The first color becomes the commit value even when
                                        // parseColor rejected it above.
                                        currentColor = mColorDatas.get(0).getColorName();
                                        likeIconIv.setBackground(drawable);
                                        index = 0;
                                    }
                                }
                                mColorAdapter.notifyDataSetChanged();
                                // Position 0 is already at the start, so only later matches
                                // scroll. The scroll puts the matched column at the left edge.
                                if (index > 0) gridLayoutManager2.scrollToPositionWithOffset(index, 0);
                            }

                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    private void getIconList() {
        HttpUtils
                .createRetrofit(getContext(), HabitAPIService.API.class)
                .getIconList()
                .subscribe(new BaseSubscriber<BaseResult<BaseResultList<HabitIconBean>>>() {
                    @Override
                    public void onNext(BaseResult<BaseResultList<HabitIconBean>> data) {
                        if (data.isSuccessful()) {
                            mIconDatas.clear();
                            if (data.getData() != null && data.getData().getRows() != null  && !data.getData().getRows().isEmpty()) {
                                mIconDatas.addAll(data.getData().getRows());
                                int index = -1;
                                if (!TextUtils.isEmpty(currentIcon)) {
                                    for (int i = 0; i < mIconDatas.size(); i++) {
                                        // Icons are matched on the raw getIconUrl string. The
                                        // preview loads this same string and onCommit returns it,
                                        // without the ImageUtils.getImageUrl conversion the grid
                                        // cells use.
                                        if (currentIcon.equals(mIconDatas.get(i).getIconUrl())) {
                                            mIconDatas.get(i).setSelected(true);
                                            index = i;
                                            break;
                                        }
                                    }
                                } else {
                                    if (!mIconDatas.isEmpty()) {
                                        mIconDatas.get(0).setSelected(true);
                                        GlideImageUtil.loadImageFromIntenet(mIconDatas.get(0).getIconUrl(), likeIconIv);
                                        currentIcon = mIconDatas.get(0).getIconUrl();
                                        index = 0;
                                    }
                                }

                                // The pages are rebuilt before the adapter is set, so
                                // setUpViewpagerAdapter sizes the indicator from the new
                                // mListViews.
                                initViewPagerView(mIconDatas);
                                setUpViewpagerAdapter();
                                if (index != -1) {
                                    int position = 0;
                                    // The page is index / 15 because each page holds 15 icons. For
                                    // example, index 20 gives page 1 and index 14 gives page 0.
                                    // The guard only skips the division on the first page, where
                                    // it would yield 0 anyway.
                                    if ((index + 1) > 15) {
                                        position = index / 15;
                                    }
                                    mViewPager.setCurrentItem(position);
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * 初始化ViewPageView（中间部分）
     */
    private void initViewPagerView(List<HabitIconBean> bookWidgetBeans) {
        // With the span of 5 set below, each page shows at most 3 rows of 5 icons.
        int pageSize = 15;
        // This is a ceiling division. For 32 icons, 32 / 15 = 2 with a remainder of 2, so there
        // are 3 pages.
        int pageCount = bookWidgetBeans.size() / pageSize;
        if (bookWidgetBeans.size() % pageSize != 0) {
            pageCount++;
        }
        mListViews.clear();
        adapters.clear();

        for (int i = 0; i < pageCount; i++) {
            List<HabitIconBean> pageData;
            if ((i * pageSize + pageSize) <= bookWidgetBeans.size()) {
                // List.subList returns views backed by bookWidgetBeans. The page adapters
                // therefore share beans with the full list, and a selection flag set through one
                // is seen by all.
                pageData = bookWidgetBeans.subList(i * pageSize,
                        i * pageSize + pageSize);
            } else {
                // The end index reduces to the list size. For page 2 of 32 icons it is 30 + (32 -
                // 30) = 32, giving subList(30, 32).
                pageData = bookWidgetBeans.subList(i * pageSize, i * pageSize
                        + (bookWidgetBeans.size() - (i * pageSize)));
            }
            RecyclerView recyclerView = new RecyclerView(getLifecycleActivity());
            recyclerView.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 5));
            BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<HabitIconBean, BaseViewHolder>(R.layout.habit_list_icon_item, pageData) {
                @Override
                protected void convert(BaseViewHolder helper, HabitIconBean item) {
                    ImageView iconTv = helper.getView(R.id.icon_tv);
                    View selectView = helper.getView(R.id.select_v);
                    GlideImageUtil.loadImageFromIntenet(ImageUtils.getImageUrl(item.getIconUrl()), iconTv);
                    if (item.isSelected()) {
                        selectView.setVisibility(View.VISIBLE);
                    } else {
                        selectView.setVisibility(View.GONE);
                    }
                }
            };
            recyclerView.setAdapter(baseQuickAdapter);
            adapters.add(baseQuickAdapter);
            // 添加图标点击监听事件
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HabitIconBean item = (HabitIconBean) baseQuickAdapter.getItem(position);
                    // Tapping the icon that is already selected does nothing, so the preview is
                    // not reloaded.
                    if (item.isSelected())
                        return;
                    // Flags are cleared across the whole list, not just this page, because only
                    // one icon over all pages may be marked.
                    for (int j = 0; j < bookWidgetBeans.size(); j++) {
                        bookWidgetBeans.get(j).setSelected(false);
                    }
                    item.setSelected(true);
                    GlideImageUtil.loadImageFromIntenet(item.getIconUrl(), likeIconIv);
                    currentIcon = item.getIconUrl();
                    for (BaseQuickAdapter adapter1 : adapters) {
                        adapter1.notifyDataSetChanged();
                    }
                    // getItemPosition returns POSITION_NONE, so this call makes the ViewPager
                    // destroy and re-instantiate its attached pages.
                    pagerAdapter.notifyDataSetChanged();
                }
            });
            mListViews.add(recyclerView);
        }
    }

    private void setUpViewpagerAdapter() {
        // The indicator is given one dot per page. onPageSelected below keeps its highlight in
        // step with swipes.
        flowIndicator.setCount(mListViews.size());
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mListViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mListViews.get(position), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return mListViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is looked up by position rather than through the passed object; both
                // refer to the same pre-built instance.
                container.removeView(mListViews.get(position));
            }

            @Override
            public int getItemPosition(Object object) {
                // Every page is reported as changed, which forces a full rebind whenever
                // notifyDataSetChanged is called.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity comparison works because instantiateItem returns the page view itself
                // as its key.
                return view == object;
            }
        };
        mViewPager.setAdapter(pagerAdapter);

        // 添加滑动监听事件
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                flowIndicator.setSeletion(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void setListenner() {
        // This depends on mColorAdapter, which initColorView creates while the view is being set
        // up.
        mColorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HabitColorBean item = mColorAdapter.getItem(position);
                if (item != null) {
                    // The adapter's data is mColorDatas, so walking its size with getItem clears
                    // every flag before the tapped one is set.
                    for (int i = 0; i < mColorDatas.size(); i++) {
                        mColorAdapter.getItem(i).setSelected(false);
                    }
                    item.setSelected(true);
                    GradientDrawable drawable = new GradientDrawable();
                    // 设置矩形圆角半径
                    drawable.setCornerRadius((int)Utils.dp2px(getContext(),25));
                    // 得到一个 int 颜色值，并设置给对象
                    try {
                        drawable.setColor(Color.parseColor(item.getColorName()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The tapped string is stored as the commit value even if parseColor rejected
                    // it.
                    currentColor = item.getColorName();
                    likeIconIv.setBackground(drawable);
                    // A full refresh is needed so the previously marked cell hides its mark as
                    // well.
                    mColorAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    private class MyColorAdapter extends BaseQuickAdapter<HabitColorBean, BaseViewHolder> {
        public MyColorAdapter(List<HabitColorBean> mColorDatas) {
            super(R.layout.habit_list_color_item, mColorDatas);
        }

        @Override
        protected void convert(BaseViewHolder helper, HabitColorBean item) {
            ImageView backImageView = helper.getView(R.id.item_color_iv);
            View selectView = helper.getView(R.id.select_v);

            GradientDrawable drawable = new GradientDrawable();
            // 设置矩形圆角半径
            drawable.setCornerRadius((int)Utils.dp2px(HabitImageAndColorChooseDialog.this.getContext(),20));
            // 得到一个 int 颜色值，并设置给对象
            try {
                drawable.setColor(Color.parseColor(item.getColorName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            backImageView.setBackground(drawable);

            if (item.isSelected()) {
                selectView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the mark's layout space, so cells keep their size when the
                // selection moves. Icon cells use GONE instead.
                selectView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public interface IHabitImageAndColorChooseDialog {
        /**
         * Receives the chosen icon URL and color string, either of which may be null as noted on
         * the fields.
         */
        void onCommit(String icon, String color);
    }
}
