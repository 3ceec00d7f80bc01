/*
 * Lists deleted bills so the user can select some and then restore them or delete them for good.
 * BillRecycleBinViewModel holds the loading, selection tracking, restore and delete logic; the
 * activity forwards clicks to it and reacts to its observed results. A successful restore or
 * delete starts a reload with a loading dialog, and a restore also posts an EventBus string so
 * other screens can refresh. Pull-to-refresh reloads the list, and load-more is turned off.
 */
package com.calvovo.module_accounting.main;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.adapter.BillRecycleBinAdaper;
import com.calvovo.module_accounting.model.BillRecycleBinVO;
import com.calvovo.module_accounting.vm.BillRecycleBinViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/account/program_/recycle_bin")
public class BillRecycleBinActivity extends BaseTitleActivity {
    private TextView tvSelectAll;
    private TextView tvRestore;
    private RecyclerView rvData;
    private BillRecycleBinAdaper adapter;
    private TextView tvDelete;
    private TextView tvSelectNum;
    private SmartRefreshLayout refreshLayout;
    /**
     * Built on first use and reused on later delete taps.
     */
    private CommonDialog dialogDelete;
    private BillRecycleBinViewModel viewModel;

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_recyclebin;
    }

    @Override
    protected void setUpViews() {
        refreshLayout=findViewById(R.id.layout_refresh);
        rvData=findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BillRecycleBinAdaper();
        rvData.setAdapter(adapter);
        adapter.bindToRecyclerView(rvData);
        adapter.setEmptyView(R.layout.view_bill_recycle_bin_empty);
        tvSelectAll=findViewById(R.id.tv_selectall);
        tvRestore=findViewById(R.id.tv_restore);
        tvDelete=findViewById(R.id.tv_delete);
        tvSelectNum=findViewById(R.id.tv_selectnum);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.bill_recyclebin_title);
        viewModel=new ViewModelProvider(this).get(BillRecycleBinViewModel.class);
        // The loading dialog shown here is hidden by the data result observer set up in
        // setListenner.
        viewModel.getBillData();
        showLoadingDialog();
    }

    @Override
    protected void setListenner() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.getBillData());
        // Every result hides the loading dialog. The list is replaced only on success, and
        // finishRefresh gets the same success flag, so a failed pull keeps the old items.
        viewModel.observeDataResult(this, result -> {
            hideLoadingDialog();
            if (result.success) {
                adapter.setNewData(result.vos);
            }
            refreshLayout.finishRefresh(result.success);
        });
        //选中某一项
        viewModel.observeSelectBillData(this, data -> {
            // The count badge shows how many items are selected. Select-all is highlighted only
            // when every item is selected; for example, 3 of 3 highlights it and 2 of 3 does not.
            // Restore and delete are enabled only while at least one item is selected.
            if (null != data && data.size() > 0) {
                tvSelectNum.setVisibility(View.VISIBLE);
                tvSelectNum.setText(String.valueOf(data.size()));
                tvSelectAll.setSelected(data.size()==adapter.getItemData().size());
                setButtonEnable(true);
            } else {
                tvSelectAll.setSelected(false);
                tvSelectNum.setVisibility(View.GONE);
                setButtonEnable(false);
            }
            // Redraws the rows so the check icons match the new selection.
            adapter.notifyDataSetChanged();
        });
        //选中或非选择某一项
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            BillRecycleBinVO vo = (BillRecycleBinVO) adapter.getItem(position);
            if (R.id.iv_check == view.getId()) {
                // The new state is the inverse of the check icon's current state. The item is
                // updated first, then the view model is told, and its selection update redraws the
                // list.
                boolean select = !view.isSelected();
                vo.setSelected(select);
                viewModel.itemSelect(vo, select);
            }
        });
        //全选
        tvSelectAll.setOnClickListener(v -> {
            // Toggles from the label's own state, marks every loaded item, then hands the full
            // list to the view model.
            boolean select=!tvSelectAll.isSelected();
            List<BillRecycleBinVO> items=adapter.getItemData();
            for (BillRecycleBinVO vo:items) {
                vo.setSelected(select);
            }
            viewModel.itemSelectAll(items,select);
        });
        //恢复
        tvRestore.setOnClickListener(v -> {
                    showLoadingDialog();
                    viewModel.restore();
                }
        );
        //恢复完成
        viewModel.observeRestoreResult(this, pair -> {
            hideLoadingDialog();
            // pair.first is the success flag; on failure the dialog is only hidden. On success the
            // dialog is shown again for the reload.
            if (pair.first) {
                showLoadingDialog();
                viewModel.getBillData();
                EventBus.getDefault().post("EVENT_KEY_BILL_RECYCLEBIN_RESTORE");
            }

        });
        //删除
        tvDelete.setOnClickListener(v -> {
            showDeleteDialog();

        });
        //删除完成
        viewModel.observeDeleteResult(this, pair -> {
            hideLoadingDialog();
            if (pair.first) {
                showLoadingDialog();
                viewModel.getBillData();
            }
        });
    }

    private void showDeleteDialog() {
        if (dialogDelete == null) {
            dialogDelete = new CommonDialog(context);
            dialogDelete.setTitle(getString(R.string.bill_dialog_delete_content));
            dialogDelete.settvContentVisbility(View.GONE);
            dialogDelete.setTitleMagin();
            dialogDelete.setRightTitle(getString(R.string.bill_dialog_delete_sure));
            dialogDelete.setRightTextColor(Color.parseColor("#FA4941"));
            dialogDelete.setLeftTitle(getString(R.string.bill_dialog_delete_cancel));
            // The outcome of the delete arrives through observeDeleteResult, which hides the
            // loading dialog shown here.
            dialogDelete.setConfirm(view -> {
                dialogDelete.dismiss();
                showLoadingDialog();
                viewModel.delete();
            });
        }
        dialogDelete.show();
    }

    /**
     * Selected and enabled are set together so each button's look matches whether it can be
     * tapped.
     */
    private void setButtonEnable(boolean enable) {
        tvRestore.setSelected(enable);
        tvRestore.setEnabled(enable);
        tvDelete.setSelected(enable);
        tvDelete.setEnabled(enable);
    }
}
