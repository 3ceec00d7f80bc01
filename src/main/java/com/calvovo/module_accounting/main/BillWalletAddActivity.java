/*
 * Adds a new wallet or edits or deletes an existing one for the accounting module, shaping the
 * form around the wallet's type string. setUpViews reads the WALLET_BEAN and WALLET_LIST extras,
 * fills the fields and chooses add or edit mode. setListenner wires the number pad, bank chooser,
 * card masking and Save gating. A picked bank comes back as an EventBus event, so the activity
 * registers in setUpViews and unregisters in onDestroy. save, update, deleteAll and deleteMove
 * each send a JSON body to the server; on success each posts BILL_WALLET_EDIT and finishes.
 */
package com.calvovo.module_accounting.main;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillBankBean;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.model.BillWalletList;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.SoftKeyboardListener;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.widget.BillNumberInputView;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.api.LitPgWithTextApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.ICancleListener;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.widget.toast.ToastUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter under this path, so other modules open it by route. Callers may pass
 * WALLET_BEAN, the wallet to edit or a bean that only names the type of a new wallet, and
 * optionally WALLET_LIST, the wallets offered as transfer targets on delete.
 */
@Route(path = "/account/program_bill_pocket_add")
public class BillWalletAddActivity extends BaseTitleActivity {

    private ImageView walletTypeImg;
    private TextView walletTypeTitle;
    private TextView walletBankNumTxt;
    private EditText walletNum;
    private TextView walletName;
    private TextView walletBudget;
    private FrameLayout inputLayout;
    private BillNumberInputView inputView;
    /**
     * Wallet being created or edited. Its type string picks every branch below, and onEvent writes
     * the chosen bank's name and logo into it.
     */
    private BillWalletBean walletBean;
    /**
     * Balance formatter. setUpViews turns grouping off and fixes two decimals, so 1234.5 shows as
     * "1234.50". The decimal separator follows the device locale, which is why every parse first
     * replaces "," with ".".
     */
    private NumberFormat nf = NumberFormat.getInstance();
    private TextView walletBankChoose;
    private ImageView walletBankImg;
    private TextView walletBankNameTxt;
    private TextView walletNameNum;
    private TextView bankName;
    private TextView budgetName;
    private RelativeLayout bankTouch;
    private EditText walletEnterName;
    private ImageView chooseBankBtn;
    private ImageView cameraImg;
    private View divider1, divider2, divider3;

    //记录用于保存和提交的真实银行卡号
    private String cardRealNo = "";

