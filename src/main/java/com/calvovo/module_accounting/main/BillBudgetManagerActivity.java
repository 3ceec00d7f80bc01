/*
 * Shows and edits the budget of one account book: the book is loaded by the "id" intent extra, or
 * as the current book when that extra is missing or empty. The screen shows the period type, the
 * total and the remaining or overspent amount, plus an optional list of expense categories that
 * each have their own budget. A picker dialog changes the period type, and one shared on-screen
 * keyboard edits both the total and each category amount. Each change is sent straight away,
 * through updateAccountBook for the whole book or modifyBillClassify for one category. A
 * successful reply replaces currentBean and redraws the screen through fillData, and EventBus
 * refresh events are posted so other screens can reload.
 */
package com.calvovo.module_accounting.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.model.BillTypeBean;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.lib_qccommon.widget.BillInputKeyboardNew;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillTypeList;
import com.calvovo.module_accounting.util.AccountBookBudgetType;
import com.calvovo.module_accounting.widget.BillAccountBookDialogFragment;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.widget.toast.ToastUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Relies on BaseTitleActivity for mTitle, context, TAG and the loading dialog, and fills in its
 * layout, view, data and listener hooks.
 */
public class BillBudgetManagerActivity extends BaseTitleActivity {

    private TextView mQcTvBudgetText;
    private SwitchButton mQcSbClassify;
    private RecyclerView mQcRvBillClassify;
    private BillInputKeyboardNew inputView;
    private TextView budgetAccountBtn;
    /**
     * The book being edited, or null until a load succeeds. The network helpers send its fields
     * and replace it with the server's copy on success, so local changes to it last only until the
     * next reply.
     */
    private BillAccountBookBean currentBean;
    private TextView accountBudgetNameTv;
    private LinearLayout budgetNumLl;
    private BillClassifyAdapter mAdapter;
    /**
     * Period type code sent with every book update. The picker sets it, and fillData overwrites it
     * from the server's data.
     */
    private String budgetType = AccountBookBudgetType.NONE;
    /**
     * Set up in setUpDatas to print amounts with no grouping and exactly two decimals, so 1234.5
     * becomes "1234.50". It uses the default locale, so the decimal separator follows the device.
     */
    private NumberFormat nf = NumberFormat.getInstance();
    /**
     * Wraps the remaining-budget row. fillData shows it only when the book has one of the four
     * period types.
     */
    private View mQcLlBudget;

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_budget_manager;
    }

    @Override
    protected void setUpViews() {
        mTitle.setText("预算管理");
        // The title also opens the book chooser: a down arrow means the chooser is closed, and an
        // up arrow means it is open.
        mTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_show_dark_down, 0);
        accountBudgetNameTv = (TextView) findViewById(R.id.budget_account_name);
        budgetNumLl = (LinearLayout) findViewById(R.id.add_account_book_budget_num_ll);
        budgetAccountBtn = (TextView) findViewById(R.id.budget_account_num);
        mQcLlBudget = findViewById(R.id.qc_ll_budget);
        mQcSbClassify = (SwitchButton) findViewById(R.id.qc_sb_classify);
        mQcTvBudgetText = (TextView) findViewById(R.id.qc_tv_budget_text);
        inputView = (BillInputKeyboardNew) findViewById(R.id.enter_number_keyboard);
        // The keyboard starts out set up for category amounts; showInputLayout changes the title
        // for each edit.
        inputView.showTitle(true);
        inputView.setTitle("分类预算金额");
        inputView.setFinishBtnBgColor(Color.parseColor("#FF04C2DA"));
        mQcRvBillClassify = (RecyclerView) findViewById(R.id.qc_rv_bill_classify);
        mQcRvBillClassify.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BillClassifyAdapter();
        // Attaches the adapter to the list so that child-click callbacks registered in convert
        // reach this activity.
        mAdapter.bindToRecyclerView(mQcRvBillClassify);
    }

    @Override
    protected void setUpDatas() {
        // These formatting settings have to be in place before any reply reaches fillData, which
        // prints through nf.
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        String id = null;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        // Both a missing bundle and an empty id fall back to asking the server for the current
        // book.
        if (TextUtils.isEmpty(id)) {
            getCurrentAccountBook();
        } else {
            getAccountBookById(id);
        }
    }

    @Override
    protected void setListenner() {
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow flips up while the chooser is open, and the dismiss listener below
                // flips it back.
                mTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_show_dark_up, 0);
                BillAccountBookDialogFragment dialogFragment = new BillAccountBookDialogFragment();
                Bundle data = new Bundle();
                // Passes the book currently shown so the chooser can mark it; this is null if
                // nothing has loaded yet.
                data.putSerializable("BILL_ACCOUNT_BOOK", currentBean);
                data.putBoolean("BILL_ACCOUNT_ALL", false);
                data.putBoolean("BILL_ACCOUNT_SHOW_ADD", false);
                dialogFragment.setArguments(data);
                dialogFragment.show(context.getSupportFragmentManager(), "BillAccountBookDialogFragment");
                dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_show_dark_down, 0);
                    }
                });
                // Picking a book swaps it in locally and redraws without fetching it again.
                // fillData may then request its category list.
                dialogFragment.setBillAccountItemClickListener(bean -> {
                    currentBean = bean;
                    mTitle.setText(currentBean.getName());
                    fillData(currentBean);
                });
            }
        });
        findViewById(R.id.add_account_book_budget_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Period type picker: saving a choice copies the stored amount for that period
                // into the book and sends an update at once.
                final IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_SINGLE_PICKER);
                dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                    @Override
                    public void onConfirmClick(IDialogBaseBean<String> result) {
                        // A null result returns without dismissing the picker.
                        if (result == null) {
                            return;
                        }
                        // Without a loaded book there is nothing to change or send.
                        if (null == currentBean) {
                            dialog.onDismiss();
                            return;
                        }
                        // The key is the display name shown in the row, and the data is the type
                        // code that is stored and sent.
                        accountBudgetNameTv.setText(result.getKey());
                        budgetType = result.getData();
                        if (AccountBookBudgetType.NONE.equals(result.getData())) {
                            budgetNumLl.setVisibility(View.GONE);
                        } else {
                            budgetNumLl.setVisibility(View.VISIBLE);
                            // With no stored per-period budgets the total resets to 0.0; otherwise
                            // the matching stored amount is copied, so choosing MONTH takes
                            // getMonthBudget. Choosing NONE only hides the amount row and leaves
                            // the book's budget value as it was.
                            if (currentBean.getBudgets() == null) {
                                currentBean.setBudget(0.0);
                            } else if (AccountBookBudgetType.YEAR.equals(result.getData())) {
                                currentBean.setBudget(currentBean.getBudgets().getYearBudget());
                            } else if (AccountBookBudgetType.MONTH.equals(result.getData())) {
                                currentBean.setBudget(currentBean.getBudgets().getMonthBudget());
                            } else if (AccountBookBudgetType.WEEK.equals(result.getData())) {
                                currentBean.setBudget(currentBean.getBudgets().getWeekBudget());
                            } else if (AccountBookBudgetType.QUARTER.equals(result.getData())) {
                                currentBean.setBudget(currentBean.getBudgets().getQuarterBudget());
                            }
                            budgetAccountBtn.setText(nf.format(currentBean.getBudget()));
                        }
                        dialog.onDismiss();
                        // The new type goes to the server right away, and its reply redraws the
                        // whole screen.
                        updateAccountBook();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                // Options are listed as none, week, month, quarter, year, and index 0 is the none
                // option.
                IListBean dlo = new IListBean();
                List list = new ArrayList();
                IDialogBaseBean<String> bb = new IDialogBaseBean();
                bb.setKey(AccountBookBudgetType.NONE_NAME);
                bb.setData(AccountBookBudgetType.NONE);
                list.add(bb);
                bb = new IDialogBaseBean();
                bb.setKey(AccountBookBudgetType.WEEK_NAME);
                bb.setData(AccountBookBudgetType.WEEK);
                list.add(bb);
                bb = new IDialogBaseBean();
                bb.setKey(AccountBookBudgetType.MONTH_NAME);
                bb.setData(AccountBookBudgetType.MONTH);
                list.add(bb);
                bb = new IDialogBaseBean();
                bb.setKey(AccountBookBudgetType.QUARTER_NAME);
                bb.setData(AccountBookBudgetType.QUARTER);
                list.add(bb);
                bb = new IDialogBaseBean();
                bb.setKey(AccountBookBudgetType.YEAR_NAME);
                bb.setData(AccountBookBudgetType.YEAR);
                list.add(bb);
                dlo.setListData(list);
                dialog.setCanScrollLoop(false);
                dialog.onShow(dlo);
                dlo.setCurIndex(0);
                dialog.setTitle("选择账本预算");
            }
        });
        // Tapping the amount row toggles the keyboard. If it is already open, the installed close
        // listener runs, which saves whatever target it was opened for, even a category row.
        // Otherwise it opens for the book total.
        budgetNumLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (isInputShow()) {
                        if (inputView.getOnCloseClickListener() != null) {
                            inputView.getOnCloseClickListener().onCloseClick(view);
                        }
                    } else {
                        // The current label text becomes the keyboard's starting value.
                        showInputLayout("预算总金额", budgetAccountBtn.getText().toString(), new BillInputKeyboardNew.OnCloseClickListener() {
                            @Override
                            public void onCloseClick(View view) {
                                // The close path calls doFinish before reading the result. The
                                // keyboard's own finish button already finished it, so that path
                                // passes false.
                                finish(true);
                            }
                        }, new BillInputKeyboardNew.KeyboardEventListener() {
                            @Override
                            public void onCallback(String category, String data, boolean isNegative) {
                                // Each keystroke mirrors the keyboard's text onto the label in the
                                // editing colour.
                                if (null != budgetAccountBtn) {
                                    budgetAccountBtn.setTextColor(Color.parseColor("#FF2899FB"));
                                    budgetAccountBtn.setText(data);
                                }
                            }
                        }, new BillInputKeyboardNew.FinishCallBack() {
                            @Override
                            public void finishCallback() {
                                finish(false);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Restores the normal label colour, stores the keyboard's evaluated result as the book
            // budget and sends the whole book. With no loaded book nothing is saved, but the
            // keyboard is still hidden.
            private void finish(boolean hide) {
                budgetAccountBtn.setTextColor(Color.parseColor("#D93C3C43"));
                if (inputView != null && null != currentBean) {
                    if (hide) {
                        inputView.doFinish();
                    }
                    double result = StringUtils.parseDouble(inputView.getEquResult());
                    currentBean.setBudget(result);
                    updateAccountBook();
                }
                hideInputLayout();
            }
        });
        // A switch change first sends the book with the new switch state, then shows and reloads
        // the category list or hides it. The two requests run independently.
        mQcSbClassify.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                updateAccountBook();
                if (isChecked) {
                    mQcRvBillClassify.setVisibility(View.VISIBLE);
                    getExpandTypeList();
                } else {
                    mQcRvBillClassify.setVisibility(View.GONE);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                // Only taps on a row's amount field (registered in convert) open the keyboard.
                if (R.id.qc_tv_budget == view.getId()) {
                    if (view instanceof TextView) {
                        // Same toggle rule as the total: if the keyboard is open, this tap closes
                        // and saves the earlier target instead of opening one for this row.
                        if (isInputShow()) {
                            if (inputView.getOnCloseClickListener() != null) {
                                inputView.getOnCloseClickListener().onCloseClick(view);
                            }
                        } else {
                            // The row view and its position are captured for the callbacks below,
                            // so they refer to the row as it was when tapped.
                            final TextView itemInputView = (TextView) view;
                            showInputLayout("分类预算金额", itemInputView.getText().toString(), new BillInputKeyboardNew.OnCloseClickListener() {
                                @Override
                                public void onCloseClick(View view) {
                                    finish(itemInputView, position, true);
                                }
                            }, new BillInputKeyboardNew.KeyboardEventListener() {
                                @Override
                                public void onCallback(String category, String data, boolean isNegative) {
                                    itemInputView.setText(data);
                                    itemInputView.setTextColor(Color.parseColor("#FF2899FB"));
                                }
                            }, new BillInputKeyboardNew.FinishCallBack() {
                                @Override
                                public void finishCallback() {
                                    finish(itemInputView, position, false);
                                }
                            });
                        }
                    }
                }
            }

            // Restores the row colour, stores the evaluated result as a formatted string (80
            // becomes "80.00") on the adapter item and sends that category. The keyboard is hidden
            // even if the item can no longer be found.
            private void finish(TextView textView, int position, boolean hide) {
                textView.setTextColor(Color.parseColor("#D93C3C43"));
                BillTypeBean itemBean = mAdapter.getItem(position);
                if (itemBean != null) {
                    if (null != inputView) {
                        if (hide) {
                            inputView.doFinish();
                        }
                        double result = StringUtils.parseDouble(inputView.getEquResult());
                        itemBean.setBudget(nf.format(result));
                        modifyBillClassify(itemBean);
                    }
                }
                hideInputLayout();

            }
        });
    }

    /**
     * Installs the new target's listeners and starting text first, then makes the keyboard visible
     * 100 ms later. The delayed runnable checks inputView again before showing it.
     */
    private void showInputLayout(String title, String data, BillInputKeyboardNew.OnCloseClickListener closeClickListener, BillInputKeyboardNew.KeyboardEventListener keyboardEventListener, BillInputKeyboardNew.FinishCallBack finishCallback) {
        if (null != inputView) {
            inputView.setInterimContent(data);
            inputView.setOnCloseClickListener(closeClickListener);
            inputView.setKeyboardEventListener(keyboardEventListener);
            inputView.setFinishCallback(finishCallback);
            inputView.setTitle(title);
            inputView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != inputView) {
                        inputView.setVisibility(View.VISIBLE);
                        inputView.show();
                    }
                }
            }, 100L);
        }
    }

    /**
     * Clearing the listeners means a later close or keystroke cannot write into the previous
     * target. isInputShow depends on the GONE visibility set here.
     */
    private void hideInputLayout() {
        if (null != inputView) {
            inputView.setVisibility(View.GONE);
            inputView.setOnCloseClickListener(null);
            inputView.setKeyboardEventListener(null);
            inputView.setFinishCallback(null);
        }
    }

    /**
     * This is based only on visibility, so during the 100 ms delay in showInputLayout it still
     * reports false.
     */
    private boolean isInputShow() {
        return inputView != null && inputView.getVisibility() == View.VISIBLE;
    }

    /***
     * 获取账本分类列表
     */
    private void getExpandTypeList() {
        // Does nothing until a book has loaded, since the request needs its id.
        if (null == currentBean) {
            return;
        }
        showLoadingDialog();
        Map<String, Object> data = new HashMap<>();
        // Asks for the book's expense categories, computed from the configured week start day.
        data.put("accountBookId", currentBean.getId());
        data.put("startDay", WeekUtils.getWeekStartDayStr());
        data.put("iconType", "expend");
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .accountTypeList(GsonUtils.createJsonRequestBody(data))
                .subscribe(new BaseSubscriber<BaseResult<BillTypeList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        LogUtil.Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillTypeList> response) {
                        hideLoadingDialog();
                        // The list is replaced only on success with a non-null list; otherwise the
                        // previous rows stay. Errors are only logged.
                        if (response.isSuccessful() && response.getData() != null) {
                            BillTypeList billTypeList = response.getData();
                            if (null != billTypeList && billTypeList.getAccountBookList() != null) {
                                mAdapter.setNewData(billTypeList.getAccountBookList());
                            }
                        }
                    }
                });
    }

    /***
     * 预算管理
     */
    private void updateAccountBook() {
        // Sends a full snapshot of the book: budget and names from currentBean, type from
        // budgetType, and the switch state read live from the widget.
        if (null == currentBean) {
            return;
        }
        showLoadingDialog();
        Map<String, Object> data = new HashMap<>();
        data.put("id", currentBean.getId());
        data.put("accountBookSysId", currentBean.getAccountBookSysId());
        data.put("budget", currentBean.getBudget());
        data.put("budgetType", budgetType);
        data.put("logo", currentBean.getLogo());
        data.put("logoUrl", currentBean.getLogoUrl());
        data.put("name", currentBean.getName());
        data.put("budgetSwitch", mQcSbClassify.isChecked());
        data.put("startDay", WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .accountBookUpdate(GsonUtils.createJsonRequestBody(data))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookBean> response) {
                        hideLoadingDialog();
                        // On success, refresh events are posted, the server's copy replaces
                        // currentBean and the screen is redrawn. On failure a toast is shown and
                        // the local changes already made to currentBean remain.
                        if (response.isSuccessful()) {
                            postRefresh();
                            currentBean = response.getData();
                            fillData(currentBean);
                        } else {
                            ToastUtils.showCenter(response.getMsg());
                            LogUtil.Log.e(TAG, response.toString());
                        }
                    }
                });

    }

    private void postRefresh() {
        // Posts two events: an EventActionBean for book edits, and a plain string key for category
        // refreshes.
        EventActionBean eventActionBeanVal = new EventActionBean("BILL_ACCOUNT_EDIT");
        EventBus.getDefault().post(eventActionBeanVal);
        // 通知刷新账单分类
        EventBus.getDefault().post("event_key_refresh_bill_classify");
    }

    /**
     * Sends one category's name, budget string and icon id. A successful reply reloads the whole
     * book so the totals and remaining amounts update.
     */
    private void modifyBillClassify(BillTypeBean itemBean) {
        showLoadingDialog();
        Map<String, Object> data = new HashMap<>();
        data.put("id", itemBean.getId());
        data.put("name", itemBean.getName());
        data.put("budget", itemBean.getBudget());
        data.put("accountTypeId", itemBean.getIconId());
        // Any icon type other than "expend", ignoring case, is sent as "income".
        if ("expend".equalsIgnoreCase(itemBean.getIconType())) {
            data.put("iconType", "expend");
        } else {
            data.put("iconType", "income");
        }
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .updateBillClassifyInfo(GsonUtils.createJsonRequestBody(data))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(final ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult response) {
                        hideLoadingDialog();
                        if (null != response) {
                            if (response.isSuccessful()) {
                                // 修改分类信息成功，刷新预算管理
                                postRefresh();
                                // Reloading by id goes through fillData, which fetches the
                                // category list again while the switch is on.
                                getAccountBookById(currentBean.getId());
                            } else {
                                ToastUtils.showCenter(response.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Redraws the book section from server data and ignores null. Each of the four period types
     * shows the amount and remaining rows; any other value shows the none name and hides both.
     */
    private void fillData(BillAccountBookBean data) {
        if (null != data) {
            budgetAccountBtn.setText(String.valueOf(nf.format(data.getBudget())));
            budgetType = data.getBudgetType();
            if (AccountBookBudgetType.YEAR.equals(budgetType)) {
                accountBudgetNameTv.setText(AccountBookBudgetType.YEAR_NAME);
                budgetNumLl.setVisibility(View.VISIBLE);
                mQcLlBudget.setVisibility(View.VISIBLE);
            } else if (AccountBookBudgetType.MONTH.equals(budgetType)) {
                accountBudgetNameTv.setText(AccountBookBudgetType.MONTH_NAME);
                budgetNumLl.setVisibility(View.VISIBLE);
                mQcLlBudget.setVisibility(View.VISIBLE);
            } else if (AccountBookBudgetType.WEEK.equals(budgetType)) {
                accountBudgetNameTv.setText(AccountBookBudgetType.WEEK_NAME);
                budgetNumLl.setVisibility(View.VISIBLE);
                mQcLlBudget.setVisibility(View.VISIBLE);
            } else if (AccountBookBudgetType.QUARTER.equals(budgetType)) {
                accountBudgetNameTv.setText(AccountBookBudgetType.QUARTER_NAME);
                budgetNumLl.setVisibility(View.VISIBLE);
                mQcLlBudget.setVisibility(View.VISIBLE);
            } else {
                accountBudgetNameTv.setText(AccountBookBudgetType.NONE_NAME);
                budgetNumLl.setVisibility(View.GONE);
                mQcLlBudget.setVisibility(View.GONE);
            }
            // The remaining text, switch state and category list are only touched when the type is
            // not exactly NONE, so choosing none leaves them as they were.
            if (!AccountBookBudgetType.NONE.equals(budgetType)) {
                // The sign symbol picks the wording and colour, and the unsigned remaining amount
                // is formatted: "+" with 30 shows remaining 30.00, and "-" with 30 shows overspent
                // 30.00. Any other symbol shows the budget as not set.
                if ("+".equals(data.getRemainingBudgetSymbol())) {
                    mQcTvBudgetText.setText(String.format("预算剩余：%s", nf.format(data.getRemainingBudget())));
                    mQcTvBudgetText.setTextColor(Color.parseColor("#803C3C43"));
                } else if ("-".equals(data.getRemainingBudgetSymbol())) {
                    mQcTvBudgetText.setText(String.format("预算超支：%s", nf.format(data.getRemainingBudget())));
                    mQcTvBudgetText.setTextColor(Color.parseColor("#FFFA4941"));
                } else {
                    mQcTvBudgetText.setText("预算未设置");
                    mQcTvBudgetText.setTextColor(Color.parseColor("#803C3C43"));
                }
                // The switch is set to the server's state, and when that state is on, the category
                // list is fetched again.
                mQcSbClassify.setCheck(data.isBudgetSwitch());
                if (data.isBudgetSwitch()) {
                    getExpandTypeList();
                }
            }
        }
    }

    /**
     * 根据账本id获取账本
     */
    private void getAccountBookById(String id) {
        // Loads one book by id. On success it becomes currentBean, its name goes into the title
        // and the screen is redrawn. A null reply is ignored, and errors are shown as a toast.
        showLoadingDialog();
        Map<String, Object> data = new HashMap<>(1);
        data.put("id", id);
        data.put("startDay", WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                .accountBookDetail(GsonUtils.createJsonRequestBody(data))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookBean>>() {
                    @Override
                    public void onError(final ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookBean> response) {
                        hideLoadingDialog();
                        if (null != response) {
                            if (response.isSuccessful()) {
                                currentBean = response.getData();
                                mTitle.setText(currentBean.getName());
                                fillData(currentBean);
                            } else {
                                ToastUtils.showCenter(response.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取当前账本
     */
    private void getCurrentAccountBook() {
        // Loads the current book. It is applied only when the reply carries data, and errors are
        // only printed.
        showLoadingDialog();
        Map<String, Object> data = new HashMap<>(1);
        data.put("startDay", WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class).getAccountBookCurrent(GsonUtils.createJsonRequestBody(data))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookBean> baseResponse) {
                        hideLoadingDialog();
                        if (baseResponse != null && baseResponse.getData() != null) {
                            currentBean = baseResponse.getData();
                            mTitle.setText(currentBean.getName());
                            fillData(currentBean);
                        }
                    }
                });
    }

    /**
     * Category rows with their own formatter, set up the same way as the activity's: no grouping
     * and exactly two decimals.
     */
    private static class BillClassifyAdapter extends BaseQuickAdapter<BillTypeBean, BaseViewHolder> {
        private NumberFormat nf = NumberFormat.getInstance();

        public BillClassifyAdapter() {
            super(R.layout.item_bill_account_book_classify);
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(2);
        }

        @Override
        protected void convert(BaseViewHolder helper, BillTypeBean s) {
            ImageView qcImgLogo = helper.getView(R.id.qc_img_logo);
            TextView qcTvName = helper.getView( R.id.qc_tv_name);
            TextView qcTvBudgetText = helper.getView( R.id.qc_tv_budget_text);
            TextView qcTvBudget = helper.getView( R.id.qc_tv_budget);
            // The logo is drawn over an oval filled with the item's colour string, which must be a
            // form Color.parseColor accepts, such as "#RRGGBB".
            GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(s.getLogoSelectedUrl()), qcImgLogo);
            ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
            shapeDrawable.getPaint().setColor(Color.parseColor(s.getColor()));
            qcImgLogo.setBackground(shapeDrawable);
            qcTvName.setText(s.getName());
            // The category budget is stored as a string, so it is parsed and formatted again: "80"
            // shows as "80.00".
            double budget = StringUtils.parseDouble(s.getBudget());
            qcTvBudget.setText(nf.format(budget));
            String budgetSurplusTexts = "";
            // Uses the same sign rule as fillData for the row's remaining or overspent text.
            if ("+".equals(s.getRemainingBudgetSymbol())) {
                budgetSurplusTexts = String.format("预算剩余：%s", nf.format(s.getRemainingBudget()));
                qcTvBudgetText.setTextColor(Color.parseColor("#803C3C43"));
            } else if ("-".equals(s.getRemainingBudgetSymbol())) {
                budgetSurplusTexts = String.format("预算超支：%s", nf.format(s.getRemainingBudget()));
                qcTvBudgetText.setTextColor(Color.parseColor("#FFFA4941"));
            } else {
                budgetSurplusTexts = "预算未设置";
            }
            qcTvBudgetText.setText(budgetSurplusTexts);
            // Registers the amount field for child clicks so the activity's item listener receives
            // taps on it.
            helper.addOnClickListener(R.id.qc_tv_budget);
        }
    }
}
