/*
 * Binds the item_music_ring_title layout to typed fields: inflate builds the view tree and passes
 * its root to bind, which finds two TextViews by ID and keeps them alongside the LinearLayout
 * root. bind can also wrap a tree inflated elsewhere if its root is a LinearLayout containing both
 * IDs.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemMusicRingTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView editText;

    @NonNull
    public final TextView selctionId;

    private ItemMusicRingTitleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView editText, @NonNull TextView selctionId) {
        this.rootView = rootView;
        this.editText = editText;
        this.selctionId = selctionId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMusicRingTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMusicRingTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so the layout's own root always reaches bind; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_music_ring_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMusicRingTitleBinding bind(@NonNull View rootView) {
        int id;
        // The first lookup that returns null breaks out with id still set to that ID, so with
        // edit_text present and selction_id absent the exception names selction_id.
        missingId: {
            id = R.id.edit_text;
            TextView editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.selction_id;
            TextView selctionId = rootView.findViewById(id);
            if (selctionId == null) {
                break missingId;
            }
            return new ItemMusicRingTitleBinding((LinearLayout) rootView, editText, selctionId);
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
