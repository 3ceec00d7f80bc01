/*
 * Wraps the empty-wallet layout, which has no identified children and only a LinearLayout root.
 * Inflating and binding both return an instance whose getRoot gives back that root.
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

public final class LayoutWalletEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Stores only the root; there are no child fields to fill.
     */
    private LayoutWalletEmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWalletEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWalletEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below, when attachToParent is
        // true and the parent is non-null.
        View root = inflater.inflate(R.layout.layout_wallet_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWalletEmptyBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView rather than at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a LinearLayout causes a ClassCastException at this cast.
        return new LayoutWalletEmptyBinding((LinearLayout) rootView);
    }
}
