/*
 * Shows income and expense statistics for one account book as five swipeable pages (week, month,
 * year, total, custom), each page a BillStatisticsBillHolder whose view the pager reuses.
 * setUpData reads the book from the arguments, builds the holders in page order, wires the adapter
 * and tabs, and reopens the last page saved in UserInfoPref. When a holder reports a new date
 * range through onDateChange, queryData posts a bill statement request and hands the result back
 * to that same holder. EventBus events replace the current book or force every holder to refresh;
 * the fragment registers in setUpData and unregisters in onDestroy.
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
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ShotUtils;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.holder.BillStatisticsBillHolder;
import com.calvovo.module_accounting.model.BillAccountEvent;
import com.calvovo.module_accounting.model.BillStatisticsBillBean;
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

/**
 * 收支统计
 */
public class BillStatisticsBillFragment extends BaseFragment implements BillStatisticsBillHolder.OnDateChangeListener {

    private SlidingTabLayout mQcTvStl;
    private ViewPager mViewPager;
    /**
     * Holders in page order week, month, year, total, custom; pager positions index straight into
     * this list, and getPositionByChartType relies on the same order.
     */
    private List<BillStatisticsBillHolder> billStatisticsBillHolders;
    /**
     * 当前账本
     */
    private BillAccountBookBean mCurrentBillAccountBookBean;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_bill_statistics_bill;
    }

    @Override
    protected void setUpView(View view) {
        mViewPager = view.findViewById(R.id.mViewPager);
        mQcTvStl = view.findViewById(R.id.qc_tv_stl);
    }

    /**
     * Builds a share image of the page now on screen: a title view chosen by page index (the true
     * flag selects the bill variant of the title) stacked above that holder's scrollable content,
     * drawn on a light background and passed to the share flow.
     */
    public void share() {
        View shareTitleView = ShotUtils.getShareTitleView(getContext(), BillShareUtil.getShareTitle(getContext(), mViewPager.getCurrentItem(), true));
        // The holder's root view must contain bill_nsv_content and it must be a ViewGroup, or the
        // cast or the later screenshot fails.
        ViewGroup billHolderViewGroup = (ViewGroup) billStatisticsBillHolders.get(mViewPager.getCurrentItem()).getView().findViewById(R.id.bill_nsv_content);
        Bitmap shareBitmap = ShotUtils.shotContainInflateView(shareTitleView, 0, Color.parseColor("#FFF2F4F9"), billHolderViewGroup);
        // The current activity must be a BasePermissionsActivity for this cast to succeed.
        ShareUtils.doShare((BasePermissionsActivity) getCuActivity(), shareBitmap, "/account/program_bill_main");
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Registration happens before the argument check, so the fragment still receives events
        // even when it shows the error toast and builds no holders.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without a serialized account book under BASE_BEAN the method stops here, leaving the
        // holder list null and the pager without an adapter.
        if (getArguments() == null || getArguments().getSerializable("BASE_BEAN") == null) {
            ToastUtils.show("数据错误");
            return;
        }
        mCurrentBillAccountBookBean = (BillAccountBookBean) getArguments().getSerializable("BASE_BEAN");
        // An id of "-1" is handed to the holders as an empty string; queryData also leaves
        // accountBookId out of the request for that id.
        BillStatisticsBillHolder weekHolder = new BillStatisticsBillHolder(getContext(), ChartType.BAR_LIT_PG_BILL_W, "-1".equals(mCurrentBillAccountBookBean.getId()) ? "" : mCurrentBillAccountBookBean.getId(), this);
        BillStatisticsBillHolder monthHolder = new BillStatisticsBillHolder(getContext(), ChartType.BAR_LIT_PG_BILL_M, "-1".equals(mCurrentBillAccountBookBean.getId()) ? "" : mCurrentBillAccountBookBean.getId(), this);
        BillStatisticsBillHolder yearHolder = new BillStatisticsBillHolder(getContext(), ChartType.BAR_LIT_PG_BILL_Y, "-1".equals(mCurrentBillAccountBookBean.getId()) ? "" : mCurrentBillAccountBookBean.getId(), this);
        BillStatisticsBillHolder allholder = new BillStatisticsBillHolder(getContext(), ChartType.BAR_LIT_PG_BILL_ALL, "-1".equals(mCurrentBillAccountBookBean.getId()) ? "" : mCurrentBillAccountBookBean.getId(), this);
        BillStatisticsBillHolder customHolder = new BillStatisticsBillHolder(getContext(), ChartType.BAR_LIT_PG_BILL_CUSTOM, !"-1".equals(mCurrentBillAccountBookBean.getId()) ? mCurrentBillAccountBookBean.getId() : "", this);
        billStatisticsBillHolders = new ArrayList<>(5);
        billStatisticsBillHolders.add(weekHolder);
        billStatisticsBillHolders.add(monthHolder);
        billStatisticsBillHolders.add(yearHolder);
        billStatisticsBillHolders.add(allholder);
        billStatisticsBillHolders.add(customHolder);
        // Every holder shares one click listener and starts with the current book's name.
        for (BillStatisticsBillHolder billStatisticsBillHolder : billStatisticsBillHolders) {
            billStatisticsBillHolder.setAccoutClick(accoutClick);
            billStatisticsBillHolder.setAccoutName(mCurrentBillAccountBookBean.getName());
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return billStatisticsBillHolders.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only detaches the view; the holder keeps it, so its chart and data survive when
                // the page is later re-added.
                container.removeView(billStatisticsBillHolders.get(position).getView());
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = billStatisticsBillHolders.get(position).getView();
                // The same view object is reused for each instantiation, and Android throws if a
                // view that still has a parent is added again, so it is detached first.
                if (view.getParent() != null) {
                    container.removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so identity comparison
                // is enough.
                return view == object;
            }
        });
        mViewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the selected page as an enum ordinal offset from BAR_LIT_PG_BILL_W. For
                // example, if W has ordinal k, selecting the year page (position 2) stores k+2.
                UserInfoPref.getInstance().putBillStatisticsDataType("TYPE_BILL", ChartType.BAR_LIT_PG_BILL_W.ordinal() + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab titles must match the holder list in count and order.
        mQcTvStl.setViewPager(mViewPager, new String[]{"周", "月", "年", "总", "自定义"});

        // Posting defers the page jump until setUpData has returned, after the adapter and tabs
        // are attached.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reads the saved ordinal (month by default) and converts it back to a page. A
                // stored k+2 gives values()[k+2], and subtracting k yields position 2. This only
                // works if W, M, Y, ALL and CUSTOM are declared consecutively in page order.
                int position_item = getPositionByChartType(ChartType.values()[UserInfoPref.getInstance().getBillStatisticsDataType("TYPE_BILL", ChartType.BAR_LIT_PG_BILL_M.ordinal())]);
                mViewPager.setCurrentItem(position_item, false);
            }
        });
    }

    /**
     * Used by every holder; it only posts a BillAccountEvent, leaving the reaction to whichever
     * subscriber handles it.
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
    public void onDateChange(String startDate, String endDate, BillStatisticsBillHolder holder) {
        // Each holder passes itself, so the response is routed to the page that asked even if the
        // user has since swiped away.
        queryData(startDate, endDate, holder.getType(), holder);
    }

    private void queryData(String startDate, String endDate, ChartType type, BillStatisticsBillHolder holder) {
        // No request is made before a book is set or when its id is empty; an id of "-1" still
        // passes this check.
        if (mCurrentBillAccountBookBean == null || TextUtils.isEmpty(mCurrentBillAccountBookBean.getId())) {
            return;
        }
        showLoadingDialog();
        // Errors only dismiss the loading dialog and print the stack trace. A successful response
        // fills the requesting holder, and a failed result shows the server message.
        BaseSubscriber<BaseResult<BillStatisticsBillBean>> baseSubscriber = new BaseSubscriber<BaseResult<BillStatisticsBillBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResult<BillStatisticsBillBean> result) {
                hideLoadingDialog();
                if (result.isSuccessful()) {
                    holder.setData(result.getData());
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        };
        Map params = new HashMap();
        // A "-1" id sends no accountBookId, unlike a real id, which limits the statement to that
        // book.
        if (mCurrentBillAccountBookBean != null && !"-1".equals(mCurrentBillAccountBookBean.getId())) {
            params.put("accountBookId", mCurrentBillAccountBookBean.getId());
        }
        // Slashes are stripped, so a slash-separated date becomes a digit-only string before it is
        // sent.
        startDate = startDate.replace("/", "");
        endDate = endDate.replace("/", "");
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        // Picks the grouping granularity from the page type: week and month are grouped by day,
        // year by month, and total and custom by year. Any other type sends no type key.
        if (ChartType.BAR_LIT_PG_BILL_W == type) {
            params.put("type", "day");
        } else if (ChartType.BAR_LIT_PG_BILL_M == type) {
            params.put("type", "day");
        } else if (ChartType.BAR_LIT_PG_BILL_Y == type) {
            params.put("type", "month");
        } else if (ChartType.BAR_LIT_PG_BILL_ALL == type) {
            params.put("type", "year");
        } else if (ChartType.BAR_LIT_PG_BILL_CUSTOM == type) {
            params.put("type", "year");
        }
        // The request body is the params map serialized as JSON; the subscriber above receives the
        // outcome.
        HttpUtils.createRetrofit(context, AccountAPIService.API.class)
                .billStatement(GsonUtils.createJsonRequestBody(params))
                .subscribe(baseSubscriber);
    }


    @Subscribe
    public void onEvent(EventActionBean event) {
        if (event == null) {
            return;
        }
        if ("EVENT_KEY_BILL_ACCOUNT_BOOK_CHANGE".equals(event.getAction_key())) {
            // The new book comes from the event's data map under BASE_BEAN and replaces the one
            // from the arguments for all later queries.
            mCurrentBillAccountBookBean = (BillAccountBookBean) event.getAction_data().get("BASE_BEAN");
            refreshAllHolders();
        }
    }

    @Subscribe
    public void onEvent(String event) {
        if ("EVENT_KEY_BILL_REFRESH".equals(event) || "event_key_refresh_bill_classify".equals(event)) {
            // Either refresh key triggers the same full refresh of every page.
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
     * Pushes the current book's name and id (with "-1" mapped to empty, as in setUpData) into each
     * holder, then asks each one to refresh. It reads the holder list and the current book
     * directly, so both must be set.
     */
    private void refreshAllHolders() {
        for (BillStatisticsBillHolder holder : billStatisticsBillHolders) {
            if (holder == null) {
                continue;
            }
            holder.setAccoutName(mCurrentBillAccountBookBean.getName());
            holder.setAccountBookId("-1".equals(mCurrentBillAccountBookBean.getId()) ? "" : mCurrentBillAccountBookBean.getId());
            holder.refresh();
        }
    }

    /**
     * Inverse of the ordinal stored in onPageSelected; a null type maps to the first page.
     */
    public int getPositionByChartType(ChartType type) {
        if (type == null) {
            return 0;
        }
        return type.ordinal() - ChartType.BAR_LIT_PG_BILL_W.ordinal();
    }

}
