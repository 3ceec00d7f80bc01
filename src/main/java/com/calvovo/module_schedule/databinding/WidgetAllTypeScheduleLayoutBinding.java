/*
 * Exposes the views of widget_all_type_schedule_layout, a LinearLayout root holding a
 * RecyclerView, a FrameLayout and five TextViews, as typed final fields. The inflate overloads
 * inflate the resource without attaching it, optionally add it to a parent and delegate to bind.
 * bind fetches the seven children by ID in declaration order. It constructs the binding only if
 * every child is present; otherwise it throws naming the first absent ID.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class WidgetAllTypeScheduleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name matches the spelling of R.id.mRecylcerView, the ID bind looks up for it.
   */
  @NonNull
  public final RecyclerView mRecylcerView;

  @NonNull
  public final FrameLayout qcFlParent;

  @NonNull
  public final TextView qcTvAll;

  @NonNull
  public final TextView qcTvAllNoData;

  @NonNull
  public final TextView qcTvRecord;

  @NonNull
  public final TextView qcTvRepeat;

  @NonNull
  public final TextView qcTvSchedule;

  private WidgetAllTypeScheduleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecylcerView, @NonNull FrameLayout qcFlParent,
      @NonNull TextView qcTvAll, @NonNull TextView qcTvAllNoData, @NonNull TextView qcTvRecord,
      @NonNull TextView qcTvRepeat, @NonNull TextView qcTvSchedule) {
    this.rootView = rootView;
    this.mRecylcerView = mRecylcerView;
    this.qcFlParent = qcFlParent;
    this.qcTvAll = qcTvAll;
    this.qcTvAllNoData = qcTvAllNoData;
    this.qcTvRecord = qcTvRecord;
    this.qcTvRepeat = qcTvRepeat;
    this.qcTvSchedule = qcTvSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAllTypeScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAllTypeScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root; attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.widget_all_type_schedule_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAllTypeScheduleLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each step stores the ID before the lookup, so a break leaves id pointing at the failed one;
    // a layout lacking only qc_tv_repeat passes the first five checks and exits at the sixth.
    missingId: {
      id = R.id.mRecylcerView;
      RecyclerView mRecylcerView = rootView.findViewById(id);
      if (mRecylcerView == null) {
        break missingId;
      }

      id = R.id.qc_fl_parent;
      FrameLayout qcFlParent = rootView.findViewById(id);
      if (qcFlParent == null) {
        break missingId;
      }

      id = R.id.qc_tv_all;
      TextView qcTvAll = rootView.findViewById(id);
      if (qcTvAll == null) {
        break missingId;
      }

      id = R.id.qc_tv_all_no_data;
      TextView qcTvAllNoData = rootView.findViewById(id);
      if (qcTvAllNoData == null) {
        break missingId;
      }

      id = R.id.qc_tv_record;
      TextView qcTvRecord = rootView.findViewById(id);
      if (qcTvRecord == null) {
        break missingId;
      }

      id = R.id.qc_tv_repeat;
      TextView qcTvRepeat = rootView.findViewById(id);
      if (qcTvRepeat == null) {
        break missingId;
      }

      id = R.id.qc_tv_schedule;
      TextView qcTvSchedule = rootView.findViewById(id);
      if (qcTvSchedule == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is another view type, even
      // though all seven children were found.
      return new WidgetAllTypeScheduleLayoutBinding((LinearLayout) rootView, mRecylcerView,
          qcFlParent, qcTvAll, qcTvAllNoData, qcTvRecord, qcTvRepeat, qcTvSchedule);
    }
    // Builds the message from the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
