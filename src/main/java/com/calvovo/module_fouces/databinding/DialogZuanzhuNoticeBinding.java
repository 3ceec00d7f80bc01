/*
 * Binds the dialog_zuanzhu_notice layout, exposing two image views and a text view beneath a
 * LinearLayout root as final fields. Either inflate overload inflates the layout and passes its
 * root to bind. bind must find all three children before the private constructor runs; otherwise
 * it throws and no instance is made.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class DialogZuanzhuNoticeBinding implements ViewBinding {

    @NonNull
    public final ImageView animImageView;

    @NonNull
    public final ImageView scheduleExit;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvNotice;

    private DialogZuanzhuNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView animImageView, @NonNull ImageView scheduleExit, @NonNull TextView tvNotice) {
        this.rootView = rootView;
        this.animImageView = animImageView;
        this.scheduleExit = scheduleExit;
        this.tvNotice = tvNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogZuanzhuNoticeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogZuanzhuNoticeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches by itself. With attachToParent true the view is added to
        // viewGroup before bind runs, so it stays in the parent even if bind then throws.
        View inflate = layoutInflater.inflate(R.layout.dialog_zuanzhu_notice, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogZuanzhuNoticeBinding bind(@NonNull View view) {
        // The three IDs are tried in the order anim_imageView, schedule_exit, tv_notice. id keeps
        // the one being tried, and the final exception reports it through getResourceName.
        int id = R.id.anim_imageView;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.schedule_exit;
            ImageView imageView2 = (ImageView) view.findViewById(id);
            if (imageView2 != null) {
                id = R.id.tv_notice;
                TextView textView = (TextView) view.findViewById(id);
                if (textView != null) {
                    // A root that is not a LinearLayout fails here with ClassCastException.
                    return new DialogZuanzhuNoticeBinding((LinearLayout) view, imageView, imageView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
