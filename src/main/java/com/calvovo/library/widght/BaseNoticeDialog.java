/*
 * Builds a notice dialog from a view-binding layout in the constructor, so every setter can be
 * called before show. The setters write straight into the bound views, and most return the dialog
 * for chaining; getContentDetail reads the detail text back. The window background is transparent,
 * so the layout itself forms the visible dialog. setUpScrollViewMaxHeight caps the scroll area
 * once layout is done.
 */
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
 * dismisses it. The setters return the dialog, so they chain.
 */
public class BaseNoticeDialog extends Dialog {

    /**
     * Inflated once in the constructor; every setter goes through it, both before and after show.
     */
    private final DialogBaseNoticeBinding binding;

    public BaseNoticeDialog(Context context) {
        super(context);
        // requestWindowFeature must run before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogBaseNoticeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.imClosedialog.setOnClickListener(v -> dismiss());
    }

    public BaseNoticeDialog setImageRecouse(int resId) {
        binding.imTitleImage.setImageResource(resId);
        // Makes the image visible, because setting a resource does not change the view's
        // visibility.
        binding.imTitleImage.setVisibility(View.VISIBLE);
        return this;
    }

    public BaseNoticeDialog setUpNoticeTitle(String title) {
        binding.tvTitle.setText(title);
        return this;
    }

    public BaseNoticeDialog setUpNoticeDetail(String detail) {
        binding.tvDetail.setText(detail);
        return this;
    }

    public BaseNoticeDialog setUpNoticeDetailVisibilty(int visibility) {
        binding.tvDetail.setVisibility(visibility);
        return this;
    }

    /**
     * Returns the detail as plain text; toString drops any spans set on the view.
     */
    public String getContentDetail() {
        return binding.tvDetail.getText().toString();
    }

    public BaseNoticeDialog setUpConfirmDialogText(String text) {
        binding.tvConfirm.setText(text);
        return this;
    }

    /**
     * Keeps a long text from growing past 40% of the screen height (it scrolls instead).
     */
    public void setUpScrollViewMaxHeight() {
        // For example, a screen 2000 px tall gives max = 800 px.
        final int max = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.4f);
        // Posted so the check runs after the scroll view has been laid out; before layout
        // getHeight returns 0 and nothing would be capped. A view that is shorter than max keeps
        // its height.
        binding.scrollView.post(() -> {
            if (binding.scrollView.getHeight() > max) {
                ViewGroup.LayoutParams params = binding.scrollView.getLayoutParams();
                params.height = max;
                binding.scrollView.setLayoutParams(params);
            }
        });
    }

    public BaseNoticeDialog setCloseIconVisibility(int visibility) {
        binding.imClosedialog.setVisibility(visibility);
        return this;
    }

    public BaseNoticeDialog setConfirmClickListener(View.OnClickListener listener) {
        binding.tvConfirm.setOnClickListener(listener);
        return this;
    }
}
