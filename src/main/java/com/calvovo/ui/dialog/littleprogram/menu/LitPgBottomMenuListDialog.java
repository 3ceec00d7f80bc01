/*
 * Builds the sheet in three parts: a header of two initially hidden text lines, a vertical list of
 * rows, and a fixed cancel row in the footer. The entry rows are rebuilt on every onShow from the
 * bean's list, which is first stored on the delegate. Taps go to mCallBack. An entry tap reports
 * the item without closing the sheet. The cancel row reports onCancel and dismisses. A system
 * cancel reports onCancelClick.
 */
package com.calvovo.ui.dialog.littleprogram.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgWithTextApi;
import com.calvovo.ui.dialog.base.delegate.DialogListDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultLitPgTypeDialog;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.ICancleListener;

/**
 * Bottom action sheet: an optional title and text, one row per entry and a cancel row. A tap on an
 * entry hands it to onConfirmClick, the cancel row calls onCancel and closes the sheet, closing the
 * sheet otherwise calls onCancelClick. In V2 the text set by setText is the cancel row's word.
 */
public class LitPgBottomMenuListDialog extends DefaultLitPgTypeDialog<DialogListDelegate<IDialogBaseBean>, IListBean, ICancleListener>
        implements LitPgWithTextApi<ICancleListener> {
    private TextView mTitleTv;
    private TextView mTextTv;
    private LinearLayout mItemLayout;
    private TextView mCancelTv;

    public LitPgBottomMenuListDialog(Context context, DialogListDelegate<IDialogBaseBean> delegate) {
        super(context, delegate);
    }

    @Override
    protected void addHeadView(ViewGroup headGroup) {
        // Both header lines start hidden. setTitle and setText show them only when given non-empty
        // text.
        mTitleTv = text(16, Color.parseColor("#29282B"));
        mTextTv = text(13, Color.parseColor("#8A8A8F"));
        mTitleTv.setVisibility(View.GONE);
        mTextTv.setVisibility(View.GONE);
        headGroup.addView(mTitleTv);
        headGroup.addView(mTextTv);
    }

    @Override
    protected void addContentView(ViewGroup contentGroup) {
        mItemLayout = new LinearLayout(mContext);
        mItemLayout.setOrientation(LinearLayout.VERTICAL);
        contentGroup.addView(mItemLayout);
    }

    @Override
    protected void addFootView(ViewGroup footGroup) {
        // Kept in a field so that setText can relabel this row for the V2 type.
        TextView cancel = mCancelTv = row(StringUtils.getString(R.string.comm_cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // onCancel is reported before dismiss(). dismiss() does not fire the
                    // OnCancelListener, so this row never also reaches onCancelClick.
                    mCallBack.onCancel();
                }
                dismiss();
            }
        });
        footGroup.addView(cancel);
    }

    @Override
    protected void setListener() {
        // Fires on a cancel of the dialog, such as the back key or a touch outside. It does not
        // fire on the dismiss() in the cancel row, so the two callbacks never overlap.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mCallBack != null) {
                    mCallBack.onCancelClick();
                }
            }
        });
    }

    /**
     * Header line: centered, with 16dp horizontal padding and more space above (10dp) than below
     * (4dp).
     */
    private TextView text(int size, int color) {
        TextView tv = new TextView(mContext);
        tv.setTextSize(size);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), dp(10), dp(16), dp(4));
        return tv;
    }

    /**
     * The 52dp minimum height gives every row, including the cancel row, the same tap height.
     */
    private TextView row(String text) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#29282B"));
        tv.setGravity(Gravity.CENTER);
        tv.setMinHeight(dp(52));
        return tv;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onShow(IListBean bean) {
        show();
        // The entries are stored on the delegate first and then read back from it, so the rows
        // show exactly what the delegate holds.
        mDelegate.setListData(bean == null ? null : bean.getListData());
        // Clears the previous rows. Without this, a second onShow would append a second set under
        // the first.
        mItemLayout.removeAllViews();
        for (final IDialogBaseBean item : mDelegate.getListData()) {
            TextView tv = row(item.getKey());
            // An entry tap only reports the item and leaves the sheet open; closing it is up to
            // the caller.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onConfirmClick(item);
                    }
                }
            });
            mItemLayout.addView(tv);
        }
    }

    @Override
    public void setTitle(String title) {
        // A null title leaves the current title as it is. An empty string clears the title and
        // hides its line.
        if (title != null) {
            mTitleTv.setText(title);
            mTitleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setTitleColor(int color) {
        mTitleTv.setTextColor(color);
    }

    @Override
    public void setText(String text) {
        // For V2 the text relabels the cancel row, and the gray text line keeps its previous
        // state.
        if (mDelegate.type == DialogType.LIT_PG_BOTTOM_MENU_LIST_V2) {
            mCancelTv.setText(text);
            return;
        }
        mTextTv.setText(text);
        mTextTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Shows or hides the title line. */
    @Override
    public void setVisibility(int visibility) {
        // Affects only the title line. The text line, the rows and the cancel row keep their
        // visibility.
        mTitleTv.setVisibility(visibility);
    }
}
