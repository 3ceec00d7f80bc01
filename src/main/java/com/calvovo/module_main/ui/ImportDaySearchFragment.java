/*
 * Shows the important-day matches for a search keyword as one title header followed by the
 * matching days. search(key, callBack) stores the keyword, and the private search posts a JSON
 * request map tagged with the important-day applet, then either fills the adapter or switches to
 * the empty layout. The fragment stays registered on EventBus from setUpData until onDestroy, and
 * a skin-update action re-runs the search with the stored keyword. A tap passes through
 * JumpUtils.onAppClick, and its success callback picks one of three routes: a life-day day leads
 * to the main or init screen, and any other day leads to the detail screen, which is handed its
 * data through UserInfoPref.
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
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.model.lifeday.LifeDayBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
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

public class ImportDaySearchFragment extends BaseFragment implements SearchImpl {

    private RecyclerView listview;
    /**
     * Page number sent with each request; it is set to 0 whenever a new keyword arrives.
     */
    private int pageNumber = 1;
    /**
     * Last keyword received; the header row and the skin-update re-run both read it.
     */
    private String keyWord = "";
    private int pageSize = 1000;
    private DiarySearchAdapter diarySearchAdapter;
    private TextView tvEmpty;
    private LinearLayout llEmpty;
    private FrameLayout ffLayout;

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Balanced by the unregister in onDestroy; onEvent takes EventActionBean events while the
        // fragment is registered.
        EventBus.getDefault().register(ImportDaySearchFragment.this);
        diarySearchAdapter = new DiarySearchAdapter(null);
        // Relies on setUpView having already bound listview.
        listview.setLayoutManager(new LinearLayoutManager(context));
        listview.setAdapter(diarySearchAdapter);
    }

    @Override
    protected void setListenner() {
        // position is final and is read only when onSubscribeSuccess fires, so the adapter item at
        // that index is looked up at that moment.
        diarySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                String appId = "55";
                BaseActivity activity = (BaseActivity) BaseApplication.getInstance().getCurActivity();
                JumpUtils.onAppClick(activity, appId, new JumpUtils.OnlittleprogramSubscribeListener() {
                    @Override
                    public void onSubscribeSuccess() {
                        MultiItemEntity multiItemEntity = diarySearchAdapter.getItem(position);

                        // The header row fails this check, so tapping it opens nothing.
                        if (multiItemEntity instanceof ImportantDayBean) {
                            ImportantDayBean importantDayBean = (ImportantDayBean) multiItemEntity;
                            //生活日
                            if ("lifeday".equals(importantDayBean.importantDayType)) {
                                // The stored life-day data is parsed as JSON; a parsed bean with a
                                // non-empty id leads to the main screen, while a null bean or an
                                // empty id leads to the init screen.
                                String data = UserInfoPref.getInstance().getLifeDayData();
                                LifeDayBean lifeDayBean = GsonUtils.getInstance().fromJson(data, LifeDayBean.class);
                                if (lifeDayBean != null && !TextUtils.isEmpty(lifeDayBean.id)) {
                                    ARouter.getInstance().build("/importantday/main_activity")
                                            .withBoolean("KEY_FROM_HOME", false)
                                            .navigation();
                                } else {
                                    ARouter.getInstance().build("/importantday/init")
                                            .withBoolean("KEY_FROM_HOME", false)
                                            .navigation();
                                }
                            } else {
                                // The detail screen gets its data through UserInfoPref: a
                                // one-element list holding the tapped day is saved as JSON, so the
                                // empty data extra and position 0 below refer to that saved list.
                                List<ImportantDayBean> data = new ArrayList<>(1);
                                data.add(importantDayBean);
                                UserInfoPref.getInstance().putImportantDayListData(GsonUtils.getInstance().toJson(data));
                                ARouter.getInstance().build("/importantday/detail")
                                        .withString("KEY_IMPORTANT_DAY_DATA", "")
                                        .withInt("KEY_IMPORTANT_DAY_POSITION", 0)
                                        .navigation();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void search(String key, SearchCallBackImpl callBack) {
        // key must be non-null because equals is called on it; a different keyword resets
        // pageNumber to 0, and the same keyword keeps it.
        if (!key.equals(keyWord)) {
            pageNumber = 0;
            this.keyWord = key;
        }
        // Always runs, so re-entering the current keyword still sends a new request.
        search(key);
    }

    private void search(String key) {
        // Without a keyword or a login token no request is made, and the else branch empties the
        // list instead.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            diarySearchAdapter.setKeyWord(key);
            Map<String, Object> params = new HashMap<>();
            Map<String, Object> input = new HashMap<>();
            input.put("keyWord", key);
            input.put("pageNumber", pageNumber);
            input.put("pageSize", 400);

            Map<String, Object> version = new HashMap<>();
            version.put("dataVersion", "SGX_V19");
            // This applet value is the only request field that differs from the habit search;
            // keyword, page, page size, data version and adcode are built in the same way.
            params.put("applet", "importantDay");
            params.put("input", input);
            params.put("version", version);
            params.put("adcode", LocationUtil.getAdCode());

            HttpUtils.createRetrofit(BaseApplication.getInstance(), MemoAPIService.API.class)
                    .searchMemoAndApp(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult<MemoAppBean>>() {
                        // An error clears the adapter only when it has no rows, so earlier results
                        // stay visible after a failed re-run.
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            //接口报错了
                            if (diarySearchAdapter.getData().size() == 0) {
                                diarySearchAdapter.setNewData(new ArrayList<>());
                            }
                        }

                        @Override
                        public void onNext(final BaseResult<MemoAppBean> memoAppBeanBaseResult) {
                            // A successful result renders rows, an unsuccessful non-null result
                            // only shows its message as a toast and leaves the views as they are,
                            // and a null result changes nothing.
                            if (memoAppBeanBaseResult != null && memoAppBeanBaseResult.isSuccessful()) {
                                MemoAppBean memoDatas = memoAppBeanBaseResult.getData();
                                if (memoDatas != null) {
                                    // Important-day beans are added to the list as they come from
                                    // the server, with no type set on them here.
                                    List<ImportantDayBean> importantDayBeans = memoDatas.getImportantDays();
                                    List<MultiItemEntity> datas = new ArrayList<>();
                                    if (importantDayBeans != null && importantDayBeans.size() > 0) {
                                        tvEmpty.setVisibility(View.GONE);
                                        ffLayout.setVisibility(View.VISIBLE);
                                        llEmpty.setVisibility(View.GONE);
                                        listview.setVisibility(View.VISIBLE);
                                        HeaderBean headerBean = new HeaderBean();
                                        headerBean.setTitle(getString(R.string.ios_addwidget_selectPage_importantDay));
                                        headerBean.setKeyword(keyWord);
                                        headerBean.setShowHeaderLine(false);
                                        // Header settings are fixed: title from resources, the
                                        // current keyword, no header line, sort 8 and no more
                                        // link.
                                        headerBean.setSort(8);
                                        headerBean.setShowMore(false);
                                        datas.add(headerBean);
                                        datas.addAll(importantDayBeans);
                                        diarySearchAdapter.setNewData(datas);
                                    } else {
                                        // Zero matches: the empty layout replaces the frame, and
                                        // the adapter rows are left unchanged under it.
                                        ffLayout.setVisibility(View.GONE);
                                        llEmpty.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ffLayout.setVisibility(View.GONE);
                                    llEmpty.setVisibility(View.VISIBLE);
                                }
                            } else if (memoAppBeanBaseResult != null) {
                                // The failure message from the result is shown as a centered
                                // toast.
                                ToastUtils.showCenter(memoAppBeanBaseResult.getMsg());
                            }
                        }
                    });
        } else {
            //关键词为空或没有token,不能搜索
            llEmpty.setVisibility(View.GONE);
            // With no keyword or no token, the list and the empty layout are both hidden, the
            // frame stays visible, and the adapter is given an empty list.
            listview.setVisibility(View.GONE);
            ffLayout.setVisibility(View.VISIBLE);
            diarySearchAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    protected int generateLayout() {
        // Shares its layout and view ids with the habit search fragment.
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
    public void onEvent(EventActionBean event) {
        // Only this action key triggers a re-run; a null event or any other key is ignored.
        if (event != null && "EVENT_KEY_IMPORTANT_DAY_SKIN_UPDATE".equals(event.getAction_key())) {
            search(keyWord);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Unregisters after super.onDestroy, ending the subscription made in setUpData.
        EventBus.getDefault().unregister(ImportDaySearchFragment.this);
    }
}
