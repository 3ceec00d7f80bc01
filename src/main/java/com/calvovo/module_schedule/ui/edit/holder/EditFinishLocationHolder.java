/*
 * Shows the bound entity's address in a single text view of the finish-edit list.
 */
package com.calvovo.module_schedule.ui.edit.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.edit.widget.EditFinishView;

public class EditFinishLocationHolder extends EditFinishBaseHolder {

    private TextView editFinishLocation;

    /**
     * Inflates item_edit_finish_location and looks up its text view once, so each bind only sets
     * text on it.
     */
    public EditFinishLocationHolder(ViewGroup container) {
        super(container, R.layout.item_edit_finish_location);
        editFinishLocation = itemView.findViewById(R.id.edit_finish_location);
    }

    @Override
    public void initViewData(int position, ScheduleEntity scheduleEntity, EditFinishView.UpdateEntityChanger changer) {
        // A non-null address is written; with null the view is cleared so no text from an
        // earlier bind remains.
        if (scheduleEntity.getAddress() != null) {
            editFinishLocation.setText(scheduleEntity.getAddress());
        } else {
            editFinishLocation.setText("");
        }
    }
}
