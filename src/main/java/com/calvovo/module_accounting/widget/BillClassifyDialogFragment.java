/*
 * Shows the bill classifications of one account book and type in a bottom sheet, fetched from the
 * server, and hands the tapped one to a listener before closing. setUpView registers with EventBus
 * and creates the adapter. setListenner uses that adapter, so setUpView must run first. setUpData
 * reads the arguments and starts the request, whose response has the entry matching the passed-in
 * type id marked selected before it reaches the list. A refresh string posted on EventBus reloads
 * the list, and onDestroy unregisters.
 */
package com.calvovo.module_accounting.widget;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillTypeBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.main.AddOrEditBillProgramClassifyFragment;
import com.calvovo.module_accounting.model.BillTypeList;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BillClassifyDialogFragment extends BaseBottomSheetFragment {
    private BillClassifyAdapter mAdapter;
    private String accountType;
    private String accountTypeId;
    private String accountBookId;
    private OnBillClassifySelectedListener onBillClassifySelectedListener;

    /**
     * Static, so it is computed once when the class is first initialized: VIP status at that
     * moment gives 100, otherwise 50, and later changes to VIP status do not alter it.
     */
    public static int MAX_BILL_CLASSIFY_ITEM = UserInfoPref.getInstance().isVip() ? 100 : 50;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_bill_classify_dialog;
    }

    @Override
    protected void setUpView(View v) {
        // Registration is needed for onEvent to receive refresh strings. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.qc_rv_bill_classify);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new BillClassifyAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments the fields stay null. TextUtils.isEmpty treats null and "" alike, so
        // the check below closes the sheet in both cases.
        if (arguments != null) {
            accountType = arguments.getString("BILL_TYPE", "");
            accountTypeId = arguments.getString("key_bill_classify_type", "");
            accountBookId = arguments.getString("BILL_ACCOUNT_BOOK_ID", "");
        }
        // accountTypeId is not checked. When it is empty, no entry matches in setSelected and the
        // list shows with nothing selected.
        if (TextUtils.isEmpty(accountType) || TextUtils.isEmpty(accountBookId)) {
            ToastUtils.show("数据错误");
            dismiss();
            return;
        }
        getBillTypeList();
    }

    @Override
    protected void setListenner() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns without selecting when PreventFastClickUtil.isNotFastClick() is false.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                BillTypeBean item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (onBillClassifySelectedListener != null) {
                    onBillClassifySelectedListener.OnBillClassifySelected(item);
                }
                // Dismisses even when no listener is set, so a tap always closes the sheet.
                dismiss();
            }
        });

        contentView.findViewById(R.id.qc_ll_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter == null) {
                    return;
                }
                List<BillTypeBean> data = mAdapter.getData();
                // Uses > rather than >=. With a limit of 50, a list of exactly 50 still opens the
                // add form, and only 51 or more shows the toast.
                if (data.size() > MAX_BILL_CLASSIFY_ITEM) {
                    ToastUtils.showCenter("分类数量不可以超过" + MAX_BILL_CLASSIFY_ITEM + "个");
                    return;
                }
                Bundle bundle = new Bundle();
                // The add form receives the type string (accountType) under
                // "key_bill_classify_type". In this fragment's own arguments, the same key carries
                // the selected type id instead.
                bundle.putString("key_bill_classify_type", accountType);
                bundle.putString("BILL_ACCOUNT_BOOK_ID", accountBookId);
                AddOrEditBillProgramClassifyFragment fragment = new AddOrEditBillProgramClassifyFragment();
                fragment.setArguments(bundle);
                // Requires the hosting context to be a FragmentActivity, otherwise the cast throws
                // ClassCastException.
                fragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "AddOrEditBillProgramClassifyFragment");
            }
        });

        contentView.findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Posts the book id, type and week start day as a JSON body. On success, the adapter data is
     * replaced. On error, the loading dialog is hidden, the failure is logged, and the current
     * list stays unchanged.
     */
    private void getBillTypeList() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("accountBookId", accountBookId);
        map.put("iconType", accountType);
        map.put("startDay", WeekUtils.getWeekStartDayStr());
        BaseApplication application = BaseApplication.getInstance();
        HttpUtils.createRetrofit(application,
                "", AccountAPIService.API.class).accountTypeList(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillTypeList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        LogUtil.Log.e(TAG, throwable.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillTypeList> t) {
                        hideLoadingDialog();
                        // An unsuccessful or empty result only hides the loading dialog: no
                        // message is shown and the old rows remain.
                        if (t.isSuccessful()) {
                            if (t.getData() == null) {
                                return;
                            }
                            BillTypeList data = t.getData();
                            if (data == null || data.getAccountBookList() == null) {
                                return;
                            }
                            List<BillTypeBean> list = data.getAccountBookList();
                            // Selection flags are set before setNewData so the rows render with
                            // the correct radio icon on first bind.
                            setSelected(accountTypeId, list);
                            mAdapter.setNewData(list);
                        }
                    }
                });
    }

    /**
     * Marks each entry whose id, as a string, equals accountTypeId, and clears the flag on every
     * other entry. For example, id 12 matches "12". Only one row ends up selected if ids are
     * unique.
     */
    private void setSelected(String accountTypeId, List<BillTypeBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (BillTypeBean datum : data) {
            if (String.valueOf(datum.getId()).equals(accountTypeId)) {
                datum.setSelected(true);
            } else {
                datum.setSelected(false);
            }
        }
    }

    /**
     * Receives every String posted on the default bus, but only the refresh key triggers a reload.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("event_key_refresh_bill_classify".equals(event)) {
            getBillTypeList();
        }
    }

    public void setOnBillClassifySelectedListener(OnBillClassifySelectedListener onBillClassifySelectedListener) {
        this.onBillClassifySelectedListener = onBillClassifySelectedListener;
    }

    public interface OnBillClassifySelectedListener {
        void OnBillClassifySelected(BillTypeBean classify);
    }

    /**
     * Each row draws the entry's colour as an oval background behind its selected-state logo, its
     * name, and a radio icon that follows isSelected.
     */
    private static class BillClassifyAdapter extends BaseQuickAdapter<BillTypeBean, BaseViewHolder> {
        public BillClassifyAdapter() {
            super(R.layout.item_dialog_fragment_bill_classify_);
        }

        @Override
        protected void convert(BaseViewHolder helper, BillTypeBean item) {
            ImageView ivIcon = (ImageView) helper.getView(R.id.bill_type_img);
            TextView tvName = (TextView) helper.getView(R.id.bill_type_name);
            ImageView imageView = (ImageView) helper.getView(com.calvovo.lib_qccommon.R.id.qc_img_state);

            ShapeDrawable oval = new ShapeDrawable(new OvalShape());
            // Color.parseColor throws IllegalArgumentException for a missing or malformed colour
            // string, so every entry needs a valid colour such as "#RRGGBB".
            oval.getPaint().setColor(Color.parseColor(item.getColor()));
            ivIcon.setBackground(oval);
            String logoSelectedUrl = item.getLogoSelectedUrl();
            // The logo is loaded into the image itself, so the coloured oval set as background
            // stays visible around or behind it.
            GlideImageUtil.loadImageFromIntenetNoDefault(logoSelectedUrl, ivIcon);
            tvName.setText(item.getName());
            imageView.setImageResource(item.isSelected() ? com.calvovo.lib_qccommon.R.drawable.common_icon_radio
                    : com.calvovo.lib_qccommon.R.drawable.common_icon_unsel_black);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in setUpView, so a destroyed fragment no longer receives
        // refresh events or reloads.
        EventBus.getDefault().unregister(this);
    }

}
