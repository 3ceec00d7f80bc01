/*
 * Splits a list of OptionMenuBean items into pages of eight and shows each page as a
 * CategoryPickerView inside a ViewPager that this LinearLayout creates and holds. setData builds a
 * new MenuAdapter, which marks the items whose parsed code equals defaultId as selected.
 * setDefaultId therefore has to be called before setData to take effect. A click on an item moves
 * the selection across all pages, not just the current one, and is then passed to the
 * OnItemClickListener.
 */
package com.calvovo.module_schedule.ui.addschedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.model.OptionMenuBean;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.module_schedule.ui.addschedule.adapter.CategoryPickerAdapter;
import com.calvovo.module_schedule.widght.CategoryPickerView;

import java.util.ArrayList;
import java.util.List;

public class PageCategoryPickerView extends LinearLayout{

    /**
     * Compared against each item's code parsed as a long; stays 0 until setDefaultId is called.
     */
    private long defaultId;
    private ViewPager mViewPager;
    private MenuAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public PageCategoryPickerView(Context context) {
        this(context, null);
    }

    public PageCategoryPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context, attrs);
        mViewPager.setId(generateViewId());
        // Eight pages are kept alive on each side of the current one, so most page views stay in
        // pageViews and a selection change can reach them directly.
        mViewPager.setOffscreenPageLimit(8);
        addView(mViewPager);
    }

    public void setDefaultId(long defaultId){
        this.defaultId = defaultId;
    }

    public void setData(final List<OptionMenuBean> list){
        // Each call replaces the adapter and regroups the new list, so selections from earlier
        // clicks are reset from defaultId.
        adapter = new MenuAdapter(getContext(), list, 8);
        mViewPager.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void click(OptionMenuBean data);
    }

    /**
     * 菜单栏
     */
    public class MenuAdapter extends PagerAdapter {
        private int pageLimit = 8;
        private Context context;
        /**
         * Working copy that the constructor empties as it fills groupDatas.
         */
        private List<OptionMenuBean> originDatas = new ArrayList<>();
        private List<List<OptionMenuBean>> groupDatas = new ArrayList<>();
        /**
         * Page views by position, added in instantiateItem and removed in destroyItem; the click
         * handler reads it to reach pages that are on screen or kept offscreen.
         */
        private SparseArray<View> pageViews = new SparseArray<>();

        /**
         * @param pageLimit 每页的数据容量
         */
        public MenuAdapter( Context context, List<OptionMenuBean> datas,int pageLimit ) {
            this.context = context;
            this.pageLimit=pageLimit>0?pageLimit: 8;
            if(datas!=null)originDatas.addAll(datas);
            // Takes items from the front, in order, until the copy is empty; for example 20 items
            // with a limit of 8 give pages of 8, 8 and 4.
            while(originDatas.size() > 0){
                List<OptionMenuBean> group = new ArrayList<>();
                while(group.size() < pageLimit && originDatas.size() > 0){
                    OptionMenuBean data = originDatas.remove(0);
                    // The flag is rewritten on every bean here, so only items whose code matches
                    // defaultId start selected and any earlier flag is dropped.
                    if(StringUtils.parseLong(data.getCode()) == defaultId){
                        data.setSelected(true);
                    }else{
                        data.setSelected(false);
                    }
                    group.add(data);
                }
                groupDatas.add(group);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = initalizePageItemView(container, position);
            container.addView(view);
            pageViews.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Drops the entry only if it still maps to this view, so a newer view stored at the
            // same position is kept.
            if (pageViews.get(position) == object) pageViews.remove(position);
        }

        @Override
        public int getCount() {
            return groupDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * 初始化pageView
         */
        private View initalizePageItemView(ViewGroup container, int position) {
            CategoryPickerView mPickerView = new CategoryPickerView(context);
            mPickerView.setLayoutParams(new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            List<OptionMenuBean> datas = groupDatas.get(position);
            CategoryPickerAdapter pickerAdapter = new CategoryPickerAdapter(context, datas);
            pickerAdapter.setOnItemClickListener(new CategoryPickerAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, OptionMenuBean data) {
                    // An id of -1 leaves all selection flags untouched but still reaches the outer
                    // listener below.
                    if(data.getId() != -1) {
                        for (int i = 0; i < groupDatas.size(); i++) {
                            List<OptionMenuBean> datas = groupDatas.get(i);
                            View pageView = pageViews.get(i);
                            if (datas != null && datas.size() > 0) {
                                CategoryPickerAdapter pickerAdapter = pageView instanceof CategoryPickerView
                                        ? ((CategoryPickerView) pageView).getAdapter() : null;
                                for (int j = 0; j < datas.size(); j++) {
                                    OptionMenuBean menuBean = datas.get(j);
                                    // Compares by reference, so across every page only the clicked
                                    // bean instance is selected and all others are cleared,
                                    // including beans on pages that have no view yet.
                                    menuBean.setSelected(data == menuBean);
                                    // Pages without a live view are skipped here; their beans
                                    // still carry the new flag.
                                    if (pickerAdapter != null) pickerAdapter.getItemView(j);
                                }
                            }
                        }
                    }
                    if(onItemClickListener!=null)onItemClickListener.click(data);
                }
            });
            mPickerView.setAdapter(pickerAdapter);
            return mPickerView;
        }
    }

}
