/*
 * Binds the view_helper_red_circle layout, whose root view is itself the red circle. bind looks up
 * no children and passes the same view as both root and unreadRedCircle. The root may be of any
 * View type, so no cast is made.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ViewHelperRedCircleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View unreadRedCircle;

  private ViewHelperRedCircleBinding(@NonNull View rootView, @NonNull View unreadRedCircle) {
    this.rootView = rootView;
    this.unreadRedCircle = unreadRedCircle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelperRedCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHelperRedCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_helper_red_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHelperRedCircleBinding bind(@NonNull View rootView) {
    // Checks the parameter explicitly, since @NonNull is only an annotation; a null root throws
    // with the message "rootView" at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and unreadRedCircle are the same object in every instance, so changes made through
    // either field act on one view.
    return new ViewHelperRedCircleBinding(rootView, rootView);
  }
}
