/*
 * Gives typed, non-null handles to seven views in the dialog_month_start layout, a LinearLayout
 * and six TextViews, along with its LinearLayout root. inflate creates the layout and hands it to
 * bind; bind can also be called on a view inflated elsewhere. Each ID is searched once, and a
 * missing view ends the search with a NullPointerException naming it.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

/**
 * A view binding for {@code R.layout.dialog_month_start}
 */
public final class DialogMonthStartBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@link LinearLayout} {@code R.id.edit_linear}
   */
  @NonNull
  public final LinearLayout editLinear;

  /**
   * {@link TextView} {@code R.id.tv_cancel}
   */
  @NonNull
  public final TextView tvCancel;

  /**
   * {@link TextView} {@code R.id.tv_confirm}
   */
  @NonNull
  public final TextView tvConfirm;

  /**
   * {@link TextView} {@code R.id.tv_monday}
   */
  @NonNull
  public final TextView tvMonday;

  /**
   * {@link TextView} {@code R.id.tv_saturday}
   */
  @NonNull
  public final TextView tvSaturday;

  /**
   * {@link TextView} {@code R.id.tv_sunday}
   */
  @NonNull
  public final TextView tvSunday;

  /**
   * {@link TextView} {@code R.id.tv_title}
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after all seven lookups return non-null views.
   */
  private DialogMonthStartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editLinear, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvMonday, @NonNull TextView tvSaturday, @NonNull TextView tvSunday,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editLinear = editLinear;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMonday = tvMonday;
    this.tvSaturday = tvSaturday;
    this.tvSunday = tvSunday;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach getRoot and no container LayoutParams are
   * applied.
   */
  @NonNull
  public static DialogMonthStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView on parent does, when attachToParent is true, so that case
   * needs a parent.
   */
  @NonNull
  public static DialogMonthStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_month_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonthStartBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // id is updated before each search, so a break leaves it on the missing ID: if tv_saturday is
    // absent, id is tv_saturday when the block exits.
    missingId: {
      id = R.id.edit_linear;
      LinearLayout editLinear = rootView.findViewById(id);
      if (editLinear == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_monday;
      TextView tvMonday = rootView.findViewById(id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tv_saturday;
      TextView tvSaturday = rootView.findViewById(id);
      if (tvSaturday == null) {
        break missingId;
      }

      id = R.id.tv_sunday;
      TextView tvSunday = rootView.findViewById(id);
      if (tvSunday == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached once all seven views exist; the cast requires the root to be a LinearLayout.
      return new DialogMonthStartBinding((LinearLayout) rootView, editLinear, tvCancel, tvConfirm,
          tvMonday, tvSaturday, tvSunday, tvTitle);
    }
    // getResourceName supplies the readable package:id/name form of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
