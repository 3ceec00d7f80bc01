/*
 * Wraps the view tree of layout dialog_habit_target_set, giving direct fields for its three
 * EditText inputs and six TextViews. inflate builds the tree, optionally adds it to a parent, and
 * then calls bind. bind looks up the nine ids in a fixed order and throws at the first one that is
 * absent; otherwise it constructs the binding. Every field is final, so a binding always refers to
 * the one tree it was built from.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class DialogHabitTargetSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final EditText edPlanDay;

  @NonNull
  public final EditText edPlanSingle;

  @NonNull
  public final EditText edType;

  @NonNull
  public final TextView qcImgOk;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPlanDay;

  @NonNull
  public final TextView tvPlanSingle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private DialogHabitTargetSetBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull EditText edPlanDay, @NonNull EditText edPlanSingle, @NonNull EditText edType,
      @NonNull TextView qcImgOk, @NonNull TextView tvHelp, @NonNull TextView tvPlanDay,
      @NonNull TextView tvPlanSingle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.edPlanDay = edPlanDay;
    this.edPlanSingle = edPlanSingle;
    this.edType = edType;
    this.qcImgOk = qcImgOk;
    this.tvHelp = tvHelp;
    this.tvPlanDay = tvPlanDay;
    this.tvPlanSingle = tvPlanSingle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHabitTargetSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root, so layout_
    // attributes on the layout's top element take effect only once a container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHabitTargetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here. addView below performs the attach when
    // asked, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_habit_target_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHabitTargetSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // The order of lookups decides which id is reported when several views are absent. For
    // example, with both ed_type and tv_help missing, the break happens at ed_type, and only that
    // name appears in the exception.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ed_plan_day;
      EditText edPlanDay = rootView.findViewById(id);
      if (edPlanDay == null) {
        break missingId;
      }

      id = R.id.ed_plan_single;
      EditText edPlanSingle = rootView.findViewById(id);
      if (edPlanSingle == null) {
        break missingId;
      }

      id = R.id.ed_type;
      EditText edType = rootView.findViewById(id);
      if (edType == null) {
        break missingId;
      }

      id = R.id.qc_img_ok;
      TextView qcImgOk = rootView.findViewById(id);
      if (qcImgOk == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_plan_day;
      TextView tvPlanDay = rootView.findViewById(id);
      if (tvPlanDay == null) {
        break missingId;
      }

      id = R.id.tv_plan_single;
      TextView tvPlanSingle = rootView.findViewById(id);
      if (tvPlanSingle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogHabitTargetSetBinding((LinearLayout) rootView, btnCancel, edPlanDay,
          edPlanSingle, edType, qcImgOk, tvHelp, tvPlanDay, tvPlanSingle, tvTitle);
    }
    // getResourceName turns the integer id into a readable name of the form package:type/entry.
    // Throwing here means a caller never receives a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
