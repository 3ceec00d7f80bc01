/*
 * Wraps the item_quandrant_app_widget layout, whose FrameLayout root holds two ImageViews, three
 * TextViews, a FrameLayout and a LinearLayout. bind fills each field by id lookup under the root,
 * except llParent, which is the root itself, so llParent and getRoot return the same object. Any
 * missing required id stops binding with a NullPointerException that names that id; otherwise
 * every field is non-null for the holder's lifetime.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemQuandrantAppWidgetBinding implements ViewBinding {
    /**
     * Same object as llParent; kept private and reached through getRoot as the ViewBinding
     * interface requires.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flLocalStatus;

    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final ImageView ivLocalStatus;

    @NonNull
    public final TextView line;

    /**
     * Not looked up by id: it is the root view itself, so changes made through it affect the whole
     * item.
     */
    @NonNull
    public final FrameLayout llParent;

    @NonNull
    public final LinearLayout llSchedule;

    @NonNull
    public final TextView tvScheduleTitle;

    @NonNull
    public final TextView tvTime;

    private ItemQuandrantAppWidgetBinding(@NonNull FrameLayout rootView,
                                          @NonNull FrameLayout flLocalStatus, @NonNull ImageView ivFinish,
                                          @NonNull ImageView ivLocalStatus, @NonNull TextView line,
                                          @NonNull FrameLayout llParent, @NonNull LinearLayout llSchedule,
                                          @NonNull TextView tvScheduleTitle, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.flLocalStatus = flLocalStatus;
        this.ivFinish = ivFinish;
        this.ivLocalStatus = ivLocalStatus;
        this.line = line;
        this.llParent = llParent;
        this.llSchedule = llSchedule;
        this.tvScheduleTitle = tvScheduleTitle;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuandrantAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuandrantAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the item root itself rather than parent;
        // attaching happens only through addView below.
        View root = inflater.inflate(R.layout.item_quandrant_app_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuandrantAppWidgetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Seven ids are checked in a fixed order; id always holds the one just tried, so the first
        // missing view decides the message.
        missingId:
        {
            id = R.id.fl_local_status;
            FrameLayout flLocalStatus = rootView.findViewById(id);
            if (flLocalStatus == null) {
                break missingId;
            }

            id = R.id.iv_finish;
            ImageView ivFinish = rootView.findViewById(id);
            if (ivFinish == null) {
                break missingId;
            }

            id = R.id.iv_local_status;
            ImageView ivLocalStatus = rootView.findViewById(id);
            if (ivLocalStatus == null) {
                break missingId;
            }

            id = R.id.line;
            TextView line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            // No lookup here, so this step cannot break out; it does require the root to be a
            // FrameLayout or the cast throws ClassCastException.
            FrameLayout llParent = (FrameLayout) rootView;

            id = R.id.ll_schedule;
            LinearLayout llSchedule = rootView.findViewById(id);
            if (llSchedule == null) {
                break missingId;
            }

            id = R.id.tv_schedule_title;
            TextView tvScheduleTitle = rootView.findViewById(id);
            if (tvScheduleTitle == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The root appears twice in this call, once as rootView and once as llParent.
            return new ItemQuandrantAppWidgetBinding((FrameLayout) rootView, flLocalStatus, ivFinish,
                    ivLocalStatus, line, llParent, llSchedule, tvScheduleTitle, tvTime);
        }
        // For example, if iv_finish is absent the break happens after id was set to
        // R.id.iv_finish, and the message ends with that entry's package:id/iv_finish name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
