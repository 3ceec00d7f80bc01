/*
 * Shows a bottom sheet that lists the user's account books and lets the user pick one or open the
 * sheet for adding a new book. The list is fetched from the server, and a locally cached copy is
 * used when the request fails. setUpView builds the list and the add row. setUpData then reads the
 * caller's arguments and requests the list. Every result, from the server or the cache, goes
 * through loadAccountBookSuccess, which posts the first book on EventBus and fills the adapter.
 * Tapping a row posts a selection event, calls the optional click listener and dismisses the
 * sheet. An edit event received on EventBus reloads the list.
 */
package com.calvovo.module_accounting.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.db.BillDataCacheHelper;
import com.calvovo.module_accounting.main.BillAccountBookTemplateAddFragment;
import com.calvovo.module_accounting.model.BillAccountBookList;
import com.calvovo.module_accounting.util.AccountBookBudgetType;
import com.calvovo.widget.toast.ToastUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/account/program_/add_account_book")
public class BillAccountBookDialogFragment extends BaseBottomSheetFragment {
    /**
     * Upper limit on the number of rows shown before the add row refuses to open the add sheet.
     * The static block raises it from 50 to 100 for VIP users, and it runs only once, when the
     * class is first loaded.
     */
    public static int MAX_ACCOUNT_COUNT = 50;

    static {
        if (UserInfoPref.getInstance().isVip()) {
            MAX_ACCOUNT_COUNT = 100;
        }
    }

    /**
     * The book the caller marks as current, read from the BILL_ACCOUNT_BOOK argument. While it is
     * null, bindData leaves every row's selection icon as it is.
     */
    private BillAccountBookBean accountBookBean;
    private TextView cancelTv;
    private RecyclerView chooseRecycleView;
    private BillAccountBookList bookList;
    private CommenAdapter adapter;
    /**
     * setUpView configures this to exactly two decimals with no grouping, so a budget of 1234.5
     * shows as 1234.50.
     */
    private NumberFormat nf = NumberFormat.getInstance();
    private BillAccountItemClickListener listener;
    /**
     * Sent to the server as showAllBook. It also decides whether a server response overwrites the
     * cache and whether the cache fallback strips the all-books entry.
     */
    private boolean isShowAll = true;//是否显示[全部账本]
    private View addLayout;

    /**
     * Set through setOnDismissListener. It is told both on an explicit dismiss and when the dialog
     * is cancelled.
     */
    private DialogInterface.OnDismissListener mDismissListener;

    /**
     * Opens the book list page and passes the current book along when one is set.
     */
    private void go() {
        if (accountBookBean == null) {
            ARouter.getInstance()
                    .build("/account/program_bill_account_book_list")
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build("/account/program_bill_account_book_list")
                    .withSerializable("BILL_ACCOUNT_BOOK", accountBookBean)
                    .navigation();
        }
    }

    @Override
    public void dismiss() {
        // The listener runs before super.dismiss(), so it receives the dialog while the fragment
        // still holds it.
        if (mDismissListener != null) {
            mDismissListener.onDismiss(getDialog());
        }
        super.dismiss();
    }

