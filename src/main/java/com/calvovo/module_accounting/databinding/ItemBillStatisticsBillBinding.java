/*
 * Binds the item_bill_statistics_bill layout, a LinearLayout root holding four TextViews:
 * qcTvIncome, qcTvName, qcTvOutcome and qcTvSurplus. inflate creates the tree with the given
 * parent for layout parameters, attaches it only on request, and passes the root to bind. bind
 * resolves the four TextViews by ID and fails on the first one it cannot find. On success, the
 * returned object exposes all four TextViews as non-null final fields.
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

public final class ItemBillStatisticsBillBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView qcTvIncome;

@NonNull
public final TextView qcTvName;

@NonNull
public final TextView qcTvOutcome;

@NonNull
public final TextView qcTvSurplus;

@NonNull
@Override
public LinearLayout getRoot() {
    return rootView;
}

private ItemBillStatisticsBillBinding(@NonNull LinearLayout rootView,
                                      @NonNull TextView qcTvIncome, @NonNull TextView qcTvName,
                                      @NonNull TextView qcTvOutcome, @NonNull TextView qcTvSurplus) {
    this.rootView = rootView;
    this.qcTvIncome = qcTvIncome;
    this.qcTvName = qcTvName;
    this.qcTvOutcome = qcTvOutcome;
    this.qcTvSurplus = qcTvSurplus;
}

@NonNull
public static ItemBillStatisticsBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ItemBillStatisticsBillBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, because false is always passed here. When
    // attachToParent is true, addView does the attaching, and a null parent makes that call throw.
    View root = inflater.inflate(R.layout.item_bill_statistics_bill, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemBillStatisticsBillBinding bind(@NonNull View rootView) {
    // id is updated before each search, so when a lookup returns null and breaks out, id names
    // that view. The order is income, name, outcome, surplus; if qc_tv_name and qc_tv_surplus are
    // both missing, the error reports qc_tv_name.
    int id;
    missingId:
    {
        id = R.id.qc_tv_income;
        TextView qcTvIncome = rootView.findViewById(id);
        if (qcTvIncome == null) {
            break missingId;
        }

        id = R.id.qc_tv_name;
        TextView qcTvName = rootView.findViewById(id);
        if (qcTvName == null) {
            break missingId;
        }

        id = R.id.qc_tv_outcome;
        TextView qcTvOutcome = rootView.findViewById(id);
        if (qcTvOutcome == null) {
            break missingId;
        }

        id = R.id.qc_tv_surplus;
        TextView qcTvSurplus = rootView.findViewById(id);
        if (qcTvSurplus == null) {
            break missingId;
        }

        // The root is cast to LinearLayout, so this binding only works when the layout's outermost
        // element is a LinearLayout.
        return new ItemBillStatisticsBillBinding((LinearLayout) rootView, qcTvIncome, qcTvName,
                qcTvOutcome, qcTvSurplus);
    }
    // The missing ID is converted to its resource name before building the exception message, so
    // the report shows a readable identifier rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
