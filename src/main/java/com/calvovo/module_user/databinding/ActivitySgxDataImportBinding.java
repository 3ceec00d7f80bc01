/*
 * Wraps the activity_sgx_data_import layout, a LinearLayout root holding a RecyclerView and a
 * TextView, in typed references. inflate builds the view tree and passes its root to bind. bind
 * resolves both ids and returns an instance only when both exist.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ActivitySgxDataImportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rvImportdata;
    @NonNull
    public final TextView tvImportAll;

    private ActivitySgxDataImportBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvImportdata, @NonNull TextView tvImportAll) {
        this.rootView = rootView;
        this.rvImportdata = rvImportdata;
        this.tvImportAll = tvImportAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySgxDataImportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySgxDataImportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sgx_data_import, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // attachToParent true needs a non-null parent, because the root is added to it by hand
        // after inflation without attaching.
        return bind(root);
    }

    @NonNull
    public static ActivitySgxDataImportBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.rv_importdata;
            RecyclerView rvImportdata = rootView.findViewById(id);
            if (rvImportdata == null) {
                break missingId;
            }

            id = R.id.tv_import_all;
            TextView tvImportAll = rootView.findViewById(id);
            if (tvImportAll == null) {
                break missingId;
            }

            // Only reached when both lookups succeed; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ActivitySgxDataImportBinding((LinearLayout) rootView, rvImportdata,
                    tvImportAll);
        }
        // A missing tv_import_all leaves id equal to R.id.tv_import_all, which getResourceName
        // turns into its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
