/*
 * Gives typed access to a repeat-selection panel made of a title bar with close and confirm texts,
 * four FrameLayout option rows and a custom repeat picker. inflate builds the view tree from the
 * layout and passes the root to bind. bind looks up nine children by id in the alphabetical order
 * of their names and throws with the name of the first missing id. The root must be a
 * LinearLayout, and it is cast only after every lookup succeeds. The binding holds no state beyond
 * these view references, which are fixed once in the private constructor.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.CusRepeatPicker;

public final class FragmentRepeateSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView. The layout's close_iv view must be a TextView, or a subclass of one,
   * for bind to succeed.
   */
  @NonNull
  public final TextView closeIv;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final CusRepeatPicker cpSettingFreq;

  @NonNull
  public final FrameLayout flItemCustom;

  @NonNull
  public final FrameLayout flItemFreq;

  @NonNull
  public final FrameLayout flItemMonthly;

  @NonNull
  public final FrameLayout flItemYearly;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after all nine lookups returned non-null. The parameter order must match
   * the argument order at the end of bind.
   */
  private FragmentRepeateSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView closeIv,
      @NonNull TextView confirm, @NonNull CusRepeatPicker cpSettingFreq,
      @NonNull FrameLayout flItemCustom, @NonNull FrameLayout flItemFreq,
      @NonNull FrameLayout flItemMonthly, @NonNull FrameLayout flItemYearly,
      @NonNull RelativeLayout llTitle, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirm = confirm;
    this.cpSettingFreq = cpSettingFreq;
    this.flItemCustom = flItemCustom;
    this.flItemFreq = flItemFreq;
    this.flItemMonthly = flItemMonthly;
    this.flItemYearly = flItemYearly;
    this.llTitle = llTitle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToParent true, addView below performs
    // the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_repeate_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeateSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups run from close_iv to title_text in name order. Only the first missing view is
    // reported.
    missingId: {
      id = R.id.close_iv;
      TextView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.cp_setting_freq;
      // findViewById casts to the declared type. A view under cp_setting_freq that is not a
      // CusRepeatPicker throws ClassCastException here rather than the missing-view error.
      CusRepeatPicker cpSettingFreq = rootView.findViewById(id);
      if (cpSettingFreq == null) {
        break missingId;
      }

      id = R.id.fl_item_custom;
      FrameLayout flItemCustom = rootView.findViewById(id);
      if (flItemCustom == null) {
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

      id = R.id.fl_item_yearly;
      FrameLayout flItemYearly = rootView.findViewById(id);
      if (flItemYearly == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast runs last. A wrong root type therefore surfaces only after all ids
      // were found.
      return new FragmentRepeateSelectBinding((LinearLayout) rootView, closeIv, confirm,
          cpSettingFreq, flItemCustom, flItemFreq, flItemMonthly, flItemYearly, llTitle, titleText);
    }
    // For example, if fl_item_monthly is absent, close_iv through fl_item_freq pass. id is left at
    // R.id.fl_item_monthly, and fl_item_yearly, ll_title and title_text are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