    /**
     * Other wallets of the user, used only to build the transfer list in deleteWallet; stays null
     * when the extra is absent.
     */
    private BillWalletList billWalletList;

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_add_pocket;
    }

    @Override
    protected void setUpViews() {
        // Without grouping, 12345.6 shows as "12345.60" rather than with thousands separators, so
        // the text can be parsed straight back into a number.
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        // Restyles the shared title bar for this screen: white background, dark title text and a
        // black back arrow.
        title.setBackgroundResource(R.color.white);
        mTitle.setTextColor(getResources().getColor(R.color.qc_schedule_text_color));
        back.setImageResource(R.drawable.back_black);
        walletTypeImg = findViewById(R.id.wallet_type_img);
        walletTypeTitle = findViewById(R.id.wallet_type_name);
        walletNum = findViewById(R.id.wallet_num);
        walletName = findViewById(R.id.wallet_name);
        walletBudget = findViewById(R.id.wallet_budget);
        inputLayout = findViewById(R.id.keyboard_layout);
        inputView = findViewById(R.id.enter_number_keyboard);
        walletBankNumTxt = findViewById(R.id.wallet_bank_num);
        walletBankNameTxt = findViewById(R.id.wallet_bank_name);
        walletBankChoose = findViewById(R.id.wallet_bank_choose);
        walletBankImg = findViewById(R.id.wallet_bank_img);
        walletNameNum = findViewById(R.id.wallet_name_num);
        divider1 = findViewById(R.id.divider_1);
        divider2 = findViewById(R.id.divider_2);
        divider3 = findViewById(R.id.divider_3);
        bankTouch = findViewById(R.id.bank_touch);
        cameraImg = findViewById(R.id.go_to_scan_num);
        budgetName = findViewById(R.id.wallet_budget_txt);
        walletEnterName = findViewById(R.id.wallet_name_enter);
        chooseBankBtn = findViewById(R.id.go_to_choose_bank);
        // The passed bean decides the mode. With no bean the else branch creates a placeholder.
        if (getIntent().getSerializableExtra("WALLET_BEAN") != null) {
            walletBean = (BillWalletBean) getIntent().getSerializableExtra("WALLET_BEAN");
            walletTypeImg.setImageResource(walletBean.getImageResource());
            walletTypeTitle.setText(walletBean.getTypeName());
            // A bean with neither a name nor a bank name counts as new: the title reads "添加钱包"
            // (add wallet) and the text button "保存" (save) calls save(). Otherwise the title reads
            // "编辑钱包" (edit wallet), rightButton becomes a delete icon wired to deleteWallet, and
            // rightRedButton becomes a keep icon wired to update().
            if (TextUtils.isEmpty(walletBean.getName()) && TextUtils.isEmpty(walletBean.getBankName())) {
                mTitle.setText("添加钱包");
                rightText.setVisibility(View.VISIBLE);
                rightText.setText("保存");
            } else {
                mTitle.setText("编辑钱包");
                rlRight.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setImageResource(R.drawable.icon_del_blue_nor);
                rightRedButton.setVisibility(View.VISIBLE);
                rightRedButton.setImageResource(R.drawable.icon_keep_blue_nor);
            }
            // Debit card: shows the bank name and logo when known. The full number goes into
            // cardRealNo while the field shows only a mask plus the last four characters, so
            // "6222000012345678" displays as "**** 5678".
            if (walletBean.getType().equals("debit")) {
                if (!TextUtils.isEmpty(walletBean.getBankName())) {
                    walletBankChoose.setVisibility(View.VISIBLE);
                    walletBankChoose.setText(walletBean.getBankName());
                    bankTouch.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(walletBean.getLogoUrl())) {
                    walletBankImg.setVisibility(View.VISIBLE);
                    GlideImageUtil.loadImageFromIntenet(walletBean.getLogoUrl(), walletBankImg);
                }
                if (walletBean.getBankCardNo() != null) {
                    cardRealNo = walletBean.getBankCardNo();
                    walletNum.setText(String.format("**** %s", walletBean.getBankCardNo().substring(walletBean.getBankCardNo().length()-4, walletBean.getBankCardNo().length())));
                }
                // The "(n/8)" counter belongs to the free-text name, which card wallets do not
                // use.
                walletNameNum.setVisibility(View.GONE);
            } else if (walletBean.getType().equals("credit")) {
                // Credit card: the label becomes "卡号" (card number), and the balance row with its
                // label and divider is hidden. save and update still send the balance text set
                // further down.
                walletBankNumTxt.setText("卡号");
                walletBudget.setVisibility(View.GONE);
                budgetName.setVisibility(View.GONE);
                divider3.setVisibility(View.GONE);
                walletName.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(walletBean.getBankName())) {
                    walletBankChoose.setVisibility(View.VISIBLE);
                    walletBankChoose.setText(walletBean.getBankName());
                    bankTouch.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(walletBean.getLogoUrl())) {
                    walletBankImg.setVisibility(View.VISIBLE);
                    GlideImageUtil.loadImageFromIntenet(walletBean.getLogoUrl(), walletBankImg);
                }
                if (walletBean.getBankCardNo() != null) {
                    cardRealNo = walletBean.getBankCardNo();
                    walletNum.setText(String.format("**** %s", walletBean.getBankCardNo().substring(walletBean.getBankCardNo().length()-4, walletBean.getBankCardNo().length())));
                }
            } else if (walletBean.getType().equals("wechat") || walletBean.getType().equals("alipay") || walletBean.getType().equals("others")) {
                // WeChat, Alipay and "others" wallets have no card: the card-number row, scan icon
                // and bank chooser are hidden. The label becomes "账户名称" (account name) and a
                // free-text name field is shown. An existing name of 3 characters shows the
                // counter as "(3/8)".
                cameraImg.setVisibility(View.GONE);
                walletBankNumTxt.setVisibility(View.GONE);
                walletBankNameTxt.setText("账户名称");
                walletNum.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
                walletEnterName.setVisibility(View.VISIBLE);
                chooseBankBtn.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(walletBean.getName())) {
                    walletEnterName.setVisibility(View.VISIBLE);
                    walletEnterName.setText(walletBean.getName());
                    walletNameNum.setText(String.format("(%d/8)", walletBean.getName().length()));
                }
                walletNameNum.setVisibility(View.VISIBLE);
                // With bankTouch hidden, the bank chooser cannot be opened from this row for
                // name-based wallets.
                bankTouch.setVisibility(View.GONE);
            }
            // Runs for every type, including "cash", which has no branch of its own, so the
            // balance is shown as "0.00"-style text before any edit.
            walletBudget.setText(nf.format(walletBean.getBalance()));
        } else {
            // With no wallet passed there is no wallet type: a bean of no known type keeps save
            // off (checkRightText) instead of every reader of walletBean meeting null.
            walletBean = new BillWalletBean("");
            mTitle.setText("添加钱包");
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("保存");
        }
        // Runs after the fields are prefilled, so an edited wallet with a bank and number starts
        // with Save enabled, while an empty form starts with it disabled.
        checkRightText();

        //获取钱包列表
        if (getIntent().getSerializableExtra("WALLET_LIST") != null) {
            // Kept only for the delete flow; without it the transfer dialog gets no targets.
            billWalletList = (BillWalletList) getIntent().getSerializableExtra("WALLET_LIST");
        }
        // Cursors stay hidden until the soft keyboard shows; the keyboard listener in setListenner
        // switches them on and off.
        walletEnterName.setCursorVisible(false);
        walletNum.setCursorVisible(false);

        // Needed to receive the EVENT_KEY_CHOOSE_BANK event handled in onEvent.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in setUpViews, so a finished activity no longer receives bank
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Nothing is loaded here; all data comes from the intent extras read in setUpViews.
     */
    @Override
    protected void setUpDatas() {

    }

    @Override
    protected void setListenner() {
        // Tapping the balance hides the soft keyboard and shows the custom number pad instead, so
        // the two inputs never show together.
        walletBudget.setOnClickListener((v)->{
            hideSoftInput(this);
            inputLayout.setVisibility(View.VISIBLE);
        });

        // Tapping the overlay closes the pad and normalises the balance: commas become dots, and
        // the text is parsed and reformatted, so "12,5" becomes "12.50".
        inputLayout.setOnClickListener((v)->{
            walletBudget.setText(nf.format(StringUtils.parseDouble(walletBudget.getText().toString().replace(",", "."))));
            inputLayout.setVisibility(View.GONE);
        });

        // The pad reports its entered string on each change, and that string replaces the balance
        // text.
        inputView.setEnterChangeListener(new BillNumberInputView.EnterChangeListener() {
            @Override
            public void enterChange(String enterStr) {
                walletBudget.setText(enterStr);
            }
        });

        // The button is enabled only when checkRightText judged the form complete. save() still
        // checks the card length itself.
        rightText.setOnClickListener((v)->{
            rightText.requestFocus();
            save();
        });

        // Edit mode only: the keep icon sends the changes via update().
        rightRedButton.setOnClickListener((v)->{
            update();
        });

        // With no wallet list, deleteWallet gets null and any transfer dialog shows an empty list.
        rightButton.setOnClickListener((v)->{
            deleteWallet(walletBean, billWalletList != null ? billWalletList.getWalletList() : null);
        });

        // Opens the shared bank chooser by route with app_id "10". The choice comes back as an
        // EventBus event, not as an activity result, and onEvent handles it.
        chooseBankBtn.setOnClickListener((v)->{
            ARouter.getInstance().build("/util/choose_bank")
                    .withString("app_id","10")
                    .navigation();
        });


        // The label reads "账户名称" only for WeChat, Alipay and "others" wallets, so tapping this row
        // does nothing for them.
        walletName.setOnClickListener((v)->{
            if ("账户名称".equals(walletBankNameTxt.getText())) {
                return;
            }
            ARouter.getInstance().build("/util/choose_bank")
                    .withString("app_id","10")
                    .navigation();
        });

        bankTouch.setOnClickListener((v)->{
            ARouter.getInstance().build("/util/choose_bank")
                    .withString("app_id","10")
                    .navigation();
        });
        // Decided once, from walletBean's type at this point, so it needs setUpViews to have set
        // walletBean first.
        if (walletBean.getType().equals("debit") || walletBean.getType().equals("credit")) {
            walletBankChoose.setOnClickListener((v) -> {
                ARouter.getInstance().build("/util/choose_bank")
                        .withString("app_id", "10")
                        .navigation();
            });
        }

        // After each edit the counter is rewritten as "(length/8)" and Save is re-checked; this
        // watcher does not itself limit the length.
        walletEnterName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                walletNameNum.setText(String.format("(%d/8)",s.toString().length()));
                checkRightText();
            }
        });
        // The card field shows either the mask or the real number. Text containing "*" is the mask
        // and must not overwrite cardRealNo. Typing "62220000" stores it, while setting "****
        // 5678" leaves the stored number unchanged.
        walletNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkRightText();
                if (!s.toString().contains("*")) {
                    cardRealNo = s.toString();
                }
            }
        });

        //监听软键盘弹起
        new SoftKeyboardListener().setmVisibilityListener(new SoftKeyboardListener.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean keyboardVisible, int heightDiff) {
                if (keyboardVisible) {
                    if (walletBean != null) {
                        if (!TextUtils.isEmpty(cardRealNo)) {
                            walletNum.setText(cardRealNo);
                            walletNum.setSelection(cardRealNo.length());
                        }
                    }
                    walletEnterName.setCursorVisible(true);
                    walletNum.setCursorVisible(true);
                    return;
                }
                if (!TextUtils.isEmpty(cardRealNo)) {
                    // Numbers under 8 characters stay unmasked, in line with the 8-character
                    // minimum that save and update enforce.
                    if (cardRealNo.length() >= 8) {
                        walletNum.setText(String.format("**** %s", cardRealNo.substring(cardRealNo.length()-4, cardRealNo.length())));
                    }
                }
                walletEnterName.setCursorVisible(false);
                walletNum.setCursorVisible(false);
            }
        }).registerActivity(this);
    }

    /**
     * Enables the text Save button only for a complete form. Card wallets need both a chosen bank
     * and a card number; name wallets need a name; cash needs nothing. Any other type, including
     * the empty type of the placeholder bean, leaves it disabled. Only rightText is gated; the
     * edit-mode icons are not.
     */
    private void checkRightText() {
        boolean isCorrect = false;
        if (walletBean.getType().equals("debit") || walletBean.getType().equals("credit")) {
            isCorrect = walletBankChoose.getText().length() > 0 && walletNum.getText().length() > 0;
        } else if (walletBean.getType().equals("wechat") || walletBean.getType().equals("alipay") || walletBean.getType().equals("others")) {
            isCorrect = walletEnterName.getText().length() > 0;
        } else if (walletBean.getType().equals("cash")) {
            isCorrect = true;
        }

        if (isCorrect) {
            // Colour and enabled state change together, so a grey button also ignores taps.
            rightText.setTextColor(getResources().getColor(R.color.bill_income));
            rightText.setEnabled(true);
        } else {
            rightText.setTextColor(getResources().getColor(R.color.qc_text_sub_color));
            rightText.setEnabled(false);
        }
    }

    /**
     * Builds the add request. balance and type are always sent. Card wallets also send bankCardNo
     * and bankName, and name wallets send name, so a cash wallet sends only balance and type. On a
     * non-success response the server's message is shown and the form stays open.
     */
    public void save() {
        Map map = new HashMap();
        // The comma-to-dot swap lets text formatted under a comma locale parse, so "12,50" is sent
        // as 12.5.
        map.put("balance", StringUtils.parseDouble(walletBudget.getText().toString().replace(",", ".")));
        if (walletBean.getType().equals("credit") || walletBean.getType().equals("debit")) {
            // Length checks use cardRealNo, not the visible text, which may be the 9-character
            // mask. A 7-character number is rejected, and 8 through 25 are accepted.
            if (cardRealNo.length() < 8) {
                ToastUtils.showCenter("卡号不应少于8位");
                return;
            }
            if (cardRealNo.length() > 25) {
                ToastUtils.showCenter("卡号不应多于25位");
                return;
            }
            map.put("bankCardNo", cardRealNo);
            // The bank name is read from the label that onEvent or setUpViews filled, not from
            // walletBean.
            map.put("bankName", walletBankChoose.getText().toString());
        }
        if (walletBean.getType().equals("wechat") || walletBean.getType().equals("alipay") || walletBean.getType().equals("others")) {
            map.put("name", walletEnterName.getText().toString());
        }
        map.put("type", walletBean.getType());
        // The loading dialog appears only after validation, so the early returns above need not
        // hide it.
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class)
                .walletAdd(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillWalletBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter("保存失败");
                        LogUtil.Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillWalletBean> response) {
                        hideLoadingDialog();
                        if (response.isSuccessful()) {
                            ToastUtils.showCenter("保存成功");
                            updateMain();
                            finish();
                        } else {
                            LogUtil.Log.e(TAG, response.toString());
                            ToastUtils.showCenter(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Same request body as save plus the wallet id, sent to walletUpdate. The loading dialog is
     * shown before validation here, so each early return hides it itself.
     */
    public void update() {
        showLoadingDialog();
        Map map = new HashMap();
        // The id tells the server which existing wallet to overwrite.
        map.put("id", walletBean.getId());
        map.put("balance", StringUtils.parseDouble(walletBudget.getText().toString().replace(",", ".")));
        if (walletBean.getType().equals("credit") || walletBean.getType().equals("debit")) {
            if (cardRealNo.length() < 8) {
                hideLoadingDialog();
                ToastUtils.showCenter("卡号不应少于8位");
                return;
            }
            if (cardRealNo.length() > 25) {
                hideLoadingDialog();
                ToastUtils.showCenter("卡号不应多于25位");
                return;
            }
            map.put("bankCardNo", cardRealNo);
            map.put("bankName", walletBankChoose.getText().toString());
        }
        if (walletBean.getType().equals("wechat") || walletBean.getType().equals("alipay") || walletBean.getType().equals("others")) {
            map.put("name", walletEnterName.getText().toString());
        }
        map.put("type", walletBean.getType());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class)
                .walletUpdate(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillWalletBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter("更新失败");
                        LogUtil.Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillWalletBean> response) {
                        hideLoadingDialog();
                        if (response.isSuccessful()) {
                            ToastUtils.showCenter("更新成功");
                            updateMain();
                            finish();
                        } else {
                            LogUtil.Log.e(TAG, response.toString());
                            ToastUtils.showCenter(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Called before finish() on each successful add, update or delete, so EventBus subscribers
     * listening for BILL_WALLET_EDIT can refresh their wallet data.
     */
    public void updateMain() {
        EventActionBean bean = new EventActionBean("BILL_WALLET_EDIT");
        EventBus.getDefault().post(bean);
    }

    /**
     * Handles only EVENT_KEY_CHOOSE_BANK and ignores other actions. The picked BillBankBean is
     * read from the action data under "BASE_BEAN".
     */
    @Subscribe
    public void onEvent(EventActionBean bean) {
        if (bean != null && bean.getAction_key() != null && bean.getAction_key().equals("EVENT_KEY_CHOOSE_BANK")) {
            if (bean.getAction_data() != null) {
                BillBankBean bankBean = (BillBankBean) bean.getAction_data().get("BASE_BEAN");
                // The logo and name are copied into walletBean, and the name is shown in
                // walletBankChoose, which is where save and update read bankName.
                walletBean.setLogoUrl(bankBean.getLogo());
                walletBean.setBankName(bankBean.getBankName());
                walletBankChoose.setVisibility(View.VISIBLE);
                walletBankChoose.setText(walletBean.getBankName());
                walletBankImg.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromIntenet(walletBean.getLogoUrl(), walletBankImg);
                // The bank is one of the two fields card wallets need, so picking one can enable
                // Save.
                checkRightText();
            }
        }
    }

    /**
     * Deletes a wallet by one of two paths. If it has records, a bottom list dialog offers the
     * other wallets as targets: confirming one moves the records there via deleteMove, while the
     * dialog's cancel action opens a second confirmation that deletes everything via deleteAll. A
     * wallet without records gets a single confirmation whose right button calls deleteAll.
     */
    public void deleteWallet(BillWalletBean item, List<BillWalletBean> listBeans) {
        if (item.isHaveRecord()) {
            LitPgWithTextApi dialog = (LitPgWithTextApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_BOTTOM_MENU_LIST);
            dialog.onSetListener(new ICancleListener<IDialogBaseBean<String>>() {
                @Override
                public void onConfirmClick(IDialogBaseBean<String> data) {
                    // The chosen entry carries the target wallet's id as a string, set in the loop
                    // below, and it is parsed back to a long.
                    deleteMove(item.getId(), StringUtils.parseLong(data.getData()));
                    dialog.onDismiss();
                }

                @Override
                public void onCancel() {
                    LitPgNoticeApi apiDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
                    apiDialog.onSetListener(new LitPgNoticeListener() {

                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onLeftClick() {
                            apiDialog.onDismiss();
                        }

                        @Override
                        public void onRightClick() {
                            deleteAll(item.getId());
                            apiDialog.onDismiss();
                        }

                        @Override
                        public void onConfirmClick(Object object) {

                        }
                    });
                    // The title asks to confirm deleting the named wallet together with its record
                    // details.
                    apiDialog.setTitleText(String.format("确定删除%s及记账明细？", getShowName(item)));
                    apiDialog.setLeftBtnText("取消");
                    apiDialog.setRightBtnText("确定");
                    apiDialog.setLeftBtnTextColor(getResources().getColor(R.color.qc_schedule_text_color));
                    apiDialog.setRightBtnTextColor(Color.parseColor("#4BA2F3"));
                    apiDialog.onShow("");
                    // The list dialog closes once the second confirmation is shown.
                    dialog.onDismiss();
                }

                @Override
                public void onCancelClick() {

                }
            });
            IListBean listBean = new IListBean();
            // With a null or empty list, the dialog receives an IListBean with no data.
            if (listBeans != null && listBeans.size() > 0) {
                List<IDialogBaseBean<String>> desList = new ArrayList<>();
                for (int i = 0; i < listBeans.size(); i++) {
                    // The wallet being deleted is left out, so it cannot be its own transfer
                    // target. Each entry shows getShowName and carries the wallet id.
                    if (listBeans.get(i).getId() != item.getId()) {
                        IDialogBaseBean lit = new IDialogBaseBean();
                        lit.setKey(getShowName(listBeans.get(i)));
                        lit.setData(String.valueOf(listBeans.get(i).getId()));
                        desList.add(lit);
                    }
                }
                listBean.setListData(desList);
            }
            dialog.onShow(listBean);
            dialog.setTitle(String.format("删除%s，同时将该钱包的记账明细转移至", getShowName(item)));
            // Label for deleting the wallet together with its record details.
            dialog.setText("同时删除钱包及记账明细");
        } else {
            LitPgNoticeApi dialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
            dialog.onSetListener(new LitPgNoticeListener() {

                @Override
                public void onCancelClick() {

                }

                @Override
                public void onLeftClick() {
                    dialog.onDismiss();
                }

                @Override
                public void onRightClick() {
                    deleteAll(item.getId());
                    dialog.onDismiss();
                }

                @Override
                public void onConfirmClick(Object object) {
                }
            });
            dialog.setTitleText(String.format("确定删除%s?", getShowName(item)));
            dialog.setLeftBtnText("取消");
            dialog.setRightBtnText("确定");
            dialog.setLeftBtnTextColor(getResources().getColor(R.color.qc_schedule_text_color));
            dialog.setRightBtnTextColor(Color.parseColor("#4BA2F3"));
            dialog.onShow("");
        }
    }

    /**
     * Sends only the wallet id to walletDeleteAll. On success it broadcasts the change and closes
     * the screen; on a non-success response it shows the server's message.
     */
    public void deleteAll(long walletId) {
        showLoadingDialog();
        Map params = new HashMap();
        params.put("id", walletId);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .walletDeleteAll(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter("删除失败");
                    }

                    @Override
                    public void onNext(BaseResult response) {
                        hideLoadingDialog();
                        if (response.isSuccessful()) {
                            ToastUtils.showCenter("删除成功");
                            updateMain();
                            finish();
                        } else {
                            LogUtil.Log.e(TAG, response.toString());
                            ToastUtils.showCenter(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends the wallet id and the target id as newId to walletDeleteRemove, the call behind the
     * "move the records to" choice. Success and failure are handled as in deleteAll.
     */
    public void deleteMove(long walletId, long newWalletId) {
        showLoadingDialog();
        Map params = new HashMap();
        params.put("id", walletId);
        params.put("newId", newWalletId);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                .walletDeleteRemove(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.showCenter("删除失败");
                        LogUtil.Log.e(TAG, e.toString());
                    }

                    @Override
                    public void onNext(BaseResult response) {
                        hideLoadingDialog();
                        if (response.isSuccessful()) {
                            ToastUtils.showCenter("删除成功");
                            updateMain();
                            finish();
                        } else {
                            LogUtil.Log.e(TAG, response.toString());
                            ToastUtils.showCenter(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Label used in the delete dialogs. Card wallets get the bank name, "储蓄卡" (savings card) or
     * "信用卡" (credit card), and the last four card characters, so a debit card at "X Bank" ending
     * 5678 shows "X Bank储蓄卡5678". Other wallets use their name.
     */
    private String getShowName(BillWalletBean item) {
        String name = "";
        if (item.getType().equals("debit")) {
            // A missing bank name becomes empty, so the label then starts with the card kind.
            name = item.getBankName() != null ? item.getBankName() : "";
            name = String.format("%s储蓄卡%s", name, item.getBankCardNo().substring(item.getBankCardNo().length()-4, item.getBankCardNo().length()));
        } else if (item.getType().equals("credit")) {
            name = item.getBankName() != null ? item.getBankName() : "";
            name = String.format("%s信用卡%s", name, item.getBankCardNo().substring(item.getBankCardNo().length()-4, item.getBankCardNo().length()));
        } else {
            name = item.getName();
        }
        return name;
    }
}
