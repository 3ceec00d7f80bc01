/*
 * Shows the borrow or lend records of one wallet entry, passed in the launching intent, as a list
 * grouped under date headings with the newest day first, plus header totals for the chosen filter.
 * setUpViews binds the views, setUpDatas reads the entry and restores the saved filter before the
 * first load, and setListenner wires the title filter popup, the add button, long-press
 * drag-to-delete and tap-to-detail. Every reload goes through getBorrowLoanList, whose response
 * fills the header texts and passes the rows through buildData into the adapter. A successful
 * delete and the "EVENT_KEY_BILL_REFRESH" EventBus string both trigger that reload. mCurrentState
 * and the entry's type are shared by the header, the popup and every request.
 */
package com.calvovo.module_accounting.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillBorrowLoanDetailBean;
import com.calvovo.lib_qccommon.model.BillBorrowLoanDetailListBean;
import com.calvovo.lib_qccommon.model.BillWalletBorrowLoanBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.GenericItemTouchDrag;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.OnRecyclerItemClickListener;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.main.popupwindow.BillBorrowLoanPopupWindow;
import com.calvovo.module_accounting.widget.DragImageView;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.bean.IDialogMenuItemBean;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:借入 / 借出账单
 */
public class BillBorrowOrLoanActivity extends BaseTitleActivity {
    /**
     * Floating add button; it is also handed to the drag helper together with the frame and the
     * list when a drag starts.
     */
    private DragImageView mQcDvAdd;
    private RecyclerView mQcRvBill;
    private BillBorrowOrLoanAdapter mAdapter;
    private TextView mQcTvBalance;
    private TextView mQcTvEarn;//借入 借出 总额
    private TextView mQcTvCost;//已还 已收 总额
    private NumberFormat nf;
    private BillWalletBorrowLoanBean mBillWalletBorrowLoanBean;//父页面信息
    private DragParentFrameLayout mQcDprl;
    /**
     * Maps a "yyyy/MM/dd" day key to that day's entries; buildData creates it lazily as a TreeMap
     * that sorts newest first, and clears it on every build.
     */
    private Map<String, List<BillBorrowLoanDetailBean>> mCacheMap;
    /**
     * Started by a long press on a detail row; its onDelete callback opens the delete
     * confirmation.
     */
    private GenericItemTouchDrag<BillBorrowLoanDetailBean> billMonthBeanGenericItemTouchDrag;
    /**
     * Built on the first title tap and reused afterwards, so its menu items are fixed by the type
     * at that moment.
     */
    private BillBorrowLoanPopupWindow mBillBorrowLoanPopupWindow;
    private View mQcLlHead;
    /**
     * Shown for the "all" and "pending" filters and hidden for "returned" by setHeaderResource.
     */
    private View mQcLlDebtZoom;
    private TextView mQcTvText;
    /**
     * Replaced in setUpDatas by the saved per-type filter, and later by the id of the popup item
     * the user picks.
     */
    private String mCurrentState = "all";//all:全部 pending：待还清 returned：已还清

    @Override
    protected void setUpViews() {
        // The white back icon, title text and drop arrow sit on the coloured header; the arrow
        // marks the title as the filter trigger.
        title.setBackground(null);
        back.setImageResource(R.drawable.nav_icon_back_white_new_nor);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.calvovo.module_accounting.R.drawable.common_btn_drop_white, 0);
        mTitle.setCompoundDrawablePadding(DpPxConvertUtil.dip2px(context, 2.5F));

        mQcLlDebtZoom = findViewById(com.calvovo.module_accounting.R.id.qc_ll_debt_zoom);
        mQcLlHead = findViewById(com.calvovo.module_accounting.R.id.qc_ll_head);
        mQcTvText = findViewById(com.calvovo.module_accounting.R.id.qc_tv_text);
        mQcTvBalance = (TextView) findViewById(com.calvovo.module_accounting.R.id.qc_tv_balance);
        mQcTvEarn = (TextView) findViewById(com.calvovo.module_accounting.R.id.qc_tv_earn);
        mQcTvCost = (TextView) findViewById(com.calvovo.module_accounting.R.id.qc_tv_cost);
        mQcDvAdd = (DragImageView) findViewById(com.calvovo.module_accounting.R.id.qc_dv_add);
        mQcDprl = (DragParentFrameLayout) findViewById(com.calvovo.module_accounting.R.id.qc_dprl);

