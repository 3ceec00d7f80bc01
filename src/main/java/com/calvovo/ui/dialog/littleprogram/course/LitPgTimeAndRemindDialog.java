/*
 * Builds an hour-and-minute picker, with one top entry per hour from 0 to 23 and a list of minute
 * entries under each. onShow reads the minute step from user preferences each time the dialog is
 * shown and builds the whole table from it. It then passes the table, the current value and the
 * current index to the delegate shared with the time-and-remind holder, and resets that holder
 * last.
 */
package com.calvovo.ui.dialog.littleprogram.course;

import android.content.Context;
import android.view.ViewGroup;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.TimeUtils;
import com.calvovo.ui.dialog.base.delegate.DialogListDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultLitPgTypeDialog;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IDialogDoubleBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.littleprogram.course.holder.LitPgTimeAndRemindHolder;
import com.calvovo.widget.calendarview.WidgetUserInfoPref;

import java.util.ArrayList;
import java.util.List;

public class LitPgTimeAndRemindDialog extends DefaultLitPgTypeDialog<DialogListDelegate<IDialogDoubleBean>, IListBean<IDialogDoubleBean>, IDefaultListener<IDialogBaseBean<IDialogBaseBean<String>>>> {

    /**
     * Holds the minute step read on the latest onShow. It is only used while the minute lists are
     * built.
     */
    private int defaultMinValue;

    public LitPgTimeAndRemindDialog(Context context, DialogListDelegate<IDialogDoubleBean>  dialogListDelegate) {
        super(context, dialogListDelegate);
    }

    @Override
    protected void addContentView(ViewGroup viewGroup) {
        super.addContentView(viewGroup);
        mContentHolder = new LitPgTimeAndRemindHolder(mContext,(DialogListDelegate)mDelegate);
        viewGroup.addView(mContentHolder.getView());
    }

    @Override
    public void onShow(IListBean<IDialogDoubleBean> iListBean) {
        show();
        // The step is re-read on every show, so a changed preference takes effect the next time
        // the dialog opens.
        defaultMinValue = WidgetUserInfoPref.getInstance(BaseApplication.getInstance()).getDefautlMinValue();
        List<IDialogDoubleBean> litPgListCourseTimesAndRemindBeans = new ArrayList<>();
        for (int i=0;i<24;i++) {
            IDialogDoubleBean litPgListCourseTimesAndRemindBean = new IDialogDoubleBean<>();
            // The label comes from TimeUtils, while the data is the plain hour number, such as
            // "9".
            litPgListCourseTimesAndRemindBean.setKey(TimeUtils.getTimeFormatString(i));
            litPgListCourseTimesAndRemindBean.setData(""+i);
            List<IDialogBaseBean<String >> timeLists = new ArrayList<>();
            // The step must be positive for this loop to end. A step of 15 gives minutes 0, 15, 30
            // and 45; a step of 60 or more gives only 0. Each hour gets an identical minute list.
            for (int pg = 0; pg < 60; pg+=defaultMinValue) {
                IDialogBaseBean<String > litPgListCourseTimesAndRemindChildBean = new IDialogBaseBean<>();
                litPgListCourseTimesAndRemindChildBean.setKey(TimeUtils.getTimeFormatString(pg));
                litPgListCourseTimesAndRemindChildBean.setData(""+pg);
                timeLists.add(litPgListCourseTimesAndRemindChildBean);
            }
            litPgListCourseTimesAndRemindBean.setList(timeLists);
            litPgListCourseTimesAndRemindBeans.add(litPgListCourseTimesAndRemindBean);
        }
        mDelegate.setListData(litPgListCourseTimesAndRemindBeans);
        // The selection is set only after the list data is in place, and reset runs afterwards.
        mDelegate.setCurValue(iListBean.getCurValue());
        mDelegate.setCurIndex(iListBean.getCurIndex());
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
