/*
 * Searches the user's goals by keyword with a network request and shows them as a flat list: a
 * header row, then each goal, with a multi-level goal's sub-goals listed right after it when any
 * sub-goal name contains the keyword. The hosting activity calls the public search method, which
 * resets paging when the keyword changes and then calls the private search, which either clears
 * the list or sends the request and rebuilds the adapter data from the reply. EventBus refresh
 * strings re-run the last keyword. Tapping a goal first goes through JumpUtils.onAppClick and only
 * on success routes to the single or multi goal screen.
 */
package com.calvovo.module_main.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.HomeTargetBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LocationUtil;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_main.bean.HeaderBean;
import com.calvovo.module_main.impl.SearchCallBackImpl;
import com.calvovo.module_main.impl.SearchImpl;
import com.calvovo.module_memo.api.MemoAPIService;
import com.calvovo.module_memo.bean.MemoAppBean;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TargetSearchFragment extends BaseFragment implements SearchImpl {
    private RecyclerView listview;
    private DiarySearchAdapter diarySearchAdapter;
    private TextView tvEmpty;
    private LinearLayout llEmpty;
    private FrameLayout ffLayout;
    private int pageNumber = 1;
    private String keyWord = "";
    private int pageSize = 1000;

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; while registered, onEvent receives posted
        // String events.
        EventBus.getDefault().register(this);
        // Starts with no data; every later change goes through setNewData, which replaces the
        // whole list.
        diarySearchAdapter = new DiarySearchAdapter(null);
        // Needs setUpView to have already found listview.
        listview.setLayoutManager(new LinearLayoutManager(context));
        listview.setAdapter(diarySearchAdapter);

    }

    @Override
    protected void setListenner() {
        diarySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

                // Navigation happens only inside onSubscribeSuccess. The item is read at that
                // point, using the position that was captured when the row was tapped.
                JumpUtils.onAppClick((BaseActivity) BaseApplication.getInstance().getCurActivity(), "58", new JumpUtils.OnlittleprogramSubscribeListener() {
                    @Override
                    public void onSubscribeSuccess() {
                        MultiItemEntity object = diarySearchAdapter.getItem(position);
                        // Header rows are not HomeTargetBean, so tapping one does nothing.
                        if (object instanceof HomeTargetBean) {
                            HomeTargetBean homeTargetBean = (HomeTargetBean) object;
                            Bundle mBundle = new Bundle();
                            mBundle.putString("BASE_BEAN", homeTargetBean.getId());
                            mBundle.putString("color", homeTargetBean.getColor());
                            // "single" and "multi_sub" go to the single-goal screen. Any other
                            // type, null included, goes to the multi-goal screen, since
                            // "single".equals(null) is false.
                            if ("single".equals(homeTargetBean.getGoalType())
                                    || "multi_sub".equals(homeTargetBean.getGoalType())) {
                                //单体目标 跳转修改
                                ARouter.getInstance().build("/newtarget/single_target").with(mBundle).navigation();
                            } else {
                                //多体目标跳转修改
                                ARouter.getInstance().build("/newtarget/multi_target").with(mBundle).navigation();
                            }
                        }
                    }
                });

            }
        });
    }


    @Override
    public void search(String keyWord, SearchCallBackImpl callBackImpl) {
        if (!keyWord.equals(this.keyWord)) {
            // Only a new keyword restarts at page 0. Repeating the same keyword keeps the current
            // page and still sends the request again.
            pageNumber = 0;
            this.keyWord = keyWord;
        }
        search(keyWord);
    }

    private void search(String keyWord) {

        // No request is sent without a keyword or a login token. Both the empty view and the list
        // are hidden, and the adapter is emptied.
        if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {

            llEmpty.setVisibility(View.GONE);
            listview.setVisibility(View.GONE);
            ffLayout.setVisibility(View.VISIBLE);
            diarySearchAdapter.setNewData(new ArrayList<>());

        } else {
            diarySearchAdapter.setKeyWord(keyWord);
            // The body nests the query. A search for "run" on page 0 sends applet "goal", input
            // {keyWord "run", pageNumber 0, pageSize 400}, the version map and the location
            // adcode, serialized to JSON by GsonUtils.
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> map = new HashMap<>();
            map.put("keyWord", keyWord);
            map.put("pageNumber", pageNumber);
            map.put("pageSize", 400);

            Map<String, String> map2 = new HashMap<>();
            map2.put("dataVersion", "SGX_V19");

            params.put("applet", "goal");
            params.put("input", map);
            params.put("version", map2);
            params.put("adcode", LocationUtil.getAdCode());
            HttpUtils.createRetrofit(BaseApplication.getInstance(), MemoAPIService.API.class)
                    .searchMemoAndApp(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult<MemoAppBean>>() {
                        @Override
                        public void onError(final ExceptionHandle.ResponeThrowable e) {
                            // A failed request leaves earlier results on screen; the adapter is
                            // reset only when it was already empty.
                            if (diarySearchAdapter.getData().size() == 0) {
                                diarySearchAdapter.setNewData(new ArrayList());
                            }
                        }

                        @Override
                        public void onNext(BaseResult<MemoAppBean> result) {
                            // A null result is ignored; a non-null result that is not successful
                            // shows the server message as a toast.
                            if (result != null && result.isSuccessful()) {
                                MemoAppBean appBean = result.getData();
                                if (appBean != null) {
                                    List<HomeTargetBean> menuList = appBean.getGoalInfo();
                                    // No goals at all: the frame is hidden and the empty layout
                                    // shown, but the list's own visibility is left as it was.
                                    if (menuList == null || menuList.size() <= 0) {
                                        ffLayout.setVisibility(View.GONE);
                                        llEmpty.setVisibility(View.VISIBLE);
                                    } else {
                                        tvEmpty.setVisibility(View.GONE);
                                        ffLayout.setVisibility(View.VISIBLE);
                                        llEmpty.setVisibility(View.GONE);
                                        listview.setVisibility(View.VISIBLE);
                                        // The header comes first in the rebuilt list, with sort 10
                                        // and with no divider line and no "more" control.
                                        List mList = new ArrayList<>();
                                        HeaderBean headerBean = new HeaderBean();
                                        headerBean.setTitle(getString(R.string.common_applet_target_plan));
                                        headerBean.setKeyword(TargetSearchFragment.this.keyWord);
                                        headerBean.setShowHeaderLine(false);
                                        headerBean.setSort(10);
                                        headerBean.setShowMore(false);
                                        mList.add(headerBean);
                                        for (HomeTargetBean homeTargetBean : menuList) {
                                            // Each top-level goal gets father type 9. Each
                                            // sub-goal gets child type 10 and takes its parent's
                                            // color.
                                            homeTargetBean.setFatherType(9);
                                            if (homeTargetBean.getSubGoalList() != null && homeTargetBean.getSubGoalList().size() > 0) {
                                                //多级目标
                                                List<HomeTargetBean> subList = homeTargetBean.getSubGoalList();
                                                boolean isContain = false;
                                                for (HomeTargetBean subTargetBean : subList) {
                                                    subTargetBean.setChildType(10);
                                                    subTargetBean.setColor(homeTargetBean.getColor());
                                                    // A case-sensitive substring test against the stored
                                                    // keyword. With keyword "run", sub-goals "Morning
                                                    // run" and "Swim" set isContain, so the parent is
                                                    // expanded and both sub-goals follow it. With "Run"
                                                    // nothing matches and only the parent is added.
                                                    if(subTargetBean.getName().contains(TargetSearchFragment.this.keyWord)){
                                                        isContain = true;
                                                    }
                                                }
                                                // The sub-goals move into the item's sub-item list
                                                // and the raw sub-goal list is cleared. Expanded
                                                // parents then have their sub-items appended right
                                                // after them in mList.
                                                homeTargetBean.setmSubItems(subList);
                                                homeTargetBean.setSubGoalList(null);
                                                if(isContain){
                                                    homeTargetBean.setExpanded(true);
                                                }
                                                mList.add(homeTargetBean);
                                                if(isContain){
                                                    mList.addAll(homeTargetBean.getSubItems());
                                                }
                                            } else {
                                                //非多级目标
                                                mList.add(homeTargetBean);
                                            }
                                        }
                                        // Replaces all adapter data with the header plus goals
                                        // built above.
                                        diarySearchAdapter.setNewData(mList);
                                    }
                                } else {
                                    // A successful reply with no data body is shown as the empty
                                    // state.
                                    ffLayout.setVisibility(View.GONE);
                                    llEmpty.setVisibility(View.VISIBLE);
                                }
                            } else if (result != null) {
                                ToastUtils.showCenter(result.getMsg());
                            }
                        }
                    });
        }


    }


    @Override
    protected int generateLayout() {
        return R.layout.fragment_day_account_search;
    }

    @Override
    protected void setUpView(View view) {
        listview = view.findViewById(R.id.listview);
        tvEmpty = view.findViewById(R.id.tv_empty);
        llEmpty = view.findViewById(R.id.ll_empty);
        ffLayout = view.findViewById(R.id.ff_layout);
    }

    @Subscribe
    public void onEvent(String flag) {
        // Any of these five refresh strings re-runs the stored keyword without resetting
        // pageNumber. Other strings are ignored.
        if ("REFRESH_TARGET_ADD_SUCCESS".equals(flag) || "REFRESH_TARGET_DELETE_SUCCESS".equals(flag)
                || "REFRESH_TARGET_DELETE_FINISH_SUCCESS".equals(flag) || "EVENT_KEY_REFRESH_TARGET".equals(flag) || "EVENT_KEY_REFRESH_TARGET_SORT".equals(flag)) {
            search(keyWord);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setUpData, so this fragment stops receiving events once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
