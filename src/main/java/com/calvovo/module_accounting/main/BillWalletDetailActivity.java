/*
 * Shows one wallet's detail screen: a header with its balance or debt and two totals, and below it
 * a paged list of months, days and single entries that the user can fold open, all loaded from the
 * accounting API. The wallet arrives as a serialized intent extra and is kept in
 * mCacheBillWalletBean. Its id drives every list request and its type picks the header labels.
 * getWalletDetailListByMonth fetches a page and refreshes the header, and buildData flattens the
 * months into adapter rows, opening those whose day key is in mCacheId; tapping a month header
 * inserts or removes its rows in place. Long-pressing an entry starts a drag whose delete drop
 * calls deleteData, and a successful delete, a refresh event or an edited wallet each trigger a
 * full reload with an empty date.
 */
package com.calvovo.module_accounting.main;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillBankBean;
import com.calvovo.lib_qccommon.model.BillMonthBean;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.GenericItemTouchDrag;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.OnRecyclerItemClickListener;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.widget.AddOrEditWalletDialog;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.WalletDayDetailBean;
import com.calvovo.module_accounting.model.WalletDetailBean;
import com.calvovo.module_accounting.model.WalletMonthDetailBean;
import com.calvovo.module_accounting.widget.DragImageView;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Registered with ARouter under this path so other modules can open it by path; the caller must
 * put a BillWalletBean under BASE_BEAN, otherwise the screen shows a toast and closes at once.
 */
@Route(path = "/account/program_/wallet_detail")
public class BillWalletDetailActivity extends BaseTitleActivity {

    private View mQcLlHead;
    private TextView mQcTvText;
    private TextView mQcTvBalance;
    private TextView mQcTvEarn;
    private TextView mQcTvCost;
    private DragImageView mQcDvAdd;
    private DragParentFrameLayout mQcDprl;
    private RecyclerView mQcRvBill;
    private BillWalletDetailAdapter mAdapter;
    /**
     * Wallet being shown. It is replaced when EVENT_KEY_REFRESH_WALLET delivers an edited wallet,
     * and each successful load writes the fresh balance, or for credit-style wallets the cost and
     * quota, back into it.
     */
    private BillWalletBean mCacheBillWalletBean;

    /**
     * True until the first response arrives. While it is true, buildData adds the first returned
     * month's day key to mCacheId, so that month starts open; later loads open nothing on their
     * own.
     */
    private boolean isFirst = true;
    /**
     * Drag helper for entry rows; it is started from the long-press listener and reports a delete
     * drop through its move listener.
     */
    private GenericItemTouchDrag<BillMonthBean> billMonthBeanGenericItemTouchDrag;
    /**
     * Formats money with exactly two decimals and no grouping, so 12.5 shows as 12.50 and 1234 as
     * 1234.00.
     */
    private NumberFormat nf;
    private AddOrEditWalletDialog mAddOrEditWalletDialog;
    /**
     * Day keys of the month headers that are open. Tapping a month header adds or removes its key,
     * and the set survives reloads so buildData reopens the same months.
     */
    private ArrayList<String> mCacheId;
    /**
     * Months loaded so far, in load order. The last one's day is the cursor for the next page, and
     * a full reload replaces the whole list.
     */
    private ArrayList<WalletMonthDetailBean> mCacheData;
    /**
     * Position of the entry row last sent to the edit screen, set by the item-click handler.
     */
    private int mCurrentOperationPosition = -1;
    /**
     * Page counter. A full reload resets it to 1, and every response or error adds one. When a
     * response holds no months while it is still 1, the list is cleared so the empty view shows.
     */
    private int mPage = 1;

