/*
 * Binds the item_bill_recyclebin layout: a ConstraintLayout root with two ImageViews (ivCheck,
 * ivType), a LinearLayout (layoutTips) and three TextViews (tvBill, tvContent, tvTips). Both
 * inflate overloads produce the view tree, and the full overload optionally adds it to a parent;
 * both then call bind. bind checks all six children and builds the binding only after every one is
 * found. A binding therefore either carries all six non-null views or is never created.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemBillRecyclebinBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView ivCheck;

@NonNull
public final ImageView ivType;

@NonNull
public final LinearLayout layoutTips;

@NonNull
public final TextView tvBill;

@NonNull
public final TextView tvContent;

@NonNull
public final TextView tvTips;

@NonNull
@Override
public ConstraintLayout getRoot() {
    return rootView;
}

private ItemBillRecyclebinBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ImageView ivCheck, @NonNull ImageView ivType,
                                  @NonNull LinearLayout layoutTips, @NonNull TextView tvBill,
                                  @NonNull TextView tvContent, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivType = ivType;
    this.layoutTips = layoutTips;
    this.tvBill = tvBill;
    this.tvContent = tvContent;
    this.tvTips = tvTips;
}

@NonNull
public static ItemBillRecyclebinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ItemBillRecyclebinBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent is used only for layout
    // parameters, and attachment is left to the addView call below. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_bill_recyclebin, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemBillRecyclebinBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in declaration order, and each overwrites id before searching. If, for
    // example, both tv_bill and tv_tips are absent, the break happens at tv_bill, so tv_tips is
    // never searched and only tv_bill appears in the error.
    missingId:
    {
        id = R.id.iv_check;
        ImageView ivCheck = rootView.findViewById(id);
        if (ivCheck == null) {
            break missingId;
        }

        id = R.id.iv_type;
        ImageView ivType = rootView.findViewById(id);
        if (ivType == null) {
            break missingId;
        }

        id = R.id.layout_tips;
        LinearLayout layoutTips = rootView.findViewById(id);
        if (layoutTips == null) {
            break missingId;
        }

        id = R.id.tv_bill;
        TextView tvBill = rootView.findViewById(id);
        if (tvBill == null) {
            break missingId;
        }

        id = R.id.tv_content;
        TextView tvContent = rootView.findViewById(id);
        if (tvContent == null) {
            break missingId;
        }

        id = R.id.tv_tips;
        TextView tvTips = rootView.findViewById(id);
        if (tvTips == null) {
            break missingId;
        }

        // Casting the root to ConstraintLayout ties this binding to that root type; a layout with
        // another root throws ClassCastException.
        return new ItemBillRecyclebinBinding((ConstraintLayout) rootView, ivCheck, ivType,
                layoutTips, tvBill, tvContent, tvTips);
    }
    // The numeric ID left in id is converted to its resource name so the NullPointerException
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
