/*
 * Holds typed references to the bill detail popup views: a RecyclerView, a title, a divider, an
 * inner RelativeLayout with the id parent, and the RelativeLayout root. bind searches four ids in
 * order, throws a NullPointerException naming the first one absent, and then adds the root itself
 * as popupBillDetailLayout.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class PopupBillDetailBinding implements ViewBinding {
    /**
     * bind casts the root to RelativeLayout, so the layout must use one as its root element.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView billDetailRecycler;

    @NonNull
    public final TextView billDetailTitle;

    /**
     * Kept as a plain View with no cast, so any view type under the divider id is accepted.
     */
    @NonNull
    public final View divider;

    /**
     * This is a child looked up by R.id.parent, not the container passed to inflate, and it is a
     * different field from the root.
     */
    @NonNull
    public final RelativeLayout parent;

    /**
     * The root under its own id name, the same object as rootView.
     */
    @NonNull
    public final RelativeLayout popupBillDetailLayout;

    private PopupBillDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView billDetailRecycler, @NonNull TextView billDetailTitle,
            @NonNull View divider, @NonNull RelativeLayout parent,
            @NonNull RelativeLayout popupBillDetailLayout) {
        this.rootView = rootView;
        this.billDetailRecycler = billDetailRecycler;
        this.billDetailTitle = billDetailTitle;
        this.divider = divider;
        this.parent = parent;
        this.popupBillDetailLayout = popupBillDetailLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupBillDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent parameter is unrelated to the parent field. It resolves the root's layout
        // params and is attached below when asked, which needs it to be non-null.
        View root = inflater.inflate(R.layout.popup_bill_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupBillDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bill_detail_recycler;
            RecyclerView billDetailRecycler = (RecyclerView) rootView.findViewById(id);
            if (billDetailRecycler == null) {
                break missingId;
            }

            id = R.id.bill_detail_title;
            TextView billDetailTitle = (TextView) rootView.findViewById(id);
            if (billDetailTitle == null) {
                break missingId;
            }

            id = R.id.divider;
            // Since findViewById already returns View, no cast is needed, and only a null result
            // stops binding.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.parent;
            // If the view under R.id.parent is not a RelativeLayout, the cast throws
            // ClassCastException before the null check.
            RelativeLayout parent = (RelativeLayout) rootView.findViewById(id);
            if (parent == null) {
                break missingId;
            }

            // This is taken after all four lookups succeed. It reuses the root instead of
            // searching for it, so no id can be reported missing for it.
            RelativeLayout popupBillDetailLayout = (RelativeLayout) rootView;

            return new PopupBillDetailBinding((RelativeLayout) rootView, billDetailRecycler,
                    billDetailTitle, divider, parent, popupBillDetailLayout);
        }
        // The message uses the resource name of the id left in id, such as one ending in
        // id/divider when the divider is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
