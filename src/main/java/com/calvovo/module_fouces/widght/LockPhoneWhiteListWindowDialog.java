/*
 * Bottom-anchored popup that shows the apps already stored in the focus white list as a paged
 * grid, eight per page in four columns, with a page index under it. initView reads the stored
 * package names from UserInfoPref and keeps only installed ones that either have a launch intent
 * or appear in AppUtils.systemLauncherArrays. It hands the resulting ApplicationInfo list to
 * WhiteListViewPagerHolder, which splits it into pages and passes the page list to the index.
 * Tapping a grid cell goes to the listener set through setOnItemClickListener. A header icon, kept
 * visible only when DeviceUtils.Brand.isBrandVIVO() is true, opens a tips dialog.
 */
package com.calvovo.module_fouces.widght;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.DeviceUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.widget.WindowPopBase;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_fouces.R;
import com.calvovo.ui.pagerandindex.ViewPagerAndIndexFactory;
import com.calvovo.ui.pagerandindex.base.BaseViewPagerHolder;
import com.calvovo.ui.pagerandindex.base.ViewPagerAndIndexParentView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LockPhoneWhiteListWindowDialog extends WindowPopBase {

    private TextView tvTitle;
    private TextView imXCancel;
    private TextView imConfirm;
    private ImageView rightIv;
    private ViewPagerAndIndexFactory vpviewpager;
    private ViewPagerAndIndexParentView viewPagerAndIndexParentView;
    private WhiteListViewPagerHolder whiteListViewPagerHolder;
    private FocusWhiteListPagerIndex simpleSimplePagerIndex;
    /**
     * Static, so it is shared by every instance. initView replaces it with a fresh list before
     * filling it, so each dialog starts from the stored white list instead of appending to an
     * earlier result.
     */
    private static List<ApplicationInfo> whiteListAppList = new ArrayList<>();


    /**
     * Instantiates a new whitelist window dialog.
     *
     * @param context the context
     */
    public LockPhoneWhiteListWindowDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        this.mLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        whiteListAppList = new ArrayList<>();
        FrameLayout frameLayout = new FrameLayout(mContext);
        View transplantView = LayoutInflater.from(mContext).inflate(R.layout.dialog_savant_whitelist, null);

        frameLayout.setBackgroundColor(mContext.getResources().getColor(R.color.half_transplant_gray));

        FrameLayout.LayoutParams transplantVewParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        transplantVewParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        frameLayout.addView(transplantView, transplantVewParam);

        this.mView = frameLayout;

        tvTitle = transplantView.findViewById(R.id.tv_title);
        imXCancel = transplantView.findViewById(R.id.im_x_cancel);
        imConfirm = transplantView.findViewById(R.id.qc_dialog_header_right_btn);
        // The confirm button is always hidden here, so the check below applies whenever the right
        // icon exists and its params carry margins, and it sets the icon's right margin to 24dp.
        imConfirm.setVisibility(View.GONE);
        vpviewpager = transplantView.findViewById(R.id.vpviewpager);
        rightIv = transplantView.findViewById(R.id.qc_dialog_header_right_iv);
        if (imConfirm != null && imConfirm.getVisibility() == View.GONE && rightIv != null){
            if (rightIv.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){

                ((ViewGroup.MarginLayoutParams)rightIv.getLayoutParams()).rightMargin = DpPxConvertUtil.dip2px(mContext,24);
            }
        }

        // The tips icon stays visible only when DeviceUtils.Brand.isBrandVIVO() is true. Its click
        // listener is still bound otherwise, but a gone view receives no taps.
        if (!DeviceUtils.Brand.isBrandVIVO()){
            rightIv.setVisibility(View.GONE);
        }

        viewPagerAndIndexParentView = vpviewpager.getmViewPagerAndIndexParentView();
        whiteListViewPagerHolder =new WhiteListViewPagerHolder(mContext);
        simpleSimplePagerIndex = new FocusWhiteListPagerIndex(mContext);
        // The holder and the index are given references to each other before both are attached to
        // the parent view.
        whiteListViewPagerHolder.setPagerIndexView(simpleSimplePagerIndex);
        simpleSimplePagerIndex.setViewPagerHolder(whiteListViewPagerHolder);
        viewPagerAndIndexParentView.setViewPagerAndPagerIndex(whiteListViewPagerHolder, simpleSimplePagerIndex,false);
        simpleSimplePagerIndex.setColors(Color.parseColor("#D9232323"), Color.parseColor("#66232323"));
        // Order matters here: whiteListAppList must be filled before setData, which builds all
        // pages from it in one pass.
        queryFilterAppInfo();
        whiteListViewPagerHolder.setData(whiteListAppList);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击弹窗以外的地方进行弹窗消失
                dismiss();
            }
        });
    }


    /**
     * Only takes effect after initView has created the holder. If called earlier, the listener is
     * dropped silently.
     */
    public void setOnItemClickListener(WhiteListViewPagerHolder.OnItemClickListener listener) {
        if (whiteListViewPagerHolder != null) {
            whiteListViewPagerHolder.setOnItemClickListener(listener);
        }
    }

    @Override
    public void bindAllListeners() {
        imXCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks for which PreventFastClickUtil.isNotFastClick() returns false leave the
                // dialog open.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                dismiss();
            }
        });
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a new single-button tips dialog on each tap. The left button is hidden,
                // and the right button dismisses only the tips dialog, leaving this popup open.
                final LockPhoneTipsWindowDialog commonDialog = new LockPhoneTipsWindowDialog(mContext);
                commonDialog.setTitle(mContext.getResources().getString(R.string.focus_vivo_tips));
                commonDialog.setContent(mContext.getResources().getString(R.string.focus_vivo_tips_content));
                commonDialog.setLeftVisibility(View.GONE);
                commonDialog.setRightTextColor(Color.parseColor("#FF2899FB"));
                commonDialog.setRightTitle(mContext.getResources().getString(R.string.focus_singleFocus_lockPop_btn_gotIt));
                commonDialog.show();
                commonDialog.setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commonDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Keeps the package order of the stored list. A name is skipped when it has no launch intent
     * and is not in systemLauncherArrays, or when getApplicationInfo throws NameNotFoundException.
     * Skipped names stay in the stored preference, because only this in-memory list is filtered.
     */
    private void queryFilterAppInfo() {
        PackageManager packageManager =mContext.getPackageManager();
        List<String> whiteList = UserInfoPref.getInstance().getFocusWhiteList();
        List<String> systemLauncherList = Arrays.asList(AppUtils.systemLauncherArrays);
        for (String packageName : whiteList) {
            try {
                Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                boolean isHasLauncher1 = systemLauncherList.contains(packageName);
                if (!isHasLauncher1 && intent == null) {
                    continue;
                }
                ApplicationInfo applicationInfo  = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if (applicationInfo !=null) {
                    whiteListAppList.add(applicationInfo);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Builds one ViewPager page per group of eight apps, with each page a four-column RecyclerView
     * grid, and reports item taps through onItemClickListener.
     */
    public static class WhiteListViewPagerHolder extends BaseViewPagerHolder<ApplicationInfo> {

        private ViewPager viewPager;
        private List<View> views;


        private PagerAdapter adapter;

        public OnItemClickListener onItemClickListener;

        @Override
        public void setData(ApplicationInfo focusBean) {

        }

        public WhiteListViewPagerHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View contentView = LayoutInflater.from(mContext).inflate(com.dourong.ui.R.layout.layout_grid_item_view_pager, null);
            viewPager = contentView.findViewById(com.dourong.ui.R.id.viewpager);
            views = new ArrayList<>();
            // The pager adapter serves pre-built page views from the views list, which setData
            // clears and refills.
            adapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return views.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    View view = views.get(position);
                    // ViewGroup.addView throws if the view already has a parent, so a page view
                    // still attached is removed from container first.
                    if (view.getParent() != null) {
                        container.removeView(view);
                    }
                    container.addView(view);
                    return view;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }

                // POSITION_NONE makes ViewPager drop and re-create every page on
                // notifyDataSetChanged, which setData relies on after it replaces views.
                @Override
                public int getItemPosition(Object object) {
                    return POSITION_NONE;
                }

                @Override
                public boolean isViewFromObject(View view, Object o) {
                    return view == o;
                }
            };
            viewPager.setAdapter(adapter);
            return contentView;
        }

        @Override
        public View getPagerView() {
            return viewPager;
        }

        @Override
        public void setData(List<ApplicationInfo> list) {
            views.clear();
            int maxItemNumber = 8;


            final int listSize = list.size();
            // The page count rounds up: 19 apps give ceil(19 / 8) = 3 pages holding 8, 8 and 3
            // apps. Page 2 reads positions 16 to 18, and the bounds check skips 19 to 23. An empty
            // list gives zero pages, so no views are built.
            final int pageSize = (int) Math.ceil((double) listSize / (1.0 * maxItemNumber));
            List<AppInfoGridItem> gridItemList = new ArrayList<>();
            for (int index = 0; index < pageSize; index++) {
                AppInfoGridItem gridItem = new AppInfoGridItem();
                List<ApplicationInfo> gridItems = new ArrayList<>();
                for(int i = 0; i <= maxItemNumber -1 ;i++) {
                    int position = index  * maxItemNumber + i;
                    if (position <= list.size() -1){
                        ApplicationInfo focusBean = list.get(position);
                        gridItems.add(focusBean);
                    }
                }
                gridItem.setGridItems(gridItems);
                gridItemList.add(gridItem);
            }
            // The index receives the page list so it can follow the number of pages. This step is
            // skipped when no index holder is attached.
            if (getViewPagerIndexHolder() != null) {
                getViewPagerIndexHolder().setData(gridItemList);
            }

            for (AppInfoGridItem gridItem : gridItemList) {
                View contentView = LayoutInflater.from(mContext).inflate(com.dourong.ui.R.layout.layout_grid_item, null);
                RecyclerView gridItemRv = contentView.findViewById(com.dourong.ui.R.id.qc_grid_rv);
                // Four columns, so a full page of eight apps shows as two rows.
                gridItemRv.setLayoutManager(new GridLayoutManager(mContext,4));
                // This local adapter shadows the PagerAdapter field only inside the loop. The
                // notifyDataSetChanged call after the loop targets the PagerAdapter field.
                BaseQuickAdapter<ApplicationInfo, BaseViewHolder> adapter = new BaseQuickAdapter<ApplicationInfo, BaseViewHolder>(R.layout.application_white_list_item,gridItem.gridItems) {
                    @Override
                    protected void convert(BaseViewHolder helper, final ApplicationInfo  item) {
                        ImageView logoIv = helper.getView(R.id.qc_img_logo);
                        TextView titleTv = helper.getView(R.id.qc_tv_title);
                        try {
                            PackageManager pm = WhiteListViewPagerHolder.this.getContext().getPackageManager();
                            Drawable icon = pm.getApplicationIcon(item);
                            if (icon != null){
                                logoIv.setImageDrawable(icon);
                            }
                            titleTv.setText(item.loadLabel(pm));
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The listener is read at tap time, so a listener set after
                                // setData still receives clicks. When it is null, taps are
                                // ignored.
                                if (WhiteListViewPagerHolder.this.onItemClickListener != null){
                                    WhiteListViewPagerHolder.this.onItemClickListener.onClick(view,item);
                                }
                            }
                        });
                    }
                };
                gridItemRv.setAdapter(adapter);
                views.add(contentView);
            }

            adapter.notifyDataSetChanged();
        }


        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener{
            void onClick(View view,ApplicationInfo applicationInfo);
        }
    }


    /**
     * Holds the apps of one grid page, at most eight, as filled by setData.
     */
    private static class AppInfoGridItem {
        private List<ApplicationInfo> gridItems;

        public List<ApplicationInfo> getGridItems() {
            return gridItems;
        }

        public void setGridItems(List<ApplicationInfo> gridItems) {
            this.gridItems = gridItems;
        }


    }

}
