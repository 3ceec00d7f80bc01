/*
 * Binds dialog_fullscreen_notice, a LinearLayout root with three TextViews found by id. inflate
 * builds the tree detached, optionally adds it to a parent, and passes it to bind. bind either
 * constructs the object or throws a NullPointerException naming the first missing id.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class DialogFullscreenNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvTitle;

    private DialogFullscreenNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm,
            @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvDetail = tvDetail;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFullscreenNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFullscreenNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the layout root comes back. Attaching, when
        // requested, happens below and requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_fullscreen_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFullscreenNoticeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Lookups run tv_confirm, tv_detail, tv_title. If tv_detail is missing, for example, the
        // search breaks here with id at R.id.tv_detail, and the message names it even if tv_title
        // is also absent.
        missingId: {
            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = rootView.findViewById(id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The LinearLayout cast throws ClassCastException if the layout root is of another
            // type.
            return new DialogFullscreenNoticeBinding((LinearLayout) rootView, tvConfirm, tvDetail,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
