/*
 * Binds the headerview_import layout, whose root is a single TextView with no children to look up;
 * the binding only exposes that TextView through getRoot.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class HeaderviewImportBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Private, so inflate and bind are the only ways to obtain an instance.
   */
  private HeaderviewImportBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderviewImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderviewImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.headerview_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderviewImportBinding bind(@NonNull View rootView) {
    // The only failure bind reports itself; a non-TextView root instead throws ClassCastException
    // at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderviewImportBinding((TextView) rootView);
  }
}
