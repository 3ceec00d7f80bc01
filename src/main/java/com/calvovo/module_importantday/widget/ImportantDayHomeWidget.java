/*
 * Home-screen card for applet "55" that fetches a list of important days through WidgetDetailUtil
 * and builds one row per day. initContentView sets the title and the empty state, then calls
 * loadData, and onEvent calls loadData again for a fixed set of refresh keys. Each response clears
 * the container and rebuilds up to a per-applet count of rows kept in UserInfoPref. Row clicks
 * read exampleData at click time and, based on it and the day's type, open the applet, a life-day
 * screen or the detail screen.
 */
package com.calvovo.module_importantday.widget;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.model.lifeday.LifeDayBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.widget.config.base.BaseHomeWidgetViewHolder;
import com.calvovo.lib_qccommon.widget.config.base.IHomeWidget;
import com.calvovo.lib_qccommon.widget.config.bean.HomeWidgetRequestBean;
import com.calvovo.lib_qccommon.widget.config.bean.WidgetDetailBean;
import com.calvovo.lib_qccommon.widget.config.bean.WidgetDetailListBean;
import com.calvovo.lib_qccommon.widget.config.net.CacheSubscriber;
import com.calvovo.lib_qccommon.widget.config.utils.WidgetDetailUtil;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.util.ImportantDayDataUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/importantday/widget_important_day")
public class ImportantDayHomeWidget extends BaseHomeWidgetViewHolder implements IHomeWidget {

    /**
     * Source value passed to JumpUtils.jumpAppById from both the empty-view click and example-row
     * clicks.
     */
    private String trackerFrom = "my_apps_tab";
    /**
     * Taken from the first returned row on every successful load; row click listeners read it when
     * tapped.
     */
    private boolean exampleData;

    @Override
    public void init(Context context) {

    }

    @Override
    protected void initContentView() {
        initView();
    }

