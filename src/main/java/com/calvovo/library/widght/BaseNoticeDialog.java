package com.calvovo.library.widght;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.calvovo.library.databinding.DialogBaseNoticeBinding;

/**
 * A notice with an image, a title, a scrollable text and a confirm button; the close icon
 * dismisses it.
 */
public class BaseNoticeDialog extends Dialog {

    private final DialogBaseNoticeBinding binding;

    public BaseNoticeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogBaseNoticeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.imClosedialog.setOnClickListener(v -> dismiss());
    }

    public void setImageRecouse(int resId) {
        binding.imTitleImage.setImageResource(resId);
        binding.imTitleImage.setVisibility(View.VISIBLE);
    }

    public void setUpNoticeTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public void setUpNoticeDetail(String detail) {
        binding.tvDetail.setText(detail);
    }

    public String getContentDetail() {
        return binding.tvDetail.getText().toString();
    }

    public void setUpConfirmDialogText(String text) {
        binding.tvConfirm.setText(text);
    }

    /**
     * Keeps a long text from growing past 40% of the screen height (it scrolls instead).
     */
    public void setUpScrollViewMaxHeight() {
        final int max = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.4f);
        binding.scrollView.post(() -> {
            if (binding.scrollView.getHeight() > max) {
                ViewGroup.LayoutParams params = binding.scrollView.getLayoutParams();
                params.height = max;
                binding.scrollView.setLayoutParams(params);
            }
        });
    }

    public void setCloseIconVisibility(int visibility) {
        binding.imClosedialog.setVisibility(visibility);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        binding.tvConfirm.setOnClickListener(listener);
    }
}
