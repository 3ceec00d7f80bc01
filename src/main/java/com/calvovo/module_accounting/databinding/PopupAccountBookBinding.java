/*
 * Holds typed references to the views of the account book popup layout: a RecyclerView, a title, a
 * cancel text, a bottom RelativeLayout and the root itself. bind searches three ids, then takes
 * the root, then searches one more id, and throws a NullPointerException naming the first id not
 * found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class PopupAccountBookBinding implements ViewBinding {
    /**
     * The root, which the popupAccountBookLayout field also references.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView accountBookRecycler;

    @NonNull
    public final TextView accountBookTitle;

    @NonNull
    public final TextView btnCancel;

    /**
     * The same object as the root, stored under the name of the root's own id, so it needs no
     * lookup.
     */
    @NonNull
    public final LinearLayout popupAccountBookLayout;

    @NonNull
    public final RelativeLayout rlBottomAdd;

    /**
     * Both the root and popupAccountBookLayout are passed in; bind supplies the same view for
     * both.
     */
    private PopupAccountBookBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView accountBookRecycler, @NonNull TextView accountBookTitle,
            @NonNull TextView btnCancel, @NonNull LinearLayout popupAccountBookLayout,
            @NonNull RelativeLayout rlBottomAdd) {
        this.rootView = rootView;
        this.accountBookRecycler = accountBookRecycler;
        this.accountBookTitle = accountBookTitle;
        this.btnCancel = btnCancel;
        this.popupAccountBookLayout = popupAccountBookLayout;
        this.rlBottomAdd = rlBottomAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupAccountBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupAccountBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve layout params; it is attached below when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_account_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupAccountBookBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.account_book_recycler;
            // The cast requires the view under account_book_recycler to be a RecyclerView or a
            // subclass.
            RecyclerView accountBookRecycler = (RecyclerView) rootView.findViewById(id);
            if (accountBookRecycler == null) {
                break missingId;
            }

            id = R.id.account_book_title;
            TextView accountBookTitle = (TextView) rootView.findViewById(id);
            if (accountBookTitle == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            TextView btnCancel = (TextView) rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            // The root is taken directly because it carries this id itself, so there is no null
            // check and id keeps R.id.btn_cancel until the next lookup. A ClassCastException here
            // means the root is not a LinearLayout.
            LinearLayout popupAccountBookLayout = (LinearLayout) rootView;

            // This check runs after the root is taken, so it is the last id that can be reported
            // missing.
            id = R.id.rl_bottom_add;
            RelativeLayout rlBottomAdd = (RelativeLayout) rootView.findViewById(id);
            if (rlBottomAdd == null) {
                break missingId;
            }

            return new PopupAccountBookBinding((LinearLayout) rootView, accountBookRecycler,
                    accountBookTitle, btnCancel, popupAccountBookLayout, rlBottomAdd);
        }
        // getResourceName gives the full name of the id that broke out, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
