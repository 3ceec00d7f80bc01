/*
 * Shows a bottom menu dialog made of a list of menu items and an optional foot row, both built by
 * holders that share one DialogListDelegate. onShow first calls show(). It then copies the list
 * data, current index, current value and object text into the delegate, and only then calls reset
 * on the content and foot holders so they redraw from the new delegate state. Tapping a list item
 * passes that item to the callback's onConfirmClick, and tapping the foot text calls
 * onCancelClick. The head area is left empty, and setTitleColor and onDestroy do nothing.
 */
package com.calvovo.ui.dialog.littleprogram.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dourong.ui.R;
import com.calvovo.ui.dialog.base.delegate.DialogListDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultLitPgTypeDialog;
import com.calvovo.ui.dialog.bean.IDialogMenuBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.littleprogram.menu.holder.LitPgCommonMenuFootHolder;
import com.calvovo.ui.dialog.littleprogram.menu.holder.LitPgCommonMenuHolder;

public class LitPgCommonMenuDialog extends DefaultLitPgTypeDialog<DialogListDelegate<IDialogMenuBean>, IListBean<IDialogMenuBean>, IDefaultListener<IDialogMenuBean>> {

    protected LitPgCommonMenuFootHolder mFootHolder;

    public LitPgCommonMenuDialog(Context context, DialogListDelegate<IDialogMenuBean> delegate) {
        super(context, delegate);
    }

    @Override
    protected void initView() {
        super.initView();
        // addHeadView adds nothing, so the content group sits at the top and takes the top-corner
        // background drawable itself.
        getContentGroup().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.cv_shape_time_select_background_top_corner));
    }

    @Override
    protected void addHeadView(ViewGroup cv) {

    }

    @Override
    protected void addContentView(ViewGroup cv) {
        mContentHolder = new LitPgCommonMenuHolder(mContext, mDelegate);
        ((LitPgCommonMenuHolder) mContentHolder).setOnMenuItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position check skips clicks outside the current data, for example a position
                // of 3 after the list shrank to 3 items, so get never runs with an index past the
                // end.
                if (!adapter.getData().isEmpty() && position < adapter.getData().size()) {
                    mCallBack.onConfirmClick((IDialogMenuBean) adapter.getData().get(position));
                }
            }
        });
        cv.addView(mContentHolder.getView());
    }

    @Override
    protected void addFootView(ViewGroup cv) {
        // The foot holder gets the same mDelegate because its reset reads the object data that
        // onShow writes into that delegate.
        mFootHolder = new LitPgCommonMenuFootHolder(mContext, mDelegate);
        mFootHolder.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onCancelClick();
            }
        });
        cv.addView(mFootHolder.getView());
    }

    @Override
    public void onShow(IListBean<IDialogMenuBean> dataIDialogTimeBean) {
        show();
        // The delegate is filled before the reset calls below, because both holders read their
        // state from it when they reset.
        mDelegate.setListData(dataIDialogTimeBean.getListData());
        mDelegate.setCurIndex(dataIDialogTimeBean.getCurIndex());
        mDelegate.setCurValue(dataIDialogTimeBean.getCurValue());
        // Object data is copied only when it is non-null and its text is non-empty. Otherwise the
        // delegate's object data is cleared, so the foot row does not keep an earlier label.
        if (dataIDialogTimeBean.getObjectData() != null && !TextUtils.isEmpty(dataIDialogTimeBean.getObjectData().toString())) {
            mDelegate.setObjectData(dataIDialogTimeBean.getObjectData().toString());
        } else {
            mDelegate.setObjectData(null);
        }
        // Redrawing happens only now, with the new values in place; when object data was set to
        // null above, the foot holder's reset hides its row.
        mContentHolder.reset();
        mFootHolder.reset();
    }

    @Override
    public void setTitleColor(int titleColor) {

    }

    @Override
    public void onDestroy() {

    }


}
