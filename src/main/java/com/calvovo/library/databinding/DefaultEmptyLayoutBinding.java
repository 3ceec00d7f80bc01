/*
 * Binds the default_empty_layout content, which is inflated straight into a caller-supplied
 * parent. The binding holds no child views, only a root, and in the inflate path that root is the
 * parent itself.
 */
package com.calvovo.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.R;

/**
 * 列表为空时显示的布局
 */
public final class DefaultEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DefaultEmptyLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so parent, not the inflated view,
    // is handed to bind.
    inflater.inflate(R.layout.default_empty_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DefaultEmptyLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

        return new DefaultEmptyLayoutBinding(rootView);
      }
}
