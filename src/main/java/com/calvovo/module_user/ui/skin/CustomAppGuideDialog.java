/*
 * Centred, 296dp-wide guide dialog that can be closed with its OK button or a back press, but not
 * by tapping outside. Whenever it is dismissed, by any path, it writes false to the
 * custom-app-background guide preference in UserInfoPref.
 */
package com.calvovo.module_user.ui.skin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_user.R;
import com.calvovo.ui.util.ViewUtil;

public class CustomAppGuideDialog extends Dialog {


    public CustomAppGuideDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_app_guide);

        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            dialogWindow.setGravity(Gravity.CENTER);
            // Width is fixed in dp and height wraps the content.
            dialogWindow.setLayout(DpPxConvertUtil.dip2px(getContext(),296), WindowManager.LayoutParams.WRAP_CONTENT);
            dialogWindow.setWindowAnimations(com.calvovo.lib_qccommon.R.style.dialog_anim_style);
        }

        setCanceledOnTouchOutside(false);

        findViewById(R.id.qc_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The header image is sized with the same 296dp width, passed alongside 592 and 334.
        ViewUtil.widthFixed((ImageView) findViewById(R.id.qc_img_bg), DpPxConvertUtil.dip2px(getContext(),296), 592, 334);

        // Hooking dismiss rather than the OK click means a back-key close also records the flag.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UserInfoPref.getInstance().putCustomAppBgGuideShow(false);
            }
        });
    }


}
