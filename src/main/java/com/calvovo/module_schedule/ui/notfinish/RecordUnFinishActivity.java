/*
 * Shows four tabs of RecordUnfinishFragment in a ParentViewPager with a SlidingTabLayout strip.
 * The selected tab's title is drawn at size 15 and the rest at size 13. The fragments list and the
 * title list are filled in the same order, so a page index selects both a fragment and its title.
 * The select-all control forwards to whichever fragment is on screen. The public setSelectAll and
 * setSelectNum update the select icon and the selected-count labels.
 */
package com.calvovo.module_schedule.ui.notfinish;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.adapter.OnPageChangeListenerAdapter;
import com.calvovo.lib_qccommon.adapter.TabFragmentAdapter;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.lib_qccommon.widget.ParentViewPager;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_schedule.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter route under which this activity is opened.
 */
@Route(path = "/notfinish/resolve")
public class RecordUnFinishActivity extends BaseTitleActivity {
    private SlidingTabLayout recordStl;
    private ParentViewPager viewPager;

    private View selectAll;
    private ImageView selectAllIv;
    private TextView selectNumTv;
    private TextView tvSelectEn;

    /**
     * The index matches the pager page; the select-all click uses getCurrentItem to pick a
     * fragment from it.
     */
    private final ArrayList<RecordUnfinishFragment> fragments = new ArrayList<>();
    /**
     * Titles in the same order as fragments: untreated, postponing, paused, ignored.
     */
    private final List<String> datas = new ArrayList<>();


    @Override
    protected void setUpViews() {
        title.setBackgroundColor(getResources().getColor(R.color.white));
        mTitle.setTextColor(Color.parseColor("#FF232323"));
        back.setImageResource(R.drawable.nav_icon_back_blue_nor);

        recordStl = findViewById(R.id.record_unfinish_stl);
        viewPager = findViewById(R.id.record_unfinish_pvp);
        selectAll = findViewById(R.id.ll_select_all);
        selectAllIv = findViewById(R.id.imv_select_icon);
        selectNumTv = findViewById(R.id.unfinish_select_num_tv);
        tvSelectEn=findViewById(R.id.tvSelectEn);
        selectNumTv.setVisibility(View.GONE);
        tvSelectEn.setVisibility(View.GONE);
    }

    @Override
    protected void setUpDatas() {

        mTitle.setText(getString(R.string.matterSidebar_historicalArchive_unfinishedInHistory)+getString(R.string.matter_schedule));

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        // The first tab uses the no-argument constructor and the other three use getInstance with
        // 1, 2 and 3.
        fragments.add(new RecordUnfinishFragment());
        fragments.add(RecordUnfinishFragment.getInstance(1));
        fragments.add(RecordUnfinishFragment.getInstance(2));
        fragments.add(RecordUnfinishFragment.getInstance(3));
        adapter.setFragments(fragments);

        // With four pages and a limit of 3, every page stays within range of any other, so all
        // four fragments stay alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        viewPager.setCanToutch(true);

        datas.add(getString(R.string.matterSidebar_historicalArchive_untreated));
        datas.add(getString(R.string.matterSidebar_historicalArchive_postponing));
        datas.add(getString(R.string.matterSidebar_historicalArchive_paused));
        datas.add(getString(R.string.matterSidebar_historicalArchive_ignored));

        // A local array shadows the field because setViewPager takes the titles as an array.
        String[] datas= new String[this.datas.size()];
        this.datas.toArray(datas);
        recordStl.setViewPager(viewPager, datas);

        OnPageChangeListenerAdapter changeListenerAdapter = new OnPageChangeListenerAdapter() {
            @Override
            public void onPageSelected(int pos) {
                // The first child of the SlidingTabLayout holds the tab views, and each tab's
                // tv_tab_title is resized through UIAdapter.
                ViewGroup vg = (ViewGroup) recordStl.getChildAt(0);
                int count = vg.getChildCount();
                for (int i = 0; i < count; i++) {
                    LogUtils.d("i:"+i+",position:"+pos);
                    View tabView = vg.getChildAt(i);
                    TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
                    if (i == pos) {
                        UIAdapter.setAdapterTextSize(tv_tab_title,15);
                    } else {
                        UIAdapter.setAdapterTextSize(tv_tab_title,13);
                    }
                }

            }
        };
        // Called by hand for page 0 because the listener is only added below, so no selection
        // event has styled the first tab yet.
        changeListenerAdapter.onPageSelected(0);
        viewPager.addOnPageChangeListener(changeListenerAdapter);
    }

    @Override
    protected void setListenner() {
        selectAll.setOnClickListener(v -> {
            if (!PreventFastClickUtil.isNotFastClick()) {
                return;
            }
            RecordUnfinishFragment  recordUnfinishFragment = fragments.get(viewPager.getCurrentItem());
            // Passes the opposite of the icon's current state; the icon itself changes only when
            // setSelectAll is called.
            recordUnfinishFragment.processSelectAll(!selectAllIv.isSelected());
        });
    }

    public void setSelectAll(boolean isSelectAll) {
        selectAllIv.setSelected(isSelectAll);
    }

    public void setSelectNum(String selectNum){
        // An empty count or "0" hides both count labels.
        if(TextUtils.isEmpty(selectNum) || "0".equalsIgnoreCase(selectNum)){
            selectNumTv.setVisibility(View.GONE);
            tvSelectEn.setVisibility(View.GONE);
        }else{
            selectNumTv.setVisibility(View.VISIBLE);
            tvSelectEn.setVisibility(View.GONE);
            UIAdapter.setAdapterViewVisible(selectNumTv,false);
            // Both labels get the same text, and UIAdapter.setAdapterViewVisible decides which one
            // finally shows.
            UIAdapter.setAdapterViewVisible(tvSelectEn,true);

            selectNumTv.setText(selectNum);
            tvSelectEn.setText(selectNum);
        }
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_record_unfinish;
    }
}
