/*
 * Binds fast_managerment_head, whose whole layout is a single TextView. With no child views to
 * look up, bind only rejects a null root and casts it.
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

public final class FastManagermentHeadBinding implements ViewBinding {
  /**
   * The layout's only view, so it is both the root and the content.
   */
  @NonNull
  private final TextView rootView;

  private FastManagermentHeadBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FastManagermentHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastManagermentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fast_managerment_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastManagermentHeadBinding bind(@NonNull View rootView) {
    // A direct null check, because there is no lookup to fail; casting null would otherwise
    // succeed and yield a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TextView, or this cast throws ClassCastException.
    return new FastManagermentHeadBinding((TextView) rootView);
  }
}
