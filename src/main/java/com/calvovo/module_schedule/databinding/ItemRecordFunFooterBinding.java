/*
 * Wraps the item_record_fun_footer layout, whose root is itself the only bound view, so bind does
 * no id lookups and exposes the same View as both getRoot and recordFunFooter.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemRecordFunFooterBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View recordFunFooter;

    private ItemRecordFunFooterBinding(@NonNull View rootView, @NonNull View recordFunFooter) {
        this.rootView = rootView;
        this.recordFunFooter = recordFunFooter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordFunFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordFunFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot stays false so the returned view is the footer itself; attaching, when
        // asked for, happens through addView.
        View root = inflater.inflate(R.layout.item_record_fun_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordFunFooterBinding bind(@NonNull View rootView) {
        // The only failure this bind has is a null argument, reported with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields end up referring to one object.
        View recordFunFooter = rootView;

        return new ItemRecordFunFooterBinding(rootView, recordFunFooter);
    }
}
