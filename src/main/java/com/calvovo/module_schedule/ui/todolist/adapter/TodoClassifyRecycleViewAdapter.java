package com.calvovo.module_schedule.ui.todolist.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.utils.DrawableUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.todolist.bean.TodoSortModel;

import java.util.List;

public class TodoClassifyRecycleViewAdapter extends BaseQuickAdapter<TodoSortModel, BaseViewHolder> {

    public TodoClassifyRecycleViewAdapter(List<TodoSortModel> data) {
        super(R.layout.item_todo_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TodoSortModel item) {
        ImageView image = helper.getView(R.id.todo_sort_image);
        TextView name = helper.getView(R.id.todo_sort_title);
        TextView count = helper.getView(R.id.todo_sort_finish);

        // The "more" cell uses a fixed background color and icon with an empty title; INVISIBLE
        // rather than GONE keeps the count's space in the layout.
        if ("more".equals(item.getClassify())) {
            image.setBackground(DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(mContext, 360), Color.parseColor("#EDEFF3"), Color.parseColor("#EDEFF3")));
            image.setImageResource(R.drawable.icon_more_detailed_list);
            name.setText("");
            count.setVisibility(View.INVISIBLE);
        } else {
            if (item.getClassify() != null) {
                //类型颜色
                ClassifyList.ListBean listBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(item.getClassify()));
                // The background is set only when the lookup finds the classify and it carries a
                // color; otherwise it is left as it was. Color.parseColor throws on a string it
                // cannot parse.
                if (listBeanByClassifyId != null && listBeanByClassifyId.getExtParams() != null && listBeanByClassifyId.getExtParams().getColor() != null) {
                    image.setBackground(DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(mContext, 360), Color.parseColor(listBeanByClassifyId.getExtParams().getColor().getDefaultColor()), Color.parseColor(listBeanByClassifyId.getExtParams().getColor().getDefaultColor())));
                }

                image.setImageResource(item.getClassifyIcon());
                name.setText(item.getClassifyName());
                // Shows finished over total, so 3 of 5 done gives "3/5".
                count.setText(item.getFinishCount() + "/" + item.getAllCount());
                count.setVisibility(View.VISIBLE);
            } else {
                // Without a classify, the icon, background and title are cleared and only the count is set.
                image.setBackground(null);
                image.setImageDrawable(null);
                name.setText("");
                count.setText("0/0");
                count.setVisibility(View.VISIBLE);
            }

        }
    }

}
