/*
 * Binds the view_appwidget_notification layout, a LinearLayout root holding seven required
 * children: two ImageViews, two nested LinearLayouts and three TextViews. Its inflate overloads
 * inflate the resource and hand the new root to bind. bind looks each child up by id in a fixed
 * order and either returns an instance with all seven references set or throws. The instance keeps
 * the root for getRoot and exposes the children as public final fields, so callers reach them
 * without further lookups.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ViewAppwidgetNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView appwidgetNotificationCheckIv;

    @NonNull
    public final LinearLayout appwidgetNotificationContentLl;

    @NonNull
    public final LinearLayout appwidgetNotificationEmptyLl;

    @NonNull
    public final TextView appwidgetNotificationEmptyTv;

    @NonNull
    public final ImageView appwidgetNotificationNextIv;

    @NonNull
    public final TextView appwidgetNotificationTimeTv;

    @NonNull
    public final TextView appwidgetNotificationTitleTv;

    private ViewAppwidgetNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView appwidgetNotificationCheckIv,
            @NonNull LinearLayout appwidgetNotificationContentLl,
            @NonNull LinearLayout appwidgetNotificationEmptyLl,
            @NonNull TextView appwidgetNotificationEmptyTv,
            @NonNull ImageView appwidgetNotificationNextIv,
            @NonNull TextView appwidgetNotificationTimeTv,
            @NonNull TextView appwidgetNotificationTitleTv) {
        this.rootView = rootView;
        this.appwidgetNotificationCheckIv = appwidgetNotificationCheckIv;
        this.appwidgetNotificationContentLl = appwidgetNotificationContentLl;
        this.appwidgetNotificationEmptyLl = appwidgetNotificationEmptyLl;
        this.appwidgetNotificationEmptyTv = appwidgetNotificationEmptyTv;
        this.appwidgetNotificationNextIv = appwidgetNotificationNextIv;
        this.appwidgetNotificationTimeTv = appwidgetNotificationTimeTv;
        this.appwidgetNotificationTitleTv = appwidgetNotificationTitleTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAppwidgetNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // This form has no parent, so the root keeps no container layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAppwidgetNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below keeps the returned view as the inflated
        // root; with true the inflater would return the parent, and bind would search that
        // instead. A given parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.view_appwidget_notification, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAppwidgetNotificationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // findViewById checks the root and all of its descendants, so each child may sit at any
        // depth under the root.
        missingId: {
            ImageView appwidgetNotificationCheckIv;
            // Each step stores the id before the lookup, so on a miss id still names the view that
            // was not found when control leaves the block.
            id = R.id.appwidget_notification_check_iv;
            appwidgetNotificationCheckIv = rootView.findViewById(id);
            if (appwidgetNotificationCheckIv == null) {
                break missingId;
            }

            LinearLayout appwidgetNotificationContentLl;
            id = R.id.appwidget_notification_content_ll;
            appwidgetNotificationContentLl = rootView.findViewById(id);
            if (appwidgetNotificationContentLl == null) {
                break missingId;
            }

            LinearLayout appwidgetNotificationEmptyLl;
            id = R.id.appwidget_notification_empty_ll;
            appwidgetNotificationEmptyLl = rootView.findViewById(id);
            if (appwidgetNotificationEmptyLl == null) {
                break missingId;
            }

            TextView appwidgetNotificationEmptyTv;
            id = R.id.appwidget_notification_empty_tv;
            appwidgetNotificationEmptyTv = rootView.findViewById(id);
            if (appwidgetNotificationEmptyTv == null) {
                break missingId;
            }

            ImageView appwidgetNotificationNextIv;
            id = R.id.appwidget_notification_next_iv;
            appwidgetNotificationNextIv = rootView.findViewById(id);
            if (appwidgetNotificationNextIv == null) {
                break missingId;
            }

            TextView appwidgetNotificationTimeTv;
            id = R.id.appwidget_notification_time_tv;
            appwidgetNotificationTimeTv = rootView.findViewById(id);
            if (appwidgetNotificationTimeTv == null) {
                break missingId;
            }

            TextView appwidgetNotificationTitleTv;
            id = R.id.appwidget_notification_title_tv;
            appwidgetNotificationTitleTv = rootView.findViewById(id);
            if (appwidgetNotificationTitleTv == null) {
                break missingId;
            }

            // The root is cast rather than looked up; a root of any type other than LinearLayout
            // ends in a ClassCastException instead of the missing-view error.
            return new ViewAppwidgetNotificationBinding((LinearLayout) rootView,
                    appwidgetNotificationCheckIv, appwidgetNotificationContentLl,
                    appwidgetNotificationEmptyLl, appwidgetNotificationEmptyTv,
                    appwidgetNotificationNextIv, appwidgetNotificationTimeTv,
                    appwidgetNotificationTitleTv);
        }
        // For example, if the check image is found but appwidget_notification_content_ll is not,
        // id still holds that layout's id. getResourceName then yields a name of the form
        // package:id/appwidget_notification_content_ll, and the message ends with it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
