/*
 * Shows a grid of weeks backed by the week-grid holder. Unlike the list pickers, onShow copies the
 * object data and list data into the delegate and resets the holder before calling show.
 */
package com.calvovo.ui.dialog.littleprogram.course;

import android.content.Context;
import android.view.ViewGroup;

import com.calvovo.ui.dialog.base.delegate.DialogListDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultLitPgTypeDialog;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.littleprogram.course.holder.LitPgWeekGridHolder;

public class LitPgWeekGridDialog extends DefaultLitPgTypeDialog<DialogListDelegate<Integer>, IListBean<Integer> , IDefaultListener<IListBean<String>>> {


    public LitPgWeekGridDialog(Context context, DialogListDelegate<Integer>  dialogListDelegate) {
        super(context,  dialogListDelegate);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void setTitleColor(int textColor) {
        if (mHeaderHolder!=null) {
            mHeaderHolder.setTitleColor(textColor);
        }
    }

    @Override
    public void onShow(IListBean<Integer> listBean) {
        // The object data is stored as its string form. A null value throws NullPointerException
        // here.
        mDelegate.setObjectData(listBean.getObjectData().toString());
        // The bean's list is handed over as is, without being rebuilt.
        mDelegate.setListData(listBean.getListData());
        mContentHolder.reset();
        show();
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    @Override
    protected void addContentView(ViewGroup viewGroup) {
        super.addContentView(viewGroup);
        mContentHolder = new LitPgWeekGridHolder(mContext,(DialogListDelegate)mDelegate);
        viewGroup.addView(mContentHolder.getView());
    }



    /**
     * The string overload does nothing, so only the list-bean onShow fills and opens the grid.
     */
    @Override
    public void onShow(String dateStr) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
