/*
 * Binds the dialog_change_custom_select layout: a CusRepeatPickerV2 and two TextViews inside a
 * LinearLayout root. inflate builds the tree and calls bind, which resolves cp_setting_freq, then
 * daysort_cancel_tv, then daysort_confirm_tv. bind hands them to the private constructor or throws
 * naming the first one absent. The stored references are final.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.CusRepeatPickerV2;

/**
 * View binding for the {@code dialog_change_custom_select.xml} layout file.
 */
@SuppressWarnings("unused")
public final class DialogChangeCustomSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CusRepeatPickerV2, so the view under cp_setting_freq must be of that class. A view of
   * another type makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final CusRepeatPickerV2 cpSettingFreq;

  @NonNull
  public final TextView daysortCancelTv;

  @NonNull
  public final TextView daysortConfirmTv;

  private DialogChangeCustomSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CusRepeatPickerV2 cpSettingFreq, @NonNull TextView daysortCancelTv,
      @NonNull TextView daysortConfirmTv) {
    this.rootView = rootView;
    this.cpSettingFreq = cpSettingFreq;
    this.daysortCancelTv = daysortCancelTv;
    this.daysortConfirmTv = daysortConfirmTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout file.
   */
  @NonNull
  public static DialogChangeCustomSelectBinding inflate(@NonNull LayoutInflater inflate) {
    // With no parent the root is created detached and without container layout parameters.
    return inflate(inflate, null, false);
  }

  /**
   * Inflates and binds the layout file.
   */
  @NonNull
  public static DialogChangeCustomSelectBinding inflate(@NonNull LayoutInflater inflate,
      ViewGroup parent, boolean useParent) {
    // Inflating with attachToRoot false returns the layout's root itself, which bind needs as the
    // search root and for the cast.
    View root = inflate.inflate(R.layout.dialog_change_custom_select, parent, false);
    if (useParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link DialogChangeCustomSelectBinding} to the specified root.
   */
  @NonNull
  public static DialogChangeCustomSelectBinding bind(@NonNull View rootView) {
    // missing resource IDs will throw a NullPointerException
    int id;
    // The labeled block gives every failed lookup one exit. id keeps the last ID tried, so the
    // exception names exactly the first missing view.
    missingId: {
      id = R.id.cp_setting_freq;
      CusRepeatPickerV2 cpSettingFreq = rootView.findViewById(id);
      if (cpSettingFreq == null) {
        break missingId;
      }

      // DialogBottomSelectDaysortBinding uses the same cancel and confirm IDs. The search is
      // limited to this rootView, so each binding gets its own views.
      id = R.id.daysort_cancel_tv;
      TextView daysortCancelTv = rootView.findViewById(id);
      if (daysortCancelTv == null) {
        break missingId;
      }

      id = R.id.daysort_confirm_tv;
      TextView daysortConfirmTv = rootView.findViewById(id);
      if (daysortConfirmTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown.
      return new DialogChangeCustomSelectBinding((LinearLayout) rootView, cpSettingFreq,
          daysortCancelTv, daysortConfirmTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
