/*
 * Binds the item_bill_statistics_header layout, which has a LinearLayout root and one required
 * TextView, qcTvName. inflate creates and optionally attaches the view, then calls bind. bind
 * returns a binding only when the TextView is found; otherwise it throws a NullPointerException
 * naming the missing ID.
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

public final class ItemBillStatisticsHeaderBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView qcTvName;

@NonNull
@Override
public LinearLayout getRoot() {
    return rootView;
}

private ItemBillStatisticsHeaderBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView qcTvName) {
    this.rootView = rootView;
    this.qcTvName = qcTvName;
}

@NonNull
public static ItemBillStatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ItemBillStatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent provide layout parameters without attaching. The addView
    // below attaches the root only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_bill_statistics_header, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemBillStatisticsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup there is only one way to break out, so any failure reports qc_tv_name.
    missingId:
    {
        id = R.id.qc_tv_name;
        TextView qcTvName = rootView.findViewById(id);
        if (qcTvName == null) {
            break missingId;
        }

        // The root is cast to LinearLayout; a layout with a different root type raises
        // ClassCastException.
        return new ItemBillStatisticsHeaderBinding((LinearLayout) rootView, qcTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
