/*
 * Builds the dialog header row in code: a left text button, a centered title that takes the
 * remaining width, and a right text button. The base constructor calls initView to create these
 * views and then resetView to give the buttons their default labels from string resources. Dialogs
 * then attach click listeners and change texts, colors and visibility through the setters. The
 * right button can also be disabled and faded.
 */
package com.calvovo.ui.dialog.base.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;

/**
 * Header of the dialogs: a left button (cancel), the title and a right button (confirm).
 */
public class DefaultHeaderHolder extends BaseDialogViewHolder<Object> {
    /**
     * All three views are created in initView, which the base constructor runs before any setter
     * can be called.
     */
    private TextView mLeftTv;
    private TextView mTitleTv;
    private TextView mRightTv;

    public DefaultHeaderHolder(Context context) {
        // No delegate: the base constructor is called with null and builds the row right away.
        super(context);
    }

    @Override
    protected View initView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        // dp() rounds to the nearest pixel. At density 2.0, 52 dp gives 104 px; at density 1.5 it
        // gives 78 px.
        root.setMinimumHeight(dp(52));
        // Color.parseColor reads "#AARRGGBB", so this is black with alpha 0x99, a partly
        // transparent grey for the cancel text.
        mLeftTv = newButton(Color.parseColor("#99000000"));
        mTitleTv = new TextView(mContext);
        mTitleTv.setGravity(Gravity.CENTER);
        mTitleTv.setTextSize(16);
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleTv.setTextColor(Color.parseColor("#29282B"));
        // With single-line mode and END ellipsizing, a title too long for its space is cut with an
        // ellipsis instead of growing the row.
        mTitleTv.setSingleLine(true);
        mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        mRightTv = newButton(Color.parseColor("#2899FB"));
        root.addView(mLeftTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(52)));
        // Width 0 with weight 1 gives the title all width left over after the two wrap-content
        // buttons, which keeps it centered between them.
        root.addView(mTitleTv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(mRightTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, dp(52)));
        return root;
    }

    /**
     * Both buttons share this style and differ only in text color; they have 16 dp of horizontal
     * padding and no vertical padding, as their height comes from the 52 dp layout parameters.
     */
    private TextView newButton(int color) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(15);
        tv.setTextColor(color);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    @Override
    protected void resetView() {
        // Runs after initView, so the TextViews exist; setLeftText and setRightText later replace
        // these default labels.
        mLeftTv.setText(StringUtils.getString(R.string.comm_cancel));
        mRightTv.setText(StringUtils.getString(R.string.comm_sure));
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

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    public String getTitle() {
        return mTitleTv.getText().toString();
    }

    public void setTitleColor(int color) {
        mTitleTv.setTextColor(color);
    }

    public void setLeftText(String text) {
        mLeftTv.setText(text);
    }

    public void setLeftTextColor(int color) {
        mLeftTv.setTextColor(color);
    }

    public void setRightText(String text) {
        mRightTv.setText(text);
    }

    public void setRightTextColor(int color) {
        mRightTv.setTextColor(color);
    }

    public void setLeftVisibility(int visibility) {
        mLeftTv.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        mRightTv.setVisibility(visibility);
    }

    /** A disabled right button is faded and does not react to clicks. */
    public void setRightEnable(boolean enable) {
        // setEnabled(false) stops click listeners from firing. Alpha 0.4 fades the button, and
        // enabling it restores full opacity.
        mRightTv.setEnabled(enable);
        mRightTv.setAlpha(enable ? 1f : 0.4f);
    }

    public void setLeftBtnOnClickListener(View.OnClickListener listener) {
        mLeftTv.setOnClickListener(listener);
    }

    public void setRightBtnOnClickListener(View.OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
    }

    public TextView getLeftView() {
        return mLeftTv;
    }

    public TextView getRightView() {
        return mRightTv;
    }
}
