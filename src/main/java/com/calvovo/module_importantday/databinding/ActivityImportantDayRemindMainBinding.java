/*
 * Binds the activity_important_day_remind_main layout, a LinearLayout root with four LinearLayout
 * rows, a SwitchButton from com.calvovo.library.widght and three TextViews. The inflate overloads
 * create the tree and hand it to bind. bind checks eight required views in sequence and builds the
 * binding only when all are found. Any missing one raises NullPointerException naming its resource
 * ID. After construction every field is final and non-null, and getRoot returns the LinearLayout
 * root.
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

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_importantday.R;

public final class ActivityImportantDayRemindMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout qcLlRemindDate;

  @NonNull
  public final LinearLayout qcLlRemindTime;

  @NonNull
  public final LinearLayout qcLlRemindType;

  @NonNull
  public final LinearLayout qcLlRemindZone;

  /**
   * The cast in bind requires the view with ID qc_sb_remind to be this library SwitchButton class
   * or a subclass.
   */
  @NonNull
  public final SwitchButton qcSbRemind;

  @NonNull
  public final TextView qcTvRemindDate;

  @NonNull
  public final TextView qcTvRemindTime;

  @NonNull
  public final TextView qcTvRemindType;

  /**
   * Private: bind is the only caller, and it passes references it has already checked non-null.
   */
  private ActivityImportantDayRemindMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qcLlRemindDate, @NonNull LinearLayout qcLlRemindTime,
      @NonNull LinearLayout qcLlRemindType, @NonNull LinearLayout qcLlRemindZone,
      @NonNull SwitchButton qcSbRemind, @NonNull TextView qcTvRemindDate,
      @NonNull TextView qcTvRemindTime, @NonNull TextView qcTvRemindType) {
    this.rootView = rootView;
    this.qcLlRemindDate = qcLlRemindDate;
    this.qcLlRemindTime = qcLlRemindTime;
    this.qcLlRemindType = qcLlRemindType;
    this.qcLlRemindZone = qcLlRemindZone;
    this.qcSbRemind = qcSbRemind;
    this.qcTvRemindDate = qcTvRemindDate;
    this.qcTvRemindTime = qcTvRemindTime;
    this.qcTvRemindType = qcTvRemindType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportantDayRemindMainBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the root's own layout attributes have
    // no parent to apply to yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportantDayRemindMainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only shapes the layout params, and attaching is
    // done by hand just after.
    View root = inflater.inflate(R.layout.activity_important_day_remind_main, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportantDayRemindMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order: four LinearLayouts, then the SwitchButton, then three TextViews. Each step
    // sets id before its findViewById, so a break leaves id on the view that was absent. Only the
    // first missing view is ever reported, even if several are gone.
    missingId: {
      id = R.id.qc_ll_remind_date;
      LinearLayout qcLlRemindDate = (LinearLayout) rootView.findViewById(id);
      if (qcLlRemindDate == null) {
        break missingId;
      }

      id = R.id.qc_ll_remind_time;
      LinearLayout qcLlRemindTime = (LinearLayout) rootView.findViewById(id);
      if (qcLlRemindTime == null) {
        break missingId;
      }

      id = R.id.qc_ll_remind_type;
      LinearLayout qcLlRemindType = (LinearLayout) rootView.findViewById(id);
      if (qcLlRemindType == null) {
        break missingId;
      }

      id = R.id.qc_ll_remind_zone;
      LinearLayout qcLlRemindZone = (LinearLayout) rootView.findViewById(id);
      if (qcLlRemindZone == null) {
        break missingId;
      }

      // Throws ClassCastException, not a null result, if qc_sb_remind exists but is not a
      // compatible SwitchButton.
      id = R.id.qc_sb_remind;
      SwitchButton qcSbRemind = (SwitchButton) rootView.findViewById(id);
      if (qcSbRemind == null) {
        break missingId;
      }

      id = R.id.qc_tv_remind_date;
      TextView qcTvRemindDate = (TextView) rootView.findViewById(id);
      if (qcTvRemindDate == null) {
        break missingId;
      }

      id = R.id.qc_tv_remind_time;
      TextView qcTvRemindTime = (TextView) rootView.findViewById(id);
      if (qcTvRemindTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_remind_type;
      TextView qcTvRemindType = (TextView) rootView.findViewById(id);
      if (qcTvRemindType == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout.
      return new ActivityImportantDayRemindMainBinding((LinearLayout) rootView, qcLlRemindDate,
          qcLlRemindTime, qcLlRemindType, qcLlRemindZone, qcSbRemind, qcTvRemindDate,
          qcTvRemindTime, qcTvRemindType);
    }
    // Example: if all four rows resolve but qc_sb_remind is missing, id is R.id.qc_sb_remind here
    // and getResourceName supplies its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
