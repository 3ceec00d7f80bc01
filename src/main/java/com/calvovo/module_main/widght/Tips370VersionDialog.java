package com.calvovo.module_main.widght;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.module_main.R;

/**
 * Tips dialog with two choices. Both choices close the dialog and store false through
 * putFirst370Version. The see button also navigates to the "/mine/home" route with ARouter.
 */
public class Tips370VersionDialog extends Dialog {

    /**
     * The layout is set here so the views exist when onCreate attaches the listeners.
     */
    public Tips370VersionDialog(Context mContext) {
        super(mContext, R.style.loadDialog);
        setContentView(R.layout.dialog_3_7_0_version_tips);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.dialog_370_version_see_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that PreventFastClickUtil rejects are dropped, so a rapid double tap
                // cannot dismiss and navigate twice.
                if (!PreventFastClickUtil.isNotFastClick()) return;
                dismiss();
                UserInfoPref.getInstance().putFirst370Version(false);
                ARouter.getInstance().build("/mine/home").navigation();
            }
        });
        findViewById(R.id.dialog_370_version_nosee_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PreventFastClickUtil.isNotFastClick()) return;
                dismiss();
                UserInfoPref.getInstance().putFirst370Version(false);
            }
        });
    }
}
