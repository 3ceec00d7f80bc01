/*
 * Binds the item_number layout: inflate builds the tree from that layout, and bind finds the
 * ImageView im_delete, the nested LinearLayout ll_num and the TextView tv_num before wrapping them
 * with the root LinearLayout. Each field is non-null once construction succeeds, because bind
 * throws instead of returning a partial binding.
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

public final class ItemNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imDelete;

    @NonNull
    public final LinearLayout llNum;

    @NonNull
    public final TextView tvNum;

    private ItemNumberBinding(@NonNull LinearLayout rootView, @NonNull ImageView imDelete,
            @NonNull LinearLayout llNum, @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.imDelete = imDelete;
        this.llNum = llNum;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater give the root layout params
        // suited to parent without adding it; addView then attaches it only when asked.
        View root = inflater.inflate(R.layout.item_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNumberBinding bind(@NonNull View rootView) {
        int id;
        // IDs are checked in the order im_delete, ll_num, tv_num, and only the first missing one
        // is reported.
        missingId: {
            id = R.id.im_delete;
            ImageView imDelete = rootView.findViewById(id);
            if (imDelete == null) {
                break missingId;
            }
            id = R.id.ll_num;
            LinearLayout llNum = rootView.findViewById(id);
            if (llNum == null) {
                break missingId;
            }
            id = R.id.tv_num;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }
            // The cast assumes the root passed in is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemNumberBinding((LinearLayout) rootView, imDelete, llNum, tvNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
