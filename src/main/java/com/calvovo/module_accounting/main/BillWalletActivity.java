/*
 * Shows the user's wallets with total, asset, debt and available figures, and lets the user open,
 * reorder, add and delete wallets. setUpViews binds the views and attaches the borrow/lend block
 * as the adapter footer. setUpDatas registers with EventBus, applies the stored show/hide money
 * setting and calls getData, which fetches the wallet list and fills the header figures, the
 * adapter rows and the footer balances. Dragging and deleting go through WalletItemTouchDrag
 * callbacks into sortList and deleteWallet. A successful delete refetches and posts
 * "BILL_WALLET_EDIT", which this activity also receives and answers with another fetch. The
 * mShowMoney flag drives both the header text views and the adapter, so the two must always switch
 * together.
 */
package com.calvovo.module_accounting.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillBankBean;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.model.BillWalletBorrowLoanBean;
import com.calvovo.lib_qccommon.model.BillWalletList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AsteriskTransformationMethod;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.widget.AddOrEditWalletDialog;
import com.calvovo.lib_qccommon.widget.ChooseWalletTypeDialog;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentRelativeLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.util.WalletItemTouchDrag;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.api.LitPgWithTextApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IDialogMenuBean;
import com.calvovo.ui.dialog.bean.IDialogMenuItemBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.ICancleListener;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.widget.toast.ToastUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ARouter registers the activity under this path, so other modules open it by path string rather
 * than by class.
 */
@Route(path = "/account/program_bill_pocket")
public class BillWalletActivity extends BaseTitleActivity {
    private RecyclerView walletRecycler;
    private TextView totalAccount;
    private TextView mQcTotalAccountTxt;
    private BillWalletAdapter mAdapter;
    private List<BillWalletBean> walletList;
    private DragParentRelativeLayout dragLayout;
    private View mQcLlAdd;
    /**
     * Created eagerly because setListenner installs its move/delete listener and the long-click
     * handler calls startDrag on it.
     */
    private WalletItemTouchDrag itemTouchDrag = new WalletItemTouchDrag();
    private AddOrEditWalletDialog mAddOrEditWalletDialog;
    private ChooseWalletTypeDialog mChooseWalletTypeDialog;
    private IDialogObjectApi mMoreDialog;
    private View mMoreView;
    /**
     * The add button is hidden once the fetched list reaches this count. The field is static and
     * not final, so the static block below sets it once per class load.
     */
    public static int MAX_WALLET_COUNT = 50;
    static {
        // VIP status is read only when the class is first loaded. A change in VIP status later in
        // the same process does not raise the limit until the class is loaded again.
        if (UserInfoPref.getInstance().isVip()) {
            MAX_WALLET_COUNT = 100;//Vip
        }
    }
    private TextView mWalletAccountBorrow;
    private TextView mWalletAccountLoan;
    /**
     * Holds the last non-null body from getData and stays null until a fetch succeeds with a body.
     * The borrow and loan footer clicks read it, so they do nothing before then.
     */
    private BillWalletList billWalletList;
    private TextView mQcTvAsset;
    private TextView mQcTvDebt;
    /**
     * A single masking instance, built in setUpDatas and shared by every header figure while money
     * is hidden.
     */
    private AsteriskTransformationMethod asteriskTransformationMethod;
    /**
     * Mirrors the stored UserInfoPref value. Tapping the total label flips it, saves it and
     * re-applies the masking.
     */
    private boolean mShowMoney;
    private TextView mQcTvkeyong;

    /**
     * Configured in setUpDatas to show exactly two fraction digits and no grouping, in the default
     * locale. For example, 1234.5 becomes "1234.50" where the decimal separator is a dot.
     */
    private NumberFormat nf = NumberFormat.getInstance();

