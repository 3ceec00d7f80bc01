/*
 * Binds activity_clear_info: a LinearLayout root holding a title bar, wrapped in
 * AllUiBaseTitlebarBinding, and three TextViews. Both inflate overloads end in bind. bind resolves
 * base_titleBar, logout_subtitle_tv, logout_title_tv and qc_tv_clear in that order, and throws a
 * NullPointerException naming the first one that is absent.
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

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;

public final class ActivityClearInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final TextView logoutSubtitleTv;

  @NonNull
  public final TextView logoutTitleTv;

  @NonNull
  public final TextView qcTvClear;

  private ActivityClearInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull TextView logoutSubtitleTv,
      @NonNull TextView logoutTitleTv, @NonNull TextView qcTvClear) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.logoutSubtitleTv = logoutSubtitleTv;
    this.logoutTitleTv = logoutTitleTv;
    this.qcTvClear = qcTvClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClearInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root of activity_clear_info are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClearInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clear_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClearInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      // Example: if only logout_title_tv is missing, this lookup succeeds, the next one breaks
      // with id set to logout_title_tv, and qc_tv_clear is never looked up.
      id = R.id.logout_subtitle_tv;
      TextView logoutSubtitleTv = rootView.findViewById(id);
      if (logoutSubtitleTv == null) {
        break missingId;
      }

      id = R.id.logout_title_tv;
      TextView logoutTitleTv = rootView.findViewById(id);
      if (logoutTitleTv == null) {
        break missingId;
      }

      id = R.id.qc_tv_clear;
      TextView qcTvClear = rootView.findViewById(id);
      if (qcTvClear == null) {
        break missingId;
      }

      // The root is cast here; a different root type throws ClassCastException, not the
      // missing-view error.
      return new ActivityClearInfoBinding((LinearLayout) rootView, binding_baseTitleBar,
          logoutSubtitleTv, logoutTitleTv, qcTvClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
