/*
 * Shows a full-width dialog anchored to the bottom for entering one text entry: a header holder
 * with close and save controls above an edit holder, both sharing a DialogSimpleDelegate<String>.
 * onShow opens the dialog, which also asks the edit holder to show the keyboard. It then loads the
 * key and value into the delegate and resets the edit holder so it reads them. Save passes the
 * edit holder's current result to onConfirmClick without dismissing. The header's right button
 * calls onCancelClick and then dismisses. The edit holder's onDestory runs from dismiss, onDismiss
 * and onDestroy, so it can be reached more than once for a single close.
 */
package com.calvovo.ui.dialog.littleprogram.read;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.dourong.ui.R;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.ui.dialog.base.delegate.DialogSimpleDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultLitPgTypeDialog;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.littleprogram.read.holder.LitPgReadEditHolder;
import com.calvovo.ui.dialog.littleprogram.read.holder.LitPgReadFootHolder;
import com.calvovo.ui.dialog.littleprogram.read.holder.LitPgReadHeaderHolder;

public class LitPgReadAddDialog extends DefaultLitPgTypeDialog<DialogSimpleDelegate<String>, IDialogBaseBean<String>, IDefaultListener<IDialogBaseBean<String>>> {

    private LitPgReadHeaderHolder mHeaderHolder2;
    private LitPgReadFootHolder mFootHolder;


    public LitPgReadAddDialog(Context context, DialogSimpleDelegate<String> delegate) {
        super(context, delegate);
    }

    @Override
    protected void onLayoutDialog(Window window) {
        // The window may be null before the dialog is attached, so layout settings are applied
        // only when it exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Width is the full screen width and height wraps the content.
            window.setLayout(AppUtil.getScreenWidth(getContext()), LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.dialog_anim_style);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Only the head group takes the top-corner drawable; the content and foot groups take the
        // no-corner one.
        getHeadGroup().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.cv_shape_time_select_background_top_corner));
        getContentGroup().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.cv_shape_time_select_background_no_corner));
        getFootGroup().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.cv_shape_time_select_background_no_corner));

        // setListener wires nothing while mHeaderHolder2 is null, so it has to run after the head
        // view has been added.
        setListener();
    }

    @Override
    protected void addHeadView(ViewGroup cv) {
        // The cast requires the group's parent to be a LinearLayout; the same zero-margin step is
        // repeated for the content and foot groups.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) cv.getLayoutParams();
        linearLayoutParams.setMargins(0, 0, 0, 0);
        cv.setLayoutParams(linearLayoutParams);
        mHeaderHolder2 = new LitPgReadHeaderHolder(getContext(), mDelegate);
        cv.addView(mHeaderHolder2.getView());

    }

    @Override
    protected void addContentView(ViewGroup cv) {
        super.addContentView(cv);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) cv.getLayoutParams();
        linearLayoutParams.setMargins(0, 0, 0, 0);
        cv.setLayoutParams(linearLayoutParams);
        // mContentHolder is assigned after the call to super, so this edit holder is the one that
        // onShow resets and that show and dismiss cast.
        mContentHolder = new LitPgReadEditHolder(getContext(), mDelegate);
        cv.addView(mContentHolder.getView());
    }

    @Override
    protected void addFootView(ViewGroup cv) {
        super.addFootView(cv);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) cv.getLayoutParams();
        linearLayoutParams.setMargins(0, 0, 0, 0);
        cv.setLayoutParams(linearLayoutParams);
    }

    @Override
    protected void setListener() {
        if (mHeaderHolder2 != null) {
            mHeaderHolder2.setRightBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is optional, but the dialog dismisses either way; dismiss has
                    // already called onDestory before the explicit call that follows.
                    if (mCallBack != null) {
                        mCallBack.onCancelClick();
                    }
                    dismiss();
                    ((LitPgReadEditHolder) mContentHolder).onDestory();
                }
            });
        }
        if (mHeaderHolder2 != null) {
            mHeaderHolder2.getTv_save().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        // Saving only reports the result; the dialog stays open until the caller
                        // or the close button dismisses it.
                        mCallBack.onConfirmClick(mContentHolder.getCurResult());
                    }

                }
            });
        }
    }

    @Override
    public void onShow(IDialogBaseBean<String> dataIDialogTimeBean) {
        show();
        // show() has already run at this point, so the keyboard request comes before the delegate
        // holds the new key and value; reset then makes the edit holder read them.
        mDelegate.setKey(dataIDialogTimeBean.getKey());
        mDelegate.setValue(dataIDialogTimeBean.getData());
        mContentHolder.reset();
    }

    @Override
    public void show() {
        super.show();
        // mContentHolder is null until addContentView runs, so the cast and the keyboard call are
        // skipped before then.
        if (mContentHolder != null) {
            ((LitPgReadEditHolder) mContentHolder).showKeyboard();
        }
    }


    @Override
    public void setTitleLeftText(String titleLeftText) {

    }

    @Override
    public void setTitleColor(int titleColor) {
        if (mHeaderHolder2 != null) {
            mHeaderHolder2.setTitleColor(titleColor);
        }
    }

    @Override
    public void setTitle(String title) {
        // A null title is ignored and the previous title stays.
        if (title != null) {
            if (mHeaderHolder2 != null) {
                mHeaderHolder2.setTitle(title);
            }
        }
    }

    /**
     * The edit holder is released before the base dismissal runs.
     */
    @Override
    public void dismiss() {
        ((LitPgReadEditHolder) mContentHolder).onDestory();
        super.dismiss();
    }

    /**
     * The edit holder is released before the base onDismiss runs.
     */
    @Override
    public void onDismiss() {
        ((LitPgReadEditHolder) mContentHolder).onDestory();
        super.onDismiss();
    }

    /**
     * Nothing else is torn down here; only the edit holder is released.
     */
    @Override
    public void onDestroy() {
        ((LitPgReadEditHolder) mContentHolder).onDestory();
    }
}
