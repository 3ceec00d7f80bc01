/*
 * Wraps the item_remind_recycler_layout tree so callers reach its root, switch and text view as
 * final fields rather than by repeated lookups. Both inflate overloads end in bind, which can also
 * wrap a view already inflated from that layout. If any required view is missing under the root,
 * construction stops with an exception.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_user.R;

public final class ItemRemindRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchButton qcSwitchFestival;

  @NonNull
  public final TextView tv1;

  private ItemRemindRecyclerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton qcSwitchFestival, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.qcSwitchFestival = qcSwitchFestival;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemindRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemindRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only supplies layout
    // params and the call returns the item root, not the parent.
    View root = inflater.inflate(R.layout.item_remind_recycler_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemindRecyclerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.qc_switchFestival;
      SwitchButton qcSwitchFestival = rootView.findViewById(id);
      if (qcSwitchFestival == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      return new ItemRemindRecyclerLayoutBinding((ConstraintLayout) rootView, qcSwitchFestival,
          tv1);
    }
    // id still holds the failed lookup, e.g. R.id.tv1 when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
