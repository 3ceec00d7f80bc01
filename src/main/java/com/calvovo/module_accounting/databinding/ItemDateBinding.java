/*
 * Binds the item_date layout, whose root is a single TextView. bind performs no ID lookup; it
 * casts the root, so dateTime and getRoot refer to the same view.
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

public final class ItemDateBinding implements ViewBinding {
@NonNull
private final TextView rootView;

@NonNull
public final TextView dateTime;

@NonNull
@Override
public TextView getRoot() {
    return rootView;
}

private ItemDateBinding(@NonNull TextView rootView, @NonNull TextView dateTime) {
    this.rootView = rootView;
    this.dateTime = dateTime;
}

@NonNull
public static ItemDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ItemDateBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_date, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemDateBinding bind(@NonNull View rootView) {
    // The only failure bind detects is a null root, which is reported as a NullPointerException
    // with the message rootView.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // dateTime is the root itself cast to TextView. A layout whose root is not a TextView fails
    // here with ClassCastException.
    TextView dateTime = (TextView) rootView;

    return new ItemDateBinding((TextView) rootView, dateTime);
}
}
