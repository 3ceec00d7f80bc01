/*
 * Gives typed access to the views of the activity_register_one_sg layout so callers do not have to
 * look each one up. Both inflate overloads build the tree from the layout resource and pass its
 * root to bind. bind finds fourteen views by resource ID, casts the root to RelativeLayout and
 * hands everything to the private constructor. Every field is final and set once, so a binding
 * stays tied to the single tree it was built from. If a view is absent, binding stops with a
 * NullPointerException naming the first absent ID.
 */
package com.calvovo.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_login.R;

/**
 * A view binding class for the layout activity_register_one_sg.xml.
 *
 * It is intended to be used with ViewBinding by using the static inflate and bind methods.
 */
@SuppressWarnings("UnusedDeclaration")
public final class ActivityRegisterOneSgBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind stores the same object here and in
     * parentLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final RelativeLayout baseTitleBar;

    @NonNull
    public final TextView gotoDemo;

    @NonNull
    public final ImageView imBottomLogo;

    @NonNull
    public final LinearLayout llRegisterPhone;

    @NonNull
    public final LinearLayout llXieyi;

    @NonNull
    public final TextView loanXieyi;

    @NonNull
    public final TextView loanYinsi;

    @NonNull
    public final LinearLayout loginLoginlayout;

    @NonNull
    public final CheckBox mobileCheck;

    @NonNull
    public final ImageView next;

    /**
     * Filled with the root view itself rather than found by ID, so it is always the same object
     * getRoot() returns.
     */
    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final VideoView qcVv;

    @NonNull
    public final TextView tvAccountLogin;

    @NonNull
    public final TextView tvGoogle;

    private ActivityRegisterOneSgBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backButton, @NonNull RelativeLayout baseTitleBar,
            @NonNull TextView gotoDemo, @NonNull ImageView imBottomLogo,
            @NonNull LinearLayout llRegisterPhone, @NonNull LinearLayout llXieyi,
            @NonNull TextView loanXieyi, @NonNull TextView loanYinsi,
            @NonNull LinearLayout loginLoginlayout, @NonNull CheckBox mobileCheck,
            @NonNull ImageView next, @NonNull RelativeLayout parentLayout,
            @NonNull VideoView qcVv, @NonNull TextView tvAccountLogin, @NonNull TextView tvGoogle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.baseTitleBar = baseTitleBar;
        this.gotoDemo = gotoDemo;
        this.imBottomLogo = imBottomLogo;
        this.llRegisterPhone = llRegisterPhone;
        this.llXieyi = llXieyi;
        this.loanXieyi = loanXieyi;
        this.loanYinsi = loanYinsi;
        this.loginLoginlayout = loginLoginlayout;
        this.mobileCheck = mobileCheck;
        this.next = next;
        this.parentLayout = parentLayout;
        this.qcVv = qcVv;
        this.tvAccountLogin = tvAccountLogin;
        this.tvGoogle = tvGoogle;
    }

    /**
     * The RelativeLayout return type narrows the ViewBinding method, so callers need no cast to
     * use the root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no parent-derived layout params and is not attached anywhere.
     */
    @NonNull
    public static ActivityRegisterOneSgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterOneSgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but attachToRoot false lets parent supply the root's layout params, while
        // inflate still returns the layout's own root instead of parent, and that root is what
        // bind must receive.
        View root = inflater.inflate(R.layout.activity_register_one_sg, parent, false);
        // A caller passing true must also pass a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterOneSgBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by ID.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID just
        // tried, skipping the return and reaching the throw. For example, if back_button and
        // base_titleBar are found but goto_demo is not, id is R.id.goto_demo when control leaves,
        // and only that name is reported.
        missingId: {
            id = R.id.back_button;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.base_titleBar;
            RelativeLayout baseTitleBar = rootView.findViewById(id);
            if (baseTitleBar == null) {
                break missingId;
            }

            id = R.id.goto_demo;
            TextView gotoDemo = rootView.findViewById(id);
            if (gotoDemo == null) {
                break missingId;
            }

            id = R.id.im_bottom_logo;
            ImageView imBottomLogo = rootView.findViewById(id);
            if (imBottomLogo == null) {
                break missingId;
            }

            id = R.id.ll_register_phone;
            LinearLayout llRegisterPhone = rootView.findViewById(id);
            if (llRegisterPhone == null) {
                break missingId;
            }

            id = R.id.ll_xieyi;
            LinearLayout llXieyi = rootView.findViewById(id);
            if (llXieyi == null) {
                break missingId;
            }

            id = R.id.loan_xieyi;
            TextView loanXieyi = rootView.findViewById(id);
            if (loanXieyi == null) {
                break missingId;
            }

            id = R.id.loan_yinsi;
            TextView loanYinsi = rootView.findViewById(id);
            if (loanYinsi == null) {
                break missingId;
            }

            id = R.id.login_loginlayout;
            LinearLayout loginLoginlayout = rootView.findViewById(id);
            if (loginLoginlayout == null) {
                break missingId;
            }

            id = R.id.mobile_check;
            CheckBox mobileCheck = rootView.findViewById(id);
            if (mobileCheck == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView next = rootView.findViewById(id);
            if (next == null) {
                break missingId;
            }

            // No lookup or null check is needed here; a root that is not a RelativeLayout fails at
            // this cast with ClassCastException, not the missing-view exception.
            RelativeLayout parentLayout = (RelativeLayout) rootView;

            id = R.id.qc_vv;
            VideoView qcVv = rootView.findViewById(id);
            if (qcVv == null) {
                break missingId;
            }

            id = R.id.tv_account_login;
            TextView tvAccountLogin = rootView.findViewById(id);
            if (tvAccountLogin == null) {
                break missingId;
            }

            id = R.id.tvGoogle;
            TextView tvGoogle = rootView.findViewById(id);
            if (tvGoogle == null) {
                break missingId;
            }

            return new ActivityRegisterOneSgBinding((RelativeLayout) rootView, backButton,
                    baseTitleBar, gotoDemo, imBottomLogo, llRegisterPhone, llXieyi, loanXieyi,
                    loanYinsi, loginLoginlayout, mobileCheck, next, parentLayout, qcVv,
                    tvAccountLogin, tvGoogle);
        }
        // getResourceName turns the numeric ID into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
