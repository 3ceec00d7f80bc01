/*
 * Gives typed access to the views of the dialog_zuanzhu_close layout: an image, two buttons and a
 * divider view under a LinearLayout root. Both inflate overloads build the tree and pass its root
 * to bind, which is the only caller of the private constructor, so an instance exists only when
 * all four children were found.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class DialogZuanzhuCloseBinding implements ViewBinding {

    @NonNull
    public final ImageView animImageView;

    @NonNull
    public final Button btnLeft;

    @NonNull
    public final Button btnRight;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View vLine;

    private DialogZuanzhuCloseBinding(@NonNull LinearLayout rootView, @NonNull ImageView animImageView, @NonNull Button btnLeft, @NonNull Button btnRight, @NonNull View vLine) {
        this.rootView = rootView;
        this.animImageView = animImageView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogZuanzhuCloseBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogZuanzhuCloseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here, because attachToRoot is false. Attaching is
        // left to addView, which throws NullPointerException if attachToParent is true but
        // viewGroup is null.
        View inflate = layoutInflater.inflate(R.layout.dialog_zuanzhu_close, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DialogZuanzhuCloseBinding bind(@NonNull View view) {
        // id is updated before each lookup, so the throw at the end names the first missing child,
        // checked in the order image, left button, right button, line.
        int id = R.id.anim_imageView;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.btn_left;
            Button button = (Button) view.findViewById(id);
            if (button != null) {
                id = R.id.btn_right;
                Button button2 = (Button) view.findViewById(id);
                if (button2 != null) {
                    id = R.id.v_line;
                    View findViewById = view.findViewById(id);
                    if (findViewById != null) {
                        // The root cast runs last, so a root that is not a LinearLayout fails with
                        // ClassCastException only once all four children exist.
                        return new DialogZuanzhuCloseBinding((LinearLayout) view, imageView, button, button2, findViewById);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
