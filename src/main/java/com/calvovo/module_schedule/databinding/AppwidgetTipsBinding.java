/*
 * Binds the tips layout, whose root is a FrameLayout exposed as qcLlTips. bind finds two text
 * views by id inside it and throws naming the first one that is absent. Both inflate overloads end
 * in bind.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class AppwidgetTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself, cast to FrameLayout; it is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout qcLlTips;

  @NonNull
  public final TextView qcTvTips;

  @NonNull
  public final TextView qcTvToLogin;

  private AppwidgetTipsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout qcLlTips,
      @NonNull TextView qcTvTips, @NonNull TextView qcTvToLogin) {
    this.rootView = rootView;
    this.qcLlTips = qcLlTips;
    this.qcTvTips = qcTvTips;
    this.qcTvToLogin = qcTvToLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only uses parent for layout params; the addView below
    // attaches it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.appwidget_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The cast runs before any id lookup, so a root of another type throws ClassCastException
      // before either text view is checked.
      FrameLayout qcLlTips = (FrameLayout) rootView;

      id = R.id.qc_tv_tips;
      TextView qcTvTips = rootView.findViewById(id);
      if (qcTvTips == null) {
        break missingId;
      }

      id = R.id.qc_tv_to_login;
      TextView qcTvToLogin = rootView.findViewById(id);
      if (qcTvToLogin == null) {
        break missingId;
      }

      return new AppwidgetTipsBinding((FrameLayout) rootView, qcLlTips, qcTvTips, qcTvToLogin);
    }
    // id holds whichever of the two text view ids failed; qc_tv_tips is checked first, so it is
    // the one reported if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
