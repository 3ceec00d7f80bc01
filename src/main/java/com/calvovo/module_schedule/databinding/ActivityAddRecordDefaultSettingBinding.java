/*
 * Binds the add-record default settings screen: it inflates the
 * activity_add_record_default_setting layout, looks up its switches, text views and containers by
 * id, and exposes them as final fields. Callers get an instance through inflate, which delegates
 * to bind, or by calling bind directly on an already inflated view. bind either returns a fully
 * populated binding or throws, so every public field is non-null once construction succeeds.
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

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_schedule.R;

public final class ActivityAddRecordDefaultSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton addRecordDefaultAutoPostponedSb;

  @NonNull
  public final TextView addRecordDefaultClassifyTv;

  @NonNull
  public final TextView addRecordDefaultImportanceTv;

  @NonNull
  public final LinearLayout customizationCl1;

  @NonNull
  public final LinearLayout customizationCl3;

  @NonNull
  public final LinearLayout llSetSys;

  @NonNull
  public final SwitchButton qcSbDeleteLine;

  @NonNull
  public final SwitchButton qcSwitchFestival;

  @NonNull
  public final SwitchButton qcSwitchFestival3;

  @NonNull
  public final SwitchButton sbShowTask;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  /**
   * Private, so instances come only from bind after each view has been found; it just stores the
   * references.
   */
  private ActivityAddRecordDefaultSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton addRecordDefaultAutoPostponedSb,
      @NonNull TextView addRecordDefaultClassifyTv, @NonNull TextView addRecordDefaultImportanceTv,
      @NonNull LinearLayout customizationCl1, @NonNull LinearLayout customizationCl3,
      @NonNull LinearLayout llSetSys, @NonNull SwitchButton qcSbDeleteLine,
      @NonNull SwitchButton qcSwitchFestival, @NonNull SwitchButton qcSwitchFestival3,
      @NonNull SwitchButton sbShowTask, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv5, @NonNull TextView tv6) {
    this.rootView = rootView;
    this.addRecordDefaultAutoPostponedSb = addRecordDefaultAutoPostponedSb;
    this.addRecordDefaultClassifyTv = addRecordDefaultClassifyTv;
    this.addRecordDefaultImportanceTv = addRecordDefaultImportanceTv;
    this.customizationCl1 = customizationCl1;
    this.customizationCl3 = customizationCl3;
    this.llSetSys = llSetSys;
    this.qcSbDeleteLine = qcSbDeleteLine;
    this.qcSwitchFestival = qcSwitchFestival;
    this.qcSwitchFestival3 = qcSwitchFestival3;
    this.sbShowTask = sbShowTask;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv5 = tv5;
    this.tv6 = tv6;
  }

  /**
   * Returns the layout's top view, which bind required to be a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the inflated root is not attached and gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityAddRecordDefaultSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRecordDefaultSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's root rather
    // than the parent; a given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_add_record_default_setting, parent, false);
    // Attaching is done by hand afterwards; passing true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a LinearLayout that holds all
   * fourteen child ids.
   */
  @NonNull
  public static ActivityAddRecordDefaultSettingBinding bind(@NonNull View rootView) {
    // Every required child view is looked up in turn; the first missing one
    // leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a check breaks out it still holds the id that
      // was not found; moving the assignment after findViewById would report the wrong view.
      id = R.id.add_record_default_auto_postponed_sb;
      // findViewById searches the root and all its descendants, so a view with this id at any
      // depth satisfies the check.
      SwitchButton addRecordDefaultAutoPostponedSb = rootView.findViewById(id);
      if (addRecordDefaultAutoPostponedSb == null) {
        break missingId;
      }

      id = R.id.add_record_default_classify_tv;
      TextView addRecordDefaultClassifyTv = rootView.findViewById(id);
      if (addRecordDefaultClassifyTv == null) {
        break missingId;
      }

      id = R.id.add_record_default_importance_tv;
      TextView addRecordDefaultImportanceTv = rootView.findViewById(id);
      if (addRecordDefaultImportanceTv == null) {
        break missingId;
      }

      id = R.id.customization_cl1;
      LinearLayout customizationCl1 = rootView.findViewById(id);
      if (customizationCl1 == null) {
        break missingId;
      }

      id = R.id.customization_cl3;
      LinearLayout customizationCl3 = rootView.findViewById(id);
      if (customizationCl3 == null) {
        break missingId;
      }

      id = R.id.ll_set_sys;
      LinearLayout llSetSys = rootView.findViewById(id);
      if (llSetSys == null) {
        break missingId;
      }

      id = R.id.qc_sb_delete_line;
      SwitchButton qcSbDeleteLine = rootView.findViewById(id);
      if (qcSbDeleteLine == null) {
        break missingId;
      }

      id = R.id.qc_switchFestival;
      SwitchButton qcSwitchFestival = rootView.findViewById(id);
      if (qcSwitchFestival == null) {
        break missingId;
      }

      id = R.id.qc_switchFestival3;
      SwitchButton qcSwitchFestival3 = rootView.findViewById(id);
      if (qcSwitchFestival3 == null) {
        break missingId;
      }

      id = R.id.sb_show_task;
      SwitchButton sbShowTask = rootView.findViewById(id);
      if (sbShowTask == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here even when every child was found.
      return new ActivityAddRecordDefaultSettingBinding((LinearLayout) rootView,
          addRecordDefaultAutoPostponedSb, addRecordDefaultClassifyTv, addRecordDefaultImportanceTv,
          customizationCl1, customizationCl3, llSetSys, qcSbDeleteLine, qcSwitchFestival,
          qcSwitchFestival3, sbShowTask, tv1, tv2, tv5, tv6);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name string, for example one ending in id/tv5 if tv5 was the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is unchecked, so inflate and bind declare no exception and callers meet it only
    // at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
