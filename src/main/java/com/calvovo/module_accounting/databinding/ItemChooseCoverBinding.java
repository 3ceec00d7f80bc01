/*
 * Binds the item_choose_cover layout: a RelativeLayout root that also serves as billCover, a plain
 * View (billChooseBg) and two ImageViews (billCoverImg, chooseItem). inflate builds the tree,
 * optionally attaches it, and calls bind. bind looks up three children by ID, takes billCover
 * straight from the root, and throws on the first missing ID. A returned binding therefore holds
 * four non-null view fields, one of which is the same object as getRoot.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemChooseCoverBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final View billChooseBg;

@NonNull
public final RelativeLayout billCover;

@NonNull
public final ImageView billCoverImg;

@NonNull
public final ImageView chooseItem;

@NonNull
@Override
public RelativeLayout getRoot() {
    return rootView;
}

private ItemChooseCoverBinding(@NonNull RelativeLayout rootView,
                               @NonNull View billChooseBg, @NonNull RelativeLayout billCover,
                               @NonNull ImageView billCoverImg, @NonNull ImageView chooseItem) {
    this.rootView = rootView;
    this.billChooseBg = billChooseBg;
    this.billCover = billCover;
    this.billCoverImg = billCoverImg;
    this.chooseItem = chooseItem;
}

@NonNull
public static ItemChooseCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ItemChooseCoverBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still applying the parent's
    // layout parameters. The addView below attaches the view only when requested, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.item_choose_cover, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemChooseCoverBinding bind(@NonNull View rootView) {
    int id;
    // Only three IDs are searched. billCover needs no lookup, so id is not changed for it, and a
    // failure still names whichever of bill_choose_bg, bill_cover_img or choose_item was missing.
    missingId:
    {
        id = R.id.bill_choose_bg;
        View billChooseBg = rootView.findViewById(id);
        if (billChooseBg == null) {
            break missingId;
        }

        // The root layout itself is the bill cover.
        RelativeLayout billCover = (RelativeLayout) rootView;

        id = R.id.bill_cover_img;
        ImageView billCoverImg = rootView.findViewById(id);
        if (billCoverImg == null) {
            break missingId;
        }

        id = R.id.choose_item;
        ImageView chooseItem = rootView.findViewById(id);
        if (chooseItem == null) {
            break missingId;
        }

        // billCover and the root passed here are the same RelativeLayout instance, so changes made
        // through either field affect the same view.
        return new ItemChooseCoverBinding((RelativeLayout) rootView, billChooseBg, billCover,
                billCoverImg, chooseItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
