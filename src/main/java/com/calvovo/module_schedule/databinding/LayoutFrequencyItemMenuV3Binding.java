/*
 * Binds the layout_frequency_item_menu_v3 resource, a LinearLayout root with five FrameLayout
 * children looked up by ID. inflate builds the tree and passes the root to bind, which checks the
 * IDs in order and builds the binding only when none is missing. It uses the same custom, daily,
 * freq, monthly and weekly IDs as LayoutFrequencyItemMenuBinding. It requires neither
 * fl_item_remember nor space_remebder, so a root lacking those can be bound here but not there.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutFrequencyItemMenuV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flItemCustom;

  @NonNull
  public final FrameLayout flItemDaily;

  @NonNull
  public final FrameLayout flItemFreq;

  @NonNull
  public final FrameLayout flItemMonthly;

  @NonNull
  public final FrameLayout flItemWeekly;

  private LayoutFrequencyItemMenuV3Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flItemCustom, @NonNull FrameLayout flItemDaily,
      @NonNull FrameLayout flItemFreq, @NonNull FrameLayout flItemMonthly,
      @NonNull FrameLayout flItemWeekly) {
    this.rootView = rootView;
    this.flItemCustom = flItemCustom;
    this.flItemDaily = flItemDaily;
    this.flItemFreq = flItemFreq;
    this.flItemMonthly = flItemMonthly;
    this.flItemWeekly = flItemWeekly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrequencyItemMenuV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrequencyItemMenuV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by addView when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_frequency_item_menu_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFrequencyItemMenuV3Binding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id holding that lookup's ID, so the message below names the
    // first missing view in this order.
    missingId: {
      id = R.id.fl_item_custom;
      FrameLayout flItemCustom = rootView.findViewById(id);
      if (flItemCustom == null) {
        break missingId;
      }

      id = R.id.fl_item_daily;
      FrameLayout flItemDaily = rootView.findViewById(id);
      if (flItemDaily == null) {
        break missingId;
      }

      id = R.id.fl_item_freq;
      FrameLayout flItemFreq = rootView.findViewById(id);
      if (flItemFreq == null) {
        break missingId;
      }

      id = R.id.fl_item_monthly;
      FrameLayout flItemMonthly = rootView.findViewById(id);
      if (flItemMonthly == null) {
        break missingId;
      }

      id = R.id.fl_item_weekly;
      FrameLayout flItemWeekly = rootView.findViewById(id);
      if (flItemWeekly == null) {
        break missingId;
      }

      // Only here is the root cast to LinearLayout, after all five lookups passed.
      return new LayoutFrequencyItemMenuV3Binding((LinearLayout) rootView, flItemCustom,
          flItemDaily, flItemFreq, flItemMonthly, flItemWeekly);
    }
    // getResourceName maps the numeric id back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
