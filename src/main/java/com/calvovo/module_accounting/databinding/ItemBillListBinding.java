/*
 * Holds typed references to the views of the item_bill_list layout: a LinearLayout root, a divider
 * View, an inner LinearLayout and two TextViews for a bill's title and amount. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up each child by ID and either
 * returns a binding whose fields are all non-null or throws, naming the first ID it could not
 * find. Callers then reach the views through the public fields, and reach the row itself through
 * getRoot.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemBillListBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final View line;

@NonNull
public final LinearLayout llParent;

@NonNull
public final TextView tvBillMoney;

@NonNull
public final TextView tvBillTitle;

@NonNull
@Override
public LinearLayout getRoot() {
    return rootView;
}

private ItemBillListBinding(@NonNull LinearLayout rootView, @NonNull View line,
                            @NonNull LinearLayout llParent, @NonNull TextView tvBillMoney,
                            @NonNull TextView tvBillTitle) {
    this.rootView = rootView;
    this.line = line;
    this.llParent = llParent;
    this.tvBillMoney = tvBillMoney;
    this.tvBillTitle = tvBillTitle;
}

@NonNull
public static ItemBillListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ItemBillListBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, so a non-null parent only supplies layout
    // parameters. Attaching happens in the addView below, which means passing true with a null
    // parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_bill_list, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemBillListBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
        id = R.id.line;
        View line = rootView.findViewById(id);
        if (line == null) {
            break missingId;
        }

        id = R.id.ll_parent;
        LinearLayout llParent = rootView.findViewById(id);
        if (llParent == null) {
            break missingId;
        }

        id = R.id.tv_bill_money;
        TextView tvBillMoney = rootView.findViewById(id);
        if (tvBillMoney == null) {
            break missingId;
        }

        id = R.id.tv_bill_title;
        TextView tvBillTitle = rootView.findViewById(id);
        if (tvBillTitle == null) {
            break missingId;
        }

        // The cast assumes the layout's root is a LinearLayout; any other root type raises
        // ClassCastException here instead of the missing-view error.
        return new ItemBillListBinding((LinearLayout) rootView, line, llParent, tvBillMoney,
                tvBillTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
