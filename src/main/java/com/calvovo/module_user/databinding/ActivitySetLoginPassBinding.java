/*
 * Binds the activity_set_login_pass layout, with its three EditText fields, a Button and a title
 * bar, into one object under a LinearLayout root. inflate builds the view tree and delegates to
 * bind. bind resolves each id in order and wraps the title bar view with
 * AllUiBaseTitlebarBinding.bind before checking the remaining ids. An instance is created only
 * when every id resolves.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;

public final class ActivitySetLoginPassBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Holds the object returned by AllUiBaseTitlebarBinding.bind for the base_titleBar view,
     * rather than that view itself.
     */
    @NonNull
    public final AllUiBaseTitlebarBinding baseTitleBar;
    @NonNull
    public final EditText evCode;
    @NonNull
    public final Button login;
    @NonNull
    public final EditText newPass;
    @NonNull
    public final EditText newPassConfirm;

    private ActivitySetLoginPassBinding(@NonNull LinearLayout rootView,
            @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull EditText evCode,
            @NonNull Button login, @NonNull EditText newPass, @NonNull EditText newPassConfirm) {
        this.rootView = rootView;
        this.baseTitleBar = baseTitleBar;
        this.evCode = evCode;
        this.login = login;
        this.newPass = newPass;
        this.newPassConfirm = newPassConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetLoginPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetLoginPassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root needed by bind; attaching to
        // a non-null parent happens separately afterwards.
        View root = inflater.inflate(R.layout.activity_set_login_pass, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetLoginPassBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.base_titleBar;
            View baseTitleBar = rootView.findViewById(id);
            if (baseTitleBar == null) {
                break missingId;
            }
            // The nested bind runs before ev_code is looked up. If it throws, the remaining
            // lookups never run and its exception propagates in place of this method's
            // NullPointerException.
            AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

            id = R.id.ev_code;
            EditText evCode = rootView.findViewById(id);
            if (evCode == null) {
                break missingId;
            }

            id = R.id.login;
            Button login = rootView.findViewById(id);
            if (login == null) {
                break missingId;
            }

            id = R.id.new_pass;
            EditText newPass = rootView.findViewById(id);
            if (newPass == null) {
                break missingId;
            }

            id = R.id.new_pass_confirm;
            EditText newPassConfirm = rootView.findViewById(id);
            if (newPassConfirm == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this unchecked cast to succeed.
            return new ActivitySetLoginPassBinding((LinearLayout) rootView, binding_baseTitleBar,
                    evCode, login, newPass, newPassConfirm);
        }
        // A missing new_pass, for instance, leaves id equal to R.id.new_pass, so the message names
        // that resource in package:id/new_pass form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
