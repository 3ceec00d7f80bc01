/*
 * Holds the views of the item_read_search layout: a LinearLayout root with an ImageView, two
 * TextViews and a plain View held as llLine. Callers either inflate the layout through the two
 * inflate overloads or pass an already inflated view to bind. Every path ends in bind, which
 * checks four ids in turn and throws on the first one missing.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemReadSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imPic;

    @NonNull
    public final TextView itemSearchSubtitle;

    @NonNull
    public final TextView itemSearchTitle;

    /**
     * Typed as a plain View, so any widget carrying the ll_line id satisfies the lookup.
     */
    @NonNull
    public final View llLine;

    private ItemReadSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView imPic,
                                  @NonNull TextView itemSearchSubtitle, @NonNull TextView itemSearchTitle,
                                  @NonNull View llLine) {
        this.rootView = rootView;
        this.imPic = imPic;
        this.itemSearchSubtitle = itemSearchSubtitle;
        this.itemSearchTitle = itemSearchTitle;
        this.llLine = llLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReadSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent: the root gets no parent layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReadSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_read_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReadSearchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Order is im_pic, item_search_subtitle, item_search_title, ll_line; the first null breaks
        // out with id set to that entry.
        missingId:
        {
            id = R.id.im_pic;
            ImageView imPic = rootView.findViewById(id);
            if (imPic == null) {
                break missingId;
            }

            id = R.id.item_search_subtitle;
            TextView itemSearchSubtitle = rootView.findViewById(id);
            if (itemSearchSubtitle == null) {
                break missingId;
            }

            id = R.id.item_search_title;
            TextView itemSearchTitle = rootView.findViewById(id);
            if (itemSearchTitle == null) {
                break missingId;
            }

            id = R.id.ll_line;
            View llLine = rootView.findViewById(id);
            if (llLine == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded, so no field of the holder is null.
            return new ItemReadSearchBinding((LinearLayout) rootView, imPic, itemSearchSubtitle,
                    itemSearchTitle, llLine);
        }
        // The resource name replaces the raw integer id in the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
