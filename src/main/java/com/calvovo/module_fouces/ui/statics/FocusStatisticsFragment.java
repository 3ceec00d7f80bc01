/*
 * Hosts the focus statistics charts as two pages of a pager that cannot be swiped: a bar chart at
 * index 0 and a pie chart at index 1, both built from the same view type and repeat id. The chosen
 * page index is saved in user preferences and restored on the next open. An EventBus action can
 * also switch the page. share() draws the current page's sections under a title into one bitmap.
 * setUpView must run before the event handler or share() touch the pager, and the EventBus
 * registration made there is released in onDestroy.
 */
package com.calvovo.module_fouces.ui.statics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.share.ShareUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.ShotUtils;
import com.calvovo.lib_qccommon.widget.NoScrollViewPager;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BasePermissionFragment;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.module_fouces.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FocusStatisticsFragment extends BasePermissionFragment {

    /**
     * Page index doubles as the chart type: 0 is the bar fragment and 1 the pie fragment, the same
     * values stored in preferences and carried by the chart-change event.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private NoScrollViewPager vpStatistics;
    private String viewType;
    private Long repeatId;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_focus_statistics_main;
    }

    /**
     * Values go into the arguments bundle so they survive fragment recreation; the keys must match
     * the ones read back in setUpView.
     */
    public static FocusStatisticsFragment newInstance(String viewType, Long repeatId) {
        FocusStatisticsFragment fragment = new FocusStatisticsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("FOUCES_STATISTICS_VIEWTYPE", viewType);
        bundle.putLong("REPEAT_ID",repeatId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void setUpView(View view) {
        // Paired with the unregister in onDestroy, so the fragment only gets chart-change events
        // while it exists.
        EventBus.getDefault().register(this);
        viewType = getArguments().getString("FOUCES_STATISTICS_VIEWTYPE");
        // getLong yields 0 when no repeat id was stored, and the branch below treats 0 as "no
        // specific repeat".
        repeatId = getArguments().getLong("REPEAT_ID");
        vpStatistics = view.findViewById(R.id.vp_statistics);
        fragments.add(FocusStatisticsBarFragment.newInstance(viewType, repeatId));
        fragments.add(FocusStatisticsPieFragment.newInstance(viewType, repeatId));


        // The adapter returns the instances built above instead of creating new ones, and with
        // this behavior only the visible page is moved to the resumed state.
        vpStatistics.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // With two pages, a limit of 2 keeps both attached, so share() can usually read either
        // page's view.
        vpStatistics.setOffscreenPageLimit(2);
        // A specific repeat always opens on the first chart; otherwise restore the last chosen chart
        if (repeatId != null &&repeatId !=0){
            vpStatistics.setCurrentItem(0);
        }else {
            // The stored value is used directly as a page position, so it is expected to be 0 or
            // 1.
            int i = UserInfoPref.getInstance().getFocusStatisticsChartType();
            vpStatistics.setCurrentItem(i);
        }
        // The listener is added after the initial setCurrentItem, so restoring the page does not
        // write it back. Every later change, including one made by the event handler, is saved.
        vpStatistics.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                UserInfoPref.getInstance().putFocusStatisticsChartType(position);
            }
        });
    }

    @Override
    protected void setListenner() {

    }



    @Override
    protected void setUpData(Bundle data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void subscribe(EventActionBean eventActionBean) {
        // The event's data map must hold an Integer under this key, or the cast fails.
        if ("EVENT_KEY_FOCUS_STATISTICS_CHART_CHANGE".equals(eventActionBean.getAction_key())) {
            int checkType = (int) eventActionBean.getAction_data().get("FOUCES_STATISTICS_CHARTTYPE");
            vpStatistics.setCurrentItem(checkType);
        }
    }

    public void share() {
        View title;
        // Index 0 is the bar page, so the flag tells getShareTitle which chart is being shared.
        if(vpStatistics.getCurrentItem() == 0){
            title = ShotUtils.getShareTitleView(getContext(), getShareTitle(true));
        }else {
            title = ShotUtils.getShareTitleView(getContext(), getShareTitle(false));
        }
        View fragmentView = fragments.get(vpStatistics.getCurrentItem()).getView();
        // A page's view is null before it is created or after it is destroyed, and nothing is
        // shared then.
        if (fragmentView == null) {
            return;
        }
        // The same four ids are looked up on whichever page is current. All of them are handed to
        // the screenshot helper, even those the page may not contain.
        View rlTime = fragmentView.findViewById(R.id.focus_rl_time);
        View flChart = fragmentView.findViewById(R.id.focus_fl_chart);
        View rvPieDetails = fragmentView.findViewById(R.id.rv_pie_details);
        View focusLlContent = fragmentView.findViewById(R.id.focues_ll_content);
        // Stacks the title above the page sections, using 20dp converted to pixels and an opaque
        // light background color.
        Bitmap shareViews = ShotUtils.shotContainInflateView(title,
                ScreenUtils.dip2px(getContext(), 20),
                Color.parseColor("#FFF2F4F9"),
                rlTime, flChart, rvPieDetails,focusLlContent);
        // The cast requires the host activity to be a BasePermissionsActivity; the route string is
        // passed through to the share helper.
        ShareUtils.doShare((BasePermissionsActivity)getLifecycleActivity(), shareViews, "/focus/foucesactiivity");
    }

    /**
     * Maps viewType to an index (DAY 0, WEEK 1, MONTH 2, YEAR 3, CUSTOM 4) and then to the
     * localized share title. For example, "WEEK" becomes 1 and gives the weekly string. An
     * unlisted type keeps -1, so neither switch matches and an empty title is returned.
     */
    private String getShareTitle(boolean isBarChart) {
        getResources().getStringArray(R.array.focus_statistics_type);
        StringBuilder title = new StringBuilder();
        int shareIndex = -1;
        switch (viewType) {
            case "DAY":
                shareIndex = 0;
                break;
            case "WEEK":
                shareIndex = 1;
                break;
            case "MONTH":
                shareIndex = 2;
                break;
            case "YEAR":
                shareIndex = 3;
                break;
            case "CUSTOM":
                shareIndex = 4;
                break;
        }
        switch (shareIndex) {
            case 0:
                title.append(BaseApplication.getStr(R.string.android_focus_statisticsShare_daily));
                break;
            case 1:
                title.append(BaseApplication.getStr(R.string.android_focus_statisticsShare_weekly));
                break;
            case 2:
                title.append(BaseApplication.getStr(R.string.android_focus_statisticsShare_monthly));
                break;
            case 3:
                title.append(BaseApplication.getStr(R.string.android_focus_statisticsShare_yearly));
                break;
            case 4:
                title.append(BaseApplication.getStr(R.string.android_focus_statisticsShare_custom));
                break;
        }
        return title.toString();
    }
}
