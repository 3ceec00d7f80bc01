/*
 * Binds the item_recycle_father layout, a LinearLayout root holding ten required views: the arrow
 * and checkbox ImageViews, a nested LinearLayout, four TextViews and three plain Views. inflate
 * creates the views from the layout and passes the root to bind; bind checks the ten IDs one by
 * one and builds the binding only if all are present, otherwise throwing NullPointerException with
 * the resource name of the first absent ID. Fields are final and set once, so a binding stays tied
 * to the view tree it was built from.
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

public final class ItemRecycleFatherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemRecycleFatherArrow;

    /**
     * A nested LinearLayout, distinct from the root held in rootView.
     */
    @NonNull
    public final LinearLayout itemRecycleFatherBg;

    @NonNull
    public final ImageView itemRecycleFatherCheckbox;

    @NonNull
    public final TextView itemRecycleFatherDesc;

    /**
     * item_recycle_father_downLine, item_recycle_father_line_0 and item_recycle_father_line_1 are
     * bound as plain Views, so any widget type satisfies these three lookups.
     */
    @NonNull
    public final View itemRecycleFatherDownLine;

    @NonNull
    public final View itemRecycleFatherLine0;

    @NonNull
    public final View itemRecycleFatherLine1;

    @NonNull
    public final TextView itemRecycleFatherTime;

    @NonNull
    public final TextView itemRecycleFatherTimeHh;

    @NonNull
    public final TextView itemRecycleFatherTitle;

    /**
     * Takes ten view arguments plus the root, in the same order bind finds them; only bind calls
     * it.
     */
    private ItemRecycleFatherBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemRecycleFatherArrow, @NonNull LinearLayout itemRecycleFatherBg,
            @NonNull ImageView itemRecycleFatherCheckbox, @NonNull TextView itemRecycleFatherDesc,
            @NonNull View itemRecycleFatherDownLine, @NonNull View itemRecycleFatherLine0,
            @NonNull View itemRecycleFatherLine1, @NonNull TextView itemRecycleFatherTime,
            @NonNull TextView itemRecycleFatherTimeHh, @NonNull TextView itemRecycleFatherTitle) {
        this.rootView = rootView;
        this.itemRecycleFatherArrow = itemRecycleFatherArrow;
        this.itemRecycleFatherBg = itemRecycleFatherBg;
        this.itemRecycleFatherCheckbox = itemRecycleFatherCheckbox;
        this.itemRecycleFatherDesc = itemRecycleFatherDesc;
        this.itemRecycleFatherDownLine = itemRecycleFatherDownLine;
        this.itemRecycleFatherLine0 = itemRecycleFatherLine0;
        this.itemRecycleFatherLine1 = itemRecycleFatherLine1;
        this.itemRecycleFatherTime = itemRecycleFatherTime;
        this.itemRecycleFatherTimeHh = itemRecycleFatherTimeHh;
        this.itemRecycleFatherTitle = itemRecycleFatherTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecycleFatherBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is returned detached, and the inflater has no container to
        // derive layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecycleFatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the layout root as the returned view, which bind needs;
        // attaching is then done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_recycle_father, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecycleFatherBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so that, after a break, it holds the ID that failed.
        int id;
        missingId: {
            id = R.id.item_recycle_father_arrow;
            ImageView itemRecycleFatherArrow = rootView.findViewById(id);
            if (itemRecycleFatherArrow == null) {
                break missingId;
            }
            id = R.id.item_recycle_father_bg;
            LinearLayout itemRecycleFatherBg = rootView.findViewById(id);
            if (itemRecycleFatherBg == null) {
                break missingId;
            }
            id = R.id.item_recycle_father_checkbox;
            ImageView itemRecycleFatherCheckbox = rootView.findViewById(id);
            if (itemRecycleFatherCheckbox == null) {
                break missingId;
            }
            id = R.id.item_recycle_father_desc;
            TextView itemRecycleFatherDesc = rootView.findViewById(id);
            if (itemRecycleFatherDesc == null) {
                break missingId;
            }
            id = R.id.item_recycle_father_downLine;
            View itemRecycleFatherDownLine = rootView.findViewById(id);
            if (itemRecycleFatherDownLine == null) {
                break missingId;
            }
            // Example: if line_0 is missing, the first five lookups succeed, the break jumps past
            // the rest, and the message names item_recycle_father_line_0.
            id = R.id.item_recycle_father_line_0;
            View itemRecycleFatherLine0 = rootView.findViewById(id);
            if (itemRecycleFatherLine0 == null) {
                break missingId;
            }
            id = R.id.item_recycle_father_line_1;
            View itemRecycleFatherLine1 = rootView.findViewById(id);
            if (itemRecycleFatherLine1 == null) {
                break missingId;
            }
            id = R.id.item_recycle_father_time;
            TextView itemRecycleFatherTime = rootView.findViewById(id);
            if (itemRecycleFatherTime == null) {
                break missingId;
            }
            id = R.id.item_recycle_father_time_hh;
            TextView itemRecycleFatherTimeHh = rootView.findViewById(id);
            if (itemRecycleFatherTimeHh == null) {
                break missingId;
            }
            id = R.id.item_recycle_father_title;
            TextView itemRecycleFatherTitle = rootView.findViewById(id);
            if (itemRecycleFatherTitle == null) {
                break missingId;
            }
            // Reached only after all ten lookups return views; the LinearLayout cast means a tree
            // with another root type throws ClassCastException.
            return new ItemRecycleFatherBinding((LinearLayout) rootView, itemRecycleFatherArrow,
                    itemRecycleFatherBg, itemRecycleFatherCheckbox, itemRecycleFatherDesc,
                    itemRecycleFatherDownLine, itemRecycleFatherLine0, itemRecycleFatherLine1,
                    itemRecycleFatherTime, itemRecycleFatherTimeHh, itemRecycleFatherTitle);
        }
        // The message joins a fixed prefix with the package-qualified name that getResourceName
        // returns for the failing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
