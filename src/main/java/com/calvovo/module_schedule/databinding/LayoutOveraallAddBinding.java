/*
 * Binds the layout_overaall_add layout, a RelativeLayout root with a single TextView, tvWellcome.
 * Both inflate overloads hand the inflated root to bind, which builds the binding only if
 * tv_wellcome is found.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutOveraallAddBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvWellcome;

    private LayoutOveraallAddBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvWellcome) {
        this.rootView = rootView;
        this.tvWellcome = tvWellcome;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOveraallAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOveraallAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater, so the result is the root and not parent. The addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_overaall_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOveraallAddBinding bind(@NonNull View rootView) {
        // On a missing view, id is left holding that view's id for the error message.
        int id;
        // With one lookup, the only way to reach the throw is a missing tv_wellcome, so the
        // message always names it.
        missingId: {
            id = R.id.tv_wellcome;
            TextView tvWellcome = rootView.findViewById(id);
            if (tvWellcome == null) {
                break missingId;
            }

            // The root is cast without a check and throws ClassCastException if it is not a
            // RelativeLayout.
            return new LayoutOveraallAddBinding((RelativeLayout) rootView, tvWellcome);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