    private void initView() {
        setWidgetTitle(mContext.getResources().getString(R.string.importantDay));
        setWidgetTitleColor(Color.parseColor("#7A000000"));
        setNoDataText(mContext.getResources().getString(R.string.impday_no_countdown_tips));
        setNoDataViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNotFastClick returns false for a tap that comes too soon after the last one,
                // and that tap is ignored.
                if (!PreventFastClickUtil.isNotFastClick())
                    return;
                JumpUtils.jumpAppById(getAppletId(),trackerFrom);
            }
        });
        loadData();
    }

    private void loadData() {
        HomeWidgetRequestBean requestBean = new HomeWidgetRequestBean(getAppletId(), "V6", "");
        // The current mCache flag goes into the request, and the subscriber is keyed by the applet
        // id.
        WidgetDetailUtil.getWidgetDetailById(mContext, requestBean, mCache, new CacheSubscriber<BaseResult<WidgetDetailListBean>>(getAppletId()) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // A failed request leaves the card in its empty state rather than with rows.
                showNoDataView();
            }

            @Override
            public void onNext(BaseResult<WidgetDetailListBean> tBaseResult) {
                super.onNext(tBaseResult);
                // From the first response on, later calls to loadData pass mCache as false.
                mCache = false;
                // Rows are removed before rebuilding; otherwise each onNext would append a second
                // set of rows below the old ones.
                actualContentView.removeAllViews();
                if (tBaseResult.isSuccessful()) {
                    // Only the first returned row is used; a failed result, null data or no rows
                    // all lead to the empty state.
                    if (tBaseResult.getData() != null && tBaseResult.getData().getRows() != null && tBaseResult.getData().getRows().size() > 0) {
                        if (tBaseResult.getData().getRows().get(0).getAppletDatas() != null) {
                            Type type = new TypeToken<List<ImportantDayBean>>() {
                            }.getType();
                            // Converts the row's applet data into ImportantDayBean objects using
                            // the Gson list type built above.
                            List<ImportantDayBean> dataList = (List<ImportantDayBean>) WidgetDetailUtil.getActualTypeList(tBaseResult.getData().getRows().get(0).getAppletDatas(), type);
                            exampleData = tBaseResult.getData().getRows().get(0).isExampleData();
                            setUpExampleImageShow(exampleData ? View.VISIBLE: View.GONE);
                            setData(dataList);
                        }else{
                            showNoDataView();
                        }
                    }else{
                        showNoDataView();
                    }
                }else{
                    showNoDataView();
                }
            }
        });
    }

    private void setData(List<ImportantDayBean> importantDayList) {
        // An empty list shows the empty state and builds no rows.
        if (importantDayList.size() > 0) {
            showContentView();
            // The stored count is keyed by the id parsed as 55 and clamped to the list size so
            // get(i) stays in range: a count of 5 with 3 days builds 3 rows. A count of 0 or less
            // builds no rows, yet the content view stays shown.
            int showCount = UserInfoPref.getInstance().getScheduleAllWidgetShowCount(Integer.parseInt(getAppletId()));
            if(showCount > importantDayList.size())showCount = importantDayList.size();
            for (int i=0;i<showCount;i++){
                buildItemView(importantDayList.get(i));
            }
        } else {
            showNoDataView();
        }
    }

    /**
     * 每一项的数据
     *
     * @param importantDayBean
     */
    private void buildItemView(final ImportantDayBean importantDayBean) {
        // Inflated with attachToRoot false so it takes the container's layout params, then added
        // by hand.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_important_day_home_widget, actualContentView, false);
        actualContentView.addView(itemView);
        TextView tv_title = (TextView) itemView.findViewById(R.id.qc_tv_title);
        TextView tv_day = (TextView) itemView.findViewById(R.id.qc_tv_day);
        TextView tv_count_flag = (TextView) itemView.findViewById(R.id.qc_tv_count_flag);
        TextView tv_day_flag = (TextView) itemView.findViewById(R.id.qc_tv_day_flag);
        // Normalises a numeric string such as "12.0" to "12"; the changed bean is what gets
        // serialised at the click. A null or non-numeric value makes parseDouble throw.
        importantDayBean.appletId = String.valueOf((int) Double.parseDouble(importantDayBean.appletId));
        tv_title.setText(importantDayBean.title);
        // A countdown of 0 shows the "today" text and hides both labels.
        if (importantDayBean.countDownDay == 0) {
            tv_count_flag.setVisibility(View.GONE);
            tv_day_flag.setVisibility(View.GONE);
            tv_day.setText(mContext.getResources().getString(R.string.importantDay_theCoupleLead_today));
        } else {
            tv_count_flag.setVisibility(View.VISIBLE);
            tv_day_flag.setVisibility(View.VISIBLE);
            // Positive counts get the "remaining" label and negative counts the "passed" label.
            if (importantDayBean.countDownDay > 0) {
                tv_count_flag.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_remaining));
            } else {
                tv_count_flag.setText(mContext.getResources().getString(R.string.importantDay_countdownDetails_havePassed));
            }
            // The sign only picks the label: -3 shows "3" with the "passed" label.
            int countDownDay = Math.abs(importantDayBean.countDownDay);
            // For example, 123456 days is shown as "99999+".
            if (countDownDay > 99999) {//长度固定处理，超大数算一片云
                tv_day.setText("99999+");
            } else {
                tv_day.setText(String.valueOf(countDownDay));
            }
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreventFastClickUtil.isNotFastClick())
                    return;
                // Rows built from example data open the applet itself instead of one day's screen.
                if (exampleData){
                    JumpUtils.jumpAppById(getAppletId(),trackerFrom);
                } else {
                    // Days whose type equals the server type mapped from schedule type "33" go to
                    // the life-day screens.
                    if (ImportantDayDataUtil.getServerTypeByScheduleType("33").equals(importantDayBean.importantDayType)) {
                        String lifeDayJsonString = UserInfoPref.getInstance().getLifeDayData();
                        LifeDayBean lifeDayBean = GsonUtils.getInstance().fromJson(lifeDayJsonString, LifeDayBean.class);
                        // With no stored life-day record, or one without an id, the init screen
                        // opens; otherwise the main life-day screen opens.
                        if (lifeDayBean == null || TextUtils.isEmpty(lifeDayBean.id)) {
                            ARouter.getInstance().build("/importantday/init").withBoolean("KEY_FROM_HOME", false).navigation();
                        } else {
                            ARouter.getInstance().build("/importantday/main_activity").withBoolean("KEY_FROM_HOME", false).navigation();
                        }

                    } else {
                        // The tapped day goes into UserInfoPref as a one-item list, while the data
                        // extra is sent empty; position 0 points at that single item.
                        List<ImportantDayBean> selectImportantDayBeans = new ArrayList<>(1);
                        selectImportantDayBeans.add(importantDayBean);
                        UserInfoPref.getInstance().putImportantDayListData(GsonUtils.getInstance().toJson(selectImportantDayBeans));
                        ARouter.getInstance().build("/importantday/detail")
                                .withString("KEY_IMPORTANT_DAY_DATA", "")
                                .withInt("KEY_IMPORTANT_DAY_POSITION", 0)
                                .navigation();
                    }
                }
            }
        });
    }

    @Override
    protected String getAppletId() {
        // Fixed applet id, used for the request, the subscriber key, jumps and, parsed as an int,
        // the row-count lookup.
        return "55";
    }

    @Override
    public void onEvent(String result) {
        // Any of these string events reloads the card from the server.
        if("EVENT_KEY_REFRESH_ALL_SCHEDULE_WIDGET".equals(result)
           || "EVENT_KEY_IMPORTANT_DAY_HOME_WIDGET_UPDATE".equals(result)
           || "EVENT_KEY_FRESH_USER_MESSAGE".equals(result)){
            loadData();
        }
    }

    @Override
    public void onEvent(EventActionBean obj) {
        // A null event is ignored; either important-day update key reloads the card.
        if(obj != null && ( "EVENT_KEY_IMPORTANT_DAY_UPDATE".equals(obj.getAction_key())
                        ||  "EVENT_KEY_IMPORTANT_DAY_SKIN_UPDATE".equals(obj.getAction_key()))){
            loadData();
        }
    }

}