    public void getAccountBookDatas() {
        // The request body carries the showAll flag and the start day of the current week from
        // WeekUtils.
        Map map = new HashMap();
        map.put("showAllBook", isShowAll);
        map.put("startDay", WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .accountBookListV3(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookList>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // A network or parsing failure falls back to the cached list, so the sheet
                        // can still show books offline.
                        loadCachedBookDialogList();
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookList> billAccountBookListBe3BaseBean) {
                        if (billAccountBookListBe3BaseBean.isSuccessful()) {
                            bookList = billAccountBookListBe3BaseBean.getData();
                            // If the response has no data or no book list, nothing is loaded and
                            // the adapter keeps its previous rows.
                            if (null != bookList && null != bookList.getAccountBookList()) {
                                if (isShowAll) {
                                    // Only the unfiltered list is cached. A filtered list
                                    // therefore never replaces the cached full one that
                                    // loadCachedBookDialogList depends on.
                                    BillDataCacheHelper.Companion.get().cacheAccountBeanList(bookList.getAccountBookList());
                                }
                                loadAccountBookSuccess(bookList.getAccountBookList());
                            }
                        } else {
                            // A response that the server marks as unsuccessful is handled the same
                            // way as a failed request.
                            loadCachedBookDialogList();
                        }
                    }
                });
    }

    private void loadAccountBookSuccess(List<BillAccountBookBean> beans) {
        // 通知第一本账簿
        if (!beans.isEmpty()) {
            // Other screens receive the first book, for example to use as a default. An empty list
            // posts nothing, but replaceData still clears the rows.
            EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_GET_FIRST_ACCOUNT_BOOK");
            eventActionBean.setAction_data("BASE_BEAN", beans.get(0));
            EventBus.getDefault().post(eventActionBean);
        }
        adapter.replaceData(beans);
    }

    /**
     * 加载本地缓存的账簿列表
     */
    private void loadCachedBookDialogList() {
        List<BillAccountBookBean> localBooks = BillDataCacheHelper.Companion.get().getCachedAccountBeanList();
        // With nothing cached, the list stays as it is.
        if (null == localBooks) return;
        // The cache holds the full list. When the all-books entry must be hidden, the first entry
        // whose system id is 0 or -1 is removed, and the loop then stops.
        if (!isShowAll) {
            Iterator<BillAccountBookBean> it = localBooks.iterator();
            while (it.hasNext()) {
                BillAccountBookBean bean = it.next();
                if (  bean.getAccountBookSysId() == 0 || bean.getAccountBookSysId() == -1) {
                    it.remove();
                    break;
                }
            }
        }
        loadAccountBookSuccess(localBooks);
    }

    public void setBillAccountItemClickListener(BillAccountItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新账簿
     */
    public void refreshAccountBook() {
        // Exposed so callers can reload the sheet, for example after changing a book elsewhere.
        getAccountBookDatas();
    }

    @Override
    protected int generateLayout() {
        return R.layout.popup_account_book;
    }

    @Override
    protected void setUpView(View view) {
        // Registered here and unregistered in onDestroy, so onEvent only fires while the fragment
        // is alive.
        EventBus.getDefault().register(this);
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        cancelTv = view.findViewById(R.id.btn_cancel);
        chooseRecycleView = view.findViewById(R.id.account_book_recycler);
        chooseRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommenAdapter();
        // Every book row is bound through accountBookImpl under the content view type.
        adapter.registerType(BillAccountBookBean.TYPE_CONTENT, R.layout.item_account_book, accountBookImpl);
        chooseRecycleView.setAdapter(adapter);
        addLayout = view.findViewById(R.id.rl_bottom_add);
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add sheet needs a FragmentActivity's fragment manager, so a tap from any
                // other context is ignored.
                if (!(getContext() instanceof FragmentActivity)){
                    return;
                }
                // Counts the rows currently shown, including the all-books entry when it is
                // present. With a limit of 50 and 50 rows, the tap shows the limit toast instead
                // of opening the add sheet.
                if (adapter.getData().size() >= MAX_ACCOUNT_COUNT) {
                    ToastUtils.show(getString(R.string.tips_limit_account_book_count));
                    return;
                }
                new BillAccountBookTemplateAddFragment().
                        show(((FragmentActivity)getContext()).getSupportFragmentManager(), "");
            }
        });
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The instanceof check also rejects a missing key, because getSerializable then
            // returns null.
            if (arguments.getSerializable("BILL_ACCOUNT_BOOK") instanceof BillAccountBookBean) {
                accountBookBean = (BillAccountBookBean) arguments.getSerializable("BILL_ACCOUNT_BOOK");
            }
        }
        // When the key is absent, the default of true stays, so the all-books entry is requested.
        if (arguments != null && arguments.containsKey("BILL_ACCOUNT_ALL")) {
            isShowAll = arguments.getBoolean("BILL_ACCOUNT_ALL");
        }
        // addLayout was found in setUpView, so that method must run before this one. The add row
        // is hidden only when the argument is explicitly false.
        if (arguments != null && arguments.containsKey("BILL_ACCOUNT_SHOW_ADD")) {
            boolean addAccount = arguments.getBoolean("BILL_ACCOUNT_SHOW_ADD", true);
            if (!addAccount) {
                addLayout.setVisibility(View.GONE);
            } else {
                addLayout.setVisibility(View.VISIBLE);
            }
        } else {
            addLayout.setVisibility(View.VISIBLE);
        }

        // The first load happens here, after isShowAll is settled, because the request and the
        // caching depend on it.
        getAccountBookDatas();

    }

    @Override
    protected void setListenner() {
        cancelTv.setOnClickListener(view -> {
                    dismiss();
                }

        );
        // Cancelling the dialog by the back key or an outside tap does not go through the
        // overridden dismiss(). The listener is therefore told here, and it receives a null
        // dialog.
        if (getDialog() != null) {
            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mDismissListener != null) {
                        mDismissListener.onDismiss(null);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration in setUpView, so EventBus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 账簿列表回到适配器
     */
    private CommenAdapter.BindAdapterImpl<BillAccountBookBean, BaseViewHolder> accountBookImpl = new CommenAdapter.BindAdapterImpl<BillAccountBookBean, BaseViewHolder>() {
        @Override
        public void bindData(final BillAccountBookBean item, BaseViewHolder holder) {
            View itemView = holder.itemView;
            ImageView scalImg = itemView.findViewById(R.id.iv_select_status);
            ImageView icon = itemView.findViewById(R.id.account_book_img);
            TextView title = itemView.findViewById(R.id.account_book_title);
            TextView totalValue = itemView.findViewById(R.id.account_book_total_txt);
            TextView leftValue = itemView.findViewById(R.id.account_book_left_txt);
            View total = itemView.findViewById(R.id.account_total);
            View remain = itemView.findViewById(R.id.account_remain);
            // Holders are recycled, and an all-books row hides these views at the end of bindData.
            // They must be made visible again for every row.
            total.setVisibility(View.VISIBLE);
            remain.setVisibility(View.VISIBLE);
            TextView precent = itemView.findViewById(R.id.account_precent);
            // The selection icon is chosen by comparing ids, so the match works even when the bean
            // instances differ.
            if (accountBookBean != null) {
                if (accountBookBean.getId().equals(item.getId()))
                    scalImg.setImageResource(R.drawable.common_icon_radio);
                else
                    scalImg.setImageResource(R.drawable.common_icon_unsel_black);
            }
            GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(item.getLogoUrl()), icon);
            title.setText(item.getName());
            float budgetPrecent = 0f;
            // Books without a budget show only the no-budget text and hide the budget total and
            // the percentage.
            if (item.getBudgetType().equals(AccountBookBudgetType.NONE)) {
                totalValue.setVisibility(View.GONE);
                totalValue.setText("");
                leftValue.setText("未设置预算");
                precent.setVisibility(View.INVISIBLE);
            } else {
                totalValue.setVisibility(View.VISIBLE);
                if (item.getBudgetType().equals(AccountBookBudgetType.MONTH))
                    totalValue.setText(String.format("月预算：%s", nf.format(item.getBudget())));
                else if (item.getBudgetType().equals(AccountBookBudgetType.YEAR))
                    totalValue.setText(String.format("年预算：%s", nf.format(item.getBudget())));
                else if (item.getBudgetType().equals(AccountBookBudgetType.WEEK))
                    totalValue.setText(String.format("周预算：%s", nf.format(item.getBudget())));
                else if (item.getBudgetType().equals(AccountBookBudgetType.QUARTER))
                    totalValue.setText(String.format("季度预算：%s", nf.format(item.getBudget())));
                // The sign decides between the remaining and overspent wording. The amount is
                // formatted exactly as the server sends it.
                if ("+".equals(item.getRemainingBudgetSymbol()))
                    leftValue.setText(String.format("预算剩余：%s", nf.format(item.getRemainingBudget())));
                else if ("-".equals(item.getRemainingBudgetSymbol()))
                    leftValue.setText(String.format("预算已超：%s", nf.format(item.getRemainingBudget())));
                // The percent arrives as a fraction string, and an empty string counts as 0. For
                // example, "0.35" becomes 0.35f, and the BigDecimal of its string form moved two
                // places right gives 35, displayed as "35%".
                budgetPrecent = Float.valueOf(TextUtils.isEmpty(item.getBudgetPercent()) ? "0" : item.getBudgetPercent());
                precent.setVisibility(View.VISIBLE);
                precent.setText(String.format("%d%%", new BigDecimal(String.valueOf(budgetPrecent)).movePointRight(2).intValue()));
            }
            // Every book, including one with no budget at 0, passes its fraction to the posted
            // runnable that sizes the progress bar.
            final float finalBudgetPrecent = budgetPrecent;
            // Posting the runnable defers the sizing until the row has been laid out and has a
            // real width. With a width of 600 px and 0.35, the bar gets 210 px, and its height is
            // always 6 dp.
            total.post(new Runnable() {
                @Override
                public void run() {
                    int totalWith = total.getWidth();
                    int remainWidth = (int) (totalWith * finalBudgetPrecent);
                    int remainHeigh = DpPxConvertUtil.dip2px(total.getContext(), 6f);
                    RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) remain.getLayoutParams();
                    lps.width = remainWidth;
                    lps.height = remainHeigh;
                    remain.setLayoutParams(lps);
                }
            });

            // The selection is broadcast on EventBus and also given to the optional listener, and
            // the sheet closes through the dismiss override, so the dismiss listener fires too.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_SELECT_ACCOUNT_BOOK");
                    eventActionBean.setAction_data("BASE_BEAN", item);
                    EventBus.getDefault().post(eventActionBean);
                    if (listener != null)
                        listener.onClick(item);
                    BillAccountBookDialogFragment.this.dismiss();
                }
            });
            // 全部账簿：不显示预算进度
            if ("-1".equals(item.getId()) || "0".equals(item.getId())) {
                total.setVisibility(View.GONE);
                remain.setVisibility(View.GONE);
                leftValue.setText("选中将展示所有账单");
            }
        }
    };

    @Subscribe
    public void onEvent(EventActionBean event) {
        // 账簿修改后重新加载
        if (event != null && "BILL_ACCOUNT_EDIT".equals(event.getAction_key())) {
            getAccountBookDatas();
        }
    }


    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.mDismissListener = onDismissListener;
    }

    /**
     * Optional callback on row taps, used together with the EventBus selection event.
     */
    public interface BillAccountItemClickListener {
        void onClick(BillAccountBookBean bean);
    }

}
