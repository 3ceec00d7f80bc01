package com.calvovo.module_schedule.ui.todolist;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.CommonMenuBean;
import com.calvovo.module_schedule.R;

import java.util.List;

/**
 * Grid cell adapter for one pager page. Each item is inflated from item_todo_class.
 */
public class TodoClassRecycleViewAdapter extends BaseQuickAdapter<CommonMenuBean, BaseViewHolder> {

    public TodoClassRecycleViewAdapter(List<CommonMenuBean> data) {
        super(R.layout.item_todo_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonMenuBean item) {
        ImageView image = helper.getView(R.id.im_image);
        TextView name = helper.getView(R.id.tv_name);
    }

}
