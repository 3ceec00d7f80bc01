/*
 * Binds the item_skin_main row, a RelativeLayout root with an image view and a text view, into
 * final fields. inflate creates the row and hands it to bind, which checks both ids. The root is
 * exposed twice, as getRoot and as rlRalative.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemSkinMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imSelect;

  /**
   * Same object as rootView; bind takes it from the root itself, not by id lookup.
   */
  @NonNull
  public final RelativeLayout rlRalative;

  @NonNull
  public final TextView tvName;

  private ItemSkinMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imSelect,
      @NonNull RelativeLayout rlRalative, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imSelect = imSelect;
    this.rlRalative = rlRalative;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkinMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkinMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachment is left to the check below.
    View root = inflater.inflate(R.layout.item_skin_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkinMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.im_select;
      ImageView imSelect = rootView.findViewById(id);
      if (imSelect == null) {
        break missingId;
      }

      // No lookup or null check: the root itself is the field, and the cast throws
      // ClassCastException for a non-RelativeLayout root before tv_name is searched.
      RelativeLayout rlRalative = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSkinMainBinding((RelativeLayout) rootView, imSelect, rlRalative, tvName);
    }
    // id is R.id.im_select or R.id.tv_name, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
