/*
 * Builds a single centered text button, labelled from a string resource, and forwards its taps to
 * an optional listener. The listener is read at tap time, so setOnFootClickListener may be called
 * before or after the view exists. With none set, a tap does nothing. The data and reset hooks are
 * empty because the button has no state to refresh.
 */
package com.calvovo.ui.dialog.littleprogram.month.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.holder.BaseDialogViewHolder;

/**
 * Footer button "manage" of the week and month dialogs.
 */
public class ManagerFootHolder extends BaseDialogViewHolder<DialogDelegate> {

    public interface OnFootClickListener {
        void onClick();
    }

    /**
     * Null until setOnFootClickListener is called; each call replaces the previous listener rather
     * than adding one.
     */
    private OnFootClickListener mListener;

    public ManagerFootHolder(Context context, DialogDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected View initView() {
        TextView manage = new TextView(mContext);
        manage.setText(StringUtils.getString(R.string.android_myApps_management));
        manage.setGravity(Gravity.CENTER);
        manage.setTextSize(15);
        manage.setTextColor(Color.parseColor("#2899FB"));
        manage.setBackgroundColor(Color.WHITE);
        manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on every tap so that a missing or cleared listener is skipped instead of
                // called.
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
        return manage;
    }

    @Override
    protected void resetView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void updateView() {
    }

    @Override
    public void reset() {
    }

    public void setOnFootClickListener(OnFootClickListener listener) {
        this.mListener = listener;
    }
}
