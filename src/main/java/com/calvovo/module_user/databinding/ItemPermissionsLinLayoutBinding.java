/*
 * Binds the item_permissions_lin_layout layout: a ConstraintLayout root holding three TextViews,
 * an ImageView and a plain View. inflate turns the layout into views and forwards the root to
 * bind, and bind checks each of the five IDs in turn before calling the private constructor. It
 * shares IDs and field names with the collapse item, but permissions_open_tv is bound as a
 * TextView and permissions_line is added, so the two layouts are not interchangeable.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemPermissionsLinLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView permissionsDes;

    @NonNull
    public final ImageView permissionsIcon;

    /**
     * Typed as View, so any widget under permissions_line satisfies the lookup.
     */
    @NonNull
    public final View permissionsLine;

    @NonNull
    public final TextView permissionsName;

    @NonNull
    public final TextView permissionsOpenTv;

    private ItemPermissionsLinLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView permissionsDes, @NonNull ImageView permissionsIcon,
            @NonNull View permissionsLine, @NonNull TextView permissionsName,
            @NonNull TextView permissionsOpenTv) {
        this.rootView = rootView;
        this.permissionsDes = permissionsDes;
        this.permissionsIcon = permissionsIcon;
        this.permissionsLine = permissionsLine;
        this.permissionsName = permissionsName;
        this.permissionsOpenTv = permissionsOpenTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPermissionsLinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPermissionsLinLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached and then added by hand, which keeps one path to
        // bind whether or not attaching is requested; attachToParent true with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_permissions_lin_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPermissionsLinLayoutBinding bind(@NonNull View rootView) {
        int id;
        // If, say, permissions_des and permissions_icon resolve but permissions_line does not, the
        // break leaves id equal to R.id.permissions_line and the later lookups are skipped.
        missingId: {
            id = R.id.permissions_des;
            TextView permissionsDes = rootView.findViewById(id);
            if (permissionsDes == null) {
                break missingId;
            }
            id = R.id.permissions_icon;
            ImageView permissionsIcon = rootView.findViewById(id);
            if (permissionsIcon == null) {
                break missingId;
            }
            id = R.id.permissions_line;
            View permissionsLine = rootView.findViewById(id);
            if (permissionsLine == null) {
                break missingId;
            }
            id = R.id.permissions_name;
            TextView permissionsName = rootView.findViewById(id);
            if (permissionsName == null) {
                break missingId;
            }
            id = R.id.permissions_open_tv;
            TextView permissionsOpenTv = rootView.findViewById(id);
            if (permissionsOpenTv == null) {
                break missingId;
            }
            // Reached only when all five lookups returned views.
            return new ItemPermissionsLinLayoutBinding((ConstraintLayout) rootView, permissionsDes,
                    permissionsIcon, permissionsLine, permissionsName, permissionsOpenTv);
        }
        // Only a missing view ends up here; the exception type is NullPointerException even though
        // nothing is dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
