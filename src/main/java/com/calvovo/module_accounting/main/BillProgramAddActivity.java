/*
 * Provides the screen for entering an expense, an income or a wallet-to-wallet transfer, and for
 * editing or deleting one that arrives as the "BILL_EDIT" extra. setUpViews binds the views,
 * setUpDatas reads the intent extras and fills the shared state, and setListenner wires the
 * keyboard, tabs, title and wallet rows. The shared state is the mode string in type, one
 * remembered category per kind, the bill wallet, the two transfer wallets and the account book.
 * When the keyboard's finish button is pressed, a local image is first sent through uploadImage,
 * then billAdd, billUpdate or walletTransferLogAddOrUpdate posts the request, and a failed bill
 * falls back to saveBillToLocal. Category lists are cached per account book id, with "-1" used
 * when no book is known, and results reach other screens as EventBus posts.
 */
package com.calvovo.module_accounting.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.dros.nativepackage.entity.HistoryBean;
import com.calvovo.lib_qccommon.adapter.CommenAdapter;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.model.BillMonthBean;
import com.calvovo.lib_qccommon.model.BillTypeBean;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.model.BillWalletList;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.SoftKeyboardListener;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.WeekUtils;
import com.calvovo.lib_qccommon.widget.ChooseWalletDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.NetworkUtil;
import com.calvovo.library.utils.RegularUtil;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.adapter.BillTypeAdapter;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.db.BillDataCacheHelper;
import com.calvovo.module_accounting.model.BillTypeList;
import com.calvovo.module_accounting.widget.BillAccountBookDialogFragment;
import com.calvovo.module_accounting.widget.BillInputKeyboard;
import com.calvovo.module_accounting.widget.BillTypeView;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.api.LitPgWithTextApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.ICancleListener;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.widget.timetable.utilits.Utils;
import com.calvovo.widget.toast.ToastUtils;
import com.calvovo.widget.viewpager.ViewPager;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered under this router path so other modules can open the screen by path; every input it
 * reads comes from intent extras checked in setUpDatas.
 */
@Route(path = "/account/program_bill_add")
public class BillProgramAddActivity extends BaseTitleActivity {
    /**
     * Codes passed to uploadImage; after the upload, or when it is skipped, the code chooses
     * whether billAdd, billUpdate or a transfer add or update runs.
     */
    public static final int TYPE_BILL_ADD = 0;
    public static final int TYPE_BILL_UPDATE = 1;
    public static final int TYPE_TRANSFER_ADD = 2;
    public static final int TYPE_TRANSFER_UPDATE = 3;

    private static final String TAG = BillProgramAddActivity.class.getSimpleName();
    /**
     * Tags for getWalletData and showChooseWalletDialog that say which wallet a picked entry
     * replaces; BILL_TYPE below is passed as the tag for the bill's own wallet.
     */
    public static final String TRANSFER_TYPE_IN = "TRANSFER_TYPE_IN";
    public static final String TRANSFER_TYPE_OUT = "TRANSFER_TYPE_OUT";

    /**
     * Used both as the intent extra that picks the starting mode and as the key for the mode in
     * the refresh event that updateMainPage posts.
     */
    public static final String BILL_TYPE = "BILL_TYPE";

    private TextView expend, income;
    private ImageView expendSelect, incomeSelect;
    private LinearLayout chooseLayout;
    private LinearLayout typeSelectViewPager;
    private ViewPager viewPager;

    private TextView mQcTvTransfer;
    private ImageView mQcImgTransfer;
    private View mQcRlBill;
    private View mQcLlTransfer;
    private ImageView mQcImgTransferOut;
    private TextView mQcTvTransferOut;
    private TextView mQcTvTransferOutInput;
    private ImageView mQcImgTransferIn;
    private TextView mQcTvTransferIn;
    private TextView mQcTvTransferInInput;

    /**
     * Amount text as last reported by the keyboard while in bill mode; it is seeded from the
     * edited bill's money so it holds a value before any key is pressed.
     */
    private String mCacheInput;

    /**
     * Account book that requests, cache keys and the title use; it may stay null until
     * getCurrentAccountBook or its cache fallback answers.
     */
    private BillAccountBookBean accountBookBean;
    /**
     * Wallet used for bills; the two fields after it are the source and target of a transfer and
     * are filled from extras, the edited record or the wallet picker.
     */
    private BillWalletBean walletBean;
    private BillWalletBean transferOutBillWalletBean;
    private BillWalletBean transferInBillWalletBean;
    /**
     * Non-null means edit mode when the screen opens; saveBillToLocal can also create it while
     * saving a new bill offline.
     */
    private BillMonthBean billMonthBean;
    private DateTime extra_deteTime;

    /**
     * The chosen category for each kind, kept while the user switches tabs; each is saved as JSON
     * in preferences on save and read back in setUpDatas to preselect it for the next new bill.
     */
    private BillTypeBean expendBillType;
    private BillTypeBean incomeBillType;

    /**
     * One of "expend", "income" or "transfer"; changeType sets it, and it decides the request sent
     * on finish, the symbol sent and the colours shown.
     */
    private String type = "expend";
    private BillInputKeyboard billInputKeyboard;
    /**
     * Loaded category lists; null or empty makes the next getExpandTypeList or getIncomeTypeList
     * call fetch again, and both are reset to null when the account book or the categories change.
     */
    private List<BillTypeBean> expandTypeList;
    private List<BillTypeBean> incomeTypeList;
    private BillTypeAdapter adapter;
    /**
     * Page indicator dots under the category pager; setTypeList fills it only when a list has more
     * than 10 items, so it is empty otherwise.
     */
    private List<View> selectViews = new ArrayList<>();
    /**
     * Pager page that holds the selected category, computed as index / 10 since each page shows 10
     * items.
     */
    private int selectPage = 0;
    private ChooseWalletDialog mChooseWalletDialog;
    /**
     * Book picked in the title dialog; when set, billUpdate sends it in place of the edited bill's
     * book.
     */
    private BillAccountBookBean selectAccountBook;
    private boolean mFromHome;
    /**
     * Decoded data handed in for this entry; addBill posts it back and clears it, and onDestroy
     * posts a cancel event with it if it was never cleared.
     */
    private BaseDecodeResult.DecodeAppletBean mDecodeAppletBean;

