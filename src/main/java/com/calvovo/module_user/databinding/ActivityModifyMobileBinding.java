/*
 * Gives typed access to the views of the activity_modify_mobile layout: a title bar, a next
 * button, a code field, a GetMessageButton and a mobile text view. Both inflate overloads end in
 * bind. bind finds each view under the root by id and builds the object only when all of them are
 * present. Otherwise it throws and names the first id it could not find. The references are final
 * and set once, so an instance stays tied to the single view tree it was bound from.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.library.widght.GetMessageButton;
import com.calvovo.module_user.R;

public final class ActivityModifyMobileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Holds the binding that AllUiBaseTitlebarBinding.bind returned for the included title bar,
     * not the title bar view itself.
     */
    @NonNull
    public final AllUiBaseTitlebarBinding baseTitleBar;
    @NonNull
    public final Button btNext;
    @NonNull
    public final EditText loginCode;
    @NonNull
    public final GetMessageButton loginGetMessage;
    @NonNull
    public final TextView tvMobile;
    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private ActivityModifyMobileBinding(@NonNull LinearLayout rootView,
            @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull Button btNext,
            @NonNull EditText loginCode, @NonNull GetMessageButton loginGetMessage,
            @NonNull TextView tvMobile) {
        this.rootView = rootView;
        this.baseTitleBar = baseTitleBar;
        this.btNext = btNext;
        this.loginCode = loginCode;
        this.loginGetMessage = loginGetMessage;
        this.tvMobile = tvMobile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModifyMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModifyMobileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it; attaching is done
        // below. When attachToParent is true the parent must be non-null, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.activity_modify_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModifyMobileBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.base_titleBar;
            // Looked up as a plain View because it is handed to AllUiBaseTitlebarBinding.bind
            // rather than stored directly.
            View baseTitleBar = rootView.findViewById(id);
            if (baseTitleBar == null) {
                break missingId;
            }
            AllUiBaseTitlebarBinding allUiBaseTitlebarBinding = AllUiBaseTitlebarBinding.bind(baseTitleBar);

            id = R.id.bt_next;
            Button btNext = rootView.findViewById(id);
            if (btNext == null) {
                break missingId;
            }

            id = R.id.login_code;
            EditText loginCode = rootView.findViewById(id);
            if (loginCode == null) {
                break missingId;
            }

            id = R.id.login_getMessage;
            GetMessageButton loginGetMessage = rootView.findViewById(id);
            if (loginGetMessage == null) {
                break missingId;
            }

            id = R.id.tv_mobile;
            TextView tvMobile = rootView.findViewById(id);
            if (tvMobile == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a LinearLayout; any other type
            // throws ClassCastException here.
            return new ActivityModifyMobileBinding((LinearLayout) rootView, allUiBaseTitlebarBinding, btNext, loginCode,
                    loginGetMessage, tvMobile);
        }
        // Reached only through a break, so id holds the first id that was not found; for example,
        // a missing login_code gives a message ending in id/login_code.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
