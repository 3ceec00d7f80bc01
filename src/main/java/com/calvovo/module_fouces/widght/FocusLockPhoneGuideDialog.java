/*
 * Shows a guide dialog with an image, title, content text and a bottom button. By default the
 * button records that the guide was seen by writing false to UserInfoPref, then dismisses. A
 * listener set through setBottomButtonClickListener replaces that default, so the preference is
 * written and the dialog dismissed only if that listener does so itself.
 */
package com.calvovo.module_fouces.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.module_fouces.R;

public class FocusLockPhoneGuideDialog extends Dialog {

    private ImageView imageIv;
    private TextView titleTv;
    private TextView contentTv;
    private View bottomBtn;
    private View.OnClickListener bottomListener;

    public FocusLockPhoneGuideDialog(Context context) {
        super(context, R.style.loadDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_focus_lock_notice);
        imageIv = findViewById(R.id.focus_dialog_image_iv);
        titleTv = findViewById(R.id.focus_dialog_title_tv);
        contentTv = findViewById(R.id.focus_dialog_content_tv);
        bottomBtn = findViewById(R.id.focus_lockphone_notice_tv);

        bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoPref.getInstance().putFocusLockPhoneGuide(false);
                dismiss();
            }
        });
        // A listener supplied before onCreate overrides the default one set just above.
        if (bottomListener != null) {
            bottomBtn.setOnClickListener(bottomListener);
        }
    }


    /**
     * Views exist only after onCreate, so this and the other setters do nothing if called before
     * the dialog is first shown.
     */
    public void setTitle(String title) {
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void setContent(String content) {
        if (contentTv != null) {
            contentTv.setText(content);
        }
    }

    public void setImage(int resId) {
        if (imageIv != null) {
            imageIv.setImageResource(resId);
        }
    }

    /**
     * A null listener is ignored. Before onCreate the listener is only stored; afterwards it is
     * also applied immediately.
     */
    public void setBottomButtonClickListener(View.OnClickListener listener) {
        if (listener != null) {
            bottomListener = listener;
            if (bottomBtn != null) {
                bottomBtn.setOnClickListener(listener);
            }
        }
    }


}