    /**
     * 会将千分位数字转换成正常数字
     */
    private NumberFormat nf;

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_program_add;
    }

    @Override
    protected void setUpViews() {
        // Grouping is off and exactly two fraction digits are kept, so 1234.5 is shown as
        // "1234.50" rather than "1,234.5"; the decimal mark still follows the default locale.
        nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        back.setImageResource(R.drawable.common_icon_back_white_new);

        viewPager = findViewById(R.id.item_choose_layout);
        billInputKeyboard = findViewById(R.id.bill_input_keyboard);

        viewPager = (ViewPager) findViewById(R.id.item_choose_layout);
        adapter = new BillTypeAdapter();
        viewPager.setAdapter(adapter);
        typeSelectViewPager = (LinearLayout) findViewById(R.id.item_choose_select_layout);
        expend = (TextView) findViewById(R.id.expend);
        income = (TextView) findViewById(R.id.income);
        mQcTvTransfer = findViewById(R.id.qc_tv_transfer);
        expendSelect = (ImageView) findViewById(R.id.expend_select);
        incomeSelect = (ImageView) findViewById(R.id.income_select);
        mQcImgTransfer = findViewById(R.id.qc_img_transfer);
        mQcRlBill = findViewById(R.id.qc_rl_bill);
        mQcLlTransfer = findViewById(R.id.qc_ll_transfer);
        mQcImgTransferOut = findViewById(R.id.qc_img_transfer_out);
        mQcTvTransferOut = findViewById(R.id.qc_tv_transfer_out);
        mQcTvTransferOutInput = findViewById(R.id.qc_tv_transfer_out_input);
        mQcImgTransferIn = findViewById(R.id.qc_img_transfer_in);
        mQcTvTransferIn = findViewById(R.id.qc_tv_transfer_in);
        mQcTvTransferInInput = findViewById(R.id.qc_tv_transfer_in_input);

        // Starting look matches changeType("expend"): the expense tab is fully opaque while income
        // and transfer are dimmed to half alpha.
        income.setAlpha(0.5f);
        mQcTvTransfer.setAlpha(0.5f);
        chooseLayout = (LinearLayout) findViewById(R.id.choose_income_expenses_layout);
        title.setBackgroundResource(R.color.bill_expand_theme_color);
        // Placeholder title until an account book name is known; a compound drawable needs its
        // bounds set before setCompoundDrawables, or it is not drawn.
        mTitle.setText("全部");
        Drawable show = getResources().getDrawable(R.drawable.icon_show_white);
        show.setBounds(0, 0, show.getIntrinsicWidth(), show.getIntrinsicHeight());
        mTitle.setCompoundDrawables(null, null, show, null);
    }

    @Override
    protected void setUpDatas() {
        // Changes only the success message shown after a new transfer.
        mFromHome = getIntent().getBooleanExtra("KEY_FROM_HOME", false);

        if (getIntent().getSerializableExtra("BILL_EDIT") != null) {
            billMonthBean = (BillMonthBean) getIntent().getSerializableExtra("BILL_EDIT");
        }

        // A wallet passed in becomes both the bill wallet and the default transfer source, so both
        // modes start from the same wallet.
        if (getIntent().getSerializableExtra("BILL_WALLET_BEAN") != null) {
            walletBean = (BillWalletBean) getIntent().getSerializableExtra("BILL_WALLET_BEAN");
            transferOutBillWalletBean = walletBean;
            billInputKeyboard.setWalletBean(walletBean);
            mQcTvTransferOut.setText(walletBean.getCoverName());
            GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(walletBean.getLogoUrl()), mQcImgTransferOut);
        }

        // Only a Joda DateTime value is used; an extra of any other type is ignored and the
        // keyboard keeps its own default time.
        if (getIntent().getSerializableExtra("select_time") != null) {
            Serializable select_time = getIntent().getSerializableExtra("select_time");
            if (select_time instanceof DateTime) {
                extra_deteTime = (DateTime) select_time;
                billInputKeyboard.setSelectDateTime(extra_deteTime);
            }
        }

        if (getIntent().hasExtra("AI_DECODE_BEAN")) {
            mDecodeAppletBean = (BaseDecodeResult.DecodeAppletBean) getIntent().getSerializableExtra("AI_DECODE_BEAN");
        }
        // An explicit starting mode; changeType also starts loading the category list for that
        // kind.
        String extraBillType = getIntent().getStringExtra(BILL_TYPE);
        if (!TextUtils.isEmpty(extraBillType)) {
            changeType(extraBillType);
        }

        // 更新界面
        if (billMonthBean != null) {
            // 记录缓存数据
            mCacheInput = String.valueOf(billMonthBean.getMoney());
            // Edit mode shows the delete button on the right of the title bar; its click handler
            // is only attached in setListenner when billMonthBean is set.
            rlRight.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.drawable.icon_del_white_nor);
            back.setImageResource(R.drawable.nav_icon_back_white_new_nor);
            // The account book is rebuilt from the edited record's fields, so the checks after the
            // mode branches see a book id and do not fetch the current book.
            accountBookBean = new BillAccountBookBean();
            accountBookBean.setId(billMonthBean.getAccountBookId());
            accountBookBean.setAccountBookSysId(billMonthBean.getAccountTypeId());
            accountBookBean.setName(billMonthBean.getAccountBookName());

            mTitle.setText(billMonthBean.getAccountBookName());

            // The wallet is rebuilt from the record only when no BILL_WALLET_BEAN extra was given,
            // so an explicit wallet extra wins.
            if (walletBean == null) {
                walletBean = new BillWalletBean();
                walletBean.setId(billMonthBean.getWalletId());
                walletBean.setLogo(billMonthBean.getWalletLogo());
                walletBean.setLogoUrl(billMonthBean.getWalletLogoUrl());

                walletBean.setName(billMonthBean.getWalletName());
                walletBean.setCoverName(billMonthBean.getWalletName());
                billInputKeyboard.setWalletBean(walletBean);
            }

            billInputKeyboard.setPurposeTitle(billMonthBean.getRemark());

            // The pattern forces two decimals with at least one integer digit: 0.5 is shown as
            // "0.50" and 12 as "12.00".
            DecimalFormat df = new DecimalFormat("#0.00");
            billInputKeyboard.setInterimContentView(df.format(billMonthBean.getMoney()));
            billInputKeyboard.setSelectDateTime(DateUtils.transformYYYYMMddHHmm2Date(billMonthBean.getUseTime()), billMonthBean.isShowMinute());
            // For a transfer both sides are rebuilt from the record's from and to fields, and the
            // amount is shown on both rows with opposite signs; money 50 gives "-50.00" on the out
            // row and "+50.00" on the in row.
            if ("transfer".equals(billMonthBean.getDataType())) {
                changeType("transfer");
                transferOutBillWalletBean = new BillWalletBean();
                transferOutBillWalletBean.setId(billMonthBean.getFromWalletId());
                transferOutBillWalletBean.setName(billMonthBean.getFromWalletName());
                transferOutBillWalletBean.setBankName(billMonthBean.getFromWalletName());
                transferOutBillWalletBean.setLogoUrl(billMonthBean.getFromWalletLogoUrl());

                mQcTvTransferOut.setText(billMonthBean.getFromWalletName());
                mQcTvTransferOutInput.setText("-" + nf.format(billMonthBean.getMoney()));
                GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(billMonthBean.getFromWalletLogoUrl()), mQcImgTransferOut);

                transferInBillWalletBean = new BillWalletBean();
                transferInBillWalletBean.setId(billMonthBean.getToWalletId());
                transferInBillWalletBean.setName(billMonthBean.getToWalletName());
                transferInBillWalletBean.setBankName(billMonthBean.getToWalletName());
                transferInBillWalletBean.setLogoUrl(billMonthBean.getToWalletLogoUrl());

                mQcTvTransferIn.setText(billMonthBean.getToWalletName());
                mQcTvTransferInInput.setText("+" + nf.format(billMonthBean.getMoney()));
                GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(billMonthBean.getToWalletLogoUrl()), mQcImgTransferIn);
            } else {
                // The record's symbol picks the tab: "+" means income and "-" means expense; any
                // other symbol leaves the mode as it already is. The category bean is built before
                // changeType so the list load that changeType starts selects it.
                if ("+".equals(billMonthBean.getSymbol())) {
                    incomeBillType = new BillTypeBean();
                    incomeBillType.setId(billMonthBean.getAccountTypeId());
                    incomeBillType.setLogo(billMonthBean.getAccountTypeLogo());
                    incomeBillType.setLogoUrl(billMonthBean.getAccountTypeLogoUrl());
                    incomeBillType.setName(billMonthBean.getAccountTypeName());
                    changeType("income");
                } else if ("-".equals(billMonthBean.getSymbol())) {
                    expendBillType = new BillTypeBean();
                    expendBillType.setId(billMonthBean.getAccountTypeId());
                    expendBillType.setLogo(billMonthBean.getAccountTypeLogo());
                    expendBillType.setLogoUrl(billMonthBean.getAccountTypeLogoUrl());
                    expendBillType.setName(billMonthBean.getAccountTypeName());
                    changeType("expend");
                }
                // The bill's wallet is also shown as the transfer source, so switching this record
                // to the transfer tab starts from the same wallet.
                transferOutBillWalletBean = new BillWalletBean();
                transferOutBillWalletBean.setId(billMonthBean.getWalletId());
                transferOutBillWalletBean.setName(billMonthBean.getWalletName());
                transferOutBillWalletBean.setBankName(billMonthBean.getWalletName());
                transferOutBillWalletBean.setLogoUrl(billMonthBean.getWalletLogoUrl());

                mQcTvTransferOut.setText(billMonthBean.getWalletName());
                mQcTvTransferOutInput.setText("-" + nf.format(billMonthBean.getMoney()));
                mQcTvTransferInInput.setText("+" + nf.format(billMonthBean.getMoney()));
                GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(billMonthBean.getWalletLogoUrl()), mQcImgTransferOut);
            }
            // Only the first image of the record is shown, since the keyboard holds a single
            // image.
            if (billMonthBean.getImgList() != null && billMonthBean.getImgList().size() > 0) {
                billInputKeyboard.setRemakeImage(billMonthBean.getImgList().get(0));
            }
        } else {
            // 获取缓存中的类型记录
            String incomeBillTypeString = UserInfoPref.getInstance().getBillProgramBilType("income");
            if (!TextUtils.isEmpty(incomeBillTypeString)) {
                Type type = new TypeToken<BillTypeBean>() {
                }.getType();
                BillTypeBean billTypeBean = GsonUtils.getInstance().getGson().fromJson(incomeBillTypeString, type);
                if (billTypeBean != null) {
                    incomeBillType = billTypeBean;
                }
            }
            String expendBillTypeString = UserInfoPref.getInstance().getBillProgramBilType("expend");

            if (!TextUtils.isEmpty(expendBillTypeString)) {
                Type type = new TypeToken<BillTypeBean>() {
                }.getType();
                BillTypeBean billTypeBean = GsonUtils.getInstance().getGson().fromJson(expendBillTypeString, type);
                if (billTypeBean != null) {
                    expendBillType = billTypeBean;
                }
            }

            // No account book has been set at this point in this branch, so this first request
            // carries no accountBookId and its result is cached under "-1".
            getExpandTypeList();
        }
        // A book counts as missing when it is null, has an empty id, or has the id "0" or "-1"; it
        // is then taken from the BILL_ACCOUNT_BOOK extra, or fetched as the current book.
        if (accountBookBean == null || TextUtils.isEmpty(accountBookBean.getId()) || "0".equals(accountBookBean.getId()) || "-1".equals(accountBookBean.getId())) {
            if (getIntent().getSerializableExtra("BILL_ACCOUNT_BOOK") != null) {
                accountBookBean = (BillAccountBookBean) getIntent().getSerializableExtra("BILL_ACCOUNT_BOOK");
                // An extra that holds a book with a missing id also falls back to fetching the
                // current book.
                if (accountBookBean == null || TextUtils.isEmpty(accountBookBean.getId()) || "0".equals(accountBookBean.getId()) || "-1".equals(accountBookBean.getId())) {
                    getCurrentAccountBook();
                }
                // In edit mode the book id is forced back to the record's own book, whatever the
                // extra held.
                if (billMonthBean != null) {
                    accountBookBean.setId(billMonthBean.getAccountBookId());
                }
            } else {
                getCurrentAccountBook();
            }
        }
        // With no wallet from the extras or the edited record, the current wallet is fetched, or
        // read from the cache on failure.
        if (walletBean == null) {
            getCurrentWallet();
        }
    }

    @Override
    protected void setListenner() {
        // Registration pairs with the unregister in onDestroy; onSubscribe receives the String
        // events posted while the screen is open.
        EventBus.getDefault().register(this);
        billInputKeyboard.setOnTypeClickListener(new BillInputKeyboard.TypeClickListener() {
            @Override
            public void typeClick(BillWalletBean billWalletBean) {
                // The keyboard's wallet button opens the wallet picker with the bill wallet
                // preselected; BILL_TYPE tells the picker to replace the bill wallet.
                getWalletData(BILL_TYPE, billWalletBean);
            }
        });
        billInputKeyboard.setFinishCallback(new BillInputKeyboard.FinishCallBack() {
            @Override
            public void finishCallback() {
                // In edit mode the record is updated only when it stays the same kind (transfer
                // stays transfer, or a bill stays income or expense); after switching between bill
                // and transfer a new record is created and the old one is left in place.
                if (billMonthBean != null) {
                    if ("transfer".equals(billMonthBean.getDataType()) && "transfer".equals(type)
                            || "bill".equals(billMonthBean.getDataType()) && ("income".equals(type) || "expend".equals(type))) {

                        if ("transfer".equals(type)) {
                            // A path that is empty, or that getImageUrl turns into an http URL, is
                            // already remote or absent, so the request goes out at once; any other
                            // path is a local file that uploadImage sends first.
                            if (TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())
                                    || (ImageUtils.getImageUrl(billInputKeyboard.getSelectImagePath())).startsWith("http")) {
                                walletTransferLogAddOrUpdate(String.valueOf(billMonthBean.getId()), transferOutBillWalletBean, transferInBillWalletBean);
                            } else {
                                uploadImage(TYPE_TRANSFER_UPDATE);
                            }
                        } else {
                            if (TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())
                                    || (ImageUtils.getImageUrl(billInputKeyboard.getSelectImagePath())).startsWith("http")) {
                                billUpdate();
                            } else {
                                uploadImage(TYPE_BILL_UPDATE);
                            }
                        }
                    } else {
                        if ("transfer".equals(type)) {
                            if (TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())
                                    || (ImageUtils.getImageUrl(billInputKeyboard.getSelectImagePath())).startsWith("http")) {
                                walletTransferLogAddOrUpdate(null, transferOutBillWalletBean, transferInBillWalletBean);
                            } else {
                                uploadImage(TYPE_TRANSFER_ADD);
                            }
                        } else {
                            if (TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())
                                    || (ImageUtils.getImageUrl(billInputKeyboard.getSelectImagePath())).startsWith("http")) {
                                billAdd();
                            } else {
                                uploadImage(TYPE_BILL_ADD);
                            }
                        }
                    }
                } else {
                    // Only a new transfer is stopped here when offline; new bills go on because
                    // billAdd and uploadImage fall back to saving the bill locally.
                    if ("transfer".equals(type)) {
                        if (NetworkUtil.isNetworkAvailable() == false) {
                            ToastUtils.showCenter(R.string.network_error);
                            return;
                        }
                        if (TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())
                                || (ImageUtils.getImageUrl(billInputKeyboard.getSelectImagePath())).startsWith("http")) {
                            walletTransferLogAddOrUpdate(null, transferOutBillWalletBean, transferInBillWalletBean);
                        } else {
                            uploadImage(TYPE_TRANSFER_ADD);
                        }
                    } else {
                        if (TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())
                                || (ImageUtils.getImageUrl(billInputKeyboard.getSelectImagePath())).startsWith("http")) {
                            billAdd();
                        } else {
                            uploadImage(TYPE_BILL_ADD);
                        }
                    }
                }
            }
        });
        billInputKeyboard.setKeyboardEventListener(new BillInputKeyboard.KeyboardEventListener() {
            @Override
            public void onCallback(String equation, String result, boolean isActivation) {
                // In transfer mode the result is mirrored onto both rows with opposite signs; a
                // result of 20 shows "-20.00" out and "+20.00" in, while -20 shows "+20.00" out
                // and "-20.00" in, because nf keeps the minus sign.
                if ("transfer".equals(type)) {
                    try {
                        double res = Double.parseDouble(result);
                        if (res < 0) {
                            mQcTvTransferOutInput.setText("+" + nf.format(Math.abs(res)));
                            mQcTvTransferInInput.setText(nf.format(res));
                        } else if (res > 0) {
                            mQcTvTransferOutInput.setText("-" + nf.format(res));
                            mQcTvTransferInInput.setText("+" + nf.format(res));
                        } else {
                            // A zero result shows plain "0.00" on both rows, with no sign.
                            mQcTvTransferOutInput.setText("0.00");
                            mQcTvTransferInInput.setText("0.00");
                        }
                    } catch (Exception e) {
                        // A result that does not parse as a number, such as an equation still
                        // being typed, is shown on both rows as it is.
                        mQcTvTransferOutInput.setText(result);
                        mQcTvTransferInInput.setText(result);
                    }
                } else {
                    mCacheInput = result;
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the same change check as the system back key, so edits are not
                // lost silently.
                onBackIdentify();
            }
        });
        expend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType("expend");
            }
        });
        income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType("income");
            }
        });
        mQcTvTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeType("transfer");
            }
        });

        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the book picker is open the title arrow switches to the "hide" icon; the
                // dismiss listener below restores the "show" icon.
                Drawable show = getResources().getDrawable(R.drawable.icon_hide_white);
                show.setBounds(0, 0, show.getIntrinsicWidth(), show.getIntrinsicHeight());
                mTitle.setCompoundDrawables(null, null, show, null);
                // In edit mode the id is reset to the record's book before the dialog opens, so
                // the dialog is given the original book rather than one picked earlier.
                if (billMonthBean != null && accountBookBean != null) {
                    accountBookBean.setId(billMonthBean.getAccountBookId());
                }
                BillAccountBookDialogFragment dialog = new BillAccountBookDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("BILL_ACCOUNT_BOOK", accountBookBean);
                bundle.putBoolean("BILL_ACCOUNT_ALL", false);
                dialog.setArguments(bundle);
                dialog.show(context.getSupportFragmentManager(), "BillAccountBookDialogFragment");
                dialog.setBillAccountItemClickListener(new BillAccountBookDialogFragment.BillAccountItemClickListener() {
                    @Override
                    public void onClick(BillAccountBookBean bean) {
                        // Categories belong to a book, so both lists are cleared; only the list
                        // for the visible tab is fetched now, and the other is fetched when its
                        // tab is next opened.
                        accountBookBean = bean;
                        selectAccountBook = bean;
                        mTitle.setText(accountBookBean.getName());
                        if ("income".equals(type)) {
                            incomeTypeList = null;
                            expandTypeList = null;
                            getIncomeTypeList();
                        } else {
                            incomeTypeList = null;
                            expandTypeList = null;
                            getExpandTypeList();
                        }
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        Drawable show = getResources().getDrawable(R.drawable.icon_show_white);
                        show.setBounds(0, 0, show.getIntrinsicWidth(), show.getIntrinsicHeight());
                        mTitle.setCompoundDrawables(null, null, show, null);
                    }
                });
            }
        });

        if (billMonthBean != null) {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete asks first; only the right-hand button deletes, and both buttons
                    // close the dialog.
                    LitPgNoticeApi dialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context,
                            DialogType.LIT_PG_NOTICE); // 获取dialog
                    dialog.onSetListener(new LitPgNoticeListener() {

                        @Override
                        public void onRightClick() {
                            deleteData();
                            dialog.onDismiss();
                        }

                        @Override
                        public void onLeftClick() {
                            dialog.onDismiss();
                        }

                        @Override
                        public void onConfirmClick(Object selected) {

                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    dialog.setTitleText("确定删除记录吗?");
                    dialog.setLeftBtnText("取消");
                    dialog.setRightBtnText("删除");
                    dialog.setLeftBtnTextColor(getResources()
                            .getColor(R.color.qc_schedule_text_color));
                    dialog.setRightBtnTextColor(
                            getResources().getColor(R.color.tint_common_delete_text_color));
                    dialog.onShow("");
                }
            });
        }

        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The dot for the shown page takes the colour of the current tab and all others
                // turn grey; in transfer mode the matching dot gets no new colour because neither
                // branch applies.
                for (int j = 0; j < selectViews.size(); j++) {
                    if (i == j) {
                        if (type.equals("expend")) {
                            selectViews.get(j).setBackgroundResource(R.drawable.bg_conner_4_04c2da);
                        } else if (type.equals("income")) {
                            selectViews.get(j).setBackgroundResource(R.drawable.bg_conner_4_46d378);
                        }
                    } else {
                        selectViews.get(j).setBackgroundResource(R.drawable.bg_conner_4_ecfof3);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        SoftKeyboardListener softKeyboardListener = new SoftKeyboardListener();
        softKeyboardListener.setmVisibilityListener(new SoftKeyboardListener.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visibility, int height) {
                // The purpose field's cursor follows the soft keyboard, shown while it is open and
                // hidden when it closes.
                if (!visibility) {
                    billInputKeyboard.setEtPurposeCursor(false);
                } else {
                    billInputKeyboard.setEtPurposeCursor(true);
                }
            }
        });
        softKeyboardListener.registerActivity(this);

        findViewById(R.id.qc_ll_transfer_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each transfer row opens the wallet picker with its current wallet preselected;
                // the tag sent decides which side the choice replaces.
                getWalletData(TRANSFER_TYPE_OUT, transferOutBillWalletBean);
            }
        });
        findViewById(R.id.qc_ll_transfer_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWalletData(TRANSFER_TYPE_IN, transferInBillWalletBean);
            }
        });
    }

    /**
     * 账单离线处理
     */
    private void saveBillToLocal() {
        // Returns without saving or closing the screen when there is no logged-in user id, the
        // amount is 0, or no account book is known; the caller then leaves the screen as it was.
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getuserId())) {
            return;
        }
        // 金额为0
        if (StringUtils.parseDouble(billInputKeyboard.getEquResult()) == 0) {
            return;
        }
        // 没账本
        if (accountBookBean == null) {
            return;
        }
        // A new entry gets a fresh record; in edit mode the edited record is changed in place,
        // keeping its localId so an already cached copy is updated rather than added twice.
        if (billMonthBean == null) {
            billMonthBean = new BillMonthBean();
        }
        if (accountBookBean != null && !TextUtils.isEmpty(accountBookBean.getId())) {
            billMonthBean.setAccountBookId(Long.parseLong(accountBookBean.getId()));
            billMonthBean.setAccountBookName(accountBookBean.getName());
        }
        // Only "income" and "expend" set a symbol and category here; for "transfer" neither branch
        // runs, so the record keeps what it already had.
        billMonthBean.setBillGlobalAddType(type);
        if ("income".equalsIgnoreCase(type)) {
            billMonthBean.setSymbol("+");
            if (incomeBillType != null) {
                incomeBillType.setIconType("income");
                billMonthBean.setAccountTypeId(incomeBillType.getId());
                billMonthBean.setAccountTypeName(incomeBillType.getName());
                // The cached record stores the category's selected-state logo so lists built from
                // the cache draw it the same way as a saved one.
                billMonthBean.setAccountTypeLogo(incomeBillType.getLogoSelected());
                billMonthBean.setAccountTypeLogoUrl(incomeBillType.getLogoSelectedUrl());
                billMonthBean.setColor(incomeBillType.getColor());
                String incomeBill = GsonUtils.getInstance().getGson().toJson(incomeBillType);
                UserInfoPref.getInstance().putBillProgramBilType("income", incomeBill);
            }
        } else if ("expend".equalsIgnoreCase(type)) {
            billMonthBean.setSymbol("-");
            if (expendBillType != null) {
                expendBillType.setIconType("expend");
                billMonthBean.setAccountTypeId(expendBillType.getId());
                billMonthBean.setAccountTypeName(expendBillType.getName());
                billMonthBean.setAccountTypeLogo(expendBillType.getLogoSelected());
                billMonthBean.setAccountTypeLogoUrl(expendBillType.getLogoSelectedUrl());
                billMonthBean.setColor(expendBillType.getColor());
                String expandBill = GsonUtils.getInstance().getGson().toJson(expendBillType);
                UserInfoPref.getInstance().putBillProgramBilType("expend", expandBill);
            }
        }
        // The amount is the keyboard's evaluated equation result, as in billAdd; billUpdate and
        // the transfer requests read getInterimContent instead.
        billMonthBean.setMoney(StringUtils.parseDouble(billInputKeyboard.getEquResult()));
        billMonthBean.setRemark(billInputKeyboard.getPurposeTitle());
        billMonthBean.setTitle(billInputKeyboard.getPurposeTitle());
        if (!TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())) {
            List<String> imgUrls = new ArrayList<>();
            imgUrls.add(billInputKeyboard.getSelectImagePath());
            billMonthBean.setImgList(imgUrls);
        }
        DateTime dateTime = billInputKeyboard.getSelectDateTime();
        billMonthBean.setUseTime(DateUtils.transformDate2YYYYMMddHHmm(dateTime));
        // Keys for the local store: the year and month numbers joined as digits with no separator,
        // and the full day as year, month and day digits.
        billMonthBean.yearMonth = "" + dateTime.year().get() + dateTime.monthOfYear().get();
        billMonthBean.day = dateTime.toString("YYYYMMdd");
        if (walletBean != null) {
            billMonthBean.setWalletId(walletBean.getId());

            billMonthBean.setWalletLogo(walletBean.getLogo());
            billMonthBean.setWalletLogoUrl(walletBean.getLogoUrl());
            billMonthBean.setWalletName(walletBean.getName());
        }
        billMonthBean.setShowMinute(billInputKeyboard.showMinute());
        billMonthBean.setUserId(Long.parseLong(UserInfoPref.getInstance().getuserId()));
        billMonthBean.syncState = 1; // 未同步的数据
        // A localId above 0 means the record is already in the local store, so it is updated;
        // otherwise it is inserted.
        if (billMonthBean.localId > 0) {
            BillDataCacheHelper.Companion.get().updateBillInfo(billMonthBean);
        } else {
            BillDataCacheHelper.Companion.get().addBillInfo(billMonthBean);
        }
        // The other screens are refreshed before closing so the offline entry shows at once.
        updateMainPage(billMonthBean.getUseTime(), type);
        ToastUtils.showCenter(R.string.bill_offline_data);
        finish();
    }

    /**
     * 上传图片
     *
     * @param which 0 新增账单 ,1 修改账单 ,2 新增转账，3，修改转账
     */
    private void uploadImage(int which) {
        // With no network the request is not tried at all; the entry goes straight to
        // saveBillToLocal, whatever kind of record is being saved.
        if (!NetworkUtil.isNetworkAvailable()) {
            saveBillToLocal();
            return;
        }
        showLoadingDialog();
        // The upload is wrapped in an Observable so its callbacks feed one subscriber; the body
        // runs on an io thread, which is why the loading text is set through runOnUiThread, while
        // results arrive on the main thread.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // With no image there is nothing to upload, so the empty emission lets onNext go
                // straight on to the request chosen by which.
                if (TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())) {
                    subscriber.onNext(null);
                    return;
                } else {
                    List<UploadFileBean> uploadFileBeanList = new ArrayList<>();
                    UploadFileBean uploadFileBean = new UploadFileBean();
                    uploadFileBean.setFileType("billImage");
                    uploadFileBean.setFilePath(billInputKeyboard.getSelectImagePath());
                    uploadFileBean.setUnioncode(billInputKeyboard.getSelectImagePath());
                    uploadFileBeanList.add(uploadFileBean);
                    showLoadingDialog();
                    runOnUiThread(() -> setLoadingNoticeText("正在奋力加载中..."));
                    OssUploadUtil.uploadPic(context,
                            uploadFileBeanList,
                            "").setUploadCallBackListenner(new OssService.UploadCallBackListener() {
                        @Override
                        public void uploadSuccess(List<String> urls, List<OssCallBackBean> ossCallBackBeans) {
                            // The first uploaded URL replaces the image held by the keyboard, so
                            // the request that follows reads the remote URL from
                            // getSelectImagePath and sends it in imgList.
                            if (urls != null && urls.size() > 0) {
                                String url = urls.get(0);
                                billInputKeyboard.setRemakeImage(url);
                            }
                            subscriber.onNext(null);
                        }

                        @Override
                        public void uploadProgres(long cureentSize, long totalSize) {

                        }

                        @Override
                        public void uploadFail() {
                            // An upload failure ends in onError, which saves a bill offline
                            // instead of sending it. A transfer is not saved offline.
                            subscriber.onError(new Exception("upload failed"));
                        }
                    });
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        if (which == TYPE_BILL_ADD || which == TYPE_BILL_UPDATE) {
                            saveBillToLocal();
                        }
                        ToastUtils.show("上传失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        hideLoadingDialog();
                        // Dispatches on the code given to uploadImage; a transfer update needs the
                        // edited record's id, so it is skipped when there is no edited record.
                        if (which == TYPE_BILL_ADD) {
                            billAdd();
                        } else if (which == TYPE_BILL_UPDATE) {
                            billUpdate();
                        } else if (which == TYPE_TRANSFER_ADD) {
                            walletTransferLogAddOrUpdate(null, transferOutBillWalletBean, transferInBillWalletBean);
                        } else if (which == TYPE_TRANSFER_UPDATE) {
                            if (billMonthBean != null) {
                                walletTransferLogAddOrUpdate(String.valueOf(billMonthBean.getId()), transferOutBillWalletBean, transferInBillWalletBean);
                            }
                        }
                    }
                });
    }

    private void onBackIdentify() {
        // A new entry has nothing to compare with, so back closes the screen at once.
        if (billMonthBean == null) {
            finish();
            return;
        }
        boolean isModify = false;
        // Checks run in order and the first difference found marks the record as modified:
        // wallets, remark, amount, then the image being removed or changed.
        if ("transfer".equals(type)) {
            if (transferOutBillWalletBean != null
                    && billMonthBean.getFromWalletId() != transferOutBillWalletBean.getId()) { // id不同说明修改过
                isModify = true;
            } else if (transferInBillWalletBean != null
                    && billMonthBean.getToWalletId() != transferInBillWalletBean.getId()) { // id不同说明修改过
                isModify = true;
            } else if (billMonthBean.getRemark() != null
                    && !billInputKeyboard.getPurposeTitle().equals(billMonthBean.getRemark())) { // title发生变化
                isModify = true;
            } else if (RegularUtil.isNumeric(billInputKeyboard.getInterimContent())
                    && !(billMonthBean.getMoney() == Double.parseDouble(billInputKeyboard.getInterimContent()))) { // 金额不同
                isModify = true;
            } else if (TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())) {
                if (billMonthBean.getImgList() != null && billMonthBean.getImgList().size() > 0) { // 图片被删除
                    isModify = true;
                }
            } else if (billMonthBean.getImgList() == null || billMonthBean.getImgList().size() <= 0
                    || !billMonthBean.getImgList().get(0).equals(billInputKeyboard.getSelectImagePath())) { // 图片变化
                isModify = true;
            }
        } else {
            // 账单分类变化
            boolean is = true;
            if ("+".equals(billMonthBean.getSymbol()) && "income".equalsIgnoreCase(type) && incomeBillType != null && billMonthBean.getAccountTypeId() == incomeBillType.getId()) {
                is = false;
            } else if ("-".equals(billMonthBean.getSymbol()) && "expend".equalsIgnoreCase(type) && expendBillType != null && billMonthBean.getAccountTypeId() == expendBillType.getId()) {
                is = false;
            }
            // The book id string is parsed to a long to compare it with the record's numeric book
            // id.
            if (billMonthBean.getAccountBookId() != StringUtils.parseLong(accountBookBean.getId())) { // 账本变化
                isModify = true;
            } else if (is) {
                isModify = true;
            } else if (billMonthBean.getWalletId() != walletBean.getId()) { // 钱包变化
                isModify = true;
            } else if (billMonthBean.getRemark() != null
                    && !billInputKeyboard.getPurposeTitle().equals(billMonthBean.getRemark())) { // title发生变化
                isModify = true;
            } else if (RegularUtil.isNumeric(billInputKeyboard.getInterimContent()) &&
                    !(billMonthBean.getMoney() == Double.parseDouble(billInputKeyboard.getInterimContent()))) { // 金额不同
                isModify = true;
            } else if (TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())) {
                if (billMonthBean.getImgList() != null && billMonthBean.getImgList().size() > 0) { // 图片被删除
                    isModify = true;
                }
            } else if (billMonthBean.getImgList() == null || billMonthBean.getImgList().size() <= 0
                    || !billMonthBean.getImgList().get(0).equals(billInputKeyboard.getSelectImagePath())) { // 图片变化
                isModify = true;
            }
        }
        if (!isModify) {
            finish();
            return;
        }
        // With changes present, a bottom menu offers save ("1") or discard ("2"); the menu's title
        // text is set after onShow.
        LitPgWithTextApi dialog = (LitPgWithTextApi) DialogFactory.obtainDialog(context,
                DialogType.LIT_PG_BOTTOM_MENU_LIST); // 获取dialog
        dialog.onSetListener(new ICancleListener<IDialogBaseBean<String>>() {
            @Override
            public void onConfirmClick(IDialogBaseBean<String> selected) {
                // Save follows the same routing as the keyboard's edit path: a local image is
                // uploaded first, and otherwise the update request is sent directly.
                if ("1".equals(selected.getData())) {
                    if ("transfer".equals(type)) {
                        // A local image is uploaded before the transfer update is sent.
                        if (TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())
                                || (ImageUtils.getImageUrl(billInputKeyboard.getSelectImagePath())).startsWith("http")) {
                            walletTransferLogAddOrUpdate(String.valueOf(billMonthBean.getId()), transferOutBillWalletBean, transferInBillWalletBean);
                        } else {
                            uploadImage(TYPE_TRANSFER_UPDATE);
                        }
                    } else {
                        if (TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())
                                || (ImageUtils.getImageUrl(billInputKeyboard.getSelectImagePath())).startsWith("http")) {
                            billUpdate();
                        } else {
                            uploadImage(TYPE_BILL_UPDATE);
                        }
                    }

                } else {
                    finish();
                }
                dialog.onDismiss();
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        IListBean listBean = new IListBean<String>();
        List<IDialogBaseBean<String>> list = new ArrayList<>();
        IDialogBaseBean<String> iBeanOne = new IDialogBaseBean<>();
        iBeanOne.setKey("保存此次修改");
        iBeanOne.setData("1");
        list.add(iBeanOne);

        IDialogBaseBean<String> iBeanTwo = new IDialogBaseBean<>();
        iBeanTwo.setKey("不保存");
        iBeanTwo.setData("2");
        list.add(iBeanTwo);
        listBean.setListData(list);
        dialog.onShow(listBean);
        dialog.setTitle("是否保存此次修改");
        dialog.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        onBackIdentify();
    }

    private void changeType(String billType) {
        // The mode is stored before any view changes, so the list loads started below already see
        // the new mode; a string other than the three known modes only sets the field.
        type = billType;
        if (billType.equals("expend")) {
            mQcRlBill.setVisibility(View.VISIBLE);
            mQcLlTransfer.setVisibility(View.GONE);
            expend.setAlpha(1.0f);
            income.setAlpha(0.5f);
            mQcTvTransfer.setAlpha(0.5f);
            title.setBackgroundResource(R.color.bill_expand_theme_color);
            chooseLayout.setBackgroundResource(R.color.bill_expand_theme_color);
            billInputKeyboard.changeFinishColor(R.color.bill_expand_theme_color);
            expendSelect.setVisibility(View.VISIBLE);
            incomeSelect.setVisibility(View.INVISIBLE);
            mQcImgTransfer.setVisibility(View.INVISIBLE);
            // Reuses the loaded expense list if it has items, otherwise fetches it; the income
            // branch does the same for income.
            getExpandTypeList();
            billInputKeyboard.WalletBtnVisibility(View.VISIBLE);
        } else if (billType.equals("income")) {
            mQcRlBill.setVisibility(View.VISIBLE);
            mQcLlTransfer.setVisibility(View.GONE);
            expend.setAlpha(0.5f);
            income.setAlpha(1.0f);
            mQcTvTransfer.setAlpha(0.5f);
            title.setBackgroundResource(R.color.bill_income_theme_color);
            billInputKeyboard.changeFinishColor(R.color.bill_income_theme_color);
            chooseLayout.setBackgroundResource(R.color.bill_income_theme_color);
            expendSelect.setVisibility(View.INVISIBLE);
            incomeSelect.setVisibility(View.VISIBLE);
            mQcImgTransfer.setVisibility(View.INVISIBLE);
            getIncomeTypeList();
            billInputKeyboard.WalletBtnVisibility(View.VISIBLE);
        } else if (billType.equals("transfer")) {
            // Transfer mode hides the category grid and the keyboard's wallet button, because the
            // source and target wallets are picked on their own rows.
            mQcRlBill.setVisibility(View.GONE);
            mQcLlTransfer.setVisibility(View.VISIBLE);
            expend.setAlpha(0.5f);
            income.setAlpha(0.5f);
            mQcTvTransfer.setAlpha(1.0f);
            title.setBackgroundResource(R.color.bill_transfer_theme_color);
            billInputKeyboard.changeFinishColor(R.color.bill_transfer_theme_color);
            chooseLayout.setBackgroundResource(R.color.bill_transfer_theme_color);
            expendSelect.setVisibility(View.INVISIBLE);
            incomeSelect.setVisibility(View.INVISIBLE);
            mQcImgTransfer.setVisibility(View.VISIBLE);
            billInputKeyboard.WalletBtnVisibility(View.GONE);
        }
    }

    /**
     * A loaded, non-empty list is shown again without a request; otherwise the list is fetched for
     * the current book (or without a book), with the week start day sent as startDay.
     */
    private void getExpandTypeList() {
        if (expandTypeList != null && expandTypeList.size() != 0) {
            setTypeList("expend");
        } else {
            Map<String, Object> params = new HashMap();
            if (accountBookBean != null) {
                params.put("accountBookId", accountBookBean.getId());
            }
            params.put("iconType", "expend");
            params.put("startDay", WeekUtils.getWeekStartDayStr());

            HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                    .accountTypeList(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult<BillTypeList>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LogUtil.Log.e(TAG, responeThrowable.toString());
                            // 加载本地缓存数据
                            loadCachedExpandTypeList();
                        }

                        @Override
                        public void onNext(BaseResult<BillTypeList> billTypeList) {
                            // A successful reply with no data or no list returns without showing
                            // anything; a reply that is not successful falls back to the cached
                            // list.
                            if (billTypeList.isSuccessful()) {
                                if (billTypeList.getData() != null) {
                                    BillTypeList data = billTypeList.getData();
                                    if (data == null || data.getAccountBookList() == null) {
                                        return;
                                    }
                                    expandTypeList = data.getAccountBookList();
                                    // 缓存列表数据
                                    if (expandTypeList != null) {
                                        // The fetched list is cached before
                                        // loadExpandtypeListSuccess appends its manager item, so
                                        // the cache holds only real categories, keyed by book id
                                        // or by "-1" when no book is known.
                                        if (accountBookBean != null) {
                                            BillDataCacheHelper.Companion.get().cacheExpandTypeList(accountBookBean.getId(), expandTypeList);
                                        } else {
                                            BillDataCacheHelper.Companion.get().cacheExpandTypeList("-1", expandTypeList);
                                        }
                                    }
                                    loadExpandtypeListSuccess();
                                }
                            } else {
                                loadCachedExpandTypeList();
                            }
                        }
                    });
        }
    }

    /**
     * Reads the cache under the same key used when caching; a null result leaves the grid as it
     * was.
     */
    private void loadCachedExpandTypeList() {
        if (accountBookBean != null) {
            expandTypeList = BillDataCacheHelper.Companion.get().getCachedExpandTypeList(accountBookBean.getId());
        } else {
            expandTypeList = BillDataCacheHelper.Companion.get().getCachedExpandTypeList("-1");
        }
        if (expandTypeList != null) {
            loadExpandtypeListSuccess();
        }
    }

    private void loadExpandtypeListSuccess() {
        // A remembered category whose id is missing from the list is replaced by the first item;
        // an empty list keeps the remembered one.
        if (!isContains(expandTypeList, expendBillType) && expandTypeList.size() > 0) {
            expendBillType = expandTypeList.get(0);
        }
        // A placeholder item flagged isManagerItem is appended as the last cell; it is added only
        // after a fresh load, and a reused list already holds it.
        BillTypeBean billTypeBean = new BillTypeBean();
        billTypeBean.isManagerItem = true;
        expandTypeList.add(billTypeBean);
        setTypeList("expend");
    }

    /**
     * Matches by id only, so a category restored from preferences counts as present even though it
     * is a different object; a null or empty list or a null item gives false.
     */
    public boolean isContains(List<BillTypeBean> allData, BillTypeBean newData) {
        if (allData == null || allData.size() == 0) {
            return false;
        }
        if (newData == null) {
            return false;
        }
        boolean isContains = false;
        for (int i = 0; i < allData.size(); i++) {
            if (allData.get(i).getId() == newData.getId()) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }

    /**
     * Same flow as getExpandTypeList for the income kind: reuse a non-empty list, or fetch it,
     * cache it under the book id or "-1", and fall back to the cache on failure.
     */
    private void getIncomeTypeList() {
        if (incomeTypeList != null && incomeTypeList.size() != 0) {
            setTypeList("income");
        } else {
            Map params = new HashMap();
            if (accountBookBean != null) {
                params.put("accountBookId", accountBookBean.getId());
            }
            params.put("iconType", "income");
            params.put("startDay", WeekUtils.getWeekStartDayStr());
            HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class)
                    .accountTypeList(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult<BillTypeList>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            LogUtil.Log.e(TAG, responeThrowable.toString());
                            // 加载缓存数据
                            loadCachedIncomeTypeList();
                        }

                        @Override
                        public void onNext(BaseResult<BillTypeList> billTypeList) {
                            if (billTypeList.isSuccessful()) {
                                BillTypeList data = billTypeList.getData();
                                if (data == null || data.getAccountBookList() == null) {
                                    return;
                                }
                                incomeTypeList = data.getAccountBookList();
                                // 缓存列表数据
                                if (incomeTypeList != null) {
                                    if (accountBookBean != null) {
                                        BillDataCacheHelper.Companion.get().cacheIncomeTypeList(accountBookBean.getId(), incomeTypeList);
                                    } else {
                                        BillDataCacheHelper.Companion.get().cacheIncomeTypeList("-1", incomeTypeList);
                                    }
                                }
                                loadIncomeTypeListSuccess();
                            } else {
                                loadCachedIncomeTypeList();
                            }
                        }
                    });
        }
    }

    /**
     * Reads the income list cached under the current book id, or "-1" with no book; a null result
     * leaves the grid as it was.
     */
    private void loadCachedIncomeTypeList() {
        if (accountBookBean != null) {
            incomeTypeList = BillDataCacheHelper.Companion.get().getCachedIncomeTypeList(accountBookBean.getId());
        } else {
            incomeTypeList = BillDataCacheHelper.Companion.get().getCachedIncomeTypeList("-1");
        }
        if (incomeTypeList != null) {
            loadIncomeTypeListSuccess();
        }
    }

    /**
     * As for expenses, a missing remembered category is replaced by the first item, and a manager
     * placeholder is appended after a fresh load.
     */
    private void loadIncomeTypeListSuccess() {
        if (!isContains(incomeTypeList, incomeBillType) && incomeTypeList.size() > 0) {
            incomeBillType = incomeTypeList.get(0);
        }
        BillTypeBean billTypeBean = new BillTypeBean();
        billTypeBean.isManagerItem = true;
        incomeTypeList.add(billTypeBean);
        setTypeList("income");
    }


    public void setTypeList(String billType) {
        // Old pages and dots are removed before rebuilding, so switching tabs never mixes two
        // lists; any kind other than income or expense gives an empty list and no pages.
        adapter.clear();
        adapter.notifyDataSetChanged();
        typeSelectViewPager.removeAllViews();
        selectViews.clear();

        List<BillTypeBean> typeList;
        if (billType.equals("expend")) {
            typeList = expandTypeList;
        } else if (billType.equals("income")) {
            typeList = incomeTypeList;
        } else {
            typeList = new ArrayList<>();
        }
        if (typeList != null && typeList.size() > 0) {
            for (int i = 0; i < typeList.size(); i++) {
                BillTypeBean typeBean = typeList.get(i);
                // Without a remembered category the first item the server flagged selected is
                // adopted; with one, only the item with the same id is flagged selected and
                // becomes the remembered object, so later edits change the list's own instance.
                if ("income".equalsIgnoreCase(billType)) {
                    if (incomeBillType == null) {
                        if (typeBean.isSelected()) {
                            // Each page holds 10 items, so item index 23 gives page 2.
                            selectPage = i / 10;
                            incomeBillType = typeBean;
                        }
                    } else {
                        if (incomeBillType.getId() == typeBean.getId()) {
                            selectPage = i / 10;
                            typeBean.setSelected(true);
                            incomeBillType = typeBean;
                        } else {
                            typeBean.setSelected(false);
                        }
                    }

                } else {
                    if (expendBillType == null) {
                        if (typeBean.isSelected()) {
                            selectPage = i / 10;
                            expendBillType = typeBean;
                        }
                    } else {
                        if (expendBillType.getId() == typeBean.getId()) {
                            selectPage = i / 10;
                            typeBean.setSelected(true);
                            expendBillType = typeBean;
                        } else {
                            typeBean.setSelected(false);
                        }
                    }
                }
            }
        }
        // The list is cut into pages of 10; with 23 items the pages are subList(0,10), (10,20) and
        // (20,23), and imin > 9 means a full page is left.
        for (int i = 0; i < typeList.size(); i += 10) {
            int imin = typeList.size() - i;
            if (imin > 9)
                adapter.addView(createTypeView(typeList.subList(i, i + 10)));
            else
                adapter.addView(createTypeView(typeList.subList(i, i + imin)));
            View selectView = createTypeSelectView();
            // Dots are only added when there is more than one page's worth of items; the first dot
            // takes the tab colour and the rest are grey, matching the page change listener.
            if (typeList.size() > 10) {
                if (i == 0) {
                    if (billType.equals("expend")) {
                        selectView.setBackgroundResource(R.drawable.bg_conner_4_04c2da);
                    } else if (billType.equals("income")) {
                        selectView.setBackgroundResource(R.drawable.bg_conner_4_46d378);
                    }
                } else {
                    selectView.setBackgroundResource(R.drawable.bg_conner_4_ecfof3);
                }
                selectViews.add(selectView);
                typeSelectViewPager.addView(selectView);
            }

        }
        adapter.notifyDataSetChanged();
        // Opens the pager on the page of the selected category found in the loop above.
        viewPager.setCurrentItem(selectPage);
    }

    /**
     * Builds one page of the category grid; a click sets the category of the clicked item's own
     * kind, then calls clearSelect on each view the adapter returns for this page.
     */
    private BillTypeView createTypeView(List<BillTypeBean> list) {
        final BillTypeView billTypeView = new BillTypeView(this);
        billTypeView.setData(list, new BillTypeView.BillViewItemClickListener() {
            @Override
            public void itemClick(View view, CommenAdapter adapter, BillTypeBean data) {
                if (data == null) {
                    return;
                }
                if ("income".equalsIgnoreCase(data.getIconType())) {
                    incomeBillType = data;
                } else {
                    expendBillType = data;
                }
                List<BillTypeView> billTypeViews = BillProgramAddActivity.this.adapter.getIncludeViews(billTypeView);
                for (BillTypeView billView : billTypeViews) {
                    billView.clearSelect();
                }
            }
        });
        // The page is given the current book's id and name when a book is known.
        if (accountBookBean != null) {
            billTypeView.setAccountBookId(accountBookBean.getId());
            billTypeView.setAccountBookName(accountBookBean.getName());
        }
        return billTypeView;
    }

    /**
     * Makes one indicator dot of 12 by 4 dp with 3 dp side margins, converted to pixels for this
     * screen.
     */
    private View createTypeSelectView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_type_select, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dip2px(this, 12), Utils.dip2px(this, 4));
        layoutParams.leftMargin = Utils.dip2px(this, 3);
        layoutParams.rightMargin = Utils.dip2px(this, 3);
        view.setLayoutParams(layoutParams);
        return view;
    }

    private void billAdd() {
        // New bills need a non-zero amount and a known account book; without a book the user is
        // asked to wait, since the book may still be loading.
        if (StringUtils.parseDouble(billInputKeyboard.getEquResult()) == 0) { // 金额为0
            ToastUtils.showCenter("请输入金额");
            return;
        }
        if (accountBookBean == null) { // 没账本
            ToastUtils.show("数据加载中");
            return;
        }
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        if (accountBookBean != null) {
            params.put("accountBookId", accountBookBean.getId());
        }
        // The chosen category is saved to preferences before the request, so the next new bill
        // preselects it even if this request fails and the bill is saved offline.
        if ("income".equalsIgnoreCase(type)) {
            if (incomeBillType != null) {
                incomeBillType.setIconType("income");
                params.put("accountTypeId", incomeBillType.getId());
                String incomeBill = GsonUtils.getInstance().getGson().toJson(incomeBillType);
                UserInfoPref.getInstance().putBillProgramBilType("income", incomeBill);
            }
        } else {
            if (expendBillType != null) {
                expendBillType.setIconType("expend");
                params.put("accountTypeId", expendBillType.getId());
                String expandBill = GsonUtils.getInstance().getGson().toJson(expendBillType);
                UserInfoPref.getInstance().putBillProgramBilType("expend", expandBill);
            }
        }
        params.put("money", StringUtils.parseDouble(billInputKeyboard.getEquResult()));
        params.put("remark", billInputKeyboard.getPurposeTitle());
        // Only the income tab sends "+"; any other mode sends "-".
        params.put("symbol", type.equals("income") ? "+" : "-");
        params.put("title", billInputKeyboard.getPurposeTitle());
        if (!TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())) {
            List<String> imgUrls = new ArrayList<>();
            imgUrls.add(billInputKeyboard.getSelectImagePath());
            params.put("imgList", imgUrls);
        }
        params.put("useTime", DateUtils.transformDate2YYYYMMddHHmm(billInputKeyboard.getSelectDateTime()));
        if (walletBean != null) {
            params.put("walletId", walletBean.getId());
        }
        params.put("showMinute", billInputKeyboard.showMinute());

        AccountAPIService.API accountApiService = HttpUtils.createRetrofit(BaseApplication.getInstance(), "", AccountAPIService.API.class);
        billCheck(params, accountApiService);
    }

    /**
     * Asks the server whether the same bill already exists before adding it; if this check fails,
     * the bill is added anyway.
     */
    private void billCheck(Map<String, Object> params, AccountAPIService.API accountApiService) {
        accountApiService.checkBillExist(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<Map>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        addBill(params, accountApiService);
                    }

                    @Override
                    public void onNext(BaseResult<Map> data) {
                        if (data.isSuccessful()) {
                            Map data1 = data.getData();
                            if (data1.containsKey("isExist")) {
                                // The flag is read through its string form, so a value of 1 or 1.0
                                // both give 1.
                                int isExist = Double.valueOf(data1.get("isExist").toString()).intValue();
                                // A duplicate needs explicit consent: "继续添加" adds it anyway, and
                                // cancel leaves the screen open with the input kept.
                                if (isExist == 1) {// 存在这么一笔账单
                                    hideLoadingDialog();
                                    LitPgNoticeApi dialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context,
                                            DialogType.LIT_PG_NOTICE); // 获取dialog

                                    dialog.onSetListener(new LitPgNoticeListener() {
                                        @Override
                                        public void onRightClick() {
                                            addBill(params, accountApiService);
                                            dialog.onDismiss();
                                        }

                                        @Override
                                        public void onLeftClick() {
                                            dialog.onDismiss();
                                        }

                                        @Override
                                        public void onConfirmClick(Object selected) {

                                        }

                                        @Override
                                        public void onCancelClick() {

                                        }
                                    });
                                    dialog.setTitleText("已经有一笔相同的数据啦");
                                    dialog.setLeftBtnText("取消");
                                    dialog.setRightBtnText("继续添加");
                                    dialog.setRightBtnTextColor(Color.parseColor("#4BA2F3"));
                                    dialog.onShow("");
                                } else {
                                    addBill(params, accountApiService);
                                }
                            }
                        } else {
                            hideLoadingDialog();
                            LogUtil.Log.e(TAG, data.toString());
                            ToastUtils.showCenter(data.getMsg());
                        }

                    }
                });
    }

    /**
     * Sends the new bill; a network error saves it offline with saveBillToLocal, which also closes
     * the screen.
     */
    private void addBill(Map<String, Object> params, AccountAPIService.API accountApiService) {
        accountApiService.addBookkeepingBillV2(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BillMonthBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        LogUtil.Log.e(TAG, responeThrowable.toString());
                        saveBillToLocal();
                    }

                    @Override
                    public void onNext(BaseResult<BillMonthBean> billMonthBean) {
                        hideLoadingDialog();
                        if (billMonthBean.isSuccessful()) {
                            if (billMonthBean.getData() != null) {
                                ToastUtils.showCenter("添加成功");
                                updateMainPage(billMonthBean.getData().getUseTime(), type);
                                // When the intent carries an "id" extra, a HistoryBean naming the
                                // new bill is posted; a category named Food with an expense of 30
                                // gives the short title "Food:-30.0", since the amount is a
                                // double. Otherwise a plain refresh string is posted.
                                if (getIntent().getExtras() != null) {
                                    if (!TextUtils.isEmpty(getIntent().getExtras().getString("id"))) {
                                        HistoryBean historyBean = new HistoryBean();
                                        historyBean.setEventId(String.valueOf(billMonthBean.getData().getId()));

                                        if ("income".equalsIgnoreCase(type)) {
                                            if (incomeBillType != null) {
                                                historyBean.setShortTitle(incomeBillType.getName() + ":"
                                                        + (type.equals("income") ? "+" : "-") + StringUtils.parseDouble(billInputKeyboard.getEquResult()));
                                            }
                                        } else {
                                            if (expendBillType != null) {
                                                historyBean.setShortTitle(expendBillType.getName() + ":"
                                                        + (type.equals("income") ? "+" : "-") + StringUtils.parseDouble(billInputKeyboard.getEquResult()));
                                            }
                                        }
                                        historyBean.setId(getIntent().getStringExtra("id"));
                                        historyBean.setRemark(billInputKeyboard.getSelectDateTime().toString("yyyy/MM/dd"));
                                        EventBus.getDefault().post(historyBean);
                                    } else {
                                        EventBus.getDefault().post("history_bean_update");
                                    }
                                } else {
                                    EventBus.getDefault().post("history_bean_update");
                                }
                                // The decoded data is posted back with the created bill and then
                                // cleared, so onDestroy does not also post a cancel event.
                                if (mDecodeAppletBean != null) {
                                    mDecodeAppletBean.setCanChangeAPP(false);
                                    EventActionBean eventActionBean = new EventActionBean("event_key_ai_event_data_bean");
                                    eventActionBean.setAction_data("event_key_ai_event_data_bean", billMonthBean.getData());
                                    // 回传数据
                                    eventActionBean.setAction_data("event_key_ai_event_bean", mDecodeAppletBean);
                                    EventBus.getDefault().post(eventActionBean);
                                }
                                mDecodeAppletBean = null;
                                finish();
                            }
                        } else {
                            LogUtil.Log.e(TAG, billMonthBean.toString());
                            ToastUtils.showCenter(billMonthBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Updates the edited bill; later puts win for accountBookId, so a book picked in the dialog
     * beats the record's own book, which beats accountBookBean.
     */
    private void billUpdate() {
        showLoadingDialog();
        Map params = new HashMap();
        if (accountBookBean != null) {
            params.put("accountBookId", accountBookBean.getId());
        }
        if (billMonthBean != null) {
            params.put("id", billMonthBean.getId());
            params.put("accountBookId", billMonthBean.getAccountBookId());
        }
        if (selectAccountBook != null) {
            params.put("accountBookId", selectAccountBook.getId());
        }
        if ("income".equalsIgnoreCase(type)) {
            if (incomeBillType != null) {
                incomeBillType.setIconType("income");
                params.put("accountTypeId", incomeBillType.getId());
                String incomeBill = GsonUtils.getInstance().getGson().toJson(incomeBillType);
                UserInfoPref.getInstance().putBillProgramBilType("income", incomeBill);
            }
        } else {
            if (expendBillType != null) {
                expendBillType.setIconType("expend");
                params.put("accountTypeId", expendBillType.getId());
                String expandBill = GsonUtils.getInstance().getGson().toJson(expendBillType);
                UserInfoPref.getInstance().putBillProgramBilType("expend", expandBill);
            }
        }
        // The update sends the keyboard's interim content as the amount, not the evaluated result
        // that billAdd sends.
        params.put("money", StringUtils.parseDouble(billInputKeyboard.getInterimContent()));
        params.put("remark", billInputKeyboard.getPurposeTitle());
        params.put("symbol", type.equals("income") ? "+" : "-");
        params.put("title", billInputKeyboard.getPurposeTitle());
        if (!TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())) {
            List<String> imgUrls = new ArrayList<>();
            imgUrls.add(billInputKeyboard.getSelectImagePath());
            params.put("imgList", imgUrls);
        }
        params.put("useTime", DateUtils.transformDate2YYYYMMddHHmm(billInputKeyboard.getSelectDateTime()));
        if (walletBean != null) {
            params.put("walletId", walletBean.getId());
        }
        params.put("showMinute", billInputKeyboard.showMinute());
        HttpUtils.createRetrofit(BaseApplication.getInstance(),
                "", AccountAPIService.API.class).updateBookKeepingBillV2(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BillMonthBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A failed update only hides the loading dialog and logs; unlike a new
                        // bill it is not saved offline, and the screen stays open.
                        hideLoadingDialog();
                        LogUtil.Log.e(TAG, responeThrowable.toString());
                    }

                    @Override
                    public void onNext(BaseResult<BillMonthBean> billMonthBean) {
                        hideLoadingDialog();
                        if (billMonthBean.isSuccessful()) {
                            if (billMonthBean.getData() != null) {
                                ToastUtils.showCenter("更新成功");
                                updateMainPage(billMonthBean.getData().getUseTime(), type);
                                EventBus.getDefault().post("history_bean_update");
                                finish();
                            }
                        } else {
                            LogUtil.Log.e(TAG, billMonthBean.toString());
                            ToastUtils.showCenter(billMonthBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Asks for the user's current account book; a reply with data is cached as JSON and shown, a
     * network error falls back to the cached copy, and a reply without data changes nothing.
     */
    private void getCurrentAccountBook() {
        Map params = new HashMap(1);
        params.put("startDay", WeekUtils.getWeekStartDayStr());
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class).getAccountBookCurrent(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BillAccountBookBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        LogUtil.Log.e(TAG, responeThrowable.toString());
                        // 加载缓存数据
                        loadCachedCurrentAccountBook();
                    }

                    @Override
                    public void onNext(BaseResult<BillAccountBookBean> baseResult) {
                        if (baseResult != null && baseResult.getData() != null) {
                            accountBookBean = baseResult.getData();
                            // 缓存当前账本数据
                            BillDataCacheHelper.Companion.get().cacheCurrentAccount(GsonUtils.getInstance().toJson(accountBookBean));
                            loadCurrentAccountSuccess();
                        }
                    }
                });
    }

    /**
     * Puts the book's name in the title and reloads the expense category list for it.
     */
    private void loadCurrentAccountSuccess() {
        mTitle.setText(accountBookBean.getName());
        getExpandTypeList();
    }

    /**
     * An empty cache, or JSON that yields null, leaves the book unset.
     */
    private void loadCachedCurrentAccountBook() {
        String cachedCurrentAccountBook = BillDataCacheHelper.Companion.get().getCachedCurrentAccount();
        if (!TextUtils.isEmpty(cachedCurrentAccountBook)) {
            Type type = new TypeToken<BillAccountBookBean>() {
            }.getType();
            accountBookBean = (BillAccountBookBean) GsonUtils.getInstance().fromJson(cachedCurrentAccountBook, type);
            if (accountBookBean != null) {
                loadCurrentAccountSuccess();
            }
        }
    }

    /**
     * Asks for the current wallet; a successful reply with data is cached and handed to the
     * keyboard, and a failed reply or error falls back to the cached wallet.
     */
    private void getCurrentWallet() {
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class).getWalletCurrent()
                .subscribe(new BaseSubscriber<BaseResult<BillWalletBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        LogUtil.Log.e(TAG, responeThrowable.toString());
                        // 加载缓存数据
                        loadCachedCurrentWallet();
                    }

                    @Override
                    public void onNext(BaseResult<BillWalletBean> baseResult) {
                        if (baseResult != null && baseResult.isSuccessful()) {
                            if (baseResult.getData() != null) {
                                walletBean = baseResult.getData();
                                // 缓存当前钱包信息
                                BillDataCacheHelper.Companion.get().cacheCurrentWallet(walletBean);
                                billInputKeyboard.setWalletBean(walletBean);
                            }
                        } else {
                            // 加载缓存数据
                            loadCachedCurrentWallet();
                        }
                    }
                });
    }

    /**
     * The cached value is handed to the keyboard even when it is null.
     */
    private void loadCachedCurrentWallet() {
        walletBean = BillDataCacheHelper.Companion.get().getCachedCurrentWallet();
        billInputKeyboard.setWalletBean(walletBean);
    }

    private void deleteData() {
        if (billMonthBean == null) {
            return;
        }
        // The local cached copy is removed before the server call, whatever the server later
        // answers.
        BillDataCacheHelper.Companion.get().deleteBillInfo(billMonthBean);
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", billMonthBean.getId());

        BaseSubscriber billMonthBeanSubscriber = new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                hideLoadingDialog();
                if (baseResult.isSuccessful()) {
                    updateMainPage(billMonthBean.getUseTime(), null);
                    EventBus.getDefault().post("history_bean_update");
                    finish();
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On a network error the message is shown, the lists are refreshed and the screen
                // is still closed.
                hideLoadingDialog();
                ToastUtils.show(responeThrowable.getMessage());
                LogUtil.Log.e(TAG, responeThrowable.getMessage());
                updateMainPage(billMonthBean.getUseTime(), type);
                finish();
            }
        };
        AccountAPIService.API accountApiService =
                HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class);
        // Transfers and bills are removed through different endpoints, chosen by the record's data
        // type.
        if ("transfer".equals(billMonthBean.getDataType())) {
            accountApiService.walletTransferLogDelete(GsonUtils.createJsonRequestBody(params)).subscribe(billMonthBeanSubscriber);
        } else {
            accountApiService.deleteBookKeepingBill(GsonUtils.createJsonRequestBody(params)).subscribe(billMonthBeanSubscriber);
        }
    }

    /**
     * 更新主页数据
     */
    private void updateMainPage(long updateTime, String billType) {
        EventBus.getDefault().post("EVENT_KEY_BILL_REFRESH");
        EventActionBean actionBean = new EventActionBean("BILL_EDIT");
        actionBean.setAction_data("BILL_DATE", updateTime);
        actionBean.setAction_data("BILL_ACCOUNT_BOOK_ID", accountBookBean.getId());
        if (billType != null) {
            actionBean.setAction_data(BILL_TYPE, billType);
        }
        EventBus.getDefault().post(actionBean);
    }


    @Subscribe
    public void onSubscribe(String eventKey) {
        // When categories change elsewhere, both lists are cleared and the visible kind is
        // refetched; the else branch also covers transfer mode, which loads the income list.
        if ("event_key_refresh_add_bill_classify".equalsIgnoreCase(eventKey)
                || "event_key_refresh_bill_classify".equalsIgnoreCase(eventKey)) {
            incomeTypeList = null;
            expandTypeList = null;
            if ("expend".equals(type)) {
                getExpandTypeList();
            } else {
                getIncomeTypeList();
            }
            // In edit mode the record is fetched again so its category id and the remembered
            // category follow the change.
            if (billMonthBean != null) {
                getBillById(billMonthBean.getId());
            }
        }
    }

    /**
     * Refreshes the edited record's category from the server; errors are ignored and the current
     * state is kept.
     */
    private void getBillById(long id) {
        Map params = new HashMap();
        params.put("id", id);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                .getBillDetailById(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BillMonthBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }

                    @Override
                    public void onNext(BaseResult<BillMonthBean> baseResult) {
                        if (billMonthBean != null && baseResult != null && baseResult.isSuccessful()) {
                            if (baseResult.isResultNoEmpty()) {
                                BillMonthBean billMonthBeans = baseResult.getData();
                                long id = billMonthBeans.getAccountTypeId();
                                // The record's category id is updated so the change check in
                                // onBackIdentify compares against the server value.
                                billMonthBean.setAccountTypeId(id);

                                // The remembered category of the matching kind is changed in place
                                // with the server's id, logo and name; it is left as is when that
                                // kind has none.
                                if ("+".equals(billMonthBeans.getSymbol()) && incomeBillType != null) {
                                    incomeBillType.setId(billMonthBeans.getAccountTypeId());
                                    incomeBillType.setLogo(billMonthBeans.getAccountTypeLogo());
                                    incomeBillType.setLogoUrl(billMonthBeans.getAccountTypeLogoUrl());
                                    incomeBillType.setName(billMonthBeans.getAccountTypeName());
                                } else if ("-".equals(billMonthBeans.getSymbol()) && expendBillType != null) {
                                    expendBillType.setId(billMonthBeans.getAccountTypeId());
                                    expendBillType.setLogo(billMonthBeans.getAccountTypeLogo());
                                    expendBillType.setLogoUrl(billMonthBeans.getAccountTypeLogoUrl());
                                    expendBillType.setName(billMonthBeans.getAccountTypeName());
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a screen being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Data still present here means no bill was added, so it is posted back with a cancel
        // event.
        if (mDecodeAppletBean != null) {
            // 回传数据
            EventActionBean actionBean = new EventActionBean("event_key_ai_cancel");
            actionBean.setAction_data("event_key_ai_event_bean", mDecodeAppletBean);
            EventBus.getDefault().post(actionBean);
        }
    }

    /**
     * Loads all wallets for the picker; a network error falls back to the cached list, and a
     * successful reply with an empty list returns without showing anything.
     */
    private void getWalletData(final String chooseType, final BillWalletBean selectWalletBean) {
        showLoadingDialog();
        HttpUtils.createRetrofit(BaseApplication.getInstance(), BaseHttpService.API.class).walletList()
                .subscribe(new BaseSubscriber<BaseResult<BillWalletList>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        responeThrowable.printStackTrace();
                        // 获取缓存数据
                        loadCachedWalletList(chooseType, selectWalletBean);
                    }

                    @Override
                    public void onNext(BaseResult<BillWalletList> billWalletListBaseResult) {
                        hideLoadingDialog();
                        if (billWalletListBaseResult.isSuccessful()) {
                            BillWalletList data = billWalletListBaseResult.getData();
                            if (data == null || data.getWalletList() == null || data.getWalletList().size() <= 0) {
                                return;
                            }
                            // A fresh list replaces the cached one before it is shown.
                            List<BillWalletBean> billWalletList = data.getWalletList();
                            // 缓存钱包数据
                            BillDataCacheHelper.Companion.get().cacheWalletList(billWalletList);
                            showChooseWalletDialog(billWalletList, selectWalletBean, chooseType);
                        } else {
                            ToastUtils.show(billWalletListBaseResult.getMsg());
                            // On a failed reply the cached wallet list is offered, as on a
                            // network error.
                            loadCachedWalletList(chooseType, selectWalletBean);
                        }
                    }
                });
    }

    /**
     * Shows the picker from the cache only when a cached list exists; otherwise nothing happens.
     */
    private void loadCachedWalletList(String chooseType, BillWalletBean selectWalletBean) {
        List<BillWalletBean> cacheWalletBeanList = BillDataCacheHelper.Companion.get().getCachedWalletList();
        if (cacheWalletBeanList != null) {
            showChooseWalletDialog(cacheWalletBeanList, selectWalletBean, chooseType);
        }
    }

    /**
     * One dialog is reused across calls, but its listener is replaced each time, so a pick applies
     * to the tag of the latest call.
     */
    private void showChooseWalletDialog(List<BillWalletBean> billWalletList, BillWalletBean selectWalletBean, String chooseType) {
        if (mChooseWalletDialog == null) {
            mChooseWalletDialog = new ChooseWalletDialog(context);
        }
        mChooseWalletDialog.setOnWalletSelectListener(new ChooseWalletDialog.OnWalletSelectListener() {
            @Override
            public void onWalletSelect(DialogInterface dialog, BillWalletBean billWalletBean) {
                dialog.dismiss();
                if (billWalletBean == null) {
                    return;
                }
                // BILL_TYPE replaces the bill wallet and TRANSFER_TYPE_IN the target; any other
                // tag replaces the source.
                if (BILL_TYPE.equals(chooseType)) {
                    walletBean = billWalletBean;
                    billInputKeyboard.setWalletBean(billWalletBean);
                } else if (TRANSFER_TYPE_IN.equals(chooseType)) {
                    transferInBillWalletBean = billWalletBean;
                    mQcTvTransferIn.setText(billWalletBean.getCoverName());
                    GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(billWalletBean.getLogoUrl()), mQcImgTransferIn);
                } else {
                    transferOutBillWalletBean = billWalletBean;
                    mQcTvTransferOut.setText(billWalletBean.getCoverName());
                    GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(billWalletBean.getLogoUrl()), mQcImgTransferOut);
                }
            }
        });
        // The dialog is shown only while the activity is alive, and its data is set after show.
        if (isActivityLive()) {
            mChooseWalletDialog.show();
            mChooseWalletDialog.setData(billWalletList, selectWalletBean);
        }
    }

    private void walletTransferLogAddOrUpdate(String id, BillWalletBean fromBillWalletBean, BillWalletBean toBillWalletBean) {
        // Checks run before any request: both wallets must be chosen and must have different ids.
        if (fromBillWalletBean == null) {
            ToastUtils.show("请选择转出钱包");
            return;
        }
        if (toBillWalletBean == null) {
            ToastUtils.show("请选择转入钱包");
            return;
        }
        if (fromBillWalletBean.getId() == toBillWalletBean.getId()) {
            ToastUtils.show("转入转出账户不能相同");
            return;
        }
        // The interim content must parse as a positive number; 0 and negatives show a message,
        // while text that does not parse returns with no message.
        String moneyStr = billInputKeyboard.getInterimContent();
        try {
            double money = Double.parseDouble(moneyStr);
            if (money == 0) {
                ToastUtils.show("请输入转账金额");
                return;
            } else if (money < 0) {
                ToastUtils.show("转账金额不能为负数");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("fromWalletId", fromBillWalletBean.getId());
        if (!TextUtils.isEmpty(billInputKeyboard.getSelectImagePath())) {
            List<String> imgUrls = new ArrayList<>();
            imgUrls.add(billInputKeyboard.getSelectImagePath());
            params.put("imgList", imgUrls);
        }
        params.put("money", StringUtils.parseDouble(billInputKeyboard.getInterimContent()));
        params.put("remark", billInputKeyboard.getPurposeTitle());
        params.put("title", billInputKeyboard.getPurposeTitle());
        params.put("toWalletId", toBillWalletBean.getId());
        params.put("useTime", DateUtils.transformDate2YYYYMMddHHmm(billInputKeyboard.getSelectDateTime()));
        // An empty id sends an add and any other id sends an update of that record; the same
        // subscriber handles both replies.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }

        BaseSubscriber baseResultBaseSubscriber = new BaseSubscriber<BaseResult<BillMonthBean>>() {

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                hideLoadingDialog();
                responeThrowable.printStackTrace();
            }

            @Override
            public void onNext(BaseResult<BillMonthBean> billMonthBeanBaseResult) {
                hideLoadingDialog();
                if (billMonthBeanBaseResult.isSuccessful()) {
                    if (TextUtils.isEmpty(id)) {
                        // The success text depends on add or update and, for an add, on whether
                        // the screen was opened from home.
                        ToastUtils.showCenter(mFromHome ? "转账成功，请到钱包查看记录" : "转账成功");
                    } else {
                        ToastUtils.showCenter("修改成功");
                    }

                    BillMonthBean data = billMonthBeanBaseResult.getData();
                    // The lists are refreshed only when the reply carries the record, but the
                    // screen closes on any successful reply.
                    if (data != null) {
                        updateMainPage(data.getUseTime(), type);
                    }
                    finish();
                } else {
                    ToastUtils.show(billMonthBeanBaseResult.getMsg());
                }
            }
        };
        AccountAPIService.API accountApiService =
                HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class);
        if (TextUtils.isEmpty(id)) {
            accountApiService.walletTransferLogAdd(GsonUtils.createJsonRequestBody(params))
                    .subscribe(baseResultBaseSubscriber);
        } else {
            accountApiService.walletTransferLogUpdate(GsonUtils.createJsonRequestBody(params))
                    .subscribe(baseResultBaseSubscriber);
        }
    }

}
