/*
 * Runs the account-withdrawal screen. Tapping the withdraw button opens an editable notice dialog
 * that asks for a reason. A non-empty confirmed reason is sent to clearValidate, together with the
 * device code, the stored email and the selected area code. On success it opens
 * ModifyMobileActivity with type 8; on failure it shows the server message. mNoticeDialog is
 * shared between the click handler that builds it and the response callback that dismisses it.
 */
package com.calvovo.module_user.ui.safe;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.LoginUiHelper;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.notice.LitPgNoticeEditTypeDialog;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LogoutInfoActivity extends BaseTitleActivity {

    private TextView clearTv;
    /**
     * Replaced with a new dialog on every tap of clearTv. The response callback in clearValidate
     * dismisses whichever instance was stored last.
     */
    private LitPgNoticeApi mNoticeDialog;

    @Override
    protected int generateLayout() {
        return R.layout.activity_clear_info;
    }

    @Override
    protected void setUpDatas() {

    }

    @Override
    protected void setListenner() {
        // clearTv is assigned in setUpViews, so setUpViews must have run before this listener is
        // attached, or this line throws a NullPointerException.
        clearTv.setOnClickListener(view -> {
            // The cast expects the factory to return a LitPgNoticeApi for LIT_PG_NOTICE_EDIT; any
            // other type throws ClassCastException here.
            mNoticeDialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE_EDIT);
            mNoticeDialog.onSetListener(new LitPgNoticeListener() {
                @Override
                public void onLeftClick() {
                    // Cancel only closes the dialog; no request is made.
                    mNoticeDialog.onDismiss();
                }

                @Override
                public void onCancelClick() {
                }

                @Override
                public void onConfirmClick(Object result) {
                    // A null result and empty text both end in the same reason-required toast, so
                    // only non-empty text reaches clearValidate. The data is cast to CharSequence
                    // and then to String, so non-text data would throw.
                    if (result != null) {
                        IDialogBaseBean bean = (IDialogBaseBean) result;
                        if (TextUtils.isEmpty((CharSequence) bean.data)) {
                            ToastUtils.show(getString(R.string.user_account_logout_reason));
                        } else {
                            clearValidate((String) bean.data);
                        }
                    } else {
                        ToastUtils.show(getString(R.string.user_account_logout_reason));
                    }

                }

                @Override
                public void onRightClick() {
                    // This handler only repeats the reason prompt; the request is sent from
                    // onConfirmClick alone.
                    ToastUtils.show(getString(R.string.user_account_logout_reason));
                }
            });
            mNoticeDialog.setTitleText(getString(R.string.security_withdrawAccount_title));
            mNoticeDialog.setEditLimit(1000);
            // The edit-type dialog takes its body text through setContentStr; any other
            // implementation takes it through setContentText.
            if (mNoticeDialog instanceof LitPgNoticeEditTypeDialog) {
                ((LitPgNoticeEditTypeDialog) mNoticeDialog).setContentStr(getString(R.string.security_restoreDefaultSettings_poput_content));
            } else {
                mNoticeDialog.setContentText(getString(R.string.security_restoreDefaultSettings_poput_content));
            }
            mNoticeDialog.setLeftBtnText(getString(R.string.comm_cancel));
            mNoticeDialog.setRightBtnText(getString(R.string.comm_sure));
            mNoticeDialog.setLeftBtnTextColor(Color.parseColor("#FF29282B"));
            mNoticeDialog.setRightBtnTextColor(Color.parseColor("#FF4BA2F3"));
            mNoticeDialog.onShow("");
        });
    }

    @Override
    protected void setUpViews() {
        mTitle.setText(R.string.security_withdrawAccount_title);
        TextView title = this.findViewById(R.id.logout_title_tv);
        title.setText(getString(R.string.security_withdrawAccount_title));
        TextView subTitle = this.findViewById(R.id.logout_subtitle_tv);
        subTitle.setText(R.string.security_withdrawAccount_subtitle);
        // The button must be bound here, because setListenner reads clearTv.
        clearTv = this.findViewById(R.id.qc_tv_clear);
        clearTv.setTextColor(Color.parseColor("#FFFA4941"));
        clearTv.setText(R.string.security_withdrawAccount_btn_withdraw);
    }

    /**
     * Builds a JSON body and posts it with a loading dialog shown; both callbacks hide the loading
     * dialog again.
     */
    private void clearValidate(String message) {
        showLoadingDialog();
        Map map = new HashMap<>();
        // The content key is left out for empty text; the dialog path above always supplies
        // non-empty text.
        if (!TextUtils.isEmpty(message)) {
            map.put("content", message);
        }
        map.put("device", AppUtils.getErminalCode(context));
        map.put("email", UserInfoPref.getInstance().getEmail());
        map.put("areaCode", LoginUiHelper.getSelectedArea().getCode());
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .clearValidate(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        hideLoadingDialog();
                        // The dialog closes on every server reply, successful or not, so after a
                        // rejected reply the user must tap the button again to retry.
                        mNoticeDialog.onDismiss();
                        if (result.isSuccessful()) {
                            Bundle bundle = new Bundle();
                            // Passes 8 under the "type" extra key to the next screen.
                            bundle.putInt("type", 8);
                            startActivity(ModifyMobileActivity.class, bundle);
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // A network error hides the loading view and shows its message, and the
                        // dialog stays open for another try.
                        hideLoadingDialog();
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }
}
