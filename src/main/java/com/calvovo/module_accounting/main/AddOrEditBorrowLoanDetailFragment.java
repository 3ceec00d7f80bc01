/*
 * Shows a bottom-sheet form for adding or editing one repayment ("repay") or receipt ("receive")
 * record tied to a borrow/lend entry. setUpData reads the arguments. With no "id" the form is in
 * add mode: the totals come from the arguments and the current wallet is fetched. With an "id" it
 * is in edit mode, and the saved record is fetched and filled into the form. The amount is typed
 * on a custom keyboard overlay. Each change reruns countLeft for the remaining-amount label and
 * canSave to enable the OK button. OK uploads a local picture to OSS first if there is one, then
 * posts the add or update request, and on success dismisses and posts a refresh event on EventBus.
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
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillRepayReceiveDetailBean;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.PicUpload;
import com.calvovo.lib_qccommon.model.PictureBean;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.utils.DateUtils;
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
import java.util.Locale;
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
 *    Desc: 新建还款或者收款卡片
 */

public class AddOrEditBorrowLoanDetailFragment extends BaseBottomSheetFragment {

    private TextView mQcTvDate;
    private TextView mQcTvOk;
    private EditText mQcEtRemark;
    /**
     * Wallet sent as walletId. It is set by getCurrentWallet, by fillEditData (id and cover name
     * only) or by the wallet dialog, and canSave keeps OK disabled while it is null.
     */
    private BillWalletBean mCacheSelectedBillWalletBean;
    private BillInputKeyboardNew inputView;//金额输入键盘
    private TextView mQcTvBalance;
    private FrameLayout inputLayout;
    private TextView mQcTvWalletName;
    private TextView mQcTvWalletTypeName;
    private TextView mQcTvTitle;
    private ChooseWalletDialog mChooseWalletDialog;
    /**
     * Chosen date, either parsed from the saved record or set to start of day by the date dialog.
     * buildParams sends it as yyyyMMddHHmmss only when it is non-null.
     */
    private DateTime returnDateTime;
    private TextView mQcTvBalanceName;
    private TextView mQcTvTypeCount;
    private TextView mQcTvRepaymentTypeName;
    /**
     * Only feeds the counter label, which shows 200 minus the remark length; e.g. a 15-character
     * remark shows "185".
     */
    private static final int MAX_REMARK_LENGTH = 200;
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    /**
     * Picture path sent in imgList. The OK handler or the upload callback sets it, always with the
     * OSS file-path prefix removed.
     */
    private String mImagePath;
    private DragViewGroup mDragViewGroup;
    /**
     * Record id; empty means add mode. It picks the title, whether data is loaded from arguments
     * or the server, and whether the add or update endpoint is called.
     */
    private String mId;
    private TextView mQcTvReplyName;
    private TextView mQcTvReply;
    private View mQcLlLeft;
    private double total;//总余额
    private double repay;//已还/已收
    /**
     * Non-null only after a successful detail load in edit mode; countLeft uses this to tell
     * editing from adding.
     */
    private BillRepayReceiveDetailBean mBillRepayReceiveDetailBean;
    /**
     * US locale keeps "." as the decimal separator whatever the device locale. setUpData
     * configures it before first use to exactly two decimals with no grouping, so 1234.5 formats
     * as "1234.50".
     */
    private NumberFormat nf = NumberFormat.getInstance(Locale.US);
    private String mBorrowLendId;
    /**
     * "repay" or "receive" from the arguments; in edit mode it is replaced by the server's value
     * and sent back unchanged in buildParams.
     */
    private String type;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_add_or_edit_borrow_loan;
    }

    @Override
    protected void setUpView(View parentView) {
        mQcTvTitle = parentView.findViewById(R.id.qc_tv_title);
        mQcTvOk = parentView.findViewById(R.id.qc_tv_ok);
        mQcEtRemark = parentView.findViewById(R.id.qc_et_remark);
        mQcTvWalletName = parentView.findViewById(R.id.qc_tv_wallet_name);
        mQcTvWalletTypeName = parentView.findViewById(R.id.qc_tv_wallet_type_name);
        inputLayout = parentView.findViewById(R.id.keyboard_layout);
        inputView = parentView.findViewById(R.id.enter_number_keyboard);
        mQcTvBalance = parentView.findViewById(R.id.qc_tv_balance);
        inputView.showTitle(true);
        mQcTvBalanceName = parentView.findViewById(R.id.qc_tv_balance_name);
        mQcTvTypeCount = parentView.findViewById(R.id.qc_tv_type_count);
        mQcTvRepaymentTypeName = parentView.findViewById(R.id.qc_tv_repayment_type_name);
        mQcTvDate = parentView.findViewById(R.id.qc_tv_date);
        mDragViewGroup = parentView.findViewById(R.id.mDragViewGroup);
        // Limits the picture strip to one item, which is why the OK handler and uploadImage only
        // read index 0.
        mDragViewGroup.setMaxSize(1);
        mQcTvReplyName = parentView.findViewById(R.id.qc_tv_reply_name);
        mQcTvReply = parentView.findViewById(R.id.qc_tv_reply);
        mQcLlLeft = parentView.findViewById(R.id.qc_ll_left);

    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

        // Registers so deleteImageCallBack receives PictureBean events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Must run before the first nf.format below, otherwise the remaining amount would not be
        // fixed to two decimals.
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);

        Bundle bundle = getArguments();
        // Without arguments there is no type or borrow/lend id to save against, so the sheet
        // closes at once.
        if (bundle == null) {
            ToastUtils.show("数据错误");
            dismiss();
            return;
        }
        mId = bundle.getString("id");
        type = bundle.getString("BILL_TYPE");

        // Any other type value leaves the layout's default labels and the remaining row untouched.
        if ("repay".equals(type)) {//还款
            if(TextUtils.isEmpty(mId)){
                mQcTvTitle.setText("添加还款");
            }else{
                mQcTvTitle.setText("编辑还款");
            }
            mQcTvWalletTypeName.setText("还款钱包");
            inputView.setTitle("还款金额");
            inputView.setFinishBtnBgColor(Color.parseColor("#FF556EA7"));
            mQcTvBalanceName.setText("还款金额");
            mQcTvRepaymentTypeName.setText("还款日期");
            mQcTvReplyName.setText("剩余应还：");
            // The remaining-to-repay row is only visible for repayments, matching countLeft, which
            // only updates it for "repay".
            mQcLlLeft.setVisibility(View.VISIBLE);
        } else if ("receive".equals(type)) {//收款
            if(TextUtils.isEmpty(mId)){
                mQcTvTitle.setText("添加收款");
            }else{
                mQcTvTitle.setText("编辑收款");
            }
            mQcTvWalletTypeName.setText("收款钱包");
            inputView.setTitle("收款金额");
            inputView.setFinishBtnBgColor(Color.parseColor("#FFBF9A96"));
            mQcTvBalanceName.setText("收款金额");
            mQcTvRepaymentTypeName.setText("收款日期");
            mQcTvReplyName.setText("剩余应收：");
            mQcLlLeft.setVisibility(View.GONE);
        }

        // The keyboard overlay stays hidden until the amount field is tapped.
        inputLayout.setVisibility(View.GONE);//隐藏显示余额的画布

        if (TextUtils.isEmpty(mId)) {    //添加

            mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
            // In add mode OK starts greyed and disabled until canSave finds an amount, wallet and
            // date.
            mQcTvOk.setEnabled(false);

            mBorrowLendId = bundle.getString("BILL_BORROW_LEND_ID");
            total = bundle.getDouble("total", 0.0d);//总金额
            repay = bundle.getDouble("repay", 0.0d);//已还/收金额
            // Remaining = total - repay, shown as "0.00" when not positive; e.g. total 500 and
            // repay 120 show "380.00", and total 100 with repay 150 shows "0.00".
            mQcTvReply.setText(total - repay <= 0 ? "0.00" : nf.format(total - repay));

            // Prefills the default wallet; if this request fails the wallet stays null and OK
            // stays disabled.
            getCurrentWallet();

        } else {  //编辑
            // Edit mode: every field, including total, repay and borrow/lend id, comes from the
            // server in fillEditData.
            getRepayReceiveDetail();
        }


    }

    /**
     * Fills the form from the saved record. A null record closes the sheet. OK is enabled
     * directly, and total, repay, borrowLendId and type are replaced by the server values. The
     * wallet bean is rebuilt from only the id and cover name. The date is shown only when dateTime
     * is present, parsed as a number by DateUtils. The first saved image goes into the strip as
     * the path from ImageUtils.getImageUrl, which the OK handler later tests for an "http" prefix
     * to avoid uploading it again.
     */
    private void fillEditData(BillRepayReceiveDetailBean data) {

        if(data == null){
            ToastUtils.show("数据错误");
            dismiss();
            return;
        }

        mQcTvOk.setTextColor(Color.parseColor("#FF2899FB"));
        mQcTvOk.setEnabled(true);

        total = data.total;//总金额
        repay = data.repay;//已还/收金额
        mBorrowLendId = data.borrowLendId;
        type = data.type;

        mQcTvBalance.setText(nf.format(data.money));

        mQcTvWalletName.setText(data.walletName);
        mCacheSelectedBillWalletBean = new BillWalletBean();
        mCacheSelectedBillWalletBean.setId(StringUtils.parseLong(data.walletId));
        mCacheSelectedBillWalletBean.setCoverName(data.walletName);

        if (!TextUtils.isEmpty(data.dateTime)) {
            returnDateTime = DateUtils.transformYYYYMMddHHmm2Date(StringUtils.parseLong(data.dateTime));
            mQcTvDate.setText(returnDateTime.toString("yyyy/MM/dd"));
        }
        mQcEtRemark.setText(data.remark);
        // Updates the counter by hand, since the text watcher is attached later in setListenner.
        mQcTvTypeCount.setText(String.valueOf(MAX_REMARK_LENGTH - mQcEtRemark.getText().toString().length()));

        if (data.imgList != null && data.imgList.size() > 0) {
            PicUpload picUpload = new PicUpload();
            String path = ImageUtils.getImageUrl(data.imgList.get(0));
            picUpload.setPicName(path);
            mDragViewGroup.addData(picUpload);
        }

        // Seeds the keyboard with the saved amount so that countLeft, which reads
        // inputView.getFinalResult, sees it instead of an empty value.
        inputView.setInterimContent(String.valueOf(data.money));

        countLeft();

    }

    @Override
    protected void setListenner() {
        //关闭
        contentView.findViewById(R.id.qc_tv_cancel).setOnClickListener(view -> dismiss());
        //完成
        mQcTvOk.setOnClickListener(view -> {

            // Chooses the save path from the single picture slot: an http path is already on the
            // server, anything else is a local file that must be uploaded first.
            List<PicUpload> datas = mDragViewGroup.getDatas();

            if (datas != null && datas.size() > 0) {
                mImagePath = datas.get(0).getPicName();

                if (mImagePath.startsWith("http")) {//如果是已经上传过则不需要在上传 直接重置图片路径去掉OSS前缀
                    // Strips the OSS file-path prefix so the server receives the same relative
                    // path that uploadImage stores after a fresh upload.
                    mImagePath = mImagePath.replace(Constant.systemConfig.getOssFilePath(), "");
                    borrowLendRepayAddOrUpdate();
                } else {
                    // uploadImage calls borrowLendRepayAddOrUpdate itself once the upload
                    // succeeds.
                    uploadImage();
                }
            } else {
                borrowLendRepayAddOrUpdate();
            }
        });

        //关闭输入框
        inputLayout.setOnClickListener(v -> {
            // Tapping the dimmed overlay commits the keyboard value, then recomputes the remainder
            // and the OK state, in that order, because both read the committed amount.
            closeInput();
            countLeft();
            canSave();
        });

        //键盘输入回调
        inputView.setKeyboardEventListener((rawValue, displayValue, isFinish) -> {
            // Fires on each key press: shows the keyboard's display value and refreshes the
            // remainder live; the OK state is only refreshed when the keyboard closes.
            if (mQcTvBalance != null) {
                mQcTvBalance.setText(displayValue);
                countLeft();
            }
        });

        inputView.setOnCloseClickListener(view -> {
            closeInput();
            countLeft();
            canSave();
        });

        //展示余额输入框
        mQcTvBalance.setOnClickListener(view -> {
            //隐藏软键盘
            KeyboardUtil.hideKeyboard(mQcEtRemark);
            //显示余额
            inputView.setInterimContent(mQcTvBalance.getText().toString());
            // Seeds the keyboard with the field's current text so that editing continues from the
            // shown amount; the overlay itself appears after a short delay in showInputLayout.
            inputView.show();
            showInputLayout();
            canSave();

        });

        // 还款日期选择
        contentView.findViewById(R.id.qc_ll_repayment).setOnClickListener(view -> {
            showChooseDateDialog();
        });

        // 选择钱包
        contentView.findViewById(R.id.qc_ll_wallet_name).setOnClickListener(view -> {
            showChooseWalletDialog(mCacheSelectedBillWalletBean);
        });

        mQcEtRemark.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Counts down from MAX_REMARK_LENGTH on each edit; e.g. 200 characters show "0".
                mQcTvTypeCount.setText(String.valueOf(MAX_REMARK_LENGTH - s.length()));
            }
        });

        mDragViewGroup.setOnclickListener((v, position, picBeans) -> {
            // A null list means the empty "add" slot was tapped, which opens the picker. Otherwise
            // the browser opens at the tapped position with the current pictures and request code
            // 9.
            if (picBeans == null) {
                startPickPictureForm();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("choose_pos", position);
                bundle.putParcelableArrayList("image_list", (ArrayList) mDragViewGroup.getDatas());
                ARouter.getInstance().build("/util/image_browse").with(bundle).navigation(getLifecycleActivity(), 9);
            }
        });
    }

    //显示余额输入框
    private void showInputLayout() {
        if (inputLayout != null) {
            // Shows the overlay after 100 ms and checks the field again when the runnable runs,
            // since it executes later on the view's queue.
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
     * Opens a calendar dialog starting at today. On confirm, only the first ParseData entry is
     * used: its year, month and day become a DateTime at the start of that day in the default time
     * zone. The dialog is then dismissed and the OK state refreshed; cancel leaves the date
     * unchanged.
     */
    private void showChooseDateDialog() {

        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_TIME_DATE_CALENDAR);

        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {

            @Override
            public void onConfirmClick(List<ParseData> newClick) {
                ParseData parseData = newClick.get(0);
                DateTime dateTime = new LocalDateTime(parseData.getYear(), parseData.getMonth(), parseData.getDay(), 0, 0).toLocalDate().toDateTimeAtStartOfDay();
                returnDateTime = dateTime;
                mQcTvDate.setText(returnDateTime.toString("yyyy/MM/dd"));
                dialog.onDismiss();
                canSave();
            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onCancel() {

            }
        });

        // Outer bounds passed to the picker as the selectable range.
        DateTime time1 = new DateTime(1900, 1, 1, 9, 9);
        DateTime time2 = new DateTime(2070, 12, 1, 9, 9);
        IDateTimeBean result = new IDateTimeBean(DateTime.now(), time1, time2);
        dialog.onShow(result);
    }

    private void showChooseWalletDialog(BillWalletBean selectedWalletBean) {
        // The dialog is created once and reused, but the listener is set again on each open.
        // getData is given the current wallet after show, presumably so it can mark it.
        if (null == mChooseWalletDialog) {
            mChooseWalletDialog = new ChooseWalletDialog(getContext());
        }
        mChooseWalletDialog.setOnWalletSelectListener(new ChooseWalletDialog.OnWalletSelectListener() {
            @Override
            public void onWalletSelect(DialogInterface dialogInterface, BillWalletBean resultBillWalletBean) {
                dialogInterface.dismiss();
                // The dialog is dismissed even when nothing was chosen; a null result keeps the
                // previous wallet.
                if (null == resultBillWalletBean) {
                    return;
                }
                mCacheSelectedBillWalletBean = resultBillWalletBean;
                mQcTvWalletName.setText(resultBillWalletBean.getCoverName());
                canSave();
            }
        });
        mChooseWalletDialog.show();
        mChooseWalletDialog.getData(selectedWalletBean);
    }

    private void startPickPictureForm() {
        // Opens the image selector for at most one image with the camera option on. The
        // initial-selection extra is passed as null, so the picker starts with nothing selected.
        Intent intent = new Intent(getContext(), ImagesSelectorActivity.class);
        intent.putExtra("selector_max_image_number", 1);
        intent.putExtra("selector_min_image_size", 100000);
        intent.putExtra("selector_show_camera", true);
        ArrayList<String> images = null;
        intent.putStringArrayListExtra("selector_initial_selected_list", images);
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Builds the JSON body shared by add and update. "id" is present only when editing, "imgList"
     * only when a picture path exists, "repayTime" only when a date is set, and "walletId" only
     * when a wallet is set. "money" is the amount field's text, which closeInput formats as, e.g.,
     * "12.50".
     */
    private Map<String, Object> buildParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("borrowLendId", mBorrowLendId);
        if (!TextUtils.isEmpty(mId)) {
            map.put("id", mId);
        }

        if (!TextUtils.isEmpty(mImagePath)) {
            List<String> imgList = new ArrayList<>();
            imgList.add(mImagePath);
            map.put("imgList", imgList);
        }

        map.put("money", mQcTvBalance.getText().toString());
        map.put("remark", mQcEtRemark.getText().toString());

        if (returnDateTime != null) {
            map.put("repayTime", returnDateTime.toString("yyyyMMddHHmmss"));
        }

        map.put("type", type);

        if (mCacheSelectedBillWalletBean != null) {
            map.put("walletId", mCacheSelectedBillWalletBean.getId());
        }


        return map;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes, such as the browser's 9, are ignored here.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                if (data != null) {
                    List<String> images = data.getStringArrayListExtra("selector_results");
                    if (images != null && images.size() > 0) {
                        List<PicUpload> picUploads = new ArrayList<>();
                        // Wraps each returned path in a PicUpload; with the picker limited to one
                        // image this is normally a single item.
                        for (String image : images) {
                            PicUpload picUpload = new PicUpload();
                            picUpload.setPicName(image);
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
     * Ignores null or empty lists; otherwise the strip receives the new pictures.
     */
    public void addImages(List<PicUpload> images) {
        if (images != null && images.size() != 0) {
            mDragViewGroup.addData(images);
        }
    }

    /**
     * Called through EventBus with a PictureBean; the picture whose path matches getImagePath is
     * removed from the strip.
     */
    @Subscribe
    public void deleteImageCallBack(PictureBean pictureBean) {
        mDragViewGroup.removeData(pictureBean.getImagePath());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setUpData so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the user's current wallet for add mode. On success it shows the cover name and reruns
     * canSave, since the wallet may be the last missing field. A failure only hides the loading
     * dialog.
     */
    private void getCurrentWallet() {
        showLoadingDialog();
        HttpUtils.createRetrofit(getContext(), BaseHttpService.API.class)
                .getWalletCurrent()
                .subscribe(new BaseSubscriber<BaseResult<BillWalletBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<BillWalletBean> dataBaseResult) {
                        hideLoadingDialog();
                        if (dataBaseResult.isSuccessful() && dataBaseResult.getData() != null) {
                            mCacheSelectedBillWalletBean = dataBaseResult.getData();
                            mQcTvWalletName.setText(mCacheSelectedBillWalletBean.getCoverName());
                            canSave();
                        }
                    }
                });

    }

    /**
     * Loads the record for mId in edit mode. A network error toasts and closes the sheet. A
     * non-successful result only shows the server message and leaves the form unfilled.
     */
    private void getRepayReceiveDetail() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>(1);
        params.put("id", mId);
        HttpUtils.createRetrofit(getContext(), AccountAPIService.API.class)
                .getRepayReceiveDetail(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<BillRepayReceiveDetailBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        e.printStackTrace();
                        ToastUtils.show("数据错误");
                        dismiss();
                    }

                    @Override
                    public void onNext(BaseResult<BillRepayReceiveDetailBean> result) {
                        hideLoadingDialog();
                        if (result.isSuccessful()) {
                            mBillRepayReceiveDetailBean = result.getData();
                            fillEditData(mBillRepayReceiveDetailBean);
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Enables OK only if the amount text, the wallet and the date text are all present. The first
     * missing item greys and disables the button and stops the checks.
     */
    private void canSave(){

        if(TextUtils.isEmpty(mQcTvBalance.getText().toString())){
            mQcTvOk.setEnabled(false);
            mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
            return;
        }

        if(mCacheSelectedBillWalletBean == null){
            mQcTvOk.setEnabled(false);
            mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
            return;
        }

        if(TextUtils.isEmpty(mQcTvDate.getText().toString())){
            mQcTvOk.setEnabled(false);
            mQcTvOk.setTextColor(Color.parseColor("#4D3C3C43"));
            return;
        }

        mQcTvOk.setEnabled(true);
        mQcTvOk.setTextColor(Color.parseColor("#FF2899FB"));

    }

    /**
     * Saves the record with one shared callback, calling the add endpoint when mId is empty and
     * the update endpoint otherwise. On success it closes the sheet and posts the
     * "EVENT_KEY_BILL_REFRESH" string so EventBus subscribers can reload. On failure the sheet
     * stays open with a toast.
     */
    private void borrowLendRepayAddOrUpdate() {

        BaseSubscriber<BaseResult> callback = new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                hideLoadingDialog();
                e.printStackTrace();
                ToastUtils.show("保存失败");
            }

            @Override
            public void onNext(BaseResult result) {
                hideLoadingDialog();
                if (result.isSuccessful()) {
                    dismiss();
                    EventBus.getDefault().post("EVENT_KEY_BILL_REFRESH");
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        };

        showLoadingDialog();

        if (TextUtils.isEmpty(mId)) {
            HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                    .borrowLendRepayAdd(GsonUtils.createJsonRequestBody(buildParams()))
                    .subscribe(callback);
        } else {
            HttpUtils.createRetrofit(BaseApplication.getInstance(), AccountAPIService.API.class)
                    .borrowLendRepayUpdate(GsonUtils.createJsonRequestBody(buildParams()))
                    .subscribe(callback);
        }

    }

    /**
     * Uploads the first picture to OSS as a "billImage" and then saves. The body runs on an io
     * thread, so the loading text is posted to the main thread through mQcTvOk. A successful
     * upload stores the first returned URL without the OSS prefix before emitting onNext. A failed
     * upload emits onError, which shows the failure toast on the main thread.
     */
    private void uploadImage() {
        showLoadingDialog();

        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {

                PicUpload picUpload = mDragViewGroup.getDatas().get(0);

                List<UploadFileBean> fileBeans = new ArrayList<>();
                UploadFileBean uploadFileBean = new UploadFileBean();
                uploadFileBean.setFileType("billImage");
                uploadFileBean.setFilePath(picUpload.getPicName());
                uploadFileBean.setUnioncode(picUpload.getPicName());
                fileBeans.add(uploadFileBean);

                mQcTvOk.post(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog();
                        setLoadingNoticeText("正在奋力加载中...");
                    }
                });
                OssUploadUtil.uploadPic(getContext(), fileBeans, "").setUploadCallBackListenner(new OssService.UploadCallBackListener() {
                    @Override
                    public void uploadFail() {
                        subscriber.onError(new Exception("upload failed"));
                    }

                    @Override
                    public void uploadProgres(long currentUploadSize, long maxUploadSize) {

                    }

                    @Override
                    public void uploadSuccess(final List<String> imgUrls, List<OssCallBackBean> ossCallBackBeans) {
                        if (imgUrls != null && imgUrls.size() > 0) {
                            mImagePath = imgUrls.get(0).replace(Constant.systemConfig.getOssFilePath(), "");
                        }
                        subscriber.onNext(null);
                    }
                });

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        ToastUtils.show("上传失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        hideLoadingDialog();
                        borrowLendRepayAddOrUpdate();
                    }
                });

    }

    /**
     * Refreshes the remaining-to-repay label for repayments only, using the absolute keyboard
     * amount as cost. In add mode: left = total - repay - cost, e.g. 1000 - 300 - 200 = 500. In
     * edit mode the saved amount is added back first: left = total - repay + (saved - cost), e.g.
     * 1000 - 300 + (100 - 150) = 650. Negative results show as 0.
     */
    private void countLeft() {

        if("repay".equals(type)){//还款
            double left = total - repay;
            double cost = Math.abs(StringUtils.parseDouble(inputView.getFinalResult()));//最终本次还款金额
            if(mBillRepayReceiveDetailBean == null){//新建
                left -= cost;
            }else{//编辑
                left += (mBillRepayReceiveDetailBean.money - cost);
            }

            if(left <= 0){
                left = 0;
            }

            mQcTvReply.setText(nf.format(left));
        }

    }

    /**
     * Commits the keyboard state, writes its result back to the amount field formatted to two
     * decimals (e.g. 15.5 becomes "15.50") and hides the overlay.
     */
    private void closeInput(){

        if (inputView != null) {
            inputView.doFinish();//恢复键盘原来的状态
            if(mQcTvBalance != null){
                mQcTvBalance.setText(nf.format(StringUtils.parseDouble(inputView.getEquResult())));
            }
        }

        inputLayout.setVisibility(View.GONE);

    }

    /**
     * When the keyboard overlay is open, back only closes it and the sheet stays; only a later
     * back press dismisses. This path does not rerun countLeft or canSave.
     */
    @Override
    public void onBackPressed() {
        if(inputLayout.getVisibility() == View.VISIBLE){
            closeInput();
        }else{
            super.onBackPressed();
        }
    }
}
