/*
 * Wraps the item_backup_export layout, which has a FrameLayout root, one ImageView and two
 * TextViews. Both inflate overloads produce the view tree and pass it to bind. bind resolves each
 * child by id and builds the binding only if all three exist, otherwise it reports the first
 * missing id. getRoot returns the FrameLayout itself.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemBackupExportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * ImageView found under R.id.imv_item_marker.
   */
  @NonNull
  public final ImageView imvItemMarker;

  @NonNull
  public final TextView tvEnddate;

  @NonNull
  public final TextView tvStartdate;

  private ItemBackupExportBinding(@NonNull FrameLayout rootView, @NonNull ImageView imvItemMarker,
      @NonNull TextView tvEnddate, @NonNull TextView tvStartdate) {
    this.rootView = rootView;
    this.imvItemMarker = imvItemMarker;
    this.tvEnddate = tvEnddate;
    this.tvStartdate = tvStartdate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackupExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackupExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_backup_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackupExportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Children are checked in the order imv_item_marker, tv_enddate, tv_startdate.
      id = R.id.imv_item_marker;
      ImageView imvItemMarker = (ImageView) rootView.findViewById(id);
      if (imvItemMarker == null) {
        break missingId;
      }

      id = R.id.tv_enddate;
      TextView tvEnddate = (TextView) rootView.findViewById(id);
      if (tvEnddate == null) {
        break missingId;
      }

      id = R.id.tv_startdate;
      TextView tvStartdate = (TextView) rootView.findViewById(id);
      if (tvStartdate == null) {
        break missingId;
      }

      // Unlike most of the neighbouring bindings, this root is cast to FrameLayout, so the
      // layout's top element must be a FrameLayout or this throws ClassCastException.
      return new ItemBackupExportBinding((FrameLayout) rootView, imvItemMarker, tvEnddate,
          tvStartdate);
    }
    // Example: if the marker and tv_enddate are found but tv_startdate is missing, id is
    // R.id.tv_startdate and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
