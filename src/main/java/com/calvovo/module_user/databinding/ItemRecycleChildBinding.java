/*
 * Binds the item_recycle_child layout, a LinearLayout root holding a plain View, two TextViews and
 * an ImageView. inflate creates the tree from the layout and calls bind, and bind finds the four
 * views by ID in order, returning a binding only when every one is present.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemRecycleChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as View, so any widget under item_recycle_child_bottomLine passes the lookup.
     */
    @NonNull
    public final View itemRecycleChildBottomLine;

    @NonNull
    public final TextView itemRecycleChildTitle;

    /**
     * The ID name comes from the father item's layout even though this field belongs to the child
     * binding; findViewById searches only this root's subtree, so the shared ID does not clash.
     */
    @NonNull
    public final ImageView itemRecycleFatherCheckbox;

    @NonNull
    public final TextView itemRecycleTime;

    private ItemRecycleChildBinding(@NonNull LinearLayout rootView,
            @NonNull View itemRecycleChildBottomLine, @NonNull TextView itemRecycleChildTitle,
            @NonNull ImageView itemRecycleFatherCheckbox, @NonNull TextView itemRecycleTime) {
        this.rootView = rootView;
        this.itemRecycleChildBottomLine = itemRecycleChildBottomLine;
        this.itemRecycleChildTitle = itemRecycleChildTitle;
        this.itemRecycleFatherCheckbox = itemRecycleFatherCheckbox;
        this.itemRecycleTime = itemRecycleTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecycleChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecycleChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for the root,
        // while the returned view stays the root rather than the parent.
        View root = inflater.inflate(R.layout.item_recycle_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecycleChildBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in constructor-parameter order; the first absent ID stops the rest and
            // is the one reported.
            id = R.id.item_recycle_child_bottomLine;
            View itemRecycleChildBottomLine = rootView.findViewById(id);
            if (itemRecycleChildBottomLine == null) {
                break missingId;
            }
            id = R.id.item_recycle_child_title;
            TextView itemRecycleChildTitle = rootView.findViewById(id);
            if (itemRecycleChildTitle == null) {
                break missingId;
            }
            id = R.id.item_recycle_father_checkbox;
            ImageView itemRecycleFatherCheckbox = rootView.findViewById(id);
            if (itemRecycleFatherCheckbox == null) {
                break missingId;
            }
            id = R.id.item_recycle_time;
            TextView itemRecycleTime = rootView.findViewById(id);
            if (itemRecycleTime == null) {
                break missingId;
            }
            // All four lookups succeeded; the cast requires the root to be a LinearLayout.
            return new ItemRecycleChildBinding((LinearLayout) rootView,
                    itemRecycleChildBottomLine, itemRecycleChildTitle, itemRecycleFatherCheckbox,
                    itemRecycleTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
