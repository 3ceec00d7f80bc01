/*
 * Lists one month's bill rows and, for one bill type, the month's total. The month comes from the
 * intent's "bill_date" millis, defaulting to the start of today, and is shown as year and month.
 * loadBillMonthlyDatas asks the server for that month and filters rows by bill_type. It fills the
 * summary bar and replaces the adapter's data. Tapping the date opens a picker; a new choice
 * updates date and bill_date and then reloads.
 */
package com.calvovo.module_accounting.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.lib_qccommon.widget.dialog.BirthTimeDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillListBean;
import com.calvovo.module_accounting.model.BillMonthlyBean;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * @Description 月份列表
 */

public class BillListActivity extends BaseTitleActivity {

    private ImageView imvBack;
    private TextView tvDate;
    /**
     * The month currently shown; set in setUpDatas and by the picker, and read by
     * loadBillMonthlyDatas for the request's month and year.
     */
    DateTime date;
    private TextView tvTips;
    private TextView tvTotal;
    private RecyclerView rvList;
    private View emptyView;
    private RelativeLayout rlTips;
    /**
     * Selects the amount to filter and total on; it is overwritten from the intent, and any value
     * other than the three known types applies no filter.
     */
    private String bill_type = "";

    /**
     * Start of the selected day in epoch millis; the constructor's value is kept only when the
     * intent has no "bill_date" extra.
     */
    private long bill_date;

    private BillListAdapter adapter;
    public BillListActivity() {
        bill_date = DateTime.now().withTimeAtStartOfDay().getMillis();
    }

    @Override
    protected void setUpViews() {
        imvBack  = findViewById(R.id.imv_back_button);
        tvDate = findViewById(R.id.tv_show_date);
        tvTips = findViewById(R.id.tv_tips);
        tvTotal  = findViewById(R.id.tv_total);
        rvList  = findViewById(R.id.rv_list);
        emptyView = View.inflate(this, R.layout.layout_bill_empty_view, null);
        rlTips = findViewById(R.id.rl_tips);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; its bill type is set again on every successful load, so
        // the value passed here does not decide how rows render.
        adapter = new BillListAdapter(null,bill_type);
        adapter.setEmptyView(emptyView);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void setUpDatas() {

        Intent intent  = getIntent();
        bill_type = intent.getStringExtra("bill_type");
        // The field's current value is the fallback, so a missing extra keeps the start of today.
        bill_date = intent.getLongExtra("bill_date",bill_date);

        date = new DateTime(bill_date);
        tvDate.setText(date.toString(UIAdapter.getDateFormat("yyyy年MM月")));

        loadBillMonthlyDatas();

    }

    @Override
    protected void setListenner() {
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickTodoTimeDialog();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_list;
    }

    private void loadBillMonthlyDatas(){
        showLoadingDialog();
        Map map = new HashMap();
        // Joda months run from 1 to 12, so March is sent as 3.
        map.put("month",date.getMonthOfYear());
        map.put("year",date.getYear());

        HttpUtils.createRetrofit(BaseApplication.getInstance(),"", AccountAPIService.API.class)
                .searchBookKeepingBillByMonth(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillListBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                        LogUtil.Log.e(TAG,throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<BillListBean> bean) {
                        hideLoadingDialog();
                        if(bean.isSuccessful()){
                            Map<String,String> map = new HashMap<>();
                            List<BillMonthlyBean> list1 = new ArrayList<>();
                            List<BillMonthlyBean> list2 = new ArrayList<>();
                            List<BillMonthlyBean> list3 = new ArrayList<>();

                            // A null payload returns after the loading dialog is hidden, so the
                            // previous rows and totals stay on screen.
                            if(bean.getData() == null) return;

                            BillListBean data = bean.getData();
                            // For the three known types, a row is skipped when its amount is empty
                            // or exactly the string "0". The check is on the text, so "0.00" is
                            // still kept.
                            for(BillMonthlyBean billMonthlyBean:data.getList()){

                                if("income".equals(bill_type)){
                                    if(TextUtils.isEmpty(billMonthlyBean.getIncome()) || "0".equals(billMonthlyBean.getIncome())){
                                        continue;
                                    }
                                }else if("expend".equals(bill_type)){
                                    if(TextUtils.isEmpty(billMonthlyBean.getExpend()) || "0".equals(billMonthlyBean.getExpend())){
                                        continue;
                                    }
                                }else if("surplus".equals(bill_type)){
                                    if(TextUtils.isEmpty(billMonthlyBean.getSurplus()) || "0".equals(billMonthlyBean.getSurplus())){
                                        continue;
                                    }
                                }

                                list1.add(billMonthlyBean);
                            }

                            // The summary bar shows only when at least one row passed the filter.
                            if(list1.size()>0)  rlTips.setVisibility(View.VISIBLE);
                            else   rlTips.setVisibility(View.GONE);

                            if("income".equals(bill_type)){
                                tvTips.setText("总收入");
                                // A "+" is added unless the total is exactly "0": "120.5" shows as
                                // "+120.5" and "0" shows as "0".
                                tvTotal.setText((!"0".equals(data.getIncome()) ?"+":"")+ data.getIncome());
                                adapter.setBillType(bill_type);
                                adapter.getData().clear();
                                adapter.getData().addAll(list1);
                            }else if("expend".equals(bill_type)){
                                tvTips.setText("总支出");
                                // Same rule with "-": "35" shows as "-35".
                                tvTotal.setText((!"0".equals(data.getExpend()) ?"-":"")+ data.getExpend());
                                adapter.setBillType(bill_type);
                                adapter.getData().clear();
                                adapter.getData().addAll(list1);
                            }else if("surplus".equals(bill_type)){
                                tvTips.setText("总结余");
                                // Surplus is shown as the server returns it, with no sign added.
                                tvTotal.setText("" + data.getSurplus());
                                adapter.setBillType(bill_type);
                                adapter.getData().clear();
                                adapter.getData().addAll(list1);
                            }else{

                                // For an unknown type every row is shown and the summary text is
                                // left as it was.
                                adapter.setBillType(bill_type);
                                adapter.getData().clear();
                                adapter.getData().addAll(list1);
                            }

                            // The rows were changed through getData() directly, so the adapter
                            // must be told to redraw.
                            adapter.notifyDataSetChanged();

                        }
                    }
                });
    }

    private BirthTimeDialog timeDialog;
    /**
     * A new dialog is built on each tap; day selection is turned off and the range runs into next
     * year.
     */
    private void showPickTodoTimeDialog(){
        timeDialog = new BirthTimeDialog(this,null);
        timeDialog.setEnd2NextYear(true);
        timeDialog.setIgnoreDay(true);
        timeDialog.setOnTimeSelectListener(new BirthTimeDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String zodiac, String sBirthYear, String sBirthMonth, String sBirthDayStr,
                                     boolean leapMonth, String sBirthHours, String sBirthMins, String sBirthMill,
                                     String birth24String) {
                // The day string is still parsed, but the reload sends only the year and month.
                DateTime dateTime = DateTime.now()
                        .withYear(Integer.valueOf(sBirthYear))
                        .withMonthOfYear(Integer.valueOf(sBirthMonth))
                        .withDayOfMonth(Integer.valueOf(sBirthDayStr))
                        .withTimeAtStartOfDay()
                        .withZone(DateTimeZone.getDefault());
                date = dateTime;
                bill_date = date.getMillis();
                tvDate.setText(date.toString(UIAdapter.getDateFormat("yyyy年MM月")));
                loadBillMonthlyDatas();
            }
        });
        timeDialog.show();
        timeDialog.setJustShowSolarPicker(true);
    }
}
