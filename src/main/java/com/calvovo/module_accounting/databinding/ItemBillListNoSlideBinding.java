/*
 * Binds the item_bill_list_no_slide layout: the same four children as the sliding bill row (a
 * divider View, an inner LinearLayout, and title and amount TextViews) under a LinearLayout root.
 * inflate creates the view tree and optionally attaches it, then delegates to bind. bind resolves
 * every child before building the object, so a returned binding never holds a null view. Because
 * the field names match the sliding row's binding, code that fills one row type can be copied to
 * the other field for field.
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

public final class ItemBillListNoSlideBinding implements ViewBinding {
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

private ItemBillListNoSlideBinding(@NonNull LinearLayout rootView, @NonNull View line,
                                   @NonNull LinearLayout llParent, @NonNull TextView tvBillMoney,
                                   @NonNull TextView tvBillTitle) {
    this.rootView = rootView;
    this.line = line;
    this.llParent = llParent;
    this.tvBillMoney = tvBillMoney;
    this.tvBillTitle = tvBillTitle;
}

@NonNull
public static ItemBillListNoSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ItemBillListNoSlideBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bill_list_no_slide, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemBillListNoSlideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and then breaks out of this labeled block on a null
    // result. After the block, id therefore always holds the view that was missing. For example,
    // if line and ll_parent exist but tv_bill_money does not, the loop stops at the third check
    // and the error reports tv_bill_money.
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

        return new ItemBillListNoSlideBinding((LinearLayout) rootView, line, llParent, tvBillMoney,
                tvBillTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, so the exception
    // message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
