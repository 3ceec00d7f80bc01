/*
 * Shows focus statistics in two modes: a daily view from focusSearchByDay and an accumulated view
 * from focusSearchByWeek. Each request fills the three totals. It then either hands a list of
 * StaticsBean groups to StaticsAdapter or, when the list is empty, shows the empty layout instead
 * of the RecyclerView. setUpDatas sizes the columns, builds the adapter with a hidden footer and
 * loads the daily view first. After that, the two tab views switch modes, using their selected
 * flags as shared state and toggling the footer.
 */
package com.calvovo.module_fouces.ui.old;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.adapter.StaticsAdapter;
import com.calvovo.module_fouces.bean.FoucesALLStaticBean;
import com.calvovo.module_fouces.bean.FoucesStaticBean;
import com.calvovo.module_fouces.bean.StaticsBean;
import com.calvovo.module_fouces.net.FoucesAPIService;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * ## 专注统计界面
 */
public class FoucesStartStaticsActivity extends BaseTitleActivity {
    private ImageView backButton;
    private TextView tvTodayStatics;
    private TextView tvAllStatics;
    private LinearLayout llNum;
    private TextView tvNum;
    private LinearLayout llFinishnum;
    private TextView tvFinishnum;
    private LinearLayout llTotalnum;
    private TextView tvTotaltime;
    private TextView tvStart;
    private TextView tvTitle;
    private TextView tvLong;
    private RecyclerView recycleStatics;
    /**
     * Inflated in setUpDatas and added as the adapter footer. It is hidden in the daily view and
     * shown whenever the all tab is tapped.
     */
    private LinearLayout footView;
    /**
     * Created with no data. Each load replaces its contents through setNewData, but an empty
     * result only hides the list, so the old rows remain inside the adapter.
     */
    private StaticsAdapter staticsAdapter;
    private LinearLayout emptyLayout;
    private TextView emptyNotice;

    @Override
    protected int generateLayout() {
        return R.layout.activity_schedule_start_statics;
    }

