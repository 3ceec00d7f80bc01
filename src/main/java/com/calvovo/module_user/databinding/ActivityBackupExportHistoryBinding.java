/*
 * Binds activity_backup_export_history, a LinearLayout root with one required RecyclerView,
 * rvList. The layout is inflated without attaching and added to the parent only on request. bind
 * then resolves rv_list, or throws an error naming it.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ActivityBackupExportHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only reference the binding exposes besides the root; bind sets no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView rvList;

  private ActivityBackupExportHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupExportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach, so no layout params derived from a parent are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupExportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_backup_export_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupExportHistoryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      // With a single lookup, this is the one path that reaches the missing-view throw below.
      if (rvList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityBackupExportHistoryBinding((LinearLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
