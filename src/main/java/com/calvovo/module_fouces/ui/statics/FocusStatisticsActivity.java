/*
 * Shows focus statistics as five swipeable pages, one FocusStatisticsFragment per period (day,
 * week, month, year, custom), each built for the repeat id passed in the launching intent.
 * setUpViews builds the fragment list and hands it to the inner pager adapter. It binds the tab
 * strip with titles from a string array, restores the last selected page from UserInfoPref and
 * writes each newly selected page back there. The title-bar share button asks the adapter for the
 * fragment on screen and lets it do the sharing.
 */
package com.calvovo.module_fouces.ui.statics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.share.ShareUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_fouces.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

@Route(path = "/focus/statistics")
public class FocusStatisticsActivity extends BaseTitleActivity {

    private SlidingTabLayout tabTime;
    private ViewPager mViewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Read from the REPEAT_ID extra, 0 when the extra is absent, and passed unchanged to every
     * page.
     */
    private Long repeatId;

    @Override
    protected int generateLayout() {
        return R.layout.activity_focus_statistics;
    }

    @Override
    protected void setUpDatas() {

    }

    @Override
    protected void setUpViews() {
        ARouter.getInstance().inject(this);
        mTitle.setText(getString(R.string.focusSidebar_statistics));
        tabTime = (SlidingTabLayout) findViewById(R.id.tab_time);
        mViewPager = findViewById(R.id.vp_focus_statistics);

        // Titles are matched to pages by position, so their order must follow the DAY, WEEK,
        // MONTH, YEAR, CUSTOM order used below.
        String[] titles = getResources().getStringArray(R.array.focus_statistics_type);

        repeatId = getIntent().getLongExtra("REPEAT_ID",0L);

        fragments.add(FocusStatisticsFragment.newInstance("DAY", repeatId));
        fragments.add(FocusStatisticsFragment.newInstance("WEEK", repeatId));
        fragments.add(FocusStatisticsFragment.newInstance("MONTH", repeatId));
        fragments.add(FocusStatisticsFragment.newInstance("YEAR", repeatId));
        fragments.add(FocusStatisticsFragment.newInstance("CUSTOM", repeatId));
        FocusStatisticAdapter statisticAdapter = new FocusStatisticAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(statisticAdapter);
        // A limit of size minus one (4 here) keeps every other page alive, so switching tabs never
        // rebuilds a fragment.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        tabTime.setViewPager(mViewPager, titles);
        // ViewPager clamps an index outside 0..4 to the nearest page, so a stale stored value
        // still opens a valid tab.
        int index = UserInfoPref.getInstance().getFocusStatisticsViewType();
        mViewPager.setCurrentItem(index);
        // Registered after the restore, so restoring does not write the same index back; from then
        // on each page change is persisted.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                UserInfoPref.getInstance().putFocusStatisticsViewType(position);
            }
        });
        // For a state adapter, instantiateItem hands back the fragment already created for that
        // position when one exists, so share runs on the page being shown.
        ShareUtils.addAllUiTitleBarShare(this, true, v -> {
            // The cast holds because every page the adapter holds is a FocusStatisticsFragment.
            FocusStatisticsFragment fragment = (FocusStatisticsFragment) statisticAdapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
            fragment.share();
        });
    }

    private String getShareTitle(String title) {
        StringBuilder sb = new StringBuilder(title);
        return sb.toString();
    }

    @Override
    protected void setListenner() {
    }

    /**
     * Serves pages straight from the shared fragments list; with this behavior only the current
     * page is resumed and the others are held at STARTED.
     */
    class FocusStatisticAdapter extends FragmentStatePagerAdapter {
        public FocusStatisticAdapter(FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
