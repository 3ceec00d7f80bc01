/*
 * Binds the view_popup_list_item layout, a LinearLayout root holding a DrawMarkView icon and a
 * title TextView. Both inflate overloads inflate the resource and pass the new root to bind. bind
 * resolves the two children by id in order, icon first, and throws a NullPointerException naming
 * the first id it cannot find. A returned instance therefore always has both fields set, along
 * with the root kept for getRoot.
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

import com.calvovo.lib_qccommon.widget.DrawMarkView;
import com.calvovo.module_schedule.R;

public final class ViewPopupListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DrawMarkView popupItemIconIv;

    @NonNull
    public final TextView popupItemTitleTv;

    private ViewPopupListItemBinding(@NonNull LinearLayout rootView,
            @NonNull DrawMarkView popupItemIconIv, @NonNull TextView popupItemTitleTv) {
        this.rootView = rootView;
        this.popupItemIconIv = popupItemIconIv;
        this.popupItemTitleTv = popupItemTitleTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPopupListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPopupListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_popup_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPopupListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            DrawMarkView popupItemIconIv;
            id = R.id.popup_item_icon_iv;
            // The result is cast to the declared DrawMarkView type, so a view with this id of
            // another class fails with ClassCastException rather than taking the missing-view
            // path.
            popupItemIconIv = rootView.findViewById(id);
            if (popupItemIconIv == null) {
                break missingId;
            }

            TextView popupItemTitleTv;
            id = R.id.popup_item_title_tv;
            popupItemTitleTv = rootView.findViewById(id);
            if (popupItemTitleTv == null) {
                break missingId;
            }

            return new ViewPopupListItemBinding((LinearLayout) rootView, popupItemIconIv,
                    popupItemTitleTv);
        }
        // If both views are missing, only the icon's id is reported, because the block is left at
        // the first failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
