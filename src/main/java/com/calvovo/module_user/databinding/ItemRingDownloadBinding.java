/*
 * Holds the item_ring_download row, with its progress bar, two text views and three image views,
 * each found once by bind and kept in a final field. inflate builds the row and passes its root to
 * bind, so inflating and binding an existing view yield the same checked holder. A layout lacking
 * any of the six ids fails at once instead of leaving null fields.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemRingDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final ImageView tvDownload;

  @NonNull
  public final ImageView tvInuse;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView tvUse;

  /**
   * Private, so bind is the only way to build one, and only after all six lookups succeed.
   */
  private ItemRingDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbProgress, @NonNull ImageView tvDownload, @NonNull ImageView tvInuse,
      @NonNull TextView tvMinute, @NonNull TextView tvName, @NonNull ImageView tvUse) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.tvDownload = tvDownload;
    this.tvInuse = tvInuse;
    this.tvMinute = tvMinute;
    this.tvName = tvName;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as LinearLayout, so callers use its methods without a cast.
    return rootView;
  }

  @NonNull
  public static ItemRingDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRingDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens below so the row root, not the
    // parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_ring_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRingDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // Lookups run in field order: with tv_minute absent, the three earlier views were found,
    // tv_name and tv_use are never searched, and the message names tv_minute.
    missingId: {
      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_download;
      ImageView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_inuse;
      ImageView tvInuse = rootView.findViewById(id);
      if (tvInuse == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_use;
      ImageView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemRingDownloadBinding((LinearLayout) rootView, pbProgress, tvDownload, tvInuse,
          tvMinute, tvName, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
