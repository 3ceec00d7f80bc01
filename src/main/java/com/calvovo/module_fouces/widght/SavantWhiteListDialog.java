/*
 * Shows the user's focus-whitelisted apps as a bottom-anchored dialog with a paged grid, where
 * tapping an icon launches that app. The static entry point loads and sorts the installed apps on
 * a background scheduler. Back on the main thread it splits them into system, third-party and
 * whitelisted lists, copies those into a new dialog with resetAppInfoList and then shows it.
 * onCreate builds a view pager holder and page index that reference each other, and feeds the
 * whitelist into the holder. The holder cuts the list into pages of eight apps shown in four
 * columns.
 */
package com.calvovo.module_fouces.widght;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.module_fouces.R;
import com.calvovo.ui.pagerandindex.ViewPagerAndIndexFactory;
import com.calvovo.ui.pagerandindex.base.BaseViewPagerHolder;
import com.calvovo.ui.pagerandindex.base.ViewPagerAndIndexParentView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SavantWhiteListDialog extends Dialog {
    /**
     * The three lists belong to the dialog and are never reassigned. They are filled either by
     * copying in resetAppInfoList or by rebuilding in queryFilterAppInfo, so the grid and the
     * manager dialog always read these same instances.
     */
    private List<ApplicationInfo> systemAppList = new ArrayList<>();
    private List<ApplicationInfo> thirdPartyAppList = new ArrayList<>();
    private List<ApplicationInfo> whiteListAppList = new ArrayList<>();

    private FocusWhiteListPagerIndex simpleSimplePagerIndex;
    private WhiteListViewPagerHolder whiteListViewPagerHolder;
    private ViewPagerAndIndexFactory vpviewpager;
    private ViewPagerAndIndexParentView viewPagerAndIndexParentView;
    private TextView tvTitle;
    private TextView imXCancel;
    private TextView imConfirm;
    private ImageView rightIv;
    /**
     * Kept separately for building the VIVO tips dialog.
     */
    private Context context;

    public SavantWhiteListDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_savant_whitelist);
        tvTitle = findViewById(R.id.tv_title);
        imXCancel = findViewById(R.id.im_x_cancel);
        imConfirm = findViewById(R.id.qc_dialog_header_right_btn);
        vpviewpager = findViewById(R.id.vpviewpager);
        rightIv = findViewById(R.id.qc_dialog_header_right_iv);
        // The info icon stays visible only on VIVO devices; on other brands its click listener can
        // never fire.
        if (!DeviceUtils.Brand.isBrandVIVO()) {
            rightIv.setVisibility(View.GONE);
        }
        // The header confirm button is hidden here, although its click handler is still set below.
        imConfirm.setVisibility(View.GONE);
        viewPagerAndIndexParentView = vpviewpager.getmViewPagerAndIndexParentView();
        whiteListViewPagerHolder = new WhiteListViewPagerHolder(getContext());
        simpleSimplePagerIndex = new FocusWhiteListPagerIndex(getContext());
        // The holder and index are linked both ways. The holder's setData pushes the page list to
        // the index through getViewPagerIndexHolder, so this wiring must happen before the first
        // setData call at the end of onCreate.
        whiteListViewPagerHolder.setPagerIndexView(simpleSimplePagerIndex);
        simpleSimplePagerIndex.setViewPagerHolder(whiteListViewPagerHolder);
        viewPagerAndIndexParentView.setViewPagerAndPagerIndex(whiteListViewPagerHolder, simpleSimplePagerIndex, false);
        simpleSimplePagerIndex.setColors(Color.parseColor("#D9232323"), Color.parseColor("#66232323"));
        imXCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNotFastClick returning false means the tap came too soon after a previous one,
                // so it is dropped to avoid opening two manager dialogs.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                FocusWhiteListManagerDialog focusWhiteListManagerDialog = new FocusWhiteListManagerDialog(getContext());
                focusWhiteListManagerDialog.show();
                // The live lists are handed over, not copies. On confirm, the whitelist is rebuilt
                // from preferences and the grid is redrawn from the refreshed whiteListAppList.
                focusWhiteListManagerDialog.setDatas(systemAppList, thirdPartyAppList, whiteListAppList);
                focusWhiteListManagerDialog.setOnConfirmListener(new FocusWhiteListManagerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        queryFilterAppInfo();
                        whiteListViewPagerHolder.setData(whiteListAppList);
                    }
                });
            }
        });
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                showVIVOTopsDialog();
            }
        });
        // Without a window, onCreate returns before loading data, so the pager stays empty.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
        // The lists are all empty only if the dialog was shown without resetAppInfoList, or was
        // given three empty lists. In that case the installed apps are queried here, synchronously
        // on the main thread.
        if (systemAppList.size() == 0 && thirdPartyAppList.size() == 0 && whiteListAppList.size() == 0) {
            queryFilterAppInfo();
        }
        whiteListViewPagerHolder.setData(whiteListAppList);
    }

    /*初始化数据*/
    public void resetAppInfoList(List<ApplicationInfo> systemAppList, List<ApplicationInfo>
            thirdPartyAppList, List<ApplicationInfo> whiteListAppList) {
        if (this.systemAppList != null && systemAppList != null) {
            this.systemAppList.clear();
            this.systemAppList.addAll(systemAppList);
        }
        if (this.thirdPartyAppList != null && thirdPartyAppList != null) {
            this.thirdPartyAppList.clear();
            this.thirdPartyAppList.addAll(thirdPartyAppList);
        }
        if (this.whiteListAppList != null && whiteListAppList != null) {
            this.whiteListAppList.clear();
            this.whiteListAppList.addAll(whiteListAppList);
        }
    }

    /**
     * Installed apps are sorted by display label. Apps with no launcher intent are dropped, unless
     * their package is in AppUtils.systemLauncherArrays. Every kept app goes into exactly one of
     * the system or third-party lists. It is also added to the whitelist list when its package
     * matches a stored whitelist name.
     */
    private void queryFilterAppInfo() {
        PackageManager packageManager = getContext().getPackageManager();
        List<ApplicationInfo> myAppInfoList = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        Collections.sort(myAppInfoList, new ApplicationInfo.DisplayNameComparator(packageManager));
        systemAppList.clear();
        thirdPartyAppList.clear();
        whiteListAppList.clear();
        List<String> whitePackageList = UserInfoPref.getInstance().getFocusWhiteList();
        List<String> strings = Arrays.asList(AppUtils.systemLauncherArrays);
        for (int i = 0; i < myAppInfoList.size(); i++) {
            ApplicationInfo appInfo = myAppInfoList.get(i);
            Intent intent = packageManager.getLaunchIntentForPackage(appInfo.packageName);
            if (!strings.contains(appInfo.packageName)) {
                if (intent == null) {
                    continue;//过滤没有桌面启动的应用
                }
            }
            // Names are compared ignoring case, and a matched name is removed from
            // whitePackageList. After removal, j-- keeps the index on the element that moved into
            // the slot. Because the inner loop keeps running, a stored list such as ["a", "A"]
            // adds package "a" twice.
            if (whitePackageList != null && whitePackageList.size() > 0) {
                for (int j = 0; j < whitePackageList.size(); j++) {
                    String whitePackageName = whitePackageList.get(j);
                    if (!TextUtils.isEmpty(whitePackageName) && whitePackageName.equalsIgnoreCase(appInfo.packageName)) {
                        whiteListAppList.add(appInfo);
                        whitePackageList.remove(j);
                        j--;
                    }
                }
            }
            // FLAG_SYSTEM is a single bit, so the masked value is either 0 or the bit itself. A
            // result of 0 means a non-system app, which goes into the third-party list.
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                thirdPartyAppList.add(appInfo);
            } else {
                systemAppList.add(appInfo);
            }
        }
    }

    /*show简单的展示白名单菜单页面*/
    public static void showWhiteListDialog(BaseActivity baseActivity) {
        // The loading dialog is shown before the query starts. Both onNext and onError hide it, so
        // neither a result nor a failure leaves it on screen.
        if (baseActivity == null) return;
        baseActivity._showLoadingDialog();
        baseActivity.setLoadingNoticeText(baseActivity.getResources().getString(R.string.focus_focusing_launching));
        // Only the query and sort run on BaseApplication.io(). The filtering and dialog creation
        // in onNext run on the main thread after observeOn.
        Observable.create(new Observable.OnSubscribe<List<ApplicationInfo>>() {
            @Override
            public void call(Subscriber<? super List<ApplicationInfo>> subscriber) {
                PackageManager packageManager = baseActivity.getPackageManager();
                List<ApplicationInfo> myAppInfoList = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
                Collections.sort(myAppInfoList, new ApplicationInfo.DisplayNameComparator(packageManager));
                subscriber.onNext(myAppInfoList);
            }
        }).subscribeOn(BaseApplication.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<ApplicationInfo>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        baseActivity._hideLoadingDialog();
                    }

                    @Override
                    public void onNext(List<ApplicationInfo> myAppInfoList) {
                        baseActivity._hideLoadingDialog();
                        // The activity may have closed while the query ran. Stopping here avoids
                        // creating a dialog for a window that is going away.
                        if (baseActivity.isFinishing() || baseActivity.isDestroyed()) {
                            return;
                        }
                        if (myAppInfoList == null) {
                            return;
                        }
                        // This repeats the filtering in queryFilterAppInfo, but into local lists
                        // that are then copied into the new dialog.
                        List<String> strings = Arrays.asList(AppUtils.systemLauncherArrays);
                        List<ApplicationInfo> systemAppList = new ArrayList<>();
                        List<ApplicationInfo> thirdPartyAppList = new ArrayList<>();
                        List<ApplicationInfo> whiteListAppList = new ArrayList<>();
                        PackageManager packageManager = baseActivity.getPackageManager();
                        List<String> whitePackageList = UserInfoPref.getInstance().getFocusWhiteList();
                        for (int i = 0; i < myAppInfoList.size(); i++) {
                            ApplicationInfo appInfo = myAppInfoList.get(i);
                            Intent intent = packageManager.getLaunchIntentForPackage(appInfo.packageName);
                            if (!strings.contains(appInfo.packageName)) {
                                if (intent == null) {
                                    continue;//过滤没有桌面启动的应用
                                }
                            }
                            if (whitePackageList != null && whitePackageList.size() > 0) {
                                for (int j = 0; j < whitePackageList.size(); j++) {
                                    String whitePackageName = whitePackageList.get(j);
                                    if (!TextUtils.isEmpty(whitePackageName) && whitePackageName.equalsIgnoreCase(appInfo.packageName)) {
                                        whiteListAppList.add(appInfo);
                                        whitePackageList.remove(j);
                                        j--;
                                    }
                                }
                            }
                            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                                thirdPartyAppList.add(appInfo);
                            } else {
                                systemAppList.add(appInfo);
                            }
                        }
                        //创建白名单Dialog
                        SavantWhiteListDialog savantWhiteListDialog = new SavantWhiteListDialog(baseActivity);
                        // Feeding the lists before show() makes onCreate find them non-empty, so
                        // it skips its own synchronous query.
                        savantWhiteListDialog.resetAppInfoList(systemAppList, thirdPartyAppList, whiteListAppList);
                        savantWhiteListDialog.show();
                    }
                });
    }

    /**
     * A single-button notice: the left button is hidden, and the right button only dismisses. The
     * title, content and button text are set after show().
     */
    private void showVIVOTopsDialog() {
        final CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.show();
        commonDialog.setTitle(context.getResources().getString(R.string.focus_vivo_tips));
        commonDialog.setContent(context.getResources().getString(R.string.focus_vivo_tips_content));
        commonDialog.setLeftVisibility(View.GONE);
        commonDialog.setRightTextColor(Color.parseColor("#FF2899FB"));
        commonDialog.setRightTitle(context.getResources().getString(R.string.focus_singleFocus_lockPop_btn_gotIt));
        commonDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
    }

    /**
     * Turns a flat app list into ViewPager pages. Each page is a RecyclerView with a four-column
     * grid of up to eight apps, which is two rows when the page is full. Each setData call
     * rebuilds every page view.
     */
    private class WhiteListViewPagerHolder extends BaseViewPagerHolder<ApplicationInfo> {
        private ViewPager viewPager;
        private List<View> views;
        private PagerAdapter adapter;

        public WhiteListViewPagerHolder(Context context) {
            super(context);
        }

        @Override
        protected View initView() {
            View rootView = LayoutInflater.from(mContext).inflate(com.dourong.ui.R.layout.layout_grid_item_view_pager, null);
            viewPager = rootView.findViewById(com.dourong.ui.R.id.viewpager);
            views = new ArrayList<>();
            adapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return views.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // A page view can still be attached from an earlier binding. It is removed
                    // before being added again so the container does not get a view that already
                    // has a parent.
                    View view = views.get(position);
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

                @Override
                public int getItemPosition(Object object) {
                    // Returning POSITION_NONE makes the pager destroy and re-create every page on
                    // notifyDataSetChanged. Without it, the views rebuilt in setData would not
                    // replace the pages already on screen.
                    return POSITION_NONE;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }
            };
            viewPager.setAdapter(adapter);
            return rootView;
        }

        @Override
        public View getPagerView() {
            return viewPager;
        }

        @Override
        public void setData(List<ApplicationInfo> itemDatas) {
            views.clear();
            // For example, 19 apps give ceil(19 / 8) = 3 pages, holding indices 0–7, 8–15 and
            // 16–18. An empty list gives zero pages and an empty pager.
            int pageNumer = (int) Math.ceil(itemDatas.size() * 1.0 / 8);//每8个一页
            List<AppInfoGridItem> childs = new ArrayList<>();
            for (int i = 0; i < pageNumer; i++) {
                AppInfoGridItem gridItemg = new AppInfoGridItem();
                List<ApplicationInfo> list = new ArrayList<>();
                for (int j = 0; j <= 7; j++) {
                    int positon = i * 8 + j;
                    // The bound check keeps the last page short instead of reading past the end of
                    // itemDatas.
                    if (positon <= itemDatas.size() - 1) {
                        list.add(itemDatas.get(positon));
                    }
                }
                gridItemg.setGridItems(list);
                childs.add(gridItemg);
            }

            // The index receives the page list before the page views are built, so it can size
            // itself to the page count.
            if (getViewPagerIndexHolder() != null) {
                getViewPagerIndexHolder().setData(childs);
            }

            for (AppInfoGridItem gridItem : childs) {
                View view = LayoutInflater.from(mContext).inflate(com.dourong.ui.R.layout.layout_grid_item, null);
                RecyclerView recyclerView = view.findViewById(com.dourong.ui.R.id.qc_grid_rv);
                final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
                recyclerView.setLayoutManager(layoutManager);

                // This local adapter shadows the holder's pager adapter field. The
                // notifyDataSetChanged call after the loop refers to the field.
                BaseQuickAdapter<ApplicationInfo, BaseViewHolder> adapter = new BaseQuickAdapter<ApplicationInfo, BaseViewHolder>(R.layout.application_white_list_item, gridItem.getGridItems()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final ApplicationInfo info) {
                        ImageView logo = helper.getView(R.id.qc_img_logo);
                        TextView name = helper.getView(R.id.qc_tv_title);
                        // If the icon or label fails to load, the error is logged and that cell
                        // keeps whatever the layout shows by default.
                        try {
                            PackageManager pm = WhiteListViewPagerHolder.this.getContext().getPackageManager();
                            Drawable drawable = pm.getApplicationIcon(info);
                            if (drawable != null) {
                                logo.setImageDrawable(drawable);
                            }
                            CharSequence label = info.loadLabel(pm);
                            name.setText(label);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {

                                    // Tapping this app's own entry closes the dialog instead of
                                    // relaunching the current app.
                                    if (WhiteListViewPagerHolder.this.getContext().getPackageName().equals(info.packageName)) {
                                        SavantWhiteListDialog.this.dismiss();
                                        return;
                                    }

                                    // Apps without a launch intent do nothing when tapped. Any
                                    // exception from starting the activity is caught and logged.
                                    Intent intent = WhiteListViewPagerHolder.this.getContext().getPackageManager().getLaunchIntentForPackage(info.packageName);
                                    if (intent != null) {
                                        WhiteListViewPagerHolder.this.getContext().startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                };

                recyclerView.setAdapter(adapter);
                views.add(view);
            }

            adapter.notifyDataSetChanged();
        }

        @Override
        public void setData(ApplicationInfo itemData) {

        }
    }

    /*页面*/
    private static class AppInfoGridItem {
        /**
         * One page's apps, up to eight. The same list object is given to the page index and to
         * that page's grid adapter.
         */
        private List<ApplicationInfo> gridItems;

        public List<ApplicationInfo> getGridItems() {
            return gridItems;
        }

        public void setGridItems(List<ApplicationInfo> gridItems) {
            this.gridItems = gridItems;
        }
    }
}
