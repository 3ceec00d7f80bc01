/*
 * Binds the dialog_plan_edit_cusom layout: a CustomFrequencyView and two text views,
 * im_closedialog and tv_save. bind resolves the three children by id in that order and constructs
 * the binding only when all are present. Otherwise it throws a NullPointerException carrying the
 * missing id's resource name.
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
import com.calvovo.module_schedule.widght.CustomFrequencyView;

public final class DialogPlanEditCusomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFrequencyView cfSettingView;

  /**
   * Typed TextView, while DialogPlanEditMonthShowBinding looks up the same im_closedialog id as an
   * ImageView. Each layout decides the type, and the lookup here must match this layout.
   */
  @NonNull
  public final TextView imClosedialog;

  @NonNull
  public final TextView tvSave;

  private DialogPlanEditCusomBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFrequencyView cfSettingView, @NonNull TextView imClosedialog,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.cfSettingView = cfSettingView;
    this.imClosedialog = imClosedialog;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlanEditCusomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlanEditCusomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root only on request. attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_plan_edit_cusom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlanEditCusomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // First lookup, so a layout lacking cf_setting_view is reported before either text view is
      // checked.
      id = R.id.cf_setting_view;
      CustomFrequencyView cfSettingView = rootView.findViewById(id);
      if (cfSettingView == null) {
        break missingId;
      }

      id = R.id.im_closedialog;
      TextView imClosedialog = rootView.findViewById(id);
      if (imClosedialog == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Runs only after all three views were found. The root must be a LinearLayout or this cast
      // throws.
      return new DialogPlanEditCusomBinding((LinearLayout) rootView, cfSettingView, imClosedialog,
          tvSave);
    }
    // Resolves the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