        mQcRvBill = (RecyclerView) findViewById(com.calvovo.module_accounting.R.id.qc_rv_bill);
        mQcRvBill.setLayoutManager(new LinearLayoutManager(context));
        billMonthBeanGenericItemTouchDrag = new GenericItemTouchDrag<>();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mQcTvText.getLayoutParams();
        // Adds the status bar height to the label's top margin so the label sits below the status
        // bar; it works on the existing params, so the margin from the layout is kept.
        layoutParams.topMargin += QCStatusBarHelper.getStatusbarHeight(context);
        mQcTvText.setLayoutParams(layoutParams);
    }

    @Override
    protected void setUpDatas() {
        // The entry arrives under "BASE_BEAN"; anything missing or of another class leaves the
        // field null.
        Serializable serializableExtra = getIntent().getSerializableExtra("BASE_BEAN");
        if (serializableExtra instanceof BillWalletBorrowLoanBean) {
            mBillWalletBorrowLoanBean = (BillWalletBorrowLoanBean) serializableExtra;
        }
        // Exits before EventBus registration and before any request, so all later code can read
        // mBillWalletBorrowLoanBean without a null check.
        if (mBillWalletBorrowLoanBean == null) {
            ToastUtils.show("数据错误");
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        // Two fixed decimals and no grouping, so 1234.5 is shown as "1234.50".
        nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        // The adapter keeps the type only to choose the logo background colour.
        mAdapter = new BillBorrowOrLoanAdapter(mBillWalletBorrowLoanBean.type);
        mAdapter.bindToRecyclerView(mQcRvBill);
        mAdapter.setEmptyView(com.calvovo.module_accounting.R.layout.layout_wallet_empty);

        // Each type keeps its own saved filter; any type other than "borrow" reads the loan
        // filter.
        if ("borrow".equals(mBillWalletBorrowLoanBean.type)) {
            mCurrentState = UserInfoPref.getInstance().getBillBorrowFilterType();
        } else {
            mCurrentState = UserInfoPref.getInstance().getBillLoanFilterType();
        }

        // Runs after mCurrentState is restored, so the title and label match the filter used by
        // the first request.
        setHeaderResource();

        getBorrowLoanList(mCurrentState, mBillWalletBorrowLoanBean.type);
    }

    @Override
    protected void setListenner() {
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });
        mQcDvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so only one add dialog opens.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // A null entry opens the fragment in add mode rather than edit mode.
                showAddOrEditBorrowLoanDialog(null);
            }
        });

        mQcRvBill.addOnItemTouchListener(new OnRecyclerItemClickListener(mQcRvBill) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // The position can be negative (RecyclerView.NO_POSITION) or out of range if the
                // data changed after the touch began, so such presses are ignored.
                int position = vh.getBindingAdapterPosition();
                if (position < 0 || position >= mAdapter.getData().size()) {
                    return;
                }
                MultiItemEntity multiItemEntity = mAdapter.getItem(position);
                if (multiItemEntity == null) {
                    return;
                }
                int itemType = multiItemEntity.getItemType();
                // Only detail rows (type 1) can be dragged; date headings (type 0) ignore the long
                // press.
                if (1 == itemType) {
                    BillBorrowLoanDetailBean BillBorrowLoanDetailBean = (BillBorrowLoanDetailBean) multiItemEntity;
                    VibrateUtil.vibrate(context, 100L);
                    billMonthBeanGenericItemTouchDrag.startDrag(vh, mQcDprl, mQcDvAdd, mQcRvBill, BillBorrowLoanDetailBean, context, 0.0f, null);
                }
            }
        });

        billMonthBeanGenericItemTouchDrag.setOnItemMoveListener(new GenericItemTouchDrag.OnItemMoveListener<BillBorrowLoanDetailBean>() {

            @Override
            public void onDelete(int firstPosition, int itemPosition, BillBorrowLoanDetailBean BillBorrowLoanDetailBean) {
                if (BillBorrowLoanDetailBean == null) {
                    return;
                }
                LitPgNoticeApi dialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
                dialog.onSetListener(new LitPgNoticeListener() {
                    @Override
                    public void onLeftClick() {
                        dialog.onDismiss();
                    }

                    @Override
                    public void onRightClick() {
                        borrowLendDelete(BillBorrowLoanDetailBean.id);
                        dialog.onDismiss();
                    }

                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick(Object result) {

                    }
                });
                // The warning names the linked repayment or collection records by type; any other
                // type leaves the notice title unset.
                if ("borrow".equals(mBillWalletBorrowLoanBean.type)) {
                    dialog.setTitleText("删除借入，将同时删除相关的还款记录");
                } else if ("lend".equals(mBillWalletBorrowLoanBean.type)) {
                    dialog.setTitleText("删除借出，将同时删除相关的收款记录");
                }
                dialog.setLeftBtnText("取消");
                dialog.setRightBtnText("删除");
                dialog.setLeftBtnTextColor(Color.parseColor("#CC3C3C43"));
                dialog.setRightBtnTextColor(Color.parseColor("#FFE95157"));

                dialog.onShow("");
            }

            @Override
            public boolean onMovePre(int firstPosition, int currentPosition, BillBorrowLoanDetailBean BillBorrowLoanDetailBean) {
                return false;
            }

            @Override
            public void onMoveEnd(int firstPosition, int currentPosition, BillBorrowLoanDetailBean BillBorrowLoanDetailBean, int direction) {

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a stale position after the list was replaced.
                if (position >= adapter.getData().size()) {
                    return;
                }
                MultiItemEntity multiItemEntity = mAdapter.getItem(position);
                if (multiItemEntity == null) {
                    return;
                }
                int itemType = multiItemEntity.getItemType();
                // A tap on a detail row opens the detail screen with the entry's id and the bill
                // type; taps on date headings do nothing.
                if (1 == itemType) {
                    BillBorrowLoanDetailBean BillBorrowLoanDetailBean = (BillBorrowLoanDetailBean) multiItemEntity;
                    Bundle bundle = new Bundle();
                    bundle.putString("id", BillBorrowLoanDetailBean.id);
                    bundle.putString("BILL_TYPE", mBillWalletBorrowLoanBean.type);
                    startActivity(BillBorrowLoanDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 设置头部背景
     */
    private void setHeaderResource() {
        if ("borrow".equals(mBillWalletBorrowLoanBean.type)) {
            mQcLlHead.setBackgroundResource(com.calvovo.module_accounting.R.drawable.shape_wallet_detail_bg_borrow);
            if ("all".equals(mCurrentState)) {
                mTitle.setText("全部");
                mQcTvText.setText("待还总额(元)");
                mQcLlDebtZoom.setVisibility(View.VISIBLE);
            } else if ("pending".equals(mCurrentState)) {
                mTitle.setText("未还清");
                mQcTvText.setText("待还总额(元)");
                mQcLlDebtZoom.setVisibility(View.VISIBLE);
            } else if ("returned".equals(mCurrentState)) {
                mTitle.setText("已还清");
                mQcTvText.setText("已还总额(元)");
                mQcLlDebtZoom.setVisibility(View.GONE);
            }
        } else if ("lend".equals(mBillWalletBorrowLoanBean.type)) {
            mQcLlHead.setBackgroundResource(com.calvovo.module_accounting.R.drawable.shape_wallet_detail_bg_loan);
            if ("all".equals(mCurrentState)) {
                mTitle.setText("全部");
                mQcTvText.setText("待收总额(元)");
                mQcLlDebtZoom.setVisibility(View.VISIBLE);
            } else if ("pending".equals(mCurrentState)) {
                mTitle.setText("未收完");
                mQcTvText.setText("待收总额(元)");
                mQcLlDebtZoom.setVisibility(View.VISIBLE);
            } else if ("returned".equals(mCurrentState)) {
                mTitle.setText("已收完");
                mQcTvText.setText("已收总额(元)");
                mQcLlDebtZoom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the filter menu once; its item ids "all", "pending" and "returned" are the same
     * strings setHeaderResource and the list request expect.
     */
    private void showPopupWindow() {
        if (mBillBorrowLoanPopupWindow == null) {
            mBillBorrowLoanPopupWindow = new BillBorrowLoanPopupWindow(context);
            mBillBorrowLoanPopupWindow.setOnItemClickListener(new BillBorrowLoanPopupWindow.OnItemClickListener() {
                @Override
                public void onItemClick(int position, IDialogMenuItemBean bean) {
                    // A pick saves the filter under the current type, then updates the state, the
                    // header and the list in that order, so the header matches the filter of the
                    // new request.
                    mBillBorrowLoanPopupWindow.dismiss();
                    if ("borrow".equals(mBillWalletBorrowLoanBean.type)) {
                        UserInfoPref.getInstance().putBillBorrowFilterType(bean.getId());
                    } else if ("lend".equals(mBillWalletBorrowLoanBean.type)) {
                        UserInfoPref.getInstance().putBillLoanFilterType(bean.getId());
                    }
                    if (mBillWalletBorrowLoanBean != null) {
                        mCurrentState = bean.getId();
                        setHeaderResource();
                        getBorrowLoanList(mCurrentState, mBillWalletBorrowLoanBean.type);
                    }
                }
            });
            List<IDialogMenuItemBean> list = new ArrayList<>();
            list.add(new IDialogMenuItemBean("all", "全部", com.calvovo.module_accounting.R.drawable.bookkeeping_icon_borrow_black));
            if ("borrow".equals(mBillWalletBorrowLoanBean.type)) {
                list.add(new IDialogMenuItemBean("pending", "未还清", com.calvovo.module_accounting.R.drawable.bookkeeping_icon_transfer_black));
                list.add(new IDialogMenuItemBean("returned", "已还清", com.calvovo.module_accounting.R.drawable.bookkeeping_icon_transfer_black));
            } else if ("lend".equals(mBillWalletBorrowLoanBean.type)) {
                list.add(new IDialogMenuItemBean("pending", "未收完", com.calvovo.module_accounting.R.drawable.bookkeeping_icon_transfer_black));
                list.add(new IDialogMenuItemBean("returned", "已收完", com.calvovo.module_accounting.R.drawable.bookkeeping_icon_transfer_black));
            }
            mBillBorrowLoanPopupWindow.setData(list);
        }
        // Shows the menu centred at the top, 60dp down.
        int yOff = DpPxConvertUtil.dip2px(context, 60);
        mBillBorrowLoanPopupWindow.showAtLocation(mTitle, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, yOff);
    }

    @Override
    protected int generateLayout() {
        return com.calvovo.module_accounting.R.layout.activity_bill_borrow_or_loan;
    }

    /**
     * 新增或编辑弹窗
     */
    private void showAddOrEditBorrowLoanDialog(BillBorrowLoanDetailBean BillBorrowLoanDetailBean) {
        // The fragment receives the bill type and the entry to edit, which is null in add mode.
        AddOrEditBorrowLoanFragment addOrEditBorrowLoanFragment = new AddOrEditBorrowLoanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BILL_TYPE", mBillWalletBorrowLoanBean.type);
        bundle.putSerializable("BASE_BEAN", BillBorrowLoanDetailBean);
        addOrEditBorrowLoanFragment.setArguments(bundle);
        addOrEditBorrowLoanFragment.show(getSupportFragmentManager(), "addOrEditBorrowLoanFragment");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register made in setUpDatas.
        EventBus.getDefault().unregister(this);
    }

//==================================网络请求========================================

    private void getBorrowLoanList(String state, String type) {
        // Posts a JSON body of {state, type}; the response replaces the header figures and the
        // whole list.
        showLoadingDialog();
        Map<String, Object> paramMap = new HashMap<>(2);
        paramMap.put("state", state);
        paramMap.put("type", type);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                .getBorrowLoanList(GsonUtils.createJsonRequestBody(paramMap))
                .subscribe(new BaseSubscriber<BaseResult<BillBorrowLoanDetailListBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A failure only hides the loading dialog; the old list and figures stay on
                // screen.
                hideLoadingDialog();
                responeThrowable.printStackTrace();
            }

            @Override
            public void onNext(BaseResult<BillBorrowLoanDetailListBean> billWalletBorrowLoanListBaseResult) {
                hideLoadingDialog();
                if (billWalletBorrowLoanListBaseResult.isSuccessful()) {
                    BillBorrowLoanDetailListBean data = billWalletBorrowLoanListBaseResult.getData();
                    if (data != null) {
                        // The balance shows data.returned for the "returned" filter and
                        // data.pending otherwise. For example, with total 500, pending 300 and
                        // returned 200 under "all", a borrow entry shows "300.00", "借入总额 500.00"
                        // and "已还总额 200.00".
                        if ("returned".equals(mCurrentState)) {
                            mQcTvBalance.setText(nf.format(data.returned));
                        } else {
                            mQcTvBalance.setText(nf.format(data.pending));
                        }
                        if ("borrow".equals(mBillWalletBorrowLoanBean.type)) {
                            mQcTvEarn.setText(String.format("借入总额 %s", nf.format(data.total)));
                        } else if ("lend".equals(mBillWalletBorrowLoanBean.type)) {
                            mQcTvEarn.setText(String.format("借出总额 %s", nf.format(data.total)));
                        }
                        if ("borrow".equals(mBillWalletBorrowLoanBean.type)) {
                            mQcTvCost.setText(String.format("已还总额 %s", nf.format(data.returned)));
                        } else if ("lend".equals(mBillWalletBorrowLoanBean.type)) {
                            mQcTvCost.setText(String.format("已收总额 %s", nf.format(data.returned)));
                        }
                        // buildData returns null when the list has no entries, and that null is
                        // what the adapter receives here.
                        mAdapter.setNewData(buildData(data.list));
                    }
                } else {
                    // A rejected request shows the server message and leaves the list unchanged.
                    ToastUtils.show(billWalletBorrowLoanListBaseResult.getMsg());
                }
            }
        });
    }

    /**
     * 借入/借出新增
     */
    private void borrowLendAdd(DialogInterface dialog, Map<String, Object> params) {
        // Sends the given params as JSON; on success it closes the given dialog, broadcasts the
        // refresh key so other screens reload, and reloads this list with the current filter.
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                .borrowLendAdd(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BillBorrowLoanDetailBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideLoadingDialog();
                responeThrowable.printStackTrace();
            }

            @Override
            public void onNext(BaseResult<BillBorrowLoanDetailBean> billWalletListBaseResult) {
                hideLoadingDialog();
                if (billWalletListBaseResult.isSuccessful()) {
                    dialog.dismiss();
                    EventBus.getDefault().post("EVENT_KEY_BILL_REFRESH");
                    getBorrowLoanList(mCurrentState, mBillWalletBorrowLoanBean.type);
                } else {
                    ToastUtils.show(billWalletListBaseResult.getMsg());
                }

            }
        });
    }

    private void borrowLendDelete(String id) {
        // Deletes by id only; on success it broadcasts the refresh key and reloads with the
        // current filter, and on a rejected request it shows the server message.
        showLoadingDialog();
        Map<String, Object> paramMap = new HashMap<>(1);
        paramMap.put("id", id);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                .borrowLendDelete(GsonUtils.createJsonRequestBody(paramMap))
                .subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideLoadingDialog();
                responeThrowable.printStackTrace();
            }

            @Override
            public void onNext(BaseResult editBorrowLoanBaseResult) {
                hideLoadingDialog();
                if (editBorrowLoanBaseResult.isSuccessful()) {
                    dialog.dismiss();
                    EventBus.getDefault().post("EVENT_KEY_BILL_REFRESH");
                    getBorrowLoanList(mCurrentState, mBillWalletBorrowLoanBean.type);
                } else {
                    ToastUtils.show(editBorrowLoanBaseResult.getMsg());
                }

            }
        });

    }

    /**
     * 构建数据：按日期（新到旧）分组，每组前插入日期标题
     */
    private List<MultiItemEntity> buildData(List<BillBorrowLoanDetailBean> list) {
        // Groups entries by day and flattens them into a heading followed by that day's rows;
        // within a day, rows keep the server's order.
        if (mCacheMap == null) {
            mCacheMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    // The comparator strips the slashes, so each key becomes an eight-digit number
                    // and the larger one sorts first, which puts the newest day at the top.
                    long leftInt = StringUtils.parseLong(lhs.replaceAll("/", ""));
                    long rightInt = StringUtils.parseLong(rhs.replaceAll("/", ""));
                    // The difference of two eight-digit numbers fits in an int, so the cast keeps
                    // its sign.
                    return (int) (rightInt - leftInt);
                }
            });
        }
        // Clears the reused map so groups from the previous load do not carry over.
        mCacheMap.clear();
        for (BillBorrowLoanDetailBean BillBorrowLoanDetailBean : list) {
            // Each entry's dateTime is parsed as a long, turned into a date and reduced to its
            // day, so entries on the same day share one key.
            String s = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(BillBorrowLoanDetailBean.dateTime)).toString("yyyy/MM/dd");
            List<BillBorrowLoanDetailBean> billIncomeOutDetailBeans = mCacheMap.get(s);
            if (billIncomeOutDetailBeans == null) {
                billIncomeOutDetailBeans = new ArrayList<>();
                mCacheMap.put(s, billIncomeOutDetailBeans);
            }
            billIncomeOutDetailBeans.add(BillBorrowLoanDetailBean);
        }
        if (mCacheMap != null && mCacheMap.size() > 0) {
            List<MultiItemEntity> multiItemEntityList = new ArrayList<>();
            Set<String> timeSet = mCacheMap.keySet();
            for (String data : timeSet) {
                // A DateBean heading is inserted before each day's rows.
                multiItemEntityList.add(new DateBean(data));
                List<BillBorrowLoanDetailBean> incomeOutDetailBeans = mCacheMap.get(data);
                if (incomeOutDetailBeans != null) {
                    multiItemEntityList.addAll(incomeOutDetailBeans);
                }
            }
            return multiItemEntityList;
        }
        // Returned when no entries were given.
        return null;
    }

