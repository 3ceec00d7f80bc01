/*
 * Builds a list holder that shows a fixed menu of five pause entries, each a localized title with
 * an icon, through a FoucesPauseAdapter placed on the inherited recyclerView. The constructor
 * calls super(context) first and then initRecycleViewData, so the adapter exists once construction
 * returns and getSchoolTimeSpaceAdapter returns it. setListener bridges the adapter's item and
 * child clicks to a RecycleViewListenner, passing the clicked view and its position, so callers
 * tell entries apart by their order in the list.
 */
package com.calvovo.ui.itemview.fouces.pause;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.itemview.RecycleViewListenner;
import com.calvovo.ui.itemview.base.ListItemUIHolder;

import java.util.ArrayList;
import java.util.List;

public class FoucesPauseHolder extends ListItemUIHolder implements FoucesPauseUIAPI<FoucesPauseBean> {
    /**
     * Assigned only in initRecycleViewData, which the constructor always runs.
     */
    private FoucesPauseAdapter schoolTimeSpaceAdapter;

    public   FoucesPauseHolder(Context context) {
        super(context);
        initRecycleViewData();
    }

    @Override
    public FoucesPauseAdapter getSchoolTimeSpaceAdapter() {
        return schoolTimeSpaceAdapter;
    }

    @Override
    public void setListener(final RecycleViewListenner listener) {
        // Each call installs new listener objects on the adapter; the null guard matters only if
        // the adapter was never created.
        if (schoolTimeSpaceAdapter != null) {
            schoolTimeSpaceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A null listener is accepted, and clicks are then ignored.
                    if (listener != null) {
                        listener.setonItemClick(view, position);
                    }
                }
            });
            schoolTimeSpaceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listener != null) {
                        listener.setOnItemChildClick(view, position);
                    }
                }
            });
        }
    }

    private void initRecycleViewData() {
        // The order of the adds fixes the positions reported to the listener, 0 for the first
        // entry up to 4 for the last.
        List<FoucesPauseBean> data = new ArrayList<>();
        FoucesPauseBean foucesPauseBean = new FoucesPauseBean();
        foucesPauseBean.setTitle(StringUtils.getString(R.string.focus_focusing_message));
        foucesPauseBean.setImageRes(R.drawable.focus_icon_message);
        data.add(foucesPauseBean);
        // The one variable is reused, but each assignment makes a new bean, so the list holds five
        // distinct objects.
        foucesPauseBean = new FoucesPauseBean();
        foucesPauseBean.setTitle(StringUtils.getString(R.string.focus_focusing_interrupt));
        foucesPauseBean.setImageRes(R.drawable.focus_icon_disturb);
        data.add(foucesPauseBean);
        foucesPauseBean = new FoucesPauseBean();
        foucesPauseBean.setTitle(StringUtils.getString(R.string.focus_focusing_rest));
        foucesPauseBean.setImageRes(R.drawable.focus_icon_rest);
        data.add(foucesPauseBean);
        foucesPauseBean = new FoucesPauseBean();
        foucesPauseBean.setTitle(StringUtils.getString(R.string.focus_focusing_bathroom));
        foucesPauseBean.setImageRes(R.drawable.focus_icon_toilet);
        data.add(foucesPauseBean);
        foucesPauseBean = new FoucesPauseBean();
        foucesPauseBean.setTitle(StringUtils.getString(R.string.focus_focusing_personalized));
        foucesPauseBean.setImageRes(R.drawable.focus_icon_others);
        data.add(foucesPauseBean);
        schoolTimeSpaceAdapter = new FoucesPauseAdapter(data);
        // The adapter is set on the view only after the list is complete.
        recyclerView.setAdapter(schoolTimeSpaceAdapter);
    }

}
