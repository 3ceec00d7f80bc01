/*
 * Shows a fixed list of five wallet types for the user to pick from when adding a wallet.
 * setUpViews styles the title bar, registers one row layout with CommenAdapter and adds the beans
 * debit, credit, alipay, wechat and others in that order. The registered bind callback has an
 * empty body. gotoAddWallet sends the chosen bean to the add-wallet route under WALLET_BEAN and
 * finishes this screen.
 */
package com.calvovo.module_accounting.main;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_accounting.R;

@Route(path = "/account/program_bill_pocket_add_type")
public class BillWalletTypeActivity extends BaseTitleActivity {

    private CommenAdapter adapter;
    private RecyclerView pocketRecycler;

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_pocket_add_type;
    }

    @Override
    protected void setUpViews() {
        title.setBackgroundResource(R.color.white);
        mTitle.setText("选择钱包类型");
        mTitle.setTextColor(getResources().getColor(R.color.qc_schedule_text_color));
        back.setImageResource(R.drawable.back_black);
        pocketRecycler = findViewById(R.id.pocket_type_recycle);
        pocketRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommenAdapter(null);
        adapter.registerType(BillWalletBean.TYPE_CONTENT,R.layout.item_wallet_type,walletTypeImpl);
        pocketRecycler.setAdapter(adapter);
        // Rows appear in the order they are added here.
        adapter.addData(new BillWalletBean("debit"));
        adapter.addData(new BillWalletBean("credit"));
        adapter.addData(new BillWalletBean("alipay"));
        adapter.addData(new BillWalletBean("wechat"));
        adapter.addData(new BillWalletBean("others"));
    }

    private CommenAdapter.BindAdapterImpl<BillWalletBean, BaseViewHolder> walletTypeImpl = new CommenAdapter.BindAdapterImpl<BillWalletBean, BaseViewHolder>() {
        @Override
        public void bindData(BillWalletBean billWalletBean, BaseViewHolder baseViewHolder) {
        }
    };

    @Override
    protected void setUpDatas() {

    }

    @Override
    protected void setListenner() {

    }

    public void gotoAddWallet(BillWalletBean billWalletBean){
        ARouter.getInstance().build("/account/program_bill_pocket_add").withSerializable("WALLET_BEAN",billWalletBean).navigation();
        // Finishing removes this picker, so leaving the add screen does not come back to it.
        finish();
    }
}
