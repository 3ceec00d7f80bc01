package com.calvovo.module_user.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_user.R;
import com.calvovo.module_user.databinding.DialogFingerNoticeBinding;

/**
 * Shown while the fingerprint sensor waits: a line that tells how the last attempt went and a
 * button to use the password instead. It stays until the caller dismisses it.
 */
public class FingerNoticeDialog extends Dialog {

    private final DialogFingerNoticeBinding binding;

    public FingerNoticeDialog(Context context) {
        super(context, R.style.loadDialog);
        binding = DialogFingerNoticeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(DpPxConvertUtil.dip2px(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The line under the title: the result of the last attempt.
     */
    public void setTipsText(String text) {
        binding.tvTipsNotice.setText(text);
    }

    public void setLeftBtnClickListener(View.OnClickListener listener) {
        binding.btnLeft.setOnClickListener(listener);
    }
}
