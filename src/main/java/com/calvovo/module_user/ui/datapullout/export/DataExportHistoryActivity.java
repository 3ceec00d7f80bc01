/*
 * Shows the user's past exports: on setup it fetches the history list once over Retrofit and fills
 * the adapter, and tapping a row opens a detail dialog for that entry. A loading dialog covers the
 * request and is hidden on both success and error. An empty list shows a dedicated empty layout.
 */
package com.calvovo.module_user.ui.datapullout.export;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.ExportHistory;
import com.calvovo.module_user.bean.ExportHistoryBean;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

/**
 * 导出历史
 */
public class DataExportHistoryActivity extends BaseTitleActivity {
    private RecyclerView rvList;
    private ExportHistoryAdapter adapter;

    @Override
    protected void setUpViews() {
        mTitle.setText(R.string.dataExport_exportHistory_title);
        mTitle.setTextColor(Color.parseColor("#29282B"));
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExportHistoryAdapter(null);
        // The adapter is bound to the RecyclerView before setEmptyView, because the layout-id form
        // of setEmptyView inflates the empty view against the bound RecyclerView.
        adapter.bindToRecyclerView(rvList);
        adapter.setEmptyView(R.layout.layout_export_history_empty);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void setUpDatas() {
        mTitle.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });
        QCStatusBarHelper.setStatusBarLightMode(this);
        loadExportHistoryDatas();
    }

    @Override
    protected void setListenner() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer field is named explicitly because the listener's own adapter parameter
                // shadows it; the row at this position supplies the dialog's data.
                showExportHistoryDetailDialog(DataExportHistoryActivity.this.adapter.getData().get(position));
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_backup_export_history;
    }


    private void showExportHistoryDetailDialog(ExportHistoryBean data) {
        ExportHistoryDetailDialog.Builder builder = new ExportHistoryDetailDialog.Builder(this)
                .setTitle(getString(R.string.dataExport_exportHistory_checkPopup_title))
                .setData(data);
        ExportHistoryDetailDialog dialog = builder.createDialog();
        dialog.show();
    }

    private void loadExportHistoryDatas() {
        showLoadingDialog();
        // Requested once from setUpDatas; a successful result replaces the list rather than adding
        // to it.
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getexporthistory()
                .subscribe(new BaseSubscriber<BaseResult<ExportHistory>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // The error text is shown as a toast and the list keeps what it held,
                        // which on first load is nothing, so the empty layout stays.
                        hideLoadingDialog();
                        ToastUtils.showCenter(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<ExportHistory> result) {
                        hideLoadingDialog();
                        if (result != null && result.isSuccessful() && result.getData() != null) {
                            if (result.getData() != null) {
                                // The adapter's own list is cleared and refilled in place before
                                // notifying, so the rows mirror the server response exactly.
                                adapter.getData().clear();
                                adapter.getData().addAll(result.getData().getRows());
                                adapter.notifyDataSetChanged();
                                // A non-empty result switches the title to its non-empty text;
                                // otherwise the original title stays and the empty view shows.
                                if(result.getData().getRows().size() > 0){
                                    mTitle.setText(R.string.user_export_history_not_empty);
                                }
                            }
                        }
                    }
                });
    }
}
