/*
 * Shows a header of three tabs over a three-page pager of habit lists, and fills both from one
 * all-habits request. The header tabs and the pages share the same index order (0, 1, 2), so tab
 * clicks, page swipes and loaded data all map by position. Data loads on first setup, on
 * pull-to-refresh and when a matching EventBus string arrives. Skin updates recolor the header and
 * swap the add button image based on the cached skin for this fragment's app id.
 */
package com.calvovo.module_habit;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppletsMainInterface;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.skin.util.SkinCacheLogicUtil;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.NetworkUtil;
import com.calvovo.module_habit.adapter.HabitFragmentPagerAdapter;
import com.calvovo.module_habit.add.HabitAddBottomSheetFragment;
import com.calvovo.module_habit.bean.AllHabitBeanWarpper;
import com.calvovo.module_habit.net.HabitAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HabitAllFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private ViewPager mViewPager;
    private HabitFragmentPagerAdapter mPagerAdapter;
    /**
     * Page fragments in pager order; index i here receives the list whose count goes into
     * mInstructions[i].
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Header tabs, indexed like the pager pages, so mInstructions[position] is the tab for page
     * position.
     */
    private TopInstructionHolder[] mInstructions;

    private ViewGroup topInstructions;
    private ImageView addView;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_habit_all;
    }

    @Override
    protected void setUpView(View view) {
        // Registered here and unregistered only in onDestroy, so the subscription spans the
        // fragment's whole life rather than its view's.
        EventBus.getDefault().register(this);
        refreshLayout = view.findViewById(R.id.layout_refresh);
        mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        topInstructions = view.findViewById(R.id.ly_top_instructions);

        // Relies on the header layout having at least three ViewGroup children, each laid out as
        // title, count, indicator.
        mInstructions = new TopInstructionHolder[3];
        mInstructions[0] = new TopInstructionHolder(0, (ViewGroup) topInstructions.getChildAt(0));
        mInstructions[1] = new TopInstructionHolder(1, (ViewGroup) topInstructions.getChildAt(1));
        mInstructions[2] = new TopInstructionHolder(2, (ViewGroup) topInstructions.getChildAt(2));
        addView = (ImageView) view.findViewById(R.id.habit_add);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // All three pages must exist before loaddata runs, because onNext casts and fills each one
        // by index.
        fragmentList.add(new HabitListFragment());
        fragmentList.add(new HabitListFragment());
        fragmentList.add(new HabitListFragment());
        mPagerAdapter = new HabitFragmentPagerAdapter(getChildFragmentManager());
        mPagerAdapter.setFragments(fragmentList);
        mViewPager.setAdapter(mPagerAdapter);
        // With only three pages, a limit of three keeps every page attached, so switching tabs
        // does not rebuild them and lose the data set on them.
        mViewPager.setOffscreenPageLimit(3);

        // Runs after the adapter is built so the result has pages to fill.
        loaddata();
    }


    private void loaddata() {
        // During a pull-to-refresh the refresh header already shows progress, so the dialog
        // appears only for non-refresh loads.
        if (!refreshLayout.isRefreshing()) {
            showLoadingDialog();
        }
        HttpUtils.createRetrofit(context, HabitAPIService.API.class).allHabitList()
                .subscribe(new BaseSubscriber<BaseResult<AllHabitBeanWarpper>>() {
                    @Override
                    public void onNext(BaseResult<AllHabitBeanWarpper> result) {
                        // Both the loading dialog and the refresh state are cleared before
                        // checking success, so neither stays up on an unsuccessful result.
                        hideLoadingDialog();
                        refreshLayout.finishRefresh();
                        // When the result is not successful, counts and pages keep their previous
                        // contents.
                        if (result.isSuccessful()) {
                            AllHabitBeanWarpper warpper = result.getData();
                            // A null list counts as zero; for example, a null suspend list with
                            // three running items shows "3", "…", "0" across the tabs. The same
                            // lists are then handed to the pages at the matching index.
                            mInstructions[0].setCount((null == warpper.getRunningList()) ? 0 : warpper.getRunningList().size());
                            mInstructions[1].setCount((null == warpper.getCompleteList()) ? 0 : warpper.getCompleteList().size());
                            mInstructions[2].setCount((null == warpper.getSuspendList()) ? 0 : warpper.getSuspendList().size());
                            ((HabitListFragment)fragmentList.get(0)).setData(warpper.getRunningList(), 31);
                            ((HabitListFragment)fragmentList.get(1)).setData(warpper.getCompleteList(), 47);
                            ((HabitListFragment)fragmentList.get(2)).setData(warpper.getSuspendList(), 63);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Failure mirrors the success path's cleanup, then shows the error
                        // message.
                        hideLoadingDialog();
                        refreshLayout.finishRefresh();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    protected void setListenner() {
        refreshLayout.setOnRefreshListener(layout -> {
            // When offline, the refresh is ended at once and no request is made.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.show(R.string.network_error);
                layout.finishRefresh();
                return;
            }
            loaddata();
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header indicator in step with swiped pages.
                setSelectedHolder(mInstructions[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Marks the first tab at startup to match the pager's default page 0.
        setSelectedHolder(mInstructions[0]);

        //添加
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HabitAddBottomSheetFragment fragment = new HabitAddBottomSheetFragment();
                // Shown through the parent fragment manager, not the child manager used for the
                // pages.
                fragment.show(getFragmentManager(), "HabitAddBottomSheetFragment");
            }
        });

    }

    /**
     * Entry point for header tab clicks. The explicit select is needed because setCurrentItem on
     * the page already shown fires no onPageSelected.
     */
    public void onPageChange(TopInstructionHolder holder) {
        mViewPager.setCurrentItem(holder.index);
        setSelectedHolder(holder);
    }

    /**
     * Compares by identity, so exactly one holder is marked when target comes from mInstructions;
     * any other value clears all indicators.
     */
    public void setSelectedHolder(TopInstructionHolder target) {
        for (TopInstructionHolder holder : mInstructions) {
            if (holder == target) {
                holder.setSelectedStatus(true);
            } else {
                holder.setSelectedStatus(false);
            }
        }
    }

    /**
     * Wraps one header tab: child 0 is the title, child 1 the count, child 2 the selection
     * indicator.
     */
    private class TopInstructionHolder {
        int index;
        public TextView tvTitle, tvCount;
        public View vInstruction;

        TopInstructionHolder(int idx, ViewGroup view) {
            index = idx;
            tvTitle = (TextView) view.getChildAt(0);
            tvCount = (TextView) view.getChildAt(1);
            vInstruction = view.getChildAt(2);
            // A tap on the whole tab moves the pager to this holder's index.
            view.setOnClickListener(v -> {
                HabitAllFragment.this.onPageChange(TopInstructionHolder.this);
            });
        }

        public void setSelectedStatus(boolean isSelected) {
            if (isSelected) {
                vInstruction.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the indicator's space, so the tab layout does
                // not shift when selection changes.
                vInstruction.setVisibility(View.INVISIBLE);
            }
        }

        public void setCount(int count) {
            // Concatenation turns the number into text; passing the int directly to setText would
            // treat it as a string resource id.
            tvCount.setText("" + count);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setUpView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void eventBusCallBack(String key){
        // Only this exact key reloads; any other string event is ignored.
        if ("EVENT_KEY_HABIT_REFRESH".equals(key)){
            loaddata();
        }
    }

    @Override
    protected ResBean getDefaultResId() {
        return new ResBean(R.drawable.shape_white, ResBean.ResType.DRAWABLE_RES);
    }

    private boolean isWhiteColor = false;
    @Override
    protected void updateSkin(Drawable drawable, boolean isLight, Float transparent) {
        super.updateSkin(drawable, isLight, transparent);
        // Looks up the cached skin under the same id that getAppId returns.
        SkinBean skinBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(getContext(),"54");
        // No cached skin, or an applet-default skin, restores the header background drawable and
        // the dark title and colored count text.
        if (skinBean == null || skinBean.isAppletDefault){
            //恢复默认
            topInstructions.setBackgroundResource(R.drawable.shape_habit_all_top_menu_bg);
            mInstructions[0].tvTitle.setTextColor(Color.parseColor("#803c3c43"));
            mInstructions[0].tvCount.setTextColor(Color.parseColor("#FF29282B"));
            mInstructions[1].tvTitle.setTextColor(Color.parseColor("#803c3c43"));
            mInstructions[1].tvCount.setTextColor(Color.parseColor("#FF6494FF"));
            mInstructions[2].tvTitle.setTextColor(Color.parseColor("#803c3c43"));
            mInstructions[2].tvCount.setTextColor(Color.parseColor("#FFF77700"));

        }else{
            // With a custom skin, the header background is removed so the skin shows through.
            // Light skins keep the dark text, and other skins get white text.
            if (isLight) {
                topInstructions.setBackground(null);
                mInstructions[0].tvTitle.setTextColor(Color.parseColor("#803c3c43"));
                mInstructions[0].tvCount.setTextColor(Color.parseColor("#FF29282B"));
                mInstructions[1].tvTitle.setTextColor(Color.parseColor("#803c3c43"));
                mInstructions[1].tvCount.setTextColor(Color.parseColor("#FF6494FF"));
                mInstructions[2].tvTitle.setTextColor(Color.parseColor("#803c3c43"));
                mInstructions[2].tvCount.setTextColor(Color.parseColor("#FFF77700"));
            } else {
                topInstructions.setBackground(null);
                mInstructions[0].tvTitle.setTextColor(Color.parseColor("#D9FFFFFF"));
                mInstructions[0].tvCount.setTextColor(Color.parseColor("#FFFFFFFF"));
                mInstructions[1].tvTitle.setTextColor(Color.parseColor("#D9FFFFFF"));
                mInstructions[1].tvCount.setTextColor(Color.parseColor("#FFFFFFFF"));
                mInstructions[2].tvTitle.setTextColor(Color.parseColor("#D9FFFFFF"));
                mInstructions[2].tvCount.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
        }
        //新增按钮
        SkinThemeBean skinThemeBean = SkinCacheLogicUtil.getCacheTheme();
        // The add button is themed only when the host activity implements AppletsMainInterface and
        // the cached theme is not the default; otherwise it keeps the built-in icon.
        if (getLifecycleActivity() instanceof AppletsMainInterface) {
            if (skinThemeBean.isDefault) {
                addView.setImageResource(R.drawable.habit_add);
            }else {
                addView.setImageBitmap(skinThemeBean.getRealBitmapByType(context,
                        skinThemeBean.getResNameByType(context,"theme_icon_add.png"),4.0F));
            }
        }else {
            addView.setImageResource(R.drawable.habit_add);
        }
    }

    @Subscribe
    public void eventBusCallBack(EventActionBean bean){
        // Reacts only to a skin update whose KEY_SKIN_KEY is a String equal to this fragment's app
        // id; keys of other types or other ids are ignored.
        if ("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(bean.getAction_key())){
            //修改指定动态皮肤
            Object skinKey = bean.getAction_data().get("KEY_SKIN_KEY");
            if (skinKey instanceof String && ((String) skinKey).equals(getAppId())) {
                setDynamicSkin();
            }
        }
    }


    @Override
    protected void updateSkin(Drawable drawable, boolean isLight) {
        // Only delegates to the base implementation.
        super.updateSkin(drawable, isLight);
    }

    @Override
    protected String getAppId() {
        // Same id used for the skin cache lookup in updateSkin and the match in the skin event
        // handler.
        return "54";
    }
}
