/*
 * Adapts a list of classify beans into a two-level list whose rows can be dragged and expanded,
 * using an expandable, draggable RecyclerView adapter: top-level beans are group rows, and each
 * bean's sub-classify list supplies its child rows. The managers are set from outside and the
 * library calls the check, range and move hooks while a drag runs. Taps on a row set
 * curSelectItemId, notify the listener and redraw every row so the highlight follows the id.
 * Drag-finished hooks hand the reordered data to the listener. The group expand button flips the
 * bean's isExpand flag and drives the expandable manager.
 */
package com.calvovo.drawer.folder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.databinding.ItemRecordMenuFolderChildBinding;
import com.calvovo.module_schedule.databinding.ItemRecordMenuFolderGroupBinding;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ChildPositionItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableDraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.expandable.GroupPositionItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordExpandMenuFolderAdapter
        extends AbstractExpandableItemAdapter<RecordExpandMenuFolderAdapter.FolderViewHolder, RecordExpandMenuFolderAdapter.FolderChildViewHolder>
        implements ExpandableDraggableItemAdapter<RecordExpandMenuFolderAdapter.FolderViewHolder, RecordExpandMenuFolderAdapter.FolderChildViewHolder> {
    public static final int ITEM = 0;
    public static final int ADD = 1;
    /**
     * Id of the highlighted row, matched against group and child ids alike; rows whose id equals
     * it get the selected background, and a null here matches beans whose id is also null.
     */
    public String curSelectItemId;
    /**
     * Never null: both the constructor and setFolderList swap a null argument for an empty list.
     * The list is kept, not copied, so drag moves reorder the caller's list in place.
     */
    private List<ClassifyList.ListBean> folderList;
    private OnItemClickListener childItemClickListener;

    /**
     * Taken from the parent in onCreateGroupViewHolder; RecyclerView creates a holder before
     * binding it, so it is set by the time onBindGroupViewHolder loads drawables.
     */
    private Context mContext;
    /**
     * Stored by setDragDropManager; no code in this class reads it.
     */
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private RecyclerViewExpandableItemManager mExpandableItemManager;

    public RecordExpandMenuFolderAdapter(List<ClassifyList.ListBean> folderList) {
        this.folderList = ((folderList == null) ? new ArrayList<ClassifyList.ListBean>() : folderList);
        // Stable ids are on, and the ids returned below are positions, so an id names a slot
        // rather than a bean.
        setHasStableIds(true);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return folderList.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A group whose sub-classify list is null has no children, not an error.
        return folderList.get(groupPosition).getSubClassifys() == null ? 0 : folderList.get(groupPosition).getSubClassifys().size();
    }

    @Override
    public FolderViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_menu_folder_group, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public FolderChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_menu_folder_child, parent, false);
        return new FolderChildViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(FolderViewHolder holder, int groupPosition, int viewType) {
        holder.itemData = folderList.get(groupPosition);
        holder.binding.folderName.setText(holder.itemData.getClassifyName());
        holder.binding.tvSummary.setText(String.valueOf(holder.itemData.getRecordCount()));
        // Only folder beans with at least one sub-classify show the expand button; others keep its
        // space but hide it.
        if (holder.itemData.isFolder()) {
            holder.binding.imImage.setBackground(mContext.getDrawable(R.drawable.common_icon_folder));
            if (holder.itemData.getSubClassifys() != null && holder.itemData.getSubClassifys().size() > 0) {
                holder.binding.ivBtnFolderExpand.setVisibility(View.VISIBLE);
            } else {
                holder.binding.ivBtnFolderExpand.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.binding.imImage.setBackground(mContext.getDrawable(R.drawable.common_icon_folder_child));
            holder.binding.ivBtnFolderExpand.setVisibility(View.INVISIBLE);
        }
        final DraggableItemState dragState = holder.getDragState();
        final ExpandableItemState expandState = holder.getExpandState();
        // Reads as isActive() or (isDragging() and isInRange()), since && binds tighter than ||.
        if (dragState.isActive() || dragState.isDragging() && dragState.isInRange()) {
            holder.itemView.setBackgroundResource(R.drawable.list_drag_shadow);
        } else {
            holder.itemView.setBackground(null);
        }
        // The arrow icon follows the library's expand state for this holder, not the bean's
        // isExpand flag.
        if (expandState.isExpanded()) {
            holder.binding.ivBtnFolderExpand.setImageResource(R.drawable.common_btn_up_black);
        } else {
            holder.binding.ivBtnFolderExpand.setImageResource(R.drawable.common_btn_drop_black);
        }
        holder.binding.rootView.setBackgroundResource(TextUtils.equals(holder.itemData.getClassifyId(), curSelectItemId) ? R.drawable.shape_drawerview_select : R.drawable.shape_transparent);
    }

    @Override
    public void onBindChildViewHolder(FolderChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // Without children there is nothing to bind, so the holder keeps whatever it showed last.
        if (folderList.get(groupPosition).getSubClassifys() == null) {
            return;
        }
        holder.parentData = folderList.get(groupPosition);
        holder.itemData = folderList.get(groupPosition).getSubClassifys().get(childPosition);
        holder.binding.tvFolderChildName.setText(holder.itemData.getClassifyName());
        holder.binding.tvFolderChildSummary.setText(String.valueOf(holder.itemData.getRecordCount()));

        final DraggableItemState dragState = holder.getDragState();
        if (dragState.isActive() || dragState.isDragging() && dragState.isInRange()) {
            holder.itemView.setBackgroundResource(R.drawable.list_drag_shadow);
        } else {
            holder.itemView.setBackground(null);
        }
        holder.binding.rootView.setBackgroundResource(TextUtils.equals(holder.itemData.getClassifyId(), curSelectItemId) ? R.drawable.shape_drawerview_select : R.drawable.shape_transparent);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(FolderViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Row taps never expand or collapse; only the expand button does, through
        // handleExpandOrCollapseGroup, which keeps the model's isExpand flag in step.
        return false;
    }

    public void setFolderList(List<ClassifyList.ListBean> folderList) {
        this.folderList = ((folderList == null) ? new ArrayList<ClassifyList.ListBean>() : folderList);
        notifyDataSetChanged();
    }

    public void setExpandableItemManager(RecyclerViewExpandableItemManager mExpandableItemManager) {
        this.mExpandableItemManager = mExpandableItemManager;
    }

    public void setDragDropManager(RecyclerViewDragDropManager mRecyclerViewDragDropManager) {
        this.mRecyclerViewDragDropManager = mRecyclerViewDragDropManager;
    }

    @Override
    public boolean onCheckGroupCanStartDrag(FolderViewHolder holder, int groupPosition, int x, int y) {
        return true;
    }

    @Override
    public boolean onCheckChildCanStartDrag(FolderChildViewHolder holder, int groupPosition, int childPosition, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetGroupItemDraggableRange(FolderViewHolder holder, int groupPosition) {
        // Group drags may end anywhere in the list; with 5 groups the range is 0..4, and Math.max
        // keeps it at 0..0 for an empty list.
        return new GroupPositionItemDraggableRange(0, Math.max(0, folderList.size() - 1));
    }

    @Override
    public ItemDraggableRange onGetChildItemDraggableRange(FolderChildViewHolder holder, int groupPosition, int childPosition) {
        if (folderList.get(groupPosition).getSubClassifys() == null) {
            return null;
        }
        // Child drags are limited to the indexes of this group's own sub-list; 3 children give
        // 0..2.
        return new ChildPositionItemDraggableRange(0, folderList.get(groupPosition).getSubClassifys().size() - 1);
    }

    @Override
    public boolean onCheckGroupCanDrop(int draggingGroupPosition, int dropGroupPosition) {
        return true;
    }

    @Override
    public boolean onCheckChildCanDrop(int draggingGroupPosition, int draggingChildPosition, int dropGroupPosition, int dropChildPosition) {
        // 层级没变的时候
        return draggingGroupPosition == dropGroupPosition;
    }

    @Override
    public void onMoveGroupItem(int fromGroupPosition, int toGroupPosition) {
        if (fromGroupPosition == toGroupPosition) {
            return;
        }
        // Remove then insert: moving 0 to 2 in [A,B,C] removes A, leaving [B,C], then inserts at
        // 2, giving [B,C,A].
        final ClassifyList.ListBean item = folderList.remove(fromGroupPosition);

        folderList.add(toGroupPosition, item);
    }

    @Override
    public void onMoveChildItem(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition) {
        // Matches onCheckChildCanDrop, so children only reorder within their own group.
        if (fromGroupPosition != toGroupPosition || fromChildPosition == toChildPosition) {
            return;
        }
        if (folderList.get(fromGroupPosition).getSubClassifys() == null) {
            return;
        }
        final ClassifyList.ListBean item = folderList.get(fromGroupPosition).getSubClassifys().remove(fromChildPosition);
        folderList.get(fromGroupPosition).getSubClassifys().add(toChildPosition, item);
    }

    @Override
    public void onGroupDragStarted(int groupPosition) {
        notifyItemChanged(groupPosition);
    }

    @Override
    public void onChildDragStarted(int groupPosition, int childPosition) {
        // Redraws every row, not only the dragged child, so all rows rebind with the current drag
        // state.
        notifyDataSetChanged();
    }

    @Override
    public void onGroupDragFinished(int fromGroupPosition, int toGroupPosition, boolean result) {
        // The listener gets the whole list after any group drag, whether or not the drop changed
        // the order.
        if (childItemClickListener != null) {
            childItemClickListener.onFolderSwap(folderList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onChildDragFinished(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition, boolean result) {
        if (childItemClickListener != null) {
            // Cross-group drops are refused, so fromGroupPosition is also the group that was
            // reordered.
            childItemClickListener.onFolderChildSwap(folderList.get(fromGroupPosition));
        }
        notifyDataSetChanged();
    }

    public List<ClassifyList.ListBean> getData() {
        return folderList;
    }

    private void handleExpandOrCollapseGroup(ClassifyList.ListBean itemData, int groupPosition) {
        // The model flag flips first; when no manager is set only the flag changes and the rows
        // stay as they are.
        itemData.isExpand = !itemData.isExpand;
        if (mExpandableItemManager != null) {
            if (itemData.isExpand) {
                mExpandableItemManager.expandGroup(groupPosition);
            } else {
                mExpandableItemManager.collapseGroup(groupPosition);
            }
        }
    }

    private void handleGroupClick(ClassifyList.ListBean listBean) {
        // Setting the id then calling notifyDataSetChanged clears the old highlight and draws the
        // new one in one pass.
        curSelectItemId = listBean.getClassifyId();
        if (childItemClickListener != null) {
            childItemClickListener.onGroupClick(listBean);
        }
        notifyDataSetChanged();
    }

    private void handleChildClick(ClassifyList.ListBean parentBean, ClassifyList.ListBean childBean) {
        curSelectItemId = childBean.getClassifyId();
        if (childItemClickListener != null) {
            childItemClickListener.onChildClick(parentBean, childBean);
        }
        notifyDataSetChanged();
    }

    private void handleAddClassifyClick() {
    }

    public void setChildItemClickListener(OnItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    /**
     * Callbacks for row taps and for finished drags, which pass the data as reordered.
     */
    public interface OnItemClickListener {
        void onGroupClick(ClassifyList.ListBean listBean);

        void onChildClick(ClassifyList.ListBean parentBean, ClassifyList.ListBean listBean);

        void onFolderSwap(List<ClassifyList.ListBean> list);

        void onFolderChildSwap(ClassifyList.ListBean listBean);
    }

    public class FolderViewHolder extends AbstractDraggableItemViewHolder implements ExpandableItemViewHolder {
        ItemRecordMenuFolderGroupBinding binding;
        /**
         * Set at each bind; the click handlers read it when tapped, so they act on the bean last
         * bound here.
         */
        ClassifyList.ListBean itemData;
        private final ExpandableItemState mExpandState;

        public FolderViewHolder(View v) {
            super(v);
            mExpandState = new ExpandableItemState();
            binding = ItemRecordMenuFolderGroupBinding.bind(v);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleGroupClick(itemData);
                }
            });
            binding.ivBtnFolderExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group position is looked up with indexOf at tap time rather than stored,
                    // so it follows drag reordering.
                    handleExpandOrCollapseGroup(itemData, folderList.indexOf(itemData));
                }
            });
        }

        @Override
        public void setExpandStateFlags(int flags) {
            // The expandable manager writes these flags; getExpandState exposes them to
            // onBindGroupViewHolder.
            mExpandState.setFlags(flags);
        }

        @Override
        public int getExpandStateFlags() {
            return mExpandState.getFlags();
        }

        @Override
        public ExpandableItemState getExpandState() {
            return mExpandState;
        }
    }

    public class FolderChildViewHolder extends AbstractDraggableItemViewHolder {
        ClassifyList.ListBean itemData;
        ClassifyList.ListBean parentData;
        ItemRecordMenuFolderChildBinding binding;

        public FolderChildViewHolder(View v) {
            super(v);
            binding = ItemRecordMenuFolderChildBinding.bind(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the parent and child beans stored at bind time.
                    handleChildClick(parentData, itemData);
                }
            });
        }
    }
}
