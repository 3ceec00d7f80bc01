package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * init view binding
 */
public final class LayoutQuandrantHorizontalItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTap;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvMonth;

  private LayoutQuandrantHorizontalItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTap, @NonNull View line, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.flTap = flTap;
    this.line = line;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   *
   * @return binding for the new root view.
   */
  @NonNull
  public static LayoutQuandrantHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LayoutQuandrantHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returned unattached so bind can cast this exact view to FrameLayout; parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.layout_quandrant_horizontal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * flTap needs no lookup and cannot be missing, so a failure can only name line or tvMonth,
   * checked in that order.
   */
  @NonNull
  public static LayoutQuandrantHorizontalItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the tap area.
      FrameLayout flTap = (FrameLayout) rootView;

      // The cast above runs before any lookup. A root that is not a FrameLayout therefore fails
      // with ClassCastException before any missing-id check.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      // rootView and flTap are the same object, so changes made through getRoot and through flTap
      // reach the same view.
      return new LayoutQuandrantHorizontalItemBinding((FrameLayout) rootView, flTap, line, tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
