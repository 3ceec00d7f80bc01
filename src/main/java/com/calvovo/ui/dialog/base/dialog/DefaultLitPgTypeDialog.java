/*
 * A generic dialog base that puts a DefaultHeaderHolder in the header slot and sends its two
 * buttons to whichever of three listener interfaces the stored callback implements. The
 * constructor stores the delegate before initDialog runs, so any build step triggered there can
 * read mDelegate. Every title and header setter forwards to the header holder and does nothing
 * while it is null. setCanScrollLoop forwards to the content holder in the same way.
 */
package com.calvovo.ui.dialog.base.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.base.BaseDialog;
import com.calvovo.ui.dialog.base.holder.DefaultHeaderHolder;
import com.calvovo.ui.dialog.base.holder.DefaultLitPgViewHolder;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.listener.IDoubleDataListener;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;

/**
 * Small-program dialog: a header with cancel and confirm over a content holder (set by the
 * subclass in {@link #addContentView(ViewGroup)}). Confirm hands the holder's current choice to
 * the listener's onConfirmClick and leaves the dialog open; cancel calls onCancelClick and closes
 * it.
 *
 * @param <D> the delegate holding the dialog's state
 * @param <T> what {@link #onShow(Object)} takes
 * @param <L> the listener
 */
public abstract class DefaultLitPgTypeDialog<D, T, L> extends BaseDialog implements IDialogObjectApi<T, L> {
    /**
     * Stored once in the constructor and never replaced here; its meaning is set by the type
     * argument D.
     */
    protected D mDelegate;
    /**
     * Null until onSetListener is called. With no listener, or one of none of the three handled
     * types, the buttons reach no listener method, but cancel still dismisses.
     */
    protected L mCallBack;
    protected DefaultHeaderHolder mHeaderHolder;
    /**
     * Null unless something assigns it; confirm then hands null to the listener instead of a
     * result.
     */
    protected DefaultLitPgViewHolder mContentHolder;

    public DefaultLitPgTypeDialog(Context context, D delegate) {
        super(context);
        this.mDelegate = delegate;
        // Runs after mDelegate is assigned, so build steps started here already see the delegate.
        initDialog();
    }

    @Override
    protected void addHeadView(ViewGroup headGroup) {
        mHeaderHolder = new DefaultHeaderHolder(mContext);
        headGroup.addView(mHeaderHolder.getView());
    }

    @Override
    protected void initView() {
        // If no header was added, no button listeners are attached and the header buttons do
        // nothing.
        if (mHeaderHolder == null) {
            return;
        }
        mHeaderHolder.setLeftBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before dismiss, so it runs while the dialog is still
                // showing.
                onCancelClick();
                dismiss();
            }
        });
        mHeaderHolder.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, confirm does not dismiss; closing is left to the listener.
                onConfirmClick(mContentHolder != null ? mContentHolder.getCurResult() : null);
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected void onConfirmClick(Object result) {
        // Checks run in this order and only the first match is called, so a callback implementing
        // both IDefaultListener and IDoubleDataListener gets only the IDefaultListener call.
        if (mCallBack instanceof IDefaultListener) {
            ((IDefaultListener) mCallBack).onConfirmClick(result);
        } else if (mCallBack instanceof IDoubleDataListener) {
            ((IDoubleDataListener) mCallBack).onConfirmClick(result);
        } else if (mCallBack instanceof LitPgNoticeListener) {
            ((LitPgNoticeListener) mCallBack).onConfirmClick(result);
        }
    }

    protected void onCancelClick() {
        // Same order of checks as onConfirmClick, so the same interface receives both buttons.
        if (mCallBack instanceof IDefaultListener) {
            ((IDefaultListener) mCallBack).onCancelClick();
        } else if (mCallBack instanceof IDoubleDataListener) {
            ((IDoubleDataListener) mCallBack).onCancelClick();
        } else if (mCallBack instanceof LitPgNoticeListener) {
            ((LitPgNoticeListener) mCallBack).onCancelClick();
        }
    }

    @Override
    public void onSetListener(L listener) {
        this.mCallBack = listener;
    }

    /** Shows the dialog; dialogs opened with a text override it. */
    public void onShow(String value) {
        show();
    }

    @Override
    public void setTitle(String title) {
        // A null title is ignored, and the header keeps its current text.
        if (title != null && mHeaderHolder != null) {
            mHeaderHolder.setTitle(title);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null CharSequence turns into a null String, which the String overload ignores.
        setTitle(title == null ? null : title.toString());
    }

    @Override
    public void setTitle(int titleId) {
        // The id is resolved through the context; an id that is not a string resource makes
        // getString throw Resources.NotFoundException.
        setTitle(mContext.getString(titleId));
    }

    @Override
    public void setTitleColor(int color) {
        if (mHeaderHolder != null) {
            mHeaderHolder.setTitleColor(color);
        }
    }

    @Override
    public void setTitleLeftText(String text) {
        if (mHeaderHolder != null) {
            mHeaderHolder.setLeftText(text);
        }
    }

    @Override
    public void setRightVisibility(int visibility) {
        if (mHeaderHolder != null) {
            mHeaderHolder.setRightVisibility(visibility);
        }
    }

    @Override
    public void setCanScrollLoop(boolean canScrollLoop) {
        // Without a content holder this call has no effect, as it does with any holder that keeps
        // the base no-op setCanScrollLoop.
        if (mContentHolder != null) {
            mContentHolder.setCanScrollLoop(canScrollLoop);
        }
    }
}