    @Override
    protected void setUpViews() {
        // The title bar is made transparent with white text. The right text shows the "more" icon,
        // and its click opens showMoreMenu.
        title.setBackgroundResource(R.color.transparent);
        mTitle.setText("钱包管理");
        mTitle.setTextColor(getResources().getColor(R.color.white));
        rightText.setVisibility(View.VISIBLE);
        rightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_more_white, 0, 0, 0);
        mQcTotalAccountTxt = findViewById(R.id.total_account_txt);
        walletRecycler = findViewById(R.id.pocket_recycler);
        walletRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BillWalletAdapter();
        totalAccount = findViewById(R.id.total_account);
        mQcTvAsset = findViewById(R.id.qc_tv_asset);
        mQcTvDebt = findViewById(R.id.qc_tv_debt);
        dragLayout = findViewById(R.id.wallet_drag_layout);
        mQcLlAdd = findViewById(R.id.qc_ll_add);
        mQcTvkeyong = findViewById(R.id.qc_tv_keyong);
        walletRecycler.setAdapter(mAdapter);
        // Inflated with no parent and added as the adapter footer, so it scrolls after the last
        // wallet row. Footer positions come after the data, which is why the item click handlers
        // reject any position at or beyond the data size.
        mMoreView = LayoutInflater.from(context).inflate(R.layout.layout_bill_wallet_more, null);
        mWalletAccountBorrow = mMoreView.findViewById(R.id.wallet_account_borrow);
        mWalletAccountLoan = mMoreView.findViewById(R.id.wallet_account_loan);
        mAdapter.addFooterView(mMoreView);

