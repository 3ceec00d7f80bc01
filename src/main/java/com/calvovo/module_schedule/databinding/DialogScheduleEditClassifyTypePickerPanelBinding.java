/*
 * Gives typed access to the dialog_schedule_edit_classify_type_picker_panel layout: a
 * RelativeLayout root and the single GridView with id mGridView. Both inflate overloads finish in
 * bind, which looks the grid up once and throws if it is absent.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * A view binding for the layout file named {@code dialog_schedule_edit_classify_type_picker_panel.xml}.
 */
public final class DialogScheduleEditClassifyTypePickerPanelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GridView mGridView;

    /**
     * Private; bind is the only caller and passes the grid only after checking that it is
     * non-null.
     */
    private DialogScheduleEditClassifyTypePickerPanelBinding(@NonNull RelativeLayout rootView, @NonNull GridView mGridView) {
        this.rootView = rootView;
        this.mGridView = mGridView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogScheduleEditClassifyTypePickerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogScheduleEditClassifyTypePickerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches inside the inflater. The parent only supplies layout parameters, and
        // addView below does any attaching.
        View root = inflater.inflate(R.layout.dialog_schedule_edit_classify_type_picker_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogScheduleEditClassifyTypePickerPanelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // With only one lookup, the break can only leave id as R.id.mGridView, so a failure always
        // names that id in the message below.
        missingId: {
            id = R.id.mGridView;
            GridView mGridView = rootView.findViewById(id);
            if (mGridView == null) {
                break missingId;
            }

            // The layout's outer element must be a RelativeLayout, or this cast throws
            // ClassCastException.
            return new DialogScheduleEditClassifyTypePickerPanelBinding((RelativeLayout) rootView, mGridView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
