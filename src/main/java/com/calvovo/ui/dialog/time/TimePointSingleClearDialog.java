/*
 * Single-point picker whose left header button is relabelled as a clear-time action in the theme
 * operation color and reports onCancel to the callback when pressed.
 */
package com.calvovo.ui.dialog.time;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dourong.ui.R;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;

public class TimePointSingleClearDialog extends TimePointSingleDialog {
    public TimePointSingleClearDialog(Context ctx, DialogDelegate delegate) {
        super(ctx, delegate);
    }

    @Override
    protected void addHeadView(ViewGroup root) {
        super.addHeadView(root);
    }

    @Override
    protected void initView() {
        super.initView();
        mHeaderHolder.setLeftText(StringUtils.getString(R.string.ui_clear_time));
        mHeaderHolder.setLeftTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_theme_operation_color));
        // This listener takes the place of any left-button listener the parent set; it does not
        // dismiss, so the onCancel handler decides whether the dialog closes.
        mHeaderHolder.setLeftBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallBack != null){
                    mCallBack.onCancel();
                }
            }
        });
    }
}
