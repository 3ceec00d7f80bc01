/*
 * Binds the two views of activity_bill_program_main_new, a RelativeLayout title bar and a
 * FrameLayout, together with the RelativeLayout root. The inflate overloads inflate the layout
 * without attaching it, optionally add it to a parent, and then call bind. bind looks up both ids
 * in turn and throws a NullPointerException naming the first one that is missing.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ActivityBillProgramMainNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseTitleBar;

  @NonNull
  public final FrameLayout billMainFragLayout;

  private ActivityBillProgramMainNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseTitleBar, @NonNull FrameLayout billMainFragLayout) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.billMainFragLayout = billMainFragLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillProgramMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillProgramMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by inflate, so the returned root is the
    // layout's top view; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bill_program_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillProgramMainNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // If base_titleBar is absent, bill_main_frag_layout is never looked up, and the exception
      // names base_titleBar.
      id = R.id.base_titleBar;
      RelativeLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.bill_main_frag_layout;
      FrameLayout billMainFragLayout = rootView.findViewById(id);
      if (billMainFragLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after both lookups, so a wrong root type surfaces as
      // ClassCastException only once both views are found.
      return new ActivityBillProgramMainNewBinding((RelativeLayout) rootView, baseTitleBar,
          billMainFragLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
