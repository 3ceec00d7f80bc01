/*
 * Binds footerview_foucs_static, a layout whose LinearLayout root is the only view exposed. No
 * children are looked up, so any view tree with a LinearLayout root passes bind.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class FooterviewFoucsStaticBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private FooterviewFoucsStaticBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FooterviewFoucsStaticBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FooterviewFoucsStaticBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.footerview_foucs_static, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FooterviewFoucsStaticBinding bind(@NonNull View view) {
        // The null test runs despite the @NonNull hint and throws NullPointerException with the
        // message "rootView". A non-null view that is not a LinearLayout fails instead with
        // ClassCastException at the cast.
        if (view != null) {
            return new FooterviewFoucsStaticBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
