/*
 * Wraps an inflated item_important_day layout: a LinearLayout root holding five TextViews, each
 * exposed as a final field so callers avoid repeated lookups. Both inflate overloads end in bind.
 * bind resolves every child by ID once and builds the instance only when all five are found;
 * otherwise it throws naming the missing ID.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

/**
 * Instances come only from bind through the private constructor, so every field refers to a view
 * inside the same root that getRoot returns.
 */
public final class ItemImportantDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qcTvAlreadyFlag;

  @NonNull
  public final TextView qcTvDay;

  @NonNull
  public final TextView qcTvDayFlag;

  @NonNull
  public final TextView qcTvSubtitle;

  @NonNull
  public final TextView qcTvTitle;

  private ItemImportantDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qcTvAlreadyFlag, @NonNull TextView qcTvDay, @NonNull TextView qcTvDayFlag,
      @NonNull TextView qcTvSubtitle, @NonNull TextView qcTvTitle) {
    this.rootView = rootView;
    this.qcTvAlreadyFlag = qcTvAlreadyFlag;
    this.qcTvDay = qcTvDay;
    this.qcTvDayFlag = qcTvDayFlag;
    this.qcTvSubtitle = qcTvSubtitle;
    this.qcTvTitle = qcTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportantDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportantDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // without attaching it. With true, the inflater would return the parent instead of the new
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_important_day, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportantDayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.qc_tv_already_flag;
      TextView qcTvAlreadyFlag = rootView.findViewById(id);
      if (qcTvAlreadyFlag == null) {
        break missingId;
      }

      id = R.id.qc_tv_day;
      TextView qcTvDay = rootView.findViewById(id);
      if (qcTvDay == null) {
        break missingId;
      }

      id = R.id.qc_tv_day_flag;
      TextView qcTvDayFlag = rootView.findViewById(id);
      if (qcTvDayFlag == null) {
        break missingId;
      }

      id = R.id.qc_tv_subtitle;
      TextView qcTvSubtitle = rootView.findViewById(id);
      if (qcTvSubtitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException even when all five children were found.
      return new ItemImportantDayBinding((LinearLayout) rootView, qcTvAlreadyFlag, qcTvDay,
          qcTvDayFlag, qcTvSubtitle, qcTvTitle);
    }
    // After a break, id still holds the ID whose lookup returned null. getResourceName turns it
    // into a package:type/entry name, so a layout lacking the day view produces a message ending
    // in id/qc_tv_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
