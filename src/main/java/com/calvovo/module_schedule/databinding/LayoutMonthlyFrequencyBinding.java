/*
 * Binds layout_monthly_frequency: a LinearLayout root with the fl_remind_setting FrameLayout, the
 * ll_remind_container LinearLayout, the rv_monthly RecyclerView, and four TextViews for preview,
 * remind time, remind text and tips. inflate creates the tree, and bind resolves the seven
 * children by id in a fixed order, breaking out at the first null. The private constructor stores
 * them in final fields. A caller therefore gets either a fully populated binding or a
 * NullPointerException naming one missing id.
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

public final class LayoutMonthlyFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRemindSetting;

  @NonNull
  public final LinearLayout llRemindContainer;

  @NonNull
  public final RecyclerView rvMonthly;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvRemindTime;

  @NonNull
  public final TextView tvTextRemind;

  @NonNull
  public final TextView tvTips;

  private LayoutMonthlyFrequencyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRemindSetting, @NonNull LinearLayout llRemindContainer,
      @NonNull RecyclerView rvMonthly, @NonNull TextView tvPreview,
      @NonNull TextView tvRemindTime, @NonNull TextView tvTextRemind, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.flRemindSetting = flRemindSetting;
    this.llRemindContainer = llRemindContainer;
    this.rvMonthly = rvMonthly;
    this.tvPreview = tvPreview;
    this.tvRemindTime = tvRemindTime;
    this.tvTextRemind = tvTextRemind;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still builds its layout params. Adding the view
    // by hand afterwards keeps root as the returned view, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_monthly_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyFrequencyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The labelled block gives one shared exit for building the error: each failed lookup breaks
      // out with id already set to the id it tried.
      id = R.id.fl_remind_setting;
      FrameLayout flRemindSetting = rootView.findViewById(id);
      if (flRemindSetting == null) {
        break missingId;
      }

      id = R.id.ll_remind_container;
      LinearLayout llRemindContainer = rootView.findViewById(id);
      if (llRemindContainer == null) {
        break missingId;
      }

      id = R.id.rv_monthly;
      RecyclerView rvMonthly = rootView.findViewById(id);
      if (rvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_remind_time;
      TextView tvRemindTime = rootView.findViewById(id);
      if (tvRemindTime == null) {
        break missingId;
      }

      id = R.id.tv_text_remind;
      TextView tvTextRemind = rootView.findViewById(id);
      if (tvTextRemind == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout throws a
      // ClassCastException here, after all seven children have been found.
      return new LayoutMonthlyFrequencyBinding((LinearLayout) rootView, flRemindSetting,
          llRemindContainer, rvMonthly, tvPreview, tvRemindTime, tvTextRemind, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
