/*
 * Shows a bottom dialog for editing or deleting an existing entry, with the same layout as the add
 * dialog but with its header in edit mode and an ICancleBeanListener callback. onShow takes a
 * wrapper bean: the inner bean's key and data go into the delegate, and after the reset the outer
 * bean's key is passed to the edit holder as its image URL. Save sends the current result to
 * onConfirmClick, delete sends it to onCancel, and close calls onCancelClick and then dismisses.
 * show() is not overridden here, so no keyboard request is made. The edit holder's onDestory runs
 * from dismiss, onDismiss and onDestroy.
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
import com.calvovo.ui.dialog.listener.ICancleBeanListener;
import com.calvovo.ui.dialog.littleprogram.read.holder.LitPgReadEditFootHolder;
import com.calvovo.ui.dialog.littleprogram.read.holder.LitPgReadEditHolder;
import com.calvovo.ui.dialog.littleprogram.read.holder.LitPgReadHeaderHolder;

public class LitPgReadEditDialog extends DefaultLitPgTypeDialog<DialogSimpleDelegate<String>, IDialogBaseBean<IDialogBaseBean<String>>, ICancleBeanListener<IDialogBaseBean<String>>> {

    private LitPgReadHeaderHolder mHeaderHolder2;
    private LitPgReadEditFootHolder mFootHolder;

    public LitPgReadEditDialog(Context context, DialogSimpleDelegate<String> delegate) {
        super(context, delegate);
    }

    @Override
    protected void onLayoutDialog(Window window) {
        // Layout settings are applied only when the window exists, at full screen width with
        // wrapped height.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(AppUtil.getScreenWidth(getContext()), LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.dialog_anim_style);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getHeadGroup().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.cv_shape_time_select_background_top_corner));
        getContentGroup().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.cv_shape_time_select_background_no_corner));
        getFootGroup().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.cv_shape_time_select_background_no_corner));

        // setListener wires nothing while mHeaderHolder2 is null, so it has to run after the head
        // view has been added.
        setListener();
    }

    @Override
    protected void addHeadView(ViewGroup cv) {
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) cv.getLayoutParams();
        linearLayoutParams.setMargins(0, 0, 0, 0);
        cv.setLayoutParams(linearLayoutParams);
        mHeaderHolder2 = new LitPgReadHeaderHolder(getContext(), mDelegate);
        cv.addView(mHeaderHolder2.getView());
        // The header is switched into edit mode right after its view is added to the head group.
        mHeaderHolder2.setUpEditMode(true);
    }

    @Override
    protected void addContentView(ViewGroup cv) {
        super.addContentView(cv);
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) cv.getLayoutParams();
        linearLayoutParams.setMargins(0, 0, 0, 0);
        cv.setLayoutParams(linearLayoutParams);
        // This edit holder replaces whatever the call to super left in mContentHolder, and it is
        // the one that onShow resets and the dismiss methods cast.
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
                    if (mCallBack != null) {
                        mCallBack.onCancelClick();
                    }
                    // The callback is optional, but the dialog closes either way, and dismiss
                    // releases the edit holder.
                    dismiss();
                }
            });
        }
        if (mHeaderHolder2 != null) {
            mHeaderHolder2.getTv_save().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        // Saving only reports the result and leaves the dialog open.
                        mCallBack.onConfirmClick(mContentHolder.getCurResult());
                    }

                }
            });
            // Delete passes the current result to onCancel, not onCancelClick, and leaves the
            // dialog open.
            mHeaderHolder2.getQcDelete().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onCancel(mContentHolder.getCurResult());
                    }

                }
            });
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
    public void onShow(IDialogBaseBean<IDialogBaseBean<String>> dataIDialogTimeBean) {
        show();
        // getData() must be non-null; only the inner bean's key and data are stored in the
        // delegate.
        mDelegate.setKey(dataIDialogTimeBean.getData().getKey());
        mDelegate.setValue(dataIDialogTimeBean.getData().getData());
        // The outer bean's key is passed to setImageUrl only after reset has run on the new
        // delegate values.
        mContentHolder.reset();
        ((LitPgReadEditHolder) mContentHolder).setImageUrl(dataIDialogTimeBean.getKey());
    }

    @Override
    public void setTitle(String title) {
        // A null title is ignored, and a title is applied only once the header exists.
        if (title != null) {
            if (mHeaderHolder2 != null) {
                mHeaderHolder2.setTitle(title);
            }
        }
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
     * The edit holder is released before the base dismissal runs.
     */
    @Override
    public void dismiss() {
        ((LitPgReadEditHolder) mContentHolder).onDestory();
        super.dismiss();
    }

    /**
     * Only the edit holder is released here; nothing else is torn down.
     */
    @Override
    public void onDestroy() {
        ((LitPgReadEditHolder) mContentHolder).onDestory();
    }
}
