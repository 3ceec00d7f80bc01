/*
 * Wraps the layout_monthly_schedule_content layout. Its root is itself a MonthWeekGroup, so
 * getRoot and rlContainor return the same object. Both inflate overloads end in bind, which checks
 * the root for null and casts it without any lookup by id.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_month.widget.MonthWeekGroup;
import com.calvovo.module_schedule.R;

public final class LayoutMonthlyScheduleContentBinding implements ViewBinding {
    @NonNull
    private final MonthWeekGroup rootView;

    @NonNull
    public final MonthWeekGroup rlContainor;

    private LayoutMonthlyScheduleContentBinding(@NonNull MonthWeekGroup rootView,
            @NonNull MonthWeekGroup rlContainor) {
        this.rootView = rootView;
        this.rlContainor = rlContainor;
    }

    @Override
    @NonNull
    public MonthWeekGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMonthlyScheduleContentBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMonthlyScheduleContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so parent only supplies LayoutParams. Attaching is done
        // below with addView, and attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.layout_monthly_schedule_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMonthlyScheduleContentBinding bind(@NonNull View rootView) {
        // Needed because casting null succeeds silently; without this check a null root would be
        // stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        MonthWeekGroup monthWeekGroup = (MonthWeekGroup) rootView;
        return new LayoutMonthlyScheduleContentBinding((MonthWeekGroup) rootView,
                monthWeekGroup);
    }
}
