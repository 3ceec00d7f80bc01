/*
 * Shows a fixed four-step guide in the holder's inherited recycler view and forwards its row
 * clicks and child clicks to a caller-supplied listener. The constructor builds the step list from
 * string resources and installs the adapter, so the adapter already exists when setListener is
 * called. setListener then wraps the listener in the adapter's two click callbacks, passing along
 * the clicked view and its position.
 */
package com.calvovo.ui.itemview.schooltimespace;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dourong.ui.R;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.itemview.RecycleViewListenner;
import com.calvovo.ui.itemview.base.ListItemUIHolder;

import java.util.ArrayList;
import java.util.List;

public class SchoolTimeSpaceHolder extends ListItemUIHolder implements SchoolTimeSpaceUIAPI<SchoolTimeSpaceBean> {

    /**
     * Created in the constructor; setListener attaches nothing while it is null.
     */
    SchoolTimeSpaceAdapter schoolTimeSpaceAdapter;

    /**
     * The list is built during construction, so it shows its steps before any listener is set.
     */
    public SchoolTimeSpaceHolder(Context context) {
        super(context);
        initRecycleViewData();
    }

    /**
     * Each step is a bean holding a title string and a detail string, added in display order. The
     * four steps are built only here and handed to a new adapter.
     */
    private void initRecycleViewData() {
        List<SchoolTimeSpaceBean> data = new ArrayList<>();
        SchoolTimeSpaceBean bean = new SchoolTimeSpaceBean();
        bean.setTitle(StringUtils.getString(R.string.ui_upload_pictures));
        bean.setDetail(StringUtils.getString(R.string.ui_shang_chuan_bao_xia_tu_shi_li));
        data.add(bean);
        SchoolTimeSpaceBean bean1 = new SchoolTimeSpaceBean();
        bean1.setTitle(StringUtils.getString(R.string.ui_adjust_identification_range));
        bean1.setDetail(StringUtils.getString(R.string.ui_be_sure_to_adjust_to));
        data.add(bean1);
        SchoolTimeSpaceBean bean2 = new SchoolTimeSpaceBean();
        bean2.setTitle(StringUtils.getString(R.string.ui_system_identification_));
        bean2.setDetail(StringUtils.getString(R.string.ui_identify_the_course_information_in));
        data.add(bean2);
        SchoolTimeSpaceBean bean3 = new SchoolTimeSpaceBean();
        bean3.setTitle(StringUtils.getString(R.string.ui_successfully_identified_add_courses_in));
        bean3.setDetail(StringUtils.getString(R.string.ui_after_successful_identification_fill_in));
        data.add(bean3);
        schoolTimeSpaceAdapter = new SchoolTimeSpaceAdapter(data);
        recyclerView.setAdapter(schoolTimeSpaceAdapter);
    }

    @Override
    public void setListener(RecycleViewListenner listener) {
        // Both callbacks capture the listener passed to this call.
        if (schoolTimeSpaceAdapter != null) {
            schoolTimeSpaceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A null listener turns both kinds of click into no-ops instead of failing.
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
}
