package com.calvovo.module_appwidget;

import android.content.Context;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

/**
 * Base of the widgets' list factories: rows are read live from the widget's shared list, so the
 * factory holds no data and needs no set-up; a subclass gives the count and the rows.
 */
public abstract class RemoteViewsFactoryWrapper implements RemoteViewsService.RemoteViewsFactory {
    protected Context mContext;

    public RemoteViewsFactoryWrapper(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
