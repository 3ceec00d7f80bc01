/*
 * A bottom sheet that lets the user pick one app from two horizontally scrolling lists, "apps" and
 * "other", which a ViewFlipper shows one at a time and which are loaded from the server. Apps
 * whose ids are passed in APP_IDS are flagged as already used, sorted to the end and cannot be
 * picked. Edit mode is chosen when a BASE_BEAN HomeTab argument is present, and add mode
 * otherwise. A tap reports onAppSelected and enables confirm, and confirm reports either an add or
 * an update before dismissing. Cancel, back and an outside cancel each report onFragmentDismiss
 * with the current mode.
 */
package com.calvovo.module_user.ui.skin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CustomAppDetailBean;
import com.calvovo.lib_qccommon.model.CustomAppListBean;
import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_user.widght.refreshlayout.SmartRefreshHorizontal;
import com.calvovo.widget.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义皮肤中的添加或修改App 弹出框
 */
public class AddOrEditAppFragment extends BaseBottomSheetFragment {
    private SmartRefreshHorizontal mQcSrhApp;
    private SmartRefreshHorizontal mQcSrhOther;
    private ViewFlipper mQcVfApp;
    private TextView mQcTvTitle;
    private TextView mQcTvApp;
    private TextView mQcTvOther;
    private RecyclerView mQcRvApp;
    private RecyclerView mQcRvOther;
    private TextView mQcTvConfirm;
    private AppAdapter mAppListAdapter;
    private AppAdapter mOtherListAdapter;
    private OnFragmentDismissListener onFragmentDismissListener;
    private OnAppOperateListener onAppOperateListener;
    /**
     * True while the flipper shows the "other" list; the tab handlers flip only when this differs,
     * so a repeated tap never advances the flipper twice.
     */
    private boolean isNext;
    private Comparator<CustomAppDetailBean> comparator;
    private HomeTab mEditHomeTab;
    /**
     * The app picked in this session; it stays null until a tap, and confirm does nothing while it
     * is null.
     */
    private CustomAppDetailBean mCustomAppDetailBean;
    /**
     * Ids already in use, read from the APP_IDS argument; any fetched item whose appletId is in
     * this list gets selected = true.
     */
    private ArrayList<String> mAppIds;
    /**
     * True in add mode (no BASE_BEAN argument), false when editing mEditHomeTab; it is passed to
     * every dismiss and select callback.
     */
    private boolean mIsAdd;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_add_or_edit_app;
    }

    @Override
    protected void setUpView(View contentView) {
        mQcSrhApp = contentView.findViewById(R.id.qc_srh_app);
        mQcSrhOther = contentView.findViewById(R.id.qc_srh_other);
        mQcVfApp = contentView.findViewById(R.id.qc_vf_app);
        mQcTvTitle = contentView.findViewById(R.id.qc_tv_title);
        mQcTvApp = contentView.findViewById(R.id.qc_tv_app);
        mQcTvOther = contentView.findViewById(R.id.qc_tv_other);
        mQcRvApp = contentView.findViewById(R.id.qc_rv_app);
        mQcRvOther = contentView.findViewById(R.id.qc_rv_other);
        mQcTvConfirm = contentView.findViewById(R.id.qc_tv_confirm);
        // Confirm starts disabled and is only enabled by an item tap in one of the lists.
        setConfirmColorEnable(false);
        mQcRvApp.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mQcRvOther.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mAppListAdapter = new AppAdapter();
        mAppListAdapter.bindToRecyclerView(mQcRvApp);
        mOtherListAdapter = new AppAdapter();
        mOtherListAdapter.bindToRecyclerView(mQcRvOther);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A dim amount of 0 keeps the content behind the sheet undimmed.
                window.setDimAmount(0);
            }
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // APP_IDS is required even when it is empty; without it the sheet shows a data error toast
        // and closes without fetching.
        if (getArguments() != null && getArguments().getStringArrayList("APP_IDS") != null) {
            Serializable serializable = getArguments().getSerializable("BASE_BEAN");
            if (serializable != null) {
                mEditHomeTab = (HomeTab) serializable;
                mIsAdd = false;
                mQcTvTitle.setText(R.string.customizeApp_tabBar_editPopup_title);
            } else {
                mIsAdd = true;
                mQcTvTitle.setText(R.string.customizeApp_tabBar_addPopup_title);
            }
            // Orders unselected items before selected ones and returns 0 within a group, so
            // Collections.sort, which is stable, keeps the server order within each group; for
            // example [A(sel), B, C(sel), D] becomes [B, D, A, C].
            comparator = new Comparator<CustomAppDetailBean>() {
                @Override
                public int compare(CustomAppDetailBean o1, CustomAppDetailBean o2) {
                    if (o1.selected && !o2.selected) {
                        return 1;
                    } else if (!o1.selected && o2.selected) {
                        return -1;
                    }
                    return 0;
                }
            };
            mAppIds = getArguments().getStringArrayList("APP_IDS");
            getAppList();
        } else {
            ToastUtils.show(getString(R.string.common_data_err));
            dismiss();
        }
    }

    @Override
    protected void setListenner() {
        // Scrolling past the end of the first list acts like a tap on the "other" tab; the
        // load-more is finished first so the footer resets, and the flip then goes through the
        // same isNext check.
        mQcSrhApp.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mQcSrhApp.finishLoadMore();
                mQcTvOther.performClick();
            }
        });
        // Pulling back at the start of the second list returns to the first tab in the same way.
        mQcSrhOther.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mQcSrhOther.finishRefresh();
                mQcTvApp.performClick();
            }
        });
        // The cancel button reports the dismissal itself, because dismiss() does not fire the
        // dialog's OnCancelListener, so the callback is not sent twice.
        contentView.findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFragmentDismissListener != null) {
                    onFragmentDismissListener.onFragmentDismiss(mIsAdd);
                }
                dismiss();
            }
        });
        mQcTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the update carries the original tab's appId together with the newly
                // picked appletId; in add mode only the new id is sent.
                if (mCustomAppDetailBean == null) {
                    return;
                }
                if (onAppOperateListener != null) {
                    if (mIsAdd) {
                        onAppOperateListener.onAppAddConfirm(mCustomAppDetailBean.appletId);
                    } else {
                        onAppOperateListener.onAppUpdateConfirm(mEditHomeTab.appId, mCustomAppDetailBean.appletId);
                    }
                }
                dismiss();
            }
        });
        if (getDialog() != null) {
            // Covers a dialog cancel such as an outside touch, which skips the cancel button's
            // handler.
            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (onFragmentDismissListener != null) {
                        onFragmentDismissListener.onFragmentDismiss(mIsAdd);
                    }
                }
            });
        }
        mQcTvApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNext) {
                    isNext = false;
                    mQcTvApp.setTextColor(Color.parseColor("#FF2899FB"));
                    mQcTvApp.setBackgroundResource(R.drawable.shape_292899fb_right_radius_8);
                    mQcTvOther.setTextColor(Color.parseColor("#D93C3C43"));
                    mQcTvOther.setBackground(null);
                    mQcVfApp.showPrevious();
                }
            }
        });
        mQcTvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNext) {
                    isNext = true;
                    mQcTvApp.setTextColor(Color.parseColor("#D93C3C43"));
                    mQcTvApp.setBackground(null);
                    mQcTvOther.setTextColor(Color.parseColor("#FF2899FB"));
                    mQcTvOther.setBackgroundResource(R.drawable.shape_292899fb_right_radius_8);
                    mQcVfApp.showNext();
                }
            }
        });
        // Tap handler for the first list; the second list's handler mirrors it. Fast repeat taps
        // are dropped. Items already in use cannot be picked. A valid pick clears the other list's
        // highlight with -1, so only one item across both lists is current.
        mAppListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if (position >= 0 && position < mAppListAdapter.getData().size()) {
                    CustomAppDetailBean bean = mAppListAdapter.getItem(position);
                    if (bean != null && !bean.selected) {
                        mOtherListAdapter.setCurrentSelected(-1);
                        mAppListAdapter.setCurrentSelected(position);
                        setConfirmColorEnable(true);
                        mCustomAppDetailBean = bean;
                        if (onAppOperateListener != null) {
                            // originAppId is null in add mode, since there is no tab being edited.
                            onAppOperateListener.onAppSelected(mIsAdd, mEditHomeTab == null ? null : mEditHomeTab.appId, bean.appletId);
                        }
                    }
                }
            }
        });
        mOtherListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if (position >= 0 && position < mOtherListAdapter.getData().size()) {
                    CustomAppDetailBean bean = mOtherListAdapter.getItem(position);
                    if (bean != null && !bean.selected) {
                        mAppListAdapter.setCurrentSelected(-1);
                        mOtherListAdapter.setCurrentSelected(position);
                        setConfirmColorEnable(true);
                        mCustomAppDetailBean = bean;
                        if (onAppOperateListener != null) {
                            onAppOperateListener.onAppSelected(mIsAdd, mEditHomeTab == null ? null : mEditHomeTab.appId, bean.appletId);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends a JSON body with a fixed dataVersion. On success it flags the items already in use,
     * sorts both lists and replaces the adapters' data. A failed result or an error only shows the
     * message as a toast, leaving the lists as they were.
     */
    private void getAppList() {
        Map<String, Object> params = new HashMap<>();
        params.put("dataVersion", "SGX_V19");
        HttpUtils.createRetrofit(getContext(), UserAPIService.API.class)
                .getAppList(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<CustomAppListBean>>() {
                    @Override
                    public void onNext(BaseResult<CustomAppListBean> result) {
                        if (result.isSuccessful()) {
                            List<CustomAppDetailBean> appletList = result.getData().appletList;
                            List<CustomAppDetailBean> otherList = result.getData().otherList;
                            for (CustomAppDetailBean appletDetailBean : appletList) {
                                appletDetailBean.selected = mAppIds.contains(appletDetailBean.appletId);
                            }
                            for (CustomAppDetailBean otherDetailBean : otherList) {
                                otherDetailBean.selected = mAppIds.contains(otherDetailBean.appletId);
                            }
                            // Sorting happens after the flags are set, because the comparator
                            // reads selected.
                            Collections.sort(appletList, comparator);
                            Collections.sort(otherList, comparator);
                            mAppListAdapter.setNewData(appletList);
                            mOtherListAdapter.setNewData(otherList);
                        } else {
                            ToastUtils.showCenter(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        ToastUtils.showCenter(responeThrowable.getMessage());
                    }
                });
    }

    /**
     * Sets both the enabled state and the text color, so confirm looks and behaves disabled
     * together.
     */
    private void setConfirmColorEnable(boolean isEnable) {
        mQcTvConfirm.setEnabled(isEnable);
        mQcTvConfirm.setTextColor(isEnable ? getResources().getColor(R.color.tint_common_highlight_text_color)
                : getResources().getColor(R.color.tint_common_unable_color));
    }

    public void setOnFragmentDismissListener(OnFragmentDismissListener onFragmentDismissListener) {
        this.onFragmentDismissListener = onFragmentDismissListener;
    }

    public void setOnAppOperateListener(OnAppOperateListener onAppOperateListener) {
        this.onAppOperateListener = onAppOperateListener;
    }

    /**
     * Reports the dismissal before the base class handles the back press.
     */
    @Override
    public void onBackPressed() {
        if (onFragmentDismissListener != null){
            onFragmentDismissListener.onFragmentDismiss(mIsAdd);
        }
        super.onBackPressed();
    }

    /**
     * Tells the host the sheet closed without a confirm, and in which mode.
     */
    public interface OnFragmentDismissListener {
        void onFragmentDismiss(boolean isAdd);
    }

    /**
     * onAppSelected fires on each valid tap, before any confirm; the confirm methods fire once,
     * just before dismissing.
     */
    public interface OnAppOperateListener {
        void onAppAddConfirm(String appId);

        void onAppUpdateConfirm(String originAppId, String newAppId);

        void onAppSelected(boolean isAdd, String originAppId, String newAppId);
    }

    /**
     * Shows two kinds of mark. item.selected means the app is already in use and shows the
     * qc_tv_selected badge. currentSelected is the adapter position picked now and shows the
     * qc_tv_current_select badge, with -1 meaning none.
     */
    private static class AppAdapter extends BaseQuickAdapter<CustomAppDetailBean, BaseViewHolder> {
        private int currentSelected = -1;

        public AppAdapter() {
            super(R.layout.item_custom_app);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomAppDetailBean item) {
            ImageView mQcImgBg = helper.getView(R.id.qc_img_bg);
            View mQcVSelectedBg = helper.getView(R.id.qc_v_selected_bg);
            View mQcTvSelected = helper.getView(R.id.qc_tv_selected);
            TextView mQcTvAppName = helper.getView(R.id.qc_tv_app_name);
            View mQcCurrentSelect = helper.getView(R.id.qc_tv_current_select);

            // Both overlays are reset first because recycled holders may still show a previous
            // row's state.
            mQcVSelectedBg.setVisibility(View.GONE);
            mQcCurrentSelect.setVisibility(View.GONE);
            mQcTvAppName.setText(item.appletName);
            GlideImageUtil.loadImageFromInternetCenterCropRadius(ImageUtils.getImageUrl(item.tabPreviewImgs), mQcImgBg, 6);
            if (item.selected) {
                mQcVSelectedBg.setVisibility(View.VISIBLE);
                mQcTvSelected.setVisibility(View.VISIBLE);
                mQcTvAppName.setTextColor(Color.parseColor("#FF2899FB"));
            } else {
                mQcVSelectedBg.setVisibility(View.GONE);
                mQcTvSelected.setVisibility(View.GONE);
                mQcTvAppName.setTextColor(Color.parseColor("#ff232323"));
            }
            // The tap handlers never set currentSelected to an in-use item, so this branch applies
            // to untaken items. The last else keeps an in-use item's styling and only hides the
            // current-pick badge.
            if (currentSelected != -1 && helper.getBindingAdapterPosition() == currentSelected) {
                mQcVSelectedBg.setVisibility(View.VISIBLE);
                mQcCurrentSelect.setVisibility(View.VISIBLE);
                mQcTvAppName.setTextColor(Color.parseColor("#FF2899FB"));
            } else if (!item.selected) {
                mQcTvAppName.setTextColor(Color.parseColor("#ff232323"));
                mQcVSelectedBg.setVisibility(View.GONE);
                mQcCurrentSelect.setVisibility(View.GONE);
            } else {
                mQcCurrentSelect.setVisibility(View.GONE);
            }
        }

        /**
         * Rebinds every row so the previous pick loses its highlight; -1 clears the highlight in
         * this list.
         */
        public void setCurrentSelected(int currentSelected) {
            this.currentSelected = currentSelected;
            notifyDataSetChanged();
        }
    }
}
