/*
 * Turns the item_popup_schedule_filter layout into a holder with a FrameLayout root and one
 * TextView, either by inflating it or by binding a view already inflated from it; both inflate
 * overloads funnel into bind.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemPopupScheduleFilterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvItem;

    private ItemPopupScheduleFilterBinding(@NonNull FrameLayout rootView,
                                           @NonNull TextView tvItem) {
        this.rootView = rootView;
        this.tvItem = tvItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopupScheduleFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false gives a detached root with no parent layout parameters
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopupScheduleFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_popup_schedule_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPopupScheduleFilterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Only tv_item is required; if it is absent, the break skips the constructor and the code
        // below turns id into its resource name for the message.
        missingId:
        {
            id = R.id.tv_item;
            TextView tvItem = rootView.findViewById(id);
            if (tvItem == null) {
                break missingId;
            }

            return new ItemPopupScheduleFilterBinding((FrameLayout) rootView, tvItem);
        }
        // For example, a missing tv_item yields an entry name of the form package:id/tv_item in
        // the NullPointerException text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
