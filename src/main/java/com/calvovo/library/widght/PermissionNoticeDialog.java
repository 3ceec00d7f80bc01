/*
 * Keeps the permission notice views in a binding inflated in the constructor, so the title and the
 * allow action can be set before show. onCreate sets up a title-less window with a transparent
 * background and the bound content.
 */
package com.calvovo.library.widght;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.calvovo.library.databinding.DialogPermissionBinding;

/**
 * Explains why a permission is needed before the system asks: "allow" runs the given action,
 * "cancel" closes the dialog.
 */
public class PermissionNoticeDialog extends Dialog {

    private final DialogPermissionBinding binding;

    public PermissionNoticeDialog(Context context) {
        super(context);
        binding = DialogPermissionBinding.inflate(LayoutInflater.from(context));
        // Cancel is wired here and only dismisses the dialog.
        binding.dialogCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setTitleText(String text) {
        // The title text goes into the view bound as tvLoadingTips.
        binding.tvLoadingTips.setText(text);
    }

    public void setOnAllowClick(View.OnClickListener listener) {
        // The allow listener replaces any earlier one and does not dismiss the dialog by itself;
        // it must call dismiss if the dialog should close.
        binding.dialogAllow.setOnClickListener(listener);
    }
}
