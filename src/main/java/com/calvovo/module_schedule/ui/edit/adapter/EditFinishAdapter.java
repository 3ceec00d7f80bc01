/*
 * Feeds a RecyclerView with rows described by EditFinishBean items, where each bean's type picks
 * one of six holder classes and its entity goes to that holder together with the shared
 * UpdateEntityChanger. onCreateViewHolder builds a holder from the type that getItemViewType
 * returns. onBindViewHolder then passes the position, the entity and the changer to the holder's
 * initViewData. Only the remark holder receives the additional-info listener, and it gets that
 * listener when the holder is created.
 */
package com.calvovo.module_schedule.ui.edit.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.module_schedule.ui.edit.holder.EditFinishBaseHolder;
import com.calvovo.module_schedule.ui.edit.holder.EditFinishBean;
import com.calvovo.module_schedule.ui.edit.holder.EditFinishHeadHolder;
import com.calvovo.module_schedule.ui.edit.holder.EditFinishLocationHolder;
import com.calvovo.module_schedule.ui.edit.holder.EditFinishPicHolder;
import com.calvovo.module_schedule.ui.edit.holder.EditFinishRemarkHolder;
import com.calvovo.module_schedule.ui.edit.holder.EditFinishRepeatHolder;
import com.calvovo.module_schedule.ui.edit.holder.EditFinishSonHolder;
import com.calvovo.module_schedule.ui.edit.widget.EditFinishView;

import java.util.List;

public class EditFinishAdapter extends RecyclerView.Adapter<EditFinishBaseHolder> {


    /**
     * View type codes returned by getItemViewType and matched one by one in onCreateViewHolder; a
     * bean's type field must hold one of these values.
     */
    public static final int EDIT_FINISH_HEAD = 0;
    public static final int EDIT_FINISH_REPEAT = 1;
    public static final int EDIT_FINISH_SON = 2;
    public static final int EDIT_FINISH_ALBUM = 3;
    public static final int EDIT_FINISH_LOCATION = 4;
    public static final int EDIT_FINISH_REMARD = 5;

    /**
     * The constructors assign this list as given, so changes the caller makes to it show up only
     * after the adapter is notified.
     */
    public List<EditFinishBean> editFinishBeanList;

    /**
     * Handed unchanged to every holder on each bind, so all rows report entity edits through the
     * same object.
     */
    private EditFinishView.UpdateEntityChanger changer;


    /**
     * 额外信息的改变回调
     */
    private ScheduleEditAdditionInfoAdapter.OnScheduleAdditionalInfoChangedListener additionalInfoChangedListener;

    public EditFinishAdapter(List<EditFinishBean> editFinishBeanList, EditFinishView.UpdateEntityChanger changer) {
        this.editFinishBeanList = editFinishBeanList;
        this.changer = changer;
    }

    public EditFinishAdapter(List<EditFinishBean> editFinishBeanList, EditFinishView.UpdateEntityChanger changer, ScheduleEditAdditionInfoAdapter.OnScheduleAdditionalInfoChangedListener additionalInfoChangedListener) {
        this.editFinishBeanList = editFinishBeanList;
        this.changer = changer;
        this.additionalInfoChangedListener = additionalInfoChangedListener;
    }

    /**
     * The listener is read only in onCreateViewHolder, so remark holders created before this call
     * keep the earlier listener, or none if the first constructor was used.
     */
    public void setAdditionListener(ScheduleEditAdditionInfoAdapter.OnScheduleAdditionalInfoChangedListener listener) {
        this.additionalInfoChangedListener = listener;
    }

    @Override
    public EditFinishBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EDIT_FINISH_HEAD) {
            return new EditFinishHeadHolder(parent);
        } else if (viewType == EDIT_FINISH_REPEAT) {
            return new EditFinishRepeatHolder(parent);
        } else if (viewType == EDIT_FINISH_SON) {
            return new EditFinishSonHolder(parent);
        } else if (viewType == EDIT_FINISH_ALBUM) {
            return new EditFinishPicHolder(parent);
        } else if (viewType == EDIT_FINISH_LOCATION) {
            return new EditFinishLocationHolder(parent);
        } else if (viewType == EDIT_FINISH_REMARD) {
            return new EditFinishRemarkHolder(parent, additionalInfoChangedListener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(EditFinishBaseHolder holder, int position) {
        // Only the bean's entity reaches the holder; the bean's type was already used to choose
        // which holder class this is.
        holder.initViewData(position, editFinishBeanList.get(position).entity, changer);
    }

    @Override
    public int getItemCount() {
        return editFinishBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list falls back to the head type instead of indexing into the list.
        if (editFinishBeanList == null || editFinishBeanList.size() == 0) {
            return EDIT_FINISH_HEAD;
        }
        return editFinishBeanList.get(position).type;
    }


}
