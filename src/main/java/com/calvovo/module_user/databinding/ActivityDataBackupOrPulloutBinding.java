/*
 * Gives typed access to the views of the activity_data_backup_or_pullout layout: a title bar, a
 * progress bar, a LinearLayout and five text views. inflate builds the tree from the layout
 * resource and passes the root to bind. bind finds each view by id, checking them in declaration
 * order, and throws a NullPointerException naming the first id it cannot find. Only a complete
 * lookup reaches the private constructor, so no field of a returned binding is null.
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

public final class ActivityDataBackupOrPulloutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View baseTitleBar;

  @NonNull
  public final ProgressBar progressLoadingBar;

  @NonNull
  public final LinearLayout pulloutLinear;

  @NonNull
  public final TextView tvBackup;

  @NonNull
  public final TextView tvBackupSuggest;

  @NonNull
  public final TextView tvLastBacktime;

  @NonNull
  public final TextView tvPushRing;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the only way to get an instance is through bind, after all eight views have been
   * found.
   */
  private ActivityDataBackupOrPulloutBinding(@NonNull LinearLayout rootView,
      @NonNull View baseTitleBar, @NonNull ProgressBar progressLoadingBar,
      @NonNull LinearLayout pulloutLinear, @NonNull TextView tvBackup,
      @NonNull TextView tvBackupSuggest, @NonNull TextView tvLastBacktime,
      @NonNull TextView tvPushRing, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.progressLoadingBar = progressLoadingBar;
    this.pulloutLinear = pulloutLinear;
    this.tvBackup = tvBackup;
    this.tvBackupSuggest = tvBackupSuggest;
    this.tvLastBacktime = tvLastBacktime;
    this.tvPushRing = tvPushRing;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataBackupOrPulloutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataBackupOrPulloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes parent only for layout parameters and never attaches here; when
    // attachToParent is true, addView attaches the root afterwards. That case needs a non-null
    // parent. Either way the layout root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_data_backup_or_pullout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataBackupOrPulloutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block early skips the constructor call and falls through to the error
    // path. id then holds the id whose lookup returned null.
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

      id = R.id.pullout_linear;
      LinearLayout pulloutLinear = rootView.findViewById(id);
      if (pulloutLinear == null) {
        break missingId;
      }

      id = R.id.tv_backup;
      TextView tvBackup = rootView.findViewById(id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tv_backup_suggest;
      TextView tvBackupSuggest = rootView.findViewById(id);
      if (tvBackupSuggest == null) {
        break missingId;
      }

      id = R.id.tv_last_backtime;
      TextView tvLastBacktime = rootView.findViewById(id);
      if (tvLastBacktime == null) {
        break missingId;
      }

      id = R.id.tv_push_ring;
      TextView tvPushRing = rootView.findViewById(id);
      if (tvPushRing == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView must be the root LinearLayout of this layout, or the cast throws
      // ClassCastException.
      return new ActivityDataBackupOrPulloutBinding((LinearLayout) rootView, baseTitleBar,
          progressLoadingBar, pulloutLinear, tvBackup, tvBackupSuggest, tvLastBacktime, tvPushRing,
          tvTime);
    }
    // getResourceName turns the int id into a readable name. If pullout_linear were the first one
    // missing, the message would end with package:id/pullout_linear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
