/*
 * Builds a centred notice dialog entirely from code-made views. The base class's add*View hooks
 * fill the head, content and foot groups: a title and a content TextView, both hidden until they
 * get text, and a row of two equally weighted buttons. The view setters dereference fields that
 * these hooks assign, so they work only after the hooks have run. Button clicks and cancellation
 * go to mCallBack, which may be null and is checked each time.
 */
package com.calvovo.ui.dialog.notice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.base.delegate.DialogLitPgDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultLitPgTypeDialog;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;

/**
 * Centred notice: a title, a text (HTML allowed) and a left and a right button (or only the right
 * one, or both stacked). The buttons call onLeftClick / onRightClick; closing by back or outside
 * calls onCancelClick. The dialog stays open until the caller dismisses it.
 */
public class LitPgNoticeTypeDialog extends DefaultLitPgTypeDialog<DialogLitPgDelegate, String, LitPgNoticeListener> implements LitPgNoticeApi {
    protected TextView mTitleTv;
    protected TextView mContentTv;
    protected LinearLayout mBtnLayout;
    protected TextView mLeftBtn;
    protected TextView mRightBtn;

    public LitPgNoticeTypeDialog(Context context, DialogLitPgDelegate delegate) {
        super(context, delegate);
    }

    @Override
    protected void onLayoutDialog(Window window) {
        super.onLayoutDialog(window);
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Width is the display width less dp(60), shared on both sides by the centred gravity.
            // If dp(60) is 180 px, a 1080 px wide screen gives a 900 px dialog. Height wraps the
            // content.
            window.setLayout(mContext.getResources().getDisplayMetrics().widthPixels - dp(60), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void addHeadView(ViewGroup headGroup) {
        mTitleTv = new TextView(mContext);
        mTitleTv.setGravity(Gravity.CENTER);
        mTitleTv.setTextSize(17);
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleTv.setTextColor(Color.parseColor("#29282B"));
        mTitleTv.setPadding(dp(20), dp(20), dp(20), dp(6));
        // Starts hidden, so a notice without a title leaves no empty padded row. setTitleText
        // shows it once non-empty text arrives.
        mTitleTv.setVisibility(View.GONE);
        headGroup.addView(mTitleTv);
    }

    @Override
    protected void addContentView(ViewGroup contentGroup) {
        mContentTv = new TextView(mContext);
        mContentTv.setGravity(Gravity.CENTER);
        mContentTv.setTextSize(14);
        mContentTv.setTextColor(Color.parseColor("#8A8A8F"));
        mContentTv.setPadding(dp(20), dp(6), dp(20), dp(12));
        // Hidden for the same reason as the title; setContentText shows it.
        mContentTv.setVisibility(View.GONE);
        contentGroup.addView(mContentTv);
    }

    @Override
    protected void addFootView(ViewGroup footGroup) {
        mBtnLayout = new LinearLayout(mContext);
        mBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Default texts come from string resources; setLeftBtnText and setRightBtnText replace
        // them.
        mLeftBtn = button(StringUtils.getString(R.string.comm_cancel), Color.parseColor("#29282B"));
        mRightBtn = button(StringUtils.getString(R.string.comm_sure), Color.parseColor("#4BA2F3"));
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onLeftClick();
                }
            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onRightBtnClick, so a subclass can change what the right button
                // does without rewiring the listener.
                onRightBtnClick();
            }
        });
        // Zero width with weight 1 splits the row in half. A GONE child takes no space, so after
        // setSingleBtn the right button fills the row.
        mBtnLayout.addView(mLeftBtn, new LinearLayout.LayoutParams(0, dp(50), 1));
        mBtnLayout.addView(mRightBtn, new LinearLayout.LayoutParams(0, dp(50), 1));
        footGroup.addView(mBtnLayout);
    }

    /**
     * Default right-button action: forwards to onRightClick when a callback is set.
     */
    protected void onRightBtnClick() {
        if (mCallBack != null) {
            mCallBack.onRightClick();
        }
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(color);
        return tv;
    }

    @Override
    protected void setListener() {
        // Fires when the dialog is cancelled by back, by an outside touch if enabled, or by
        // cancel(). A plain dismiss() does not call it, and the buttons here do not cancel.
        setOnCancelListener(dialog -> {
            if (mCallBack != null) {
                mCallBack.onCancelClick();
            }
        });
    }

    @Override
    public void onShow(String value) {
        // The value is kept on the delegate only; the content text changes only through
        // setContentText.
        mDelegate.setValue(value);
        show();
    }

    @Override
    public void setTitle(String title) {
        setTitleText(title);
    }

    @Override
    public void setTitleColor(int color) {
        setTitleTextColor(color);
    }

    @Override
    public void setTitleText(String text) {
        mTitleTv.setText(text);
        // Null or empty text hides the title again, so setting "" removes the row.
        mTitleTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitleTextColor(int color) {
        mTitleTv.setTextColor(color);
    }

    @Override
    public void setContentText(String text) {
        // Html.fromHtml renders tags, so "<b>3</b> left" shows a bold 3. Null becomes empty text
        // and hides the view. A text made only of tags still counts as non-empty and stays shown.
        mContentTv.setText(text == null ? "" : Html.fromHtml(text));
        mContentTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setContentTextColor(int color) {
        mContentTv.setTextColor(color);
    }

    @Override
    public void setContentTextSize(float size) {
        mContentTv.setTextSize(size);
    }

    @Override
    public void setContentGravity(int gravity) {
        mContentTv.setGravity(gravity);
    }

    @Override
    public void setLeftBtnText(String text) {
        mLeftBtn.setText(text);
    }

    @Override
    public void setLeftBtnTextColor(int color) {
        mLeftBtn.setTextColor(color);
    }

    @Override
    public void setLeftBtnBackground(Drawable drawable) {
        mLeftBtn.setBackground(drawable);
    }

    @Override
    public void setLeftVisibility(int visibility) {
        mLeftBtn.setVisibility(visibility);
    }

    @Override
    public void setRightBtnText(String text) {
        mRightBtn.setText(text);
    }

    @Override
    public void setRightBtnTextColor(int color) {
        mRightBtn.setTextColor(color);
    }

    @Override
    public void setRightVisibility(int visibility) {
        mRightBtn.setVisibility(visibility);
    }

    @Override
    public void setSingleBtn() {
        // Only the left button is hidden. Its weight then stops counting, so the right button
        // spans the whole row.
        mLeftBtn.setVisibility(View.GONE);
    }

    @Override
    public void setBtnVertical() {
        mBtnLayout.setOrientation(LinearLayout.VERTICAL);
        // The old children carry horizontal weighted params, so they are removed first. Re-adding
        // them with full-width params puts the right button above the left one. Visibility is
        // kept, so a hidden left button stays hidden.
        mBtnLayout.removeAllViews();
        mBtnLayout.addView(mRightBtn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50)));
        mBtnLayout.addView(mLeftBtn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50)));
    }

    @Override
    public void setCanceledOnTouch(boolean cancel) {
        // With true, an outside touch cancels the dialog and reaches onCancelClick through the
        // cancel listener set in setListener.
        setCanceledOnTouchOutside(cancel);
    }

    /** Only the edit notice has an edit field. */
    @Override
    public void setEditLimit(int length) {
    }
}
