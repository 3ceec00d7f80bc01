/*
 * Shows a bottom sheet that lists bill statistics from the server as one flat list of month
 * headers, day summaries and single bills. setUpData reads the arguments, registers for events and
 * picks one of two getData requests: with both id and type it asks for detail by item, otherwise
 * by account book and date range. Each response goes through buildData, which flattens months into
 * rows and, when months are shown, expands the first one. Tapping a month header inserts or
 * removes its rows in place, tapping a bill loads it and opens the editor, and refresh events
 * rerun the same request.
 */
package com.calvovo.module_accounting.main;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillMonthBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillStatisticsDayDetailBean;
import com.calvovo.module_accounting.model.BillStatisticsDayListBean;
import com.calvovo.module_accounting.model.BillStatisticsDetailBean;
import com.calvovo.module_accounting.model.BillStatisticsMonthDetailBean;
import com.calvovo.widget.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BillStatisticsDetailFragment extends BaseBottomSheetFragment {
    /**
     * Created in setUpView and used by setListenner and by both getData callbacks, so setUpView
     * has to run before either of them.
     */
    private BillStatisticsDetailAdapter mAdapter;
    /**
     * Read from the showMonth argument; when false, buildData adds no month headers and the list
     * starts with a day summary.
     */
    private boolean mShowMonth;
    /**
     * Only TYPE_CLASSIFY and TYPE_BILL change how month headers are drawn; any other value leaves
     * their height and visibility as the layout defines them.
     */
    private String mBillStatisticsType;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_bill_statistics_detail;
    }

    @Override
    protected void setUpView(View contentView) {
        RecyclerView rvDetail = contentView.findViewById(R.id.qc_rv_detail);
        rvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        // Hands the fragment to the adapter so month headers can read its statistics type and
        // arguments.
        mAdapter = new BillStatisticsDetailAdapter(this);
        mAdapter.bindToRecyclerView(rvDetail);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments there is nothing to request, so the sheet closes before it registers
        // with EventBus.
        if (args == null) {
            ToastUtils.show("数据错误");
            dismiss();
            return;
        }
        //注册事件
        EventBus.getDefault().register(this);
        mShowMonth = args.getBoolean("showMonth");
        String id = args.getString("id");
        String type = args.getString("type");
        String accountBookId = args.getString("accountBookId");
        String startDate = args.getString("startDate");
        String endDate = args.getString("endDate");
        mBillStatisticsType = args.getString("billStatisticsType");
        // Both id and type must be non-empty for the per-item request; if either is missing, the
        // range request is used and id and type are not sent.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
            getData(id, accountBookId, type, startDate, endDate);
        } else {
            getData(accountBookId, startDate, endDate);
        }
    }

    @Override
    protected void setListenner() {
        contentView.findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions outside the current data before reading the item.
                if (position >= 0 && position < adapter.getData().size()) {
                    MultiItemEntity multiItemEntity = mAdapter.getItem(position);
                    if (multiItemEntity == null){
                        return;
                    }
                    // Type 0 is TYPE_PACKLIST, the month header row; its rows below are toggled in
                    // place instead of rebuilding the whole list.
                    if (multiItemEntity.getItemType() == 0) {
                        BillStatisticsMonthDetailBean item = (BillStatisticsMonthDetailBean) multiItemEntity;
                        // The old state decides the action: open means collapse, closed means
                        // expand.
                        boolean open = item.open;
                        item.open = !item.open;
                        // Rebinding the header makes convert redraw its chevron for the new state.
                        mAdapter.setData(position, item);
                        // 选择收起，记得要移除这些条目
                        if (open) {
                            // Removes as many rows as expanding inserted, each time at position +
                            // 1 because the remaining rows shift up; e.g. two days holding three
                            // and one bills remove 1+3+1+1 = 6 rows. The count stays right only
                            // while the month's day and bill lists are unchanged since it was
                            // expanded.
                            for (int j = 0; j < item.dayDetailList.size(); j++) {
                                mAdapter.remove(position + 1);
                                BillStatisticsDayListBean itemDayList = item.dayDetailList.get(j);
                                for (BillStatisticsDayDetailBean billStatisticsDetailBean : itemDayList.billDetailList) {
                                    mAdapter.remove(position + 1);
                                }
                            }
                        } else {
                            // Builds the same day-then-bills order as buildData, so a later
                            // collapse removes exactly these rows.
                            List<MultiItemEntity> newData = new ArrayList<>();
                            for (BillStatisticsDayListBean billStatisticsDayListBean : item.dayDetailList) {
                                newData.add(billStatisticsDayListBean);
                                newData.addAll(billStatisticsDayListBean.billDetailList);
                            }
                            mAdapter.addData(position + 1, newData);
                        }
                    } else if (multiItemEntity.getItemType() == BillStatisticsDetailAdapter.TYPE_CONTENT) {
                        BillStatisticsDayDetailBean item = (BillStatisticsDayDetailBean) multiItemEntity;
                        getBillById(item.id);
                    }
                }
            }
        });
    }

    // 按 id 和类型获取统计明细
    public void getData(String id, String accountBookId, String type, String startDate, String endDate) {
        // Puts all five keys into the body even when an argument is null; a good response replaces
        // every row in the adapter.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("accountBookId", accountBookId);
        map.put("type", type);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                .reportDataDetailV2(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillStatisticsDetailBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        responeThrowable.printStackTrace();
                        LogUtil.Log.e(TAG, responeThrowable.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillStatisticsDetailBean> billLedgerListBean) {
                        hideLoadingDialog();
                        // A successful result with data replaces all rows; otherwise the server
                        // message is shown as a toast and the list is left as it was.
                        if (billLedgerListBean.isSuccessful() && billLedgerListBean.getData() != null) {
                            List<BillStatisticsMonthDetailBean> list = billLedgerListBean.getData().monthList;
                            List<MultiItemEntity> newData = buildData(list);
                            mAdapter.setNewData(newData);
                        } else {
                            ToastUtils.show(billLedgerListBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Range-only request: accountBookId goes into the body only when non-empty, so an empty one
     * leaves the key out.
     */
    public void getData(String accountBookId, String startDate, String endDate) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(accountBookId)) {
            map.put("accountBookId", accountBookId);
        }
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        // Calls billStatementDetail instead of reportDataDetailV2, but handles the response the
        // same way as the other overload.
        HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                .billStatementDetail(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillStatisticsDetailBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        responeThrowable.printStackTrace();
                        LogUtil.Log.e(TAG, responeThrowable.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillStatisticsDetailBean> billLedgerListBean) {
                        hideLoadingDialog();
                        if (billLedgerListBean.isSuccessful() && billLedgerListBean.getData() != null) {
                            List<BillStatisticsMonthDetailBean> list = billLedgerListBean.getData().monthList;
                            List<MultiItemEntity> newData = buildData(list);
                            mAdapter.setNewData(newData);
                        } else {
                            ToastUtils.show(billLedgerListBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Flattens months into adapter rows in the order month header, day summary, then that day's
     * bills. A null list gives null, not an empty list.
     */
    private List<MultiItemEntity> buildData(List<BillStatisticsMonthDetailBean> list) {
        List<MultiItemEntity> newData = null;
        if (list == null) {
            return null;
        }
        newData = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BillStatisticsMonthDetailBean item = list.get(i);
            if (mShowMonth) {
                // The first month is forced open; later months keep the open flag they arrived
                // with. E.g. three months with none flagged give header 1, its days and bills,
                // then headers 2 and 3 alone.
                if (i == 0) {
                    item.open = true;
                }
                newData.add(item);
                if (item.open) {
                    for (BillStatisticsDayListBean billStatisticsDayListBean : item.dayDetailList) {
                        newData.add(billStatisticsDayListBean);
                        newData.addAll(billStatisticsDayListBean.billDetailList);
                    }
                }
            } else {
                // With no month headers there is nothing to collapse, so the days of every month
                // are listed.
                for (BillStatisticsDayListBean billStatisticsDayListBean : item.dayDetailList) {
                    newData.add(billStatisticsDayListBean);
                    newData.addAll(billStatisticsDayListBean.billDetailList);
                }
            }
        }
        return newData;
    }

    /**
     * Loads one bill by id and routes by its dataType: change records are refused with a toast,
     * bill records open the add screen in edit mode with the bean under BILL_EDIT, and any other
     * type does nothing.
     */
    private void getBillById(String id) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                .getBillDetailById(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillMonthBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Failures here only hide the dialog, so a tap that fails gives the user
                        // no message.
                        hideLoadingDialog();
                        responeThrowable.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<BillMonthBean> billLedgerListBean) {
                        hideLoadingDialog();
                        if (billLedgerListBean != null && billLedgerListBean.isSuccessful() && billLedgerListBean.isResultNoEmpty()) {
                            BillMonthBean data = billLedgerListBean.getData();
                            if ("change".equals(data.getDataType())) {
                                ToastUtils.show("余额变更记录不可修改");
                                return;
                            } else if ("bill".equals(data.getDataType())) {
                                ARouter.getInstance().build("/account/program_bill_add").withSerializable("BILL_EDIT",data).navigation();
                            }
                        }
                    }
                });
    }


    /**
     * Renders three row types from one flat list; the click handler and convert cast each item by
     * its type, so a bean's getItemType must match the layout registered for it here.
     */
    private static class BillStatisticsDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        private static final int TYPE_PACKLIST = 0;
        private static final int TYPE_SUMMARY = 1;
        private static final int TYPE_CONTENT = 2;

        /**
         * One formatter for every amount: no grouping and exactly two decimals, so 1234.5 becomes
         * 1234.50, using the decimal mark of the default locale.
         */
        private NumberFormat nf;
        /**
         * Held weakly so the adapter does not keep the fragment reachable on its own.
         */
        private WeakReference<BillStatisticsDetailFragment> reference;

        public BillStatisticsDetailAdapter(BillStatisticsDetailFragment fragment) {
            // Starts empty; rows arrive later through setNewData and addData.
            super(null);
            addItemType(TYPE_PACKLIST, R.layout.item_statistics_month_summary);
            addItemType(TYPE_SUMMARY, R.layout.item_wallet_day_summary);
            addItemType(TYPE_CONTENT, R.layout.item_wallet_day_detail);
            nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
            reference = new WeakReference<>(fragment);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            if (item.getItemType() == TYPE_PACKLIST) {
                // Month headers need the fragment's type and arguments, so they are not bound once
                // the fragment is gone.
                if (reference != null && reference.get() != null) {
                    TextView qc_tv_month = helper.getView(R.id.qc_tv_month);
                    TextView qc_tv_earn = helper.getView(R.id.qc_tv_earn);
                    TextView qc_tv_cost = helper.getView(R.id.qc_tv_cost);
                    TextView qc_tv_expend = helper.getView(R.id.qc_tv_expend);
                    ImageView qc_img_arrow = helper.getView(R.id.qc_img_arrow);
                    View qc_tv_surplus = helper.getView(R.id.qc_tv_surplus);
                    BillStatisticsMonthDetailBean billStatisticsMonthDetailBean = (BillStatisticsMonthDetailBean) item;
                    ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                    // Classify mode uses a 40dp row with one total, labelled by the type argument
                    // and shown without its sign, e.g. -56.3 shows as 56.30.
                    if ("TYPE_CLASSIFY".equals(reference.get().mBillStatisticsType)) {
                        layoutParams.height = DpPxConvertUtil.dip2px(mContext, 40);
                        qc_tv_earn.setVisibility(View.GONE);
                        qc_tv_cost.setVisibility(View.GONE);
                        qc_tv_surplus.setVisibility(View.GONE);
                        // Any type other than income or expend leaves the total's text as the row
                        // last showed it, since rows are recycled.
                        String curType = reference.get().getArguments().getString("type");
                        if ("income".equals(curType)) {
                            qc_tv_expend.setText("收入：" + nf.format(Math.abs(billStatisticsMonthDetailBean.totalSurplus)));
                        } else if ("expend".equals(curType)) {
                            qc_tv_expend.setText("支出：" + nf.format(Math.abs(billStatisticsMonthDetailBean.totalSurplus)));
                        }
                    } else if ("TYPE_BILL".equals(reference.get().mBillStatisticsType)) {
                        // Bill mode uses the 50dp row with inflow, outflow and surplus all shown,
                        // the surplus keeping its sign.
                        layoutParams.height = DpPxConvertUtil.dip2px(mContext, 50);
                        qc_tv_earn.setVisibility(View.VISIBLE);
                        qc_tv_cost.setVisibility(View.VISIBLE);
                        qc_tv_surplus.setVisibility(View.VISIBLE);
                        qc_tv_expend.setText(nf.format(billStatisticsMonthDetailBean.totalSurplus));
                    }
                    // monthDay is parsed as a yyyyMMdd number and only its two-digit month is
                    // shown.
                    qc_tv_month.setText(DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(billStatisticsMonthDetailBean.monthDay)).toString("MM"));
                    qc_tv_earn.setText(String.format("流入：%s", nf.format(billStatisticsMonthDetailBean.totalIncome)));
                    qc_tv_cost.setText(String.format("流出：%s", nf.format(billStatisticsMonthDetailBean.totalExpend)));
                    // The chevron points up for an open month and down for a closed one, which is
                    // why the click handler rebinds the header after flipping open.
                    qc_img_arrow.setImageResource(billStatisticsMonthDetailBean.open ? R.drawable.icon_list_chevron_up_common : R.drawable.icon_list_chevron_down_common);
                }
            } else if (item.getItemType() == TYPE_SUMMARY) {
                TextView qc_tv_date = helper.getView(R.id.qc_tv_date);
                TextView qc_tv_earn = helper.getView(R.id.qc_tv_earn);
                TextView qc_tv_cost = helper.getView(R.id.qc_tv_cost);
                BillStatisticsDayListBean billSimpleStatementBean = (BillStatisticsDayListBean) item;
                qc_tv_date.setText(billSimpleStatementBean.dayStr);
                // A zero total hides its label instead of showing 0.00; each branch sets
                // visibility because recycled rows may carry it from an earlier day.
                if (billSimpleStatementBean.income == 0) {
                    qc_tv_earn.setVisibility(View.GONE);
                } else {
                    qc_tv_earn.setVisibility(View.VISIBLE);
                    qc_tv_earn.setText(String.format("收入：%s", nf.format(billSimpleStatementBean.income)));
                }
                if (billSimpleStatementBean.expend == 0) {
                    qc_tv_cost.setVisibility(View.GONE);
                } else {
                    qc_tv_cost.setVisibility(View.VISIBLE);
                    qc_tv_cost.setText(String.format("支出：%s", nf.format(billSimpleStatementBean.expend)));
                }
            } else if (item.getItemType() == TYPE_CONTENT) {
                ImageView qc_img_logo = helper.getView(R.id.qc_img_logo);
                TextView qc_tv_name = helper.getView(R.id.qc_tv_name);
                TextView qc_tv_remark = helper.getView(R.id.qc_tv_remark);
                TextView qc_tv_value = helper.getView(R.id.qc_tv_value);
                qc_tv_remark.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                BillStatisticsDayDetailBean billSimpleDiaryDetailBean = (BillStatisticsDayDetailBean) item;
                GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(billSimpleDiaryDetailBean.logoUrl), qc_img_logo);
                qc_tv_name.setText(billSimpleDiaryDetailBean.name);
                qc_tv_remark.setText(billSimpleDiaryDetailBean.coverRemark);
                // Adds the picture icon to the right of the remark only when the bill has images.
                qc_tv_remark.setCompoundDrawablesWithIntrinsicBounds(0,0,billSimpleDiaryDetailBean.haveImg?R.drawable.bookkeeping_list_icon_pic:0,0);
                // A "+" amount is drawn in green with no sign; any other symbol is put in front of
                // the amount and drawn in dark text.
                if ("+".equals(billSimpleDiaryDetailBean.symbol)) {
                    qc_tv_value.setTextColor(Color.parseColor("#FF46D378"));
                    qc_tv_value.setText(nf.format(billSimpleDiaryDetailBean.money));
                } else
                {
                    qc_tv_value.setText(billSimpleDiaryDetailBean.symbol + nf.format(billSimpleDiaryDetailBean.money));
                    qc_tv_value.setTextColor(Color.parseColor("#FF232323"));
                }
                ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
                // The bean's color must be a string Color.parseColor accepts, such as #RRGGBB, or
                // binding the row throws.
                shapeDrawable.getPaint().setColor(Color.parseColor(billSimpleDiaryDetailBean.color));
                qc_img_logo.setBackground(shapeDrawable);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setUpData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String eventId) {
        // Either refresh key reloads with the same arguments and the same choice of request as
        // setUpData, so months the user expanded take their open state from the new response.
        if ("EVENT_KEY_BILL_REFRESH".equals(eventId) || "event_key_refresh_bill_classify".equals(eventId)) {
            //刷新数据流水数据
            Bundle args = getArguments();
            if (args != null) {
                String id = args.getString("id");
                String accountBookId = args.getString("accountBookId");
                String type = args.getString("type");
                String startDate = args.getString("startDate");
                String endDate = args.getString("endDate");
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
                    getData(id, accountBookId, type, startDate, endDate);
                } else {
                    getData(accountBookId, startDate, endDate);
                }

            }
        }

    }

}
