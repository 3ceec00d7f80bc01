/*
 * Shows a trash screen with a tab strip kept in step with a ViewPager of recycle-bin fragments.
 * setUpViews looks up both views and reports a tracker event, setUpDatas fills the title, adapter
 * and tab labels, and setListenner links the two widgets, so the other two methods depend on
 * setUpViews having run first. A shared flag, isSetTab, stops a tab click and the page change it
 * causes from updating each other in a loop.
 */
package com.calvovo.module_user.ui.recyclebin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.adapter.BasicFragmentPagerAdapter;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.CurrentTabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

@Route(path = "/mine/recycle_bin")
public class RecycleBinActivity extends BaseTitleActivity {
    private CommonTabLayout vTabLayout;
    private ViewPager vViewPager;
    /**
     * True only between a tab click and the onPageSelected callback that the click's page change
     * produces.
     */
    private boolean isSetTab = false;

    @Override
    protected int generateLayout() {
        return R.layout.activity_recycle_bin_main;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.matterSidebar_trash);
        rightText.setText(R.string.importantDay_countdownDetails_edit);
        rightText.setBackgroundColor (Color.TRANSPARENT);
        // The edit label is assigned but hidden, so the title bar shows no right-hand action until
        // something makes it visible again.
        rightText.setVisibility (View.GONE);
        line.setVisibility (View.GONE);

        vViewPager.setOffscreenPageLimit(0);
        final ArrayList<Fragment> fragments = new ArrayList<> ();
        // Only one page is supplied, built with type 1, while two tab labels are set below.
        fragments.add (buildFragment (1));
        final BasicFragmentPagerAdapter basicFragmentPagerAdapter = new BasicFragmentPagerAdapter(getSupportFragmentManager ());
        basicFragmentPagerAdapter.setFragments(fragments);
        vViewPager.setAdapter(basicFragmentPagerAdapter);

        final ArrayList<CustomTabEntity> tabEntities = new ArrayList<> ();
        tabEntities.add(new CurrentTabEntity(getString(R.string.application_applicationWidget_matter_scherdule), 0, 0));
        tabEntities.add(new CurrentTabEntity(getString(R.string.application_applicationWidget_matter_checklist), 0, 0));
        vTabLayout.setTabData(tabEntities);
    }


    /**
     * Passes the type to the fragment as the "type" argument in its Bundle, so it can still be
     * read after the fragment is recreated.
     */
    private RecycleBinFragment buildFragment(int type) {
        final RecycleBinFragment recycleBinFragment = new RecycleBinFragment ();
        final Bundle bundle = new Bundle ();
        bundle.putInt ("type", type);
        recycleBinFragment.setArguments (bundle);
        return recycleBinFragment;

    }

    @Override
    protected void setListenner() {
        vViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Skip syncing the tab when the page change came from a tab click
                if (!isSetTab) {
                    vTabLayout.setCurrentTab(position);
                }
                // Cleared on every page change, so the next swipe-driven change updates the tab
                // again.
                isSetTab = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Must be set before setCurrentItem, because onPageSelected reads it when the page
                // changes.
                isSetTab = true;
                vViewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void setUpViews() {
        vTabLayout = (CommonTabLayout) findViewById(R.id.recycle_bin_tabLayout);
        vViewPager = findViewById(R.id.recycle_bin_viewPager);
        // Looks the tracker provider up by route and calls it only when the lookup returns
        // non-null.
        TrackerProvider trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if(trackerProvider != null){
            trackerProvider.updateTracherInfo("me_recycle_view");
        }

    }
}
