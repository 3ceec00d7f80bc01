/*
 * Shows a full-screen bottom sheet listing the system account book templates in a three-column
 * staggered grid; tapping one creates an account book from it in a single step. The template list
 * is fetched during data setup and fed to a private BaseQuickAdapter. A tap looks the item up by
 * position and passes it to addAccountBook(). On success, it posts the same "BILL_ACCOUNT_EDIT"
 * event used by BillAccountBookEditFragment and then dismisses the sheet.
 */
package com.calvovo.module_accounting.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillAccountBookSysBean;
import com.calvovo.module_accounting.model.BillAccountBookSysList;
import com.calvovo.module_accounting.util.AccountBookBudgetType;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BillAccountBookTemplateAddFragment extends BaseBottomSheetFragment {

    private AccountBookTemplateAdapter mAdapter;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_bill_account_book_template_add;
    }

    @Override
    protected void setUpView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.qc_rv_account_book_template);
        // Three columns laid out top to bottom.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new AccountBookTemplateAdapter();
        // Attaches the adapter to the RecyclerView so it can later resolve views for item clicks.
        mAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected boolean isFullScreen() {
        // Makes this sheet take the full screen instead of its default height.
        return true;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        getAccountBookSysListData();
    }

    @Override
    protected void setListenner() {
        contentView.findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions outside the current data and null items, so only a real
                // template reaches addAccountBook.
                if (position >= 0 && position < adapter.getData().size()) {
                    BillAccountBookSysBean bean = mAdapter.getItem(position);
                    if (bean == null) {
                        return;
                    }
                    addAccountBook(bean);
                }
            }
        });
    }

    private void getAccountBookSysListData() {
        // Blocks the sheet with a loading dialog until the request ends; both callbacks hide it.
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .accountBookSysList()
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookSysList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter("加载失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookSysList> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            // Replaces the whole grid with the server's template list.
                            mAdapter.setNewData(result.getData().getAccountBookList());
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Creates an account book straight from a template, with no name field and no budget step.
     */
    private void addAccountBook(BillAccountBookSysBean bean) {
        if (bean == null) {
            return;
        }
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // Only the template's id, logo and logo URL are sent, with no "name" key, unlike the edit
        // sheet's add().
        map.put("accountBookSysId", bean.getId());
        map.put("logo", bean.getLogo());
        map.put("logoUrl", bean.getLogoUrl());
        // New books made from a template always start with no budget.
        map.put("budgetType", AccountBookBudgetType.NONE);

        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .accountBookAdd(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter("添加失败");
                        LogUtil.Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookBean> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            ToastUtils.showCenter("添加成功");
                            // Tells listeners on the default EventBus to reload account books
                            // before this sheet closes.
                            EventActionBean eventActionBean = new EventActionBean("BILL_ACCOUNT_EDIT");
                            EventBus.getDefault().post(eventActionBean);
                            dismiss();
                        } else {
                            ToastUtils.showCenter(result.getMsg());
                            LogUtil.Log.e(TAG, result.toString());
                        }
                    }
                });
    }

    /**
     * Binds each template to its cover image and name, using the item_account_template layout.
     */
    private static class AccountBookTemplateAdapter extends BaseQuickAdapter<BillAccountBookSysBean, BaseViewHolder> {

        public AccountBookTemplateAdapter() {
            super(R.layout.item_account_template);
        }

        @Override
        protected void convert(BaseViewHolder helper, BillAccountBookSysBean item) {
            ImageView ivCover = helper.getView(R.id.qc_img_template_cover);
            TextView tvName = helper.getView(R.id.qc_tv_template_name);
            // The logo URL goes through ImageUtils.getImageUrl first, then loads center-cropped
            // with a corner radius of 8.
            GlideImageUtil.loadImageFromInternetCenterCropRadius(ImageUtils.getImageUrl(item.getLogoUrl()), ivCover, 8);
            tvName.setText(item.getName());
        }
    }

}
