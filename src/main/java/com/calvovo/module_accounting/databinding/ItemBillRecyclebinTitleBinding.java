/*
 * Binds the item_bill_recyclebin_title layout, whose root is itself a single TextView. Because of
 * that, bind does no ID lookup; it only casts the root, and tvTitle and getRoot return the same
 * object.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemBillRecyclebinTitleBinding implements ViewBinding {
@NonNull
private final TextView rootView;

@NonNull
public final TextView tvTitle;

@NonNull
@Override
public TextView getRoot() {
    return rootView;
}

private ItemBillRecyclebinTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
}

@NonNull
public static ItemBillRecyclebinTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ItemBillRecyclebinTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bill_recyclebin_title, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemBillRecyclebinTitleBinding bind(@NonNull View rootView) {
    // The only failure bind checks for is a null root, which is reported as a NullPointerException
    // with the message rootView.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // tvTitle is the root cast to TextView, not a child found by ID. A root of any other type
    // raises ClassCastException here.
    TextView tvTitle = (TextView) rootView;

    return new ItemBillRecyclebinTitleBinding((TextView) rootView, tvTitle);
}
}
