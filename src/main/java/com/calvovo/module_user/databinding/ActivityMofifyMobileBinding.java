/*
 * Gives typed access to the views of the activity_mofify_mobile layout: a title bar, two
 * LinearLayouts, a login button and two text views. Either inflate overload creates the view tree
 * and hands its root to bind. bind resolves the ids one by one and stops at the first that returns
 * null. If every lookup succeeds, the private constructor stores the views in final fields. If one
 * fails, bind throws a NullPointerException naming the missing id, so a partly bound object is
 * never returned.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;

public final class ActivityMofifyMobileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llEmail;

    @NonNull
    public final LinearLayout llEmailBand;

    @NonNull
    public final Button login;

    @NonNull
    public final TextView tvBand;

    @NonNull
    public final TextView tvEmail;
    /**
     * Holds the title bar binding that bind builds by passing the base_titleBar view to
     * AllUiBaseTitlebarBinding.bind.
     */
    public final AllUiBaseTitlebarBinding baseTitleBar;

    /**
     * Private: bind is the only caller, so every argument has passed a null check first.
     */
    private ActivityMofifyMobileBinding(@NonNull LinearLayout rootView,
                                        @NonNull AllUiBaseTitlebarBinding baseTitleBar,
                                        @NonNull LinearLayout llEmail, @NonNull LinearLayout llEmailBand,
                                        @NonNull Button login, @NonNull TextView tvBand, @NonNull TextView tvEmail) {
        this.rootView = rootView;
        this.baseTitleBar = baseTitleBar;
        this.llEmail = llEmail;
        this.llEmailBand = llEmailBand;
        this.login = login;
        this.tvBand = tvBand;
        this.tvEmail = tvEmail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMofifyMobileBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMofifyMobileBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here; adding to it happens below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_mofify_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMofifyMobileBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be named in the exception.
        int id;
        missingId:
        {
            id = R.id.base_titleBar;
            View baseTitleBar = rootView.findViewById(id);
            if (baseTitleBar == null) {
                break missingId;
            }
            // The title bar is wrapped before the remaining lookups, so a title bar layout with a
            // missing child fails inside that call rather than at one of the checks below.
            AllUiBaseTitlebarBinding allUiBaseTitlebarBinding = AllUiBaseTitlebarBinding.bind(baseTitleBar);

            id = R.id.ll_email;
            LinearLayout llEmail = rootView.findViewById(id);
            if (llEmail == null) {
                break missingId;
            }

            // Every lookup searches the whole tree under rootView, so an id used twice resolves to
            // the first match found.
            id = R.id.ll_email_band;
            LinearLayout llEmailBand = rootView.findViewById(id);
            if (llEmailBand == null) {

                break missingId;
            }

            id = R.id.login;
            Button login = rootView.findViewById(id);
            if (login == null) {
                break missingId;
            }

            id = R.id.tv_band;
            TextView tvBand = rootView.findViewById(id);
            if (tvBand == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = rootView.findViewById(id);
            if (tvEmail == null) {
                break missingId;
            }

            // The cast needs the layout's root element to be a LinearLayout; otherwise
            // ClassCastException is thrown.
            return new ActivityMofifyMobileBinding((LinearLayout) rootView, allUiBaseTitlebarBinding,llEmail, llEmailBand,
                    login, tvBand, tvEmail);
        }
        // Reached only by a break, so id names the first missing view in lookup order, for example
        // one ending in id/ll_email_band.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
