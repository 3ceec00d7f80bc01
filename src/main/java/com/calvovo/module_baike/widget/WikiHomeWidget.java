/*
 * Home-screen card that fetches the detail data for applet id "40" and lists the comment of each
 * checked evaluation entry as a text label, or else shows a no-data view. initContentView sets the
 * title, icon and empty text, points both the empty view and the content area at the applet's
 * "my_apps_tab" page, and then calls loadData. loadData requests the widget detail through
 * WidgetDetailUtil. Its subscriber either shows the no-data view or passes the parsed list from
 * the first row to setData. A refresh event key makes onEvent run loadData again.
 */
package com.calvovo.module_baike.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.widget.config.base.BaseHomeWidgetViewHolder;
import com.calvovo.lib_qccommon.widget.config.base.IHomeWidget;
import com.calvovo.lib_qccommon.widget.config.bean.HomeWidgetRequestBean;
import com.calvovo.lib_qccommon.widget.config.bean.WidgetDetailBean;
import com.calvovo.lib_qccommon.widget.config.bean.WidgetDetailListBean;
import com.calvovo.lib_qccommon.widget.config.net.CacheSubscriber;
import com.calvovo.lib_qccommon.widget.config.utils.WidgetDetailUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.bean.BaseWikiBean;
import com.calvovo.module_baike.bean.EvaluationInfoBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 百科测评主页小卡片
 */
