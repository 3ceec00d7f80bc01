/*
 * Shows a schedule's sub-tasks as a nested vertical list in an edit-finish row, building a new
 * adapter from the son list on each bind.
 */
package com.calvovo.module_schedule.ui.edit.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.edit.adapter.EditFinishChildTaskAdapter;
import com.calvovo.module_schedule.ui.edit.widget.EditFinishView;

public class EditFinishSonHolder extends EditFinishBaseHolder {
    private RecyclerView childTaskRecycler;

    public EditFinishSonHolder(ViewGroup root) {
        super(root, R.layout.item_edit_finish_son);
        childTaskRecycler = itemView.findViewById(R.id.child_task_recycler);
    }

    @Override
    public void initViewData(int position, ScheduleEntity entity, EditFinishView.UpdateEntityChanger changer) {
        // The parent's finish state is given to the adapter before it is attached, and a new
        // layout manager is also set on each bind.
        EditFinishChildTaskAdapter childTaskAdapter = new EditFinishChildTaskAdapter(entity.getSonlist());
        childTaskAdapter.parentFinishState = entity.getFinishstate();
        childTaskRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        childTaskRecycler.setAdapter(childTaskAdapter);

    }

}
