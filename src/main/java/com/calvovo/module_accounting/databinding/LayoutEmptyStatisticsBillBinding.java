/*
 * Wraps a layout with no identified children, keeping only its LinearLayout root. Both inflate
 * overloads and bind lead to an instance whose getRoot returns that root.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class LayoutEmptyStatisticsBillBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only state is the root, so there is nothing to look up or validate beyond it.
     */
    private LayoutEmptyStatisticsBillBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyStatisticsBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyStatisticsBillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; the view is attached below when asked, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.layout_empty_statistics_bill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyStatisticsBillBinding bind(@NonNull View rootView) {
        // With no child ids to check, the only failure mode is a null root, reported as a
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new LayoutEmptyStatisticsBillBinding((LinearLayout) rootView);
    }
}
