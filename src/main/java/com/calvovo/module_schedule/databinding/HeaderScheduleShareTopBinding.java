/*
 * Binds the four TextViews of the header_schedule_share_top layout to final fields on an object
 * whose root is a LinearLayout. Both inflate overloads funnel into bind, which looks up tv_date,
 * tv_day, tv_month and tv_week in that order. bind returns a binding only when all four are found,
 * and otherwise throws naming the first absent one.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class HeaderScheduleShareTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvWeek;

  private HeaderScheduleShareTopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvDay, @NonNull TextView tvMonth, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderScheduleShareTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent nothing is attached; the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderScheduleShareTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the manual addView below does, and it requires parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.header_schedule_share_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderScheduleShareTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.tv_date;
      // Each lookup searches rootView and its descendants; a match of a non-TextView class fails
      // with a ClassCastException rather than the missing-view message.
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a LinearLayout; any other root throws a
      // ClassCastException after all four lookups pass.
      return new HeaderScheduleShareTopBinding((LinearLayout) rootView, tvDate, tvDay, tvMonth,
          tvWeek);
    }
    // Example: with tv_month absent, the block is left while id equals R.id.tv_month, so tv_week
    // is never searched and the message names tv_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
