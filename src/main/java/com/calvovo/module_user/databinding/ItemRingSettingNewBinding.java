/*
 * Binds the item_ring_setting_new row, a LinearLayout root holding four text views and one view
 * typed only as View, to final fields. inflate and bind share one path: inflate builds the view
 * tree, and bind checks each id in turn. bind then either returns the holder or throws, naming the
 * first absent view.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemRingSettingNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInuse;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, once all five children are found.
   */
  private ItemRingSettingNewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInuse,
      @NonNull TextView tvMinute, @NonNull TextView tvName, @NonNull TextView tvUse,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvInuse = tvInuse;
    this.tvMinute = tvMinute;
    this.tvName = tvName;
    this.tvUse = tvUse;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRingSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRingSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the row root; a given parent still sets its
    // layout params.
    View root = inflater.inflate(R.layout.item_ring_setting_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRingSettingNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.tv_inuse;
      // findViewById casts to the target type, so a tv_inuse that is not a TextView throws
      // ClassCastException here instead of taking the missing-view path.
      TextView tvInuse = rootView.findViewById(id);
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
      TextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Typed as View, so any widget with this id is accepted.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemRingSettingNewBinding((LinearLayout) rootView, tvInuse, tvMinute, tvName,
          tvUse, viewLine);
    }
    // Because id is held at the failed lookup, a row missing only view_line reports view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
