/*
 * Collects typed references to the twenty-three child views of the activity_safe layout, under a
 * LinearLayout root, into one object. Both inflate overloads create the view tree and pass its
 * root to bind, which is the only caller of the private constructor. bind looks up each id in turn
 * and stops at the first one that is absent, reporting it through a NullPointerException. Because
 * construction happens only after every lookup succeeds, callers can use any public field without
 * a null check.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ActivitySafeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView gestruePass;
    @NonNull
    public final LinearLayout gestruePassLinear;
    @NonNull
    public final LinearLayout llEmail;
    @NonNull
    public final LinearLayout llMobile;
    @NonNull
    public final LinearLayout llQQ;
    @NonNull
    public final LinearLayout llWeixin;
    /**
     * Field types follow the widget type each lookup in bind asks for, not the name.
     * modifyGestruePass is a LinearLayout while modifyLoginPass and modifyLoginSet are TextViews.
     * Changing a widget's type in the layout therefore requires changing both the field and its
     * lookup.
     */
    @NonNull
    public final LinearLayout modifyGestruePass;
    @NonNull
    public final TextView modifyLoginPass;
    @NonNull
    public final TextView modifyLoginSet;
    @NonNull
    public final LinearLayout needPassPass;
    @NonNull
    public final TextView needpassDetail;
    @NonNull
    public final TextView qcTvBackup;
    @NonNull
    public final TextView qcTvClear;
    @NonNull
    public final TextView qcTvExport;
    @NonNull
    public final TextView qcTvImport;
    @NonNull
    public final TextView qcTvImportData;
    @NonNull
    public final TextView qcTvLogout;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvMobile;
    @NonNull
    public final TextView tvQq;
    @NonNull
    public final TextView tvWeixin;
    @NonNull
    public final LinearLayout zhiwenLinear;
    /**
     * zhiwenSwitch is typed as an ImageView, so only ImageView methods are reachable through it
     * without a cast.
     */
    @NonNull
    public final ImageView zhiwenSwitch;

    /**
     * Arguments are positional and most share the TextView or LinearLayout type. Swapping two of
     * them in the call from bind would still compile but would store the wrong view in a field, so
     * the parameter order must stay in step with that call.
     */
    private ActivitySafeBinding(@NonNull LinearLayout rootView, @NonNull TextView gestruePass,
            @NonNull LinearLayout gestruePassLinear, @NonNull LinearLayout llEmail,
            @NonNull LinearLayout llMobile, @NonNull LinearLayout llQQ,
            @NonNull LinearLayout llWeixin, @NonNull LinearLayout modifyGestruePass,
            @NonNull TextView modifyLoginPass, @NonNull TextView modifyLoginSet,
            @NonNull LinearLayout needPassPass, @NonNull TextView needpassDetail,
            @NonNull TextView qcTvBackup, @NonNull TextView qcTvClear,
            @NonNull TextView qcTvExport, @NonNull TextView qcTvImport,
            @NonNull TextView qcTvImportData, @NonNull TextView qcTvLogout,
            @NonNull TextView tvEmail, @NonNull TextView tvMobile, @NonNull TextView tvQq,
            @NonNull TextView tvWeixin, @NonNull LinearLayout zhiwenLinear,
            @NonNull ImageView zhiwenSwitch) {
        this.rootView = rootView;
        this.gestruePass = gestruePass;
        this.gestruePassLinear = gestruePassLinear;
        this.llEmail = llEmail;
        this.llMobile = llMobile;
        this.llQQ = llQQ;
        this.llWeixin = llWeixin;
        this.modifyGestruePass = modifyGestruePass;
        this.modifyLoginPass = modifyLoginPass;
        this.modifyLoginSet = modifyLoginSet;
        this.needPassPass = needPassPass;
        this.needpassDetail = needpassDetail;
        this.qcTvBackup = qcTvBackup;
        this.qcTvClear = qcTvClear;
        this.qcTvExport = qcTvExport;
        this.qcTvImport = qcTvImport;
        this.qcTvImportData = qcTvImportData;
        this.qcTvLogout = qcTvLogout;
        this.tvEmail = tvEmail;
        this.tvMobile = tvMobile;
        this.tvQq = tvQq;
        this.tvWeixin = tvWeixin;
        this.zhiwenLinear = zhiwenLinear;
        this.zhiwenSwitch = zhiwenSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent here, so the root gets no parent-derived layout params, and the
        // caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the call return the layout root, which bind needs,
        // instead of the parent. Attaching, when requested, is done on the next lines.
        View root = inflater.inflate(R.layout.activity_safe, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySafeBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.gestrue_pass;
            TextView gestruePass = rootView.findViewById(id);
            if (gestruePass == null) {
                break missingId;
            }

            id = R.id.gestrue_pass_linear;
            LinearLayout gestruePassLinear = rootView.findViewById(id);
            if (gestruePassLinear == null) {
                break missingId;
            }

            id = R.id.ll_email;
            LinearLayout llEmail = rootView.findViewById(id);
            if (llEmail == null) {
                break missingId;
            }

            id = R.id.ll_mobile;
            LinearLayout llMobile = rootView.findViewById(id);
            if (llMobile == null) {
                break missingId;
            }

            // The id is ll_QQ, with uppercase letters, while the later lookup uses tv_qq in
            // lowercase. Each lookup must match the layout's spelling exactly, or the view is
            // reported missing.
            id = R.id.ll_QQ;
            LinearLayout llQQ = rootView.findViewById(id);
            if (llQQ == null) {
                break missingId;
            }

            id = R.id.ll_weixin;
            LinearLayout llWeixin = rootView.findViewById(id);
            if (llWeixin == null) {
                break missingId;
            }

            id = R.id.modify_gestrue_pass;
            LinearLayout modifyGestruePass = rootView.findViewById(id);
            if (modifyGestruePass == null) {
                break missingId;
            }

            id = R.id.modify_login_pass;
            TextView modifyLoginPass = rootView.findViewById(id);
            if (modifyLoginPass == null) {
                break missingId;
            }

            id = R.id.modify_login_set;
            TextView modifyLoginSet = rootView.findViewById(id);
            if (modifyLoginSet == null) {
                break missingId;
            }

            id = R.id.need_pass_pass;
            LinearLayout needPassPass = rootView.findViewById(id);
            if (needPassPass == null) {
                break missingId;
            }

            id = R.id.needpass_detail;
            TextView needpassDetail = rootView.findViewById(id);
            if (needpassDetail == null) {
                break missingId;
            }

            id = R.id.qc_tv_backup;
            TextView qcTvBackup = rootView.findViewById(id);
            if (qcTvBackup == null) {
                break missingId;
            }

            id = R.id.qc_tv_clear;
            TextView qcTvClear = rootView.findViewById(id);
            if (qcTvClear == null) {
                break missingId;
            }

            id = R.id.qc_tv_export;
            TextView qcTvExport = rootView.findViewById(id);
            if (qcTvExport == null) {
                break missingId;
            }

            id = R.id.qc_tv_import;
            TextView qcTvImport = rootView.findViewById(id);
            if (qcTvImport == null) {
                break missingId;
            }

            id = R.id.qc_tv_import_data;
            TextView qcTvImportData = rootView.findViewById(id);
            if (qcTvImportData == null) {
                break missingId;
            }

            id = R.id.qc_tv_logout;
            TextView qcTvLogout = rootView.findViewById(id);
            if (qcTvLogout == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = rootView.findViewById(id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_mobile;
            TextView tvMobile = rootView.findViewById(id);
            if (tvMobile == null) {
                break missingId;
            }

            // Lookups run in the order written. If both ll_QQ and tv_qq were absent, only ll_QQ
            // would be named in the exception, because it is checked first and the break skips
            // every check after it. Removing one missing view may therefore surface another on the
            // next run.
            id = R.id.tv_qq;
            TextView tvQq = rootView.findViewById(id);
            if (tvQq == null) {
                break missingId;
            }

            id = R.id.tv_weixin;
            TextView tvWeixin = rootView.findViewById(id);
            if (tvWeixin == null) {
                break missingId;
            }

            id = R.id.zhiwen_linear;
            LinearLayout zhiwenLinear = rootView.findViewById(id);
            if (zhiwenLinear == null) {
                break missingId;
            }

            id = R.id.zhiwen_switch;
            ImageView zhiwenSwitch = rootView.findViewById(id);
            if (zhiwenSwitch == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups return views. The unchecked cast requires
            // the root to be a LinearLayout, or a ClassCastException is thrown.
            return new ActivitySafeBinding((LinearLayout) rootView, gestruePass, gestruePassLinear,
                    llEmail, llMobile, llQQ, llWeixin, modifyGestruePass, modifyLoginPass,
                    modifyLoginSet, needPassPass, needpassDetail, qcTvBackup, qcTvClear, qcTvExport,
                    qcTvImport, qcTvImportData, qcTvLogout, tvEmail, tvMobile, tvQq, tvWeixin,
                    zhiwenLinear, zhiwenSwitch);
        }
        // id keeps the value assigned just before the break. For example, a missing qc_tv_export
        // leaves id equal to R.id.qc_tv_export, and getResourceName turns it into the
        // package:id/qc_tv_export form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
