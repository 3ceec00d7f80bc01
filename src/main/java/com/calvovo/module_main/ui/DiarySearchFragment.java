/*
 * Searches the user's diary entries by keyword through the same memo-and-app endpoint, groups the
 * hits by year and shows them in a list with a one-time header view and load-more support.
 * search(keyword, callBack) stores the keyword and resets the page when it changes. The private
 * search then builds the request, and its onNext passes the diary list through getDiarylist before
 * handing it to the adapter. Tapping an entry opens the /diary/add route with that entry's id
 * after the JumpUtils check. EventBus events about uploads, deletions and refreshes re-run the
 * search, so registration in setUpData is paired with unregistration in onDestroy.
 */
package com.calvovo.module_main.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.calvovo.lib_qccommon.model.DiaryBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.LocationUtil;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_main.impl.SearchCallBackImpl;
import com.calvovo.module_main.impl.SearchImpl;
import com.calvovo.module_memo.api.MemoAPIService;
import com.calvovo.module_memo.bean.MemoAppBean;
import com.calvovo.module_schedule.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class DiarySearchFragment extends BaseFragment implements SearchImpl {
    private RecyclerView listview;
    private TextView tvEmpty;
    private LinearLayout llEmpty;
    private FrameLayout ffLayout;
    private DiarySearchAdapter memorandumBookAdapter;
    /**
     * Set to 0 on a keyword change and on refresh events; the request itself always sends page "1"
     * as a string.
     */
    private int pageNumber = 0;
    private String keyWord = "";
    /**
     * Number of results asked for in the single request.
     */
    private int pageSize = 100;

    @Override
    protected void setUpData(Bundle arguments) {
        EventBus.getDefault().register(this);
        memorandumBookAdapter = new DiarySearchAdapter(null);
        listview.setLayoutManager(new LinearLayoutManager(context));
        listview.setAdapter(memorandumBookAdapter);
    }

    @Override
    protected void setListenner() {
        memorandumBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Out-of-range positions are dropped before any JumpUtils call is made.
                if (position < 0 || position >= memorandumBookAdapter.getData().size()) {
                    return;
                }
                // Applet code "37" is checked first; the row is read only in the success callback,
                // at the position captured when it was tapped.
                JumpUtils.onAppClick((BaseActivity) BaseApplication.getInstance().getCurActivity(), "37", new JumpUtils.OnlittleprogramSubscribeListener() {
                    @Override
                    public void onSubscribeSuccess() {
                        // The cast relies on the adapter holding only DiaryBean rows, which is
                        // what getDiarylist returns, its year title entries included.
                        DiaryBean smallProgramBean = (DiaryBean) memorandumBookAdapter.getItem(position);
                        if (smallProgramBean != null) {

                            ARouter.getInstance().build("/diary/add")
                                    .withString("id", smallProgramBean.getId())
                                    .navigation();
                        }
                    }
                });
            }
        });
        // Load more runs the same query again rather than asking for a next page; a successful
        // response calls loadMoreEnd and a failure calls loadMoreFail.
        memorandumBookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                search(keyWord);
            }
        }, listview);
    }

    @Override
    public void search(final String keyword, final SearchCallBackImpl callBack) {
        // A repeated search for the same text keeps pageNumber; a null keyword throws here.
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
            memorandumBookAdapter.setNewData(new ArrayList<>());
            return;
        }
        // From here on the stored keyWord is used rather than the parameter; the two are equal for
        // calls coming from the public search, load more and the refresh events.
        memorandumBookAdapter.setKeyWord(keyWord);
        Map<String, Object> mapList = new HashMap<>();
        Map<String, Object> map = new HashMap<>();
        // The body has the shape {input: {keyWord, pageNumber: "1", pageSize: 100}, version:
        // {dataVersion}, applet: diary, adcode}.
        map.put("keyWord", keyWord);
        map.put("pageNumber", "1");
        map.put("pageSize", pageSize);
        mapList.put("input", map);
        Map<String, String> version = new HashMap<>();
        version.put("dataVersion", "SGX_V19");
        mapList.put("version", version);
        mapList.put("applet", "diary");
        mapList.put("adcode", LocationUtil.getAdCode());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), MemoAPIService.API.class)
                .searchMemoAndApp(GsonUtils.createJsonRequestBody(mapList))
                .subscribe(new BaseSubscriber<BaseResult<MemoAppBean>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Rows already on screen stay on failure; the load-more footer is set to
                        // its failed state either way.
                        if (memorandumBookAdapter.getData().size() == 0) {
                            memorandumBookAdapter.setNewData(new ArrayList<>());
                        }
                        memorandumBookAdapter.loadMoreFail();
                    }

                    @Override
                    public void onNext(BaseResult<MemoAppBean> baseResult) {
                        if (baseResult != null && baseResult.isSuccessful()) {
                            MemoAppBean data = baseResult.getData();
                            if (data != null) {
                                if (data.getDiaryInfo() != null && data.getDiaryInfo().size() > 0) {
                                    tvEmpty.setVisibility(View.GONE);
                                    ffLayout.setVisibility(View.VISIBLE);
                                    llEmpty.setVisibility(View.GONE);
                                    listview.setVisibility(View.VISIBLE);
                                    List diarySearList = new ArrayList<>();
                                    diarySearList.addAll(getDiarylist(data.getDiaryInfo()));
                                    memorandumBookAdapter.setNewData(diarySearList);
                                    // All results come back in one response, so loading is marked
                                    // finished straight after the rows are replaced.
                                    memorandumBookAdapter.loadMoreEnd(true);
                                    // The header view is inflated and added only while the adapter
                                    // has none, so later searches keep the first one; its title
                                    // gets 8dp left, 5dp top and 10dp bottom padding, converted to
                                    // pixels.
                                    if (memorandumBookAdapter.getHeaderLayout() == null || memorandumBookAdapter.getHeaderLayout().getChildCount() == 0) {
                                        LinearLayout headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_search_title, null);
                                        TextView itemSearchTitle = headerView.findViewById(R.id.item_search_title);
                                        View lineView = headerView.findViewById(R.id.ll_line);
                                        lineView.setVisibility(View.GONE);
                                        itemSearchTitle.setText(R.string.schedule_my_diary);
                                        itemSearchTitle.setPadding(DpPxConvertUtil.dip2px(context, 8), DpPxConvertUtil.dip2px(context, 5), 0, DpPxConvertUtil.dip2px(context, 10));
                                        memorandumBookAdapter.addHeaderView(headerView);
                                    }
                                } else {
                                    // An empty diary list hides the frame and shows the empty
                                    // view, but the earlier rows stay in the adapter.
                                    ffLayout.setVisibility(View.GONE);
                                    llEmpty.setVisibility(View.VISIBLE);
                                    memorandumBookAdapter.loadMoreEnd(true);
                                }

                            } else {
                                // Missing data shows the empty view and, unlike the branch above,
                                // leaves the load-more state as it was.
                                ffLayout.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A null or unsuccessful result only marks load-more as failed; no
                            // message is shown.
                            memorandumBookAdapter.loadMoreFail();
                        }
                    }
                });
    }

    // Groups diaries by year; an entry without id goes first, and every year after the first gets a title entry.
    public static List<DiaryBean> getDiarylist(List<DiaryBean> source) {
        // LinkedHashMap keeps years in order of first appearance in the source, not sorted, so the
        // first year met is the one placed without a title.
        LinkedHashMap<Long, List<DiaryBean>> sourceDiarymap = new LinkedHashMap<>();
        DiaryBean diaryBean = null;
        for (DiaryBean bean : source) {
            DateTime dateTime = DateUtils.transformYYYYMMdd2Date(bean.getDateTime());
            // A bean with an empty id is set aside rather than grouped; if several exist, only the
            // last one is kept. Its date is parsed before this check all the same.
            if (TextUtils.isEmpty(bean.getId())) {
                diaryBean = bean;
            } else if (sourceDiarymap.containsKey((long) dateTime.getYear())) {
                List<DiaryBean> list = sourceDiarymap.get((long) dateTime.getYear());
                list.add(bean);
                sourceDiarymap.put((long) dateTime.getYear(), list);
            } else {
                List<DiaryBean> list = new ArrayList<>();
                list.add(bean);
                sourceDiarymap.put((long) dateTime.getYear(), list);
            }
        }
        List<DiaryBean> diarySearList = new ArrayList<>();
        List<Long> yearPeriods = new ArrayList<>(sourceDiarymap.keySet());
        // A single year gives the id-less entry, if any, followed by that year's entries, with no
        // title entries at all.
        if (yearPeriods.size() == 1) {
            if (diaryBean != null) {
                diarySearList.add(diaryBean);
            }
            diarySearList.addAll(sourceDiarymap.get(yearPeriods.get(0)));
            return diarySearList;
        }
        // Here zero or several years remain; with zero, which means an empty source or only
        // id-less beans, the result holds at most the id-less entry.
        if (diaryBean != null) {
            diarySearList.add(diaryBean);
        }
        // Example: entries a in year A, b in year B, c in year A and x without id give [x, a, c,
        // title for B, b].
        for (int j = 0; j < yearPeriods.size(); j++) {
            List<DiaryBean> list = sourceDiarymap.get(yearPeriods.get(j));
            if (j == 0) {
                diarySearList.addAll(list);
            } else {
                DiaryBean diaryTitleBean = new DiaryBean();
                diaryTitleBean.setTitle(true);
                // The title entry's dateTime holds the year number itself, not a full date.
                diaryTitleBean.setDateTime(yearPeriods.get(j));
                diarySearList.add(diaryTitleBean);
                diarySearList.addAll(list);
            }
        }
        return diarySearList;
    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_day_diary_search;
    }

    @Override
    protected void setUpView(View rootView) {
        listview = rootView.findViewById(R.id.listview);
        tvEmpty = rootView.findViewById(R.id.tv_empty);
        llEmpty = rootView.findViewById(R.id.ll_empty);
        ffLayout = rootView.findViewById(R.id.ff_layout);
    }

    @Subscribe
    public void callBack(String event) {
        // These three events reset the page and re-run the stored keyword; any other string is
        // ignored.
        if ("upload_SUCCESS".equals(event) || "EVENT_KEY_DELETE_SUMMARY".equals(event) || "EVENT_KEY_REFRESH_DIARY".equals(event)) {
            pageNumber = 0;
            search(keyWord);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
