package com.calvovo.module_schedule.ui.edit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.utils.DateTimeUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.module_schedule.R;

import java.util.List;

import org.joda.time.DateTime;

public class EditFinishChildTaskAdapter extends RecyclerView.Adapter<EditFinishChildTaskAdapter.EditFinishChildTaskHolder> {

    public List<ScheduleEntity> sonlist;

    /**
     * Read by every holder at bind time; a value of 2 combined with an unfinished child switches
     * that row to the fail icon.
     */
    public int parentFinishState = 1; // 1 完成 2 失败


    public EditFinishChildTaskAdapter(List<ScheduleEntity> item) {
        this.sonlist = item;
    }


    @Override
    public EditFinishChildTaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EditFinishChildTaskHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_finish_child_task, parent,false));
    }

    @Override
    public int getItemCount() {
        return sonlist.size();
    }

    @Override
    public void onBindViewHolder(EditFinishChildTaskHolder holder, int position) {
        holder.init(sonlist.get(position), position);
    }


    class EditFinishChildTaskHolder extends RecyclerView.ViewHolder {
        private View grayLine;
        private TextView childTaskTitle, childTaskTodoTime;
        private final View failIcon;
        private final View taskIcon;

        public EditFinishChildTaskHolder(View itemView) {
            super(itemView);
            failIcon = itemView.findViewById(R.id.child_fail_task_icon);
            taskIcon = itemView.findViewById(R.id.child_task_icon);
            childTaskTitle = (TextView) itemView.findViewById(R.id.child_task_title);
            childTaskTodoTime = (TextView) itemView.findViewById(R.id.child_task_todo_time);
            grayLine = itemView.findViewById(R.id.gray_line);
        }

        public void init(ScheduleEntity entity,int position) {
            // The fail icon appears only when the parent failed and this child is not in state 1.
            // Parent 2 with child 0 shows the fail icon. Parent 2 with child 1, or parent 1 with
            // any child, shows the normal task icon.
            if (parentFinishState == 2 && entity.getFinishstate() != 1) {
                taskIcon.setVisibility(View.GONE);
                failIcon.setVisibility(View.VISIBLE);
            } else {
                failIcon.setVisibility(View.GONE);
                taskIcon.setVisibility(View.VISIBLE);
            }
            // The title falls back to shorttitle. If both are empty, the text is cleared so the
            // reused view does not keep its current text.
            if (entity.getTitle() != null && !entity.getTitle().isEmpty()) {
                childTaskTitle.setText(entity.getTitle());
            } else if (entity.getShorttitle() != null && !entity.getShorttitle().isEmpty()) {
                childTaskTitle.setText(entity.getShorttitle());
            } else {
                childTaskTitle.setText("");
            }
            // Made visible first because the last branch below hides it, and a reused row may
            // arrive hidden.
            childTaskTodoTime.setVisibility(View.VISIBLE);
            DateTime dateTime;
            String startTimeStr;
            String endTimeStr;
            if ("d".equals(entity.getTodosubtype())) {  //有时分的
                dateTime = DateUtils.transformYYYYMMddHHmm2Date(entity.getTodotime());
                startTimeStr = StringUtils.parserYYYYMMDDhhmmssToTime(entity.getTodotime());
                endTimeStr = StringUtils.getEndDurationTimeDesc(entity.getTodotime(), entity.getDuration());
                childTaskTodoTime.setText(String.format("%s %s - %s", DateTimeUtils.getFormatedTimeDateStrGangV2(dateTime), startTimeStr, endTimeStr));
            } else if ("ad".equals(entity.getTodosubtype())) {
                String displayDate = DateTimeUtils.getAllDateStr(entity.getTodotime(), entity.getDuration());
                childTaskTodoTime.setText(displayDate);
            } else if ("s".equals(entity.getTodosubtype())) {

                dateTime = DateUtils.transformYYYYMMddHHmm2Date(entity.getTodotime());
                childTaskTodoTime.setText(DateTimeUtils.getFormatedTimeStr(dateTime.getMillis()));
            } else {
                // Any other subtype, including null, hides the time line.
                childTaskTodoTime.setVisibility(View.GONE);
            }
        }
    }
}
