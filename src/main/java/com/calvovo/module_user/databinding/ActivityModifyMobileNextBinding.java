/*
 * Gives typed access to the views of the activity_modify_mobile_next layout: a title bar, a next
 * button, two edit fields, a GetMessageButton, an area text and a voice code text. The two inflate
 * overloads create the view tree and pass its root to bind. bind searches that root for each id in
 * a fixed order and fails at the first one missing. Only after all seven are found does the
 * private constructor copy them into final public fields, so callers reach views directly without
 * their own lookups.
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

public final class ActivityModifyMobileNextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btNext;
    @NonNull
    public final EditText loginCode;
    @NonNull
    public final GetMessageButton loginGetMessage;
    @NonNull
    public final EditText loginName;
    @NonNull
    public final TextView tvArea;

    @NonNull
    public final TextView tvVoiceCode;

    /**
     * Holds the binding that AllUiBaseTitlebarBinding.bind produced from the base_titleBar view;
     * it is assigned once in the constructor.
     */
    public final AllUiBaseTitlebarBinding baseTitleBar;

    /**
     * Private, so the only way in is bind, which passes a value only after its null check.
     */
    private ActivityModifyMobileNextBinding(@NonNull LinearLayout rootView,
                                            @NonNull AllUiBaseTitlebarBinding baseTitleBar,
                                            @NonNull Button btNext,
                                            @NonNull EditText loginCode, @NonNull GetMessageButton loginGetMessage,
                                            @NonNull EditText loginName, @NonNull TextView tvArea,
                                            @NonNull TextView tvVoiceCode) {
        this.rootView = rootView;
        this.baseTitleBar = baseTitleBar;
        this.btNext = btNext;
        this.loginCode = loginCode;
        this.loginGetMessage = loginGetMessage;
        this.loginName = loginName;
        this.tvArea = tvArea;
        this.tvVoiceCode = tvVoiceCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModifyMobileNextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModifyMobileNextBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView lets the root take the
        // parent's layout params without being added twice. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_modify_mobile_next, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModifyMobileNextBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be named in the exception.
        int id;
        missingId:
        {
            id = R.id.base_titleBar;
            // Each typed lookup is a cast at assignment, so a view whose id matches but whose
            // class differs throws ClassCastException instead of reaching the null check.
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

            // The lookups run in this order, so when both login_name and tvArea are missing, only
            // login_name is reported.
            id = R.id.login_name;
            EditText loginName = rootView.findViewById(id);
            if (loginName == null) {
                break missingId;
            }

            id = R.id.tvArea;
            TextView tvArea = rootView.findViewById(id);
            if (tvArea == null) {
                break missingId;
            }

            id = R.id.tv_voice_code;
            TextView tvVoiceCode = rootView.findViewById(id);
            if (tvVoiceCode == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ActivityModifyMobileNextBinding((LinearLayout) rootView,allUiBaseTitlebarBinding, btNext, loginCode,
                    loginGetMessage, loginName, tvArea,tvVoiceCode);
        }
        // id still holds the value set just before the failed lookup; getResourceName turns it
        // into a readable name such as one ending in id/tv_voice_code.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
