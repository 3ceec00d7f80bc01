/*
 * Binds the layout_pagerindicator_item layout, a RelativeLayout root holding one child,
 * mIndicator. The inflate overloads feed the inflated root to bind, which throws a
 * NullPointerException naming mIndicator if that id is not found.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutPagerindicatorItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so any view class under this id binds without a cast failure.
     */
    @NonNull
    public final View mIndicator;

    private LayoutPagerindicatorItemBinding(@NonNull RelativeLayout rootView,
            @NonNull View mIndicator) {
        this.rootView = rootView;
        this.mIndicator = mIndicator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPagerindicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPagerindicatorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the return value is the root; attaching happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_pagerindicator_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPagerindicatorItemBinding bind(@NonNull View rootView) {
        // On a missing view, id is left holding that view's id for the error message.
        int id;
        missingId: {
            id = R.id.mIndicator;
            View mIndicator = rootView.findViewById(id);
            if (mIndicator == null) {
                break missingId;
            }

            // Unchecked cast: a root of any class other than RelativeLayout throws
            // ClassCastException.
            return new LayoutPagerindicatorItemBinding((RelativeLayout) rootView, mIndicator);
        }
        // Only reachable when mIndicator is absent, so the resource name in the message is always
        // that id's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
