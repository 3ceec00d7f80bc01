/*
 * Lists banks from one of two server calls, picked by "app_id": "48" loads the repayment bank
 * list, and every other value loads the account bank list. Either result is kept in
 * mCacheBillBankList as BillBankBean items and shown through CommenAdapter with bankImpl as the
 * row binder. Typing filters the cached list locally, and bankImpl highlights the typed text in
 * each name. Tapping a row posts an EventBus event, returns the bank as the activity result and
 * finishes. Tapping the search overlay fades it out and opens the keyboard; cancel hides the
 * keyboard and fades the overlay back in.
 */
package com.calvovo.lib_qccommon.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BankBean;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillBankBean;
import com.calvovo.lib_qccommon.model.BillBankList;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TextWatcherAdapter;
import com.calvovo.lib_qccommon.utils.keybord.KeyboardUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.widget.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/util/choose_bank")
public class BankChooseActivity extends BaseTitleActivity {
    private RecyclerView pocketRecycler;
    private CommenAdapter adapter;
    /**
     * Holds the current search keyword that bindData reads, so it must be updated before the list
     * is replaced.
     */
    private BankAdapterImpl bankImpl;
    private EditText mQcEtBankName;
    private View mQcFlSearch;
    private ImageView mQcImgClear;
    private View mQcTvCancel;
    /**
     * The full, unfiltered list from the last successful load; search always filters from it, and
     * until a load succeeds typing changes nothing.
     */
    private BillBankList mCacheBillBankList;
    @Override
    protected void setUpViews() {
        // title and mTitle come from BaseTitleActivity.
        title.setBackgroundResource(R.color.white);
        mTitle.setText(getResources().getString(R.string.common_card_bank));
        mTitle.setTextColor(getResources().getColor(R.color.qc_schedule_text_color));
        pocketRecycler = findViewById(R.id.bank_type_recycle);
        mQcEtBankName = findViewById(R.id.qc_et_bank_name);
        mQcFlSearch = findViewById(R.id.qc_fl_search);
        mQcImgClear  = findViewById(R.id.qc_img_clear);
        mQcTvCancel = findViewById(R.id.qc_tv_cancel);

        bankImpl = new BankAdapterImpl(this);
        pocketRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommenAdapter();
        // Maps BillBankBean.TYPE_CONTENT to the item_bank layout and to bankImpl as its binder.
        adapter.registerType(BillBankBean.TYPE_CONTENT, R.layout.item_bank, bankImpl);
        adapter.bindToRecyclerView(pocketRecycler);
        // The empty view is set after binding to the RecyclerView, and it shows whenever a filter
        // matches nothing.
        adapter.setEmptyView(R.layout.layout_bank_empty);
    }

    @Override
    protected void setUpDatas() {
        String extra = getIntent().getStringExtra("app_id");
        // "10" and any other value call the same loader, so only "48" differs.
        if("48".equals(extra)) {
            //信用卡还款
            loadRepaymentBankListData();
        }else if("10".equals(extra)) {
            //记账
            loadBillBankListData();
        }
        else {
            loadBillBankListData();
        }

    }

