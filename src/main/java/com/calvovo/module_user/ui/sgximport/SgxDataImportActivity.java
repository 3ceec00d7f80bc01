/*
 * Lists the user's importable app data sources, lets the user import one row or all importable
 * rows, and drives a progress dialog through messages on mUiHandler. setUpDatas loads the list
 * through the presenter, and the result lands in getTransferListSuccess. Transfer results arrive
 * in the success callbacks, which either start the progress messages or, on result code 5031009,
 * request an SMS code and open MessageDialog. After the code validates, validateMessageSuccess
 * restarts a single or batch transfer according to importType, using the shared item and allImport
 * fields. The progress dialog runs a timed ramp to 30, then 12-point steps to 100, and
 * MSG_UPDATE_FINISH reloads the list and calls Http2CXXHelper.syncData.
 */
package com.calvovo.module_user.ui.sgximport;

import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.dros.nativepackage.Http2CXXHelper;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.widget.SyncProgressDialog;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_qccommon.widget.dialog.CommonMultiDialog;
import com.calvovo.library.base.mvp.BaseMvpActivity;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.SgxImportBean;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据导入
 */
@Route(path = "/mine/import")
public class SgxDataImportActivity extends BaseMvpActivity<SgxImportPresenter> implements
        SgxImportContract.ISgxImportView {

    /**
     * Value of importType while one row is imported; it is compared with == elsewhere, so
     * importType must hold this very constant, not an equal string.
     */
    public static final String APP_TYPE = "APP_TYPE";

    /**
     * Value of importType for a batch import; it makes validateMessageSuccess restart the batch
     * instead of item.
     */
    public static final String ALL_TYPE = "ALL_TYPE";

    private RecyclerView rvImportdata;
    private TextView importAll;
    /**
     * Row last chosen for a single import, set on a row click or when a batch has one row; read by
     * the reimport prompt, the SMS retry and the ramp notice.
     */
    private SgxImportBean item;
    private String importType = "";

    /**
     * Time of the last successful SMS validation, loaded from UserInfoPref and written back after
     * each success.
     */
    private long validateSuccessTime = 0;
    private MessageDialog messageDialog;
    private SyncProgressDialog syncDialog;
    /**
     * Message codes handled by handleUiMessage on mUiHandler to drive the progress dialog.
     */
    public final static int MSG_SHOW_DIALOG = 0x0001;
    public final static int MSG_UPDATE_FALSE_PROGRSS = 0x0002;
    public final static int MSG_UPDATE_PROGRSS = 0x0003;
    public final static int MSG_UPDATE_ALL_IMPORT_PROGRSS = 0x0004;
    public final static int MSG_UPDATE_FINISH = 0x0005;
    public final static int MSG_UPDATE_FAIL = 0x0006;
    public final static int MSG_UPDATE_ALL_IMPORT_NAME = 0x0007;
    /**
     * Percentage shown in syncDialog, shared by the timed ramp, the 12-point loop and the batch
     * update; MSG_SHOW_DIALOG resets it.
     */
    private int progress = 0;
    /**
     * Rows chosen for the current batch, passed to the presenter when a batch starts or is
     * restarted after SMS validation.
     */
    private List<SgxImportBean> allImport = new ArrayList<>();
    private SgxImportAdapter sgxImportAdapter;

    @Override
    protected int generateLayout() {
        return R.layout.activity_sgx_data_import;
    }

    @Override
    protected SgxImportPresenter initPresenter() {
        return new SgxImportPresenter(this);
    }

    @Override
    protected void setUpViews() {
        rvImportdata = findViewById(R.id.rv_importdata);
        importAll = findViewById(R.id.tv_import_all);
    }

    @Override
    protected void setUpDatas() {

        mTitle.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });
        mTitle.setText(R.string.user_title_data_import);
        validateSuccessTime = UserInfoPref.getInstance().getSgxImportDataTime();
        rvImportdata.setLayoutManager(new LinearLayoutManager(context));
        sgxImportAdapter = new SgxImportAdapter();
        View inflate = LayoutInflater.from(context).inflate(R.layout.headerview_import, null);
        sgxImportAdapter.addHeaderView(inflate);
        rvImportdata.setAdapter(sgxImportAdapter);
        // The result arrives in getTransferListSuccess, which fills the adapter.
        presenter.getTransferList(context);
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            // Opens a fresh progress dialog unless one is already showing, then starts the fake
            // ramp at 3 with a tick every 200 ms.
            case MSG_SHOW_DIALOG: {
                if (null != syncDialog && syncDialog.isShowing()) {
                    return;
                }
                syncDialog = new SyncProgressDialog.SyncProgressBuilder(context)
                        .createDialog();
                syncDialog.show();
                syncDialog.setProgress(0);
                progress = 0;
                progress = progress + 3;
                mUiHandler.sendEmptyMessageDelayed(MSG_UPDATE_FALSE_PROGRSS, 200);
            }
            break;
            case MSG_UPDATE_FALSE_PROGRSS: {
                // The ramp stops only when progress equals exactly 30: from 3 in steps of 3 the
                // ticks show 3, 6, ..., 27, and the tenth tick, about 2 s after the dialog opened,
                // shows 30 and schedules nothing more.
                if (progress == 30) {
                    syncDialog.setProgress(progress);
                    // Only single imports name the app here; batch imports name it through
                    // MSG_UPDATE_ALL_IMPORT_NAME.
                    if (null != syncDialog && syncDialog.isShowing() && importType == APP_TYPE) {
                        syncDialog.setUpSyncNotice(String.format(getString(R.string.user_data_import_ing), item.getAppletName()));
                    }
                    return;
                }
                if (null != syncDialog && syncDialog.isShowing()) {
                    syncDialog.setProgress(progress);
                    progress = progress + 3;
                    mUiHandler.sendEmptyMessageDelayed(MSG_UPDATE_FALSE_PROGRSS, 200);
                }
            }
            break;
            // Real progress loop, entered after singleStartTransferSuccess adds 12: from 30 it
            // shows 42, 54, 66, 78 and 90 two seconds apart, then reaches 102, which is clamped to
            // 100, and finishing is scheduled 500 ms later.
            case MSG_UPDATE_PROGRSS: {
                if (null != syncDialog && syncDialog.isShowing()) {
                    syncDialog.setProgress(progress);
                    if (progress >= 100) {
                        syncDialog.setUpSyncNotice(getString(R.string.user_data_import_finished));
                        syncDialog.setProgress(100);
                        mUiHandler.sendEmptyMessageDelayed(MSG_UPDATE_FINISH, 500);
                        return;
                    }
                    progress = progress + 12;
                    mUiHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRSS, 2000);
                }
            }
            break;
            // Batch progress from arg1 and arg2: equal values jump to 100, otherwise arg1*70/arg2
            // in integer math is added, e.g. arg1 1 and arg2 4 add 17. This branch shows the
            // finished notice but schedules no MSG_UPDATE_FINISH.
            case MSG_UPDATE_ALL_IMPORT_PROGRSS: {
                if (null != syncDialog && syncDialog.isShowing()) {
                    if (msg.arg1 == msg.arg2) {
                        progress = 100;
                    } else {
                        progress = progress + (msg.arg1 * 70 / msg.arg2);
                    }
                    syncDialog.setProgress(progress);
                    if (progress >= 100) {
                        syncDialog.setUpSyncNotice(getString(R.string.user_data_import_finished));
                        syncDialog.setProgress(100);
                    }
                }
            }
            break;
            // Closes the dialog and reloads the list, so getTransferListSuccess can check whether
            // item finished, then calls Http2CXXHelper.syncData.
            case MSG_UPDATE_FINISH: {
                if (null != syncDialog && syncDialog.isShowing()) {
                    syncDialog.dismiss();
                }
                presenter.getTransferList(context);
                Http2CXXHelper.syncData();
            }
            break;
            case MSG_UPDATE_FAIL: {
                if (syncDialog != null) {
                    syncDialog.dismiss();
                }
            }
            break;
            // Shows the app name carried in msg.obj; an empty name leaves the notice unchanged.
            case MSG_UPDATE_ALL_IMPORT_NAME: {
                if (null != syncDialog && syncDialog.isShowing()) {
                    String appName = (String) msg.obj;
                    if (!TextUtils.isEmpty(appName)) {
                        syncDialog.setUpSyncNotice(String.format(getString(R.string.user_data_import_ing), appName));
                    }
                }
            }
            break;
        }
    }

    /**
     * Replaces the adapter rows with the loaded list and disables import-all when no row is
     * not_started. If an item was imported earlier, each returned row with the same applet id,
     * ignoring case, whose status is not done opens a prompt to import it again.
     */
    @Override
    public void getTransferListSuccess(BaseResult<BaseResultList<SgxImportBean>> result) {
        BaseResultList<SgxImportBean> data = result.getData();
        if (null != data && null != data.getRows()) {
            sgxImportAdapter.setNewData(data.getRows());
            setAllCanImport(sgxImportAdapter.getData());
            if (item == null) {
                return;
            }
            for (SgxImportBean sgxImportBean : data.getRows()) {
                if (sgxImportBean.getAppletId().equalsIgnoreCase(item.getAppletId()) &&
                        !SgxImportAdapter.DONE.equalsIgnoreCase(sgxImportBean.getStatus())) {
                    final CommonDialog dialog = new CommonDialog(this);
                    if (!dialog.isShowing()) {
                        dialog.show();
                        dialog.setTitle(getString(R.string.usre_data_import_unfinished));
                        dialog.setContent(getString(R.string.user_tips_need_to_import_again));
                        dialog.setLeftVisibility(View.GONE);
                        dialog.setRightTitle(getString(R.string.user_reimport));
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(true);
                        // Confirm starts the single transfer for that app again; that run ends in
                        // MSG_UPDATE_FINISH, which reloads the list and checks again.
                        dialog.setConfirm(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                importType = APP_TYPE;
                                presenter.singleStartTransfer(context, item.getAppletId(), mUiHandler);
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * Disables and greys import-all when no row has status not_started; nothing here enables it
     * again.
     */
    private void setAllCanImport(List<SgxImportBean> data) {
        List<SgxImportBean> allItems = getCanImportData(data);
        if (allItems.size() == 0) {
            importAll.setTextColor(Color.parseColor("#802899fb"));
            importAll.setEnabled(false);
        }
    }

    /**
     * isManual false marks the automatic request made after result code 5031009, so only that path
     * opens MessageDialog; a resend from inside the dialog keeps the open one.
     */
    @Override
    public void sendSmsMessageSuccess(BaseResult result, boolean isManual) {
        if (!isManual) {
            showMessageDialog();
        }
    }

    /**
     * Closes the code dialog; on success it records the validation time and retries the transfer
     * that needed the code. The progress dialog opens first and the transfer starts 2 s later,
     * about when the ramp has reached 30.
     */
    @Override
    public void validateMessageSuccess(BaseResult result) {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        if (result.isSuccessful()) {
            validateSuccessTime = System.currentTimeMillis();
            UserInfoPref.getInstance().putSgxImportDataTime(validateSuccessTime);
            if (importType == APP_TYPE) {
                mUiHandler.sendEmptyMessage(MSG_SHOW_DIALOG);
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != item) {
                            presenter.singleStartTransfer(context, item.getAppletId(), mUiHandler);
                        }
                    }
                }, 2000);
            } else {
                mUiHandler.sendEmptyMessage(MSG_SHOW_DIALOG);
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.allStartTransfer(context, allImport, 0, mUiHandler);
                    }
                }, 2000);
            }
        }
    }

    /**
     * Result code 5031009 requests an SMS code instead of showing progress. Otherwise, with the
     * dialog already open, progress gains 12 and the loop starts; with no dialog, one is opened
     * and the 12 is added after 2.5 s, once the ramp has set 30, so the loop starts at 42.
     */
    @Override
    public void singleStartTransferSuccess(BaseResult result) {
        if ("5031009".equals(result.getCode())) {
            presenter.sendSmsMessage(context, false);
        } else {
            if (null != syncDialog && syncDialog.isShowing()) {
                progress = progress + 12;
                mUiHandler.sendEmptyMessage(MSG_UPDATE_PROGRSS);
            } else {
                mUiHandler.sendEmptyMessage(MSG_SHOW_DIALOG);
                mUiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progress = progress + 12;
                        mUiHandler.sendEmptyMessage(MSG_UPDATE_PROGRSS);
                    }
                }, 2500);
            }

        }
    }

    /**
     * Acts only when no progress dialog is showing: it opens one, and 2 s later shows this row's
     * app name and asks the presenter to continue the batch over allImport with 1. With the dialog
     * already open nothing happens here.
     */
    @Override
    public void allStartTransferOneSuccess(BaseResult result, final SgxImportBean sgxImportBean) {
        if (null == syncDialog || !syncDialog.isShowing()) {
            mUiHandler.sendEmptyMessage(MSG_SHOW_DIALOG);
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = MSG_UPDATE_ALL_IMPORT_NAME;
                    message.obj = sgxImportBean.getAppletName();
                    if (mUiHandler != null) {
                        mUiHandler.sendMessage(message);
                    }
                    presenter.allStartTransfer(context, allImport, 1, mUiHandler);
                }
            }, 2000);
        }
    }

    /**
     * Batch counterpart of the 5031009 check in singleStartTransferSuccess; other codes are
     * ignored here.
     */
    @Override
    public void allStartTransferNeedMessage(BaseResult result) {
        if ("5031009".equals(result.getCode())) {
            presenter.sendSmsMessage(context, false);
        }
    }

    /**
     * Splits the candidates into rows with applet id 14, kept in health, id 11, kept in AUNT, and
     * the rest. health and AUNT serve only as presence flags, so several rows with one of these
     * ids are all left out of the rest list. Example: ids 11 and 3 set AUNT and leave a rest list
     * holding only 3.
     */
    private void showAllImportDialog(final List<SgxImportBean> needImport) {
        final List<SgxImportBean> notHealthAndNotBigAunt = new ArrayList<>();
        SgxImportBean health = null;
        SgxImportBean AUNT = null;
        for (SgxImportBean sgxImportBean : needImport) {
            if (sgxImportBean.getAppletId().equals("14")) {
                health = sgxImportBean;
            } else if (sgxImportBean.getAppletId().equals("11")) {
                AUNT = sgxImportBean;
            } else {
                notHealthAndNotBigAunt.add(sgxImportBean);
            }
        }
        // Neither id is present, so everything is imported without asking.
        if (health == null && AUNT == null) {
            allImport.clear();
            allImport.addAll(needImport);
            importAll(needImport);
            return;
        }
        // The dialog title and second button depend on which of the two ids are present; the first
        // button always imports every candidate.
        final CommonMultiDialog dialog = new CommonMultiDialog(context);
        dialog.show();
        if (health != null && AUNT != null) {
            dialog.setTitle(String.format(getString(R.string.user_data_import_big_aunt_and_health), getString(R.string.app_name)));
            dialog.setBtnTwoText(getString(R.string.user_data_import_exclude_big_aunt_and_health));
        } else if (health != null) {
            dialog.setTitle(String.format(getString(R.string.user_data_import_health_exist), getString(R.string.app_name)));
            dialog.setBtnTwoText(getString(R.string.user_data_import_exclude_health));
        } else if (AUNT != null) {
            dialog.setTitle(String.format(getString(R.string.user_data_import_bit_aunt_exist), getString(R.string.app_name)));
            dialog.setBtnTwoText(getString(R.string.user_data_import_exclude_big_aunt));
        }
        dialog.setBtnOneText(getString(R.string.user_data_import_all));
        dialog.setOnBtnOneCLick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                allImport.clear();
                allImport.addAll(needImport);
                importAll(allImport);
            }
        });
        // The second button imports only the rest list; when it is empty a toast replaces the
        // import, since importAll reads the first element.
        dialog.setOnBtnTwoCLick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                allImport.clear();
                allImport.addAll(notHealthAndNotBigAunt);
                if (allImport.size() == 0) {
                    ToastUtils.show(getString(R.string.user_data_import_nothing));
                    return;
                }
                importAll(allImport);
            }
        });
    }

    /**
     * Needs a non-empty list: every caller checks for empty first, and get(0) would throw
     * otherwise. One row takes the single path, setting item and APP_TYPE so an SMS retry restarts
     * that row; more rows start the batch with the first row, and importType stays ALL_TYPE from
     * the click.
     */
    private void importAll(List<SgxImportBean> needImport) {
        if (needImport.size() == 1) {
            importType = APP_TYPE;
            item = needImport.get(0);
            if (null != item) {
                presenter.singleStartTransfer(context, item.getAppletId(), mUiHandler);
            }
        } else {
            presenter.allStartTransferOne(context, needImport.get(0), mUiHandler);
        }
    }

    @Override
    protected void setListenner() {
        importAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early on repeated fast clicks, as judged by PreventFastClickUtil.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                importType = ALL_TYPE;
                List<SgxImportBean> items = sgxImportAdapter.getData();
                // Only not_started rows are candidates.
                List<SgxImportBean> canImportData = getCanImportData(items);
                if (canImportData.size() == 0) {
                    ToastUtils.show(getString(R.string.user_data_import_nothing));
                    return;
                }
                showAllImportDialog(canImportData);
            }
        });

        sgxImportAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                // importType is set before the view id check, so any child click makes it
                // APP_TYPE.
                importType = APP_TYPE;
                int viewId = view.getId();
                if (viewId == R.id.tv_import) {
                    item = sgxImportAdapter.getItem(position);
                    // Rows already transferring, done or failed cannot be started again from here.
                    if ("transferring".equals(item.getStatus()) || "done".equals(item.getStatus()) || "fail".equals(item.getStatus())) {
                        return;
                    }
                    // Applet ids 14 and 11 with isWillCover true need a confirm dialog first; its
                    // title tells which of the two applies, and only confirm starts the transfer.
                    if (("14".equals(item.getAppletId()) || "11".equals(item.getAppletId()))
                            && item.isWillCover()) {
                        final CommonDialog baseNoticeDialog = new CommonDialog(context);
                        baseNoticeDialog.show();
                        if ("14".equals(item.getAppletId())) {
                            baseNoticeDialog.setTitle(String.format(getString(R.string.user_data_import_health_exist), getString(R.string.app_name)));
                        } else {
                            baseNoticeDialog.setTitle(String.format(getString(R.string.user_data_import_bit_aunt_exist), getString(R.string.app_name)));
                        }
                        baseNoticeDialog.settvContentVisbility(View.GONE);
                        baseNoticeDialog.setRightTitle(getString(R.string.user_import));
                        baseNoticeDialog.setLeftTitle(getString(R.string.comm_cancel));
                        baseNoticeDialog.setConfirm(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNoticeDialog.dismiss();
                                if (null != item) {
                                    presenter.singleStartTransfer(context, item.getAppletId(), mUiHandler);
                                }
                            }
                        });
                        return;
                    }
                    if (null != item) {
                        presenter.singleStartTransfer(context, item.getAppletId(), mUiHandler);
                    }
                }
            }
        });
    }

    /**
     * Returns a new list of not_started rows; the local allImport shadows the field, which stays
     * untouched.
     */
    private List<SgxImportBean> getCanImportData(List<SgxImportBean> data) {
        List<SgxImportBean> allImport = new ArrayList<>();
        for (SgxImportBean sgxImportBean : data) {
            if (SgxImportAdapter.NOT_STARTED.equals(sgxImportBean.getStatus())) {
                allImport.add(sgxImportBean);
            }
        }
        return allImport;
    }

    /**
     * Opens a new code-entry dialog and keeps it in messageDialog so validateMessageSuccess can
     * close it.
     */
    private void showMessageDialog() {
        messageDialog = new MessageDialog(context);
        messageDialog.show();
        String email = UserInfoPref.getInstance()
                .getEmail();
        // The stored email fills the text only when longer than 7 characters: its first 3
        // characters and everything from index 7 on go into the string, e.g. an 11-character value
        // gives 3 and 4 characters.
        if (null != email && email.length() > 7) {
            messageDialog.setPhoneText(String.format(getString(R.string.user_checkou_code_sended_phone),
                    email.substring(0, 3) + "", email.substring(7) + ""));
        }
        messageDialog.sendMessageOnCLick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual resend: true keeps sendSmsMessageSuccess from opening a second dialog.
                presenter.sendSmsMessage(context, true);
            }
        });
        messageDialog.sendBtnConfirmOnCLick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = messageDialog.getTextMessageString();
                // Codes shorter than 4 characters are rejected here; others go to validateMessage,
                // whose result arrives in validateMessageSuccess.
                if (TextUtils.isEmpty(code) || code.length() < 4) {
                    ToastUtils.show(getString(R.string.forgetPassword_toast_verificationCodeLengthError));
                    return;
                }
                presenter.validateMessage(context, code);
            }
        });

    }
}
