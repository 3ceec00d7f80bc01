/*
 * Holds the root of the danmaku_view layout, which must itself be a DanmakuView, and keeps no
 * child fields. Both inflate methods end in bind, which only checks the root and casts it.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.widght.danmaku.DanmakuView;

public final class DanmakuViewBinding implements ViewBinding {
  @NonNull
  private final DanmakuView rootView;

  private DanmakuViewBinding(@NonNull DanmakuView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DanmakuView getRoot() {
    return rootView;
  }

  @NonNull
  public static DanmakuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmakuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from it without
    // attaching it. addView then attaches the root only when asked.
    View root = inflater.inflate(R.layout.danmaku_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmakuViewBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is rejected here, with its
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DanmakuViewBinding((DanmakuView) rootView);
  }
}
