/*
 * Gives typed access to the dialog_plan_edit_week_show layout's ImageView imClosedialog and
 * RecyclerView rcWeekShow. inflate builds the tree and passes it to bind, which looks up both ids
 * in order and throws NullPointerException naming the first absent one; only then does the private
 * constructor store the references.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class DialogPlanEditWeekShowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imClosedialog;

    @NonNull
    public final RecyclerView rcWeekShow;

    private DialogPlanEditWeekShowBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imClosedialog, @NonNull RecyclerView rcWeekShow) {
        this.rootView = rootView;
        this.imClosedialog = imClosedialog;
        this.rcWeekShow = rcWeekShow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPlanEditWeekShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPlanEditWeekShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only to derive the root's LayoutParams. Attachment
        // waits for attachToParent, and a true flag with a null parent fails in addView.
        View root = inflater.inflate(R.layout.dialog_plan_edit_week_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPlanEditWeekShowBinding bind(@NonNull View rootView) {
        int id;
        // If both views are absent, the message names im_closedialog, because it is checked first
        // and the break skips the second lookup.
        missingId: {
            id = R.id.im_closedialog;
            ImageView imClosedialog = (ImageView) rootView.findViewById(id);
            if (imClosedialog == null) {
                break missingId;
            }

            id = R.id.rc_week_show;
            RecyclerView rcWeekShow = (RecyclerView) rootView.findViewById(id);
            if (rcWeekShow == null) {
                break missingId;
            }

            // The root must be a LinearLayout; this cast is reached only once both children are
            // found.
            return new DialogPlanEditWeekShowBinding((LinearLayout) rootView, imClosedialog,
                    rcWeekShow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
