/*
 * Runs a bottom-sheet form that adds or edits one borrow or lend record, chosen by the BILL_TYPE
 * argument ("borrow" or "lend") and by whether an "id" argument is present. setUpData reads the
 * arguments and sets the labels, then starts one of two network loads: with no id it fetches the
 * current wallet, and with an id it fetches the stored record and copies it into the views through
 * fillEditData. canSave is re-run after each required input changes, and it enables the OK button
 * only when a name, an amount, a wallet and a borrow date are all present. On OK, a local picture
 * is first uploaded to OSS and its relative path is kept in mImagePath; then borrowLendAddOrUpdate
 * sends buildParams to the add or the update endpoint. The fragment registers on the default
 * EventBus in setUpData and unregisters in onDestroy; deleteImageCallBack receives picture
 * deletions, and a successful save posts a refresh event.
 */
package com.calvovo.module_accounting.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.imageselect.ImagesSelectorActivity;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillBorrowLoanDetailBean;
import com.calvovo.lib_qccommon.model.BillBorrowLoanOneDetailListBean;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.PictureBean;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.TextWatcherAdapter;
import com.calvovo.lib_qccommon.utils.keybord.KeyboardUtil;
import com.calvovo.lib_qccommon.widget.BillInputKeyboardNew;
import com.calvovo.lib_qccommon.widget.ChooseWalletDialog;
import com.calvovo.lib_qccommon.widget.DragViewGroup;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.toast.ToastUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 借入借出
 */
public class AddOrEditBorrowLoanFragment extends BaseBottomSheetFragment {

    private TextView mQcTvTitle;
    private EditText mQcEtBusinessName;
    private EditText mQcEtRemark;
    private TextView mQcTvOk;
    private TextView mQcTvWalletName;
    private TextView mQcTvBalance;
    private TextView mQcTvBalanceName;
    private TextView mQcTvTypeCount;
    private TextView mQcTvRepaymentTypeName;

    private TextView mQcTvWalletTypeName;
    private TextView mQcTvDate;
    private TextView mQcTvBorrowDate;

    /**
     * Stays null until a date is picked or loaded in edit mode. It holds midnight of the picked
     * day and is sent as borrowTime in yyyyMMddHHmmss form.
     */
    private DateTime borrowDateTime;
    /**
     * Optional due date, with the same lifecycle and format as borrowDateTime. It is sent as
     * repayTime only when set, and canSave does not require it.
     */
    private DateTime returnDateTime;
    /**
     * Request code that lets onActivityResult tell the picture picker's result apart from other
     * results.
     */
    private final static int REQUEST_CODE_PICK_IMAGE = 3;
    /**
     * Limit used only to compute the remaining-characters count shown in mQcTvTypeCount. For
     * example, 150 typed characters show 50.
     */
    private static final int MAX_REMARK_LENGTH = 200;
    /**
     * Configured in setUpData for exactly two decimals and no grouping, so 1234.5 is shown as
     * "1234.50". Every amount shown in mQcTvBalance passes through it, except the keyboard's live
     * callback.
     */
    private NumberFormat nf = NumberFormat.getInstance();

    /**
     * Wallet the record will use. It is filled by getCurrentWallet, by the wallet dialog, or
     * rebuilt from the detail in fillEditData. Its id is sent as walletId, and while it is null
     * canSave keeps OK disabled.
     */
    private BillWalletBean mCacheSelectedBillWalletBean;
    /**
     * Holds "borrow" or "lend" from the arguments. It selects the labels and is sent unchanged as
     * the type parameter.
     */
    private String type;
    /**
     * Non-null only when the caller passed AI_DECODE_BEAN. After a successful save it is posted
     * back together with the server result.
     */
    private BaseDecodeResult.DecodeAppletBean mDecodeAppletBean;
    private ChooseWalletDialog mChooseWalletDialog;
    private BillInputKeyboardNew inputView;
    private FrameLayout inputLayout;
    private DragViewGroup mDragViewGroup;
    /**
     * Relative picture path sent in imgList. It is set on OK click, either from an already remote
     * URL with the OSS base path removed, or from the upload result in uploadImage.
     */
    private String mImagePath;
    /**
     * An empty value means add mode; otherwise the form edits the record with this id.
     */
    private String mId;//修改借入借出id

    @Override
    protected int generateLayout() {
        return R.layout.dialog_add_or_edit_borrow_loan;
    }

