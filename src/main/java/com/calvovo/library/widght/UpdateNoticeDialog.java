/*
 * Sets up the update notice in the constructor, so its setters work before show. The constructor
 * makes a title-less window with a transparent background, sets the bound layout, and makes the
 * close icon dismiss the dialog. The setters write straight into the bound views and return
 * nothing, so they do not chain.
 */
package com.calvovo.library.widght;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.calvovo.library.databinding.DialogUpdateNoticeBinding;

/**
 * The "new version" notice: title, release notes and an update button.
 */
public class UpdateNoticeDialog extends Dialog {

    private final DialogUpdateNoticeBinding binding;

    public UpdateNoticeDialog(Context context) {
        super(context);
        // Called before setContentView, as requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogUpdateNoticeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.imClosedialog.setOnClickListener(v -> dismiss());
    }

    public void setUpNoticeTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public void setUpNoticeDetail(String detail) {
        binding.tvDetail.setText(detail);
    }

    public void setUpNoticeDetailGravity(int gravity) {
        binding.tvDetail.setGravity(gravity);
    }

    public void setCloseIconVisibility(int visibility) {
        binding.imClosedialog.setVisibility(visibility);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        // Replaces the default dismiss action, so this listener must call dismiss itself if the
        // dialog should close.
        binding.imClosedialog.setOnClickListener(listener);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        // No other code here gives the update button an action, so without this listener a tap
        // does nothing.
        binding.tvConfirm.setOnClickListener(listener);
    }
}
