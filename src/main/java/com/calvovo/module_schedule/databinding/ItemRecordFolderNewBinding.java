/*
 * Holds the views of the item_record_folder_new layout: a LinearLayout root with two TextViews,
 * three ImageViews and a RecyclerView. All creation paths go through bind, which resolves six ids
 * under the root in turn. The holder exists only if all six are found; otherwise a
 * NullPointerException naming the missing id is thrown.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * Each public field is final and set once in the constructor, so the holder's view references
 * never change after bind.
 */
public final class ItemRecordFolderNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView folderName;

    @NonNull
    public final ImageView imDelete;

    @NonNull
    public final ImageView imImage;

    @NonNull
    public final ImageView ivBtnFolderExpand;

    @NonNull
    public final RecyclerView rvFolderChild;

    @NonNull
    public final TextView tvCount;

    private ItemRecordFolderNewBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextView folderName,
                                       @NonNull ImageView imDelete,
                                       @NonNull ImageView imImage,
                                       @NonNull ImageView ivBtnFolderExpand,
                                       @NonNull RecyclerView rvFolderChild,
                                       @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.folderName = folderName;
        this.imDelete = imDelete;
        this.imImage = imImage;
        this.ivBtnFolderExpand = ivBtnFolderExpand;
        this.rvFolderChild = rvFolderChild;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordFolderNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordFolderNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned View is the item root rather than parent, which is
        // what bind expects to receive.
        View root = inflater.inflate(R.layout.item_record_folder_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordFolderNewBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view is reported by name below.
        int id;
        // Six lookups run in the order of the fields; each writes its id before searching, which
        // is how the block below knows which view was missing.
        missingId:
        {
            id = R.id.folder_name;
            TextView folderName = rootView.findViewById(id);
            if (folderName == null) {
                break missingId;
            }

            id = R.id.im_delete;
            ImageView imDelete = rootView.findViewById(id);
            if (imDelete == null) {
                break missingId;
            }

            id = R.id.im_image;
            ImageView imImage = rootView.findViewById(id);
            if (imImage == null) {
                break missingId;
            }

            id = R.id.iv_btn_folder_expand;
            ImageView ivBtnFolderExpand = rootView.findViewById(id);
            if (ivBtnFolderExpand == null) {
                break missingId;
            }

            // The RecyclerView is found like the other children; bind does no further setup on it.
            id = R.id.rv_folder_child;
            RecyclerView rvFolderChild = rootView.findViewById(id);
            if (rvFolderChild == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            // Reaching this line means all six lookups returned non-null views, and the root cast
            // needs a LinearLayout.
            return new ItemRecordFolderNewBinding((LinearLayout) rootView, folderName, imDelete, imImage, ivBtnFolderExpand, rvFolderChild, tvCount);
        }

        // For example, a layout lacking im_image breaks out with id equal to R.id.im_image, giving
        // a message ending in that entry's package:id/im_image name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
