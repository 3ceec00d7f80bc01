/*
 * Builds the foot row of the common menu dialog: one text view inside a group view, whose label
 * and visibility come from the shared delegate's object data. resetView looks up both views. reset
 * then hides the group when the object data is null or empty, or shows it with that text and
 * attaches the cancel listener. setOnCancelClickListener must be called before reset, because
 * reset hands the stored reference to the text view at that moment.
 */
package com.calvovo.ui.dialog.littleprogram.menu.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogListDelegate;
import com.calvovo.ui.dialog.base.holder.DefaultLitPgViewHolder;
import com.calvovo.ui.dialog.bean.IDialogMenuBean;

public class LitPgCommonMenuFootHolder extends DefaultLitPgViewHolder<DialogListDelegate<IDialogMenuBean>, IDialogMenuBean> {

    private TextView mTextView;
    private View groupView;
    private View.OnClickListener onCancelClickListener;

    public LitPgCommonMenuFootHolder(Context context) {
        super(context);
    }

    public LitPgCommonMenuFootHolder(Context contextm, DialogListDelegate<IDialogMenuBean> callBackDialogDelegate) {
        super(contextm, callBackDialogDelegate);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_lit_pg_common_menu_foot, null);
    }

    @Override
    protected void resetView() {
        // reset uses groupView and mTextView without null checks, so they must be bound here
        // before reset runs.
        groupView = mRoot.findViewById(R.id.foot_group_view);
        mTextView = (TextView) mRoot.findViewById(R.id.foot_tv);
    }

    @Override
    public IDialogMenuBean getCurResult() {
        // The foot row carries no selection, so it yields null; selected items reach the callback
        // through the list click in the dialog.
        return null;
    }

    @Override
    protected void initData() {
        // mTextView is bound only in resetView, hence the null check; reset overwrites this
        // default label whenever object data is present.
        if (mTextView != null) {
            mTextView.setText(StringUtils.getString(R.string.ui_cancel));
        }
    }

    @Override
    public void reset() {
        if (TextUtils.isEmpty(mDelegate.getObjectData())) {
            groupView.setVisibility(View.GONE);
        } else {
            groupView.setVisibility(View.VISIBLE);
            mTextView.setText(mDelegate.getObjectData());
            // The listener is attached only in the visible branch, and a row set to GONE cannot be
            // tapped.
            mTextView.setOnClickListener(onCancelClickListener);
        }
    }

    @Override
    public void updateView() {

    }

    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }
}
