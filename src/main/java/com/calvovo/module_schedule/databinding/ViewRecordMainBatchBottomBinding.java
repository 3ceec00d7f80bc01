/*
 * Binds the view_record_main_batch_bottom layout, a LinearLayout root with six groups (classify,
 * copy, delete, finish, importance and time), each made of an ImageView, a nested LinearLayout and
 * a TextView, eighteen children in all. The inflate overloads inflate the resource and hand the
 * root to bind, which looks the eighteen views up by id group by group, in the order icon,
 * container, label. Either all are found and a binding holding them plus the root is returned, or
 * a NullPointerException names the first id that failed. The fields are public and final, so
 * callers read the views directly.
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

/**
 * The six Iv/Ll/Tv triples share one naming scheme, so adding a group to the layout needs a field,
 * a constructor parameter and assignment, a lookup in bind and an argument in the final
 * constructor call, all in matching positions.
 */
public final class ViewRecordMainBatchBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView recordMainBottomClassifyIv;

    @NonNull
    public final LinearLayout recordMainBottomClassifyLl;

    @NonNull
    public final TextView recordMainBottomClassifyTv;

    @NonNull
    public final ImageView recordMainBottomCopyIv;

    @NonNull
    public final LinearLayout recordMainBottomCopyLl;

    @NonNull
    public final TextView recordMainBottomCopyTv;

    @NonNull
    public final ImageView recordMainBottomDeleteIv;

    @NonNull
    public final LinearLayout recordMainBottomDeleteLl;

    @NonNull
    public final TextView recordMainBottomDeleteTv;

    @NonNull
    public final ImageView recordMainBottomFinishIv;

    @NonNull
    public final LinearLayout recordMainBottomFinishLl;

    @NonNull
    public final TextView recordMainBottomFinishTv;

    @NonNull
    public final ImageView recordMainBottomImportanceIv;

    @NonNull
    public final LinearLayout recordMainBottomImportanceLl;

    @NonNull
    public final TextView recordMainBottomImportanceTv;

    @NonNull
    public final ImageView recordMainBottomTimeIv;

    @NonNull
    public final LinearLayout recordMainBottomTimeLl;

    @NonNull
    public final TextView recordMainBottomTimeTv;

    /**
     * Arguments are taken by position and many share a type, so swapping two ImageViews, two
     * LinearLayouts or two TextViews still compiles but wires the wrong view to a field; this
     * order must match the call at the end of bind.
     */
    private ViewRecordMainBatchBottomBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView recordMainBottomClassifyIv,
            @NonNull LinearLayout recordMainBottomClassifyLl,
            @NonNull TextView recordMainBottomClassifyTv,
            @NonNull ImageView recordMainBottomCopyIv,
            @NonNull LinearLayout recordMainBottomCopyLl,
            @NonNull TextView recordMainBottomCopyTv,
            @NonNull ImageView recordMainBottomDeleteIv,
            @NonNull LinearLayout recordMainBottomDeleteLl,
            @NonNull TextView recordMainBottomDeleteTv,
            @NonNull ImageView recordMainBottomFinishIv,
            @NonNull LinearLayout recordMainBottomFinishLl,
            @NonNull TextView recordMainBottomFinishTv,
            @NonNull ImageView recordMainBottomImportanceIv,
            @NonNull LinearLayout recordMainBottomImportanceLl,
            @NonNull TextView recordMainBottomImportanceTv,
            @NonNull ImageView recordMainBottomTimeIv,
            @NonNull LinearLayout recordMainBottomTimeLl,
            @NonNull TextView recordMainBottomTimeTv) {
        this.rootView = rootView;
        this.recordMainBottomClassifyIv = recordMainBottomClassifyIv;
        this.recordMainBottomClassifyLl = recordMainBottomClassifyLl;
        this.recordMainBottomClassifyTv = recordMainBottomClassifyTv;
        this.recordMainBottomCopyIv = recordMainBottomCopyIv;
        this.recordMainBottomCopyLl = recordMainBottomCopyLl;
        this.recordMainBottomCopyTv = recordMainBottomCopyTv;
        this.recordMainBottomDeleteIv = recordMainBottomDeleteIv;
        this.recordMainBottomDeleteLl = recordMainBottomDeleteLl;
        this.recordMainBottomDeleteTv = recordMainBottomDeleteTv;
        this.recordMainBottomFinishIv = recordMainBottomFinishIv;
        this.recordMainBottomFinishLl = recordMainBottomFinishLl;
        this.recordMainBottomFinishTv = recordMainBottomFinishTv;
        this.recordMainBottomImportanceIv = recordMainBottomImportanceIv;
        this.recordMainBottomImportanceLl = recordMainBottomImportanceLl;
        this.recordMainBottomImportanceTv = recordMainBottomImportanceTv;
        this.recordMainBottomTimeIv = recordMainBottomTimeIv;
        this.recordMainBottomTimeLl = recordMainBottomTimeLl;
        this.recordMainBottomTimeTv = recordMainBottomTimeTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received and cast, not a new view.
        return rootView;
    }

    @NonNull
    public static ViewRecordMainBatchBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without a container's layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecordMainBatchBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching so that inflate returns the new root; with true it
        // would return parent, and bind would search for the eighteen ids under the parent
        // instead. A given parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.view_record_main_batch_bottom, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecordMainBatchBottomBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run in group order classify, copy, delete, finish, importance, time, and within
        // each group icon, container, label; this order decides which id a failure reports.
        missingId: {
            ImageView recordMainBottomClassifyIv;
            id = R.id.record_main_bottom_classify_iv;
            // findViewById checks the root and every descendant, so depth under the root does not
            // matter; if an id repeats, the first match found is returned.
            recordMainBottomClassifyIv = rootView.findViewById(id);
            if (recordMainBottomClassifyIv == null) {
                break missingId;
            }

            LinearLayout recordMainBottomClassifyLl;
            id = R.id.record_main_bottom_classify_ll;
            // Each result is cast to its local variable's type, so a view found under this id but
            // of another class fails with ClassCastException instead of being reported as missing.
            recordMainBottomClassifyLl = rootView.findViewById(id);
            if (recordMainBottomClassifyLl == null) {
                break missingId;
            }

            TextView recordMainBottomClassifyTv;
            id = R.id.record_main_bottom_classify_tv;
            recordMainBottomClassifyTv = rootView.findViewById(id);
            if (recordMainBottomClassifyTv == null) {
                break missingId;
            }

            ImageView recordMainBottomCopyIv;
            id = R.id.record_main_bottom_copy_iv;
            recordMainBottomCopyIv = rootView.findViewById(id);
            if (recordMainBottomCopyIv == null) {
                break missingId;
            }

            LinearLayout recordMainBottomCopyLl;
            id = R.id.record_main_bottom_copy_ll;
            recordMainBottomCopyLl = rootView.findViewById(id);
            if (recordMainBottomCopyLl == null) {
                break missingId;
            }

            TextView recordMainBottomCopyTv;
            id = R.id.record_main_bottom_copy_tv;
            recordMainBottomCopyTv = rootView.findViewById(id);
            if (recordMainBottomCopyTv == null) {
                break missingId;
            }

            ImageView recordMainBottomDeleteIv;
            id = R.id.record_main_bottom_delete_iv;
            recordMainBottomDeleteIv = rootView.findViewById(id);
            if (recordMainBottomDeleteIv == null) {
                break missingId;
            }

            LinearLayout recordMainBottomDeleteLl;
            id = R.id.record_main_bottom_delete_ll;
            recordMainBottomDeleteLl = rootView.findViewById(id);
            if (recordMainBottomDeleteLl == null) {
                break missingId;
            }

            TextView recordMainBottomDeleteTv;
            id = R.id.record_main_bottom_delete_tv;
            recordMainBottomDeleteTv = rootView.findViewById(id);
            if (recordMainBottomDeleteTv == null) {
                break missingId;
            }

            ImageView recordMainBottomFinishIv;
            id = R.id.record_main_bottom_finish_iv;
            recordMainBottomFinishIv = rootView.findViewById(id);
            if (recordMainBottomFinishIv == null) {
                break missingId;
            }

            LinearLayout recordMainBottomFinishLl;
            id = R.id.record_main_bottom_finish_ll;
            recordMainBottomFinishLl = rootView.findViewById(id);
            if (recordMainBottomFinishLl == null) {
                break missingId;
            }

            TextView recordMainBottomFinishTv;
            id = R.id.record_main_bottom_finish_tv;
            recordMainBottomFinishTv = rootView.findViewById(id);
            if (recordMainBottomFinishTv == null) {
                break missingId;
            }

            ImageView recordMainBottomImportanceIv;
            id = R.id.record_main_bottom_importance_iv;
            recordMainBottomImportanceIv = rootView.findViewById(id);
            if (recordMainBottomImportanceIv == null) {
                break missingId;
            }

            LinearLayout recordMainBottomImportanceLl;
            id = R.id.record_main_bottom_importance_ll;
            recordMainBottomImportanceLl = rootView.findViewById(id);
            if (recordMainBottomImportanceLl == null) {
                break missingId;
            }

            TextView recordMainBottomImportanceTv;
            id = R.id.record_main_bottom_importance_tv;
            recordMainBottomImportanceTv = rootView.findViewById(id);
            if (recordMainBottomImportanceTv == null) {
                break missingId;
            }

            ImageView recordMainBottomTimeIv;
            id = R.id.record_main_bottom_time_iv;
            recordMainBottomTimeIv = rootView.findViewById(id);
            if (recordMainBottomTimeIv == null) {
                break missingId;
            }

            LinearLayout recordMainBottomTimeLl;
            id = R.id.record_main_bottom_time_ll;
            recordMainBottomTimeLl = rootView.findViewById(id);
            if (recordMainBottomTimeLl == null) {
                break missingId;
            }

            TextView recordMainBottomTimeTv;
            id = R.id.record_main_bottom_time_tv;
            recordMainBottomTimeTv = rootView.findViewById(id);
            if (recordMainBottomTimeTv == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of another type fails with
            // ClassCastException only after all eighteen lookups have passed.
            return new ViewRecordMainBatchBottomBinding((LinearLayout) rootView,
                    recordMainBottomClassifyIv, recordMainBottomClassifyLl,
                    recordMainBottomClassifyTv, recordMainBottomCopyIv, recordMainBottomCopyLl,
                    recordMainBottomCopyTv, recordMainBottomDeleteIv, recordMainBottomDeleteLl,
                    recordMainBottomDeleteTv, recordMainBottomFinishIv, recordMainBottomFinishLl,
                    recordMainBottomFinishTv, recordMainBottomImportanceIv,
                    recordMainBottomImportanceLl, recordMainBottomImportanceTv,
                    recordMainBottomTimeIv, recordMainBottomTimeLl, recordMainBottomTimeTv);
        }
        // Worked example: if the classify and copy groups resolve but record_main_bottom_delete_iv
        // does not, the block is left with id set to that image's id. None of the eleven later
        // views is searched, and the message reads "Missing required view with ID: " followed by
        // the package:id/record_main_bottom_delete_iv name.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws here rather than returning a partial binding, so no instance ever
        // holds a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
