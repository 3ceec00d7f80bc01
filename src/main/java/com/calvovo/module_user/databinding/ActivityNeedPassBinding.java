/*
 * Gives typed access to the views of the activity_need_pass layout: a title bar and six TextViews
 * bound from btn_0 through btn_5. The inflate overloads inflate the layout and pass its root to
 * bind. bind wraps the title bar first and then looks up the six text views in numeric order. It
 * builds the object only when all of them exist, and otherwise throws naming the first missing id.
 * Fields are final and set once, so the binding always refers to the one tree it was built from.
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

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;

public final class ActivityNeedPassBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btn0;

    @NonNull
    public final TextView btn1;

    @NonNull
    public final TextView btn2;

    @NonNull
    public final TextView btn3;

    @NonNull
    public final TextView btn4;

    @NonNull
    public final TextView btn5;

    /**
     * Holds the result of AllUiBaseTitlebarBinding.bind on the base_titleBar view, assigned once
     * in the constructor.
     */
    public final AllUiBaseTitlebarBinding baseTitleBar;

    /**
     * Private; bind is the only caller and passes values only after their null checks.
     */
    private ActivityNeedPassBinding(@NonNull LinearLayout rootView,
                                    @NonNull AllUiBaseTitlebarBinding baseTitleBar,
                                    @NonNull TextView btn0, @NonNull TextView btn1,
            @NonNull TextView btn2, @NonNull TextView btn3, @NonNull TextView btn4,
            @NonNull TextView btn5) {
        this.rootView = rootView;
        this.baseTitleBar = baseTitleBar;
        this.btn0 = btn0;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNeedPassBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNeedPassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_need_pass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNeedPassBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.base_titleBar;
            View baseTitlebar = rootView.findViewById(id);
            if (baseTitlebar == null) {
                break missingId;
            }
            // Wrapping happens before the btn lookups, so any failure inside this call comes
            // before those checks run.
            AllUiBaseTitlebarBinding allUiBaseTitlebarBinding = AllUiBaseTitlebarBinding.bind(baseTitlebar);

            // The six buttons are looked up in order from btn_0 to btn_5; if btn_2 and btn_4 are
            // both missing, only btn_2 is reported.
            id = R.id.btn_0;
            TextView btn0 = rootView.findViewById(id);
            if (btn0 == null) {
                break missingId;
            }

            id = R.id.btn_1;
            TextView btn1 = rootView.findViewById(id);
            if (btn1 == null) {
                break missingId;
            }

            id = R.id.btn_2;
            TextView btn2 = rootView.findViewById(id);
            if (btn2 == null) {
                break missingId;
            }

            id = R.id.btn_3;
            TextView btn3 = rootView.findViewById(id);
            if (btn3 == null) {
                break missingId;
            }

            id = R.id.btn_4;
            TextView btn4 = rootView.findViewById(id);
            if (btn4 == null) {
                break missingId;
            }

            id = R.id.btn_5;
            TextView btn5 = rootView.findViewById(id);
            if (btn5 == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; any other root type throws
            // ClassCastException.
            return new ActivityNeedPassBinding((LinearLayout) rootView, allUiBaseTitlebarBinding,btn0, btn1, btn2, btn3,
                    btn4, btn5);
        }
        // id is whatever the last assignment set before the failing check, so the message names
        // that view, for example one ending in id/btn_3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
