/*
 * Binds the item_folder_choose_dialog layout, a RelativeLayout root holding an ImageView ckCheck
 * and a TextView tvName. Both inflate overloads end in bind. bind looks the two children up by ID
 * in that order and either returns the holder or throws a NullPointerException naming the first ID
 * it could not find.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemFolderChooseDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ckCheck;

  @NonNull
  public final TextView tvName;

  private ItemFolderChooseDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ckCheck, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ckCheck = ckCheck;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView call below. A non-null parent is then required
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_folder_choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderChooseDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ck_check;
      ImageView ckCheck = rootView.findViewById(id);
      if (ckCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after both lookups. A root of another class
      // therefore surfaces as ClassCastException, and only when both children exist.
      return new ItemFolderChooseDialogBinding((RelativeLayout) rootView, ckCheck, tvName);
    }
    // If ck_check is present but tv_name is absent, id was last set to R.id.tv_name, so the
    // message names tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
