/*
 * Binds R.layout.activity_app_widght_jump_detail and keeps only its LinearLayout root. No child
 * view is looked up, so bind succeeds for any LinearLayout whatever it contains.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ActivityAppWidghtJumpDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityAppWidghtJumpDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWidghtJumpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWidghtJumpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_widght_jump_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWidghtJumpDetailBinding bind(@NonNull View rootView) {
    // Explicit null check, so a null argument fails with a NullPointerException whose message is
    // the word rootView, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ActivityAppWidghtJumpDetailBinding((LinearLayout) rootView);
  }
}
