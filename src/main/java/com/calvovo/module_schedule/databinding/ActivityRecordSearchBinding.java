/*
 * Binds the views of the activity_record_search layout, whose root is a BlurImgLayout, to typed
 * final fields. Callers get an instance from inflate, which inflates the layout and passes its
 * root to bind, or they call bind on an existing root. bind resolves seven child ids in order and
 * throws on the first one that is missing; the eighth field is the root itself.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_blur.view.BlurImgLayout;
import com.calvovo.module_schedule.R;
import com.calvovo.ui.expandlist.ExpandRecycleView;

/**
 * 搜索页面
 */
public final class ActivityRecordSearchBinding implements ViewBinding {
    @NonNull
    private final BlurImgLayout rootView;

    /**
     * Typed as TextView. Of the et-prefixed fields, only etSearch is an EditText.
     */
    @NonNull
    public final TextView etCancel;

    @NonNull
    public final ImageView etClear;

    @NonNull
    public final EditText etSearch;

    /**
     * The same object as rootView and getRoot(), because bind assigns the root here instead of
     * looking it up.
     */
    @NonNull
    public final BlurImgLayout recordSearchLayout;

    @NonNull
    public final ExpandRecycleView recordSearchList;

    @NonNull
    public final LinearLayout recordSearchView;

    @NonNull
    public final ImageView searchBtn;

    @NonNull
    public final TextView tvSearchNotice;

    private ActivityRecordSearchBinding(@NonNull BlurImgLayout rootView, @NonNull TextView etCancel,
            @NonNull ImageView etClear, @NonNull EditText etSearch,
            @NonNull BlurImgLayout recordSearchLayout, @NonNull ExpandRecycleView recordSearchList,
            @NonNull LinearLayout recordSearchView, @NonNull ImageView searchBtn,
            @NonNull TextView tvSearchNotice) {
        this.rootView = rootView;
        this.etCancel = etCancel;
        this.etClear = etClear;
        this.etSearch = etSearch;
        this.recordSearchLayout = recordSearchLayout;
        this.recordSearchList = recordSearchList;
        this.recordSearchView = recordSearchView;
        this.searchBtn = searchBtn;
        this.tvSearchNotice = tvSearchNotice;
    }

    @Override
    @NonNull
    public BlurImgLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecordSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from the parent
        // while returning the inflated BlurImgLayout itself. Attaching, if requested, happens in
        // the next step, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_record_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecordSearchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before every lookup, so a break leaves it naming the missing view for the
        // exception below.
        missingId: {
            id = R.id.et_cancel;
            TextView etCancel = rootView.findViewById(id);
            if (etCancel == null) {
                break missingId;
            }

            id = R.id.et_clear;
            ImageView etClear = rootView.findViewById(id);
            if (etClear == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            // The layout's root doubles as recordSearchLayout, so no id lookup or null check is
            // needed. The cast throws ClassCastException if the root is not a BlurImgLayout.
            BlurImgLayout recordSearchLayout = (BlurImgLayout) rootView;

            id = R.id.record_search_list;
            ExpandRecycleView recordSearchList = rootView.findViewById(id);
            if (recordSearchList == null) {
                break missingId;
            }

            id = R.id.record_search_view;
            LinearLayout recordSearchView = rootView.findViewById(id);
            if (recordSearchView == null) {
                break missingId;
            }

            id = R.id.search_btn;
            ImageView searchBtn = rootView.findViewById(id);
            if (searchBtn == null) {
                break missingId;
            }

            id = R.id.tv_search_notice;
            TextView tvSearchNotice = rootView.findViewById(id);
            if (tvSearchNotice == null) {
                break missingId;
            }

            return new ActivityRecordSearchBinding((BlurImgLayout) rootView, etCancel, etClear,
                    etSearch, recordSearchLayout, recordSearchList, recordSearchView, searchBtn,
                    tvSearchNotice);
        }
        // Only the first missing id in lookup order is reported. For example, if et_search and
        // search_btn are both absent, the message names et_search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
