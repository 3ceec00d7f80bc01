/*
 * Binds the item_record_folder_add layout, a LinearLayout root with a single ImageView, either by
 * inflating it or from an already inflated view. Both inflate overloads hand their result to bind,
 * which fails with a NullPointerException if folder_add is not under the root.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemRecordFolderAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView folderAdd;

    private ItemRecordFolderAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView folderAdd) {
        this.rootView = rootView;
        this.folderAdd = folderAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordFolderAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordFolderAddBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating without attaching keeps the return value as the item root; passing parent
        // still lets its layout parameters shape the root.
        View root = inflater.inflate(R.layout.item_record_folder_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordFolderAddBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // With one lookup, the only failure the message can report is folder_add.
            id = R.id.folder_add;
            ImageView folderAdd = rootView.findViewById(id);
            if (folderAdd == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ItemRecordFolderAddBinding((LinearLayout) rootView, folderAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
