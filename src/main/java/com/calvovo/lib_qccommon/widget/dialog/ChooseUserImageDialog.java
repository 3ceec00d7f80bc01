/*
 * Shows a non-cancelable dialog pinned to the bottom of the screen, with a get-image action and a
 * cancel action, stretched to the screen width. Its views are looked up only in onCreate, so the
 * get-image listener can be attached only after show() or create() has created the dialog. Cancel
 * simply dismisses.
 */
package com.calvovo.lib_qccommon.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;

public class ChooseUserImageDialog extends Dialog {

    private Context context;
    private LinearLayout linearImage;
    private TextView getImage;
    private TextView cancelImage;


    public ChooseUserImageDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_header_image);
        linearImage = findViewById(R.id.linear_image);
        getImage = findViewById(R.id.get_image);
        cancelImage = findViewById(R.id.cancel_image);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim_style);
        // Back presses and outside touches no longer close the dialog, so only the cancel button
        // or the caller can dismiss it.
        setCancelable(false);
        // The cast requires linear_image's parent to be a FrameLayout. Setting its width to
        // widthPixels makes the panel span the full screen width.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearImage.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        linearImage.setLayoutParams(layoutParams);

        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 获取图片
     */
    public void setOnGetImageClickListenner(View.OnClickListener onGetImageClickListenner) {
        // getImage is null until onCreate has run, so this must be called after the dialog has
        // been created.
        getImage.setOnClickListener(onGetImageClickListenner);
    }

}
