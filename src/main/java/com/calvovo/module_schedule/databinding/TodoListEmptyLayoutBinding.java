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

public final class TodoListEmptyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View spaceView;

    @NonNull
    public final TextView tvNoticeDetail;

    @NonNull
    public final TextView tvNoticeTitle;

    private TodoListEmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull View spaceView,
            @NonNull TextView tvNoticeDetail, @NonNull TextView tvNoticeTitle) {
        this.rootView = rootView;
        this.spaceView = spaceView;
        this.tvNoticeDetail = tvNoticeDetail;
        this.tvNoticeTitle = tvNoticeTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TodoListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TodoListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because with true the inflater would
        // return the parent instead of the new root and bind would search the wrong view; a given
        // parent still supplies the root's layout params, and it must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.todo_list_empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TodoListEmptyLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            View spaceView;
            id = R.id.space_view;
            spaceView = rootView.findViewById(id);
            if (spaceView == null) {
                break missingId;
            }

            TextView tvNoticeDetail;
            id = R.id.tv_notice_detail;
            tvNoticeDetail = rootView.findViewById(id);
            if (tvNoticeDetail == null) {
                break missingId;
            }

            TextView tvNoticeTitle;
            id = R.id.tv_notice_title;
            tvNoticeTitle = rootView.findViewById(id);
            if (tvNoticeTitle == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a LinearLayout ends in
            // a ClassCastException, not the missing-view error.
            return new TodoListEmptyLayoutBinding((LinearLayout) rootView, spaceView,
                    tvNoticeDetail, tvNoticeTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