    @Override
    protected void setListenner() {
        mQcEtBankName.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text, and every edit reruns the filter.
                mQcImgClear.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE :View.VISIBLE);
                search(s.toString());
            }
        });
        mQcImgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" goes through afterTextChanged, which hides the clear icon and
                // restores the full list.
                mQcEtBankName.setText("");
            }
        });
        mQcTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not clear the text, so any current filter stays after the overlay
                // returns.
                mQcEtBankName.clearFocus();
                KeyboardUtil.hideKeyboard(mQcEtBankName);
                // The animator of a view keeps one listener, so each click installs its own.
                // Otherwise this start callback and the end callback below would fire for each
                // other's fades.
                mQcFlSearch.animate().alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mQcFlSearch.setVisibility(View.VISIBLE);
                    }
                }).start();
            }
        });
        mQcFlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility, focus and the keyboard change only after the 300 ms fade ends, so
                // the overlay never vanishes mid-fade.
                mQcFlSearch.animate().alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mQcFlSearch.setVisibility(View.GONE);
                        mQcEtBankName.requestFocus();
                        KeyboardUtil.showKeyboard(mQcEtBankName);//自动弹出键盘
                    }
                }).start();
            }
        });

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bank_choose;
    }

    /**
     * Static, with only a WeakReference to the activity, so the row binder does not hold the
     * activity strongly.
     */
    private static class BankAdapterImpl implements CommenAdapter.BindAdapterImpl<BillBankBean, BaseViewHolder> {
        private WeakReference<BankChooseActivity> reference;

        BankAdapterImpl(BankChooseActivity activity) {
            this.reference = new WeakReference<>(activity);
        }

        /**
         * The last term passed by search; null or empty means rows show the plain name.
         */
        private String keyword;

        @Override
        public void bindData(final BillBankBean item, BaseViewHolder holder) {
            View itemView = holder.itemView;
            ImageView img = itemView.findViewById(R.id.bank_img);
            final TextView name = itemView.findViewById(R.id.bank_name);
            GlideImageUtil.loadImageFromIntenet(item.getLogo(), img);
            name.setText(item.getBankName());
            // The same bank goes both to EventBus listeners (event "EVENT_KEY_CHOOSE_BANK") and to
            // the caller's result, under the key "BASE_BEAN" in both.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_CHOOSE_BANK");
                    eventActionBean.setAction_data("BASE_BEAN", item);
                    EventBus.getDefault().post(eventActionBean);
                    Intent intent = new Intent();
                    intent.putExtra("BASE_BEAN", item);
                    reference.get().setResult(RESULT_OK, intent);
                    reference.get().finish();
                }
            });
            // Colors only the first match. For example, name "ABC Bank" with keyword "Bank" gets
            // the span from 4 to 8. If the keyword is absent, indexOf gives -1, setSpan throws,
            // and the catch keeps the plain name set above.
            if(!TextUtils.isEmpty(keyword)){
                try{
                    String bankName = item.getBankName();
                    SpannableString spannableString = new SpannableString(bankName);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2899FB")),//设置指定位置文字的颜色
                            bankName.indexOf(keyword),bankName.indexOf(keyword) +
                            keyword.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    name.setText(spannableString);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
    /**
     * Case-sensitive substring filter over the cached list: "Bank" matches "ABC Bank" but not "abc
     * bank". An empty keyword clears the highlight and shows everything. The keyword is set before
     * replaceData so rebound rows use the new term.
     */
    private void search(String keyword){
        if(mCacheBillBankList == null || mCacheBillBankList.getBankOutput() == null){
            return;
        }
        if(TextUtils.isEmpty(keyword)){
            bankImpl.setKeyword("");
            adapter.replaceData(mCacheBillBankList.getBankOutput());
        }else{
            List<BillBankBean> temp = new ArrayList<>();
            for (BillBankBean bean : mCacheBillBankList.getBankOutput()) {
                if(bean.getBankName().contains(keyword)){
                    temp.add(bean);
                }
            }
            bankImpl.setKeyword(keyword);
            adapter.replaceData(temp);
        }
    }
    /**
     * 记账获取银行卡列表接口
     */
    private void loadBillBankListData() {
        // The loading dialog is hidden on both success and error, so it cannot stay up after the
        // request.
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class)
                .accountBankList()
                .subscribe(new BaseSubscriber<BaseResult<BillBankList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<BillBankList> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            BillBankList body = result.getData();
                            // The cache and the list change only for a successful result with a
                            // non-null bank list; anything else leaves the screen as it was, with
                            // no message.
                            if (body != null && body.getBankOutput() != null) {
                                mCacheBillBankList = body;
                                adapter.replaceData(body.getBankOutput());
                            }
                        }

                    }

                });
    }

    /**
     * Description 信用卡还款银行列表
     */
    private void loadRepaymentBankListData() {
        // This path shows no loading dialog, and it reports errors as toasts.
        HttpUtils.createRetrofit(context, BaseHttpService.API.class).loadbankList().subscribe(new BaseSubscriber<BaseResult<BankBean.BankList>>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                com.calvovo.widget.toast.ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResult<BankBean.BankList> bankListBaseResult) {
                if (bankListBaseResult != null && bankListBaseResult.isSuccessful()) {
                    if (bankListBaseResult.getData() != null && bankListBaseResult.getData().getList() != null) {
                        List<BankBean> bankList = bankListBaseResult.getData().getList();
                        // Converts each BankBean into a BillBankBean so both sources share one
                        // cache type and one row binder; the string id is turned into a long by
                        // StringUtils.parseLong.
                        mCacheBillBankList = new BillBankList();
                        List<BillBankBean> temp = new ArrayList<>(bankList.size());
                        // temp is attached before it is filled, and because the cache holds that
                        // same list, each bank added below also lands in the cache.
                        mCacheBillBankList.setBankOutput(temp);
                        for (BankBean bankBean : bankList) {
                            BillBankBean bankBeanTemp = new BillBankBean();
                            bankBeanTemp.setBankCode(bankBean.getBankCode());
                            bankBeanTemp.setBankName(bankBean.getBankName());
                            bankBeanTemp.setId(StringUtils.parseLong(bankBean.getId()));
                            bankBeanTemp.setType(bankBean.getType());
                            bankBeanTemp.setLogo(bankBean.getLogo());
                            temp.add(bankBeanTemp);
                        }
                        adapter.replaceData(mCacheBillBankList.getBankOutput());

                    } else {
                        // The call succeeded but returned no list, so the server's message is
                        // shown.
                        com.calvovo.widget.toast.ToastUtils.show(bankListBaseResult.getMsg());
                    }

                } else {
                    // A null or failed result shows a generic retry message instead.
                    com.calvovo.widget.toast.ToastUtils.show(getResources().getString(R.string.common_retry_later));
                }
            }
        });
    }
}
