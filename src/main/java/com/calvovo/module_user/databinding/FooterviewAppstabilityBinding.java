/*
 * Wraps the footerview_appstability layout, whose root is a single TextView with no child views to
 * look up, so bind only checks for null and casts.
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

public final class FooterviewAppstabilityBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FooterviewAppstabilityBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterviewAppstabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterviewAppstabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the caller must pass a parent, because parent.addView runs on it
    // directly.
    View root = inflater.inflate(R.layout.footerview_appstability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterviewAppstabilityBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unchanged and be stored, so it is rejected here with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new FooterviewAppstabilityBinding((TextView) rootView);
  }
}
