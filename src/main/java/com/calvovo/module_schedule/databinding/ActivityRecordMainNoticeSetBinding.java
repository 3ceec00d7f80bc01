/*
 * Binds the views of the activity_record_main_notice_set layout to typed final fields, so callers
 * reach them without their own findViewById calls. A caller either inflates the layout through one
 * of the two inflate methods, both of which end in bind, or hands an already inflated root
 * straight to bind. bind looks up fourteen child views by id in a fixed order and builds the
 * binding only once all of them are found; otherwise it throws, naming the first id it could not
 * find. The instance keeps no other state, and getRoot returns the root that bind received.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_schedule.R;

/**
 * Holds references only: it registers no listeners and sets no switch states, so that wiring is up
 * to whoever owns the binding.
 */
public final class ActivityRecordMainNoticeSetBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. bind casts the root to LinearLayout, so a layout
     * whose root is another type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBeforeNotice;

    @NonNull
    public final LinearLayout llSetPhone;

    @NonNull
    public final LinearLayout llSetSys;

    @NonNull
    public final LinearLayout llTodayNotice;

    @NonNull
    public final LinearLayout llTodayTime;

    @NonNull
    public final LinearLayout llWechatSet;

    /**
     * Both SwitchButton fields are typed to the library widget, so the views at these ids must be
     * that class or the assignment from findViewById throws ClassCastException.
     */
    @NonNull
    public final SwitchButton qcSbRemindLast;

    @NonNull
    public final SwitchButton qcSbRemindToday;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvNoticeTime;

    @NonNull
    public final TextView tvPhoneStatus;

    @NonNull
    public final TextView tvSyssetStatus;

    @NonNull
    public final TextView tvWechatSet;

    @NonNull
    public final View viewLine;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor just stores them.
     */
    private ActivityRecordMainNoticeSetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBeforeNotice,
            @NonNull LinearLayout llSetPhone, @NonNull LinearLayout llSetSys, @NonNull LinearLayout llTodayNotice,
            @NonNull LinearLayout llTodayTime, @NonNull LinearLayout llWechatSet,
            @NonNull SwitchButton qcSbRemindLast, @NonNull SwitchButton qcSbRemindToday,
            @NonNull TextView tvNotice, @NonNull TextView tvNoticeTime, @NonNull TextView tvPhoneStatus,
            @NonNull TextView tvSyssetStatus, @NonNull TextView tvWechatSet, @NonNull View viewLine) {
        this.rootView = rootView;
        this.llBeforeNotice = llBeforeNotice;
        this.llSetPhone = llSetPhone;
        this.llSetSys = llSetSys;
        this.llTodayNotice = llTodayNotice;
        this.llTodayTime = llTodayTime;
        this.llWechatSet = llWechatSet;
        this.qcSbRemindLast = qcSbRemindLast;
        this.qcSbRemindToday = qcSbRemindToday;
        this.tvNotice = tvNotice;
        this.tvNoticeTime = tvNoticeTime;
        this.tvPhoneStatus = tvPhoneStatus;
        this.tvSyssetStatus = tvSyssetStatus;
        this.tvWechatSet = tvWechatSet;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecordMainNoticeSetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater gives the root no layout params from a container; use the
        // three-argument form when the view will sit inside a ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecordMainNoticeSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build layout params from the root's
        // layout attributes. With attachToRoot false, the call returns the inflated root itself
        // rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_record_main_notice_set, parent, false);
        // Attaching by hand here gives the same tree as inflating with attachToRoot true. When
        // attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view that contains these ids, not only one from inflate, because findViewById
     * checks rootView itself as well as all its descendants.
     */
    @NonNull
    public static ActivityRecordMainNoticeSetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id first, so breaking out of this block leaves id naming the
        // missing view for the code after the block. Lookups stop at the first failure.
        missingId: {
            id = R.id.ll_before_notice;
            LinearLayout llBeforeNotice = rootView.findViewById(id);
            if (llBeforeNotice == null) {
                break missingId;
            }

            id = R.id.ll_set_phone;
            LinearLayout llSetPhone = rootView.findViewById(id);
            if (llSetPhone == null) {
                break missingId;
            }

            id = R.id.ll_set_sys;
            LinearLayout llSetSys = rootView.findViewById(id);
            if (llSetSys == null) {
                break missingId;
            }

            id = R.id.ll_today_notice;
            LinearLayout llTodayNotice = rootView.findViewById(id);
            if (llTodayNotice == null) {
                break missingId;
            }

            id = R.id.ll_today_time;
            LinearLayout llTodayTime = rootView.findViewById(id);
            if (llTodayTime == null) {
                break missingId;
            }

            id = R.id.ll_wechat_set;
            LinearLayout llWechatSet = rootView.findViewById(id);
            if (llWechatSet == null) {
                break missingId;
            }

            id = R.id.qc_sb_remind_last;
            SwitchButton qcSbRemindLast = rootView.findViewById(id);
            if (qcSbRemindLast == null) {
                break missingId;
            }

            id = R.id.qc_sb_remind_today;
            SwitchButton qcSbRemindToday = rootView.findViewById(id);
            if (qcSbRemindToday == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            TextView tvNotice = rootView.findViewById(id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tv_notice_time;
            TextView tvNoticeTime = rootView.findViewById(id);
            if (tvNoticeTime == null) {
                break missingId;
            }

            id = R.id.tv_phone_status;
            TextView tvPhoneStatus = rootView.findViewById(id);
            if (tvPhoneStatus == null) {
                break missingId;
            }

            id = R.id.tv_sysset_status;
            TextView tvSyssetStatus = rootView.findViewById(id);
            if (tvSyssetStatus == null) {
                break missingId;
            }

            id = R.id.tv_wechat_set;
            TextView tvWechatSet = rootView.findViewById(id);
            if (tvWechatSet == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            return new ActivityRecordMainNoticeSetBinding((LinearLayout) rootView, llBeforeNotice,
                    llSetPhone, llSetSys, llTodayNotice, llTodayTime, llWechatSet, qcSbRemindLast,
                    qcSbRemindToday, tvNotice, tvNoticeTime, tvPhoneStatus, tvSyssetStatus,
                    tvWechatSet, viewLine);
        }
        // getResourceName turns the int id back into a name of the form package:id/entry. For
        // example, if ll_set_phone is absent, the message ends in id/ll_set_phone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
