/*
 * Binds the item_quadrant_widget layout: a LinearLayout root holding a RecyclerView and a title
 * TextView. Inflation and binding share one path, since both inflate overloads call bind on the
 * inflated root, and bind either returns a holder with every field set or throws.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemQuadrantWidgetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView qcRv;

    @NonNull
    public final TextView qcTvTitle;

    private ItemQuadrantWidgetBinding(@NonNull LinearLayout rootView,
                                      @NonNull RecyclerView qcRv, @NonNull TextView qcTvTitle) {
        this.rootView = rootView;
        this.qcRv = qcRv;
        this.qcTvTitle = qcTvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuadrantWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuadrantWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout parameters here; the new root joins parent solely through
        // the addView call when attachToParent is true.
        View root = inflater.inflate(R.layout.item_quadrant_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuadrantWidgetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // The RecyclerView is checked before the title, so when both are absent the error
            // names qc_rv.
            id = R.id.qc_rv;
            RecyclerView qcRv = rootView.findViewById(id);
            if (qcRv == null) {
                break missingId;
            }

            id = R.id.qc_tv_title;
            TextView qcTvTitle = rootView.findViewById(id);
            if (qcTvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ItemQuadrantWidgetBinding((LinearLayout) rootView, qcRv, qcTvTitle);
        }
        // getResourceName gives the package:type/entry form of id, so the message points at the
        // layout entry and not a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
