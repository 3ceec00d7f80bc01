/*
 * Wraps the item_record_folder_child layout: a LinearLayout root with two ImageViews and two
 * TextViews. The public inflate overloads produce the root and pass it to bind, and bind is also
 * usable on its own for a view inflated elsewhere. bind looks up the four children in a fixed
 * order and either returns a holder whose fields are all non-null or throws a NullPointerException
 * naming the first id it could not find.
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

public final class ItemRecordFolderChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivFolderChildDelete;

    @NonNull
    public final ImageView ivFolderChildIcon;

    @NonNull
    public final TextView tvFolderChildCount;

    @NonNull
    public final TextView tvFolderChildName;

    /**
     * Private so that instances only come from bind, where each argument has already been
     * null-checked.
     */
    private ItemRecordFolderChildBinding(@NonNull LinearLayout rootView,
                                         @NonNull ImageView ivFolderChildDelete,
                                         @NonNull ImageView ivFolderChildIcon,
                                         @NonNull TextView tvFolderChildCount,
                                         @NonNull TextView tvFolderChildName) {
        this.rootView = rootView;
        this.ivFolderChildDelete = ivFolderChildDelete;
        this.ivFolderChildIcon = ivFolderChildIcon;
        this.tvFolderChildCount = tvFolderChildCount;
        this.tvFolderChildName = tvFolderChildName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordFolderChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the new root is neither attached
        // nor given parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordFolderChildBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_record_folder_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordFolderChildBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each findViewById so that, after a break, it still identifies the
        // lookup that returned null.
        missingId:
        {
            id = R.id.iv_folder_child_delete;
            ImageView ivFolderChildDelete = rootView.findViewById(id);
            if (ivFolderChildDelete == null) {
                break missingId;
            }

            id = R.id.iv_folder_child_icon;
            ImageView ivFolderChildIcon = rootView.findViewById(id);
            if (ivFolderChildIcon == null) {
                break missingId;
            }

            id = R.id.tv_folder_child_count;
            TextView tvFolderChildCount = rootView.findViewById(id);
            if (tvFolderChildCount == null) {
                break missingId;
            }

            // Example: if the first three children exist but tv_folder_child_name does not, this
            // is the break taken, and the message below names tv_folder_child_name.
            id = R.id.tv_folder_child_name;
            TextView tvFolderChildName = rootView.findViewById(id);
            if (tvFolderChildName == null) {
                break missingId;
            }

            return new ItemRecordFolderChildBinding((LinearLayout) rootView, ivFolderChildDelete,
                    ivFolderChildIcon, tvFolderChildCount, tvFolderChildName);
        }
        // getResourceName turns the integer id into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
