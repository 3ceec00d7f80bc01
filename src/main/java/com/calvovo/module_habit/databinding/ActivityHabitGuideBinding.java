/*
 * Gives typed access to the root LinearLayout and six child views of the habit guide layout. Both
 * inflate overloads end in bind, which looks up each id in order and throws at the first absent
 * one. An instance therefore exists only when all six views are found and the root is a
 * LinearLayout.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class ActivityHabitGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout baseTitleBar;

    @NonNull
    public final RecyclerView rvMenu;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvJump;

    @NonNull
    public final TextView tvNext;

    /**
     * Private, so instances come only from bind, with every reference already checked for null.
     */
    private ActivityHabitGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
                                      @NonNull LinearLayout baseTitleBar, @NonNull RecyclerView rvMenu,
                                      @NonNull TextView titleText, @NonNull TextView tvJump,
                                      @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.baseTitleBar = baseTitleBar;
        this.rvMenu = rvMenu;
        this.titleText = titleText;
        this.tvJump = tvJump;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHabitGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHabitGuideBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand, so bind receives this layout's root rather than
        // the parent that inflating with attachToRoot true would return. A true attachToParent
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_habit_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHabitGuideBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        // A failed lookup breaks out of this block with id still set, skipping the return.
        // base_titleBar is checked second, so if it and rv_menu are both missing, base_titleBar is
        // the one reported.
        missingId:
        {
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

            id = R.id.rv_menu;
            RecyclerView rvMenu = rootView.findViewById(id);
            if (rvMenu == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_jump;
            TextView tvJump = rootView.findViewById(id);
            if (tvJump == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = rootView.findViewById(id);
            if (tvNext == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here
            // even when all six ids were found.
            return new ActivityHabitGuideBinding((LinearLayout) rootView, backButton, baseTitleBar,
                    rvMenu, titleText, tvJump, tvNext);
        }
        // Only reached after a break; the message carries the resource name of the first missing
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
