/*
 * Binds the views of the activity_record_unfinish layout to typed final fields, including a
 * SlidingTabLayout and a ParentViewPager. inflate builds the layout and hands its root to bind;
 * bind can also be called directly on a root view that holds the same ids. bind finds eleven child
 * views in a fixed order and stops at the first missing one, throwing with its resource name.
 * Otherwise it builds the binding with the root cast to LinearLayout.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.ParentViewPager;
import com.calvovo.module_schedule.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 记录未完成
 */
public final class ActivityRecordUnfinishBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout baseTitleBar;

    @NonNull
    public final ImageView imvSelectIcon;

    /**
     * Typed as ConstraintLayout, so the view at ll_select_all must be a ConstraintLayout or its
     * subclass, or the assignment in bind fails.
     */
    @NonNull
    public final ConstraintLayout llSelectAll;

    /**
     * The binding only holds the pager and tab layout references; it does no linking between them,
     * so the caller has to connect the tabs to the pager.
     */
    @NonNull
    public final ParentViewPager recordUnfinishPvp;

    @NonNull
    public final SlidingTabLayout recordUnfinishStl;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvChoiceAll;

    @NonNull
    public final TextView tvSelectEn;

    @NonNull
    public final TextView unfinishSelectNumTv;

    /**
     * Only bind calls this, and only after every view has been found, so no field of a constructed
     * binding is null.
     */
    private ActivityRecordUnfinishBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
            @NonNull LinearLayout baseTitleBar, @NonNull ImageView imvSelectIcon,
            @NonNull ConstraintLayout llSelectAll, @NonNull ParentViewPager recordUnfinishPvp,
            @NonNull SlidingTabLayout recordUnfinishStl, @NonNull RelativeLayout titleBar,
            @NonNull TextView titleText, @NonNull TextView tvChoiceAll, @NonNull TextView tvSelectEn,
            @NonNull TextView unfinishSelectNumTv) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.baseTitleBar = baseTitleBar;
        this.imvSelectIcon = imvSelectIcon;
        this.llSelectAll = llSelectAll;
        this.recordUnfinishPvp = recordUnfinishPvp;
        this.recordUnfinishStl = recordUnfinishStl;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.tvChoiceAll = tvChoiceAll;
        this.tvSelectEn = tvSelectEn;
        this.unfinishSelectNumTv = unfinishSelectNumTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecordUnfinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecordUnfinishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params to the root. attachToRoot stays false so the
        // inflated LinearLayout, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.activity_record_unfinish, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecordUnfinishBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Leaving this block by break means a lookup failed. Control cannot fall out of the
        // block's end, because it ends in a return.
        missingId: {
            id = R.id.back_button;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.base_titleBar;
            LinearLayout baseTitleBar = rootView.findViewById(id);
            if (baseTitleBar == null) {
                break missingId;
            }

            id = R.id.imv_select_icon;
            ImageView imvSelectIcon = rootView.findViewById(id);
            if (imvSelectIcon == null) {
                break missingId;
            }

            id = R.id.ll_select_all;
            ConstraintLayout llSelectAll = rootView.findViewById(id);
            if (llSelectAll == null) {
                break missingId;
            }

            id = R.id.record_unfinish_pvp;
            ParentViewPager recordUnfinishPvp = rootView.findViewById(id);
            if (recordUnfinishPvp == null) {
                break missingId;
            }

            id = R.id.record_unfinish_stl;
            SlidingTabLayout recordUnfinishStl = rootView.findViewById(id);
            if (recordUnfinishStl == null) {
                break missingId;
            }

            id = R.id.title_bar;
            RelativeLayout titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The ids tvChoiceAll and tvSelectEn are camelCase, unlike the snake_case ids around
            // them, and the fields carry the same names unchanged.
            id = R.id.tvChoiceAll;
            TextView tvChoiceAll = rootView.findViewById(id);
            if (tvChoiceAll == null) {
                break missingId;
            }

            id = R.id.tvSelectEn;
            TextView tvSelectEn = rootView.findViewById(id);
            if (tvSelectEn == null) {
                break missingId;
            }

            id = R.id.unfinish_select_num_tv;
            TextView unfinishSelectNumTv = rootView.findViewById(id);
            if (unfinishSelectNumTv == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A root that is not a LinearLayout throws
            // ClassCastException here even when every child was found.
            return new ActivityRecordUnfinishBinding((LinearLayout) rootView, backButton, baseTitleBar,
                    imvSelectIcon, llSelectAll, recordUnfinishPvp, recordUnfinishStl, titleBar,
                    titleText, tvChoiceAll, tvSelectEn, unfinishSelectNumTv);
        }
        // For example, a root missing only title_bar gets here with id still R.id.title_bar,
        // because the lookups before it succeeded and none after it ran.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
