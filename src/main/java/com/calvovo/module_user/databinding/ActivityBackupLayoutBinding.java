/*
 * Binds activity_backup_layout: a LinearLayout root with a title bar wrapped in
 * AllUiBaseTitlebarBinding, a RecyclerView and three TextViews. bind resolves them in declaration
 * order and builds the nested title bar binding as soon as its view is found. It constructs the
 * binding only when all five ids resolve. inflate reaches bind after inflating, so both entry
 * points share the same checks and the same error.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;

public final class ActivityBackupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private ActivityBackupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull RecyclerView rvHistory,
      @NonNull TextView submitTv, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.rvHistory = rvHistory;
    this.submitTv = submitTv;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the root is added explicitly
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_backup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // The nested binding is built before rv_history is checked, so if a later view is missing,
      // this work is discarded and the exception still names the later id.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // Argument order matches the private constructor: root, title bar binding, rvHistory,
      // submitTv, tv1, tv2. Swapping the last two would still compile, since both are TextView.
      return new ActivityBackupLayoutBinding((LinearLayout) rootView, binding_baseTitleBar, rvHistory,
          submitTv, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
