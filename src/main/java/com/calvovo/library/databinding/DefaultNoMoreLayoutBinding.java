/*
 * Gives typed access to default_no_more_layout, whose single view, the root, must be a TextView.
 * Both inflate overloads and bind end in that one cast.
 */
package com.calvovo.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.R;

/**
 * 加载更多，无更多数据时显示的布局
 */
public final class DefaultNoMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DefaultNoMoreLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultNoMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the caller adds getRoot() to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultNoMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_no_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultNoMoreLayoutBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast, which accepts null, and would be stored as
    // the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

        return new DefaultNoMoreLayoutBinding((TextView) rootView);
      }
}
