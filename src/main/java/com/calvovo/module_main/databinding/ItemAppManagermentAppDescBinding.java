/*
 * Binds the item_app_managerment_app_desc layout, whose root is itself a TextView with no named
 * children. bind therefore does no id lookups and only checks and wraps the given view.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class ItemAppManagermentAppDescBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemAppManagermentAppDescBinding(@NonNull TextView rootView) {
    // The only field, since the layout has no child views to expose.
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppManagermentAppDescBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the TextView is returned on its own for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppManagermentAppDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater so the returned view is the TextView root. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_app_managerment_app_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppManagermentAppDescBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this check turns a null argument into an immediate
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view must be a TextView. Passing a container or any other view type throws
    // ClassCastException.
    return new ItemAppManagermentAppDescBinding((TextView) rootView);
  }
}
