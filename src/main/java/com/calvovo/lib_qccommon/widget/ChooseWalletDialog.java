/*
 * Shows a bottom-anchored dialog listing the user's wallets, marks the currently selected one, and
 * reports a tapped wallet through OnWalletSelectListener without dismissing itself. The list is
 * filled either directly through setData or from the wallet-list request through getData, and the
 * passed selection is cached so an EventBus refresh event can reload the list with the same mark.
 * The add button opens ChooseWalletTypeDialog, whose chosen type then opens AddOrEditWalletDialog.
 * While this dialog is attached to a window, a bank-choice event is forwarded to that add/edit
 * dialog if it is showing.
 */
package com.calvovo.lib_qccommon.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillBankBean;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.model.BillWalletList;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.text.NumberFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseWalletDialog extends Dialog {
    private RecyclerView mQcRvWallet;
    private WalletAdapter mAdapter;
    private ChooseWalletTypeDialog mChooseWalletTypeDialog;
    private AddOrEditWalletDialog mAddOrEditWalletDialog;
    /**
     * Selection last passed to setData or getData, reused when a refresh event reloads the list.
     */
    private BillWalletBean mCacheSelectedBillWalletBean;
    private NumberFormat nf = NumberFormat.getInstance();

    public ChooseWalletDialog(@NonNull Context context) {
        super(context, R.style.loadDialog);
        // Fixed two-decimal output without grouping, so 1234.5 formats as "1234.50" in the default
        // locale rather than "1,234.5".
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_wallet);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(R.style.dialog_anim_style);
        }
        mQcRvWallet = findViewById(R.id.qc_rv_wallet);
        mQcRvWallet.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new WalletAdapter();
        // Binding the adapter to the RecyclerView lets BaseQuickAdapter deliver item clicks
        // through setOnItemClickListener below.
        mAdapter.bindToRecyclerView(mQcRvWallet);

        findViewById(R.id.qc_fl_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseWalletTypeDialog();
            }
        });
        findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When isNotFastClick returns false the tap is dropped, so quick repeated taps do
                // not fire the listener more than once.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // Guards against a stale position, for example one from a tap that lands while
                // setNewData is replacing the list.
                if (position < 0 || position >= mAdapter.getData().size()) {
                    return;
                }
                BillWalletBean bean = mAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                // The listener receives this dialog as the DialogInterface and decides itself
                // whether to dismiss it.
                if (onWalletSelectListener != null) {
                    onWalletSelectListener.onWalletSelect(ChooseWalletDialog.this, bean);
                }
            }
        });
    }

    /**
     * Shows the given list at once with no network call; the selection is stored before the data
     * so the first bind already marks it.
     */
    public void setData(List<BillWalletBean> list, BillWalletBean selectedBillWalletBean) {
        mCacheSelectedBillWalletBean = selectedBillWalletBean;
        mAdapter.setSelectedBillWalletBean(selectedBillWalletBean);
        mAdapter.setNewData(list);
    }

    /**
     * Caches the selection, then replaces the list with the server's wallets once the request
     * answers.
     */
    public void getData(BillWalletBean selectedBillWalletBean) {
        mCacheSelectedBillWalletBean = selectedBillWalletBean;
        getWalletData(selectedBillWalletBean);
    }

    private void getWalletData(BillWalletBean selectedBillWalletBean) {
        // The result only touches the adapter, so nothing is shown until onNext runs; an error is
        // only printed and leaves the current list.
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class)
                .walletList()
                .subscribe(new BaseSubscriber<BaseResult<BillWalletList>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<BillWalletList> baseResponse) {
                        if (baseResponse.isSuccessful()) {
                            BillWalletList billWalletList = baseResponse.getData();
                            // A null or empty wallet list leaves the rows already on screen in
                            // place instead of clearing them.
                            if (billWalletList != null && billWalletList.getWalletList() != null  && billWalletList.getWalletList().size() > 0) {
                                mAdapter.setSelectedBillWalletBean(selectedBillWalletBean);
                                mAdapter.setNewData(billWalletList.getWalletList());
                            }
                        } else {
                            // An unsuccessful response shows the server's message and keeps the
                            // current list.
                            ToastUtils.show(baseResponse.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps the pairs balanced, so events
        // reach this dialog only while it is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String str) {

    }

    @Subscribe
    public void onEvent(EventActionBean eventActionBean) {
        if (eventActionBean == null) {
            return;
        }
        // A refresh reloads the list from the server with the cached selection, so the selected
        // mark survives the reload.
        if ("EVENT_KEY_REFRESH_WALLET".equals(eventActionBean.getAction_key())) {
            getData(mCacheSelectedBillWalletBean);
        } else if (eventActionBean.getAction_key() != null) {
            if (eventActionBean.getAction_key().equals("EVENT_KEY_CHOOSE_BANK")) {
                // The bank arrives under the "BASE_BEAN" key of the event's data map and is handed
                // on only while the add/edit dialog is showing; otherwise it is ignored.
                BillBankBean billBankBean = (BillBankBean) eventActionBean.getAction_data().get("BASE_BEAN");
                if (mAddOrEditWalletDialog != null && mAddOrEditWalletDialog.isShowing()) {
                    mAddOrEditWalletDialog.setBank(billBankBean);
                }
            }
        }
    }

    private void showChooseWalletTypeDialog() {
        // Created once and reused, so its listener is attached once; picking a type dismisses it
        // before the add/edit dialog opens.
        if (mChooseWalletTypeDialog == null) {
            mChooseWalletTypeDialog = new ChooseWalletTypeDialog(getContext());
            mChooseWalletTypeDialog.setOnWalletSelectListener(new ChooseWalletTypeDialog.OnWalletSelectListener() {
                @Override
                public void onWalletSelect(DialogInterface dialog, BillWalletBean bean) {
                    dialog.dismiss();
                    if (bean != null) {
                        showAddOrEditWalletDialog(bean);
                    }
                }
            });
        }
        mChooseWalletTypeDialog.show();
    }

    private void showAddOrEditWalletDialog(BillWalletBean billWalletBean) {
        if (mAddOrEditWalletDialog == null) {
            mAddOrEditWalletDialog = new AddOrEditWalletDialog(getContext());
        }
        // show() comes before setData() so that on first use the dialog's onCreate has already run
        // when the data is applied.
        mAddOrEditWalletDialog.show();
        mAddOrEditWalletDialog.setData(billWalletBean);
    }

    private OnWalletSelectListener onWalletSelectListener;

    public void setOnWalletSelectListener(OnWalletSelectListener onWalletSelectListener) {
        this.onWalletSelectListener = onWalletSelectListener;
    }

    public interface OnWalletSelectListener {
        void onWalletSelect(DialogInterface dialog, BillWalletBean bean);
    }

    /**
     * Renders one wallet row and marks the row whose id equals the selected wallet's id.
     */
    private static class WalletAdapter extends BaseQuickAdapter<BillWalletBean, BaseViewHolder> {
        private BillWalletBean mSelectedBillWalletBean;
        private NumberFormat nf = NumberFormat.getInstance();

        public WalletAdapter() {
            super(R.layout.item_dialog_wallet);
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
        }

        @Override
        protected void convert(BaseViewHolder helper, BillWalletBean item) {
            ImageView qcImgIcon = helper.getView(R.id.qc_img_icon);
            TextView qcTvName = helper.getView(R.id.qc_tv_name);
            TextView qcTvLeft = helper.getView(R.id.qc_tv_left);
            TextView qcTvRight = helper.getView(R.id.qc_tv_right);
            ImageView qcImgState = helper.getView(R.id.qc_img_state);

            GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(item.getLogoUrl()), qcImgIcon);
            qcTvName.setText(item.getCoverName());
            // These three types show cost on the left and quota on the right; "liabilities" shows
            // balance with the same left string; any other type shows balance under the other
            // string. Each branch sets qcTvRight's visibility, because recycled rows would
            // otherwise keep a previous row's state.
            if ("credit".equals(item.getType()) || "huabei".equals(item.getType()) || "baitiao".equals(item.getType())) {
                qcTvLeft.setText(String.format(StringUtils.getString(R.string.common_dai_hai_31_32_s), nf.format(item.getCost())));
                qcTvRight.setVisibility(View.VISIBLE);
                qcTvRight.setText(String.format(StringUtils.getString(R.string.common_sheng_yu_e_du_33_34_s), nf.format(item.getQuota())));
            } else if("liabilities".equals(item.getType())){
                qcTvLeft.setText(String.format(StringUtils.getString(R.string.common_dai_hai_31_32_s), nf.format(item.getBalance())));
                qcTvRight.setVisibility(View.GONE);
            } else {
                qcTvLeft.setText(String.format(StringUtils.getString(R.string.common_yu_e_35_36_s), nf.format(item.getBalance())));
                qcTvRight.setVisibility(View.GONE);
            }
            // Matching is by id rather than by reference, so a selection from an earlier list
            // still marks the matching row after a reload. With a null selection no row is marked.
            if (mSelectedBillWalletBean != null && item.getId() == mSelectedBillWalletBean.getId()) {
                qcImgState.setImageResource(R.drawable.common_icon_radio);
            } else {
                qcImgState.setImageResource(R.drawable.common_icon_unsel_black);
            }
        }

        public void setSelectedBillWalletBean(BillWalletBean selectedBillWalletBean) {
            mSelectedBillWalletBean = selectedBillWalletBean;
        }
    }
}
