/*
 * Shows a list of classify beans as an expandable, draggable RecyclerView list built on the
 * advrecyclerview library. Each bean in folderList is a group row, either a normal item or an add
 * row chosen by the bean's item type, and a bean's subClassifys become its child rows. Drag
 * callbacks reorder folderList in place: groups can move across the whole list, children only
 * within their own group. When a drag ends, the listener is told and everything is redrawn.
 * Expansion happens only through the arrow button, which flips the bean's isExpand flag and drives
 * the expandable item manager; taps and delete clicks go to the OnItemClickListener with the bound
 * bean.
 */
package com.calvovo.drawer.folder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calvovo.lib_qccommon.model.ClassifyExtParams;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.databinding.ItemRecordFolderAddBinding;
import com.calvovo.module_schedule.databinding.ItemRecordFolderChildBinding;
import com.calvovo.module_schedule.databinding.ItemRecordFolderNewBinding;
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

public class RecordExpandFolderAdapter extends AbstractExpandableItemAdapter<RecordExpandFolderAdapter.FolderViewHolder, RecordExpandFolderAdapter.FolderChildViewHolder>
                                        implements ExpandableDraggableItemAdapter<RecordExpandFolderAdapter.FolderViewHolder, RecordExpandFolderAdapter.FolderChildViewHolder> {

    /**
     * View type values that a bean's getItemType must return; onCreateGroupViewHolder throws
     * IllegalStateException for any other value.
     */
    public static final int ITEM = 0;
    public static final int ADD = 1;

    private Context mContext;
    /**
     * Shared, never null, because the constructor and setFolderList both swap null for an empty
     * list; the drag callbacks mutate it in place, and getData hands out this same reference.
     */
    private List<ClassifyList.ListBean> folderList;
    private RecyclerViewExpandableItemManager mExpandableItemManager;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;


    private OnItemClickListener childItemClickListener;

    /**
     * Stable ids are switched on because the library's drag-and-drop manager works with item ids;
     * getGroupId and getChildId supply them.
     */
    public RecordExpandFolderAdapter(List<ClassifyList.ListBean> data) {
        this.folderList = data == null ? new ArrayList<>() : data;
        setHasStableIds(true);
    }

    @Override
    public boolean onCheckGroupCanStartDrag(FolderViewHolder holder, int groupPosition, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetGroupItemDraggableRange(FolderViewHolder holder, int groupPosition) {
        // Any group slot is a valid target. Math.max keeps the end at 0 for an empty list: size 0
        // gives 0..0, and size 4 gives 0..3.
        return new GroupPositionItemDraggableRange(0, Math.max(0, folderList.size() - 1));
    }

    @Override
    public boolean onCheckChildCanStartDrag(FolderChildViewHolder holder, int groupPosition, int childPosition, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetChildItemDraggableRange(FolderChildViewHolder holder,
                                                           int groupPosition, int childPosition) {
        // A group with no sub list gets no range object; otherwise every child slot counts, so 3
        // children give 0..2.
        if (null == folderList.get(groupPosition).getSubClassifys()) return null;
        return new ChildPositionItemDraggableRange(0, folderList.get(groupPosition).getSubClassifys().size() - 1);
    }

    @Override
    public void onMoveGroupItem(int fromGroupPosition, int toGroupPosition) {
        // Dropping a group where it started leaves the list untouched.
        if (fromGroupPosition == toGroupPosition) {
            return;
        }

        // Remove-then-insert means toGroupPosition indexes the shortened list: moving 1 to 3 turns
        // [A,B,C,D] into [A,C,D,B].
        final ClassifyList.ListBean item = folderList.remove(fromGroupPosition);
        folderList.add(toGroupPosition, item);
    }

    @Override
    public void onMoveChildItem(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition) {
        if ((fromGroupPosition == toGroupPosition) && (fromChildPosition == toChildPosition)) {
            return;
        }
        // Only moves within one group to a different slot get past this check; onCheckChildCanDrop
        // already keeps children from landing in another group.
        if ((fromGroupPosition != toGroupPosition) || (fromChildPosition == toChildPosition)) return;
        if (null != folderList.get(fromGroupPosition).getSubClassifys()) {
            // This does the same remove-then-insert reorder as for groups, but inside the group's
            // sub list; a group whose sub list is null is left as is.
            final ClassifyList.ListBean item = folderList.get(fromGroupPosition).getSubClassifys().remove(fromChildPosition);
            folderList.get(fromGroupPosition).getSubClassifys().add(toChildPosition, item);
        }

    }

    @Override
    public void onGroupDragStarted(int groupPosition) {
        // This rebinds the row so onBindGroupViewHolder can pick up the drag state and draw the
        // shadow background.
        notifyItemChanged(groupPosition);
    }

    @Override
    public void onChildDragStarted(int groupPosition, int childPosition) {
        // A child drag refreshes every row instead of only the dragged one.
        notifyDataSetChanged();
    }

    @Override
    public boolean onCheckGroupCanDrop(int draggingGroupPosition, int dropGroupPosition) {
        return true;
    }

    // Children can only be reordered within their own folder
    @Override
    public boolean onCheckChildCanDrop(int draggingGroupPosition, int draggingChildPosition, int dropGroupPosition, int dropChildPosition) {
        return draggingGroupPosition == dropGroupPosition;
    }

    @Override
    public void onGroupDragFinished(int fromGroupPosition, int toGroupPosition, boolean result) {
        // The listener gets the from and to positions without result being checked, after
        // folderList has already been reordered by onMoveGroupItem.
        if (null != childItemClickListener) {
            childItemClickListener.onFolderSwap(fromGroupPosition, toGroupPosition);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onChildDragFinished(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition, boolean result) {
        if (null != childItemClickListener) {
            // The parent bean is passed so the listener can read its sub list in the new order.
            childItemClickListener.onFolderChildSwap(folderList.get(fromGroupPosition));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return folderList.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A null sub list counts as zero children, so the manager never asks to bind a child of
        // such a group.
        return null == folderList.get(groupPosition).getSubClassifys() ? 0 : folderList.get(groupPosition).getSubClassifys().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are just positions, so after a move a bean takes the id of the slot it lands
        // in.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is only its position within its group, so children at the same index in
        // different groups share this value.
        return childPosition;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // The bean decides whether its row is a normal folder row or an add row.
        return folderList.get(groupPosition).getItemType();
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        switch (viewType){
            case ITEM:
                View view = mInflater.inflate(R.layout.item_record_folder_new, parent, false);
                return new FolderViewHolder(view, viewType);
            case ADD:
                View addView = mInflater.inflate(R.layout.item_record_folder_add, parent, false);
                return new FolderViewHolder(addView, viewType);
            default:
                throw new IllegalStateException("Unexpected viewType (= " + viewType + ")");
        }

    }

    @NonNull
    @Override
    public FolderChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.item_record_folder_child, parent, false);
        return new FolderChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(FolderViewHolder folderViewHolder, int groupPosition, int viewType) {
        // The bean is stored on the holder because the click listeners, set once in the holder
        // constructor, read itemData when clicked.
        folderViewHolder.itemData = folderList.get(groupPosition);
        // Add rows bind nothing beyond itemData; their layout is static.
        if (viewType == ITEM) {
            folderViewHolder.folderGroupBinding.folderName.setText(folderViewHolder.itemData.getClassifyName());
            // The size counts every group, add rows included, so delete is greyed out once only
            // one entry is left.
            if (folderList.size() <= 1) {
                folderViewHolder.folderGroupBinding.imDelete.setEnabled(false);
                folderViewHolder.folderGroupBinding.imDelete.setImageResource(R.drawable.gj_health_manager_delete_disable);
            } else {
                folderViewHolder.folderGroupBinding.imDelete.setEnabled(true);
                folderViewHolder.folderGroupBinding.imDelete.setImageResource(R.drawable.gj_health_manager_delete);
            }
            folderViewHolder.folderGroupBinding.tvCount.setText(String.valueOf(folderViewHolder.itemData.getRecordCount()));
            // Folder beans get the fixed folder icon with no tint; other beans get their own
            // classify icon, possibly tinted, and never an expand arrow.
            if (folderViewHolder.itemData.isFolder()){
                folderViewHolder.folderGroupBinding.imImage.setImageResource(R.drawable.common_icon_folder);
                // Clearing is needed because holders are recycled, and a tint from an earlier
                // non-folder bean would otherwise stay.
                folderViewHolder.folderGroupBinding.imImage.clearColorFilter();
                // The arrow shows only when there is something to expand; INVISIBLE rather than
                // GONE keeps the row layout steady.
                if (folderViewHolder.itemData.getSubClassifys() != null && folderViewHolder.itemData.getSubClassifys().size() > 0) {
                    folderViewHolder.folderGroupBinding.ivBtnFolderExpand.setVisibility(View.VISIBLE);
                } else {
                    folderViewHolder.folderGroupBinding.ivBtnFolderExpand.setVisibility(View.INVISIBLE);
                }
            }else {
                folderViewHolder.folderGroupBinding.imImage.setImageResource(ScheduleUtilsNew.getClassifyManagerHomeIcon_V2(folderViewHolder.itemData.getClassifyIcon()));
                ClassifyExtParams params = folderViewHolder.itemData.getExtParams();
                // The tint comes from the bean's default colour string; Color.parseColor throws
                // IllegalArgumentException if the string cannot be parsed.
                if (null != params && params.getColor() != null && !TextUtils.isEmpty(params.getColor().getDefaultColor())){
                    folderViewHolder.folderGroupBinding.imImage.setColorFilter(Color.parseColor(params.getColor().getDefaultColor()));
                } else {
                    folderViewHolder.folderGroupBinding.imImage.clearColorFilter();
                }
                folderViewHolder.folderGroupBinding.ivBtnFolderExpand.setVisibility(View.INVISIBLE);
            }
            final ExpandableItemState expandState = folderViewHolder.getExpandState();
            // The arrow's up or down image follows the library's expand flags on the holder, not
            // the bean's isExpand field.
            folderViewHolder.folderGroupBinding.ivBtnFolderExpand.setImageResource(expandState.isExpanded() ? R.drawable.common_btn_up_black : R.drawable.common_btn_drop_black);
            final DraggableItemState dragState = folderViewHolder.getDragState();
            // The shadow shows while this item is the active drag, or while any drag is running
            // and the item lies inside the allowed range; otherwise the background is cleared for
            // recycled holders.
            if (dragState.isActive() || (dragState.isDragging() && dragState.isInRange())) {
                folderViewHolder.itemView.setBackgroundResource(R.drawable.list_drag_shadow);
            } else {
                folderViewHolder.itemView.setBackground(null);
            }
        }
    }

    @Override
    public void onBindChildViewHolder(FolderChildViewHolder folderChildViewHolder, int groupPosition, int childPosition, int viewType) {
        // Binding is skipped when the group has no sub list; getChildCount reports zero in that
        // case.
        if (null == folderList.get(groupPosition).getSubClassifys()) return;
        // The parent bean is kept so the child's click handlers can report the parent's id and
        // name.
        folderChildViewHolder.parentData = folderList.get(groupPosition);
        folderChildViewHolder.itemData = folderList.get(groupPosition).getSubClassifys().get(childPosition);
        folderChildViewHolder.binding.tvFolderChildName.setText(folderChildViewHolder.itemData.getClassifyName());
        folderChildViewHolder.binding.tvFolderChildCount.setText(String.valueOf(folderChildViewHolder.itemData.getRecordCount()));
        folderChildViewHolder.binding.ivFolderChildIcon.setImageResource(ScheduleUtilsNew.getClassifyManagerHomeIcon_V2(folderChildViewHolder.itemData.getClassifyIcon()));
        ClassifyExtParams params = folderChildViewHolder.itemData.getExtParams();
        // This follows the same tint rule as group rows: tint only with a non-empty default
        // colour, otherwise clear the tint left by a recycled holder.
        if (null != params && params.getColor() != null && !TextUtils.isEmpty(params.getColor().getDefaultColor())){
            folderChildViewHolder.binding.ivFolderChildIcon.setColorFilter(Color.parseColor(params.getColor().getDefaultColor()));
        } else {
            folderChildViewHolder.binding.ivFolderChildIcon.clearColorFilter();
        }

        final DraggableItemState dragState = folderChildViewHolder.getDragState();
        if (dragState.isActive() || (dragState.isDragging() && dragState.isInRange())) {
            folderChildViewHolder.itemView.setBackgroundResource(R.drawable.list_drag_shadow);
        } else {
            folderChildViewHolder.itemView.setBackground(null);
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(FolderViewHolder folderViewHolder, int groupPosition, int x, int y, boolean expand) {
        // Row taps never expand or collapse; only the arrow does, through
        // handleExpandOrCollapseGroup, which keeps the bean's isExpand flag in step.
        return false;
    }

    /**
     * A null argument becomes an empty list; the whole list is then redrawn from the new
     * reference.
     */
    public void setFolderList(List<ClassifyList.ListBean> data) {
        this.folderList = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * This must be set for the arrow button to expand or collapse anything; without it, only the
     * bean's flag changes.
     */
    public void setExpandableItemManager(RecyclerViewExpandableItemManager manager){
        this.mExpandableItemManager = manager;
    }

    public void setDragDropManager(RecyclerViewDragDropManager recyclerViewDragDropManager) {
        this.mRecyclerViewDragDropManager = recyclerViewDragDropManager;
    }


    /**
     * This returns the live list, so reorders from dragging are visible to the caller without
     * copying.
     */
    public List<ClassifyList.ListBean> getData() {
        return folderList;
    }

    private void handleExpandOrCollapseGroup(ClassifyList.ListBean classifyBean, int groupPosition){
        // The flag is flipped before the manager is called, so it records the state being asked
        // for. If the manager is missing, the flag and the shown state can drift apart.
        classifyBean.isExpand = !classifyBean.isExpand;
        if (mExpandableItemManager != null){
            if (classifyBean.isExpand) {
                mExpandableItemManager.expandGroup(groupPosition);
            } else {
                mExpandableItemManager.collapseGroup(groupPosition);
            }
        }
    }

    // The add row currently has no click action
    private void handleAddClassifyClick() {
    }

    private void handleModifyGroupItem(ClassifyList.ListBean bean){
        if (null != childItemClickListener){
            childItemClickListener.onFolderModifyName(bean);
        }
    }

    /**
     * Deleting only notifies the listener; the list itself is unchanged here, so the caller must
     * remove the bean and refresh.
     */
    private void handleDeleteGroupItem(ClassifyList.ListBean bean) {
        if (null != childItemClickListener){
            childItemClickListener.onFolderDelete(bean);
        }
    }

    private void handleModifyChild(ClassifyList.ListBean groupBean,ClassifyList.ListBean bean){
        if (null != childItemClickListener){
            // The child bean goes out together with its parent's id and name, taken from the bean
            // bound at click time.
            childItemClickListener.onFolderChildModifyName(groupBean.getId(), groupBean.getClassifyName(), bean);
        }
    }

    private void handleDeleteChildItem(ClassifyList.ListBean groupBean,ClassifyList.ListBean bean) {
        if (null != childItemClickListener){
            childItemClickListener.onFolderChildDelete(groupBean.getId(),groupBean.getClassifyName(),bean);
        }
    }

    public void setChildItemClickListener(OnItemClickListener listener){
        childItemClickListener = listener;
    }

    /**
     * Holds exactly one of the two bindings, chosen by view type; the other stays null, so code
     * touching folderGroupBinding must only run for ITEM rows.
     */
    public class FolderViewHolder extends AbstractDraggableItemViewHolder
            implements ExpandableItemViewHolder {
        ItemRecordFolderNewBinding folderGroupBinding;
        ItemRecordFolderAddBinding folderAddBinding;
        ClassifyList.ListBean itemData;

        /**
         * The expandable manager writes flags here through setExpandStateFlags, and
         * onBindGroupViewHolder reads them to choose the arrow image.
         */
        private final ExpandableItemState mExpandState = new ExpandableItemState();

        public FolderViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            if (viewType == ITEM){
                folderGroupBinding = ItemRecordFolderNewBinding.bind(itemView);
                // The listeners are installed once per holder and look up itemData when clicked,
                // so they always act on the bean most recently bound.
                folderGroupBinding.imDelete.setOnClickListener(v -> handleDeleteGroupItem(itemData));
                folderGroupBinding.getRoot().setOnClickListener(v -> handleModifyGroupItem(itemData));
                // The group position is looked up in folderList at click time instead of being
                // stored, so it follows drag reorders.
                folderGroupBinding.ivBtnFolderExpand.setOnClickListener(v -> handleExpandOrCollapseGroup(itemData, folderList.indexOf(itemData)));
            }else {
                // Add rows use their own binding; their whole row routes to
                // handleAddClassifyClick.
                folderAddBinding = ItemRecordFolderAddBinding.bind(itemView);
                folderAddBinding.getRoot().setOnClickListener(v ->  handleAddClassifyClick());
            }
        }

        @Override
        public void setExpandStateFlags(int flags) {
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

    /**
     * Child rows keep both their own bean and the parent bean, since every child callback reports
     * the parent as well.
     */
    public class FolderChildViewHolder extends AbstractDraggableItemViewHolder {
        ItemRecordFolderChildBinding binding;
        ClassifyList.ListBean parentData;
        ClassifyList.ListBean itemData;
        public FolderChildViewHolder(View itemView) {
            super(itemView);
            binding = ItemRecordFolderChildBinding.bind(itemView);
            // Tapping the delete icon reports a deletion; tapping anywhere else on the row reports
            // a rename.
            binding.ivFolderChildDelete.setOnClickListener(v -> handleDeleteChildItem(parentData, itemData));
            itemView.setOnClickListener(v -> handleModifyChild(parentData, itemData));
        }
    }

    /**
     * Each callback fires only when a listener has been set through setChildItemClickListener;
     * with none set, clicks and drag endings report nothing.
     */
    public interface OnItemClickListener{
        void onFolderModifyName(ClassifyList.ListBean classifyBean);
        void onFolderDelete(ClassifyList.ListBean classifyBean);
        void onFolderChildModifyName(String parentId,String parentName, ClassifyList.ListBean classifyBean);
        void onFolderChildDelete(String parentId, String parentName, ClassifyList.ListBean classifyBean);
        /**
         * The positions arrive after folderList already holds the new order.
         */
        void onFolderSwap(int fromPosition, int toPosition);
        /**
         * This fires after a child drag ends; the parent's sub list already holds the new order.
         */
        void onFolderChildSwap(ClassifyList.ListBean parentBean);
    }

}
