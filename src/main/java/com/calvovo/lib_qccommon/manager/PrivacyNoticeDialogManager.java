package com.calvovo.lib_qccommon.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.SystemConfig;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.LoadUrlActivity;
import com.calvovo.library.base.BaseApplication;

/**
 * The user agreement and privacy policy a user must accept before using the app. The agreement of
 * the system config (title, text, version, the two page links) is kept in the agreement store,
 * which outlives the login; so is the version the user accepted. The dialog is shown while the
 * user has not accepted the current version.
 */
public class PrivacyNoticeDialogManager {

    /**
     * Keeps the agreement of the system config.
     */
    public static void saveAgreement(SystemConfig config) {
        if (config == null) {
            return;
        }
        UserInfoPref sp = UserInfoPref.getAgreementSP(BaseApplication.getInstance());
        SystemConfig.ServiceAgreement agreement = config.getRegisterServiceAgreement();
        if (agreement != null) {
            sp.putString(UserInfoPref.Keys.KEY_AGREEMENT_TITLE, agreement.getTitle());
            sp.putString(UserInfoPref.Keys.KEY_AGREEMENT_MSG, agreement.getContext());
            sp.putInt(UserInfoPref.Keys.KEY_AGREEMENT_VERSION, agreement.getVersion());
        }
        sp.putString(UserInfoPref.Keys.KEY_AGREEMENT_SERVICE_URL, config.getRegisterAgreement());
        sp.putString(UserInfoPref.Keys.KEY_AGREEMENT_TITLE_PRIVACY_POLICY_URL, config.getUserPrivacyPolicy());
    }

    /**
     * True when the user has not accepted the current agreement version.
     */
    private static boolean needAgree() {
        UserInfoPref sp = UserInfoPref.getAgreementSP(BaseApplication.getInstance());
        return TextUtils.isEmpty(sp.getIsShowPrivacyDialog())
                || sp.getIsShowPrivacyDialogV2() < sp.getInt(UserInfoPref.Keys.KEY_AGREEMENT_VERSION, 0);
    }

    public boolean showPrivacyNoticeDialogOrLogin(Activity activity, View.OnClickListener agreeListener) {
        return showPrivacyNoticeDialogOrLogin(activity, true, agreeListener);
    }

    /**
     * Shows the agreement dialog when the user has not accepted its current version. Accepting
     * keeps the accepted version and calls agreeListener; refusing closes the activity when
     * finishOnRefuse (the app is not used without the agreement).
     *
     * @return true when the dialog is shown, false when nothing needs accepting
     */
    public boolean showPrivacyNoticeDialogOrLogin(final Activity activity, final boolean finishOnRefuse,
                                                  final View.OnClickListener agreeListener) {
        if (activity == null || activity.isFinishing() || !needAgree()) {
            return false;
        }
        final UserInfoPref sp = UserInfoPref.getAgreementSP(activity);
        String title = sp.getString(UserInfoPref.Keys.KEY_AGREEMENT_TITLE, "");
        if (TextUtils.isEmpty(title)) {
            title = activity.getString(R.string.common_default_agreement_title);
        }
        String msg = sp.getString(UserInfoPref.Keys.KEY_AGREEMENT_MSG, "");
        if (TextUtils.isEmpty(msg)) {
            msg = activity.getString(R.string.common_thank_you_for_using_time);
        }
        SpannableStringBuilder text = new SpannableStringBuilder(msg).append("\n");
        appendLink(activity, text, activity.getString(R.string.privacyPopup_registerAgreement_txt),
                sp.getString(UserInfoPref.Keys.KEY_AGREEMENT_SERVICE_URL, Constant.systemConfig.getRegisterAgreement()));
        appendLink(activity, text, activity.getString(R.string.privacyPopup_privacyAgreement_txt),
                sp.getString(UserInfoPref.Keys.KEY_AGREEMENT_TITLE_PRIVACY_POLICY_URL, Constant.systemConfig.getUserPrivacyPolicy()));

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton(R.string.common_sure, (d, which) -> {
                    sp.putPrivacyDialogShow("1");
                    sp.putPrivacyDialogShowV2(sp.getInt(UserInfoPref.Keys.KEY_AGREEMENT_VERSION, 0));
                    if (agreeListener != null) {
                        agreeListener.onClick(null);
                    }
                })
                .setNegativeButton(R.string.common_cancel, (d, which) -> {
                    if (finishOnRefuse) {
                        activity.finish();
                    }
                })
                .create();
        dialog.show();
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return true;
    }

    /**
     * Appends the page's name, which opens the page.
     */
    private static void appendLink(final Activity activity, SpannableStringBuilder text, final String name, final String url) {
        int start = text.length();
        text.append(name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, LoadUrlActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", name.replace("《", "").replace("》", ""));
                intent.putExtra("WHITE_STYPE", true);
                activity.startActivity(intent);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
