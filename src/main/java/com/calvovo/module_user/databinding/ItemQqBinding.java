/*
 * Binds the item_qq layout, a LinearLayout root with the TextViews qc_tv_name and qc_tv_qq.
 * inflate builds the views and forwards the root to bind, which checks both IDs and returns a
 * fully populated binding or throws NullPointerException naming the absent one.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemQqBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView qcTvName;

    @NonNull
    public final TextView qcTvQq;

    private ItemQqBinding(@NonNull LinearLayout rootView, @NonNull TextView qcTvName,
            @NonNull TextView qcTvQq) {
        this.rootView = rootView;
        this.qcTvName = qcTvName;
        this.qcTvQq = qcTvQq;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQqBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached and no parent layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by hand below rather than passed to the inflater, so bind
        // always receives the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.item_qq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQqBinding bind(@NonNull View rootView) {
        int id;
        // Both lookups search the root and its descendants; the block exits at the first null,
        // with id naming it.
        missingId: {
            id = R.id.qc_tv_name;
            TextView qcTvName = rootView.findViewById(id);
            if (qcTvName == null) {
                break missingId;
            }
            id = R.id.qc_tv_qq;
            TextView qcTvQq = rootView.findViewById(id);
            if (qcTvQq == null) {
                break missingId;
            }
            return new ItemQqBinding((LinearLayout) rootView, qcTvName, qcTvQq);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
