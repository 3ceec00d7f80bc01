/*
 * Shows festival lists in a horizontal ViewPager2 with four pages, one per festival group:
 * Chinese, international, religious and online. initView builds the pager and an adapter whose
 * frames host prebuilt page views. The first setData inflates each page with its own vertical
 * list, spacing, scroll listener and multi-type adapter; later calls only swap each page's list.
 * Each group map is flattened into one header bean per key, followed by that key's festivals.
 * Vertical scrolling in any page drives the attached index holder, when it implements
 * ZoomablePagerIndexApi, to show, hide, or start a zoom show or hide.
 */
package com.calvovo.ui.pagerandindex.viewpager.festivalitemviewpager;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dourong.ui.R;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.pagerandindex.base.BaseViewPagerHolder;
import com.calvovo.ui.pagerandindex.base.BaseViewPagerIndexHolder;
import com.calvovo.ui.pagerandindex.bean.FestivalBean;
import com.calvovo.ui.pagerandindex.bean.FestivalDatas;
import com.calvovo.ui.pagerandindex.index.festivalpagerindex.ZoomablePagerIndexApi;
import com.qcchart.mikephil.charting.utils.ChartUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 节日 viewpager item
 *
 * */
public class FestivalItemViewPager extends BaseViewPagerHolder<FestivalDatas> implements FestivalItemBaseViewPagerApi {
    private ViewPager2 viewPager;
    /**
     * Pager adapter over views; each page is an empty frame that receives one of the prebuilt page
     * views when bound.
     */
    private RecyclerView.Adapter adapter;
    private FestivalDatas data;
    /**
     * The four inflated page layouts, created by the first setData and reused afterwards.
     */
    private List<View> views;

    /**
     * Per-page list adapters in page order, so index i matches the view at index i; later data
     * changes update these instead of rebuilding the pages.
     */
    private List<FestivalAdapter> adapterList;

    /**
     * Shared by the scroll listeners of all four pages; it is true once a zoom hide has started,
     * so a hide and a show each start only once per change of direction.
     */
    private volatile boolean isSlideUp;
    /**
     * When false, scrolling still adds to the running distance but starts neither zoom call.
     */
    private volatile boolean scrollActionEnable = true;

    /**
     * Handed to each page adapter when setData first builds the pages, so it must be set before
     * that call to reach them.
     */
    private FestivalItemViewPagerListener mListener;

    public FestivalItemViewPager(Context context) {
        super(context);
    }

    @Override
    public void setPagerIndexView(BaseViewPagerIndexHolder baseViewPagerIndexHolder) {
        super.setPagerIndexView(baseViewPagerIndexHolder);
    }

    /**
     * The pager adapter's item count follows the views list, which stays empty until setData fills
     * it.
     */
    @Override
    protected View initView() {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_festival_item_view_pager, null, false);
        viewPager = (ViewPager2) convertView.findViewById(R.id.qc_vp);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        views = new ArrayList<>();


