package com.calvovo.module_main.ui.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calvovo.module_main.R;
import com.calvovo.module_main.bean.AppManagementBean;
import com.calvovo.module_main.bean.AppManagermentItemBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collections;
import java.util.Iterator;

/**
 * The "more applets" list of the app management screen: one titled group per appletType, each a
 * 4-column grid of unsubscribed applets whose icon adds them. Removed applets come back into their
 * group in sort order; an emptied group goes away.
 */
public class AppManagementMoreAdapter extends BaseQuickAdapter<AppManagermentItemBean, BaseViewHolder> {

    private AppManagementAdapter.AppManagementAdapterListener mAppManagementAdapterListener;
    /**
     * The applet the screen was opened for: its preview opens once, when its cell is first bound.
     */
    private String clickAppId;

    public AppManagementMoreAdapter() {
        super(R.layout.layout_app_managerment_more);
    }

    public void setAppManagementAdapterListener(AppManagementAdapter.AppManagementAdapterListener listener) {
        this.mAppManagementAdapterListener = listener;
    }

    public void setClickAppId(String clickAppId) {
        this.clickAppId = clickAppId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AppManagermentItemBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        RecyclerView rvMoreApp = helper.getView(R.id.qc_rv_more_app);
        rvMoreApp.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        AppManagementAdapter adapter = new AppManagementAdapter(item.getDataList(), false);
        adapter.setAppManagementAdapterListener(new AppManagementAdapter.AppManagementAdapterListener() {
            @Override
            public void onAdd(AppManagementBean bean, RecyclerView.ViewHolder viewHolder) {
                if (mAppManagementAdapterListener != null) {
                    mAppManagementAdapterListener.onAdd(bean, viewHolder);
                }
            }

            @Override
            public void onDelete(AppManagementBean bean, RecyclerView.ViewHolder viewHolder) {
            }

            @Override
            public void onClick(AppManagementBean bean, RecyclerView.ViewHolder viewHolder) {
                if (mAppManagementAdapterListener != null) {
                    mAppManagementAdapterListener.onClick(bean, viewHolder);
                }
            }
        });
        rvMoreApp.setAdapter(adapter);
        if (!TextUtils.isEmpty(clickAppId) && mAppManagementAdapterListener != null) {
            for (int i = 0; i < item.getDataList().size(); i++) {
                AppManagementBean bean = item.getDataList().get(i);
                if (clickAppId.equals(String.valueOf(bean.getAppletId()))) {
                    clickAppId = null;
                    mAppManagementAdapterListener.onClick(bean, rvMoreApp.findViewHolderForAdapterPosition(i));
                    break;
                }
            }
        }
    }

    /**
     * Takes a newly subscribed applet out of its group, and the group out of the list once empty.
     */
    public void removeChildData(AppManagementBean bean) {
        Iterator<AppManagermentItemBean> groups = getData().iterator();
        while (groups.hasNext()) {
            AppManagermentItemBean group = groups.next();
            if (group.getDataList().remove(bean)) {
                if (group.getDataList().isEmpty()) {
                    groups.remove();
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Puts an unsubscribed applet back into the group of its appletType (made anew if it went
     * away), in sort order.
     */
    public void addChildData(AppManagementBean bean) {
        AppManagermentItemBean target = null;
        for (AppManagermentItemBean group : getData()) {
            if (TextUtils.equals(group.getType(), bean.getAppletType())) {
                target = group;
                break;
            }
        }
        if (target == null) {
            target = new AppManagermentItemBean();
            target.setType(bean.getAppletType());
            target.setTitle(bean.getAppletTypeName());
            getData().add(target);
        }
        target.getDataList().add(bean);
        Collections.sort(target.getDataList(), (o1, o2) -> Integer.compare(o1.getSort(), o2.getSort()));
        notifyDataSetChanged();
    }
}
