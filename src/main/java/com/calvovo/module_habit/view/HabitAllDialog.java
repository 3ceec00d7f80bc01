/*
 * Bottom-sheet dialog that lists the whole habit library as one tabbed page per category and
 * reports the habit the user picks. onCreateView wires the views and starts the catalogue request.
 * onViewCreated then installs an empty pager adapter, which setView fills once the response
 * arrives. A tap inside a page comes back over EventBus as a string event. eventBusCallBack then
 * asks the page under the current tab for its chosen habit and passes it to the
 * SelectHabitListener. EventBus registration happens in onCreateView and is undone in onDestroy.
 */
package com.calvovo.module_habit.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.adapter.BasicFragmentPagerAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_habit.bean.HabitClassifyBean;
import com.calvovo.module_habit.net.HabitAPIService;
import com.calvovo.widget.toast.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 习惯库
 */
public class HabitAllDialog extends DialogFragment {

    private SlidingTabLayout vTabLayout;
    private ViewPager vViewPager;
    private TextView cancelTv;
    private Context mContext;
    private BasicFragmentPagerAdapter mPagerAdapter;
    /**
     * Set to true whenever a tab is tapped.
     */
    private boolean isSetTab = false;
    /**
     * Receives the habit chosen in whichever page is under the current tab, each time a page
     * reports a tap.
     */
    public SelectHabitListener selectHabitListener;
    /**
     * Filled from the "name" argument in onCreateView when arguments exist; stays null otherwise.
     */
    public String keyword;

    /**
     * Posts a JSON body whose "keyword" is empty, and reads the categories from the "classifyList"
     * entry of the returned data map. A failed result, missing data, or a null or empty list
     * leaves the pager as it is; transport errors only show a toast.
     */
    private void getDatas() {
        Map map = new HashMap();
        map.put("keyword", "");
        HttpUtils.createRetrofit(mContext, HabitAPIService.API.class)
                .habitStorehouse(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<Map<String,List<HabitClassifyBean>>>>() {
                    @Override
                    public void onNext(BaseResult<Map<String, List<HabitClassifyBean>>> baseResult) {
                        if (baseResult == null || !baseResult.isSuccessful() || baseResult.getData() == null) {
                            return;
                        }
                        List<HabitClassifyBean> datas = baseResult.getData().get("classifyList");
                        if (datas == null || datas.isEmpty()) {
                            return;
                        }
                        setView(datas);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }

    /**
     * Clears the adapter's fragments and nulls the adapter. The next onViewCreated therefore
     * builds a fresh one, and setView ignores any response that lands while it is null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPagerAdapter.setFragments(null);
        vViewPager.removeAllViews();
        mPagerAdapter = null;
    }

    /**
     * Runs after onCreateView, so the CENTER gravity set here replaces the BOTTOM gravity set
     * there. setCancelable(false) blocks back-press and outside-touch dismissal, leaving the
     * cancel text as the way to close.
     */
    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setCancelable(false);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * The request started here is answered into setView, which needs the adapter that
     * onViewCreated creates after this method returns.
     */
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
        Bundle bundle = getArguments();
        if(bundle != null){
            keyword = bundle.getString("name");
        }
        // Paired with the unregister in onDestroy; without it the page events never reach
        // eventBusCallBack.
        EventBus.getDefault().register(this);

        View root = inflater.inflate(com.calvovo.module_habit.R.layout.dialog_habit_all_detail, container, false);
        vTabLayout = root.findViewById(com.calvovo.module_habit.R.id.recycle_bin_tabLayout);
        vViewPager = root.findViewById(com.calvovo.module_habit.R.id.recycle_bin_viewPager);
        // Keeps up to three pages on each side of the current one alive, so their selection state
        // survives swiping between tabs.
        vViewPager.setOffscreenPageLimit(3);
        cancelTv = root.findViewById(com.calvovo.module_habit.R.id.cancel_tv);
        setListener();
        getDatas();
        return root;
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only creates the adapter when none exists, and onDestroyView nulls it, so each new view
        // gets its own adapter bound to the child fragment manager.
        if (mPagerAdapter == null) {
            mPagerAdapter = new BasicFragmentPagerAdapter(getChildFragmentManager());
            vViewPager.setAdapter(mPagerAdapter);
        }
    }


    /**
     * Builds fragments and titles in the same loop, so tab i, page i and category i always line
     * up. This lets eventBusCallBack index the fragments by the current tab.
     */
    private void setView(List<HabitClassifyBean> datas) {
        if (mPagerAdapter == null) {
            return;
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            fragments.add(buildFragment(datas.get(i), i));
            titles.add(datas.get(i).getClassifyName());
        }
        mPagerAdapter.setFragments(fragments);
        String[] tabs = new String[titles.size()];
        titles.toArray(tabs);
        vTabLayout.setViewPager(vViewPager, tabs);
        vTabLayout.setTextSelectColor(Color.WHITE);
        vTabLayout.setCurrentTab(0);
    }

    /**
     * The position argument matters: the page built at position 0 preselects its first habit.
     */
    private Fragment buildFragment(HabitClassifyBean habitClassifyBean, int position) {
        HabitAllFragment fragment = new HabitAllFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("habitData", habitClassifyBean);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setListener() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        vTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab scrolls the pager smoothly to that page and forces its title
                // white, the same colour set as the selected-text colour in setView.
                isSetTab = true;
                vViewPager.setCurrentItem(position, true);
                vTabLayout.getTitleView(position).setTextColor(Color.WHITE);
            }

            @Override
            public void onTabReselect(int position) {
                vTabLayout.getTitleView(position).setTextColor(Color.WHITE);
            }
        });
    }
    /**
     * 设置习惯选择监听
     */
    public void setSelectHabitListener(SelectHabitListener listener){
        selectHabitListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPagerAdapter = null;
        vViewPager.removeAllViews();
    }

    /**
     * Only the exact string posted by HabitAllFragment is handled. For example, if the user is on
     * tab 2 and taps a habit, fragments.get(2).getSelectHabit() is passed on. The cast relies on
     * buildFragment producing every page.
     */
    @Subscribe
    public void eventBusCallBack(String event) {
        if ("EVENT_KEY_HABIT_DIALOG_SELECT".equals(event)) {
            int position = vTabLayout.getCurrentTab();
            HabitAllFragment habitAllFragment = (HabitAllFragment) mPagerAdapter.getFragments().get(position);
            if(selectHabitListener != null)
                selectHabitListener.onSelect(habitAllFragment.getSelectHabit());
        }
    }
    /**
     * Implemented by the caller to receive the picked habit; set through setSelectHabitListener.
     */
    public interface SelectHabitListener {
        void onSelect(HabitClassifyBean.HabitListBean data);
    }
}
