/*
 * Variant of the time-point picker whose header's left button reads as a clear-time action in the
 * theme operation color, and pressing it reports onCancel to the callback.
 */
package com.calvovo.ui.dialog.time;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dourong.ui.R;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;

public class TimePointClearDialog extends TimePointDialog {
    public TimePointClearDialog(Context ctx, DialogDelegate delegate) {
        super(ctx, delegate);
    }


    @Override
    protected void addHeadView(ViewGroup root) {
        super.addHeadView(root);
    }

    @Override
    protected void initView() {
        super.initView();
        getHeaderHolder().setLeftText(StringUtils.getString(R.string.ui_clear_time));
        mHeaderHolder.setLeftTextColor(SkinCompatResources.getColor(getContext(), R.color.qc_theme_operation_color));
        // Replaces the listener the parent set; this one only notifies the callback and leaves the
        // dialog open, so closing is up to whoever handles onCancel.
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
