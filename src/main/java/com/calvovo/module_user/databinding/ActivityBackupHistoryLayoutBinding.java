/*
 * Binds activity_backup_history_layout, a ConstraintLayout root with one required child: a title
 * bar wrapped in its own AllUiBaseTitlebarBinding. bind finds the title bar view by base_titleBar,
 * passes it to AllUiBaseTitlebarBinding.bind, and stores the nested binding instead of the raw
 * view.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;

public final class ActivityBackupHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding, not a View; the title bar view found in bind is not stored as a
   * separate field.
   */
  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  private ActivityBackupHistoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_backup_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupHistoryLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view;
      // anything it throws propagates out of this method unchanged, not as the missing-view error
      // below.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      return new ActivityBackupHistoryLayoutBinding((ConstraintLayout) rootView, binding_baseTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
