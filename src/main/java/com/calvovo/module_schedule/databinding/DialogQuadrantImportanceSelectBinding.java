/*
 * Gives typed access to the dialog_quadrant_importance_select layout's Button, ImageView,
 * ImportantLevelPickerView and TextView. inflate builds the tree and hands it to bind, which
 * resolves the four ids in field order and only then builds the binding through the private
 * constructor. If any id has no view, bind throws NullPointerException with that id's resource
 * name, so no partly filled binding exists.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.quadrant.ImportantLevelPickerView;

public final class DialogQuadrantImportanceSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImportantLevelPickerView quadrantImportantView;

    @NonNull
    public final TextView tvTitle;

    private DialogQuadrantImportanceSelectBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnConfirm, @NonNull ImageView ivClose,
            @NonNull ImportantLevelPickerView quadrantImportantView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivClose = ivClose;
        this.quadrantImportantView = quadrantImportantView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuadrantImportanceSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuadrantImportanceSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root parent-derived LayoutParams
        // without attaching it. A true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_quadrant_importance_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQuadrantImportanceSelectBinding bind(@NonNull View rootView) {
        int id;
        // Each absent view breaks to the throw with id set to its own id. If
        // quadrant_important_view and tv_title are both absent, only quadrant_important_view is
        // reported, since it is searched third and tv_title fourth.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = (Button) rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.quadrant_important_view;
            // A view at this id of another class throws ClassCastException from the cast, not the
            // missing-view error.
            ImportantLevelPickerView quadrantImportantView = (ImportantLevelPickerView) rootView.findViewById(id);
            if (quadrantImportantView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all four children exist; a root other than a LinearLayout fails
            // this cast.
            return new DialogQuadrantImportanceSelectBinding((LinearLayout) rootView, btnConfirm,
                    ivClose, quadrantImportantView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