    @Override
    protected void setUpDatas() {
        // The selected flag sits on the tab whose data is not showing: at start the daily data
        // loads while tvAllStatics is the selected one. Each click handler reloads only when its
        // own tab is selected, and then swaps the two flags.
        tvTodayStatics.setSelected(false);
        tvAllStatics.setSelected(true);
        setUpWidght();
        // With a null root, the layout_ attributes on the footer layout's root view are not turned
        // into layout params during inflation.
        footView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.footerview_foucs_static, null);
        staticsAdapter = new StaticsAdapter(null);
        recycleStatics.setLayoutManager(new LinearLayoutManager(context));
        staticsAdapter.addFooterView(footView);
        recycleStatics.setAdapter(staticsAdapter);
        // The footer starts hidden because the first load is the daily view.
        footView.setVisibility(View.GONE);
        loadEveryDayStatics();
    }

    @Override
    protected void setListenner() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.finish();
            }
        });
        tvTodayStatics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer is hidden before the selected check, so a tap that does not reload
                // still hides it. The tvAllStatics handler below likewise shows it before its own
                // check.
                footView.setVisibility(View.GONE);
                if (!tvTodayStatics.isSelected()) {
                    return;
                }
                tvTodayStatics.setSelected(false);
                tvAllStatics.setSelected(true);
                loadEveryDayStatics();
            }
        });
        tvAllStatics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                footView.setVisibility(View.VISIBLE);
                if (!tvAllStatics.isSelected()) {
                    return;
                }
                tvTodayStatics.setSelected(true);
                tvAllStatics.setSelected(false);
                loadAddDayStatics();
            }
        });
    }

    /**
     * Builds one StaticsBean group dated today with transformDate2YYYYMMdd(new DateTime()) and the
     * day's list, so the adapter shows a single day. The counts are appended to an empty string
     * because TextView.setText with an int would be read as a string resource id.
     */
    private void setUpWidght(FoucesStaticBean focusSearchByDay) {
        tvFinishnum.setText(focusSearchByDay.getCheckCount() + "");
        tvNum.setText(focusSearchByDay.getAllCount() + "");
        tvTotaltime.setText(focusSearchByDay.getSumTime() + "");

        List<FoucesStaticBean.FoucesListBean> foucesStaticBeanList =
                focusSearchByDay.getList();
        // An empty or null list shows emptyLayout and hides the RecyclerView, but leaves the
        // adapter's previous data in place.
        if (foucesStaticBeanList == null || foucesStaticBeanList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recycleStatics.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recycleStatics.setVisibility(View.VISIBLE);
            List<StaticsBean> staticsList = new ArrayList<>();
            StaticsBean staticsBean = new StaticsBean();
            staticsBean.setDay(DateUtils.transformDate2YYYYMMdd(new DateTime()));
            staticsBean.setList(foucesStaticBeanList);
            staticsList.add(staticsBean);
            staticsAdapter.setNewData(staticsList);
        }
    }

    /**
     * Uses the server's list of day groups as is. Unlike the daily view, no group is built here,
     * and the same empty-list handling applies.
     */
    private void setUpWidghtAll(FoucesALLStaticBean focusSearch) {
        tvFinishnum.setText(focusSearch.getCheckCount() + "");
        tvNum.setText(focusSearch.getAllCount() + "");
        tvTotaltime.setText(focusSearch.getSumTime() + "");
        List<StaticsBean> staticsBeans = focusSearch.getList();
        if (staticsBeans == null || staticsBeans.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recycleStatics.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recycleStatics.setVisibility(View.VISIBLE);
            List<StaticsBean> staticsBeanList = focusSearch.getList();
            if (staticsBeanList != null && staticsBeanList.size() > 0) {
                staticsAdapter.setNewData(staticsBeanList);
            }
        }
    }


    /**
     * Shows the loading dialog and hides it in both onError and onNext. An error or an
     * unsuccessful result shows its message as a toast. Null data returns early, leaving the
     * previous totals on screen.
     */
    private void loadEveryDayStatics() {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, FoucesAPIService.API.class)
                .focusSearchByDay()
                .subscribe(new BaseSubscriber<BaseResult<FoucesStaticBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<FoucesStaticBean> focusSearchByDayBaseResult) {
                        hideLoadingDialog();
                        if (focusSearchByDayBaseResult.isSuccessful()) {
                            FoucesStaticBean focusSearchByDay = focusSearchByDayBaseResult.getData();
                            if (focusSearchByDay == null || focusSearchByDay == null) {
                                return;
                            }
                            setUpWidght(focusSearchByDay);
                        } else {
                            ToastUtils.show(focusSearchByDayBaseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Same flow as loadEveryDayStatics, but calls focusSearchByWeek and passes the
     * FoucesALLStaticBean to setUpWidghtAll.
     */
    private void loadAddDayStatics() {
        showLoadingDialog();
        HttpUtils.createRetrofit(context, FoucesAPIService.API.class)
                .focusSearchByWeek()
                .subscribe(new BaseSubscriber<BaseResult<FoucesALLStaticBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());

                    }

                    @Override
                    public void onNext(BaseResult<FoucesALLStaticBean> focusSearchByDayBaseResult) {
                        hideLoadingDialog();
                        if (focusSearchByDayBaseResult.isSuccessful()) {
                            FoucesALLStaticBean focusSearchByDay = focusSearchByDayBaseResult.getData();
                            if (focusSearchByDay == null || focusSearchByDay == null) {
                                return;
                            }
                            setUpWidghtAll(focusSearchByDay);
                        } else {
                            ToastUtils.show(focusSearchByDayBaseResult.getMsg());
                        }
                    }

                });

    }

    /**
     * Gives each of the three total columns and the three header labels a third of the screen
     * width minus 20 dp. For a 1080 px screen, if dip2px scales by density 3, 20 dp is 60 px and
     * each width is (1080 - 60) / 3 = 340 px.
     */
    private void setUpWidght() {
        // The casts require llNum's and tvStart's parents to be LinearLayouts. One params object
        // is assigned to all three columns, so a later change to it affects all of them.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llNum.getLayoutParams();
        layoutParams.width = (AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context, 20)) / 3;
        llNum.setLayoutParams(layoutParams);
        llFinishnum.setLayoutParams(layoutParams);
        llTotalnum.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tvStart.getLayoutParams();
        layoutParams1.width = (AppUtil.getScreenSize(context)[0] - DpPxConvertUtil.dip2px(context, 20)) / 3;
        // The three header labels also share one params object, with a fixed 44 dp height.
        layoutParams1.height = DpPxConvertUtil.dip2px(context, 44);
        tvStart.setLayoutParams(layoutParams1);
        tvTitle.setLayoutParams(layoutParams1);
        tvLong.setLayoutParams(layoutParams1);
    }

    /**
     * Binds every view the other methods use. It must run before setUpDatas, which reads
     * tvTodayStatics, llNum and recycleStatics.
     */
    @Override
    protected void setUpViews() {
        backButton = (ImageView) findViewById(R.id.back_button);
        tvTodayStatics = (TextView) findViewById(R.id.tv_todayStatics);
        tvAllStatics = (TextView) findViewById(R.id.tv_allStatics);
        llNum = (LinearLayout) findViewById(R.id.ll_num);
        tvNum = (TextView) findViewById(R.id.tv_num);
        llFinishnum = (LinearLayout) findViewById(R.id.ll_finishnum);
        tvFinishnum = (TextView) findViewById(R.id.tv_finishnum);
        llTotalnum = (LinearLayout) findViewById(R.id.ll_totalnum);
        tvTotaltime = (TextView) findViewById(R.id.tv_totaltime);
        tvStart = (TextView) findViewById(R.id.tv_start);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvLong = (TextView) findViewById(R.id.tv_long);
        recycleStatics = (RecyclerView) findViewById(R.id.recycle_statics);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        emptyNotice = (TextView) findViewById(R.id.empty_notice);
    }
}
