/*
 * Runs a bottom-sheet form that creates or edits a repeating bill and sends it to the server as a
 * JSON map. Every field on the form opens its own picker: account book, income or expense,
 * classification, wallet, start and end dates, repeat period, and an amount keyboard. Each picker
 * writes its choice into the shared mBillCircleBean and the matching TextView. The confirm button
 * checks that bean in isInvalidateData and then calls the add or the update endpoint, depending on
 * whether the bean has an id. In add mode, setUpData also asks the server for the current account
 * book, its default expense classification and the current wallet, so the form opens prefilled.
 */
package com.calvovo.module_accounting.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.model.BillTypeBean;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.model.BillWalletList;
import com.calvovo.lib_qccommon.model.SingleOrMultiSelectTypeBean;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TextWatcherAdapter;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.lib_qccommon.widget.BillInputKeyboardNew;
import com.calvovo.lib_qccommon.widget.ChooseWalletDialog;
import com.calvovo.lib_qccommon.widget.singleselect.SingleOrMultiSelectTypeDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillCircleBean;
import com.calvovo.module_accounting.model.BillTypeList;
import com.calvovo.module_accounting.widget.BillAccountBookDialogFragment;
import com.calvovo.module_accounting.widget.BillClassifyDialogFragment;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.TimeDateCalendarDialog;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * 新增、编辑
 * 重复记账
 */
public class AddOrEditBillCircleFragment extends BaseBottomSheetFragment {
    /**
     * Views bound in setUpView; mQcTvValue shows the amount and mQcFlInput is the overlay that
     * contains the amount keyboard.
     */
    private TextView mQcTvTitle;
    private TextView mQcTvConfirm;
    private TextView mQcTvAccountBook;
    private TextView mQcTvBillType;
    private TextView mQcTvBillClassify;
    private TextView mQcTvWallet;
    private TextView mQcTvStartTime;
    private TextView mQcTvEndTime;
    private TextView mQcTvRepeatType;
    private EditText mQcEtRemark;
    private TextView mQcTvRemarkLeft;
    private TextView mQcTvValue;
    private View mQcFlInput;
    /**
     * Amount keyboard inside mQcFlInput; its close listener is the only place that copies the
     * typed amount into mBillCircleBean.money.
     */
    private BillInputKeyboardNew inputView;

    /**
     * Lazily built selection dialogs, one for income or expense and one for the repeat period;
     * each is created on first tap and reused after that, with its option list rebuilt on every
     * show.
     */
    private SingleOrMultiSelectTypeDialog mBillTypeDialog;
    private SingleOrMultiSelectTypeDialog mBillCircleTypeDialog;
    /**
     * Date dialogs, also created on first use; the listener and the initial date are set only at
     * creation, so later shows reopen the same dialog with its previous state.
     */
    private IDialogObjectApi mStartDateDialog;
    private IDialogObjectApi mEndDateDialog;
    /**
     * Holds every value the form submits; a non-empty id means edit mode and selects
     * updateCycleBill, otherwise addCycleBill is used.
     */
    private BillCircleBean mBillCircleBean;

    // 账本 记账方式 分类 钱包 开始时间 结束时间 周期[每天、每周、每月] 备注 金额
    private BillAccountBookBean accountBookBean;
    private BillWalletBean mBillWalletBean;
    /**
     * Start and end kept as DateTime at the start of their day for comparisons; the bean's
     * startDatetime and endDatetime strings are formatted from these values.
     */
    private DateTime mStartCurrentDateTime;
    private DateTime mEndCurrentDateTime;
    /**
     * Wallet dialog created on the first wallet tap and reused, with fresh data set on each show.
     */
    private ChooseWalletDialog mChooseWalletDialog;

    /**
     * Layout inflated by the base bottom sheet before setUpView runs.
     */
    @Override
    protected int generateLayout() {
        return R.layout.fragment_add_or_edit_bill_circle;
    }