    @Override
    protected void setUpView(View view) {
        mQcTvTitle = view.findViewById(R.id.qc_tv_title);
        mQcTvOk = view.findViewById(R.id.qc_tv_ok);
        mQcEtBusinessName = view.findViewById(R.id.qc_et_business_name);
        mQcEtRemark = view.findViewById(R.id.qc_et_remark);
        mQcTvWalletName = view.findViewById(R.id.qc_tv_wallet_name);
        mQcTvWalletTypeName = view.findViewById(R.id.qc_tv_wallet_type_name);
        inputLayout = view.findViewById(R.id.keyboard_layout);
        inputView = view.findViewById(R.id.enter_number_keyboard);
        mQcTvBalance = view.findViewById(R.id.qc_tv_balance);
        inputView.showTitle(true);
        mQcTvBalanceName = view.findViewById(R.id.qc_tv_balance_name);
        mQcTvTypeCount = view.findViewById(R.id.qc_tv_type_count);
        mQcTvRepaymentTypeName = view.findViewById(R.id.qc_tv_repayment_type_name);
        mQcTvBorrowDate = view.findViewById(R.id.qc_tv_borrow_date);
        mQcTvDate = view.findViewById(R.id.qc_tv_date);
        mDragViewGroup = view.findViewById(R.id.mDragViewGroup);
        // Only the first picture is ever read when saving or uploading, so the group is limited to
        // one entry.
        mDragViewGroup.setMaxSize(1);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Without arguments the form cannot be configured. It toasts and dismisses before
        // registering on EventBus or making any request.
        if (getArguments() == null) {
            ToastUtils.show("数据错误");
            dismiss();
            return;
        }

        if (getArguments().containsKey("AI_DECODE_BEAN")) {
            mDecodeAppletBean = (BaseDecodeResult.DecodeAppletBean) getArguments().getSerializable("AI_DECODE_BEAN");
        }

        // Registration lets deleteImageCallBack receive PictureBean events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // nf must be configured before fillEditData or closeInput format an amount, so this runs
        // before any request is started.
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        type = getArguments().getString("BILL_TYPE");
        mId = getArguments().getString("id");

        // A type other than "borrow" or "lend" leaves the layout's default labels unchanged.
        if ("borrow".equals(type)) {
            if (TextUtils.isEmpty(mId)) {
                mQcTvTitle.setText("添加借入");
            } else {
                mQcTvTitle.setText("编辑借入");
            }

            mQcTvWalletTypeName.setText("存入钱包");
            inputView.setTitle("借款金额");
            inputView.setFinishBtnBgColor(Color.parseColor("#FF556EA7"));
            mQcTvBalanceName.setText("借款金额");
            mQcTvRepaymentTypeName.setText("还款日期");
        } else if ("lend".equals(type)) {
            if (TextUtils.isEmpty(mId)) {
                mQcTvTitle.setText("添加借出");
            } else {
                mQcTvTitle.setText("编辑借出");
            }

            mQcTvWalletTypeName.setText("借款钱包");
            inputView.setTitle("借款金额");
            inputView.setFinishBtnBgColor(Color.parseColor("#FFBF9A96"));
            mQcTvBalanceName.setText("借款金额");
            mQcTvRepaymentTypeName.setText("收款日期");
    }

    // The custom number keyboard starts hidden and is shown only by tapping the amount.
    inputLayout.setVisibility(View.GONE);

        // Add mode starts with OK disabled and waits for canSave. Edit mode enables OK
        // immediately, because the loaded record supplies the required fields.
        if (TextUtils.isEmpty(mId)) {
        mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
        mQcTvOk.setEnabled(false);
        getCurrentWallet();
    }else{
        mQcTvOk.setTextColor(Color.parseColor("#FF2899FB"));
        mQcTvOk.setEnabled(true);
        getBorrowDetail(mId);
    }

}

