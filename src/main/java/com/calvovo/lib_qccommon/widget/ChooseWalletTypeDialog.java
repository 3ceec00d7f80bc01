/*
 * Shows a bottom-anchored dialog that lists twelve fixed wallet types, each built as a
 * BillWalletBean from its type string. A tap on a row passes that bean to OnWalletSelectListener,
 * with this dialog as the DialogInterface so the caller can dismiss it. The list is built in
 * onCreate, which runs only on the dialog's first show, so a reused instance keeps the same rows.
 * Each row shows the bean's type name with an icon chosen by type on the left and the same
 * unselected marker on the right.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseWalletTypeDialog extends Dialog {
    private RecyclerView mQcRvWalletType;
    private WalletTypeAdapter mAdapter;

    public ChooseWalletTypeDialog(@NonNull Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_wallet_type);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(R.style.dialog_anim_style);
        }
        mQcRvWalletType = findViewById(R.id.qc_rv_wallet_type);
        mQcRvWalletType.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new WalletTypeAdapter();
        // Binding the adapter to the RecyclerView lets BaseQuickAdapter deliver item clicks
        // through setOnItemClickListener below.
        mAdapter.bindToRecyclerView(mQcRvWalletType);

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
                // Ignores a position outside the current data, then a null item, before calling
                // the listener.
                if (position < 0 || position >= mAdapter.getData().size()) {
                    return;
                }
                BillWalletBean bean = mAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                if (onWalletSelectListener != null) {
                    onWalletSelectListener.onWalletSelect(ChooseWalletTypeDialog.this, bean);
                }
            }
        });

        // Runs after the adapter is bound, since setData hands the list straight to mAdapter.
        setData();
    }

    /**
     * Insertion order is display order. Only the type string is set here, and each row's text
     * comes from getTypeName on these beans.
     */
    private void setData() {
        List<BillWalletBean> list = new ArrayList<>();
        list.add(new BillWalletBean("cash"));
        list.add(new BillWalletBean("debit"));
        list.add(new BillWalletBean("credit"));
        list.add(new BillWalletBean("alipay"));
        list.add(new BillWalletBean("wechat"));
        list.add(new BillWalletBean("huabei"));
        list.add(new BillWalletBean("baitiao"));
        list.add(new BillWalletBean("bus"));
        list.add(new BillWalletBean("meal"));
        list.add(new BillWalletBean("liabilities"));
        list.add(new BillWalletBean("claims"));
        list.add(new BillWalletBean("others"));
        mAdapter.setNewData(list);
    }

    private OnWalletSelectListener onWalletSelectListener;

    public void setOnWalletSelectListener(OnWalletSelectListener onWalletSelectListener) {
        this.onWalletSelectListener = onWalletSelectListener;
    }

    public interface OnWalletSelectListener {
        void onWalletSelect(DialogInterface dialog, BillWalletBean bean);
    }

    /**
     * Binds only the text and icons of each row; this dialog keeps no selection state.
     */
    private static class WalletTypeAdapter extends BaseQuickAdapter<BillWalletBean, BaseViewHolder> {

        public WalletTypeAdapter() {
            super(R.layout.item_wallet_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, BillWalletBean item) {
            TextView qcTvWalletType = helper.getView(R.id.qc_tv_wallet_type);
            // The right-hand drawable is the same unselected marker for every type, so no row
            // shows as chosen here.
            qcTvWalletType.setText(item.getTypeName());

            // Each branch calls setCompoundDrawablesWithIntrinsicBounds, which sets all four sides
            // at once, so a recycled row never keeps the previous row's icon. "others" is listed
            // explicitly but gets the same icon as the final fallback for unlisted types.
            if (item.getType().equals("cash")) {
                qcTvWalletType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_xianjin_bank, 0, R.drawable.common_icon_unsel_black, 0);
            } else if (item.getType().equals("debit")) {
                qcTvWalletType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_chuxuka_bank, 0, R.drawable.common_icon_unsel_black, 0);
            } else if (item.getType().equals("credit")) {
                qcTvWalletType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_xinyongka_bank, 0, R.drawable.common_icon_unsel_black, 0);
            } else if (item.getType().equals("alipay")) {
                qcTvWalletType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zhifubao_bank, 0, R.drawable.common_icon_unsel_black, 0);
            } else if (item.getType().equals("wechat")) {
                qcTvWalletType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_weixin_bank, 0, R.drawable.common_icon_unsel_black, 0);
            } else if (item.getType().equals("others")) {
                qcTvWalletType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_else_bank, 0, R.drawable.common_icon_unsel_black, 0);
            } else if (item.getType().equals("huabei")) {
                qcTvWalletType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_huabei_bank, 0, R.drawable.common_icon_unsel_black, 0);
            } else if (item.getType().equals("baitiao")) {
                qcTvWalletType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_baitiao_bank, 0, R.drawable.common_icon_unsel_black, 0);
            } else if (item.getType().equals("bus")) {
                qcTvWalletType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_gongjiaoka_bank, 0, R.drawable.common_icon_unsel_black, 0);
            } else if (item.getType().equals("meal")) {
                qcTvWalletType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_fanka_bank, 0, R.drawable.common_icon_unsel_black, 0);
            } else if (item.getType().equals("liabilities")) {
                qcTvWalletType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_fuzhai_bank, 0, R.drawable.common_icon_unsel_black, 0);
            } else if (item.getType().equals("claims")) {
                qcTvWalletType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zhaiquan_bank, 0, R.drawable.common_icon_unsel_black, 0);
            } else {
                qcTvWalletType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_else_bank, 0, R.drawable.common_icon_unsel_black, 0);
            }
        }
    }
}
