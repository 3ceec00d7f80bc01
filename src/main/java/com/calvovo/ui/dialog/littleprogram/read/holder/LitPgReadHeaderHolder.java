/*
 * Builds the header row of the reading-note dialogs: a close button, a centered bold title that
 * takes the free width, a delete button hidden by default and a save button. The holder only
 * builds and exposes these views. Callers attach listeners through setRightBtnOnClickListener,
 * getTv_save and getQcDelete, and setUpEditMode controls whether delete appears.
 */
package com.calvovo.ui.dialog.littleprogram.read.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogSimpleDelegate;
import com.calvovo.ui.dialog.base.holder.DefaultLitPgViewHolder;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;

/**
 * Header of the reading-note dialogs: close, title, delete (edit mode only) and save.
 */
public class LitPgReadHeaderHolder extends DefaultLitPgViewHolder<DialogSimpleDelegate<String>, IDialogBaseBean<String>> {
    private TextView mCloseTv;
    private TextView mTitleTv;
    private TextView mDeleteTv;
    private TextView mSaveTv;

    public LitPgReadHeaderHolder(Context context, DialogSimpleDelegate<String> delegate) {
        super(context, delegate);
    }

    @Override
    protected View initView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setMinimumHeight(dp(52));
        mCloseTv = button(StringUtils.getString(R.string.comm_cancel), Color.parseColor("#99000000"));
        mTitleTv = new TextView(mContext);
        mTitleTv.setGravity(Gravity.CENTER);
        mTitleTv.setTextSize(16);
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mDeleteTv = button(StringUtils.getString(R.string.matter_delete), Color.parseColor("#E95157"));
        mDeleteTv.setVisibility(View.GONE);
        mSaveTv = button(StringUtils.getString(R.string.importantDay_save), Color.parseColor("#2899FB"));
        // Added left to right: close, title (weight 1, taking the remaining width), delete, save.
        root.addView(mCloseTv);
        root.addView(mTitleTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(mDeleteTv);
        root.addView(mSaveTv);
        return root;
    }

    /**
     * Shared style for the three buttons; only the text and color differ.
     */
    private TextView button(String text, int color) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(15);
        tv.setTextColor(color);
        tv.setPadding(dp(16), dp(14), dp(16), dp(14));
        return tv;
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

    @Override
    public IDialogBaseBean<String> getCurResult() {
        // The result is just the title text, with null data.
        return new IDialogBaseBean<>(mTitleTv.getText().toString(), null);
    }

    /**
     * Sets the listener on the close button, the first view in the row.
     */
    public void setRightBtnOnClickListener(View.OnClickListener listener) {
        mCloseTv.setOnClickListener(listener);
    }

    /**
     * Returns the save button itself; the holder sets no listener on it.
     */
    public TextView getTv_save() {
        return mSaveTv;
    }

    /**
     * Returns the delete button, which stays hidden until setUpEditMode(true); no listener is set
     * here.
     */
    public View getQcDelete() {
        return mDeleteTv;
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * Changes only the title's color; the buttons keep their own colors.
     */
    public void setTitleColor(int color) {
        mTitleTv.setTextColor(color);
    }

    /** Edit mode offers the delete button. */
    public void setUpEditMode(boolean edit) {
        mDeleteTv.setVisibility(edit ? View.VISIBLE : View.GONE);
    }
}
