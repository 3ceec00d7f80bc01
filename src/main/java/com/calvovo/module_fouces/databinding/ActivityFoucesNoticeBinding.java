/*
 * Binds the activity_fouces_notice layout. inflate inflates it and hands the root to bind. bind
 * finds each view by id in order, casts it to its field's type and passes them all to the private
 * constructor. The first missing id aborts with a NullPointerException naming that resource, so a
 * returned binding always has every field set.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_fouces.R;

/**
 * The root must be a LinearLayout. bind casts it only when building the result, so a root of
 * another type fails there with ClassCastException.
 */
public final class ActivityFoucesNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llNoticeLinear;

    @NonNull
    public final LinearLayout llPushRing;

    @NonNull
    public final LinearLayout llPushRingAndVibarate;

    /**
     * SwitchButton comes from the project's widget library. The view at qc_sb_ring must be that
     * class or a subclass.
     */
    @NonNull
    public final SwitchButton qcSbRing;

    @NonNull
    public final TextView tvPushRing;

    @NonNull
    public final TextView tvPushRingAndVibrate;

    @NonNull
    public final TextView tvPushVibrate;

    /**
     * Called only from bind after all lookups succeed. It stores references without checks.
     */
    private ActivityFoucesNoticeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llNoticeLinear, @NonNull LinearLayout llPushRing,
            @NonNull LinearLayout llPushRingAndVibarate, @NonNull SwitchButton qcSbRing,
            @NonNull TextView tvPushRing, @NonNull TextView tvPushRingAndVibrate,
            @NonNull TextView tvPushVibrate) {
        this.rootView = rootView;
        this.llNoticeLinear = llNoticeLinear;
        this.llPushRing = llPushRing;
        this.llPushRingAndVibarate = llPushRingAndVibarate;
        this.qcSbRing = qcSbRing;
        this.tvPushRing = tvPushRing;
        this.tvPushRingAndVibrate = tvPushRingAndVibrate;
        this.tvPushVibrate = tvPushVibrate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFoucesNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFoucesNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for the root's layout params. Attaching is done by hand
        // next, so a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_fouces_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFoucesNoticeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block. id still names the failing view for the
        // message after it.
        missingId: {
            id = R.id.ll_notice_linear;
            LinearLayout llNoticeLinear = (LinearLayout) rootView.findViewById(id);
            if (llNoticeLinear == null) {
                break missingId;
            }

            id = R.id.ll_push_ring;
            LinearLayout llPushRing = (LinearLayout) rootView.findViewById(id);
            if (llPushRing == null) {
                break missingId;
            }

            id = R.id.ll_push_ringAndVibarate;
            LinearLayout llPushRingAndVibarate = (LinearLayout) rootView.findViewById(id);
            if (llPushRingAndVibarate == null) {
                break missingId;
            }

            id = R.id.qc_sb_ring;
            SwitchButton qcSbRing = (SwitchButton) rootView.findViewById(id);
            if (qcSbRing == null) {
                break missingId;
            }

            id = R.id.tv_push_ring;
            TextView tvPushRing = (TextView) rootView.findViewById(id);
            if (tvPushRing == null) {
                break missingId;
            }

            id = R.id.tv_push_ringAndVibrate;
            TextView tvPushRingAndVibrate = (TextView) rootView.findViewById(id);
            if (tvPushRingAndVibrate == null) {
                break missingId;
            }

            id = R.id.tv_push_vibrate;
            TextView tvPushVibrate = (TextView) rootView.findViewById(id);
            if (tvPushVibrate == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameters. Several are TextViews or
            // LinearLayouts, so a swap would compile and bind the wrong views.
            return new ActivityFoucesNoticeBinding((LinearLayout) rootView, llNoticeLinear,
                    llPushRing, llPushRingAndVibarate, qcSbRing, tvPushRing, tvPushRingAndVibrate,
                    tvPushVibrate);
        }
        // getResourceName gives the package:type/entry name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
