/*
 * Shows income and expense broken down by category for one account book as five pages (day, week,
 * month, year, custom), each page a BillStatisticsClassifyHolder whose view the pager reuses.
 * setUpData builds the holders from the book in the arguments, attaches them to the pager and
 * tabs, and reopens the page saved in UserInfoPref. When a holder reports a date range, queryData
 * works out the matching previous period with Joda-Time, sends both ranges in a report request,
 * and gives the result to that holder. EventBus events swap the book or refresh all pages between
 * registration in setUpData and unregistration in onDestroy.
 */
package com.calvovo.module_accounting.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.share.ShareUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ShotUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.holder.BillStatisticsClassifyHolder;
import com.calvovo.module_accounting.model.BillAccountEvent;
import com.calvovo.module_accounting.model.BillStaticsBean;
import com.calvovo.module_accounting.util.BillShareUtil;
import com.calvovo.ui.chart.ChartType;
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.widget.viewpager.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * 收支分类
 */
public class BillStatisticsClassifyFragment extends BaseFragment implements BillStatisticsClassifyHolder.OnDateChangeListener {

    private SlidingTabLayout mQcTvStl;
    private ViewPager mViewPager;
    /**
     * Holders in page order day, week, month, year, custom; pager positions and
     * getPositionByChartType both depend on this order.
     */
    private List<BillStatisticsClassifyHolder> billStatisticsClassifyHolders;
    /**
     * 当前账本
     */
    private BillAccountBookBean mCurrentBillAccountBookBean;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_bill_statistics_classify;
    }

    @Override
    protected void setUpView(View view) {
        mViewPager = view.findViewById(R.id.mViewPager);
        mQcTvStl = view.findViewById(R.id.qc_tv_stl);
    }

    /**
     * Screenshots the visible page: a title view chosen by page index (the false flag selects the
     * classify variant of the title) stacked over the holder's bill_nsv_content, drawn on a light
     * background and shared through the current activity.
     */
    public void share() {
        View shareTitleView = ShotUtils.getShareTitleView(getContext(), BillShareUtil.getShareTitle(getContext(), mViewPager.getCurrentItem(), false));
        // The cast requires bill_nsv_content to exist in the holder view and to be a ViewGroup.
        ViewGroup billHolderViewGroup = (ViewGroup) billStatisticsClassifyHolders.get(mViewPager.getCurrentItem()).getView().findViewById(R.id.bill_nsv_content);
        Bitmap shareBitmap = ShotUtils.shotContainInflateView(shareTitleView, 0, Color.parseColor("#FFF2F4F9"), billHolderViewGroup);
        ShareUtils.doShare((BasePermissionsActivity) getCuActivity(), shareBitmap, "/account/program_bill_main");
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Registration precedes the argument check, so events still arrive when the arguments are
        // missing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // With no book in the arguments the holder list stays null; refreshAllHolders checks for
        // that case.
        if (getArguments() == null || getArguments().getSerializable("BASE_BEAN") == null) {
            ToastUtils.show("数据错误");
            return;
        }
        mCurrentBillAccountBookBean = (BillAccountBookBean) getArguments().getSerializable("BASE_BEAN");
        // An id of "-1" becomes an empty book id for the holder. The custom holder below applies
        // the same rule with the condition written the other way round.
        BillStatisticsClassifyHolder dayHolder = new BillStatisticsClassifyHolder(getContext(), ChartType.BAR_LIT_PG_BILL_CLASSIFY_D
                , "-1".equals(mCurrentBillAccountBookBean.getId()) ? "" : mCurrentBillAccountBookBean.getId(), this);
        BillStatisticsClassifyHolder weekHolder = new BillStatisticsClassifyHolder(getContext(), ChartType.BAR_LIT_PG_BILL_CLASSIFY_W,
                "-1".equals(mCurrentBillAccountBookBean.getId()) ? "" : mCurrentBillAccountBookBean.getId(), this);
        BillStatisticsClassifyHolder monthHolder = new BillStatisticsClassifyHolder(getContext(), ChartType.BAR_LIT_PG_BILL_CLASSIFY_M,
                "-1".equals(mCurrentBillAccountBookBean.getId()) ? "" : mCurrentBillAccountBookBean.getId(), this);
        BillStatisticsClassifyHolder yearHolder = new BillStatisticsClassifyHolder(getContext(), ChartType.BAR_LIT_PG_BILL_CLASSIFY_Y,
                "-1".equals(mCurrentBillAccountBookBean.getId()) ? "" : mCurrentBillAccountBookBean.getId(), this);
        BillStatisticsClassifyHolder customHolder = new BillStatisticsClassifyHolder(getContext(), ChartType.BAR_LIT_PG_BILL_CLASSIFY_CUSTOM,
                !"-1".equals(mCurrentBillAccountBookBean.getId()) ? mCurrentBillAccountBookBean.getId() : "", this);
        billStatisticsClassifyHolders = new ArrayList<>(5);
        billStatisticsClassifyHolders.add(dayHolder);
        billStatisticsClassifyHolders.add(weekHolder);
        billStatisticsClassifyHolders.add(monthHolder);
        billStatisticsClassifyHolders.add(yearHolder);
        billStatisticsClassifyHolders.add(customHolder);
        // Every holder gets the same account click listener and the book's display name.
        for (BillStatisticsClassifyHolder billStatisticsClassifyHolder : billStatisticsClassifyHolders) {
            billStatisticsClassifyHolder.setAccoutClick(accoutClick);
            billStatisticsClassifyHolder.setAccoutName(mCurrentBillAccountBookBean.getName());
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return billStatisticsClassifyHolders.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Detaching keeps the view inside its holder, so a page keeps its state when it is
                // recreated.
                container.removeView(billStatisticsClassifyHolders.get(position).getView());
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = billStatisticsClassifyHolders.get(position).getView();
                // Each page reuses one view instance, and adding a view that still has a parent
                // throws, so it is removed from its old parent first.
                if (view.getParent() != null) {
                    container.removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The object returned from instantiateItem is the page view itself, so identity
                // comparison is enough.
                return view == object;
            }
        });
        mViewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Saves the page as an enum ordinal offset from BAR_LIT_PG_BILL_CLASSIFY_D. With D
                // at ordinal d, the month page (position 2) stores d+2.
                UserInfoPref.getInstance().putBillStatisticsDataType("TYPE_CLASSIFY", ChartType.BAR_LIT_PG_BILL_CLASSIFY_D.ordinal() + position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The titles must line up one-to-one with the holder list.
        mQcTvStl.setViewPager(mViewPager, new String[]{"日", "周", "月", "年", "自定义"});
        // Runs on a later turn of the UI thread, after the adapter and tabs are in place, so the
        // jump to the saved page is not lost.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Defaults to month when nothing is saved. values()[d+2] minus d gives position 2,
                // which only holds while D, W, M, Y and CUSTOM are consecutive in the enum.
                int position_item = getPositionByChartType(ChartType.values()[UserInfoPref.getInstance().getBillStatisticsDataType("TYPE_CLASSIFY", ChartType.BAR_LIT_PG_BILL_CLASSIFY_M.ordinal())]);
                mViewPager.setCurrentItem(position_item, false);
            }
        });
    }

    /**
     * Shared by all holders; a click only posts a BillAccountEvent.
     */
    View.OnClickListener accoutClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventBus.getDefault().post(new BillAccountEvent());
        }
    };


    @Override
    protected void setListenner() {

    }

    @Override
    public void onDateChange(String startDate, String endDate, BillStatisticsClassifyHolder type) {
        // The holder passes itself so the reply goes back to the page that requested it.
        queryData(startDate, endDate, type.getType(), type);
    }

    private void queryData(final String startDate, final String endDate, ChartType type, final BillStatisticsClassifyHolder holder) {
        // Skips the request when no book is set or its id is empty; "-1" still passes and only
        // drops accountBookId.
        if (mCurrentBillAccountBookBean == null || TextUtils.isEmpty(mCurrentBillAccountBookBean.getId())) {
            return;
        }
        showLoadingDialog();
        // Errors dismiss the loading dialog and print the trace. A successful result fills the
        // requesting holder, and a failed one shows the server message.
        BaseSubscriber<BaseResult<BillStaticsBean>> baseSubscriber = new BaseSubscriber<BaseResult<BillStaticsBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResult<BillStaticsBean> result) {
                hideLoadingDialog();
                if (result.isSuccessful()) {
                    holder.setData(result.getData());
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        };
        Map params = new HashMap();
        // Only a real book id is sent; "-1" leaves the report without accountBookId.
        if (mCurrentBillAccountBookBean != null && !"-1".equals(mCurrentBillAccountBookBean.getId())) {
            params.put("accountBookId", mCurrentBillAccountBookBean.getId());
        }
        // Unlike the bill fragment, dates are sent unchanged and must already be digit-only
        // yyyyMMdd strings, because they are parsed as longs just below.
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        // Both ends are parsed into DateTime so the previous period can be computed. A non-numeric
        // string would reach transformYYYYMMdd2Date through StringUtils.parseLong.
        DateTime startDateTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(startDate));
        DateTime endDateTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(endDate));
        // Each type derives a previous range for comparison. Day shifts both ends back one day.
        // Week runs from the start minus seven days to the day before the start, so a range
        // starting on day S compares with S-7 through S-1. Month runs from the start minus one
        // month to the day before the start; Joda clamps the day, so a start on the 31st reaches
        // back to the previous month's last day. Year shifts both ends back one year.
        if (ChartType.BAR_LIT_PG_BILL_CLASSIFY_D == type) {
            params.put("lastStartDate", startDateTime.minusDays(1).toString("yyyyMMdd"));
            params.put("lastEndDate", endDateTime.minusDays(1).toString("yyyyMMdd"));
        } else if (ChartType.BAR_LIT_PG_BILL_CLASSIFY_W == type) {
            params.put("lastStartDate", startDateTime.minusWeeks(1).toString("yyyyMMdd"));
            params.put("lastEndDate", startDateTime.minusDays(1).toString("yyyyMMdd"));
        } else if (ChartType.BAR_LIT_PG_BILL_CLASSIFY_M == type) {
            params.put("lastStartDate", startDateTime.minusMonths(1).toString("yyyyMMdd"));
            params.put("lastEndDate", startDateTime.minusDays(1).toString("yyyyMMdd"));
        } else if (ChartType.BAR_LIT_PG_BILL_CLASSIFY_Y == type) {
            params.put("lastStartDate", startDateTime.minusYears(1).toString("yyyyMMdd"));
            params.put("lastEndDate", endDateTime.minusYears(1).toString("yyyyMMdd"));
        } else if (ChartType.BAR_LIT_PG_BILL_CLASSIFY_CUSTOM == type) {
            // For a custom range the previous period equals the current one, since no fixed span
            // can be subtracted.
            params.put("lastStartDate", startDateTime.toString("yyyyMMdd"));
            params.put("lastEndDate", endDateTime.toString("yyyyMMdd"));
        }
        // Posts the JSON-serialized params to the report endpoint; the subscriber above receives
        // the outcome.
        HttpUtils.createRetrofit(context, AccountAPIService.API.class)
                .reportData(GsonUtils.createJsonRequestBody(params))
                .subscribe(baseSubscriber);

    }


    @Subscribe
    public void onEvent(EventActionBean event) {
        if (event == null) {
            return;
        }
        if ("EVENT_KEY_BILL_ACCOUNT_BOOK_CHANGE".equals(event.getAction_key())) {
            // Replaces the book with the one carried under BASE_BEAN in the event data; later
            // queries use it.
            mCurrentBillAccountBookBean = (BillAccountBookBean) event.getAction_data().get("BASE_BEAN");
            refreshAllHolders();
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Both refresh keys reload every page the same way.
        if ("EVENT_KEY_BILL_REFRESH".equals(event) || "event_key_refresh_bill_classify".equals(event)) {
            refreshAllHolders();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns early when setUpData never built the holders. Otherwise it copies the current book's
     * name and id ("-1" mapped to empty) into each holder and asks each to refresh.
     */
    private void refreshAllHolders() {
        if (billStatisticsClassifyHolders == null) {
            return;
        }
        for (BillStatisticsClassifyHolder holder : billStatisticsClassifyHolders) {
            if (holder == null) {
                continue;
            }
            holder.setAccoutName(mCurrentBillAccountBookBean.getName());
            holder.setAccountBookId("-1".equals(mCurrentBillAccountBookBean.getId()) ? "" : mCurrentBillAccountBookBean.getId());
            holder.refresh();
        }
    }

    /**
     * Reverses the ordinal saved in onPageSelected; a null type falls back to the first page.
     */
    public int getPositionByChartType(ChartType type) {
        if (type == null) {
            return 0;
        }
        return type.ordinal() - ChartType.BAR_LIT_PG_BILL_CLASSIFY_D.ordinal();
    }
}
