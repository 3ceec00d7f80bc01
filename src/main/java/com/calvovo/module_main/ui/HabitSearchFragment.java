/*
 * Shows the habit matches for a search keyword as one title header followed by habit rows. A
 * caller hands in the keyword through search(key, callBack), and the private search builds a
 * nested request map tagged with the habit applet, posts it as JSON, and either fills the adapter
 * or switches to the empty layout. The fragment registers on EventBus in setUpData and unregisters
 * in onDestroy, and a refresh event re-runs the search with the last stored keyword. Tapping a row
 * goes through JumpUtils.onAppClick first, and the habit detail route opens only from its success
 * callback.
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
import com.calvovo.lib_qccommon.model.habit.HabitBean;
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

public class HabitSearchFragment extends BaseFragment implements SearchImpl {

    private RecyclerView listview;
    /**
     * Page number sent with each request; it is set to 0 whenever a different keyword arrives, and
     * a repeated keyword keeps it.
     */
    private int pageNumber = 1;
    /**
     * Last keyword passed to search(key, callBack); the refresh event and the header row both read
     * it, and its empty start value makes the first non-empty key count as new.
     */
    private String keyWord = "";
    private int pageSize = 1000;
    private DiarySearchAdapter diarySearchAdapter;
    private TextView tvEmpty;
    private LinearLayout llEmpty;
    private FrameLayout ffLayout;

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so onEvent only receives events between these
        // two calls.
        EventBus.getDefault().register(HabitSearchFragment.this);
        diarySearchAdapter = new DiarySearchAdapter(null);
        // listview must already be bound by setUpView before this runs, or this call fails on a
        // null view.
        listview.setLayoutManager(new LinearLayoutManager(context));
        listview.setAdapter(diarySearchAdapter);
    }

    @Override
    protected void setListenner() {
        // The clicked position is captured now but read only inside onSubscribeSuccess, so the row
        // at that index when the callback fires is the one that is opened.
        diarySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                String appId = "54";
                BaseActivity activity = (BaseActivity) BaseApplication.getInstance().getCurActivity();
                JumpUtils.onAppClick(activity, appId, new JumpUtils.OnlittleprogramSubscribeListener() {
                    @Override
                    public void onSubscribeSuccess() {
                        MultiItemEntity multiItemEntity = diarySearchAdapter.getItem(position);

                        // The header row is not a HabitBean, so a tap on it passes the app check
                        // and then opens nothing.
                        if (multiItemEntity instanceof HabitBean) {
                            HabitBean habitBean = (HabitBean) multiItemEntity;
                            ARouter.getInstance().build("/habit/detail")
                                    .withString("habitId", habitBean.getId())
                                    .navigation();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void search(String key, SearchCallBackImpl callBack) {
        // key is dereferenced here, so it must not be null; for example "run" after "walk" resets
        // paging, while "run" twice keeps the current page.
        if (!key.equals(keyWord)) {
            pageNumber = 0;
            this.keyWord = key;
        }
        // Runs even when the keyword is unchanged, so repeating a keyword always fetches again.
        search(key);
    }

    private void search(String key) {
        // Needs both a non-empty keyword and a stored login token; without either, the else branch
        // below clears the list and sends no request.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            diarySearchAdapter.setKeyWord(key);
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> input = new HashMap<>();
            input.put("keyWord", key);
            input.put("pageNumber", pageNumber);
            input.put("pageSize", 400);

            Map<String, Object> version = new HashMap<>();
            version.put("dataVersion", "SGX_V19");
            // The applet value selects habit results; the important-day fragment sends the same
            // request shape with its own applet value.
            params.put("applet", "habit");
            params.put("input", input);
            params.put("version", version);
            params.put("adcode", LocationUtil.getAdCode());

            HttpUtils.createRetrofit(BaseApplication.getInstance(), MemoAPIService.API.class)
                    .searchMemoAndApp(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult<MemoAppBean>>() {
                        // Clears the list only when it is already empty, so rows from an earlier
                        // successful search stay on screen after a failed request.
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            //接口报错了
                            if (diarySearchAdapter.getData().size() == 0) {
                                diarySearchAdapter.setNewData(new ArrayList<>());
                            }
                        }

                        @Override
                        public void onNext(BaseResult<MemoAppBean> memoAppBeanBaseResult) {
                            // There are three outcomes: a successful result is rendered, an
                            // unsuccessful non-null result only shows its message as a toast and
                            // leaves the layout unchanged, and a null result does nothing.
                            if (memoAppBeanBaseResult != null && memoAppBeanBaseResult.isSuccessful()) {
                                MemoAppBean memoDatas = memoAppBeanBaseResult.getData();
                                if (memoDatas != null) {
                                    List<HabitBean> habitBeans = memoDatas.getHabitInfo();
                                    if (habitBeans != null && habitBeans.size() > 0) {
                                        tvEmpty.setVisibility(View.GONE);
                                        ffLayout.setVisibility(View.VISIBLE);
                                        llEmpty.setVisibility(View.GONE);
                                        listview.setVisibility(View.VISIBLE);
                                        // Row order is one header first, then every habit in
                                        // server order.
                                        List<MultiItemEntity> datas = new ArrayList();
                                        HeaderBean headerBean = new HeaderBean();
                                        headerBean.setTitle(getString(R.string.ios_addwidget_selectPage_habit));
                                        headerBean.setKeyword(keyWord);
                                        headerBean.setShowHeaderLine(false);
                                        headerBean.setSort(9);
                                        headerBean.setShowMore(false);
                                        datas.add(headerBean);
                                        for (HabitBean memoBean : habitBeans) {
                                            // Every habit row is tagged with type 8 before it is
                                            // added, while the header keeps only the settings
                                            // above.
                                            memoBean.setType(8);
                                        }
                                        datas.addAll(habitBeans);
                                        diarySearchAdapter.setNewData(datas);
                                    } else {
                                        // No habits found: the frame holding the list is hidden
                                        // and the empty layout is shown, but the adapter keeps
                                        // whatever rows it already had.
                                        ffLayout.setVisibility(View.GONE);
                                        llEmpty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ffLayout.setVisibility(View.GONE);
                                    llEmpty.setVisibility(View.VISIBLE);
                                }
                            } else if (memoAppBeanBaseResult != null) {
                                ToastUtils.showCenter(memoAppBeanBaseResult.getMsg());
                            }
                        }
                    });
        } else {
            //关键词为空或没有token,不能搜索
            llEmpty.setVisibility(View.GONE);
            // Empty keyword or no token: both the list and the empty layout are hidden and the
            // adapter is emptied, so only the frame remains visible.
            listview.setVisibility(View.GONE);
            ffLayout.setVisibility(View.VISIBLE);
            diarySearchAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    protected int generateLayout() {
        // Uses the same layout as the important-day search fragment, with the same four view ids.
        return R.layout.fragment_day_account_search;
    }

    @Override
    protected void setUpView(View view) {
        // Binds the list and the three empty-state views that every search branch toggles.
        listview = view.findViewById(R.id.listview);
        tvEmpty = view.findViewById(R.id.tv_empty);
        llEmpty = view.findViewById(R.id.ll_empty);
        ffLayout = view.findViewById(R.id.ff_layout);
    }

    @Subscribe
    public void onEvent(String event) {
        // An empty stored keyword sends this re-run into the clearing branch of search.
        if ("EVENT_KEY_HABIT_REFRESH".equals(event)) {
            search(keyWord);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Unregisters after super.onDestroy, matching the registration made in setUpData.
        EventBus.getDefault().unregister(HabitSearchFragment.this);
    }
}
