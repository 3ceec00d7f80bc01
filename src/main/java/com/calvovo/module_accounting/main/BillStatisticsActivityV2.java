/*
 * Runs a statistics screen that shows either a per-category fragment or a per-bill fragment in one
 * container, and remembers the chosen tab in user preferences. On data setup it restores the tab
 * indicator from the stored type. It then fetches the current account book for the week's start
 * day, and only after that builds the matching fragment with the book as its argument. Tab clicks
 * save the new type and replace the fragment. The share button forwards to the fragment for the
 * current type. A BillAccountEvent on EventBus opens an account book picker, and the picked book
 * is rebroadcast as a book-change event.
 */
package com.calvovo.module_accounting.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.model.BillAccountEvent;
import com.calvovo.module_accounting.widget.BillAccountBookDialogFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/account/program_bill_statistics")
public class BillStatisticsActivityV2 extends BaseTitleActivity {
    private TextView mQcTvShare;
    /**
     * Overwritten from preferences in setUpDatas. If the stored value matches neither constant,
     * neither indicator is changed and no fragment is built after the book loads.
     */
    private String mType = TYPE_CLASSIFY;
    public static final String TYPE_BILL = "TYPE_BILL";
    public static final String TYPE_CLASSIFY = "TYPE_CLASSIFY";
    private View mQcVClassify;
    private View mQcVBill;
    private BillAccountBookBean accountBookBean;
    private String accountName;

    @Override
    protected void setUpViews() {
        mQcVClassify = findViewById(R.id.qc_v_classify);
        mQcVBill = findViewById(R.id.qc_v_bill);
        mQcTvShare = findViewById(R.id.qc_tv_share);
        // Registration is needed for the @Subscribe method to receive events; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setUpDatas() {
        mType=UserInfoPref.getInstance().getBillStatisticsType();
        if (TYPE_CLASSIFY.equals(mType)) {
            mQcVClassify.setVisibility(View.VISIBLE);
            mQcVBill.setVisibility(View.GONE);
        }else if(TYPE_BILL.equals(mType)){
            mQcVClassify.setVisibility(View.GONE);
            mQcVBill.setVisibility(View.VISIBLE);
        }
        getCurrentAccountBook();
    }

    @Override
    protected void setListenner() {
        findViewById(R.id.qc_fl_classify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning early avoids rebuilding the fragment and rewriting the preference when
                // this tab is already active.
                if (TYPE_CLASSIFY.equals(mType))return;
                mType = TYPE_CLASSIFY;
                mQcVClassify.setVisibility(View.VISIBLE);
                mQcVBill.setVisibility(View.GONE);
                UserInfoPref.getInstance().putBillStatisticsType(mType);
                showBillStatisticsClassifyFragment();
            }
        });
        findViewById(R.id.qc_fl_bill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TYPE_BILL.equals(mType))return;
                mType = TYPE_BILL;
                mQcVClassify.setVisibility(View.GONE);
                mQcVBill.setVisibility(View.VISIBLE);
                UserInfoPref.getInstance().putBillStatisticsType(mType);
                showBillStatisticsBillFragment();
            }
        });

        mQcTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    /**
     * Fragments exist only after the current book has loaded or a tab has been clicked, hence the
     * null checks.
     */
    private void share() {
        if(TYPE_CLASSIFY.equals(mType)){
            if(billStatisticsClassifyFragment!=null){
                billStatisticsClassifyFragment.share();
            }
        }else{
            if(billStatisticsBillFragment!=null){
                billStatisticsBillFragment.share();
            }
        }
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_statistics_v2;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * replace removes whatever fragment was in the container. commitNowAllowingStateLoss runs the
     * transaction at once and does not throw when the activity state has already been saved.
     */
    private void showFragment(Fragment fragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.qc_fl_content,fragment);
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * The picker receives the current book with BILL_ACCOUNT_ALL set to true. A pick updates
     * accountBookBean and broadcasts it, but the shown fragment is not rebuilt here, so only a
     * later tab switch passes the new book as an argument.
     */
    @Subscribe
    public void showBillAccountBookDialogFragment(BillAccountEvent event) {
        //弹出账本弹窗
        BillAccountBookDialogFragment accountBookDialogFragment = new BillAccountBookDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BILL_ACCOUNT_BOOK", accountBookBean);
        bundle.putBoolean("BILL_ACCOUNT_ALL", true);
        accountBookDialogFragment.setArguments(bundle);
        accountBookDialogFragment.show(getSupportFragmentManager(), "BillAccountBookDialogFragment");

        accountBookDialogFragment.setBillAccountItemClickListener(new BillAccountBookDialogFragment.BillAccountItemClickListener() {
            @Override
            public void onClick(BillAccountBookBean bookBean) {
                accountBookBean = bookBean;
                EventActionBean eventBookPageChange = new EventActionBean("EVENT_KEY_BILL_ACCOUNT_BOOK_CHANGE");
                eventBookPageChange.setAction_data("BASE_BEAN", bookBean);
                EventBus.getDefault().post(eventBookPageChange);
            }
        });
    }
    /**
     * 查询当前的账本
     */
    private void getCurrentAccountBook() {
        // Single-entry request body holding the week's start day as "startDay".
        Map<String,Object> params=new HashMap<String,Object>(1);
        params.put("startDay", WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class)
                .getAccountBookCurrent(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookBean>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        throwable.printStackTrace();
                        LogUtil.Log.e(TAG, throwable.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookBean> result) {
                        // With a null result or null data, no fragment is created, so the content
                        // container stays empty until a tab is clicked.
                        if (result != null && result.getData() != null) {
                            accountBookBean = result.getData();
                            accountName = accountBookBean.getName();
                            if(TYPE_CLASSIFY.equals(mType)){
                                showBillStatisticsClassifyFragment();
                            }else if(TYPE_BILL.equals(mType)){
                                showBillStatisticsBillFragment();
                            }

                        }
                    }
                });
    }

    /**
     * Reassigned to a new instance on every show, so share always reaches the fragment created
     * most recently.
     */
    BillStatisticsClassifyFragment billStatisticsClassifyFragment;
    BillStatisticsBillFragment billStatisticsBillFragment;
    /**
     * Each call creates a new fragment, so switching tabs rebuilds its state from the current
     * accountBookBean.
     */
    private void showBillStatisticsClassifyFragment(){
        billStatisticsClassifyFragment=new BillStatisticsClassifyFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("BASE_BEAN", accountBookBean);
        billStatisticsClassifyFragment.setArguments(bundle);
        showFragment(billStatisticsClassifyFragment);
    }
    private void showBillStatisticsBillFragment(){
        billStatisticsBillFragment=new BillStatisticsBillFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("BASE_BEAN", accountBookBean);
        billStatisticsBillFragment.setArguments(bundle);
        showFragment(billStatisticsBillFragment);
    }

}
