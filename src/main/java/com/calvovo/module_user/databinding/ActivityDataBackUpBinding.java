/*
 * Wraps the activity_data_back_up layout in a binding that holds typed references to its title
 * bar, progress bar and two text views. Both inflate overloads end in bind, which looks up each
 * view by id in a fixed order and stops at the first one missing. The private constructor runs
 * only once all four lookups succeed.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ActivityDataBackUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View baseTitleBar;

  @NonNull
  public final ProgressBar progressLoadingBar;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvTime;

  private ActivityDataBackUpBinding(@NonNull LinearLayout rootView, @NonNull View baseTitleBar,
      @NonNull ProgressBar progressLoadingBar, @NonNull TextView tvBackup,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.progressLoadingBar = progressLoadingBar;
    this.tvBackup = tvBackup;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataBackUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataBackUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching it, so the parent can supply layout
    // parameters while the call still returns the layout's own root. The root is then attached
    // separately. attachToParent may only be true when parent is non-null.
    View root = inflater.inflate(R.layout.activity_data_back_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataBackUpBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so after a break it still names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.progress_loading_bar;
      ProgressBar progressLoadingBar = rootView.findViewById(id);
      if (progressLoadingBar == null) {
        break missingId;
      }

      id = R.id.tv_backup;
      TextView tvBackup = rootView.findViewById(id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayout root; any other root type
      // throws ClassCastException.
      return new ActivityDataBackUpBinding((LinearLayout) rootView, baseTitleBar,
          progressLoadingBar, tvBackup, tvTime);
    }
    // For example, if tv_backup is absent, id holds R.id.tv_backup and the message ends with its
    // full resource name, in package:id/tv_backup form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
