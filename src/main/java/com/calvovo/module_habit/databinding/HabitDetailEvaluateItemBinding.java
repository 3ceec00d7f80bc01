/*
 * Binds the habit detail evaluate item layout to typed fields: two TextViews, two ImageViews and
 * two plain Views with the IDs top_view and bottom_view, all under a RelativeLayout root. Use
 * inflate to build R.layout.habit_detail_evaluate_item, or call bind on an existing view. bind
 * checks the six IDs in order and throws a NullPointerException naming the first missing one, so a
 * returned instance has no null fields.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class HabitDetailEvaluateItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView evaIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final View topView;

  /**
   * Reached only from bind, after all six lookups have succeeded.
   */
  private HabitDetailEvaluateItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomView, @NonNull TextView contentTv, @NonNull ImageView evaIcon,
      @NonNull ImageView ivIcon, @NonNull TextView timeTv, @NonNull View topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.contentTv = contentTv;
    this.evaIcon = evaIcon;
    this.ivIcon = ivIcon;
    this.timeTv = timeTv;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HabitDetailEvaluateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HabitDetailEvaluateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the inflater can build layout params from
    // parent. Attaching is a separate addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.habit_detail_evaluate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HabitDetailEvaluateItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if several IDs are missing the exception names bottom_view
      // first, then content_tv, and so on.
      id = R.id.bottom_view;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.eva_icon;
      ImageView evaIcon = rootView.findViewById(id);
      if (evaIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all six views
      // were found.
      return new HabitDetailEvaluateItemBinding((RelativeLayout) rootView, bottomView, contentTv,
          evaIcon, ivIcon, timeTv, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
