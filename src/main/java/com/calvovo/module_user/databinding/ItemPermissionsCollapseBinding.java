/*
 * Binds the item_permissions_collapse layout, whose root is a ConstraintLayout, to two TextViews
 * and two ImageViews found by ID. The no-parent inflate delegates to the three-argument one, which
 * inflates the layout, optionally attaches it, and calls bind; bind either returns a binding with
 * every field set or throws naming the first absent ID.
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

public final class ItemPermissionsCollapseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView permissionsDes;

    @NonNull
    public final ImageView permissionsIcon;

    @NonNull
    public final TextView permissionsName;

    @NonNull
    public final ImageView permissionsOpenTv;

    /**
     * Only bind calls this constructor, after checking that every argument is non-null.
     */
    private ItemPermissionsCollapseBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView permissionsDes, @NonNull ImageView permissionsIcon,
            @NonNull TextView permissionsName, @NonNull ImageView permissionsOpenTv) {
        this.rootView = rootView;
        this.permissionsDes = permissionsDes;
        this.permissionsIcon = permissionsIcon;
        this.permissionsName = permissionsName;
        this.permissionsOpenTv = permissionsOpenTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPermissionsCollapseBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater has no container to build layout params for the root,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPermissionsCollapseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_permissions_collapse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPermissionsCollapseBinding bind(@NonNull View rootView) {
        int id;
        // permissions_open_tv must be an ImageView here; a view found under an ID but of another
        // type fails with ClassCastException at the assignment rather than reaching the missing-ID
        // path.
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
            id = R.id.permissions_name;
            TextView permissionsName = rootView.findViewById(id);
            if (permissionsName == null) {
                break missingId;
            }
            id = R.id.permissions_open_tv;
            ImageView permissionsOpenTv = rootView.findViewById(id);
            if (permissionsOpenTv == null) {
                break missingId;
            }
            return new ItemPermissionsCollapseBinding((ConstraintLayout) rootView, permissionsDes,
                    permissionsIcon, permissionsName, permissionsOpenTv);
        }
        // The message names the ID as written in the layout, package-qualified, instead of as a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
