/*
 * Holds typed references to the five views of the layout_float_view layout: a FrameLayout root
 * with two nested FrameLayouts, a background image, a time label and an SVGA animation view.
 * inflate builds the tree and passes it to bind. bind looks up each required view by id and builds
 * the binding only once all are found; otherwise it throws, naming the first missing id.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutFloatViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFocusBg;

  @NonNull
  public final FrameLayout layoutFloat;

  @NonNull
  public final FrameLayout layoutFocus;

  @NonNull
  public final TextView tvFocusTime;

  @NonNull
  public final SVGAImageView viewFloatBall;

  private LayoutFloatViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFocusBg,
      @NonNull FrameLayout layoutFloat, @NonNull FrameLayout layoutFocus,
      @NonNull TextView tvFocusTime, @NonNull SVGAImageView viewFloatBall) {
    this.rootView = rootView;
    this.ivFocusBg = ivFocusBg;
    this.layoutFloat = layoutFloat;
    this.layoutFocus = layoutFocus;
    this.tvFocusTime = tvFocusTime;
    this.viewFloatBall = viewFloatBall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater makes no layout params for the root from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatViewBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; it is reported if that view is missing.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error path,
    // so the lookups stop at the first null and later ids are never checked.
    missingId: {
      id = R.id.iv_focus_bg;
      ImageView ivFocusBg = rootView.findViewById(id);
      if (ivFocusBg == null) {
        break missingId;
      }

      id = R.id.layout_float;
      FrameLayout layoutFloat = rootView.findViewById(id);
      if (layoutFloat == null) {
        break missingId;
      }

      id = R.id.layout_focus;
      FrameLayout layoutFocus = rootView.findViewById(id);
      if (layoutFocus == null) {
        break missingId;
      }

      id = R.id.tv_focus_time;
      TextView tvFocusTime = rootView.findViewById(id);
      if (tvFocusTime == null) {
        break missingId;
      }

      id = R.id.view_float_ball;
      SVGAImageView viewFloatBall = rootView.findViewById(id);
      if (viewFloatBall == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root type throws ClassCastException here.
      return new LayoutFloatViewBinding((FrameLayout) rootView, ivFocusBg, layoutFloat, layoutFocus,
          tvFocusTime, viewFloatBall);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
