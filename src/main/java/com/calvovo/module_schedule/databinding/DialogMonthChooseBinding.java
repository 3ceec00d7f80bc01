/*
 * Binds the dialog_month_choose layout: a date container, cancel and confirm text views, a tips
 * text view, and WheelView pickers for month and year. inflate produces the view tree, and bind
 * resolves the six children by id, returning an instance only when every one exists. A missing
 * child raises a NullPointerException that names its resource id. Every field is final and set
 * once in the private constructor, so a binding always refers to the one tree it was built from.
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

import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.module_schedule.R;

public final class DialogMonthChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dateLinear;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  /**
   * The month and year wheels are separate fields, and nothing in this class links their
   * selections.
   */
  @NonNull
  public final WheelView wvChooseMonth;

  @NonNull
  public final WheelView wvChooseYear;

  private DialogMonthChooseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dateLinear,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTips,
      @NonNull WheelView wvChooseMonth, @NonNull WheelView wvChooseYear) {
    this.rootView = rootView;
    this.dateLinear = dateLinear;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
    this.wvChooseMonth = wvChooseMonth;
    this.wvChooseYear = wvChooseYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonthChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonthChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand only when asked. attachToParent
    // true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_month_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonthChooseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.date_linear;
      // findViewById checks rootView itself as well as its descendants, so this lookup would also
      // match the root if the root carried date_linear.
      LinearLayout dateLinear = rootView.findViewById(id);
      if (dateLinear == null) {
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

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.wv_choose_month;
      WheelView wvChooseMonth = rootView.findViewById(id);
      if (wvChooseMonth == null) {
        break missingId;
      }

      id = R.id.wv_choose_year;
      WheelView wvChooseYear = rootView.findViewById(id);
      if (wvChooseYear == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. A root that is not a LinearLayout
      // fails at this cast.
      return new DialogMonthChooseBinding((LinearLayout) rootView, dateLinear, tvCancel, tvConfirm,
          tvTips, wvChooseMonth, wvChooseYear);
    }
    // Converts the int still held in id into its resource name, so the message shows which of the
    // six lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
