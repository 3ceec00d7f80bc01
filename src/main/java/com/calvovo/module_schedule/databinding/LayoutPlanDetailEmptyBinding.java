package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * init view binding
 */
public final class LayoutPlanDetailEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  private LayoutPlanDetailEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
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
  public static LayoutPlanDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LayoutPlanDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent. If parent is
    // given, it only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_plan_detail_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated hierarchy whose root must be a LinearLayout holding a view with id
   * empty_text. If either is wrong, this throws instead of returning a binding.
   */
  @NonNull
  public static LayoutPlanDetailEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      return new LayoutPlanDetailEmptyBinding((LinearLayout) rootView, emptyText);
    }
    // id still holds the id that was not found, so the message names that view. getResourceName
    // throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
