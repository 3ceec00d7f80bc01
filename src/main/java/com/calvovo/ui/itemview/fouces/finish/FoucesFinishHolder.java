package com.calvovo.ui.itemview.fouces.finish;

import android.content.Context;

import com.calvovo.ui.itemview.base.ListItemUIHolder;

import java.util.ArrayList;
import java.util.List;

/** Shows the timeline of a finished focus. */
public class FoucesFinishHolder extends ListItemUIHolder implements FoucesFinishUIAPI<FoucesFinishBean> {

    private FoucesFinishAdapter adapter;

    public FoucesFinishHolder(Context context) {
        super(context);
        adapter = new FoucesFinishAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refreshData(List<FoucesFinishBean> data) {
        adapter.setNewData(data == null ? new ArrayList<>() : data);
    }
}
