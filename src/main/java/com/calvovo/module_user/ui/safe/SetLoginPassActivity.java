/*
 * Lets a user choose a login password. The form checks the two entries locally, then sends the
 * password with an optional share code and the device terminal code. On success it returns
 * RESULT_OK and closes; SafeActivity starts it with request code 2 and uses that result to switch
 * its row to the modify-password entry.
 */
package com.calvovo.module_user.ui.safe;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置登录密码
 */
public class SetLoginPassActivity extends BaseTitleActivity {

    private EditText newPass;
    private EditText newPassConfirm;
    private Button login;
    private EditText ev_code;

    @Override
    protected int generateLayout() {
        return R.layout.activity_set_login_pass;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.user_setting_password);
    }


    @Override
    protected void setListenner() {

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries are trimmed before the checks, so surrounding spaces neither count
                // toward the length nor reach the server.
                String newPassString = newPass.getText().toString().trim();
                String confirmPassString = newPassConfirm.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty new password, fewer
                // than six characters ("12345" fails), empty confirmation, then a mismatch.
                if (TextUtils.isEmpty(newPassString)) {
                    ToastUtils.showCenter(getString(R.string.android_newPasswordCannotEmpty), context);
                } else if (newPassString.length() < 6) {
                    ToastUtils.showCenter(getString(R.string.registration_toast_passwordLengthError), context);
                } else if (TextUtils.isEmpty(confirmPassString)) {
                    ToastUtils.showCenter(getString(R.string.modifyLoginPassword_verifyNewPassword_defaultTxt), context);
                } else if (!newPassString.equals(confirmPassString)) {
                    ToastUtils.showCenter(getString(R.string.android_twoPasswordInconsistent), context);
                } else {
                    // The code field is passed untrimmed.
                    setPassRequest(newPassString,ev_code.getText().toString());
                }
            }
        });
    }

    private void setPassRequest(String newPass, String ev_code) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", newPass);
        // shareCode is sent only when the code field is non-empty.
        if(!TextUtils.isEmpty(ev_code)){
            params.put("shareCode", ev_code);
        }
        params.put("device", AppUtils.getErminalCode(context));
        showLoadingDialog();
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .setPassword(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResponseBean) {
                        hideLoadingDialog();
                        if (baseResponseBean.isSuccessful()) {
                            // RESULT_OK is set before finishing so the caller's onActivityResult
                            // sees it; a failed reply keeps the screen open and shows the server
                            // message.
                            setResult(RESULT_OK);
                            context.finish();
                        } else {
                            ToastUtils.showCenter(baseResponseBean.getMsg(), context);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        ToastUtils.showCenter(throwable.getMessage(), context);
                    }
                });
    }

    @Override
    protected void setUpViews() {
        newPass = (EditText) findViewById(R.id.new_pass);
        newPassConfirm = (EditText) findViewById(R.id.new_pass_confirm);
        ev_code = (EditText) findViewById(R.id.ev_code);
        login = (Button) findViewById(R.id.login);

    }



}
