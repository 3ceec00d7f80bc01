/*
 * Gives typed access to the layout_more_setting layout: a NestedScrollView root holding seven
 * TextViews and six divider views. The inflate overloads build the view tree and hand the root to
 * bind. bind fetches each child by id in declaration order and builds the binding only once all
 * thirteen are found. A missing child ends the lookup at that id and raises a NullPointerException
 * naming it, so a caller gets either a fully populated binding or an exception.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutMoreSettingBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView tvChangeTodo;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvFocus;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvPicture;

    @NonNull
    public final TextView tvRepeat;

    @NonNull
    public final TextView tvSubtask;

    /**
     * Divider fields are typed as plain View, so the layout may use any view class for them
     * without a cast failure.
     */
    @NonNull
    public final View vDivider0;

    @NonNull
    public final View vDivider1;

    @NonNull
    public final View vDivider3;

    @NonNull
    public final View vDivider4;

    @NonNull
    public final View vDivider5;

    @NonNull
    public final View vDivider6;

    private LayoutMoreSettingBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView tvChangeTodo, @NonNull TextView tvDelete, @NonNull TextView tvFocus,
            @NonNull TextView tvLocation, @NonNull TextView tvPicture, @NonNull TextView tvRepeat,
            @NonNull TextView tvSubtask, @NonNull View vDivider0, @NonNull View vDivider1,
            @NonNull View vDivider3, @NonNull View vDivider4, @NonNull View vDivider5,
            @NonNull View vDivider6) {
        this.rootView = rootView;
        this.tvChangeTodo = tvChangeTodo;
        this.tvDelete = tvDelete;
        this.tvFocus = tvFocus;
        this.tvLocation = tvLocation;
        this.tvPicture = tvPicture;
        this.tvRepeat = tvRepeat;
        this.tvSubtask = tvSubtask;
        this.vDivider0 = vDivider0;
        this.vDivider1 = vDivider1;
        this.vDivider3 = vDivider3;
        this.vDivider4 = vDivider4;
        this.vDivider5 = vDivider5;
        this.vDivider6 = vDivider6;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left to the code below. With attach set to true here, the inflater
        // would return parent, and bind would cast the parent to NestedScrollView.
        View root = inflater.inflate(R.layout.layout_more_setting, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMoreSettingBinding bind(@NonNull View rootView) {
        // On a missing view, id is left holding that view's id for the error message.
        int id;
        // Breaking out of this block skips the return and lands on the throw, with id still set to
        // the lookup that failed. For example, if v_divider_4 is absent, the ten views before it
        // are found and discarded, and the error names v_divider_4.
        missingId: {
            id = R.id.tv_change_todo;
            // The TextView type is inferred from the variable; a tv_change_todo view of an
            // unrelated class throws ClassCastException rather than the missing-view error.
            TextView tvChangeTodo = rootView.findViewById(id);
            if (tvChangeTodo == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_focus;
            TextView tvFocus = rootView.findViewById(id);
            if (tvFocus == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = rootView.findViewById(id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_picture;
            TextView tvPicture = rootView.findViewById(id);
            if (tvPicture == null) {
                break missingId;
            }

            id = R.id.tv_repeat;
            TextView tvRepeat = rootView.findViewById(id);
            if (tvRepeat == null) {
                break missingId;
            }

            id = R.id.tv_subtask;
            TextView tvSubtask = rootView.findViewById(id);
            if (tvSubtask == null) {
                break missingId;
            }

            id = R.id.v_divider_0;
            View vDivider0 = rootView.findViewById(id);
            if (vDivider0 == null) {
                break missingId;
            }

            id = R.id.v_divider_1;
            View vDivider1 = rootView.findViewById(id);
            if (vDivider1 == null) {
                break missingId;
            }

            id = R.id.v_divider_3;
            View vDivider3 = rootView.findViewById(id);
            if (vDivider3 == null) {
                break missingId;
            }

            id = R.id.v_divider_4;
            View vDivider4 = rootView.findViewById(id);
            if (vDivider4 == null) {
                break missingId;
            }

            id = R.id.v_divider_5;
            View vDivider5 = rootView.findViewById(id);
            if (vDivider5 == null) {
                break missingId;
            }

            id = R.id.v_divider_6;
            View vDivider6 = rootView.findViewById(id);
            if (vDivider6 == null) {
                break missingId;
            }

            // Unchecked cast of the root: a layout whose root is not a NestedScrollView throws
            // ClassCastException.
            return new LayoutMoreSettingBinding((NestedScrollView) rootView, tvChangeTodo, tvDelete,
                    tvFocus, tvLocation, tvPicture, tvRepeat, tvSubtask, vDivider0, vDivider1,
                    vDivider3, vDivider4, vDivider5, vDivider6);
        }
        // getResourceName expands the numeric id to its package:id/entry name, so the message
        // shows which layout child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
