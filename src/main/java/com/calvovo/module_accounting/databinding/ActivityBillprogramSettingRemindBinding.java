/*
 * Wraps the inflated activity_billprogram_setting_remind layout, whose root is a LinearLayout, and
 * exposes its rows, labels, switch and title bar as final fields so callers never repeat lookups.
 * Both inflate overloads end in bind, which looks up each required id under the root in a fixed
 * order and calls the private constructor only when every lookup succeeded. As a result, no field
 * of a returned object is null. The title bar is held as a nested AllUiBaseTitlebarBinding built
 * from the view found under base_titleBar. A missing id makes bind throw rather than return a
 * partly filled object.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_accounting.R;

/**
 * 数据绑定类
 */
public final class ActivityBillprogramSettingRemindBinding implements ViewBinding {

    /**
     * 布局对象
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * id为 account_book_remind_remind 的对象
     */
    @NonNull
    public final RelativeLayout accountBookRemindRemind;

    /**
     * id为 account_book_remind_repeat 的对象
     */
    @NonNull
    public final RelativeLayout accountBookRemindRepeat;

    /**
     * id为 account_book_remind_ring 的对象
     */
    @NonNull
    public final TextView accountBookRemindRing;

    /**
     * id为 account_book_remind_time 的对象
     */
    @NonNull
    public final TextView accountBookRemindTime;

    /**
     * id为 base_titleBar 的对象
     */
    @NonNull
    public final AllUiBaseTitlebarBinding baseTitleBar;

    /**
     * id为 go_to_choose_repeat 的对象
     */
    @NonNull
    public final TextView goToChooseRepeat;

    /**
     * id为 mSwitchButton 的对象
     */
    @NonNull
    public final SwitchButton mSwitchButton;

    /**
     * id为 rl_ring 的对象
     */
    @NonNull
    public final RelativeLayout rlRing;

    /**
     * Private, so every instance comes from bind, which has already null-checked each argument;
     * the fields are assigned once here and never change afterwards.
     */
    private ActivityBillprogramSettingRemindBinding(
            @NonNull LinearLayout rootView,
            @NonNull RelativeLayout accountBookRemindRemind,
            @NonNull RelativeLayout accountBookRemindRepeat,
            @NonNull TextView accountBookRemindRing,
            @NonNull TextView accountBookRemindTime,
            @NonNull AllUiBaseTitlebarBinding baseTitleBar,
            @NonNull TextView goToChooseRepeat,
            @NonNull SwitchButton mSwitchButton,
            @NonNull RelativeLayout rlRing) {
        this.rootView = rootView;
        this.accountBookRemindRemind = accountBookRemindRemind;
        this.accountBookRemindRepeat = accountBookRemindRepeat;
        this.accountBookRemindRing = accountBookRemindRing;
        this.accountBookRemindTime = accountBookRemindTime;
        this.baseTitleBar = baseTitleBar;
        this.goToChooseRepeat = goToChooseRepeat;
        this.mSwitchButton = mSwitchButton;
        this.rlRing = rlRing;
    }

    /**
     * Returns the LinearLayout that bind received, cast once when this object was built.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBillprogramSettingRemindBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the result is a detached tree whose root keeps none
        // of its layout_ attributes as layout params, because LayoutInflater needs a parent to
        // build them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBillprogramSettingRemindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always left to the next step, so bind receives the inflated root itself on
        // both paths.
        View root = inflater.inflate(R.layout.activity_billprogram_setting_remind, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent is dereferenced, so a caller
            // asking to attach must supply a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBillprogramSettingRemindBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block to the error code below, with id still
        // holding the id that was not found. The lookups run in the order shown, sorted by id
        // name, so when several views are missing, the first in that order is the one reported.
        missingId:
        {
            id = R.id.account_book_remind_remind;
            RelativeLayout accountBookRemindRemind = rootView.findViewById(id);
            if (accountBookRemindRemind == null) {
                break missingId;
            }

            id = R.id.account_book_remind_repeat;
            RelativeLayout accountBookRemindRepeat = rootView.findViewById(id);
            if (accountBookRemindRepeat == null) {
                break missingId;
            }

            id = R.id.account_book_remind_ring;
            TextView accountBookRemindRing = rootView.findViewById(id);
            if (accountBookRemindRing == null) {
                break missingId;
            }

            id = R.id.account_book_remind_time;
            TextView accountBookRemindTime = rootView.findViewById(id);
            if (accountBookRemindTime == null) {
                break missingId;
            }

            // Found as a plain View and handed to AllUiBaseTitlebarBinding.bind, so callers reach
            // the title bar's children through that nested binding rather than through fields of
            // this class.
            id = R.id.base_titleBar;
            View baseTitleBar = rootView.findViewById(id);
            if (baseTitleBar == null) {
                break missingId;
            }
            AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

            id = R.id.go_to_choose_repeat;
            TextView goToChooseRepeat = rootView.findViewById(id);
            if (goToChooseRepeat == null) {
                break missingId;
            }

            id = R.id.mSwitchButton;
            SwitchButton mSwitchButton = rootView.findViewById(id);
            if (mSwitchButton == null) {
                break missingId;
            }

            id = R.id.rl_ring;
            RelativeLayout rlRing = rootView.findViewById(id);
            if (rlRing == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout. Any other root type fails
            // here with a ClassCastException, and only after all lookups have passed.
            return new ActivityBillprogramSettingRemindBinding((LinearLayout) rootView,
                    accountBookRemindRemind,
                    accountBookRemindRepeat,
                    accountBookRemindRing,
                    accountBookRemindTime,
                    binding_baseTitleBar,
                    goToChooseRepeat,
                    mSwitchButton,
                    rlRing);
        }
        // Turns the numeric id into its resource name, of the form package:id/entry. For example,
        // a missing rl_ring yields a message ending in id/rl_ring instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
