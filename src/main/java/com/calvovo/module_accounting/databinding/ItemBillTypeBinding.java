/*
 * Binds the item_bill_type layout, whose RelativeLayout root holds an ImageView (billTypeImg), a
 * TextView (billTypeName) and a FrameLayout (qcFlImg). inflate inflates the layout, attaches it if
 * asked, and hands the root to bind. bind checks the three children in that order and builds the
 * binding only when all are found.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemBillTypeBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final ImageView billTypeImg;

@NonNull
public final TextView billTypeName;

@NonNull
public final FrameLayout qcFlImg;

@NonNull
@Override
public RelativeLayout getRoot() {
    return rootView;
}

private ItemBillTypeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView billTypeImg,
                            @NonNull TextView billTypeName, @NonNull FrameLayout qcFlImg) {
    this.rootView = rootView;
    this.billTypeImg = billTypeImg;
    this.billTypeName = billTypeName;
    this.qcFlImg = qcFlImg;
}

@NonNull
public static ItemBillTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ItemBillTypeBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so parent is used only for layout parameters. Attachment
    // happens through addView when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bill_type, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemBillTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches; a null result breaks out with id naming the view that
    // was missing. If bill_type_name and qc_fl_img are both absent, the error reports
    // bill_type_name because the search stops there.
    missingId:
    {
        id = R.id.bill_type_img;
        ImageView billTypeImg = rootView.findViewById(id);
        if (billTypeImg == null) {
            break missingId;
        }

        id = R.id.bill_type_name;
        TextView billTypeName = rootView.findViewById(id);
        if (billTypeName == null) {
            break missingId;
        }

        id = R.id.qc_fl_img;
        FrameLayout qcFlImg = rootView.findViewById(id);
        if (qcFlImg == null) {
            break missingId;
        }

        // The cast requires the layout's root to be a RelativeLayout; any other root type throws
        // ClassCastException.
        return new ItemBillTypeBinding((RelativeLayout) rootView, billTypeImg, billTypeName,
                qcFlImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
