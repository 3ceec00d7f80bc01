/*
 * Holds direct references to the views of the dialog_bill_timepicker layout so callers reach them
 * without repeated lookups. Both inflate overloads build the layout and hand its root to bind.
 * bind looks up all nine child views by id in a fixed order and calls the private constructor only
 * when every one is found; otherwise it throws, naming the first absent id. getRoot returns the
 * LinearLayout root that bind was given.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;
import com.calvovo.widget.calendarview.core.CalendarView;

public final class DialogBillTimepickerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts its argument to LinearLayout, so a layout with
   * another root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field, set once by the constructor and never reassigned.
   */
  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ConstraintLayout layoutPickerTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleRight;

  private DialogBillTimepickerBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendar,
      @NonNull ImageView ivArrow, @NonNull ImageView ivNext, @NonNull ImageView ivPrevious,
      @NonNull ConstraintLayout layoutPickerTime, @NonNull TextView title, @NonNull TextView tvTime,
      @NonNull TextView tvTitleLeft, @NonNull TextView tvTitleRight) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.ivArrow = ivArrow;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.layoutPickerTime = layoutPickerTime;
    this.title = title;
    this.tvTime = tvTime;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleRight = tvTitleRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBillTimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately by addView so
    // that bind always receives the layout's own root. Passing attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bill_timepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillTimepickerBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out with its id to report it.
    int id;
    // findViewById searches rootView and its descendants. If calendar and iv_arrow are found but
    // iv_next is not, id still holds R.id.iv_next when the block is left, so that id is reported
    // and the remaining lookups are skipped.
    missingId: {
      id = R.id.calendar;
      CalendarView calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.layout_picker_time;
      ConstraintLayout layoutPickerTime = rootView.findViewById(id);
      if (layoutPickerTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = rootView.findViewById(id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = rootView.findViewById(id);
      if (tvTitleRight == null) {
        break missingId;
      }

      return new DialogBillTimepickerBinding((LinearLayout) rootView, calendar, ivArrow, ivNext,
          ivPrevious, layoutPickerTime, title, tvTime, tvTitleLeft, tvTitleRight);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