@Route(path = "/baike/baike_widget")
public class WikiHomeWidget extends BaseHomeWidgetViewHolder implements IHomeWidget {
    @Override
    protected void initContentView() {
        setWidgetTitle(BaseApplication.getStr(R.string.myProfile));
        setWidgetTitleColor(R.color.qc_black_30_alpha);
        setWidgetTitleLogo(R.drawable.gj_xcx_icon_title_wdbk);
        setNoDataText(BaseApplication.getStr(R.string.android_myProfile_myLabelIChoose));
        setNoDataViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isNotFastClick returns false the tap is ignored, so only clicks it accepts
                // reach the jump.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                JumpUtils.jumpAppById(getAppletId(), "my_apps_tab");
            }
        });
        // Tapping the filled content area opens the same applet page as the empty view and uses
        // the same click filter.
        actualContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                JumpUtils.jumpAppById(getAppletId(), "my_apps_tab");
            }
        });
        // Data is requested only after the views and listeners are set up, so the callbacks can
        // switch between the content and no-data views.
        loadData();
    }

    @Override
    public void init(Context context) {

    }

    private void loadData() {
        // The request carries this widget's applet id, the version string "v1" and an empty third
        // argument. mCache is passed along with it and is cleared after the first delivered
        // result.
        HomeWidgetRequestBean homeWidgetRequestBean = new HomeWidgetRequestBean(getAppletId(), "v1", "");
        WidgetDetailUtil.getWidgetDetailById(mContext, homeWidgetRequestBean,
                mCache, new CacheSubscriber<BaseResult<WidgetDetailListBean>>(getAppletId()) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Any request error leaves the card on its no-data view.
                        showNoDataView();
                    }

                    @Override
                    public void onNext(BaseResult<WidgetDetailListBean> baseResult) {
                        super.onNext(baseResult);
                        // After the first result, later calls to loadData, for example from
                        // onEvent, pass false as the cache flag.
                        mCache=false;
                        // Old labels are removed before any branch runs, so neither a refresh nor
                        // a failed result leaves stale content in the card.
                        actualContentView.removeAllViews();
                        if (baseResult.isSuccessful()) {
                            // Only the first row is read. A null body, a null row list or an empty
                            // row list all count as no data.
                            if (baseResult.getData() != null && baseResult.getData().getRows() != null && baseResult.getData().getRows().size() > 0) {
                                // getActualTypeList converts the row's raw applet data into wiki
                                // beans wrapping EvaluationInfoBean, and the Gson TypeToken
                                // carries the generic type.
                                List<BaseWikiBean<EvaluationInfoBean>> list = WidgetDetailUtil.getActualTypeList(baseResult.getData().getRows().get(0).getAppletDatas(),
                                        new TypeToken<List<BaseWikiBean<EvaluationInfoBean>>>() {
                                        }.getType());
                                boolean isShowExample = baseResult.getData().getRows().get(0).isExampleData();
                                // The example marker is shown only when the row is flagged as
                                // example data; otherwise it is removed from the layout.
                                int vIsShow = isShowExample ? View.VISIBLE : View.GONE;
                                setUpExampleImageShow(vIsShow);
                                setData(list);
                            } else {
                                showNoDataView();
                            }
                        } else {
                            showNoDataView();
                        }
                    }
                });
    }

    /**
     * Inflates the evaluation layout into actualContentView and fills its seventeen labels with
     * the comments of checked entries, in list order.
     */
    private void setData(List<BaseWikiBean<EvaluationInfoBean>> data) {
        showContentView();
        View viewContent = LayoutInflater.from(mContext).inflate(R.layout.layout_evaluate_home_widget, actualContentView, false);
        actualContentView.addView(viewContent);
        // The seventeen text views are collected in order, so the n-th checked comment lands in
        // label n.
        List<TextView> tvViewList = new ArrayList<>(17);
        TextView tv1 = viewContent.findViewById(R.id.qc_tv_e1);
        TextView tv2 = viewContent.findViewById(R.id.qc_tv_e2);
        TextView tv3 = viewContent.findViewById(R.id.qc_tv_e3);
        TextView tv4 = viewContent.findViewById(R.id.qc_tv_e4);
        TextView tv5 = viewContent.findViewById(R.id.qc_tv_e5);
        TextView tv6 = viewContent.findViewById(R.id.qc_tv_e6);
        TextView tv7 = viewContent.findViewById(R.id.qc_tv_e7);
        TextView tv8 = viewContent.findViewById(R.id.qc_tv_e8);
        TextView tv9 = viewContent.findViewById(R.id.qc_tv_e9);
        TextView tv10 = viewContent.findViewById(R.id.qc_tv_e10);
        TextView tv11 = viewContent.findViewById(R.id.qc_tv_e11);
        TextView tv12 = viewContent.findViewById(R.id.qc_tv_e12);
        TextView tv13 = viewContent.findViewById(R.id.qc_tv_e13);
        TextView tv14 = viewContent.findViewById(R.id.qc_tv_e14);
        TextView tv15 = viewContent.findViewById(R.id.qc_tv_e15);
        TextView tv16 = viewContent.findViewById(R.id.qc_tv_e16);
        TextView tv17 = viewContent.findViewById(R.id.qc_tv_e17);
        tvViewList.add(tv1);
        tvViewList.add(tv2);
        tvViewList.add(tv3);
        tvViewList.add(tv4);
        tvViewList.add(tv5);
        tvViewList.add(tv6);
        tvViewList.add(tv7);
        tvViewList.add(tv8);
        tvViewList.add(tv9);
        tvViewList.add(tv10);
        tvViewList.add(tv11);
        tvViewList.add(tv12);
        tvViewList.add(tv13);
        tvViewList.add(tv14);
        tvViewList.add(tv15);
        tvViewList.add(tv16);
        tvViewList.add(tv17);

        List<String> listStr = new ArrayList<>();

        boolean hasData = false;
        // Only the first seventeen entries are examined, and of those only entries with checked
        // equal to 1 add their comment. For example, 20 entries checked at positions 2, 5 and 18
        // give two comments, from positions 2 and 5; position 18 lies past the labels and is
        // skipped.
        for (int i = 0; i < data.size(); i++) {
            if (i < tvViewList.size()) {
                BaseWikiBean<EvaluationInfoBean> baseWikiBean = data.get(i);
                EvaluationInfoBean info = baseWikiBean.items;
                if (info.checked == 1) {
                    hasData = true;
                    listStr.add(info.comment);
                }
            }
        }

        // listStr can never hold more than seventeen items, so indexing the label list by it stays
        // in range. Labels beyond its size keep the visibility set in the layout.
        if (hasData) {
            for (int i = 0; i < listStr.size(); i++) {
                tvViewList.get(i).setVisibility(View.VISIBLE);
                tvViewList.get(i).setText(listStr.get(i));
            }
        } else {
            // When no entry is checked, the card falls back to the no-data view even though the
            // list was not empty.
            showNoDataView();
        }
    }

    @Override
    protected String getAppletId() {
        // This id is used both in the data request and in every jump the card makes.
        return "40";
    }

    @Override
    public void onEvent(String event) {
        // Only the evaluation-refresh key triggers a reload; other events are ignored.
        if ("EVENT_KEY_REFRESH_EVALUATE_WIDGET".equals(event)) {
            loadData();
        }
    }
}