        adapter = new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                FrameLayout.LayoutParams headParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                FrameLayout headerFrameLayout = new FrameLayout(getContext());
                headerFrameLayout.setLayoutParams(headParam);
                return new ViewHolder(headerFrameLayout);
            }

            // A frame reused for another position may still hold its previous page view, so it is
            // emptied before this position's page view is added.
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                ((FrameLayout) viewHolder.itemView).removeAllViews();
                ((FrameLayout) viewHolder.itemView).addView(views.get(position));
            }

            @Override
            public int getItemCount() {
                return views.size();
            }

            class ViewHolder extends RecyclerView.ViewHolder {

                public ViewHolder(@NonNull View itemView) {
                    super(itemView);
                }
            }
        };
        viewPager.setAdapter(adapter);
        return convertView;
    }

    @Override
    public View getPagerView() {
        return viewPager;
    }

    /**
     * Stores the new data and resets each page's list without moving the pager. Before setData has
     * created the page adapters, it only stores the data.
     */
    public void refreshData(FestivalDatas festivalDatas) {
        this.data = festivalDatas;
        if (adapterList == null) return;
        for (int i = 0; i < 4; i++) {
            List<FestivalBean> list = getPageDataListByIndex(i);
            FestivalAdapter itemAdapter = adapterList.get(i);
            itemAdapter.setNewData(list);
        }

    }

    /**
     * Builds the four pages on the first call and only swaps their lists on later calls, then
     * returns the pager to the first page.
     */
    @Override
    public void setData(FestivalDatas festivalDatas) {
        this.data = festivalDatas;

        if (adapterList == null) {
            adapterList = new ArrayList<>();
        }
        if (views == null) {
            views = new ArrayList<>();
        }
        // Page views are built only once; a non-empty views list means adapterList already holds
        // the four matching adapters.
        if (views.size() <= 0) {
            for (int i = 0; i < 4; i++) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_festival_item, null);
                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.qc_festival_rv);
                // The spacing is 8dp converted to pixels for the current screen.
                recyclerView.addItemDecoration(new SpacesItemDecoration(DpPxConvertUtil.dip2px(mContext, 8f)));
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                List<FestivalBean> list = getPageDataListByIndex(i);
                FestivalAdapter itemAdapter = new FestivalAdapter(list);
                // Each adapter learns its page index here, and clicks report that index back to
                // the listener.
                itemAdapter.setListener(mListener,i);
                recyclerView.setAdapter(itemAdapter);
                itemAdapter.notifyDataSetChanged();
                recyclerView.addOnScrollListener(new MyScrollListener());
                adapterList.add(itemAdapter);

                // A blank view 300dp tall is added as a footer, giving empty space below the last
                // row of each page.
                View view = new View(mContext);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ChartUtils.convertDpToPixel(300)));
                itemAdapter.addFooterView(view);
                views.add(inflate);
            }

            // The pager adapter reads views.size(), so it is notified only after all four pages
            // exist.
            adapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < 4; i++) {
                List<FestivalBean> list = getPageDataListByIndex(i);
                FestivalAdapter itemAdapter = adapterList.get(i);
                itemAdapter.setNewData(list);
            }
        }
        // Every call, first or later, returns the pager to page 0.
        viewPager.setCurrentItem(0);
    }

    /**
     * Page 0 takes the Chinese group, 1 international, 2 religious and 3 online. Null data or any
     * other index gives an empty list, and each call returns a new list.
     */
    private List<FestivalBean> getPageDataListByIndex(int index) {
        List<FestivalBean> list = new ArrayList<>();
        if (data != null) {
            switch (index) {
                case 0:
                    list.addAll(convertFestivalBeanMap2List(data.getChinaFestival()));
                    break;
                case 1:
                    list.addAll(convertFestivalBeanMap2List(data.getInternationalFestival()));
                    break;
                case 2:
                    list.addAll(convertFestivalBeanMap2List(data.getReligionFestival()));
                    break;
                case 3:
                    list.addAll(convertFestivalBeanMap2List(data.getOnlineFestival()));
                    break;
            }
        }
        return list;
    }

    /*
     * 将 Map<String, List<FestivalBean>> 格式的节日数据转换为 List<FestivalBean> 格式
     *
     * */
    private List<FestivalBean> convertFestivalBeanMap2List(Map<String, List<FestivalBean>> festivalData) {
        // Each map key becomes a header bean with itemType 1 and the key as typeKey, followed by
        // that key's festivals, in the map's own iteration order. A null map gives an empty list.
        // For keys A and B holding 2 and 3 festivals, the result has 7 entries: header A, 2 rows,
        // header B, 3 rows.
        List<FestivalBean> list = new ArrayList<>();
        if (festivalData != null) {
            for (Map.Entry<String, List<FestivalBean>> entry : festivalData.entrySet()) {
                FestivalBean bean = new FestivalBean();
                bean.typeKey = entry.getKey();
                bean.itemType = 1;
                list.add(bean);
                list.addAll(entry.getValue());
            }
        }
        return list;
    }

    @Override
    public void setScrollActionEnable(boolean enable) {
        this.scrollActionEnable = enable;
    }

    /**
     * Multi-type list for one page; it keeps its page index so that clicks report which group they
     * came from.
     */
    class FestivalAdapter extends BaseMultiItemQuickAdapter<FestivalBean, BaseViewHolder> {

        private FestivalItemViewPagerListener listener;

        private int pageIndex = 0;

        /**
         * Type 1 is a group header and type 2 a festival row; type 3 has a layout, but convert
         * binds nothing for it.
         */
        public FestivalAdapter(List<FestivalBean> list) {
            super(list);
            addItemType(1, R.layout.item_festival_header);
            addItemType(2, R.layout.item_festival);
            addItemType(3, R.layout.item_festival_add);
        }

        @Override
        protected void convert(BaseViewHolder helper, FestivalBean item) {
            switch (helper.getItemViewType()) {
                case 1:
                    TextView tvFestivalHeader = helper.getView(R.id.qc_tv_festival_header);
                    String typeKey = item.typeKey;
                    // A key made of digits followed by the month text is shown with its month
                    // name, so 12 plus the month text becomes the twelve string plus the month
                    // text. Keys without the month text, or with a non-numeric prefix, are shown
                    // unchanged.
                    if (typeKey.indexOf(StringUtils.getString(R.string.ui_month)) != -1) {
                        String substring = typeKey.substring(0, typeKey.indexOf(StringUtils.getString(R.string.ui_month)));
                        if (RegularUtil.isNumeric(substring)) {
                            tvFestivalHeader.setText(getChineseMonthName(Integer.parseInt(substring)) + StringUtils.getString(R.string.ui_month));
                        } else {
                            tvFestivalHeader.setText(item.typeKey);
                        }
                    } else {
                        tvFestivalHeader.setText(item.typeKey);
                    }
                    break;
                case 2:
                    ImageView imgLogoCheckState = helper.getView(R.id.qc_img_logo_check_state);
                    TextView tvFestivalTitle = helper.getView(R.id.qc_tv_festival_title);
                    TextView tvFestivalDate = helper.getView(R.id.qc_tv_festival_date);
                    ImageView festivalImageView = helper.getView(R.id.festival_image);
                    GlideImageUtil.loadImageFromIntenet(item.getFestivalLogo(), festivalImageView);
                    // The ring icon reflects the selection stored on the bean itself, so the
                    // selection survives rebinding and page swaps that reuse the same beans.
                    imgLogoCheckState.setImageResource(item.isSelected() ? R.drawable.icon_ring_38px_sel : R.drawable.icon_ring_38px_def);
                    tvFestivalTitle.setText(item.getFestivalName());
                    String dateStr = item.getDateStr();
                    tvFestivalDate.setText(dateStr);

                    // The ring and the whole row run the same handler. A festival row inside the
                    // data range flips its selection and rebinds the list; then the listener is
                    // told in every case, with 0 as the fourth argument and this page's index.
                    imgLogoCheckState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A position at or past the data size has no bean in mData, so such a
                            // click only reaches the listener.
                            if (helper.getPosition() < mData.size()) {
                                if (item.itemType == 2) {
                                    item.setSelected(!item.isSelected());
                                    // notifyDataSetChanged rebinds every row, which redraws the
                                    // ring and re-creates these handlers for the current bean.
                                    notifyDataSetChanged();
                                }
                            }
                            if (listener != null) {
                                listener.onItemImageClick(item, helper.itemView, helper.getPosition(), 0, pageIndex);
                            }
                        }
                    });
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (helper.getPosition() < mData.size()) {
                                if (item.itemType == 2) {
                                    item.setSelected(!item.isSelected());
                                    notifyDataSetChanged();
                                }
                            }
                            if (listener != null) {
                                listener.onItemImageClick(item, helper.itemView, helper.getPosition(), 0, pageIndex);
                            }
                        }
                    });
                    break;
            }
        }

        /**
         * Called once per page, when setData first builds that page.
         */
        public void setListener(FestivalItemViewPagerListener listener, int pageIndex) {
            this.listener = listener;
            this.pageIndex = pageIndex;
        }
    }

    /**
     * Maps 1 through 12 to the matching number string resource; any other value gives an empty
     * string, so a 13 before the month text shows only the month text.
     */
    public static String getChineseMonthName(int month) {
        switch (month) {
            case 1:
                return StringUtils.getString(R.string.ui_one);
            case 2:
                return StringUtils.getString(R.string.ui_two);
            case 3:
                return StringUtils.getString(R.string.ui_three);
            case 4:
                return StringUtils.getString(R.string.ui_four);
            case 5:
                return StringUtils.getString(R.string.ui_five);
            case 6:
                return StringUtils.getString(R.string.ui_six);
            case 7:
                return StringUtils.getString(R.string.ui_seven);
            case 8:
                return StringUtils.getString(R.string.ui_eight);
            case 9:
                return StringUtils.getString(R.string.ui_nine);
            case 10:
                return StringUtils.getString(R.string.ui_ten);
            case 11:
                return StringUtils.getString(R.string.ui_eleven);
            case 12:
                return StringUtils.getString(R.string.ui_twelve);
            default:
                return "";
        }
    }

    /**
     * Attached to each page list; totalDy is kept per list, while isSlideUp is shared by all
     * pages.
     */
    class MyScrollListener extends RecyclerView.OnScrollListener {
        private int totalDy;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // When scrolling comes to rest, the running total is cleared and the index holder's
            // onShow is called; starting a drag calls onHide. Both calls are made only when the
            // index holder implements ZoomablePagerIndexApi.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    totalDy = 0;
                    if (mBaseViewPagerIndexHolder instanceof ZoomablePagerIndexApi) {
                        ((ZoomablePagerIndexApi) mBaseViewPagerIndexHolder).onShow();
                    }
                    Log.e("onScrollStateChanged", "SCROLL_STATE_IDLE");
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (mBaseViewPagerIndexHolder instanceof ZoomablePagerIndexApi) {
                        ((ZoomablePagerIndexApi) mBaseViewPagerIndexHolder).onHide();
                    }
                    Log.e("onScrollStateChanged", "SCROLL_STATE_DRAGGING");
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Log.e("onScrollStateChanged", "SCROLL_STATE_SETTLING");
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Log.e("onScrolled", "dx = " + dx + " dy = " + dy);
            // Sums vertical movement since the list was last idle; it keeps summing even while
            // scroll actions are disabled.
            totalDy += dy;
            if (scrollActionEnable) {
                // A step of at least 15px, or a total of at least 10px, starts a zoom hide once.
                // After a hide, a step of at most -15px or a total of at most -10px starts a zoom
                // show. For example, dy 20 hides; a later dy of -20 with the total back at 0
                // shows; dy -5 with a total of 5 does nothing.
                if (dy < 15 && totalDy < 10) {
                    if (!(dy > -15 && totalDy > -10) && isSlideUp) {
                        isSlideUp = false;
                        if (mBaseViewPagerIndexHolder instanceof ZoomablePagerIndexApi) {
                            ((ZoomablePagerIndexApi) mBaseViewPagerIndexHolder).startZoomShow();
                        }
                    }
                } else {
                    if (!isSlideUp) {
                        isSlideUp = true;
                        if (mBaseViewPagerIndexHolder instanceof ZoomablePagerIndexApi) {
                            ((ZoomablePagerIndexApi) mBaseViewPagerIndexHolder).startZoomHide();
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the given pixel space on the left, right and bottom of every item, and on top of
     * position 0 only, so neighbouring items are separated by one space rather than two.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Top margin only for the first item
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    @Override
    public void setData(List<FestivalDatas> datas) {

    }

    /**
     * Only stored here. Page adapters receive it when setData first builds them, so a later call
     * does not reach pages already built.
     */
    @Override
    public void setListener(FestivalItemViewPagerListener listener) {
        this.mListener = listener;
    }
}
