/*
 * Binds the item_permissions_lin_layout_other layout, rooted in a LinearLayout, to its seven child
 * views, including a SwitchButton from the project's widget library. The two inflate methods
 * produce the view tree and pass its root to bind; bind resolves each ID, stops at the first that
 * is absent, and builds the binding only when all resolve. Callers reach the views through the
 * public final fields and the root through getRoot.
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

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_user.R;

/**
 * Holds the seven views of item_permissions_lin_layout_other, all required. gestrue_notice must be
 * a SwitchButton from com.calvovo.library.widght, and view_bottom may be any View.
 */
public final class ItemPermissionsLinLayoutOtherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Because the field is declared as SwitchButton, a view with this ID of any other class fails
     * the assignment in bind with ClassCastException.
     */
    @NonNull
    public final SwitchButton gestrueNotice;

    @NonNull
    public final LinearLayout llRing;

    @NonNull
    public final TextView permissionsDes;

    @NonNull
    public final ImageView permissionsIcon;

    @NonNull
    public final TextView permissionsName;

    @NonNull
    public final TextView tvRing;

    @NonNull
    public final View viewBottom;

    /**
     * Parameters follow the same order as the lookups in bind, which is alphabetical by ID.
     */
    private ItemPermissionsLinLayoutOtherBinding(@NonNull LinearLayout rootView,
            @NonNull SwitchButton gestrueNotice, @NonNull LinearLayout llRing,
            @NonNull TextView permissionsDes, @NonNull ImageView permissionsIcon,
            @NonNull TextView permissionsName, @NonNull TextView tvRing,
            @NonNull View viewBottom) {
        this.rootView = rootView;
        this.gestrueNotice = gestrueNotice;
        this.llRing = llRing;
        this.permissionsDes = permissionsDes;
        this.permissionsIcon = permissionsIcon;
        this.permissionsName = permissionsName;
        this.tvRing = tvRing;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPermissionsLinLayoutOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root has no parent and the
        // caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPermissionsLinLayoutOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; attaching happens through addView only when attachToParent is
        // true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_permissions_lin_layout_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPermissionsLinLayoutOtherBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any of the seven misses jump straight to the error path, with id
        // recording which lookup failed.
        missingId: {
            id = R.id.gestrue_notice;
            SwitchButton gestrueNotice = rootView.findViewById(id);
            if (gestrueNotice == null) {
                break missingId;
            }
            id = R.id.ll_ring;
            LinearLayout llRing = rootView.findViewById(id);
            if (llRing == null) {
                break missingId;
            }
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
            id = R.id.tv_ring;
            TextView tvRing = rootView.findViewById(id);
            if (tvRing == null) {
                break missingId;
            }
            // Last check: with every earlier view present but view_bottom absent, the error names
            // view_bottom.
            id = R.id.view_bottom;
            View viewBottom = rootView.findViewById(id);
            if (viewBottom == null) {
                break missingId;
            }
            return new ItemPermissionsLinLayoutOtherBinding((LinearLayout) rootView, gestrueNotice,
                    llRing, permissionsDes, permissionsIcon, permissionsName, tvRing, viewBottom);
        }
        // Builds the message from the resource name of the failing ID, ending in view_bottom for
        // the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
