/*
 * Gives typed access to an ImageView and a TextView inside a layout rooted at a RelativeLayout,
 * and exposes the root itself a second time as flParent. Inflating always ends in bind, which
 * looks up the two child ids in turn and either builds the holder or throws, naming the first id
 * not found.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class ViewListEmptyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView emptyImg;

    /**
     * Set from the same object as rootView, so flParent and getRoot() always return the same view.
     */
    @NonNull
    public final RelativeLayout flParent;

    @NonNull
    public final TextView tvNotice;

    private ViewListEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyImg,
            @NonNull RelativeLayout flParent, @NonNull TextView tvNotice) {
        this.rootView = rootView;
        this.emptyImg = emptyImg;
        this.flParent = flParent;
        this.tvNotice = tvNotice;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewListEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand after inflating, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewListEmptyBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id, which names it in the error below.
        int id;
        missingId: {
            // empty_img is checked first, so if both children are absent the error names
            // empty_img.
            id = R.id.empty_img;
            ImageView emptyImg = rootView.findViewById(id);
            if (emptyImg == null) {
                break missingId;
            }

            // flParent is the root itself, so there is no lookup or null check; a root of another
            // type throws ClassCastException here, before tv_notice is searched for.
            RelativeLayout flParent = (RelativeLayout) rootView;

            id = R.id.tv_notice;
            TextView tvNotice = rootView.findViewById(id);
            if (tvNotice == null) {
                break missingId;
            }

            return new ViewListEmptyBinding((RelativeLayout) rootView, emptyImg, flParent,
                    tvNotice);
        }
        // getResourceName yields the package:type/entry form of the id for the message, and throws
        // Resources.NotFoundException if the id is not known to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
