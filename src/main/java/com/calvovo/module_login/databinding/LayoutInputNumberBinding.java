/*
 * Gives typed access to the three child views of the layout_input_number layout, whose root is a
 * LinearLayout. inflate creates the tree and calls bind, which finds each view by ID before
 * building the binding. A missing ID raises a NullPointerException naming it.
 */
package com.calvovo.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_login.R;

/**
 * A view binding class for the layout layout_input_number.xml.
 *
 * It is intended to be used with ViewBinding by using the static inflate and bind methods.
 */
@SuppressWarnings("UnusedDeclaration")
public final class LayoutInputNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imClear;

    @NonNull
    public final EditText loginName;

    @NonNull
    public final TextView tvArea;

    private LayoutInputNumberBinding(@NonNull LinearLayout rootView, @NonNull ImageView imClear,
            @NonNull EditText loginName, @NonNull TextView tvArea) {
        this.rootView = rootView;
        this.imClear = imClear;
        this.loginName = loginName;
        this.tvArea = tvArea;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInputNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInputNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so this returns the layout root, which bind needs, instead of
        // parent.
        View root = inflater.inflate(R.layout.layout_input_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInputNumberBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by ID.
        int id;
        // A failed lookup breaks here with id set to the absent view's ID; if only tvArea is
        // missing, R.id.tvArea is reported.
        missingId: {
            id = R.id.im_clear;
            ImageView imClear = rootView.findViewById(id);
            if (imClear == null) {
                break missingId;
            }

            id = R.id.login_name;
            // login_name is also an EditText ID in activity_register_sg; the lookup only searches
            // the tree passed in, so the two do not clash.
            EditText loginName = rootView.findViewById(id);
            if (loginName == null) {
                break missingId;
            }

            id = R.id.tvArea;
            TextView tvArea = rootView.findViewById(id);
            if (tvArea == null) {
                break missingId;
            }

            // Unlike the other bindings, no earlier cast exists, so a root that is not a
            // LinearLayout first fails here with ClassCastException.
            return new LayoutInputNumberBinding((LinearLayout) rootView, imClear, loginName,
                    tvArea);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
