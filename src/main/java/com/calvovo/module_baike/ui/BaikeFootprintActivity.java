/*
 * Shows a horizontal list of footprint entries fetched at start by getLifeTrack, with an empty
 * layout when the server returns none. Before reaching the adapter, the entries are labelled type
 * 1 and type 2 in turn. Tapping an entry opens a shared detail dialog, but only when the entry has
 * a photo or its description is cut off in its row.
 */
package com.calvovo.module_baike.ui;

import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_baike.R;
import com.calvovo.module_baike.adapter.BaikeFootprintAdapter;
import com.calvovo.module_baike.bean.FootprintBean;
import com.calvovo.module_baike.net.BaikeAPIService;
import com.calvovo.module_baike.ui.dialog.FootprintDetailDialog;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

@Route(path = "/baike/footprint_edit")
public class BaikeFootprintActivity extends BaseTitleActivity {

    private RecyclerView mQcRvFootprint;
    private BaikeFootprintAdapter mAdapter;
    private FootprintDetailDialog mDialog;

    @Override
    protected void setUpViews() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });
        mQcRvFootprint = findViewById(R.id.qc_rv_footprint);
        mAdapter = new BaikeFootprintAdapter();
        mQcRvFootprint.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Binding the adapter to the RecyclerView lets the click handler look up row views with
        // getViewByPosition.
        mAdapter.bindToRecyclerView(mQcRvFootprint);
        mAdapter.setEmptyView(R.layout.layout_footprint_empty);
    }

    @Override
    protected void setUpDatas() {
        getLifeTrack();
    }

    @Override
    protected void setListenner() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter != null && position < mAdapter.getData().size()) {
                    FootprintBean footprintBean = mAdapter.getData().get(position);
                    // The dialog is skipped when there is no photo and the description fits in the
                    // row. A row view that has no layout yet counts as fitting.
                    if (!TextUtils.isEmpty(footprintBean.photo) || isNoShowAllText((TextView) adapter.getViewByPosition(position, R.id.qc_tv_desc))) {
                        showDetailDialog(footprintBean);
                    }
                }
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_baike_footprint;
    }

    /**
     * Sends only templateVersion V1 and replaces the adapter data on success.
     */
    private void getLifeTrack() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("templateVersion", "V1");
        HttpUtils.createRetrofit(context, BaikeAPIService.API.class)
                .getLifeTrack(GsonUtils.createJsonRequestBody(maps)).subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<FootprintBean>>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideLoadingDialog();
                ToastUtils.show(responeThrowable.getMessage());
            }

            @Override
            public void onNext(BaseResult<CommonBeanWarpper<List<FootprintBean>>> baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    if (baseResult.getData() != null && baseResult.getData().rows != null && baseResult.getData().rows.size() > 0) {
                        List<FootprintBean> rows = baseResult.getData().rows;
                        for (int i = 0; i < rows.size(); i++) {
                            FootprintBean footprintBean = rows.get(i);
                            // Even indices get type 1 and odd indices get type 2, so three rows
                            // become 1, 2, 1.
                            if (i % 2 == 0) {
                                footprintBean.type = 1;
                            } else {
                                footprintBean.type = 2;
                            }
                        }
                        mAdapter.setNewData(rows);
                    } else {
                        // Null data clears the list, so the empty layout set in setUpViews
                        // appears.
                        mAdapter.setNewData(null);
                    }
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }
        });
    }

    /**
     * The dialog is created once and refilled on each tap. The image is set only when the entry
     * has a photo.
     */
    private void showDetailDialog(FootprintBean footprintBean) {
        if (mDialog == null) {
            mDialog = new FootprintDetailDialog(BaikeFootprintActivity.this);
        }
        if (footprintBean != null) {
            mDialog.show();
            mDialog.setTitle(footprintBean.title);
            // The date arrives as eight digits for year, month and day, and is shown with slashes:
            // yyyyMMdd becomes yyyy/MM/dd. A value that does not match the pattern makes Joda's
            // parse throw.
            mDialog.setDate(DateTime.parse(footprintBean.date, DateTimeFormat.forPattern("yyyyMMdd")).toString("yyyy/MM/dd"));
            mDialog.setDetail(footprintBean.description);
            if (!TextUtils.isEmpty(footprintBean.photo)) {
                mDialog.setImageUrl(footprintBean.photo);
            }
        }
    }

    /**
     * Returns true when the last laid-out line has ellipsized characters, meaning the description
     * is truncated. A null view, or one without a layout yet, gives false.
     */
    private boolean isNoShowAllText(TextView textView) {
        boolean isShowAllText = false;
        if (textView != null && textView.getLayout() != null) {
            Layout layout = textView.getLayout();
            int lines = layout.getLineCount() - 1;
            if (layout.getEllipsisCount(lines) > 0) {
                isShowAllText = true;
            }
        }
        return isShowAllText;
    }
}
