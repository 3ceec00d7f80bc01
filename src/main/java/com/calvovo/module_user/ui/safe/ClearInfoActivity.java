/*
 * Asks the user to confirm, then requests a validation step from the server before opening
 * RestoreFactorySettingCheckActivity. Each tap on the clear view builds a notice dialog. Its left
 * button only dismisses the dialog; its right button dismisses it and calls clearValidate.
 * clearValidate sends the device code, the cached email and the selected area code. On success it
 * starts the check screen with type 9 in its bundle.
 */
package com.calvovo.module_user.ui.safe;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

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
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 一键清空信息
 */

public class ClearInfoActivity extends BaseTitleActivity {
    /**
     * Holds the most recently built dialog so that the button listener and the network callback
     * can both reach it. It is reassigned on every tap, so the callback acts on the latest dialog.
     */
    private LitPgNoticeApi dialog;

    @Override
    protected void setUpViews() {
        // The title is set here because setUpDatas is left empty.
        mTitle.setText(R.string.security_restoreDefaultSettings_title);
    }

    @Override
    protected void setUpDatas() {
    }

    @Override
    protected void setListenner() {
        findViewById(R.id.qc_tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is obtained on every tap. The cast requires DialogFactory to return
                // a LitPgNoticeApi for LIT_PG_NOTICE.
                dialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
                dialog.onSetListener(new LitPgNoticeListener() {

                    @Override
                    public void onLeftClick() {
                        dialog.onDismiss();
                    }

                    @Override
                    public void onRightClick() {
                        // The confirmation closes before the request starts, so the loading dialog
                        // from clearValidate is not shown over it.
                        dialog.onDismiss();
                        clearValidate();
                    }

                    // The cancel and confirm callbacks do nothing; only the left and right buttons
                    // act.
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick(Object data) {

                    }
                });
                dialog.setTitleText(getString(R.string.security_restoreDefaultSettings_title));
                String content = getString(R.string.security_restoreDefaultSettings_poput_content);
                dialog.setContentTextSize(12.0F);

                dialog.setContentText(content);
                dialog.setRightBtnText(getString(R.string.comm_sure));
                dialog.setLeftBtnText(getString(R.string.comm_cancel));
                // The colours are ARGB hex. FF is fully opaque; the left button's CC alpha is 204
                // of 255, about 80%, on the same RGB as the content text.
                dialog.setContentTextColor(Color.parseColor("#FF3C3C43"));
                dialog.setContentGravity(Gravity.LEFT);
                dialog.setRightBtnTextColor(Color.parseColor("#FF2899FB"));
                dialog.setLeftBtnTextColor(Color.parseColor("#CC3C3C43"));
                dialog.onShow("");
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_clear_info;
    }

    /**
     * Sends device code, stored email and the currently selected area code. Success moves on to
     * the check screen; a server failure toasts its message. A transport error hides the loading
     * dialog and toasts the error message.
     */
    private void clearValidate() {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("device", AppUtils.getErminalCode(context));
        params.put("email", UserInfoPref.getInstance().getEmail());
        // getSelectedArea must return a non-null area here, or building the params fails before
        // any request is sent.
        params.put("areaCode", LoginUiHelper.getSelectedArea().getCode());
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .clearValidate(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        dialog.onDismiss();
                        if (baseResult.isSuccessful()) {
                            Bundle bundle = new Bundle();
                            // The target screen receives 9 under the "type" key. EmailActivity
                            // passes 2 and 4 under the same key to its own follow-up screens.
                            bundle.putInt("type", 9);
                            startActivity(RestoreFactorySettingCheckActivity.class, bundle);
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        hideLoadingDialog();
                        ToastUtils.show(responeThrowable.getMessage());
                    }
                });
    }

}
