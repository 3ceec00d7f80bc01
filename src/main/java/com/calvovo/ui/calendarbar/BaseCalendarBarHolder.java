package com.calvovo.ui.calendarbar;

import android.content.Context;
import android.view.View;

/** A calendar bar's content: builds its view in initView, run by the constructor. */
public abstract class BaseCalendarBarHolder {

    protected Context mContext;
    protected View mRoot;

    public BaseCalendarBarHolder(Context context) {
        mContext = context;
        mRoot = initView();
    }

    protected abstract View initView();

    public View getView() {
        return mRoot;
    }
}
