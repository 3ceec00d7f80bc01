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
public final class LayoutRecycleviewEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutRecycleviewEmptyBinding(@NonNull LinearLayout rootView) {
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
  public static LayoutRecycleviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LayoutRecycleviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root for bind to cast, not
    // parent.
    View root = inflater.inflate(R.layout.layout_recycleview_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child views are bound here, so a non-null root that is a LinearLayout is all that is
   * required.
   */
  @NonNull
  public static LayoutRecycleviewEmptyBinding bind(@NonNull View rootView) {
    // A null cast to LinearLayout would not throw, leaving a binding whose @NonNull root is null.
    // This check fails first with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutRecycleviewEmptyBinding((LinearLayout) rootView);
  }
}
