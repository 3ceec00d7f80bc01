/*
 * A bottom-anchored dialog that confirms the user owns the email address stored in UserInfoPref
 * before a password reset. As soon as it is created it asks the server to email a code. On success
 * it shows where the code went and starts the resend button's countdown. The confirm button is
 * enabled only while the input holds exactly four characters. Pressing it posts the email and code
 * for validation, and a successful result is reported through OnPassIdentifySuccessListener. The
 * bound views and the listener field are shared by the click handlers and the asynchronous network
 * callbacks.
 */
package com.calvovo.module_user.widght;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.LoginUiHelper;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.widght.GetMessageButton;
import com.calvovo.library.widght.LoadingDialog;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPassDialog extends Dialog {

    private Context context;
    private TextView closeIv;
    private TextView titleText;
    private TextView confirm;
    private TextView tvNotice;
    private EditText loginCode;
    private GetMessageButton loginGetMessage;
    /**
     * Receives the outcome of validation or closing. It may be null, so every call is guarded, and
     * it can be set before or after show().
     */
    private OnPassIdentifySuccessListener onPassIdentifySuccessListener;

    public void setOnPassIdentifySuccessListener(OnPassIdentifySuccessListener onPassIdentifySuccessListener) {
        this.onPassIdentifySuccessListener = onPassIdentifySuccessListener;
    }

    /**
     * The context is kept for creating Retrofit services, reading the device code and showing
     * centered toasts.
     */
    public ForgetPassDialog(Context context ) {
        super(context, R.style.loadDialog);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before initRes runs, because initRes fires a request whose
        // callbacks write to tvNotice and loginGetMessage.
        setContentView(R.layout.dialog_forget_ges_pass_identify);
        closeIv = findViewById(R.id.close_iv);
        titleText = findViewById(R.id.title_text);
        confirm = findViewById(R.id.confirm);
        tvNotice = findViewById(R.id.tv_notice);
        loginCode = findViewById(R.id.login_code);
        loginGetMessage = findViewById(R.id.login_getMessage);

        // Touches outside the sheet do not close it, so the close button is the intended way out.
        setCanceledOnTouchOutside(false);
        initRes();
        initListenner();
    }

    private void initRes() {

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The window spans the full width, its height wraps the content, and it is pinned to the
        // bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);

        // A code is emailed each time the dialog is created, without waiting for the user to tap
        // the resend button.
        sendEmailCodeToFindPass();

    }


    private void initListenner() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the listener is told. The dialog does not dismiss itself here.
                if (onPassIdentifySuccessListener != null) {
                    onPassIdentifySuccessListener.onPassOncancel();
                }

            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is sent untrimmed. The text watcher only guarantees its length is 4
                // when this button is enabled.
                validateEmailCode(loginCode.getText().toString());
            }
        });
        loginGetMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmailCodeToFindPass();
            }
        });

        loginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes only when the trimmed text is non-empty and the untrimmed length is
                // exactly 4. For example, "12 4" enables confirm, "    " fails the trim check, and
                // "12345" fails the length check.
                boolean acountLength = !TextUtils.isEmpty(s.toString().trim()) && s.toString().length() == 4;
                if (acountLength) {
                    confirm.setTextColor(Color.parseColor("#2899fb"));
                    confirm.setEnabled(true);
                } else {
                    confirm.setTextColor(Color.parseColor("#4d3c3c43"));
                    confirm.setEnabled(false);
                }
            }
        });

    }

    /**
     * Requests an email code for the stored address, sending the app name and device code along
     * with it. The same method serves both the automatic send and the manual resend.
     */
    private void sendEmailCodeToFindPass() {
       final  String emailStr = UserInfoPref.getInstance().getEmail();
        Map<String, Object> params = new HashMap<>();
        params.put("email", emailStr);
        params.put("type", "2");
        params.put("productName", getContext().getString(R.string.app_name));
        params.put("device", AppUtils.getErminalCode(context));
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                 .sendEmailCode(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                if (result.isSuccessful()) {
                    // With an empty stored email the notice text stays unchanged, but the
                    // countdown still starts.
                    if(!TextUtils.isEmpty(emailStr)){
                        tvNotice.setText(String.format(BaseApplication.getStr(R.string.user_checkou_code_sended_email),emailStr ));
                    }

                    loginGetMessage.startCountdown();
                } else {
                    // When the server rejects the request, its message is shown and no countdown
                    // starts, so the button stays usable.
                    ToastUtils.showCenter(result.getMsg(), context);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                ToastUtils.show(throwable.getMessage());
            }
        });



    }
    /**
     * An SMS variant that sends the stored email value together with the area code picked in
     * LoginUiHelper. On success it shows a masked notice and starts the countdown.
     */
    private void sendSmsMessage() {
        final String mobileString = UserInfoPref.getInstance().getEmail();
        Map<String, Object> params = new HashMap<>();
        params.put("type", "20");
        params.put("email", mobileString);
        params.put("productName", context.getResources().getString(R.string.app_name));
        params.put("device", AppUtils.getErminalCode(context));
        params.put("areaCode", LoginUiHelper.getSelectedArea().getCode());

        HttpUtils.createRetrofit(getContext(), UserAPIService.API.class)
                .websendSmsMessage(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult.isSuccessful()) {
                    // The masked notice keeps the first three characters and everything from index
                    // 7 onward. For example, "abcdefghijk" is shown as "abc" and "hijk". The
                    // length check makes substring(7) safe.
                    if(!TextUtils.isEmpty(mobileString) && mobileString.length() >= 7){
                        tvNotice.setText(String.format(BaseApplication.getStr(R.string.user_checkou_code_sended_phone), mobileString.substring(0, 3), mobileString.substring(7) ));
                    }
                    loginGetMessage.startCountdown();
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }
        });
    }


    /**
     * Shows a blocking loading dialog, then posts the stored email with the typed code. Only a
     * successful result reaches onPassSuccess.
     */
    private void validateEmailCode(String code) {
        final  String email = UserInfoPref.getInstance().getEmail();
        final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                 .validateEmailCode(GsonUtils.createJsonRequestBody(params))
                 .subscribe(new BaseSubscriber<BaseResult>() {
                     @Override
                     public void onNext(BaseResult result) {
                         // The loading dialog is dismissed on both the success and error paths, so
                         // it cannot stay on screen after the response.
                         loadingDialog.dismiss();
                         if (result.isSuccessful()) {
                             if (onPassIdentifySuccessListener != null) {
                                 onPassIdentifySuccessListener.onPassSuccess();
                             }
                         } else {
                             ToastUtils.showCenter(result.getMsg(), context);
                         }
                     }

                     @Override
                     public void onError(ExceptionHandle.ResponeThrowable throwable) {
                         loadingDialog.dismiss();
                         ToastUtils.show(throwable.getMessage());
                     }
                 });
    }

    /**
     * Validates an SMS code against the stored email and the selected area code. It uses the same
     * loading and success handling as validateEmailCode.
     */
    private void validateSummaryMessageCode(String code) {

        final LoadingDialog loadingDialog = new LoadingDialog(getContext());

        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("email", UserInfoPref.getInstance().getEmail());
        params.put("areaCode", LoginUiHelper.getSelectedArea().getCode());

        HttpUtils.createRetrofit(getContext(), UserAPIService.API.class)
                .validateSmsCode(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onNext(BaseResult baseResult) {
                loadingDialog.dismiss();
                if (baseResult.isSuccessful()) {
                    if (onPassIdentifySuccessListener != null) {
                        onPassIdentifySuccessListener.onPassSuccess();
                    }
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            }
        });

    }


    /**
     * onPassSuccess follows a successful server validation. onPassOncancel follows a tap on the
     * close button.
     */
    public interface OnPassIdentifySuccessListener {
        void onPassSuccess();
        void onPassOncancel();

    }


}
