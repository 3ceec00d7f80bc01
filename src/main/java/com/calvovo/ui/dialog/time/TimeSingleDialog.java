/*
 * Plain time picker on DefaultTimeTypeDialog that only sets a select-time title and turns off
 * cyclic scrolling; the other overrides pass straight to the base class.
 */
package com.calvovo.ui.dialog.time;

import android.content.Context;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultTimeTypeDialog;

import java.util.List;

public class TimeSingleDialog extends DefaultTimeTypeDialog {
    public TimeSingleDialog(Context ctx, DialogDelegate delegate) {
        super(ctx, delegate);
    }

    @Override
    public void onShow(String Str) {
        super.onShow(Str);
    }


    @Override
    public void onShow(List list) {
        super.onShow(list);
    }

    @Override
    protected void initView() {
        super.initView();
        getHeaderHolder().setTitle(StringUtils.getString(R.string.ui_select_time));
        // Set after super.initView so scrolling stops at the first and last values instead of
        // wrapping around.
        setCyclic(false);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public void onSetListener(OnDialogTimeBtnClickListener mCallBack){
        super.onSetListener(mCallBack);
    }


    @Override
    public void setCurIndex(int curIndex) {
        super.setCurIndex(curIndex);
    }


}
