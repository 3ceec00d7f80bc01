package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * init view binding
 */
public final class LayoutPlanListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutPlanListEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   *
   * @return binding for the new root view.
   */
  @NonNull
  public static LayoutPlanListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * <p>Inflate a new view hierarchy from the specified layout resource file. The LayoutInflater
   * will set LayoutParams from {@code parent} if non-null.</p>
   *
   * @param parent parent view this view will be attached to.
   * @param attachToParent whether {@code parent} should have the inflated hierarchy attached. If
   * {@code false}, {@code parent} is only used to create the correct subclass of LayoutParams for
   * the root view in the XML.
   * @return binding for the new root view.
   * @throws NullPointerException if {@code attachToParent} is true and parent is null.
   */
  @NonNull
  public static LayoutPlanListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so bind can cast it; a non-null parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_plan_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This layout binds no child views, so the only rules are a non-null root that is a
   * LinearLayout.
   */
  @NonNull
  public static LayoutPlanListEmptyBinding bind(@NonNull View rootView) {
    // Casting null to LinearLayout would succeed and leave getRoot returning null despite
    // @NonNull. The explicit check rejects null up front.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutPlanListEmptyBinding((LinearLayout) rootView);
  }
}
