/*
 * Runs a keyword search for course timetables against the shared memo-and-app search endpoint and
 * shows the hits in one list, topped by a title row. The host calls search(keyword, callBack),
 * which stores the keyword and resets the page when the keyword changes, then hands off to the
 * private search, which builds the request and swaps both the adapter data and the visibility of
 * three views. EventBus string and action events about timetable changes re-run the stored
 * keyword, so the fragment registers in setUpData and unregisters in onDestroy.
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
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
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
import com.calvovo.module_main.bean.CourseBean;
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

public class CourseSearchFragment extends BaseFragment implements SearchImpl {
    /**
     * Page index sent with the request; set to 0 whenever a different keyword arrives and left as
     * is on event-driven refreshes.
     */
    private int pageNumber = 1;
    private RecyclerView listview;
    private TextView tvEmpty;
    private LinearLayout llEmpty;
    private FrameLayout ffLayout;
    private DiarySearchAdapter diarySearchAdapter;
    /**
     * Last keyword passed to the public search; the event handlers re-run the search with it and
     * the header row displays it.
     */
    private String keyWord = "";
    private int pageSize = 1000;

    @Override
    protected void setUpData(Bundle arguments) {
        // listview must already have been bound by setUpView before this runs, or the adapter
        // setup below throws a NullPointerException.
        EventBus.getDefault().register(this);
        diarySearchAdapter = new DiarySearchAdapter(null);
        listview.setLayoutManager(new LinearLayoutManager(context));
        listview.setAdapter(diarySearchAdapter);
    }

    @Override
    protected void setListenner() {
        diarySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Every tap first goes through JumpUtils.onAppClick with applet code "15";
                // navigation happens only in its success callback, using the position captured at
                // tap time.
                JumpUtils.onAppClick((BaseActivity) BaseApplication.getInstance().getCurActivity(), "15", new JumpUtils.OnlittleprogramSubscribeListener() {
                    @Override
                    public void onSubscribeSuccess() {
                        Object o = diarySearchAdapter.getItem(position);
                        // Position 0 holds the HeaderBean added by the search, so this type check
                        // keeps header taps from navigating.
                        if (o instanceof CourseBean) {
                            CourseBean item = (CourseBean) o;
                            Bundle bundle = new Bundle();
                            // The timetable route receives the course's term id under the key
                            // BASE_BEAN.
                            bundle.putString("BASE_BEAN", item.getTermId());
                            ARouter.getInstance().build("/syllabus/table").with(bundle).navigation();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void search(final String keyword, final SearchCallBackImpl callBack) {
        // A repeated search for the same text keeps the current page number; a null keyword throws
        // here.
        if (!keyword.equals(this.keyWord)) {
            pageNumber = 0;
            this.keyWord = keyword;
        }
        search(keyword);
    }

    private void search(final String keyword) {
        // With no keyword or no stored token, no request is sent: the empty view and the list are
        // hidden, the frame stays visible and the adapter is cleared.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(UserInfoPref.getInstance().getToken())) {
            llEmpty.setVisibility(View.GONE);
            listview.setVisibility(View.GONE);
            ffLayout.setVisibility(View.VISIBLE);
            diarySearchAdapter.setNewData(new ArrayList<>());
            return;
        }
        diarySearchAdapter.setKeyWord(keyword);
        Map<String, Object> mapList = new HashMap<>();
        Map<String, Object> map = new HashMap<>();

        // The body has the shape {applet: course, input: {keyWord, pageNumber, pageSize: 400},
        // version: {dataVersion}, adcode} and is serialised to JSON by GsonUtils.
        map.put("keyWord", keyword);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 400);
        Map<String, String> version = new HashMap<>();
        version.put("dataVersion", "SGX_V19");
        mapList.put("applet", "course");
        mapList.put("input", map);
        mapList.put("version", version);
        mapList.put("adcode", LocationUtil.getAdCode());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), MemoAPIService.API.class)
                .searchMemoAndApp(GsonUtils.createJsonRequestBody(mapList))
                .subscribe(new BaseSubscriber<BaseResult<MemoAppBean>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure, results already on screen stay; only an empty adapter is
                        // reset with a fresh empty list.
                        if (diarySearchAdapter.getData().size() == 0) {
                            diarySearchAdapter.setNewData(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onNext(BaseResult<MemoAppBean> baseResult) {
                        // A null result changes nothing, and an unsuccessful one only shows its
                        // message as a centred toast, leaving the list and views as they were.
                        if (baseResult != null && baseResult.isSuccessful()) {
                            MemoAppBean data = baseResult.getData();
                            if (data != null) {
                                final List<CourseBean> courseInfo = data.getCourseInfo();
                                List diarySearList = new ArrayList<>();
                                if (courseInfo != null && courseInfo.size() > 0) {
                                    ffLayout.setVisibility(View.VISIBLE);
                                    llEmpty.setVisibility(View.GONE);
                                    listview.setVisibility(View.VISIBLE);
                                    // The list mixes types: one HeaderBean with the timetable
                                    // title, the stored keyword, sort value 6, no line and no more
                                    // link, followed by every CourseBean; three courses give four
                                    // rows.
                                    HeaderBean headerBean = new HeaderBean();
                                    headerBean.setTitle(getString(R.string.common_applet_school_timetable));
                                    headerBean.setKeyword(keyWord);
                                    headerBean.setShowHeaderLine(false);
                                    headerBean.setSort(6);
                                    headerBean.setShowMore(false);
                                    diarySearList.add(headerBean);
                                    diarySearList.addAll(courseInfo);
                                    diarySearchAdapter.setNewData(diarySearList);
                                } else {
                                    // Empty or missing course info hides the frame and shows the
                                    // empty view but keeps the previous adapter rows.
                                    ffLayout.setVisibility(View.GONE);
                                    llEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ffLayout.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                        } else if (baseResult != null) {
                            ToastUtils.showCenter(baseResult.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_day_account_search;
    }

    @Override
    protected void setUpView(View rootView) {
        listview = rootView.findViewById(R.id.listview);
        tvEmpty = rootView.findViewById(R.id.tv_empty);
        llEmpty = rootView.findViewById(R.id.ll_empty);
        ffLayout = rootView.findViewById(R.id.ff_layout);
    }

    @Subscribe
    public void onEvent(String evenKey) {
        // Deleting a timetable or updating its detail list refreshes the results for the stored
        // keyword without touching the page number.
        if (evenKey.equals("class_schedule_delete") || "update_class_detail_info_list".equals(evenKey)) {
            search(keyWord);
        }
    }

    @Subscribe
    public void onEvent(EventActionBean bean) {
        // Only the detail-update action triggers a refresh; any other EventActionBean is ignored.
        if (bean != null && bean.getAction_key().equals("class_schedule_detail_update")) {
            search(keyWord);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
