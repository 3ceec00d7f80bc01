/*
 * Binds the item_mine_tag layout, a LinearLayout root, to two TextViews and two ImageViews looked
 * up by ID. The inflate overloads create the view tree and hand it to bind. bind resolves
 * folder_name, im_delete, im_image and tv_summary in that order. It throws a NullPointerException
 * with the resource name of the first one not found, so a returned binding never holds a null
 * field.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class ItemMineTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final TextView tvSummary;

  private ItemMineTagBinding(@NonNull LinearLayout rootView, @NonNull TextView folderName,
      @NonNull ImageView imDelete, @NonNull ImageView imImage, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.folderName = folderName;
    this.imDelete = imDelete;
    this.imImage = imImage;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; it is attached below when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineTagBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.folder_name;
      TextView folderName = rootView.findViewById(id);
      if (folderName == null) {
        break missingId;
      }

      // If folder_name is found but im_delete is not, the error names im_delete and the remaining
      // two lookups never run.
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

      id = R.id.tv_summary;
      TextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new ItemMineTagBinding((LinearLayout) rootView, folderName, imDelete, imImage,
          tvSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
