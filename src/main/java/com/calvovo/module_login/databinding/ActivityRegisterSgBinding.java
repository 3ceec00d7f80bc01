/*
 * Gives typed access to the views of the activity_register_sg layout. The inflate overloads create
 * the tree and delegate to bind. bind checks eighteen view IDs in a fixed order, takes the root as
 * parentLayout and builds the binding through the private constructor. A RelativeLayout root with
 * every ID present yields a complete binding; any absent ID ends binding with a
 * NullPointerException, and a root of another type ends it with a ClassCastException. Because each
 * field is final, a new tree needs a new binding.
 */
package com.calvovo.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
 * A view binding class for the layout activity_register_sg.xml.
 *
 * It is intended to be used with ViewBinding by using the static inflate and bind methods.
 */
@SuppressWarnings("UnusedDeclaration")
public final class ActivityRegisterSgBinding implements ViewBinding {
    /**
     * Private so that callers reach it only through getRoot; holds the same reference as
     * parentLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backButton;

    /**
     * Bound as a LinearLayout here, whereas the base_titleBar ID is bound as a RelativeLayout in
     * ActivityRegisterOneSgBinding, so code shared between the two screens cannot treat this field
     * as one type.
     */
    @NonNull
    public final LinearLayout baseTitleBar;

    @NonNull
    public final EditText evSuggestcode;

    @NonNull
    public final ImageView imBottomLogo;

    @NonNull
    public final ImageView imClearCode;

    @NonNull
    public final ImageView imClearSuggest;

    @NonNull
    public final ImageView imEye;

    @NonNull
    public final TextView loanXieyi;

    @NonNull
    public final TextView loanYinsi;

    @NonNull
    public final TextView login;

    @NonNull
    public final EditText loginName;

    @NonNull
    public final EditText loginPass;

    @NonNull
    public final CheckBox mobileCheck;

    /**
     * Aliases the root instead of a child found by ID, so changes made through it affect the view
     * returned by getRoot().
     */
    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final VideoView qcVv;

    @NonNull
    public final TextView tvForgot;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvMobile;

    @NonNull
    public final TextView tvVoiceCode;

    private ActivityRegisterSgBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar,
            @NonNull EditText evSuggestcode, @NonNull ImageView imBottomLogo,
            @NonNull ImageView imClearCode, @NonNull ImageView imClearSuggest,
            @NonNull ImageView imEye, @NonNull TextView loanXieyi, @NonNull TextView loanYinsi,
            @NonNull TextView login, @NonNull EditText loginName, @NonNull EditText loginPass,
            @NonNull CheckBox mobileCheck, @NonNull RelativeLayout parentLayout,
            @NonNull VideoView qcVv, @NonNull TextView tvForgot, @NonNull TextView tvLogin,
            @NonNull TextView tvMobile, @NonNull TextView tvVoiceCode) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.baseTitleBar = baseTitleBar;
        this.evSuggestcode = evSuggestcode;
        this.imBottomLogo = imBottomLogo;
        this.imClearCode = imClearCode;
        this.imClearSuggest = imClearSuggest;
        this.imEye = imEye;
        this.loanXieyi = loanXieyi;
        this.loanYinsi = loanYinsi;
        this.login = login;
        this.loginName = loginName;
        this.loginPass = loginPass;
        this.mobileCheck = mobileCheck;
        this.parentLayout = parentLayout;
        this.qcVv = qcVv;
        this.tvForgot = tvForgot;
        this.tvLogin = tvLogin;
        this.tvMobile = tvMobile;
        this.tvVoiceCode = tvVoiceCode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Use this when the tree will be set up or attached by the caller; the root's own layout
     * attributes get no parent to resolve against.
     */
    @NonNull
    public static ActivityRegisterSgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterSgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. With attachToRoot true, inflate would
        // return parent instead of the layout root, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.activity_register_sg, parent, false);
        // True requires a non-null parent, since the method calls addView on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view passed in must already contain every ID listed below and must be a RelativeLayout.
     * bind does no inflating, so it also works on a tree inflated by other means.
     */
    @NonNull
    public static ActivityRegisterSgBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by ID.
        int id;
        // The labeled block lets any lookup abandon the whole construction with one break; id
        // always holds the most recently attempted ID at that point. If login_name is found but
        // login_pass is not, the loop of checks stops at login_pass, later IDs such as tv_forgot
        // are never tried, and R.id.login_pass is reported.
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

            id = R.id.ev_suggestcode;
            EditText evSuggestcode = rootView.findViewById(id);
            if (evSuggestcode == null) {
                break missingId;
            }

            id = R.id.im_bottom_logo;
            ImageView imBottomLogo = rootView.findViewById(id);
            if (imBottomLogo == null) {
                break missingId;
            }

            id = R.id.im_clear_code;
            ImageView imClearCode = rootView.findViewById(id);
            if (imClearCode == null) {
                break missingId;
            }

            id = R.id.im_clear_suggest;
            ImageView imClearSuggest = rootView.findViewById(id);
            if (imClearSuggest == null) {
                break missingId;
            }

            id = R.id.im_eye;
            ImageView imEye = rootView.findViewById(id);
            if (imEye == null) {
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

            id = R.id.login;
            TextView login = rootView.findViewById(id);
            if (login == null) {
                break missingId;
            }

            id = R.id.login_name;
            EditText loginName = rootView.findViewById(id);
            if (loginName == null) {
                break missingId;
            }

            id = R.id.login_pass;
            EditText loginPass = rootView.findViewById(id);
            if (loginPass == null) {
                break missingId;
            }

            id = R.id.mobile_check;
            CheckBox mobileCheck = rootView.findViewById(id);
            if (mobileCheck == null) {
                break missingId;
            }

            // Casting here, part-way through the checks, means a wrong root type surfaces only
            // after the first thirteen IDs have been found.
            RelativeLayout parentLayout = (RelativeLayout) rootView;

            id = R.id.qc_vv;
            VideoView qcVv = rootView.findViewById(id);
            if (qcVv == null) {
                break missingId;
            }

            id = R.id.tv_forgot;
            TextView tvForgot = rootView.findViewById(id);
            if (tvForgot == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = rootView.findViewById(id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_mobile;
            TextView tvMobile = rootView.findViewById(id);
            if (tvMobile == null) {
                break missingId;
            }

            id = R.id.tv_voice_code;
            TextView tvVoiceCode = rootView.findViewById(id);
            if (tvVoiceCode == null) {
                break missingId;
            }

            // This second cast of rootView cannot fail, because the same cast for parentLayout has
            // already succeeded.
            return new ActivityRegisterSgBinding((RelativeLayout) rootView, backButton,
                    baseTitleBar, evSuggestcode, imBottomLogo, imClearCode, imClearSuggest, imEye,
                    loanXieyi, loanYinsi, login, loginName, loginPass, mobileCheck, parentLayout,
                    qcVv, tvForgot, tvLogin, tvMobile, tvVoiceCode);
        }
        // Resolves the failing ID to its package:type/entry resource name so the exception message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
