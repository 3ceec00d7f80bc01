/*
 * Binds the layout_frequency_item_menu resource, a LinearLayout root holding six FrameLayout
 * entries and one Space, each exposed as a public final field. The inflate overloads create the
 * view tree and forward its root to bind, which resolves the seven IDs one by one in a fixed
 * order. The binding is constructed only when every lookup returned a view. Otherwise the labelled
 * block is left early and a NullPointerException names the first absent ID.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutFrequencyItemMenuBinding implements ViewBinding {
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
  public final FrameLayout flItemRemember;

  @NonNull
  public final FrameLayout flItemWeekly;

  /**
   * The only child that is not a FrameLayout, yet it is still required: a layout without
   * space_remebder cannot be bound by this class.
   */
  @NonNull
  public final Space spaceRemebder;

  private LayoutFrequencyItemMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flItemCustom, @NonNull FrameLayout flItemDaily,
      @NonNull FrameLayout flItemFreq, @NonNull FrameLayout flItemMonthly,
      @NonNull FrameLayout flItemRemember, @NonNull FrameLayout flItemWeekly,
      @NonNull Space spaceRemebder) {
    this.rootView = rootView;
    this.flItemCustom = flItemCustom;
    this.flItemDaily = flItemDaily;
    this.flItemFreq = flItemFreq;
    this.flItemMonthly = flItemMonthly;
    this.flItemRemember = flItemRemember;
    this.flItemWeekly = flItemWeekly;
    this.spaceRemebder = spaceRemebder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrequencyItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrequencyItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches; addView below does it on
    // request and throws if parent is null.
    View root = inflater.inflate(R.layout.layout_frequency_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFrequencyItemMenuBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each findViewById, so after a break it holds the ID whose lookup
    // returned null. If fl_item_monthly and space_remebder are both absent, the message names
    // fl_item_monthly, the earlier of the two.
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

      id = R.id.fl_item_remember;
      FrameLayout flItemRemember = rootView.findViewById(id);
      if (flItemRemember == null) {
        break missingId;
      }

      id = R.id.fl_item_weekly;
      FrameLayout flItemWeekly = rootView.findViewById(id);
      if (flItemWeekly == null) {
        break missingId;
      }

      id = R.id.space_remebder;
      Space spaceRemebder = rootView.findViewById(id);
      if (spaceRemebder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a wrong root type surfaces as
      // ClassCastException after all seven children were found.
      return new LayoutFrequencyItemMenuBinding((LinearLayout) rootView, flItemCustom, flItemDaily,
          flItemFreq, flItemMonthly, flItemRemember, flItemWeekly, spaceRemebder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
