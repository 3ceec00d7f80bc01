/*
 * Wraps the item_widget_fouces_finished_state layout, whose root is a single TextView. bind checks
 * the view for null and casts it, and the same TextView is stored both as the root and as
 * qcTvFinish, so no child lookup takes place.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemWidgetFoucesFinishedStateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, so changing its text changes the root that getRoot
   * returns.
   */
  @NonNull
  public final TextView qcTvFinish;

  private ItemWidgetFoucesFinishedStateBinding(@NonNull TextView rootView,
      @NonNull TextView qcTvFinish) {
    this.rootView = rootView;
    this.qcTvFinish = qcTvFinish;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetFoucesFinishedStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetFoucesFinishedStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_widget_fouces_finished_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetFoucesFinishedStateBinding bind(@NonNull View rootView) {
    // A null view is rejected here with the parameter name as the message, before either cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView qcTvFinish = (TextView) rootView;

    return new ItemWidgetFoucesFinishedStateBinding((TextView) rootView, qcTvFinish);
  }
}
