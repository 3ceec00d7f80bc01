/*
 * Binds the day_schedule_footerview layout: inflate builds the tree from that layout and hands its
 * LinearLayout root to bind, which finds tv_notice, view_left and view_right and stores them in
 * final fields.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class DayScheduleFooterviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotice;

  /**
   * Typed as plain View, so bind does no cast for it and any view class under this id is accepted;
   * the same holds for viewRight.
   */
  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  private DayScheduleFooterviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNotice,
      @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.tvNotice = tvNotice;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayScheduleFooterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayScheduleFooterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the view is added to it in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.day_schedule_footerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayScheduleFooterviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.tv_notice;
      // Checked first, so if this and either side view are missing, the exception names tv_notice.
      TextView tvNotice = (TextView) rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DayScheduleFooterviewBinding((LinearLayout) rootView, tvNotice, viewLeft,
          viewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
