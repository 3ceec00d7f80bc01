/*
 * Holds the note's text field and an optional picture above it. reset copies the delegate's key
 * into the field, and setImageUrl shows or hides the picture. showKeyboard and onDestory open and
 * close the soft keyboard for the field, and getCurResult pairs the typed text with the delegate's
 * value.
 */
package com.calvovo.ui.dialog.littleprogram.read.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.ui.dialog.base.delegate.DialogSimpleDelegate;
import com.calvovo.ui.dialog.base.holder.DefaultLitPgViewHolder;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;

/**
 * The note field of the reading-note dialogs, opened with the delegate's key as text and, when
 * editing, the note's picture. The result holds the text as key and the delegate's value as data.
 */
public class LitPgReadEditHolder extends DefaultLitPgViewHolder<DialogSimpleDelegate<String>, IDialogBaseBean<String>> {
    private EditText mEditText;
    private ImageView mImageView;

    public LitPgReadEditHolder(Context context, DialogSimpleDelegate<String> delegate) {
        super(context, delegate);
    }

    @Override
    protected View initView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(8), dp(16), dp(16));
        mImageView = new ImageView(mContext);
        // Hidden until setImageUrl gets a non-empty URL.
        mImageView.setVisibility(View.GONE);
        root.addView(mImageView, new LinearLayout.LayoutParams(dp(80), dp(80)));
        mEditText = new EditText(mContext);
        mEditText.setMinLines(4);
        root.addView(mEditText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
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
        String key = mDelegate.getKey();
        // A null key gives an empty field.
        mEditText.setText(key == null ? "" : key);
        // Puts the cursor after the last character so that typing continues the note.
        mEditText.setSelection(mEditText.getText().length());
    }

    public void setImageUrl(String url) {
        // An empty or null URL hides the picture, so a note without one takes no space.
        if (TextUtils.isEmpty(url)) {
            mImageView.setVisibility(View.GONE);
            return;
        }
        mImageView.setVisibility(View.VISIBLE);
        GlideImageUtil.loadImageFromIntenet(url, mImageView);
    }

    public void showKeyboard() {
        // Focus comes first; the keyboard is then requested for the focused field.
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Hides the keyboard when the dialog goes away. */
    public void onDestory() {
        // Uses the field's window token to close the keyboard of the window the field belongs to.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    @Override
    public IDialogBaseBean<String> getCurResult() {
        // Example: typing "good chapter" gives key "good chapter", with the delegate's value
        // passed through unchanged as data.
        return new IDialogBaseBean<>(mEditText.getText().toString(), mDelegate.getValue());
    }
}
