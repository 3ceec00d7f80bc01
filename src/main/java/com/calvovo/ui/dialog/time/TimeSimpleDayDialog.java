package com.calvovo.ui.dialog.time;

import android.content.Context;

import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.dialog.base.delegate.DialogDelegate;
import com.calvovo.ui.dialog.base.dialog.DefaultTimeTypeDialog;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.bean.ScrollValueData;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a number of days, 1 to {@link #MAX_DAYS}. The result's num is the picked position
 * (0 for one day), which is what {@link #setCurIndex(int)} takes back to open the dialog.
 */
public class TimeSimpleDayDialog extends DefaultTimeTypeDialog {
    private static final int MAX_DAYS = 30;

    public TimeSimpleDayDialog(Context context, DialogDelegate delegate) {
        super(context, delegate);
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= MAX_DAYS; i++) {
            days.add(String.valueOf(i));
        }
        ScrollValueData data = new ScrollValueData();
        data.name = StringUtils.getString(R.string.ui_day2);
        data.value = days;
        mDataList.clear();
        mDataList.add(data);
        mTimeHolder.setDatas(mDataList);
        mTimeHolder.setCurIndex(0);
        mTimeHolder.reset();
        getHeaderHolder().setTitle(StringUtils.getString(R.string.ui_select_time));
    }

    /** Opens the dialog on the given position. */
    @Override
    public void setCurIndex(int curIndex) {
        super.setCurIndex(curIndex);
        show();
    }

    @Override
    protected List<ParseData> getResult() {
        List<ParseData> result = super.getResult();
        for (ParseData data : result) {
            data.setNum(data.getCurIndex());
        }
        return result;
    }
}
