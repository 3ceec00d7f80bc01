/*
 * Extends the notice dialog with an edit field held by LitPgNoticeEditHolder. The parent's content
 * is added first, and the edit holder then becomes mContentHolder. The content setters forward to
 * it, and the right button passes the title and the typed text to the callback.
 */
package com.calvovo.ui.dialog.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calvovo.ui.dialog.base.delegate.DialogLitPgDelegate;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.notice.holder.LitPgNoticeEditHolder;

/**
 * Notice with an edit field: the right button hands IDialogBaseBean(title, entered text) to
 * onConfirmClick.
 */
public class LitPgNoticeEditTypeDialog extends LitPgNoticeTypeDialog {
    private LitPgNoticeEditHolder mEditHolder;

    public LitPgNoticeEditTypeDialog(Context context, DialogLitPgDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected void addContentView(ViewGroup contentGroup) {
        super.addContentView(contentGroup);
        mEditHolder = new LitPgNoticeEditHolder(mContext, mDelegate);
        // Replaces the parent's content holder so that later calls on mContentHolder reach the
        // edit holder.
        mContentHolder = mEditHolder;
        contentGroup.addView(mEditHolder.getView());
    }

    @Override
    protected void onRightBtnClick() {
        if (mCallBack != null) {
            // Does not call the parent's version and does not dismiss; with no callback, the tap
            // does nothing.
            mCallBack.onConfirmClick(new IDialogBaseBean<>(mTitleTv.getText().toString(), mEditHolder.getEditContent()));
        }
    }

    @Override
    public void setContentText(String text) {
        mEditHolder.setContentText(text == null ? "" : text);
        // Empty or null text hides the body line; non-empty text leaves its visibility as it was.
        if (TextUtils.isEmpty(text)) {
            mEditHolder.setContentTextVisible(View.GONE);
        }
    }

    /** The body as plain text: markup is shown as it is. */
    public void setContentStr(String text) {
        // Null becomes an empty string.
        mEditHolder.setContentStr(text == null ? "" : text);
    }

    @Override
    public void setContentTextColor(int color) {
        mEditHolder.setContentTextColor(color);
    }

    @Override
    public void setContentTextSize(float size) {
        mEditHolder.setContentTextSize(size);
    }

    @Override
    public void setContentGravity(int gravity) {
        mEditHolder.setContentGravity(gravity);
    }

    @Override
    public void setEditLimit(int length) {
        mEditHolder.setEditLimit(length);
    }
}
