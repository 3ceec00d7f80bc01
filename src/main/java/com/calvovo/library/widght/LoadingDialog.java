/*
 * Shows a spinner dialog with a tip line. The binding is inflated in the constructor so
 * setTipsText works before show, while the window setup waits until onCreate.
 */
package com.calvovo.library.widght;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.calvovo.library.databinding.DialogLoadingBinding;

/**
 * The blocking "loading" dialog: a spinner with an optional tip text.
 */
public class LoadingDialog extends Dialog {

    private final DialogLoadingBinding binding;

    public LoadingDialog(Context context) {
        super(context);
        binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature still runs before setContentView, as it must. The window gets a
        // transparent background and no dimming, so only the layout shows over the page.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    /**
     * Shows text under the spinner; empty text hides the tip.
     */
    public void setTipsText(String text) {
        binding.tvLoadingTips.setText(text);
        // TextUtils.isEmpty treats null and "" the same, so both hide the tip with GONE, which
        // also frees its space.
        binding.tvLoadingTips.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