        //可用资产
        boolean billWalletShowUsermoney = UserInfoPref.getInstance().getBillWalletShowUsermoney();
        // The available-asset block starts from the stored preference. Menu item "0" in
        // showMoreMenu flips the same preference and this same view.
        findViewById(R.id.qc_ll_zhican).setVisibility(billWalletShowUsermoney ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setUpDatas() {
        // Paired with the unregister in onDestroy. Events posted before this point are not
        // delivered to this activity.
        EventBus.getDefault().register(this);
        // Same format rules as the adapter's own NumberFormat, so header totals and row amounts
        // look alike.
        nf.setGroupingUsed(false);//禁止使用逗号分隔
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        asteriskTransformationMethod = new AsteriskTransformationMethod();
        // These six views plus the adapter make up the full set of masked amounts. The toggle
        // handler in setListenner updates the same set, so a view added here must also be added
        // there. HideReturnsTransformationMethod only swaps carriage returns, so the digits show
        // as they are.
        mShowMoney = UserInfoPref.getInstance().getBillShowMoney();
        mQcTotalAccountTxt.setCompoundDrawablesWithIntrinsicBounds(0,0,mShowMoney?R.drawable.icon_wallet_show:R.drawable.icon_wallet_hide,0);
        totalAccount.setTransformationMethod(mShowMoney?HideReturnsTransformationMethod.getInstance():asteriskTransformationMethod);
        mQcTvAsset.setTransformationMethod(mShowMoney?HideReturnsTransformationMethod.getInstance():asteriskTransformationMethod);
        mQcTvkeyong.setTransformationMethod(mShowMoney?HideReturnsTransformationMethod.getInstance():asteriskTransformationMethod);
        mQcTvDebt.setTransformationMethod(mShowMoney?HideReturnsTransformationMethod.getInstance():asteriskTransformationMethod);
        mWalletAccountBorrow.setTransformationMethod(mShowMoney?HideReturnsTransformationMethod.getInstance():asteriskTransformationMethod);
        mWalletAccountLoan.setTransformationMethod(mShowMoney?HideReturnsTransformationMethod.getInstance():asteriskTransformationMethod);
        mAdapter.showMoney(mShowMoney);
        boolean billWalletShowMore = UserInfoPref.getInstance().getBillWalletShowMore();
        // Menu item "1" in showMoreMenu flips this preference and this visibility.
        mMoreView.setVisibility(billWalletShowMore?View.VISIBLE:View.GONE);
        // Called last so the formats and masking are already in place when the first response is
        // shown.
        getData();
    }

    /**
     * Fetches the wallet list and shows a loading dialog until the response or the error arrives.
     * On error the previous figures stay on screen and only a stack trace is printed. A
     * non-success result shows the server message as a toast and changes nothing else.
     */
    public void getData() {
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class)
                .walletList()
                .subscribe(new BaseSubscriber<BaseResult<BillWalletList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<BillWalletList> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            BillWalletList walletList = result.getData();
                            // The wallet fields, the adapter and the add button change whenever
                            // the server returns a body. An empty or missing list clears the rows.
                            if(walletList!=null){
                                billWalletList = walletList;
                                // A missing list becomes an empty list. This keeps the size check
                                // and replaceData away from null and gives deleteWallet a non-null
                                // list of alternatives.
                                BillWalletActivity.this.walletList = walletList.getWalletList()!=null?walletList.getWalletList():new ArrayList<BillWalletBean>();
                                mAdapter.replaceData(BillWalletActivity.this.walletList);
                                //添加钱包判断
                                if(BillWalletActivity.this.walletList.size()<MAX_WALLET_COUNT){
                                    mQcLlAdd.setVisibility(View.VISIBLE);
                                }else{
                                    mQcLlAdd.setVisibility(View.GONE);
                                }
                                BillWalletBorrowLoanBean borrow = walletList.getBorrow();
                                BillWalletBorrowLoanBean lend = walletList.getLend();
                                // The borrow and lend texts are set only when the server sends
                                // them. If one is absent, the text from an earlier fetch stays.
                                if (borrow!=null){
                                    mWalletAccountBorrow.setText(borrow.balance);
                                }
                                if (lend!=null){
                                    mWalletAccountLoan.setText(lend.balance);
                                }
                            }
                            // With no body, every figure falls back to "0.00". Otherwise a total
                            // of 1500 is formatted as "1500.00".
                            totalAccount.setText(walletList==null?"0.00":nf.format(walletList.getTotalAssets()));
                            mQcTvAsset.setText(walletList==null?"0.00":nf.format(walletList.getAsset()));
                            mQcTvDebt.setText(walletList==null?"0.00":nf.format(walletList.getDebt()));
                            mQcTvkeyong.setText(walletList==null?"0.00":nf.format(walletList.getAvailableAsset()));
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });

    }

    @Override
    protected void setListenner() {
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions at or past the data size belong to the footer, which cannot be
                // dragged.
                if (position >= adapter.getData().size()) {
                    return false;
                }
                // Dragging starts only with two or more wallets, since a single row has nothing to
                // swap with.
                if (adapter.getData().size() > 1) {
                    VibrateUtil.vibrate(context, 100);
                    BillWalletBean bean = mAdapter.getItem(position);
                    if (bean != null) {
                        RecyclerView.ViewHolder viewHolder = walletRecycler.findViewHolderForAdapterPosition(position);
                        itemTouchDrag.startDrag(viewHolder, dragLayout, bean, walletRecycler, BillWalletActivity.this);
                    }
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= adapter.getData().size()) {
                    return;
                }

                // Opens the detail screen with the wallet serialized under "BASE_BEAN", the same
                // key the footer clicks use for borrow/lend beans.
                BillWalletBean walletBean = mAdapter.getItem(position);
                if (walletBean != null) {
                    ARouter.getInstance().build("/account/program_/wallet_detail")
                            .withSerializable("BASE_BEAN", walletBean)
                            .navigation();
                }
            }
        });

        //拖动结束，更新数据到服务器
        itemTouchDrag.setOnItemMoveListener(new WalletItemTouchDrag.OnItemMoveListener() {
            @Override
            public boolean onMovePre(int fromPosition, int toPosition, BillWalletBean data) {
                return false;
            }

            @Override
            public void onMoveEnd(int fromPosition, int toPosition, BillWalletBean data, int slideDirection) {
                // A drop on the starting position changes nothing and sends no sort request.
                if (fromPosition == toPosition) return;
                // A drop past the last data index is ignored. For example, with 5 items only
                // targets 0 to 4 are accepted.
                if (toPosition < mAdapter.getData().size()) {//不能超过添加按钮的位置
                    // Remove-then-insert shifts the rows in between. For example, [A,B,C,D] moved
                    // from 0 to 2 becomes [B,C,D] and then [B,C,A,D], and sortList sends the ids
                    // in that new order.
                    BillWalletBean remove = mAdapter.getData().get(fromPosition);
                    mAdapter.remove(fromPosition);
                    mAdapter.addData(toPosition, remove);
                    // The local order is already changed before the request. sortList only logs on
                    // failure, so the screen keeps the new order even if the server rejects it.
                    sortList();
                }
            }

            @Override
            public void onDelete(int fromPosition, int toPosition, BillWalletBean data, View view) {
                // Passes the list from the last successful fetch as the pool of target wallets. It
                // is null if no fetch has returned a body yet, and deleteWallet then offers an
                // empty list.
                deleteWallet(data, walletList);
            }
        });

        mQcLlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseWalletTypeDialog();
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
        mQcTotalAccountTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, saves it, then updates the label icon, the six masked header
                // views and the adapter, in the same way as setUpDatas.
                mShowMoney = !mShowMoney;
                UserInfoPref.getInstance().putBillShowMoney(mShowMoney);
                mQcTotalAccountTxt.setCompoundDrawablesWithIntrinsicBounds(0,0,mShowMoney?R.drawable.icon_wallet_show:R.drawable.icon_wallet_hide,0);
                totalAccount.setTransformationMethod(mShowMoney?HideReturnsTransformationMethod.getInstance():asteriskTransformationMethod);
                mQcTvAsset.setTransformationMethod(mShowMoney?HideReturnsTransformationMethod.getInstance():asteriskTransformationMethod);
                mQcTvDebt.setTransformationMethod(mShowMoney?HideReturnsTransformationMethod.getInstance():asteriskTransformationMethod);
                mQcTvkeyong.setTransformationMethod(mShowMoney?HideReturnsTransformationMethod.getInstance():asteriskTransformationMethod);
                mWalletAccountBorrow.setTransformationMethod(mShowMoney?HideReturnsTransformationMethod.getInstance():asteriskTransformationMethod);
                mWalletAccountLoan.setTransformationMethod(mShowMoney?HideReturnsTransformationMethod.getInstance():asteriskTransformationMethod);
                mAdapter.showMoney(mShowMoney);
            }
        });
        //借入
        mMoreView.findViewById(R.id.qc_rl_borrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a successful fetch that included a borrow bean. The bean is handed to
                // BillBorrowOrLoanActivity under "BASE_BEAN".
                if (billWalletList!=null&&billWalletList.getBorrow()!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BASE_BEAN",billWalletList.getBorrow());
                    startActivity(BillBorrowOrLoanActivity.class,bundle);
                }
            }
        });
        //贷出
        mMoreView.findViewById(R.id.qc_rl_loan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (billWalletList!=null&&billWalletList.getLend()!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BASE_BEAN",billWalletList.getLend());
                    startActivity(BillBorrowOrLoanActivity.class,bundle);
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_program_wallet;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, EventBus runs this handler on the posting thread, so the view
     * updates it triggers expect posts from the main thread. "BILL_WALLET_EDIT" and
     * "EVENT_KEY_REFRESH_WALLET" both refetch. "EVENT_KEY_CHOOSE_BANK" passes a chosen bank into
     * the add/edit dialog.
     */
    @Subscribe
    public void onEvent(EventActionBean bus) {
        if (bus != null) {
            if (bus.getAction_key() != null && bus.getAction_key().equals("BILL_WALLET_EDIT")) {
                getData();
            } else if (bus.getAction_key() != null && bus.getAction_key().equals("EVENT_KEY_CHOOSE_BANK")) {
                // The bank is applied only while the add/edit dialog is showing. Otherwise it is
                // dropped.
                BillBankBean bean = (BillBankBean) bus.getAction_data().get("BASE_BEAN");
                if (mAddOrEditWalletDialog != null && mAddOrEditWalletDialog.isShowing()) {
                    mAddOrEditWalletDialog.setBank(bean);
                }
            } else if ("EVENT_KEY_REFRESH_WALLET".equals(bus.getAction_key())) {
                getData();
            }
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // A plain string event is handled separately from EventActionBean, and only this key
        // triggers a refetch.
        if("EVENT_KEY_BILL_REFRESH".equals(event)){
            getData();
        }
    }

    /**
     * Picks one of two flows. A wallet with records gets a list dialog that either moves its
     * records to another wallet (deleteMove) or, after a second confirmation, deletes wallet and
     * records together (deleteAll). A wallet without records gets one confirmation that leads to
     * deleteAll.
     */
    public void deleteWallet(final BillWalletBean item, List<BillWalletBean> allWallets) {
        if (item.isHaveRecord()) {
            LitPgWithTextApi dialog = (LitPgWithTextApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_BOTTOM_MENU_LIST_V2);
            // Here onCancel is the path that leads to full deletion: it opens the second
            // confirmation and then dismisses this list. onConfirmClick receives the chosen target
            // wallet.
            dialog.onSetListener(new ICancleListener<IDialogBaseBean<String>>() {
                @Override
                public void onCancel() {
                    LitPgNoticeApi noticeDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
                    noticeDialog.onSetListener(new LitPgNoticeListener() {
                        @Override
                        public void onConfirmClick(Object data) {

                        }

                        @Override
                        public void onLeftClick() {
                            noticeDialog.onDismiss();
                        }

                        @Override
                        public void onRightClick() {
                            deleteAll(item.getId());
                            noticeDialog.onDismiss();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    // The title is built from getShowName, so the type and card-number rules of
                    // that method apply here.
                    noticeDialog.setTitleText(String.format("确定删除%s及记账明细", getShowName(item)));
                    noticeDialog.setLeftBtnText("取消");
                    noticeDialog.setRightBtnText("删除");
                    noticeDialog.setLeftBtnTextColor(Color.parseColor("#CC3C3C43"));
                    noticeDialog.setRightBtnTextColor(Color.parseColor("#FFE95157"));
                    noticeDialog.onShow("");
                    dialog.onDismiss();
                }

                @Override
                public void onConfirmClick(IDialogBaseBean<String> data) {
                    // The chosen entry holds the target id as a string, set in the loop below, and
                    // parseLong turns it back. For example, wallet 42 is stored as "42" and sent
                    // as 42.
                    deleteMove(item.getId(), StringUtils.parseLong(data.getData()));
                    dialog.onDismiss();
                }

                @Override
                public void onCancelClick() {

                }
            });
            IListBean<IDialogBaseBean<String>> data = new IListBean<>();
            // When no alternatives exist, the dialog still opens with an empty IListBean, leaving
            // only the delete-everything action.
            if (allWallets != null && allWallets.size() > 0) {
                List<IDialogBaseBean<String>> ximenyudengList = new ArrayList<>();
                for (int i = 0; i < allWallets.size(); i++) {
                    // The wallet being deleted is left out, so records cannot be moved onto
                    // itself. With wallets 1, 2 and 3 and wallet 2 being deleted, only 1 and 3 are
                    // offered.
                    if (allWallets.get(i).getId() != item.getId()) {
                        IDialogBaseBean<String> objData = new IDialogBaseBean<>();
                        objData.setKey(getShowName(allWallets.get(i)));
                        objData.setData(String.valueOf(allWallets.get(i).getId()));
                        ximenyudengList.add(objData);
                    }
                }
                data.setListData(ximenyudengList);
            }
            dialog.onShow(data);
            dialog.setTitle(String.format("删除%s，同时将该钱包的记账明细转移至", getShowName(item)));
            dialog.setText("同时删除钱包及记账明细");
        } else {
            LitPgNoticeApi dialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
            dialog.onSetListener(new LitPgNoticeListener() {
                @Override
                public void onConfirmClick(Object data) {

                }

                @Override
                public void onLeftClick() {
                    dialog.onDismiss();
                }

                @Override
                public void onRightClick() {
                    deleteAll(item.getId());
                    dialog.onDismiss();
                }

                @Override
                public void onCancelClick() {

                }
            });
            dialog.setTitleText(String.format("确定删除%s", getShowName(item)));
            dialog.setLeftBtnText("取消");
            dialog.setRightBtnText("删除");
            dialog.setLeftBtnTextColor(Color.parseColor("#CC3C3C43"));
            dialog.setRightBtnTextColor(Color.parseColor("#FFE95157"));
            dialog.onShow("");
        }
    }
    /**
     * Debit and credit cards show the bank name, the card kind and the last four card digits. For
     * example, a card number ending in 6789 shows as the bank name plus "储蓄卡6789". Other types use
     * getName. getType must be non-null, and for cards the number must have at least four
     * characters, otherwise equals or substring throws.
     */
    private String getShowName( BillWalletBean walletBean) {
        String walletName = "";
        if (walletBean.getType().equals("debit")) {
            walletName = String.format("%s储蓄卡%s",walletBean.getBankName() != null ? walletBean.getBankName() : "",
                    walletBean.getBankCardNo().substring(walletBean.getBankCardNo().length() - 4, walletBean.getBankCardNo().length()));
        }else if(walletBean.getType().equals("credit")){
            walletName = String.format("%s信用卡%s",walletBean.getBankName() != null ? walletBean.getBankName() : "",
                    walletBean.getBankCardNo().substring(walletBean.getBankCardNo().length() - 4, walletBean.getBankCardNo().length()));
        }else{
            walletName = walletBean.getName();
        }
        return walletName;
    }
    /**
     * Sends {"id": id} as a JSON body. On success it toasts, refetches and posts
     * "BILL_WALLET_EDIT", which this activity also receives, so the list is fetched twice. A
     * server-side failure is only logged, while a transport error shows "删除失败".
     */
    public void deleteAll(long id) {
        showLoadingDialog();
        Map<String, Long> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .walletDeleteAll(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.showCenter("删除失败");
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            ToastUtils.showCenter("删除成功");
                            getData();
                            EventActionBean bus = new EventActionBean("BILL_WALLET_EDIT");
                            EventBus.getDefault().post(bus);
                        } else {
                            LogUtil.Log.e(TAG, baseResult.toString());
                        }
                    }
                });
    }

    /**
     * Same flow as deleteAll, but the body also carries "newId", the wallet that receives the
     * deleted wallet's records.
     */
    public void deleteMove(long id, long id2) {
        showLoadingDialog();
        Map<String, Long> map = new HashMap<>();
        map.put("id", id);
        map.put("newId", id2);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .walletDeleteRemove(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.showCenter("删除失败");
                        LogUtil.Log.e(TAG, throwable.toString());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            ToastUtils.showCenter("删除成功");
                            getData();
                            EventActionBean bus = new EventActionBean("BILL_WALLET_EDIT");
                            EventBus.getDefault().post(bus);
                        } else {
                            LogUtil.Log.e(TAG, baseResult.toString());
                        }
                    }
                });
    }


    /**
     * Sends the ids of every adapter item, in display order, except items whose type is TYPE_ADD.
     * For example, rows [B,C,A,D] with ids 2,3,1,4 send {"ids":[2,3,1,4]}. No loading dialog is
     * shown, and errors are only logged.
     */
    public void sortList() {
        Map<String, Object> map = new HashMap<>();
        List<Long> ids = new ArrayList<>();
        List<BillWalletBean> data = mAdapter.getData();
        for (MultiItemEntity multiItemEntity : data) {
            if (multiItemEntity instanceof BillWalletBean) {
                if (((BillWalletBean) multiItemEntity).getItemType() != BillWalletBean.TYPE_ADD) {
                    ids.add(((BillWalletBean) multiItemEntity).getId());
                }
            }
        }

        map.put("ids", ids);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .sortWallet(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        LogUtil.Log.e(TAG, throwable.toString());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (!baseResult.isSuccessful()) {
                            LogUtil.Log.e(TAG, baseResult.toString());
                        }
                    }
                });

    }

    /**
     * Built once and reused. Choosing a type dismisses it and opens the add/edit dialog with the
     * chosen bean, unless the bean is null.
     */
    private void showChooseWalletTypeDialog() {
        if (mChooseWalletTypeDialog == null) {
            mChooseWalletTypeDialog = new ChooseWalletTypeDialog(context);
            mChooseWalletTypeDialog.setOnWalletSelectListener(new ChooseWalletTypeDialog.OnWalletSelectListener() {
                @Override
                public void onWalletSelect(DialogInterface dialog, BillWalletBean billWalletBean) {
                    dialog.dismiss();
                    if (billWalletBean != null) {
                        showAddOrEditWalletDialog(billWalletBean);
                    }
                }
            });
        }
        mChooseWalletTypeDialog.show();
    }

    /**
     * Reused across openings, and it is the same instance that receives the bank from onEvent.
     * show is called before setData on every opening.
     */
    private void showAddOrEditWalletDialog(BillWalletBean bean) {
        if (mAddOrEditWalletDialog == null) {
            mAddOrEditWalletDialog = new AddOrEditWalletDialog(context);
        }
        mAddOrEditWalletDialog.show();
        mAddOrEditWalletDialog.setData(bean);
    }

    /**
     * The dialog and its listener are created once, but the items are rebuilt on every opening so
     * the two switches reflect the current preferences. The ids "0", "1" and "2" must match the
     * branches in onConfirmClick.
     */
    private void showMoreMenu() {
        if (mMoreDialog == null) {
            mMoreDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MENU_LIST);
            mMoreDialog.onSetListener(new IDefaultListener<IDialogMenuBean>() {
                @Override
                public void onConfirmClick(IDialogMenuBean data) {
                    mMoreDialog.onDismiss();
                    if ("0".equals(data.getId())) {
                        // The preference is read, saved inverted and read again to set the
                        // visibility, so the stored value and the view always agree.
                        UserInfoPref.getInstance().putBillWalletShowUsermoney(!UserInfoPref.getInstance().getBillWalletShowUsermoney());
                        findViewById(R.id.qc_ll_zhican).setVisibility(UserInfoPref.getInstance().getBillWalletShowUsermoney()?View.VISIBLE:View.GONE);
                    } else if ("1".equals(data.getId())) {
                        UserInfoPref.getInstance().putBillWalletShowMore(!UserInfoPref.getInstance().getBillWalletShowMore());
                        mMoreView.setVisibility(UserInfoPref.getInstance().getBillWalletShowMore()?View.VISIBLE:View.GONE);
                    } else if ("2".equals(data.getId())) {//转账
                        ARouter.getInstance().build("/account/program_bill_add")
                                .withString("BILL_TYPE", "transfer")
                                .navigation();
                    }

                }

                @Override
                public void onCancelClick() {
                    mMoreDialog.onDismiss();
                }

            });
        }
        IListBean<IDialogMenuBean> list = new IListBean<>();
        List<IDialogMenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new IDialogMenuItemBean("0", "显示可用资产", R.drawable.bookkeeping_icon_property, "STYLE_SWITCH",
                UserInfoPref.getInstance().getBillWalletShowUsermoney()));
        menuBeans.add(new IDialogMenuItemBean("1", "显示借入/借出模块", R.drawable.bookkeeping_icon_borrow_black, "STYLE_SWITCH",
                UserInfoPref.getInstance().getBillWalletShowMore()));
        menuBeans.add(new IDialogMenuItemBean("2", "转账", R.drawable.bookkeeping_icon_transfer_black));
        list.setListData(menuBeans);
        list.setObjectData("取消");
        mMoreDialog.onShow(list);
    }


    /**
     * A static nested class, so it holds no reference to the activity. It binds item_wallet rows,
     * keeps its own masking flag set through showMoney, and formats amounts with the same
     * two-digit rules as the header.
     */
    private static class BillWalletAdapter extends BaseQuickAdapter<BillWalletBean, BaseViewHolder> {
        private boolean showMoney;
        private NumberFormat nf = NumberFormat.getInstance();
        private AsteriskTransformationMethod asteriskTransformationMethod;

        public BillWalletAdapter() {
            super(R.layout.item_wallet);
            nf.setGroupingUsed(false);//禁止使用逗号分隔
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
            asteriskTransformationMethod = new AsteriskTransformationMethod();
        }

        @Override
        protected void convert(BaseViewHolder helper, BillWalletBean item) {
            View view = helper.itemView;
            int position = helper.getBindingAdapterPosition();
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Only the last data row gets a 20dp bottom margin, and all other rows reset it to 0
            // because row views are recycled. With 5 wallets, only position 4 gets the margin.
            int addLastPosition = getData().size() - 1;
            // 最后一个添加Margin
            if (position == addLastPosition) {
                lp.bottomMargin = DpPxConvertUtil.dip2px(mContext, 20);
            } else {
                lp.bottomMargin = 0;
            }
            view.setLayoutParams(lp);
            ImageView walletTypeImg = view.findViewById(R.id.wallet_type_img);
            TextView walletName = view.findViewById(R.id.wallet_name);
            TextView walletAccount = view.findViewById(R.id.wallet_account);
            TextView mQcTvRight = helper.getView(R.id.qc_tv_right);
            View mQcLlRight = helper.getView(R.id.qc_ll_right);
            TextView mQcNameLeft = helper.getView(R.id.qc_tv_left_text);
            TextView remarkTv = helper.getView(R.id.wallet_remark_tv);

            int backgroundRes = item.getWalletItemBg();
            // A value of -1 means no background resource, and the view keeps whatever background
            // it already had.
            if (backgroundRes != -1) {
                view.setBackgroundResource(backgroundRes);
            }

            //图片更换
            GlideImageUtil.loadImageFromIntenet(item.getLogoWhiteUrl(), walletTypeImg);
            walletName.setText(item.getCoverName());

            // Credit card, huabei and baitiao wallets show cost as the main amount and quota in
            // the right block. Other wallets show balance and hide the right block.
            if ("credit".equals(item.getType()) || "huabei".equals(item.getType()) || "baitiao".equals(item.getType())) {//信用卡
                walletAccount.setText(nf.format(item.getCost()));
                mQcLlRight.setVisibility(View.VISIBLE);
                mQcTvRight.setText(nf.format(item.getQuota()));//可用额度
            } else {
                walletAccount.setText(nf.format(item.getBalance()));//使用NumberFormat进行转换成展示因为需要
                mQcLlRight.setVisibility(View.GONE);
            }
              //钱是否隐私
            walletAccount.setTransformationMethod(showMoney? HideReturnsTransformationMethod.getInstance() :asteriskTransformationMethod);
            mQcTvRight.setTransformationMethod(showMoney? HideReturnsTransformationMethod.getInstance() :asteriskTransformationMethod);


            // "liabilities" shares the "待还" label with the credit-like types but still shows its
            // balance as the amount, because the check above does not include it.
            if ("credit".equals(item.getType()) || "huabei".equals(item.getType()) || "baitiao".equals(item.getType()) || "liabilities".equals(item.getType())) {//信用卡
                mQcNameLeft.setText("待还 ");
            } else {
                mQcNameLeft.setText("余额 ");
            }
            // The remark line is hidden only when the wallet counts toward the balance and has no
            // remark. A wallet not counted with remark "R" shows the not-counted string, two
            // spaces and then "R".
            if (item.isCountBalance() && TextUtils.isEmpty(item.getRemark())) {
                remarkTv.setVisibility(View.GONE);
            } else {
                remarkTv.setVisibility(View.VISIBLE);
            }
            StringBuilder stringBuilder = new StringBuilder();
            if (!item.isCountBalance()) {
                stringBuilder.append(mContext.getString(R.string.tab_not_count_balance));
                stringBuilder.append("  ");
            }
            if (!TextUtils.isEmpty(item.getRemark())) {
                stringBuilder.append(item.getRemark());
            }
            remarkTv.setText(stringBuilder);
        }
        /**
         * Stores the flag and rebinds every row through notifyDataSetChanged, so rows already on
         * screen pick up the new masking.
         */
        public void showMoney(boolean try2Show){
            showMoney = try2Show;
            notifyDataSetChanged();
        }
    }
}
