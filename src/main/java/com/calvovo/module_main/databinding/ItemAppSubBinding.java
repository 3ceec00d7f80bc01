/*
 * Binds the item_app_sub layout, a FrameLayout root wrapping one TextView. bind performs a single
 * lookup and either returns the binding or throws with the resource name of that TextView.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class ItemAppSubBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot, taken from the view given to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView qcTvSub;

  private ItemAppSubBinding(@NonNull FrameLayout rootView, @NonNull TextView qcTvSub) {
    this.rootView = rootView;
    this.qcTvSub = qcTvSub;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppSubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and detached, so the root has no parent-based layout parameters
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps the returned view as the layout root.
    // attachToParent true is handled by the addView below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_app_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppSubBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one required view, the labeled block has a single exit. If qc_tv_sub is not found
    // under rootView, id already holds R.id.qc_tv_sub for the message.
    missingId: {
      id = R.id.qc_tv_sub;
      TextView qcTvSub = rootView.findViewById(id);
      if (qcTvSub == null) {
        break missingId;
      }

      // The cast demands a FrameLayout root. Any other root type throws ClassCastException.
      return new ItemAppSubBinding((FrameLayout) rootView, qcTvSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
