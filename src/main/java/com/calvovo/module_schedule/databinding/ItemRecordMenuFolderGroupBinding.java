/*
 * Wraps the item_record_menu_folder_group layout, a LinearLayout root holding a name and a summary
 * text, two images and a RecyclerView for child rows, and exposes typed references to them. Both
 * inflate overloads end in bind. bind checks the five ids in a fixed order and throws with the
 * name of the first one missing, or casts the root and builds the object. Callers fill
 * rvFolderChild themselves, since this class sets no adapter or layout manager on it.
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

public final class ItemRecordMenuFolderGroupBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; getRoot() returns this one.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final ImageView ivBtnFolderExpand;

  @NonNull
  public final RecyclerView rvFolderChild;

  @NonNull
  public final TextView tvSummary;

  private ItemRecordMenuFolderGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView folderName, @NonNull ImageView imImage,
      @NonNull ImageView ivBtnFolderExpand, @NonNull LinearLayout rootView1,
      @NonNull RecyclerView rvFolderChild, @NonNull TextView tvSummary) {
    this.rootView_ = rootView;
    this.folderName = folderName;
    this.imImage = imImage;
    this.ivBtnFolderExpand = ivBtnFolderExpand;
    this.rootView = rootView1;
    this.rvFolderChild = rvFolderChild;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemRecordMenuFolderGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordMenuFolderGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params without attaching; a true
    // attachToParent then adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_record_menu_folder_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordMenuFolderGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Ids are checked as folder_name, im_image, iv_btn_folder_expand, rv_folder_child, tv_summary,
    // so if both im_image and tv_summary are absent the error names im_image.
    missingId: {
      id = R.id.folder_name;
      TextView folderName = rootView.findViewById(id);
      if (folderName == null) {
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

      // The cast comes after the first three lookups, so a missing folder_name is reported as a
      // missing view before a non-LinearLayout root can raise ClassCastException.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.rv_folder_child;
      RecyclerView rvFolderChild = rootView.findViewById(id);
      if (rvFolderChild == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      // Only reached when all five views were found; the root is cast again for getRoot(), giving
      // the same object as rootView1.
      return new ItemRecordMenuFolderGroupBinding((LinearLayout) rootView, folderName, imImage,
          ivBtnFolderExpand, rootView1, rvFolderChild, tvSummary);
    }
    // Resolves the id of the first missing view to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
