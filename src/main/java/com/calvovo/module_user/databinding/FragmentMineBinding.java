/*
 * Binds the fragment_mine layout, whose root is a FrameLayout with no children looked up by ID.
 * The root is exposed both through getRoot and as the public qcFlParent field.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout qcFlParent;

  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout qcFlParent) {
    this.rootView = rootView;
    this.qcFlParent = qcFlParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is bind's only explicit error, reported with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself, so qcFlParent and rootView are the same object; a root of another class
    // throws ClassCastException here.
    FrameLayout qcFlParent = (FrameLayout) rootView;

    return new FragmentMineBinding((FrameLayout) rootView, qcFlParent);
  }
}
