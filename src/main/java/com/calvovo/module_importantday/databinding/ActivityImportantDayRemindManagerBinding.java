/*
 * Binds the activity_important_day_remind_manager layout, a LinearLayout root with a FrameLayout
 * and a RecyclerView. Both inflate overloads finish in bind. bind finds the two required children,
 * throws if either is missing, and otherwise stores them in final fields.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class ActivityImportantDayRemindManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout qcFlAdd;

  @NonNull
  public final RecyclerView qcRv;

  private ActivityImportantDayRemindManagerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout qcFlAdd, @NonNull RecyclerView qcRv) {
    this.rootView = rootView;
    this.qcFlAdd = qcFlAdd;
    this.qcRv = qcRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportantDayRemindManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent-derived layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportantDayRemindManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false for the inflater; the parent only supplies layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_important_day_remind_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportantDayRemindManagerBinding bind(@NonNull View rootView) {
    int id;
    // qc_fl_add is looked up first, so if both views are absent the exception names qc_fl_add.
    missingId: {
      id = R.id.qc_fl_add;
      FrameLayout qcFlAdd = (FrameLayout) rootView.findViewById(id);
      if (qcFlAdd == null) {
        break missingId;
      }

      id = R.id.qc_rv;
      RecyclerView qcRv = (RecyclerView) rootView.findViewById(id);
      if (qcRv == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivityImportantDayRemindManagerBinding((LinearLayout) rootView, qcFlAdd, qcRv);
    }
    // id still holds the failed lookup's ID, turned here into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
