/*
 * Holds direct references to the views of the activity_ring_setting2 layout, so callers avoid
 * repeated lookups. inflate builds the layout and hands its root to bind, and bind can also be
 * called on a view that is already inflated. bind resolves all five child ids and builds an
 * instance only when every one is found, so each public field is non-null once an instance exists.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ActivityRingSetting2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View baseTitleBar;
    @NonNull
    public final LinearLayout noticeLinear;
    @NonNull
    public final LinearLayout pushLinear;
    @NonNull
    public final TextView tvNoticeRing;
    @NonNull
    public final TextView tvPushRing;

    private ActivityRingSetting2Binding(@NonNull LinearLayout rootView,
            @NonNull View baseTitleBar, @NonNull LinearLayout noticeLinear,
            @NonNull LinearLayout pushLinear, @NonNull TextView tvNoticeRing,
            @NonNull TextView tvPushRing) {
        this.rootView = rootView;
        this.baseTitleBar = baseTitleBar;
        this.noticeLinear = noticeLinear;
        this.pushLinear = pushLinear;
        this.tvNoticeRing = tvNoticeRing;
        this.tvPushRing = tvPushRing;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRingSetting2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRingSetting2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root itself, which
        // bind needs, rather than the parent. A non-null parent still supplies the layout params;
        // attaching is then done by hand below.
        View root = inflater.inflate(R.layout.activity_ring_setting2, parent, false);
        // If attachToParent is true, parent must be non-null; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRingSetting2Binding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.base_titleBar;
            View baseTitleBar = rootView.findViewById(id);
            if (baseTitleBar == null) {
                break missingId;
            }

            id = R.id.notice_linear;
            LinearLayout noticeLinear = rootView.findViewById(id);
            if (noticeLinear == null) {
                break missingId;
            }

            id = R.id.push_linear;
            LinearLayout pushLinear = rootView.findViewById(id);
            if (pushLinear == null) {
                break missingId;
            }

            id = R.id.tv_notice_ring;
            TextView tvNoticeRing = rootView.findViewById(id);
            if (tvNoticeRing == null) {
                break missingId;
            }

            id = R.id.tv_push_ring;
            TextView tvPushRing = rootView.findViewById(id);
            if (tvPushRing == null) {
                break missingId;
            }

            // The root passed to bind must be a LinearLayout: the unchecked cast throws
            // ClassCastException for any other view type.
            return new ActivityRingSetting2Binding((LinearLayout) rootView, baseTitleBar,
                    noticeLinear, pushLinear, tvNoticeRing, tvPushRing);
        }
        // id still holds the value set just before the break. For example, if push_linear is
        // absent, id equals R.id.push_linear and getResourceName returns its full
        // package:id/push_linear name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
