/*
 * Inflates the item_plan_week_show layout, or wraps a view already inflated from it, and exposes
 * its LinearLayout root and two TextViews as final fields. Both inflate overloads end in bind,
 * which looks up each child by id and either builds the holder or throws naming the first id it
 * could not find. The holder keeps no other state, so a caller can create it, read its views and
 * drop it with no further calls.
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

import com.calvovo.module_schedule.R;

public final class ItemPlanWeekShowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvWeek;

    @NonNull
    public final TextView tvWeekTime;

    private ItemPlanWeekShowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvWeek,
                                    @NonNull TextView tvWeekTime) {
        this.rootView = rootView;
        this.tvWeek = tvWeek;
        this.tvWeekTime = tvWeekTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlanWeekShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlanWeekShowBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout parameters to the new
        // root; the optional addView afterwards is the only attaching step.
        View root = inflater.inflate(R.layout.item_plan_week_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlanWeekShowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order and each one writes its id into id first; on the first null,
        // the break lands past this block with id still naming the missing view.
        missingId:
        {
            id = R.id.tv_week;
            TextView tvWeek = rootView.findViewById(id);
            if (tvWeek == null) {
                break missingId;
            }

            id = R.id.tv_week_time;
            TextView tvWeekTime = rootView.findViewById(id);
            if (tvWeekTime == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayout, otherwise it throws
            // ClassCastException.
            return new ItemPlanWeekShowBinding((LinearLayout) rootView, tvWeek, tvWeekTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
