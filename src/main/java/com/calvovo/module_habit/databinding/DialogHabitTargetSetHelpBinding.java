/*
 * Binds the views of layout dialog_habit_target_set_help to final fields: one root LinearLayout
 * and six TextViews. Both inflate variants end in bind, which checks each required id in order and
 * throws a NullPointerException naming the first one that cannot be found. On success it passes
 * every view to the private constructor.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class DialogHabitTargetSetHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView tvExercise;

  @NonNull
  public final TextView unitA;

  @NonNull
  public final TextView unitM;

  @NonNull
  public final TextView unitMinute;

  @NonNull
  public final TextView unitT;

  /**
   * Only bind calls this, and only after all six lookups have returned non-null views.
   */
  private DialogHabitTargetSetHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull TextView tvExercise, @NonNull TextView unitA, @NonNull TextView unitM,
      @NonNull TextView unitMinute, @NonNull TextView unitT) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvExercise = tvExercise;
    this.unitA = unitA;
    this.unitM = unitM;
    this.unitMinute = unitMinute;
    this.unitT = unitT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHabitTargetSetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHabitTargetSetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent supplies only layout params. The root is then added
    // by hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_habit_target_set_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHabitTargetSetHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // Lookups run in the order btn_ok, tv_exercise, unit_a, unit_m, unit_minute, unit_t. If unit_m
    // alone is missing, the first three succeed, id is left at R.id.unit_m, and the exception
    // names that entry.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_exercise;
      TextView tvExercise = rootView.findViewById(id);
      if (tvExercise == null) {
        break missingId;
      }

      id = R.id.unit_a;
      TextView unitA = rootView.findViewById(id);
      if (unitA == null) {
        break missingId;
      }

      id = R.id.unit_m;
      TextView unitM = rootView.findViewById(id);
      if (unitM == null) {
        break missingId;
      }

      id = R.id.unit_minute;
      TextView unitMinute = rootView.findViewById(id);
      if (unitMinute == null) {
        break missingId;
      }

      id = R.id.unit_t;
      TextView unitT = rootView.findViewById(id);
      if (unitT == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException even
      // though every id was found.
      return new DialogHabitTargetSetHelpBinding((LinearLayout) rootView, btnOk, tvExercise, unitA,
          unitM, unitMinute, unitT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
