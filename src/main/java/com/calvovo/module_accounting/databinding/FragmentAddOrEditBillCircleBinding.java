/*
 * Holds direct references to the fifteen views of the fragment_add_or_edit_bill_circle layout,
 * rooted in a FrameLayout. Either inflate overload builds the layout and passes its root to bind.
 * bind finds every view by id in a fixed order and constructs the binding only when all are
 * present; at the first absent view it stops and throws with that view's resource name. Callers
 * then use the public final fields, which keep pointing at the views of that one inflation, and
 * getRoot to obtain the view to display.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.BillInputKeyboardNew;
import com.calvovo.lib_qccommon.widget.PLEditText;
import com.calvovo.module_accounting.R;

public final class FragmentAddOrEditBillCircleBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public view field, set once in the constructor and never null, since bind rejects a
   * missing view before constructing.
   */
  @NonNull
  public final BillInputKeyboardNew enterNumberKeyboard;

  @NonNull
  public final PLEditText qcEtRemark;

  @NonNull
  public final FrameLayout qcFlInput;

  @NonNull
  public final TextView qcTvAccountBook;

  @NonNull
  public final TextView qcTvBillClassify;

  @NonNull
  public final TextView qcTvBillType;

  @NonNull
  public final TextView qcTvCancel;

  @NonNull
  public final TextView qcTvConfirm;

  @NonNull
  public final TextView qcTvEndTime;

  @NonNull
  public final TextView qcTvRemarkLeft;

  @NonNull
  public final TextView qcTvRepeatType;

  @NonNull
  public final TextView qcTvStartTime;

  @NonNull
  public final TextView qcTvTitle;

  @NonNull
  public final TextView qcTvValue;

  @NonNull
  public final TextView qcTvWallet;

  /**
   * Private, so the only way to obtain an instance is through bind or the inflate methods that
   * call it.
   */
  private FragmentAddOrEditBillCircleBinding(@NonNull FrameLayout rootView,
      @NonNull BillInputKeyboardNew enterNumberKeyboard, @NonNull PLEditText qcEtRemark,
      @NonNull FrameLayout qcFlInput, @NonNull TextView qcTvAccountBook,
      @NonNull TextView qcTvBillClassify, @NonNull TextView qcTvBillType,
      @NonNull TextView qcTvCancel, @NonNull TextView qcTvConfirm, @NonNull TextView qcTvEndTime,
      @NonNull TextView qcTvRemarkLeft, @NonNull TextView qcTvRepeatType,
      @NonNull TextView qcTvStartTime, @NonNull TextView qcTvTitle, @NonNull TextView qcTvValue,
      @NonNull TextView qcTvWallet) {
    this.rootView = rootView;
    this.enterNumberKeyboard = enterNumberKeyboard;
    this.qcEtRemark = qcEtRemark;
    this.qcFlInput = qcFlInput;
    this.qcTvAccountBook = qcTvAccountBook;
    this.qcTvBillClassify = qcTvBillClassify;
    this.qcTvBillType = qcTvBillType;
    this.qcTvCancel = qcTvCancel;
    this.qcTvConfirm = qcTvConfirm;
    this.qcTvEndTime = qcTvEndTime;
    this.qcTvRemarkLeft = qcTvRemarkLeft;
    this.qcTvRepeatType = qcTvRepeatType;
    this.qcTvStartTime = qcTvStartTime;
    this.qcTvTitle = qcTvTitle;
    this.qcTvValue = qcTvValue;
    this.qcTvWallet = qcTvWallet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOrEditBillCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOrEditBillCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is always the layout
    // root, never the parent. Attaching happens through addView below, which throws
    // NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_add_or_edit_bill_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOrEditBillCircleBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out with its id to report it.
    int id;
    // Lookups run in field order. When, say, the first four are found and qc_tv_bill_classify is
    // missing, id equals R.id.qc_tv_bill_classify at the break and the ten lookups after it never
    // run.
    missingId: {
      id = R.id.enter_number_keyboard;
      // findViewById's result is cast to the declared type on assignment, so a view with this id
      // of another class throws ClassCastException here instead of yielding null.
      BillInputKeyboardNew enterNumberKeyboard = rootView.findViewById(id);
      if (enterNumberKeyboard == null) {
        break missingId;
      }

      id = R.id.qc_et_remark;
      PLEditText qcEtRemark = rootView.findViewById(id);
      if (qcEtRemark == null) {
        break missingId;
      }

      id = R.id.qc_fl_input;
      FrameLayout qcFlInput = rootView.findViewById(id);
      if (qcFlInput == null) {
        break missingId;
      }

      id = R.id.qc_tv_account_book;
      TextView qcTvAccountBook = rootView.findViewById(id);
      if (qcTvAccountBook == null) {
        break missingId;
      }

      id = R.id.qc_tv_bill_classify;
      TextView qcTvBillClassify = rootView.findViewById(id);
      if (qcTvBillClassify == null) {
        break missingId;
      }

      id = R.id.qc_tv_bill_type;
      TextView qcTvBillType = rootView.findViewById(id);
      if (qcTvBillType == null) {
        break missingId;
      }

      id = R.id.qc_tv_cancel;
      TextView qcTvCancel = rootView.findViewById(id);
      if (qcTvCancel == null) {
        break missingId;
      }

      id = R.id.qc_tv_confirm;
      TextView qcTvConfirm = rootView.findViewById(id);
      if (qcTvConfirm == null) {
        break missingId;
      }

      id = R.id.qc_tv_end_time;
      TextView qcTvEndTime = rootView.findViewById(id);
      if (qcTvEndTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_remark_left;
      TextView qcTvRemarkLeft = rootView.findViewById(id);
      if (qcTvRemarkLeft == null) {
        break missingId;
      }

      id = R.id.qc_tv_repeat_type;
      TextView qcTvRepeatType = rootView.findViewById(id);
      if (qcTvRepeatType == null) {
        break missingId;
      }

      id = R.id.qc_tv_start_time;
      TextView qcTvStartTime = rootView.findViewById(id);
      if (qcTvStartTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_value;
      TextView qcTvValue = rootView.findViewById(id);
      if (qcTvValue == null) {
        break missingId;
      }

      id = R.id.qc_tv_wallet;
      TextView qcTvWallet = rootView.findViewById(id);
      if (qcTvWallet == null) {
        break missingId;
      }

      return new FragmentAddOrEditBillCircleBinding((FrameLayout) rootView, enterNumberKeyboard,
          qcEtRemark, qcFlInput, qcTvAccountBook, qcTvBillClassify, qcTvBillType, qcTvCancel,
          qcTvConfirm, qcTvEndTime, qcTvRemarkLeft, qcTvRepeatType, qcTvStartTime, qcTvTitle,
          qcTvValue, qcTvWallet);
    }
    // getResourceName expands the numeric id left by the break into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
