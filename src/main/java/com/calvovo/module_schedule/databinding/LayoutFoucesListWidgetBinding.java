/*
 * Binds the layout_fouces_list_widget resource to typed fields under a FrameLayout root. Either
 * inflate overload builds the tree and passes its root to bind. bind finds five descendants by ID
 * in field order and constructs the binding only after all are present. The first ID that finds no
 * view is named in a NullPointerException. A root that is not a FrameLayout fails with
 * ClassCastException when the constructor is called.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutFoucesListWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout appwidgetFoucesListLayout;

  @NonNull
  public final FrameLayout qcLlContent;

  @NonNull
  public final ListView qcLvFouces;

  @NonNull
  public final TextView qcTvNoData;

  @NonNull
  public final ImageView scheduleAppwidgetBgIv;

  private LayoutFoucesListWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout appwidgetFoucesListLayout, @NonNull FrameLayout qcLlContent,
      @NonNull ListView qcLvFouces, @NonNull TextView qcTvNoData,
      @NonNull ImageView scheduleAppwidgetBgIv) {
    this.rootView = rootView;
    this.appwidgetFoucesListLayout = appwidgetFoucesListLayout;
    this.qcLlContent = qcLlContent;
    this.qcLvFouces = qcLvFouces;
    this.qcTvNoData = qcTvNoData;
    this.scheduleAppwidgetBgIv = scheduleAppwidgetBgIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFoucesListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFoucesListWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added with addView below
    // instead, which needs parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.layout_fouces_list_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFoucesListWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the ID just
    // searched, which is the ID the message after the block names.
    missingId: {
      id = R.id.appwidget_fouces_list_layout;
      LinearLayout appwidgetFoucesListLayout = rootView.findViewById(id);
      if (appwidgetFoucesListLayout == null) {
        break missingId;
      }

      id = R.id.qc_ll_content;
      FrameLayout qcLlContent = rootView.findViewById(id);
      if (qcLlContent == null) {
        break missingId;
      }

      id = R.id.qc_lv_fouces;
      ListView qcLvFouces = rootView.findViewById(id);
      if (qcLvFouces == null) {
        break missingId;
      }

      id = R.id.qc_tv_no_data;
      TextView qcTvNoData = rootView.findViewById(id);
      if (qcTvNoData == null) {
        break missingId;
      }

      id = R.id.schedule_appwidget_bg_iv;
      ImageView scheduleAppwidgetBgIv = rootView.findViewById(id);
      if (scheduleAppwidgetBgIv == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup succeeded, so a wrong root type never
      // produces the missing-view message.
      return new LayoutFoucesListWidgetBinding((FrameLayout) rootView, appwidgetFoucesListLayout,
          qcLlContent, qcLvFouces, qcTvNoData, scheduleAppwidgetBgIv);
    }
    // Reached only through a break; getResourceName maps id back to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
