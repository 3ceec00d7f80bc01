/*
 * Shows a ViewPager2 with one vertical list per count-down type. setData refills the shared type
 * list and refreshes the pager. It then jumps to the first page without animation; the list form
 * uses only the first element. Every bind of a page builds a fresh TypeAdapter, which flattens the
 * type's date groups into header strings and template items, plus a parallel record of each row's
 * group and item index. Taps on a template's mark or text go to the listener with the group, page
 * and item indexes.
 */
package com.calvovo.ui.pagerandindex.viewpager.countdownviewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvovo.ui.pagerandindex.base.BaseViewPagerHolder;
import com.calvovo.ui.pagerandindex.bean.CountDownTemBean;
import com.calvovo.ui.pagerandindex.bean.CountDownTemBeanList;

import java.util.ArrayList;
import java.util.List;

/**
 * Count-down templates, a page per type: each page lists its date groups (a header each) and the
 * templates under them (name, end day, remark); a tap on a template reports it.
 */
public class CountDownItemViewPager extends BaseViewPagerHolder<CountDownTemBeanList> {

    private ViewPager2 viewPager;
    private List<CountDownTemBean> types;   // made in initView, which the super constructor calls
    private CountDownItemViewPagerListener listener;

    public CountDownItemViewPager(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        types = new ArrayList<>();
        viewPager = new ViewPager2(mContext);
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each page is a bare RecyclerView filling the page; ViewPager2 requires its page
                // views to match the pager's size.
                RecyclerView list = new RecyclerView(parent.getContext());
                list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
                // Anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(list) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((RecyclerView) holder.itemView).setAdapter(new TypeAdapter(types.get(position), position));
            }

            @Override
            public int getItemCount() {
                return types.size();
            }
        });
        return viewPager;
    }

    @Override
    public View getPagerView() {
        return viewPager;
    }

    public void setListener(CountDownItemViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(CountDownTemBeanList data) {
        // The list is cleared and refilled in place because the pager adapter reads this same
        // field for its count and items.
        types.clear();
        if (data != null && data.getRows() != null) {
            types.addAll(data.getRows());
        }
        // A full refresh rebinds every page, so each shown page gets a new TypeAdapter for its new
        // type.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public void setData(List<CountDownTemBeanList> datas) {
        // A null or empty list clears the pager; only the first element is shown.
        setData(datas == null || datas.isEmpty() ? null : datas.get(0));
    }

    /** The rows of one type: date headers and templates. */
    private class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * rows and places are parallel: places.get(k) describes rows.get(k).
         */
        private final List<Object> rows = new ArrayList<>();
        /**
         * Each entry is {group index, item index}; a header row uses -1 as its item index.
         */
        private final List<int[]> places = new ArrayList<>();
        private final int pageIndex;

        TypeAdapter(CountDownTemBean type, int pageIndex) {
            this.pageIndex = pageIndex;
            List<CountDownTemBean.TemplateByDateListBean> groups = type.getTemplateByDateList();
            // A type with no groups gives an empty page.
            if (groups == null) {
                return;
            }
            for (int g = 0; g < groups.size(); g++) {
                CountDownTemBean.TemplateByDateListBean group = groups.get(g);
                // A null title becomes an empty string so the row is still a String and is still
                // treated as a header.
                rows.add(group.getDateTitle() == null ? "" : group.getDateTitle());
                // Example: group A with two templates and group B with a null template list give
                // rows "A", a0, a1, "B" and places {0,-1}, {0,0}, {0,1}, {1,-1}.
                places.add(new int[]{g, -1});
                List<CountDownTemBean.TemplateByDateListBean.TemplateListBean> items = group.getTemplateList();
                if (items == null) {
                    continue;
                }
                for (int i = 0; i < items.size(); i++) {
                    rows.add(items.get(i));
                    places.add(new int[]{g, i});
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // 0 is a header and 1 is a template; this depends on template items never being
            // Strings.
            return rows.get(position) instanceof String ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * density);
            // Header: 16dp padding on the sides and top, 6dp below, smaller faded text.
            if (viewType == 0) {
                TextView header = new TextView(context);
                header.setPadding(pad, pad, pad, (int) (6 * density));
                header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                header.setTextColor(Color.parseColor("#99232323"));
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(header) {
                };
            }
            // Template row: the "+" mark is child 0 and the text is child 1. onBindViewHolder
            // reads the children by index, so this order must stay.
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, (int) (10 * density), pad, (int) (10 * density));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView mark = new TextView(context);
            mark.setText("+");
            mark.setGravity(Gravity.CENTER);
            mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mark.setTextColor(Color.parseColor("#FF2899FB"));
            int size = (int) (32 * density);
            row.addView(mark, new LinearLayout.LayoutParams(size, size));
            TextView text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setTextColor(Color.parseColor("#FF232323"));
            // Zero width with weight 1 lets the text take all the width left after the 32dp mark
            // and its margin.
            LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            textLp.leftMargin = (int) (10 * density);
            row.addView(text, textLp);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof String) {
                ((TextView) holder.itemView).setText((String) row);
                return;
            }
            final CountDownTemBean.TemplateByDateListBean.TemplateListBean item =
                    (CountDownTemBean.TemplateByDateListBean.TemplateListBean) row;
            final int[] place = places.get(position);
            LinearLayout layout = (LinearLayout) holder.itemView;
            View mark = layout.getChildAt(0);
            TextView text = (TextView) layout.getChildAt(1);
            StringBuilder sb = new StringBuilder(item.getName() == null ? "" : item.getName());
            String end = item.getEndTime();
            // Only an 8-character end value is shown, split 4/2/2 with slashes, e.g. "12345678"
            // becomes "1234/56/78". Any other length, or null, shows just the name.
            if (end != null && end.length() == 8) {
                sb.append("  ").append(end, 0, 4).append('/').append(end, 4, 6).append('/').append(end, 6, 8);
            }
            text.setText(sb);
            text.setTypeface(Typeface.DEFAULT);
            // Listeners are set again on every bind so that a recycled row reports its current
            // item and place; the whole row layout is passed as the root view.
            mark.setOnClickListener(v -> {
                if (listener != null) {
                    // Arguments in order: group index, page index, index within the group.
                    listener.onItemImageClick(item, layout, place[0], pageIndex, place[1]);
                }
            });
            text.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemTextClick(item, layout, place[0], pageIndex, place[1]);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
