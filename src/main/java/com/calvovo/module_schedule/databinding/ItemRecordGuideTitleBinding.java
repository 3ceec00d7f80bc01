/*
 * Wraps the item_record_guide_title layout, a LinearLayout root with an ImageView and a TextView,
 * and gives callers typed access to them. Both inflate overloads inflate detached and then run
 * bind, which returns a holder only when both ids resolve under the root.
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

public final class ItemRecordGuideTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView recordGuideImageIv;

    @NonNull
    public final TextView recordGuideLable;

    private ItemRecordGuideTitleBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageView recordGuideImageIv,
                                        @NonNull TextView recordGuideLable) {
        this.rootView = rootView;
        this.recordGuideImageIv = recordGuideImageIv;
        this.recordGuideLable = recordGuideLable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordGuideTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordGuideTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, supplies layout parameters while the root stays detached until the
        // addView call.
        View root = inflater.inflate(R.layout.item_record_guide_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordGuideTitleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups go image first, then text; the first null breaks out with id still holding that
        // child's id.
        missingId:
        {
            id = R.id.record_guide_image_iv;
            ImageView recordGuideImageIv = rootView.findViewById(id);
            if (recordGuideImageIv == null) {
                break missingId;
            }

            id = R.id.record_guide_lable;
            TextView recordGuideLable = rootView.findViewById(id);
            if (recordGuideLable == null) {
                break missingId;
            }

            // All fields are non-null once this returns, and the root must be a LinearLayout for
            // the cast.
            return new ItemRecordGuideTitleBinding((LinearLayout) rootView, recordGuideImageIv,
                    recordGuideLable);
        }
        // The entry name makes the message point at a layout id, for example one ending in
        // record_guide_lable when that TextView is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