    /**
     * Binds all views and sets the keyboard's title and finish button color; this must run before
     * setUpData and setListenner, which use these fields.
     */
    @Override
    protected void setUpView(View rootView) {
        mQcTvTitle = rootView.findViewById(R.id.qc_tv_title);
        mQcTvConfirm = rootView.findViewById(R.id.qc_tv_confirm);
        mQcTvAccountBook = rootView.findViewById(R.id.qc_tv_account_book);
        mQcTvBillType = rootView.findViewById(R.id.qc_tv_bill_type);
        mQcTvBillClassify = rootView.findViewById(R.id.qc_tv_bill_classify);
        mQcTvWallet = rootView.findViewById(R.id.qc_tv_wallet);
        mQcTvStartTime = rootView.findViewById(R.id.qc_tv_start_time);
        mQcTvEndTime = rootView.findViewById(R.id.qc_tv_end_time);
        mQcTvRepeatType = rootView.findViewById(R.id.qc_tv_repeat_type);
        mQcEtRemark = rootView.findViewById(R.id.qc_et_remark);
        mQcTvRemarkLeft = rootView.findViewById(R.id.qc_tv_remark_left);
        mQcTvValue = rootView.findViewById(R.id.qc_tv_value);
        mQcFlInput = rootView.findViewById(R.id.qc_fl_input);
        inputView = rootView.findViewById(R.id.enter_number_keyboard);
        inputView.showTitle(true);
        inputView.setTitle("金额");
        inputView.setFinishBtnBgColor(Color.parseColor("#FF04C2DA"));
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // A BillCircleBean under "BASE_BEAN" switches the form to edit mode; any other or missing
        // argument leaves mBillCircleBean null, which leads to add mode below.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializable = arguments.getSerializable("BASE_BEAN");
            if (serializable instanceof BillCircleBean) {
                mBillCircleBean = (BillCircleBean) serializable;
                mQcTvTitle.setText("修改");

                // Only "+" shows the income label; any other symbol, including null, shows
                // expense.
                mQcTvBillType.setText("+".equals(mBillCircleBean.symbol) ? "收入" : "支出");
                mQcTvBillClassify.setText(mBillCircleBean.accountTypeName);

                // Stored times are numeric strings parsed to long and converted to DateTime; only
                // the date part is shown, in yyyy/MM/dd form.
                mStartCurrentDateTime = DateUtils.transformYYYYMMddHHmm2Date(
                        StringUtils.parseLong(mBillCircleBean.startDatetime));
                mEndCurrentDateTime = DateUtils.transformYYYYMMddHHmm2Date(
                        StringUtils.parseLong(mBillCircleBean.endDatetime));
                mQcTvStartTime.setText(mStartCurrentDateTime.toString("yyyy/MM/dd"));
                mQcTvEndTime.setText(mEndCurrentDateTime.toString("yyyy/MM/dd"));

                mQcEtRemark.setText(mBillCircleBean.remark);
                // Remaining remark characters out of 200; a 15-character remark shows 185.
                mQcTvRemarkLeft.setText(String.valueOf(200 - mQcEtRemark.getText().length()));
                mQcTvValue.setText(mBillCircleBean.money);

                // Repeat codes "1", "2" and "3" map to daily, weekly and monthly labels; any other
                // code leaves the field blank.
                if ("1".equals(mBillCircleBean.repeatType)) {
                    mQcTvRepeatType.setText("每天");
                } else if ("2".equals(mBillCircleBean.repeatType)) {
                    mQcTvRepeatType.setText("每周");
                } else if ("3".equals(mBillCircleBean.repeatType)) {
                    mQcTvRepeatType.setText("每月");
                }

                // Rebuilds a minimal book and wallet from the stored ids and names, so the pickers
                // can preselect them without a server call.
                if (!TextUtils.isEmpty(mBillCircleBean.accountBookId)) {
                    mQcTvAccountBook.setText(mBillCircleBean.accountBookName);
                    accountBookBean = new BillAccountBookBean();
                    accountBookBean.setId(StringUtils.parseLong(mBillCircleBean.accountBookId));
                    accountBookBean.setName(mBillCircleBean.accountBookName);
                }
                if (!TextUtils.isEmpty(mBillCircleBean.walletId)) {
                    mQcTvWallet.setText(mBillCircleBean.walletName);
                    mBillWalletBean = new BillWalletBean();
                    mBillWalletBean.setId(StringUtils.parseLong(mBillCircleBean.walletId));
                    mBillWalletBean.setName(mBillCircleBean.walletName);
                }
            }

        }

