/*
 * A full-screen, bottom-anchored dialog for creating or editing one wallet record. setData reads
 * the bean's type string and shows one of four input sections: cash-like, card, huabei/baitiao, or
 * liabilities. An id of -1 means a new wallet and clears the fields; any other id loads the bean's
 * values into them. Text watchers and the amount fields call canSave, which enables OK once the
 * section's required fields are valid. Amount TextViews are filled by the in-dialog
 * BillInputKeyboardNew, not the soft keyboard. OK builds a field map by type, sends it to
 * walletAdd or walletUpdate, and on success dismisses and posts EVENT_KEY_REFRESH_WALLET on
 * EventBus.
 */
package com.calvovo.lib_qccommon.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillBankBean;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TextWatcherAdapter;
import com.calvovo.lib_qccommon.utils.keybord.KeyboardUtil;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.widget.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddOrEditWalletDialog extends Dialog {

    /**
     * Used as the log tag when a save or update request fails.
     */
    protected String TAG = getClass().getSimpleName();
    private TextView mQcTvTitle;
    private TextView mQcTvWalletName;
    private TextView mQcTvOk;
    private BillInputKeyboardNew inputView;
    private FrameLayout inputLayout;
    //1现金
    private View mQcLlCash;

    private EditText mQcEtCash;
    private TextView mQcTvCashBalance;
    private SwitchButton qcSbRemind;
    private TextView mQcTvCashName;
    //2信用卡 借记卡
    private View mQcLlCard;

    private EditText mQcEtCardNo;
    private ImageView mQcImgBankLogo;
    private TextView mQcTvCardBankName;
    private TextView mQcTvCardBalance;
    private SwitchButton qcYueSbRemind;
    private TextView mQcTvCardCreditBalance;
    private TextView mQcTvCardOwnBalance;

    //3第三方支付
    private View mQcLlThirdPart;

    private EditText mQcEtThirdPartName;
    private TextView mQcTvThirdPartCreditBalance;
    private TextView mQcTvThirdPartOwnBalance;
    private TextView mQcTvThirdPartName;
    //4借款
    private View mQcLlBorrow;

    private EditText mQcEtBorrow;
    private TextView mQcTvBorrowBalance;
    private TextView mQcTvBorrowName;
    private PLEditText mRemarkEt;

    /**
     * The wallet being added or edited, stored by setData; an id of -1 marks a new wallet. setBank
     * writes the chosen bank's logo and name into it, and canSave, addOrUpdate and setBank read it
     * without a null check, so setData must have stored a non-null bean first.
     */
    private BillWalletBean mCacheBillWalletBean;
    /**
     * Configured in onCreate with no grouping and exactly two fraction digits, so in a dot-decimal
     * locale 1234.5 is shown as "1234.50". Because NumberFormat.getInstance uses the default
     * locale, the separator can differ between devices. The formatted text is what addOrUpdate
     * later sends as the amount.
     */
    private NumberFormat nf = NumberFormat.getInstance();
    /**
     * The amount TextView the custom keyboard currently writes into. InputLayoutShowClickListener
     * sets it, and it stays null until the first amount tap, which is why both keyboard callbacks
     * check it.
     */
    private TextView mCurrentNumberInputTextView;

    /**
     * Only applies the dialog style; views are looked up in onCreate, which runs when the dialog
     * is first shown or created.
     */
    public AddOrEditWalletDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_or_edit_wallet);
        Window window = this.getWindow();
        if (window != null) {
            //设置显示的位置为底部
            window.setGravity(Gravity.BOTTOM);
            //设置显示的宽高为全屏
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            //将自定义的动画添加进来
            window.setWindowAnimations(R.style.dialog_anim_style);
        }

        nf.setGroupingUsed(false);  //不启用分割
        // With the minimum equal to the maximum, every formatted amount has exactly two decimals,
        // so 7 becomes "7.00".
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        // setUpView must run before setListener, because the listeners are attached to the views
        // it looks up.
        setUpView();
        setListener();
    }

    /**
     * Looks up the views for all four sections at once; setData later decides which section is
     * visible. qcSbRemind is the switch that addOrUpdate reads for cash-like types, and
     * qcYueSbRemind is the one read for debit cards.
     */
    private void setUpView() {
        mQcTvTitle = (TextView) findViewById(R.id.qc_tv_title);
        mQcTvWalletName = findViewById(R.id.qc_tv_wallet_name);
        mQcTvOk = (TextView) findViewById(R.id.qc_tv_ok);
        this.inputLayout = (FrameLayout) findViewById(R.id.keyboard_layout);
        this.inputView = (BillInputKeyboardNew) findViewById(R.id.enter_number_keyboard);
        //1现金
        mQcLlCash = findViewById(R.id.qc_ll_cash);

        mQcEtCash = (EditText) findViewById(R.id.qc_et_cash);
        mQcTvCashBalance = (TextView) findViewById(R.id.qc_tv_cash_balance);
        mQcTvCashName = (TextView) findViewById(R.id.qc_tv_cash_name);
        qcSbRemind = findViewById(R.id.qc_sb_remind);
        //2信用卡 借记卡
        mQcLlCard = findViewById(R.id.qc_ll_card);

        mQcEtCardNo = (EditText) findViewById(R.id.qc_et_card_no);
        mQcTvCardBankName = (TextView) findViewById(R.id.qc_tv_card_bank_name);
        mQcImgBankLogo = findViewById(R.id.qc_img_bank_logo);
        mQcTvCardBalance = (TextView) findViewById(R.id.qc_tv_card_balance);
        mQcTvCardCreditBalance = (TextView) findViewById(R.id.qc_tv_card_credit_balance);
        mQcTvCardOwnBalance = (TextView) findViewById(R.id.qc_tv_card_own_balance);
        qcYueSbRemind = findViewById(R.id.qc_sb_remind_chuxu);


        //3第三方支付
        mQcLlThirdPart = findViewById(R.id.qc_ll_third_part);

        mQcEtThirdPartName = (EditText) findViewById(R.id.qc_et_third_part_name);
        mQcTvThirdPartCreditBalance = (TextView) findViewById(R.id.qc_tv_third_part_credit_balance);
        mQcTvThirdPartOwnBalance = (TextView) findViewById(R.id.qc_tv_third_part_own_balance);
        mQcTvThirdPartName = (TextView) findViewById(R.id.qc_tv_third_part_name);
        //4借款
        mQcLlBorrow = findViewById(R.id.qc_ll_borrow);

        mQcEtBorrow = (EditText) findViewById(R.id.qc_et_borrow);
        mQcTvBorrowBalance = (TextView) findViewById(R.id.qc_tv_borrow_balance);
        mQcTvBorrowName = (TextView) findViewById(R.id.qc_tv_borrow_name);
        mRemarkEt = (PLEditText) findViewById(R.id.qc_et_remark);
    }


    /**
     * Wires the buttons, the keyboard overlay, the name and card-number watchers, the amount
     * fields and the bank chooser row. Most handlers end in canSave so the OK button tracks every
     * edit.
     */
    private void setListener() {

        findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddOrEditWalletDialog.this.dismiss();
            }
        });
        // A click before setData has stored a bean does nothing; otherwise the click goes straight
        // to addOrUpdate, which relies on the enabled state kept by canSave.
        mQcTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCacheBillWalletBean == null) {
                    return;
                }
                addOrUpdate();
            }
        });
        // Tapping the overlay commits the entry: doFinish is called first, then the keyboard's
        // result is parsed with StringUtils.parseDouble and formatted through nf, so a result of
        // 15.5 shows as "15.50". The overlay is then hidden.
        this.inputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputView != null) {
                    inputView.doFinish();
                    if (mCurrentNumberInputTextView != null) {
                        mCurrentNumberInputTextView.setText(nf.format(StringUtils.parseDouble(inputView.getEquResult())));
                    }
                }
                inputLayout.setVisibility(View.GONE);
            }
        });
        // Echoes each keystroke message to the target TextView as raw text; the two-decimal
        // formatting happens only when the overlay is closed.
        this.inputView.setKeyboardEventListener(new BillInputKeyboardNew.KeyboardEventListener() {
            @Override
            public void onCallback(String action, String msg, boolean isExcuteEqu) {
                if (mCurrentNumberInputTextView != null) {
                    mCurrentNumberInputTextView.setText(msg);
                }
            }
        });
        // Updates the name label from the current text length through a string resource, then
        // re-checks whether saving is allowed.
        mQcEtCash.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                mQcTvCashName.setText(BaseApplication.getStr(R.string.common_wallet_account_name, editable.length()));
                canSave();
            }
        });
        mQcEtThirdPartName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                mQcTvThirdPartName.setText(BaseApplication.getStr(R.string.common_wallet_account_name, editable.length()));
                canSave();
            }
        });
        // The card number has no length label; every edit only re-runs the validation in canSave,
        // including its 4–25 character check.
        mQcEtCardNo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                canSave();
            }
        });
        // Each amount field gets a listener paired with the EditText of its own section, so that
        // field's soft keyboard is hidden and its focus cleared before the custom keypad opens.
        // All three card amounts share the card-number field for this.
        mQcTvCashBalance.setOnClickListener(new InputLayoutShowClickListener(this, mQcEtCash, mQcTvCashBalance));
        mQcTvCardBalance.setOnClickListener(new InputLayoutShowClickListener(this, mQcEtCardNo, mQcTvCardBalance));
        mQcTvCardCreditBalance.setOnClickListener(new InputLayoutShowClickListener(this, mQcEtCardNo, mQcTvCardCreditBalance));
        mQcTvCardOwnBalance.setOnClickListener(new InputLayoutShowClickListener(this, mQcEtCardNo, mQcTvCardOwnBalance));
        mQcTvBorrowBalance.setOnClickListener(new InputLayoutShowClickListener(this, mQcEtBorrow, mQcTvBorrowBalance));
        mQcTvThirdPartCreditBalance.setOnClickListener(new InputLayoutShowClickListener(this, mQcEtThirdPartName, mQcTvThirdPartCreditBalance));
        mQcTvThirdPartOwnBalance.setOnClickListener(new InputLayoutShowClickListener(this, mQcEtThirdPartName, mQcTvThirdPartOwnBalance));
        // Opens the bank chooser route with app_id "10". Applying the chosen bank to this dialog
        // goes through setBank.
        findViewById(R.id.qc_ll_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/util/choose_bank")
                        .withString("app_id", "10")
                        .navigation();
            }
        });
        mQcEtBorrow.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Unlike the other two name labels, this one is built with String.format over a
                // resource from the library's StringUtils. The value it uses is still the text
                // length.
                mQcTvBorrowName.setText(String.format(com.calvovo.library.utils.StringUtils.getString(R.string.common_account_name_s_), editable.length()));
                canSave();
            }
        });
    }


    /**
     * The dialog must already have been created (shown), because every view is looked up in
     * onCreate. If it has not, the first view access throws inside the try and the exception is
     * only printed. A null bean dismisses the dialog.
     */
    public void setData(BillWalletBean mCacheBillWalletBean) {
        try {
            this.mCacheBillWalletBean = mCacheBillWalletBean;
            if (this.mCacheBillWalletBean == null) {
                this.dismiss();
                return;
            }
            // Hides any keyboard overlay left open from an earlier use of this dialog.
            inputLayout.setVisibility(View.GONE);
            // Section choice depends only on the type string. A type outside these lists changes
            // no section visibility, so whatever sections were visible before stay as they were.
            if ("cash".equals(this.mCacheBillWalletBean.getType()) ||
                    "wechat".equals(this.mCacheBillWalletBean.getType()) ||
                    "alipay".equals(this.mCacheBillWalletBean.getType()) ||
                    "bus".equals(this.mCacheBillWalletBean.getType()) ||
                    "meal".equals(this.mCacheBillWalletBean.getType()) ||
                    "claims".equals(this.mCacheBillWalletBean.getType()) ||
                    "others".equals(this.mCacheBillWalletBean.getType())) {
                //1现金 微信 支付宝 公交卡 餐卡 报销 其它
                mQcLlCash.setVisibility(View.VISIBLE);
                mQcLlCard.setVisibility(View.GONE);
                mQcLlThirdPart.setVisibility(View.GONE);
                mQcLlBorrow.setVisibility(View.GONE);
            } else if ("credit".equals(this.mCacheBillWalletBean.getType()) ||
                    "debit".equals(this.mCacheBillWalletBean.getType())) {
                //2信用卡	借记卡	储蓄卡
                mQcLlCash.setVisibility(View.GONE);
                mQcLlCard.setVisibility(View.VISIBLE);
                mQcLlThirdPart.setVisibility(View.GONE);
                mQcLlBorrow.setVisibility(View.GONE);
                // Credit cards show the credit-limit and owed rows and hide the balance row and
                // its switch row; debit cards show the reverse.
                if ("credit".equals(this.mCacheBillWalletBean.getType())) {
                    findViewById(R.id.qc_ll_card_balance).setVisibility(View.GONE);
                    findViewById(R.id.qc_ll_card_credit_balance).setVisibility(View.VISIBLE);
                    findViewById(R.id.qc_ll_card_own_balance).setVisibility(View.VISIBLE);
                    findViewById(R.id.qc_ll_yue_switch).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.qc_ll_card_balance).setVisibility(View.VISIBLE);
                    findViewById(R.id.qc_ll_card_credit_balance).setVisibility(View.GONE);
                    findViewById(R.id.qc_ll_card_own_balance).setVisibility(View.GONE);
                    findViewById(R.id.qc_ll_yue_switch).setVisibility(View.VISIBLE);
                }
            } else if ("huabei".equals(this.mCacheBillWalletBean.getType()) ||
                    "baitiao".equals(this.mCacheBillWalletBean.getType())) {
                //3花呗 白条
                mQcLlCash.setVisibility(View.GONE);
                mQcLlCard.setVisibility(View.GONE);
                mQcLlThirdPart.setVisibility(View.VISIBLE);
                mQcLlBorrow.setVisibility(View.GONE);
            } else if ("liabilities".equals(this.mCacheBillWalletBean.getType())) {
                //4借款
                mQcLlCash.setVisibility(View.GONE);
                mQcLlCard.setVisibility(View.GONE);
                mQcLlThirdPart.setVisibility(View.GONE);
                mQcLlBorrow.setVisibility(View.VISIBLE);
            }
            // Adding: every field in every section is cleared so values from an earlier setData
            // call do not remain. Each setText fires its watcher, and canSave then keeps OK
            // disabled because the relevant required field is empty.
            if (this.mCacheBillWalletBean.getId() == -1) {
                //添加
                mQcTvTitle.setText(com.calvovo.library.utils.StringUtils.getString(R.string.common_add_wallet));
                mQcTvOk.setEnabled(false);
                // The same disabled and enabled color pair is used throughout canSave, so any
                // change to it must be made in every place.
                mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
                mQcEtCash.setText("");
                mQcTvCashBalance.setText("");
                mQcEtCardNo.setText("");
                mQcImgBankLogo.setVisibility(View.GONE);
                mQcTvCardBankName.setText("");
                mQcTvCardBalance.setText("");
                mQcTvCardCreditBalance.setText("");
                mQcTvCardOwnBalance.setText("");
                mQcEtThirdPartName.setText("");
                mQcTvThirdPartCreditBalance.setText("");
                mQcTvThirdPartOwnBalance.setText("");
                mQcEtBorrow.setText("");
                mQcTvBorrowBalance.setText("");
                mRemarkEt.setText("");
            } else {
                //修改
                mQcTvTitle.setText(com.calvovo.library.utils.StringUtils.getString(R.string.common_edit_wallet));
                // Editing starts with OK enabled. The setText calls below also fire the watchers,
                // which re-run canSave against the loaded values.
                mQcTvOk.setEnabled(true);
                mQcTvOk.setTextColor(Color.parseColor("#FF2899FB"));
                // A null or empty remark becomes ""; otherwise the remark is trimmed before
                // display.
                mRemarkEt.setText(TextUtils.isEmpty(this.mCacheBillWalletBean.getRemark()) ? "" : this.mCacheBillWalletBean.getRemark().trim());
                if ("cash".equals(this.mCacheBillWalletBean.getType()) ||
                        "wechat".equals(this.mCacheBillWalletBean.getType()) ||
                        "alipay".equals(this.mCacheBillWalletBean.getType()) ||
                        "bus".equals(this.mCacheBillWalletBean.getType()) ||
                        "meal".equals(this.mCacheBillWalletBean.getType()) ||
                        "claims".equals(this.mCacheBillWalletBean.getType()) ||
                        "others".equals(this.mCacheBillWalletBean.getType())) {
                    //1现金 微信 支付宝 公交卡 餐卡 报销 其它
                    mQcEtCash.setText(this.mCacheBillWalletBean.getName());
                    // The stored balance goes through nf, so a balance of 20 appears as "20.00".
                    mQcTvCashBalance.setText(nf.format(this.mCacheBillWalletBean.getBalance()));
                    qcSbRemind.setCheck(this.mCacheBillWalletBean.isCountBalance());
                } else if ("credit".equals(this.mCacheBillWalletBean.getType()) ||
                        "debit".equals(this.mCacheBillWalletBean.getType())) {
                    //2信用卡	借记卡	储蓄卡
                    mQcTvCardBankName.setText(this.mCacheBillWalletBean.getBankName());
                    // The logo is shown only when both the bank name and the logo URL are
                    // non-empty; the URL is first passed through ImageUtils.getImageUrl.
                    if (TextUtils.isEmpty(this.mCacheBillWalletBean.getBankName())) {
                        mQcImgBankLogo.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(this.mCacheBillWalletBean.getLogoUrl())) {
                            mQcImgBankLogo.setVisibility(View.VISIBLE);
                            GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(this.mCacheBillWalletBean.getLogoUrl()), mQcImgBankLogo);
                        } else {
                            mQcImgBankLogo.setVisibility(View.GONE);
                        }
                    }
                    if ("debit".equals(this.mCacheBillWalletBean.getType())) {
                        mQcTvCardBalance.setText(nf.format(this.mCacheBillWalletBean.getBalance()));
                        qcYueSbRemind.setCheck(this.mCacheBillWalletBean.isCountBalance());
                    } else {
                        // For credit cards the owed field shows the cost, and the credit-limit
                        // field shows cost plus quota. For example, a cost of 300 and a quota of
                        // 700 display as "300.00" and "1000.00"; addOrUpdate sends that sum as
                        // totalQuota.
                        mQcTvCardOwnBalance.setText(nf.format(this.mCacheBillWalletBean.getCost()));
                        mQcTvCardCreditBalance.setText(nf.format(this.mCacheBillWalletBean.getCost() + this.mCacheBillWalletBean.getQuota()));
                    }
                    // The card number is set after the bank name, so the watcher-triggered canSave
                    // already sees the name when it checks both conditions.
                    String bankCardNo = this.mCacheBillWalletBean.getBankCardNo();
                    mQcEtCardNo.setText(bankCardNo);
                } else if ("huabei".equals(this.mCacheBillWalletBean.getType()) ||
                        "baitiao".equals(this.mCacheBillWalletBean.getType())) {
                    // 3花呗 白条
                    mQcEtThirdPartName.setText(this.mCacheBillWalletBean.getName());
                    // Uses the same cost-plus-quota rule as credit cards for the limit field, and
                    // the cost alone for the owed field.
                    mQcTvThirdPartCreditBalance.setText(nf.format(this.mCacheBillWalletBean.getCost() + this.mCacheBillWalletBean.getQuota()));
                    mQcTvThirdPartOwnBalance.setText(nf.format(this.mCacheBillWalletBean.getCost()));
                } else if ("liabilities".equals(this.mCacheBillWalletBean.getType())) {
                    //4借款
                    mQcEtBorrow.setText(this.mCacheBillWalletBean.getName());
                    mQcTvBorrowBalance.setText(nf.format(this.mCacheBillWalletBean.getBalance()));
                }
            }
            // The type label and its top icon are set for every type, including a type that
            // matched no section.
            mQcTvWalletName.setText(this.mCacheBillWalletBean.getTypeName());
            mQcTvWalletName.setCompoundDrawablesWithIntrinsicBounds(0, this.mCacheBillWalletBean.getImageResource(), 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The overlay becomes visible 100 ms after the call. The listener calls this only after it has
     * issued the soft-keyboard hide. The runnable checks inputLayout again before touching it.
     */
    private void showInputLayout() {
        if (this.inputLayout != null) {
            this.inputLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inputLayout != null) {
                        inputLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, 100);
        }
    }

    /**
     * A null bank is ignored. Otherwise the bank's logo and name are written into the cached bean
     * and shown, and the logo is loaded straight from getLogo. canSave is then re-run, because a
     * non-empty bank name is one of the card save conditions. This needs setData to have stored a
     * bean first.
     */
    public void setBank(BillBankBean billBankBean) {
        if (billBankBean != null) {
            mCacheBillWalletBean.setLogoUrl(billBankBean.getLogo());
            mCacheBillWalletBean.setBankName(billBankBean.getBankName());
            mQcTvCardBankName.setText(mCacheBillWalletBean.getBankName());
            GlideImageUtil.loadImageFromIntenet(mCacheBillWalletBean.getLogoUrl(), mQcImgBankLogo);
            mQcImgBankLogo.setVisibility(View.VISIBLE);
            canSave();
        }
    }

    /**
     * Holds the dialog only through a WeakReference. If the reference has been cleared, the first
     * get() throws, the catch prints the error, and the click does nothing.
     */
    private static class InputLayoutShowClickListener implements View.OnClickListener {
        WeakReference<AddOrEditWalletDialog> reference;
        EditText hideKeyboardEditText;
        TextView inputTextView;

        InputLayoutShowClickListener(AddOrEditWalletDialog dialog, EditText hideKeyboardEditText, TextView inputTextView) {
            this.reference = new WeakReference<>(dialog);
            this.hideKeyboardEditText = hideKeyboardEditText;
            this.inputTextView = inputTextView;
        }

        @Override
        public void onClick(View v) {
            try {
                // The target view is set before the keypad is seeded and shown, so the first
                // keystroke echo lands in the right field. The keypad starts from the field's
                // current text, for example "1000.00".
                this.reference.get().mCurrentNumberInputTextView = inputTextView;
                KeyboardUtil.hideKeyboard(hideKeyboardEditText);
                hideKeyboardEditText.clearFocus();
                reference.get().inputView.setInterimContent(inputTextView.getText().toString());
                reference.get().inputView.show();
                reference.get().showInputLayout();
                reference.get().canSave();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Enables OK only when the visible section's required input is valid. For cash-like,
     * huabei/baitiao and liabilities types, the name must be non-empty. For card types the number
     * must be 4 to 25 characters and a bank name must be shown: "123" stays disabled, while "1234"
     * with a bank enables. Unknown types leave the button state unchanged.
     */
    private void canSave() {
        if ("cash".equals(mCacheBillWalletBean.getType()) ||
                "wechat".equals(mCacheBillWalletBean.getType()) ||
                "alipay".equals(mCacheBillWalletBean.getType()) ||
                "bus".equals(mCacheBillWalletBean.getType()) ||
                "meal".equals(mCacheBillWalletBean.getType()) ||
                "claims".equals(mCacheBillWalletBean.getType()) ||
                "others".equals(mCacheBillWalletBean.getType())) {
            if (TextUtils.isEmpty(mQcEtCash.getText().toString())) {
                mQcTvOk.setEnabled(false);
                mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
            } else {
                mQcTvOk.setEnabled(true);
                mQcTvOk.setTextColor(Color.parseColor("#FF2899FB"));
            }
        } else if ("credit".equals(mCacheBillWalletBean.getType()) || "debit".equals(mCacheBillWalletBean.getType())) {
            String cardNo = mQcEtCardNo.getText().toString();
            if (TextUtils.isEmpty(cardNo)) {
                mQcTvOk.setEnabled(false);
                mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
                return;
            }
            // Length counts every character, including any spaces typed in the number.
            if (cardNo.length() < 4) {
                mQcTvOk.setEnabled(false);
                mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
                return;
            }
            if (cardNo.length() > 25) {
                mQcTvOk.setEnabled(false);
                mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
                return;
            }
            if (TextUtils.isEmpty(mQcTvCardBankName.getText().toString())) {
                mQcTvOk.setEnabled(false);
                mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
                return;
            }
            mQcTvOk.setEnabled(true);
            mQcTvOk.setTextColor(Color.parseColor("#FF2899FB"));

        } else if ("huabei".equals(mCacheBillWalletBean.getType()) || "baitiao".equals(mCacheBillWalletBean.getType())) {
            if (TextUtils.isEmpty(mQcEtThirdPartName.getText().toString())) {
                mQcTvOk.setEnabled(false);
                mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
            } else {
                mQcTvOk.setEnabled(true);
                mQcTvOk.setTextColor(Color.parseColor("#FF2899FB"));
            }
        } else if ("liabilities".equals(mCacheBillWalletBean.getType())) {
            if (TextUtils.isEmpty(mQcEtBorrow.getText().toString())) {
                mQcTvOk.setEnabled(false);
                mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
            } else {
                mQcTvOk.setEnabled(true);
                mQcTvOk.setTextColor(Color.parseColor("#FF2899FB"));
            }
        }
    }

    /**
     * Collects fields only from the section that matches the type, using keys type, name, balance,
     * countBalance, bankCardNo, bankName, totalQuota and remark. Amounts are sent as the displayed
     * text, so "1000.00" goes out as a string, and an amount never entered goes out as "".
     */
    private void addOrUpdate() {
        if (mCacheBillWalletBean == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", mCacheBillWalletBean.getType());
        // An id is included only for existing wallets; the -1 used for new ones is never sent.
        if (mCacheBillWalletBean.getId() >= 0) {
            map.put("id", mCacheBillWalletBean.getId());
        }
        if ("cash".equals(mCacheBillWalletBean.getType()) ||
                "wechat".equals(mCacheBillWalletBean.getType()) ||
                "alipay".equals(mCacheBillWalletBean.getType()) ||
                "bus".equals(mCacheBillWalletBean.getType()) ||
                "meal".equals(mCacheBillWalletBean.getType()) ||
                "claims".equals(mCacheBillWalletBean.getType()) ||
                "others".equals(mCacheBillWalletBean.getType())) {
            map.put("name", mQcEtCash.getText().toString());
            map.put("balance", mQcTvCashBalance.getText().toString());
            map.put("countBalance", qcSbRemind.isChecked());
        } else if ("credit".equals(mCacheBillWalletBean.getType()) || "debit".equals(mCacheBillWalletBean.getType())) {
            map.put("bankCardNo", mQcEtCardNo.getText().toString());
            map.put("bankName", mQcTvCardBankName.getText().toString());
            if ("debit".equals(mCacheBillWalletBean.getType())) {
                map.put("balance", mQcTvCardBalance.getText().toString());
                map.put("countBalance", qcYueSbRemind.isChecked());
            } else {
                // Credit cards send the owed amount as balance and the displayed cost-plus-quota
                // as totalQuota.
                map.put("balance", mQcTvCardOwnBalance.getText().toString());
                map.put("totalQuota", mQcTvCardCreditBalance.getText().toString());
            }
        } else if ("huabei".equals(mCacheBillWalletBean.getType()) || "baitiao".equals(mCacheBillWalletBean.getType())) {
            map.put("name", mQcEtThirdPartName.getText().toString());
            map.put("totalQuota", mQcTvThirdPartCreditBalance.getText().toString());
            map.put("balance", mQcTvThirdPartOwnBalance.getText().toString());
        } else if ("liabilities".equals(mCacheBillWalletBean.getType())) {
            map.put("name", mQcEtBorrow.getText().toString());
            map.put("balance", mQcTvBorrowBalance.getText().toString());
        }
        map.put("remark", mRemarkEt.getText().toString());


        // Uses the same id test as the id entry above, so every update request carries an id and
        // no add request does.
        if (mCacheBillWalletBean.getId() >= 0) {
            updateWallet(map);
        } else {
            saveWallet(map);
        }
    }

    /**
     * Converts the map into a JSON request body and posts it to walletAdd. Both callbacks hide the
     * loading dialog first. On success the event carries the whole BaseResult under "BASE_BEAN",
     * whereas updateWallet sends only its data, so receivers must handle both shapes. A failed
     * result shows the server's message.
     */
    private void saveWallet(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class)
                .walletAdd(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillWalletBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(com.calvovo.library.utils.StringUtils.getString(R.string.common_save_failed));
                        LogUtil.Log.e(TAG, responeThrowable.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillWalletBean> baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            ToastUtils.showCenter(com.calvovo.library.utils.StringUtils.getString(R.string.common_saved_successfully));
                            AddOrEditWalletDialog.this.dismiss();
                            EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_REFRESH_WALLET");
                            eventActionBean.setAction_data("BASE_BEAN", baseResult);
                            EventBus.getDefault().post(eventActionBean);
                        } else {
                            LogUtil.Log.e(TAG, baseResult.toString());
                            ToastUtils.showCenter(baseResult.getMsg());
                        }

                    }
                });
    }

    /**
     * Same flow as saveWallet against walletUpdate, with its own toasts. The refresh event carries
     * baseResult.getData() rather than the full result.
     */
    private void updateWallet(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class)
                .walletUpdate(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillWalletBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(com.calvovo.library.utils.StringUtils.getString(R.string.common_update_failed));
                        LogUtil.Log.e(TAG, responeThrowable.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillWalletBean> baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            ToastUtils.showCenter(com.calvovo.library.utils.StringUtils.getString(R.string.update_success));
                            AddOrEditWalletDialog.this.dismiss();
                            EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_REFRESH_WALLET");
                            eventActionBean.setAction_data("BASE_BEAN", baseResult.getData());
                            EventBus.getDefault().post(eventActionBean);
                        } else {
                            LogUtil.Log.e(TAG, baseResult.toString());
                            ToastUtils.showCenter(baseResult.getMsg());
                        }

                    }
                });
    }

    /**
     * Casts the application's current activity to BaseActivity, so it throws ClassCastException if
     * that activity is of another type.
     */
    private void showLoadingDialog() {
        ((BaseActivity) BaseApplication.getInstance().getCurActivity()).showLoadingDialog();
    }

    /**
     * Looks up the current activity again when called, rather than keeping the one used by
     * showLoadingDialog.
     */
    private void hideLoadingDialog() {
        ((BaseActivity) BaseApplication.getInstance().getCurActivity()).hideLoadingDialog();
    }
}
