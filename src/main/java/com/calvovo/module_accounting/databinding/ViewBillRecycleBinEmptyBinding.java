/*
 * Binds the view_bill_recycle_bin_empty layout, a LinearLayout holding a required text view.
 * Inflate produces the tree and passes it to bind. Bind finds empty_text or throws a
 * NullPointerException naming it. It then reuses the root as llEmpty, so that field and getRoot
 * return the same object.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ViewBillRecycleBinEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout llEmpty;

  private ViewBillRecycleBinEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyText, @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBillRecycleBinEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBillRecycleBinEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflating so the layout's root, not the parent, reaches bind. The
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_bill_recycle_bin_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBillRecycleBinEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The only required lookup is empty_text; failing it breaks out with id still set, so the
    // message below names that ID.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is the LinearLayout itself; the cast throws ClassCastException if the layout's
      // root is a different type.
      LinearLayout llEmpty = (LinearLayout) rootView;

      return new ViewBillRecycleBinEmptyBinding((LinearLayout) rootView, emptyText, llEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
