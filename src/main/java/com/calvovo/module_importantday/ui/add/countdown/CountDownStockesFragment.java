/*
 * Shows a bottom sheet of countdown templates and turns a chosen template into an event or a saved
 * countdown. Calling show queues the sheet and starts loadTempDatas. That request fills the pager
 * built in setUpData with the template list and fills its tab index with one title per row.
 * Tapping an item's image or text hands the template to EventBus subscribers and closes the sheet.
 * The confirm button sends templateListBeans through loadTempAdd, which batch-adds them on the
 * server and then posts history and refresh events.
 */
package com.calvovo.module_importantday.ui.add.countdown;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.calvovo.dros.nativepackage.entity.HistoryBean;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.bean.CountdownLogicData;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.ui.pagerandindex.ViewPagerAndIndexFactory;
import com.calvovo.ui.pagerandindex.ViewPagerAndIndexType;
import com.calvovo.ui.pagerandindex.base.ViewPagerAndIndexParentView;
import com.calvovo.ui.pagerandindex.bean.CountDownTemBean;
import com.calvovo.ui.pagerandindex.bean.CountDownTemBeanList;
import com.calvovo.ui.pagerandindex.index.flycotablayoutindex.FlycotablayoutPagerIndex;
import com.calvovo.ui.pagerandindex.viewpager.countdownviewpager.CountDownItemViewPagerListener;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CountDownStockesFragment extends BaseBottomSheetFragment {
    private ViewPagerAndIndexFactory viewPagerAndIndexFactory;
    private ViewPagerAndIndexParentView viewPagerAndIndexParentView;
    /**
     * Tab index of the pager, cast from getPagerIndexApi in setUpData; onNext of loadTempDatas
     * sets its titles.
     */
    private FlycotablayoutPagerIndex api;
    private TextView submitTv;
    private TextView closeIv;
    private TextView confirm;
    private List<String> ids = new ArrayList<>();
    /**
     * Templates that confirm hands to loadTempAdd; when the list is empty, confirm shows a toast
     * and sends no request.
     */
    private List<CountDownTemBean.TemplateByDateListBean.TemplateListBean> templateListBeans = new ArrayList<>();

    @Override
    protected int generateLayout() {
        return R.layout.fragment_count_down_stockes;
    }

    @Override
    protected void setUpView(View view) {
        viewPagerAndIndexFactory = view.findViewById(R.id.vpif);
        submitTv = view.findViewById(R.id.submit_tv);
        closeIv = view.findViewById(R.id.close_iv);
        confirm = view.findViewById(R.id.confirm);
        // The container margin is 20dp converted to pixels for the current screen density.
        setUpContainerMagin(DpPxConvertUtil.dip2px(getContext(),20));
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The factory returns the countdown pager-with-index variant; this view and its index are
        // the ones that loadTempDatas fills once the response arrives.
        viewPagerAndIndexParentView = viewPagerAndIndexFactory.obtain(ViewPagerAndIndexType.COUNT_DOWN_PAGER_AND_INDEX);
        // The cast only holds while this variant's index is a FlycotablayoutPagerIndex; any other
        // type throws ClassCastException here.
        api = (FlycotablayoutPagerIndex) viewPagerAndIndexParentView.getPagerIndexApi();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The request starts after super.show has queued the sheet. Its onNext uses
        // viewPagerAndIndexParentView and api, so setUpData has run by the time a response arrives.
        super.show(manager, tag);
        loadTempDatas();
    }

    @Override
    protected void setListenner() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // This reads viewPagerAndIndexParentView, so it must run after setUpData has assigned it.
        viewPagerAndIndexParentView.setViewPagerListener(new CountDownItemViewPagerListener() {
            @Override
            public void onItemImageClick(CountDownTemBean.TemplateByDateListBean.TemplateListBean templateListBean, View rootView, int parentIndex, int pagerIndex, int pagerItemIndex) {
                // Image and text clicks do the same thing: the tapped template goes under key
                // BASE_BEAN on event EVENT_KEY_COUNT_DOWN_STROKES, and the sheet closes without
                // sending any request.
                EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_COUNT_DOWN_STROKES");
                eventActionBean.setAction_data("BASE_BEAN", templateListBean);
                EventBus.getDefault().post(eventActionBean);
                dismiss();
            }

            @Override
            public void onItemTextClick(CountDownTemBean.TemplateByDateListBean.TemplateListBean templateListBean, View rootView, int parentIndex, int pagerIndex, int pagerItemIndex) {
                EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_COUNT_DOWN_STROKES");
                eventActionBean.setAction_data("BASE_BEAN", templateListBean);
                EventBus.getDefault().post(eventActionBean);
                dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when the util reports a repeat tap that came too fast, so a double
                // tap cannot start two batch-add requests.
                if (!PreventFastClickUtil.isNotFastClick())
                    return;
                if (templateListBeans.size() == 0) {
                    ToastUtils.show(getResources().getString(R.string.impday_select_option));
                    return;
                }
                loadTempAdd(templateListBeans);
            }
        });
    }

    /**
     * The loading dialog is hidden in both onError and onNext, so every outcome of the request
     * ends it.
     */
    private void loadTempDatas() {
        showLoadingDialog();
        HttpUtils.createRetrofit(getContext(), ImportantDayAPIService.API.class)
                .countdownTemplate()
                .subscribe(new BaseSubscriber<BaseResult<CountDownTemBeanList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<CountDownTemBeanList> importantDayListBaseResult) {
                        hideLoadingDialog();
                        if (importantDayListBaseResult.isSuccessful()) {
                            CountDownTemBeanList countDownTemBeanList = importantDayListBaseResult.getData();
                            // The pager gets the data before titles are built, even when it is
                            // null; titles follow row order, so rows named A and B give titleList
                            // [A, B].
                            viewPagerAndIndexParentView.setViewPagerData(countDownTemBeanList);
                            List<String> titleList = new ArrayList<>();
                            if (countDownTemBeanList != null) {
                                List<CountDownTemBean> rows = countDownTemBeanList.getRows();
                                if (rows != null && rows.size() > 0) {
                                    for (CountDownTemBean countDownTemBean : rows) {
                                        titleList.add(countDownTemBean.getTypeName());
                                    }
                                }
                                // Runs only for a non-null list, and then passes an empty list
                                // when rows are null or empty.
                                api.setData(titleList);
                            }
                        } else {
                            // An unsuccessful result shows the server message and leaves the pager
                            // and tabs as they were.
                            ToastUtils.show(importantDayListBaseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Each template becomes a CountdownLogicData with its content, end time and name, and with
     * lunar and display both false. The whole list goes out as a single JSON body to batchAdd.
     */
    private void loadTempAdd(List<CountDownTemBean.TemplateByDateListBean.TemplateListBean> templateListBeanList) {
        showLoadingDialog();
        List<CountdownLogicData> countdownLogicDatas = new ArrayList<>();
        for (CountDownTemBean.TemplateByDateListBean.TemplateListBean countDownTemBean : templateListBeanList) {
            CountdownLogicData countdownLogicData = new CountdownLogicData();
            countdownLogicData.setContent(countDownTemBean.getContent());
            countdownLogicData.setEndTime(countDownTemBean.getEndTime());
            countdownLogicData.setName(countDownTemBean.getName());
            countdownLogicData.setLunar(false);
            countdownLogicData.setDisplay(false);
            countdownLogicDatas.add(countdownLogicData);
        }
        HttpUtils.createRetrofit(getLifecycleActivity(), ImportantDayAPIService.API.class)
                .batchAdd(GsonUtils.createJsonRequestBody(countdownLogicDatas))
                .subscribe(new BaseSubscriber<BaseResult<Map>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<Map> importantDayListBaseResult) {
                        hideLoadingDialog();
                        if (importantDayListBaseResult.isSuccessful()) {
                            if (importantDayListBaseResult.getData().containsKey("ids")) {
                                // This local list shadows the field ids, which stays unchanged;
                                // the value is cast unchecked to a list of strings.
                                List<String> ids = (List<String>) importantDayListBaseResult.getData().get("ids");
                                if (ids.size() > 0) {
                                    // Each returned id gets its own HistoryBean with id 13 and
                                    // that id as event id, so three returned ids post three
                                    // events.
                                    for (String id : ids) {
                                        HistoryBean historyBean = new HistoryBean();
                                        historyBean.setId("13");
                                        historyBean.setEventId(id);
                                        EventBus.getDefault().post(historyBean);
                                    }
                                }
                            }
                            // Any successful result, with or without ids, posts both refresh
                            // strings and an update event with type 13, then dismisses. A failed
                            // result keeps the sheet open and shows the server message.
                            EventBus.getDefault().post("EVENT_KEY_ADD_COUNT_DOWN");
                            EventBus.getDefault().post("EVENT_KEY_REFRESH_COUNTDOWN_ADD_MORE");
                            EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_IMPORTANT_DAY_UPDATE");
                            eventActionBean.setAction_data("KEY_IMPORTANT_DAY_TYPE", "13");
                            EventBus.getDefault().post(eventActionBean);
                            dismiss();
                        } else {
                            ToastUtils.show(importantDayListBaseResult.getMsg());
                        }
                    }
                });
    }
}
