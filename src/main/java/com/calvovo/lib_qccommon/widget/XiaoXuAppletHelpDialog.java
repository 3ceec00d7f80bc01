/*
 * Collects free-text feedback about an original text and posts it to the server. setOG shows the
 * original text, and confirm is enabled only while the input is non-empty, with a counter showing
 * 500 minus the input length. On confirm a fast-click guard runs, then a JSON body with the
 * advice, the device code and the original text is posted. The optional listener is told only
 * after the server reports success. setOG relies on views created in onCreate, so it must be
 * called after the dialog is created.
 */
package com.calvovo.lib_qccommon.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_qccommon.utils.TextWatcherAdapter;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @des 用于无对应图标；提交意见和反馈
 */
public class XiaoXuAppletHelpDialog extends Dialog {

    private TextView mQcTvOg;
    private TextView mQcEtContent;
    private TextView mQcTvLeft;
    private TextView mQcvConfirm;
    /**
     * Optional and may stay null; called only after a successful server result.
     */
    private OnOperateListener onOperateListener;

    public XiaoXuAppletHelpDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_xx_help);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(DpPxConvertUtil.dip2px(getContext(), 280), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.dialog_anim_style);
        }
        mQcTvOg = findViewById(R.id.qc_tv_og);
        mQcEtContent = findViewById(R.id.qc_et_content);
        mQcTvLeft = findViewById(R.id.qc_tv_left);
        mQcvConfirm = findViewById(R.id.qc_tv_confirm);
        findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mQcvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that the fast-click check rejects is dropped, which keeps one tap from
                // sending two requests.
                if (!PreventFastClickUtil.isNotFastClick()) return;
                // Sends the typed advice together with the original text currently shown in
                // mQcTvOg.
                addUserIntentionAdvice(mQcEtContent.getText().toString(), mQcTvOg.getText().toString());

            }
        });

        mQcEtContent.addTextChangedListener(new TextWatcherAdapter() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Example: 120 typed characters show "380".
                mQcTvLeft.setText((500 - mQcEtContent.getText().length()) + "");
                updateConfirmBtnState();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the text fires the watcher, which resets the counter to 500 and
                // disables confirm for the next show.
                mQcEtContent.setText("");
            }
        });
    }

    /**
     * 更新确认按钮状态
     */
    @SuppressLint("SetTextI18n")
    private void updateConfirmBtnState() {
        // Only a zero-length text counts as empty, so input made only of spaces still enables
        // confirm.
        if (TextUtils.isEmpty(mQcEtContent.getText().toString())) {
            mQcvConfirm.setTextColor(Color.parseColor("#663C3C43"));
            mQcvConfirm.setEnabled(false);
        } else {
            mQcvConfirm.setTextColor(Color.parseColor("#FF2899FB"));
            mQcvConfirm.setEnabled(true);
        }
    }

    /**
     * Works only after onCreate, since mQcTvOg is assigned there.
     */
    public void setOG(String ogText) {
        mQcTvOg.setText(ogText);
    }

    private void addUserIntentionAdvice(String content, String ogText) {
        // The map is turned into a JSON request body; its keys are the field names the request
        // sends.
        Map<String, Object> params = new HashMap<>();
        params.put("adviceContent", content);
        // The device value comes from AppUtils.getErminalCode.
        params.put("device", AppUtils.getErminalCode(getContext()));
        params.put("intentionContent", ogText);
        HttpUtils.createRetrofit(getContext(), BaseHttpService.API.class)
                .addUserIntentionAdvice(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        e.printStackTrace();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        // On success the listener runs before dismiss. On a failed result the
                        // server message is shown and the dialog stays open. A network error is
                        // logged and its message is shown.
                        if (baseResult.isSuccessful()) {
                            if (onOperateListener != null) {
                                onOperateListener.onOperate();
                            }
                            dismiss();
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }
                });
    }

    public void setOnOperateListener(OnOperateListener onOperateListener) {
        this.onOperateListener = onOperateListener;
    }

    public interface OnOperateListener {
        void onOperate();
    }
}