//==============================EventBus接收事件处理================================

    @Subscribe
    public void onEvent(String event) {
        // Any String event reaches this method; only the refresh key reloads the list with the
        // current filter and type.
        if ("EVENT_KEY_BILL_REFRESH".equals(event)) {
            getBorrowLoanList(mCurrentState, mBillWalletBorrowLoanBean.type);
        }
    }

//===================================adapter====================================

    private static class BillBorrowOrLoanAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        private NumberFormat nf;
        private String type;

        public BillBorrowOrLoanAdapter(String type) {
            super(null);
            addItemType(0, com.calvovo.module_accounting.R.layout.item_wallet_borrow_loan_date);
            addItemType(1, com.calvovo.module_accounting.R.layout.item_wallet_borrow_loan_detail);
            this.type = type;
            nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
        }


        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            // The heading layout's root view is itself the TextView, so the key is written
            // straight onto itemView.
            if (item.getItemType() == 0) {
                DateBean billIncomeOutDetailBean = (DateBean) item;
                TextView itemView = (TextView) helper.itemView;
                itemView.setText(billIncomeOutDetailBean.date);
            } else if (1 == item.getItemType()) {
                BillBorrowLoanDetailBean billBorrowLoanDetailBean = (BillBorrowLoanDetailBean) item;
                ImageView logoIv = helper.getView(com.calvovo.module_accounting.R.id.qc_img_logo);
                TextView nameTv = helper.getView(com.calvovo.module_accounting.R.id.qc_tv_name);
                TextView remarkTv = helper.getView(com.calvovo.module_accounting.R.id.qc_tv_remark);
                TextView moneyTv = helper.getView(com.calvovo.module_accounting.R.id.qc_tv_value);
                GlideImageUtil.loadImageFromIntenet(ImageUtils.getImageUrl(billBorrowLoanDetailBean.logoUrl), logoIv);
                nameTv.setText(billBorrowLoanDetailBean.name);
                // The remark line is hidden only when there is neither remark text nor an image.
                // An image alone keeps the line visible with empty text.
                if (TextUtils.isEmpty(billBorrowLoanDetailBean.coverRemark) && !billBorrowLoanDetailBean.haveImg) {
                    remarkTv.setVisibility(View.GONE);
                } else {
                    remarkTv.setVisibility(View.VISIBLE);
                    remarkTv.setText(TextUtils.isEmpty(billBorrowLoanDetailBean.coverRemark) ? "" : billBorrowLoanDetailBean.coverRemark);
                }

                // Uses the same two-decimal format as the header, so 12 is shown as "12.00".
                moneyTv.setText(nf.format(billBorrowLoanDetailBean.money));
                // The logo circle colour follows the bill type; any other type leaves the
                // background unchanged.
                if ("borrow".equals(type)) {
                    logoIv.setBackgroundResource(com.calvovo.module_accounting.R.drawable.shape_ff556ea7_oval);
                } else if ("lend".equals(type)) {
                    logoIv.setBackgroundResource(com.calvovo.module_accounting.R.drawable.shape_ffbf9a96_oval);
                }
            }

        }
    }

    /**
     * Heading row for one day; it always reports type 0 and carries the "yyyy/MM/dd" key as its
     * text.
     */
    private static class DateBean implements Serializable, MultiItemEntity {
        public String date;

        DateBean(String date) {
            this.date = date;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
