/*
 * Shows the member's collection history. setUpDatas sets the title, binds a VipRecordAdapter with
 * an empty-state layout and then fetches the history once. The rows from the response replace the
 * adapter's data. Errors and unsuccessful responses are shown as toasts.
 */
package com.calvovo.module_user.ui.remembership;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.VipRecordList;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;

import java.util.List;

/**
 * 领取记录
 */
public class VipGetRecordActivity extends BaseTitleActivity {

    private RecyclerView rv_record;
    private VipRecordAdapter vipRecordAdapter;

    @Override
    protected int generateLayout() {
        return R.layout.activity_vip_get_record;
    }

    @Override
    protected void setUpViews() {
        // setUpViews has to run before setUpDatas, which dereferences rv_record.
        rv_record = (RecyclerView) findViewById(R.id.rv_record);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.menber_membershipAccessRecord);
        vipRecordAdapter = new VipRecordAdapter();
        rv_record.setLayoutManager(new LinearLayoutManager(context));
        // Binding comes before setEmptyView because the empty layout is inflated against the bound
        // RecyclerView.
        vipRecordAdapter.bindToRecyclerView(rv_record);
        vipRecordAdapter.setEmptyView(R.layout.layout_getrecord_empty_view);
        getUserVipChargeHistory();
    }

    @Override
    protected void setListenner() {

    }

    /**
     * Each call replaces the rows rather than appending to them, so calling it again reloads the
     * list.
     */
    public void getUserVipChargeHistory() {
        HttpUtils.createRetrofit(context, UserAPIService.API.class).getUserVipChargeHistory()
                .subscribe(new BaseSubscriber<BaseResult<BaseResultList<VipRecordList>>>() {
                    @Override
                    public void onNext(BaseResult<BaseResultList<VipRecordList>> orderInfoResult) {
                        if (orderInfoResult.isSuccessful()) {
                            // If data or rows is null, the current list stays as it is; with no
                            // rows loaded, the empty view stays visible.
                            if (orderInfoResult.getData() != null && orderInfoResult.getData().getRows() != null) {
                                List<VipRecordList> rows = orderInfoResult.getData().getRows();
                                vipRecordAdapter.setNewData(rows);
                            }

                        } else {
                            ToastUtils.show(orderInfoResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Network and parsing failures end here; the list is not changed.
                        e.printStackTrace();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
