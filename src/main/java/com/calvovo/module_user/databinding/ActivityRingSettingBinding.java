/*
 * Keeps typed references to the back button, blank area, list and title of the
 * activity_ring_setting layout, whose root is a FrameLayout. Either inflate path ends in bind.
 * bind checks four ids in a fixed order and throws on the first one it cannot find, so an instance
 * never holds a null field.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ActivityRingSettingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final View blankArea;
    @NonNull
    public final RecyclerView recycleDowload;
    @NonNull
    public final TextView titleText;

    private ActivityRingSettingBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView backButton, @NonNull View blankArea,
            @NonNull RecyclerView recycleDowload, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.blankArea = blankArea;
        this.recycleDowload = recycleDowload;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRingSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is built detached, with no parent to derive layout params from, and getRoot()
        // must be placed into a hierarchy by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRingSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ring_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRingSettingBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.back_button;
            // findViewById searches rootView and every descendant, so the id may sit at any depth
            // in the layout, not only among direct children.
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.blank_area;
            View blankArea = rootView.findViewById(id);
            if (blankArea == null) {
                break missingId;
            }

            id = R.id.recycle_dowload;
            RecyclerView recycleDowload = rootView.findViewById(id);
            if (recycleDowload == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // This line is reached only after all four lookups succeed. The cast requires the root
            // to be a FrameLayout, or a ClassCastException is thrown.
            return new ActivityRingSettingBinding((FrameLayout) rootView, backButton, blankArea,
                    recycleDowload, titleText);
        }
        // If blank_area is the first id not found, id equals R.id.blank_area here. The exception
        // message then ends with that id's full resource name, even if later ids are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
