/*
 * Builds a start-and-end section picker, in which each top entry is a starting section and its
 * children are the sections from that start up to the last one. The section count comes from the
 * list bean's object data and falls back to 17 when its text is empty. onShow shows the dialog,
 * builds the lists, gives them and the current value and index to the delegate shared with the
 * holder, and then resets the holder.
 */
package com.calvovo.ui.dialog.littleprogram.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogListDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultLitPgTypeDialog;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IDialogDoubleBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.littleprogram.course.holder.LitPgWeekAndClassHolder;

import java.util.ArrayList;
import java.util.List;

public class LitPgWeekAndClassDialog extends DefaultLitPgTypeDialog<DialogListDelegate<IDialogDoubleBean>, IListBean<IDialogDoubleBean>, IDefaultListener<IDialogBaseBean<IDialogBaseBean<String>>>> {

    public LitPgWeekAndClassDialog(Context context, DialogListDelegate<IDialogDoubleBean>  dialogListDelegate) {
        super(context,  dialogListDelegate);
    }

    @Override
    protected void addContentView(ViewGroup viewGroup) {
        super.addContentView(viewGroup);
        mContentHolder = new LitPgWeekAndClassHolder(mContext,(DialogListDelegate)mDelegate);
        viewGroup.addView(mContentHolder.getView());
    }

    @Override
    public void setCanScrollLoop(boolean canLoop) {
        // Forwards to the holder created in addContentView.
        mContentHolder.setCanScrollLoop(canLoop);
    }

    @Override
    public void onShow(IListBean<IDialogDoubleBean> listBean) {
        show();
        List<IDialogDoubleBean> litPgListWeekAndClassListBeans = new ArrayList<>();
        int timeLong =0;
        // The object data is read through toString. An empty string selects the default of 17
        // sections, and any other text must parse as an integer, or NumberFormatException is
        // thrown.
        if (TextUtils.isEmpty(listBean.getObjectData().toString())){
            timeLong = 17;
        }else {
            timeLong = Integer.parseInt(listBean.getObjectData().toString());
        }
        // A count of 0 or below leaves the list empty.
        for (int i=1;i<=timeLong;i++) {
            IDialogDoubleBean litPgListWeekAndClassListBean = new IDialogDoubleBean<>();
            litPgListWeekAndClassListBean.setKey(StringUtils.getString(R.string.ui_the_first)+i+StringUtils.getString(R.string.ui_section));
            litPgListWeekAndClassListBean.setData(""+i);
            List<IDialogBaseBean<String >> weeks = new ArrayList<>();
            // Children start at the parent's number, so an end section can never come before its
            // start. With a count of 3, parent 1 holds 1 to 3, parent 2 holds 2 and 3, and parent
            // 3 holds only 3.
            for (int pg = i; pg <= timeLong; pg++) {
                IDialogBaseBean<String > litPgListWeekAndClassChildListBean = new IDialogBaseBean<>();
                litPgListWeekAndClassChildListBean.setKey(StringUtils.getString(R.string.ui_the_first)+pg+StringUtils.getString(R.string.ui_section));
                litPgListWeekAndClassChildListBean.setData(""+pg);
                weeks.add(litPgListWeekAndClassChildListBean);
            }
            litPgListWeekAndClassListBean.setList(weeks);
            litPgListWeekAndClassListBeans.add(litPgListWeekAndClassListBean);
        }
        mDelegate.setListData(litPgListWeekAndClassListBeans);
        mDelegate.setCurValue(listBean.getCurValue());
        mDelegate.setCurIndex(listBean.getCurIndex());
        mContentHolder.reset();
    }

    @Override
    public void setTitleColor(int textColor) {
        if (mHeaderHolder!=null) {
            mHeaderHolder.setTitleColor(textColor);
        }
    }


    @Override
    public void onDestroy() {

    }
}
