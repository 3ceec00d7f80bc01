/*
 * Shows a dialog pinned to the bottom of the screen that lists the user's apps as swipeable pages,
 * each a four-column grid, above a row of dot indicators. onCreate sets up the ViewPager2 and its
 * adapter, then registers this dialog with LittleProgramService for data-change notices and asks
 * it for an initial load. Both callbacks go through updateAppList, which splits the list into
 * pages and rebuilds the dots. Tapping an app opens it and then dismisses the dialog. onDestroy
 * removes the listener that onCreate registered.
 */
package com.calvovo.module_main.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.impl.LittleProgramService;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_main.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeAppListDialog extends Dialog {

    /**
     * Holds one page for each group of up to 8 apps. It is assigned in onCreate, so updateAppList
     * depends on onCreate having run first.
     */
    private ViewPager2 mQcVp2AppList;
    private HomeAppListAdapter mAdapter;
    /**
     * Container for the page dots. updateAppList keeps its child count equal to the page count,
     * and onPageSelected looks up dots by page position.
     */
    private ViewGroup mQcLlIndicator;

    public HomeAppListDialog(Context context) {
        super(context, R.style.translateBackgroundDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_app_list);

        mQcVp2AppList = findViewById(R.id.qc_vp2_app_list);
        mQcVp2AppList.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The adapter receives the dialog itself so that an item click can dismiss it.
        mAdapter = new HomeAppListAdapter(this);
        mQcVp2AppList.setAdapter(mAdapter);
        mQcLlIndicator = findViewById(R.id.qc_ll_indicator);

        // ViewPager2 does not expose its inner RecyclerView, so disable over-scroll via reflection
        try {
            Field field = mQcVp2AppList.getClass().getDeclaredField("mRecyclerView");
            field.setAccessible(true);
            Object object = field.get(mQcVp2AppList);
            if (object instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) object;
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The window is placed at the bottom, spans the full width and sizes its height to the
        // content.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(com.calvovo.lib_qccommon.R.style.dialog_anim_style);
        }

        // The dialog serves as the listener key for registration and unregistration. The change
        // listener and the initial loadData result both call updateAppList, and each call replaces
        // the pages and dots completely.
        LittleProgramService.getInstance(getContext())
                .registerDataSetChangeListener(this, new LittleProgramService.OnDataSetChangeListener() {
                    @Override
                    public void onDataSetChange(List<MyApplicationItemBean> list) {
                        updateAppList(list);
                    }
                })
                .loadData(new LittleProgramService.LittleProgramServiceCallback() {
                    @Override
                    public void onResult(List<MyApplicationItemBean> list) {
                        updateAppList(list);
                    }
                });

        // A tap on the root layout outside the pager and the dots closes the dialog.
        findViewById(R.id.qc_ll_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Consume clicks on the content so they don't reach the dismissing parent
        mQcVp2AppList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mQcLlIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mQcVp2AppList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Example: with three dots and position 1, dot 1 gets the darker 66 shape and dots
                // 0 and 2 get the lighter 1a shape.
                if (mQcLlIndicator != null && mQcLlIndicator.getChildCount() > 0) {
                    for (int i = 0; i < mQcLlIndicator.getChildCount(); i++) {
                        mQcLlIndicator.getChildAt(i).setBackgroundResource(i == position ? R.drawable.shape_66232323_oval : R.drawable.shape_1a232323_oval);
                    }
                }
            }
        });

    }

    /**
     * Unregisters the listener that onCreate registered under this dialog. If this is not called,
     * the registration stays in place after the dialog closes.
     */
    public void onDestroy() {
        LittleProgramService.getInstance(getContext()).unRegisterDataSetChangeListener(this);
    }

    private void updateAppList(List<MyApplicationItemBean> list) {
        // Split the apps into pages of 8
        List<List<MyApplicationItemBean>> tempList = new ArrayList<>();
        List<MyApplicationItemBean> subList = null;
        // Trace for 19 apps: i = 0, 8 and 16 each start a new page, giving pages of 8, 8 and 3
        // items and three dots. An empty list produces no pages and no dots.
        for (int i = 0; i < list.size(); i++) {
            int x = i % 8;
            if (x == 0) {
                subList = new ArrayList<>(8);
                tempList.add(subList);
            }
            // subList is never null here, because i = 0 always makes x zero and creates the first
            // page.
            subList.add(list.get(i));
        }
        mAdapter.setNewData(tempList);
        mQcLlIndicator.removeAllViews();
        // The dot size (6dp) and gap (8dp) are converted to pixels on each update. Every dot
        // except the first gets the gap as its left margin.
        int indicatorSize = DpPxConvertUtil.dip2px(getContext(), 6.0F);
        int indicatorGap = DpPxConvertUtil.dip2px(getContext(), 8.0F);
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            View view = new View(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            layoutParams.leftMargin = i > 0 ? indicatorGap : 0;
            view.setLayoutParams(layoutParams);
            // The dots are rebuilt on every update, with the current page's one marked as selected.
            view.setBackgroundResource(i == mQcVp2AppList.getCurrentItem() ? R.drawable.shape_66232323_oval : R.drawable.shape_1a232323_oval);
            mQcLlIndicator.addView(view);
        }
    }

    /**
     * Outer adapter in which each item is one page's list of apps. Its item view is cast to
     * RecyclerView, so the root of item_recyclerview must be a RecyclerView.
     */
    private static class HomeAppListAdapter extends BaseQuickAdapter<List<MyApplicationItemBean>, BaseViewHolder> {

        /**
         * Refers to the dialog without keeping it reachable.
         */
        WeakReference<HomeAppListDialog> reference;

        public HomeAppListAdapter(HomeAppListDialog dialog) {
            super(R.layout.item_recyclerview);
            reference = new WeakReference<>(dialog);
        }

        @Override
        protected void convert(BaseViewHolder helper, final List<MyApplicationItemBean> item) {
            RecyclerView recyclerView = (RecyclerView) helper.itemView;

            // Each bind creates a new four-column vertical grid and a new inner adapter, so a full
            // page of 8 apps fills two rows.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));

            final BaseQuickAdapter<MyApplicationItemBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<MyApplicationItemBean, BaseViewHolder>(R.layout.item_app_list) {
                @Override
                protected void convert(BaseViewHolder helper, MyApplicationItemBean item) {
                    ImageView imageView = (ImageView) helper.getView(com.calvovo.lib_qccommon.R.id.im_image);
                    TextView nameText = (TextView) helper.getView(com.calvovo.lib_qccommon.R.id.tv_name);
                    nameText.setText(item.getAppletName());
                    // The management entry takes its icon from a local drawable looked up by name.
                    // Every other app loads a circular image from the URL that ImageUtils builds
                    // from the icon value.
                    if (item.getAppletId() == MyApplicationItemBean.MANAGEMENT_ID) {
                        imageView.setImageResource(QcResourceUtil.getDrawableIdByName(mContext, item.getAppletIcon()));
                    } else {
                        GlideImageUtil.loadImageFromIntenetCircle(ImageUtils.getImageUrl(item.getAppletIcon()), imageView);
                    }
                }
            };
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MyApplicationItemBean data = baseQuickAdapter.getItem(position);
                    if (data != null) {
                        // The management entry goes to the /main/fast_app route. Any other app is
                        // opened through JumpUtils using its id as a string and an empty second
                        // argument.
                        if (data.getAppletId() == MyApplicationItemBean.MANAGEMENT_ID) {
                            ARouter.getInstance().build("/main/fast_app").navigation();
                        } else {
                            JumpUtils.jumpAppById(String.valueOf(data.getAppletId()), "");
                        }
                        // The dialog closes only after navigation has started, and only when the
                        // clicked position returned an item.
                        reference.get().dismiss();
                    }
                }
            });
            // The inner adapter is bound to the page's RecyclerView first and then given that
            // page's apps.
            baseQuickAdapter.bindToRecyclerView(recyclerView);
            baseQuickAdapter.setNewData(item);
        }
    }
}