        // Add mode: defaults to expense, starts today at midnight and leaves the end date and
        // repeat period for the user to pick.
        if (mBillCircleBean == null) {
            mQcTvTitle.setText("添加");
            mBillCircleBean = new BillCircleBean();
            mBillCircleBean.symbol = "-";
            mQcTvBillType.setText("支出");
            mStartCurrentDateTime = DateTime.now().withTimeAtStartOfDay();
            mQcTvStartTime.setText(mStartCurrentDateTime.toString("yyyy/MM/dd"));
            // The start string uses yyyyMMddHHmmss, the same format the date dialog writes and the
            // request sends.
            mBillCircleBean.startDatetime = mStartCurrentDateTime.toString("yyyyMMddHHmmss");
            // These two requests run independently; each callback fills its own fields when the
            // response arrives.
            getCurrentAccountBook();
            getCurrentWallet();
        }
    }

    /**
     * Wires every field to its picker; each handler both updates the view and writes into
     * mBillCircleBean.
     */
    @Override
    protected void setListenner() {
        contentView.findViewById(R.id.qc_tv_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

        mQcTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrEditBillCircle();
            }
        });

        mQcTvAccountBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountBookDialog();
            }
        });

        mQcTvBillType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBillTypeDialog();
            }
        });

        mQcTvBillClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBillClassifyDialog();
            }
        });

        // Fetches the wallet list from the server on every tap and passes the current wallet so
        // the dialog can mark it.
        mQcTvWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWalletData(mBillWalletBean);
            }
        });

        mQcTvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseStartDateDialog();
            }
        });

        mQcTvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseEndDateDialog();
            }
        });

        mQcTvRepeatType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBillCircleTypeDialog();
            }
        });

        // Keeps the counter and mBillCircleBean.remark in step on every edit, so the remark needs
        // no extra read at submit time.
        mQcEtRemark.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                mQcTvRemarkLeft.setText(String.valueOf(200 - mQcEtRemark.getText().length()));
                mBillCircleBean.remark = mQcEtRemark.getText().toString();
            }
        });

        // Opens the keyboard overlay, seeds it with the shown amount or resets it if empty, and
        // highlights the amount while editing.
        mQcTvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQcFlInput.setVisibility(View.VISIBLE);
                String valueInit = mQcTvValue.getText().toString();
                if (TextUtils.isEmpty(valueInit)) {
                    inputView.resetAll();
                } else {
                    inputView.setInterimContent(valueInit);
                }
                mQcTvValue.setTextColor(Color.parseColor("#FF2899FB"));
            }
        });

        // Tapping the overlay outside the keyboard closes it the same way the keyboard's close
        // button does; the listener is looked up at click time, so it is the one set below.
        mQcFlInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputView.getOnCloseClickListener().onCloseClick(v);
            }
        });

        // Finishes any pending expression, shows the final result, hides the overlay and only then
        // stores the shown text as the money value.
        inputView.setOnCloseClickListener(new BillInputKeyboardNew.OnCloseClickListener() {
            @Override
            public void onCloseClick(View closeView) {
                inputView.doFinish();
                mQcTvValue.setText(inputView.getFinalResult());
                mQcFlInput.setVisibility(View.GONE);
                mBillCircleBean.money = mQcTvValue.getText().toString();
                mQcTvValue.setTextColor(Color.parseColor("#d93c3c43"));
            }
        });
        // Shows each intermediate result live; when the keyboard reports the entry can be
        // completed, it closes through the same close listener.
        inputView.setKeyboardEventListener(new BillInputKeyboardNew.KeyboardEventListener() {
            @Override
            public void onCallback(String expression, String result, boolean isCanDone) {
                mQcTvValue.setText(result);
                if (isCanDone) {
                    inputView.getOnCloseClickListener().onCloseClick(inputView);
                }
            }
        });
    }


    /* ---------选择账本-------- */
    private void showAccountBookDialog() {
        // Opens the account book picker with the current book preselected and the "all" option
        // disabled.
        BillAccountBookDialogFragment billAccountBookDialogFragment = new BillAccountBookDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BILL_ACCOUNT_BOOK", accountBookBean);
        bundle.putBoolean("BILL_ACCOUNT_ALL", false);
        billAccountBookDialogFragment.setArguments(bundle);
        billAccountBookDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(),
                "BillAccountBookDialogFragment");
        // On a pick, stores the book and clears the classification, because the classification
        // picker lists entries by book id and an old classification may not belong to the new
        // book.
        billAccountBookDialogFragment.setBillAccountItemClickListener(bean -> {
            accountBookBean = bean;
            mBillCircleBean.accountBookId = bean.getId();
            mBillCircleBean.accountBookName = bean.getName();
            mQcTvAccountBook.setText(accountBookBean.getName());
            clearBillClassify();
        });
    }
    /* ---------选择账本-------- */

    /* ---------选择记账方式-------- */
    private void showBillTypeDialog() {
        // The dialog and its listener are built once; the listener reads mBillCircleBean when it
        // fires, so reuse picks up current state.
        if (mBillTypeDialog == null) {
            mBillTypeDialog = new SingleOrMultiSelectTypeDialog(getContext());
            mBillTypeDialog.setDialogTitle("选择记账方式");

            mBillTypeDialog.setOnConfirmClickListener(new SingleOrMultiSelectTypeDialog.OnConfirmClickListener() {
                @Override
                public void onSingleSelect(Dialog dialog, SingleOrMultiSelectTypeBean value, int wheelIndex) {
                    if (value != null) {
                        // Maps the option id to the symbol, "expend" to "-" and "income" to "+";
                        // the ids match those in the list built below.
                        if ("expend".equals(value.id)) {
                            mBillCircleBean.symbol = "-";
                            mQcTvBillType.setText("支出");
                        } else if ("income".equals(value.id)) {
                            mBillCircleBean.symbol = "+";
                            mQcTvBillType.setText("收入");
                        }
                        // Clears the classification even if the same type is picked again, since
                        // classifications are listed per income or expense.
                        clearBillClassify();
                    }

                    dialog.dismiss();
                }

                @Override
                public void onMultiSelect(Dialog dialog, List<SingleOrMultiSelectTypeBean> selectedList) {

                }
            });
        }
        // Rebuilt on every show so the option matching the current symbol is the one preselected.
        List<SingleOrMultiSelectTypeBean> list = new ArrayList<>(2);
        list.add(new SingleOrMultiSelectTypeBean("expend", "支出", "-".equals(mBillCircleBean.symbol)));
        list.add(new SingleOrMultiSelectTypeBean("income", "收入", "+".equals(mBillCircleBean.symbol)));

        mBillTypeDialog.onShow(list);
    }

    /* ---------选择记账分类-------- */
    private void showBillClassifyDialog() {
        // The classification list needs both a book id and a symbol, so each missing value stops
        // here with a toast.
        if (TextUtils.isEmpty(mBillCircleBean.accountBookId)) {
            ToastUtils.show("请选择账本");
            return;
        }
        if (TextUtils.isEmpty(mBillCircleBean.symbol)) {
            ToastUtils.show("请选择记账类型");
            return;
        }
        BillClassifyDialogFragment billClassifyDialogFragment = new BillClassifyDialogFragment();
        billClassifyDialogFragment.setOnBillClassifySelectedListener(new BillClassifyDialogFragment.OnBillClassifySelectedListener() {
            @Override
            public void OnBillClassifySelected(BillTypeBean bean) {
                // Stores id, name and selected-logo URL as strings; String.valueOf turns a null
                // name or URL into "null" rather than null.
                mBillCircleBean.accountTypeId = String.valueOf(bean.getId());
                mBillCircleBean.accountTypeName = String.valueOf(bean.getName());
                mBillCircleBean.accountTypeLogoUrl = String.valueOf(bean.getLogoSelectedUrl());
                mQcTvBillClassify.setText(bean.getName());
            }
        });
        Bundle bundle = new Bundle();
        // Passes the type, the book and the current classification id so the picker opens on the
        // existing choice.
        bundle.putString("BILL_TYPE", "+".equals(mBillCircleBean.symbol) ? "income" : "expend");
        bundle.putString("BILL_ACCOUNT_BOOK_ID", mBillCircleBean.accountBookId);
        bundle.putString("key_bill_classify_type", mBillCircleBean.accountTypeId);
        billClassifyDialogFragment.setArguments(bundle);
        billClassifyDialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(),
                "BillClassifyDialogFragment");
    }

    /**
     * Empties the classification in both the bean and the view; isInvalidateData then blocks
     * submit until a new one is chosen.
     */
    private void clearBillClassify() {
        mBillCircleBean.accountTypeId = "";
        mBillCircleBean.accountTypeName = "";
        mBillCircleBean.accountTypeLogoUrl = "";
        mQcTvBillClassify.setText("");
    }


    /**
     * Reuses one dialog; the chosen wallet's id and cover name go into the bean, and a null pick
     * only closes the dialog.
     */
    private void showChooseWalletDialog(List<BillWalletBean> list, BillWalletBean selectedBillWalletBean) {
        if (null == mChooseWalletDialog) {
            mChooseWalletDialog = new ChooseWalletDialog(getContext());
            mChooseWalletDialog.setOnWalletSelectListener(new ChooseWalletDialog.OnWalletSelectListener() {
                @Override
                public void onWalletSelect(DialogInterface dialog, BillWalletBean billWalletBean) {
                    if (billWalletBean != null) {
                        mBillWalletBean = billWalletBean;
                        mBillCircleBean.walletId = String.valueOf(billWalletBean.getId());
                        mBillCircleBean.walletName = billWalletBean.getCoverName();
                        mQcTvWallet.setText(billWalletBean.getCoverName());
                    }
                    dialog.dismiss();
                }
            });
        }
        // Data is set after show, so each reopen displays the latest fetched list and selection.
        mChooseWalletDialog.show();
        mChooseWalletDialog.setData(list, selectedBillWalletBean);
    }


    /* ---------选择钱包-------- */

    private void getWalletData(BillWalletBean selectedBillWalletBean) {
        // Shows loading until either callback fires; on failure it only logs, and a server-side
        // failure shows the server message.
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(),
                BaseHttpService.API.class)
                .walletList()
                .subscribe(new BaseSubscriber<BaseResult<BillWalletList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<BillWalletList> baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            BillWalletList billWalletList = baseResult.getData();
                            // A null or empty wallet list opens no dialog, so the tap has no
                            // visible effect.
                            if (billWalletList != null
                                    && billWalletList.getWalletList() != null
                                    && billWalletList.getWalletList().size() > 0) {
                                showChooseWalletDialog(billWalletList.getWalletList(),
                                        selectedBillWalletBean);
                            }
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Start date picker: a date earlier than today is refused with a toast and the dialog stays
     * open; an accepted date is shown, stored as the start of that day and the dialog is
     * dismissed.
     */
    private void showChooseStartDateDialog() {
        if (mStartDateDialog == null) {
            mStartDateDialog = (IDialogObjectApi) DialogFactory.obtainDialog(
                    getContext(), DialogType.LIT_PG_TIME_DATE_CALENDAR);
            mStartDateDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onConfirmClick(List<ParseData> args) {
                    // Only the first parsed date is used; the time is forced to 00:00 so
                    // comparisons work by whole day.
                    ParseData parseData = args.get(0);

                    DateTime newDate = new DateTime(
                            parseData.getYear(),
                            parseData.getMonth(),
                            parseData.getDay(), 0, 0
                    );

                    // Today itself passes, because today's midnight is not before today's start of
                    // day.
                    if (newDate.isBefore(DateTime.now().withTimeAtStartOfDay())) {
                        ToastUtils.show("开始日期不能小于今天");
                    } else {
                        mStartCurrentDateTime = newDate;
                        mQcTvStartTime.setText(mStartCurrentDateTime.toString("yyyy/MM/dd"));
                        mStartDateDialog.onDismiss();
                        mBillCircleBean.startDatetime = mStartCurrentDateTime.toString("yyyyMMddHHmmss");
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onCancelClick() {
                }
            });
            // Fixed range the picker allows; the initial date is the current start, or now if none
            // is set.
            DateTime minDayTime = new DateTime(1900, 1, 1, 9, 9);
            DateTime maxDayTime = new DateTime(2070, 12, 1, 9, 9);
            mStartDateDialog.onShow(new IDateTimeBean(
                    mStartCurrentDateTime == null ? DateTime.now() : mStartCurrentDateTime,
                    minDayTime,
                    maxDayTime));
        } else {
            ((TimeDateCalendarDialog) mStartDateDialog).show();
        }
    }

    /**
     * End date picker: with no start date the end must not be before today; otherwise it must not
     * be before the start. A refused date keeps the dialog open.
     */
    private void showChooseEndDateDialog() {
        if (mEndDateDialog == null) {
            mEndDateDialog = (IDialogObjectApi) DialogFactory.obtainDialog(
                    getContext(), DialogType.LIT_PG_TIME_DATE_CALENDAR);
            mEndDateDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
                @Override
                public void onConfirmClick(List<ParseData> args) {
                    ParseData parseData = args.get(0);

                    DateTime newDate = new DateTime(
                            parseData.getYear(),
                            parseData.getMonth(),
                            parseData.getDay(), 0, 0
                    );

                    if (mStartCurrentDateTime == null) {
                        if (newDate.isBefore(DateTime.now().withTimeAtStartOfDay())) {
                            ToastUtils.show("结束日期不能小于今天");
                        } else {
                            mEndCurrentDateTime = newDate;
                            mQcTvEndTime.setText(mEndCurrentDateTime.toString("yyyy/MM/dd"));
                            mEndDateDialog.onDismiss();
                            mBillCircleBean.endDatetime = mEndCurrentDateTime.toString("yyyyMMddHHmmss");
                        }
                    } else {
                        // Equal dates pass, so a bill that starts and ends on the same day is
                        // accepted.
                        if (newDate.isBefore(mStartCurrentDateTime)) {
                            ToastUtils.show("结束日期不可小于开始日期");
                        } else {
                            mEndCurrentDateTime = newDate;
                            mQcTvEndTime.setText(mEndCurrentDateTime.toString("yyyy/MM/dd"));
                            mEndDateDialog.onDismiss();
                            mBillCircleBean.endDatetime = mEndCurrentDateTime.toString("yyyyMMddHHmmss");
                        }
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onCancelClick() {
                }
            });
            DateTime minDayTime = new DateTime(1900, 1, 1, 9, 9);
            DateTime maxDayTime = new DateTime(2070, 12, 1, 9, 9);
            mEndDateDialog.onShow(new IDateTimeBean(
                    mEndCurrentDateTime == null ? DateTime.now() : mEndCurrentDateTime,
                    minDayTime,
                    maxDayTime));
        } else {
            ((TimeDateCalendarDialog) mEndDateDialog).show();
        }
    }

    /* ---------选择周期 ---------- */
    private void showBillCircleTypeDialog() {
        // Repeat period picker, built once; the chosen option's id becomes repeatType and its
        // title becomes the label.
        if (mBillCircleTypeDialog == null) {
            mBillCircleTypeDialog = new SingleOrMultiSelectTypeDialog(getContext());
            mBillCircleTypeDialog.setDialogTitle("选择周期");

            mBillCircleTypeDialog.setOnConfirmClickListener(new SingleOrMultiSelectTypeDialog.OnConfirmClickListener() {
                @Override
                public void onSingleSelect(Dialog dialog, SingleOrMultiSelectTypeBean value, int wheelIndex) {
                    if (value != null) {
                        mBillCircleBean.repeatType = value.id;
                        mQcTvRepeatType.setText(value.title);
                    }

                    dialog.dismiss();
                }

                @Override
                public void onMultiSelect(Dialog dialog, List<SingleOrMultiSelectTypeBean> selectedList) {

                }
            });
        }
        // Three options whose ids match the codes decoded in setUpData; the current repeatType is
        // preselected.
        List<SingleOrMultiSelectTypeBean> list = new ArrayList<>(2);
        list.add(new SingleOrMultiSelectTypeBean("1", "每天", "1".equals(mBillCircleBean.repeatType)));
        list.add(new SingleOrMultiSelectTypeBean("2", "每周", "2".equals(mBillCircleBean.repeatType)));
        list.add(new SingleOrMultiSelectTypeBean("3", "每月", "3".equals(mBillCircleBean.repeatType)));

        mBillCircleTypeDialog.onShow(list);
    }

    /* ---------新增、编辑 重复记账 ---------- */
    private void addOrEditBillCircle() {
        // Stops at the first invalid field; that method has already shown a toast explaining the
        // reason.
        if (isInvalidateData()) {
            return;
        }
        showLoadingDialog();
        // Keys are the field names the endpoints read; values come straight from mBillCircleBean,
        // so every picker must have written there first.
        Map<String, String> map = new HashMap<>();
        map.put("accountBookId", mBillCircleBean.accountBookId);
        map.put("accountTypeId", mBillCircleBean.accountTypeId);
        map.put("endDatetime", mBillCircleBean.endDatetime);
        map.put("money", mBillCircleBean.money);
        map.put("remark", mBillCircleBean.remark);
        map.put("repeatType", mBillCircleBean.repeatType);
        map.put("startDatetime", mBillCircleBean.startDatetime);
        map.put("symbol", mBillCircleBean.symbol);
        // useTime is the moment of submission, not a value the user picks.
        map.put("useTime", DateTime.now().toString("yyyyMMddHHmmss"));
        map.put("walletId", mBillCircleBean.walletId);
        // An id is sent only in edit mode; this matches the endpoint chosen below.
        if (!TextUtils.isEmpty(mBillCircleBean.id)) {
            map.put("id", mBillCircleBean.id);
        }

        // One subscriber serves both endpoints; on success it broadcasts a refresh key and a
        // bill-edit action on EventBus before closing the sheet.
        BaseSubscriber baseSubscriber = new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResult baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    EventBus.getDefault().post("EVENT_KEY_REFRESH_BILL_CIRCLE");
                    EventBus.getDefault().post(new EventActionBean("BILL_EDIT"));
                    dismiss();
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }
        };

        // An empty id means a new record, so the add endpoint is used; otherwise the update
        // endpoint is used.
        if (TextUtils.isEmpty(mBillCircleBean.id)) {
            HttpUtils.createRetrofit(BaseApplication.getInstance(),
                    AccountAPIService.API.class)
                    .addCycleBill(GsonUtils.createJsonRequestBody(map))
                    .subscribe(baseSubscriber);
        } else {
            HttpUtils.createRetrofit(BaseApplication.getInstance(),
                    AccountAPIService.API.class)
                    .updateCycleBill(GsonUtils.createJsonRequestBody(map))
                    .subscribe(baseSubscriber);
        }
    }

    /**
     * Returns true when submission must stop, checking fields in form order and toasting only the
     * first gap.
     */
    private boolean isInvalidateData() {
        if (mBillCircleBean == null) {
            ToastUtils.show("数据错误");
            return true;
        }
        if (TextUtils.isEmpty(mBillCircleBean.accountBookId)) {
            ToastUtils.show("请选择账本");
            return true;
        }
        if (TextUtils.isEmpty(mBillCircleBean.symbol)) {
            ToastUtils.show("请选择记账方式");
            return true;
        }
        if (TextUtils.isEmpty(mBillCircleBean.money)) {
            ToastUtils.show("请选输入金额");
            return true;
        }
        if (TextUtils.isEmpty(mBillCircleBean.accountTypeId)) {
            ToastUtils.show("请选择分类");
            return true;
        }
        if (TextUtils.isEmpty(mBillCircleBean.walletId)) {
            ToastUtils.show("请选择选择钱包");
            return true;
        }
        if (TextUtils.isEmpty(mBillCircleBean.startDatetime)) {
            ToastUtils.show("请选择开始日期");
            return true;
        }
        if (TextUtils.isEmpty(mBillCircleBean.endDatetime)) {
            ToastUtils.show("请选择结束日期");
            return true;
        }
        // Both DateTime fields are set whenever both strings are set, since each string is written
        // together with its DateTime; a start and end on the same day pass this check.
        if (mEndCurrentDateTime.isBefore(mStartCurrentDateTime)) {
            ToastUtils.show("结束日期不可小于开始日期");
            return true;
        }
        // repeatType is checked last, so a missing period is reported only after all other fields
        // are filled.
        if (TextUtils.isEmpty(mBillCircleBean.repeatType)) {
            ToastUtils.show("请选择周期");
            return true;
        }
        return false;
    }

    /**
     * Fetches the current account book for the week-start setting; a non-null response triggers
     * getExpandTypeList even when it carries no book.
     */
    private void getCurrentAccountBook() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>(1);
        map.put("startDay", WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(),
                BaseHttpService.API.class)
                .getAccountBookCurrent(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookBean> result) {
                        hideLoadingDialog();

                        if (result != null) {
                            if (result.getData() != null) {
                                accountBookBean = result.getData();
                                mQcTvAccountBook.setText(accountBookBean.getName());
                                mBillCircleBean.accountBookId = accountBookBean.getId();
                                mBillCircleBean.accountBookName = accountBookBean.getName();
                            }

                            // Runs after the book is stored, so the classification request can
                            // include that book's id.
                            getExpandTypeList();
                        }
                    }
                });
    }

    /**
     * Fills the default wallet in add mode; a null response or missing data leaves the wallet
     * empty for the user to pick.
     */
    private void getCurrentWallet() {
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(),
                BaseHttpService.API.class)
                .getWalletCurrent()
                .subscribe(new BaseSubscriber<BaseResult<BillWalletBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<BillWalletBean> result) {
                        hideLoadingDialog();

                        if (result != null && result.getData() != null) {
                            mBillWalletBean = result.getData();
                            // The wallet id is stored as its string form, the same way the wallet
                            // picker stores it.
                            mBillCircleBean.walletId = String.valueOf(mBillWalletBean.getId());
                            mBillCircleBean.walletName = mBillWalletBean.getCoverName();
                            mQcTvWallet.setText(mBillWalletBean.getCoverName());
                        }
                    }
                });
    }

    /**
     * 获取支出分类
     */
    private void getExpandTypeList() {
        // Loads the expense classifications and adopts the first one marked selected as the
        // default; without a book id the request omits accountBookId.
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        if (null != accountBookBean) {
            map.put("accountBookId", accountBookBean.getId());
        }
        map.put("iconType", "expend");
        map.put("startDay", WeekUtils.getWeekStartDayStr());
        // Unlike the other calls, this one passes an extra empty string to createRetrofit.
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "",
                AccountAPIService
                        .API
                        .class)
                .accountTypeList(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillTypeList>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        LogUtil.Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillTypeList> baseResult) {
                        hideLoadingDialog();
                        // An unsuccessful result or an empty list leaves the classification blank,
                        // and no message is shown.
                        if (baseResult.isSuccessful()) {
                            BillTypeList billTypeList = baseResult.getData();
                            if (billTypeList != null && null != billTypeList.getAccountBookList()) {
                                // Stops at the first entry marked selected; if none is selected,
                                // the classification stays empty.
                                for (BillTypeBean billTypeBean : billTypeList.getAccountBookList()) {
                                    if (billTypeBean.isSelected()) {
                                        mBillCircleBean.accountTypeId = String.valueOf(billTypeBean.getId());
                                        mBillCircleBean.accountTypeName = String.valueOf(billTypeBean.getName());
                                        mBillCircleBean.accountTypeLogoUrl = String.valueOf(billTypeBean.getLogoSelectedUrl());
                                        mQcTvBillClassify.setText(billTypeBean.getName());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
    }

}
