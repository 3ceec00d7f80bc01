/*
 * Holds typed references to the views of the adapter_big_quadrant layout: a LinearLayout root with
 * a SwipeLayout, three TextViews, an ImageView, a plain View and four LinearLayout children. Both
 * inflate overloads build the view tree and pass it to bind, which finds every required child by
 * id and only then calls the private constructor. bind can also be called directly on a tree that
 * was inflated elsewhere. All fields are final and set once, so a binding stays tied to one view
 * tree for its whole life.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.calvovo.module_schedule.R;

public final class AdapterBigQuadrantBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout, and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final LinearLayout editImage;

  @NonNull
  public final LinearLayout flTime;

  @NonNull
  public final ImageView ivUserCheck;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public final TextView tvTime;

  private AdapterBigQuadrantBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull LinearLayout editImage,
      @NonNull LinearLayout flTime, @NonNull ImageView ivUserCheck, @NonNull View line,
      @NonNull LinearLayout llParent, @NonNull SwipeLayout swipeLayout, @NonNull TextView tvDay,
      @NonNull TextView tvScheduleTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.editImage = editImage;
    this.flTime = flTime;
    this.ivUserCheck = ivUserCheck;
    this.line = line;
    this.llParent = llParent;
    this.swipeLayout = swipeLayout;
    this.tvDay = tvDay;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBigQuadrantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBigQuadrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // and bind needs that root. A non-null parent is still used to build the root's LayoutParams.
    // Attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_big_quadrant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBigQuadrantBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = rootView.findViewById(id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.edit_image;
      LinearLayout editImage = rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.flTime;
      LinearLayout flTime = rootView.findViewById(id);
      if (flTime == null) {
        break missingId;
      }

      id = R.id.iv_user_check;
      ImageView ivUserCheck = rootView.findViewById(id);
      if (ivUserCheck == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = rootView.findViewById(id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_schedule_title;
      TextView tvScheduleTitle = rootView.findViewById(id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new AdapterBigQuadrantBinding((LinearLayout) rootView, bottomWrapper, editImage,
          flTime, ivUserCheck, line, llParent, swipeLayout, tvDay, tvScheduleTitle, tvTime);
    }
    // Reached only through a break, so id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
