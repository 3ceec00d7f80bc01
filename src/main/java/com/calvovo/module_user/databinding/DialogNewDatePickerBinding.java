/*
 * Inflates the dialog_new_date_picker layout, or wraps a tree already built from it, and keeps
 * direct references to its twenty-one id-tagged child views and its root LinearLayout. Callers can
 * then reach the buttons, text views and the three WheelView columns without searching the tree
 * again. Both inflate overloads end in bind, which does every findViewById exactly once and passes
 * the results to the private constructor, so bind is the only way to get an instance. Lookups run
 * in a fixed order, and the first id that is absent stops binding with a NullPointerException
 * naming that id.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.pickerview.lib.WheelView;
import com.calvovo.module_user.R;

public final class DialogNewDatePickerBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and exposed only through getRoot, as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivItemIndicator;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llEndTime;

  /**
   * Typed FrameLayout. bind assigns the looked-up view to this type, so if the layout element with
   * this id is of another class, bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout llIcon;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llTime1;

  @NonNull
  public final LinearLayout llTime2;

  @NonNull
  public final TextView tv21day;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvForever;

  @NonNull
  public final TextView tvNoticeTips;

  @NonNull
  public final TextView tvOneMonth;

  @NonNull
  public final TextView tvSixMonth;

  @NonNull
  public final TextView tvThreeMonth;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final WheelView wvChooseDay;

  @NonNull
  public final WheelView wvChooseMonth;

  @NonNull
  public final WheelView wvChooseYear;

  /**
   * Receives views that are already resolved and non-null; only bind calls it, and only after all
   * twenty-one lookups have succeeded.
   */
  private DialogNewDatePickerBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull ImageView ivItemIndicator, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llEndTime, @NonNull FrameLayout llIcon, @NonNull LinearLayout llNotice,
      @NonNull LinearLayout llTime1, @NonNull LinearLayout llTime2, @NonNull TextView tv21day,
      @NonNull TextView tvDate, @NonNull TextView tvEndTime, @NonNull TextView tvForever,
      @NonNull TextView tvNoticeTips, @NonNull TextView tvOneMonth, @NonNull TextView tvSixMonth,
      @NonNull TextView tvThreeMonth, @NonNull TextView tvTips, @NonNull WheelView wvChooseDay,
      @NonNull WheelView wvChooseMonth, @NonNull WheelView wvChooseYear) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivItemIndicator = ivItemIndicator;
    this.llDate = llDate;
    this.llEndTime = llEndTime;
    this.llIcon = llIcon;
    this.llNotice = llNotice;
    this.llTime1 = llTime1;
    this.llTime2 = llTime2;
    this.tv21day = tv21day;
    this.tvDate = tvDate;
    this.tvEndTime = tvEndTime;
    this.tvForever = tvForever;
    this.tvNoticeTips = tvNoticeTips;
    this.tvOneMonth = tvOneMonth;
    this.tvSixMonth = tvSixMonth;
    this.tvThreeMonth = tvThreeMonth;
    this.tvTips = tvTips;
    this.wvChooseDay = wvChooseDay;
    this.wvChooseMonth = wvChooseMonth;
    this.wvChooseYear = wvChooseYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, which is the top of the layout itself
    // and not a wrapper around it.
    return rootView;
  }

  @NonNull
  public static DialogNewDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params suited to the parent's
    // type while leaving the view unattached. Attachment, when requested, happens explicitly on
    // the next line.
    View root = inflater.inflate(R.layout.dialog_new_date_picker, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Every inflate path goes through bind, so a freshly inflated layout gets the same
    // missing-view check as one passed in directly.
    return bind(root);
  }

  @NonNull
  public static DialogNewDatePickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. If btn_cancel and ll_date were both
      // absent, id still holds btn_cancel's value when the first break fires, so the error names
      // btn_cancel and ll_date is never checked.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_item_indicator;
      ImageView ivItemIndicator = rootView.findViewById(id);
      if (ivItemIndicator == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_endTime;
      LinearLayout llEndTime = rootView.findViewById(id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_icon;
      FrameLayout llIcon = rootView.findViewById(id);
      if (llIcon == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.ll_time1;
      LinearLayout llTime1 = rootView.findViewById(id);
      if (llTime1 == null) {
        break missingId;
      }

      id = R.id.ll_time2;
      LinearLayout llTime2 = rootView.findViewById(id);
      if (llTime2 == null) {
        break missingId;
      }

      id = R.id.tv_21day;
      TextView tv21day = rootView.findViewById(id);
      if (tv21day == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_forever;
      TextView tvForever = rootView.findViewById(id);
      if (tvForever == null) {
        break missingId;
      }

      id = R.id.tv_notice_tips;
      TextView tvNoticeTips = rootView.findViewById(id);
      if (tvNoticeTips == null) {
        break missingId;
      }

      id = R.id.tv_oneMonth;
      TextView tvOneMonth = rootView.findViewById(id);
      if (tvOneMonth == null) {
        break missingId;
      }

      id = R.id.tv_sixMonth;
      TextView tvSixMonth = rootView.findViewById(id);
      if (tvSixMonth == null) {
        break missingId;
      }

      id = R.id.tv_threeMonth;
      TextView tvThreeMonth = rootView.findViewById(id);
      if (tvThreeMonth == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.wv_choose_day;
      WheelView wvChooseDay = rootView.findViewById(id);
      if (wvChooseDay == null) {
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

      // The cast requires the passed root itself to be a LinearLayout. Any other root class throws
      // ClassCastException here, even after every child lookup has succeeded.
      return new DialogNewDatePickerBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          ivItemIndicator, llDate, llEndTime, llIcon, llNotice, llTime1, llTime2, tv21day, tvDate,
          tvEndTime, tvForever, tvNoticeTips, tvOneMonth, tvSixMonth, tvThreeMonth, tvTips,
          wvChooseDay, wvChooseMonth, wvChooseYear);
    }
    // Only a break reaches this line, so id holds the value whose lookup returned null.
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
