/*
 * Binds the layout_plan_detail_add layout, a LinearLayout root with one TextView, tvAdd. Both
 * inflate overloads end in bind, which returns the binding when tv_add is found and otherwise
 * throws a NullPointerException naming it.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutPlanDetailAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAdd;

    private LayoutPlanDetailAddBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdd) {
        this.rootView = rootView;
        this.tvAdd = tvAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPlanDetailAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPlanDetailAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the root itself; the addView below throws if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.layout_plan_detail_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPlanDetailAddBinding bind(@NonNull View rootView) {
        // On a missing view, id is left holding that view's id for the error message.
        int id;
        missingId: {
            id = R.id.tv_add;
            // The TextView type is inferred from the variable, so a tv_add of an unrelated class
            // throws ClassCastException, not the missing-view error.
            TextView tvAdd = rootView.findViewById(id);
            if (tvAdd == null) {
                break missingId;
            }

            // The root is cast unchecked; a root that is not a LinearLayout throws
            // ClassCastException.
            return new LayoutPlanDetailAddBinding((LinearLayout) rootView, tvAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