    /**
     * Copies a loaded record into the views and into the state that buildParams reads, so saving
     * without changes sends the same values back.
     */
    private void fillEditData(BillBorrowLoanOneDetailListBean detail) {
        mQcTvBalance.setText(nf.format(detail.total));
        mQcTvWalletName.setText(detail.walletName);
        // The wallet bean is rebuilt from only the id and name in the detail. That is enough for
        // the label, for walletId and for preselection in the wallet dialog.
        mCacheSelectedBillWalletBean = new BillWalletBean();
        mCacheSelectedBillWalletBean.setId(StringUtils.parseLong(detail.walletId));
        mCacheSelectedBillWalletBean.setCoverName(detail.walletName);
        if (!TextUtils.isEmpty(detail.borrowTime)) {
            // The full DateTime parsed from the stored number is kept in the field, while only
            // yyyy/MM/dd is displayed.
            borrowDateTime = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(detail.borrowTime));
            mQcTvBorrowDate.setText(borrowDateTime.toString("yyyy/MM/dd"));
        }
        if (!TextUtils.isEmpty(detail.repayTime)) {
            returnDateTime = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(detail.repayTime));
            mQcTvDate.setText(returnDateTime.toString("yyyy/MM/dd"));
        }
        mQcEtRemark.setText(detail.remark);
        // The remaining count is computed after setText, so it reflects the loaded remark.
        mQcTvTypeCount.setText(String.valueOf(MAX_REMARK_LENGTH - mQcEtRemark.getText().toString().length()));
        if (detail.imgList != null && detail.imgList.size() > 0) {
            PicUpload upload = new PicUpload();
            // The stored path is turned into a full URL here. This makes the OK click see an
            // "http" prefix and skip uploading the picture again.
            upload.setPicName(ImageUtils.getImageUrl(detail.imgList.get(0)));
            mDragViewGroup.addData(upload);
        }
        // The name is set last, so a canSave triggered by the name watcher sees the amount, wallet
        // and borrow date already filled in.
        mQcEtBusinessName.setText(detail.name);
    }

    @Override
    protected void setListenner() {
        contentView.findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mQcTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses between saving directly and uploading the picture first.
                List<PicUpload> datas = mDragViewGroup.getDatas();
                if (datas != null && datas.size() > 0) {
                    mImagePath = datas.get(0).getPicName();
                    // A picture path starting with "http" is already on OSS, loaded in edit mode.
                    // Removing the OSS base path turns, for example, base + "a/b.jpg" into
                    // "a/b.jpg". Any other path is a local file and goes through uploadImage,
                    // which saves afterwards.
                    if (mImagePath.startsWith("http")) {
                        mImagePath = mImagePath.replace(Constant.systemConfig.getOssFilePath(), "");
                        borrowLendAddOrUpdate();
                    } else {
                        uploadImage();
                    }
                } else {
                    borrowLendAddOrUpdate();
                }
            }
        });
        inputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInput();
            }
        });

        // Mirrors the keyboard's live formatted result into the amount while the user types.
        // closeInput reformats it when the keyboard closes.
        inputView.setKeyboardEventListener(new BillInputKeyboardNew.KeyboardEventListener() {
            @Override
            public void onCallback(String result, String formatResult, boolean isSuccess) {
                if (mQcTvBalance != null) {
                    mQcTvBalance.setText(formatResult);
                }
            }
        });
        inputView.setOnCloseClickListener(new BillInputKeyboardNew.OnCloseClickListener() {
            @Override
            public void onCloseClick(View view) {
                closeInput();
            }
        });
        // Hides both soft keyboards, seeds the custom keyboard with the current amount text, and
        // then shows the overlay.
        mQcTvBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideKeyboard(mQcEtBusinessName);
                KeyboardUtil.hideKeyboard(mQcEtRemark);
                inputView.setInterimContent(mQcTvBalance.getText().toString());
                inputView.show();
                showInputLayout();
                canSave();
            }
        });
        contentView.findViewById(R.id.qc_ll_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseBorrowDateDialog();
            }
        });
        contentView.findViewById(R.id.qc_ll_repayment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseDateDialog();
            }
        });
        contentView.findViewById(R.id.qc_ll_wallet_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseWalletDialog(mCacheSelectedBillWalletBean);
            }
        });
        // Updates only the counter. The remark is optional and does not affect canSave.
        mQcEtRemark.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                mQcTvTypeCount.setText(String.valueOf(MAX_REMARK_LENGTH - length));
            }
        });
        // The name is required, so each edit re-checks whether OK may be enabled.
        mQcEtBusinessName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                canSave();
            }
        });

        mDragViewGroup.setOnclickListener(new DragViewGroup.OnClickListener() {
            @Override
            public void onClick(View position, int postionInt, PicUpload info) {
                // A null info means the empty add slot was tapped, which opens the picker. A
                // filled slot opens the image browser with its position and the whole list.
                if (info == null) {
                    startPickPictureForm();
                } else {
                    Bundle bundle = new Bundle();
                    //预览图片
                    int choose_pos = postionInt;
                    bundle.putInt("choose_pos", choose_pos);
                    bundle.putParcelableArrayList("image_list", (ArrayList) mDragViewGroup.getDatas());
                    ARouter.getInstance().build("/util/image_browse")
                            .with(bundle)
                            .navigation(getLifecycleActivity(), 9);
                }
            }
        });
    }

    private void startPickPictureForm() {
        final Intent intent = new Intent(getContext(),ImagesSelectorActivity.class);
        // 最多选择照片数量
        intent.putExtra("selector_max_image_number", 1);
        // 最小照片大小
        intent.putExtra("selector_min_image_size", 100000);
        // 是否展示拍照按钮
        intent.putExtra("selector_show_camera", true);
        // 已选择的照片地址， 用ArrayList<String>保存
        intent.putStringArrayListExtra("selector_initial_selected_list", null);
        // The picker's paths come back in onActivityResult under "selector_results".
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    private void showInputLayout() {
        if (inputLayout != null) {
            // The overlay becomes visible 100 ms after the click handler asked the soft keyboards
            // to hide. The second null check covers the view being gone by the time the delay
            // runs.
            inputLayout.postDelayed(new Runnable() {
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
     * 借款日期
     */
    private void showChooseBorrowDateDialog() {
        // A new dialog is obtained on every tap, and its listener writes only to borrowDateTime.
        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_TIME_DATE_CALENDAR);
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> selectDate) {
                // Uses the first selected entry. Its year, month and day become midnight of that
                // day in the default time zone, so the stored time part is always zero.
                ParseData data = selectDate.get(0);
                DateTime dateTime = new LocalDateTime(data.getYear(), data.getMonth(), data.getDay(), 0, 0).toLocalDate().toDateTimeAtStartOfDay();
                borrowDateTime = dateTime;
                mQcTvBorrowDate.setText(dateTime.toString("yyyy/MM/dd"));
                // The borrow date is required, so picking it re-checks the OK button. The
                // repayment picker does not do this because that date is optional.
                canSave();
                dialog.onDismiss();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onCancelClick() {
            }
        });

        // Selection is limited to dates from 1900 up to late 2070, and the dialog opens on the
        // current time.
        DateTime startTime = new DateTime(1900, 1, 1, 9, 9);
        DateTime endTime = new DateTime(2070, 12, 1, 9, 9);
        IDateTimeBean dateTimeBean = new IDateTimeBean(DateTime.now(), startTime, endTime);
        dialog.onShow(dateTimeBean);
    }
    /**
     * 还款日期
     */
    private void showChooseDateDialog() {
        // Same flow as showChooseBorrowDateDialog, except that it fills returnDateTime and
        // mQcTvDate.
        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_TIME_DATE_CALENDAR);
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> selectDate) {
                ParseData data = selectDate.get(0);

                DateTime dateTime = new LocalDateTime(data.getYear(), data.getMonth(), data.getDay(), 0, 0).toLocalDate().toDateTimeAtStartOfDay();
                returnDateTime = dateTime;
                mQcTvDate.setText(dateTime.toString("yyyy/MM/dd"));
                dialog.onDismiss();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onCancelClick() {
            }
        });
        // Same range and starting point as the borrow-date picker.
        DateTime startTime = new DateTime(1900, 1, 1, 9, 9);
        DateTime endTime = new DateTime(2070, 12, 1, 9, 9);
        IDateTimeBean dateTimeBean = new IDateTimeBean(DateTime.now(), startTime, endTime);
        dialog.onShow(dateTimeBean);
    }
    /**
     * The dialog is created once and reused, while the listener is replaced on every call. The
     * current selection is passed to getData after show so the dialog can mark it.
     */
    private void showChooseWalletDialog(BillWalletBean billWalletBean) {
        if (mChooseWalletDialog == null) {
            mChooseWalletDialog = new ChooseWalletDialog(getContext());
        }
        mChooseWalletDialog.setOnWalletSelectListener(new ChooseWalletDialog.OnWalletSelectListener() {
            @Override
            public void onWalletSelect(DialogInterface dialog, BillWalletBean wallet) {
                dialog.dismiss();
                // A null selection closes the dialog but keeps the previous wallet.
                if (wallet == null) {
                    return;
                }
                mCacheSelectedBillWalletBean = wallet;
                mQcTvWalletName.setText(mCacheSelectedBillWalletBean.getCoverName());
                //有钱包，可以点击完成
                canSave();
            }
        });
        mChooseWalletDialog.show();
        mChooseWalletDialog.getData(billWalletBean);
    }

    /**
     * Ignores null or empty lists, so a picker that returns nothing leaves the group unchanged.
     */
    private void addImages(List<PicUpload> list) {
        if (list != null && list.size() != 0) {
            mDragViewGroup.addData(list);
        }
    }

    /**
     * Runs only in add mode to preselect a wallet. On error or an unsuccessful result the wallet
     * stays null, and OK stays disabled until one is chosen by hand.
     */
    private void getCurrentWallet() {
        BaseHttpService.API api = HttpUtils.createRetrofit(getContext(), BaseHttpService.API.class);
        api.getWalletCurrent().subscribe(new BaseSubscriber<BaseResult<BillWalletBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResult<BillWalletBean> baseResult) {
                if(baseResult.isSuccessful() && baseResult.getData() != null) {
                    mCacheSelectedBillWalletBean = baseResult.getData();
                    mQcTvWalletName.setText(mCacheSelectedBillWalletBean.getCoverName());
                    //有钱包，可以点击完成
                    canSave();
                }
            }
        });
    }

    /**
     * Enables OK only when the name, the amount text, a wallet and a borrow date are all present;
     * any missing one disables it and turns it grey. The return date, remark and picture are
     * optional.
     */
    private void canSave() {
        if (TextUtils.isEmpty(mQcEtBusinessName.getText().toString())) {
            mQcTvOk.setEnabled(false);
            mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
            return;
        }
        if (TextUtils.isEmpty(mQcTvBalance.getText().toString())) {
            mQcTvOk.setEnabled(false);
            mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
            return;
        }
        if (mCacheSelectedBillWalletBean == null) {
            mQcTvOk.setEnabled(false);
            mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
            return;
        }
        if (TextUtils.isEmpty(mQcTvBorrowDate.getText().toString())){
            mQcTvOk.setEnabled(false);
            mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
            return;
        }
        mQcTvOk.setEnabled(true);
        mQcTvOk.setTextColor(Color.parseColor("#FF2899FB"));
    }

    /**
     * Collects the request body from the current views and fields. Optional values are left out
     * entirely instead of being sent empty.
     */
    private Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        // Including id is what identifies the record for the update endpoint. It is omitted in add
        // mode.
        if (!TextUtils.isEmpty(mId)) {
            params.put("id", mId);
        }
        if (borrowDateTime != null) {
            // A borrow date picked in the dialog is sent as the day followed by "000000", because
            // its time part is midnight.
            params.put("borrowTime", borrowDateTime.toString("yyyyMMddHHmmss"));
        }
        if (!TextUtils.isEmpty(mImagePath)) {
            List<String> filePath = new ArrayList<>();
            filePath.add(mImagePath);
            params.put("imgList", filePath);
        }
        // The amount is sent exactly as displayed, for example "12.50" after closeInput has
        // formatted it.
        params.put("money", mQcTvBalance.getText().toString());
        params.put("name", mQcEtBusinessName.getText().toString());
        params.put("remark", mQcEtRemark.getText().toString());
        if (returnDateTime != null) {
            params.put("repayTime", returnDateTime.toString("yyyyMMddHHmmss"));
        }
        params.put("type", type);
        if (mCacheSelectedBillWalletBean != null) {
            params.put("walletId", mCacheSelectedBillWalletBean.getId());
        }

        return params;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                if (data != null) {
                    List<String> paths = data.getStringArrayListExtra("selector_results");
                    if (paths != null && paths.size() > 0) {
                        List<PicUpload> picUploads = new ArrayList<>();
                        // Each returned path becomes a PicUpload. A path without an http prefix is
                        // treated as local and uploaded on save.
                        for (String path : paths) {
                            PicUpload picUpload = new PicUpload();
                            picUpload.setPicName(path);
                            picUploads.add(picUpload);
                        }
                        addImages(picUploads);
                    }
                }
                break;

            default:
                break;
        }
    }


    /**
     * Removes the picture whose path matches the posted PictureBean.
     */
    @Subscribe
    public void deleteImageCallBack(PictureBean pictureBean) {
        mDragViewGroup.removeData(pictureBean.getImagePath());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both callbacks hide the loading dialog that was shown below, so it never stays open after a
     * response.
     */
    private void borrowLendAddOrUpdate() {
        BaseSubscriber subscriber = new BaseSubscriber<BaseResult<BillBorrowLoanDetailBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResult result) {
                hideLoadingDialog();
                if (result.isSuccessful()) {
                    // On success the form closes and the refresh event is posted. When the record
                    // came from an AI decode, the server result and the original decode bean are
                    // posted together under their keys.
                    dismiss();
                    EventBus.getDefault().post("EVENT_KEY_BILL_REFRESH");
                    if (mDecodeAppletBean != null) {
                        EventActionBean eventActionBean = new EventActionBean("event_key_ai_event_data_bean");
                        //AI记账  直接返回bean
                        eventActionBean.setAction_data("event_key_ai_event_data_bean", result.getData());
                        eventActionBean.setAction_data("event_key_ai_event_bean", mDecodeAppletBean);
                        EventBus.getDefault().post(eventActionBean);
                    }
                } else {
                    // Any failure reported by the server is shown to the user as its message.
                    ToastUtils.show(result.getMsg());
                }
            }
        };

        showLoadingDialog();
        // An empty mId sends the same parameters to the add endpoint; otherwise they go to the
        // update endpoint.
        if (TextUtils.isEmpty(mId)) {
            HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                    .borrowLendAdd(GsonUtils.createJsonRequestBody(buildParams())).subscribe(subscriber);
        } else {
            HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                    .borrowLendUpdate(GsonUtils.createJsonRequestBody(buildParams())).subscribe(subscriber);
        }
    }


    /**
     * 上传图片后保存
     */
    private void uploadImage() {

        showLoadingDialog();
        // Wraps the OSS callback API in an Observable so that the success result continues on the
        // main thread and then starts the save.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {

                // Only the first picture is uploaded, which matches the single-picture group.
                PicUpload picUpload = mDragViewGroup.getDatas().get(0);
                List<UploadFileBean> uploadFileBeans = new ArrayList<>();

                // PicUpload转UploadFileBean
                UploadFileBean beanT = new UploadFileBean();
                // The local path is used as both the file path and the unioncode of the upload
                // entry.
                beanT.setFileType("billImage");
                beanT.setFilePath(picUpload.getPicName());
                beanT.setUnioncode(picUpload.getPicName());
                uploadFileBeans.add(beanT);

                // 上传图片
                mQcTvOk.post(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog();
                        setLoadingNoticeText("正在奋力加载中...");
                    }
                });
                OssUploadUtil.uploadPic(getContext(), uploadFileBeans, "").setUploadCallBackListenner(new OssService.UploadCallBackListener() {

                    @Override
                    public void uploadProgres(long arg0, long arg1) {

                    }

                    @Override
                    public void uploadFail() {
                        // A failed upload emits an error, which shows "上传失败" and skips saving.
                        subscriber.onError(new Exception("upload failed"));
                    }

                    @Override
                    public void uploadSuccess(final List<String> filePathList, List<OssCallBackBean> arg1) {
                        if (filePathList != null && filePathList.size() > 0) {
                            // The OSS base path is removed in the same way as in the OK click.
                            // mImagePath is set before onNext so that buildParams includes it.
                            mImagePath = filePathList.get(0).replace(Constant.systemConfig.getOssFilePath(), "");
                        }

                        // Emitting one item is what starts the save. No completion is sent.
                        subscriber.onNext(null);
                    }
                });

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show("上传失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        hideLoadingDialog();
                        // The save runs on the main thread after the upload succeeds.
                        borrowLendAddOrUpdate();
                    }
                });
    }

    /**
     * Edit mode only. It loads the record by id and, on success, passes it to fillEditData;
     * otherwise it shows the server message.
     */
    private void getBorrowDetail(String id) {
        showLoadingDialog();
        Map params = new HashMap(1);
        params.put("id", id);
        HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                .getBorrowDetail(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BillBorrowLoanOneDetailListBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<BillBorrowLoanOneDetailListBean> borrowResult) {
                        hideLoadingDialog();
                        if (borrowResult.isSuccessful()) {
                            fillEditData(borrowResult.getData());
                        }  else {
                            ToastUtils.show(borrowResult.getMsg());
                        }
                    }
                });

    }

    /**
     * Finalises the keyboard input, then reformats its result to two decimals, so "7.5" becomes
     * "7.50". It hides the overlay and re-checks OK, because the amount is required.
     */
    private void closeInput() {
        if(inputView != null) {
            inputView.doFinish();
            if(mQcTvBalance != null) {
                mQcTvBalance.setText(nf.format(StringUtils.parseDouble(inputView.getEquResult())));
            }
        }
        inputLayout.setVisibility(View.GONE);
        canSave();
    }

    @Override
    public void onBackPressed() {
        // While the number keyboard is showing, back closes only the keyboard, not the sheet.
        if (inputLayout.getVisibility() == View.VISIBLE) {
            closeInput();
        } else {
            super.onBackPressed();
        }
    }
}
