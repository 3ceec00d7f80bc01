/*
 * Builds a two-level picker whose top entries are time-of-day periods and whose child entries are
 * numbered sections. addContentView creates the week-and-class holder over the shared delegate and
 * attaches its view. onShow shows the dialog, then turns the map carried by the list bean into a
 * list of double beans. It hands that list, the current value and the current index to the
 * delegate, and calls reset on the holder last.
 */
package com.calvovo.ui.dialog.littleprogram.course;

import android.content.Context;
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
import java.util.Map;

public class LitPgCommonWeekAndClassDialog extends DefaultLitPgTypeDialog<DialogListDelegate<IDialogDoubleBean>, IListBean<IDialogDoubleBean>, IDefaultListener<IDialogBaseBean<IDialogBaseBean<String>>>> {

    public LitPgCommonWeekAndClassDialog(Context context, DialogListDelegate<IDialogDoubleBean>  dialogListDelegate) {
        super(context,  dialogListDelegate);
    }

    @Override
    protected void addContentView(ViewGroup viewGroup) {
        super.addContentView(viewGroup);
        // The holder shares the same delegate instance as the dialog, so data set on mDelegate in
        // onShow is what the holder works with.
        mContentHolder = new LitPgWeekAndClassHolder(mContext,(DialogListDelegate)mDelegate);
        viewGroup.addView(mContentHolder.getView());
    }

    @Override
    public void setCanScrollLoop(boolean canLoop) {
        // Forwards straight to the holder built in addContentView.
        mContentHolder.setCanScrollLoop(canLoop);
    }

    /**
     * Maps the four fixed period keys to localized labels. Any other key yields an empty label,
     * but the raw key is still kept as the entry's data. A null key throws NullPointerException,
     * as any String switch does.
     */
    private String getNameByKey(String  key) {
        switch (key){
            case "EARLY":
                return StringUtils.getString(R.string.ui_morning);
            case "MORNING":
                return    StringUtils.getString(R.string.ui_morning_1);
            case "AFTERNOON":
                return    StringUtils.getString(R.string.ui_afternoon);
            case "NIGHT":
                return       StringUtils.getString(R.string.ui_night);
                default:
                    return "";
        }
    }

    @Override
    public void onShow(IListBean<IDialogDoubleBean> listBean) {
        show();
        List<IDialogDoubleBean> litPgListWeekAndClassListBeans = new ArrayList<>();
        // The object data is cast to a raw map of period key to section count. Periods appear in
        // the order of that map's key set, so the order depends on the map type the caller passes.
        Map<String, String> myMap = (Map)listBean.getObjectData();
        for (String key : myMap.keySet()) {
            IDialogDoubleBean litPgListWeekAndClassListBean = new IDialogDoubleBean<>();
            litPgListWeekAndClassListBean.setKey(getNameByKey(key));
            litPgListWeekAndClassListBean.setData(key);
            List<IDialogBaseBean<String >> weeks = new ArrayList<>();
            // The value must be a decimal integer string, or parseInt throws
            // NumberFormatException. For example, "4" gives children labelled with 1 to 4 and data
            // "1" to "4". A value of "0" or a negative number gives an empty child list.
            int timeLong = Integer.parseInt(myMap.get(key));
            for (int i =1;i<=timeLong;i++){
                IDialogBaseBean<String > litPgListWeekAndClassChildListBean = new IDialogBaseBean<>();
                litPgListWeekAndClassChildListBean.setKey(StringUtils.getString(R.string.ui_the_first)+i+StringUtils.getString(R.string.ui_section));
                litPgListWeekAndClassChildListBean.setData(""+i);
                weeks.add(litPgListWeekAndClassChildListBean);
            }
            litPgListWeekAndClassListBean.setList(weeks);
            litPgListWeekAndClassListBeans.add(litPgListWeekAndClassListBean);
        }
        // The delegate receives the new list and selection before the holder is reset.
        mDelegate.setListData(litPgListWeekAndClassListBeans);
        mDelegate.setCurValue(listBean.getCurValue());
        mDelegate.setCurIndex(listBean.getCurIndex());
        mContentHolder.reset();
    }

    @Override
    public void setTitleColor(int textColor) {
        // The header holder may be absent, so the title color is applied only when it exists.
        if (mHeaderHolder!=null) {
            mHeaderHolder.setTitleColor(textColor);
        }
    }

    @Override
    public void onDestroy() {

    }
}
