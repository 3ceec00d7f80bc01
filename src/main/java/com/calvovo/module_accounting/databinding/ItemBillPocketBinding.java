/*
 * Wraps the item_bill_pocket layout, which has a RelativeLayout root holding two TextViews
 * (billPocketChoose and billPocketName) and an ImageView (billPocketTypeImg). inflate builds the
 * layout, adds it to the parent only when asked, and hands the root to bind. bind finds the three
 * children in declaration order and constructs the binding only after every lookup succeeds.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemBillPocketBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final TextView billPocketChoose;

@NonNull
public final TextView billPocketName;

@NonNull
public final ImageView billPocketTypeImg;

@NonNull
@Override
public RelativeLayout getRoot() {
    return rootView;
}

private ItemBillPocketBinding(@NonNull RelativeLayout rootView,
                              @NonNull TextView billPocketChoose, @NonNull TextView billPocketName,
                              @NonNull ImageView billPocketTypeImg) {
    this.rootView = rootView;
    this.billPocketChoose = billPocketChoose;
    this.billPocketName = billPocketName;
    this.billPocketTypeImg = billPocketTypeImg;
}

@NonNull
public static ItemBillPocketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ItemBillPocketBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting parent set its
    // layout parameters. The explicit addView then attaches it only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bill_pocket, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemBillPocketBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order choose, name, image. The first null result jumps past the
    // return statement, so a layout missing several IDs reports only the earliest one.
    missingId:
    {
        id = R.id.bill_pocket_choose;
        TextView billPocketChoose = rootView.findViewById(id);
        if (billPocketChoose == null) {
            break missingId;
        }

        id = R.id.bill_pocket_name;
        TextView billPocketName = rootView.findViewById(id);
        if (billPocketName == null) {
            break missingId;
        }

        id = R.id.bill_pocket_type_img;
        ImageView billPocketTypeImg = rootView.findViewById(id);
        if (billPocketTypeImg == null) {
            break missingId;
        }

        // The root must be a RelativeLayout for this cast to succeed; a different root type fails
        // with ClassCastException.
        return new ItemBillPocketBinding((RelativeLayout) rootView, billPocketChoose,
                billPocketName, billPocketTypeImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
