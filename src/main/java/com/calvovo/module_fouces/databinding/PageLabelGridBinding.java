/*
 * Wraps the page_label_grid layout, whose root is a GridView. The root is exposed both through
 * getRoot and as pageGridview, so both return the same object.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class PageLabelGridBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  @NonNull
  public final GridView pageGridview;

  private PageLabelGridBinding(@NonNull GridView rootView, @NonNull GridView pageGridview) {
    this.rootView = rootView;
    this.pageGridview = pageGridview;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLabelGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLabelGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the GridView itself, which bind then casts; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.page_label_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLabelGridBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made, because the root itself is the grid; a root that is not a GridView
    // throws ClassCastException here.
    GridView pageGridview = (GridView) rootView;

    return new PageLabelGridBinding((GridView) rootView, pageGridview);
  }
}
