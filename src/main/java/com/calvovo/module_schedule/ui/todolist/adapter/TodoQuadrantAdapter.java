package com.calvovo.module_schedule.ui.todolist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.utils.DrawableUtils;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.todolist.bean.TodoQuadrantModel;
import com.calvovo.module_schedule.utils.ScheduleUtils;

import java.util.List;

public class TodoQuadrantAdapter extends BaseQuickAdapter<TodoQuadrantModel, BaseViewHolder> {
    private ClickListener listener;

    public TodoQuadrantAdapter(List<TodoQuadrantModel> data, ClickListener listener) {
        super(R.layout.item_todo_quadrant, data);
        this.listener = listener;
    }

    /**
     * Empties the data without notifying; the caller must refresh the view afterwards.
     */
    public void clear(){
        mData.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, final TodoQuadrantModel item) {
        ImageView image = helper.getView(R.id.todo_sort_image);
        TextView name = helper.getView(R.id.todo_sort_title);
        TextView count = helper.getView(R.id.todo_sort_finish);
        image.setBackground(DrawableUtils.getRoundedGraudalDrawable(DpPxConvertUtil.dip2px(mContext, 360), ContextCompat.getColor(helper.itemView.getContext(), ScheduleUtils.getDetailImportanceColorByCode(item.getLevel())), ContextCompat.getColor(helper.itemView.getContext(), ScheduleUtils.getDetailImportanceColorByCode(item.getLevel()))));
        image.setImageResource(ScheduleUtils.getImportantLabelIconByCode(item.getLevel()));
        name.setVisibility(View.GONE);
        // %d needs integer counts; 2 done of 7 gives "2/7".
        count.setText(String.format("%d/%d", item.getFinishCount(), item.getAllCount()));
        // The listener is called without a null check, so the constructor must get a non-null
        // ClickListener or a tap throws.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(helper.getPosition(), item);
            }
        });
    }

    public interface ClickListener {
        void onClick(int pos, TodoQuadrantModel todo);
    }
}
