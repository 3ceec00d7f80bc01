package com.calvovo.module_user.ui.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.adapter.BasicFragmentPagerAdapter;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.manager.RedPointManager;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.ParentViewPager;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息中心
 */
@Route(path = "/mine/home")
public class NoticeActivity extends BaseTitleActivity {

    /**
     * Pages are held by index. Position 0 pairs with tvHealth and position 1 with tvMessage, both
     * in the click handlers and in onPageSelected.
     */
    private ParentViewPager mViewPager;
    private BasicFragmentPagerAdapter mPagerAdapter;
    private ArrayList<Fragment> fragments;
    private LinearLayout llAppList;
    private LinearLayout llNoticeList;
    private LinearLayout llRoot;
    private TextView tvHealth;
    private TextView tvMessage;
    private TextView tvNoticeCount;

    @Override
    protected int generateLayout() {
        return R.layout.activity_time_helper;
    }
    @Override
    protected void setUpViews() {
        // Every view here comes from activity_time_helper, not from a notice-specific layout.
        mViewPager = (ParentViewPager) findViewById(R.id.appcenter_viewpager);
        llNoticeList = (LinearLayout) findViewById(R.id.ll_notice_list);
        llAppList = (LinearLayout) findViewById(R.id.ll_app_list);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        tvHealth = (TextView) findViewById(R.id.tv_health);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        tvNoticeCount = (TextView) findViewById(R.id.tv_notice_count);
        TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        if (provider != null) {
            provider.updateTracherInfo("message_view");
        }
    }

    @Override
    protected void setUpDatas() {
        // Registered here and unregistered in onDestroy. Both calls must stay paired so the bus
        // does not keep a finished activity.
        EventBus.getDefault().register(this);
        title.setBackground(null);
        mTitle.setText(R.string.myPage_myMessages);
        loadUnReadMesageCount();
        fragments = new ArrayList<>();
        fragments.add(new NoticeListFragment());
        // ViewPager raises any limit below 1 to 1, so a neighbouring page is still kept alive.
        mViewPager.setOffscreenPageLimit(0);
        mPagerAdapter = new BasicFragmentPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // The white drawable marks the selected tab and the translucent one the unselected tab.
        // This starts with the first tab selected to match page 0.
        tvHealth.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,R.drawable.shape_white_longmao);
        tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,R.drawable.shape_translant_longmao);
    }

    @Override
    protected void setListenner() {
        llNoticeList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(1);
                tvHealth.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_translant_longmao);
                tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_white_longmao);
            }
        });
        llAppList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(0);
                tvHealth.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_white_longmao);
                tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_translant_longmao);
            }
        });
        // Keeps the tab underline in step when the page changes by swipe as well as by tap.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tvHealth.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_white_longmao);
                    tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_translant_longmao);
                }else if (position == 1) {
                    tvHealth.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_translant_longmao);
                    tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_white_longmao);
                }else{
                    tvHealth.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_translant_longmao);
                    tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_translant_longmao);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void callback(String msg) {
    }

    /**
     * 今天是否已经进入过，未进入过则记录今天
     * @return  0：已进入过，1：今天首次进入
     */
    private int getCurrentPage() {
        // The stored value is JSON mapping a formatted date to 1, e.g. {"<today>":1}. Today's key
        // is added at most once, so the map gains one entry per day it is first called.
        String longmaoEnterTimes = UserInfoPref.getInstance().getLongmaoEnterTimes();
        String currentTime = DateUtils.formatDate(new Date());
        Map<String, Integer> longmaoEnterTimesMap;
        // Nothing stored yet counts as no days visited, so the first call returns 1 and writes
        // today.
        if (TextUtils.isEmpty(longmaoEnterTimes)){
             longmaoEnterTimesMap = new HashMap<>();
        }else{
            Type longmaoEnterTimesMapType = new TypeToken<HashMap<String, Integer>>() {}.getType();
            longmaoEnterTimesMap = GsonUtils.getInstance().getGson().fromJson(longmaoEnterTimes, longmaoEnterTimesMapType);
        }
        // Only the key matters. The stored count is always 1 and is never read.
        if (longmaoEnterTimesMap.containsKey(currentTime)) {
            return 0;
        }else{
            longmaoEnterTimesMap.put(currentTime, 1);
            UserInfoPref.getInstance().putLongmaoEnterTimes(
                    GsonUtils.getInstance().getGson().toJson(longmaoEnterTimesMap).toString());
            return 1;
        }
    }

    private void loadUnReadMesageCount(){
        RedPointManager.getInstance().refreshUnreadCount(context);
    }
}
