/*
 * Binds the item_record_guide_content layout, a RelativeLayout root with one ImageView and two
 * TextViews. The inflate overloads create the root and hand it to bind, which can also bind a view
 * inflated elsewhere. bind finds the three children by id and either returns a holder with all
 * fields set or throws a NullPointerException naming the first missing id.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemRecordGuideContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imSelect;

    @NonNull
    public final TextView recordGuideSubtitle;

    @NonNull
    public final TextView recordGuideTitle;

    private ItemRecordGuideContentBinding(@NonNull RelativeLayout rootView,
                                          @NonNull ImageView imSelect,
                                          @NonNull TextView recordGuideSubtitle,
                                          @NonNull TextView recordGuideTitle) {
        this.rootView = rootView;
        this.imSelect = imSelect;
        this.recordGuideSubtitle = recordGuideSubtitle;
        this.recordGuideTitle = recordGuideTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordGuideContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root carries no parent layout parameters and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordGuideContentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_record_guide_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordGuideContentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so a break leaves it naming the child that came back null.
        missingId:
        {
            id = R.id.im_select;
            ImageView imSelect = rootView.findViewById(id);
            if (imSelect == null) {
                break missingId;
            }

            // The subtitle is looked up before the title, so a layout missing both reports
            // record_guide_subtitle.
            id = R.id.record_guide_subtitle;
            TextView recordGuideSubtitle = rootView.findViewById(id);
            if (recordGuideSubtitle == null) {
                break missingId;
            }

            id = R.id.record_guide_title;
            TextView recordGuideTitle = rootView.findViewById(id);
            if (recordGuideTitle == null) {
                break missingId;
            }

            // This cast requires a RelativeLayout root; any other root type throws
            // ClassCastException.
            return new ItemRecordGuideContentBinding((RelativeLayout) rootView, imSelect,
                    recordGuideSubtitle, recordGuideTitle);
        }
        // getResourceName yields package:id/entry, for example ending in im_select when that image
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
