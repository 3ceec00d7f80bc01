/*
 * Binds the repeat-type picker layout, whose LinearLayout root carries a TextView and two
 * PickerView children, into one object with a field per view. Both inflate methods route to bind,
 * which checks data_tv, num_pv and unit_pv in that order. It throws on the first one missing, so a
 * binding exists only once all three are found.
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

import com.calvovo.module_schedule.R;
import com.calvovo.widget.picker.PickerView;

public final class LayoutCusRepeattypePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dataTv;

  @NonNull
  public final LinearLayout llRepeatPreview;

  @NonNull
  public final PickerView numPv;

  @NonNull
  public final PickerView unitPv;

  private LayoutCusRepeattypePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dataTv, @NonNull LinearLayout llRepeatPreview, @NonNull PickerView numPv,
      @NonNull PickerView unitPv) {
    this.rootView = rootView;
    this.dataTv = dataTv;
    this.llRepeatPreview = llRepeatPreview;
    this.numPv = numPv;
    this.unitPv = unitPv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout parameters until it is
   * added to a container.
   */
  @NonNull
  public static LayoutCusRepeattypePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusRepeattypePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size layout parameters for that parent;
    // attachment then happens by hand, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_cus_repeattype_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusRepeattypePickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported below.
    int id;
    missingId: {
      id = R.id.data_tv;
      TextView dataTv = rootView.findViewById(id);
      if (dataTv == null) {
        break missingId;
      }

      // llRepeatPreview is the root itself cast to LinearLayout rather than a looked-up child, so
      // it and getRoot refer to the same view.
      LinearLayout llRepeatPreview = (LinearLayout) rootView;

      // For example, if data_tv is found but num_pv is not, the break leaves id at R.id.num_pv,
      // the message names num_pv, and unit_pv is never searched.
      id = R.id.num_pv;
      PickerView numPv = rootView.findViewById(id);
      if (numPv == null) {
        break missingId;
      }

      id = R.id.unit_pv;
      PickerView unitPv = rootView.findViewById(id);
      if (unitPv == null) {
        break missingId;
      }

      return new LayoutCusRepeattypePickerBinding((LinearLayout) rootView, dataTv, llRepeatPreview,
          numPv, unitPv);
    }
    // getResourceName converts the ID left behind by the failing lookup into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