    @Override
    protected void setUpViews() {
        // The title bar is made transparent with a white back icon, title and "edit" text so it
        // sits on the coloured wallet header.
        title.setBackground(null);
        back.setImageResource(com.calvovo.lib_qccommon.R.drawable.nav_icon_back_white_new_nor);
        mTitle.setTextColor(Color.WHITE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("编辑");
        rightText.setTextColor(Color.WHITE);
        rightText.setBackground(null);
        mQcLlHead = findViewById(R.id.qc_ll_head);
        mQcTvText = findViewById(R.id.qc_tv_text);
        mQcTvBalance = findViewById(R.id.qc_tv_balance);
        mQcTvEarn = findViewById(R.id.qc_tv_earn);
        mQcTvCost = findViewById(R.id.qc_tv_cost);
        mQcDvAdd = findViewById(R.id.qc_dv_add);
        mQcDprl = findViewById(R.id.qc_dprl);
        mQcRvBill = findViewById(R.id.qc_rv_bill);
        mQcRvBill.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BillWalletDetailAdapter();
        // setEmptyView with a layout id inflates against the bound RecyclerView, so the adapter is
        // bound first.
        mAdapter.bindToRecyclerView(mQcRvBill);
        mAdapter.setEmptyView(R.layout.layout_wallet_empty);

        billMonthBeanGenericItemTouchDrag = new GenericItemTouchDrag<>();


        // With the title bar drawn over the header, the status-bar height is added to the label's
        // top margin so the header text starts below the status bar.
        LinearLayout.LayoutParams headLayoutParams = (LinearLayout.LayoutParams) mQcTvText.getLayoutParams();
        headLayoutParams.topMargin += QCStatusBarHelper.getStatusbarHeight(context);
        mQcTvText.setLayoutParams(headLayoutParams);
    }

    @Override
    protected void setUpDatas() {
        // Only a BillWalletBean is accepted; any other or missing extra leaves the cached wallet
        // null.
        Serializable obj = getIntent().getSerializableExtra("BASE_BEAN");
        if (obj instanceof BillWalletBean) {
            mCacheBillWalletBean = (BillWalletBean) obj;
        }

        // Finishes before EventBus registration and before any request, so no load runs without a
        // wallet id.
        if (mCacheBillWalletBean == null) {
            ToastUtils.show("数据错误");
            finish();
            return;
        }

        // Registers the two onEvent handlers below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        // Both caches start empty; the click handler and buildData rely on them being non-null.
        mCacheId = new ArrayList<>();
        mCacheData = new ArrayList<>();

        mQcLlHead.setBackgroundResource(mCacheBillWalletBean.getWalletDetailBg());
        setTitle();
        // Picks the header caption by wallet type: credit, huabei, baitiao and liabilities show
        // the debt caption, and every other type, including unknown ones, shows the balance
        // caption.
        if ("cash".equals(mCacheBillWalletBean.getType())//现金
                || "wechat".equals(mCacheBillWalletBean.getType())//微信
                || "alipay".equals(mCacheBillWalletBean.getType())//支付宝
                || "bus".equals(mCacheBillWalletBean.getType())//公交卡
                || "meal".equals(mCacheBillWalletBean.getType())//饭卡
                || "claims".equals(mCacheBillWalletBean.getType())
                || "others".equals(mCacheBillWalletBean.getType())) {
            mQcTvText.setText("账户余额(元)");
        } else if ("credit".equals(mCacheBillWalletBean.getType())
                || "debit".equals(mCacheBillWalletBean.getType())) {
            if ("credit".equals(mCacheBillWalletBean.getType())) {
                mQcTvText.setText("当前欠款(元)");
            } else {
                mQcTvText.setText("账户余额(元)");
            }
        } else if ("huabei".equals(mCacheBillWalletBean.getType())
                || "baitiao".equals(mCacheBillWalletBean.getType())) {
            mQcTvText.setText("当前欠款(元)");
        } else if ("liabilities".equals(mCacheBillWalletBean.getType())) {
            mQcTvText.setText("当前欠款(元)");
        } else {
            mQcTvText.setText("账户余额(元)");
        }

        // An empty date asks for the first page and makes this a full reload.
        getWalletDetailListByMonth(mCacheBillWalletBean.getId() ,"");
    }

    @Override
    protected void setListenner() {
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared edit dialog on the current wallet; a saved edit comes back as
                // EVENT_KEY_REFRESH_WALLET.
                showAddOrEditWalletDialog(mCacheBillWalletBean);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter returns null for positions outside its data, for example a footer,
                // so such taps are ignored.
                MultiItemEntity item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Type 0 is a month header: its open flag is flipped, and the rows below it are
                // inserted or removed directly in the adapter instead of reloading.
                if (item.getItemType() == 0) {
                    WalletMonthDetailBean walletMonthDetailBean = (WalletMonthDetailBean) item;
                    boolean oldOpen = walletMonthDetailBean.open;
                    walletMonthDetailBean.open = !walletMonthDetailBean.open;
                    // Rebinding the header makes convert redraw the arrow for the new open state.
                    mAdapter.setData(position, walletMonthDetailBean);
                    // Collapse removes exactly as many rows as expand inserted, always at position
                    // + 1 so the next row slides up each time: for a month with two days holding 3
                    // and 1 entries that is 1+3 + 1+1 = 6 removals.
                    if (oldOpen) {
                        mCacheId.remove(walletMonthDetailBean.day);
                        for (int i = 0; i < walletMonthDetailBean.list.size(); i++) {
                            WalletDayDetailBean walletDayDetailBean = walletMonthDetailBean.list.get(i);
                            mAdapter.remove(position + 1);
                            for (BillMonthBean billMonthBean : walletDayDetailBean.dayList) {
                                mAdapter.remove(position + 1);
                            }
                        }
                    } else {
                        // Expand inserts, after the header, each day header followed by that day's
                        // entries, the same order buildData uses for an open month.
                        mCacheId.add(walletMonthDetailBean.day);
                        List<MultiItemEntity> newMonthList = new ArrayList<>();
                        for (WalletDayDetailBean walletDayDetailBean : walletMonthDetailBean.list) {
                            newMonthList.add(walletDayDetailBean);
                            newMonthList.addAll(walletDayDetailBean.dayList);
                        }
                        mAdapter.addData(position + 1, newMonthList);
                    }
                } else if (item.getItemType() == 2) {
                    BillMonthBean billMonthBean = (BillMonthBean) item;
                    // Balance-change records are not editable, so only a toast is shown.
                    if ("change".equals(billMonthBean.getDataType())) {
                        ToastUtils.show("余额变更记录不可修改");
                    } else if ("bill".equals(billMonthBean.getDataType()) || "transfer".equals(billMonthBean.getDataType())) {
                        // Bills and transfers open the add screen in edit mode with the entry
                        // itself passed as BILL_EDIT.
                        mCurrentOperationPosition = position;
                        ARouter.getInstance().build("/account/program_bill_add").withSerializable("BILL_EDIT", billMonthBean).navigation();
                    } else if ("lend".equals(billMonthBean.getDataType()) || "borrow".equals(billMonthBean.getDataType())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(billMonthBean.getId()));
                        bundle.putString("BILL_TYPE", billMonthBean.getDataType());
                        startActivity(BillBorrowLoanDetailActivity.class, bundle);
                    } else if ("receive".equals(billMonthBean.getDataType()) || "repay".equals(billMonthBean.getDataType())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", billMonthBean.getBorrowLendId());
                        if ("receive".equals(billMonthBean.getDataType())) {
                            bundle.putString("BILL_TYPE", "lend");
                        } else if ("repay".equals(billMonthBean.getDataType())) {
                            bundle.putString("BILL_TYPE", "borrow");
                        }
                        startActivity(BillBorrowLoanDetailActivity.class, bundle);
                    }
                }
            }
        });

        mQcDvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that come too soon after the last one, so the add screen is not
                // opened twice.
                if (!PreventFastClickUtil.isNotFastClick()){
                    return;
                }
                // Hands the current wallet to the add screen so the new entry starts on this
                // wallet.
                ARouter.getInstance().build("/account/program_bill_add").withSerializable("BILL_WALLET_BEAN", mCacheBillWalletBean).navigation();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging uses the last loaded month's day as the cursor instead of a page number.
                getWalletDetailListByMonth(mCacheBillWalletBean.getId(), getLastDate());
            }
        }, mQcRvBill);
        mQcRvBill.addOnItemTouchListener(new OnRecyclerItemClickListener(mQcRvBill) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // The bound position can be -1 or stale during layout changes, so it is checked
                // against the adapter data before use.
                int adapterPosition = vh.getBindingAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < mAdapter.getData().size()) {
                    MultiItemEntity item = mAdapter.getItem(adapterPosition);
                    if (item == null) return;
                    // Only entry rows can be dragged; the device vibrates for 100 ms to mark the
                    // start, then the drag helper gets the parent frame, the add button and the
                    // list.
                    if (2 == item.getItemType()) {
                        VibrateUtil.vibrate(context, 100L);
                        billMonthBeanGenericItemTouchDrag.startDrag(vh, mQcDprl, mQcDvAdd, mQcRvBill, (BillMonthBean) item, context, 0.0F, null);
                    }
                }
            }
        });
        billMonthBeanGenericItemTouchDrag.setOnItemMoveListener(new GenericItemTouchDrag.OnItemMoveListener<BillMonthBean>() {
            @Override
            public boolean onMovePre(int fromPosition, int toPosition, BillMonthBean bean) {
                return false;
            }

            @Override
            public void onDelete(int fromPosition, int toPosition, BillMonthBean bean) {
                if (bean == null) return;
                deleteData(bean.getId(), bean.getDataType());
            }

            @Override
            public void onMoveEnd(int fromPosition, int toPosition, BillMonthBean bean, int index) {

            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_wallet_detail;
    }


    /**
     * The dialog is created once and reused. It is shown before setData so the data lands in an
     * already shown dialog.
     */
    private void showAddOrEditWalletDialog(BillWalletBean billWallet) {
        if (mAddOrEditWalletDialog == null) {
            mAddOrEditWalletDialog = new AddOrEditWalletDialog(context);
        }
        mAddOrEditWalletDialog.show();
        mAddOrEditWalletDialog.setData(billWallet);
    }

    /**
     * Loads one page of months for the wallet and refreshes the header. An empty lastDate means a
     * full reload: no date parameter is sent and the page counter goes back to 1.
     */
    private void getWalletDetailListByMonth(long id, String lastDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("walletId", id);
        if (!TextUtils.isEmpty(lastDate)) {
            params.put("date", lastDate);
        } else {
            mPage = 1;
        }
        AccountAPIService.API api = HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class);
        api.walletDetailListByMonth(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<WalletDetailBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        throwable.printStackTrace();
                        // A failed request marks load-more as failed so the footer can retry, and
                        // the rows already shown stay as they are.
                        mAdapter.loadMoreFail();
                        mPage++;
                    }

                    @Override
                    public void onNext(BaseResult<WalletDetailBean> result) {
                        // A null result skips all handling but still clears isFirst and advances
                        // the page.
                        if (result != null) {
                            if (result.isSuccessful()) {
                                WalletDetailBean data = result.getData();
                                if (data != null) {
                                    // Header values depend on the wallet type: cash-like wallets,
                                    // liabilities, claims, debit and unknown types show total
                                    // balance with inflow and outflow; credit, huabei and baitiao
                                    // show debt with credit limit and remaining limit.
                                    if ("cash".equals(mCacheBillWalletBean.getType())//现金
                                            || "wechat".equals(mCacheBillWalletBean.getType())//微信
                                            || "alipay".equals(mCacheBillWalletBean.getType())//支付宝
                                            || "bus".equals(mCacheBillWalletBean.getType())//公交卡
                                            || "meal".equals(mCacheBillWalletBean.getType())//饭卡
                                            || "liabilities".equals(mCacheBillWalletBean.getType())//债务
                                            || "claims".equals(mCacheBillWalletBean.getType())//债权
                                            || "others".equals(mCacheBillWalletBean.getType())) {
                                        mQcTvBalance.setText(nf.format(data.totalBalance));
                                        mQcTvEarn.setText(String.format("流入：%s", nf.format(data.leftBalance)));
                                        mQcTvCost.setText(String.format("流出：%s", nf.format(data.rightBalance)));
                                        mCacheBillWalletBean.setBalance(data.totalBalance);
                                    } else if ("credit".equals(mCacheBillWalletBean.getType())
                                            || "debit".equals(mCacheBillWalletBean.getType())) {
                                        if ("credit".equals(mCacheBillWalletBean.getType())) {
                                            mQcTvBalance.setText(nf.format(data.totalBalance));
                                            // A credit limit of 0 is treated as not set and shows
                                            // a placeholder instead of 0.00; a limit of 5000 shows
                                            // 5000.00.
                                            mQcTvEarn.setText(String.format("信用额度：%s", data.leftBalance != 0 ? nf.format(data.leftBalance) : "未设置"));
                                            mQcTvCost.setText(String.format("剩余额度：%s", nf.format(data.rightBalance)));
                                            // For credit-style wallets the total is kept as cost
                                            // and the right-hand figure as quota instead of
                                            // balance.
                                            mCacheBillWalletBean.setCost(data.totalBalance);
                                            mCacheBillWalletBean.setQuota(data.rightBalance);
                                        } else {
                                            mQcTvBalance.setText(nf.format(data.totalBalance));
                                            mQcTvEarn.setText(String.format("流入：%s", nf.format(data.leftBalance)));
                                            mQcTvCost.setText(String.format("流出：%s", nf.format(data.rightBalance)));
                                            mCacheBillWalletBean.setBalance(data.totalBalance);
                                        }
                                    } else if ("huabei".equals(mCacheBillWalletBean.getType())
                                            || "baitiao".equals(mCacheBillWalletBean.getType())) {
                                        mQcTvBalance.setText(nf.format(data.totalBalance));
                                        mQcTvEarn.setText(String.format("信用额度：%s", data.leftBalance != 0 ? nf.format(data.leftBalance) : "未设置"));
                                        mQcTvCost.setText(String.format("剩余额度：%s", nf.format(data.rightBalance)));
                                        mCacheBillWalletBean.setCost(data.totalBalance);
                                        mCacheBillWalletBean.setQuota(data.rightBalance);
                                    } else {
                                        mQcTvBalance.setText(nf.format(data.totalBalance));
                                        mQcTvEarn.setText(String.format("流入：%s", nf.format(data.leftBalance)));
                                        mQcTvCost.setText(String.format("流出：%s", nf.format(data.rightBalance)));
                                        mCacheBillWalletBean.setBalance(data.totalBalance);
                                    }

                                    //处理list
                                    if (data.monthList != null && data.monthList.size() > 0) {
                                        List<MultiItemEntity> year = buildData(data);
                                        if (TextUtils.isEmpty(lastDate)) {
                                            mCacheData = new ArrayList<>(data.monthList);
                                            mAdapter.setNewData(year);
                                        } else {
                                            mCacheData.addAll(data.monthList);
                                            mAdapter.addData(year);
                                        }
                                        // Lets the adapter ask for the next page when the user
                                        // scrolls to the end.
                                        mAdapter.loadMoreComplete();
                                    } else {
                                        // An empty page ends paging; passing true hides the
                                        // end-of-list footer. If this was the first page, the list
                                        // is emptied so the empty view appears.
                                        mAdapter.loadMoreEnd(true);
                                        if (mPage == 1) {
                                            mAdapter.setNewData(null);
                                        }
                                    }
                                } else {
                                    // A successful response without data, or an unsuccessful one,
                                    // marks load-more as failed; the latter also shows the server
                                    // message.
                                    mAdapter.loadMoreFail();
                                }
                            } else {
                                mAdapter.loadMoreFail();
                                ToastUtils.showCenter(result.getMsg());
                            }
                        }

                        // Runs for every response, so the first-month auto-open in buildData
                        // applies only to the first load.
                        isFirst = false;
                        mPage++;
                    }
                });
    }

    /**
     * Flattens months into adapter rows: each month header, then for an open month each day header
     * followed by its entries. For example, an open month with one day of two entries gives four
     * rows, and a closed month gives only its header.
     */
    private List<MultiItemEntity> buildData(WalletDetailBean walletDetailBean) {
        List<MultiItemEntity> res = new ArrayList<>();
        for (int j = 0; j < walletDetailBean.monthList.size(); j++) {
            WalletMonthDetailBean walletMonthDetailBean = walletDetailBean.monthList.get(j);
            // On the first load the first month's key is added here before the check below, so
            // that month comes out open.
            if (j == 0 && isFirst) {
                mCacheId.add(walletMonthDetailBean.day);
            }
            // Open state comes from mCacheId, so months the user opened stay open after a reload
            // or when a later page repeats their key.
            walletMonthDetailBean.open = mCacheId.contains(walletMonthDetailBean.day);
            res.add(walletMonthDetailBean);
            if (walletMonthDetailBean.open) {
                for (WalletDayDetailBean walletDayDetailBean : walletMonthDetailBean.list) {
                    res.add(walletDayDetailBean);
                    res.addAll(walletDayDetailBean.dayList);
                }
            }
        }
        return res;
    }

    /**
     * Returns the day key of the last loaded month as the paging cursor, or an empty string when
     * nothing is loaded, which getWalletDetailListByMonth treats as a full reload.
     */
    private String getLastDate() {
        String res = "";
        if (mCacheData != null && mCacheData.size() > 0) {
            res = mCacheData.get(mCacheData.size() - 1).day;
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Either key triggers a full reload from the first page; this includes the
     * "history_bean_update" post from deleteData, since this activity is registered too.
     */
    @Subscribe
    public void onEvent(String key) {
        if ("history_bean_update".equals(key) || "EVENT_KEY_BILL_REFRESH".equals(key)) {
            getWalletDetailListByMonth(mCacheBillWalletBean.getId(),"");
        }
    }

    /**
     * Handles two actions: a bank picked elsewhere is passed to the edit dialog only while it is
     * showing, and an edited wallet replaces the cached one and reloads.
     */
    @Subscribe
    public void onEvent(EventActionBean actionBean) {
        if (actionBean != null) {
            if (actionBean.getAction_key() != null && actionBean.getAction_key().equals("EVENT_KEY_CHOOSE_BANK")) {
                BillBankBean item = (BillBankBean) actionBean.getAction_data().get("BASE_BEAN");
                if (mAddOrEditWalletDialog != null && mAddOrEditWalletDialog.isShowing()) {
                    mAddOrEditWalletDialog.setBank(item);
                }
            } else if ("EVENT_KEY_REFRESH_WALLET".equals(actionBean.getAction_key())) {
                // BILL_WALLET_EDIT is posted before the null check, so listeners are told of the
                // edit even when no wallet came with the event.
                BillWalletBean walletBean = (BillWalletBean) actionBean.getAction_data().get("BASE_BEAN");
                EventBus.getDefault().post(new EventActionBean("BILL_WALLET_EDIT"));
                if (walletBean != null) {
                    // The new wallet's id and type drive the reload and header labels from here
                    // on.
                    mCacheBillWalletBean = walletBean;
                    setTitle();
                    getWalletDetailListByMonth(mCacheBillWalletBean.getId(), "");
                }
            }
        }
    }

    /**
     * Title shows the wallet's cover name.
     */
    private void setTitle() {
        mTitle.setText(mCacheBillWalletBean.getCoverName());
    }

    /**
     * Renders the three row kinds: 0 month header, 1 day header and 2 single entry; the click,
     * drag and build code above rely on these type numbers.
     */
    private static class BillWalletDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        private NumberFormat nf;

        public BillWalletDetailAdapter() {
            // Starts with no data; rows arrive through setNewData and addData.
            super(null);
            addItemType(0, R.layout.item_wallet_month_summary);
            addItemType(1, R.layout.item_wallet_day_summary);
            addItemType(2, R.layout.item_wallet_day_detail);
            nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            if (item.getItemType() == 0) {
                TextView qc_tv_year = helper.getView(R.id.qc_tv_year);
                TextView qc_tv_month = helper.getView(R.id.qc_tv_month);
                TextView qc_tv_earn = helper.getView(R.id.qc_tv_earn);
                TextView qc_tv_cost = helper.getView(R.id.qc_tv_cost);
                TextView qc_tv_expend = helper.getView(R.id.qc_tv_expend);
                ImageView qc_img_arrow = helper.getView(R.id.qc_img_arrow);
                WalletMonthDetailBean monthDetailBean = (WalletMonthDetailBean) item;
                // The day field is a numeric date string; it is parsed to a long and turned into a
                // DateTime, from which the header shows the year and the two-digit month.
                DateTime dateTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(monthDetailBean.day));
                qc_tv_year.setText(dateTime.toString("yyyy年"));
                qc_tv_month.setText(dateTime.toString("MM"));
                qc_tv_earn.setText(String.format("流入：%s", nf.format(monthDetailBean.income)));
                qc_tv_cost.setText(String.format("流出：%s", nf.format(monthDetailBean.expend)));
                qc_tv_expend.setText(nf.format(monthDetailBean.surplus));

                // Arrow points up for an open month and down for a closed one.
                qc_img_arrow.setImageResource(monthDetailBean.open ? R.drawable.icon_list_chevron_up_common : R.drawable.icon_list_chevron_down_common);
            } else if (item.getItemType() == 1) {
                TextView qc_tv_date = helper.getView(R.id.qc_tv_date);
                TextView qc_tv_earn = helper.getView(R.id.qc_tv_earn);
                TextView qc_tv_cost = helper.getView(R.id.qc_tv_cost);
                WalletDayDetailBean dayDetailBean = (WalletDayDetailBean) item;
                DateTime dateTime = DateUtils.transformYYYYMMdd2Date(StringUtils.parseLong(dayDetailBean.day));
                // Day headers show month/day with the weekday name.
                qc_tv_date.setText(dateTime.toString("MM/dd EEE"));
                qc_tv_earn.setText(String.format("流入：%s", nf.format(dayDetailBean.income)));
                qc_tv_cost.setText(String.format("流出：%s", nf.format(dayDetailBean.expend)));
            } else if (item.getItemType() == 2) {
                ImageView qc_img_logo = helper.getView(R.id.qc_img_logo);
                TextView qc_tv_name = helper.getView(R.id.qc_tv_name);
                TextView qc_tv_remark = helper.getView(R.id.qc_tv_remark);
                TextView qc_tv_value = helper.getView(R.id.qc_tv_value);
                // Rows are recycled, so any picture icon from a previous binding is cleared first.
                qc_tv_remark.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                BillMonthBean billMonthBean = (BillMonthBean) item;
                GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(billMonthBean.getAccountTypeLogoUrl()), qc_img_logo);
                qc_tv_name.setText(billMonthBean.getAccountTypeName());

                boolean hasPicture = false;
                // hasPicture is true only when the entry has at least one image, and then adds a
                // picture icon at the end of the remark.
                if (billMonthBean.getImgList() != null && billMonthBean.getImgList().size() > 0) {
                    hasPicture = true;
                }
                // Transfers always show a remark line with the direction: "+" means money came in
                // from fromWalletName, anything else means it went to toWalletName, with the
                // user's remark appended after a colon when present.
                if ("transfer".equals(billMonthBean.getDataType())) {
                    qc_tv_remark.setVisibility(View.VISIBLE);
                    String tipStr = "";
                    if ("+".equals(billMonthBean.getSymbol())) {
                        tipStr = billMonthBean.getFromWalletName() + " 转入";
                    } else {
                        tipStr = "转到 " + billMonthBean.getToWalletName();
                    }

                    qc_tv_remark.setText(!TextUtils.isEmpty(billMonthBean.getRemark()) ? tipStr + "：" + billMonthBean.getRemark() : tipStr);
                    qc_tv_remark.setCompoundDrawablesWithIntrinsicBounds(0, 0, hasPicture ? R.drawable.bookkeeping_list_icon_pic : 0, 0);
                } else {
                    // Other entries hide the remark line only when there is neither remark text
                    // nor a picture; a picture alone shows an empty line with the icon.
                    if (TextUtils.isEmpty(billMonthBean.getRemark()) && !hasPicture) {
                        qc_tv_remark.setVisibility(View.GONE);
                    } else {
                        qc_tv_remark.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(billMonthBean.getRemark())) {
                            qc_tv_remark.setText(billMonthBean.getRemark());
                        } else {
                            qc_tv_remark.setText("");
                        }
                        qc_tv_remark.setCompoundDrawablesWithIntrinsicBounds(0, 0, hasPicture ? R.drawable.bookkeeping_list_icon_pic : 0, 0);
                    }
                }

                // Incoming amounts show without a sign in one colour; any other symbol is written
                // before the amount in a second colour.
                if ("+".equals(billMonthBean.getSymbol())) {
                    qc_tv_value.setTextColor(Color.parseColor("#FF46D378"));
                    qc_tv_value.setText(nf.format(billMonthBean.getMoney()));
                } else {
                    qc_tv_value.setText(billMonthBean.getSymbol() + nf.format(billMonthBean.getMoney()));
                    qc_tv_value.setTextColor(Color.parseColor("#FF232323"));
                }
                // Bills get an oval in their own colour, or when none is set a default chosen by
                // sign; other types use fixed oval drawables.
                if ("bill".equals(billMonthBean.getDataType())) {
                    String colors = billMonthBean.getColor();
                    ShapeDrawable oval = new ShapeDrawable(new OvalShape());
                    if (!TextUtils.isEmpty(colors)) {
                        oval.getPaint().setColor(Color.parseColor(billMonthBean.getColor()));
                    } else {
                        if ("+".equals(billMonthBean.getSymbol())) {
                            oval.getPaint().setColor(Color.parseColor("#ff46d378"));
                        } else {
                            oval.getPaint().setColor(Color.parseColor("#ff04c2da"));
                        }
                    }
                    qc_img_logo.setBackground(oval);
                } else if ("transfer".equals(billMonthBean.getDataType())) {
                    qc_img_logo.setBackgroundResource(R.drawable.shape_ff77a0ff_oval);
                } else if ("borrow".equals(billMonthBean.getDataType()) || "repay".equals(billMonthBean.getDataType())) {//借入/还款
                    qc_img_logo.setBackgroundResource(R.drawable.shape_ff556ea7_oval);
                } else if ("lend".equals(billMonthBean.getDataType()) || "receive".equals(billMonthBean.getDataType())) {//借出/收款
                    qc_img_logo.setBackgroundResource(R.drawable.shape_ffbf9a96_oval);
                } else {
                    if ("+".equals(billMonthBean.getSymbol())) {
                        qc_img_logo.setBackgroundResource(R.drawable.shape_ff46d378_oval);
                    } else {
                        qc_img_logo.setBackgroundResource(R.drawable.shape_ff04c2da_oval);
                    }
                }
            }
        }
    }

    /**
     * Deletes one entry by id, choosing the endpoint by data type. Borrow and lend first ask for
     * confirmation because deleting them also removes their repayment records. Any other type does
     * nothing and shows no loading dialog.
     */
    private void deleteData(long id, String dataType) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("id", id);
        AccountAPIService.API api = HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class);
        // One subscriber serves every endpoint. It always hides the loading dialog, and on success
        // reloads from the first page and posts events so other screens refresh.
        BaseSubscriber<BaseResult> baseSubscriber = new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult value) {
                hideLoadingDialog();
                if (value.isSuccessful()) {
                    getWalletDetailListByMonth(mCacheBillWalletBean.getId(), "");
                    EventBus.getDefault().post("history_bean_update");
                    EventBus.getDefault().post(new EventActionBean("BILL_WALLET_EDIT"));
                } else {
                    ToastUtils.show(value.getMsg());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                ToastUtils.show(e.getMessage());
                LogUtil.Log.e(TAG, e.getMessage());
            }
        };
        // Each branch shows the loading dialog just before its request so the subscriber's hide
        // call pairs with it.
        if ("bill".equals(dataType)) {
            showLoadingDialog();
            api.deleteBookKeepingBill(GsonUtils.createJsonRequestBody(params))
                    .subscribe(baseSubscriber);
        } else if ("change".equals(dataType)) {
            showLoadingDialog();
            api.walletBalanceLogDelete(GsonUtils.createJsonRequestBody(params))
                    .subscribe(baseSubscriber);
        } else if ("transfer".equals(dataType)) {
            showLoadingDialog();
            api.walletTransferLogDelete(GsonUtils.createJsonRequestBody(params))
                    .subscribe(baseSubscriber);
        } else if ("borrow".equals(dataType) || "lend".equals(dataType)) { // lend_borrow
            // The confirm dialog's right button runs the delete and its left button only closes
            // it; the cancel and confirm callbacks are left empty.
            LitPgNoticeApi dialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
            dialog.onSetListener(new LitPgNoticeListener() {
                @Override
                public void onLeftClick() {
                    dialog.onDismiss();
                }

                @Override
                public void onRightClick() {
                    showLoadingDialog();
                    api.borrowLendDelete(GsonUtils.createJsonRequestBody(params))
                            .subscribe(baseSubscriber);
                    dialog.onDismiss();
                }

                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick(Object obj) {

                }
            });
            // The title warns that related repayment records are deleted too, worded for borrow or
            // lend.
            if ("borrow".equals(dataType)) {
                dialog.setTitleText("删除借入，将同时删除相关的还款记录");
            } else if ("lend".equals(dataType)) {
                dialog.setTitleText("删除借出，将同时删除相关的收款记录");
            }
            dialog.setLeftBtnText("取消");
            dialog.setRightBtnText("删除");
            dialog.setLeftBtnTextColor(Color.parseColor("#CC3C3C43"));
            dialog.setRightBtnTextColor(Color.parseColor("#FFE95157"));
            dialog.onShow("");
        } else if ("receive".equals(dataType) || "repay".equals(dataType)) {//借入还款/借出收款
            showLoadingDialog();
            api.borrowLendRepayDelete(GsonUtils.createJsonRequestBody(params))
                    .subscribe(baseSubscriber);
        }
    }


    /**
     * Shows the loan-detail editing sheet for an entry, passing its data type and id in the same
     * keys the detail activity uses.
     */
    private void showAddOrEditBorrowLoanDetailFragment(BillMonthBean billMonthBean) {
        AddOrEditBorrowLoanDetailFragment fragment = new AddOrEditBorrowLoanDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BILL_TYPE", billMonthBean.getDataType());
        bundle.putString("id", String.valueOf(billMonthBean.getId()));
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "AddOrEditBorrowLoanDetailFragment");
    }

    /**
     * Shows the loan add-or-edit sheet for an entry with the same BILL_TYPE and id arguments.
     */
    private void showAddOrEditBorrowLoanDialog(BillMonthBean billMonthBean) {
        AddOrEditBorrowLoanFragment fragment = new AddOrEditBorrowLoanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BILL_TYPE", billMonthBean.getDataType());
        bundle.putString("id", String.valueOf(billMonthBean.getId()));
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "AddOrEditBorrowLoanFragment");
    }


}
