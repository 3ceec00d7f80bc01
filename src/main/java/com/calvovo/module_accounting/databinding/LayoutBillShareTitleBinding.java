/*
 * Binds the share-title layout: a FrameLayout root whose single required child is the
 * billTvShareTitle text view. Both inflate methods inflate that layout and pass the root to bind,
 * which either builds the instance or throws naming the missing id.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class LayoutBillShareTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView billTvShareTitle;

  private LayoutBillShareTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView billTvShareTitle) {
    this.rootView = rootView;
    this.billTvShareTitle = billTvShareTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillShareTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillShareTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView afterwards so bind gets the inflated FrameLayout, not the
    // parent that inflate returns when it attaches. The parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_bill_share_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillShareTitleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bill_tv_share_title;
      TextView billTvShareTitle = rootView.findViewById(id);
      if (billTvShareTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout, even
      // when the title view is present.
      return new LayoutBillShareTitleBinding((FrameLayout) rootView, billTvShareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
