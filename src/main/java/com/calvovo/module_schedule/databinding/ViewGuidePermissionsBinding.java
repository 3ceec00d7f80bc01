/*
 * Binds the view_guide_permissions layout, whose root is a RelativeLayout, with an image and a
 * text view looked up by id under it. inflate passes the freshly inflated root to bind, and bind
 * throws a NullPointerException naming the first id it cannot resolve. The root itself also fills
 * the guideLy field, so guideLy and getRoot return the same view.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ViewGuidePermissionsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView closeGuider;

    @NonNull
    public final RelativeLayout guideLy;

    @NonNull
    public final TextView jumpTv;

    private ViewGuidePermissionsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView closeGuider, @NonNull RelativeLayout guideLy,
            @NonNull TextView jumpTv) {
        this.rootView = rootView;
        this.closeGuider = closeGuider;
        this.guideLy = guideLy;
        this.jumpTv = jumpTv;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGuidePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGuidePermissionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_guide_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGuidePermissionsBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so after a break it names the one that was not
        // found.
        int id;
        missingId: {
            ImageView closeGuider;
            id = R.id.close_guider;
            closeGuider = rootView.findViewById(id);
            if (closeGuider == null) {
                break missingId;
            }

            // This is not found by id: the root is cast and reused. A root that is not a
            // RelativeLayout therefore throws ClassCastException here, before jump_tv is even
            // checked.
            RelativeLayout guideLy = (RelativeLayout) rootView;

            TextView jumpTv;
            id = R.id.jump_tv;
            jumpTv = rootView.findViewById(id);
            if (jumpTv == null) {
                break missingId;
            }

            return new ViewGuidePermissionsBinding((RelativeLayout) rootView, closeGuider, guideLy, jumpTv);
        }
        // For example, if close_guider is present but jump_tv is absent, id holds jump_tv's id and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
